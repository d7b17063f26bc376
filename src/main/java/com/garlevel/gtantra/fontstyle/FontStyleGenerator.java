/*
 * Builds a fixed table of text styles once and hands them out by integer code. The first getInst
 * call creates the single instance. Its constructor calls createFontStyle for every code from 0 to
 * MAX_STYLES - 1 and stores the results in order, so a style's list index equals its code.
 * getFontStyle then returns the stored object for a code, and every caller gets that same shared
 * object. Several codes add border, shadow or gradient effects only when the resource directory
 * matches neither lres nor mres, so the resource directory must be settled before the first
 * getInst call.
 */
package com.garlevel.gtantra.fontstyle;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.util.ArrayList;

public class FontStyleGenerator {

	/**
	 * Number of codes built at construction. createFontStyle configures only codes 0 to 17, so
	 * codes 18 to 21 hold a FontStyle straight from its no-argument constructor, with no port
	 * call.
	 */
	public static final int MAX_STYLES = 22;
	/**
	 * Stays null until the first getInst call creates the instance.
	 */
	private static FontStyleGenerator inst;

	/**
	 * Indexed by style code; the constructor fills it once and the shown code never changes it
	 * afterwards.
	 */
	ArrayList<FontStyle> fontStyles = new ArrayList<FontStyle>();

	private FontStyleGenerator() {
		// Adds styles in ascending code order, which is what lets getFontStyle use the code
		// directly as the list index.
		for (int i = 0; i < MAX_STYLES; i++) {
			fontStyles.add(createFontStyle(i));
		}
	}

	public static FontStyleGenerator getInst() {
		// The resource directory is read only during this first creation, so a later change of
		// resource directory does not rebuild the cached styles.
		if (inst == null) {
			inst = new FontStyleGenerator();
		}
		return inst;
	}

	/**
	 * Returns the cached object rather than a copy, so a setter called on the result changes the
	 * style for every later caller of the same code. A code below 0, or of MAX_STYLES or more,
	 * makes ArrayList.get throw IndexOutOfBoundsException.
	 */
	public FontStyle getFontStyle(int fontStyleCode) {
		return fontStyles.get(fontStyleCode);
	}

