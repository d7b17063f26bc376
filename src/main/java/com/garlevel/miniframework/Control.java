package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.gtantra.GFont;

import java.util.Map;

/**
 * Base of every menu control. Positions are in screen pixels relative to the parent; paint(Canvas,
 * Paint) is called with the canvas moved to the control's own top-left corner, after the
 * background (colour, gradient, PNG box, image) has been drawn.
 */
public abstract class Control {

	private static final Paint GREY = new Paint();
	static {
		// The game's grey (FrontlineSoldierCanvas.colorfilter): no colour and 50 darker, so a
		// greyed control stands out also on grey art.
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		FrontlineSoldierCanvas.adjustBrightness(colorMatrix, -50);
		GREY.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}

	protected boolean isgreyScale;
	protected boolean isZoomOnSelection;

	private int id;
	Container parent;
	int x, y, width, height;
	/** File position and size in screen pixels; a size of 0 means the size of the content. */
	int fileX, fileY;
	protected int fileWidth, fileHeight;
	boolean centreX, centreY;
	/** Design-to-screen factors, used when the additional size is ported. */
	float scaleX = 1, scaleY = 1;
	/** Event fired by a tap; -1 takes no tap. */
	int eventId = -1;
	/** True while a pointer holds this control down. */
	protected boolean pressed;

	private int additionalWidth, additionalHeight;
	private boolean portAdditionalWidth, portAdditionalHeight;
	private boolean visible = true, selectable = true, skipParentWrapSizeCalc;
	private float zoom = 1f;
	private Paint tintPaint;
	private boolean gradientUse;
	private int[] gradient;
	private int backgroundColor;
	private Bitmap backgroundImage, backgroundPressedImage;
	private CornersPNGBox pngBox;
	private final Paint backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect destination = new Rect();

	public Control(int id) {
		this.id = id;
	}

	void setId(int id) {
		this.id = id;
	}

	/** Reads the keys of its menu-file line (see Util); subclasses add their own. */
	protected void setup(Map<String, String> keys) {
		eventId = intKey(keys, "ev", -1);
		selectable = intKey(keys, "sel", 1) != 0;
		visible = intKey(keys, "vis", 1) != 0;
		additionalWidth = intKey(keys, "aw", 0);
		additionalHeight = intKey(keys, "ah", 0);
		backgroundColor = (int) Long.parseLong(keys.containsKey("color") ? keys.get("color") : "0", 16);
		backgroundImage = image(keys, "bg");
		backgroundPressedImage = image(keys, "bgp");
		if (keys.containsKey("box")) {
			pngBox = ResourceManager.getInstance().getPNGBoxResource(intKey(keys, "box", 0));
		}
	}

