/*
 * Allied bomber that lobs a parabolic shot at its target; walking, state handling and painting
 * come from Allises. load sets up the walk animation, a separate enjoy animation and the attack
 * animation, and reads the throw point from the sprite. frameChanged launches the shot on frame 4
 * of the attack animation.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseBomber extends Allises implements IYPositionarPaint {
	private static GTantra gtAlliseBomber;
	/**
	 * Throw point from collision rect 11; pos[0] is mirrored by direction.
	 */
	private int[] pos = new int[4];

	public AlliseBomber() {
		super(5);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtAlliseBomber(), 0);
			animEnjoy = new GAnim(getGtAlliseBomber(), 3);
			animAttack = new GAnim(getGtAlliseBomber(), 1);
			animAttack.setAnimListener(this);
			width = gtAlliseBomber.getFrameWidth(0);
			height = gtAlliseBomber.getFrameHeight(0);
			getGtAlliseBomber().getCollisionRect(11, pos, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);

	}

	@Override
	public void update() {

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
				if (anim.getCurrentFrameIndex() == 4) {
					// The shot starts at the mirrored throw point and lands at the targeted x, at
					// the bomber's own y.
					BulletGeneretor.addParabolicAlliseBomber(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xEnemiesTargeted, y, 40);
				}

				break;
			case 2:
				break;
		}

	}

	/**
	 * Loads the shared sprite on the first call and reuses it afterwards.
	 */
	public static GTantra getGtAlliseBomber() {
		if (gtAlliseBomber == null) {
			gtAlliseBomber = new GTantra();
			gtAlliseBomber.Load("allise_bomber.GT", GTantra.getFileByteData("/allise_bomber.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtAlliseBomber;
	}

} // end class
