/*
 * Shows word-wrapped text in a fixed box and, when the text is taller than the box, lets the user
 * drag it vertically. The constructor and setHeight decide whether scrolling is needed and, if so,
 * reserve room for an arrow bitmap above and below the text. paint records where it drew, and
 * pointerDragged hit-tests against that spot and clamps the offset. Example: height 100, arrow
 * height 10 and eight 20-pixel lines give actualHeight 160, visible height 76, startY 12 and
 * maxScrolledY 84.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.gtantra.LineEnumeration;

public class ScrollableBox {

	private static final int ARROW_PADDING = 2;
	private GFont font;
	private int width;
	private int height;
	private boolean isScrollable;
	private int startY;
	public String[] text;
	private int actualHeight;
	/**
	 * Scroll offset runs from -maxScrolledY to 0; negative values move the text up.
	 */
	private int maxScrolledY;
	private int scrolledY;
	private Bitmap downArrow;
	/**
	 * Height as passed in, kept because height shrinks by the arrow space when scrolling.
	 */
	private int origionalHeight;
	private int anchor;
	public ScrollableBox(String text, GFont font, int width, int height, Bitmap downArrow, int anchor) {
		this.font = font;
		LineEnumeration enumeration = new LineEnumeration(font, text, width);
		this.text = enumeration.wrapText(text, width);
		this.origionalHeight = height;
		int lines = this.text.length;
		actualHeight = lines * font.getFontHeight();
		this.anchor = anchor;
		if (height < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height = height - ((downArrow.getHeight() << 1) + (ARROW_PADDING << 1));
		}

		this.width = width;
		this.height = height;
		this.downArrow = downArrow;
		// Zero or negative when the text fits; scrolledY then stays 0 because drags are ignored.
		maxScrolledY = actualHeight - height;
		if(isScrollable) {
			// reduce the anchor to a single flag, later flags taking priority
			if ((anchor & 1) != 0) {
				anchor = 1;
			}
			if ((anchor & 2) != 0) {
				anchor = 2;
			}
			if ((anchor & 16) != 0) {
				anchor = 16;
			}
			this.anchor = anchor;
		}
	}

	public void setHeight(int height) {
		origionalHeight = height;
		if (height < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height = height - ((downArrow.getHeight() << 1) + (ARROW_PADDING << 1));
		} else {
			isScrollable = false;
			startY = 0;
		}
		this.height = height;
		maxScrolledY = actualHeight - height;
		if (!isScrollable) {
			scrolledY = 0;
		} else if (scrolledY < -maxScrolledY) {
			scrolledY = -maxScrolledY;
		}
	}
	private int paintX, paintY;

	public void paint(Canvas g, int gX, int gY, Paint paint) {
		paintX = gX;
		paintY = gY;
		g.save();
		
		if (isScrollable) {
			// The top arrow shows only once the text has moved from its start.
			if (scrolledY < 0) {
				int downArrowW = width - downArrow.getWidth();
				downArrowW = downArrowW >> 1;
				GraphicsUtil.drawRegion(g, downArrow, gX + downArrowW, gY, 2, 0, paint);

			}
			// The bottom arrow shows while text remains below, placed at the bottom of the full
			// box.
			if (scrolledY > -maxScrolledY) {
				int downArrowW = width - downArrow.getWidth();
				downArrowW = downArrowW >> 1;
				GraphicsUtil.drawBitmap(g, downArrow, gX + downArrowW, gY + origionalHeight - (downArrow.getHeight()), 0, paint);
				}
		}
		// Clips to the text area between the arrows so shifted lines cannot draw over them.
		g.clipRect(gX, gY + startY, gX + width, gY + startY + height);
		g.translate(0, scrolledY);
		font.drawPage(g, text, gX, gY + startY, width, height, anchor, paint);
		g.translate(0, -scrolledY);
		g.restore();
	}

	public boolean isIsScrollable() {
		return isScrollable;
	}

	public int getWidth() {
		return width;
	}

	public int getActualHeight() {
		return actualHeight;
	}

	public int getOrigionalHeight() {
		return origionalHeight;
	}

	public void keyPressed(int keyCode) {
		if (!isScrollable) {
			return;
		}
	}

	private int lastY;

	public void pointerPressed(int x, int y) {
		if (!isScrollable) {
			return;
		}
		lastY = y;
		Util.isInRect(paintX, paintY, width, downArrow.getHeight(), x, y);
		Util.isInRect(paintX, paintY + origionalHeight - downArrow.getHeight(), width, downArrow.getHeight(), x, y);

	}

	public void pointerDragged(int x, int y) {
		if (!isScrollable) {
			return;
		}
		// Moves the text by the vertical delta since the last event, only while the pointer is
		// inside the full box.
		int diffY = y - lastY;
		lastY = y;
		boolean isInScrollRect = Util.isInRect(paintX, paintY, width, origionalHeight, x, y);
		if (isInScrollRect) {
			scrolledY += diffY;

			if (scrolledY < -maxScrolledY) {
				scrolledY = -maxScrolledY;
			} else if (scrolledY > 0) {
				scrolledY = 0;
			}

		}
	}

	public class Strings {
		boolean isTint = false;
		String text ;
		public Strings(String text, boolean isTint ) {
			this.text = text;
			this.isTint = isTint;
		}
	}
}
