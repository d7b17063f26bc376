/*
 * Owns every live projectile and the hero's laser lines for the running level. All projectiles
 * share one static Vector of IBulletListerner, filled by the static add methods from anywhere in
 * the game. The instance methods load, reset, update and paint drive that list from the game loop.
 * Each add method picks the concrete projectile class, its speed and, for some shots, a sound.
 * update advances each projectile, drops those that report isDie, then updates the laser
 * generator.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.weapons.allise.AlliseBullet;
import com.garlevel.frontlinesoldier.weapons.allise.AlliseBulletBig;
import com.garlevel.frontlinesoldier.weapons.allise.AlliseBulletTank;
import com.garlevel.frontlinesoldier.weapons.allise.AlliseBulletTankBig;
import com.garlevel.frontlinesoldier.weapons.allise.BombAlliseAirPlane;
import com.garlevel.frontlinesoldier.weapons.allise.ParabolicAlliseBomber;
import com.garlevel.frontlinesoldier.weapons.allise.ParabolicAlliseChopper;
import com.garlevel.frontlinesoldier.weapons.allise.ParabolicAlliseTankBos;
import com.garlevel.frontlinesoldier.weapons.enemies.BombEnemieAirPlane;
import com.garlevel.frontlinesoldier.weapons.enemies.EnemiesBullet;
import com.garlevel.frontlinesoldier.weapons.enemies.EnemiesBulletBig;
import com.garlevel.frontlinesoldier.weapons.enemies.EnemiesBulletTank;
import com.garlevel.frontlinesoldier.weapons.enemies.EnemiesBulletTankBig;
import com.garlevel.frontlinesoldier.weapons.enemies.EnemiesBulletTowerRocket;
import com.garlevel.frontlinesoldier.weapons.enemies.ParabolicEnemieBomber;
import com.garlevel.frontlinesoldier.weapons.enemies.ParabolicEnemieChopper;
import com.garlevel.frontlinesoldier.weapons.enemies.ParabolicEnemieTankBoss;
import com.garlevel.frontlinesoldier.weapons.enemies.ParabolicEnemieTowerBomb;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;

import java.util.Vector;

public class BulletGeneretor {
	/**
	 * Static, so it is shared by every caller and every instance; load leaves it untouched, and
	 * only unload and reset empty it.
	 */
	private static Vector<IBulletListerner> bulletsVolder = new Vector<IBulletListerner>();
	private static HeroLaserLineGeneretor heroLaserLineGeneretor = new HeroLaserLineGeneretor();
	/**
	 * Starts at 30 and is replaced in load by Constant.portSingleValueOnWidth(60); shots created
	 * before load get the initial value. Each projectile copies it at construction, so later
	 * changes do not affect shots already flying.
	 */
	public static int SPEED_BULLET = 30;
	public static Vector<IBulletListerner> getBulletsVolder() {
		return bulletsVolder;
	}
	
	public static HeroLaserLineGeneretor getHeroLaserLineGeneretor() {
		return heroLaserLineGeneretor;
	}
	public void load() {
		heroLaserLineGeneretor.heroLaserLineHolder.removeAllElements();
		SPEED_BULLET = Constant.portSingleValueOnWidth(60);
	}

	public void unload() {
		bulletsVolder.removeAllElements();
		heroLaserLineGeneretor.heroLaserLineHolder.removeAllElements();
	}

	public void reset() {
		bulletsVolder.removeAllElements();
		heroLaserLineGeneretor.heroLaserLineHolder.removeAllElements();
	}

	public void paint(Canvas g, Paint paintObject) {
		heroLaserLineGeneretor.paint(g, paintObject);
		// Walked from the end. Every projectile is drawn twice, once in the scene and once on the
		// minimap at half of MapGame.WIDTH_HEIGHT_CHARACTER.
		for (int i = bulletsVolder.size() - 1; i >= 0; i--) {
			bulletsVolder.elementAt(i).paint(g, paintObject);
			bulletsVolder.elementAt(i).paint(MapGame.X_COMPRES_ACTUAL, MapGame.Y_COMPRES_ACTUAL, MapGame.WIDTH_HEIGHT_CHARACTER >> 1, g, paintObject);
		}
	}

	public void update() {
		for (int i = 0; i < bulletsVolder.size(); i++) {
			IBulletListerner bulletTemp = bulletsVolder.elementAt(i);
			bulletTemp.update();
			if (bulletTemp.isDie()) {
				// Guards the removal in case the list shrank during the update call, so
				// removeElementAt never gets an index past the end; the i-- keeps the shifted
				// element in this frame's pass.
				if (i < bulletsVolder.size()) {
					bulletsVolder.removeElementAt(i);
					i--;
				}
			}
		}
		// Laser lines update after all projectiles, every frame.
		heroLaserLineGeneretor.update();
	}

	public static void addHeroLaserGunLine(LineWalker lineWalker, int damage) {
		heroLaserLineGeneretor.addLaserLine(lineWalker,damage);
	}
	
	public static void initHeroLaserGunLine(int xStart, int yStart, int angle) {
		heroLaserLineGeneretor.init(xStart,yStart,angle);
	}

	public static void addBullet(LineWalker lineWalker, int theta, int damage) {
		// Bullet, HeroBullet and HeroShotGunBullet all fly at the full base speed.
		bulletsVolder.addElement(new Bullet(lineWalker, SPEED_BULLET, theta, damage));
	}

	public static void addHeroBullet(LineWalker lineWalker, int theta, int damage) {
		bulletsVolder.addElement(new HeroBullet(lineWalker, SPEED_BULLET, theta, damage));
	}
        
        public static void addHeroShotGunBullet(LineWalker lineWalker, int theta, int damage) {
		bulletsVolder.addElement(new HeroShotGunBullet(lineWalker, SPEED_BULLET, theta, damage));
	}
        
	public static void addHeroRocketBullet(LineWalker lineWalker, int theta, int damage) {
		// Rockets move at 60% of the base speed, truncated: a base of 30 gives 18.
		bulletsVolder.addElement(new HeroRocketBullet(lineWalker, (int) (SPEED_BULLET * 0.6), theta, damage));
	}
	
	public static void addHeroBulletTargeted(LineWalker	lineWalker, int theta) {
	}

	public static void addEnemiesBullet(LineWalker lineWalker, int theta, int damage) {
		bulletsVolder.addElement(new EnemiesBullet(lineWalker, SPEED_BULLET, theta, damage));
	}
	public static void addAlliseBullet(LineWalker lineWalker, int theta, int damage) {
		bulletsVolder.addElement(new AlliseBullet(lineWalker, SPEED_BULLET, theta, damage));

	}

	public static void addEnemiesBulletBig(LineWalker lineWalker, int theta, int damage) {
		bulletsVolder.addElement(new EnemiesBulletBig(lineWalker, SPEED_BULLET, theta, damage));
	}

	public static void addAlliseBulletBig(LineWalker lineWalker, int theta, int damage) {
		bulletsVolder.addElement(new AlliseBulletBig(lineWalker, SPEED_BULLET, theta, damage));
	}

	public static void addEnemiesBulletTank(LineWalker lineWalker, int theta, int damage) {
		
		// Tank shots play the tank shooting sound at the walker's starting x, not its current
		// point.
		SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TANK_SHOOT, lineWalker.getInitialX());
		bulletsVolder.addElement(new EnemiesBulletTank(lineWalker, SPEED_BULLET, theta, damage));
	}
	
	public static void addAlliseBulletTank(LineWalker lineWalker, int theta, int damage) {
		
		SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TANK_SHOOT, lineWalker.getInitialX());
		bulletsVolder.addElement(new AlliseBulletTank(lineWalker, SPEED_BULLET, theta, damage));
	}
	
	public static void addEnemiesBulletTankBig(LineWalker lineWalker, int theta, int damage) {

		SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TANK_SHOOT, lineWalker.getInitialX());
		bulletsVolder.addElement(new EnemiesBulletTankBig(lineWalker, SPEED_BULLET, theta, damage));
	}
	
	public static void addAlliseBulletTankBig(LineWalker lineWalker, int theta, int damage) {

		SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TANK_SHOOT, lineWalker.getInitialX());
		bulletsVolder.addElement(new AlliseBulletTankBig(lineWalker, SPEED_BULLET, theta, damage));
	}

	/* MISSLES */

	public static void addParabolicEnemieBomber(int xInitial, int yInintial, int xFinal, int yFinal, int damage) {
		// Bomber and hero bomber shells are built with a fixed 1 by 1 size, unlike the tank boss
		// and chopper shells, whose size comes from the caller.
		bulletsVolder.addElement(new ParabolicEnemieBomber(xInitial, yInintial, xFinal, yFinal, 1, 1, damage));
	}
	
	public static void addParabolicAlliseBomber(int xInitial, int yInintial, int xFinal, int yFinal, int damage) {
		bulletsVolder.addElement(new ParabolicAlliseBomber(xInitial, yInintial, xFinal, yFinal, 1, 1, damage));
	}
	
	public static void addParabolicHeroBomber(int xInitial, int yInintial, int xFinal, int yFinal, int damage) {
		bulletsVolder.addElement(new ParabolicHeroBomber(xInitial, yInintial, xFinal, yFinal, 1, 1, damage));
	}

	public static void addParabolicEnemieTankBos(int xInitial, int yInintial, int xFinal, int yFinal, int widht, int height, int damage) {
		bulletsVolder.addElement(new ParabolicEnemieTankBoss(xInitial, yInintial, xFinal, yFinal, widht, height, damage));
	}
	
	
	public static void addParabolicEnemieTowerBomb(int xInitial, int yInintial, int xFinal, int yFinal, int damage) {
		// Tower bombs play their throw sound at the launch x and use a fixed 30 by 30 size.
		SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BOMB_TOWER_THROW, xInitial);
		bulletsVolder.addElement(new ParabolicEnemieTowerBomb(xInitial, yInintial, xFinal, yFinal, 30, 30, damage));
	}

	public static void addEnemiesBulletTowerRocket(LineWalker lineWalker, int theta, int damage) {
		// Half the base speed by shifting right one bit: 30 gives 15, and an odd value rounds
		// down.
		bulletsVolder.addElement(new EnemiesBulletTowerRocket(lineWalker, SPEED_BULLET>>1, theta, damage));
	}
	
	public static void addParabolicAlliseTankBos(int xInitial, int yInintial, int xFinal, int yFinal, int widht, int height, int damage) {
		bulletsVolder.addElement(new ParabolicAlliseTankBos(xInitial, yInintial, xFinal, yFinal, widht, height, damage));
	}
	
	public static void addParabolicEnemieChopper(int xInitial, int yInintial, int xFinal, int yFinal, int widht, int height, int damage) {
		bulletsVolder.addElement(new ParabolicEnemieChopper(xInitial, yInintial, xFinal, yFinal,widht,height,damage));
	}
	
	public static void addParabolicAlliseChopper(int xInitial, int yInintial, int xFinal, int yFinal, int widht, int height, int damage) {
                bulletsVolder.addElement(new ParabolicAlliseChopper(xInitial, yInintial, xFinal, yFinal,widht,height,damage));
	}

	public static void addEnemieAirPlane(int xInitial, int yInintial, byte direction, int damage) {
		// Air-plane bombs also use half speed and take a byte direction instead of a target point.
		bulletsVolder.addElement(new BombEnemieAirPlane(xInitial, yInintial,direction,SPEED_BULLET>>1, damage));
	}
	
	public static void addAlliseAirPlane(int xInitial, int yInintial, byte direction, int damage) {
		bulletsVolder.addElement(new BombAlliseAirPlane(xInitial, yInintial,direction,SPEED_BULLET>>1, damage));
	}
	
	public static void addMissileSmoke(int x,int y) {
		// Smoke puffs go in the same list, so they are updated, painted and removed like
		// projectiles.
		bulletsVolder.addElement(new MissileSmoke(x,y));
	}


}
