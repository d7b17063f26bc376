package com.garlevel.effectengine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.garlevel.miniframework.ResourceManager;

/**
 * Loads .effect files and holds the effect engine's global scale.
 * <p>
 * Format: plain text, one record a line, whitespace-separated fields, '#' starts a comment.
 * <pre>
 * effect                          starts the next effect (its index is its order in the file)
 * frame T                         starts a time frame of the current effect, shown for T paints
 * rect ID X Y W H COLOR S         rectangle, top-left (X,Y) (an ERect)
 * circle ID X Y R COLOR S         circle centred on (X,Y)
 * line ID X1 Y1 X2 Y2 COLOR S     line
 * image ID SLOT X Y               ResourceManager image SLOT, top-left at (X,Y)
 * gt ID SLOT FRAME X Y            frame FRAME of ResourceManager GTantra SLOT, anchored at (X,Y)
 * </pre>
 * Shapes belong to the last frame. Offsets are from the effect origin, in 1280x800 pixels.
 * COLOR is hex AARRGGBB (alpha 00 draws nothing); S is 0 to fill, else the stroke width.
 * ID finds a shape (0 = no id needed). Image and GTantra slots are read at load time.
 */
public class Util {
	private static int resizePercent;

	/** Signed percentage delta applied to all effect geometry loaded afterwards. */
	public static void setResizePercent(int pct) {
		resizePercent = pct;
	}

	public static int getScaleValue(int v, int pct) {
		return v + v * pct / 100;
	}

	public static EffectGroup loadEffect(byte[] data) {
		List<Effect> effects = new ArrayList<>();
		List<List<EShape>> frames = null;
		List<Integer> ticks = new ArrayList<>();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			int hash = line.indexOf('#');
			String[] f = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+");
			if (f[0].isEmpty()) {
				continue;
			}
			if (f[0].equals("effect")) {
				addEffect(effects, frames, ticks);
				frames = new ArrayList<>();
				ticks.clear();
			} else if (f[0].equals("frame")) {
				frames.add(new ArrayList<>());
				ticks.add(n(f, 1));
			} else {
				EShape s = shape(f);
				s.id = n(f, 1);
				s.port(resizePercent, resizePercent);
				frames.get(frames.size() - 1).add(s);
			}
		}
		addEffect(effects, frames, ticks);
		return new EffectGroup(effects);
	}

	/** An independent copy of the first shape with this id in the group, or null. */
	public static EShape findShape(EffectGroup g, int shapeId) {
		for (Effect e : g.effects) {
			for (EShape[] f : e.frames()) {
				for (EShape s : f) {
					if (s.id == shapeId) {
						return s.copy();
					}
				}
			}
		}
		return null;
	}

	private static void addEffect(List<Effect> effects, List<List<EShape>> frames, List<Integer> ticks) {
		if (frames == null) {
			return;
		}
		EShape[][] fr = new EShape[frames.size()][];
		int[] t = new int[frames.size()];
		for (int i = 0; i < fr.length; i++) {
			fr[i] = frames.get(i).toArray(new EShape[0]);
			t[i] = ticks.get(i);
		}
		effects.add(new Effect(fr, t));
	}

	private static EShape shape(String[] f) {
		switch (f[0]) {
		case "rect":
			ERect r = new ERect();
			r.x = n(f, 2);
			r.y = n(f, 3);
			r.width = n(f, 4);
			r.height = n(f, 5);
			r.color = color(f[6]);
			r.stroke = n(f, 7);
			return r;
		case "circle":
			EShape.Circle c = new EShape.Circle();
			c.x = n(f, 2);
			c.y = n(f, 3);
			c.r = n(f, 4);
			c.color = color(f[5]);
			c.stroke = n(f, 6);
			return c;
		case "line":
			EShape.Line l = new EShape.Line();
			l.x1 = n(f, 2);
			l.y1 = n(f, 3);
			l.x2 = n(f, 4);
			l.y2 = n(f, 5);
			l.color = color(f[6]);
			l.stroke = n(f, 7);
			return l;
		case "image":
			EShape.Image im = new EShape.Image();
			im.img = ResourceManager.getInstance().getImageResource(n(f, 2));
			im.x = n(f, 3);
			im.y = n(f, 4);
			return im;
		case "gt":
			EShape.Frame gf = new EShape.Frame();
			gf.gt = ResourceManager.getInstance().getGTantraResource(n(f, 2));
			gf.frame = n(f, 3);
			gf.x = n(f, 4);
			gf.y = n(f, 5);
			return gf;
		default:
			throw new IllegalArgumentException("unknown effect record: " + f[0]);
		}
	}

	private static int n(String[] f, int i) {
		return Integer.parseInt(f[i]);
	}

	private static int color(String s) {
		return (int) Long.parseLong(s, 16);
	}
}
