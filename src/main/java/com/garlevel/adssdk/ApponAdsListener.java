package com.garlevel.adssdk;

/**
 * Callbacks of a waterfall ad adaptor, by the adaptor's name.
 */
public interface ApponAdsListener {
	void adLoaded(String name);

	void requestReload(String name);
}
