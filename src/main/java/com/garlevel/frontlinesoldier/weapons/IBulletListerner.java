/*
 * Contract for shots and effects that are updated, drawn on screen and on the scaled map, expose a
 * bounding box and report when they are dead.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IBulletListerner {

	 void update();

	 void paint(Canvas g, Paint paint);

	 void paint(float x_compres, float y_compres, int WIDTH_HEIGHT_CHARACTER, Canvas g, Paint paint);

	 
	 void reset();
	 
	 boolean isDie();

	 int getX();

	int getY();

	int getWidth();

	int getHeight();

}
