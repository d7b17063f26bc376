/*
 * Callback that the rate-and-exit flow invokes to hand control back when it does not show its
 * prompt.
 */
package com.garlevel.rateusandexit;

public interface IRateUsAndExit {
	
	void onBackRateUsEvent();
}
