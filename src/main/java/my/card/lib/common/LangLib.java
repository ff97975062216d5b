package my.card.lib.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Locale;

/**
 * The languages of the card data, in the order of its name columns. The chosen one is saved and
 * applied to the resources, so strings and card names follow it.
 */
public class LangLib
{
	public static final String[] LangIds = {"en", "zh"};
	public static final String[] LangNames = {"English", "中文"};
	static final String PREF_LANG = "LangId";

	/** The saved language; before any is saved, the device's when the cards have it, else the first. */
	public static String GetLanguageId(Context ctx)
	{
		String def = Locale.getDefault().getLanguage();
		if (!Arrays.asList(LangIds).contains(def)) def = LangIds[0];
		return ctx.getSharedPreferences(PREF_LANG, Context.MODE_PRIVATE).getString(PREF_LANG, def);
	}

	public static int GetLanguageIndex(Context ctx)
	{
		return Arrays.asList(LangIds).indexOf(GetLanguageId(ctx));
	}

	public static void SaveLanguageId(Context ctx, String LangId)
	{
		ctx.getSharedPreferences(PREF_LANG, Context.MODE_PRIVATE).edit().putString(PREF_LANG, LangId).commit();
	}

	/** Sets the saved language on the context's resources and the application's. */
	public static void ApplyLanguage(Context ctx)
	{
		Locale locale = new Locale(GetLanguageId(ctx));
		for (Resources res : new Resources[] {ctx.getResources(), ctx.getApplicationContext().getResources()})
		{
			Configuration conf = res.getConfiguration();
			conf.setLocale(locale);
			res.updateConfiguration(conf, res.getDisplayMetrics());
		}
	}
}
