/*
 * Extends the lite card viewer with a knife button that swaps one page to its cut image from the
 * "cards_b" folder. curPageIdxWhenFunClick holds the cut page or -1. The knife listener toggles it
 * and asks the adapter to rebind, so GetCardImage and CardView_OtherProc1 run again for the pages
 * being shown. Puzzle and collection launches go to Puzzle_C and Coll_A1, and the puzzle receives
 * a "CardType" taken from the same state.
 */
package fruit.kids.edu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import my.card.lib.common.SoundManager;
import my.card.lib.lite.Card;

public class Card_B extends Card
{
	View.OnClickListener KnifeBtnClick = null;

	@Override
	public void Init()
	{
		HasProVersion = true;
		super.Init();

	}

	@Override
	public void StartActivityForResult_Puzzle(Intent toPuzzle,Bundle Params,int requestCode)
	{
		super.StartActivityForResult_Puzzle(toPuzzle,Params,requestCode);
		isClickPuzzle = true;
		String s = "";
		if (curPageIdxWhenFunClick != Params.getInt("PageNo"))
		{
			s = "a";
		}else{
			s = "b";
		}
		// "b" when the puzzle's page is the one switched to the cut image, else "a".
		Params.putString("CardType", s);
		// replaceExtras swaps out the intent's whole extras for Params, so the puzzle receives
		// exactly Params, including CardType.
		toPuzzle.replaceExtras(Params);
		toPuzzle.setClass(this, Puzzle_C.class);
		startActivityForResult(toPuzzle,requestCode);
	}
	
	@Override
	public void StartActivity_Collection(Intent toColl) 
	{
		super.StartActivity_Collection(toColl);
		toColl.setClass(this, Coll_A1.class);
		startActivityForResult(toColl,2);
	}

	@Override
	public void ProcEvent()
	{
		super.ProcEvent();

		// KnifeBtnClick stays null until this runs, so a view bound before ProcEvent gets no click
		// listener.
		KnifeBtnClick = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				int p = g.getSelectedItemPosition();
				
				// Tapping on the page that is already cut restores it (-1, page-turn sound), while
				// tapping on any other page cuts that one instead, so at most one page is cut at a
				// time.
				if (p == curPageIdxWhenFunClick)
				{
					gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_TURN_PAGE); 
					curPageIdxWhenFunClick = -1;
				}
				else
				{
					curPageIdxWhenFunClick = p;
					gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				}
				((ViewAdapter)g.getAdapter()).notifyDataSetChanged();
			}
		};
	}
	
	@Override
	public Bitmap GetCardImage(int p)
	{
		// Only the cut page loads its image by card name from "cards_b" under gv.CateID; every
		// other page keeps the base image.
		if (curPageIdxWhenFunClick == p)
		{
			String ImgFileName = gv.objAppData.getCardName(null, p, false);
			return gv.objAppData.getCardBitmap(gv.CateID , "cards_b", ImgFileName);
		}else{
			return super.GetCardImage(p);
		}
	}
	@Override
	public void CardView_OtherProc1(int p,View convertView)
	{
		String Fun1Code = gv.objAppData.getCardFunCode(null, p);
		ImageButton ibFun1 = convertView.findViewById(R.id.ibFun1);
		// Only pages whose function code is "Y" (case ignored) show the knife; this method never
		// hides the button for other pages.
		if (Fun1Code.equalsIgnoreCase("Y"))
		{
			ibFun1.setImageResource(R.drawable.knife_a);
			ibFun1.setVisibility(View.VISIBLE);
			ibFun1.setOnClickListener(KnifeBtnClick);
		}
		
		// The button shows knife_b while its page is cut. Binding the page on screen while another
		// page is cut clears the state back to -1; binding a neighbour page keeps it.
		if (curPageIdxWhenFunClick == p)
		{
			ibFun1.setImageResource(R.drawable.knife_b);
		}else if (p == g.getSelectedItemPosition()){
			curPageIdxWhenFunClick = -1;
		}
	}

}
