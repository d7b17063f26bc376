/*
 * Holds one text style's settings: size, Typeface style, plain colour or top-to-bottom gradient,
 * border and shadow. Setters and getters store and return each value without checks; port is the
 * only method that derives a value from others.
 */
package com.garlevel.gtantra.fontstyle;

/** One numbered text style ("palette") of GFont, built by FontStyleGenerator. Sizes are pixels. */
public class FontStyle {

	/**
	 * Defaults: 30 pixels and opaque white, with no gradient, border or shadow until set.
	 */
	private int fontSize = 30;
	private int fontStyle;
	private int fontColor = 0xFFFFFFFF;
	private boolean useGradient;
	private int gradientEndColor;
	private boolean enableBorder;
	private int borderColor;
	private boolean roundJoint;
	private boolean useShadow;
	private int shadowColor;
	/**
	 * The shadow radius and offsets are floats, unlike the integer size and colours.
	 */
	private float shadowRadious;
	private float shadowDx;
	private float shadowDy;

	/** Scales the size from a master screen height to the real one. */
	public void port(int masterHeight, int screenHeight) {
		// A non-positive height on either side leaves the size unchanged, which also avoids
		// dividing by zero.
		if (masterHeight > 0 && screenHeight > 0) {
			// Integer maths truncates: 30 at master 800 on a 1080 screen gives 32400 / 800 = 40.
			// Each call scales the current size again, so two calls scale twice; the result never
			// drops below 1.
			fontSize = Math.max(1, fontSize * screenHeight / masterHeight);
		}
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontSize() {
		return fontSize;
	}

	/** A Typeface style (Typeface.NORMAL, BOLD, ...). */
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	/** ARGB; with a gradient this is the top colour. */
	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
	}

	public boolean isUseGradient() {
		return useGradient;
	}

	/** ARGB bottom colour of the gradient. */
	public void setGradientEndColor(int gradientEndColor) {
		this.gradientEndColor = gradientEndColor;
	}

	public int getGradientEndColor() {
		return gradientEndColor;
	}

	public void setEnableBorder(boolean enableBorder) {
		this.enableBorder = enableBorder;
	}

	public boolean isEnableBorder() {
		return enableBorder;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setRoundJoint(boolean roundJoint) {
		this.roundJoint = roundJoint;
	}

	public boolean isRoundJoint() {
		return roundJoint;
	}

	public void setUseShadow(boolean useShadow) {
		this.useShadow = useShadow;
	}

	public boolean isUseShadow() {
		return useShadow;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowRadious(float shadowRadious) {
		this.shadowRadious = shadowRadious;
	}

	public float getShadowRadious() {
		return shadowRadious;
	}

	public void setShadowDx(float shadowDx) {
		this.shadowDx = shadowDx;
	}

	public float getShadowDx() {
		return shadowDx;
	}

	public void setShadowDy(float shadowDy) {
		this.shadowDy = shadowDy;
	}

	public float getShadowDy() {
		return shadowDy;
	}
}
