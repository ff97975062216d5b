/*
 * Shows the cards in a Gallery opened at the PageNo extra, passes the screen's lifecycle on to the
 * ad manager, and counts each page change toward a full-screen ad. The puzzle button passes the
 * current page as PageNo, with request code 1, to the puzzle hook; the collection button calls its
 * own hook.
 */
package my.card.lib.lite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import my.card.lib.common.MyAppCompatActivity;
import my.card.lib.common.SoundManager;
import my.card.lib.lite.app.GlobalVariable;
import my.card.lib.lite.common.AD_Manager;

/**
 * The cards one at a time, opened at the PageNo extra, with puzzle and collection buttons and the
 * card banner. Subclasses choose the target screens through the StartActivity hooks, which do
 * nothing here.
 */
public class Card extends MyAppCompatActivity
{
	public Gallery g;
	/** The page whose function button was tapped, -1 for none. */
	public int curPageIdxWhenFunClick = -1;
	public boolean isClickPuzzle = false;
	GlobalVariable mygv;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_card);
		// This is the same application object as gv, cast to the lite class whose fields hold the
		// ad manager.
		mygv = (GlobalVariable) getApplication();
		Init();
		ProcEvent();
	}

	public void Init()
	{
		g = findViewById(R.id.g);
		g.setAdapter(new ViewAdapter());
		// Without the extra, the first card is shown.
		g.setSelection(getIntent().getIntExtra("PageNo", 0));

		mygv.objADMgr.InitFullAD(this);
		if (mygv.objPromoMgr.isShowCardBannerAD())
		{
			// Set before the banner is made and loaded.
			mygv.objADMgr.AdBannerPlace = AD_Manager.AD_Banner_Place.Card;
			((LinearLayout) findViewById(R.id.llAD)).addView(mygv.objADMgr.InitBannerAD(this));
			mygv.objADMgr.LoadBannerAd();
		}
	}

	public void ProcEvent()
	{
		findViewById(R.id.btnPuzzle).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				Bundle Params = new Bundle();
				// Passes the page shown now, so the puzzle opens on the same card.
				Params.putInt("PageNo", g.getSelectedItemPosition());
				StartActivityForResult_Puzzle(new Intent(), Params, 1);
			}
		});
		findViewById(R.id.btnColl).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				StartActivity_Collection(new Intent());
			}
		});
		g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Each newly selected page adds one to the full-screen ad count.
				mygv.objADMgr.CountFullAd(Card.this, 1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	public void StartActivityForResult_Puzzle(Intent toPuzzle, Bundle Params, int requestCode) {}
	public void StartActivity_Collection(Intent toColl) {}

	public Bitmap GetCardImage(int p)
	{
		// The file name is field 0 of the card's data, read from the CardImagePath folder of the
		// CateID assets; the result is null when the file is missing.
		return gv.objAppData.getCardBitmap(gv.CateID, gv.objAppData.CardImagePath, gv.objAppData.getCardName(null, p, false));
	}

	/** Called for each card view after its image is bound. */
	public void CardView_OtherProc1(int p, View convertView) {}

	public class ViewAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// Counts only the data array's cards, without AdditionCardsCount.
			return gv.objAppData.getTotalCardsCount(null);
		}

		@Override
		public Object getItem(int position) { return position; }

		@Override
		public long getItemId(int position) { return position; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled view when the Gallery gives one.
			View v = (convertView != null) ? convertView : getLayoutInflater().inflate(R.layout.card_item, parent, false);
			((ImageView) v.findViewById(R.id.ivCard)).setImageBitmap(GetCardImage(position));
			CardView_OtherProc1(position, v);
			return v;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The ad manager is resumed after the activity, and paused and destroyed before it.
		mygv.objADMgr.onResume();
	}

	@Override
	public void onPause()
	{
		mygv.objADMgr.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		mygv.objADMgr.onDestroy();
		super.onDestroy();
	}
}
