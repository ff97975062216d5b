package my.card.lib.common;

import android.app.Activity;

import my.card.lib.lite.app.GlobalVariable;

/** Asks the promotion manager, on each call, whether to remind the user to rate the app. */
public class UserNotify
{
	Activity mActivity;

	public UserNotify(Activity activity)
	{
		mActivity = activity;
	}

	public void DoNotify()
	{
		((GlobalVariable) mActivity.getApplicationContext()).objPromoMgr.ShowRatePromoteDialog(mActivity);
	}
}
