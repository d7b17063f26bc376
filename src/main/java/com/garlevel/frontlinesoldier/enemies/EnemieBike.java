/*
 * Enemy bike that shares one lazily loaded sprite sheet across all instances. load builds the walk
 * and attack animations and reads a gun offset into pos. When the attack animation reaches frame 1
 * in state 1, frameChanged fires a big bullet horizontally towards xAlliseTrageted and restarts
 * the muzzle spark, which paint draws after the base drawing. update plays the bike sound only
 * while the bike is alive and on screen during play. setHealth doubles the value for hits near the
 * top.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;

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

public class EnemieBike extends Enemies implements GAnimListener, IYPositionarPaint {

	public static final int CUR_ID_ENEMY = 2;
	
	private static GTantra gtEnemieBike;
	
	private Effect effectShootSparkOnGunne;
	
	private int yShootSparkOnGunne;
	private int xShootSparkOnGunne;

	/**
	 * Offsets read by getCollisionRect(1, pos, 0); pos[0] is mirrored by direction and pos[1] is
	 * added to y.
	 */
	private int[] pos = new int[4];

	public EnemieBike(byte idObjects) {
		super(CUR_ID_ENEMY, idObjects);
		load();
	}
	
	public EnemieBike(byte idObjects, int distanceOfEnemiesFromBaseWhenGenerating) {
		super(CUR_ID_ENEMY, idObjects);
		load();
		// Placed one sprite width past the given distance and marked standing.
		x = distanceOfEnemiesFromBaseWhenGenerating + width;
		isStanding = true;
	}

	@Override
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieBike(), 0);
			animAttack = new GAnim(getGtEnemieBike(), 1);
			// Needed so frameChanged sees the attack frames and can fire.
			animAttack.setAnimListener(this);
			width = gtEnemieBike.getFrameWidth(0);
			height = gtEnemieBike.getFrameHeight(0);
			effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(5);
			effectShootSparkOnGunne.reset();
			
			
			getGtEnemieBike().getCollisionRect(1, pos, 0);
			
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas g, android.graphics.Paint paintObject) {
		super.paint(g,paintObject);
		// xShootSparkOnGunne stays 0 until the first shot, so no spark is drawn before then; the
		// spark turns 180 degrees when direction is 1.
		if(!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0){
			effectShootSparkOnGunne.paint(g, xShootSparkOnGunne - Constant.X_CAM, yShootSparkOnGunne, false, (direction == 1 ? 180 : 0) , 0, 0, 0,paintObject);
		}
	}

	public void update() {
		if (health > 0) {
			// The sound stops when the bike leaves the screen, when the game is not in engine
			// state, or once health is 0.
			if (x - Constant.X_CAM > 0
					&& x - Constant.X_CAM < Constant.WIDTH
					&& FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE) {
				SoundController.getInstance().soundPlayBike(idEnemies);
			} else {
				SoundController.getInstance().soundStopBike(idEnemies);
			}
		}else{
			SoundController.getInstance().soundStopBike(idEnemies);
		}
		super.update();
	}

	@Override
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
	}

	@Override
	public void frameChanged(GAnim anim) {
		if(state == 1 && anim.getCurrentFrameIndex() == 1){
			LineWalker walker = new LineWalker();
			// Start and end share one y, so the bullet travels level from the gun towards the
			// targeted ally.
			walker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], 
					xAlliseTrageted, y + pos[1]);
			yShootSparkOnGunne = walker.getY();
			xShootSparkOnGunne = walker.getX();
			BulletGeneretor.addEnemiesBulletBig(walker, direction == 1 ? 180 : 0, damage);
			effectShootSparkOnGunne.reset();
		}
	}
	
	
	public static GTantra getGtEnemieBike() {
		// Loaded on first use and then shared by every bike.
		if(gtEnemieBike == null){
			gtEnemieBike = new GTantra();
			gtEnemieBike.Load("enemie_bike.GT", GTantra.getFileByteData("/enemie_bike.GT" , FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieBike;
	}
	
	@Override
	public void setHealth(int health, int dir) {
		// dir is compared with y here; values in the top quarter are doubled. With y = 100 and a
		// height of 80, dir from 101 to 119 doubles.
		if(getY() < dir && getY() + (height >> 2)> dir){
			super.setHealth(health << 1, dir);
		}else 
		super.setHealth(health, dir);
	}

}
