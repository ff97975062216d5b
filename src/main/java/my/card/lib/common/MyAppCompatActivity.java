/*
 * Base screen that takes the running GlobalVariable and applies the saved language before the
 * activity builds its views; on the main screen, back asks whether to quit instead of closing.
 */
package my.card.lib.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import my.card.lib.R;
import my.card.lib.app.GlobalVariable;

/** Base of the screens: the running app's GlobalVariable, the saved language, back on the main screen. */
public class MyAppCompatActivity extends AppCompatActivity
{
	public GlobalVariable gv;
	public boolean isMainActivity = false;
	public boolean isUIEnabled = true;
	public boolean HasProVersion = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		gv = (GlobalVariable) getApplication();
		// Done before super.onCreate so resources read while the activity is created already use
		// the saved language; reload reruns this through recreate.
		LangLib.ApplyLanguage(this);
		super.onCreate(savedInstanceState);
	}

	public void SetUIEnabled(boolean isEnable)
	{
		isUIEnabled = isEnable;
	}

	public Context getContext()
	{
		return this;
	}

	public boolean isProVersion()
	{
		// True only when this build's package name equals the ProVerPackageName string.
		return getPackageName().equals(getString(R.string.ProVerPackageName));
	}

	public void reload()
	{
		recreate();
	}

	@Override
	public void onBackPressed()
	{
		if (isMainActivity)
		{
			gv.objPromoMgr.showQuitDialog(this);
		}else{
			super.onBackPressed();
		}
	}
}
