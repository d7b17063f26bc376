package com.garlevel.util;

/** Fixed-point maths with 7 fractional bits, as SAT uses it. */
public class MathFP {

	/** Square root of a Q7 number as a Q7 number: floor(sqrt(x * 128)); 0 for x <= 0. */
	public static int sqrt(int x) {
		if (x <= 0) {
			return 0;
		}
		long v = (long) x << 7;
		long r = (long) Math.sqrt((double) v);
		while (r * r > v) {
			r--;
		}
		while ((r + 1) * (r + 1) <= v) {
			r++;
		}
		return (int) r;
	}
}
