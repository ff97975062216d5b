/*
 * Keeps the rated flag in the preferences file named by gv.CateID. The rate dialog sets that flag
 * before it opens the store page, and the quit dialog is what the main screen's back button opens.
 */
package my.card.lib.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import my.card.lib.R;
import my.card.lib.app.GlobalVariable;

/** Rating and quitting; the lite layer's Promo_Manager adds its promotion rules. */
public class Promo_Manager
{
	public Context ctx;
	public GlobalVariable gv;
	public boolean isSupportDrawPen = true;

	public Promo_Manager(Context ctx)
	{
		this.ctx = ctx;
		gv = (GlobalVariable) ctx.getApplicationContext();
	}

	public boolean getHasRateUs()
	{
		// Only the stored text "YES" counts as rated; a missing key reads as "" and gives false.
		return ctx.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE).getString("HasGotoRate", "").equals("YES");
	}

	public void SaveHasRateUs()
	{
		ctx.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE).edit().putString("HasGotoRate", "YES").commit();
	}

	public void ShowRateDialog(final Activity activity)
	{
		gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_PRESS_BTN);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.rate_title);
		builder.setMessage(R.string.Rate_Promote_Msg);
		builder.setPositiveButton(R.string.RateIt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The flag is saved before the store is opened, so it stays set whatever the store
				// call then does.
				SaveHasRateUs();
				MyTools.GotoPlayMarket(activity);
			}
		});
		builder.setNegativeButton(R.string.rate_no_later, null);
		builder.show();
	}

	public void showQuitDialog(final Activity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.Exit_Msg);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finishAffinity closes this activity and the ones below it in the task that share
				// its affinity.
				MyTools.QuitApp(activity);
			}
		});
		builder.setNegativeButton("No", null);
		builder.show();
	}

	public boolean isShowMoreAppsButton()
	{
		// Always true at this level.
		return true;
	}
}
