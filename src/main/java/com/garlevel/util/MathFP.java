package com.garlevel.util;

/** Fixed-point maths with 7 fractional bits, as SAT uses it. */
public class MathFP {

	/** Square root of a Q7 number as a Q7 number: floor(sqrt(x * 128)); 0 for x <= 0. */
	public static int sqrt(int x) {
		if (x <= 0) {
			return 0;
		}
		long scaled = (long) x << 7;
		long root = (long) Math.sqrt(scaled);
		while (root * root > scaled) {
			root--;
		}
		while ((root + 1) * (root + 1) <= scaled) {
			root++;
		}
		return (int) root;
	}
}
