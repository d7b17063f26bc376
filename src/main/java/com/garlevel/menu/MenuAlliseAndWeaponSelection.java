/*
 * Runs the screen shown before a mission, where the player fills five ally slots and one weapon
 * slot. load registers images and the font with ResourceManager, builds a ScrollableContainer from
 * a menuex layout, greys out allies and weapons not yet unlocked, restores tick marks for the
 * stored picks and attaches the button handler. unload must run before the screen is left. Picks
 * live in static fields of the CustomMenuAlliseAndWeaponSelcted* classes, and each change is
 * written to a record at once through setSelectedAlliseAndWeapon. After each change, reset
 * refocuses the first empty slot and relocks slots by unlock count. paint draws the container plus
 * an optional arrow and star pointing at a newly unlocked ally and a label under the recommended
 * weapon, and pointer calls are forwarded to the container.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise1;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise2;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise3;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise4;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise5;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedWeapon;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelection;
import com.garlevel.util.Resources;

/**
 * Single shared instance reached through getInstance. Its per-screen state is rebuilt by load, so
 * each visit to the screen needs load to run before paint or the pointer methods.
 */
public class MenuAlliseAndWeaponSelection {

	private static MenuAlliseAndWeaponSelection menuAlliseAndWeaponSelection;
	/**
	 * Counts ally buttons found selectable during the current selectableAllise pass. load zeroes
	 * it before the pass, and the thresholds 3 and 5 on it decide when the help hint and the arrow
	 * are withdrawn.
	 */
	int counterAlliseSelcteble=0;
	
	/**
	 * Layout built in load. Every findControl lookup by numeric id goes through it, so no method
	 * other than getInstance and load works before load has run or after unload has cleaned it up.
	 */
	private ScrollableContainer menuAlliseAndWeaponSelectionContainer;
	private MenuAlliseAndWeaponSelection(){
		
	}
	
	/**
	 * Ally type the on-screen hint points at, or -1 for none. selectableAllise sets it. load
	 * clears it, isAlliseAlradySelctedHelp clears it once that ally is placed, and it is also
	 * cleared once more than three allies are selectable.
	 */
	public static byte ALLISE_TYPE_HELP_INGAME = -1;
	
	/**
	 * Lazily creates the one instance on first use and returns the same object afterwards.
	 */
	public static MenuAlliseAndWeaponSelection getInstance(){
		if(menuAlliseAndWeaponSelection== null){
			menuAlliseAndWeaponSelection = new MenuAlliseAndWeaponSelection();
		}
		return menuAlliseAndWeaponSelection;
	}
	
	/**
	 * Run after every change to the slots. setFocusCustomControl moves focus and recomputes which
	 * slots are locked, then the container is handed to Util.reallignContainer so the
	 * re-initialised slot controls are taken into account.
	 */
	public void reset(){
		setFocusCustomControl();
		Util.reallignContainer(menuAlliseAndWeaponSelectionContainer);
		
		
	}
	
	public void load(){
		
		// On the lres and mres resource sets the label text becomes a single space, so paint still
		// draws at the computed position but nothing readable appears.
		if(com.garlevel.util.Util.equalsIgnoreCase("lres", Resources.getResDirectory()) || com.garlevel.util.Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
			strRecommended = " ";
		}
		
		
		
		// On levels 1 and 2 the first slot never starts empty: if it holds -1 it gets ally type 0
		// and that choice is stored, so the tick for slot 1 is shown further down.
		if((Constant.CURRENT_LEVEL_ID == 1 || Constant.CURRENT_LEVEL_ID == 2) && CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() == -1){
			CustomMenuAlliseAndWeaponSelctedAllise1.setALLISE_1((byte) 0);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_1, CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
		}
		
		
		// Help and recommendation state from a previous visit is cleared before the layout is
		// built. recommendedWeapon and selectableAllise below set it again from the current unlock
		// progress.
		recommendedWeapon = -1;
		ALLISE_TYPE_HELP_INGAME =-1;
		isArrowVisible  = false;
		isStarBlast = false;
		
		// Resources are stored under fixed indices 0 to 24 of ResourceManager. Indices 1 and 3 are
		// set to null, and index 0 is used once for the font and once for the button background
		// image.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BG_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(1, null);
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_USE.getImage());
		ResourceManager.getInstance().setImageResource(3, null);
		
