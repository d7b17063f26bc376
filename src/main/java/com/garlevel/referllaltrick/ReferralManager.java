/*
 * Grants a one-time reward when GlobalStorage holds "updatenow" with the text "true" in any case.
 * The key is removed so the reward is not repeated, a toast is shown, and 500 is passed to
 * Constant.setXP_AMOUNT_DIMOND.
 */
package com.garlevel.referllaltrick;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class ReferralManager {

	private static ReferralManager inst = null;
	
	public ReferralManager() {}

	public static ReferralManager getInst() {
		if (inst == null)
			inst = new ReferralManager();

		return inst;
 	}
	
	public static void checkTheReferralInstall() {
		Object v = GlobalStorage.getInstance().getValue("updatenow");
		if (v != null && v.toString().equalsIgnoreCase("true")) {
			GlobalStorage.getInstance().remove("updatenow");
			GameActivity.getInstance().showToast("Thanks for update. 500 Coins rewarded!");
			Constant.setXP_AMOUNT_DIMOND(500);
		}

	}

}
