/*
 * Shows a rate-the-game dialog built from the /menu_rateus.menuex layout and passes touch and key
 * input to it. load registers fonts and images in the shared ResourceManager slots, builds the
 * container, styles its controls and installs an event handler. The pointer and key methods
 * forward to that container only when it is non-null, and paint dims the screen before drawing it.
 * Control 20 stores the rating choice and opens the game's Play Store page, control 23 only
 * closes, and both end in unload, which clears the shared resources and the active flag.
 */
package com.garlevel.menu;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class MenuRateUs {
   
	// Container
	private ScrollableContainer menuRateusContainer;

	/**
	 * Cleared once the player accepts through control 20; the same choice is also written to the
	 * RMS_RATE_US record.
	 */
	public static boolean IS_RATEUS = true;
	/**
	 * True from the start of load until unload runs, so other code can tell the dialog is up.
	 */
	public static boolean IS_RATEUS_ACTIVE = false;
	/**
	 * Passes the container built by load, which is null before the first load.
	 */
	public void reset() {
		Util.reallignContainer(menuRateusContainer);
	}

	public void load() {
		IS_RATEUS_ACTIVE = true;
		// Resource Manage Initalization
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUY_BUTTON_P.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUY_BUTTON_BLUE.getImage());
        Constant.IMG_STAR_BIG.loadImage();
        // Registers the big star scaled to three quarters of each side: height>>1 plus height>>2,
        // so a height of 80 gives 40 + 20 = 60; the height-derived size is passed before the
        // width-derived one, and loadImage runs just before so the image is loaded when read.
        ResourceManager.getInstance().setImageResource(11, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_STAR_BIG.getImage(), (Constant.IMG_STAR_BIG.getHeight()>>1)+(Constant.IMG_STAR_BIG.getHeight()>>2), (Constant.IMG_STAR_BIG.getWidth()>>1)+(Constant.IMG_STAR_BIG.getWidth()>>2)));
		// load fills only slots 9 to 11, so the corner box takes slots 1 to 4 as earlier code left
		// them; the box becomes PNG box slot 0 for the layout.
		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), ResourceManager.getInstance().getImageResource(3), Color.WHITE, ResourceManager.getInstance().getImageResource(4));
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		
		try {
			// The layout is read as bytes and scaled from the master menu size to the current
			// screen size; any exception while loading or styling is caught below and only
			// printed, so the remaining steps of load are skipped.
			menuRateusContainer = Util.loadContainer(GTantra.getFileByteData("/menu_rateus.menuex", FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			// Controls are looked up by their numeric ids from the layout and cast to the expected
			// type; a mismatched type raises ClassCastException, which the catch below handles.
			MultilineTextControl txtDescription = (MultilineTextControl) Util.findControl(menuRateusContainer, 9);
			txtDescription.setPallate(16);
			
			TextControl textMessage = (TextControl) Util.findControl(menuRateusContainer, 5);
            textMessage.setPallate(17);

            ((TextControl) Util.findControl(menuRateusContainer, 20)).setPallate(0);
            ((TextControl) Util.findControl(menuRateusContainer, 23)).setPallate(0);

			Control panelBg = (Control) Util.findControl(menuRateusContainer, 1);
            panelBg.setColorGradiantBgUse(true);
            // Two ARGB colours for the panel gradient, used because the line above turns gradient
            // drawing on.
            int[] colorGradiant = {0xFF0696B5, 0xFF0B2F75};
            panelBg.setColorGradiant(colorGradiant);

			// Both buttons grow to 1.05 times their size when selected and borrow the tint paint
			// held by the MenuUpgradesWeapons instance.
			TextControl btnOKButton = (TextControl) Util.findControl(menuRateusContainer, 20);
            btnOKButton.setZoom(1.05f);
            btnOKButton.setZoomOnSelection(true);
            btnOKButton.setPaintTintZoomSelectionOnBG(MenuUpgradesWeapons.getInstance().paintTintZoomSelectionOnBG);

			TextControl btnCancelButton = (TextControl) Util.findControl(menuRateusContainer, 23);
            btnCancelButton.setZoom(1.05f);
            btnCancelButton.setZoomOnSelection(true);
            btnCancelButton.setPaintTintZoomSelectionOnBG(MenuUpgradesWeapons.getInstance().paintTintZoomSelectionOnBG);

            ScrollableContainer menuGameRateUsContentBox = (ScrollableContainer)Util.findControl(menuRateusContainer, 3);
            // The content box's extra width from the layout is replaced by its value passed
            // through Constant.portSingleValueOnWidthMenu; the star box at id 8 gets the same
            // adjustment below.
            int addtionalWidth = menuGameRateUsContentBox.getAdditionalWidth();
            menuGameRateUsContentBox.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(addtionalWidth));
            
            
            ScrollableContainer rateUSStarBox = (ScrollableContainer)Util.findControl(menuRateusContainer, 8);
            int addtionalWidthStarBox = rateUSStarBox.getAdditionalWidth();
            rateUSStarBox.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(addtionalWidthStarBox));
            
			menuRateusContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event evnt) {
					// Only event id 4 is acted on; exceptions raised inside the handler are caught
					// and dropped so they do not leave the event dispatch.
					if (evnt.getEventId() == 4) {
						try {
							switch (evnt.getSource().getId()) {
							case 20:
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								IS_RATEUS = false;
								// Writes the bytes of "1" to the RMS_RATE_US record so the choice
								// is kept beyond the static flag.
								com.garlevel.util.Util.updateRecord(FrontlineSoldierCanvas.RMS_RATE_US, "1".getBytes());
								// Builds a Play Store details link from the running package name
								// and opens it with ACTION_VIEW.
								Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" 
								+GameActivity.getInstance().getPackageName()));

								FrontlineSoldierMidlet.getInstance().startActivity(sendIntent);
								// falls through to close the dialog
							case 23:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								
								// unload also clears IS_RATEUS_ACTIVE, so both buttons leave the
								// dialog inactive.
								unload();
								break;
							default:
								break;
							}
						} catch (Exception e) {
							
						}
					}
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void unload() {
		menuRateusContainer.cleanup();

		// Clears the shared ResourceManager, so whichever screen follows has to register its own
		// resources.
		ResourceManager.getInstance().clear();
		IS_RATEUS_ACTIVE = false;
	}

	public void paint(Canvas canvas, Paint paint) {
		// Semi-transparent black with alpha 0xaa dims the whole screen behind the dialog; the fill
		// is drawn even when no container is loaded.
		paint.setColor(0xaa000000);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);
		if (menuRateusContainer != null) {
			menuRateusContainer.paintUI(canvas, paint);
		}
	}

	public void pointerPressed(int x, int y) {
		if (menuRateusContainer != null) {
			menuRateusContainer.pointerPressed(x, y);
		}
	}
    
	public void pointerReleased(int x, int y) {
		if (menuRateusContainer != null) {
			menuRateusContainer.pointerReleased(x, y);

		}
	}
    
	public void pointerDragged(int x, int y) {
		if (menuRateusContainer != null) {
			menuRateusContainer.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int action) {
		if (menuRateusContainer != null) {
			menuRateusContainer.keyPressed(keyCode, action);
		}
	}

	public void keyReleased(int keyCode, int action) {
		if (menuRateusContainer != null) {
			menuRateusContainer.keyReleased(keyCode, action);
		}
	}
}
