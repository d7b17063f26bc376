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
	public static void setResizePercent(int percent) {
		resizePercent = percent;
	}

	public static int getScaleValue(int value, int percent) {
		return value + value * percent / 100;
	}

	public static EffectGroup loadEffect(byte[] data) {
		List<Effect> effects = new ArrayList<Effect>();
		List<List<EShape>> frames = null;
		List<Integer> ticks = new ArrayList<Integer>();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			int hash = line.indexOf('#');
			String[] fields = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+");
			if (fields[0].isEmpty()) {
				continue;
			}
			if (fields[0].equals("effect")) {
				addEffect(effects, frames, ticks);
				frames = new ArrayList<List<EShape>>();
				ticks.clear();
			} else if (fields[0].equals("frame")) {
				frames.add(new ArrayList<EShape>());
				ticks.add(number(fields, 1));
			} else {
				EShape shape = shape(fields);
				shape.id = number(fields, 1);
				shape.port(resizePercent, resizePercent);
				frames.get(frames.size() - 1).add(shape);
			}
		}
		addEffect(effects, frames, ticks);
		return new EffectGroup(effects);
	}

	/** An independent copy of the first shape with this id in the group, or null. */
	public static EShape findShape(EffectGroup group, int shapeId) {
		for (Effect effect : group.effects) {
			for (EShape[] frame : effect.frames()) {
				for (EShape shape : frame) {
					if (shape.id == shapeId) {
						return shape.copy();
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
		EShape[][] shapes = new EShape[frames.size()][];
		int[] frameTicks = new int[frames.size()];
		for (int i = 0; i < shapes.length; i++) {
			shapes[i] = frames.get(i).toArray(new EShape[0]);
			frameTicks[i] = ticks.get(i);
		}
		effects.add(new Effect(shapes, frameTicks));
	}

	private static EShape shape(String[] fields) {
		if (fields[0].equals("rect")) {
			ERect rect = new ERect();
			rect.x = number(fields, 2);
			rect.y = number(fields, 3);
			rect.width = number(fields, 4);
			rect.height = number(fields, 5);
			rect.color = color(fields[6]);
			rect.stroke = number(fields, 7);
			return rect;
		} else if (fields[0].equals("circle")) {
			EShape.Circle circle = new EShape.Circle();
			circle.x = number(fields, 2);
			circle.y = number(fields, 3);
			circle.radius = number(fields, 4);
			circle.color = color(fields[5]);
			circle.stroke = number(fields, 6);
			return circle;
		} else if (fields[0].equals("line")) {
			EShape.Line line = new EShape.Line();
			line.x1 = number(fields, 2);
			line.y1 = number(fields, 3);
			line.x2 = number(fields, 4);
			line.y2 = number(fields, 5);
			line.color = color(fields[6]);
			line.stroke = number(fields, 7);
			return line;
		} else if (fields[0].equals("image")) {
			EShape.Image image = new EShape.Image();
			image.image = ResourceManager.getInstance().getImageResource(number(fields, 2));
			image.x = number(fields, 3);
			image.y = number(fields, 4);
			return image;
		} else if (fields[0].equals("gt")) {
			EShape.Frame frame = new EShape.Frame();
			frame.sheet = ResourceManager.getInstance().getGTantraResource(number(fields, 2));
			frame.frame = number(fields, 3);
			frame.x = number(fields, 4);
			frame.y = number(fields, 5);
			return frame;
		} else {
			throw new IllegalArgumentException("unknown effect record: " + fields[0]);
		}
	}

	private static int number(String[] fields, int index) {
		return Integer.parseInt(fields[index]);
	}

	private static int color(String hex) {
		return (int) Long.parseLong(hex, 16);
	}
}
