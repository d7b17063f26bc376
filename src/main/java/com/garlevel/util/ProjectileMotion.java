package com.garlevel.util;

/** Trigonometry for projectile paths: degrees in, 14 fractional bits out (16384 = 1.0). */
public class ProjectileMotion {

	public static int sin(int degrees) {
		return (int) Math.round(Math.sin(Math.toRadians(degrees % 360)) * 16384);
	}

	public static int cos(int degrees) {
		return (int) Math.round(Math.cos(Math.toRadians(degrees % 360)) * 16384);
	}
}
