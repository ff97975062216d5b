/*
 * Checks the main screen's dialogs: the menu items and their store pages, switching the language,
 * the house button's rating, the quit dialog and the rate reminder. Store pages are read as the
 * data of the next started activity. A local stub web server feeds the app bar page, so the quit
 * dialog can list promoted apps once MyAppBar has loaded.
 */
package fruit.kids.edu;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import webstub.WebServer;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	static AlertDialog shownDialog()
	{
		AlertDialog d = (AlertDialog) dialog();
		assertTrue(d.isShowing());
		return d;
	}

	/**
	 * Opens the menu and returns each item's text in order.
	 */
	static List<String> menuItems(Main_A main)
	{
		main.ibtnMenu.performClick();
		ListAdapter items = shownDialog().getListView().getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) texts.add(items.getItem(i).toString());
		return texts;
	}

	static void click(AlertDialog d, int which)
	{
		d.getButton(which).performClick();
		idleFor(100);
	}

	static String storePage(Main_A main)
	{
		return shadowOf(main).getNextStartedActivity().getDataString();
	}

	@Test
	public void menuShowsTheAllowedItemsAndAnotherLanguageReloadsTheCards() throws Exception
	{
		Main_A main = (Main_A) launch().get();
		// By default only the pro version and the two languages are listed.
		assertEquals(Arrays.asList("Pro version", "✓ English", "中文"), menuItems(main));
		shownDialog().getListView().performItemClick(null, 0, 0);
		assertEquals("market://details?id=fruit.kids.edu.pro", storePage(main));

		gv().UpdateFlag = true;
		gv().PuzzleFinishCount = 30;
		// The update flag and a puzzle count of 30 add "Update" and "More apps".
		assertEquals(Arrays.asList("Pro version", "Update", "More apps", "✓ English", "中文"), menuItems(main));
		shownDialog().getListView().performItemClick(null, 1, 1);
		assertEquals("market://details?id=fruit.kids.edu", storePage(main));

		menuItems(main);
		// Item 4 is the other language; the screen finishes and restarts with Chinese strings and
		// card names.
		shownDialog().getListView().performItemClick(null, 4, 4);
		idleFor(100);
		assertTrue(main.isFinishing());
		Main_A reloaded = next(main, Main_A.class);
		assertEquals("zh", reloaded.getString(R.string.LangShortCode));
		assertEquals("蘋果", gv().objAppData.getCardName(null, 0, true));
	}

	@Test
	public void houseButtonRatesAndALongPressMarksTheAppRated() throws Exception
	{
		Main_A main = (Main_A) launch().get();
		main.ibtnMHouse.performLongClick();
		assertTrue(gv().objPromoMgr.getHasRateUs());
		// Cleared so the tap path below has to set the rated mark on its own.
		prefs().edit().clear().commit();

		main.ibtnMHouse.performClick();
		click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=fruit.kids.edu", storePage(main));
		assertTrue(gv().objPromoMgr.getHasRateUs());
	}

	@Test
	public void backAsksToQuitWithThePromotedAppsOnceTheyMayShow() throws Exception
	{
		Main_A main = (Main_A) launch().get();
		main.onBackPressed();
		AlertDialog d = shownDialog();
		// Before the promoted apps may show, the neutral button is hidden.
		assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());

		WebServer.start("stubs/server/www");
		try {
			main = (Main_A) launch().get();
			// The page loads off the main thread, so the looper is run until the load succeeds.
			waitFor(() -> gv().myAppBar.LoadSuccessed);
			gv().PuzzleFinishCount = 30;
			main.onBackPressed();
			d = shownDialog();
			assertEquals(3, d.<GridView>findViewById(R.id.gvMyApps).getCount());
			// The neutral button here opens this app's store page and marks it rated.
			click(d, DialogInterface.BUTTON_NEUTRAL);
			assertEquals("market://details?id=fruit.kids.edu", storePage(main));
			assertTrue(gv().objPromoMgr.getHasRateUs());
		} finally {
			WebServer.stop();
		}
	}

	@Test
	public void rateReminderComesWhenTheCountsAllowAndAgainAfterTheDaysOfLater() throws Exception
	{
		// This count lets the reminder show at launch.
		gv().PuzzleFinishCount = 10;
		ActivityController<?> c = launch();
		AlertDialog d = shownDialog();
		click(d, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("LATER", prefs().getString("HasGotoRate", ""));
		c.pause().resume();
		// Within the waiting days a resume shows no new reminder.
		assertSame(d, dialog());

		// Moved eight days back so the next resume reminds again.
		prefs().edit().putLong("RateLaterDate", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).commit();
		c.pause().resume();
		assertNotSame(d, shownDialog());
	}
}
