/*
 * Draws a coin bitmap where a LineWalker currently is, steps the walker by STAR_MOVING_SPEED after
 * each draw, and removes the coin from the caller's list once the walker reports it is over.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.gtantra.GraphicsUtil;

import java.util.Vector;

public class MovingCoin {

	public static int END_X = 1;
	public static final int STAR_MOVING_SPEED = Constant.HEIGHT / 5;
	public static int END_Y = 1;

	LineWalker line;
	private Bitmap imgCoin;
	private static Bitmap lastCoinImg;

	public MovingCoin(int startX, int startY, int endx, int endy, Bitmap coinImg) {
		line = new LineWalker();
		END_X = endx;
		END_Y = endy;
		this.imgCoin =  coinImg;
		lastCoinImg = coinImg;
		
		line.init(startX, startY, END_X, END_Y);

	}

	/**
	 * Uses the end point and image set by the latest five-argument construction, since both are
	 * static; before any such construction the end is (1, 1) and the image null.
	 */
	public MovingCoin(int startX, int startY) {
		line = new LineWalker();
		this.imgCoin = lastCoinImg;
		line.init(startX, startY, END_X, END_Y);

	}

	public void paintStar(Canvas g, Vector lstStars, Paint paint) {

		GraphicsUtil.drawBitmap(g, imgCoin, line.getX(), line.getY(), 0, paint);

		update(lstStars);

	}

	public void load() {

	}

	private void update(Vector lstStars) {
		line.update(STAR_MOVING_SPEED);
		if (line.isOver()) {
			lstStars.removeElement(this);
		}
	}

}
