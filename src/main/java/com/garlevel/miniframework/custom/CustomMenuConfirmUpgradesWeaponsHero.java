/*
 * Draws the item being confirmed in the weapon upgrade menu: a gun bitmap for gun type ids 0 to 6,
 * or the hero's standing animation for id 7. init reads the id from the menu's confirm-upgrade
 * state, picks one of the two and resizes the control to match. paint then draws whichever one is
 * set, shifted by half the difference between the parent size and its own size, so setParentWidth
 * and setParentHeight should be called before painting.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.menu.MenuUpgradesWeapons;
import com.garlevel.miniframework.controls.CustomControl;

public class CustomMenuConfirmUpgradesWeaponsHero extends CustomControl{
	
	/**
	 * Built at construction so paint has something to draw before init; init replaces or clears
	 * it.
	 */
	GAnim animHeroStand =   new GAnim(Hero.getGtHero() , 18);;
	
	/**
	 * The default size is frame 100 of the hero sheet, kept if init never runs or the id matches
	 * no case.
	 */
	int widht = Hero.getGtHero().getFrameWidth(100);
	int height = Hero.getGtHero().getFrameHeight(100);
	
	
	Bitmap img;
	
	int parentHeight;
	
	@Override
	public void init() {
		setAnimAndImg();
	}
	
	@Override
	public void paint(Canvas g, Paint paintObject) {
		paintObject.setAlpha(255);
		
		if( animHeroStand != null){
			// Shift binds looser than minus, so (parentWidth - widht >> 1) halves the gap: with
			// parentWidth 300 and widht 100 the drawing moves 100 left, before the extra
			// quarter-width and full-height offsets used for the animation.
			animHeroStand.renderOnPause(g, getX() + (widht >> 2) - (parentWidth - widht >> 1), getY() + height - (parentHeight - height >> 1), 0, true, paintObject);
		}else if(img != null){
			g.drawBitmap(img, getX() - (parentWidth - widht >> 1), getY() - (parentHeight - height >> 1), paintObject);
		}
		
		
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
	
	// Picks the gun image, or the hero animation, for the gun type being confirmed
	private void setAnimAndImg(){
		
		// Both are cleared first so that a matching case leaves only one of them set, and paint
		// picks between them by null checks.
		animHeroStand = null;
		img = null;
		
		// Ids outside 0 to 7 leave both null, so paint draws nothing while the size keeps its
		// previous value.
		switch (MenuUpgradesWeapons.getInstance().getMenuConfirmUpgrade().getIdGunType()) {
		case 0:

			img = Constant.IMG_GUN_PISTOL;
			widht = Constant.IMG_GUN_PISTOL.getWidth();
			height = Constant.IMG_GUN_PISTOL.getHeight();
			break;
		case 1:
			img = Constant.IMG_GUN_AK_47;
			widht = Constant.IMG_GUN_AK_47.getWidth();
			height = Constant.IMG_GUN_AK_47.getHeight();
			break;
		case 2:
			img = Constant.IMG_GUN_SHOT;
			widht = Constant.IMG_GUN_SHOT.getWidth();
			height = Constant.IMG_GUN_SHOT.getHeight();
			break;
		case 3:
			img = Constant.IMG_GUN_GRENADE_LOUNCHER;
			widht = Constant.IMG_GUN_GRENADE_LOUNCHER.getWidth();
			height = Constant.IMG_GUN_GRENADE_LOUNCHER.getHeight();
			break;
		case 4:
			img = Constant.IMG_GUN_FIRE;
			
			widht = Constant.IMG_GUN_FIRE.getWidth();
			height = Constant.IMG_GUN_FIRE.getHeight();
			break;
		case 5:
			img = Constant.IMG_GUN_ROCKET_LOUNCHER;
			widht = Constant.IMG_GUN_ROCKET_LOUNCHER.getWidth();
			height = Constant.IMG_GUN_ROCKET_LOUNCHER.getHeight();
			break;
		case 6:
			img = Constant.IMG_GUN_LASER;
			widht = Constant.IMG_GUN_LASER.getWidth();
			height = Constant.IMG_GUN_LASER.getHeight();
			break;
		case 7:
			animHeroStand =   new GAnim(Hero.getGtHero() , 18);
			widht = Hero.getGtHero().getFrameWidth(100);
			height = Hero.getGtHero().getFrameHeight(100);
			break;
		}
	}
	
	
	int parentWidth;
	
	/**
	 * The parent size starts at 0, and then the offset becomes -widht/2, moving the drawing right
	 * by half its own width.
	 */
	public void setParentWidth(int parentWidth) {
		this.parentWidth = parentWidth;
	}
	
	public void setParentHeight(int parentHeight) {
		this.parentHeight = parentHeight;
	}
	
	@Override
	public void setZoomOnSelection(boolean isZoomOnSelection) {
		this.isZoomOnSelection =  isZoomOnSelection;
	}
	
	
	
}
