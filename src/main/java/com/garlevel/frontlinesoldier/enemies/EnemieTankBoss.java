/*
 * A boss tank that lobs volleys of three parabolic shells instead of straight bullets. The attack
 * animation calls frameChanged, which fires on frames 1, 3 and 5 while state is 1.
 * counterAttackXFinal counts the shells in a volley and decides how far each one lands. The spark
 * is drawn at the muzzle position stored by the last shot.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieTankBoss extends Enemies implements GAnimListener, IYPositionarPaint {

	private int xShootSparkOnTankBos;
	private int yShootSparkOnTankBos;

	private Effect effectShootSparkOnTank;

	private int[] pos = new int[4];
	private static GTantra gtEnemieTankBos;
	/**
	 * Counts shells within a volley from 0 to 2 and wraps to 0 after the third. Nothing outside
	 * frameChanged resets it, so a volley cut short carries its count into the next attack.
	 */
	byte counterAttackXFinal = 0;

	public EnemieTankBoss(byte enemieIndex) {
		super(10, enemieIndex);
		load();
	}

	public EnemieTankBoss(byte enemieIndex, int x) {
		super(10, enemieIndex);
		load();
		this.x = x + width;
		this.isStanding = true;
	}

	@Override
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieTankBoss(), 0);
			animAttack = new GAnim(getGtEnemieTankBoss(), 1);
			animAttack.setAnimListener(this);

			// The static field is non-null here because getGtEnemieTankBoss() ran on the lines
			// above.
			width = gtEnemieTankBos.getFrameWidth(0);
			height = gtEnemieTankBos.getFrameHeight(0);

			effectShootSparkOnTank = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(11);
			effectShootSparkOnTank.reset();
			getGtEnemieTankBoss().getCollisionRect(3, pos, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);
		// The spark appears only after a shot has stored a nonzero x. Its angle is 270 for
		// direction 1, otherwise 0.
		if (!effectShootSparkOnTank.isEffectOver() && xShootSparkOnTankBos != 0)
			effectShootSparkOnTank.paint(g, xShootSparkOnTankBos - Constant.X_CAM, yShootSparkOnTankBos, false, direction == 1 ? 270 : 0, 0, 0, 0, paintObject);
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
		if (state == 1 && (animName.getCurrentFrameIndex() == 1 || animName.getCurrentFrameIndex() == 3 || animName.getCurrentFrameIndex() == 5)) {

			// The spark sits at the mirrored muzzle. With attackRange 100, counter values 0, 1 and
			// 2 give landing points 200, 150 and 100 ahead of x.
			xShootSparkOnTankBos = x + (direction == 1 ? -pos[0] : pos[0]);
			yShootSparkOnTankBos = y + pos[1];
			// each of the three shells lands half an attack range closer
			int xFinal = x + (direction == 1 ? -1 : 1) * (attackRange + (2 - counterAttackXFinal) * (attackRange / 2));
			// Each shell starts at the muzzle, ends at the boss's own y, and receives a quarter of
			// the hero's width and height.
			BulletGeneretor.addParabolicEnemieTankBos(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xFinal, y, Hero.getWidth() >> 2, Hero.getHeight() >> 2, 60);
			counterAttackXFinal++;
			// The spark restarts when the counter becomes 1 or 3, that is on the first and third
			// shells of a volley but not the second.
			if (counterAttackXFinal == 3) {
				effectShootSparkOnTank.reset();
				counterAttackXFinal = 0;
			} else if (counterAttackXFinal == 1) {
				effectShootSparkOnTank.reset();
			}

		}

	}

	public static GTantra getGtEnemieTankBoss() {
		if (gtEnemieTankBos == null) {
			gtEnemieTankBos = new GTantra();
			gtEnemieTankBos.Load("enemie_tank_boss.GT", GTantra.getFileByteData("/enemie_tank_boss.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieTankBos;
	}

}
