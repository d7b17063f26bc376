/*
 * Draws one run of repeated tiles across the world span from xStart to xEnd, with an optional join
 * image drawn once at xStart before the repeating image. The constructor loads both images and
 * unload clears them. getEndX snaps xEnd up to a whole number of tiles and stores it, which
 * BgLayer uses to chain parts. paint skips the run, or single tiles, that lie outside the camera
 * view and draws the rest at world x minus Constant.X_CAM.
 */
package com.garlevel.frontlinesoldier.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;

public class BgLayerPart {

	ImageLoadInfo img;
	ImageLoadInfo imgJoin;
	int xStart, xEnd;

	public BgLayerPart(ImageLoadInfo img, ImageLoadInfo imgJoin, int xStart,
			int xEnd) {

		this.img = img;
		this.imgJoin = imgJoin;
		this.xStart = xStart;
		this.xEnd = xEnd;
		load();
	}

	/**
	 * Walks tile by tile from xStart, join first, until reaching xEnd; e.g. xStart 0, xEnd 1000,
	 * join 150, tile 200 gives 150, 350 … 1150, so xEnd becomes 1150. A second call returns the
	 * same value.
	 */
	public int getEndX() {
		int startValue = xStart;
		while (startValue < xEnd) {
			if (startValue == xStart && imgJoin != null) {
				startValue += imgJoin.getWidth();
			} else {
				startValue += img.getWidth();
			}
		}

		xEnd = startValue;
		return xEnd;
	}

	public void load() {
		img.loadImage();
		if (imgJoin != null) {
			imgJoin.loadImage();
		}
	}

	public void unload() {
		img.clear();
		if (imgJoin != null) {
			imgJoin.clear();
		}
	}

	public void reset() {

	}

	public void paint(Canvas g, int x, int y, Paint paintObject) {
		// Skips the whole run unless the camera's left edge lies inside it or the run starts
		// within the visible screen width.
		if (!(Constant.X_CAM >= xStart && xEnd > Constant.X_CAM)
				&& !(Constant.X_CAM < xStart && Constant.X_CAM + Constant.WIDTH > xStart)) {
			return;
		}
		int startValue = xStart;
		while (startValue < xEnd) {

			// A tile counts as visible if its right end or its left end lies on screen, or it
			// spans the whole screen; otherwise the loop only steps past it.
			if (!((Constant.X_CAM <= startValue + img.getWidth()
					&& startValue + img.getWidth() <= Constant.X_CAM
							+ Constant.WIDTH)
					|| (Constant.X_CAM <= startValue && startValue <= Constant.X_CAM
							+ Constant.WIDTH) || (Constant.X_CAM >= startValue && startValue + img.getWidth() >= Constant.X_CAM
						+ Constant.WIDTH))) {
				if (startValue == xStart && imgJoin != null) {
					startValue += imgJoin.getWidth();
				} else {
					startValue += img.getWidth();
				}
				continue;
			}
			// The step at xStart is the join tile when one exists; every other step uses the
			// repeating image.
			if (startValue == xStart && imgJoin != null) {
				GraphicsUtil.drawBitmap(g, imgJoin.getImage(), startValue
						- Constant.X_CAM, y, 0, paintObject);
				startValue += imgJoin.getWidth();
			} else {
				GraphicsUtil.drawBitmap(g, img.getImage(), startValue
						- Constant.X_CAM, y, 0, paintObject);
				startValue += img.getWidth();
			}
		}
	}

	public int getwidth() {
		return img.getWidth();
	}

	public int getHeight() {
		return img.getHeight();
	}

}
