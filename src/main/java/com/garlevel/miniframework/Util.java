package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads menus and finds their controls.
 *
 * Menu file (.menuex): UTF-8 text, one control a line; blank lines and lines starting with # are
 * skipped. A line is  TYPE ID X Y W H [key=value ...]
 *  TYPE  sc  ScrollableContainer: the lines after it, up to a line "end", are its children
 *        tc  TextControl, mtc MultilineTextControl (wraps to W), ic ImageControl,
 *        tic ToggleIconControl, dummy DummyControl,
 *        cc  a CustomControl of the class named by class=, built with its no-arg constructor.
 *  The first line is the root; it covers the screen whatever its X Y W H.
 *  X Y W H  design units, scaled per axis to the screen; X or Y "c" centres the control in its
 *        parent on that axis; W or H 0 takes the size of the content (text, icon, background
 *        image, children).
 *  keys  ev=N    tapping the control sends event N (without: taps go to the nearest enclosing
 *                control that has one)
 *        sel=0   not selectable: no taps for it or anything inside it
 *        vis=0   hidden until the code shows it
 *        bg=S bgp=S  background image slot, and the one while held down (stretched to the box)
 *        box=S   PNG box slot as background; color=AARRGGBB background colour
 *        aw=N ah=N   additional width/height in screen pixels (unscaled)
 *        font=S pal=N spal=N  text font slot, palette, palette while held down
 *        img=S imgp=S  ic: icon, icon while held down; tic: icon selected, not selected
 *        scroll=0|1  sc: scrolls vertically/horizontally when its content is larger (default: none)
 *        text=...    text of tc/mtc; must come last, it runs to the end of the line
 *  Size = W H (or the content) plus aw ah. Images, fonts and boxes are copied from the
 *  ResourceManager slots while the file loads.
 */
public class Util {

	private Util() {
	}

	public static ScrollableContainer loadContainer(byte[] data, int designWidth, int designHeight, int screenWidth,
			int screenHeight, boolean isTouch) throws Exception {
		float sx = (float) screenWidth / designWidth, sy = (float) screenHeight / designHeight;
		BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
		ScrollableContainer root = null;
		ArrayDeque<Container> open = new ArrayDeque<>();
		String line;
		while ((line = in.readLine()) != null) {
			String body = line.trim();
			if (body.length() == 0 || body.startsWith("#")) {
				continue;
			}
			if (body.equals("end")) {
				open.pop();
				continue;
			}
			HashMap<String, String> keys = new HashMap<>();
			int t = body.indexOf(" text=");
			if (t >= 0) {
				keys.put("text", body.substring(t + 6));
				body = body.substring(0, t);
			}
			String[] f = body.split("\\s+");
			for (int i = 6; i < f.length; i++) {
				int eq = f[i].indexOf('=');
				keys.put(f[i].substring(0, eq), f[i].substring(eq + 1));
			}
			Control c = create(f[0], Integer.parseInt(f[1]), keys);
			c.scaleX = sx;
			c.scaleY = sy;
			c.centreX = f[2].equals("c");
			c.centreY = f[3].equals("c");
			c.fileX = c.centreX ? 0 : Math.round(Integer.parseInt(f[2]) * sx);
			c.fileY = c.centreY ? 0 : Math.round(Integer.parseInt(f[3]) * sy);
			c.fileWidth = Math.round(Integer.parseInt(f[4]) * sx);
			c.fileHeight = Math.round(Integer.parseInt(f[5]) * sy);
			c.setup(keys);
			if (root == null) {
				root = (ScrollableContainer) c;
				root.fileX = root.fileY = 0;
				root.fileWidth = screenWidth;
				root.fileHeight = screenHeight;
			} else {
				open.peek().add(c);
			}
			if (c instanceof Container) {
				open.push((Container) c);
			}
		}
		root.layout();
		root.place(screenWidth, screenHeight);
		return root;
	}

	private static Control create(String type, int id, HashMap<String, String> keys) throws Exception {
		switch (type) {
		case "sc":
			return new ScrollableContainer(id);
		case "tc":
			return new TextControl(id);
		case "mtc":
			return new MultilineTextControl(id);
		case "ic":
			return new ImageControl(id);
		case "tic":
			return new ToggleIconControl(id);
		case "dummy":
			return new DummyControl(id);
		case "cc":
			Control c = (Control) Class.forName(keys.get("class")).getDeclaredConstructor().newInstance();
			c.setId(id);
			return c;
		default:
			throw new IllegalArgumentException("menuex: unknown type " + type);
		}
	}

	/** Depth-first search from root (itself included); null when no control has the id. */
	public static Control findControl(Container root, int id) {
		if (root == null) {
			return null;
		}
		if (root.getId() == id) {
			return root;
		}
		ArrayList<Control> cs = root.children;
		for (Control c : cs) {
			Control found = c instanceof Container ? findControl((Container) c, id) : c.getId() == id ? c : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Position on the screen: the parents' positions added, their scrolling taken off. */
	public static int getActualX(Control c) {
		int x = c.x;
		for (Container p = c.parent; p != null; p = p.parent) {
			x += p.x - p.getScrollX();
		}
		return x;
	}

	public static int getActualY(Control c) {
		int y = c.y;
		for (Container p = c.parent; p != null; p = p.parent) {
			y += p.y - p.getScrollY();
		}
		return y;
	}

	/** Lays the tree out again after changes of text, visibility or additional size. */
	public static void reallignContainer(Container c) {
		if (c != null) {
			c.layout();
		}
	}

	/** Lays out again and drops any press or drag in progress, before the menu is shown. */
	public static void prepareDisplay(Container c) {
		if (c != null) {
			c.layout();
			c.resetInput();
		}
	}

	/** value enlarged by percent per cent: getScaleValue(200, 50) = 300. */
	public static int getScaleValue(int value, int percent) {
		return value * (100 + percent) / 100;
	}
}
