/*
 * Shows a help panel built from "/menu_help_hand.menuex" whose text control 7 carries the string
 * passed to load. The single instance is created when the class loads, so the null check in
 * getInstance only matters if that field is cleared. Font slot 0 and a half-size copy of the
 * general image in slot 0 are registered before the container is built. Key and pointer methods do
 * nothing, so the panel only draws and takes no input.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;

public class MenuHelpHand {

	private static MenuHelpHand menuHelpHand = new MenuHelpHand();
	private ScrollableContainer menuHelpHandContainer;

	public static MenuHelpHand getInstance() {
		if (menuHelpHand == null) {
			menuHelpHand = new MenuHelpHand();
		}
		return menuHelpHand;
	}

	private MenuHelpHand() {

	}

	public void reset() {

		Util.reallignContainer(menuHelpHandContainer);

	}
	
	

	/**
	 * Each call rebuilds the container and registers a new resized bitmap, so the text can be
	 * changed by loading again; errors are printed and reset still runs.
	 */
	public void load(String str) {

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		// Registers a copy of the general image scaled to half its width and height, so 200 by 100
		// becomes 100 by 50.
		ResourceManager.getInstance().setImageResource(
				0,
				com.garlevel.util.Util.getResizedBitmap(
						Constant.IMG_GENERAL.getImage(),
						(Constant.IMG_GENERAL.getWidth() >> 1),
						(Constant.IMG_GENERAL.getHeight() >> 1)));

		try {

			menuHelpHandContainer = Util.loadContainer(GTantra.getFileByteData(
					"/menu_help_hand.menuex", FrontlineSoldierMidlet
							.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH,
					Constant.HEIGHT, Constant.ISTOUCH);

			((TextControl) Util.findControl(menuHelpHandContainer, 7))
					.setText(str);
			((TextControl) Util.findControl(menuHelpHandContainer, 7))
					.setPallate(14);
			menuHelpHandContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// Events 0 and 4 only read the source id, so nothing happens in response to
					// them.
					if (event.getEventId() == 0 || event.getEventId() == 4) {
						event.getSource().getId();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		reset();
	}

	/**
	 * Clears every ResourceManager slot, not only the ones this panel registered.
	 */
	public void unload() {
		menuHelpHandContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	/**
	 * Draws the panel with no dimming fill, unlike the popup menus that call it.
	 */
	public void paint(Canvas g, Paint p) {

		if (menuHelpHandContainer != null) {
			menuHelpHandContainer.paintUI(g, p);
		}
	}

	public void keyPressed(int keyCode, int keyState) {

	}

	public void keyReleased(int keyCode, int keyState) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

}
