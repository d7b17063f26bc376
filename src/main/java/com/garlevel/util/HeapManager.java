/*
 * Keeps one lazily created HeapManager that owns two String-keyed Hashtables, one of ImageInfo and
 * one of GTInfo entries.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GTantra;

import java.util.Hashtable;

public class HeapManager {

	private static final String LOG_TAG = "HEAP";
	private Hashtable<String, ImageInfo> table = new Hashtable<String, ImageInfo>();
	private Hashtable<String, GTInfo> tableGt = new Hashtable<String, GTInfo>();
	private static HeapManager instance;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static HeapManager getInstance() {
		if (instance == null) {
			instance = new HeapManager();
		}
		return instance;
	}

	public void recycle(Bitmap image) {
	}

	public void recycleGT(GTantra image) {

	}

	public KeyPair findImage(Bitmap image) {

		return null;
	}

	public KeyPairGt findGT(GTantra image) {

		return null;
	}

	public void loadImage(String filePath, Bitmap image) {
	}

	public void loadGT(String filePath, GTantra gtClip) {
	}

	public void printInfo(String recoz) {

	}
}
