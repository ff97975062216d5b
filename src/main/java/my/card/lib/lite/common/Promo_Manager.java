/*
 * Decides which ads, promotion surfaces, card locks and rating prompts the lite app shows, from
 * the remote settings strings held by the ad manager, usage counters on the global application
 * object and values kept in SharedPreferences. Most checks reduce to two usage thresholds,
 * isReachCount1 and isReachCount2, read through the Get_ShowMyAppBar* parsers of the
 * semicolon-separated ShowMyappsFlag setting. The dialog methods build AlertDialogs and record the
 * user's choice in the preferences file named by CateID, which later calls read to avoid asking
 * again. Callers get the shared instance through getInstance, and many checks go back through
 * mygv.objPromoMgr rather than this.
 */
package my.card.lib.lite.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Date;

import my.card.lib.common.MyTools;
import my.card.lib.common.SoundManager;
import my.card.lib.common.VM_Card2;
import my.card.lib.lite.R;
import my.card.lib.lite.app.GlobalVariable;

public class Promo_Manager extends my.card.lib.common.Promo_Manager{
    /**
     * Shared instance created lazily by getInstance; the context passed on later calls is ignored.
     */
    static Promo_Manager mPromoMgr;
    /**
     * Reset to false at the start of ShowRatePromoteDialog; nothing else in this class sets it.
     */
    public boolean checkRatePromo = false;
	GlobalVariable mygv;
	
	public Promo_Manager(Context ctx) {
		super(ctx);
		// The cast throws ClassCastException unless the application object is a GlobalVariable, so
		// this class only works inside that application.
		mygv= (GlobalVariable)ctx.getApplicationContext();
	}

	// Return singleton class instance
    public static Promo_Manager getInstance(Context context) {
        if (mPromoMgr == null) {
        	mPromoMgr = new Promo_Manager(context);
        }
        return mPromoMgr;
    }

    /**
     * Checks run in a fixed order and the first match wins. Example: pen supported, card neither
     * promo nor locked, not rated, non-Normal mode, not test, not pure, all-cards unlock required,
     * 8 finished of 20 total, OfflineCards 5: the 20-card test fails, 8 >= 5 gives LOCK.
     */
    public DrawPenState getDrawPenState(int index){
        if (!isSupportDrawPen)
            return DrawPenState.GONE;

        if (mygv.objPromoMgr.isPromoCard(index)) {
            return DrawPenState.GONE;
        }

        if (mygv.objPromoMgr.isLockCard(index)) {
            return DrawPenState.GONE;
        }
        if (getHasRateUs()) {
            return DrawPenState.NORMAL;
        }
        if (mygv.vm_card.card_mode == VM_Card2.CardMode.Normal)
            return DrawPenState.NORMAL;

        if (mygv.objAppData.isTestMode())
            return DrawPenState.NORMAL;

        if (isPureVer())
            return DrawPenState.GONE;

        if (!mygv.objAppData.needGetAllCardsToUnLockPen)
            return DrawPenState.NORMAL;

        if (mygv.objAppData.getFinishCount() >= mygv.objAppData.getTotalCardsCount(null, true))
            return DrawPenState.NORMAL;

        if (mygv.objAppData.getFinishCount() >= mygv.objADMgr.OfflineCards) {
            return DrawPenState.LOCK;
        }

        return DrawPenState.GONE;
    }

    /**
     * A pure version is reached once the installed app version is at least PureVerStr, e.g. "2.5"
     * with app "2.6" gives true. A parsed value of 0, which is also the fallback given to the
     * parse, disables the check.
     */
    public boolean isPureVer(){
        if (mygv.objADMgr.PureVerStr.isEmpty()) return false;

        //GetVersion
        float testPureVer = MyTools.TryParseFloat(mygv.objADMgr.PureVerStr, 0f);
        if (testPureVer==0f) return false;

        float apkVer = MyTools.TryParseFloat(MyTools.GetAppVerStr(ctx),0f);
        if (apkVer>=testPureVer)
            return true;
        else
            return false;
    }

