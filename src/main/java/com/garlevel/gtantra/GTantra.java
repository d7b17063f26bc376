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

/**
 * A sprite sheet: frames (boxes placed around an anchor point, with collision rects) and
 * animations (frame sequences). Geometry is authored for an 800 px high master screen and
 * scaled by the global percentage.
 *
 * <p>.GT file format (plain text, one record a line, fields split by whitespace, '#' starts a
 * comment). Ids are 0-based; "a-b" in a frame field means every id from a to b.
 * <pre>
 * image NAME                    PNG under assets/gt/ drawn fitted to each frame's box; module 0
 * frame IDS X Y W H             box of frame(s): top-left offset from the anchor, and size
 * rect IDS INDEX X Y W H        collision rect INDEX of frame(s), relative to the anchor
 * anim ID TICKS FRAME...        animation ID: frame ids in order, each shown TICKS updates
 * </pre>
 * Frames, rects and animations not declared have zero size and no frames.
 */
public class GTantra {

	private static float resizePercentage = 100;
	private static Context context;

	private Bitmap image;
	private Bitmap moduleImage;
	private int[][] frames = new int[0][];
	private int[][][] rects = new int[0][][];
	private int[][] anims = new int[0][];
	private int[] animTicks = new int[0];

	/** Reads assets/PATH (a leading '/' is dropped); null when the file can't be read. */
	public static byte[] getFileByteData(String path, Context ctx) {
		if (ctx == null || path == null) {
			return null;
		}
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		String name = path.startsWith("/") ? path.substring(1) : path;
		try (InputStream in = ctx.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/** Scale of every sheet, in percent of the master size. */
	public static void setResizeGlobalPercentage(float pct) {
		resizePercentage = pct;
	}

	/** Parses a .GT file (format above), replacing what the sheet held. */
	public void Load(String name, byte[] data, boolean flag) {
		if (data == null) {
			throw new IllegalArgumentException("no data for " + name);
		}
		ArrayList<int[]> frameList = new ArrayList<>();
		ArrayList<int[]> rectList = new ArrayList<>();
		ArrayList<int[]> animList = new ArrayList<>();
		String imageName = null;
		int maxFrame = -1, maxAnim = -1;
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			int hash = line.indexOf('#');
			String[] f = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+");
			if (f[0].isEmpty()) {
				continue;
			}
			try {
				switch (f[0]) {
				case "image":
					imageName = f[1];
					break;
				case "frame":
				case "rect": {
					int[] ids = range(f[1]);
					int off = f[0].equals("rect") ? 3 : 2;
					int[] r = new int[off + 4];
					r[0] = ids[0];
					r[1] = ids[1];
					for (int i = 2; i < r.length; i++) {
						r[i] = Integer.parseInt(f[i]);
					}
					(off == 2 ? frameList : rectList).add(r);
					maxFrame = Math.max(maxFrame, ids[1]);
					break;
				}
				case "anim": {
					int[] a = new int[f.length - 1];
					for (int i = 1; i < f.length; i++) {
						a[i - 1] = Integer.parseInt(f[i]);
					}
					animList.add(a);
					maxAnim = Math.max(maxAnim, a[0]);
					break;
				}
				default:
					throw new IllegalArgumentException("unknown record");
				}
			} catch (RuntimeException e) {
				throw new IllegalArgumentException(name + ": bad line: " + line, e);
			}
		}
		frames = new int[maxFrame + 1][];
		rects = new int[maxFrame + 1][][];
		for (int[] r : frameList) {
			for (int id = r[0]; id <= r[1]; id++) {
				frames[id] = new int[] { r[2], r[3], r[4], r[5] };
			}
		}
		for (int[] r : rectList) {
			for (int id = r[0]; id <= r[1]; id++) {
				int index = r[2];
				int[][] old = rects[id] == null ? new int[0][] : rects[id];
				if (old.length <= index) {
					rects[id] = java.util.Arrays.copyOf(old, index + 1);
				}
				rects[id][index] = new int[] { r[3], r[4], r[5], r[6] };
			}
		}
		anims = new int[maxAnim + 1][];
		animTicks = new int[maxAnim + 1];
		for (int[] a : animList) {
			anims[a[0]] = java.util.Arrays.copyOfRange(a, 2, a.length);
			animTicks[a[0]] = Math.max(1, a[1]);
		}
		image = null;
		moduleImage = null;
		if (imageName != null) {
			byte[] png = getFileByteData("gt/" + imageName, context);
			if (png != null) {
				image = BitmapFactory.decodeByteArray(png, 0, png.length);
			}
		}
	}

	private static int[] range(String s) {
		int dash = s.indexOf('-', 1);
		if (dash < 0) {
			int id = Integer.parseInt(s);
			return new int[] { id, id };
		}
		return new int[] { Integer.parseInt(s.substring(0, dash)), Integer.parseInt(s.substring(dash + 1)) };
	}

	private static int scale(int v) {
		return Math.round(v * resizePercentage / 100f);
	}

	private int box(int frameId, int i) {
		if (frameId < 0 || frameId >= frames.length || frames[frameId] == null) {
			return 0;
		}
		return scale(frames[frameId][i]);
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
		int[] r = null;
		if (frameId >= 0 && frameId < rects.length && rects[frameId] != null && index >= 0 && index < rects[frameId].length) {
			r = rects[frameId][index];
		}
		for (int i = 0; i < 4; i++) {
			out[i] = r == null ? 0 : scale(r[i]);
		}
	}

	/** The sheet's image (module 0) at the global scale. */
	public Bitmap getModuleImage(int moduleId) {
		if (moduleImage == null && image != null) {
			int w = Math.max(1, scale(image.getWidth())), h = Math.max(1, scale(image.getHeight()));
			moduleImage = w == image.getWidth() && h == image.getHeight() ? image : Bitmap.createScaledBitmap(image, w, h, true);
		}
		return moduleImage;
	}

	/** Draws the frame with its anchor at (x, y), mirrored about x when flag is 1, with p (alpha, filters). */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flag, Paint p) {
		DrawFrame(g, frameId, x, y, flag, true, 100, p);
	}

	/** As DrawFrame, scaled by scalePct percent about the anchor when scale is true. */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flag, boolean scale, int scalePct, Paint p) {
		float s = scale ? scalePct / 100f : 1f;
		int w = Math.round(getFrameWidth(frameId) * s), h = Math.round(getFrameHeight(frameId) * s);
		if (image == null || w <= 0 || h <= 0) {
			return;
		}
		int left = x + Math.round(getFrameX(frameId) * s), top = y + Math.round(getFrameY(frameId) * s);
		if (flag == 1) {
			g.save();
			g.scale(-1, 1, x, 0);
		}
		g.drawBitmap(image, null, new Rect(left, top, left + w, top + h), p);
		if (flag == 1) {
			g.restore();
		}
	}

	/** As DrawFrame; the Paint's alpha applies. */
	public void DrawFrameWithAlpha(Canvas g, int frameId, int x, int y, int flag, Paint p) {
		DrawFrame(g, frameId, x, y, flag, p);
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
