/*
 * Shows one preview picture, chosen by a type and an id, and 2.5 seconds later plays three star
 * effects, each with a sound. The picture is an ally sprite frame, an enemy sprite frame or
 * animation, or a gun bitmap. setIDAndType only stores the type and id; init reads them and calls
 * setRecommended, which passes them to one of three pickers. Each picker sets the drawable, frame,
 * flip, offsets, scale and size that paint and the size getters then read. setIDAndType must
 * therefore run before init.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.allise.AlliseAirPlane;
import com.garlevel.frontlinesoldier.allise.AlliseBike;
import com.garlevel.frontlinesoldier.allise.AlliseBomber;
import com.garlevel.frontlinesoldier.allise.AlliseChopper;
import com.garlevel.frontlinesoldier.allise.AlliseKnief;
import com.garlevel.frontlinesoldier.allise.AlliseMachineGunner;
import com.garlevel.frontlinesoldier.allise.AllisePistol;
import com.garlevel.frontlinesoldier.allise.AlliseRocketLauncher;
import com.garlevel.frontlinesoldier.allise.AlliseTank;
import com.garlevel.frontlinesoldier.allise.AlliseTankBig;
import com.garlevel.frontlinesoldier.allise.AlliseTankBoss;
import com.garlevel.frontlinesoldier.enemies.EnemieAirPlane;
import com.garlevel.frontlinesoldier.enemies.EnemieBike;
import com.garlevel.frontlinesoldier.enemies.EnemieBomber;
import com.garlevel.frontlinesoldier.enemies.EnemieChopper;
import com.garlevel.frontlinesoldier.enemies.EnemieKnief;
import com.garlevel.frontlinesoldier.enemies.EnemieMachineGunner;
import com.garlevel.frontlinesoldier.enemies.EnemiePistol;
import com.garlevel.frontlinesoldier.enemies.EnemieRocketLauncher;
import com.garlevel.frontlinesoldier.enemies.EnemieTank;
import com.garlevel.frontlinesoldier.enemies.EnemieTankBig;
import com.garlevel.frontlinesoldier.enemies.EnemieTankBoss;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.controls.CustomControl;

public class CustomMenuWin extends CustomControl {

	
	/**
	 * Type codes given to setIDAndType and compared in setRecommended.
	 */
	public static final byte TYPE_ALLIES	 			= 0;
	public static final byte TYPE_ENEMIE	 			= 1;
	public static final byte TYPE_GUN	 				= 2;
    
	/**
	 * Size of the chosen frame or bitmap. It is returned as the preferred size and used for the
	 * scale pivot and the star positions. An id that no case covers leaves the old values in
	 * place.
	 */
	private int width, height;

    /**
     * idFrame is the sheet frame that is drawn and measured. flipFrame goes to the draw calls as
     * the flip mode and is 1 only for some enemies.
     */
    int idFrame = 0, flipFrame = 0;
	/**
	 * Sprites are drawn at these offsets as given. For a gun bitmap they are added to getX() and
	 * getY().
	 */
	private int xPadding, yPadding;
	GTantra gtAlliseOrEnemie;
	GAnim animEnemie;
	private Bitmap imgGun;
	/**
	 * Scale argument passed to DrawFrame, from 50 to 100 in the cases below.
	 */
	private int scalePersent;
	
	/**
	 * Canvas scale factor used only for animEnemie. recommendedEnemie resets it to 1 and sets 0.7
	 * or 0.8 for the animated ids.
	 */
	private float scalePersentAnim = 1;
    
    /**
     * -1 matches no type code, so an init before setIDAndType sets no drawable.
     */
    int typeAlliseOrEnemieOrImg = -1;
	byte idAlliseOrEnemieOrImg = -1;
	
	/**
	 * delay is armed by init with holdDelay as its start time. paint turns it into playEffect once
	 * 2500 ms have passed. Because delay starts false, paint never reaches the star effects before
	 * init has created them.
	 */
	boolean delay = false;
	boolean playEffect = false;
	long holdDelay = 0;
	
	/**
	 * Three separate clones of effect 3, each drawn at its own spot.
	 */
	Effect starEffect = null;
	Effect starEffect1 = null;
	Effect starEffect2 = null;
	
	/**
	 * Must run after setIDAndType, since it reads the stored type and id.
	 */
	@Override
	public void init(){
		// Clearing the old drawables means an id that no case covers shows nothing instead of the
		// previous picture.
		flipFrame = 0;
		imgGun = null;
		gtAlliseOrEnemie = null;
		setRecommended(typeAlliseOrEnemieOrImg, idAlliseOrEnemieOrImg);
		delay = true;
		holdDelay = System.currentTimeMillis();
		
		// Cloning gives each star its own playback state, so the three run and finish
		// independently.
		starEffect = Constant.starEffectGroup.getEffect(3).clone();
		starEffect.reset();
		starEffect1 = Constant.starEffectGroup.getEffect(3).clone();
		starEffect1.reset();
		starEffect2 = Constant.starEffectGroup.getEffect(3).clone();
		starEffect2.reset();
	}

	/**
	 * Only one picture is drawn, in priority order: animEnemie first, then the sprite frame, then
	 * the gun bitmap.
	 */
	@Override
	public void paint(Canvas g, Paint paintObject) {
		if(animEnemie != null){
			g.save();
			// The scale pivots on the centre of the padded box. For example, width 100, height 60
			// and padding 40,30 give a pivot of (90,60).
			g.scale(scalePersentAnim, scalePersentAnim, xPadding + width * 0.5f, yPadding + height * 0.5f);
			animEnemie.renderOnPause(g, xPadding, yPadding, flipFrame, false, paintObject);
			g.restore();
		}else{
			if(gtAlliseOrEnemie != null){
				gtAlliseOrEnemie.DrawFrame(g, idFrame, xPadding, yPadding, flipFrame, true, scalePersent, paintObject);
			}else if( imgGun != null){
				// The bitmap top is placed half its height above getY(). With height 40 it starts
				// 20 above, plus yPadding.
				g.drawBitmap(imgGun, getX() + xPadding, getY() - ( height >> 1) + yPadding , paintObject);
			}
		}
		
		// star effects start a while after init
		if(delay && System.currentTimeMillis() - holdDelay > 2500){
			// Clearing delay stops this check from running again once playback has started.
			playEffect = true;
			delay = false;
		}
		if(playEffect){
			// Each star is drawn only until it is over. The sound is requested while its timeline
			// is at frame 0.
			if(!starEffect.isEffectOver()){
				if(starEffect.getTimeFrameId() == 0){
					SoundManager.getInstance().playSound(SoundManager.SOUND_UPGRADE);
				}
				// Fixed offset above and left of the origin.
				starEffect.paint(g, -13, -10, false, paintObject);
			}
			
			if(!starEffect1.isEffectOver()){
				if(starEffect1.getTimeFrameId() == 0){
					SoundManager.getInstance().playSound(SoundManager.SOUND_UPGRADE);
				}
				// Centre of the preferred box.
				starEffect1.paint(g, getPreferredWidth() >> 1, getPreferredHeight() >> 1, false, paintObject);
			}
			if(!starEffect2.isEffectOver()){
				if(starEffect2.getTimeFrameId() == 0){
					SoundManager.getInstance().playSound(SoundManager.SOUND_UPGRADE);
				}
				// Just past the bottom-right corner, with 12 and 10 scaled to the screen.
				starEffect2.paint(g, getPreferredWidth()  + Util.getScaleValue(12, Constant.xScale), getPreferredHeight() + Util.getScaleValue(10, Constant.yScale), false, paintObject);
			}
		}
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		return height;
	}

	@Override
	public int getPreferredWidth() {
		return width;
	}


	@Override
	public void setZoomOnSelection(boolean isZoomOnSelection) {
	}

	/**
	 * Nothing changes on screen until the next init.
	 */
	public void setIDAndType(int typeAlliseOrEnemieOrImg, byte idAlliseOrEnemieOrImg) {
		this.idAlliseOrEnemieOrImg = idAlliseOrEnemieOrImg;
		this.typeAlliseOrEnemieOrImg = typeAlliseOrEnemieOrImg;
	}

	private void setRecommended(int type, byte idAlliseOrEnemieOrImg) {
		// Only the animated enemy cases recreate it, so allies and guns never draw a leftover
		// animation.
		animEnemie = null;
		
		if(type == TYPE_ALLIES){
			recommendedAllise(idAlliseOrEnemieOrImg);
		}else if(type == TYPE_ENEMIE){
			recommendedEnemie(idAlliseOrEnemieOrImg);
		}else if(type == TYPE_GUN){//imgGun
			// Reset because some gun ids do not set xPadding or yPadding themselves.
			xPadding = 0;
			yPadding = 0;
			recommendedImgGun(idAlliseOrEnemieOrImg);
		}

	}

	/**
	 * Allies are measured and drawn from frame 0 of their sheet.
	 */
	private void recommendedAllise(byte idAllise){
		// Offsets are fractions of frame 0. For a 128x64 frame, halving the width gives xPadding
		// 64, and half plus a quarter of the height gives yPadding 48.
		flipFrame = 0;
		idFrame = 0;
		switch (idAllise) {
		case 0:
			gtAlliseOrEnemie = AlliseKnief.getGtAlliseKnief();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = gtAlliseOrEnemie.getFrameHeight(idFrame);
			scalePersent = 100;
			break;
		case 1:
			gtAlliseOrEnemie = AllisePistol.getGtAllisePistol();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 100;
			break;
		case 3:
			gtAlliseOrEnemie = AlliseMachineGunner.getGtAlliseMachineGunner();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 90;
			break;
		case 6:
			gtAlliseOrEnemie = AlliseRocketLauncher.getGtAlliseRocketLauncher();
			// One half minus one eighth of the width: a width of 80 gives 40 - 10 = 30.
			xPadding = (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 3);
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 100;
			break;
		case 8:
			gtAlliseOrEnemie = AlliseChopper.getGtAlliseChopper();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 3);
			scalePersent = 70;
			break;
		case 2:
			gtAlliseOrEnemie = AlliseBike.getGtAlliseBike();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 3);
			scalePersent = 70;
			break;
		case 9:
			gtAlliseOrEnemie = AlliseAirPlane.getGtAlliseAirPlane();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 70;
			break;
		case 5:
			gtAlliseOrEnemie = AlliseBomber.getGtAlliseBomber();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 100;
			break;
			
		case 4:
			gtAlliseOrEnemie = AlliseTank.getGtAlliseTank();
			xPadding = (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 3);
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 80;
			break;
		case 7:
			gtAlliseOrEnemie = AlliseTankBig.getGtAlliseTankBig();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 70;
			break;
		case 10:
			gtAlliseOrEnemie = AlliseTankBoss.getGtAlliseTankBoss();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1;
			scalePersent = 50;
			break;
		}
		// gtAlliseOrEnemie is null here only when the id matched no case, because init cleared it.
		if(gtAlliseOrEnemie != null){
			width = gtAlliseOrEnemie.getFrameWidth(idFrame);
			height = gtAlliseOrEnemie.getFrameHeight(idFrame);
		}
	}
	
	 
	/**
	 * Each id picks its own frame before the offsets, because the offsets measure that frame. For
	 * ids 2, 4, 7 and 10 a GAnim is created, which paint prefers. Those cases are then drawn
	 * through renderOnPause with scalePersentAnim, and scalePersent is not used.
	 */
	private void recommendedEnemie(byte idEnemie){
		flipFrame = 0;
		idFrame = 0;
		scalePersentAnim = 1;
		switch (idEnemie) {
		case 0:
			idFrame = 18;
			gtAlliseOrEnemie = EnemieKnief.getGtEnemieKnief();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = gtAlliseOrEnemie.getFrameHeight(idFrame);
			scalePersent = 100;
			break;
		case 1:
			idFrame = 13;
			gtAlliseOrEnemie = EnemiePistol.getGtEnemiePistol();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 100;
			break;
		case 3:
			idFrame = 16;
			gtAlliseOrEnemie = EnemieMachineGunner.getGtEnemieMachineGunner();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 90;
			break;
		case 6:
			idFrame = 16;
			gtAlliseOrEnemie = EnemieRocketLauncher.getGtEnemieRocketLauncher();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 100;
			break;
		case 8:
			idFrame = 0;
			gtAlliseOrEnemie = EnemieChopper.getGtEnemieChopper();
			// The offset is negative and paired with flipFrame 1. A frame 120 wide gives xPadding
			// -60.
			xPadding = -(gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1);
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 3);
			scalePersent = 70;
			flipFrame = 1;
			break;
		case 2:
			idFrame = 0;
			gtAlliseOrEnemie = EnemieBike.getGtEnemieBike();
			animEnemie = new GAnim(gtAlliseOrEnemie, 0);
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 3);
			scalePersent = 70;
			flipFrame = 1;
			scalePersentAnim = 0.8f;
			break;
		case 9:
			idFrame = 1;
			gtAlliseOrEnemie = EnemieAirPlane.getGtEnemieAirPlane();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 2;
			// Half minus a quarter of the height: a height of 80 gives 40 - 20 = 20.
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 70;
			flipFrame = 0;
			break;
		case 5:
			idFrame = 14;
			gtAlliseOrEnemie = EnemieBomber.getGtEnemieBomber();
			xPadding = gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1;
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 100;
			break;
		case 4:
			idFrame = 0;
			gtAlliseOrEnemie = EnemieTank.getGtEnemieTank();
			animEnemie = new GAnim(gtAlliseOrEnemie, 0);
			xPadding = (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 3);
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 80;
			flipFrame = 1;
			scalePersentAnim = 0.8f;
			break;
		case 7:
			idFrame = 0;
			gtAlliseOrEnemie = EnemieTankBig.getGtEnemieTankBig();
			animEnemie = new GAnim(gtAlliseOrEnemie, 0);
			xPadding = (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 2);
			yPadding = gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1;
			scalePersent = 70;
			flipFrame = 1;
			scalePersentAnim = 0.7f;
			break; 
		case 10:
			idFrame = 0;
			gtAlliseOrEnemie = EnemieTankBoss.getGtEnemieTankBoss();
			animEnemie = new GAnim(gtAlliseOrEnemie, 0);
			// >> 5 takes off one thirty-second. A width of 128 gives 64 - 4 = 60.
			xPadding = (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 1) - (gtAlliseOrEnemie.getFrameWidth(idFrame) >> 5);
			yPadding = (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 1) + (gtAlliseOrEnemie.getFrameHeight(idFrame) >> 2);
			scalePersent = 50;
			flipFrame = 1;
			scalePersentAnim = 0.7f;
			break; 
		}
		// The size comes from the same frame that the offsets measured.
		if(gtAlliseOrEnemie != null){
			width = gtAlliseOrEnemie.getFrameWidth(idFrame);
			height = gtAlliseOrEnemie.getFrameHeight(idFrame);
		}
	}
	
	/**
	 * Size comes from the bitmap itself. Ids 0 and 3 keep the zero offsets set by setRecommended,
	 * and ids 4 and 6 change only xPadding.
	 */
	private void recommendedImgGun(byte idGun){
		flipFrame = 0;
		switch (idGun) {
		case 0:
			imgGun = Constant.IMG_GUN_PISTOL;
			width = Constant.IMG_GUN_PISTOL.getWidth();
			height = Constant.IMG_GUN_PISTOL.getHeight();
			break;
		case 1:
			imgGun = Constant.IMG_GUN_AK_47;
			width = Constant.IMG_GUN_AK_47.getWidth();
			height = Constant.IMG_GUN_AK_47.getHeight();
			// Shift a quarter of the width left and an eighth of the height down. A 64x32 bitmap
			// gives -16 and 4.
			xPadding = -( width >> 2);
			yPadding = (height >> 3);
			break;
		case 2:
			imgGun = Constant.IMG_GUN_SHOT;
			width = Constant.IMG_GUN_SHOT.getWidth();
			height = Constant.IMG_GUN_SHOT.getHeight();
			// Half minus an eighth of the width, negated. A 64x32 bitmap gives -(32 - 8) = -24 and
			// a yPadding of -4.
			xPadding = -( (width >> 1) - (width >> 3) );
			yPadding =  -(height >> 3);
			break;
		case 3:
			imgGun = Constant.IMG_GUN_GRENADE_LOUNCHER;
			width = Constant.IMG_GUN_GRENADE_LOUNCHER.getWidth();
			height = Constant.IMG_GUN_GRENADE_LOUNCHER.getHeight();
			break;
		case 4:
			imgGun = Constant.IMG_GUN_FIRE;
			width = Constant.IMG_GUN_FIRE.getWidth();
			height = Constant.IMG_GUN_FIRE.getHeight();
			xPadding = -( width >> 2);
			
			break;
		case 5:
			imgGun = Constant.IMG_GUN_ROCKET_LOUNCHER;
			width = Constant.IMG_GUN_ROCKET_LOUNCHER.getWidth();
			height = Constant.IMG_GUN_ROCKET_LOUNCHER.getHeight();
			// An eighth of the width to the left and a quarter of the height down. A 64x32 bitmap
			// gives -8 and 8.
			xPadding = - ( width >> 3);
			yPadding = (height >> 2);
			break;
		case 6:
			imgGun = Constant.IMG_GUN_LASER;
			width = Constant.IMG_GUN_LASER.getWidth();
			height = Constant.IMG_GUN_LASER.getHeight();
			xPadding = -( width >> 2);
			
			break;
		}
		
	}
}
