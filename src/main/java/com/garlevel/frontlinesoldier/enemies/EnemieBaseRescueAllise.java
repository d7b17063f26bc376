/*
 * Models an enemy base set at the far end of the level, with a captured ally standing between its
 * walls. The constructor calls load first, because x, xAllise and width depend on the wall image
 * and the ally sprite that load fetches. While state is 0 or 1, paint draws the base, a flag, a
 * wall, the standing ally, a row of tar tiles and an arrow effect. In state 2 the ally walks
 * towards the hero along a LineWalker, every enemy is forced into state 2 once, and
 * paintFallDownEffect sinks the base. When the walk ends, the level is set to won. setHealth
 * starts the final wave and calls setEnjoyMovement once health reaches zero.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.allise.AlliseBike;
import com.garlevel.frontlinesoldier.allise.AlliseBomber;
import com.garlevel.frontlinesoldier.allise.AlliseKnief;
import com.garlevel.frontlinesoldier.allise.AlliseMachineGunner;
import com.garlevel.frontlinesoldier.allise.AllisePistol;
import com.garlevel.frontlinesoldier.allise.AlliseRocketLauncher;
import com.garlevel.frontlinesoldier.allise.AlliseTank;
import com.garlevel.frontlinesoldier.allise.AlliseTankBig;
import com.garlevel.frontlinesoldier.allise.AlliseTankBoss;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.levelgenerator.LevelEnemiesGenerator;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

/**
 * Enemy base holding an ally that is rescued when the base falls.
 */
