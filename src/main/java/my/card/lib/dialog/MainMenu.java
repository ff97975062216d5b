/*
 * Builds one list dialog from the visible menu items, in enum order, followed by the language
 * names. A language pick saves it and sets isLangChanged, and the listener hears onClosed when the
 * dialog is dismissed.
 */
package my.card.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.EnumSet;

import my.card.lib.R;
import my.card.lib.app.GlobalVariable;
import my.card.lib.common.LangLib;
import my.card.lib.common.MyTools;

/** The main menu: its visible items, then the languages of the cards (the current one ticked). */
public class MainMenu
{
	public enum MenuItems
	{
		About,
		ProVersion,
		Update,
		MoreApps,
		Settings
	}
	public EnumSet<MenuItems> MenuItemsVisibleSet = EnumSet.allOf(MenuItems.class);
	public boolean isLangChanged = false;
	Context ctx;
	GlobalVariable gv;
	OnDialogEventListener mListener;

	public interface OnDialogEventListener
	{
		void onClosed();
	}

	public MainMenu(Context ctx)
	{
		this.ctx = ctx;
		gv = (GlobalVariable) ctx.getApplicationContext();
	}

	public void setOnDialogEventListener(OnDialogEventListener listener)
	{
		mListener = listener;
	}

	public void ShowMainMenuDialog()
	{
		// EnumSet iterates in declaration order, so the list follows the enum and not the order in
		// which items were added.
		final ArrayList<MenuItems> items = new ArrayList<MenuItems>(MenuItemsVisibleSet);
		// Labels are indexed by ordinal, so menu_items must hold one label per enum value, in the
		// same order.
		final String[] labels = ctx.getResources().getStringArray(R.array.menu_items);
		final int curLang = LangLib.GetLanguageIndex(ctx);
		ArrayList<String> texts = new ArrayList<String>();
		for (MenuItems item : items) texts.add(labels[item.ordinal()]);
		for (int i = 0; i < LangLib.LangNames.length; i++) texts.add((i == curLang ? "✓ " : "") + LangLib.LangNames[i]);

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.menu_title);
		builder.setItems(texts.toArray(new String[0]), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Positions past the menu items are languages. With About, MoreApps and Settings
				// visible, which 4 gives language 1, "zh".
				if (which >= items.size())
				{
					int lang = which - items.size();
					// Picking the ticked language saves nothing and leaves isLangChanged as it
					// was.
					if (lang != curLang)
					{
						LangLib.SaveLanguageId(ctx, LangLib.LangIds[lang]);
						isLangChanged = true;
					}
					return;
				}
				switch (items.get(which))
				{
					case ProVersion:
						MyTools.GotoPlayMarket(ctx, ctx.getString(R.string.ProVerPackageName));
						break;
					case Update:
						MyTools.GotoPlayMarket(ctx);
						break;
					case MoreApps:
						GridView gvMoreApps = new GridView(ctx);
						gvMoreApps.setNumColumns(3);
						// Needs ctx to be an Activity and gv.myAppBar to be set.
						gvMoreApps.setAdapter(gv.myAppBar.GetMyPromoteAppsGridViewAdapter((Activity) ctx, true));
						gvMoreApps.setOnItemClickListener(gv.myAppBar.AppItemClickListener);
						new AlertDialog.Builder(ctx).setTitle(labels[MenuItems.MoreApps.ordinal()]).setView(gvMoreApps).show();
						break;
					// About and Settings do nothing here.
					default:
						break;
				}
			}
		});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// A list dialog is dismissed after any pick, so this also runs after a language
				// choice, when the caller can read isLangChanged.
				if (mListener != null) mListener.onClosed();
			}
		});
		builder.show();
	}
}
