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
		float scaleX = (float) screenWidth / designWidth, scaleY = (float) screenHeight / designHeight;
		BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
		ScrollableContainer root = null;
		ArrayDeque<Container> open = new ArrayDeque<Container>();
		String line;
		while ((line = reader.readLine()) != null) {
			String body = line.trim();
			if (body.length() == 0 || body.startsWith("#")) {
				continue;
			}
			if (body.equals("end")) {
				open.pop();
				continue;
			}
			HashMap<String, String> keys = new HashMap<String, String>();
			int textStart = body.indexOf(" text=");
			if (textStart >= 0) {
				keys.put("text", body.substring(textStart + 6));
				body = body.substring(0, textStart);
			}
			String[] fields = body.split("\\s+");
			for (int i = 6; i < fields.length; i++) {
				int equalsSign = fields[i].indexOf('=');
				keys.put(fields[i].substring(0, equalsSign), fields[i].substring(equalsSign + 1));
			}
			Control control = create(fields[0], Integer.parseInt(fields[1]), keys);
			control.scaleX = scaleX;
			control.scaleY = scaleY;
			control.centreX = fields[2].equals("c");
			control.centreY = fields[3].equals("c");
			control.fileX = control.centreX ? 0 : Math.round(Integer.parseInt(fields[2]) * scaleX);
			control.fileY = control.centreY ? 0 : Math.round(Integer.parseInt(fields[3]) * scaleY);
			control.fileWidth = Math.round(Integer.parseInt(fields[4]) * scaleX);
			control.fileHeight = Math.round(Integer.parseInt(fields[5]) * scaleY);
			control.setup(keys);
			if (root == null) {
				root = (ScrollableContainer) control;
				root.fileX = root.fileY = 0;
				root.fileWidth = screenWidth;
				root.fileHeight = screenHeight;
			} else {
				open.peek().add(control);
			}
			if (control instanceof Container) {
				open.push((Container) control);
			}
		}
		root.layout();
		root.place(screenWidth, screenHeight);
		return root;
	}

	private static Control create(String type, int id, HashMap<String, String> keys) throws Exception {
		if (type.equals("sc")) {
			return new ScrollableContainer(id);
		} else if (type.equals("tc")) {
			return new TextControl(id);
		} else if (type.equals("mtc")) {
			return new MultilineTextControl(id);
		} else if (type.equals("ic")) {
			return new ImageControl(id);
		} else if (type.equals("tic")) {
			return new ToggleIconControl(id);
		} else if (type.equals("dummy")) {
			return new DummyControl(id);
		} else if (type.equals("cc")) {
			Control control = (Control) Class.forName(keys.get("class")).getDeclaredConstructor().newInstance();
			control.setId(id);
			return control;
		} else {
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
		ArrayList<Control> controls = root.children;
		for (Control control : controls) {
			Control found = control instanceof Container ? findControl((Container) control, id) : control.getId() == id ? control : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Position on the screen: the parents' positions added, their scrolling taken off. */
	public static int getActualX(Control control) {
		int x = control.x;
		for (Container parent = control.parent; parent != null; parent = parent.parent) {
			x += parent.x - parent.getScrollX();
		}
		return x;
	}

	public static int getActualY(Control control) {
		int y = control.y;
		for (Container parent = control.parent; parent != null; parent = parent.parent) {
			y += parent.y - parent.getScrollY();
		}
		return y;
	}

	/** Lays the tree out again after changes of text, visibility or additional size. */
	public static void reallignContainer(Container container) {
		if (container != null) {
			container.layout();
		}
	}

	/** Lays out again and drops any press or drag in progress, before the menu is shown. */
	public static void prepareDisplay(Container container) {
		if (container != null) {
			container.layout();
			container.resetInput();
		}
	}

	/** value enlarged by percent per cent: getScaleValue(200, 50) = 300. */
	public static int getScaleValue(int value, int percent) {
		return value * (100 + percent) / 100;
	}
}
