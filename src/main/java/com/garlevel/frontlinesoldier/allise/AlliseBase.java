/*
 * Allied base building that stands still, shows a flag and a health bar, and sinks into the ground
 * in state 2. load takes its size from a shared image, prepares the flag, poof and blast effects,
 * and copies its health into Constant.BASE_HEALTH_HERO_IN_LEVEL, which setHealth keeps updating.
 * In state 2 update lowers the drawn height on each step and starts a destruction effect and sound
 * once a quarter of the base has sunk. When the height reaches zero, update exits the base and
 * switches the canvas to the level-break screen.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.enemies.EnemieBase;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseBase extends Allises implements GAnimListener, IYPositionarPaint {

	/**
	 * Height lost per update while sinking, ported from 8 units.
	 */
	private int speedFallDownBase;
	private Effect effectPoofBaseFallDown;
	private Effect effectFlag;
	private Effect effectDieFallDownBlast;
	private ImageLoadInfo img;

	public AlliseBase() {
		super(15);
		speedFallDownBase = Constant.portSingleValueOnHeight(8);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			img = Constant.IMG_BASE_ALLISE;

			width = img.getWidth();
			height = img.getHeight();
			// A walk speed of zero keeps the base in place.
			speedWalk = (byte) Constant.portSingleValueOnWidth(0);
			// Cleared so that update can tell whether the destruction effect has already been
			// created.
			effectDie = null;
			effectPoofBaseFallDown = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(27);
			effectPoofBaseFallDown.reset();
			effectFlag = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(30);

			effectFlag.reset();
			effectDieFallDownBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(35);
			effectDieFallDownBlast.reset();
			Constant.BASE_HEALTH_HERO_IN_LEVEL = health;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		Paint currentPaint = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
		if (counterTintRed > 0) {
			counterTintRed--;
			// Odd values draw in red: with counterTintRed at 2, the first paint drops it to 1 and
			// shows red, and the next drops it to 0 and shows green.
			if (counterTintRed % 2 != 0) {
				currentPaint = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
		}
		switch (state) {
			case 0:
			case 1:
				GraphicsUtil.drawBitmap(g, img.getImage(), x - Constant.X_CAM, y - height, 0, currentPaint);
				effectFlag.paint(g, x - Constant.X_CAM + (width >> 3), y - height, true, paintObject);
				break;
			case 2:
				// the base sinks: only the remaining height is drawn
				g.save();
				paintObject.setAlpha(255);
				// The image is drawn from y - height, so as height shrinks the picture slides down
				// while the bottom of the clip stays at y.
				g.clipRect(x - Constant.X_CAM, y - height, x - Constant.X_CAM + width, y - height + height);
				g.drawBitmap(img.getImage(), x - Constant.X_CAM, y - height, paintObject);
				g.restore();
				effectFlag.paint(g, x - Constant.X_CAM + (width >> 3), y - height, true, paintObject);
				effectDieFallDownBlast.paint(g, x - Constant.X_CAM + (width >> 1), y, false, 0, 50, 0, 0, paintObject);
				effectPoofBaseFallDown.paint(g, x - Constant.X_CAM + (width >> 1), y, true, paintObject);
				if (effectDie != null) {
					effectDie.paint(g, x - Constant.X_CAM + (width >> 1), y, true, paintObject);
				}
				break;

		}
		// The health bar is drawn in every state, offset three quarters of the width to the right.
		EnemieBase.drawHelthBarEnemieBase(g, x - Constant.X_CAM + getWidth() - (getWidth() >> 2), y, getWidth(), getHeight(), health, totalHealth, paintObject);

	}

	@Override
	public void update() {

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		switch (state) {
			case 2:
				height -= speedFallDownBase;
				// The threshold is three quarters of the image height: a 200-pixel image triggers
				// below 150, so with a step of 8 from 200 it fires on the seventh update, at 144.
				if (effectDie == null && height < ((img.getHeight() >> 1) + (img.getHeight() >> 2))) {
					try {
						effectDie = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(28);
						effectDie.reset();
						SoundManager.getInstance().playSound(SoundManager.SOUND_TOWER_DISTROY);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reaching zero ends the level: the base exits and the canvas switches screens.
				if (height <= 0) {
					setExit(true);
					FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_LEVEL_FIELD_BREAK);
				}
				break;
		}

	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public void setHealth(int hp) {
		// Health is checked before this hit's damage is passed on, so this acts on a hit that
		// arrives after health is already at zero, and only when the camera is right of 0.
		if (health <= 0 && Constant.X_CAM > 0) {
			FrontlineSoldierCanvas.backGround.setAlliseBaseDistroy(true);
			FrontlineSoldierCanvas.backGround.setIsCameraMove(true);
		}
		// A negative shared value is reset to 0; otherwise it takes the health as it stands before
		// super.setHealth runs.
		if (Constant.BASE_HEALTH_HERO_IN_LEVEL < 0) {
			Constant.BASE_HEALTH_HERO_IN_LEVEL = 0;
		} else {
			Constant.BASE_HEALTH_HERO_IN_LEVEL = health;
		}

		super.setHealth(hp);
	}

	@Override
	public void animationOver(GAnim anim) {

	}

	@Override
	public void frameChanged(GAnim anim) {

	}

	@Override
	public boolean isInAttackMode() {
		return false;
	}

} // end class
