/*
 * Downloads a key=value ad configuration for the app's category, lays it over values cached in
 * SharedPreferences and string resources, and uses the result to drive AdMob banner, interstitial
 * and rewarded-video ads. The constructor loads the cached values first. LoadADIniData then
 * fetches fresh text on a worker thread, and DataLoadedHandler passes it back to the constructing
 * thread, where ProcData parses it, SaveData persists it and the listener is told. Each ad kind is
 * created and given a listener by its Init method, requested by a Load method and displayed by a
 * Show method, all gated by isRemoveAD and per-place Y/N flag strings. Page and quiz counters
 * decide when an interstitial is requested.
 */
package my.card.lib.lite.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import my.card.lib.common.MyTools;
import my.card.lib.lite.R;
import my.card.lib.lite.app.GlobalVariable;

/**
 * Most settings have three layers: a field initializer or string resource, then the value cached
 * under a PREF_ key, then the downloaded value applied in ProcData. Callers read and write the
 * public fields directly.
 */
public class AD_Manager {
    // ===========================================================
    // Fields
    // ===========================================================
    static final String PREF_AD_PRIORITY = "AD_PRIORITY_NAME";
    static final String PREF_AD_BANNER_ID = "AD_BANNER_ID";
    static final String PREF_AD_FULL_ID =  "AD_FULL_ID";
    static final String PREF_AD_FULL_COUNT =  "AD_FULL_COUNT";
    static final String PREF_OFFLINE_CARDS = "OFFLINE_CARDS";
    private static final String LOG_TAG = "AdMobListener";
    static final String PREF_AD_OFF_FLAG =  "AD_OFF_FLAG";
    static final String PREF_AD_REWARD_ID =  "AD_REWARD_ID";
    static final String PREF_AD_BANNER_ON_OFF_FLAG =  "AD_Banner_ON_OFF_FLAG";
    static final String PREF_AD_FULL_ON_OFF_FLAG =  "AD_Full_ON_OFF_FLAG";
    static final String PREF_SHOW_HOME_PROMOTE =  "SHOW_HOME_PROMOTE";
    static final String PREF_AD_REWARD_FUN_ENABLED =  "AD_REWARD_FUN_ENABLED";
    static final String PREF_AD_FGA_FUN_ENABLED =  "AD_FGA_FUN_ENABLED";
    static final String PREF_LATEST_VER =  "LATEST_VER";
    static final String PREF_PURE_VER_STR =  "VER_PURE_STR";
    static final String PREF_PROMOTE_APPS_PKGS =  "PROMOTE_APPS_PKGS";
    static final String PREF_PROMOTE_APPS_NAMES =  "PROMOTE_APPS_NAMES";
    static final String PREF_PROMOTE_APPS_IDS =  "PROMOTE_APPS_IDS";
    static final String PREF_PROMOTE_APPS_POS =  "PROMOTE_APPS_POS";
    static final String PREF_RATE_PROMOTE_FLAG =  "RATE_PROMOTE_FLAG";
    static final String PREF_SHOW_MYAPPS_FLAG =  "SHOW_MYAPPS_FLAG2";
    static final String PREF_LOCK_CARDS_IDX =  "RATE_LOCK_CARDS_IDX";
    static final String PREF_ADMOB_APP_ID =  "ADMOB_APP_ID";
    static final String PREF_REMOVEAD =  "REMOVE_AD";
    static final String PREF_QUIZ_AD_FULL_COUNT =  "AD_QUIZ_FULL_COUNT";
    static final String PREF_QUIZ_AD_FREE_TRY_COUNT =  "QUIZ_AD_FREE_TRY_COUNT";
    public Activity mActivity;
    public Context mContext;
    /**
     * Created by InitBannerAD and null until then. LoadBannerAd, onResume, onPause and onDestroy
     * all check for null before using it.
     */
    public AdView AdView_AdMob; //For Banner
    public InterstitialAd FullAD_AdMob;
    public RewardedVideoAd RewardAD_AdMob;
    /**
     * Ad network names in priority order; the three id arrays below run parallel to it, index for
     * index. LoadLocalData sets one-slot arrays, and ProcData replaces them with one slot per
     * comma-separated name.
     */
    public String[] aryAD_Priority;
    public String[] aryAD_Banner_id;
    public String[] aryAD_Full_id;
    public String[] aryAD_Reward_id;
    /**
     * isLatestVer compares this with the installed version string. Empty means unknown and counts
     * as not latest.
     */
    public String LatestVer = "";
    /**
     * This class only loads, overrides and persists this string; it never splits it.
     */
    public String ShowHomePromoteFlag = "N;1;30";
    public boolean isFGAFunEnabled = false;
    public boolean isRewardADFunEnabled = false;
    /**
     * Set by LoadRewardAD, ShowRewardAD or ShowRewardAD2 and passed to
     * gv.objAppData.AddRewardedAdKey when onRewarded fires. The key from the most recent call is
     * the one credited.
     */
    private String Key_RewardAD = "";
    public boolean isRewardAdLoading = false;
    /**
     * Chooses which slot of AD_Banner_OnOff_Flag InitBannerAD and LoadBannerAd read, so set it
     * before calling them.
     */
    public AD_Banner_Place AdBannerPlace = AD_Banner_Place.Card;
    /**
     * Page counter for the card interstitial, compared with FullAdShowPageCount in CountFullAd. It
     * goes back to 0 when an interstitial is shown, when a banner click leaves the app, or when a
     * reward is earned.
     */
    public int FullAdCount = 0;
    public int FullAdShowPageCount=15;
    public int OfflineCards = 10;
    public String PromoteAppsPkgs = "";
    public String PromoteAppsNames = "";
    public String PromoteAppsIDs = "";
    public String PromoteAppsPos = "";
    public String PureVerStr = "";
    public String ShowMyappsFlag = "";
    public String RatePromoteFlag = "";
    /**
     * isCardLock looks for ';n;', so the list needs ';' at both ends to match whole numbers. For
     * example, ';3;12;' locks cards 3 and 12 but not 1 or 2.
     */
    public String LockCardsIdx = "";
    /**
     * Holds one Y/N per AD_Banner_Place in ordinal order. This default gives Home N, Collection N,
     * Card Y, Puzzle_Mode1 N, Puzzle_Mode2 N, Puzzle_Mode3 to Puzzle_Mode5 Y, and Quiz Y.
     */
    public String AD_Banner_OnOff_Flag = "N;N;Y;N;N;Y;Y;Y;Y";
    /**
     * Holds one Y/N per AD_Full_Place in ordinal order: Card, then Quiz.
     */
    public String AD_Full_OnOff_Flag = "Y;Y";
    /**
     * Static, so every instance in the process shares it. LoadLocalData, ProcData and SetAdOffFlag
     * all write it, and isRemoveAD reads it on every call.
     */
    public static boolean AD_Off_Flag = false;
    public boolean isRemoveAD = false;
    public String Admob_app_id;
    /**
     * When non-empty, this replaces the resource path (after its {cid} substitution) in
     * LoadADIniData. MyAppBarPath is still put in front of it.
     */
    public String AdDataPath ="";
    String DataPath = "";
    GlobalVariable gv;
    /**
     * Lets only one download run at a time. GetData checks and sets it under a lock on this
     * object, and DataLoadedHandler clears it.
     */
    private boolean isLoading = false;
    /**
     * Set when a posted request calls loadAd and cleared by onAdLoaded or onAdFailedToLoad.
     * LoadFullAD skips a new request while it is set.
     */
    boolean isFullAdLoading = false;
    boolean isFullAdLoadSuccess = false;
    /**
     * Delay in milliseconds before CountFullAd calls LoadFullAD.
     */
    int LoadFullAdDelayTime = 100;
    /**
     * LoadBannerAd and ShowFullAD use these as the index of the active network. They must stay
     * below aryAD_Priority.length, which ProcData may shrink.
     */
    public int PriorityId_Banner = 0;
    public int PriorityId_Full = 0;
    /**
     * Read by getRatingAdTag as 'tagA;minVer;tagB'.
     */
    public String Ad_Rating = "";
    public boolean isClickAd = false;
    /**
     * QuizFullAdShowCount is the number of counted quiz steps before CountQuizFullAd tries an
     * interstitial. QuizFullAdCount is the running total, and ShowFullAD resets it.
     */
    public int QuizFullAdShowCount = 6;
    public int QuizAdFreeTryCount = 10;
    public int QuizFullAdCount = 0;
    private String ad_data;
    private OnAD_ManagerListener onADManager_Listener;
    /**
     * Shown by LoadRewardAD and dismissed and cleared by the reward load and load-failure
     * callbacks.
     */
    ProgressDialog pgDlg;

