package my.card.lib.common;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Random;

public class MyTools
{
	static Random mRandom = new Random();

	/**
	 * Text between the first From that starts a key (at the start, or after a character that
	 * cannot be part of a key) and the next To; "" when either is absent. So "ad_full_count="
	 * is not found inside "ad_quiz_full_count=".
	 */
	public static String CutString2(String Src, String From, String To)
	{
		if (Src == null) return "";
		int i = Src.indexOf(From);
		while (i > 0 && (Character.isLetterOrDigit(Src.charAt(i - 1)) || Src.charAt(i - 1) == '_'))
		{
			i = Src.indexOf(From, i + 1);
		}
		if (i < 0) return "";
		int j = Src.indexOf(To, i + From.length());
		if (j < 0) return "";
		return Src.substring(i + From.length(), j).trim();
	}

	public static int TryParseInt(String s, int Default)
	{
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return Default; }
	}

	public static float TryParseFloat(String s, float Default)
	{
		try { return Float.parseFloat(s.trim()); } catch (Exception e) { return Default; }
	}

	/** "Y", "true" and "1" are true; "N", "false" and "0" are false; anything else is Default. */
	public static boolean TryParseBool(String s, boolean Default)
	{
		String v = (s == null) ? "" : s.trim();
		if (v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("true") || v.equals("1")) return true;
		if (v.equalsIgnoreCase("N") || v.equalsIgnoreCase("false") || v.equals("0")) return false;
		return Default;
	}

	/** A whole number from Min to Max, both included. */
	public static int GetRandom(int Min, int Max)
	{
		return Min + mRandom.nextInt(Max - Min + 1);
	}

	public static String GetAppVerStr(Context ctx)
	{
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int GetAppVerCode(Context ctx)
	{
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** PkgName "" means this app. */
	public static Date GetAppFirstInstallTime(Context ctx, String PkgName)
	{
		try {
			String pkg = PkgName.isEmpty() ? ctx.getPackageName() : PkgName;
			return new Date(ctx.getPackageManager().getPackageInfo(pkg, 0).firstInstallTime);
		} catch (PackageManager.NameNotFoundException e) {
			return new Date();
		}
	}

	/** Whole days from Date2 to Date1. */
	public static long GetDaysBetweenTwoDate(Date Date1, Date Date2)
	{
		return (Date1.getTime() - Date2.getTime()) / (24L * 60 * 60 * 1000);
	}

	public static long GetAppInstallDays(Context ctx)
	{
		return GetDaysBetweenTwoDate(new Date(), GetAppFirstInstallTime(ctx, ""));
	}

	public static boolean CheckAppExist(Context ctx, String PkgName)
	{
		if (PkgName == null || PkgName.isEmpty()) return false;
		try {
			ctx.getPackageManager().getPackageInfo(PkgName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isInternetConnected(Context ctx)
	{
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/** The body of a GET, or null when the server cannot be reached or does not answer 200. */
	public static String GetUrlData(String Url)
	{
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(Url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	public static void GotoPlayMarket(Context ctx)
	{
		GotoPlayMarket(ctx, ctx.getPackageName());
	}

	/** The store page of PkgName; the web page where no store app takes it. */
	public static void GotoPlayMarket(Context ctx, String PkgName)
	{
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PkgName));
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ctx.startActivity(it);
		} catch (ActivityNotFoundException e) {
			it.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PkgName));
			ctx.startActivity(it);
		}
	}

	public static void QuitApp(Activity activity)
	{
		activity.finishAffinity();
	}

	public static void ShowDialog2(Context ctx, int TitleResId, int MsgResId)
	{
		new AlertDialog.Builder(ctx).setTitle(TitleResId).setMessage(MsgResId)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** "small", "normal", "large" or "xlarge". */
	public static String GetScreenSize(Activity activity)
	{
		switch (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
		{
			case Configuration.SCREENLAYOUT_SIZE_XLARGE: return "xlarge";
			case Configuration.SCREENLAYOUT_SIZE_LARGE: return "large";
			case Configuration.SCREENLAYOUT_SIZE_SMALL: return "small";
			default: return "normal";
		}
	}

	/** Dims the view while it is pressed; the click itself goes on as before. */
	public static void addClickEffectToView(View v)
	{
		v.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent e)
			{
				if (e.getAction() == MotionEvent.ACTION_DOWN) view.setAlpha(0.6f);
				if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) view.setAlpha(1f);
				return false;
			}
		});
	}

	public static void addClickEffectToImageView(ImageView iv)
	{
		addClickEffectToView(iv);
	}
}
