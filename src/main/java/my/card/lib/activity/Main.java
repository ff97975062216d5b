/*
 * Runs the launcher screen: a seek bar picks a starting card, buttons open the card viewer, quiz
 * and collection, and a menu and a rating button sit beside them. onCreate disables the main
 * buttons, Init finds the views and loads the card count, InitAnim and ProcEvent then use those
 * views, and onStart re-enables the buttons one second later. The chosen page is saved on pause to
 * SharedPreferences named by gv.CateID and restored on resume, and the language id kept at pause
 * is compared on resume to decide on a reload. Subclasses supply the target screens through the
 * StartActivity_ hooks, which do nothing here.
 */
package my.card.lib.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import my.card.lib.R;
import my.card.lib.common.LangLib;
import my.card.lib.common.MyAppCompatActivity;
import my.card.lib.common.MyTools;
import my.card.lib.common.SoundManager;
import my.card.lib.common.UserNotify;
import my.card.lib.common.VM_Card2;
import my.card.lib.dialog.MainMenu;

public class Main extends MyAppCompatActivity
{
	public View.OnClickListener MHouseBtnClick;
	public View.OnLongClickListener MHouseBtnLongClick;
	public View.OnClickListener MenuBtnClick;
	public View.OnClickListener NormalModeBtnClick;
	public View.OnClickListener VMModeBtnClick;
	public Animation aSlideInLeft;
	public Animation aSlideInRight;
	public Animation aSlideInUp;
	public Animation aSlideOutLeft;
	public Animation aSlideOutRight;
	public Animation aSlideOutUp;
	public UserNotify objUserNotify;
	
	//view
	public ImageView ivLogo=null;
	public ConstraintLayout clLogo=null;
	public Button btnMain=null;	
	public TextView tvPageInfo=null;
	public SeekBar sbPages=null;
	public boolean RunLangSelectFlag = false;
    public ImageButton ibtnMenu = null;
    public ImageButton ibtnMHouse = null;
    public ImageButton ibtnList = null;
    public Button btnQuiz = null;

	public boolean isShowModeDialog = true;
	
