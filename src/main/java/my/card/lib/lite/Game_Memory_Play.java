/*
 * A fragment whose grid shows the tiles in Tiles; isUp and Faces hold, by tile position, whether
 * each tile is face up and what its image is. StartPuzzle deals a round, and ClickTile turns tiles
 * and uses the Handler for the delayed turn-back and the next round, with isBusy blocking taps in
 * the meantime.
 */
package my.card.lib.lite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import my.card.lib.app.GlobalVariable;
import my.card.lib.common.SoundManager;

/**
 * The memory game: PairCount pairs of cards face down. Two tiles turned alike stay up, else both
 * turn back; all up wins the round and a new one is dealt.
 */
public class Game_Memory_Play extends Fragment
{
	public GlobalVariable gv;
	/**
	 * With fewer cards than this, every card is used once as a pair; 4 cards give 8 tiles.
	 */
	public int PairCount = 6;
	/** Tiles.get(i) is the card on tile i. */
	public ArrayList<Integer> Tiles = new ArrayList<Integer>();
	public boolean[] isUp;
	/**
	 * The first tile of the open pair, or -1 when none is waiting.
	 */
	public int FirstIdx = -1;
	public GridView gvGame;
	Bitmap[] Faces;
	boolean isBusy = false;
	BaseAdapter adapter;
	Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		gv = (GlobalVariable) getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		gvGame = (GridView) inflater.inflate(R.layout.game_memory_play, container, false);
		Init();
		return gvGame;
	}

	public void Init()
	{
		adapter = new BaseAdapter()
		{
			@Override
			public int getCount() { return Tiles.size(); }

			@Override
			public Object getItem(int position) { return Tiles.get(position); }

			@Override
			public long getItemId(int position) { return position; }

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				ImageView iv = (convertView != null) ? (ImageView) convertView : new ImageView(getActivity());
				iv.setMinimumHeight(160);
				// Face-down tiles show no image, only the colored back.
				iv.setImageBitmap(isUp[position] ? Faces[position] : null);
				iv.setBackgroundColor(isUp[position] ? Color.WHITE : Color.rgb(0x5C, 0x6B, 0xC0));
				return iv;
			}
		};
		gvGame.setAdapter(adapter);
		gvGame.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ClickTile(position);
			}
		});
		StartPuzzle();
	}

	/** Deals a new round, with the card images of objAppData.CardImagePath. */
	public void StartPuzzle()
	{
		ArrayList<Integer> cards = new ArrayList<Integer>();
		// Every card index is shuffled and the first PairCount are taken, so each round picks a
		// fresh random set.
		for (int i = 0; i < gv.objAppData.getTotalCardsCount(null); i++) cards.add(i);
		Collections.shuffle(cards);
		Tiles.clear();
		for (int i = 0; i < Math.min(PairCount, cards.size()); i++)
		{
			Tiles.add(cards.get(i));
			Tiles.add(cards.get(i));
		}
		Collections.shuffle(Tiles);
		isUp = new boolean[Tiles.size()];
		Faces = new Bitmap[Tiles.size()];
		for (int i = 0; i < Faces.length; i++)
		{
			// Images are loaded per tile, so each card's image is read twice.
			Faces[i] = gv.objAppData.getCardBitmap(gv.CateID, gv.objAppData.CardImagePath, gv.objAppData.getCardName(null, Tiles.get(i), false));
		}
		// Clears any half-open pair and allows taps again for the new round.
		FirstIdx = -1;
		isBusy = false;
		adapter.notifyDataSetChanged();
	}

	public void ClickTile(final int position)
	{
		// Taps during a delay or on a tile already up are ignored, so a tile can never pair with
		// itself.
		if (isBusy || isUp[position]) return;
		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_TURN_PAGE);
		isUp[position] = true;
		adapter.notifyDataSetChanged();
		if (FirstIdx == -1)
		{
			FirstIdx = position;
			return;
		}
		final int first = FirstIdx;
		FirstIdx = -1;
		// Card numbers are compared with equals because Tiles holds Integer objects.
		if (Tiles.get(first).equals(Tiles.get(position)))
		{
			// A match keeps both tiles up; the round ends only when no tile is left down.
			for (boolean up : isUp) if (!up) return;
			gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_FINISH);
			isBusy = true;
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					StartPuzzle();
				}
			}, 1500);
		}else{
			isBusy = true;
			// With Tiles [3, 5, 3, 5], taps on tiles 0 and 1 show 3 and 5; after one second both
			// turn down and taps are allowed again.
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					isUp[first] = false;
					isUp[position] = false;
					isBusy = false;
					adapter.notifyDataSetChanged();
				}
			}, 1000);
		}
	}
}
