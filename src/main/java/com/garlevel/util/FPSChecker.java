package com.garlevel.util;

public class FPSChecker {
	/**
	 * Set once when the class is loaded, so game time counts from first use of FPSChecker.
	 */
	private final static long gameTimeStored = System.currentTimeMillis();
	private static long timeStored;

	public static void checkFPS() {
		System.currentTimeMillis();
		
		timeStored = System.currentTimeMillis();
	}

	public static int getFPS() {
		// Frames per second from the gap since the last checkFPS or getFPS call, for example 40 ms
		// gives 25.
		long duration = System.currentTimeMillis() - timeStored;
		long fps = (1000l) / Math.max(1l, duration);
		
		timeStored = System.currentTimeMillis();
		return (int) fps;
	}
	public static String getGameTimeDuration(){
		long duration = System.currentTimeMillis() - gameTimeStored;
		duration /= 1000;
		int minutes = (int) (duration / 60);
		int seconds =(int) (duration % 60);
		
		// Seconds are not zero-padded, for example 125 seconds gives "2:5".
		return minutes+":"+seconds;
	}
}
