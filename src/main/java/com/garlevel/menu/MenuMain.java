/*
 * Runs the main menu screen. load() loads two images, fills image slots 0 to 11, parses
 * "/menumain.menuex" into a ScrollableContainer, sets the sound toggle (control 7) and installs a
 * handler that maps event and control ids to state changes, sound toggling, ads, leaderboards, a
 * Facebook like and the shop. paint and the pointer methods pass to the container only when it is
 * non-null. unload() cleans up the container without a check and clears the ResourceManager, so it
 * must follow load(). Unlike the lose screen, this class has no singleton accessor.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.facebook.FacebookManager;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.GameActivity;
import com.google.android.gms.games.Games;

public class MenuMain {

	ScrollableContainer mainMenuContainer;
	Bitmap imgBlak;

	public void load() {
		
		// Only these two images are loaded here. The other slots take getImage() from images this
		// method does not load.
		Constant.IMG_PACK_CASH_1.loadImage();
		Constant.IMG_BUTTON_SHOP.loadImage();
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_PLAY.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_PLAY_S.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_EXIT.getImage());

		ResourceManager.getInstance().setImageResource(5, Constant.IMG_GPLUS.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_SOUND.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_SOUND_OFF.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_FACEBOOK_ICON.getImage());
		
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUTTON_GIFTBOX1.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUTTON_GIFTBOX2.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_BUTTON_SHOP.getImage());

		try {
			// Load the menu file
			byte[] menuMainCont = GTantra.getFileByteData("/menumain.menuex", FrontlineSoldierMidlet.getInstance());
			// Load the ScrollableContainer
			mainMenuContainer = Util.loadContainer(menuMainCont, Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			

			// The toggle is shown selected when sound is on at load time.
			Control control = Util.findControl(mainMenuContainer, 7);
			((ToggleIconControl) control).setToggleSelected(SoundManager.getInstance().isSoundOff() ? false : true);

			// Set ScrollableContainer EventManager
			mainMenuContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					Control searchControl;
					// Event id 0 handles the play and challenges buttons.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 2:
							CustomAnalytics.HomePlayButtonPressed();
							// Play trace: with MAX_UNLOCAKED_CHALLANGES at 1, it goes straight to
							// game loading; at 2 or more, it opens challenge selection.
							if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 1) {
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_CHALLENGES);
							} else {
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING);
							}

							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							break;

						

						case 6:
							FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_CHALLENGES);
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							break;
							
							
						}
					} else if (event.getEventId() == 1) {

						// Event id 1 on control 7 flips sound and music together, then restarts
						// menu music if sound is now on.
						if (event.getSource().getId() == 7) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							SoundManager.getInstance().soundSwitchToggle();
							SoundManager.getInstance().musicSwitchToggle();
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
							}
							searchControl = (ToggleIconControl) Util.findControl(mainMenuContainer, 7);

							((ToggleIconControl)searchControl).setToggleSelected(SoundManager.getInstance().isSoundOff());
						}
					} else if (event.getEventId() == 4) {
						// Event id 4 handles ids 3, 4, 5, 6 and 9. Other ids fall to the default
						// and do nothing.
						switch (event.getSource().getId()) {
							case 3:
								// Requests ad type 2, then blocks the event-handling thread for
								// 500 ms before switching to the exit state. An interruption of
								// the sleep is swallowed.
								AppOnAdActivity.apponAds.loadAd(2);
								try {
									Thread.sleep(500);
								} catch (Throwable t) {
								}
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_EXIT);
								break;

							case 4:
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								// The flag is set before either branch, so it is already set
								// whether the leaderboard opens directly (request code 0) or
								// sign-in starts first.
								FrontlineSoldierCanvas.showLeaderBoard = true;
								if (GameActivity.getInstance().isSignedIn() == true) {
									GameActivity.getInstance()
											.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameActivity.getInstance().getApiClient()), 0);
								} else {
									GameActivity.getInstance().beginUserInitiatedSignIn();
								}
								break;
							case 5:
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								// Like action through FacebookManager; the menu state is
								// unchanged.
								FacebookManager.getInstance().doLike();
								break;
							case 6:
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								// Opens the gift box from the ad SDK and stays on the main menu.
								AppOnAdActivity.apponAds.openApponGiftBox();
								break;

							case 9:
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
								break;

							default:
								break;
						}
						
					}
				}
			}

			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the ResourceManager shared with other menus. Call this only after load() has built
	 * the container.
	 */
	public void unload() {
		

		mainMenuContainer.cleanup();

		// Clear Resource Manager
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g,Paint paintObject) {
		
		// Exceptions thrown while drawing are printed rather than propagated out of paint.
		try {

			
			

			if (mainMenuContainer != null) {
				mainMenuContainer.paintUI(g,paintObject);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	public void pointerPressed(int x, int y) {
		

		if (mainMenuContainer != null) {
			mainMenuContainer.pointerPressed(x, y);
		}
	}

	

	public void pointerReleased(int x, int y) {
		

		if (mainMenuContainer != null) {
			mainMenuContainer.pointerReleased(x, y);
		}
	}

	

	/**
	 * Unlike the lose screen, drags are passed on here, which allows the container to scroll.
	 */
	public void pointerDragged(int x, int y) {
		

		if (mainMenuContainer != null) {
			mainMenuContainer.pointerDragged(x, y);
		}
	}

	

	/**
	 * Nothing needs resetting here, so this is intentionally empty.
	 */
	public void reset() {
		

	}

	

}
