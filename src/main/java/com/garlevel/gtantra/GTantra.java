package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A sprite sheet: frames (boxes placed around an anchor point, with collision rects) and
 * animations (frame sequences). Geometry is in pixels of the 1280x800 master screen, scaled by
 * the global percentage.
 *
 * <p>.GT file format (plain text, one record a line, fields split by whitespace, '#' starts a
 * comment). Ids are 0-based; "a-b" in a frame field means every id from a to b.
 * <pre>
 * image NAME                    PNG under assets/gt/ drawn fitted to each frame's box; module 0
 * frame IDS X Y W H             box of frame(s): top-left offset from the anchor, and size
 * rect IDS INDEX X Y W H        collision rect INDEX of frame(s), relative to the anchor
 * anim ID TICKS FRAME...        animation ID: frame ids in order, each shown TICKS updates
 * </pre>
 * A later record for the same id replaces an earlier one. Frames, rects and animations not
 * declared have zero size and no frames.
 */
public class GTantra {

	private static float resizePercentage = 100;
	private static Context appContext;

	private Bitmap image;
	private Bitmap moduleImage;
	private final Rect destination = new Rect();
	/** The caller's Paint at full alpha, for the frames DrawFrame draws opaque. */
	private final Paint opaquePaint = new Paint();
	private int[][] frames = new int[0][];
	private int[][][] rects = new int[0][][];
	private int[][] anims = new int[0][];
	private int[] animTicks = new int[0];

	/** Reads assets/PATH (a leading '/' is dropped); null when the file can't be read. */
	public static byte[] getFileByteData(String path, Context context) {
		if (context == null || path == null) {
			return null;
		}
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		String name = path.startsWith("/") ? path.substring(1) : path;
		try {
			InputStream in = context.getAssets().open(name);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Scale of every sheet, in percent of the master size. */
	public static void setResizeGlobalPercentage(float percentage) {
		resizePercentage = percentage;
	}

	/** Parses a .GT file (format above), replacing what the sheet held. */
	public void Load(String name, byte[] data, boolean flag) {
		if (data == null) {
			throw new IllegalArgumentException("no data for " + name);
		}
		ArrayList<int[]> frameList = new ArrayList<int[]>();
		ArrayList<int[]> rectList = new ArrayList<int[]>();
		ArrayList<int[]> animList = new ArrayList<int[]>();
		String imageName = null;
		int maxFrame = -1, maxAnim = -1;
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			int hash = line.indexOf('#');
			String[] fields = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+");
			if (fields[0].isEmpty()) {
				continue;
			}
			try {
				if (fields[0].equals("image")) {
					imageName = fields[1];
				} else if (fields[0].equals("frame") || fields[0].equals("rect")) {
					int[] ids = range(fields[1]);
					int boxStart = fields[0].equals("rect") ? 3 : 2;
					int[] record = new int[boxStart + 4];
					record[0] = ids[0];
					record[1] = ids[1];
					for (int i = 2; i < record.length; i++) {
						record[i] = Integer.parseInt(fields[i]);
					}
					(boxStart == 2 ? frameList : rectList).add(record);
					maxFrame = Math.max(maxFrame, ids[1]);
				} else if (fields[0].equals("anim")) {
					int[] anim = new int[fields.length - 1];
					for (int i = 1; i < fields.length; i++) {
						anim[i - 1] = Integer.parseInt(fields[i]);
					}
					animList.add(anim);
					maxAnim = Math.max(maxAnim, anim[0]);
				} else {
					throw new IllegalArgumentException("unknown record");
				}
			} catch (RuntimeException e) {
				throw new IllegalArgumentException(name + ": bad line: " + line, e);
			}
		}
		frames = new int[maxFrame + 1][];
		rects = new int[maxFrame + 1][][];
		for (int[] frame : frameList) {
			for (int id = frame[0]; id <= frame[1]; id++) {
				frames[id] = new int[] { frame[2], frame[3], frame[4], frame[5] };
			}
		}
		for (int[] rect : rectList) {
			for (int id = rect[0]; id <= rect[1]; id++) {
				int index = rect[2];
				int[][] old = rects[id] == null ? new int[0][] : rects[id];
				if (old.length <= index) {
					rects[id] = Arrays.copyOf(old, index + 1);
				}
				rects[id][index] = new int[] { rect[3], rect[4], rect[5], rect[6] };
			}
		}
		anims = new int[maxAnim + 1][];
		animTicks = new int[maxAnim + 1];
		for (int[] anim : animList) {
			anims[anim[0]] = Arrays.copyOfRange(anim, 2, anim.length);
			animTicks[anim[0]] = Math.max(1, anim[1]);
		}
		image = null;
		moduleImage = null;
		if (imageName != null) {
			byte[] png = getFileByteData("gt/" + imageName, appContext);
			if (png != null) {
				image = BitmapFactory.decodeByteArray(png, 0, png.length);
			}
		}
	}

	private static int[] range(String ids) {
		int dash = ids.indexOf('-', 1);
		if (dash < 0) {
			int id = Integer.parseInt(ids);
			return new int[] { id, id };
		}
		return new int[] { Integer.parseInt(ids.substring(0, dash)), Integer.parseInt(ids.substring(dash + 1)) };
	}

	private static int scale(int value) {
		return Math.round(value * resizePercentage / 100f);
	}

	private int box(int frameId, int field) {
		if (frameId < 0 || frameId >= frames.length || frames[frameId] == null) {
			return 0;
		}
		return scale(frames[frameId][field]);
	}

	public int getFrameX(int frameId) {
		return box(frameId, 0);
	}

	public int getFrameY(int frameId) {
		return box(frameId, 1);
	}

	public int getFrameWidth(int frameId) {
		return box(frameId, 2);
	}

	public int getFrameHeight(int frameId) {
		return box(frameId, 3);
	}

	/** out[0..3] = {x, y, w, h} of rect index of the frame, from the anchor, unmirrored; zeros if absent. */
	public void getCollisionRect(int frameId, int[] out, int index) {
		int[] rect = null;
		if (frameId >= 0 && frameId < rects.length && rects[frameId] != null && index >= 0 && index < rects[frameId].length) {
			rect = rects[frameId][index];
		}
		for (int i = 0; i < 4; i++) {
			out[i] = rect == null ? 0 : scale(rect[i]);
		}
	}

	/** The sheet's image (module 0) at the global scale. */
	public Bitmap getModuleImage(int moduleId) {
		if (moduleImage == null && image != null) {
			int width = Math.max(1, scale(image.getWidth())), height = Math.max(1, scale(image.getHeight()));
			moduleImage = width == image.getWidth() && height == image.getHeight() ? image : Bitmap.createScaledBitmap(image, width, height, true);
		}
		return moduleImage;
	}

	/**
	 * Draws the frame with its anchor at (x, y), mirrored about x when flag is 1, opaque whatever
	 * p's alpha (p's other settings, such as filtering, apply).
	 */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flag, Paint p) {
		DrawFrame(g, frameId, x, y, flag, true, 100, p);
	}