public class EnemieBaseRescueAllise extends Enemies implements GAnimListener,
		IYPositionarPaint {

	/**
	 * Enemy type id handed to the Enemies constructor.
	 */
	public static final int CUR_ID_ENEMY = 15;

	private GTantra gtAlliseRescue;

	private GAnim animAlliseRescueWalk;
	private GAnim animAlliseRescueStand;

	private LineWalker walkAllise;

	private Effect effectPoofBaseFallDown;
	private Effect effectArrow;
	private Effect effectDieFallDownBlast;
	private Effect effectDieUp;
	private Effect effectFlag;
	private ImageLoadInfo imgWall;
	/**
	 * Starts at the wall image height and shrinks by speedFallDownBase on each falling frame, so
	 * the wall is drawn lower each time.
	 */
	private int heightWall;

	private int speedWalk;
	private int speedFallDownBase;

	/**
	 * World x of the ally: one wall width plus half the ally frame width right of x, then taken
	 * from the LineWalker while the ally walks.
	 */
	private int xAllise;

	/**
	 * Frame used to measure the ally sprite's width; getAllise sets it to 0 for every id it knows.
	 */
	private int frameId;
	private int yAllisePadding;
	private int yFlagPadding;

	public EnemieBaseRescueAllise(byte idObjects) {
		super(CUR_ID_ENEMY, idObjects);
		frameId = 0;
		yAllisePadding = Constant.portSingleValueOnHeight(4);
		yFlagPadding = Constant.portSingleValueOnHeight(6);
		// Placeholder only; load replaces it with the ally's own speed.
		speedWalk = Constant.portSingleValueOnWidth(10);
		speedFallDownBase = Constant.portSingleValueOnHeight(12);
		// Must run before the next lines, which read width, imgWall and gtAlliseRescue set by
		// load.
		load();

		// Puts the base's right edge at DISTANCE_TRAVALED; for example, a distance of 3000 and a
		// width of 140 give x = 2800.
		x = BackGround.DISTANCE_TRAVALED - width;
		xAllise = x + imgWall.getWidth() + (gtAlliseRescue.getFrameWidth(frameId) >> 1);
		height = Constant.IMG_BASE_ENEMIE.getHeight();
		// Both die effects start null; paintFallDownEffect creates them lazily, and the null check
		// makes that happen only once.
		effectDie = null;
		effectDieUp = null;
		// At least 1, so each falling frame lowers the base and the fall always ends.
		if (speedFallDownBase < 1)
			speedFallDownBase = 1;
	}

	@Override
	public void load() {
		super.load();
		try {

			effectArrow = HelpManager.getInstance().getEffectGroupHand()
					.createEffect(1);
			effectArrow.reset();

			// The id of the ally to rescue chooses both the sprite and the walk speed.
			byte idAllise = AbilitiesOfCharecterManagement.objectiveRescue();
			gtAlliseRescue = getAllise(idAllise);
			// The speed is shifted right 14 bits; for example, 163840 >> 14 = 10 pixels per
			// update.
			speedWalk = AbilitiesOfCharecterManagement
					.allisesSpeed(idAllise) >> 14;
			animAlliseRescueWalk = new GAnim(gtAlliseRescue, 0);

			// only these allies have a separate standing animation
			switch (idAllise) {
			case 0:
			case 1:
			case 3:
			case 5:
			case 6:
				animAlliseRescueStand = new GAnim(gtAlliseRescue, 2);
				break;
			default:
				// Allies without a stand animation reuse the walk animation while waiting.
				animAlliseRescueStand = animAlliseRescueWalk;
				break;
			}

			imgWall = Constant.IMG_WALL;

			// Two wall widths plus one ally frame; a 40-pixel wall and a 60-pixel frame give 140.
			width = (imgWall.getWidth() << 1)
					+ (gtAlliseRescue.getFrameWidth(frameId));

			heightWall = imgWall.getHeight();

			// Keeps the walk moving even when the shifted speed rounds down to 0.
			if (speedWalk < 1)
				speedWalk = 1;

			effectPoofBaseFallDown = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(27);
			effectPoofBaseFallDown.reset();
			effectFlag = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(31);
			effectFlag.reset();
			effectDieFallDownBlast = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(35);
			effectDieFallDownBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas g, android.graphics.Paint paintObject) {
		// Defaults to the green tint; while counterTintRed is above zero it drops by one on each
		// paint, and odd values switch to red. A counter of 4 gives red, green, red, green.
		Paint paint = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
		if (counterTintRed > 0) {
			counterTintRed--;
			if (counterTintRed % 2 != 0) {
				paint = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
		}
		switch (state) {
		case 0:
		case 1:
			// The base image is right-aligned on DISTANCE_TRAVALED, with its bottom at y.
			GraphicsUtil.drawBitmap(           		g,
					Constant.IMG_BASE_ENEMIE.getImage(),
					BackGround.DISTANCE_TRAVALED - (Constant.IMG_BASE_ENEMIE.getWidth())
							- Constant.X_CAM, y
							- (Constant.IMG_BASE_ENEMIE.getHeight()), 0,
					paint);

			effectFlag.paint(g, BackGround.DISTANCE_TRAVALED
					- (Constant.IMG_BASE_ENEMIE.getWidth() >> 3) - Constant.X_CAM,
					y
							- (Constant.IMG_BASE_ENEMIE.getHeight() + yFlagPadding), true,
					paintObject);

			// The wall is raised by an eighth of its height above y.
			GraphicsUtil.drawBitmap(g, imgWall.getImage(), x - Constant.X_CAM, y
					- heightWall - (heightWall >> 3), 0, paint);

			animAlliseRescueStand.render(g, xAllise - Constant.X_CAM, y
					- (heightWall >> 3) - yAllisePadding, 1, true, paintObject);

			// Tar tiles start 7/8 of a wall width past x and repeat at tile width up to
			// DISTANCE_TRAVALED.
			for (int i = x + (imgWall.getWidth()) - (imgWall.getWidth() >> 3); i < BackGround.DISTANCE_TRAVALED; i = i
					+ Constant.IMG_TAR.getWidth()) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_TAR.getImage(), i
						- Constant.X_CAM, y - (heightWall >> 2) - Constant.IMG_TAR.getHeight(),
						0, paint);
			}

			// Arrow drawn above the ally, one wall height plus padding over y.
			effectArrow.paint(g, xAllise - Constant.X_CAM, y
					- (heightWall + yAllisePadding), true, paintObject);
			break;
		case 2:
			// base destroyed: the ally walks towards the hero
			if (this.walkAllise == null) {
				this.walkAllise = new LineWalker();
				walkAllise.init(xAllise, y, Hero.getX() + Hero.getWidth(), y + 3);
			}
			// The game-state check lets this run once: it sets exit, marks the level won and
			// requests ad 1.
			if (walkAllise.isOver()
					&& FrontlineSoldierCanvas.getInstance().getGameState() != FrontlineSoldierCanvas.SCREEN_LEVEL_WON) {
				this.setExit(true);
				Constant.IS_ALLISE_ENJOY = false;
				FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_LEVEL_WON);
				AppOnAdActivity.apponAds.loadAd(1);
			} else {
				// Position is only advanced while the walk is unfinished.
				if (!walkAllise.isOver()) {
					walkAllise.update(speedWalk);
					xAllise = walkAllise.getX();
				}
			}

			animAlliseRescueWalk.renderOnPause(g, xAllise - Constant.X_CAM, y,
					1, true, paintObject);
			// The flag stops this loop from running again on later state-2 paints. Going
			// backwards, it updates each enemy in the holder and then moves it to state 2 if it is
			// not there already.
			if (!Constant.IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER) {
				Constant.IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER = true;
				for (int i = FrontlineSoldierEngine.getInstance()
						.getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
					((Enemies) FrontlineSoldierEngine.getInstance()
							.getEnemiesGenerator().getEnemeisHolder().elementAt(i))
							.update();
					if (((Enemies) FrontlineSoldierEngine.getInstance()
							.getEnemiesGenerator().getEnemeisHolder().elementAt(i))
							.getState() != 2) {
						((Enemies) FrontlineSoldierEngine.getInstance()
								.getEnemiesGenerator().getEnemeisHolder().elementAt(i))
								.setState((byte) 2);
					}
				}
			}

			// Drawn after the ally, so the sinking base covers it.
			paintFallDownEffect(g, paintObject);
			break;
		}

		// The health bar sits at x plus three quarters of the width and is hidden once health
		// reaches 0.
		if (health > 0) {
			EnemieBase.drawHelthBarEnemieBase(
					g,
					x - Constant.X_CAM + (getWidth() >> 1)
							+ (getWidth() >> 2), y, getWidth(),
					Constant.IMG_BASE_ENEMIE.getHeight(), health, totalHealth, paintObject);
		}
	}

	/**
	 * Draws one sinking frame of the base while height > 0. It clips to the strip from y - height
	 * down to y and draws the base at y - height, so the base slides below y. For example, a
	 * height of 120 falling by 12 takes 10 calls.
	 */
	private void paintFallDownEffect(Canvas g, android.graphics.Paint paintObject) {
		if (height > 0) {
			g.save();
			// Sets the caller's paint to fully opaque; the canvas restore below does not undo
			// this.
			paintObject.setAlpha(255);
			// The bottom edge works out to y, the ground line the base disappears under.
			g.clipRect(x - Constant.X_CAM, y - height, x - Constant.X_CAM
					+ width, y - height + height);
			GraphicsUtil.drawBitmap(g, Constant.IMG_BASE_ENEMIE.getImage(),
					BackGround.DISTANCE_TRAVALED - (Constant.IMG_BASE_ENEMIE.getWidth())
							- Constant.X_CAM, y - height, 0, paintObject);

			GraphicsUtil.drawBitmap(g, imgWall.getImage(), x - Constant.X_CAM, y
					- heightWall - (heightWall >> 3), 0, paintObject);

			animAlliseRescueStand.render(g, xAllise - Constant.X_CAM, y
					- (heightWall >> 3) - yAllisePadding, 1, true, paintObject);

			for (int i = x + (imgWall.getWidth()) - (imgWall.getWidth() >> 3); i < BackGround.DISTANCE_TRAVALED; i = i
					+ Constant.IMG_TAR.getWidth()) {
				GraphicsUtil.drawBitmap(g, Constant.IMG_TAR.getImage(), i
						- Constant.X_CAM, y - (heightWall >> 2) - Constant.IMG_TAR.getHeight(),
						0, paintObject);
			}
			g.drawBitmap(Constant.IMG_BASE_ENEMIE.getImage(), x - Constant.X_CAM, y - height,
					paintObject);
			// Removes the clip before the effects are drawn, so the blast and poof are not cut
			// off.
			g.restore();

			effectDieFallDownBlast.paint(g, (width >> 1) + x - Constant.X_CAM,
					y, false, 0, 50, 0, 0, paintObject);
			effectPoofBaseFallDown.paint(g, (width >> 1) + x - Constant.X_CAM,
					y, true, paintObject);
			// The die effect is drawn twice, at ground level and at half the remaining height.
			if (effectDie != null) {
				effectDie.paint(g, (width >> 1) + x - Constant.X_CAM, y, true, paintObject);
				effectDie.paint(g, (width >> 1) + x - Constant.X_CAM,
						y - (height >> 1), true, paintObject);
			}

			heightWall = heightWall - (speedFallDownBase);
			height = height - (speedFallDownBase);

			// Created once the height drops below 3/4 of the base image; a 120-pixel image
			// triggers below 90.
			if (effectDie == null
					&& height < (Constant.IMG_BASE_ENEMIE.getHeight() >> 1)
							+ (Constant.IMG_BASE_ENEMIE.getHeight() >> 2)) {
				try {
					effectDie = FrontlineSoldierEngine.getEffectGroupShoot()
							.createEffect(28);
					effectDie.reset();

					effectDieUp = FrontlineSoldierEngine.getEffectGroupShoot()
							.createEffect(28);
					effectDieUp.reset();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only advances the attack counters; this enemy never moves or attacks.
	 */
	public void update() {
		++counterWaitExternalAttack;
		++counterWaitInternalAttack;
	}

	@Override
	public boolean isInAttackMode() {
		return false;
	}

	@Override
	public void frameChanged(GAnim anim) {
	}

	@Override
	public void animationOver(GAnim anim) {
	}

	public int getX() {
		return x;
	}

	/**
	 * Maps an ally id to its shared sprite and sets frameId and padding. Ids 8, 9 and any other
	 * unlisted id return null; load's next use then throws, and the exception is caught there.
	 */
	public GTantra getAllise(byte objectId) {
		switch (objectId) {
		case 0:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseKnief.getGtAlliseKnief();
		case 1:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AllisePistol.getGtAllisePistol();
		case 2:
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			frameId = 0;
			return AlliseBike.getGtAlliseBike();
		case 3:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseMachineGunner.getGtAlliseMachineGunner();
		case 4:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseTank.getGtAlliseTank();
		case 5:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseBomber.getGtAlliseBomber();
		case 6:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseRocketLauncher.getGtAlliseRocketLauncher();
		case 7:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseTankBig.getGtAlliseTankBig();
		case 10:
			frameId = 0;
			yAllisePadding = Constant.portSingleValueOnHeight(4);
			return AlliseTankBoss.getGtAlliseTankBoss();
		}
		return null;
	}

	public void setHealth(int health, int dir) {
		// After the level is complete, once more than 3 updates have passed since the last reset,
		// the passed value becomes totalHealth / 5 (500 gives 100).
		if (Constant.IS_LEVEL_COMPLITE
				&& counterWaitInternalAttack > 3) {
			counterWaitInternalAttack = 0;
			health = totalHealth / 5;
		}

		super.setHealth(health, dir);

		// Raises FINAL_WAVE_COME only once, the first time Util.getPersentOnSize on total and
		// current health returns under 90 before the level completes.
		if (!Constant.IS_LEVEL_COMPLITE
				&& LevelEnemiesGenerator.FINAL_WAVE_COME == 0
				&& 90 > Util
						.getPersentOnSize(totalHealth(), getHealth())) {
			LevelEnemiesGenerator.FINAL_WAVE_COME = 1;
		}
		// Reads the field after super.setHealth has applied the change.
		if (this.health <= 0) {
			FrontlineSoldierEngine.getInstance().setEnjoyMovement();
		}

	}
}
