/*
 * Drives the puzzle screen opened from a card: it taps grid items to swap pieces, checks by pixels
 * which picture was cut up, and checks what a solved puzzle plays, counts and saves. The helpers
 * stack: tap issues one item click, solve pairs taps into swaps, and both tests reach the puzzle
 * through openPuzzle.
 */
package fruit.kids.edu;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import my.card.lib.common.SoundManager;
import my.card.lib.common.VM_Card2;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest
{
	static Puzzle_C openPuzzle(Card_B card)
	{
		card.findViewById(R.id.btnPuzzle).performClick();
		return next(card, Puzzle_C.class);
	}

	static void tap(Puzzle_C p, int i)
	{
		p.gvPuzzle.performItemClick(null, i, i);
	}

	static void solve(Puzzle_C p)
	{
		// Puts piece i at position i by tapping i, then wherever piece i now sits, so fixed
		// positions are never touched again; e.g. Order [2,0,1]: taps 0,1 give [0,2,1], taps 1,2
		// give [0,1,2].
		for (int i = 0; i < p.Order.size(); i++)
		{
			if (p.Order.get(i) == i) continue;
			tap(p, i);
			tap(p, p.Order.indexOf(i));
		}
	}

	static boolean isPieceOf(Puzzle_C p, String folder, String name)
	{
		Bitmap whole = asset(folder, name);
		// Piece 0 must equal the top-left ninth of the asset; for a 300×300 picture that is the
		// 100×100 crop at (0,0).
		return p.Pieces[0].sameAs(Bitmap.createBitmap(whole, 0, 0, whole.getWidth() / 3, whole.getHeight() / 3));
	}

	@Test
	public void cutCardPuzzleSolvedInInteractiveModeIsCountedAndRecorded() throws Exception
	{
		Card_B card = openCard(5, R.id.llInteractiveMode);
		card.g.getSelectedView().findViewById(R.id.ibFun1).performClick();
		idleFor(100);
		Puzzle_C p = openPuzzle(card);
		assertTrue(isPieceOf(p, "cards_b", "watermelon"));
		solve(p);
		assertTrue(p.isFinished);
		assertTrue(played(SoundManager.SOUNDPOOLSND_FINISH));
		assertEquals(1, gv().PuzzleFinishCount);
		assertEquals(1, prefs().getInt("PuzzleFinishCount", 0));
		VM_Card2 restored = new VM_Card2(gv());
		restored.RestoreData();
		assertEquals(1, restored.GetVMCardFinishCount());

		// Zeroing the in-memory count before a fresh launch shows that the 1 comes back from the
		// saved preference.
		gv().PuzzleFinishCount = 0;
		launch();
		assertEquals(1, gv().PuzzleFinishCount);
	}

	@Test
	public void plainCardPiecesSwapInPairsAndNormalModeRecordsNoCard() throws Exception
	{
		Puzzle_C p = openPuzzle(openCard(0, R.id.llNormalMode));
		assertTrue(isPieceOf(p, "cards_a", "apple"));
		ArrayList<Integer> before = new ArrayList<Integer>(p.Order);
		tap(p, 0);
		assertEquals(before, p.Order);
		tap(p, 4);
		assertEquals(before.get(4), p.Order.get(0));
		assertEquals(before.get(0), p.Order.get(4));

		solve(p);
		assertEquals(1, gv().PuzzleFinishCount);
		assertEquals(0, gv().vm_card.GetVMCardFinishCount());
		tap(p, 0);
		tap(p, 1);
		// A finished puzzle ignores taps, so the pair 0,1 no longer swaps.
		assertEquals(Integer.valueOf(0), p.Order.get(0));
	}
}