	protected static int intKey(Map<String, String> keys, String key, int defaultValue) {
		String value = keys.get(key);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	/** The image in the slot the key names, or null. */
	protected static Bitmap image(Map<String, String> keys, String key) {
		String value = keys.get(key);
		return value == null ? null : ResourceManager.getInstance().getImageResource(Integer.parseInt(value));
	}

	/** The font in the slot the key names, or null. */
	protected static GFont font(Map<String, String> keys, String key) {
		String value = keys.get(key);
		return value == null ? null : ResourceManager.getInstance().getFontResource(Integer.parseInt(value));
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Content size: the background image, if any. */
	public int getPreferredWidth() {
		return backgroundImage == null ? 0 : backgroundImage.getWidth();
	}

	public int getPreferredHeight() {
		return backgroundImage == null ? 0 : backgroundImage.getHeight();
	}

	public abstract void paint(Canvas g, Paint paintObject);

	public abstract int getClassCode();

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** A control that is not selectable takes no taps, nor does anything inside it. */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	boolean isSelectable() {
		return selectable;
	}

	public void setGrayScale(boolean greyScale) {
		isgreyScale = greyScale;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setZoomOnSelection(boolean isZoomOnSelection) {
		this.isZoomOnSelection = isZoomOnSelection;
	}

	public void setPaintTintZoomSelectionOnBG(Paint paint) {
		tintPaint = paint;
	}

	public void setColorGradiantBgUse(boolean use) {
		gradientUse = use;
	}

	public void setColorGradiant(int[] colors) {
		gradient = colors;
	}

	public void setBgColor(int argb) {
		backgroundColor = argb;
	}

	public int getAdditionalWidth() {
		return additionalWidth;
	}

	public int getAdditionalHeight() {
		return additionalHeight;
	}

	public void setAdditionalWidth(int pixels) {
		additionalWidth = pixels;
	}

	public void setAdditionalHeight(int pixels) {
		additionalHeight = pixels;
	}

	/** The additional width is then taken in design units and scaled at layout. */
	public void setPortAdditinalWidth(boolean port) {
		portAdditionalWidth = port;
	}

	public void setPortAdditinalHeight(boolean port) {
		portAdditionalHeight = port;
	}

	public void setSkipParentWrapSizeCalc(boolean skip) {
		skipParentWrapSizeCalc = skip;
	}

	boolean isSkipParentWrapSizeCalc() {
		return skipParentWrapSizeCalc;
	}

	/** Sets width and height: the file size, or the content size when that is 0, plus the additional size. */
	void layout() {
		width = (fileWidth > 0 ? fileWidth : getPreferredWidth())
				+ (portAdditionalWidth ? Math.round(additionalWidth * scaleX) : additionalWidth);
		height = (fileHeight > 0 ? fileHeight : getPreferredHeight())
				+ (portAdditionalHeight ? Math.round(additionalHeight * scaleY) : additionalHeight);
	}

	/** Places the control in a parent of the given size. */
	void place(int parentWidth, int parentHeight) {
		x = centreX ? (parentWidth - width) >> 1 : fileX;
		y = centreY ? (parentHeight - height) >> 1 : fileY;
	}

	/** The control a tap at (pointerX, pointerY), relative to this control, goes to; null if none. */
	Control findTarget(int pointerX, int pointerY) {
		return eventId >= 0 && visible && selectable && contains(pointerX, pointerY) ? this : null;
	}

	boolean contains(int pointerX, int pointerY) {
		return pointerX >= 0 && pointerY >= 0 && pointerX < width && pointerY < height;
	}

	/** Called after a tap on this control has been dispatched. */
	protected void tapped() {
	}

	void clearPressed() {
		pressed = false;
	}

	final void paintControl(Canvas g, Paint p) {
		if (!visible) {
			return;
		}
		int save = g.save();
		g.translate(x, y);
		boolean zoomed = pressed && isZoomOnSelection;
		if (zoomed && zoom != 1f) {
			g.scale(zoom, zoom, width / 2f, height / 2f);
		}
		if (isgreyScale) {
			g.saveLayer(null, GREY);
		}
		paintBackground(g, zoomed ? tintPaint : null);
		paint(g, p);
		g.restoreToCount(save);
	}

	private void paintBackground(Canvas g, Paint tint) {
		backgroundPaint.setColorFilter(tint == null ? null : tint.getColorFilter());
		backgroundPaint.setStyle(Paint.Style.FILL);
		if (gradientUse && gradient != null && gradient.length > 1 && height > 0) {
			backgroundPaint.setShader(new LinearGradient(0, 0, 0, height, gradient, null, Shader.TileMode.CLAMP));
			g.drawRect(0, 0, width, height, backgroundPaint);
			backgroundPaint.setShader(null);
		} else if (backgroundColor != 0) {
			backgroundPaint.setColor(backgroundColor);
			g.drawRect(0, 0, width, height, backgroundPaint);
		}
		if (pngBox != null) {
			pngBox.paint(g, 0, 0, width, height);
		}
		Bitmap background = pressed && backgroundPressedImage != null ? backgroundPressedImage : backgroundImage;
		if (background != null) {
			backgroundPaint.setColor(0xFF000000);
			destination.set(0, 0, width, height);
			g.drawBitmap(background, null, destination, backgroundPaint);
		}
	}
}
