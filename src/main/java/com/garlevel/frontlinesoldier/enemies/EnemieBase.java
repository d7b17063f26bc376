/*
 * The enemy base: a building fixed at the end of the level that never walks or attacks. When
 * destroyed (state 2) it sinks into the ground with flag, smoke and blast effects, and once fully
 * sunk it ends the level as won. While the level is complete, setHealth turns spaced hits into
 * fixed large chunks of damage. The first time health drops below 90 percent, the final enemy wave
 * is triggered. Its health bar uses doubled-size bitmaps shared by all instances.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.levelgenerator.LevelEnemiesGenerator;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieBase extends Enemies implements GAnimListener, IYPositionarPaint {
	/**
	 * Built once at class initialisation at twice the source size, so the Constant images must be
	 * loaded before this class is first used.
	 */
	static Bitmap IMG_HEALTH_BAR_BLUE = Util.getResizedBitmap(Constant.IMG_HEALTH_BAR_BLUE.getImage(), Constant.IMG_HEALTH_BAR_BLUE.getWidth()<<1, Constant.IMG_HEALTH_BAR_BLUE.getHeight()<<1);
	static Bitmap IMG_HEALTH_BAR_RED = Util.getResizedBitmap(Constant.IMG_HEALTH_BAR_RED.getImage(), Constant.IMG_HEALTH_BAR_RED.getWidth()<<1, Constant.IMG_HEALTH_BAR_RED.getHeight()<<1);
	
	private ImageLoadInfo img;
	private Effect effectFlag;
	private int speedFallDownBase = Constant.portSingleValueOnHeight(12);
	private int yFlagPadding = Constant.portSingleValueOnHeight(6);
	
	
	private Effect  effectPoofBaseFallDown ;
	private Effect effectDieFallDownBlast ;
	private Effect effectDie1 ;
	private Effect effectDieUp ;
	
	public EnemieBase(byte collectable) {
		super(15, collectable);
		load();
		// Places the base so its right edge meets the end of the level distance.
		x = BackGround.DISTANCE_TRAVALED - width;
		// The height-scaled sinking speed may round down to 0 on small screens; keeping it at
		// least 1 makes sure the base always reaches height 0.
		if (speedFallDownBase < 1) {
			speedFallDownBase = 1;
		}
	}

	public void load() {
		super.load();
		try {
			img = Constant.IMG_BASE_ENEMIE;
			width = img.getWidth();
			height = img.getHeight();
			// A scaled speed of 0 keeps the base still.
			speedWalk = (byte) Constant.portSingleValueOnWidth(0);

			// effectDie stays null until the base has sunk far enough; update creates it together
			// with the two other blast effects.
			effectDie = null;
		  
				effectPoofBaseFallDown = FrontlineSoldierEngine.getEffectGroupShoot()
						.createEffect(27);
				effectPoofBaseFallDown.reset();
			
				effectFlag = FrontlineSoldierEngine.getEffectGroupShoot()
						.createEffect(31);
			 
			
				effectFlag.reset();
				effectDieFallDownBlast = FrontlineSoldierEngine
						.getEffectGroupShoot().createEffect(35);
				effectDieFallDownBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Canvas g, Paint paintObject) {
		int translat = 0;
	
		Paint paintTint = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies ;
		// counterTintRed counts down once per paint, and odd values use the red tint; e.g. 2
		// paints red at 1, then green at 0.
		if (counterTintRed > 0) {

			counterTintRed--;
			if (counterTintRed % 2 != 0) {
				paintTint = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies ;
			}
		}

		switch (state) {
		case 0:
		case 1:
		
			GraphicsUtil.drawBitmap(g, img.getImage(), x - Constant.X_CAM, y
					- height, translat, paintTint);
			
			break;
		case 2:
			g.save();
			paintObject.setAlpha(255);
			// Drawing at y - height clipped to y makes the image move down as height shrinks, with
			// everything below y cut off, so the base appears to sink.
			g.clipRect(x - Constant.X_CAM, y - height, x - Constant.X_CAM
					+ width, y - height + height);
			g.drawBitmap(img.getImage(), x - Constant.X_CAM, y - height,
					paintObject);
			g.restore();
			
			// The flag sits 80 percent across the base and yFlagPadding above its current top, so
			// it sinks with it.
			effectFlag
					.paint(
							g,
							x - Constant.X_CAM + (int) (width * .8),
							(y - (height + yFlagPadding)), true, paintObject);
			effectDieFallDownBlast.paint(g, x - Constant.X_CAM + (width >> 1),
					y, false, 0,
					50, 0, 0, paintObject);
			effectPoofBaseFallDown.paint(g, x - Constant.X_CAM + (width >> 1),
					y, true, paintObject);
			if (effectDie != null) {
				effectDie1.paint(g, x - Constant.X_CAM + (width >> 1), y,
						true, paintObject);
				effectDieUp.paint(g, x - Constant.X_CAM + (width >> 1), y
						- (height >> 1), true, paintObject);
				// The main blast starts when effectDie1 is three frames from its end, and keeps
				// drawing once its own frame has advanced past 0.
				if (effectDie.getTimeFrameId() > 0
						|| effectDie1.getMaxFrame() - 3 == effectDie1
								.getTimeFrameId()) {
					effectDie
							.paint(
									g,
									x - Constant.X_CAM + (width >> 1) - radamXY,
									y - radamXY, true, 45, -25, 0, 0,
									paintObject);
				}
			}
			break;
		}

		if (health > 0) {
			drawHelthBarEnemieBase(g, x - Constant.X_CAM+(getWidth()>>1), y, getWidth(), getHeight(),
					health, totalHealth, paintObject);
		}

		
	}

	public void update() {

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		switch (state) {
		case 0:

			break;
		case 1:
			

			break;
		case 2:
			// the base sinks into the ground; blasts start once it is a quarter down
			height -= speedFallDownBase;
			// The blasts start after the base sinks past three quarters of its image height; e.g.
			// height 200 and speed 12 stays at 152 after 4 updates, and the effects are created
			// after the 5th update at 140, below 150.
			if (effectDie == null
					&& height < (img.getHeight() >> 1)
							+ (img.getHeight() >> 2)) {
				try {
					effectDie = FrontlineSoldierEngine
							.getEffectGroupShoot().createEffect(28);
					effectDie.reset();
					effectDie1 = FrontlineSoldierEngine
							.getEffectGroupShoot().createEffect(28);
					effectDie1.reset();
					effectDieUp = FrontlineSoldierEngine
							.getEffectGroupShoot().createEffect(28);
					effectDieUp.reset();
					SoundManager.getInstance().playSound(SoundManager.SOUND_TOWER_DISTROY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// When fully sunk, the base exits, IS_ALLISE_ENJOY is cleared, ad slot 1 is loaded,
			// and the game switches to the level-won screen.
			if (height <= 0) {
				setExit(true);
				Constant.IS_ALLISE_ENJOY =false;
				AppOnAdActivity.apponAds.loadAd(1);
				FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_LEVEL_WON);

			}

			break;
		}

	}
	
	 /**
	  * Jitter offset picked once per instance and subtracted from both coordinates of the main
	  * blast.
	  */
	 int radamXY = Util.getRandomNumber(3, 8);

	public int getX() {

		return x;
	}

	/**
	 * While the level is complete, a hit that comes more than 3 updates after the last forced one
	 * deals a fifth of total health, e.g. 200 of 1000, so five such hits destroy the base; hits
	 * closer together keep their own damage.
	 */
	public void setHealth(int health, int y) {
		if (Constant.IS_LEVEL_COMPLITE && counterWaitInternalAttack > 3) {
			counterWaitInternalAttack = 0;
			health = totalHealth / 5;
		}
		super.setHealth(health, y);
		// Sets FINAL_WAVE_COME only once, when it is still 0 and the remaining health percentage
		// falls below 90.
		if (!Constant.IS_LEVEL_COMPLITE && LevelEnemiesGenerator.FINAL_WAVE_COME == 0
				&& 90 > Util.getPersentOnSize(totalHealth(), getHealth())) {
			LevelEnemiesGenerator.FINAL_WAVE_COME = 1;
		}
		if (this.health <= 0) {
			FrontlineSoldierEngine.getInstance().setEnjoyMovement();
			// The camera is released to move only if the level end is not yet on screen.
			if (Constant.X_CAM + Constant.WIDTH < BackGround.DISTANCE_TRAVALED) {
				FrontlineSoldierCanvas.backGround.setIsCameraMove(true);
			}
		}
	}
	
	/**
	 * The red bar is drawn at full width and the blue bar is clipped to the remaining share, both
	 * centred on xDraw and placed their own height plus 1 above the sprite top; e.g. width 100
	 * with 30 of 120 health shows 25 px. The total health must be non-zero.
	 */
	public static void drawHelthBarEnemieBase(Canvas g, int xDraw, int yDraw,
			int imgWidht, int imgHeight, int helthRemaing,
			int totalHelthOfCharacter, Paint paintObject) {

		
		paintObject.setAlpha(255);
		int x = (xDraw - (imgWidht >> 1) + 1);
		int y = yDraw - imgHeight - IMG_HEALTH_BAR_BLUE.getHeight() - 1;
		g.drawBitmap(IMG_HEALTH_BAR_RED, x, y, paintObject);
		
		int length = (helthRemaing * IMG_HEALTH_BAR_BLUE.getWidth())
				/ totalHelthOfCharacter;
		g.save();
		g.clipRect(x, y, x + length, y
				+ IMG_HEALTH_BAR_BLUE.getHeight());
		g.drawBitmap(IMG_HEALTH_BAR_BLUE, x, y, paintObject);
		g.restore();

	}

	public void animationOver(GAnim anim) {

	}

	public void frameChanged(GAnim anim) {

	}

	public boolean isInAttackMode() {
		return false;
	}

}
