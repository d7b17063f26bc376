/*
 * Lays out and draws a translucent panel centred horizontally at the bottom of the screen, above
 * the HUD padding. It also keeps static factors that scale travelled distance and screen height
 * into that panel. load must run before paint or reset, since width and height stay zero until
 * then. isLMDPI selects square rather than rounded rectangles for low- and medium-resolution
 * resource directories.
 */
package com.garlevel.frontlinesoldier;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

public class MapGame {

	public static int X;
	public static int Y;
	private int width;
	private int height;
	public static int WIDTH_HEIGHT_CHARACTER = Constant.portSingleValueOnHeight(6);
	
	public static float X_COMPRES_ACTUAL;
	public static float Y_COMPRES_ACTUAL;
	
	public static boolean isLMDPI = false;

	public void update() {
		

	}

	public void load() {

				
		width 	= Constant.portSingleValueOnWidth(350);
		height 	= Constant.portSingleValueOnHeight(80);
		// Centres the panel. For example, with a screen 800 wide and a ported width of 350, X =
		// 400 − 175 = 225.
		X = (Constant.WIDTH >> 1) - (width >> 1);
		Y = Constant.HEIGHT - (height + MenuGamePlayHud.PADDING);
		
		try {
			// This is float division, so a zero distance gives infinity or NaN rather than
			// throwing.
			X_COMPRES_ACTUAL = (float) width/BackGround.DISTANCE_TRAVALED;
			Y_COMPRES_ACTUAL = (float) height / Constant.HEIGHT;
			
			// This only ever sets the flag to true; nothing in this class resets it.
			if(Util.equalsIgnoreCase("lres", Resources.getResDirectory()) || Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
	        	isLMDPI = true;
	        }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	public void reset(){
		try {
			// Recomputes both factors from the width and height set by the last load.
			X_COMPRES_ACTUAL = (float) width/BackGround.DISTANCE_TRAVALED;
			Y_COMPRES_ACTUAL = (float) height / Constant.HEIGHT;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Canvas g,Paint paintObject) {
		
		// Both branches use the same translucent alpha of 0x44 and differ only in rectangle shape.
		if(isLMDPI) {
			paintObject.setColor(0x4400F000);
			GraphicsUtil.fillRect(X, Y, width, height, g,paintObject);
			paintObject.setColor(0x4400FF00);
			GraphicsUtil.drawRect(X, Y, width, height, g ,paintObject);
		} else {
			paintObject.setColor(0x4400F000);
			GraphicsUtil.fillRoundRect(X, Y, width, height, g,paintObject);
			paintObject.setColor(0x4400FF00);
			GraphicsUtil.drawRoundRect(X, Y, width, height, g,paintObject);
		}
	}
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getX() {
		return X;
	}

	public int getY() {
		return Y;
	}

	public void unload() {

	}

}
