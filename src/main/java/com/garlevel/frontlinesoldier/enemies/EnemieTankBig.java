/*
 * A larger tank that fires heavier straight bullets through addEnemiesBulletTankBig and shows
 * spark effect 10. Loading follows the other tanks: a shared sprite sheet loaded on first use,
 * walk and attack animations, and collision rectangle 5 read into pos as the muzzle offset. On
 * attack frame 1 while state is 1, frameChanged stores the muzzle point for paint and hands a
 * level line walker aimed at xAlliseTrageted to BulletGeneretor.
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
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieTankBig extends Enemies implements GAnimListener, IYPositionarPaint {

	private int xShootSparkOnTank;
	private int yShootSparkOnTank;

	private Effect effectShootSparkOnTank;

	private int[] pos = new int[4];
	private static GTantra gtEnemieTankBig;

	public EnemieTankBig(byte enemieIndex) {
		super(7, enemieIndex);
		load();
	}

	public EnemieTankBig(byte enemieIndex, int x) {
		super(7, enemieIndex);
		load();
		// The x offset depends on width, which load() has just set.
		this.x = x + width;
		this.isStanding = true;
	}

	@Override
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieTankBig(), 0);
			animAttack = new GAnim(getGtEnemieTankBig(), 1);
			animAttack.setAnimListener(this);

			// Using the static field here depends on getGtEnemieTankBig() above having created it.
			width = gtEnemieTankBig.getFrameWidth(0);
			height = gtEnemieTankBig.getFrameHeight(0);

			effectShootSparkOnTank = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(10);
			effectShootSparkOnTank.reset();

			getGtEnemieTankBig().getCollisionRect(5, pos, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);

		// The spark stays hidden until a shot gives it a nonzero x.
		if (!effectShootSparkOnTank.isEffectOver() && xShootSparkOnTank != 0)
			effectShootSparkOnTank.paint(g, xShootSparkOnTank - Constant.X_CAM, yShootSparkOnTank, false, direction == 1 ? 180 : 0, 0, 0, 0,
					paintObject);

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
		if (state == 1 && animName.getCurrentFrameIndex() == 1) {
			LineWalker walker = new LineWalker();
			// For direction 1 the muzzle is pos[0] left of x, otherwise pos[0] right. The line
			// ends at the target x at the muzzle's height.
			walker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xAlliseTrageted, y + pos[1]);

			yShootSparkOnTank = walker.getY();
			xShootSparkOnTank = walker.getX();

			BulletGeneretor.addEnemiesBulletTankBig(walker, direction == 1 ? 180 : 0, damage);
			effectShootSparkOnTank.reset();
		}

	}

	public static GTantra getGtEnemieTankBig() {
		// The sheet is created once and then shared by all big tanks.
		if (gtEnemieTankBig == null) {
			gtEnemieTankBig = new GTantra();
			gtEnemieTankBig.Load("enemie_tank_big.GT", GTantra.getFileByteData("/enemie_tank_big.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieTankBig;
	}

}