	/** As DrawFrame, scaled by scalePercent percent about the anchor when scale is true. */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flag, boolean scale, int scalePercent, Paint p) {
		if (p != null && p.getAlpha() != 255) {
			opaquePaint.set(p);
			opaquePaint.setAlpha(255);
			p = opaquePaint;
		}
		drawFrame(g, frameId, x, y, flag, scale ? scalePercent / 100f : 1f, p);
	}

	/** As DrawFrame; the Paint's alpha applies. */
	public void DrawFrameWithAlpha(Canvas g, int frameId, int x, int y, int flag, Paint p) {
		drawFrame(g, frameId, x, y, flag, 1f, p);
	}

	private void drawFrame(Canvas g, int frameId, int x, int y, int flag, float factor, Paint p) {
		int width = Math.round(getFrameWidth(frameId) * factor), height = Math.round(getFrameHeight(frameId) * factor);
		if (image == null || width <= 0 || height <= 0) {
			return;
		}
		int left = x + Math.round(getFrameX(frameId) * factor), top = y + Math.round(getFrameY(frameId) * factor);
		if (flag == 1) {
			g.save();
			g.scale(-1, 1, x, 0);
		}
		destination.set(left, top, left + width, top + height);
		g.drawBitmap(image, null, destination, p);
		if (flag == 1) {
			g.restore();
		}
	}

	int getAnimFrameCount(int animId) {
		return animId >= 0 && animId < anims.length && anims[animId] != null ? anims[animId].length : 0;
	}

	int getAnimFrame(int animId, int index) {
		return index < getAnimFrameCount(animId) ? anims[animId][index] : -1;
	}

	int getAnimTicks(int animId) {
		return animId >= 0 && animId < animTicks.length ? Math.max(1, animTicks[animId]) : 1;
	}
}
