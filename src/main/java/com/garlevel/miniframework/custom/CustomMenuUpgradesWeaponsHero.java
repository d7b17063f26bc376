/*
 * Draws the hero's standing animation, frame 100 of the hero sheet, with nothing to set up in
 * init. The control reports that frame's size as its preferred size.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.miniframework.controls.CustomControl;

public class CustomMenuUpgradesWeaponsHero extends CustomControl{
	
	GAnim animHeroStand =   new GAnim(Hero.getGtHero() , 18);;
	
	int widht = Hero.getGtHero().getFrameWidth(100);
	int height = Hero.getGtHero().getFrameHeight(100);
	
	int yAdditionalPadding;
	
	@Override
	public void init() {
		
	}
	
	@Override
	public void paint(Canvas g, Paint paintObject) {
		
		// Draws half the frame width left of x and a quarter of its height below y: a 100-wide,
		// 80-tall frame at (50, 20) renders at (0, 40).
		animHeroStand.renderOnPause(g, getX() - (widht >> 1), getY()+(height >> 2), 0, true, paintObject);
		
	}

	@Override
	public int getPreferredHeight() {
		return height;
	}

	@Override
	public int getPreferredWidth() {
		return widht;
	}

	

	@Override
	public int getClassCode() {
		return 0;
	}
	
	@Override
	public void setZoomOnSelection(boolean isZoomOnSelection) {
		this.isZoomOnSelection =  isZoomOnSelection;
	}
	
	
	
}