	public enum VM_Mode_SelectMode
	{
		NormalModeTop,
		PuzzleModeTop;
	}
	public VM_Mode_SelectMode mVM_Mode_SelectMode = VM_Mode_SelectMode.NormalModeTop;
	public boolean isSaveLangCode = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// RunStartAnim and InitAnim only act while this flag is true.
		isMainActivity = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main3);

		isUIEnabled = false;
		// Init must find the views before InitAnim and ProcEvent use them, or those calls hit null
		// views.
		Init();
		InitAnim();
		ProcEvent();
		RunStartAnim();
		
		if (gv.vm_card != null)
		{
			if (gv.vm_card.GetVMCardFinishCount() > 0)
			{
		        gv.objAppData.setFirstInVMHint(true);
			}
		}
	}
		
	void RunStartAnim()
	{
		if (isMainActivity)
		{
			// These handlers post to the UI thread's looper, so the start sound plays 700 ms
			// later, and the slide-ins, posted with no delay, start only after the current
			// onCreate call has returned.
			new Handler().postDelayed(new Runnable(){                	
	        	@Override
	        	public void run() 
				{
	        		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_APP_START);
				}
			}, 700);
			
			new Handler().postDelayed(new Runnable(){                	
	        	@Override
	        	public void run() 
				{
	        		aSlideInLeft.start();
					aSlideInRight.start();
					aSlideInUp.start();
				}
			}, 0);
		}	
	}
	
	public void Init()
	{
		objUserNotify = new UserNotify(this);


		// Each Init replaces gv.vm_card with a fresh VM_Card2 and then loads its saved state.
		gv.vm_card = new VM_Card2(getApplicationContext());
		gv.vm_card.RestoreData();
		
		sbPages = findViewById(R.id.sbPages);   	 
		ivLogo = findViewById(R.id.ivLogo);
		btnMain = findViewById(R.id.btnMain);
        ibtnList=findViewById(R.id.ibtnList);
		tvPageInfo = findViewById(R.id.tvPageInfo);
        clLogo=findViewById(R.id.clLogo);
        ibtnMenu = findViewById(R.id.ibtnMenu);
        ibtnMHouse = findViewById(R.id.ibtnMHouse);
		
		gv.myAppBar = findViewById(R.id.myAppBar);
		btnQuiz = findViewById(R.id.btnQuiz);
		MyTools.addClickEffectToView(btnMain);
		MyTools.addClickEffectToView(btnQuiz);
		MyTools.addClickEffectToImageView(ibtnList);
		MyTools.addClickEffectToImageView(ibtnMenu);
		MyTools.addClickEffectToImageView(ibtnMHouse);
		
			//Set AppBar from web
		gv.myAppBar.setVisibility(View.GONE);
		gv.myAppBar.MyAppBarPage = getString(R.string.MyAppBarPage);
		gv.myAppBar.CheckNewVersion = true;
		gv.myAppBar.Start();

	// Get App Version.
		String VerName = MyTools.GetAppVerStr(this);
		TextView tvAppVersion = findViewById(R.id.tvAppVersion);
		tvAppVersion.setText("Ver "+VerName);

		// The seek bar counts cards from 0, so 20 cards give a max of 19 and a label built from
		// "1" and "20" at the start.
		int gCount = gv.objAppData.getTotalCardsCount(null);
		sbPages.setMax(gCount - 1);   	 
		Log.d("Init","CateID:"+gv.CateID+" Max:"+gCount);
	
    	String PageInfo = getString(R.string.PageInfo);
    	// The format string is filled with the 1-based current page and the page count, both
    	// passed as strings.
    	PageInfo = String.format(PageInfo, ""+(sbPages.getProgress()+1), ""+(sbPages.getMax()+1));
    	tvPageInfo.setText(PageInfo);		

		// The two main buttons stay disabled until onStart's delayed call turns them on about a
		// second later.
		SetUIEnabled(false);
	}

	@Override
	public void SetUIEnabled(boolean isEnable)  //overwrite
	{
		btnMain.setEnabled(isEnable);
		btnQuiz.setEnabled(isEnable);
	}
	
	public void InitAnim()
	{
		if (isMainActivity)
		{
			aSlideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
			aSlideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
			aSlideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
			aSlideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
			aSlideInUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
			aSlideOutUp = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);
			// setFillAfter keeps each view at its animation's end position instead of letting it
			// snap back.
			aSlideInLeft.setFillAfter(true);
			aSlideInRight.setFillAfter(true);
			aSlideOutLeft.setFillAfter(true);
			aSlideOutRight.setFillAfter(true);
			aSlideInUp.setFillAfter(true);
			aSlideOutUp.setFillAfter(true);
							
			ibtnMenu.setAnimation(aSlideInLeft);
            // The rating button only gets the slide-in when it is already visible.
            if (ibtnMHouse.getVisibility() == View.VISIBLE)
            {
                ibtnMHouse.setAnimation(aSlideInLeft);
            }
			btnMain.setAnimation(aSlideInLeft);
			btnQuiz.setAnimation(aSlideInLeft);
            ibtnList.setAnimation(aSlideInLeft);
            ibtnMenu.setAnimation(aSlideInLeft);
            clLogo.setAnimation(aSlideInUp);
        }
	}
	
	public void GoInto()
	{
		Intent toCard = new Intent();
		Bundle Params = new Bundle();
		// PageNo carries the seek bar's 0-based position to the card screen.
		Params.putInt("PageNo", sbPages.getProgress());		
		toCard.putExtras(Params);
		StartActivity_Card(toCard);
		overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
	}
    
	public void Quiz()
	{
		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
		
		Intent toQuiz = new Intent();
		StartActivity_Quiz(toQuiz);
		overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
	}

	/**
	 * These hooks are empty, so without a subclass override the buttons play their sound but open
	 * nothing.
	 */
	public void StartActivity_Card(Intent toCard){}
	public void StartActivity_Collection(Intent toColl) {}
	public void StartActivity_Quiz(Intent toQuiz) {}
	
	public void ProcEvent() 
	{
		View.OnClickListener goIntoClick = new View.OnClickListener() 
		{    		
			@Override
			public void onClick(View v) 
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);

				// ProcGoInto either shows the mode dialog first or enters the card screen straight
				// away.
				ProcGoInto();
			}
		};
			
		View.OnClickListener collectionClick = new View.OnClickListener() 
		{    		
			@Override
			public void onClick(View v) 
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				// The collection always opens in Normal card mode, replacing any VisualMemory
				// choice made earlier in the mode dialog.
				gv.vm_card.card_mode = VM_Card2.CardMode.Normal;
				Intent toColl = new Intent();
				toColl.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				StartActivity_Collection(toColl);
			}    		
		};
		
		MenuBtnClick = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				final MainMenu mm = new MainMenu(getContext());
				
				// About and Settings are always hidden. ProVersion is hidden when the app is
				// already pro or has no pro edition, Update is hidden unless gv.UpdateFlag is set,
				// and MoreApps follows the promo manager.
				mm.MenuItemsVisibleSet.remove(MainMenu.MenuItems.About);
				if (isProVersion() || !HasProVersion)
					mm.MenuItemsVisibleSet.remove(MainMenu.MenuItems.ProVersion);
				if (!gv.UpdateFlag)
					mm.MenuItemsVisibleSet.remove(MainMenu.MenuItems.Update);
				if (!gv.objPromoMgr.isShowMoreAppsButton())
					mm.MenuItemsVisibleSet.remove(MainMenu.MenuItems.MoreApps);
				mm.MenuItemsVisibleSet.remove(MainMenu.MenuItems.Settings);
				
				mm.ShowMainMenuDialog(); 

				mm.setOnDialogEventListener(new MainMenu.OnDialogEventListener()
				{
					@Override
					public void onClosed()
					{
						// A language change made in the menu restarts this screen so that its
						// strings load again.
						if (mm.isLangChanged)
						{
							reload();
						}
					}					
				});

			}
		};
		
		MHouseBtnClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DoMHouseClick();
			}
		};
		
		MHouseBtnLongClick = new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v) 
			{
				DoMHouseLongClick();
				// Returning false reports the long press as not consumed.
				return false;
			}			
		};
			    
	    SeekBar.OnSeekBarChangeListener seekBarListener = new  SeekBar.OnSeekBarChangeListener()
	    {
			public void onStartTrackingTouch(SeekBar arg0) {  }
			public void onStopTrackingTouch(SeekBar arg0) {   }        				
			public void onProgressChanged(SeekBar arg0, int arg1,boolean arg2) 
			{
		    	String PageInfo = getString(R.string.PageInfo);
		    	// The label reads sbPages directly rather than the callback arguments, so both
		    	// user drags and RestoreData's setProgress refresh it.
		    	PageInfo = String.format(PageInfo, ""+(sbPages.getProgress()+1), ""+(sbPages.getMax()+1));
		    	tvPageInfo.setText(PageInfo);
	        }
	    };
	    
		AdapterView.OnItemSelectedListener spinnerLangItemSelected = new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> ParentView, View arg1, int arg2,long arg3) 
			{
				// the first selection comes from setup, only later ones reload
				if (RunLangSelectFlag)
				{
					gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN) ;
					reload();
				}else{
					RunLangSelectFlag = true;
				}
	        }
			
			public void onNothingSelected(AdapterView<?> arg0) { }        	 
        };			
        
	    btnQuiz.setOnClickListener(new View.OnClickListener() 
	    {
			public void onClick(View v) 
			{
				Quiz();
			}
		});	    
		btnMain.setOnClickListener(goIntoClick);
        sbPages.setOnSeekBarChangeListener(seekBarListener);
        ibtnMenu.setOnClickListener(MenuBtnClick);
        ibtnMHouse.setOnClickListener(MHouseBtnClick);
        ibtnMHouse.setOnLongClickListener(MHouseBtnLongClick);
		ibtnList.setOnClickListener(collectionClick);
	}
	
	public void DoMHouseClick()
	{
        gv.objPromoMgr.ShowRateDialog(this);
	}
	
	public void DoMHouseLongClick()
	{
		SharedPreferences SP = getSharedPreferences(gv.CateID,MODE_PRIVATE);
		// commit writes synchronously, to the same per-category preference file that holds the
		// saved page.
		SP.edit().putString("HasGotoRate","YES").commit();
	}
	
	String KeepLangCode = "";
	boolean isLock = true;
	String PREF_LATEST_ACCESS_DATETIME = "LatestAccessDateTime";
	
    @Override
    public void onResume()
    {
    	Log.d("onResume", KeepLangCode+"/"+LangLib.GetLanguageId(this));
    	// KeepLangCode stays empty until the first onPause, so the first resume never reloads.
    	// After that, a language changed elsewhere restarts the screen, and the rest of this
    	// method still runs after reload.
    	if (!KeepLangCode.isEmpty())
    	{
    		if (!KeepLangCode.equals(LangLib.GetLanguageId(this)))
        	{
            	reload();
        	}    		
    	}
    	
    	objUserNotify.DoNotify();
    	
		btnMain.setAnimation(aSlideInLeft);
		btnQuiz.setAnimation(aSlideInLeft);
		ibtnList.setAnimation(aSlideInLeft);
		clLogo.setAnimation(aSlideInUp);

    	super.onResume();
    	
    	// RestoreData runs after Init has set the max, so the clamp uses the current card count.
    	RestoreData();
		
		if (gv.myAppBar != null)
		{
			// If the bar loaded before it is only refreshed; otherwise its start is tried again.
			if (gv.myAppBar.LoadSuccessed)
			{
				gv.myAppBar.Refresh();
			}else{
				gv.myAppBar.Start();
			}
		}
		
    }

    @Override
    public void onPause()
    {
        super.onPause();
    	// The page is saved before the language id is captured, and onResume reads both back.
    	SaveData();
    	KeepLangCode = LangLib.GetLanguageId(this);
    }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    }
    
    @Override
      public void onDestroy()
      {
          super.onDestroy();
      }
    
    public void RestoreData()
    {
    	SharedPreferences SP = getSharedPreferences(gv.CateID,MODE_PRIVATE);
    	int icurProgress = SP.getInt("CurrentCardIndex",0);
    	// A saved index past the current deck is clamped, so a saved 30 with a max of 19 restores
    	// 19.
    	if (icurProgress > sbPages.getMax())
    	{
    		sbPages.setProgress(sbPages.getMax());
    	}else{
    		sbPages.setProgress(icurProgress);
    	}
    	// Both counters default to 0 when nothing has been saved.
    	gv.PuzzleFinishCount = SP.getInt("PuzzleFinishCount",0);
    	gv.ClickSpeechCount = SP.getInt("ClickSpeechCount", 0);
    }
       
    public void SaveData()
    {
    	int icurProgress = sbPages.getProgress();
    	SharedPreferences SP = getSharedPreferences(gv.CateID,MODE_PRIVATE);
    	// Each key is committed on its own and synchronously: first the page, then the current app
    	// version code.
    	SP.edit().putInt("CurrentCardIndex",icurProgress).commit();
    	
    	SP.edit().putInt("CurAppVerCode",MyTools.GetAppVerCode(this)).commit();
    	
    }    

    @Override
    public void reload()
    {
		// Finishing and then starting the same intent recreates the screen with its original
		// extras.
		finish();//destroy old activity.
        startActivity(getIntent());
    }
	
	public void ShowModeDialog()
	{
		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_DIALOG_ENTER);

		final Dialog mDialog = new Dialog(this,R.style.NoTitleDialog);
		// NormalModeTop uses mode_dialog2 and the other value uses mode_dialog. Both layouts must
		// contain llDialog, llNormalMode and llInteractiveMode, because the listeners below are
		// attached without null checks.
		if (mVM_Mode_SelectMode == VM_Mode_SelectMode.NormalModeTop)
		{
			mDialog.setContentView(R.layout.mode_dialog2);
		}else{
			mDialog.setContentView(R.layout.mode_dialog);
		}
		// Clearing this flag leaves the screen behind the dialog undimmed.
		mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // background not be dimmed  
		
		LinearLayout llDialog = mDialog.findViewById(R.id.llDialog);
		LinearLayout llNormalMode = mDialog.findViewById(R.id.llNormalMode);
		LinearLayout llInteractiveMode = mDialog.findViewById(R.id.llInteractiveMode);
		
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
			
			@Override
			public void onCancel(DialogInterface dialog) 
			{			
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_DIALOG_ENTER); 
			}
		});
		
		// A tap on the outer layout cancels the dialog, and the cancel listener then plays the
		// enter sound.
		llDialog.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				mDialog.cancel(); 
			}			
		});
		
		llNormalMode.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				// The chosen mode is written to the shared card state before GoInto, so the card
				// screen opens in that mode; the interactive choice below maps to VisualMemory.
				gv.vm_card.card_mode = VM_Card2.CardMode.Normal;
				mDialog.dismiss();
				GoInto();
			}
		});
		
		llInteractiveMode.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
				gv.vm_card.card_mode = VM_Card2.CardMode.VisualMemory;
				mDialog.dismiss();
				GoInto();
			}
		});
		
		mDialog.show();
	}
	
	public void ProcGoInto()
	{
		// When isShowModeDialog is false, the user enters in whatever mode gv.vm_card already
		// holds.
		if (isShowModeDialog)
		{
			ShowModeDialog();
		}else{
			GoInto();
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// This runs on every start, including returns from other screens, although only Init
		// disables the buttons, so in practice it mainly ends the disabled period after creation.
		new Handler().postDelayed(new Runnable(){                	
        	@Override
        	public void run() 
			{
        		SetUIEnabled(true);
			}
		}, 1000);
	}
		
}