	/**
	 * Each case sets a size, style 0 and a base color, may add effects depending on the resource
	 * directory, and calls port last before returning.
	 */
	private FontStyle createFontStyle(int fontStyleCode) {
		new FontStyle();
		switch (fontStyleCode) {
		case 0: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFFFF);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 1: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFF0000);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		// Outside lres and mres, the flat yellow fill becomes a white-to-yellow gradient with a
		// black rounded border and a black shadow offset by 1 and 3. In lres or mres it stays
		// plain yellow with no effects.
		case 2: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(34);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFF00);
			if (!Util.equalsIgnoreCase("lres", Resources.getResDirectory()) && !Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {

				fontStyle.setUseGradient(true);
				fontStyle.setFontColor(0xFFFFFFFF);
				fontStyle.setGradientEndColor(0xFFFFFF00);

				fontStyle.setBorderColor(0xFF000000);
				fontStyle.setRoundJoint(true);
				fontStyle.setEnableBorder(true);

				fontStyle.setShadowColor(0xFF000000);
				fontStyle.setUseShadow(true);
				fontStyle.setShadowRadious(1.0f);
				fontStyle.setShadowDx(1.0f);
				fontStyle.setShadowDy(3.0f);
			}
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 3: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFF000000);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		// The only style whose port width depends on this check: 800 when the border and shadow
		// are added, and 900 for lres or mres, where no effects are applied.
		case 4: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFF00);
			if (!Util.equalsIgnoreCase("lres", Resources.getResDirectory()) && !Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {
				fontStyle.setBorderColor(0xFF000000);
				fontStyle.setRoundJoint(true);
				fontStyle.setEnableBorder(true);

				fontStyle.setShadowColor(0xFF000000);
				fontStyle.setUseShadow(true);
				fontStyle.setShadowRadious(1.0f);
				fontStyle.setShadowDx(1.0f);
				fontStyle.setShadowDy(3.0f);
				fontStyle.port(800, Constant.HEIGHT);
			} else {

				fontStyle.port(900, Constant.HEIGHT);
			}
			return fontStyle;
		}
		// Outside lres and mres, the grey text gets a black rounded border and a black shadow
		// offset by 1 and 3, with no gradient.
		case 5: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFF666666);
			if (!Util.equalsIgnoreCase("lres", Resources.getResDirectory()) && !Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {
				fontStyle.setBorderColor(0xFF000000);
				fontStyle.setRoundJoint(true);
				fontStyle.setEnableBorder(true);
				fontStyle.setShadowColor(0xFF000000);
				fontStyle.setUseShadow(true);
				fontStyle.setShadowRadious(1.0f);
				fontStyle.setShadowDx(1.0f);
				fontStyle.setShadowDy(3.0f);
			}
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		// Outside lres and mres, the fill becomes a gradient that starts at the base color
		// 0xFF88DBFF and ends at 0xFF166BAE; otherwise it keeps the single base color.
		case 6: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFF88DBFF);
			if (!Util.equalsIgnoreCase("lres", Resources.getResDirectory()) && !Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {
				fontStyle.setUseGradient(true);
				fontStyle.setFontColor(0xFF88DBFF);
				fontStyle.setGradientEndColor(0xFF166BAE);

			}
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 7: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);
			// The only color in this table whose top byte is not FF; its low three bytes match
			// case 14.
			fontStyle.setFontColor(0xAA041322);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 8: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFFFF);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 9: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFFFF);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 10: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(45);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFFFF);
			if (!Util.equalsIgnoreCase("lres", Resources.getResDirectory()) && !Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {
				fontStyle.setFontColor(0xFFFFFFFF);
				fontStyle.setBorderColor(0xFF000000);
				fontStyle.setRoundJoint(true);
				fontStyle.setEnableBorder(true);
				fontStyle.setShadowColor(0xFF000000);
				fontStyle.setUseShadow(true);
				fontStyle.setShadowRadious(1.0f);
				fontStyle.setShadowDx(1.0f);
				fontStyle.setShadowDy(3.0f);
			}
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 11: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFF00);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 12: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFF9900);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 13: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFF3300);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 14: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFF041322);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		case 15: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(22);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFFFF);
			// Unlike the other cases, this tests lres alone: lres gets port width 700, while mres
			// and every other directory get 800.
			if (Util.equalsIgnoreCase("lres", Resources.getResDirectory())){
				fontStyle.port(700, Constant.HEIGHT);
			}
			else{
				fontStyle.port(800, Constant.HEIGHT);
			}
			return fontStyle;
		}
		case 16: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFFFF);
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		// Same recipe as case 2, with a larger size of 40 instead of 34.
		case 17: {
			FontStyle fontStyle = new FontStyle();
			fontStyle.setFontSize(40);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFFFFF00);
			if (!Util.equalsIgnoreCase("lres", Resources.getResDirectory()) && !Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {

				fontStyle.setUseGradient(true);
				fontStyle.setFontColor(0xFFFFFFFF);
				fontStyle.setGradientEndColor(0xFFFFFF00);

				fontStyle.setBorderColor(0xFF000000);
				fontStyle.setRoundJoint(true);
				fontStyle.setEnableBorder(true);

				fontStyle.setShadowColor(0xFF000000);
				fontStyle.setUseShadow(true);
				fontStyle.setShadowRadious(1.0f);
				fontStyle.setShadowDx(1.0f);
				fontStyle.setShadowDy(3.0f);
			}
			fontStyle.port(800, Constant.HEIGHT);
			return fontStyle;
		}
		}

		// Reached for codes with no case, which the constructor requests for 18 to 21; the result
		// has none of the setters or port applied.
		return new FontStyle();
	}

}
