/*
 * Builds a horizontally tiled background layer out of several parts that together cover the
 * level's total travel distance, and keeps a scroll offset that follows the hero's movement. load
 * splits BackGround.DISTANCE_TRAVALED into consecutive spans, and each part's end is snapped to
 * whole tiles before the next part starts there. paint clips to the screen and lets every part
 * draw itself. update moves the offset. load must run before paint, update, getWidth or getHeight,
 * because layerPart is only created there; unload releases the parts and clears it.
 */
package com.garlevel.frontlinesoldier.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public class BgLayer {

	private BgLayerPart layerPart[];
	/**
	 * x is the scroll offset in whole pixels that update changes; xMoving holds the fractional
	 * remainder.
	 */
	private int x, y;
	// accumulated sub-pixel movement in 14-bit fixed point
	private int xMoving = 0;
	private int divideSpeed;

	public void load(ImageLoadInfo[] img, ImageLoadInfo[] imgJoin,
			int divideSpeed, int y, int middlePersentage) {
		this.divideSpeed = divideSpeed;
		this.y = y;
		// One part per image in img; part i above 0 uses imgJoin[i - 1] as its joining tile, so
		// imgJoin needs at least img.length - 1 entries and must not be empty, since its length
		// divides the first span.
		layerPart = new BgLayerPart[img.length];
		int midlePos = Util.getPersentSizeOnPersent(middlePersentage,
				BackGround.DISTANCE_TRAVALED);
		for (int i = 0; i < layerPart.length; i++) {

			if (i == 0) {
				// First part has no join tile and starts at 0; e.g. distance 3000, midlePos 1000,
				// two join images gives an end of (3000 - 1000) / 2 = 1000 before tile snapping.
				layerPart[i] = new BgLayerPart(img[i], null, 0, (BackGround.DISTANCE_TRAVALED - midlePos)
						/ imgJoin.length);
			} else if (i == layerPart.length - 1) {
				// Last part starts at the previous part's tile-aligned end and runs to the full
				// distance.
				layerPart[i] = new BgLayerPart(img[i], imgJoin[i - 1],
						layerPart[i - 1].getEndX(),
						BackGround.DISTANCE_TRAVALED);
			} else {
				// Middle parts each add one midlePos span after the previous part's snapped end.
				layerPart[i] = new BgLayerPart(img[i], imgJoin[i - 1],
						layerPart[i - 1].getEndX(),
						layerPart[i - 1].getEndX() + midlePos);
			}
		}
		reset();
	}

	public void reset() {
		x = 0;
	}

	public void unload() {
		for (int i = 0; i < layerPart.length; i++) {
			layerPart[i].unload();
			layerPart[i] = null;
		}
		layerPart = null;
	}

	public void paint(Canvas g, Paint paintObject) {
		int x = this.x;
		g.save();
		// Clipping to the screen keeps tiles that extend past the edges from drawing outside it.
		g.clipRect(0, 0, Constant.WIDTH, Constant.HEIGHT);
		for (int i = 0; i < layerPart.length; i++) {
			layerPart[i].paint(g, x, y, paintObject);
		}
		g.restore();
	}

	/**
	 * Directions 1 and -1 move by the hero speed divided by divideSpeed, 2 and -2 by half that,
	 * and any other id clears the fractional accumulator; e.g. speed 12 with divideSpeed 6 moves 2
	 * per call, or 1 for ids 2 and -2.
	 */
	public void update(int moveingId) {
		if(moveingId == 1) {
			x += BackGround.getSPEED_MOVING_HERO_14() / divideSpeed;
			xMoving += BackGround.getSPEED_MOVING_HERO_14_NOT() / divideSpeed;
			// Only for divideSpeed 6 on screens narrower than 350 px: once xMoving reaches a whole
			// 14-bit unit (16384 or more), its whole part is added as extra movement and one
			// step's increment is taken back off.
			if (divideSpeed == 6) {
				if (xMoving >> 14 > 0 && Constant.WIDTH < 350) {
					x += xMoving >> 14;
					xMoving -= BackGround.getSPEED_MOVING_HERO_14_NOT()
							/ divideSpeed;
				}
			}
			if(x >= Constant.WIDTH) {
				x = Constant.WIDTH - x;
			}
		} else if(moveingId == -1) {
			x -= BackGround.getSPEED_MOVING_HERO_14() / divideSpeed;
			xMoving += BackGround.getSPEED_MOVING_HERO_14_NOT() / divideSpeed;
			if (divideSpeed == 6) {
				if (xMoving >> 14 > 0 && Constant.WIDTH < 350) {
					x -= xMoving >> 14;
					xMoving -= BackGround.getSPEED_MOVING_HERO_14_NOT()
							/ divideSpeed;
				}
			}
			if(x <= -Constant.WIDTH) {
				x += Constant.WIDTH;
			}
		} else if(moveingId == 2) {
			x += BackGround.getSPEED_MOVING_HERO_14() / (divideSpeed << 1);
			xMoving += BackGround.getSPEED_MOVING_HERO_14_NOT() / (divideSpeed << 1);
			if (divideSpeed == 6) {
				if (xMoving >> 14 > 0 && Constant.WIDTH < 350) {
					x += xMoving >> 14;
					xMoving -= BackGround.getSPEED_MOVING_HERO_14_NOT()
							/ (divideSpeed << 1);
				}
			}
			if(x >= Constant.WIDTH) {
				x = Constant.WIDTH - x;
			}
		} else if(moveingId == -2) {
			x -= BackGround.getSPEED_MOVING_HERO_14() / (divideSpeed << 1);
			xMoving += BackGround.getSPEED_MOVING_HERO_14_NOT() / (divideSpeed << 1);
			if (divideSpeed == 6) {
				if (xMoving >> 14 > 0 && Constant.WIDTH < 350) {
					x -= xMoving >> 14;
					xMoving -= BackGround.getSPEED_MOVING_HERO_14_NOT()
							/ (divideSpeed << 1);
				}
			}
			if(x <= -Constant.WIDTH) {
				x += Constant.WIDTH;
			}
		} else {
			xMoving = 0;
		}
	}

	public int getWidth() {
		// Assumes every part uses part 0's tile width; e.g. 3 parts of 200 px tiles give 600.
		return layerPart.length * layerPart[0].getwidth();
	}

	public int getHeight() {
		return layerPart[0].getHeight();
	}

	public int getY() {
		return y;
	}

}
