/*
 * Shows a modal help box centred on screen. load picks the help text for the current level and
 * help state, measures how tall the wrapped text will be, and scales the box effect and its three
 * layout rectangles by that percentage. paint dims the screen, then draws the box, the text, an OK
 * button and a general image, each placed at an offset from the screen centre taken from those
 * rectangles. Pressing and then releasing on the OK button moves the game on: it changes the game
 * state, drops the shapes through unload and, depending on level and HelpHand.HELP_ID, may add a
 * pointing help hand over a HUD control.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.gtantra.GraphicsUtil;

public class MenuMission {

	/**
	 * Text chosen by load and drawn wrapped inside rectHelpText.
	 */
	private String strHelpMission="";
/**
 * Layout rectangles whose x and y are offsets from the screen centre; unload sets them to null, so
 * paint and pointerPressed then skip the box.
 */
private ERect rectHelpText;
private ERect rectButton;
private ERect rectImgGeneral;
private Effect effectMissionHelpBox;

/**
 * Reference height of the text rectangle; load clears it to 0 and then records the height read
 * from the shape.
 */
private static int DEFAULT_HEIGHT = 0;

/**
 * Set when a press lands on the OK button; a release counts only if this is set and the release is
 * also on the button.
 */
private boolean isClick = false;
/**
 * Index into the level's help information texts; load increments it after each use, so each later
 * load in that branch shows the next entry.
 */
public static byte HELP_SEQUENCE=0;
public void reset() {
	isClick = false;		
}

public void load() {
	DEFAULT_HEIGHT = 0;
	Constant.IMG_BUY_BUTTON_P.loadImage();
	Constant.IMG_GENERAL.loadImage();
	Constant.GFONT_MAIN.setColor(3);
	
	try {
		// Effect 26 is the box graphic; shapes 1314, 1316 and 1317 come from the same effect group
		// and anchor the text, the button and the general image in paint.
		effectMissionHelpBox = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(26);
		effectMissionHelpBox.reset();
		rectHelpText = (ERect) Util.findShape(FrontlineSoldierEngine.getEffectGroupShoot(), 1314);
		rectButton = (ERect) Util.findShape(FrontlineSoldierEngine.getEffectGroupShoot(), 1316);
		rectImgGeneral = (ERect) Util.findShape(FrontlineSoldierEngine.getEffectGroupShoot(), 1317);
		if(DEFAULT_HEIGHT == 0) {
			DEFAULT_HEIGHT = rectHelpText.getHeight();
		}else if(rectHelpText.getHeight() != DEFAULT_HEIGHT) {
			int port = ((DEFAULT_HEIGHT-rectHelpText.getHeight())*100)/rectHelpText.getHeight();
			effectMissionHelpBox.port(port, port);
			effectMissionHelpBox.reset();
			rectHelpText.port(port, port);
			rectButton.port(port, port);
			rectImgGeneral.port(port, port);
		}
		// Upgrade help wins when HELP_UPGRADE is 1; otherwise the level objective is shown when
		// HELP_ID is 0, and the next help information entry in any other case.
		if(Constant.HELP_UPGRADE == 1) {
			strHelpMission = AbilitiesOfCharecterManagement.textHelpUpg(Constant.CURRENT_LEVEL_ID);
		} else if(HelpHand.HELP_ID==0){
			 
			strHelpMission = AbilitiesOfCharecterManagement.textObjectveHelpMission(Constant.CURRENT_LEVEL_ID);
		}else{
			strHelpMission=AbilitiesOfCharecterManagement.textHelpInformation(Constant.CURRENT_LEVEL_ID,HELP_SEQUENCE);;
			HELP_SEQUENCE++;
		}
			
		// Wraps the text to the rectangle width so the line count is known.
		String[] brokenString = Constant.GFONT_MAIN.getBoxString(strHelpMission, rectHelpText.getWidth(), rectHelpText.getHeight());
		
		// Needed height is the string height per line plus a quarter font height between lines;
		// e.g. font height 20, string height 18 and 3 lines give (20*2)>>2 + 18*3 = 10 + 54 = 64.
		int totalStringHeight = ((Constant.GFONT_MAIN.getFontHeight() * (brokenString.length - 1))>>2) + (Constant.GFONT_MAIN.getStringHeight(strHelpMission) * brokenString.length);
		
		// percentage by which the box must grow so the text fits
		int port = 0;
		// Growth is relative to the current height: height 50 and need 64 give (14*100)/50 = 28
		// percent; text that already fits leaves port at 0.
		if(rectHelpText.getHeight() < totalStringHeight) {
			port = ((totalStringHeight - rectHelpText.getHeight())*100)/rectHelpText.getHeight();
		}
		
		System.out.println("=============port=========== "+port);
		// Growth above 50 percent is replaced by 10, so 60 becomes 10 rather than 50.
		if(port > 50) {
			port = 10;
		}
		
		// The same percentage goes to the effect and all three rectangles, so the text area,
		// button and image stay aligned with the box.
		effectMissionHelpBox.port(port, port);
		effectMissionHelpBox.reset();
		rectHelpText.port(port, port);
		rectButton.port(port, port);
		rectImgGeneral.port(port, port);
	} catch (Exception e) {
		// Any exception is printed, and load returns with whatever fields were set before it.
		e.printStackTrace();
	}
}