		// Weapon pictures at indices 4 to 9 go through getResizedBitmap, with width and height
		// each passed through getPersentSizeOnPersent with 70. The other images are registered as
		// stored.
		ResourceManager.getInstance().setImageResource(4, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_GUN_AK_47, com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_AK_47.getWidth()),com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_AK_47.getHeight())));
		ResourceManager.getInstance().setImageResource(5, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_GUN_GRENADE_LOUNCHER, com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_GRENADE_LOUNCHER.getWidth()),com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_GRENADE_LOUNCHER.getHeight())));
		ResourceManager.getInstance().setImageResource(6, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_GUN_FIRE, com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_FIRE.getWidth()),com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_FIRE.getHeight())));
		ResourceManager.getInstance().setImageResource(7, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_GUN_LASER, com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_LASER.getWidth()),com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_LASER.getHeight())));
		ResourceManager.getInstance().setImageResource(8, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_GUN_ROCKET_LOUNCHER, com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_ROCKET_LOUNCHER.getWidth()),com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_ROCKET_LOUNCHER.getHeight())));
		ResourceManager.getInstance().setImageResource(9, com.garlevel.util.Util.getResizedBitmap(Constant.IMG_GUN_SHOT, com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_SHOT.getWidth()),com.garlevel.util.Util.getPersentSizeOnPersent(70, Constant.IMG_GUN_SHOT.getHeight())));
		
		
		
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUTTON_BACK.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_BUTTON_NEXT.getImage());
		ResourceManager.getInstance().setImageResource(12, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(13, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(14, Constant.IMG_ICON_ALLISE_KNIFE.getImage());
		ResourceManager.getInstance().setImageResource(15, Constant.IMG_ICON_ALLISE_PISTOL.getImage());
		ResourceManager.getInstance().setImageResource(16, Constant.IMG_ICON_ALLISE_BOMBER.getImage());
		ResourceManager.getInstance().setImageResource(17, Constant.IMG_ICON_ALLISE_MACHINE_GUNNE.getImage());
		ResourceManager.getInstance().setImageResource(18, Constant.IMG_ICON_ALLISE_BIKE.getImage());
		ResourceManager.getInstance().setImageResource(19, Constant.IMG_ICON_ALLISE_ROCKET_LOUNCHER.getImage());
		ResourceManager.getInstance().setImageResource(20, Constant.IMG_ICON_ALLISE_AIROPLANE.getImage());
		ResourceManager.getInstance().setImageResource(21, Constant.IMG_ICON_ALLISE_TANK.getImage());
		ResourceManager.getInstance().setImageResource(22, Constant.IMG_ICON_ALLISE_TANK_BIG.getImage());
		ResourceManager.getInstance().setImageResource(23, Constant.IMG_ICON_ALLISE_CHOPPER.getImage());
		
		ResourceManager.getInstance().setImageResource(24, Constant.IMG_ICON_ALLISE_TANK_BOSS.getImage());
		 
		
		// Everything that needs the container sits in this try. If the layout or any step after it
		// throws, the stack trace is printed and execution continues with the weapon defaulting
		// after the block.
		try {
			// The layout is read from the menuex file and given both the master design size and
			// the device WIDTH and HEIGHT, along with the touch flag.
			menuAlliseAndWeaponSelectionContainer = Util.loadContainer(
					GTantra.getFileByteData("/menu_allise_and_weapon_selection.menuex", FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			// Must be zeroed before selectableAllise, whose per-button overload increments it for
			// each open ally.
			counterAlliseSelcteble=0;
			
			// Order matters. recommendedWeapon may overwrite the stored weapon, which the tick
			// calls below then display. selectableAllise may set the hint, which
			// isAlliseAlradySelctedHelp then clears if that ally is already in a slot.
			recommendedWeapon();
			
			selectableAllise();
			isAlliseAlradySelctedHelp();
			// All ticks are hidden first, then only those for the five stored allies and the
			// stored weapon are shown. A slot holding -1 matches no case and shows nothing.
			visibleOffTickAllise();
			visibleOffTickWeapon();
			
			visibleOnTickAllise(CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
			visibleOnTickAllise(CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2());
			visibleOnTickAllise(CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3());
			visibleOnTickAllise(CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4());
			visibleOnTickAllise(CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5());
			
			visibleOnTickWeapon(CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
			
			
			
			// Handler for the container's events. Only event ids 0 and 4 are acted on, and any
			// other source id falls to default or past the switch.
			menuAlliseAndWeaponSelectionContainer.setEventManager(new EventManager() {
				
				@Override
				public void event(Event event) {
					

						// Id 0 from controls 53 and 52 leaves the screen. In both cases unload
						// runs after the new game state is set, releasing the container and every
						// ResourceManager entry.
						if(event.getEventId() == 0){
							switch (event.getSource().getId()) {
							
						// Control 53 plays the click and moves on to loading the game engine with
						// the picks already stored.
						case 53:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							
							FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING);
							
							unload();
							break;
							
						case 52:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							
							
							// Back goes to the upgrade screen once more than five challenges are
							// unlocked, clearing isAdsDontShow and HELP_UPGRADE first. With five
							// or fewer unlocked it returns to the main menu loader.
							if(AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES>5){
								FrontlineSoldierCanvas.isAdsDontShow = false;
								Constant.HELP_UPGRADE   = 0; 
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_UPGRADE);
							}else{
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING);
							}
							
							unload();
							break;
							
						}
							
						}
						
						// Id 4 carries both taps on the slots (controls 8 to 13) and taps on the
						// ally and weapon buttons.
						if(event.getEventId() == 4){
							switch (event.getSource().getId()) {
							
							case 8:
								// Tapping a filled ally slot empties it. Its tick is hidden, -1 is
								// stored, the slot control is re-initialised, and reset then moves
								// focus to the first empty slot, which may be this one. An empty
								// slot ignores the tap without sound.
								if(CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() != -1){
									SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_DISAPPEAR);
									visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
									CustomMenuAlliseAndWeaponSelctedAllise1.setALLISE_1((byte) -1);
									setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_1, CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
									((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,8)).init();
									reset();
								}
								break;
								
							case 9:
								// Same emptying steps as for control 8, applied to the second ally
								// slot.
								if(CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() != -1){
									SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_DISAPPEAR);
									visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2());
									CustomMenuAlliseAndWeaponSelctedAllise2.setALLISE_2((byte) -1);
									setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_2, CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2());
									((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,9)).init();
									reset();
								}
								break;
								
							case 10:
								// Same emptying steps, applied to the third ally slot.
								if(CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() != -1){
									SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_DISAPPEAR);
									visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3());
									CustomMenuAlliseAndWeaponSelctedAllise3.setALLISE_3((byte) -1);
									setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_3, CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3());
									((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,10)).init();
									reset();
								}
								break;
								
								
							case 11:
								// Same emptying steps, applied to the fourth ally slot.
								if(CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() != -1){
									SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_DISAPPEAR);
									visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4());
									CustomMenuAlliseAndWeaponSelctedAllise4.setALLISE_4((byte) -1);
									setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_4, CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4());
									((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,11)).init();
									reset();
								}
								
								break;
								
							case 12:
								// Same emptying steps, applied to the fifth ally slot.
								if(CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() != -1){
									SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_DISAPPEAR);
									visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5());
									CustomMenuAlliseAndWeaponSelctedAllise5.setALLISE_5((byte) -1);
									setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_5, CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5());
									((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,12)).init();
									reset();
								}
								break;
								
							case 13:
								// The weapon slot empties the same way. On the next load it is
								// refilled with the recommended weapon or weapon 1, unless weapon
								// 1 is still locked.
								if(CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON != -1){
									SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_DISAPPEAR);
									visibleOffTickWeaponFind(CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
									CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = -1;
									setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
									((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
									reset();
								}
								break;
								
							case 16:
								// Each ally button passes its ally type and the id of its tick
								// image, and the tick also serves as the already-placed flag
								// checked in setAllise. The pairs are 16→6/66, 17→9/68, 18→4/70,
								// 19→7/72, 20→8/74, 21→0/60, 22→1/61, 23→5/62, 24→3/63 and
								// 25→2/64, matching visibleOnTickAllise.
								setAllise((byte) 6, 66);
								break;
								
							case 17:
								setAllise((byte) 9, 68);
								break;
								
							case 18:
								setAllise((byte) 4, 70);
								break;
								
							case 19:
								setAllise((byte) 7, 72);
								break;	
								
							case 20:
								setAllise((byte) 8, 74);
								break;
								
							case 21:
								setAllise((byte) 0, 60);
								break;
								
							case 22:
								setAllise((byte) 1, 61);
								break;
								
							case 23:
								setAllise((byte) 5, 62);
								break;	
									
							case 24:
								setAllise((byte) 3, 63);
								break;	
								
							case 25:
								setAllise((byte) 2, 64);
								break;	
										
							case 30:
								// Only one weapon is held, so the weapon ticks are cleared before
								// this button's tick is shown. The number stored in WEAPON and in
								// the record is the weapon type: button 30 stores 1 and shows tick
								// 32.
								SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
								visibleOffTickWeapon();
								((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 32)).setVisible(true);
								CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 1;
								setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
								((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
								reset();
								break;
								
							case 33:
								// Button 33 stores weapon type 4 and shows tick 35, with the same
								// steps as button 30.
								SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
								visibleOffTickWeapon();
								((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 35)).setVisible(true);
								CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 4;
								setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
								((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
								reset();
								break;
								
							case 36:
								// Button 36 stores weapon type 5 and shows tick 38.
								SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
								visibleOffTickWeapon();
								((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 38)).setVisible(true);
								CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 5;
								setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
								((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
								reset();
								break;
								
							case 43:
								// Button 43 stores weapon type 3 and shows tick 45.
								SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
								visibleOffTickWeapon();
								((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 45)).setVisible(true);
								CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 3;
								setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
								((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
								reset();
								break;
								
							case 46:
								// Button 46 stores weapon type 6 and shows tick 48.
								SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
								visibleOffTickWeapon();
								((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 48)).setVisible(true);
								CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 6;
								setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
								((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
								reset();
								break;
								
							case 49:
								// Button 49 stores weapon type 2 and shows tick 51.
								SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
								visibleOffTickWeapon();
								((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 51)).setVisible(true);
								CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 2;
								setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
								((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,13)).init();
								reset();
								break;

								
							default:
								break;
							}
							
						}
						

					
				}
			});
			
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		
		
		
		// The weapon slot is left as it is in two cases: no recommendation applies and a weapon is
		// already held, or weapon 1 opens at a level beyond MAX_UNLOCAKED_CHALLANGES - 1.
		// Otherwise the slot is refreshed. Example: with recommendation -1, WEAPON -1 and weapon 1
		// open, the else branch sets WEAPON to 1, stores "1" and shows tick 32.
		if((recommendedWeapon == -1 && CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON != -1) || AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte) 1) > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1){
			
			reset();
			
		}else{
			// Clearing all weapon ticks first keeps a single tick when recommendedWeapon replaced
			// a weapon whose tick was already shown by load.
			visibleOffTickWeapon();
			if(CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON == -1){
				CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 1;
			}
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_WEAPON, CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer, 13)).init();
			visibleOnTickWeapon(CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON);
			reset();
		}

		
}
	
	/**
	 * Persists a pick as its decimal text, so an empty slot (-1) is written as the bytes of "-1"
	 * and ally type 6 as "6". The record id chooses which slot is written.
	 */
	private static void setSelectedAlliseAndWeapon(String RmsId, int newValue) {
		com.garlevel.util.Util.updateRecord(RmsId, ((newValue + "").getBytes()));
	}
	

	/**
	 * Chooses which ally slot (controls 8 to 12) has focus and which are locked. Focus goes to the
	 * first empty slot from 1 to 5, so filling slot 1 moves focus to slot 2 if that is empty.
	 * Slots 2 to 5 are then unlocked and relocked from the count of unlocked allies.
	 */
	private void setFocusCustomControl() {

		if (CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() == -1) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() == -1) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() == -1) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() == -1) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() == -1) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(true);

		} else {

			// When all five slots are filled, focus follows the slot number held in
			// CustomMenuAlliseAndWeaponSelection.ID_FOCUS.
			setFocusCustomContolOnSelected(CustomMenuAlliseAndWeaponSelection.ID_FOCUS);
		}

		((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
				.setLock(false);

		((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
				.setLock(false);

		((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
				.setLock(false);

		((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
				.setLock(false);

		// the number of unlocked allies decides how many slots stay open
		int counter = 0;
		// Ally types 0 to 10 are counted when their opening level is known (not -1) and below
		// MAX_UNLOCAKED_CHALLANGES. With MAX 3, an ally opening at level 2 counts and one opening
		// at level 3 does not.
		for (byte allise = 0; allise < 11; allise++) {

			if (AbilitiesOfCharecterManagement.allisesOpenInInLevel(allise) != -1 && AbilitiesOfCharecterManagement.allisesOpenInInLevel(allise) < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				counter++;
			}

		}

		// For counts 1 to 4, the number of open slots equals the count, and slot 1 is never locked
		// here. A count of 2 locks slots 3, 4 and 5, and a count of 4 locks only slot 5. A count
		// of 0, or 5 and above, returns early with slots 2 to 5 left unlocked by the calls above.
		switch (counter) {

		case 1:
			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setLock(true);
			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setLock(true);
			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setLock(true);
			break;

		case 2:

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setLock(true);
			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setLock(true);
			break;

		case 3:

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setLock(true);
			break;

		case 4:
			break;

		default:
			return;
		}

		((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
				.setLock(true);
	}
	
	/**
	 * Gives focus to exactly one of the five slot controls, chosen by slot number 1 to 5. Any
	 * other value leaves every slot's focus as it was.
	 */
	private void setFocusCustomContolOnSelected(byte alliseId) {

		if (1 == alliseId) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (2 == alliseId) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (3 == alliseId) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (4 == alliseId) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(true);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(false);

		} else if (5 == alliseId) {

			((CustomMenuAlliseAndWeaponSelctedAllise1) Util.findControl(menuAlliseAndWeaponSelectionContainer, 8))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise2) Util.findControl(menuAlliseAndWeaponSelectionContainer, 9))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise3) Util.findControl(menuAlliseAndWeaponSelectionContainer, 10))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise4) Util.findControl(menuAlliseAndWeaponSelectionContainer, 11))
					.setFocus(false);

			((CustomMenuAlliseAndWeaponSelctedAllise5) Util.findControl(menuAlliseAndWeaponSelectionContainer, 12))
					.setFocus(true);
		}

	}
	
	/**
	 * Replaces the ally in slot idAllise (1 to 5) with alliseType. Nothing happens if the new
	 * ally's tick is already visible, which keeps one ally out of two slots. The old ally's tick
	 * is hidden before the new type is stored and persisted, then the slot is re-initialised, the
	 * new tick shown and reset called. A slot number outside 1 to 5 does nothing.
	 */
	private void setAlliseSelected(byte idAllise, byte alliseType, int idControlVisible){
	
		if(((ImageControl)Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).isVisible()){
			return;
		}
		
		if(1 == idAllise){
			
			visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
			
			CustomMenuAlliseAndWeaponSelctedAllise1.setALLISE_1(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_1, CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,8)).init();
			
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
			
		}else if(2 == idAllise){
			visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2());
			
			CustomMenuAlliseAndWeaponSelctedAllise2.setALLISE_2(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_2, CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,9)).init();
			
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
			
		}else if(3 == idAllise){
			
			visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3());
			
			CustomMenuAlliseAndWeaponSelctedAllise3.setALLISE_3(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_3, CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,10)).init();
			
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
			
			
		}else if(4 == idAllise){
			
			visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4());
			
			CustomMenuAlliseAndWeaponSelctedAllise4.setALLISE_4(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_4,CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,11)).init();
			
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
		}else if(5 == idAllise){
			
			visibleOffTickAlliseFind(CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5());
			
			CustomMenuAlliseAndWeaponSelctedAllise5.setALLISE_5(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_5, CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,12)).init();
			
			
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
		}
		
		
	}
	
	/**
	 * Puts alliseType into the first empty slot, checked from 1 to 5, with the appear sound. When
	 * all five are full, the click sound plays and setAlliseSelected replaces the ally in the slot
	 * numbered by CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS. Example: slots 1 and 2 filled
	 * and slot 3 empty, tapping button 18 makes slot 3 type 4 and shows tick 70.
	 */
	private void setAllise(byte alliseType, int idControlVisible){
		
		// An ally whose tick is showing is already placed, so the tap is ignored and no sound
		// plays.
		if(((ImageControl)Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).isVisible()){
			return;
		}
		
		if(CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() == -1){
			SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
			CustomMenuAlliseAndWeaponSelctedAllise1.setALLISE_1(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_1, CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,8)).init();
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
		}else if(CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() == -1){
			SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
			CustomMenuAlliseAndWeaponSelctedAllise2.setALLISE_2(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_2, CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,9)).init();
			
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
		}else if(CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() == -1){
			SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
			CustomMenuAlliseAndWeaponSelctedAllise3.setALLISE_3(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_3, CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,10)).init();
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
		}else if(CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() == -1){
			SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
			CustomMenuAlliseAndWeaponSelctedAllise4.setALLISE_4(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_4,CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,11)).init();
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
			
		}else if(CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() == -1){
			SoundManager.getInstance().playSound(SoundManager.SOUND_ALLISE_APPEAR);
			CustomMenuAlliseAndWeaponSelctedAllise5.setALLISE_5(alliseType);
			setSelectedAlliseAndWeapon(FrontlineSoldierCanvas.RMS_SELECTED_ALLISE_5, CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5());
			((CustomControl)Util.findControl(menuAlliseAndWeaponSelectionContainer,12)).init();
			
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, idControlVisible)).setVisible(true);
			
			reset();
		}else{
			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			setAlliseSelected(CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS, alliseType, idControlVisible);
		}
		
	}
	
	/**
	 * Hides all ten ally ticks (60 to 64, 66, 68, 70, 72, 74). load calls it before showing the
	 * ticks for the stored allies.
	 */
	private void visibleOffTickAllise(){
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 60)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 61)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 62)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 63)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 64)).setVisible(false);
		
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 66)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 68)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 70)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 72)).setVisible(false);

		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 74)).setVisible(false);
		 
	}
	
	/**
	 * Hides the weapon ticks 32, 35, 38, 48 and 51 before one weapon tick is shown again.
	 */
	public void visibleOffTickWeapon(){
		
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 32)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 35)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 38)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 48)).setVisible(false);
		((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 51)).setVisible(false);
	}
	
	/**
	 * Maps an ally type to its tick image and hides it. The mapping is not in id order (2→64,
	 * 3→63, 4→70, 5→62, 9→68), so keep it identical to visibleOnTickAllise and to the button
	 * cases. -1 and other unknown values do nothing, which lets callers pass an empty slot
	 * directly.
	 */
	public void visibleOffTickAlliseFind(int idAllise){
		switch (idAllise) {
		
		case 0:
			 
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 60)).setVisible(false);
			
			break;
			
		case 1:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 61)).setVisible(false);
			break;
			
		case 2:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 64)).setVisible(false);
			break;
			
		case 3:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 63)).setVisible(false);
			break;
			
		case 4:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 70)).setVisible(false);
			break;
			
		case 5:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 62)).setVisible(false);
			break;
			
		case 6:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 66)).setVisible(false);
			break;
			
		case 7:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 72)).setVisible(false);
			break;
			
		case 8:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 74)).setVisible(false);
			break;
			
		case 9:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 68)).setVisible(false);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Hides the tick for weapon type 1, 2, 4, 5 or 6. Any other value, including -1 for no weapon,
	 * does nothing.
	 */
	public void visibleOffTickWeaponFind(int idWeapon){
		switch (idWeapon) {
		case 1:
			 
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 32)).setVisible(false);
			break;
			
		case 2:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 51)).setVisible(false);
			break;
			
		case 4:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 35)).setVisible(false);
			break;
			
		case 5:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 38)).setVisible(false);
			break;
			
		case 6:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 48)).setVisible(false);
			break;
			
		default:
			break;
		}
	}
	
	
	/**
	 * Shows the tick for an ally type, using the same type-to-control mapping as
	 * visibleOffTickAlliseFind. -1 from an empty slot matches no case.
	 */
	public void visibleOnTickAllise(int idAllise){
		switch (idAllise) {
		
		case 0:
			 
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 60)).setVisible(true);
			
			break;
			
		case 1:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 61)).setVisible(true);
			break;
			
		case 2:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 64)).setVisible(true);
			break;
			
		case 3:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 63)).setVisible(true);
			break;
			
		case 4:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 70)).setVisible(true);
			break;
			
		case 5:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 62)).setVisible(true);
			break;
			
		case 6:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 66)).setVisible(true);
			break;
			
		case 7:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 72)).setVisible(true);
			break;
			
		case 8:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 74)).setVisible(true);
			break;
			
		case 9:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 68)).setVisible(true);
			break;
			
		default:
			break;
		}
	}
	
	
	/**
	 * Shows the tick for a weapon type with the mapping 1→32, 2→51, 4→35, 5→38 and 6→48. Other
	 * values show nothing.
	 */
	public void visibleOnTickWeapon(int idWeapon){
		switch (idWeapon) {
		
		
		
		case 1:
			 
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 32)).setVisible(true);
			break;
			
		case 2:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 51)).setVisible(true);
			break;
			
		case 4:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 35)).setVisible(true);
			break;
			
		case 5:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 38)).setVisible(true);
			break;
			
		case 6:
			((ImageControl) Util.findControl(menuAlliseAndWeaponSelectionContainer, 48)).setVisible(true);
			break;
			
		default:
			break;
		}
	}
	

	
	/**
	 * Top-left corner of the hinted ally button in screen coordinates. selectableAllise sets it,
	 * and paint and pointerPressed use it.
	 */
	private int xArrow;
	private int yArrow;
	
	/**
	 * Enables or greys out every ally and weapon button from unlock progress. An ally is open when
	 * its opening level is at most MAX_UNLOCAKED_CHALLANGES - 1, a weapon when its level is at
	 * most MAX_UNLOCAKED_CHALLANGES. With MAX 3, a weapon opening at level 3 is open but an ally
	 * opening at level 3 is not. The ally calls run in this fixed order, which matters because the
	 * counter in the overload reacts to how many open allies it has seen so far.
	 */
	public void selectableAllise(){
		selectableAllise(21, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 0) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 0);
		selectableAllise(22, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 1) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 1);
		selectableAllise(23, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 5) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 5);
		selectableAllise(24, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 3) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 3);
		selectableAllise(25, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 2) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 2);
		
		
		selectableAllise(17, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 9) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 9);
		selectableAllise(18, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 4) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 4);
		selectableAllise(16, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 6) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 6);
		
		
		selectableAllise(19, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 7) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 7);
		selectableAllise(20, (AbilitiesOfCharecterManagement.allisesOpenInInLevel((byte) 8) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1)? true:false,(byte) 8);
		
		
		selectableWeapon(30, (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte) 1) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)? true:false,(byte) 1);
		selectableWeapon(49, (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte) 2) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)? true:false,(byte) 2);
		selectableWeapon(33, (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte) 4) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)? true:false,(byte) 4);
		selectableWeapon(36, (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte) 5) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)? true:false,(byte) 5);
		selectableWeapon(46, (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte) 6) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)? true:false,(byte) 6);
		
	}
	
	/**
	 * True while the hand effect points at the newly unlocked ally. paint draws effectArrow only
	 * then, and a tap on the button or a placed hinted ally turns it off.
	 */
	private boolean isArrowVisible = false;
	
	/**
	 * True until the one-shot star effect over the hinted ally finishes, at which point paint
	 * clears it.
	 */
	private boolean isStarBlast = false;
	
	/**
	 * Sets one ally button's selectability and grey state, and may make it the target of the help
	 * hint. The hint is chosen only when the ally opened exactly at level MAX_UNLOCAKED_CHALLANGES
	 * - 1 and that is also the current level; with MAX 4, an ally opening at level 3 while
	 * CURRENT_LEVEL_ID is 3. The button's screen rectangle is saved for the arrow, the star and
	 * the hit test.
	 */
	private void selectableAllise(int idControl, boolean isSelectable, byte alliseType){
		

		
		if (isSelectable && AbilitiesOfCharecterManagement.allisesOpenInInLevel(alliseType) == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1 
				&& Constant.CURRENT_LEVEL_ID == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1) {

			try {

				// Effects are created only while no arrow is up yet, so a second matching ally in
				// the same pass moves the hint and its position but keeps the effects already
				// created.
				if (isArrowVisible == false) {
					effectArrow = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
					effectArrow.reset();
					
					effectStarBlast = FrontlineSoldierEngine.getEffectGroupCoin().createEffect(3);
					effectStarBlast.reset();
				}

			} catch (Exception e) {
				// If creating an effect throws, the trace is printed and the hint flags and
				// position are still set below.
				e.printStackTrace();
			}

			ALLISE_TYPE_HELP_INGAME = alliseType;
			
			isArrowVisible = true;
			isStarBlast = true;
			
			xArrow = Util.getActualX(Util.findControl(menuAlliseAndWeaponSelectionContainer, idControl));
			yArrow = Util.getActualY(Util.findControl(menuAlliseAndWeaponSelectionContainer, idControl));
			widhtArrow = Util.findControl(menuAlliseAndWeaponSelectionContainer, idControl).getWidth();
			heightArrow = Util.findControl(menuAlliseAndWeaponSelectionContainer, idControl).getHeight();

		} 
		
		// Open allies are counted in call order. Once more than three are open the hint type is
		// dropped, and once more than five the arrow is hidden while the star stays. For example,
		// the fourth open ally resets ALLISE_TYPE_HELP_INGAME to -1 even if an earlier button set
		// it.
		if(isSelectable){
			counterAlliseSelcteble++;
		}
		
		if(counterAlliseSelcteble>3){
			ALLISE_TYPE_HELP_INGAME = -1;
		}
		
		if(counterAlliseSelcteble>5){
			isArrowVisible = false;
		}
		
		
		// A locked button is both unselectable and drawn in greyscale, and an open one is neither.
		Util.findControl(menuAlliseAndWeaponSelectionContainer, idControl).setSelectable(isSelectable);
		Util.findControl(menuAlliseAndWeaponSelectionContainer, idControl).setGrayScale(!isSelectable);
			
		
		
	}
	
	
	
	/**
	 * Weapon buttons get only the enable and greyscale setting, and no hint is attached to them.
	 */
	private void selectableWeapon(int idControl, boolean isSelectable, byte alliseType){
		Util.findControl(menuAlliseAndWeaponSelectionContainer,idControl).setSelectable(isSelectable);
		Util.findControl(menuAlliseAndWeaponSelectionContainer,idControl).setGrayScale(!isSelectable);
	}
	
	/**
	 * Withdraws the hint when the hinted ally already sits in one of the five slots, so the arrow
	 * does not point at an ally the player has placed. Only the arrow and the type are cleared,
	 * and the star effect keeps running.
	 */
	private void isAlliseAlradySelctedHelp(){
		
		if(ALLISE_TYPE_HELP_INGAME != -1){
			
			if(CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() == ALLISE_TYPE_HELP_INGAME){
				ALLISE_TYPE_HELP_INGAME = -1;
				isArrowVisible  = false;
			}
			
			if(CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() == ALLISE_TYPE_HELP_INGAME){
				ALLISE_TYPE_HELP_INGAME = -1;
				isArrowVisible  = false;
			}
			
			if(CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() == ALLISE_TYPE_HELP_INGAME){
				ALLISE_TYPE_HELP_INGAME = -1;
				isArrowVisible  = false;
			}
			
			if(CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() == ALLISE_TYPE_HELP_INGAME){
				ALLISE_TYPE_HELP_INGAME = -1;
				isArrowVisible  = false;
			}
			
			if(CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() == ALLISE_TYPE_HELP_INGAME){
				ALLISE_TYPE_HELP_INGAME = -1;
				isArrowVisible  = false;
			}
		}
		
		
		
	}
	
	/**
	 * Size of the hinted button, used to offset the arrow, centre the star and test taps.
	 */
	private int widhtArrow;
	private int heightArrow;
	
	/**
	 * Created from the help hand group (effect 0) and the coin group (effect 3) when a hint is
	 * first chosen. They stay null until then.
	 */
	private Effect effectArrow;
	private Effect	effectStarBlast;
	

	/**
	 * Label drawn under the recommended weapon. load replaces it with a single space on lres and
	 * mres.
	 */
	private String strRecommended  = "Recommended";
	/**
	 * Label position computed by recommendedWeapon and drawn by paint.
	 */
	private int xRecommended;
	private int yRecommended;
	
	/**
	 * Weapon type suggested for this level, or -1. paint draws the label only when it is not -1.
	 */
	private byte recommendedWeapon = -1;
	
	/**
	 * Takes the first entry of gunRecommended, or -1 when that returns null, and applies it. A
	 * value of 7 becomes weapon 1, which is forced into the weapon slot. Any other value is forced
	 * into the slot only if that weapon opens at level MAX_UNLOCAKED_CHALLANGES - 1 or earlier;
	 * otherwise the recommendation becomes -1.
	 */
	public void recommendedWeapon(){
		Constant.GFONT_MAIN.setColor(9);
		
		recommendedWeapon = (AbilitiesOfCharecterManagement.gunRecommended()==null) ?  -1: AbilitiesOfCharecterManagement.gunRecommended()[0];
		
		if(recommendedWeapon == 7){
			recommendedWeapon = 1;
			CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = 1;
		}else{
			if(recommendedWeapon != -1 && AbilitiesOfCharecterManagement.heroGunOpenInLevel(recommendedWeapon) <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1){
				CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON = recommendedWeapon;
			}else{
				recommendedWeapon = -1;
			}
		}
		
		
		
		
		Control control = null;
		
		
		// Maps the weapon type to its button: 1→30, 2→49, 4→33, 5→36, 6→46. Any other type leaves
		// control null, no label position is computed, and the previous xRecommended and
		// yRecommended are kept.
		switch (recommendedWeapon) {
			case 1 :
				control = Util.findControl(menuAlliseAndWeaponSelectionContainer, 30);
			break;
		
			case 2 :
				control = Util.findControl(menuAlliseAndWeaponSelectionContainer, 49);
			break;
			
			case 4 :
				control = Util.findControl(menuAlliseAndWeaponSelectionContainer, 33);
			break;
		
			case 5 :
				control = Util.findControl(menuAlliseAndWeaponSelectionContainer, 36);
			break;
			
			case 6 :
				control = Util.findControl(menuAlliseAndWeaponSelectionContainer, 46);
			break;
		}
		
		

		if(control != null){
			// The label is centred under the button. A button at x 100 with width 80 and a text
			// width of 60 gives x = 100 + 40 - 30 = 110, and y is the button's bottom edge.
			xRecommended = Util.getActualX(control)+(control.getWidth()>>1)-(Constant.GFONT_MAIN.getStringWidth(strRecommended)>>1);
			yRecommended = Util.getActualY(control)+control.getHeight();
		}
		
		
		
		
	}
	
	
	
	/**
	 * Releases the container and clears every ResourceManager entry. Both exit buttons call it
	 * right after switching game state, and load must run again before any other method touches
	 * the container.
	 */
	public void unload()
	{
		
		menuAlliseAndWeaponSelectionContainer.cleanup();
		ResourceManager.getInstance().clear();
		
	}
	

	/**
	 * Draws a translucent black wash (alpha 0x33) over the whole screen, then the container, then
	 * the hint effects and label last so the menu never covers them.
	 */
	public void paint(Canvas g,Paint paintObject) {
		
		
		paintObject.setColor(0x33000000);
		GraphicsUtil.fillRect(0.0F, 0.0F, Constant.WIDTH, Constant.HEIGHT, g,paintObject);
		
		menuAlliseAndWeaponSelectionContainer.paint(g,paintObject);
		
		

		if(isArrowVisible )
		{
			
			// The arrow sits a quarter of the button width left of its left edge and half a height
			// below its bottom. A 40×40 button at (100, 200) gives (100 - 10, 200 + 40 + 20) =
			// (90, 260).
			effectArrow.paint(g, xArrow - (widhtArrow >> 2) , yArrow + heightArrow + (heightArrow >> 1), true, 90, -50, 0, 0,paintObject);
	
		}
		
		if(isStarBlast ){
			// The star is centred on the button. Once isEffectOver reports true it is switched off
			// until a later load sets it again.
			effectStarBlast.paintOnPause(g, xArrow + ( widhtArrow >> 1) , yArrow + (heightArrow >> 1), false,paintObject);
			if(effectStarBlast.isEffectOver())
				isStarBlast = false;
		}
		
		
		// The colour is set again here because the shared main font may have been recoloured since
		// recommendedWeapon ran.
		if(recommendedWeapon != -1){
			Constant.GFONT_MAIN.setColor(9);
			Constant.GFONT_MAIN.drawString(g, strRecommended, xRecommended, yRecommended, 0,paintObject);
		}
		
	}

	public void pointerPressed(int x, int y) {
		
		
		// A press anywhere inside the hinted button's rectangle dismisses the arrow. The press is
		// still forwarded, so the button reacts as usual.
		if(isArrowVisible && com.garlevel.util.Util.isInRect(xArrow, yArrow, widhtArrow, heightArrow, x, y)){
			isArrowVisible = false;
		}
		
		
		menuAlliseAndWeaponSelectionContainer.pointerPressed(x, y);

	}
	
	public void pointerReleased(int x, int y) {
		
		// Forwarded unchanged, and the container decides which control, if any, raises an event.
		menuAlliseAndWeaponSelectionContainer.pointerReleased(x, y);

	}

	public void pointerDragged(int x, int y) {
		
		// Forwarded unchanged to the container.
		menuAlliseAndWeaponSelectionContainer.pointerDragged(x, y);

	}
	
	/**
	 * Simulates a tap on the back button (control 52) by sending a press and a release at its
	 * centre through this class's own methods, so the arrow check runs as for a real tap. The
	 * centre is getX plus half the width: x 20 with width 60 gives 50.
	 */
	public void pointerPressedAndReleasedBackButton(){
		Control control = Util.findControl(menuAlliseAndWeaponSelectionContainer, 52);
		int xButton = control.getX() + (control.getWidth() >> 1);
		int yButton = control.getY() + (control.getHeight() >> 1);

		pointerPressed(xButton, yButton);
		pointerReleased(xButton, yButton);
	}
}
