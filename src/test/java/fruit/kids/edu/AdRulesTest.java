/*
 * Checks the lite ad and promotion rules under Robolectric. Before each test it starts the real
 * launcher activity and takes the app's own AD_Manager and Promo_Manager, whose public fields each
 * test sets directly. Closed interstitials are counted through the manager's listener, so a test
 * can tell that a full ad was shown and then closed. After each test the ad-off flag is turned
 * back off.
 */
package fruit.kids.edu;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import my.card.lib.common.VM_Card2;
import my.card.lib.lite.common.AD_Manager;
import my.card.lib.lite.common.AD_Manager.AD_Banner_Place;
import my.card.lib.lite.common.Promo_Manager;
import my.card.lib.lite.common.Promo_Manager.DrawPenState;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ad and promotion rules, through the app's own AD_Manager, Promo_Manager and card data. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest
{
	Activity main;
	AD_Manager ad;
	Promo_Manager promo;
	/**
	 * Raised by every onFullADClose, so it counts full ads shown and closed.
	 */
	int closedAds = 0;

	@Before
	public void startApp() throws Exception
	{
		main = launch().get();
		ad = gv().objADMgr;
		promo = gv().objPromoMgr;
		ad.setOnADManagerListener(new ServerTest.Heard()
		{
			@Override
			public void onFullADClose() { closedAds++; }
		});
	}

	@After
	public void adsOn()
	{
		// A fresh AD_Manager still sees this flag (see adsGoFor...), so it outlives the instance
		// and must be reset here.
		ad.SetAdOffFlag(false);
	}

	@Test
	public void bannerViewAtEachPlaceAsItsFlagSays()
	{
		// Eight flags, one per banner place by ordinal; places from ordinal 8 on have no flag and
		// are expected to show.
		ad.AD_Banner_OnOff_Flag = "Y;N;Y;N;N;Y;N;N";
		for (AD_Banner_Place place : AD_Banner_Place.values())
		{
			ad.AdBannerPlace = place;
			ViewGroup banner = (ViewGroup) ad.InitBannerAD(main);
			// E.g. ordinal 2 reads "Y" and expects a single AdView child, while ordinal 1 reads
			// "N" and expects none.
			boolean shown = place.ordinal() >= 8 || ad.AD_Banner_OnOff_Flag.split(";")[place.ordinal()].equals("Y");
			assertEquals(place.name(), shown, banner.getChildCount() == 1 && banner.getChildAt(0) instanceof AdView);
		}
	}

	@Test
	public void interstitialShowsAfterTheCardPagesAndTheQuizAnswers()
	{
		gv().PuzzleFinishCount = 30;
		ad.InitFullAD(main);
		ad.FullAdShowPageCount = 2;
		// With FullAdShowPageCount 2, the first page is not enough; the second returns true and
		// loads the ad without showing it, and the third shows it, closes it and resets
		// FullAdCount to 0.
		assertFalse(ad.CountFullAd(main, 1));
		assertTrue(ad.CountFullAd(main, 1));
		idleFor(200);
		assertTrue(ad.isFullADReady());
		assertEquals(0, closedAds);
		assertTrue(ad.CountFullAd(main, 1));
		idleFor(200);
		assertEquals(1, closedAds);
		assertEquals(0, ad.FullAdCount);

		// The first QuizAdFreeTryCount answers count for no ad.
		ad.QuizAdFreeTryCount = 1;
		// The first answer is within the free try, so QuizFullAdCount stays 0. The second answer
		// counts but returns false while the ad loads, and after idling the next call shows it.
		ad.QuizFullAdShowCount = 1;
		gv().objAppData.AddQuizCount();
		assertFalse(ad.CountQuizFullAd(main, 1));
		assertEquals(0, ad.QuizFullAdCount);
		gv().objAppData.AddQuizCount();
		assertFalse(ad.CountQuizFullAd(main, 1));
		idleFor(200);
		assertTrue(ad.CountQuizFullAd(main, 1));
		idleFor(200);
		assertEquals(2, closedAds);

		// Built for any priority name but inmobi, so shown for any such name too.
		ad.aryAD_Priority[0] = "admob2";
		// Re-initialised for the new priority name: the first LoadFullAD starts loading and the
		// second, once loaded, shows it.
		ad.InitFullAD(main);
		ad.LoadFullAD();
		idleFor(200);
		assertTrue(ad.LoadFullAD());
		idleFor(200);
		assertEquals(3, closedAds);
	}

	@Test
	public void rewardedVideoRecordsItsKeyOnlyWhenItRewards()
	{
		ad.isRewardADFunEnabled = true;
		ad.LockCardsIdx = ";7;";
		ad.InitRewardAD(main, false);
		// Shown with no reward, so no key is stored and card 7 stays locked.
		ad.ShowRewardAD2(main, "7");
		idleFor(200);
		assertFalse(ad.RewardAD_AdMob.isLoaded());
		assertFalse(gv().objAppData.IsRewardedAdKeyExist("7"));
		assertTrue(promo.isLockCard(7));

		ad.FullAdCount = 5;
		// The reward stores key "7", which unlocks card 7 and clears the full-ad page count from 5
		// to 0.
		MobileAds.getRewardedVideoAdInstance(main).getRewardedVideoAdListener().onRewarded(null);
		assertTrue(gv().objAppData.IsRewardedAdKeyExist("7"));
		assertFalse(promo.isLockCard(7));
		assertEquals(0, ad.FullAdCount);
	}

	@Test
	public void adsGoForThePureVersionTheAdOffFlagAndAnInstalledProVersion()
	{
		assertFalse(ad.isRemoveAD());
		for (String ver : new String[] {"1.1", "x", "0"})
		{
			ad.PureVerStr = ver;
			// Only "1.0" counts as the pure version; "1.1", "x" and "0" do not.
			assertFalse(promo.isPureVer());
		}
		ad.PureVerStr = "1.0";
		assertTrue(promo.isPureVer() && ad.isRemoveAD());
		// Emptied so that later checks do not run as the pure version.
		ad.PureVerStr = "";

		ad.SetAdOffFlag(true);
		assertTrue(ad.isRemoveAD());
		assertTrue(new AD_Manager(gv()).isRemoveAD());
		ad.SetAdOffFlag(false);

		PackageInfo pro = new PackageInfo();
		pro.packageName = "fruit.kids.edu.pro";
		shadowOf(gv().getPackageManager()).installPackage(pro);
		assertTrue(ad.isRemoveAD());
	}

	@Test
	public void lockedCardsAndThePenFollowTheirOrderOfRules()
	{
		ad.LockCardsIdx = ";3;";
		assertTrue(ad.isCardLock(3));
		assertFalse(ad.isCardLock(33));
		// The index must sit between semicolons on both sides: ";3;" locks 3 but not 33, and "3;7"
		// locks neither.
		ad.LockCardsIdx = "3;7";
		assertFalse(ad.isCardLock(3) || ad.isCardLock(7));

		ad.LockCardsIdx = ";3;";
		ad.ShowMyappsFlag = "Y;1;30;1";
		assertTrue(promo.isLockCard(3));
		assertEquals(DrawPenState.GONE, promo.getDrawPenState(3));
		// Finishing one card alone leaves card 3 locked; a clicked ad unlocks it, but the pure
		// version locks it again.
		gv().vm_card.SetCardFinished(0);
		assertTrue(promo.isLockCard(3));
		ad.isClickAd = true;
		assertFalse(promo.isLockCard(3));
		ad.PureVerStr = "1.0";
		assertTrue(promo.isLockCard(3));
		ad.PureVerStr = "";

		assertEquals(DrawPenState.GONE, promo.getDrawPenState(9));
		assertEquals(DrawPenState.NORMAL, promo.getDrawPenState(1));
		gv().vm_card.card_mode = VM_Card2.CardMode.VisualMemory;
		assertEquals(DrawPenState.NORMAL, promo.getDrawPenState(1));
		gv().objAppData.needGetAllCardsToUnLockPen = true;
		ad.OfflineCards = 2;
		assertEquals(DrawPenState.GONE, promo.getDrawPenState(1));
		gv().vm_card.SetCardFinished(1);
		assertEquals(DrawPenState.LOCK, promo.getDrawPenState(1));
		for (int i = 2; i < 10; i++) gv().vm_card.SetCardFinished(i);
		assertEquals(DrawPenState.NORMAL, promo.getDrawPenState(1));
		// A fresh VM_Card2 has no finished cards.
		gv().vm_card = new VM_Card2(gv());
		gv().vm_card.card_mode = VM_Card2.CardMode.VisualMemory;
		ad.PureVerStr = "1.0";
		assertEquals(DrawPenState.GONE, promo.getDrawPenState(1));
		// In the pure version the pen stays GONE until the app is marked rated.
		promo.SaveHasRateUs();
		assertEquals(DrawPenState.NORMAL, promo.getDrawPenState(1));
	}

	@Test
	public void reachCountsOpenTheShowFlags()
	{
		ad.ShowMyappsFlag = "Y;2;5;1";
		assertFalse(promo.isReachCount1() || promo.isReachCount2());
		assertFalse(promo.isShowCardFullAD() || promo.isShowCardBannerAD() || promo.isShowMoreAppsButton() || promo.isShowMyAppBar());
		gv().vm_card.SetCardFinished(0);
		gv().vm_card.SetCardFinished(1);
		assertTrue(promo.isReachCount1());
		assertTrue(promo.isShowCardFullAD() && promo.isShowCardBannerAD() && promo.isShowMoreAppsButton() && promo.isShowPromoCard());

		ad.ShowMyappsFlag = "Y;-1;5;1";
		assertFalse(promo.isReachCount1());
		gv().PuzzleFinishCount = 3;
		gv().ClickSpeechCount = 2;
		assertTrue(promo.isReachCount2());
		ad.ShowMyappsFlag = "Y;-1;5;100000";
		assertFalse(promo.isShowMoreAppsButton());
		ad.ShowMyappsFlag = "N;-1;5;1";
		assertFalse(promo.isShowMoreAppsButton() || promo.isShowMyAppBar());
		ad.AD_Banner_OnOff_Flag = "N;N;N";
		ad.ShowMyappsFlag = "Y;-1;5;1";
		assertFalse(promo.isShowCardBannerAD());

		ad.QuizAdFreeTryCount = 1;
		gv().objAppData.AddQuizCount();
		assertFalse(promo.isShowQuizFullAD());
		gv().objAppData.AddQuizCount();
		assertTrue(promo.isShowQuizFullAD());
	}

	@Test
	public void adWarningShowsOncePerAppAndHomePromoteCardsNeedTheirThreshold()
	{
		// Counted first because launching may already have shown dialogs.
		int shown = ShadowDialog.getShownDialogs().size();
		promo.ShowADWarningDialog(main);
		promo.ShowADWarningDialog(main);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

		ad.ShowHomePromoteFlag = "Y;1;30";
		gv().PuzzleFinishCount = 30;
		// Both counts are needed: 30 puzzles with no speech clicks is not enough.
		assertFalse(promo.isShowHomePagePromoteCards());
		gv().ClickSpeechCount = 1;
		assertTrue(promo.isShowHomePagePromoteCards());
		// A "N" flag, too few fields, an unreachable count and an empty flag each keep the cards
		// hidden.
		for (String flag : new String[] {"N;1;30", "Y;1", "Y;100000;30", ""})
		{
			ad.ShowHomePromoteFlag = flag;
			assertFalse(flag, promo.isShowHomePagePromoteCards());
		}
	}
}
