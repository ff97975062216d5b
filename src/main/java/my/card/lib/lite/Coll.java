/*
 * Lists every card of the data array in a grid, with its image and its name in the current
 * language. A tap plays the button sound and passes the card's position as PageNo, so a card
 * screen opened by the hook starts at that card.
 */
package my.card.lib.lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import my.card.lib.common.MyAppCompatActivity;
import my.card.lib.common.SoundManager;

/** Every card in a grid; a tap opens it through StartActivity_Card, which does nothing here. */
public class Coll extends MyAppCompatActivity
{
	public GridView gvColl;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_coll);
		gvColl = findViewById(R.id.gvColl);
		gvColl.setAdapter(new BaseAdapter()
		{
			// Counts only the data array's cards, without AdditionCardsCount.
			@Override
			public int getCount() { return gv.objAppData.getTotalCardsCount(null); }

			@Override
			public Object getItem(int position) { return position; }

			@Override
			public long getItemId(int position) { return position; }

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Reuses a recycled cell and sets its image and name again for the new position;
				// the image is blank when getCardBitmap finds no file.
				View v = (convertView != null) ? convertView : getLayoutInflater().inflate(R.layout.coll_item, parent, false);
				((ImageView) v.findViewById(R.id.ivCard)).setImageBitmap(gv.objAppData.getCardBitmap(gv.CateID,
						gv.objAppData.CardImagePath, gv.objAppData.getCardName(null, position, false)));
				((TextView) v.findViewById(R.id.tvName)).setText(gv.objAppData.getCardName(null, position, true));
				return v;
			}
		});
		gvColl.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				Intent toCard = new Intent();
				toCard.putExtra("PageNo", position);
				StartActivity_Card(toCard);
			}
		});
	}

	/**
	 * Subclasses override this to start the card screen.
	 */
	public void StartActivity_Card(Intent toCard) {}
}
