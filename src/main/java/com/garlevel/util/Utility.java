/*
 * Static helpers for game logic: random numbers, a yielding busy wait, table-based sine and
 * cosine, point-in-rectangle tests, sampled rectangle overlap checks and a shift-only distance
 * estimate.
 */
package com.garlevel.util;

import java.util.Random;

public class Utility {

	static private Random random = new Random();

	/**
	 * Result is startRange plus a remainder modulo range - 1; for 10 and 20 the remainder is 0 to
	 * 8, giving 10 to 18. A range of exactly 1 divides by zero.
	 */
	public static int getRandom(int startRange, int endRange) {
		int range = endRange - startRange;
		int iRand = Math.abs(random.nextInt()) % (range - 1);
		return startRange + iRand;
	}
	
	/**
	 * Returns 1, 2 or 3.
	 */
	public static int getRandomFoodItems() {
		int iRand = Math.abs(random.nextInt()) % 3;
		return  1 + iRand;
	}
	
	/**
	 * Spins on the clock, yielding each pass, so the calling thread stays busy until millisec
	 * milliseconds have passed.
	 */
	public static void threadWaitTime(int millisec)
	{
		long cTime = System.currentTimeMillis();
		
		while(true)
		{
			if (System.currentTimeMillis() - cTime < (millisec))
			{
				Thread.yield();
				continue;
			}

			break;
		}
	}
	
	public static int sqrt(int nRoot){
		// The cast truncates, so 10 gives 3.
		return (int)Math.sqrt(nRoot);

	}
	
	/**
	 * Angles above 360 first lose whole turns, then the mask keeps only the low bits. The table
	 * covers the first quadrant; the second reads it at 180 - angle, and the third and fourth
	 * repeat the first two on the angle less 180 with the sign flipped.
	 */
	public static int sin(int angle) {
		// make sure the angle is less than binary.
        int tempAngle = angle;
        if (tempAngle > 360) {
            tempAngle = tempAngle - ((angle / 360) * 360);
        }

        tempAngle = tempAngle & (MathUtility.kMath_BinAnglePrecision - 1);

        if (tempAngle < MathUtility.kMath_BinAngle90) {
            return MathUtility.Table_Sin_Cos[tempAngle];
        }
        if (tempAngle < MathUtility.kMath_BinAngle180) {
            return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle180 - tempAngle];
        }
        if (tempAngle < MathUtility.kMath_BinAngle270) {
            return -MathUtility.Table_Sin_Cos[tempAngle - MathUtility.kMath_BinAngle180];
        }
        return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle360 - tempAngle];

	}

	/**
	 * Same reduction as sin; each quadrant reads the table at a complementary index, such as 90 -
	 * angle in the first, and the sign is negative in the second and third.
	 */
	public static int cos(int angle) {
		// make sure the angle is less than binary.

        int tempAngle = angle;
        if (tempAngle > 360) {
            tempAngle = tempAngle - ((angle / 360) * 360);
        }

        tempAngle = tempAngle & (MathUtility.kMath_BinAnglePrecision - 1);

        if (tempAngle < MathUtility.kMath_BinAngle90) {
            return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - tempAngle];
        }
        if (tempAngle < MathUtility.kMath_BinAngle180) {
            return -MathUtility.Table_Sin_Cos[tempAngle - MathUtility.kMath_BinAngle90];
        }
        if (tempAngle < MathUtility.kMath_BinAngle270) {
            return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle270 - tempAngle];
        }
        return MathUtility.Table_Sin_Cos[tempAngle - MathUtility.kMath_BinAngle270];
	}
	
	/**
	 * Samples nine points of the second rectangle (corners, edge midpoints, center) and returns 1
	 * as soon as one lies in the first, else 2; only those points are checked.
	 */
	public static int collisionRectTORect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		int res = 1;

		if (checkCollision(x1, y1, w1, h1, x2, y2)) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2, y2 + (h2 >> 1))) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2, y2 + h2)) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2 + (w2 >> 1), y2)) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2 + (w2 >> 1), y2 + (h2 >> 1))) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2 + (w2 >> 1), y2 + h2)) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2 + w2, y2)) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2 + w2, y2 + (h2 >> 1))) {
			res = 1;
			return res;
		}

		if (checkCollision(x1, y1, w1, h1, x2 + w2, y2 + h2)) {
			res = 1;
			return res;
		}

		res = 2;
		return res;
	}

	/**
	 * Same idea with five points: the four corners and the center of the second rectangle.
	 */
	public static boolean isRectCollision(int xPos1, int ypos1, int width1, int height1, int xPos2, int ypos2, int width2, int height2) {

		if (!isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2)) {
			if (!isInRect(xPos1, ypos1, width1, height1, xPos2 + width2, ypos2)) {
				if (!isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2 + height2)) {
					if (!isInRect(xPos1, ypos1, width1, height1, xPos2 + width2, ypos2 + height2)) {
						return isInRect(xPos1, ypos1, width1, height1, xPos2 + (width2 >> 1), ypos2 + (height2 >> 1));

					}
				}
			}
		}
		return true;

	}

	/**
	 * Estimates Euclidean length with shifts: after absolutes and a swap so dx >= dy, it returns
	 * (246*dx + 102*dy) >> 8. Example: (3, 4) swaps to dx 4, dy 3; 984 + 306 = 1290, and >> 8
	 * gives 5.
	 */
	public static int approx_distance(int dx, int dy) {
		int temp = 0;
		if (dx < 0) {
			dx = -dx;
		}
		if (dy < 0) {
			dy = -dy;
		}
		if (dx < dy) {
			/* Guarantee that dx >= dy */
			temp = dx;
			dx = dy;
			dy = temp;
		}
		int dx8 = (dx << 8);
		return ((dx8 + (dx << 3) - (dx << 4) - (dx << 1) + (dy << 7)
				- (dy << 5) + (dy << 3) - (dy << 1)) >> 8);
	}

	/**
	 * Edges are inclusive, so a point on the border counts as inside.
	 */
	public static boolean checkCollision(int x, int y, int w, int h, int touchX,
			int touchY) {
		if (touchX < x)
			return false;

		if (touchX > (x + w))
			return false;

		if (touchY < y)
			return false;

		if (touchY > (y + h))
			return false;

		return true;

	}
	public static boolean isInRect(int xPos, int yPos, int width, int height,
			int x, int y) {
		if (x < xPos) {
			return false;

		}
		if (x > (xPos + width)) {
			return false;
		}
		if (y < yPos) {
			return false;
		}
		if (y > (yPos + height)) {
			return false;
		}
		return true;

	}

	/**
	 * No overflow check; inputs beyond 46340 in magnitude wrap.
	 */
	public static int square(int number) {
		return number * number;
	}
}
