package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.allise.AlliseBase;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.Util;

/**
 * The screen where the challenge levels are listed. It allows the user to
 * select any level by going through different screens of level boxes.
 */
public class GallaryScreen {

	/**
	 * The max number of columns for the boxes shown for the game.
	 */
	public static final int MAX_COLUMNS = 3;

	/**
	 * The max number of rows for the boxes shown for the game.
	 */
	public static final int MAX_ROWS = 2;

	/**
	 * The bitmap used for the box consisting of lock image and level number.
	 */
	private static Bitmap boxImage;

	/**
	 * The bitmap used for the selected page.
	 */
	private static Bitmap selectedDotImage;

	/**
	 * The bitmap used for rest of pages than selected.
	 */
	private static Bitmap unselectedDotImage;

	/**
	 * The horizontal padding between boxes of as fix in design
	 */
	private int HORIZONTAL_PADDING;
	/**
	 * The vertical padding between boxes of as fix in design
	 */
	private int VERTICAL_PADDING;

	/**
	 * The padding between dots for different pages.
	 */
	private static final int PADDING_OF_DOTS = Constant
			.portSingleValueOnWidth(5);

	/**
	 * The Y position of dots shown to define pages.
	 */
	private int DOTS_Y_POSITION;

	/**
	 * The x position where left-align boxes are to be drawn.
	 */
	private static int LEFT_START_X;

	/**
	 * The y position from where first row of boxes is to be drawn.
	 */
	private static int TOP_START_Y;

	/**
	 * The current screen position.
	 */
	private int currentScreen;

	/**
	 * The x position where the drag operation is initiated.
	 */
	private int lastX;

	/**
	 * The x position till to which user has dragged the pointer.
	 */
	private int draggedX;

	/**
	 * The current different between the strated position and `draggedX`.
	 */
	private int diffX;

	/**
	 * The total number of boxes to be shown on a screen.
	 */
	int totalBoxes;

	/**
	 * The width of the screen.
	 */
	private int screenWidth;

	/**
	 * The height of the screen.
	 */
	private int screenHeight;

	/**
	 * Specifies whether pointer is pressed or not.
	 */
	private boolean isFromPointerPress;

	/**
	 * Determines whether to animate the screen and update accordingly or not.
	 */
	private boolean pointerReleased = false;

	/**
	 * Specifies whether screen has been switched or not.
	 */
	private boolean hasSwitchedScreen = false;

	/**
	 * Specifies whether screen is animating or not.
	 */
	private boolean isAnimating = false;

	/**
	 * The movement speed when screens are rotated. The smaller value, the
	 * slower rotation of screens.
	 */
	private static int ANIMATION_MOVEMENT_SPEED;

	/**
	 * The minimum diff between `lastX` and `draggedX`
	 */

	private static int MOVEMENT_THREASHHOLD;

	/**
	 * Whether the horizontal padding between boxes is fixed. It is scaled in
	 * `portCalculations()` method.
	 */
	private final boolean HORIZONTAL_PADDING_FIXED = true;

	/**
	 * Whether the vertical padding between boxes is fixed. It is scaled in
	 * `portCalculations()` method.
	 */
	private final boolean VERTICAL_PADDING_FIXED = true;

	/**
	 * The index of the selected level. Selected one is highlighted.
	 */
	public int selectedIndex;

	private final boolean DRAW_DOTS = true;
	private String title;

	int max_screens;

	public StringBuffer strMedalsType = new StringBuffer(
			"0000000000000000000000000000000000000000000000");

	private int widthRect = Constant.WIDTH >> 2;
	private int heightRect = Constant.portSingleValueOnHeight(30);

	private int paddingTitle = Constant.portSingleValueOnHeight(10);

	/**
	 * Constructor.
	 * 
	 * @param screenWidth
	 *            The width of the screen.
	 * @param screenHeight
	 *            The height of the screen.
	 * @param title
	 *            The title drawn above the boxes.
	 */
	public GallaryScreen(int screenWidth, int screenHeight, String title) {
		VERTICAL_PADDING = 20;
		HORIZONTAL_PADDING = 10;
		currentScreen = 0;

		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		this.title = title;
		portCalculations();
	}

