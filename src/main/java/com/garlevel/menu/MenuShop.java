/*
 * Builds and drives the shop screen as a lazily created singleton. load registers the shop images
 * and font in numbered ResourceManager slots, builds the layout from menu_shop.menuex scaled to
 * the screen, styles its labels and buttons, fills in store prices, and installs an event handler
 * that maps tapped control ids to purchases, the like reward, a rewarded ad, the offer wall or a
 * return to the previous game state. paint, reset and the pointer methods all work on the
 * container that load creates, so load has to run first; pointerDragged and
 * pointerPressedAndReleasedBackButton do not check for null.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;

public class MenuShop {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static MenuShop menuShop;

	/**
	 * Stays null until load succeeds; paint, pointerPressed and pointerReleased skip their work
	 * while it is null.
	 */
	private ScrollableContainer menuShopContainer;
	/**
	 * One Paint object is shared by all six styled buttons, so the filter load sets on it applies
	 * to every one of them.
	 */
	private Paint paintTintZoomSelectionOnBG = new Paint();

	private MenuShop() {

	}

	public static MenuShop getInstance() {
		if (menuShop == null) {
			menuShop = new MenuShop();
		}

		return menuShop;
	}

	/**
	 * Re-aligns the layout. The like handler calls this after graying out control 36.
	 */
	public void reset() {
		Util.reallignContainer(menuShopContainer);
	}

	public void prepareDisplay() {
		Util.prepareDisplay(menuShopContainer);
	}

	public void load() {

		// Replaces the field's default of half the screen width with a small left margin scaled to
		// the width, so paint draws the coin box near the left edge.
		xhudCoinBox = Constant.portSingleValueOnWidth(5);
		paintTintZoomSelectionOnBG.setColorFilter(new LightingColorFilter(Color.WHITE, com.garlevel.util.Util.ChangeColorBrightness(Color.WHITE, -0.9f)));
		Constant.IMG_PACK_CASH_1.loadImage();
		Constant.IMG_PACK_CASH_2.loadImage();
		Constant.IMG_PACK_CASH_3.loadImage();
		Constant.IMG_FREE_GEMS.loadImage();
		Constant.IMG_FACEBOOK_LIKE.loadImage();
		Constant.IMG_TAPJOY.loadImage();

		// The slot numbers must match the ones the layout file refers to. This code sets no image
		// in slot 5.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUY_BUTTON_P.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_PACK_CASH_1.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_PACK_CASH_2.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_PACK_CASH_3.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_FREE_GEMS.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_BACK.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_FACEBOOK_LIKE.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_TAPJOY.getImage());

		try {

			// Low-res assets use a 400x300 master layout. The other branch uses the master version
			// size from Constant.
			if (com.garlevel.util.Util.equalsIgnoreCase("lres", Resources.getResDirectory())) {
				menuShopContainer = Util.loadContainer(
						GTantra.getFileByteData("/menu_shop.menuex", FrontlineSoldierMidlet.getInstance()),
						400, 300, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

				// Control 1 is a ScrollableContainer. Its extra width and height are stored in
				// master units and are scaled here to screen units.
				ScrollableContainer _c = ((ScrollableContainer) Util.findControl(menuShopContainer, 1));
				_c.setAdditionalHeight(Constant.portSingleValueOnHeightMenu(_c.getAdditionalHeight()));
				_c.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(_c.getAdditionalWidth()));

				// Only the low-res branch adds these 5 pixels of padding, and it adds them after
				// scaling.
				_c.setAdditionalHeight(_c.getAdditionalHeight() + 5); // for
																		// space

			} else {
				menuShopContainer = Util.loadContainer(
						GTantra.getFileByteData("/menu_shop.menuex", FrontlineSoldierMidlet.getInstance()),
						Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

				ScrollableContainer _c = ((ScrollableContainer) Util.findControl(menuShopContainer, 1));
				_c.setAdditionalHeight(Constant.portSingleValueOnHeightMenu(_c.getAdditionalHeight()));
				_c.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(_c.getAdditionalWidth()));
			}

			setTextFont();
			setBGColor();

			// If the like was already claimed, the like button starts disabled and gray.
			if (GameActivity.getInstance().isFBLiked()) {
				Util.findControl(menuShopContainer, 36).setSelectable(false);
				Util.findControl(menuShopContainer, 36).setGrayScale(true);
			}
			// Prices come from the store's map, keyed by SKU name. When no price has arrived yet,
			// a fixed fallback is shown instead: SKU 0 is written as "$0.99" into control 5, SKU 1
			// into 14, and SKU 2 into 22.
			String skuPrice = (String) FrontlineSoldierMidlet.getInstance().getSkuPrices()
					.get(FrontlineSoldierMidlet.getInstance().getSKUName(0));
			if (skuPrice == null) {
				skuPrice = "$0.99";
			}

			TextControl textControl = (TextControl) Util.findControl(menuShopContainer, 5);
			textControl.setText("" + skuPrice);

			skuPrice = (String) FrontlineSoldierMidlet.getInstance().getSkuPrices()
					.get(FrontlineSoldierMidlet.getInstance().getSKUName(1));
			if (skuPrice == null) {
				skuPrice = "$2.99";
			}
			textControl = (TextControl) Util.findControl(menuShopContainer, 14);
			textControl.setText("" + skuPrice);
			skuPrice = (String) FrontlineSoldierMidlet.getInstance().getSkuPrices()
					.get(FrontlineSoldierMidlet.getInstance().getSKUName(2));
			if (skuPrice == null) {
				skuPrice = "$5.99";
			}
			textControl = (TextControl) Util.findControl(menuShopContainer, 22);
			textControl.setText("" + skuPrice);
			TextControl free_gems = (TextControl) Util.findControl(menuShopContainer, 29);
			free_gems.setText("Get Free Gems");

			TextControl get_free_gems = (TextControl) Util.findControl(menuShopContainer, 35);
			get_free_gems.setText("Get 10 Gems FREE");

			// Control 47 is hidden and left out of the parent's wrap-size calculation, so the list
			// reserves no space for it.
			Container container = (Container) Util.findControl(menuShopContainer, 47);
			container.setVisible(false);
			container.setSkipParentWrapSizeCalc(true);

			// Only event id 4 is acted on. Buttons 2, 12 and 20 buy SKU indices 0, 1 and 2. Button
			// 44 restores the previous game state. Button 36 sets the diamond amount to 50 only
			// when doFaceBookLike returns true. Button 47 opens the offer wall, and button 28
			// shows a rewarded ad. Every button plays the click sound first.
			menuShopContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == 4) {
						switch (event.getSource().getId()) {
						case 2: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							System.out.println("=========== Buy Xp Get Button 1");
							FrontlineSoldierMidlet.getInstance().doPurchase(0);
							break;
						}
						case 12: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							System.out.println("=========== Buy Xp Get Button 2");
							FrontlineSoldierMidlet.getInstance().doPurchase(1);
							break;
						}
						case 20: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							System.out.println("=========== Buy Xp Get Button 3");
							FrontlineSoldierMidlet.getInstance().doPurchase(2);
							break;
						}
						case 44:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.getInstance().getPriviousState());
							break;

						case 36:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							if (FrontlineSoldierMidlet.getInstance().doFaceBookLike()) {
								Util.findControl(menuShopContainer, 36).setSelectable(false);
								Util.findControl(menuShopContainer, 36).setGrayScale(true);
								Constant.setXP_AMOUNT_DIMOND(50);
							}
							reset();
							break;
						case 47:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							GameActivity.getInstance().showoFierWall();

							break;

						case 28:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							RewardedVideoAd.getInstance().showRewardedAd();
							break;

						}

					}

				}
			});

		} catch (Exception e) {
			// Any exception raised while building the container is only printed. The container can
			// then be null or only partly set up when reset runs.
			e.printStackTrace();
		}

		// Runs even when the try block failed.
		reset();

	}

	/**
	 * Price labels 5, 14 and 22 get palette 2, the same as 30, 38 and 49. Control 45 gets palette
	 * 0, and the other labels get palette 15.
	 */
	public void setTextFont() {
		setTextControlFont(45, (byte) 0);

		setTextControlFont(3, (byte) 15);
		setTextControlFont(5, (byte) 2);
		setTextControlFont(10, (byte) 15);
		setTextControlFont(11, (byte) 15);

		setTextControlFont(13, (byte) 15);

		setTextControlFont(14, (byte) 2);
		setTextControlFont(18, (byte) 15);
		setTextControlFont(19, (byte) 15);
		setTextControlFont(21, (byte) 15);
		setTextControlFont(22, (byte) 2);
		setTextControlFont(26, (byte) 15);
		setTextControlFont(27, (byte) 15);
		setTextControlFont(29, (byte) 15);
		setTextControlFont(30, (byte) 2);
		setTextControlFont(35, (byte) 15);
		setTextControlFont(37, (byte) 15);
		setTextControlFont(38, (byte) 2);
		setTextControlFont(42, (byte) 15);
		setTextControlFont(43, (byte) 15);
		setTextControlFont(48, (byte) 15);
		setTextControlFont(49, (byte) 2);
		setTextControlFont(53, (byte) 15);

	}

	/**
	 * The id must name a TextControl. A missing id or a control of another type makes the cast or
	 * the call fail.
	 */
	private void setTextControlFont(int controlId, byte pallete) {
		TextControl textControl = (TextControl) Util.findControl(menuShopContainer, controlId);
		textControl.setPallate(pallete);
	}

	/**
	 * These six ids are the same buttons the event handler responds to.
	 */
	private void setBGColor() {
		Control control = Util.findControl(menuShopContainer, 2);
		setPropertiesOnControl(control);

		control = Util.findControl(menuShopContainer, 12);
		setPropertiesOnControl(control);

		control = Util.findControl(menuShopContainer, 20);
		setPropertiesOnControl(control);

		control = Util.findControl(menuShopContainer, 28);
		setPropertiesOnControl(control);

		control = Util.findControl(menuShopContainer, 36);
		setPropertiesOnControl(control);

		control = Util.findControl(menuShopContainer, 47);
		setPropertiesOnControl(control);

	}

	/**
	 * Fills the button with a two-color gradient and enlarges it by 2.5% while it is selected,
	 * using the shared tint paint.
	 */
	private void setPropertiesOnControl(Control control) {
		control.setColorGradiantBgUse(true);
		control.setColorGradiant(new int[] { 0xff0696b5, 0xff0b2f75 });
		control.setZoom(1.025f);
		control.setZoomOnSelection(true);
		control.setPaintTintZoomSelectionOnBG(paintTintZoomSelectionOnBG);
	}

	/**
	 * Corner of the coin box drawn by paint. load overwrites the x value.
	 */
	int xhudCoinBox = Constant.WIDTH>>1;
	int yhudCoinBox = Constant.portSingleValueOnHeight(5);

	/**
	 * Draws the full-screen background gradient, then the container, then frame 5 of the HUD coin
	 * graphic with the diamond count centered in it. posHudCoinBox holds the box's x, y, width and
	 * height relative to the frame. For example, with an offset of 10, a width of 60 and a string
	 * width of 20, the text x is xhudCoinBox + 10 + 30 - 10 = xhudCoinBox + 30.
	 */
	public void paint(Canvas g, Paint paint) {
		if (menuShopContainer != null) {
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint, Constant.COLORS_BG_LOADING);

			menuShopContainer.paintUI(g, paint);
			MenuGamePlayHud.getGtCoinHealthBar().DrawFrame(g, 5, xhudCoinBox,yhudCoinBox, 0, paint);
			String str = "" + Constant.getXP_AMOUNT_DIMOND();
			Constant.GFONT_MAIN.setColor(2);

			Constant.GFONT_MAIN.drawString(g, str, xhudCoinBox + MenuGamePlayHud.posHudCoinBox[0] + (MenuGamePlayHud.posHudCoinBox[2] >> 1)
					- (Constant.GFONT_MAIN.getStringWidth(str) >> 1),
					yhudCoinBox + MenuGamePlayHud.posHudCoinBox[1] + (MenuGamePlayHud.posHudCoinBox[3] >> 1)
							- (Constant.GFONT_MAIN.getStringHeight(str) >> 1),

					0, paint);
		}

	}

	/**
	 * Sends a press and then a release at the center of back button 44, so the container handles
	 * it the same way as a real tap on that button.
	 */
	public void pointerPressedAndReleasedBackButton() {
		Control control = Util.findControl(menuShopContainer, 44);
		int x = control.getX() + (control.getWidth() >> 1);
		int y = control.getY() + (control.getHeight() >> 1);

		pointerPressed(x, y);
		pointerReleased(x, y);
	}

	public void pointerPressed(int x, int y) {
		if (menuShopContainer != null) {
			menuShopContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (menuShopContainer != null) {
			menuShopContainer.pointerReleased(x, y);
		}
	}

	/**
	 * Unlike press and release, this method does not check for null, so it needs load to have
	 * built the container.
	 */
	public void pointerDragged(int x, int y) {
		menuShopContainer.pointerDragged(x, y);
	}
}
