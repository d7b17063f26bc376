/*
 * An enemy that fires a straight shot. One sprite sheet is loaded on first use and shared by all
 * instances, and the walk and attack animations are built from it. When the attack animation
 * reaches frame 3 while state is 1, frameChanged works out the muzzle from the offsets in pos,
 * stores it for the spark effect, and passes a level line walker aimed at xAlliseTrageted to
 * BulletGeneretor. paint draws the spark over the base sprite.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieRocketLauncher extends Enemies implements IYPositionarPaint {

	private static GTantra gtEnemieRocketLauncher;
	private int xShootSparkOnGunne;
	private int yShootSparkOnGunne;

	private Effect effectShootSparkOnGunne;

	/**
	 * Holds collision rectangle 13; pos[0] and pos[1] are the muzzle offsets from x and y that
	 * frameChanged uses.
	 */
	private int[] pos = new int[4];

	public EnemieRocketLauncher(byte enemieIndex) {
		super(6, enemieIndex);
		load();
	}

	public EnemieRocketLauncher(byte enemieIndex, int x) {
		super(6, enemieIndex);
		load();
		// This must come after load(), because width is only set there from the sprite frame.
		this.x = x + width;
		this.isStanding = true;
	}

	@Override
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieRocketLauncher(), 0);
			animAttack = new GAnim(getGtEnemieRocketLauncher(), 1);
			animAttack.setAnimListener(this);

			// Reading the static field directly works because getGtEnemieRocketLauncher() above
			// has already loaded it.
			width = gtEnemieRocketLauncher.getFrameWidth(0);
			height = gtEnemieRocketLauncher.getFrameHeight(0);

			effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(8);
			effectShootSparkOnGunne.reset();

			getGtEnemieRocketLauncher().getCollisionRect(13, pos, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);
		// The spark is skipped until a shot has stored a nonzero x.
		if (!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0) {

			effectShootSparkOnGunne.paint(g, xShootSparkOnGunne - Constant.X_CAM, yShootSparkOnGunne, false, direction == 1 ? 180 : 0, 0, 0, 0, paintObject);
		}

	}

	public void update() {
		super.update();

	}

	@Override
	public void animationOver(GAnim animation) {
		super.animationOver(animation);

	}

	@Override
	public void frameChanged(GAnim animName) {
		if (state == 1 && animName.getCurrentFrameIndex() == 3) {
			LineWalker walker = new LineWalker();
			// The muzzle x is mirrored for direction 1: with x 500 and pos[0] 30 it is 470,
			// otherwise 530. Both ends use y + pos[1], so the shot is level.
			walker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xAlliseTrageted, y + pos[1]);

			xShootSparkOnGunne = walker.getX();
			yShootSparkOnGunne = walker.getY();

			BulletGeneretor.addEnemiesBulletTank(walker, direction == 1 ? 180 : 0, damage);
			effectShootSparkOnGunne.reset();
		}

	}

	public static GTantra getGtEnemieRocketLauncher() {
		if (gtEnemieRocketLauncher == null) {
			gtEnemieRocketLauncher = new GTantra();
			gtEnemieRocketLauncher.Load("enemie_rocket_launcher.GT", GTantra.getFileByteData("/enemie_rocket_launcher.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieRocketLauncher;
	}

	@Override
	public void setHealth(int health, int dy) {
		// hits on the upper quarter deal double damage
		if (getY() < dy && getY() + (height >> 2) > dy) {
			super.setHealth(health << 1, dy);

		} else {
			super.setHealth(health, dy);
		}
	}
}