    /**
     * A negative VM count turns this threshold off. With ShowMyappsFlag "Y;5;30;1", five finished
     * VM cards reach it.
     */
    public boolean isReachCount1(){
        return     (mygv.objPromoMgr.Get_ShowMyAppBarVMCount()  >=0 && mygv.vm_card.GetVMCardFinishCount()>=mygv.objPromoMgr.Get_ShowMyAppBarVMCount());
    }

    /**
     * Adds finished puzzles and speech clicks; with the default 30, 20 puzzles plus 10 clicks
     * reach it, and a negative setting never does.
     */
    public boolean isReachCount2(){
        return     (mygv.objPromoMgr.Get_ShowMyAppBarClickCount() >=0 && mygv.PuzzleFinishCount + mygv.ClickSpeechCount >=mygv.objPromoMgr.Get_ShowMyAppBarClickCount());
    }

    /**
     * The promo card sits after the real and added cards, one slot back: 20 cards and 0 additions
     * make every index from 19 up a promo card.
     */
    public boolean isPromoCard(int index) {
        return index >= mygv.objAppData.getTotalCardsCount(null) + mygv.AdditionCardsCount -1;
    }

    public boolean HasProVersion(){
        return !ctx.getString(R.string.ProVerPackageName).isEmpty();
    }

    public void ShowADWarningDialog(Context context){
        // The shown flag is stored per category, so each CateID shows the warning at most once.
        SharedPreferences prefs = ctx.getSharedPreferences(mygv.CateID, Context.MODE_PRIVATE);
        boolean HasShowADWarningDialog = prefs.getBoolean("HasShowADWarningDialog", false);
        if (!HasShowADWarningDialog){
            // Returning here skips saving the flag, so the warning can still appear later if ads
            // are no longer removed.
            if (mygv.objADMgr.isRemoveAD()) return;
            mygv.objPromoMgr.Get_ShowMyAppBarFlag();
            int msgId = R.string.AD_Warning_Msg ;
            if (HasProVersion()){
                msgId = R.string.AD_Warning_Msg2;
            }
            MyTools.ShowDialog2(context, R.string.InfoTitle, msgId);
            // commit writes synchronously, so the flag is on disk before the method returns.
            prefs.edit().putBoolean("HasShowADWarningDialog", true).commit();

        }
    }

    public boolean isShowCardFullAD(){
        if (mygv.objADMgr.isRemoveAD()) return false;

        // Devices below API 18 never get the full-screen card ad.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2)
            return false;

        if (isReachCount1() || isReachCount2())
            return true;
        return false;
    }

    public boolean isShowCardBannerAD(){
        if (mygv.objADMgr.isRemoveAD()) return false;

        if (!mygv.objADMgr.isShowBannerAD(AD_Manager.AD_Banner_Place.Card)) return false;

        if (!isReachCount1() && !isReachCount2()) return false;

        return true;
    }

    public boolean isShowPuzzleBannerAD(AD_Manager.AD_Banner_Place eAdPlace){
        if (!mygv.objADMgr.isShowBannerAD(eAdPlace)) return false;

        if (!isReachCount1() && !isReachCount2()) return false;

        return true;
    }

    /**
     * Same gate as isShowPromoCard and isShowMyAppBar: test mode wins over ad removal, then flag
     * "N", install age and the usage thresholds each can veto.
     */
    public boolean isShowMoreAppsButton(){
        String ShowMyAppBarFlag = mygv.objPromoMgr.Get_ShowMyAppBarFlag();
        if (mygv.objAppData.isTestMode())
            return true;
        if (mygv.objADMgr.isRemoveAD()) return false;
        if (ShowMyAppBarFlag.equals("N"))
            return false;

        if(MyTools.GetAppInstallDays(ctx) < mygv.objPromoMgr.Get_ShowMyAppBarMinDays() )
            return false;

        if (!isReachCount1() && !isReachCount2())
            return false;

        return true;
    }

