/*
 * Holds the active laser shots. update removes the dead ones and updates the rest, and paint draws
 * each one on screen and on the map. init aims every held laser from one start point along an
 * angle.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ProjectileMotion;

import java.util.Vector;

public class HeroLaserLineGeneretor {

	Vector<HeroLaserGun> heroLaserLineHolder = new Vector<HeroLaserGun>();

	public void paint(Canvas g, Paint paint) {
		// Each laser is drawn twice: on screen, then on the map at half the character marker size.
		for (int i = heroLaserLineHolder.size() - 1; i >= 0; i--) {
			heroLaserLineHolder.elementAt(i).paint(g, paint);
			heroLaserLineHolder.elementAt(i).paint(MapGame.X_COMPRES_ACTUAL, MapGame.Y_COMPRES_ACTUAL, MapGame.WIDTH_HEIGHT_CHARACTER >> 1, g, paint);
		}
	}

	public void update() {
		for (int i = 0; i < heroLaserLineHolder.size(); i++) {
			HeroLaserGun heroLaserGun = heroLaserLineHolder.elementAt(i);

			if (heroLaserGun.isDie()) {

				// Stepping i back after the removal keeps the element that slid into slot i from
				// being skipped.
				heroLaserLineHolder.removeElementAt(i);
				i--;

			} else {
				heroLaserGun.update();
			}

		}
	}

	public void addLaserLine(LineWalker lineWalker, int damage) {
		HeroLaserGun heroLaserGun = null;
		try {
			heroLaserGun = new HeroLaserGun(lineWalker, damage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		heroLaserLineHolder.addElement(heroLaserGun);
	}

	public void init(int initialX, int intialY, int angle) {
		int range = AbilitiesOfCharecterManagement.HERO_LASER_GUN_RANGE;
		// The range times the trig value is shifted right by 14 bits, a division by 16384, to get
		// the offset of the end point; the angle is passed with 360 added.
		int _x = initialX + ((range * ProjectileMotion.cos(360 + angle)) >> 14);
		int _y = intialY + ((range * ProjectileMotion.sin(360 + angle)) >> 14);
		for (int i = 0; i < heroLaserLineHolder.size(); i++) {

			// Every held laser, fired or not, gets the same start and end points.
			heroLaserLineHolder.elementAt(i).init(initialX, intialY, _x, _y);
		}
	}

	public Vector<HeroLaserGun> getHeroLaserLineHolder() {
		return heroLaserLineHolder;
	}

}
