/*
 * Launching shows the main screen with its logo, version text, page info and buttons. The main and
 * quiz buttons are enabled only after a second of idling. The chosen card is saved on pause and
 * restored on resume, and a saved index past the last card comes back as the last card.
 */
package fruit.kids.edu;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	@Test
	public void launcherShowsTheMainScreenAndKeepsTheChosenCard() throws Exception
	{
		ActivityController<?> c = launch();
		Main_A main = (Main_A) c.get();
		assertEquals(View.VISIBLE, main.ivLogo.getVisibility());
		assertEquals("Ver 1.0", ((TextView) main.findViewById(R.id.tvAppVersion)).getText().toString());
		assertEquals("1 / 10", main.tvPageInfo.getText().toString());
		for (View v : new View[] {main.ibtnList, main.ibtnMenu, main.ibtnMHouse}) assertTrue(v.isShown());
		assertFalse(main.btnMain.isEnabled());
		assertFalse(main.btnQuiz.isEnabled());
		idleFor(1000);
		assertTrue(main.btnMain.isEnabled());
		assertTrue(main.btnQuiz.isEnabled());

		main.sbPages.setProgress(4);
		assertEquals("5 / 10", main.tvPageInfo.getText().toString());
		c.pause();
		// The pause stores the seek bar's index under CurrentCardIndex.
		assertEquals(4, prefs().getInt("CurrentCardIndex", -1));
		// Moved away so that only the resume can bring back 4.
		main.sbPages.setProgress(0);
		c.resume();
		assertEquals(4, main.sbPages.getProgress());

		// A saved card past the last one (fewer cards than when it was saved) comes back as the last.
		c.pause();
		prefs().edit().putInt("CurrentCardIndex", 25).commit();
		c.resume();
		// Index 25 with ten cards is limited to 9, shown as "10 / 10".
		assertEquals(9, main.sbPages.getProgress());
		assertEquals("10 / 10", main.tvPageInfo.getText().toString());
	}
}
