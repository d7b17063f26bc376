/*
 * Enemy bomber sharing one lazily loaded sprite sheet. load sets up the walk and attack animations
 * and reads a throw offset into pos. In state 1, frame 4 of the attack animation throws a
 * parabolic bomb from that offset, mirrored by direction, towards xAlliseTrageted at ground y.
 * setHealth doubles the value when dir falls in the top quarter of the sprite.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;

import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieBomber extends Enemies implements IYPositionarPaint {

	public static final int CUR_ID_ENEMY = 5;
	
	private static GTantra gtEnemieBomber;
	
	private int[] pos = new int[4];


	public EnemieBomber(byte idObjects) {
		super(CUR_ID_ENEMY, idObjects);
		load();
	}
	
	public EnemieBomber(byte idObjects, int distanceOfEnemiesFromBaseWhenGenerating) {
		super(CUR_ID_ENEMY, idObjects);
		load();
		x = distanceOfEnemiesFromBaseWhenGenerating + width;
		isStanding = true;
	}

	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieBomber(), 0);
			animAttack = new GAnim(getGtEnemieBomber(), 1);
			animAttack.setAnimListener(this);
			width = gtEnemieBomber.getFrameWidth(0);
			height = gtEnemieBomber.getFrameHeight(0);
			
			// getCollisionRect(11, pos, 0) fills pos; pos[0] and pos[1] give the throw start.
			getGtEnemieBomber().getCollisionRect(11, pos, 0);
			
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas g, android.graphics.Paint paintObject) {
		super.paint(g,paintObject);
	}

	public void update() {
		super.update();
	}

	@Override
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
	}

	@Override
	public void frameChanged(GAnim anim) {
		// Fires only on that one frame, so each attack cycle throws one bomb.
		if(state == 1 && anim.getCurrentFrameIndex() == 4){
			BulletGeneretor.addParabolicEnemieBomber(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], 
					xAlliseTrageted, y, 40);
		}
	}
	
	
	public static GTantra getGtEnemieBomber() {
		// Loaded once and then shared by every bomber.
		if(gtEnemieBomber == null){
			gtEnemieBomber = new GTantra();
			gtEnemieBomber.Load("enemie_bomber.GT", GTantra.getFileByteData("/enemie_bomber.GT" , FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieBomber;
	}
	
	@Override
	public void setHealth(int health, int dir) {
		// With y = 100 and a height of 80, dir from 101 to 119 doubles the value.
		if(getY() < dir && getY() + (height >> 2)> dir){
			super.setHealth(health << 1, dir);
		}else 
		super.setHealth(health, dir);
	}

}
