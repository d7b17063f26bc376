/*
 * Base for a game screen whose subclasses take pointer events by pointer ID, update, paint onto a
 * Canvas and react to showNotify and hideNotify. The constructor stores its Context in a static
 * field and initialises Resources, so the static getWidth and getHeight throw until some subclass
 * has been constructed. getNewInstance returns FrontlineSoldierCanvas.getInstance, and shutDown
 * sets a flag shared by all instances.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;

public abstract class GameCanvas {

	public static boolean shutDown = false;
	protected DrawView parentView;
	protected static Context context;

	protected GameCanvas(Context context) {
		GameCanvas.context = context;
		Resources.getInstance();
		Resources.init(context);
	}

	public abstract void pointerPressed(int x, int y, int pointerID);

	public abstract void pointerReleased(int x, int y, int pointerID);

	public abstract void pointerDragged(int x, int y, int pointerID);

	public void setParent(DrawView view) {
		parentView = view;
	}

	public abstract void update();

	public abstract void paint(Canvas g);

	/**
	 * The landscape width is the longer display side: 720x1280 gives 1280.
	 */
	public static int getWidth() {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		return Math.max(display.getWidth(), display.getHeight());
	}

	public static int getHeight() {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		return Math.min(display.getWidth(), display.getHeight());
	}

	public void shutDown() {
		shutDown = true;
	}

	public abstract void showNotify();

	public abstract void hideNotify();

	public static GameCanvas getNewInstance(Context context) {
		return FrontlineSoldierCanvas.getInstance(context);
	}

	public void accelorometerListener(int accelerometerRawX) {

	}
}
