package com.garlevel.adssdk.adsai;

import org.w3c.dom.Document;

import java.util.Locale;

/**
 * Stand-in for the ad-network waterfall that the ad server's XML describes. No remote waterfall
 * is had here; the geo label for analytics is the device's country.
 */
public class WaterfallGenerator {
	public static WaterfallGenerator instance;

	public WaterfallGenerator() {
		instance = this;
	}

	public void parseAndFillData(Document document) {
	}

	public String getLocalGeoShortcode() {
		return Locale.getDefault().getCountry();
	}
}
