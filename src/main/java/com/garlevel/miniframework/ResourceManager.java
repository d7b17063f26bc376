package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;

import java.util.HashMap;

/**
 * Numbered resource slots that menu and effect files refer to. Images, fonts, PNG boxes and
 * sheets have separate tables, so slot 0 of each can be set at once. Loaders copy what they need
 * when they load, so clearing never affects what is already built.
 */
public class ResourceManager {

	private static ResourceManager instance;

	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private final HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();
	private final HashMap<Integer, CornersPNGBox> boxes = new HashMap<Integer, CornersPNGBox>();
	private final HashMap<Integer, GTantra> sheets = new HashMap<Integer, GTantra>();

	private ResourceManager() {
	}

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/** Null is a legal value: the slot reads as empty. */
	public void setImageResource(int slot, Bitmap image) {
		images.put(slot, image);
	}

	public Bitmap getImageResource(int slot) {
		return images.get(slot);
	}

	public void setFontResource(int slot, GFont font) {
		fonts.put(slot, font);
	}

	GFont getFontResource(int slot) {
		return fonts.get(slot);
	}

	public void setPNGBoxResource(int slot, CornersPNGBox box) {
		boxes.put(slot, box);
	}

	CornersPNGBox getPNGBoxResource(int slot) {
		return boxes.get(slot);
	}

	public void setGTantraResource(int slot, GTantra sheet) {
		sheets.put(slot, sheet);
	}

	public GTantra getGTantraResource(int slot) {
		return sheets.get(slot);
	}

	/** Empties every table. Bitmaps are not recycled: they belong to their owners. */
	public void clear() {
		images.clear();
		fonts.clear();
		boxes.clear();
		sheets.clear();
	}
}
