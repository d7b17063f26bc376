/*
 * Allied motorbike whose movement and states come from Allises; this class adds its sprite, the
 * muzzle spark and the engine sound. update plays or stops the bike sound for this id, based on
 * health and screen position, before handing over to super.update. On frame 1 of the attack
 * animation, frameChanged fires a big bullet along a horizontal line from the gun point toward the
 * targeted x and restarts the spark effect that paint draws.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundController;
import com.garlevel.util.LineWalker;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseBike extends Allises implements GAnimListener, IYPositionarPaint {
	private static GTantra gtAlliseBike;
	private Effect effectShootSparkOnGunne;
	private int xShootSparkOnGunne;
	private int yShootSparkOnGunne;
	/**
	 * Gun point from collision rect 1 of the sprite; pos[0] is mirrored by direction and pos[1] is
	 * added to y.
	 */
	private int[] pos = new int[4];

	public AlliseBike() {
		super(2);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtAlliseBike(), 0);
			animEnjoy = animWalk;
			animAttack = new GAnim(getGtAlliseBike(), 1);
			animAttack.setAnimListener(this);

			width = gtAlliseBike.getFrameWidth(0);
			height = gtAlliseBike.getFrameHeight(0);
			effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(5);
			effectShootSparkOnGunne.reset();
			getGtAlliseBike().getCollisionRect(1, pos, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);
		// xShootSparkOnGunne stays 0 until the first shot, so no spark is drawn before then;
		// facing direction 1 turns the spark by 180 degrees.
		if (!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0) {
			effectShootSparkOnGunne.paint(g, xShootSparkOnGunne - Constant.X_CAM, yShootSparkOnGunne, false, (direction == 1 ? 180 : 0), 0, 0, 0, paintObject);
		}

	}

	@Override
	public void update() {

		// The sound plays only while the bike is alive, strictly on screen and on the game-engine
		// screen; every other case stops it for this id.
		if (health > 0) {
			if(x - Constant.X_CAM > 0 && x - Constant.X_CAM < Constant.WIDTH && FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE){
				SoundController.getInstance().soundPlayBike(idAllise);
			} else{
				SoundController.getInstance().soundStopBike(idAllise);
			}
		}else{
			SoundController.getInstance().soundStopBike(idAllise);
		}
		super.update();

	}

	@Override
	public void animationOver(GAnim anim) {

		super.animationOver(anim);

	}

	@Override
	public void frameChanged(GAnim anim) {
		switch (state) {
			case 1:

				if (anim.getCurrentFrameIndex() == 1) {
					LineWalker lineWalker = new LineWalker();
					// Start and end share y + pos[1], so the path is horizontal. For example,
					// x=500 and pos[0]=40 start it at 460 when facing direction 1 and at 540
					// otherwise.
					lineWalker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xEnemiesTargeted, y + pos[1]);
					// The spark takes the walker's current point, read before the walker is handed
					// to the bullet.
					yShootSparkOnGunne = lineWalker.getY();
					xShootSparkOnGunne = lineWalker.getX();
					BulletGeneretor.addAlliseBulletBig(lineWalker, (direction == 1 ? 180 : 0), damage);
					effectShootSparkOnGunne.reset();
				}

				break;
			case 2:
				break;
		}

	}

	/**
	 * Loads the shared sprite on the first call and reuses it for every bike.
	 */
	public static GTantra getGtAlliseBike() {
		if (gtAlliseBike == null) {
			gtAlliseBike = new GTantra();
			gtAlliseBike.Load("allise_bike.GT", GTantra.getFileByteData("/allise_bike.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtAlliseBike;
	}

} // end class