	/**
	 * Loads the images used by the screen and calculates the layout.
	 */
	public void load() {
		Constant.IMG_LEVEL_UNSELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_SELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_LOCKED.loadImage();
		Constant.IMG_LEVEL_SELECTED.loadImage();
		Constant.IMG_LEVEL_BOX.loadImage();
		Constant.IMG_LEVEL_BOX_LOCK.loadImage();
		for (int index = 0; index < Constant.IMG_C_STAR.length; index++) {
			Constant.IMG_C_STAR[index].loadImage();
		}

		boxImage = Constant.IMG_LEVEL_BOX.getImage();
		selectedDotImage = Constant.IMG_LEVEL_SELECTED_DOT.getImage();
		unselectedDotImage = Constant.IMG_LEVEL_UNSELECTED_DOT.getImage();

		// Must follow the image loading because it reads the bitmap sizes, and must precede
		// reset(), which divides by totalBoxes set here.
		calculateParameters();

		reset();
	}

	/**
	 * Perform different calculations.
	 */
	private void portCalculations() {
		// A full page switch advances a quarter width per frame, so it settles in at most four
		// frames; e.g. width 480 gives 120 px per step.
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;
		// Drags longer than 15% of the width turn the page on release; e.g. width 480 gives 72 px.
		MOVEMENT_THREASHHOLD = 15 * screenWidth / 100;

		// Scales the design values set in the constructor in place, so this must run only once per
		// instance or the padding would be scaled twice.
		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING,
				Constant.yScale);
		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING,
				Constant.xScale);

	}

	/**
	 * Calculates the different parameters to be shown on the screen like
	 * positions of various elements.
	 */
	private void calculateParameters() {

		// Centres the two rows vertically; e.g. height 480, box 100 and padding 20 give (480 -
		// 220) / 2 = 130.
		TOP_START_Y = (screenHeight - (boxImage.getHeight() * MAX_ROWS + VERTICAL_PADDING
				* (MAX_ROWS - 1)) >> 1);
		LEFT_START_X = (screenWidth - (boxImage.getWidth() * MAX_COLUMNS + HORIZONTAL_PADDING
				* (MAX_COLUMNS - 1)) >> 1);

		totalBoxes = MAX_COLUMNS * MAX_ROWS;

		// 35 levels in total
		max_screens = 35 / (totalBoxes);

		// max_screens is the index of the last page, not a count: 35 / 6 = 5 with 5 left over
		// gives pages 0 to 5, and an exact fit such as 36 would still give 5.
		if (35 % totalBoxes == 0)
			max_screens = max_screens - 1;

		DOTS_Y_POSITION = (Constant.HEIGHT >> 1)
				+ ((2 * boxImage.getWidth() >> 1) + (unselectedDotImage
						.getHeight() >> 1));
	}

	/**
	 * Resets the position of various elements to be shown so that screen could
	 * be initialized again.
	 */
	public void reset() {
		currentScreen = 0;
		// Indices 0 to 5 all sit on page 0, so the division only matters above 5; e.g. index 13
		// opens page 13 / 6 = 2.
		if (selectedIndex > 5) {
			currentScreen = (selectedIndex / totalBoxes);

		}
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;
	}

	/**
	 * Paints the screen by drawing the levels and handling the animation for
	 * changing screens.
	 * 
	 * @param g
	 *            The canvas to draw on.
	 */
	public void paint(Canvas g, Paint paintObject) {

		if (currentScreen < 0) {
			reset();
		}

		drawBgBoxes(g, paintObject);

		// While a drag or slide is in progress, the current page is drawn at the offset with its
		// neighbour one screen width beside it.
		if (Math.abs(diffX) > 0) {

			if (diffX > 0) {
				paintGallaryBox(g, diffX, 0, currentScreen, paintObject);
				if (currentScreen > 0)
					paintGallaryBox(g, diffX - screenWidth, 0,
							currentScreen - 1, paintObject);
			} else {
				paintGallaryBox(g, diffX, 0, currentScreen, paintObject);
				if (currentScreen < max_screens)
					paintGallaryBox(g, diffX + screenWidth, 0,
							currentScreen + 1, paintObject);
			}

			if (pointerReleased == true) {
				isAnimating = true;

				// No page change, so the offset steps back toward zero; direction is taken before
				// the step so an overshoot past zero can be caught.
				if (!hasSwitchedScreen) {
					int direction = diffX / Math.abs(diffX);

					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					// stop once the offset reaches zero or passes it
					if (diffX == 0 || direction != diffX / Math.abs(diffX)) {
						isAnimating = false;
						diffX = 0;
					}
				} else {
					// Page change: the offset keeps moving away until a full width is covered. A
					// negative offset (dragged left) moves to the next page.
					if (diffX < 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else
						diffX += ANIMATION_MOVEMENT_SPEED;

					if (Math.abs(diffX) >= screenWidth) {
						if (diffX < 0)
							currentScreen++;
						else
							currentScreen--;

						diffX = 0;
						isAnimating = false;
					}
				}
			}
		} else {
			paintGallaryBox(g, 0, 0, currentScreen, paintObject);
		}
		if (DRAW_DOTS)
			drawDots(g, paintObject);
	}

	public void drawBgBoxes(Canvas g, Paint paintObject) {
		paintObject.setColor(0xaa000000);
		GraphicsUtil.fillRect(0,
				(Constant.HEIGHT >> 1) - (2 * boxImage.getWidth() >> 1),
				Constant.WIDTH, 2 * boxImage.getWidth(), g, paintObject);
		GraphicsUtil.fillRect(0, Constant.HEIGHT - (boxImage.getHeight() >> 1),
				Constant.WIDTH, boxImage.getHeight(), g, paintObject);

		/**
		 * draw polygons
		 */
		GraphicsUtil.fillRect(0, 0, widthRect, heightRect, g, paintObject);
		GraphicsUtil.fillTriangle(g, paintObject, widthRect, 0, widthRect
				+ heightRect, 0, widthRect, heightRect);

		GraphicsUtil.fillRect(Constant.WIDTH - widthRect, 0, widthRect,
				heightRect, g, paintObject);
		GraphicsUtil.fillTriangle(g, paintObject, Constant.WIDTH - widthRect
				- heightRect, 0, Constant.WIDTH - widthRect, 0, Constant.WIDTH
				- widthRect, heightRect);

		// fh is the title baseline, one font height plus paddingTitle above the dark band of twice
		// the box width centred on the screen.
		int fh = (Constant.HEIGHT >> 1)
				- (2 * boxImage.getWidth() >> 1)
				- (paddingTitle + Constant.GFONT_MAIN.getFontHeight());
		int hg = (paddingTitle + (Constant.GFONT_MAIN.getFontHeight() >> 1))
				<< 1;
		int left = (Constant.WIDTH >> 1) - (widthRect >> 1);
		// The banner is hg high and centred on the title text, with a triangle on each side to
		// slant its ends.
		int top = fh - (hg >> 1) + (Constant.GFONT_MAIN.getFontHeight() >> 1);

		GraphicsUtil.fillRect(left, top, widthRect, hg, g, paintObject);
		GraphicsUtil.fillTriangle(g, paintObject, left - hg, top + hg, left,
				top, left, top + hg);
		GraphicsUtil.fillTriangle(g, paintObject, left + widthRect, top, left
				+ widthRect, top + hg, left + widthRect + hg, top + hg);
		paintObject.setColor(0xffffff00);
		Constant.GFONT_MAIN.setColor(1);
		Constant.GFONT_MAIN.drawString(g, title, (Constant.WIDTH >> 1)
				- (Constant.GFONT_MAIN.getStringWidth(title) >> 1), fh, 0, paintObject);

		paintObject.setColor(0xaa000000);
		// A second banner of the same shape sits just below the band.
		fh = (Constant.HEIGHT >> 1) + (2 * boxImage.getWidth() >> 1) + 2;
		hg = (paddingTitle + (Constant.GFONT_MAIN.getFontHeight() >> 1)) << 1;
		GraphicsUtil.fillRect(left, fh, widthRect, hg, g, paintObject);
		GraphicsUtil.fillTriangle(g, paintObject, left - hg, fh, left, fh,
				left, fh + hg);
		GraphicsUtil.fillTriangle(g, paintObject, left + widthRect, fh, left
				+ widthRect + hg, fh, left + widthRect, fh + hg);

	}

	/**
	 * Paints the dots to represent the available screens.
	 * 
	 * @param c
	 *            The canvas to draw on.
	 */
	private void drawDots(Canvas c, Paint paintObject) {
		int y = (Constant.HEIGHT >> 1)
				+ ((2 * boxImage.getWidth() >> 1) + (unselectedDotImage
						.getHeight() >> 1));

		// Centres max_screens + 1 dots with max_screens gaps; with max_screens 5 that is six dots
		// and five gaps.
		int x = (screenWidth - (max_screens * unselectedDotImage.getWidth()
				+ max_screens * PADDING_OF_DOTS + selectedDotImage.getWidth())) >> 1;

		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				GraphicsUtil.drawBitmap(c, selectedDotImage, x, y, 0, paintObject);
				x += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				GraphicsUtil.drawBitmap(c, unselectedDotImage, x, y, 0,
						paintObject);
				x += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
	}

	/**
	 * Paints the boxes depending on the screen on which it currently is.
	 * 
	 * @param g
	 *            The canvas to draw on.
	 * @param currentX
	 *            The current x position.
	 * @param currentY
	 *            The current y position.
	 * @param currentScreen
	 *            The current screen number.
	 */
	private void paintGallaryBox(Canvas g, int currentX, int currentY,
			int currentScreen, Paint paintObject) {
		int x = currentX + LEFT_START_X;
		int y = currentY + TOP_START_Y;

		// Levels j up to k - 1 belong to this page; e.g. page 2 covers 12 to 17.
		int j = ((totalBoxes * currentScreen)), k = ((currentScreen * totalBoxes) + (totalBoxes));

		int columns = 0, rows = 0;

		for (int i = j; i < k; i++) {
			// The last page holds only levels 30 to 34.
			if (i >= 35)
				break;

			int a = i - j;
			// columns holds the row and rows the column within the grid; e.g. a = 4 gives row 1,
			// column 1.
			columns = (a) / MAX_COLUMNS;

			rows = (a) % MAX_COLUMNS;

			int startX = x + (rows * (boxImage.getWidth() + HORIZONTAL_PADDING));
			int startY = y + (columns * (boxImage.getHeight() + VERTICAL_PADDING));

			if (i >= 0)
				drawBox(g, startX, startY, i,
						i > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES,
						paintObject);
		}

	}

	/**
	 * Draws a single box at the specified x,y position.
	 * 
	 * @param g
	 *            The canvas to draw on.
	 * @param x
	 *            The x position.
	 * @param y
	 *            The y position.
	 * @param level
	 *            The level number.
	 * @param isLocaked
	 *            The flag depicting whether the level is locked or not.
	 */
	private void drawBox(Canvas g, int x, int y, int level, boolean isLocaked,
			Paint paintObject) {

		// Levels below MAX_UNLOCAKED_CHALLANGES are drawn open with their stars; the rest get the
		// lock box.
		if (level < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
			if (level == selectedIndex) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_SELECTED.getImage(), x - ((Constant.IMG_LEVEL_SELECTED
							.getWidth() - Constant.IMG_LEVEL_BOX.getWidth()) >> 1), y - ((Constant.IMG_LEVEL_SELECTED
							.getHeight() - Constant.IMG_LEVEL_BOX.getHeight()) >> 1),
							0, paintObject);
			} else {
				GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_BOX.getImage(), x, y,
						0, paintObject);
			}
			// medal type
			getMedalTypeMenuImg(g, level, x, y, paintObject);
		} else {
			GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_BOX_LOCK.getImage(), x, y,
					0, paintObject);
			GraphicsUtil.drawBitmap(g, Constant.IMG_LEVEL_LOCKED.getImage(), x
					+ ((Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (Constant.IMG_LEVEL_LOCKED
							.getWidth() >> 1)), y
					+ ((Constant.IMG_LEVEL_BOX.getHeight() >> 1) - (Constant.IMG_LEVEL_LOCKED
							.getHeight() >> 2)), 0, paintObject);
		}

		paintObject.setColor(0x66000000);
		// Dark plate behind the level label, sized from the width of '2' times the digit count;
		// level 9 shows "10", two digits.
		GraphicsUtil.fillRect(
				x + (Constant.IMG_LEVEL_BOX.getWidth() >> 1)
						- (Constant.GFONT_MAIN.getCharWidth('2')
								* ("" + (level + 1)).length() >> 1)
						- (Constant.GFONT_MAIN.getCharWidth('2') >> 1),
				y + (Constant.GFONT_MAIN.getFontHeight() >> 2),
				Constant.GFONT_MAIN.getStringWidth(""
						+ (level + 1)) + Constant.GFONT_MAIN.getCharWidth('2'),
				Constant.GFONT_MAIN.getFontHeight() + (Constant.GFONT_MAIN.getFontHeight() >> 1),
				g, paintObject);
		paintObject.setColor(0xffffffff);
		Constant.GFONT_MAIN.setColor(1);
		Constant.GFONT_MAIN.drawString(g, "" + (level + 1),
				(x + (Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (Constant.GFONT_MAIN.getCharWidth('2') * (("" + (level + 1)).length()) >> 1)),
				y + (Constant.GFONT_MAIN.getFontHeight() >> 1),
				0, paintObject);

	}

	public int getRatting(int levelId, int starsCollected) {
		// Integer ratio; level 0 divides by 20, levels 1 to 9 by 200, level 10 and up by 300. E.g.
		// level 5 with 3 stars gives 300 / 200 = 1.
		int stars = 100 * starsCollected;

		int starCount = 20;
		if (levelId != 0) {
			starCount = 200;
			if (levelId >= 10) {
				starCount = 300;
			}
		}

		return stars / starCount;
	}

	public static char getMedalType() {
		char medalType = '0';

		Allises Allise = null;
		// The loop keeps overwriting Allise, so the last AlliseBase in the holder is the one
		// rated.
		for (int index = 0; index < FrontlineSoldierEngine.getInstance()
				.getAlliseManeger().getAlliseHolder().size(); index++) {
			if (FrontlineSoldierEngine.getInstance().getAlliseManeger()
					.getAlliseHolder().elementAt(index) instanceof AlliseBase) {
				Allise = (Allises) FrontlineSoldierEngine.getInstance()
						.getAlliseManeger().getAlliseHolder().elementAt(index);
			}
		}

		int persent = 0;
		if (Allise != null) {
			persent = Util.getPersentOnSize(Allise.getTotalHealth(), Allise
					.getHealth());
			persent += Util.getPersentOnSize(FrontlineSoldierEngine
					.getInstance().getHero().getTotalHealth(),
					FrontlineSoldierEngine.getInstance().getHero().getHealth());
			persent = Util.getPersentOnSize(200, persent);
		} else {
			// With no ally the value 5 still yields medal '1'.
			persent = 5;
		}

		// Levels with an id below 8 always get 90, so always medal '3'.
		if (Constant.CURRENT_LEVEL_ID < 8) {
			persent = 90;
		}

		// Bands: 80 and up '3', 40 to 79 '2', 1 to 39 '1', otherwise '0'.
		if (persent >= 80) {
			medalType = '3';
		} else if (persent >= 40) {
			medalType = '2';
		} else if (persent >= 1) {
			medalType = '1';
		} else if (persent <= 0) {
			medalType = '0';
		}

		return medalType;
	}

	public void getMedalTypeMenuImg(Canvas g, int levelId, int x, int y,
			Paint paintObject) {

		if (strMedalsType != null) {
			// One character per level id, '0' to '3'; ids outside the string draw the empty medal.
			if (levelId < strMedalsType.length() && levelId >= 0) {
				try {
					getMedalImg(g, strMedalsType.charAt(levelId), x, y, paintObject);
				} catch (StringIndexOutOfBoundsException e) {
					getMedalImg(g, '0', x, y, paintObject);
				}
			} else {
				getMedalImg(g, '0', x, y, paintObject);
			}
		} else {
			getMedalImg(g, '0', x, y, paintObject);
		}

	}

	/**
	 * Draws three empty stars at the bottom of the box and the earned ones
	 * over them.
	 */
	public void getMedalImg(Canvas g, int medalType, int x, int y, Paint paintObject) {
		int width = Constant.IMG_C_STAR[0].getWidth();
		int hegiht = Constant.IMG_C_STAR[0].getHeight();
		// Stars are spaced one and an eighth widths apart; e.g. width 16 gives a gap of 18.
		int gap = width + (width >> 3);
		x += ((Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (width >> 1));
		// Shifted left by one gap so the middle of the three stars is centred on the box.
		x -= gap;
		// The row sits one and a half star heights above the box bottom.
		y += (Constant.IMG_LEVEL_BOX.getHeight() - (hegiht + (hegiht >> 1)));

		for (int i = 0; i < 3; i++) {
			GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[0].getImage(), x + i
					* gap, y, 0, paintObject);
		}

		// Filled stars are laid over the empty ones from the left, one per medal level; any other
		// character leaves only empty stars.
		switch (medalType) {
		case '1':
			GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[1].getImage(), x, y,
					0, paintObject);
			break;
		case '2':
			for (int i = 0; i < 2; i++) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[1].getImage(), x
						+ i * gap, y, 0, paintObject);
			}
			break;

		case '3':
			for (int i = 0; i < 3; i++) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_C_STAR[1].getImage(), x
						+ i * gap, y, 0, paintObject);
			}

			break;

		default:
			break;
		}
	}

	private void itemSelected(int index) {
		FrontlineSoldierCanvas.getInstance().challengesMenu.levelSelected();
	}



	/**
	 * Checks whether a box is selected or not on touch and fires an event to
	 * start the level.
	 * 
	 * @param x
	 *            The x position of the pointer.
	 * @param y
	 *            The y position of the pointer.
	 */
	private void checkSelectedBox(int x, int y) {
		int startX = LEFT_START_X;
		int startY = TOP_START_Y;

		int j = ((totalBoxes * currentScreen)), k = ((currentScreen * totalBoxes) + (totalBoxes));
		int columns = 0, rows = 0;

		for (int i = j; i < k; i++) {
			if (i >= 35)
				break;

			int a = i - j;
			columns = (a) / MAX_COLUMNS;

			rows = (a) % MAX_COLUMNS;

			int tempX = startX + (rows * (boxImage.getWidth() + HORIZONTAL_PADDING));
			int tempY = startY + (columns * (boxImage.getHeight() + VERTICAL_PADDING));

			// isInRect counts both edges as inside.
			if (isInRect(tempX, tempY, boxImage.getWidth(),
					boxImage.getHeight(), x, y)) {
				// A tap that is released without dragging selects the box and starts the level.
				selectedIndex = i;
				itemSelected(i);
				break;
			}
		}
	}

	private void checkSelectedBoxWithoutFireEvent(int x, int y) {
		int startX = LEFT_START_X;
		int startY = TOP_START_Y;

		int j = ((totalBoxes * currentScreen)), k = ((currentScreen * totalBoxes) + (totalBoxes));
		int columns = 0, rows = 0;

		for (int i = j; i < k; i++) {
			if (i >= 35)
				break;

			int a = i - j;
			columns = (a) / MAX_COLUMNS;

			rows = (a) % MAX_COLUMNS;

			int tempX = startX + (rows * (boxImage.getWidth() + HORIZONTAL_PADDING));
			int tempY = startY + (columns * (boxImage.getHeight() + VERTICAL_PADDING));

			if (isInRect(tempX, tempY, boxImage.getWidth(),
					boxImage.getHeight(), x, y)) {
				// A press only moves the highlight; the level starts on release in
				// checkSelectedBox.
				selectedIndex = i;
				break;
			}
		}
	}

	/**
	 * Handles the key press events by moving the selection between the
	 * levels and screens.
	 * 
	 * @param keycode
	 *            The key code pressed.
	 * @param gameKey
	 *            The translated key code to game action.
	 */
	public void keyPressed(int keycode, int gameKey) {
		int k = selectedIndex;
		// Keys are ignored while the selection lies past the current page or past the last level.
		if (k >= ((currentScreen * totalBoxes) + (totalBoxes)))
			return;
		else if (selectedIndex >= 35) {
			return;
		}

		if (Util.isRightPressed(keycode, gameKey)) {
			if (selectedIndex < 35 - 1) {
				selectedIndex++;
			}

			// Stepping past a row end on a page with a successor moves to the same row of the next
			// page; e.g. 2 goes to 6 and 5 goes to 9.
			if (selectedIndex % MAX_COLUMNS == 0
					&& currentScreen < max_screens) {
				currentScreen++;

				selectedIndex += MAX_COLUMNS;
				if (35 <= selectedIndex) {
					// If that would pass the last level, the first box of the new page is used.
					selectedIndex = totalBoxes * currentScreen;
				}
			}
		} else if (Util.isLeftPressed(keycode, gameKey)) {
			if (selectedIndex > 0) {
				// From the first column of a later page, moves to the last box of the same row on
				// the previous page; e.g. 6 goes to 2.
				if (selectedIndex % MAX_COLUMNS == 0 && currentScreen > 0) {
					currentScreen--;

					selectedIndex -= MAX_COLUMNS;
				}
				selectedIndex--;
			}
		} else if (Util.isUpPressed(keycode, gameKey)) {
			// Up only moves within the current page.
			if (selectedIndex - MAX_COLUMNS >= 0
					&& selectedIndex - MAX_COLUMNS <= ((currentScreen + 1) * totalBoxes)
					&& selectedIndex - MAX_COLUMNS >= (totalBoxes * currentScreen)) {
				selectedIndex = selectedIndex - MAX_COLUMNS;
			}
		} else if (Util.isDownPressed(keycode, gameKey)) {

			// Down only moves within the current page.
			if (selectedIndex + MAX_COLUMNS < 35
					&& selectedIndex + MAX_COLUMNS < (currentScreen + 1) * totalBoxes) {
				selectedIndex = selectedIndex + MAX_COLUMNS;
			}

		}
	}

	public void itemClicked(int index) {

	}

	/**
	 * Handles the pointer where the tap is pressed and initializes different
	 * parameters.
	 * 
	 * @param x
	 *            The x position of the pointer.
	 * @param y
	 *            The y position of the pointer.
	 */
	public void pointerPressed(int x, int y) {
		// Set before the animation check so a later drag or release knows a press came first.
		isFromPointerPress = true;

		if (isAnimating)
			return;

		pointerReleased = false;
		lastX = x;
		draggedX = x;
		diffX = 0;
		checkSelectedBoxWithoutFireEvent(x, y);
	}

	/**
	 * Handles the drags of the pointer over the screen. Updates different
	 * elements accordingly.
	 * 
	 * @param x
	 *            The x position of the pointer.
	 * @param y
	 *            The y position of the pointer.
	 */
	public void pointerDragged(int x, int y) {
		if (!isFromPointerPress)
			return;

		if (isAnimating)
			return;

		draggedX = x;
		diffX = draggedX - lastX;

		// On the first page a right drag is capped at half the width, and on the last page a left
		// drag likewise.
		if (diffX > 0 && currentScreen == 0) {
			if (Math.abs(diffX) > screenWidth >> 1) {
				diffX = screenWidth >> 1;
			}
		}

		if (diffX < 0 && currentScreen >= max_screens) {
			if (Math.abs(diffX) > screenWidth >> 1) {
				diffX = -(screenWidth >> 1);
			}
		}
	}

	/**
	 * Handles the pointer when it is released. Updates different elements
	 * accordingly.
	 * 
	 * @param x
	 *            The x position of the pointer.
	 * @param y
	 *            The y position of the pointer.
	 */
	public void pointerReleased(int x, int y) {
		if (!isFromPointerPress)
			return;

		if (isAnimating)
			return;

		// Starts the slide handled in paint().
		pointerReleased = true;
		lastX = 0;
		draggedX = 0;

		// Movement under 10 px counts as a tap.
		if (Math.abs(diffX) < 10)
			checkSelectedBox(x, y);

		if (DRAW_DOTS)
			pointerReleasedForDots(x, y);

		/*
		 * Determining the new screen on the basis of how much has been
		 * dragged,and drags direction accordingly.
		 */
		if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {
			// The page changes only if the drag passed the threshold and a page exists in that
			// direction.
			if (currentScreen > 0 && diffX > 0)
				hasSwitchedScreen = true;
			else if (currentScreen < max_screens && diffX < 0)
				hasSwitchedScreen = true;
			else
				hasSwitchedScreen = false;
		} else
			hasSwitchedScreen = false;
	}

	/**
	 * Handles the dots when pointer is released.
	 * 
	 * @param x
	 *            The x position of the pointer.
	 * @param y
	 *            The y position of the pointer.
	 */
	private void pointerReleasedForDots(int x, int y) {
		int tempX = (screenWidth - (max_screens * unselectedDotImage.getWidth()
				+ max_screens * PADDING_OF_DOTS + selectedDotImage.getWidth())) >> 1;

		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				if (Util.isInRect(tempX, DOTS_Y_POSITION,
						selectedDotImage.getWidth(),
						selectedDotImage.getHeight(), x, y))
					currentScreen = i;

				tempX += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				// Every dot is hit-tested with the selected dot's size.
				if (Util.isInRect(tempX, DOTS_Y_POSITION,
						selectedDotImage.getWidth(),
						selectedDotImage.getHeight(), x, y)) {
					if (currentScreen < i) {
						// The selection moves by six per page skipped and is clamped to 0 to 34;
						// e.g. index 2 on page 0 with dot 3 tapped gives 20.
						if (selectedIndex + ((i - currentScreen) * totalBoxes) < 35) {
							selectedIndex += ((i - currentScreen) * totalBoxes);
						} else
							selectedIndex = 35 - 1;

					} else if (currentScreen > i) {
						if (selectedIndex - ((currentScreen - i) * totalBoxes) > 0) {
							selectedIndex -= ((currentScreen - i) * totalBoxes);
						} else
							selectedIndex = 0;

					}
					currentScreen = i;
				}

				tempX += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
	}

	public void unload() {

	}

	/**
	 * Checks whether the point(x,y) is inside the rectangle depicted by
	 * parameters.
	 * 
	 * @param rX
	 *            The x position of rectangle.
	 * @param rY
	 *            The y position of rectangle.
	 * @param rWidth
	 *            The width of the rectangle.
	 * @param rHeight
	 *            The height of the rectangle.
	 * @param x
	 *            The x position of the point.
	 * @param y
	 *            The y position of the point.
	 * @return true if the point is in the boundaries of the rectangle else
	 *         false.
	 */
	public static boolean isInRect(int rX, int rY, int rWidth, int rHeight,
			int x, int y) {
		return (x >= rX && x <= rX + rWidth && y >= rY && y <= rY + rHeight);
	}

}
