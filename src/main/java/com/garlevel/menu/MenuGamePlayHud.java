/*
 * Draws the in-game HUD and routes its touches: a directional control pad, a swap-gun button, a
 * bomb button with a cooldown fill, a row of ally-call buttons that cost coins and cool down, and
 * the coin counter box. load() must run before paint() or any pointer method, because it loads the
 * sprite sheets and reads the hit rectangles and positions that those methods use. Each tick,
 * update() advances the counters that paint() turns into cooldown fills and zoom pulses. The pad
 * holds one pointer id at a time and writes the chosen direction into the static ANGLE field. The
 * buttons track their pressed state per pointer through MouseActionOnMultiTouch. posHudCoinBox,
 * ANGLE, PADDING_STR and the coin-bar sheet are static, so every instance shares them.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise1;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise2;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise3;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise4;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise5;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.Util;

public class MenuGamePlayHud {
	/**
	 * Direction values stored in ANGLE, in degrees with y growing downward: 90 is down and 270 is
	 * up.
	 */
	public static final int RIGHT = 1;
	public static final int DOWN = 90;
	public static final int LEFT = 180;
	public static final int TOP = 270;

	/**
	 * Diagonal direction values; isInRectAngle never assigns any of them.
	 */
	public static final int RIGHT_DOWN = 45;
	public static final int LEFT_DOWN = 135;
	public static final int RIGHT_TOP = 315;
	public static final int LEFT_TOP = 225;
	/**
	 * Rectangle {x, y, width, height} of collision rect 0 in frame 0 of the coin-bar sheet,
	 * relative to the frame origin. It is filled by load() or getGtCoinHealthBar() and used to
	 * centre the coin count.
	 */
	public static int[] posHudCoinBox = new int[4];

	/**
	 * Last direction picked on the pad. It starts at 0 and is not reset on release, so it keeps
	 * the last value.
	 */
	public static int ANGLE = 0;
	/**
	 * Scale added per frame to the swap-gun button's zoom copy; the zoom ends once the scale
	 * passes ZOOM_ICON_LIMIT_BUTTON.
	 */
	private static float ZOOM_ICON_BUTTON = 0.05f;
	private static float ZOOM_ICON_LIMIT_BUTTON = 1.5f;
	/**
	 * Alpha removed per zoom frame, derived by the Util helpers from the zoom span (limit - 1 =
	 * 0.5) and the 0.05 step. paintWithZoom clamps the running alpha at 0.
	 */
	private static final int ALPHA_INCRESE_BUTTON = Util.getPersentSizeOnPersent(
			(int) Util.getPersentOnSize(ZOOM_ICON_LIMIT_BUTTON - 1, ZOOM_ICON_BUTTON),
			255);

	/**
	 * Text padding that scales with screen height; each Button constructor reassigns it with the
	 * same expression.
	 */
	public static int PADDING_STR = Constant.portSingleValueOnHeight(4);
	private static float ZOOM_ICON = 0.05f;
	private static float ZOOM_ICON_LIMIT = 1.5f;
	/**
	 * Same derivation as ALPHA_INCRESE_BUTTON, but from ZOOM_ICON_LIMIT, with the button step of
	 * 0.05 (equal to ZOOM_ICON) as the step.
	 */
	private static final int ALPHA_INCRESE = Util.getPersentSizeOnPersent(
			(int) Util.getPersentOnSize(ZOOM_ICON_LIMIT - 1, ZOOM_ICON_BUTTON),
			255);
	/**
	 * Base padding scaled to screen width; shifts make multiples, so PADDING << 1 is twice and
	 * PADDING << 2 is four times it.
	 */
	public final static byte PADDING = (byte) Constant.portSingleValueOnWidth(5);
	/**
	 * Paint passed to the swap-gun and bomb buttons. setAlpha(200) in load() replaces the alpha
	 * byte of the colour set just before it.
	 */
	private Paint paintObjAlfa = new Paint();
	/**
	 * Red translucent paint shared with the inner button classes for fills and cost text;
	 * ButtonFrame changes its alpha while drawing cooldowns.
	 */
	Paint paintObj = new Paint();
	private Button buttonSwapGun;
	private Button buttonBombThrow;
	/**
	 * Bomb cooldown in ticks against a total of 100. Values below 100 disable the bomb button and
	 * draw its fill; load() and reset() set it to 100 so the button starts ready.
	 */
	public int counterWaitTimeHeroBomb = 0;

	/**
	 * Pointer id that currently owns the control pad, or -1 when the pad is free.
	 */
	private int ptrId = -1;
	/**
	 * Eight pad hit rectangles, read by load() from collision rects 0-7 of frame 0 of the controls
	 * sheet, relative to the pad origin.
	 */
	private int[][] posControl = new int[8][4];

	/**
	 * Left edge of the control pad; yControler is recomputed by load() so the pad sits PADDING
	 * above the bottom of the screen.
	 */
	private int x = 10;
	private int yControler = 500;
	/**
	 * Highlight frame drawn over pad base frame 9 while a pointer holds the pad (1 left, 2 right,
	 * 3 up, 4 down).
	 */
	public byte frameIdControls = 1;
	GTantra gtControls;

	int[] pos = new int[4];

	private AlliseButtons alliseButtons;

	/**
	 * Static, so the coin-bar sheet is loaded once and shared by every HUD instance and by
	 * getGtCoinHealthBar().
	 */
	private static GTantra gtCoinHealthBar;
	GTantra gtUnitCoinBox;
	private int xhudCoinBox;
	private int yhudCoinBox;

	/**
	 * Loads nothing; load() must be called before the HUD is painted or touched.
	 */
	public MenuGamePlayHud() {

	}

	/**
	 * Order matters here. gtUnitCoinBox must be loaded before AlliseButtons is built, because
	 * every ButtonFrame reads its frame sizes, and gtControls must be loaded before the pad
	 * rectangles are read. The sheets load only while null, so a repeated call reuses them, but
	 * the ally row is rebuilt on each call.
	 */
	public void load() {

		Constant.IMG_PLUS.loadImage();

		counterWaitTimeHeroBomb = 100;
		paintObjAlfa.setColor(0x11000000);
		paintObjAlfa.setAlpha(200);

		paintObj.setColor(0x88FF0000);
		paintObj.setAlpha(100);
		if (gtControls == null) {
			gtControls = new GTantra();
			gtControls.Load("controls.GT",
					GTantra.getFileByteData("/controls.GT",
							FrontlineSoldierMidlet.getInstance()),
					true);
		}

		if (gtUnitCoinBox == null) {
			gtUnitCoinBox = new GTantra();
			gtUnitCoinBox.Load("unit_coin_box.GT",
					GTantra.getFileByteData(
							"/unit_coin_box.GT",
							FrontlineSoldierMidlet.getInstance()),
					true);
		}

		// Replaces each row with a fresh array and fills it with the pad's hit rect at index i.
		for (int i = 0; i < posControl.length; i++) {
			posControl[i] = new int[4];
			gtControls.getCollisionRect(0, posControl[i], i);
		}

		// Called for their side effect: the buttons are created lazily, the swap gun from level 2
		// and the bomb from level 5.
		getButtonSwapGun();
		getButtonBombThrow();
		// The ally row exists only for levels above 0 when a selection exists. alliseUsedInLevel()
		// runs twice here, and on level 1 each run rewrites ally slot 1. The row origin is (2 *
		// PADDING, 4 * PADDING).
		if (Constant.CURRENT_LEVEL_ID > 0 && alliseUsedInLevel() != null) {
			alliseButtons = new AlliseButtons((PADDING << 1), (PADDING << 2), alliseUsedInLevel());
		}

		if (gtCoinHealthBar == null) {
			gtCoinHealthBar = new GTantra();
			gtCoinHealthBar.Load("coin_health_bar.GT",
					GTantra.getFileByteData(
							"/coin_health_bar.GT",
							FrontlineSoldierMidlet.getInstance()),
					true);
		}

		// Right-aligns the coin box, leaving room for one button width plus PADDING at the right
		// edge. With WIDTH 1280, button 100, PADDING 5 and frame width 200, the x is 1280 - 305 =
		// 975.
		gtCoinHealthBar.getCollisionRect(0, posHudCoinBox, 0);
		xhudCoinBox = Constant.WIDTH - (Constant.IMG_BUTTON_DISELECTED.getWidth() + PADDING
				+ gtCoinHealthBar.getFrameWidth(0));
		yhudCoinBox = PADDING;

		yControler = Constant.HEIGHT - (gtControls.getFrameHeight(0) + PADDING);

	}

	/**
	 * Lazily creates the swap-gun button at (10, 20); it returns null below level 2, so callers
	 * must check for null.
	 */
	public Button getButtonSwapGun() {
		if (buttonSwapGun == null && Constant.CURRENT_LEVEL_ID >= 2) {
			buttonSwapGun = new Button(10, 20, Hero.getImgGun(Hero.GUN_TYPE_SWAPING));
		}
		return buttonSwapGun;
	}

	/**
	 * Lazily creates the bomb button from level 5, with the bomb image scaled to twice its size
	 * (30x30 becomes 60x60); it returns null before that.
	 */
	public Button getButtonBombThrow() {
		if (buttonBombThrow == null && Constant.CURRENT_LEVEL_ID >= 5) {
			buttonBombThrow = new Button(10, 20, Util.resizeImageWithTransperency(
					Constant.IMG_BOMBER_BOMB.getImage(), Constant.IMG_BOMBER_BOMB.getWidth() << 1,
					Constant.IMG_BOMBER_BOMB.getHeight() << 1));
		}
		return buttonBombThrow;
	}

	public void unload() {

	}

	/**
	 * Restores the bomb cooldown to ready, reloads the ally cooldowns and frees the pad.
	 */
	public void reset() {
		counterWaitTimeHeroBomb = 100;

		if (alliseButtons != null)
			alliseButtons.reset();
		ptrId = -1;
	}

	/**
	 * Paints back to front: swap gun, bomb, ally row, the pad base, the pad highlight while held,
	 * then the coin box and count. gtControls and gtCoinHealthBar must be loaded.
	 */
	public void paint(Canvas g, Paint paintObject) {
		if (buttonSwapGun != null) {
			buttonSwapGun.paintWithZoom(g, paintObjAlfa);
			// With no swap-gun bullets, a plus icon is drawn at the button's top-right corner: x =
			// button x + icon width - plus width.
			if (FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping() <= 0) {
				g.drawBitmap(Constant.IMG_PLUS.getImage(),
						buttonSwapGun.getX() + (buttonSwapGun.getWidth() - Constant.IMG_PLUS.getWidth()),
						buttonSwapGun.getY(), paintObjAlfa);
			}
		}
		if (buttonBombThrow != null) {
			buttonBombThrow.paintFillingButtonNotBlink(g, paintObjAlfa, counterWaitTimeHeroBomb,
					100);
		}

		// for Allise menu
		if (alliseButtons != null) {
			alliseButtons.paint(g, paintObject);
		}

		// Frame 9 is the pad's idle base and is always drawn, so the highlight frame only overlays
		// it.
		gtControls.DrawFrame(g, 9, this.x, yControler, 0, paintObject);

		if (ptrId != -1) {
			gtControls.DrawFrame(g, frameIdControls, this.x, yControler, 0, paintObject);
		}

		gtCoinHealthBar.DrawFrame(g, 0, xhudCoinBox, yhudCoinBox, 0, paintObject);
		// Centres the count inside posHudCoinBox. With rect {20, 10, 80, 40} and text 30 wide, the
		// text x is box x + 20 + 40 - 15 = box x + 45.
		String coinx = "" + Constant.getXP_COINS();
		Constant.GFONT_MAIN.setColor(2);
		Constant.GFONT_MAIN.drawString(g, coinx,
				xhudCoinBox + posHudCoinBox[0] + (posHudCoinBox[2] >> 1)
						- (Constant.GFONT_MAIN.getStringWidth(coinx) >> 1),
				yhudCoinBox
						+ posHudCoinBox[1] + ((posHudCoinBox[3] >> 1) - (Constant.GFONT_MAIN.getStringHeight(coinx) >> 1)),
				0, paintObject);
	}

	/**
	 * Called once per tick; the bomb counter grows by 1 and the ally counters and affordability
	 * checks advance.
	 */
	public void update() {
		counterWaitTimeHeroBomb++;

		if (alliseButtons != null)
			alliseButtons.update();
	}

	public int getPtrId() {
		return ptrId;
	}

	/**
	 * Only a free pad can be taken, so a second finger cannot steal it from the one holding it.
	 */
	public boolean pointerPressed(int x, int y, int ptrId) {
		if (this.ptrId == -1)
			return isInRectAngle(x, y, ptrId);
		return false;
	}

	/**
	 * Only the owning pointer frees the pad; ANGLE keeps its last direction.
	 */
	public boolean pointerReleased(int x, int y, int ptrId) {
		if (this.ptrId == ptrId) {
			this.ptrId = -1;
			return true;
		}
		return false;
	}

	/**
	 * Re-runs the hit test for the owning pointer. If the drag leaves every rectangle, it returns
	 * false, but the pad stays owned and ANGLE is unchanged.
	 */
	public boolean pointerDragged(int x, int y, int ptrId) {
		if (this.ptrId == ptrId)
			return isInRectAngle(x, y, ptrId);
		return false;
	}

	/**
	 * Rectangles are tested in index order and the first hit wins. A hit claims the pad for ptrId
	 * and sets the direction and highlight frame.
	 */
	private boolean isInRectAngle(int x, int y, int ptrId) {
		for (int i = 0; i < posControl.length; i++) {
			if (Util.isInRect(this.x + posControl[i][0], yControler + posControl[i][1], posControl[i][2],
					posControl[i][3], x, y)) {
				this.ptrId = ptrId;

				// Indices 0 to 3 map to left, right, up and down; 4 and 6 also map to left, and 5
				// and 7 to right.
				switch (i) {
					case 0:
						ANGLE = LEFT;
						frameIdControls = 1;
						break;
					case 1:
						frameIdControls = 2;
						ANGLE = RIGHT;
						break;
					case 2:
						ANGLE = TOP;
						frameIdControls = 3;
						break;
					case 3:
						ANGLE = DOWN;
						frameIdControls = 4;
						break;
					case 4:
					case 6:
						ANGLE = LEFT;
						frameIdControls = 1;
						break;
					case 5:
					case 7:
						frameIdControls = 2;
						ANGLE = RIGHT;
						break;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Each of these delegates returns false while its button does not exist yet (below its unlock
	 * level).
	 */
	public boolean pointerPressedButtonSwapGun(int x, int y, int ptrId) {
		if (buttonSwapGun == null) {
			return false;
		}
		return buttonSwapGun.pointerPressed(x, y, ptrId);
	}

	public boolean pointerReleasedButtonSwapGun(int x, int y, int ptrId) {
		if (buttonSwapGun == null) {
			return false;
		}
		return buttonSwapGun.pointerReleased(x, y, ptrId);
	}

	public boolean pointerPressedButtonBombThrow(int x, int y, int ptrId) {
		if (buttonBombThrow == null) {
			return false;
		}
		return buttonBombThrow.pointerPressed(x, y, ptrId);
	}

	public boolean pointerReleasedButtonBombThrow(int x, int y, int ptrId) {
		if (buttonBombThrow == null) {
			return false;
		}
		return buttonBombThrow.pointerReleased(x, y, ptrId);
	}

	public boolean pointerPressedAlliseButton(int x, int y, int ptrId) {
		if (alliseButtons != null) {
			return alliseButtons.pointerPressed(x, y, ptrId);
		}
		return false;
	}

	/**
	 * Tests the rectangle from the screen origin to the row's right and bottom edges, so the
	 * margin left of and above the row also counts. With x 10, y 20, width 300 and height 80, that
	 * is 0..310 by 0..100.
	 */
	public boolean isInAlliseButton(int x, int y) {
		if (alliseButtons != null) {
			int width = alliseButtons.getWidth();
			int x1 = alliseButtons.getX() + width;
			int height = alliseButtons.getHeight();
			int y1 = alliseButtons.getY() + height;
			if (Util.isInRect(0, 0, x1, y1, x, y)) {
				return true;
			}
		}
		return false;
	}

	public boolean pointerReleasedAlliseButton(int x, int y, int ptrId) {
		if (alliseButtons != null) {
			return alliseButtons.pointerReleased(x, y, ptrId);
		}
		return false;
	}

	public int getXhudCoinBox() {
		return xhudCoinBox;
	}

	public int getYhudCoinBox() {
		return yhudCoinBox;
	}

	/**
	 * Height of the coin count rectangle, not of the whole coin-bar frame.
	 */
	public int getHeighthudCoinBox() {
		return posHudCoinBox[3];
	}

	/**
	 * Round HUD button drawn on the selected or deselected background, with an icon img and an
	 * optional imgSwaping icon. Press state is tracked per pointer through
	 * MouseActionOnMultiTouch. It is an inner class, so it reads the outer coin box position and
	 * paints.
	 */
	public class Button {
		public int x;
		public int y;

		private boolean isVisible = true;
		private boolean isEnable = true;

		private boolean isCounterVisible = false;

		/**
		 * True while the button is not pressed.
		 */
		private boolean isDiactiveButton;
		private int ptrId;
		private boolean isBlowing = false;

		private Bitmap img;
		private Bitmap imgSwaping;

		private Effect effectBlowing;

		private float xScaleValue = 1;
		private float yScaleValue = 1;
		private int counterAlpha = 255;
		private boolean isZooming = false;
		int width;
		/**
		 * Number of paint calls for which the gun-not-available notice stays up.
		 */
		private static final byte WAIT_GUN_IS_NOT_AVAILABLE = 10;
		private boolean isGunIsNotAvailable = false;
		private int counterGunIsNotAvailable = 0;
		private int padding = Constant.portSingleValueOnWidth(16);

		/**
		 * Also resets the shared static PADDING_STR. width is the text width of "888", room for a
		 * three-digit count. If creating the effect throws, the exception is ignored and
		 * effectBlowing stays null.
		 */
		public Button(int x, int y, Bitmap img) {
			PADDING_STR = Constant.portSingleValueOnHeight(4);
			counterGunIsNotAvailable = 0;
			this.x = x;
			this.y = y;
			this.isDiactiveButton = true;
			ptrId = -1;
			this.img = img;
			Constant.GFONT_MAIN.setColor(2);
			width = Constant.GFONT_MAIN.getStringWidth("888");
			isBlowing = false;
			isZooming = false;

			try {
				effectBlowing = FrontlineSoldierEngine.getEffectGroupCoin().createEffect(3);
				effectBlowing.reset();
			} catch (Exception e) {
			}

		}

		public void reset() {
			xScaleValue = 1f;
			yScaleValue = 1f;
			this.isDiactiveButton = true;
			ptrId = -1;
			isZooming = false;
			counterGunIsNotAvailable = 0;
			isGunIsNotAvailable = false;
		}

		/**
		 * The icon has three modes. With the counter visible, it draws img plus a dark panel left
		 * of the coin box holding imgSwaping and the bullet count, which needs imgSwaping to be
		 * set. Otherwise, if imgSwaping is set, it draws imgSwaping, greyed out when there are no
		 * bullets. Otherwise it draws img.
		 */
		public void paint(Canvas g, Paint paintObject) {
			if (!isVisible)
				return;

			if (isDiactiveButton()) {
				g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObject);
			} else {
				g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObject);
			}

			if (isCounterVisible) {
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);
				String coinx = "" + FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping();

				// The panel sits left of the coin box by width plus 6 * PADDING. With xhudCoinBox
				// 975, width 40 and PADDING 5, x1 is 905.
				int x1 = xhudCoinBox - (width + (PADDING << 2) + (PADDING << 1));
				// y1 is 9 * PADDING_STR, or 6 * PADDING_STR on LMDPI screens; with PADDING_STR 4
				// that is 36 or 24.
				int y1 = (PADDING_STR << 3) + PADDING_STR;
				paintObject.setColor(0x88000000);

				if (MapGame.isLMDPI) {
					y1 = (PADDING_STR << 2) + (PADDING_STR << 1);
					GraphicsUtil.fillRect(x1 - (imgSwaping.getWidth() >> 1) - (PADDING_STR << 1),
							y1 - (imgSwaping.getWidth() >> 2) - (PADDING_STR >> 1),
							width + (imgSwaping.getWidth() >> 1) + (PADDING_STR << 3),
							(imgSwaping.getHeight() >> 1) + (PADDING_STR << 2), g, paintObject);
				} else {
					GraphicsUtil.fillRoundRect(x1 - (imgSwaping.getWidth() >> 1) - (PADDING_STR << 1),
							y1 - (imgSwaping.getWidth() >> 2) - (PADDING_STR >> 1),
							width + (imgSwaping.getWidth() >> 1) + (PADDING_STR << 3),
							(imgSwaping.getHeight() >> 1) + (PADDING_STR << 2), g, paintObject);
				}
				// Restores full opacity after the translucent black fill so the icon and count
				// draw solid.
				paintObject.setAlpha(255);
				Util.paintScaleImgOnCanvas(g, paintObject, imgSwaping, imgSwaping.getWidth() * 0.8f,
						imgSwaping.getHeight() * 0.8f, x1 - imgSwaping.getWidth() * 0.4f, y1);
				Constant.GFONT_MAIN.setColor(2);
				Constant.GFONT_MAIN.drawStringWithAlpha(g, coinx, x1,
						y1 - (Constant.GFONT_MAIN.getStringHeight(coinx) >> 1), 0, paintObject);

				// Plays the effect at the panel anchor until it ends, then resets it so the next
				// setBlowing(true) plays it from the start.
				if (isBlowing) {

					effectBlowing.paint(g, x1, y1, false, paintObject);
					if (effectBlowing.isEffectOver()) {
						isBlowing = false;
						effectBlowing.reset();
					}
				}

			} else if (imgSwaping != null) {
				if (FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping() <= 0) {
					g.drawBitmap(Constant.IMG_BUTTON_GRAY.getImage(), x, y, paintObject);
				}
				g.drawBitmap(imgSwaping,
						x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (imgSwaping.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (imgSwaping.getHeight() >> 1)),
						paintObject);
			} else {
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);
			}

			// Counts paint calls, not ticks. From 0, the notice is drawn on 11 calls, including
			// the one on which the counter passes 10 and clears the flag.
			if (isGunIsNotAvailable) {
				counterGunIsNotAvailable++;
				if (counterGunIsNotAvailable > WAIT_GUN_IS_NOT_AVAILABLE) {
					isGunIsNotAvailable = false;
					counterGunIsNotAvailable = 0;
				}
				Constant.GFONT_MAIN.setColor(0);
				paintObject.setColor(0x88000000);
				// The box and text are centred on the screen: (WIDTH - textWidth) >> 1, with
				// padding added around the box.
				GraphicsUtil.fillRect(
						(Constant.WIDTH
								- Constant.GFONT_MAIN.getStringWidth(AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE)
								>> 1)
								- padding,
						(Constant.HEIGHT
								- Constant.GFONT_MAIN.getStringHeight(AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE)
								>> 1)
								- padding,
						Constant.GFONT_MAIN
								.getStringWidth(AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE)
								+ (padding << 1),
						Constant.GFONT_MAIN
								.getStringHeight(AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE)
								+ (padding << 1),
						g, paintObject);

				Constant.GFONT_MAIN.drawString(g, AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE,
						(Constant.WIDTH
								- Constant.GFONT_MAIN.getStringWidth(AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE)
								>> 1),
						(Constant.HEIGHT
								- Constant.GFONT_MAIN.getStringHeight(AbilitiesOfCharecterManagement.STR_GUN_IS_NOT_AVAILABLE)
								>> 1),
						0, paintObject);
			}
		}

		/**
		 * Draws the button at full alpha and then, while zooming, draws a second copy scaled about
		 * the background centre with falling alpha. Once the scale passes the limit, the scale and
		 * alpha reset and the zoom stops.
		 */
		public void paintWithZoom(Canvas g, Paint paintObject) {
			paintObject.setAlpha(255);
			paint(g, paintObject);
			if (isZooming) {
				xScaleValue += ZOOM_ICON_BUTTON;
				yScaleValue += ZOOM_ICON_BUTTON;
				counterAlpha -= ALPHA_INCRESE_BUTTON;
				if (counterAlpha < 0) {
					counterAlpha = 0;
				}
				paintObject.setAlpha(counterAlpha);
				g.save();
				g.scale(xScaleValue, yScaleValue, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() * 0.5f),
						y + (Constant.IMG_BUTTON_DISELECTED.getHeight() * 0.5f));
				paint(g, paintObject);
				g.restore();
				if (xScaleValue > ZOOM_ICON_LIMIT_BUTTON) {
					isZooming = false;
					xScaleValue = 1f;
					yScaleValue = 1f;
					counterAlpha = 255;
				}
			}
		}

		/**
		 * Draws the button and icon, then covers the background's bounds with a dark filled
		 * circle.
		 */
		public void paintCrossIcon(Canvas g, Paint paintObject) {
			g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObject);
			g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
					y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);

			// Dark circle over the button
			paintObject.setColor(0xAA000000);
			GraphicsUtil.fillArc(g, x, y, Constant.IMG_BUTTON_SELECTED.getWidth(),
					Constant.IMG_BUTTON_SELECTED.getHeight(), 0, 360, paintObject);

		}

		public int getSize() {
			return Constant.IMG_BUTTON_SELECTED.getWidth();
		}

		private int counterBlink;

		/**
		 * Sweeps a pie over the icon in proportion to the wait: 25 of 100 gives 90 degrees. When
		 * ready, the background blinks on for 4 of every 8 calls.
		 */
		private void paintFillingButton(Canvas g, Paint paintObject, int counterWaitTimeFilling,
				int waitTimeTotalFilling) {
			if (!isVisible)
				return;

			if (!isEnable) {
				paint(g, paintObject);
				return;
			}

			if (counterWaitTimeFilling < waitTimeTotalFilling) {
				int fillingIn360 = (counterWaitTimeFilling * 360) / waitTimeTotalFilling;

				paint(g, paintObj);
				GraphicsUtil.fillArc(g, x, y, img.getWidth(), img.getHeight(), 0, fillingIn360, paintObj);
			} else {
				counterBlink++;
				if (counterBlink % 8 < 4) {
					g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObject);
				}
				paint(g, paintObject);
			}
		}

		/**
		 * Sets isEnable from the counter before the visibility check, so even a hidden button is
		 * disabled while cooling. The whole button is drawn faint (alpha 60), then the bottom part
		 * is redrawn at alpha 120. With a counter of 50 of 100 and a 120-pixel background, the
		 * bottom 60 pixels are revealed. It leaves alpha at 255.
		 */
		private void paintFillingButtonNotBlink(Canvas g, Paint paintObject, int counterWaitTimeFilling,
				int waitTimeTotalFilling) {

			if (counterWaitTimeFilling < waitTimeTotalFilling) {
				isEnable = false;
			} else {
				isEnable = true;
			}

			if (!isVisible)
				return;

			if (counterWaitTimeFilling < waitTimeTotalFilling) {
				paintObject.setAlpha(60);
				int fillingIn360 = (counterWaitTimeFilling * Constant.IMG_BUTTON_SELECTED.getHeight())
						/ waitTimeTotalFilling;

				if (isDiactiveButton()) {
					g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObject);
				} else {
					g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObject);
				}
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);
				g.save();

				g.clipRect(x, y + Constant.IMG_BUTTON_SELECTED.getHeight() - fillingIn360,
						x + Constant.IMG_BUTTON_SELECTED.getWidth(), y + Constant.IMG_BUTTON_SELECTED.getHeight());

				paintObject.setAlpha(120);
				if (isDiactiveButton()) {
					g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObject);
				} else {
					g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObject);
				}
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);
				g.restore();
				paintObject.setAlpha(255);
			} else {
				paint(g, paintObject);
			}
		}

		/**
		 * Background uses the shared red paint and the icon uses paintObject; both enable states
		 * draw the same way.
		 */
		public void paintWithAlpha(Canvas g, Paint paintObject) {
			if (!isVisible)
				return;

			if (isEnable) {
				if (isDiactiveButton()) {
					g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObj);
				} else {
					g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObj);
				}
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);
			} else {
				if (isDiactiveButton()) {
					g.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paintObj);
				} else {
					g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObj);
				}
				g.drawBitmap(img, x + ((Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1) - (img.getWidth() >> 1)),
						y + ((Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1) - (img.getHeight() >> 1)), paintObject);

			}
		}

		/**
		 * The hit area is the deselected background. A hit claims the pointer and returns true
		 * even if the multi-touch claim fails. In swap mode with no bullets, it flags the notice,
		 * switches to the ammo purchase screen, plays a sound and shows the button released again.
		 */
		public boolean pointerPressed(int x, int y, int ptrId) {
			if (isVisible && isEnable && Util.isInRect(this.x, this.y, Constant.IMG_BUTTON_DISELECTED.getWidth(),
					Constant.IMG_BUTTON_DISELECTED.getHeight(), x, y)) {
				setDiactiveButton(false, ptrId, 2);

				if (imgSwaping != null && FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping() <= 0) {
					isGunIsNotAvailable = true;
					FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_AMMO_PURCHASE);
					SoundManager.getInstance().playSound(SoundManager.SOUND_KNIEF_HIT);
					isDiactiveButton = true;
				}
				return true;
			}

			return false;
		}

		/**
		 * Uses the icon's bounds as the hit area and does not record the pointer id.
		 */
		public boolean pointerPressedAlliseButton(int x, int y, int ptrId) {
			if (isVisible && isEnable && Util.isInRect(this.x, this.y, img.getWidth(), img.getHeight(), x, y)) {
				isDiactiveButton = false;
				return true;
			}
			return false;
		}

		/**
		 * If pressed and released inside the background, it marks the button released and returns
		 * true. On that path ptrId keeps its value and MouseActionOnMultiTouch is not told.
		 * Elsewhere, setDiactiveButton releases only for the owning pointer.
		 */
		public boolean pointerReleased(int x, int y, int ptrId) {
			if (isVisible && isEnable) {

				if (!isDiactiveButton() && Util.isInRect(this.x, this.y, Constant.IMG_BUTTON_DISELECTED.getWidth(),
						Constant.IMG_BUTTON_DISELECTED.getHeight(), x, y)) {
					isDiactiveButton = true;
					return true;
				}
				return setDiactiveButton(true, ptrId, 2);

			}
			return false;
		}

		/**
		 * Marks the button released whenever it is visible and enabled.
		 */
		public boolean pointerReleasedAlliseButton(int x, int y, int ptrId) {
			if (isVisible && isEnable) {
				isDiactiveButton = true;
				if (!isDiactiveButton() && Util.isInRect(this.x, this.y, img.getWidth(), img.getHeight(), x, y)) {
					return true;
				}
			}
			return false;
		}

		public boolean isVisible() {
			return isVisible;
		}

		public boolean isDiactiveButton() {
			return isDiactiveButton;
		}

		/**
		 * Always starts the zoom pulse, whatever value is passed; the flag only controls the
		 * effect over the counter panel.
		 */
		public void setBlowing(boolean isBlowing) {
			isZooming = true;
			this.isBlowing = isBlowing;
		}

		/**
		 * A press is accepted only if MouseActionOnMultiTouch takes the pointer at the button
		 * origin, and a release only from the pointer that pressed. It returns true only when a
		 * release is applied; a successful press still returns false, which is why pointerPressed
		 * ignores the result.
		 */
		public boolean setDiactiveButton(boolean isDiactiveButton, int ptrId, int actionType) {
			if (!isVisible || !isEnable) {
				return false;
			}
			if (!isDiactiveButton) {
				if (MouseActionOnMultiTouch.multiPointerPressed(this.x, this.y, ptrId, actionType)) {
					this.isDiactiveButton = isDiactiveButton;
					this.ptrId = ptrId;
				} else
					return false;

			} else {
				if (ptrId == this.ptrId) {
					MouseActionOnMultiTouch.multiPointerReleased(this.x, this.y, ptrId);
					this.isDiactiveButton = isDiactiveButton;
					this.ptrId = -1;
					return true;
				}
			}

			return false;
		}

		public void setImg(Bitmap img) {
			this.img = img;
		}

		public void setImgPistol(Bitmap img) {
			this.img = img;
		}

		public void setImgSwaping(Bitmap imgPresent) {
			this.imgSwaping = imgPresent;

		}

		/**
		 * Refuses to show the counter while there are no swap-gun bullets; hiding it is always
		 * allowed.
		 */
		public void setCounterVisible(boolean isCounterVisible) {
			if (isCounterVisible && FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping() <= 0) {
				return;
			}
			this.isCounterVisible = isCounterVisible;
		}

		public boolean isCounterVisible() {
			return isCounterVisible;
		}

		public Bitmap getImg() {
			return img;
		}

		public void setVisible(boolean isVisible) {
			this.isVisible = isVisible;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public void setEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		/**
		 * Size of the icon, not of the round background.
		 */
		public int getWidth() {
			return img.getWidth();
		}

		public int getHeight() {
			return img.getHeight();
		}
	}

	/**
	 * Paints the whole bar green, then black from the remaining-health width onward. With width
	 * 100, health 30 and base 120, the green part is 25 pixels and the black part is 75. A
	 * basicHealth of 0 throws an ArithmeticException from the integer division.
	 */
	public void drawHelthBar(Canvas g, int heroX, int heroY, int widhtOfHelthBar, int heightOfHelthBar, int helth,
			int basicHealth, Paint paintObject) {
		paintObject.setColor(0xff00ff00);
		GraphicsUtil.fillRect(heroX, heroY, widhtOfHelthBar, heightOfHelthBar, g, paintObject);
		int unuseWidth = (helth * widhtOfHelthBar) / basicHealth;
		paintObject.setColor(0xff000000);
		GraphicsUtil.fillRect(heroX + unuseWidth, heroY, widhtOfHelthBar - unuseWidth,
				heightOfHelthBar, g, paintObject);
	}

	/**
	 * Returns {enabled icon frame, disabled icon frame} in the unit coin box sheet. ButtonFrame
	 * paints index 0 when affordable and index 1 otherwise. Types 1 and 10 share frames, and
	 * unknown types return null.
	 */
	public byte[] getImgIconOnAlliseType(int alliseType) {
		switch (alliseType) {
			case 0 :

				return new byte[]{3, 8};
			case 1 :

				return new byte[]{17, 22};
			case 2 :

				return new byte[]{6, 11};
			case 3 :

				return new byte[]{4, 9};
			case 4 :

				return new byte[]{15, 20};
			case 5 :

				return new byte[]{13, 18};
			case 6 :

				return new byte[]{5, 10};
			case 7 :

				return new byte[]{16, 21};
			case 8 :

				return new byte[]{7, 12};
			case 9 :

				return new byte[]{14, 19};
			case 10 :

				return new byte[]{17, 22};
			default :
				return null;
		}
	}

	/**
	 * Returns a cost frame id per ally type; types 1, 2 and any unlisted type fall to 26.
	 */
	public int getCostFrameIdOnAlliseType(int alliseType) {
		switch (alliseType) {
			case 0 :

				return 35;
			case 3 :

				return 23;
			case 4 :

				return 32;
			case 5 :
			case 6 :

				return 29;
			case 7 :

				return 35;
			case 8 :

				return 32;
			case 9 :
			case 10 :

				return 23;
			default :
				return 26;
		}
	}

	/**
	 * Row of ally buttons. Slot i's button, type, cooldown counter and cooldown total live at
	 * index i of parallel arrays.
	 */
	public class AlliseButtons {
		public ButtonFrame[] allisesButtons;
		int[] allisesType;
		int[] allisescounterWaitTimeCoolDown;
		int[] allisesWaitTimeCoolDown;
		/**
		 * Number of slots; every loop except paint is bounded by it rather than by the array
		 * lengths.
		 */
		final byte alliseCount;
		int x;
		int y;
		int width;
		int height;

		/**
		 * Lays the buttons out left to right, each step one frame width plus PADDING. The total
		 * width is n * frame + (n - 1) * PADDING, so 3 frames of 100 with PADDING 5 give 310. The
		 * cooldown arrays start at zero until reset() loads them.
		 */
		public AlliseButtons(int x, int y, int[] alliseTypes) {
			alliseCount = (byte) alliseTypes.length;
			allisescounterWaitTimeCoolDown = new int[alliseCount];
			allisesWaitTimeCoolDown = new int[alliseCount];
			allisesType = new int[alliseCount];
			allisesButtons = new ButtonFrame[alliseCount];

			this.x = x;
			this.y = y;
			for (int i = 0; i < alliseCount; i++) {
				byte[] imgIndexes = getImgIconOnAlliseType(alliseTypes[i]);
				allisesType[i] = alliseTypes[i];
				allisesButtons[i] = new ButtonFrame(this.x + (gtUnitCoinBox.getFrameWidth(0) + PADDING) * i, this.y,
						AbilitiesOfCharecterManagement.getAlliseCost(alliseTypes[i]),
						getCostFrameIdOnAlliseType(alliseTypes[i]), imgIndexes, alliseTypes[i]);

				if (i == 0) {
					height = gtUnitCoinBox.getFrameHeight(0);
					width += gtUnitCoinBox.getFrameWidth(0);
				} else {
					width += gtUnitCoinBox.getFrameWidth(0) + PADDING;
				}

			}
		}

		/**
		 * Loads each cooldown total and sets the counter equal to it, so the button draws ready.
		 * Calling needs counter > total, so it becomes usable after one update().
		 */
		public void reset() {
			for (int i = 0; i < alliseCount; i++) {
				allisesButtons[i].reset();
				allisesWaitTimeCoolDown[i] = AbilitiesOfCharecterManagement.allisesCoolDownTime(allisesType[i]);
				allisescounterWaitTimeCoolDown[i] = allisesWaitTimeCoolDown[i];
			}
		}

		public void paint(Canvas g, Paint paintObject) {
			for (int i = 0; i < allisesButtons.length; i++) {
				allisesButtons[i].paintFillingButtonNotBlink(g, paintObject, allisescounterWaitTimeCoolDown[i],
						allisesWaitTimeCoolDown[i]);
			}

		}

		/**
		 * Counters keep growing past the total; pointerPressed and paint only compare them with
		 * it.
		 */
		public void update() {
			for (int i = 0; i < alliseCount; i++) {
				allisescounterWaitTimeCoolDown[i]++;
				allisesButtons[i].update();
			}
		}

		/**
		 * The first slot that is off cooldown and hit wins. ButtonFrame's press deducts the cost,
		 * then the cooldown restarts from 0, the ally is added, its call sound plays and the
		 * level's call counter grows.
		 */
		public boolean pointerPressed(int x, int y, int ptrId) {
			for (int i = 0; i < alliseCount; i++) {
				if (allisescounterWaitTimeCoolDown[i] > allisesWaitTimeCoolDown[i]
						&& allisesButtons[i].pointerPressedAlliseButton(x, y, ptrId)) {
					allisescounterWaitTimeCoolDown[i] = 0;
					FrontlineSoldierEngine.getInstance().getAlliseManeger().addAlliseOnType(allisesType[i]);
					allisesCallSound(allisesType[i]);
					Constant.COUNTER_ALLIS_CALLED_IN_LEVEL++;
					return true;
				}

			}
			return false;
		}

		/**
		 * Only the first pressed slot is considered; its release result is returned even if a
		 * later slot was also pressed.
		 */
		public boolean pointerReleased(int x, int y, int ptrId) {
			for (int i = 0; i < alliseCount; i++) {
				if (!allisesButtons[i].isDiactiveButton) {
					return allisesButtons[i].pointerReleasedAlliseButton(x, y, ptrId);
				}

			}
			return false;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		/**
		 * Returns the live array, so writes by the caller change the cooldowns directly.
		 */
		public int[] getAllisescounterWaitTimeCoolDown() {
			return allisescounterWaitTimeCoolDown;
		}

		/**
		 * The replacement must have at least alliseCount entries, because update() and
		 * pointerPressed index it by slot.
		 */
		public void setAllisescounterWaitTimeCoolDown(int[] allisescounterWaitTimeCoolDown) {
			this.allisescounterWaitTimeCoolDown = allisescounterWaitTimeCoolDown;
		}

		public int[] getAllisesWaitTimeCoolDown() {
			return allisesWaitTimeCoolDown;
		}

	}

	/**
	 * Types 4, 7 and any unlisted type play the generic appear sound.
	 */
	public static void allisesCallSound(int allisetype) {
		switch (allisetype) {
			case 0 :
				SoundManager.getInstance().playSound(SoundManager.SOUND_KNIFE_ALLY_CALL);
				break;
			case 1 :
				SoundManager.getInstance().playSound(SoundManager.SOUND_PISTOL_ALLY_CALL);
				break;
			case 2 :
				SoundManager.getInstance().playSound(SoundManager.SOUND_BIKE_ALLY_CALL);
				break;
			case 3 :
				SoundManager.getInstance().playSound(SoundManager.SOUND_MACHINE_GUNNER_ALLY_CALL);
				break;
			case 5 :
				SoundManager.getInstance().playSound(SoundManager.SOUND_BOMBER_ALLY_CALL);
				break;
			case 6 :
				SoundManager.getInstance().playSound(SoundManager.SOUND_ROCKET_LAUNCHR_ALLY_CALL);
				break;
			default :
				SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
				break;
		}
	}

	/**
	 * Ally button drawn from unit coin box frames with its cost in the middle. It shows the
	 * cooldown as a rising fill and pulses with a zooming, fading copy when it becomes ready or
	 * affordable.
	 */
	public class ButtonFrame {
		/**
		 * counterblowingWaitTime must exceed this before a pulse runs, so while affordable and
		 * ready, a new pulse starts about every 100 ticks.
		 */
		public static final int waitTimeBlowing = 100;
		private boolean isVisible = true;
		private boolean isEnable = true;
		private boolean isBlow1stTime = false;

		private float xScaleValue1 = 1f;
		private float yScaleValue1 = 1f;
		private int counterAlpha = 255;
		private int x;
		private int y;

		private boolean isDiactiveButton;
		private byte[] framesAllise;
		private int width;
		private int height;
		private Effect effect1stBlowing, effectBlowing;
		private int strHeight;
		private int strWidth;

		private int alliseType;
		private int costAllise;

		/**
		 * Fills the outer shared pos array with the coin box's collision rect and stores offsets
		 * that centre the cost text there. With pos {10, 60, 80, 20} and text 24 by 12, strWidth
		 * is 10 + 40 - 12 = 38 and strHeight is 60 + 10 - 6 = 64. costEnemieFrameId is not stored.
		 */
		public ButtonFrame(int x, int y, int costAllise, int costEnemieFrameId, byte[] framesAllise, int alliseType) {
			this.x = x;
			this.y = y;
			this.isDiactiveButton = true;

			width = gtUnitCoinBox.getFrameWidth(0);
			height = gtUnitCoinBox.getFrameHeight(0);
			this.framesAllise = framesAllise;
			this.costAllise = costAllise;
			this.alliseType = alliseType;
			gtUnitCoinBox.getCollisionRect(0, pos, 0);

			try {
				effect1stBlowing = FrontlineSoldierEngine.getEffectGroupCoin().createEffect(3);
				effect1stBlowing.reset();

				effectBlowing = FrontlineSoldierEngine.getEffectGroupCoin().createEffect(1);
				effectBlowing.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Constant.GFONT_MAIN.setColor(4);
			strHeight = pos[1] + ((pos[3] >> 1) - (Constant.GFONT_MAIN.getStringHeight("" + costAllise) >> 1));
			strWidth = pos[0] + ((pos[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth("" + costAllise) >> 1));
		}

		/**
		 * Leaves isEnable and isBlow1stTime as they are; update() recomputes isEnable from the
		 * coins.
		 */
		public void reset() {

			counterAlpha = 255;
			isDiactiveButton = true;
			counterblowingWaitTime = 0;
			xScaleValue1 = 1f;
			yScaleValue1 = 1f;

		}

		/**
		 * Affordable: background frame 0, cost in colour 4, icon frames[0]. Not affordable: frame
		 * 1, colour 5, icon frames[1]. The cost text always uses the shared red paint.
		 */
		public void paint(Canvas g, Paint paintObject) {
			if (!isVisible)
				return;
			if (isEnable) {
				gtUnitCoinBox.DrawFrame(g, 0, x, y, 0, paintObject);
				Constant.GFONT_MAIN.setColor(4);
				Constant.GFONT_MAIN.drawString(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObj);
				gtUnitCoinBox.DrawFrame(g, framesAllise[0], x, y, 0, paintObject);

			} else {
				gtUnitCoinBox.DrawFrame(g, 1, x, y, 0, paintObject);
				Constant.GFONT_MAIN.setColor(5);
				Constant.GFONT_MAIN.drawString(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObj);
				gtUnitCoinBox.DrawFrame(g, framesAllise[1], x, y, 0, paintObject);

			}
		}

		public void paintWithAlpha(Canvas g, Paint paintObject) {
			if (!isVisible)
				return;
			if (isEnable) {
				gtUnitCoinBox.DrawFrameWithAlpha(g, 0, x, y, 0, paintObject);
				Constant.GFONT_MAIN.setColor(4);
				Constant.GFONT_MAIN.drawStringWithAlpha(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObj);
				gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[0], x, y, 0, paintObject);

			} else {
				gtUnitCoinBox.DrawFrameWithAlpha(g, 1, x, y, 0, paintObject);
				Constant.GFONT_MAIN.setColor(5);
				Constant.GFONT_MAIN.drawStringWithAlpha(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObj);
				gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[1], x, y, 0, paintObject);

			}
		}

		/**
		 * Same as paintWithAlpha, except that the cost text uses the given paint, so it fades with
		 * the zoom copy.
		 */
		public void paintWithAlphaForZoom(Canvas g, Paint paintObject) {
			if (!isVisible)
				return;

			if (isEnable) {
				gtUnitCoinBox.DrawFrameWithAlpha(g, 0, x, y, 0, paintObject);
				Constant.GFONT_MAIN.setColor(4);
				Constant.GFONT_MAIN.drawStringWithAlpha(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObject);
				gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[0], x, y, 0, paintObject);

			} else {
				gtUnitCoinBox.DrawFrameWithAlpha(g, 1, x, y, 0, paintObject);
				Constant.GFONT_MAIN.setColor(5);
				Constant.GFONT_MAIN.drawStringWithAlpha(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObject);
				gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[1], x, y, 0, paintObject);

			}
		}

		private int counterBlink;
		private int counterblowingWaitTime;

		/**
		 * Shades a top band that shrinks as the wait fills: with 25 of 100 and height 80, the top
		 * 60 pixels are shaded. When ready, it blinks the background 4 of every 8 calls.
		 */
		private void paintFillingButtonWithBlink(Canvas g, Paint paintObject, int counterWaitTimeFilling,
				int waitTimeTotalFilling) {
			if (!isVisible)
				return;

			if (!isEnable) {
				paint(g, paintObject);
				return;
			}

			if (counterWaitTimeFilling < waitTimeTotalFilling) {
				int fillingIn360 = height - ((counterWaitTimeFilling * height) / waitTimeTotalFilling);

				paint(g, paintObj);
				g.save();
				g.clipRect(x, y, x + width, y + fillingIn360);
				paintObject.setColor(0x55000000);
				gtUnitCoinBox.DrawFrame(g, 1, x, y, 0, paintObject);
				g.restore();
			} else {
				counterBlink++;
				if (counterBlink % 8 < 4) {
					g.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paintObject);
				}
				paint(g, paintObject);
			}
		}

		private void paintFillingButtonNotBlink(Canvas g, Paint paintObject, int counterWaitTimeFilling,
				int waitTimeTotalFilling) {
			if (!isVisible)
				return;

			// The fill height grows with the counter: 40 of 100 on an 80-pixel frame reveals the
			// bottom 32 pixels.
			if (counterWaitTimeFilling < waitTimeTotalFilling) {

				int fillingIn360 = (counterWaitTimeFilling * height) / waitTimeTotalFilling;

				// Leaves the shared red paint at alpha 120 when done.
				paintObj.setAlpha(30);
				paintWithAlpha(g, paintObj);
				paintObj.setAlpha(120);
				g.save();
				// Reveal the button from the bottom up as the cooldown fills
				g.clipRect(x, height - fillingIn360 + y, x + width, y + height);

				if (isEnable) {

					gtUnitCoinBox.DrawFrameWithAlpha(g, 0, x, y, 0, paintObj);
					Constant.GFONT_MAIN.setColor(4);
					Constant.GFONT_MAIN.drawStringWithAlpha(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObj);
					gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[0], x, y, 0, paintObj);

				} else {

					gtUnitCoinBox.DrawFrameWithAlpha(g, 1, x, y, 0, paintObj);
					Constant.GFONT_MAIN.setColor(5);
					Constant.GFONT_MAIN.drawStringWithAlpha(g, "" + costAllise, x + strWidth, y + strHeight, 0, paintObj);
					gtUnitCoinBox.DrawFrameWithAlpha(g, framesAllise[1], x, y, 0, paintObj);

				}

				g.restore();
				// On the last cooling value it schedules an immediate pulse; this relies on paint
				// being called on that exact counter value.
				if (counterWaitTimeFilling == waitTimeTotalFilling - 1) {
					counterblowingWaitTime = waitTimeBlowing + 1;
					isBlow1stTime = true;
				}

			} else {

				// Ready. The two branches run the same pulse: scale grows by ZOOM_ICON and alpha
				// falls each call. Past ZOOM_ICON_LIMIT, all of it resets and the timer restarts
				// from 0; the first branch also clears isBlow1stTime.
				paint(g, paintObject);
				if (counterblowingWaitTime > waitTimeBlowing) {
					if (isBlow1stTime) {
						xScaleValue1 += ZOOM_ICON;

						yScaleValue1 += ZOOM_ICON;

						counterAlpha -= ALPHA_INCRESE;
						if (counterAlpha < 0) {
							counterAlpha = 0;
						}
						paintObject.setAlpha(counterAlpha);
						g.save();

						g.scale(xScaleValue1, yScaleValue1, x + width * 0.5f, y + height * 0.5f);
						paintWithAlphaForZoom(g, paintObject);
						g.restore();
						paintObject.setAlpha(255);

						if (xScaleValue1 > ZOOM_ICON_LIMIT) {
							counterblowingWaitTime = 0;
							isBlow1stTime = false;
							xScaleValue1 = 1f;
							yScaleValue1 = 1f;
							counterAlpha = 255;
						}
					} else {

						xScaleValue1 += ZOOM_ICON;

						yScaleValue1 += ZOOM_ICON;

						counterAlpha -= ALPHA_INCRESE;
						if (counterAlpha < 0) {
							counterAlpha = 0;
						}
						paintObject.setAlpha(counterAlpha);

						g.save();

						g.scale(xScaleValue1, yScaleValue1, x + width * 0.5f, y + height * 0.5f);
						paintWithAlphaForZoom(g, paintObject);
						g.restore();
						paintObject.setAlpha(255);
						if (xScaleValue1 > ZOOM_ICON_LIMIT) {
							counterblowingWaitTime = 0;
							xScaleValue1 = 1f;
							yScaleValue1 = 1f;
							counterAlpha = 255;
						}

					}
				}
			}
		}

		/**
		 * While coins are below the cost, the button is disabled and the pulse timer is held at 0.
		 * On the tick it becomes affordable again, the timer jumps past the threshold so a pulse
		 * starts at once.
		 */
		public void update() {

			if (Constant.getXP_COINS() < costAllise) {
				counterblowingWaitTime = 0;
				isEnable = false;
			} else {
				counterblowingWaitTime++;
				if (!isEnable) {
					counterblowingWaitTime = waitTimeBlowing + 1;
					isBlow1stTime = true;
				}
				isEnable = true;
			}
		}

		/**
		 * The cost is charged on press, by passing the negated cost to Constant.setXP_COINS. The
		 * cooldown check is done by the AlliseButtons caller.
		 */
		public boolean pointerPressedAlliseButton(int x, int y, int ptrId) {
			if (isVisible && isEnable && Util.isInRect(this.x, this.y, width, height, x, y)) {
				Constant.setXP_COINS(-AbilitiesOfCharecterManagement.getAlliseCost(alliseType));
				isDiactiveButton = false;
				return true;
			}
			return false;
		}

		/**
		 * Always marks the button released, and returns true only if it was pressed and the
		 * pointer lifts inside it.
		 */
		public boolean pointerReleasedAlliseButton(int x, int y, int ptrId) {
			if (isVisible && isEnable) {
				boolean wasActive = !isDiactiveButton();
				isDiactiveButton = true;
				if (wasActive && Util.isInRect(this.x, this.y, width, height, x, y)) {
					return true;
				}
			}
			return false;
		}

		public boolean isVisible() {
			return isVisible;
		}

		public int getX() {
			return x;
		}

		/**
		 * Offsets the top by the y of the disabled icon frame; getHeight shrinks by the same
		 * amount, so the bottom edge stays at y + height.
		 */
		public int getY() {
			return y + gtUnitCoinBox.getFrameY(framesAllise[1]);
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height - gtUnitCoinBox.getFrameY(framesAllise[1]);
		}

		public boolean isDiactiveButton() {
			return isDiactiveButton;
		}

		public void setVisible(boolean isVisible) {
			this.isVisible = isVisible;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public void setEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}
	}

	public AlliseButtons getAlliseButtons() {

		return alliseButtons;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return yControler;
	}

	/**
	 * Pad bounds come from the size of frame 0 of the controls sheet.
	 */
	public int getWidth() {
		return gtControls.getFrameWidth(0);
	}

	public int getHeight() {
		return gtControls.getFrameHeight(0);
	}

	/**
	 * Collects the selected ally type from each of the five slots in order, skipping -1. It counts
	 * them in the first pass and fills the array in the second; with slots {2, -1, 5, -1, -1} it
	 * returns {2, 5}, and with none selected it returns null. On level 1 it forces slot 1 to type
	 * 0 and returns {0}.
	 */
	public int[] alliseUsedInLevel() {
		int[] alliseType = null;
		int counter = 0;

		// first pass counts the selected allies, second pass fills the array
		for (int i = 0; i < 2; i++) {
			// The array is sized at the start of the second pass from the count found in the
			// first.
			if (i == 1 && counter != 0) {
				alliseType = new int[counter];
				counter = 0;
			}
			if (CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() != -1) {
				if (i == 1)
					alliseType[counter] = CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1();
				counter++;
			}
			if (CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() != -1) {
				if (i == 1)
					alliseType[counter] = CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2();
				counter++;
			}
			if (CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() != -1) {
				if (i == 1)
					alliseType[counter] = CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3();
				counter++;
			}
			if (CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() != -1) {
				if (i == 1)
					alliseType[counter] = CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4();
				counter++;
			}
			if (CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() != -1) {
				if (i == 1)
					alliseType[counter] = CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5();
				counter++;
			}

		}

		if (Constant.CURRENT_LEVEL_ID == 1) {
			alliseType = new int[1];
			CustomMenuAlliseAndWeaponSelctedAllise1.setALLISE_1((byte) 0);
			alliseType[0] = CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1();
		}
		return alliseType;
	}

	public GTantra getGtControls() {
		return gtControls;
	}

	/**
	 * Lazy loader that also fills posHudCoinBox on first load. load() does the same and refreshes
	 * posHudCoinBox on every call.
	 */
	public static GTantra getGtCoinHealthBar() {
		if (gtCoinHealthBar == null) {
			gtCoinHealthBar = new GTantra();
			gtCoinHealthBar.Load("coin_health_bar.GT",
					GTantra.getFileByteData(
							"/coin_health_bar.GT",
							FrontlineSoldierMidlet.getInstance()),
					true);
			gtCoinHealthBar.getCollisionRect(0, posHudCoinBox, 0);

		}
		return gtCoinHealthBar;
	}

}
