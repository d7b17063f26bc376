/*
 * Describes one image by name and resize option and loads it on demand into the shared Resources
 * image store under that name. loadImage returns at once when the name already has a bitmap;
 * otherwise it picks a Resources loader by option. getImage reads from the store, and when clear
 * was set it also empties the entry after reading, so the next read finds null.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

public class ImageLoadInfo {

	String imageName;
	/**
	 * Values 0 to 5 choose a loader in loadImage; any other value leaves the image unloaded.
	 */
	private byte resizeOption;
	private boolean clear;

	public ImageLoadInfo(String imageName, byte resizeOption, boolean clear) {
		this(imageName, resizeOption);
		this.clear = clear;

	}

	public ImageLoadInfo(String imageName, byte resizeOption) {
		this.imageName = imageName;
		this.resizeOption = resizeOption;

	}

	public void clear() {
		try {
			Bitmap bitmap = Resources.getInstance().getImage(imageName);
			if (bitmap != null) {
				HeapManager.getInstance().recycle(bitmap);
				System.out.println("bit Recyle !!!!!!!!!!!!!: "+bitmap.toString());
				bitmap.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when recycling threw, so the store entry is always emptied.
		Resources.getInstance().setImage(imageName, null);
	}

	public boolean isNull() {
		return (Resources.getInstance().getImage(imageName) == null);
	}

	public Bitmap getImage() {
		if (clear) {
			Bitmap ref = Resources.getInstance().getImage(imageName);
			clear();
			return ref;
		}
		return Resources.getInstance().getImage(imageName);
	}

	/**
	 * Goes through getImage, so with clear set, reading the width also empties the entry.
	 */
	public int getWidth() {
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}

	public void loadImage() {
		if (!isNull()) {
			return;
		}

		// Options 1 to 3 pass the ACTUL width, the height or both, with -1 for the other side; 4
		// passes both to loadResizeImageNew, and 5 uses the fit-to-screen loader.
		switch (resizeOption) {
		case 0: {
			Resources.getInstance().setImage(imageName, Resources.loadResizeImage(imageName, -1, -1));

		}
			break;
		case 1: {

			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, -1));

		}
			break;
		case 2: {

			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName, -1, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));

		}
			break;
		case 3: {

			Resources.getInstance().setImage(
					imageName,
					Resources.loadResizeImage(imageName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
							Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));

		}
			break;

		case 5: {

			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImageFitToScreen(imageName, -1, -1, false));

		}
			break;
		case 4: {

			Resources.getInstance().setImage(
					imageName,
					Resources.loadResizeImageNew(imageName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
							Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));

		}

			break;

		}

	}
}
