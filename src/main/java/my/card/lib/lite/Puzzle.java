/*
 * Loads the card image, cuts it into Cols by Cols pieces, and shows them in a grid in the order
 * kept in Order. ClickPiece swaps places until Order is back in sequence; Finish then stops
 * further taps, counts and saves the solved puzzle, and marks the card finished in VisualMemory
 * mode.
 */
package my.card.lib.lite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import my.card.lib.common.MyAppCompatActivity;
import my.card.lib.common.SoundManager;
import my.card.lib.common.VM_Card2;

/**
 * The card PageNo (its cards_a image, or cards_b for CardType "b") cut into Cols x Cols shuffled
 * pieces; tapping two pieces swaps them.
 */
public class Puzzle extends MyAppCompatActivity
{
	public int Cols = 3;
	public int PageNo;
	/** Order.get(i) is the piece that stands in place i. */
	public ArrayList<Integer> Order = new ArrayList<Integer>();
	public int SelectedIdx = -1;
	public boolean isFinished = false;
	public GridView gvPuzzle;
	public Bitmap[] Pieces;
	BaseAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_puzzle);
		PageNo = getIntent().getIntExtra("PageNo", 0);
		// Any CardType other than "b", or none at all, gives cards_a.
		String folder = "b".equals(getIntent().getStringExtra("CardType")) ? "cards_b" : "cards_a";
		Bitmap bmp = gv.objAppData.getCardBitmap(gv.CateID, folder, gv.objAppData.getCardName(null, PageNo, false));

		// Integer division: a 400 x 300 image gives 133 x 100 pieces, and the last pixel column
		// falls outside them.
		int w = bmp.getWidth() / Cols, h = bmp.getHeight() / Cols;
		Pieces = new Bitmap[Cols * Cols];
		for (int i = 0; i < Pieces.length; i++)
		{
			// Piece i is cut from column i % Cols and row i / Cols, so with Cols 3, piece 5 comes
			// from column 2, row 1.
			Pieces[i] = Bitmap.createBitmap(bmp, (i % Cols) * w, (i / Cols) * h, w, h);
			// Order starts as 0, 1, 2 and so on; the shuffle below repeats while it still reads in
			// sequence, so the puzzle never starts solved.
			Order.add(i);
		}
		while (isSolved()) Collections.shuffle(Order);

		gvPuzzle = findViewById(R.id.gvPuzzle);
		gvPuzzle.setNumColumns(Cols);
		adapter = new BaseAdapter()
		{
			@Override
			public int getCount() { return Order.size(); }

			@Override
			public Object getItem(int position) { return Order.get(position); }

			@Override
			public long getItemId(int position) { return position; }

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				ImageView iv = (convertView != null) ? (ImageView) convertView : new ImageView(Puzzle.this);
				iv.setAdjustViewBounds(true);
				iv.setImageBitmap(Pieces[Order.get(position)]);
				// The picked place is drawn half transparent until the second tap.
				iv.setAlpha(position == SelectedIdx ? 0.5f : 1f);
				return iv;
			}
		};
		gvPuzzle.setAdapter(adapter);
		gvPuzzle.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ClickPiece(position);
			}
		});
	}

	boolean isSolved()
	{
		// Order holds Integer, so get(i) is unboxed before it is compared with i.
		for (int i = 0; i < Order.size(); i++) if (Order.get(i) != i) return false;
		return true;
	}

	/** The first tap picks a piece, the second swaps it with the one tapped. */
	public void ClickPiece(int position)
	{
		// Once the puzzle is solved, taps change nothing.
		if (isFinished) return;
		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
		if (SelectedIdx == -1)
		{
			SelectedIdx = position;
		}else{
			// Tapping the picked place again swaps it with itself and only clears the pick.
			Collections.swap(Order, SelectedIdx, position);
			SelectedIdx = -1;
			if (isSolved()) Finish();
		}
		adapter.notifyDataSetChanged();
	}

	/** Counts the solved puzzle (saved for Main), and in VisualMemory mode records the card as finished. */
	void Finish()
	{
		isFinished = true;
		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_FINISH);
		gv.PuzzleFinishCount++;
		// The count is kept in gv and written to the CateID preferences on each solve.
		getSharedPreferences(gv.CateID, MODE_PRIVATE).edit().putInt("PuzzleFinishCount", gv.PuzzleFinishCount).commit();
		if (gv.vm_card.card_mode == VM_Card2.CardMode.VisualMemory)
		{
			gv.vm_card.SetCardFinished(PageNo);
		}
	}
}
