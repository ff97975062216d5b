/*
 * Holds the card mode and the set of finished card indexes. RestoreData reads the set from the
 * gv.CateID preferences, and each SetCardFinished writes it back; the count stays 0 until
 * RestoreData runs or a card is finished.
 */
package my.card.lib.common;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import my.card.lib.app.GlobalVariable;

/**
 * The card mode, and in VisualMemory mode the cards whose puzzle was solved, saved per CateID.
 */
public class VM_Card2
{
	public enum CardMode
	{
		Normal,
		VisualMemory
	}
	public CardMode card_mode = CardMode.Normal;
	static final String PREF_VM_FINISHED = "VMCardFinished";
	Context ctx;
	GlobalVariable gv;
	Set<String> FinishedCards = new HashSet<String>();

	public VM_Card2(Context ctx)
	{
		this.ctx = ctx;
		gv = (GlobalVariable) ctx.getApplicationContext();
	}

	public void RestoreData()
	{
		// Takes a copy, so later adds do not change the set the preferences returned.
		FinishedCards = new HashSet<String>(ctx.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE)
				.getStringSet(PREF_VM_FINISHED, new HashSet<String>()));
	}

	public void SetCardFinished(int CardIdx)
	{
		// Indexes are kept as strings; a card finished twice is counted once.
		FinishedCards.add("" + CardIdx);
		ctx.getSharedPreferences(gv.CateID, Context.MODE_PRIVATE).edit().putStringSet(PREF_VM_FINISHED, FinishedCards).commit();
	}

	public int GetVMCardFinishCount()
	{
		return FinishedCards.size();
	}
}