/**
 * With these null, paint draws only the dim layer, and pointerPressed ignores touches until load
 * runs again.
 */
public void unload() {
	effectMissionHelpBox = null;
	rectButton = null;
	rectHelpText = null;
	rectImgGeneral = null;
}


public void paint(Canvas canvas,Paint paint) {
	paint.setColor(-1442840576);
	// Dims the whole screen behind the box; alpha is then set back to full for the box drawing.
	GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas,paint);
	paint.setAlpha(255);
	if(effectMissionHelpBox != null) {
		effectMissionHelpBox.paint(canvas, Constant.WIDTH >> 1, Constant.HEIGHT >> 1, false, 0, 0, 0, 0,paint);
		Constant.GFONT_MAIN.setColor(3);
		// The text top sits a quarter font height below the rectangle's y, matching the gap
		// counted when measuring in load.
		Constant.GFONT_MAIN.drawPage(canvas, strHelpMission, (Constant.WIDTH >> 1) + rectHelpText.getX(), (Constant.HEIGHT >> 1) + rectHelpText.getY()+ (Constant.GFONT_MAIN.getFontHeight()>>2), rectHelpText.getWidth(), rectHelpText.getHeight(), 0, paint);
	}
	Constant.GFONT_MAIN.setColor(3);
	if(rectButton != null) {
		// The button image is vertically centred on the rectangle's y; the hit tests in
		// pointerPressed and pointerReleased use this same rectangle.
		canvas.drawBitmap(Constant.IMG_BUY_BUTTON_P.getImage(), (Constant.WIDTH >> 1) + rectButton.getX(), (Constant.HEIGHT >> 1) + rectButton.getY() - (Constant.IMG_BUY_BUTTON_P.getHeight() >> 1),paint);
		// Centres the OK label in the button by subtracting half the string size from half the
		// image size.
		Constant.GFONT_MAIN.drawString(canvas, AbilitiesOfCharecterManagement.STR_OK, (Constant.WIDTH >> 1) + rectButton.getX() + ((Constant.IMG_BUY_BUTTON_P.getWidth()>>1) -(Constant.GFONT_MAIN.getStringWidth(AbilitiesOfCharecterManagement.STR_OK)>> 1)), (Constant.HEIGHT >> 1) + rectButton.getY() + ((Constant.IMG_BUY_BUTTON_P.getHeight()>>1)-(Constant.GFONT_MAIN.getStringHeight(AbilitiesOfCharecterManagement.STR_OK)>>1) ) - (Constant.IMG_BUY_BUTTON_P.getHeight() >> 1), 0,paint);	
		
		
		
		
		// The image is drawn with its bottom edge on the rectangle's y.
		canvas.drawBitmap(Constant.IMG_GENERAL.getImage(), (Constant.WIDTH >> 1) + rectImgGeneral.getX(), (Constant.HEIGHT >> 1) + rectImgGeneral.getY() - Constant.IMG_GENERAL.getHeight(),paint);
	
		// Outline around the button while it is held.
		if(isClick) {
			paint.setColor(0xFF00FF00);
			GraphicsUtil.drawRect((Constant.WIDTH >> 1) + rectButton.getX(), (Constant.HEIGHT >> 1) + rectButton.getY() - (Constant.IMG_BUY_BUTTON_P.getHeight() >> 1), Constant.IMG_BUY_BUTTON_P.getWidth(),Constant.IMG_BUY_BUTTON_P.getHeight(), canvas,paint);
		}
	}
	
}


public void pointerPressed(int x, int y) {   
	
	if(rectButton != null && com.garlevel.util.Util.isInRect((Constant.WIDTH >> 1) + rectButton.getX(), (Constant.HEIGHT >> 1) + rectButton.getY() - (Constant.IMG_BUY_BUTTON_P.getHeight() >> 1), Constant.IMG_BUY_BUTTON_P.getWidth(),Constant.IMG_BUY_BUTTON_P.getHeight(), x, y)) {
		isClick = true;
	}
}

public void pointerDragged(int x, int y) {
	
}