    public boolean isShowPromoCard(){
        String ShowMyAppBarFlag = mygv.objPromoMgr.Get_ShowMyAppBarFlag();
        if (mygv.objAppData.isTestMode())
            return true;
        if (mygv.objADMgr.isRemoveAD()) return false;
        if (ShowMyAppBarFlag.equals("N"))
            return false;

        if(MyTools.GetAppInstallDays(ctx) < mygv.objPromoMgr.Get_ShowMyAppBarMinDays() )
            return false;

        if (!isReachCount1() && !isReachCount2())
            return false;

        return true;
    }

    public boolean isShowPromoCard2(){
        return isShowPromoCard();
    }

    public boolean isShowMyAppBar(){
        String ShowMyAppBarFlag = mygv.objPromoMgr.Get_ShowMyAppBarFlag();
        if (mygv.objAppData.isTestMode())
            return true;
        if (mygv.objADMgr.isRemoveAD()) return false;
        if (ShowMyAppBarFlag.equals("N"))
            return false;
        if(MyTools.GetAppInstallDays(ctx) < mygv.objPromoMgr.Get_ShowMyAppBarMinDays() )
            return false;
        if (!isReachCount1() && !isReachCount2()) {
            return false;
        }
        return true;
    }

    public boolean isLockCard(int index){
        // With rewarded ads enabled, a card whose index has a rewarded-ad key stays unlocked;
        // otherwise the ad manager decides alone.
        if (mygv.objADMgr.isRewardADFunEnabled) {
            if (mygv.objAppData.IsRewardedAdKeyExist( "" + index))
                return false;
            return mygv.objADMgr.isCardLock(index);
        }

        if (!mygv.objADMgr.isCardLock(index))
            return false;
        else {
            // A locked card stays locked in the pure version and until the finish count reaches
            // the VM count; after that, having clicked an ad unlocks it.
            if (isPureVer()) return true;

            int VMCount = mygv.objPromoMgr.Get_ShowMyAppBarVMCount();
            if (mygv.objAppData.getFinishCount() < VMCount)
                return true;

            if (mygv.objADMgr.isClickAd)
                return false;

            return true;
        }
    }

    /**
     * ShowMyappsFlag has the form flag;vmCount;clickCount;minDays. An empty setting gives an empty
     * flag here, which is not "N" and so does not block the bar.
     */
    public String Get_ShowMyAppBarFlag(){
        if (!mygv.objADMgr.ShowMyappsFlag.isEmpty()){
            return mygv.objADMgr.ShowMyappsFlag.split(";")[0];
        }
        else return "";
    }

    public int Get_ShowMyAppBarVMCount(){
        if (!mygv.objADMgr.ShowMyappsFlag.isEmpty()){
            String[] obs =mygv.objADMgr.ShowMyappsFlag.split(";");
            // Missing or unparseable fields fall back to the defaults: "Y;3" yields VM count 3,
            // click count 30 and min days 1.
            if (obs.length>=2) return MyTools.TryParseInt(obs[1], 5);
        }
        return 5;
    }

    public int Get_ShowMyAppBarClickCount(){
        if (!mygv.objADMgr.ShowMyappsFlag.isEmpty()){
            String[] obs =mygv.objADMgr.ShowMyappsFlag.split(";");
            if (obs.length>=3) return MyTools.TryParseInt(obs[2], 30);
        }
        return 30;
    }

    public int Get_ShowMyAppBarMinDays(){
        if (!mygv.objADMgr.ShowMyappsFlag.isEmpty()){
            String[] obs =mygv.objADMgr.ShowMyappsFlag.split(";");
            if (obs.length>=4) return MyTools.TryParseInt(obs[3], 1);
        }
        return 1;
    }

