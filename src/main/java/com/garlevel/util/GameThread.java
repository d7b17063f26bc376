package com.garlevel.util;

import android.view.View;

/**
 * The game loop: about FPS times a second it runs the canvas's update() and asks the view for a
 * redraw (the canvas's paint then runs on the UI thread). It ends once working is cleared or the
 * game has shut down.
 */
public class GameThread extends Thread {

	public static int FPS = 30;

	public volatile boolean working;

	private final GameCanvas canvas;
	private final View view;

	public GameThread(GameCanvas canvas, View view) {
		super("GameThread");
		this.canvas = canvas;
		this.view = view;
	}

	@Override
	public void run() {
		while (working && !GameCanvas.shutDown) {
			long start = System.currentTimeMillis();
			canvas.update();
			view.postInvalidate();
			try {
				Thread.sleep(Math.max(1, 1000 / FPS - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
