/*
 * Builds and runs the screen shown after a level is lost. load() first writes the kill count and a
 * per-level loss counter to record storage, then fills ResourceManager font and image slots,
 * parses "/menu_lose.menuex" into a ScrollableContainer and maps its button ids to actions. paint
 * draws the container and then a coin box at the position taken from control 10, while pointer and
 * key methods pass input to the container only once it exists. unload() and reset() use the
 * container without a null check, so load() must have run first.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;

public class MenuLose {

	/**
	 * Prefix for the record name; the current level id is appended, so each level keeps its own
	 * loss count. For example, level id 3 gives the key "losecount3".
	 */
	public static String RMS_LOSE_COUNT = "losecount";
	
	/**
	 * Created lazily by getInstance and reused afterwards, so fields such as the coin box position
	 * carry over between visits to this screen.
	 */
	private static MenuLose menuLose;
	private ScrollableContainer menuLoseContainer;
	
	
	/**
	 * Top-left corner of the coin HUD box, copied from control 10 in load() and used by paint();
	 * both stay 0 until a load gets that far.
	 */
	int xhudCoinBox = 0;
	int yhudCoinBox = 0;
	
	/**
	 * Gets MenuLose's instance, if it isn't instantiated, create a new instance.
	 * 
	 * @return MenuLose An instance of {@link MenuLose}
	 */
	public static MenuLose getInstance() {
		if (menuLose == null) {
			menuLose = new MenuLose();
		}
		return menuLose;
	}
	
	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private MenuLose() {
		
	}

	public void reset() {
		// Reallign ScrollableContainer
		Util.reallignContainer(menuLoseContainer);
	}
	
	public void load() {
		// Stores the current kill total as decimal text bytes.
		com.garlevel.util.Util.updateRecord("" + FrontlineSoldierCanvas.RMS_ENEMIE_KILLED_LEADER_BOARD,
				("" + Constant.ENEMIE_KILLED_LEADER_BOARD).getBytes());
		
		// Loss counter trace: if the stored text is "2", LOSE_COUNT becomes 3 and "3" is written
		// back; with no record it starts at 1. Non-numeric data makes Integer.parseInt throw, and
		// this is outside the try below.
		byte[] loseData = com.garlevel.util.Util.getRmsData(RMS_LOSE_COUNT+Constant.CURRENT_LEVEL_ID);
		if (loseData != null) {
			Constant.LOSE_COUNT = Integer.parseInt(new String(loseData));
			Constant.LOSE_COUNT++;
		} else {
			Constant.LOSE_COUNT = 1;
		}

		com.garlevel.util.Util.updateRecord(RMS_LOSE_COUNT+Constant.CURRENT_LEVEL_ID, ("" + Constant.LOSE_COUNT).getBytes());
		
		// Load the resources
		Constant.IMG_FAIL.loadImage();
		// Both images are loaded before getImage() is read into slots 0 and 1 just below.
		Constant.IMG_VIDEO_SHARE.loadImage();
		
		// Set Font Resources
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		
		// Set Image Resources
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_FAIL.getImage());
		// Slot numbers matter. The box built below reads slots 6 to 9 back by index.
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_VIDEO_SHARE.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_HOME.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_REPLAY.getImage());
		
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_POPUP_B9.getImage());
		// Slot 10 gets module 0 of the gameplay HUD's coin/health bar sprite.
		ResourceManager.getInstance().setImageResource(10, MenuGamePlayHud.getGtCoinHealthBar().getModuleImage(0));
		
		// The container background is assembled from slots 6, 7, 8 and 9 and stored as PNG box
		// resource 0.
		CornersPNGBox scrollableContainerBg = new CornersPNGBox(ResourceManager.getInstance().getImageResource(6), ResourceManager.getInstance().getImageResource(7), ResourceManager.getInstance()
				.getImageResource(8), 0, ResourceManager.getInstance().getImageResource(9));
		ResourceManager.getInstance().setPNGBoxResource(0, scrollableContainerBg);
		
		
		// Any exception here is only printed. menuLoseContainer then keeps whatever value it had,
		// and the coin box is still drawn at the last stored position.
		try {
			// Load the menu file
			byte[] menuLoseCont = GTantra.getFileByteData("/menu_lose.menuex", FrontlineSoldierMidlet.getInstance());
			// Load the ScrollableContainer
			menuLoseContainer = Util.loadContainer(menuLoseCont, Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			
			// Control 5 shows the value from loseDimondInLevel() followed by " ^". Controls 3 and
			// 4 only get palette changes.
			TextControl condition = ((TextControl) Util.findControl(menuLoseContainer, 5));
			condition.setText(AbilitiesOfCharecterManagement.loseDimondInLevel()+ " ^");
			condition.setPallate(0);
			((TextControl) Util.findControl(menuLoseContainer, 3)).setPallate(1);
			((TextControl) Util.findControl(menuLoseContainer, 4)).setPallate(6);
			
			
			// Control 10 provides the anchor position for the coin box that paint draws. The same
			// id is also handled as the shop button below.
			Control coinControl = Util.findControl(menuLoseContainer, 10);
			
			xhudCoinBox = coinControl.getX();
			yhudCoinBox = coinControl.getY();
			
			// Set ScrollableContainer EventManager
			menuLoseContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Event ids 0 and 4 trigger the same button actions.
					if (event.getEventId() == 0 || event.getEventId() == 4) {
						switch (event.getSource().getId()) {
						// Rewarded video button: it requests the ad and logs analytics, but the
						// game state does not change.
						case 6:{
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							RewardedVideoAd.getInstance().showRewardedAd();
							CustomAnalytics.ResultScreenVideoButton(false);
							break;
						}
						// Home: all audio is stopped before the state switch, and menu music
						// restarts unless sound is off. unload() runs last because the handler
						// still belongs to the container.
						case 8: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							SoundManager.getInstance().stopSoundAndMusic();
							CustomAnalytics.ResultScreenHomeButton(false);
							FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING);
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
							}
							unload();
							break;
						}
						case 9:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							// Reset so the next screen's loading sequence starts from zero.
							FrontlineSoldierCanvas.getInstance().loadUnloadCounter = 0;
							
							CustomAnalytics.ResultScreenRestartButton(false);
							// With more than 5 unlocked challenges, restart goes to the upgrade
							// screen with menu music. Otherwise it goes to
							// SCREEN_MAIN_MENU_LOADING_EXIT. Both paths unload this screen.
							if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 5) {
								SoundManager.getInstance().stopSoundAndMusic();
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_UPGRADE);
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
								}

								
							}
							else {
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING_EXIT);
							}
							unload();
							break;
							
						// Shop: unlike home and restart, this path does not call unload(), so this
						// screen's resources stay in place.
						case 10:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							
							FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
							
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears images and the ResourceManager shared with other menus. Call this only after load()
	 * has built the container.
	 */
	public void unload() {
		Constant.IMG_FAIL.clear();
		Constant.IMG_VIDEO_SHARE.clear();
		
		menuLoseContainer.cleanup();
		
		// Clear Resource Manager
		ResourceManager.getInstance().clear();
	}
	
	public void paint(Canvas g,Paint paintObject) {
		if (menuLoseContainer != null) {
			menuLoseContainer.paintUI(g,paintObject);
		}
		
		// Drawn after the container so the coin box sits on top. It is drawn even when the
		// container failed to load.
		MenuGamePlayHud.getGtCoinHealthBar().DrawFrame(g,1, xhudCoinBox, yhudCoinBox, 0,paintObject);
		String coinText = "" + Constant.getXP_AMOUNT_DIMOND();
		Constant.GFONT_MAIN.setColor(2);
		// Centers the diamond count inside the HUD rectangle posHudCoinBox {x, y, w, h}. For
		// example, with {10, 5, 60, 20}, a text width of 24 and a height of 12, the x offset is 10
		// + 30 − 12 = 28 and the y offset is 5 + (10 − 6) = 9. The >>1 halves and rounds down.
		Constant.GFONT_MAIN.drawString(g, coinText, xhudCoinBox + MenuGamePlayHud.posHudCoinBox[0] + (MenuGamePlayHud.posHudCoinBox[2] >> 1)
				- (Constant.GFONT_MAIN.getStringWidth(coinText) >> 1), yhudCoinBox + MenuGamePlayHud.posHudCoinBox[1]
						+ ((MenuGamePlayHud.posHudCoinBox[3] >> 1) - (Constant.GFONT_MAIN.getStringHeight(coinText) >> 1)), 0,paintObject);
	}
	public void pointerPressed(int x, int y) {
		if (menuLoseContainer != null) {
			menuLoseContainer.pointerPressed(x, y);
		}
	}
	
	public void pointerReleased(int x, int y) {
		if (menuLoseContainer != null) {
			menuLoseContainer.pointerReleased(x, y);
		}
	}
	
	/**
	 * Drag input is ignored on this screen.
	 */
	public void pointerDragged(int x, int y) {
	
	}
	


	/**
	 * Key input goes to the container for focus and selection, once it exists.
	 */
	public void keyPressed(int keyType, int gameAction) {
		 if (menuLoseContainer != null) {
			 menuLoseContainer.keyPressed(keyType, gameAction);
		}
	}

	public void keyReleased(int keyType, int gameAction) {
		if (menuLoseContainer != null) {
			menuLoseContainer.keyReleased(keyType, gameAction);
		}
	}

}
