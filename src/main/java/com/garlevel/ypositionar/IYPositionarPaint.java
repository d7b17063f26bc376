/*
 * Declares drawing onto an Android Canvas with a Paint, either plainly or with translation, scale
 * and type.
 */
package com.garlevel.ypositionar;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IYPositionarPaint {

	public void paint(Canvas c, Paint p);

	public void paint(final float translateFactor, float scale, int type, Canvas c, Paint p);

}
