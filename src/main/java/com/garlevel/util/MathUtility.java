package com.garlevel.util;

/**
 * Angle constants and the quarter-wave sine table of Utility.sin/cos: angles in degrees, the
 * table holds sin(0..90 degrees) with 16 fractional bits.
 */
public class MathUtility {

	/** Power of two above 360, so masking with it leaves 0..360 as they are. */
	public static final int kMath_BinAnglePrecision = 512;
	public static final int kMath_BinAngle90 = 90;
	public static final int kMath_BinAngle180 = 180;
	public static final int kMath_BinAngle270 = 270;
	public static final int kMath_BinAngle360 = 360;

	public static int[] Table_Sin_Cos = new int[kMath_BinAngle90 + 1];

	static {
		for (int i = 0; i <= kMath_BinAngle90; i++) {
			Table_Sin_Cos[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 65536);
		}
	}
}
