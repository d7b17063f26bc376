/*
 * Runs the in-game battle screen: it builds the hero, HUD, bullets, allies, ammo, map and help
 * overlay, then drives them every frame through update() and paint() and routes touch input to
 * them. Loading and resetting can each run in one call or be spread over frames through the shared
 * loadUnloadCounter, which load() and resetBreak() both advance and return to -1 when finished.
 * Per-level state lives mostly in static Constant fields, which resetValueIngame() clears and the
 * enemy loop, blasts and coin rewards update. Other classes reach the running engine through
 * getInstance() and its getters.
 */
package com.garlevel.frontlinesoldier;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.frontlinesoldier.adaptor.CustomEventListener;
import com.garlevel.frontlinesoldier.allise.AlliseManeger;
import com.garlevel.frontlinesoldier.allise.AlliseTower;
import com.garlevel.frontlinesoldier.allise.AlliseTowerBase;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.amos.AmosManager;
import com.garlevel.frontlinesoldier.enemies.EnemieBase;
import com.garlevel.frontlinesoldier.enemies.EnemieBaseRescueAllise;
import com.garlevel.frontlinesoldier.enemies.EnemieTower;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerBomb;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerRocket;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.help.HelpCoinFalled;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.help.HelpHandWithDragged;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.helper.SoundController;
import com.garlevel.levelgenerator.ILevelGeneratorListner;
import com.garlevel.levelgenerator.LevelEnemiesGenerator;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuMission;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.FPSChecker;
import com.garlevel.util.GameThread;
import com.garlevel.util.HeapManager;
import com.garlevel.ypositionar.BinaryInsertionSort;
import com.garlevel.ypositionar.IYPositionarPaint;