    /**
     * Only offers a rate button and opens the store; unlike the other rate dialogs it records
     * nothing in preferences.
     */
    public void ShowRateDialog2(final Context ctx ) {
        mygv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.rate_title);
        builder.setMessage(R.string.Rate_Promote_Msg3);
        builder.setPositiveButton(R.string.RateIt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mygv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
                MyTools.GotoPlayMarket(ctx);
            }
        });
        builder.show();
    }

    @Override
    public void showQuitDialog(final Activity activity){
        // Without an app bar or when promotion is not allowed, the plain quit dialog from the
        // superclass is used instead.
        if (mygv.myAppBar!=null && mygv.objPromoMgr.isShowPromoCard2()){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(R.string.Exit_Msg);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyTools.QuitApp(activity);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setNeutralButton(R.string.RateIt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mygv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
                    // The rating is recorded only with a network connection, on the assumption the
                    // store page can then open; the store is opened either way.
                    if (MyTools.isInternetConnected(activity )){
                        SaveHasRateUs();
                    }
                    MyTools.GotoPlayMarket(activity);
                }
            });

            GridView gvMoreApps = null;
            // Show the promoted apps grid inside the quit dialog
            if (!mygv.myAppBar.alObjs_NotExist.isEmpty() || !mygv.myAppBar.alObjs_NotExist_New.isEmpty() ){
                RelativeLayout rl = (RelativeLayout) View.inflate(activity, R.layout.promote_card_3, null);

                ProgressBar mProgressBar = rl.findViewById(R.id.loadingBar);
                // The layout is reused from the promo card, so its loading bar, close button and
                // background are hidden to suit a dialog body.
                mProgressBar.setVisibility(View.GONE);
                rl.setBackgroundResource(android.R.color.transparent);
                rl.setPadding(1,0,1,0);
                ImageView ivClose = rl.findViewById(R.id.ibClose);
                ivClose.setVisibility(View.GONE);
                gvMoreApps = rl.findViewById(R.id.gvMyApps);
                if (MyTools.GetScreenSize(activity).equals("xlarge"))
                    gvMoreApps.setNumColumns(4);
                gvMoreApps.setAdapter(mygv.myAppBar.GetMyPromoteAppsGridViewAdapter(activity, true));
                gvMoreApps.setOnItemClickListener(mygv.myAppBar.AppItemClickListener);
                builder.setView(rl);
            }

            // On xlarge screens, stretch the dialog to fit the grid
            if (MyTools.GetScreenSize(activity).equals("xlarge") && gvMoreApps != null) {
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int sh = dm.heightPixels;
                int sw = dm.widthPixels;
                // setLayout needs the window of the shown dialog, so show() runs first. A
                // 1600x2560 screen gives a 1440x1969 dialog.
                Window dialogWindow = builder.show().getWindow();
                dialogWindow.setLayout(((int) (sw * 0.9)), (int) (sh / 1.3));
            }
            else
                builder.show();
        }
        else
            super.showQuitDialog(activity);

    }

    public void ShowRatePromoteDialog(final Activity mAct) {
        boolean showDialog = false;
        // Cleared on each call before any early return.
        checkRatePromo=false;

        if (isPureVer()) return;

        SharedPreferences prefs = ctx.getSharedPreferences(mygv.CateID, Context.MODE_PRIVATE);
        String HasGotoRate = prefs.getString("HasGotoRate", "");

        // HasGotoRate holds "YES", "NEVER", "LATER" or nothing; the first two end prompting for
        // good.
        if (HasGotoRate.equals("YES")) return;
        if (HasGotoRate.equals("NEVER")) return;

        if (mygv.objADMgr.RatePromoteFlag.isEmpty() || mygv.objADMgr.RatePromoteFlag.startsWith("N"))
            return;

        // flag;clickCount;minInstallDays;daysAfterLater
        String[] p = mygv.objADMgr.RatePromoteFlag.split(";");
        if (p.length < 4) return;
        int clickCount = Integer.parseInt(p[1]);
        int minDays = Integer.parseInt(p[2]);
        int laterDays = Integer.parseInt(p[3]);
        long installDays = MyTools.GetAppInstallDays(ctx);
        int msgId = R.string.Rate_Promote_Msg;
        int TotalClickCount = mygv.PuzzleFinishCount + mygv.ClickSpeechCount;

        if (HasGotoRate.equals("LATER")) {
            // A missing RateLaterDate defaults to now, giving 0 days elapsed. With laterDays 3 the
            // prompt returns three days after "later" was pressed.
            Date laterDate = new Date(prefs.getLong("RateLaterDate", new Date().getTime()));
            if (MyTools.GetDaysBetweenTwoDate(new Date(), laterDate) >= laterDays)
                showDialog = true;
        }
        else if (clickCount > 0 && TotalClickCount >= clickCount && installDays >= minDays) {
            showDialog = true;
        }

        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
            builder.setTitle(R.string.rate_title);
            builder.setMessage(msgId);
            builder.setPositiveButton(R.string.RateIt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mygv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
                    if (MyTools.isInternetConnected(mAct)){
                        SaveHasRateUs();
                    }
                    MyTools.GotoPlayMarket(mAct);
                }
            });
            builder.setNeutralButton(R.string.rate_no_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Two separate edits each committed; both the state and the timestamp the
                    // LATER branch reads are saved.
                    SharedPreferences sp = ctx.getSharedPreferences(mygv.CateID, Context.MODE_PRIVATE);
                    sp.edit().putString("HasGotoRate", "LATER").commit();
                    sp.edit().putLong("RateLaterDate", new Date().getTime()).commit();
                }
            });
            builder.show();
        }
    }

    public boolean isShowQuizFullAD(){
        if (mygv.objADMgr.isRemoveAD()) return false;

        // The count must exceed the free tries: with QuizAdFreeTryCount 3, a quiz count of 4 shows
        // the ad.
        if (gv.objAppData.GetQuizCount() > mygv.objADMgr.QuizAdFreeTryCount) return true;
        return false;
    }

    public boolean isShowQuizBannerAD(){
        if (!mygv.objADMgr.isShowBannerAD(AD_Manager.AD_Banner_Place.Quiz))
            return false;

        if (gv.objAppData.GetQuizCount() > mygv.objADMgr.QuizAdFreeTryCount) return true;
        return false;
    }

    /**
     * ShowHomePromoteFlag has the form Y;minDay;threshold. Without the third field the result is
     * always false.
     */
    public boolean isShowHomePagePromoteCards(){
        if (mygv.objADMgr.ShowHomePromoteFlag.isEmpty())
            return false;

        String[] arr = mygv.objADMgr.ShowHomePromoteFlag.split(";");
        if (arr.length>=0 && !arr[0].equals("Y")) return false;
        if (arr.length>=2){
            int minDay = MyTools.TryParseInt(arr[1], 1);
            Date firstDate = MyTools.GetAppFirstInstallTime(ctx, "");
            if(MyTools.GetDaysBetweenTwoDate(new Date(), firstDate)  < minDay)
                return false;
        }
        if (arr.length>=3){
            int threshold = MyTools.TryParseInt(arr[2], 30);
            // Strictly greater: with "Y;2;30", cards show after two days since install and 31 or
            // more puzzles plus speech clicks.
            if ( mygv.PuzzleFinishCount + mygv.ClickSpeechCount > threshold ) return true;
        }
        return false;
    }

    public boolean isLatestVer(){
        return mygv.objADMgr.isLatestVer();
    }

    /**
     * Result of getDrawPenState: GONE for no pen, LOCK for a pen shown locked, NORMAL for a usable
     * pen.
     */
    public enum DrawPenState {GONE, LOCK, NORMAL}
}
