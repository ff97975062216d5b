/*
 * Drives the card screen Card_B the way a user reaches it, from Main_A through openCard. Native
 * graphics let the shown bitmaps be compared pixel by pixel with the card assets. The tests cover
 * the knife button switching a page between its cards_a and cards_b pictures, the mode dialog, the
 * puzzle and collection launches with their request codes and extras, and the banner and page
 * count that the promotion rules allow.
 */
package fruit.kids.edu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import my.card.lib.common.SoundManager;
import my.card.lib.common.VM_Card2;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest
{
	/**
	 * Reads the bitmap of view id inside the gallery's selected page; the drawable must be a
	 * BitmapDrawable.
	 */
	static Bitmap shown(Card_B card, int id)
	{
		return ((BitmapDrawable) ((ImageView) card.g.getSelectedView().findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void mainButtonOpensTheChosenCardWhoseKnifeCutsIt() throws Exception
	{
		Card_B card = openCard(2, R.id.llNormalMode);
		assertEquals(VM_Card2.CardMode.Normal, gv().vm_card.card_mode);
		assertEquals(2, card.g.getSelectedItemPosition());
		// Card 2 shows its cards_a picture before any cut.
		assertTrue(shown(card, R.id.ivCard).sameAs(asset("cards_a", "orange")));
		View knife = card.g.getSelectedView().findViewById(R.id.ibFun1);
		assertEquals(View.VISIBLE, knife.getVisibility());

		// The first tap shows the cut cards_b picture with the knife_b icon and the press sound;
		// the second tap below returns to cards_a with the turn-page sound.
		knife.performClick();
		idleFor(100);
		assertTrue(shown(card, R.id.ivCard).sameAs(asset("cards_b", "orange")));
		assertTrue(shown(card, R.id.ibFun1).sameAs(BitmapFactory.decodeResource(card.getResources(), R.drawable.knife_b)));
		assertTrue(played(SoundManager.SOUNDPOOLSND_PRESS_BTN));

		card.g.getSelectedView().findViewById(R.id.ibFun1).performClick();
		idleFor(100);
		assertTrue(shown(card, R.id.ivCard).sameAs(asset("cards_a", "orange")));
		assertTrue(played(SoundManager.SOUNDPOOLSND_TURN_PAGE));
	}

	@Test
	public void modeDialogCancelsWithItsSoundAndInteractiveSetsVisualMemory() throws Exception
	{
		Main_A main = (Main_A) launch().get();
		idleFor(1000);
		main.btnMain.performClick();
		Dialog d = dialog();
		// Normal mode is the dialog's first choice.
		assertEquals(R.id.llNormalMode, ((ViewGroup) d.findViewById(R.id.llDialog)).getChildAt(0).getId());
		// Cleared so that only the sound of this tap is checked.
		shadowOf(gv().mSoundManager.mSoundPool).clearPlayed();
		// Tapping the dialog's own layout closes it without choosing a mode, so no screen starts.
		d.findViewById(R.id.llDialog).performClick();
		idleFor(100);
		assertFalse(d.isShowing());
		assertTrue(played(SoundManager.SOUNDPOOLSND_DIALOG_ENTER));
		assertNull(shadowOf(main).getNextStartedActivity());

		assertEquals(1, openCard(1, R.id.llInteractiveMode).g.getSelectedItemPosition());
		assertEquals(VM_Card2.CardMode.VisualMemory, gv().vm_card.card_mode);
	}

	@Test
	public void puzzleGetsThePageAndItsCutStateCollectionOpensForResult() throws Exception
	{
		Card_B card = openCard(0, R.id.llNormalMode);
		card.findViewById(R.id.btnPuzzle).performClick();
		ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
		// The puzzle opens with request code 1 and the collection with 2, as checked at the end.
		assertEquals(1, started.requestCode);
		Intent it = started.intent;
		assertEquals(Puzzle_C.class.getName(), it.getComponent().getClassName());
		// Exactly two extras are passed: the page and its picture set.
		assertEquals(2, it.getExtras().size());
		assertEquals(0, it.getIntExtra("PageNo", -1));
		assertEquals("a", it.getStringExtra("CardType"));

		card.g.getSelectedView().findViewById(R.id.ibFun1).performClick();
		idleFor(100);
		// The gallery binds a neighbour page as it comes into view; the cut page stays cut.
		card.g.getAdapter().getView(1, null, card.g);
		card.findViewById(R.id.btnPuzzle).performClick();
		// Page 0 was cut, so the puzzle gets "b".
		assertEquals("b", shadowOf(card).getNextStartedActivityForResult().intent.getStringExtra("CardType"));

		// Dragged on to page 1 while page 0 stays cut, the puzzle takes the whole card.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0);
		card.g.onDown(down);
		// A 200-pixel drag moves the gallery to page 1, which is uncut and so gives "a".
		card.g.onScroll(down, down, 200, 0);
		card.findViewById(R.id.btnPuzzle).performClick();
		it = shadowOf(card).getNextStartedActivityForResult().intent;
		assertEquals(1, it.getIntExtra("PageNo", -1));
		assertEquals("a", it.getStringExtra("CardType"));

		card.findViewById(R.id.btnColl).performClick();
		assertEquals(2, shadowOf(card).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void bannerAndPageCountFollowThePromotionRules() throws Exception
	{
		Card_B card = openCard(0, R.id.llNormalMode);
		// With fresh counts, no banner shows and no page has been counted yet.
		assertEquals(0, ((ViewGroup) card.findViewById(R.id.llAD)).getChildCount());
		assertEquals(0, gv().objADMgr.FullAdCount);

		// Written to preferences; the screens relaunched by openCard then show a banner.
		prefs().edit().putInt("PuzzleFinishCount", 30).commit();
		card = openCard(0, R.id.llNormalMode);
		ViewGroup banner = (ViewGroup) ((ViewGroup) card.findViewById(R.id.llAD)).getChildAt(0);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		int count = gv().objADMgr.FullAdCount;
		// The page turn as the gallery reports it (Robolectric's setSelection reports it twice).
		card.g.getOnItemSelectedListener().onItemSelected(card.g, null, 3, 3);
		// One reported page turn adds exactly one to the full-ad count.
		assertEquals(count + 1, gv().objADMgr.FullAdCount);

		// With ads off, the next card screen has an empty banner slot again.
		gv().objADMgr.SetAdOffFlag(true);
		card = openCard(0, R.id.llNormalMode);
		assertEquals(0, ((ViewGroup) card.findViewById(R.id.llAD)).getChildCount());
	}
}
