package my.card.lib.lite.app;

import my.card.lib.lite.common.AD_Manager;
import my.card.lib.lite.common.Promo_Manager;

/** Adds the ads and the lite promotion rules; its objPromoMgr is the base field's instance. */
public class GlobalVariable extends my.card.lib.app.GlobalVariable
{
	public AD_Manager objADMgr;
	public Promo_Manager objPromoMgr;

	@Override
	public void onCreate()
	{
		super.onCreate();
		objPromoMgr = new Promo_Manager(this);
		super.objPromoMgr = objPromoMgr;
		objADMgr = new AD_Manager(this);
		objADMgr.LoadADIniData();
	}
}
