package my.card.lib.app;

import android.app.Application;

import my.card.lib.common.Promo_Manager;
import my.card.lib.common.SoundManager;
import my.card.lib.common.VM_Card2;
import my.card.lib.myappbar.MyAppBar;

/** The running app's shared state. */
public class GlobalVariable extends Application
{
	/** Names this app's preferences, its card assets folder and its ad settings file. */
	public String CateID = "";
	public int Cards_Data_Array_ResId = 0;
	public AppData objAppData;
	public Promo_Manager objPromoMgr;
	public VM_Card2 vm_card;
	public SoundManager mSoundManager;
	public MyAppBar myAppBar;
	public boolean UpdateFlag = false;
	public int PuzzleFinishCount = 0;
	public int ClickSpeechCount = 0;
	public int AdditionCardsCount = 0;

	@Override
	public void onCreate()
	{
		super.onCreate();
		CateID = getPackageName();
		objAppData = new AppData(this);
		mSoundManager = new SoundManager(this);
		vm_card = new VM_Card2(this);
		objPromoMgr = new Promo_Manager(this);
	}
}
