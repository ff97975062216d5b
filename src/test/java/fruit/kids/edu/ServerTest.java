/*
 * Runs the ad-settings loader and the promoted-apps bar against the local WebServer, which serves
 * files from a folder. The class starts the server once. Each test may swap in a temporary folder
 * through serveAndLoad, and @After then puts stubs/server/www back. Loads go through load, which
 * attaches a Heard listener so tests can poll its outcome with waitFor. The tests cover the values
 * the start-up load saved, a stopped server and no network, the key=value|| parsing, and the app
 * bar's not-installed list.
 */
package fruit.kids.edu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.reward.RewardItem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import my.card.lib.lite.common.AD_Manager;
import webstub.WebServer;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ad settings and the app bar, loaded from the web server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest
{
	/**
	 * This is the root served between tests; serveTheStandInsFiles returns to it after
	 * serveAndLoad has served a temporary folder.
	 */
	static final String WWW = "stubs/server/www";

	/**
	 * Keeps only the last outcome, "finish" or "fail". It starts as "", so a load that reports
	 * nothing leaves it empty.
	 */
	static class Heard implements AD_Manager.OnAD_ManagerListener
	{
		String last = "";
		public void onLoadAdDataFinish() { last = "finish"; }
		public void onLoadAdDataFail() { last = "fail"; }
		public void onFullADClose() { }
		public void onGetRewardAd(RewardItem Item) { }
		public void onRewardAdLoaded() { }
	}

	@BeforeClass
	public static void startServer() throws Exception
	{
		WebServer.start(WWW);
	}

	@AfterClass
	public static void stopServer()
	{
		WebServer.stop();
	}

	/** The load that the app's start began has saved its settings. */
	@Before
	public void startLoadSaved() throws Exception
	{
		// Polls until the key exists, so no test asserts or starts its own load while the start-up
		// load is still running.
		waitFor(() -> prefs().contains("LATEST_VER"));
	}

	static Heard load(AD_Manager mgr)
	{
		Heard heard = new Heard();
		mgr.setOnADManagerListener(heard);
		// The listener is set before the load starts, so an early report still reaches it.
		mgr.LoadADIniData();
		return heard;
	}

	/** Serves adData as this app's ad settings file (until the test ends), then loads it. */
	static Heard serveAndLoad(String adData) throws Exception
	{
		Path root = Files.createTempDirectory("www");
		Files.createDirectories(root.resolve("ad"));
		Files.write(root.resolve("ad/" + gv().CateID + ".txt"), adData.getBytes(StandardCharsets.UTF_8));
		// start returns at once while a server is running, so the old server must be stopped
		// before the new root takes effect.
		WebServer.stop();
		WebServer.start(root.toString());
		return load(gv().objADMgr);
	}

	@After
	public void serveTheStandInsFiles() throws Exception
	{
		WebServer.stop();
		WebServer.start(WWW);
	}

	@Test
	public void adSettingsLoadAtStartAndAreKeptForTheNextStart() throws Exception
	{
		assertEquals("Y;3;20;1", gv().objADMgr.ShowMyappsFlag);
		assertEquals(15, gv().objADMgr.FullAdShowPageCount);
		assertEquals(6, gv().objADMgr.QuizFullAdShowCount);
		// A freshly built manager reads the same flag, which shows the start-up load saved it and
		// did not only set it in memory.
		assertEquals("Y;3;20;1", new AD_Manager(gv()).ShowMyappsFlag);
		Heard heard = load(gv().objADMgr);
		waitFor(() -> heard.last.equals("finish"));
	}

	@Test
	public void serverDownOrOfflineLeavesTheLocalValues() throws Exception
	{
		AD_Manager mgr = new AD_Manager(gv());
		mgr.ShowMyappsFlag = "N;1;1;1";
		WebServer.stop();
		Heard failed = load(mgr);
		waitFor(() -> failed.last.equals("fail"));
		// With no active network the load returns without calling the listener, so last stays "".
		shadowOf((ConnectivityManager) gv().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("", load(mgr).last);
		assertEquals("N;1;1;1", mgr.ShowMyappsFlag);
	}

	@Test
	public void parsingTakesWholeKeysAndTheLatestVersionsOverrides() throws Exception
	{
		// Entries are key=value joined by ||. show_myapps_flag^ begins with show_myapps_flag, yet
		// its value must not be taken.
		Heard heard = serveAndLoad("ad_quiz_full_count=4||ad_full_count=9||latest_ver=2.0||"
				+ "show_myapps_flag=Y;5;30;1||show_myapps_flag^=Y;3;20;1||ad_priority=admob||");
		waitFor(() -> heard.last.equals("finish"));
		assertEquals(9, gv().objADMgr.FullAdShowPageCount);
		assertEquals(4, gv().objADMgr.QuizFullAdShowCount);
		assertEquals("Y;5;30;1", gv().objADMgr.ShowMyappsFlag);

		// Without ad_priority the values stand in memory only, and the listener hears nothing.
		Heard none = serveAndLoad("latest_ver=1.0||show_myapps_flag=Y;9;9;9||");
		waitFor(() -> gv().objADMgr.ShowMyappsFlag.equals("Y;9;9;9"));
		assertEquals("", none.last);
		assertEquals("Y;5;30;1", new AD_Manager(gv()).ShowMyappsFlag);
	}

	@Test
	public void appBarListsThePromotedAppsNotInstalledAndTheNewVersion() throws Exception
	{
		ActivityController<?> c = launch();
		waitFor(() -> gv().myAppBar.LoadSuccessed);
		assertEquals(2, gv().myAppBar.alObjs_NotExist.size());
		assertEquals("my.kids.animals", gv().myAppBar.alObjs_NotExist_New.get(0).PkgName);
		assertTrue(gv().UpdateFlag);

		PackageInfo installed = new PackageInfo();
		installed.packageName = "my.kids.colors";
		shadowOf(gv().getPackageManager()).installPackage(installed);
		// Pausing and resuming makes the bar recheck installed packages, so installing
		// my.kids.colors drops the list from 2 to 1.
		c.pause().resume();
		assertEquals(1, gv().myAppBar.alObjs_NotExist.size());
	}
}
