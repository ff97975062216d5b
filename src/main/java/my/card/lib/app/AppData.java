package my.card.lib.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import my.card.lib.common.LangLib;

/**
 * The card data of gv.Cards_Data_Array_ResId, one item a card: "image|name in each language of
 * LangLib|function code". A null CardsData below means that array.
 */
public class AppData
{
	GlobalVariable gv;
	/** The assets folder that the screens take their card images from. */
	public String CardImagePath = "cards_a";
	public boolean needGetAllCardsToUnLockPen = true;
	public boolean FirstInVMHint = false;

	public AppData(Context ctx)
	{
		gv = (GlobalVariable) ctx.getApplicationContext();
	}

	String[] GetCardsData(String[] CardsData)
	{
		return (CardsData != null) ? CardsData : gv.getResources().getStringArray(gv.Cards_Data_Array_ResId);
	}

	String[] GetCardFields(String[] CardsData, int p)
	{
		return GetCardsData(CardsData)[p].split("\\|");
	}

	public int getTotalCardsCount(String[] CardsData)
	{
		return getTotalCardsCount(CardsData, false);
	}

	public int getTotalCardsCount(String[] CardsData, boolean isWithAdditionCards)
	{
		return GetCardsData(CardsData).length + (isWithAdditionCards ? gv.AdditionCardsCount : 0);
	}

	/** The shown name in the current language, or with isShowName false the image file name. */
	public String getCardName(String[] CardsData, int p, boolean isShowName)
	{
		String[] f = GetCardFields(CardsData, p);
		return isShowName ? f[1 + LangLib.GetLanguageIndex(gv)] : f[0];
	}

	public String getCardFunCode(String[] CardsData, int p)
	{
		String[] f = GetCardFields(CardsData, p);
		return f[f.length - 1];
	}

	/** assets/CateID/Folder/Name.png, or null when it is missing. */
	public Bitmap getCardBitmap(String CateID, String Folder, String Name)
	{
		try {
			InputStream in = gv.getAssets().open(CateID + "/" + Folder + "/" + Name + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}

	public void setFirstInVMHint(boolean isShow)
	{
		FirstInVMHint = isShow;
	}

	public int getFinishCount()
	{
		return gv.vm_card.GetVMCardFinishCount();
	}

	SharedPreferences GetPrefs()
	{
		return gv.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE);
	}

	public int GetQuizCount()
	{
		return GetPrefs().getInt("QuizCount", 0);
	}

	public void AddQuizCount()
	{
		GetPrefs().edit().putInt("QuizCount", GetQuizCount() + 1).commit();
	}

	public void AddRewardedAdKey(String Key)
	{
		GetPrefs().edit().putBoolean("RewardedAdKey_" + Key, true).commit();
	}

	public boolean IsRewardedAdKeyExist(String Key)
	{
		return GetPrefs().getBoolean("RewardedAdKey_" + Key, false);
	}

	/** True only in a debuggable build. */
	public boolean isTestMode()
	{
		return (gv.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
