/*
 * Shows a dimmed full-screen dialog built from a container layout file, which is scaled from the
 * master menu size to the screen size. load registers the main font and the button image in
 * ResourceManager slot 0, builds the container, styles two of its controls and installs an event
 * handler. paint and the pointer and key methods pass work to the container whenever it is not
 * null. Event 4 from control 2 plays a click, switches to the shop screen and clears the
 * confirm-upgrade dialog's not-enough-gems flag.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;

public class MenuNotEnoughGems {

private ScrollableContainer menuNotEnoughGemsContainer;

public void reset() {
	// Realigns the container's controls; load calls this at its end.
	Util.reallignContainer(menuNotEnoughGemsContainer);
}


public void load() {
	// Registered before the container is loaded from the file.
	ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
	ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUY_BUTTON_P.getImage());
	try {
		byte[] fileData = GTantra.getFileByteData("/menu_not_enough_gems.menuex", FrontlineSoldierMidlet.getInstance());
		menuNotEnoughGemsContainer = Util.loadContainer(fileData, Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
		
		// Control 1 gets a two-colour gradient background.
		Util.findControl(menuNotEnoughGemsContainer, 1).setColorGradiantBgUse(true);
		Util.findControl(menuNotEnoughGemsContainer, 1).setColorGradiant(new int[]{-13448712, -14660948});
		
		TextControl tc = (TextControl) Util.findControl(menuNotEnoughGemsContainer, 3);
		// Text control 3's extra width and height are scaled with the same menu-to-screen porting
		// used for the layout.
		tc.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(tc.getAdditionalWidth()));
		tc.setAdditionalHeight(Constant.portSingleValueOnHeightMenu(tc.getAdditionalHeight()));
		
		menuNotEnoughGemsContainer.setEventManager(new EventManager() {
			
			@Override
			public void event(Event event) {
				// Only event id 4 from control 2 is handled; all other events are ignored.
				if(event.getEventId() == 4) {
					if(event.getSource().getId() == 2) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
						FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
						MenuUpgradesWeapons.getInstance().getMenuConfirmUpgrade().isNotEnoughGems = false;
					}
				}
			}
		});
	} catch (Exception e) {
		e.printStackTrace();
	}
	reset();
	
}


public void unload() {
	menuNotEnoughGemsContainer.cleanup();
	// This clears the ResourceManager, so load must register slot 0 again before the dialog is
	// reused.
	ResourceManager.getInstance().clear();
}


public void paint(Canvas canvas, Paint paint) {
	if(menuNotEnoughGemsContainer != null) {
		// Dims the screen behind the dialog.
		paint.setColor(-1728053248);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas,paint);
		
		menuNotEnoughGemsContainer.paintUI(canvas, paint);
	}
}


public void pointerPressed(int x, int y) {    
	if(menuNotEnoughGemsContainer != null) {
		menuNotEnoughGemsContainer.pointerPressed(x, y);
	}
}

public void pointerDragged(int x, int y) {
	
}

public void pointerReleased(int x, int y) {
	
	if(menuNotEnoughGemsContainer != null) {
		menuNotEnoughGemsContainer.pointerReleased(x, y);
	}
}

public void keyPressed(int key, int gameKey) {
	if(menuNotEnoughGemsContainer != null) {
		menuNotEnoughGemsContainer.keyPressed(key, gameKey);
	}
}

public void keyReleased(int key, int gameKey) {
	if(menuNotEnoughGemsContainer != null) {
		menuNotEnoughGemsContainer.keyReleased(key, gameKey);
	}
	
}


}
