/*
 * Pins down integer geometry helpers. It covers a LineWalker that steps along a segment and past
 * its end, and a fixed-point square root. It also checks rectangle, line and circle hit tests,
 * screen angles, trig tables at three scales (4096, 16384 and 65536 for 1), and drawing a bitmap
 * rotated about its centre.
 */
package com.garlevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.garlevel.frontlinesoldier.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilGeometryTest {

	/** A bullet's walker reaches its target, says so, and flies on past it. */
	@Test
	public void walkerReachesAndPassesTarget() {
		LineWalker walker = new LineWalker();
		// The offsets 30,40 give a length of 50, so each unit of distance moves 0.6 in x and 0.8
		// in y.
		walker.init(100, 100, 130, 140); // length 50
		// -100 gives 100 + 100*0.6 = 160 and 100 + 100*0.8 = 180, while the walker itself stays at
		// 100.
		Point muzzle = walker.getXYStartAfterDistanceWithOutUpdate(-100);
		assertEquals(160, muzzle.getX());
		assertEquals(180, muzzle.getY());
		assertEquals(100, walker.getX());
		// Starts 10 along; after 20 more it is 30 along: 100 + 18 = 118, 100 + 24 = 124.
		walker.startAfterDistance(10);
		walker.update(20);
		assertFalse(walker.isOver());
		assertEquals(118, walker.getX());
		assertEquals(124, walker.getY());
		walker.update(20);
		// 30 + 20 = 50 reaches the length of the segment.
		assertTrue(walker.isOver());
		// 50 + 50 = 100 along, past the target at 130,140, which gives 160,180.
		walker.update(50);
		assertEquals(160, walker.getX());
		assertEquals(180, walker.getY());

		walker.init(5, 5, 5, 5);
		// A zero-length segment is over at once.
		assertTrue(walker.isOver());
	}

	/** SAT's vector length: MathFP.sqrt(n << 7) >> 7 is the integer square root of n. */
	@Test
	public void fixedPointSquareRootAsSatUsesIt() {
		assertEquals(10, MathFP.sqrt(100 << 7) >> 7);
		// 300² + 400² = 250000, whose root is 500; the root of 2 truncates to 1.
		assertEquals(500, MathFP.sqrt((300 * 300 + 400 * 400) << 7) >> 7);
		assertEquals(1, MathFP.sqrt(2 << 7) >> 7);
	}

	/** Hits need real overlap whichever rect is the smaller; lasers hit what they cross. */
	@Test
	public void collisionRules() {
		// Containment counts in either argument order, as does a cross of two bars.
		assertTrue(Util.isRectCollision(0, 0, 100, 100, 40, 40, 10, 10));
		assertTrue(Util.isRectCollision(40, 40, 10, 10, 0, 0, 100, 100));
		assertTrue(Util.isRectCollision(0, 40, 100, 10, 40, 0, 10, 100));
		// x 0..10 and 11..21 leave a gap of one, so there is no hit.
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 11, 0, 10, 10));
		// The far corner 15,15 is inside, so the test includes its edges; 16 is outside.
		assertTrue(Util.isInRect(10, 10, 5, 5, 15, 15));
		assertFalse(Util.isInRect(10, 10, 5, 5, 16, 15));
		assertTrue(Util.isCollisionLineToRectangle(0, 50, 200, 60, 90, 40, 20, 40));
		assertTrue(Util.isCollisionLineToRectangle(95, 45, 100, 50, 90, 40, 20, 40));
		// Along the line, y is only 13.5..16.5 across x 90..110, above the rect's top at 40.
		assertFalse(Util.isCollisionLineToRectangle(0, 0, 200, 30, 90, 40, 20, 40));
		// 3,4 lies at distance 5, on the circle, and counts; 4,4 lies at about 5.66 and does not.
		assertTrue(Util.isPointInCircle(0, 0, 5, 3, 4));
		assertFalse(Util.isPointInCircle(0, 0, 5, 4, 4));
	}

	/** Angles are screen degrees (y down) that the trig helpers turn back into the same direction. */
	@Test
	public void angleRules() {
		assertEquals(0, Util.getAngle(10, 10, 50, 10));
		assertEquals(90, Util.getAngle(10, 10, 10, 50));
		assertEquals(180, Util.getAngle(10, 10, -50, 10));
		// y grows downwards, so up-right is 315 rather than 45.
		assertEquals(315, Util.getAngle(0, 0, 10, -10));
		int a = Util.getAngle(0, 0, 300, -400);
		// The table is scaled by 16384, which >> 14 removes; ±2 allows for rounding in the table.
		assertEquals(300, (ProjectileMotion.cos(a) * 500) >> 14, 2);
		assertEquals(-400, (ProjectileMotion.sin(a + 360) * 500) >> 14, 2);
		assertEquals(4096, Util.cos(0));
		assertEquals(Util.cos(10), Util.cos(-10));
		assertEquals(-Util.sin(10), Util.sin(-10));
		assertEquals(Util.sin(10), Util.sin(370));
		assertEquals(16384, ProjectileMotion.sin(450));
		assertEquals(-65536, Utility.sin(270));
	}

	/** Bullets are drawn turned clockwise by their angle about their centre. */
	@Test
	public void rotationIsClockwiseAboutCentre() {
		Bitmap bar = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
		bar.eraseColor(Color.RED);
		// A quarter turn swaps the width and height.
		Bitmap turned = Util.getBitmapRoteteCenter(bar, 90);
		assertEquals(4, turned.getWidth());
		assertEquals(20, turned.getHeight());

		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Util.drawBitmapRoteteCenter(new Canvas(screen), bar, 90, 50, 50);
		// The 20x4 bar turned 90 degrees about 50,50 spans y 40..60 and x 48..52, so points above
		// and below the centre are red and a point to its right stays clear.
		assertEquals(Color.RED, screen.getPixel(50, 58));
		assertEquals(Color.RED, screen.getPixel(50, 41));
		assertEquals(0, screen.getPixel(58, 50));
	}
}