    /**
     * When true, ParseString first looks for 'key^=' entries meant only for users on the latest
     * version.
     */
    boolean isLatestVerFlag = false;
    /**
     * Set by LoadRewardAD. When it is true, onRewardedVideoAdLoaded shows the ad as soon as it
     * arrives.
     */
    boolean isShowAdAfterLoading = false;

    int RewardAdPreLoadCount = 0;
    int RewardAdPreLoadTotalCount = 2; //載入RewardAD前, 需持續呼叫 CheckRewardAd() 幾次

    // ===========================================================
    // Message Handler
    // ===========================================================
    private static final int COMPLETE = 0;
    private static final int FAILED = 1;

    /**
     * Built with the constructor's looper, so ProcData and the listener callbacks run on the
     * thread that created this AD_Manager, which must have a Looper. The worker thread only posts
     * COMPLETE or FAILED.
     */
    private final Handler DataLoadedHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case COMPLETE:
                        // Cleared before ProcData runs, so GetData's guard does not drop a new
                        // LoadADIniData call, even one made from onLoadAdDataFinish.
                        isLoading = false;
                        ProcData();
                        break;

                    case FAILED:
                        if(onADManager_Listener!=null) {
                            onADManager_Listener.onLoadAdDataFail();
                        }
                        isLoading = false;
                        break;
                }
            } catch (Exception e) {
                return true;
            }
            return true;
        }
    });

    // ===========================================================
    // Enum
    // ===========================================================
    public enum AD_Banner_Place {
        Home, Collection, Card, Puzzle_Mode1, Puzzle_Mode2, Puzzle_Mode3, Puzzle_Mode4, Puzzle_Mode5, Quiz
    }

    /**
     * Each ordinal indexes AD_Full_OnOff_Flag: Card reads slot 0 and Quiz reads slot 1.
     */
    public enum AD_Full_Place {
        Card, Quiz
    }


    // ===========================================================
    // Listener
    // ===========================================================
    public interface OnAD_ManagerListener {
        void onLoadAdDataFinish();
        void onLoadAdDataFail();
        void onFullADClose();
        void onGetRewardAd(RewardItem Item);
        void onRewardAdLoaded();
    }

    // ===========================================================
    // Constructors
    // ===========================================================
    public AD_Manager(Context mContext) {
        this.mContext = mContext;
        gv = ((GlobalVariable) this.mContext.getApplicationContext());

        LoadLocalData();
    }

    // ===========================================================
    // Implements and overrides
    // ===========================================================
    public boolean isShowBannerAD(AD_Banner_Place obj){
        if (isRemoveAD() == true)return false;
        String[] ary = AD_Banner_OnOff_Flag.split(";");
        int idx = obj.ordinal();
        if (ary != null && ary.length > idx) {
            return  ary[idx].equals("Y");
        }
        else{
            return true;
        }
    }

    /**
     * Uses the same rule as isShowBannerAD, applied to the full-screen places.
     */
    public boolean isShowFullAD(AD_Full_Place obj){
        if (isRemoveAD() == true)return false;
        String[] ary = AD_Full_OnOff_Flag.split(";");
        int idx = obj.ordinal();
        if (ary != null && ary.length > idx) {
            return  ary[idx].equals("Y");
        }
        else{
            return true;
        }
    }

    public void setOnADManagerListener(OnAD_ManagerListener OnADManagerListener_ADManager) {
        this.onADManager_Listener = OnADManagerListener_ADManager;
    }

    /**
     * Has no upper bound; returns the new total, which CountFullAd then compares with the
     * threshold.
     */
    public int AddFullCount(int Count) {
        this.FullAdCount += Count;
        return  this.FullAdCount;
    }

    /**
     * Builds the download URL and starts GetData. With no connection it returns at once, and no
     * listener callback fires. For example, with AD_Data_Path 'ad/{cid}.txt' and CateID 'animal',
     * the path becomes MyAppBarPath followed by 'ad/animal.txt'.
     */
    public void LoadADIniData() {
        if(MyTools.isInternetConnected(mContext) ==false)return;

        DataPath = mContext.getString(R.string.AD_Data_Path);
        DataPath = DataPath.replace("{cid}", gv.CateID);
        DataPath = mContext.getString(R.string.MyAppBarPath) + ((!this.AdDataPath.equals(""))?this.AdDataPath:DataPath);
        GetData();
    }


    //比較最新版號
    public boolean isLatestVer() {
        // Uses exact string equality, so '1.10' and '1.1' count as different versions.
        if(LatestVer.isEmpty()==false) {
            return LatestVer.equals(MyTools.GetAppVerStr(mContext));
        }
        else{
            return false;
        }
    }

    /**
     * Reads a value from ad_data, taking what CutString2 finds after 'key^=' or 'key=' up to '||'.
     * On the latest version the '^=' entry wins; for example, 'fga_enabled=N||fga_enabled^=Y||'
     * gives Y only there. An empty result falls back to Default, so a remote entry cannot set a
     * value to empty.
     */
    String ParseString(String key, String Default) {
        String temp = "";
        // When ProcData reads latest_ver, this flag still holds the value from the previous
        // ProcData, or false on the first run.
        if (isLatestVerFlag==true) {
            temp = MyTools.CutString2(ad_data, key + "^=", "||");
        }

        if (temp.isEmpty()) {
            temp = MyTools.CutString2(ad_data, key + "=", "||");
        }

        if (temp.isEmpty()) {
            return Default;
        } else {
            return temp;
        }
    }

    /**
     * Returns Default when the key is missing or empty. TryParseInt receives the same Default as
     * its fallback for text that does not parse.
     */
    int ParseInt(String key, int Default) {
        String temp = ParseString(key, "");
        if (temp.isEmpty()) {
            return Default;
        } else {
            return MyTools.TryParseInt(temp,Default);
        }
    }

    /**
     * Returns Default when the key is missing or empty. TryParseBool receives the same Default as
     * its fallback.
     */
    boolean ParseBool(String key, boolean Default) {
        String temp = ParseString(key, "");
        if (temp.isEmpty()) {
            return Default;
        } else {
            return MyTools.TryParseBool(temp,Default);
        }
    }

    /**
     * Runs on the handler thread after a successful download. Each setting keeps its current
     * cached or default value unless the text supplies a non-empty one. latest_ver is read first
     * because isLatestVerFlag, which controls '^=' overrides for every later key, depends on it.
     * Exceptions are swallowed, so a partly applied update can stay in memory without being saved
     * or reported.
     */
    void ProcData() {

        try {
            LatestVer = ParseString("latest_ver", "");

            isLatestVerFlag = isLatestVer();

            AD_Full_OnOff_Flag = ParseString("ad_full_on_off_flag", AD_Full_OnOff_Flag);

            ShowHomePromoteFlag = ParseString("home_promote_flag", ShowHomePromoteFlag);

            QuizAdFreeTryCount = ParseInt("ad_quiz_try_count", QuizAdFreeTryCount);

            QuizFullAdShowCount = ParseInt("ad_quiz_full_count", QuizFullAdShowCount);

            Ad_Rating = ParseString("ad_rating", Ad_Rating);

            isFGAFunEnabled = ParseBool("fga_enabled", isFGAFunEnabled);

            PureVerStr = ParseString("pure_ver", PureVerStr);

            isRewardADFunEnabled = ParseBool("ad_reward_enabled", isRewardADFunEnabled);

            AD_Banner_OnOff_Flag = ParseString("ad_banner_on_off_flag", AD_Banner_OnOff_Flag);

            LockCardsIdx = ParseString("lock_cards_idx", LockCardsIdx);

            ShowMyappsFlag = ParseString("show_myapps_flag", ShowMyappsFlag);

            RatePromoteFlag = ParseString("rate_promote_flag", RatePromoteFlag);

            PromoteAppsIDs = ParseString("promote_apps_id", PromoteAppsIDs);

            PromoteAppsPos = ParseString("promote_apps_pos", PromoteAppsPos);

            PromoteAppsPkgs = ParseString("promote_apps_pkg", PromoteAppsPkgs);

            AD_Off_Flag = ParseBool("ad_off_flag", AD_Off_Flag);

            FullAdShowPageCount = ParseInt("ad_full_count", FullAdShowPageCount);

            OfflineCards = ParseInt("offline_cards", OfflineCards);

            // A language-specific list wins. For example, with LangShortCode 'ja',
            // 'ad_priority_ja' is used ahead of 'ad_priority'.
            String AD_priority = ParseString("ad_priority_" + mContext.getString(R.string.LangShortCode), "");

            if(AD_priority.isEmpty()==true) {
                AD_priority = ParseString("ad_priority", "");
            }

            // With no priority list the method stops here. Fields already assigned above stay in
            // memory, but SaveData and onLoadAdDataFinish are skipped.
            if(AD_priority.isEmpty()==true){
                return;
            }

            // Splits on commas without trimming, so 'admob, inmobi' yields ' inmobi', which the
            // equals("inmobi") checks do not match. For 'admob,inmobi', slot 0 reads
            // ad_banner_admob, ad_full_admob and ad_reward_admob, and a missing id becomes an
            // empty string.
            aryAD_Priority = AD_priority.split(",");
            aryAD_Banner_id = new String[aryAD_Priority.length];
            aryAD_Full_id = new String[aryAD_Priority.length];
            aryAD_Reward_id = new String[aryAD_Priority.length];


            for (int i = 0; i < aryAD_Priority.length; i++) {

                String ad_banner = "ad_banner_" + aryAD_Priority[i];
                String ad_full = "ad_full_" + aryAD_Priority[i];
                String ad_reward = "ad_reward_" + aryAD_Priority[i];
                String ad_app_id = "ad_app_id_" + aryAD_Priority[i];

                aryAD_Banner_id[i] = ParseString(ad_banner, "");
                aryAD_Full_id[i] = ParseString(ad_full, "");
                aryAD_Reward_id[i] = ParseString(ad_reward, "");

                // Uses a substring test, so any name containing 'admob' can set the app id, and
                // the last such slot wins.
                if (aryAD_Priority[i].contains("admob")) {
                    Admob_app_id = ParseString(ad_app_id, Admob_app_id);
                }
            }

            // Persists only slot 0 of the arrays, so after a restart LoadLocalData knows just the
            // first network.
            SaveData();

            if(onADManager_Listener!=null) {onADManager_Listener.onLoadAdDataFinish();}
        }
        catch (Exception e) {
        }
    }

    /**
     * Fetches ad_data from DataPath on a new thread. When a download is already running, the extra
     * thread returns without posting anything. A null or empty body, or an exception, posts
     * FAILED; anything else posts COMPLETE.
     */
    void GetData() {

        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (AD_Manager.this) {
                        if(isLoading)return;
                        isLoading =true;
                    }

                    ad_data = MyTools.GetUrlData(DataPath);

                    if(ad_data!=null && ad_data.isEmpty()==false) {
                        DataLoadedHandler.sendEmptyMessage(COMPLETE);
                    }
                    else
                    {
                        DataLoadedHandler.sendEmptyMessage(FAILED);
                    }
                } catch (Exception ex) {
                    DataLoadedHandler.sendEmptyMessage(FAILED);
                }
            }
        }.start();

    }

    /**
     * For example, isCardLock(3) is true for ';3;12;' and isCardLock(1) is false.
     */
    public boolean isCardLock(int CardIdx){
        return  LockCardsIdx.contains(";" + CardIdx + ";");
    }

    /**
     * Returns true if the promo manager reports the pure version, if AD_Off_Flag is set, or if a
     * package named by ProVerPkgName is installed. It is evaluated on every call, so the package
     * lookup runs each time.
     */
    public boolean isRemoveAD() {
        if (gv.objPromoMgr.isPureVer() == true || AD_Off_Flag ==true
                || MyTools.CheckAppExist(mContext, mContext.getString(R.string.ProVerPkgName)) == true
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the fields from the SharedPreferences file named by gv.CateID and uses string
     * resources or field initializers where no key is stored. The arrays are reset to a single
     * slot.
     */
    void LoadLocalData() {
        SharedPreferences pref = mContext.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE);

        aryAD_Priority = new String[1];
        aryAD_Banner_id = new String[1];
        aryAD_Full_id = new String[1];
        aryAD_Reward_id = new String[1];

        aryAD_Priority[0] = pref.getString(PREF_AD_PRIORITY, mContext.getString(R.string.ad_corp_name));
        aryAD_Banner_id[0] = pref.getString(PREF_AD_BANNER_ID, mContext.getString(R.string.ad_mediation_id));
        aryAD_Full_id[0] = pref.getString(PREF_AD_FULL_ID, mContext.getString(R.string.ad_mediation_id_full));
        aryAD_Reward_id[0] = pref.getString(PREF_AD_REWARD_ID, mContext.getString(R.string.ad_mediation_id_reward));
        Admob_app_id = pref.getString(PREF_ADMOB_APP_ID, mContext.getString(R.string.admob_app_id));

        // getString falls back only when a key is absent. These lines also treat a stored empty
        // string as missing and use the resource id instead.
        aryAD_Banner_id[0] = (aryAD_Banner_id[0].equals(""))?mContext.getString(R.string.ad_mediation_id):aryAD_Banner_id[0];
        aryAD_Full_id[0] = (aryAD_Full_id[0].equals(""))?mContext.getString(R.string.ad_mediation_id_full):aryAD_Full_id[0];
        aryAD_Reward_id[0] = (aryAD_Reward_id[0].equals(""))?mContext.getString(R.string.ad_mediation_id_reward):aryAD_Reward_id[0];
        Admob_app_id = (Admob_app_id.equals(""))?mContext.getString(R.string.admob_app_id):Admob_app_id;

        FullAdShowPageCount = pref.getInt(PREF_AD_FULL_COUNT, FullAdShowPageCount);
        // The offline_cards resource must be a decimal integer, or parseInt throws out of the
        // constructor.
        OfflineCards = Integer.parseInt(mContext.getString(R.string.offline_cards));
        OfflineCards = pref.getInt(PREF_OFFLINE_CARDS, OfflineCards);
        AD_Off_Flag = pref.getBoolean(PREF_AD_OFF_FLAG, AD_Off_Flag);

        PromoteAppsPkgs = mContext.getString(R.string.PromoteAppsPkgs);
        PromoteAppsPkgs = pref.getString(PREF_PROMOTE_APPS_PKGS, PromoteAppsPkgs);

        // Comes only from the resource; no preference key is read for it.
        PromoteAppsNames = mContext.getString(R.string.PromoteAppsNames);

        PromoteAppsIDs = mContext.getString(R.string.PromoteAppsIDs);
        PromoteAppsIDs = pref.getString(PREF_PROMOTE_APPS_IDS, PromoteAppsIDs);

        PromoteAppsPos = mContext.getString(R.string.PromoteAppsPos);
        PromoteAppsPos = pref.getString(PREF_PROMOTE_APPS_POS, PromoteAppsPos);

        RatePromoteFlag = mContext.getString(R.string.RatePromoteFlag);
        RatePromoteFlag = pref.getString(PREF_RATE_PROMOTE_FLAG, RatePromoteFlag);

        ShowMyappsFlag = mContext.getString(R.string.ShowMyappsFlag);
        ShowMyappsFlag = pref.getString(PREF_SHOW_MYAPPS_FLAG, ShowMyappsFlag);

        LockCardsIdx = mContext.getString(R.string.LockCardsIdx);
        LockCardsIdx = pref.getString(PREF_LOCK_CARDS_IDX, LockCardsIdx);

        AD_Banner_OnOff_Flag = pref.getString(PREF_AD_BANNER_ON_OFF_FLAG, AD_Banner_OnOff_Flag);

        // Only an exact 'Y' in the resource enables the feature, and a cached boolean then
        // overrides it.
        isRewardADFunEnabled = mContext.getString(R.string.ad_reward_enabled).equals("Y");
        isRewardADFunEnabled = pref.getBoolean(PREF_AD_REWARD_FUN_ENABLED, isRewardADFunEnabled);

        PureVerStr = pref.getString(PREF_PURE_VER_STR, PureVerStr);

        isFGAFunEnabled = mContext.getString(R.string.fun_fga_enabled).equals("Y");
        isFGAFunEnabled = pref.getBoolean(PREF_AD_FGA_FUN_ENABLED, isFGAFunEnabled);

        // Defaults to an empty string rather than the field initializer, so with nothing cached
        // isLatestVer is false.
        LatestVer = pref.getString(PREF_LATEST_VER, "");

        ShowHomePromoteFlag = pref.getString(PREF_SHOW_HOME_PROMOTE, ShowHomePromoteFlag);

        AD_Full_OnOff_Flag = pref.getString(PREF_AD_FULL_ON_OFF_FLAG, AD_Full_OnOff_Flag);

        QuizFullAdShowCount = pref.getInt(PREF_QUIZ_AD_FULL_COUNT, QuizFullAdShowCount);

        QuizAdFreeTryCount = pref.getInt(PREF_QUIZ_AD_FREE_TRY_COUNT, QuizAdFreeTryCount);
    }

    /**
     * The synchronous commit makes the flag persist immediately, and because it is static every
     * instance sees it. A later ProcData replaces it only if the remote text has ad_off_flag.
     */
    public void SetAdOffFlag(boolean Flag){
        AD_Off_Flag = Flag;

        SharedPreferences pref = mContext.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE);
        pref.edit().putBoolean(PREF_AD_OFF_FLAG, AD_Off_Flag).commit();
    }

    /**
     * Each value gets its own editor and commit, so every put is a separate synchronous write
     * rather than one batch. It is called from ProcData on the handler thread.
     */
    void SaveData() {

        SharedPreferences pref = mContext.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE);
        pref.edit().putString(PREF_AD_PRIORITY, aryAD_Priority[0]).commit();
        pref.edit().putString(PREF_AD_BANNER_ID, aryAD_Banner_id[0]).commit();
        pref.edit().putString(PREF_AD_FULL_ID, aryAD_Full_id[0]).commit();
        pref.edit().putString(PREF_AD_REWARD_ID, aryAD_Reward_id[0]).commit();
        pref.edit().putString(PREF_ADMOB_APP_ID, Admob_app_id).commit();
        pref.edit().putInt(PREF_AD_FULL_COUNT, FullAdShowPageCount).commit();
        pref.edit().putInt(PREF_OFFLINE_CARDS, OfflineCards).commit();
        pref.edit().putBoolean(PREF_AD_OFF_FLAG, AD_Off_Flag).commit();
        pref.edit().putString(PREF_PROMOTE_APPS_PKGS, PromoteAppsPkgs).commit();
        pref.edit().putString(PREF_PROMOTE_APPS_IDS, PromoteAppsIDs).commit();
        pref.edit().putString(PREF_PROMOTE_APPS_POS, PromoteAppsPos).commit();
        pref.edit().putString(PREF_RATE_PROMOTE_FLAG, RatePromoteFlag).commit();
        pref.edit().putString(PREF_SHOW_MYAPPS_FLAG, ShowMyappsFlag).commit();
        pref.edit().putString(PREF_LOCK_CARDS_IDX, LockCardsIdx).commit();
        pref.edit().putString(PREF_AD_BANNER_ON_OFF_FLAG, AD_Banner_OnOff_Flag).commit();
        pref.edit().putBoolean(PREF_AD_REWARD_FUN_ENABLED, isRewardADFunEnabled).commit();
        pref.edit().putString(PREF_PURE_VER_STR, PureVerStr).commit();
        pref.edit().putBoolean(PREF_AD_FGA_FUN_ENABLED, isFGAFunEnabled).commit();
        pref.edit().putString(PREF_LATEST_VER, LatestVer).commit();
        pref.edit().putString(PREF_SHOW_HOME_PROMOTE, ShowHomePromoteFlag).commit();
        pref.edit().putString(PREF_AD_FULL_ON_OFF_FLAG, AD_Full_OnOff_Flag).commit();
        pref.edit().putInt(PREF_QUIZ_AD_FULL_COUNT, QuizFullAdShowCount).commit();
        pref.edit().putInt(PREF_QUIZ_AD_FREE_TRY_COUNT, QuizAdFreeTryCount).commit();
    }


    // ===========================================================
    // Banner
    // ===========================================================
    public View InitBannerAD(Context ctx) {
        LinearLayout pLayout = new LinearLayout(ctx);
        pLayout.setOrientation(LinearLayout.VERTICAL);

        if(isShowBannerAD(AdBannerPlace)==false){
            return pLayout;
        }

        for (int i = 0; i < aryAD_Priority.length; i++) {
            if (!aryAD_Priority[i].equals("inmobi")) {
                //For Admob
                MobileAds.initialize(ctx, Admob_app_id);
                String UnitID = aryAD_Banner_id[i];

                String adSize = mContext.getString(R.string.adSize);
                // Create an ad.
                AdView_AdMob = new AdView(ctx);
                // An empty or 'BANNER' adSize resource gives the standard banner; any other text
                // gives SMART_BANNER.
                if (adSize.isEmpty() || adSize.equals("BANNER") ) {
                    AdView_AdMob.setAdSize(AdSize.BANNER);
                }
                else{
                    AdView_AdMob.setAdSize(AdSize.SMART_BANNER);
                }

                AdView_AdMob.setAdUnitId(UnitID);
                pLayout.addView(AdView_AdMob);
                // Stops after the first eligible network, so the layout never holds more than one
                // AdView.
                break;
            }
        }

        // Attaches the banner listener to the AdView_AdMob just created.
        ProcBannerEvent();

        return pLayout;
    }

    /**
     * Hides the view, requests a new ad, then shows it again. When the network at
     * PriorityId_Banner is 'inmobi' or no AdView exists, the view stays hidden or absent.
     */
    public void LoadBannerAd() {

        if(isShowBannerAD(AdBannerPlace)==false){
            return;
        }

        if(AdView_AdMob!=null){AdView_AdMob.setVisibility(View.GONE);}

        if (!aryAD_Priority[PriorityId_Banner].equals("inmobi") && AdView_AdMob != null) {
            String ratingAdTag = getRatingAdTag();
            AdRequest.Builder builder = new AdRequest.Builder();
            // A non-empty rating tag is sent through the AdMob adapter as max_ad_content_rating,
            // which limits ad content.
            if(ratingAdTag.isEmpty()==false){
                Log.d("AdMob_Banner", "max_ad_content_rating=" + ratingAdTag);
                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", ratingAdTag);
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            // In test mode the request registers a fixed test device id; otherwise it is built
            // plainly.
            AdRequest adRequest = gv.objAppData.isTestMode()
                    ? builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
                    : builder.build();

            AdView_AdMob.loadAd(adRequest);
            AdView_AdMob.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A no-fill error or a click that leaves the app calls ChangeADProperty_Banner. Leaving the
     * app also sets isClickAd and resets FullAdCount, so the next interstitial waits a full
     * FullAdShowPageCount pages.
     */
    public void ProcBannerEvent() {
        if(isRemoveAD()==true){
            return;
        }

        if (AdView_AdMob != null) {
            AdListener listener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(LOG_TAG, "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d(LOG_TAG, "onAdFailedToLoad: " + getAd_ErrorReason(errorCode));

                    if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
                        ChangeADProperty_Banner();
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.d(LOG_TAG, "onAdOpened");
                }

                @Override
                public void onAdClosed() {
                    Log.d(LOG_TAG, "onAdClosed");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d(LOG_TAG, "onAdLeftApplication");
                    isClickAd = true;
                    FullAdCount = 0;
                    ChangeADProperty_Banner();
                }
            };

            AdView_AdMob.setAdListener(listener);
        }
    }


    // ===========================================================
    // Full
    // ===========================================================
    public void InitFullAD(Context ctx) {
        if(isRemoveAD()==true){
            return;
        }

        for (int i = 0; i < aryAD_Priority.length; i++) {
            if (!aryAD_Priority[i].equals("inmobi")) {
                //For Admob
                MobileAds.initialize(ctx, Admob_app_id);
                String UnitID = aryAD_Full_id[i];

                // Create an ad.
                FullAD_AdMob = new InterstitialAd(ctx);
                FullAD_AdMob.setAdUnitId(UnitID);
                break;
            }
        }

        ProcFullAdEvent();
    }

    public void ProcFullAdEvent() {
        if (isRemoveAD() == true) return;

        if (FullAD_AdMob != null) {
            FullAD_AdMob.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d(LOG_TAG, "onFullAdLoaded");
                    // ShowFullAD clears isFullAdLoadSuccess again once the ad is shown.
                    isFullAdLoadSuccess = true;
                    isFullAdLoading = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    Log.d(LOG_TAG, "onFullAdFailedToLoad");
                    // Clearing the loading flag on failure lets the next LoadFullAD call send a
                    // new request.
                    isFullAdLoading = false;

                    if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                        ChangeADProperty_Full();
                    }
                }


                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    Log.d(LOG_TAG, "onFullAdClosed");

                    // The listener hears when the interstitial closes, so the caller can resume
                    // whatever the ad covered.
                    if (onADManager_Listener != null) {
                        onADManager_Listener.onFullADClose();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d(LOG_TAG, "onFullAdLeftApplication");
                    ChangeADProperty_Full();
                }

            });


        }
    }

    public boolean isShowCardFullAd(){
        return !isRemoveAD() && isShowFullAD(AD_Full_Place.Card);
    }

    /**
     * Adds Count and, once the total reaches FullAdShowPageCount and the device is online,
     * schedules LoadFullAD and returns true; true means an attempt was scheduled, not that an ad
     * showed. With threshold 15 and Count 1, calls 1 to 14 return false and call 15 returns true.
     * The counter drops only when ShowFullAD shows an ad, so every later call also schedules an
     * attempt until then.
     */
    public boolean CountFullAd(final Context ctx, int Count) {

        if(isShowCardFullAd()==false)return false;

        if (gv.objPromoMgr.isShowCardFullAD() == false){return false;}

        AddFullCount(Count);

        if (this.FullAdCount >= this.FullAdShowPageCount) {
            if (MyTools.isInternetConnected(ctx)) {
                // new Handler() binds to the caller's looper, so this must be called on a thread
                // that has one, normally the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadFullAD();
                    }
                }, LoadFullAdDelayTime);

                return true;
            }
        }

        return false;
    }

    //註:傳回值並非判斷是否已載入成功
    public boolean LoadFullAD() {
        // When an interstitial is already loaded it is shown now, and ShowFullAD's result is
        // returned. Otherwise a request is posted unless one is in flight, and false is returned.
        // The usual pattern is two calls: one starts the load, and a later one, after onAdLoaded,
        // shows the ad.
        if(isRemoveAD()==true){
            return false;
        }

        if (FullAD_AdMob != null){

            if(isFullADReady()==true){
                return ShowFullAD();
            }

            if(isFullAdLoading ==false) {

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        String ratingAdTag = getRatingAdTag();
                        AdRequest.Builder builder = new AdRequest.Builder();
                        if(ratingAdTag.isEmpty()==false){
                            Log.d("AdMob_Full", "max_ad_content_rating=" + ratingAdTag);
                            Bundle extras = new Bundle();
                            extras.putString("max_ad_content_rating", ratingAdTag);
                            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        }

                        AdRequest adRequest = gv.objAppData.isTestMode()
                                ? builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
                                : builder.build();

                        FullAD_AdMob.loadAd(adRequest);

                        isFullAdLoading = true;
                        isFullAdLoadSuccess = false;
                    }
                });
            }
        }

        return false;
    }

    //判斷全螢幕廣告是否己載入成功
    public boolean isFullADReady(){
        if(FullAD_AdMob!=null) {
            return  FullAD_AdMob.isLoaded();
        }
        else{
            return false;
        }
    }

    //只在 admob 廣告已載入時顯示
    public boolean ShowFullAD() {
        if(isRemoveAD()==true){
            return false;
        }

        boolean ret = false;
        // The network at PriorityId_Full must not be 'inmobi', and the AdMob interstitial must
        // already be loaded. Otherwise nothing is shown and false is returned.
        if (!aryAD_Priority[PriorityId_Full].equals("inmobi")) {
            if (FullAD_AdMob != null && FullAD_AdMob.isLoaded()) {
                // Both the card and quiz counters reset, so one shown interstitial restarts both
                // cadences.
                this.FullAdCount=0;
                this.QuizFullAdCount=0;

                // show() is posted to the current looper rather than called inline, so the method
                // returns true before the ad is on screen.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        FullAD_AdMob.show();
                    }
                });

                isFullAdLoadSuccess = false;
                ret = true;
            }
        }

        return ret;
    }


    void ChangeADProperty_Banner(){
    }

    void ChangeADProperty_Full(){
    }

    /**
     * Codes not listed here map to an empty string.
     */
    public String getAd_ErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }

        return errorReason;
    }

    //=========================================== For Reward Video AD =============================================

    public void InitRewardAD(final Context ctx, boolean isAutoLoadAD) {

        if(isRewardADFunEnabled==false){return;}

        for (int i = 0; i < aryAD_Priority.length; i++) {
            if (aryAD_Priority[i].equals("inmobi") == false) {

                try {
                    MobileAds.initialize(ctx, Admob_app_id);
                    RewardAD_AdMob = MobileAds.getRewardedVideoAdInstance(ctx);

                    RewardAD_AdMob.setRewardedVideoAdListener(new RewardedVideoAdListener() {

                        @Override
                        public void onRewardedVideoAdLoaded() {

                            isRewardAdLoading = false;

                            if(onADManager_Listener!=null){onADManager_Listener.onRewardAdLoaded();}

                            // This branch is used when LoadRewardAD was called with
                            // isShowAfterLoading true: the ad is shown the moment it arrives.
                            if(isShowAdAfterLoading) {
                                isShowAdAfterLoading = false;
                                RewardAD_AdMob.show();
                            }

                            if(pgDlg!=null){pgDlg.dismiss(); pgDlg = null;}
                            Log.d("RewardAD", "onRewardedVideoAdLoaded");
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            Log.d("RewardAD", "onRewardedVideoAdOpened");
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            Log.d("RewardAD", "onRewardedVideoStarted");
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            Log.d("RewardAD", "onRewardedVideoAdClosed");
                        }

                        @Override
                        public void onRewarded(final RewardItem rewardItem) {

                            // Earning a reward restarts the interstitial page count and credits
                            // the key stored by the last Load or Show call.
                            FullAdCount = 0;
                            gv.objAppData.AddRewardedAdKey(Key_RewardAD);

                            if(onADManager_Listener!=null){onADManager_Listener.onGetRewardAd(rewardItem);}

                            Log.d("RewardAD", "onRewarded");
                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            // Doubles the interstitial threshold in memory, for example from 15 to
                            // 30. ProcData keeps and saves the doubled value unless the remote
                            // text supplies ad_full_count.
                            FullAdShowPageCount = FullAdShowPageCount * 2;
                            Log.d("RewardAD", "onRewardedVideoAdLeftApplication");
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int error) {
                            isRewardAdLoading = false;

                            // The error dialog appears only while a progress dialog is up. Without
                            // one, isShowAdAfterLoading stays set, so a later successful load
                            // shows the ad immediately.
                            if (isShowAdAfterLoading) {
                                if(pgDlg!=null) {
                                    isShowAdAfterLoading = false;
                                    pgDlg.dismiss();
                                    pgDlg = null;
                                    MyTools.ShowDialog2(ctx, R.string.InfoTitle2, R.string.LoadFail);
                                }
                            }

                            Log.d("RewardAD", "onRewardedVideoAdFailedToLoad:" + error);
                        }
                    });

                    if(isAutoLoadAD==true){
                        LoadRewardAD_Background();
                    }
                } catch (Exception e) {
                    isRewardADFunEnabled = false;
                    RewardAD_AdMob = null;

                    return;
                }
            }
        }
    }

    /**
     * Throttles background preloading by counting calls made while nothing is loaded or loading.
     * With RewardAdPreLoadTotalCount 2 and Count 1, the second qualifying call starts
     * LoadRewardAD_Background and resets the count to 0. It tests the isRemoveAD field, which is a
     * separate member from the isRemoveAD() method.
     */
    public void CheckRewardAd(int Count){
        if(isRewardADFunEnabled==true){
            if(RewardAD_AdMob!=null && isRemoveAD ==false && isRewardAdLoading ==false && RewardAD_AdMob.isLoaded() == false) {
                RewardAdPreLoadCount += Count;
                if (RewardAdPreLoadCount >= RewardAdPreLoadTotalCount) {
                    RewardAdPreLoadCount =0;
                    LoadRewardAD_Background();
                }
            }
        }
    }

    /**
     * Always requests slot 0's reward unit id. isRewardAdLoading is set just before loadAd and
     * cleared by the load or fail callbacks, or here on an exception, such as when RewardAD_AdMob
     * is null.
     */
    public void LoadRewardAD_Background(){
        if(isRewardAdLoading==true){return;}

        try {
            String ratingAdTag = getRatingAdTag();
            AdRequest.Builder builder = new AdRequest.Builder();
            if(ratingAdTag.isEmpty()==false){
                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", ratingAdTag);
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            AdRequest adRequest = gv.objAppData.isTestMode()
                    ? builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
                    : builder.build();

            isRewardAdLoading = true;
            String adId = aryAD_Reward_id[0];

            RewardAD_AdMob.loadAd(adId, adRequest);
        }
        catch(Exception e){
            isRewardAdLoading = false;
        }
    }


    /**
     * Returns silently if the ad object is missing, the feature is off, or an ad is already
     * loaded; in that last case nothing is shown, even with isShowAfterLoading. When offline it
     * shows a dialog instead. The progress dialog cannot be cancelled, and only the reward
     * callbacks dismiss it.
     */
    public void LoadRewardAD(final Context ctx,String KeyStr, boolean isShowLoading,boolean isShowAfterLoading) {
        if(RewardAD_AdMob==null)return;
        if(isRewardADFunEnabled==false || isRemoveAD ==true || RewardAD_AdMob.isLoaded() ==true){return;}

        if (MyTools.isInternetConnected(ctx) == false) {
            MyTools.ShowDialog2(ctx, R.string.InfoTitle2, R.string.NoInternetConnected);
            return;
        }

        //載入Reward廣告時顯示Loading訊息
        if(isShowLoading==true){
            pgDlg = ProgressDialog.show(ctx, "", mContext.getString(R.string.LoadingText), true);
            pgDlg.setCancelable(false);
        }

        this.Key_RewardAD = KeyStr;
        this.isShowAdAfterLoading = isShowAfterLoading;

        LoadRewardAD_Background();
    }

    //設定完Key後立即顯示
    public void ShowRewardAD(String KeyStr) {

        if(isRewardADFunEnabled==false){return;}

        // The key is stored even when no ad is loaded and nothing is shown, so it applies to the
        // next reward earned.
        this.Key_RewardAD = KeyStr;

        if (RewardAD_AdMob != null && RewardAD_AdMob.isLoaded()) {
            RewardAD_AdMob.show();
        }
    }

    //設定完Key後若資料未載入則先載入,再顯示
    public void ShowRewardAD2(Context ctx,String KeyStr) {

        if(isRewardADFunEnabled==false){return;}

        if(RewardAD_AdMob !=null) {
            this.Key_RewardAD = KeyStr;

            if (RewardAD_AdMob.isLoaded()) {
                RewardAD_AdMob.show();
            } else {
                // Loads with a progress dialog and shows the ad when it arrives, so one call is
                // enough from the caller's side.
                LoadRewardAD(ctx,KeyStr, true,true);
            }
        }
    }




    //============================= Other Func ===============

    public String getRatingAdTag(){

        if(Ad_Rating.isEmpty()==false) {
            String[] ary = Ad_Rating.split(";");
            if (ary.length >= 3) {
                if(Float.parseFloat(MyTools.GetAppVerStr(mContext)) >= Float.parseFloat(ary[1])){
                    return ary[0];
                }
                else{
                    return ary[2];
                }
            }
        }

        return "";
    }


    //========================= Quiz PopAd =======================

    public boolean isShowQuizFullAd(){
        return !isRemoveAD() && isShowFullAD(AD_Full_Place.Quiz);
    }

    public int AddQuizFullCount(int Count) {
        this.QuizFullAdCount += Count;
        return  this.QuizFullAdCount;
    }

    /**
     * Unlike CountFullAd, this calls LoadFullAD at once and returns its result, so true means an
     * already-loaded interstitial was shown. It uses the same InterstitialAd as card pages. With
     * QuizFullAdShowCount 6 and Count 1, every call from the sixth on tries until ShowFullAD
     * resets the counter.
     */
    public boolean CountQuizFullAd(final Context ctx, int Count) {

        if(isShowQuizFullAd()==false)return false;
        if (gv.objPromoMgr.isShowQuizFullAD() == false){return false;}

        AddQuizFullCount(Count);

        if (this.QuizFullAdCount >= this.QuizFullAdShowCount) {
            if (MyTools.isInternetConnected(ctx)) {
                return LoadFullAD();
            }
        }
        return false;
    }

    /**
     * Forwards the activity lifecycle to the reward ad, which takes mContext, and to the banner.
     * The interstitial gets no lifecycle calls here.
     */
    public void onResume(){
        if(this.RewardAD_AdMob!=null) {
            this.RewardAD_AdMob.resume(mContext);
        }

        if(this.AdView_AdMob!=null){
            this.AdView_AdMob.resume();
        }
    }

    public void onPause(){
        if(this.RewardAD_AdMob!=null) {
            this.RewardAD_AdMob.pause(mContext);
        }

        if(this.AdView_AdMob!=null){
            this.AdView_AdMob.pause();
        }
    }

    /**
     * Destroys the reward ad and banner but keeps both references.
     */
    public void onDestroy(){
        if(this.RewardAD_AdMob!=null) {
            this.RewardAD_AdMob.destroy(mContext);
        }

        if(this.AdView_AdMob!=null){
            this.AdView_AdMob.destroy();
        }

    }
}