public void pointerReleased(int x, int y) {
	
	if(isClick && com.garlevel.util.Util.isInRect((Constant.WIDTH >> 1) + rectButton.getX(), (Constant.HEIGHT >> 1) + rectButton.getY() - (Constant.IMG_BUY_BUTTON_P.getHeight() >> 1), Constant.IMG_BUY_BUTTON_P.getWidth(),Constant.IMG_BUY_BUTTON_P.getHeight(), x, y)) {
		isClick = false;
		// Outside upgrade help, gameplay resumes before unload; upgrade help goes to the upgrade
		// screen below instead.
		if(Constant.HELP_UPGRADE == 0) {
			FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
		}
		unload();
		if(Constant.HELP_UPGRADE == 1) {
			// Moving from 1 to 2 stops the next load from picking upgrade help.
			Constant.HELP_UPGRADE = 2;
			MenuUpgradesWeapons.getInstance().setHelpArrowFromOutsiteClass();
			FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_UPGRADE);
		} else if(Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 0) {
				Enemies.IS_HELP_ACTIVE = true;
			HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getGamePlayHud().getX(), 
					FrontlineSoldierEngine.getInstance().getGamePlayHud().getY(), 
					FrontlineSoldierEngine.getInstance().getGamePlayHud().getWidth(), 
					FrontlineSoldierEngine.getInstance().getGamePlayHud().getHeight(), 
					FrontlineSoldierEngine.getInstance().getGamePlayHud().getWidth(), 0, 
					315,AbilitiesOfCharecterManagement.STR_JOYSTICK_INTRODUCTION);
			
		}else if(Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 1) {
			
			Enemies.IS_HELP_ACTIVE =true;
	}else if(Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 3) {
		HelpHand.HELP_ID=4;
				// The hand points at the hero's joystick, offset left by its width and up by half
				// its height.
				HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getX(), 
						FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getY(), 
						FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getWidth(), 
						FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getHeight(), 
						-FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getWidth(), -FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getHeight() >> 1, 
						215);
				
			}
			else if(Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 6) {
		HelpHand.HELP_ID=7;
				Enemies.IS_HELP_ACTIVE = true;
				
				
			}
			else if(Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 9) {
			

				HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getX(), 
						FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getY(), 
						FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getWidth(), 
						FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getHeight(), 
						-FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getWidth(), -FrontlineSoldierEngine.getInstance().getHero().getJoyStick().getHeight() >> 1, 
						215);
				HelpHand.HELP_ID=10;
				
				
			}
			else if(Constant.CURRENT_LEVEL_ID == 1 && HelpHand.HELP_ID == 0) {
		HelpHand.HELP_ID=1;
		int[] coolDownTime = FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getAllisesWaitTimeCoolDown();
		// The first ally button's cooldown counter is set to its cooldown time plus 10 before the
		// hand points at that button.
		FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getAllisescounterWaitTimeCoolDown()[0] = (coolDownTime[0]+10);
				HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getX(), FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0].getY(), 
						FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getWidth(), FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0].getHeight(), 
						FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getWidth(), FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0].getHeight(), 
						45);
				
			}
			else if(Constant.CURRENT_LEVEL_ID == 2 && HelpHand.HELP_ID == 0) {
		HelpHand.HELP_ID=1;
		int artilleryButtonWidth = Constant.IMG_BUTTON_SELECTED.getWidth();
				HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().getX(), 
						FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().getY(), 
						artilleryButtonWidth, artilleryButtonWidth, 
						-(artilleryButtonWidth + (artilleryButtonWidth >> 1)), -(artilleryButtonWidth >> 1), 
						215);
				
			}
			else if(Constant.CURRENT_LEVEL_ID > 2 && MenuAlliseAndWeaponSelection.ALLISE_TYPE_HELP_INGAME != -1) {
		try {
					// From level 3 on, finds the ally button whose type matches the one chosen for
					// in-game help; if none matches, no hand is added.
					int[] allisesType = FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesType;
					MenuGamePlayHud.ButtonFrame allisesBtn = null;
					for(int i = 0; allisesType != null && i < allisesType.length; ++i) {
						if(MenuAlliseAndWeaponSelection.ALLISE_TYPE_HELP_INGAME == allisesType[i]) {
							allisesBtn = FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[i]; 
							break;
						}
					}
					if(allisesBtn != null) {
						HelpManager.getInstance().addHelpHand(allisesBtn.getX(), allisesBtn.getY(), allisesBtn.getWidth(), allisesBtn.getHeight(), allisesBtn.getWidth(), allisesBtn.getHeight(), 45);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			else if(Constant.CURRENT_LEVEL_ID == 5) {
				// Level 5 uses two dialogs: the first release raises HELP_ID to 1 and opens the
				// mission description screen again, and the second raises it to 2 and points at
				// the bomb-throw button.
				HelpHand.HELP_ID++;
				if(HelpHand.HELP_ID == 1) {
					FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
				}else if(HelpHand.HELP_ID == 2) {
					int artilleryButtonWidth = Constant.IMG_BUTTON_SELECTED.getWidth();
					HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonBombThrow().getX(), 
							FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonBombThrow().getY(), 
							artilleryButtonWidth, artilleryButtonWidth, 
							-(artilleryButtonWidth + (artilleryButtonWidth >> 1)), -(artilleryButtonWidth >> 1), 
							215);
				}
			}
	}
	// Cleared even when the release missed the button, so a fresh press is needed.
	isClick = false;
	
}


}