public class FrontlineSoldierEngine extends CustomCanvas implements

		CustomEventListener, ILevelGeneratorListner {

	/**
	 * Set by the constructor, so getInstance() returns the most recently constructed engine, or
	 * null before any exists.
	 */
	private static FrontlineSoldierEngine instance;

	/**
	 * Step counter shared by load() and resetBreak(); -1 means idle. Because both use it, one
	 * sequence must finish before the other starts.
	 */
	public int loadUnloadCounter = -1;
	private Hero hero;
	private MapGame mapGame;
	private MenuGamePlayHud gamePlayHud;
	private BulletGeneretor bulletGeneretor;
	/**
	 * Created eagerly, unlike the other parts, so the constructor can register this engine as its
	 * level listener.
	 */
	private LevelEnemiesGenerator enemiesGenerator = new LevelEnemiesGenerator();
	private AlliseManeger alliseManeger;
	private AmosManager amosManager;
	/**
	 * Static and loaded lazily, so every engine instance shares the same shoot and coin effects.
	 */
	private static EffectGroup effectGroupShoot;
	private static EffectGroup effectGroupCoin;
	public LevelGenerator levelGenerator;

	public FrontlineSoldierEngine(Object lsk, Object rsk) {
		super(lsk, rsk);

		// Registers this engine to receive the soft key, menu and item callbacks declared by
		// CustomEventListener.
		setListener(this);
		instance = this;
		levelGenerator = new LevelGenerator();
		enemiesGenerator.setLevelGeneratorListner(this);

	}

	public static FrontlineSoldierEngine getInstance() {
		return instance;
	}

	// Loads the game step by step; returns true once every step is done.
	public boolean load() {

		// Starting from -1, the first call only reaches default and moves the counter to 0; calls
		// then run cases 0 to 9 one at a time, and case 10 returns true. That makes twelve calls
		// in all, with the counter left at -1 for the next sequence.
		switch (loadUnloadCounter) {
		case 0: {
			loadImgIngame();
			this.gamePlayHud = new MenuGamePlayHud();
			gamePlayHud.load();

			loadUnloadCounter++;
		}
			break;
		case 1: {
			this.hero = new Hero();
			hero.load();
			loadUnloadCounter++;
		}
			break;
		case 2: {
			this.bulletGeneretor = new BulletGeneretor();
			bulletGeneretor.load();

			loadUnloadCounter++;
		}
			break;
		case 3: {
			loadUnloadCounter++;
		}
			break;
		case 4:
			loadUnloadCounter++;
			alliseManeger = new AlliseManeger();
			alliseManeger.load();
			break;

		case 5:
			
			loadUnloadCounter++;
			mapGame = new MapGame();
			mapGame.load();
			break;

		case 6:
			amosManager = new AmosManager();
			loadUnloadCounter++;
			break;
		case 7:

			loadUnloadCounter++;
			HelpManager.getInstance().load();
			break;

		case 8:

			loadUnloadCounter++;

			break;

		case 9:
			loadUnloadCounter++;
			// Loads the in-game menu through the canvas singleton, so that singleton must already
			// exist at this step.
			FrontlineSoldierCanvas.getInstance().loadMenuIngame();
			break;

		case 10: {
			loadUnloadCounter++;
			// The increment is overwritten at once; the counter returns to -1 so a later load() or
			// resetBreak() starts from the beginning.
			loadUnloadCounter = -1;
			return true;
		}

		default: {
			loadUnloadCounter++;
			break;

		}
		}
		return false;
	}

	/**
	 * Each part is null-checked because unload may run after a load that stopped partway. The
	 * allies manager is also set to null after unloading.
	 */
	public void unload() {

		if (hero != null) {
			hero.unload();

		}
		if (gamePlayHud != null) {
			gamePlayHud.unload();
		}
		if (bulletGeneretor != null) {
			bulletGeneretor.unload();

		}
		if (enemiesGenerator != null) {
			enemiesGenerator.unload();

		}
		if (amosManager != null) {
			amosManager.unload();

		}

		if (alliseManeger != null) {
			alliseManeger.unload();

		}
		alliseManeger = null;

		
		unloadImgIngame();
		if(HeapManager.getInstance() != null){
			
			
			HelpManager.getInstance().unload();
		}
		if (mapGame != null) {
			mapGame.unload();

		}
		if(HeapManager.getInstance() != null)
			HeapManager.getInstance().printInfo("GameLoad");
		// Asks the JVM to collect garbage after releasing the level's resources; the JVM may
		// ignore the request.
		System.gc();
	}

	/**
	 * Resets the same parts as resetBreak() in a single call, but loads the enemy level last,
	 * after every other part has been reset.
	 */
	public void reset() {

		resetValueIngame();

		// Clears the shared y-sorted draw list so no sprite from the previous run is painted.
		BinaryInsertionSort.getvSortedEmoticons().removeAllElements();

		hero.reset();

		// Passes the level's map length, scaled by portSingleValueOnWidth, as the background
		// width.
		FrontlineSoldierCanvas.backGround.reset(Constant.IMG_BG_0,
				Constant.IMG_BG_JOIN, Constant.IMG_BG_00, 30,
				Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement
						.mapLength(Constant.CURRENT_LEVEL_ID))); // (width)

		Constant.setXP_COINS(AbilitiesOfCharecterManagement
				.coinsEachLevel());

		gamePlayHud.reset();
		bulletGeneretor.reset();
		alliseManeger.reset();
		amosManager.reset();
		mapGame.reset();
		HelpManager.getInstance().reset();
		enemiesGenerator.loadLevel(Constant.CURRENT_LEVEL_ID);

		SoundController.getInstance().reset();
	}

	// Resets the game step by step; returns true once every step is done.
	public boolean resetBreak() {
		// The counter is advanced before the switch, so the first call from -1 runs case 0. Cases
		// 0 to 9 each do one step, 10 to 13 do nothing, and the call that reaches 14 resets the
		// counter to -1 and returns true. That makes fourteen calls that return false, then one
		// that returns true.
		loadUnloadCounter++;
		if (loadUnloadCounter == 14) {
			loadUnloadCounter = -1;
			return true;
		}

		switch (loadUnloadCounter) {
		case 0: {

			resetValueIngame();

			BinaryInsertionSort.getvSortedEmoticons().removeAllElements();

			hero.reset();
		}
			break;

		case 1: {

			gamePlayHud.reset();
		}
			break;
		case 2: {

			bulletGeneretor.reset();
		}
			break;

		case 3: {

			FrontlineSoldierCanvas.backGround
					.reset(Constant.IMG_BG_0,
							Constant.IMG_BG_JOIN,
							Constant.IMG_BG_00,
							30,
							Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement
									.mapLength(Constant.CURRENT_LEVEL_ID))); // (width)
			// Loaded right after the background is resized to this level's map length.
			enemiesGenerator.loadLevel(Constant.CURRENT_LEVEL_ID);
		}
			break;
		case 4: {

			Constant.setXP_COINS(AbilitiesOfCharecterManagement
					.coinsEachLevel());
			alliseManeger.reset();
		}

			break;
		case 5: {
			mapGame.reset();
		}
			break;
		case 6: {
			amosManager.reset();
		}
			break;
		case 7: {

			SoundController.getInstance().reset();
		}
			break;
		case 8: {
			HelpManager.getInstance().reset();
		}
			break;
		case 9: {
			MouseActionOnMultiTouch.reset();
		}
			break;
		}

		return false;
	}

	/**
	 * Clears the static per-level timers, counters, help and ally flags, and the coin total before
	 * a new run.
	 */
	private void resetValueIngame() {
		Constant.PLAY_TIME_IN_LEVEL = 0;
		Constant.CALCULATE_PLAY_TIME_IN_LEVEL = 0;
		Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC = 0;
		Constant.COUNTER_ALLIS_CALLED_IN_LEVEL = 0;
		Constant.REVIVE_COUNT = 0;
		Constant.HELP_UPGRADE = 0;

		Constant.IS_LEVEL_COMPLITE = false;
		HelpHandWithDragged.IS_BLINK = false;
		HelpHand.HELP_ID = 0;

		HelpHand.IS_HELP_HAND_ACTIVETED = false;
		Constant.IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER = false;
		Constant.XP_COINS = 0;
		Enemies.IS_HELP_ACTIVE = false;
		Constant.IS_ALLISE_ENJOY = false;
		MenuMission.HELP_SEQUENCE = 0;
	}

	/**
	 * Cancels any input in progress by releasing the HUD pointer and the hero's shooting pointer
	 * at (0, 0). It also re-centres the joystick, puts the hero in state 1, stops fire and clears
	 * live bullets.
	 */
	public void resetAllWeaponAndPointer() {
		gamePlayHud.pointerReleased(0, 0, gamePlayHud.getPtrId());
		hero.getJoyStick().reset();
		hero.pointerReleased(0, 0, hero.getPtrIdShoot());
		hero.setState((byte) 1);
		hero.stopShooting();
		bulletGeneretor.reset();
	}

	@Override
	protected void paint(Canvas g, Paint paintObject) {
		try {

			FrontlineSoldierCanvas.backGround.paint(g, paintObject);

			this.mapGame.paint(g, paintObject);
			for (int i = 0; i < BinaryInsertionSort.getvSortedEmoticons()
					.size(); i++) {
				// The size is checked again before each access because the shared list may shrink
				// while it is being iterated.
				if (BinaryInsertionSort.getvSortedEmoticons().size() > i) {
					Object object = BinaryInsertionSort.getvSortedEmoticons()
							.elementAt(i);
					if (object instanceof IYPositionarPaint) {
						((IYPositionarPaint) object).paint(g, paintObject);

						((IYPositionarPaint) object).paint(
								MapGame.X_COMPRES_ACTUAL,
								MapGame.Y_COMPRES_ACTUAL,
								MapGame.WIDTH_HEIGHT_CHARACTER, g, paintObject);
					}
				}

			}
			hero.paint(g, paintObject);
			amosManager.paint(g, paintObject);

			bulletGeneretor.paint(g, paintObject);

			if (!FrontlineSoldierCanvas.backGround.isCameraMove()) {

				gamePlayHud.paint(g, paintObject);
				hero.getJoyStick().paint(g, paintObject);
			}

			HelpManager.getInstance().paint(g, paintObject);

		} catch (Exception ee) {
			System.out.println("in game Engine Paint error==========");
			ee.printStackTrace();
		}
	}

	/**
	 * Runs one frame. The play-time counters always advance, the background always updates, and
	 * the rest of the game logic runs only while the camera is still and the player still has
	 * control.
	 */
	public void update() {

		Constant.PLAY_TIME_IN_LEVEL++;
		// Once every GameThread.FPS frames the measured FPS is added up. With FPS 30, at frame 30
		// the total is set to 30, the nominal rate, and the count becomes 1. At frame 60 the value
		// from FPSChecker.getFPS() is added and the count becomes 2.
		if ((Constant.PLAY_TIME_IN_LEVEL % GameThread.FPS) == 0) {
			if (Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC == 0) {
				FPSChecker.getFPS();
				Constant.CALCULATE_PLAY_TIME_IN_LEVEL = GameThread.FPS;
				Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC++;
			} else {
				Constant.CALCULATE_PLAY_TIME_IN_LEVEL += FPSChecker.getFPS();
				Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC++;
			}

		}
		FPSChecker.checkFPS();

		FrontlineSoldierCanvas.backGround.update();

		if (!FrontlineSoldierCanvas.backGround.isCameraMove()) {
			if (!Constant.IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER) {
				HelpManager.getInstance().update();

				// Walks the holder backwards so that removeElementAt(i) on an exited enemy does
				// not shift the next one to be visited.
				for (int i = enemiesGenerator.getEnemeisHolder().size() - 1; i >= 0; i--) {
					// During the allies' celebration, every enemy not in state 2 gets setHealth
					// called with its current health and 1.
					if(Constant.IS_ALLISE_ENJOY && ((Enemies) enemiesGenerator.getEnemeisHolder()
							.elementAt(i)).getState() != 2)
						((Enemies) enemiesGenerator.getEnemeisHolder().elementAt(i)).setHealth(((Enemies) enemiesGenerator.getEnemeisHolder()
								.elementAt(i)).getHealth(), 1);
					
					((Enemies) enemiesGenerator.getEnemeisHolder().elementAt(i))
							.update();

					boolean tobeRemovedDie = ((Enemies) enemiesGenerator
							.getEnemeisHolder().elementAt(i)).isExit();
					// An exited enemy adds to the kill count and earns coins for its type. Those
					// coins are dropped at its feet (x, y + height) and added to the level total.
					// The enemy is then removed from both the draw list and the holder.
					if (tobeRemovedDie) {
						Constant.ENEMIE_KILLED_LEADER_BOARD++;
						int coinsEnemieKill = AbilitiesOfCharecterManagement
								.getEnemiesKilledCost(((Enemies) enemiesGenerator
										.getEnemeisHolder().elementAt(i)).getEnemieType());
						HelpManager
								.getInstance()
								.addCoinFalling(
										((Enemies) enemiesGenerator
												.getEnemeisHolder()
												.elementAt(i)).getX(),
										((Enemies) enemiesGenerator
												.getEnemeisHolder().elementAt(i))
												.getY()
												+ ((Enemies) enemiesGenerator
														.getEnemeisHolder()
														.elementAt(i))
														.getHeight(),
										coinsEnemieKill + "");
						Constant.setXP_COINS(coinsEnemieKill);
						BinaryInsertionSort
								.getvSortedEmoticons()
								.removeElement(
										enemiesGenerator.getEnemeisHolder()
												.elementAt(i));
						enemiesGenerator.getEnemeisHolder().removeElementAt(i);
					}
				}
				alliseManeger.update();
				amosManager.update();
				// New enemies are generated after the existing ones are updated, so they are first
				// updated on the next frame.
				enemiesGenerator.enemiesGenerate();
				hero.update();
				gamePlayHud.update();
				// A failure while updating bullets is logged so the rest of the frame keeps
				// running.
				try {
					bulletGeneretor.update();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void pointerDragged(int x, int y, int ptrId) {
		// Touch is ignored while the camera pans or the allies celebrate. The hero is also blocked
		// while the help hand is shown.
		if (!FrontlineSoldierCanvas.backGround.isCameraMove() && !Constant.IS_ALLISE_ENJOY) {
			if (!HelpHand.IS_HELP_HAND_ACTIVETED)
				hero.pointerDragged(x, y, ptrId);
		}
	}

	@Override
	protected void pointerPressed(int x, int y, int ptrId) {
		// The help overlay and the allies button get the press even while the help hand is active;
		// only the hero is blocked.
		if (!FrontlineSoldierCanvas.backGround.isCameraMove() && !Constant.IS_ALLISE_ENJOY) {

			HelpManager.getInstance().pointerPressed(x, y);

			if (!HelpHand.IS_HELP_HAND_ACTIVETED)
				hero.pointerPressed(x, y, ptrId);

			gamePlayHud.pointerPressedAlliseButton(x, y, ptrId);

		}
	}

	@Override
	protected void pointerReleased(int x, int y, int ptrId) {
		// Mirrors pointerPressed so every press that reached a handler gets its matching release.
		if (!FrontlineSoldierCanvas.backGround.isCameraMove() && !Constant.IS_ALLISE_ENJOY) {
			
			HelpManager.getInstance().pointerReleased(x, y);

			if (!HelpHand.IS_HELP_HAND_ACTIVETED)
				hero.pointerReleased(x, y, ptrId);

			gamePlayHud.pointerReleasedAlliseButton(x, y, ptrId);

		}
	}

	@Override
	public void listenSoftKeys(int key) {

		switch (key) {
		case 0: {

		}
			break;
		case 1:
			// Key 1 acts only on the game-engine screen. It requests an ad, waits 300 ms on the
			// calling thread, then opens the level break screen in level mode or the in-game menu
			// otherwise.
			if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE) {

				if (levelGenerator.isInLevelMode()) {
					AppOnAdActivity.apponAds.loadAd(1);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					FrontlineSoldierCanvas.getInstance().setGameState(
							FrontlineSoldierCanvas.SCREEN_LEVEL_INGAME_BREAK);
				} else {
					AppOnAdActivity.apponAds.loadAd(1);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					FrontlineSoldierCanvas.getInstance().setGameState(
							FrontlineSoldierCanvas.SCREEN_MENU_INGAME);
				}

			}
			break;
		}
	}

	@Override
	public void itemClicked(int index) {

	}

	@Override
	public void onSingleLevelComplete(int competedLevel) {
		// Only raises the flag; other code that reads IS_LEVEL_COMPLITE acts on it.
		Constant.IS_LEVEL_COMPLITE = true;
	}

	@Override
	public void onAllLevelComplete(int competedLevel) {

	}

	public void loadImgIngame() {

		Constant.IMG_BUTTON_PLAY.loadImage();
		Constant.IMG_BUTTON_PLAY_S.loadImage();
		Constant.IMG_BUTTON_SOUND.loadImage();
		Constant.IMG_BUTTON_SOUND_OFF.loadImage();
		Constant.IMG_COIN.loadImage();
		Constant.IMG_BUTTON_HOME.loadImage();
		Constant.IMG_BUTTON_REPLAY.loadImage();

		Constant.IMG_SWAP_GUN.loadImage();

		Constant.IMG_ATTACK.loadImage();

		Constant.IMG_ARROW_RIGHT.loadImage();
		Constant.IMG_ARROW_LEFT.loadImage();

	}

	public void unloadImgIngame() {

	}

	@Override
	public void listenMenu(int menuIndex) {

	}

	public LevelGenerator getLevelGenerator() {
		return levelGenerator;
	}

	public LevelEnemiesGenerator getEnemiesGenerator() {
		return enemiesGenerator;
	}

	public BulletGeneretor getBulletGeneretor() {
		return bulletGeneretor;
	}

	public MenuGamePlayHud getGamePlayHud() {
		return gamePlayHud;
	}

	/**
	 * Loaded on first use and cached. If loading throws, the error is logged, null is returned,
	 * and the next call tries again.
	 */
	public static EffectGroup getEffectGroupShoot() {
		try {
			if (effectGroupShoot == null) {
				effectGroupShoot = Util
						.loadEffect(GTantra.getFileByteData("/shoot.effect",
								FrontlineSoldierMidlet.getInstance()));
			}
		} catch (Exception ee) {

			ee.printStackTrace();
		}
		return effectGroupShoot;
	}

	public static EffectGroup getEffectGroupCoin() {
		try {
			if (effectGroupCoin == null) {

				// Registers the coin GTantra in resource slot 0 before the coin effect is parsed.
				ResourceManager.getInstance().setGTantraResource(
						0,
						HelpCoinFalled.getGtCoin());

				effectGroupCoin = Util
						.loadEffect(GTantra.getFileByteData("/coin.effect",
								FrontlineSoldierMidlet.getInstance()));
			}
		} catch (Exception ee) {

			ee.printStackTrace();
		}
		return effectGroupCoin;
	}

	public AlliseManeger getAlliseManeger() {
		return alliseManeger;
	}

	public AmosManager getAmosManager() {
		return amosManager;
	}

	public Hero getHero() {
		return hero;
	}

	/**
	 * Ends player control: it raises the celebration flag, clears input and bullets, and puts the
	 * hero in state 5. Then every ally not in state 2 or 3 is switched to state 3.
	 */
	public void setEnjoyMovement() {
		 Constant.IS_ALLISE_ENJOY = true;

		 resetAllWeaponAndPointer();
		getHero().setState((byte) 5);

		for (int i = 0; i < alliseManeger.getAlliseHolder().size(); i++) {
			
			if(!Constant.IS_ALLISE_ENJOY)
				continue;
			
			if (((Allises) alliseManeger.getAlliseHolder().elementAt(i)).getState() != 3 &&
					((Allises) alliseManeger.getAlliseHolder().elementAt(i)).getState() != 2)
				((Allises) alliseManeger.getAlliseHolder().elementAt(i))
						.setState((byte) 3);
				
		}

	}

	/**
	 * Applies blast damage to every ally, enemy and the hero that overlap a square with sides of
	 * PLANE_AND_CHOPPER_BLAST_RANGE. The square is centred on the blast's middle x, with its top
	 * at blastY. With blastX 100, width 40 and range 60, it spans x 90 to 150. Nothing is hit
	 * during the celebration, and units in state 2 are skipped.
	 */
	public void blastToDamageEveryOne(int blastX, int blastY, int blastWidth,
                                      int blastDamage) {

		if(Constant.IS_ALLISE_ENJOY)
			return;


		for (int i = 0; i < alliseManeger.getAlliseHolder().size(); i++) {
			Allises temp = ((Allises) alliseManeger.getAlliseHolder().elementAt(
					i));
			if (temp.getState() != 2) {
				boolean isAlliseHurted = com.garlevel.util.Util.isRectCollision(blastX + (blastWidth >> 1)
						- (AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE >> 1), blastY,
						AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, temp
								.getX(), temp.getY(), temp.getWidth(), temp
								.getHeight());
				if (isAlliseHurted) {
					temp.setHealth(blastDamage);
				}
			}
		}
		for (int i = 0; i < getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			Enemies temp = (Enemies) getEnemiesGenerator().getEnemeisHolder()
					.elementAt(i);
			if (temp.getState() != 2) {
				boolean isEnemieHurted = com.garlevel.util.Util.isRectCollision(blastX + (blastWidth >> 1)
						- (AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE >> 1), blastY,
						AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, temp
								.getX(), temp.getY(), temp.getWidth(), temp
								.getHeight());
				if (isEnemieHurted) {
					// Enemies also receive a y half their height above their top edge.
					temp.setHealth(blastDamage, temp.getY() - (temp.getHeight()>>1));
				}
			}
		}

		// The hero is tested through the static Hero position and size getters, with no state
		// check.
		boolean isHeroHit = com.garlevel.util.Util.isRectCollision(blastX + (blastWidth >> 1)
				- (AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE >> 1), blastY,
				AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, Hero.getX(),
				Hero.getY(), Hero.getWidth(), Hero.getHeight());
		if (isHeroHit) {
			getHero().setHealth(blastDamage);
		}

	}
	
	/**
	 * Counts enemy towers of the three tower classes that are not in state 2. The else-if chain
	 * counts each enemy at most once.
	 */
	public int getEnemieRemaingTower() {
		int towerCount = 0;
		for (int i = enemiesGenerator.getEnemeisHolder().size() - 1; i >= 0; i--) {
			
			if(((Enemies) enemiesGenerator.getEnemeisHolder()
					.elementAt(i)).getState() != 2){
				if((enemiesGenerator.getEnemeisHolder().elementAt(i) instanceof EnemieTowerBomb))
					towerCount++;
				else if((enemiesGenerator.getEnemeisHolder().elementAt(i) instanceof EnemieTower))
					towerCount++;
				else if((enemiesGenerator.getEnemeisHolder().elementAt(i) instanceof EnemieTowerRocket))
					towerCount++;
			}
		}
		return towerCount;
	}
	
	// Kills every living non-tower, non-base enemy that is currently on screen.
	public void reviveDieEnemieRemaingTowerOnScreen() {
		for (int i = enemiesGenerator.getEnemeisHolder().size() - 1; i >= 0; i--) {
			Enemies enemie = ((Enemies) enemiesGenerator.getEnemeisHolder().elementAt(i));

			
			
			// An enemy counts as on screen when x minus X_CAM lies strictly between 0 and the
			// screen width.
			if(enemie.getState() != 2){
				if(!(enemie instanceof EnemieTowerBomb) && !(enemie instanceof EnemieTower) && !(enemie instanceof EnemieTowerRocket) && !(enemie instanceof EnemieBase) && !(enemie instanceof EnemieBaseRescueAllise)){
					if((enemie.getX() -Constant.X_CAM) > 0 && (enemie.getX() -Constant.X_CAM) < Constant.WIDTH)
					enemie.setState((byte) 2);
				}
			}
		}
	}
	
	/**
	 * Counts allied towers and tower bases not in state 2, each at most once.
	 */
	public int getAlliesRemaingTower() {
		int towerCount = 0;
		for (int i = alliseManeger.getAlliseHolder().size() - 1; i >= 0; i--) {
			
			if(((Allises) alliseManeger.getAlliseHolder()
					.elementAt(i)).getState() != 2){
				if((alliseManeger.getAlliseHolder().elementAt(i) instanceof AlliseTower))
					towerCount++;
				else if((alliseManeger.getAlliseHolder().elementAt(i) instanceof AlliseTowerBase))
					towerCount++;
			}
		}
		return towerCount;
	}
}
