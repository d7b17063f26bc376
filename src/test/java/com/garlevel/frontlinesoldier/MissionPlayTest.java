package com.garlevel.frontlinesoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.amos.Amos;
import com.garlevel.frontlinesoldier.enemies.EnemieBase;
import com.garlevel.frontlinesoldier.enemies.EnemieTower;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerBomb;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerRocket;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.enemies.EnemiesBulletTank;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.util.LineWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Mission 8 with an ally and the AK-47 chosen; every control of the play screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionPlayTest {

	private static final int[] DPAD_RIGHT = {176, 695};

	private static Enemies waveEnemyOnScreen(FrontlineSoldierEngine engine) {
		for (Enemies e : engine.getEnemiesGenerator().getEnemeisHolder()) {
			int x = e.getX() - Constant.X_CAM;
			if (!(e instanceof EnemieBase || e instanceof EnemieTower || e instanceof EnemieTowerBomb || e instanceof EnemieTowerRocket)
					&& e.getState() != 2 && x > 600 && x < 1200) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void controlsWavesKillsAndPickups() {
		GameDriver game = GameDriver.playMission("challange", "1", "Continuelevel", "7", "SelectedAllise1", "0", "SelectedWeapon", "1");
		FrontlineSoldierEngine engine = FrontlineSoldierEngine.getInstance();
		Hero hero = engine.getHero();
		MenuGamePlayHud hud = engine.getGamePlayHud();
		// The map's own enemies, towers and base; wave enemies come later.
		java.util.Set<Enemies> placed = new java.util.HashSet<Enemies>(engine.getEnemiesGenerator().getEnemeisHolder());

		// Swap-gun button: the chosen gun, then the pistol, then the gun again.
		assertEquals(Hero.GUN_TYPE_AK_47_GUN, hero.getGunType());
		int bw = Constant.IMG_BUTTON_DISELECTED.getWidth();
		MenuGamePlayHud.Button swap = hud.getButtonSwapGun();
		game.tap(swap.getX() + bw / 2, swap.getY() + bw / 2);
		assertEquals(Hero.GUN_TYPE_PISTOL, hero.getGunType());
		game.tap(swap.getX() + bw / 2, swap.getY() + bw / 2);
		assertEquals(Hero.GUN_TYPE_AK_47_GUN, hero.getGunType());

		// Bomb button: a throw restarts its cooldown.
		MenuGamePlayHud.Button bomb = hud.getButtonBombThrow();
		game.tap(bomb.getX() + bw / 2, bomb.getY() + bw / 2);
		assertTrue(hud.counterWaitTimeHeroBomb < 10);

		// Ally button: once its cooldown has run, a tap spends coins and sends a soldier.
		MenuGamePlayHud.ButtonFrame ally = hud.getAlliseButtons().allisesButtons[0];
		int[] cooldown = hud.getAlliseButtons().getAllisescounterWaitTimeCoolDown();
		for (int i = 0; i < 300 && cooldown[0] <= hud.getAlliseButtons().getAllisesWaitTimeCoolDown()[0]; i++) {
			game.frames(1);
		}
		int coins = Constant.getXP_COINS();
		int allies = engine.getAlliseManeger().getAlliseHolder().size();
		game.tap(ally.getX() + ally.getWidth() / 2, ally.getY() + ally.getHeight() / 2);
		assertEquals(allies + 1, engine.getAlliseManeger().getAlliseHolder().size());
		assertTrue(Constant.getXP_COINS() < coins);

		// D-pad: the hero walks right and the camera follows.
		int camera = Constant.X_CAM;
		game.press(0, DPAD_RIGHT[0], DPAD_RIGHT[1]).move(0, DPAD_RIGHT[0], DPAD_RIGHT[1]);
		game.frames(10);
		game.release(0);
		assertTrue(Constant.X_CAM > camera);

		// Enemies come in waves. Walking on meets one; tapping it aims, holding FIRE shoots it.
		Enemies enemy = null;
		game.press(0, DPAD_RIGHT[0], DPAD_RIGHT[1]).move(0, DPAD_RIGHT[0], DPAD_RIGHT[1]);
		boolean waveCame = false;
		for (int i = 0; i < 400 && enemy == null; i++) {
			game.frames(1);
			enemy = waveEnemyOnScreen(engine);
			waveCame |= !placed.containsAll(engine.getEnemiesGenerator().getEnemeisHolder());
		}
		game.release(0);
		assertTrue(enemy != null);
		coins = Constant.getXP_COINS();
		int kills = Constant.ENEMIE_KILLED_LEADER_BOARD;
		int enemyHealth = enemy.getHealth();
		game.tap(enemy.getX() - Constant.X_CAM + enemy.getWidth() / 2, enemy.getY() + enemy.getHeight() / 2);
		game.press(1, 1205, 725);
		for (int i = 0; i < 300 && (Constant.ENEMIE_KILLED_LEADER_BOARD == kills || !waveCame); i++) {
			game.frames(1);
			waveCame |= !placed.containsAll(engine.getEnemiesGenerator().getEnemeisHolder());
		}
		game.release(1);
		assertTrue(waveCame);
		assertTrue(enemy.getHealth() < enemyHealth);
		assertTrue(Constant.ENEMIE_KILLED_LEADER_BOARD > kills);
		assertTrue(Constant.getXP_COINS() > coins);

		// Pickups dropped on the hero: health, then ammo for the swap gun.
		hero.setHealth(100);
		int health = hero.getHealth();
		engine.getAmosManager().addAmosType(Amos.AMO_TYPE_HEALTH, Hero.getX(), Hero.getY());
		for (int i = 0; i < 200 && hero.getHealth() <= health; i++) {
			game.frames(1);
		}
		assertTrue(hero.getHealth() > health);
		hero.bulletsGunSwaping = 0;
		engine.getAmosManager().addAmosType(Amos.AMO_TYPE_AMOS, Hero.getX(), Hero.getY());
		for (int i = 0; i < 200 && hero.getBulletsGunSwaping() == 0; i++) {
			game.frames(1);
		}
		assertTrue(hero.getBulletsGunSwaping() > 0);

		// A tank shell hurts the hero once, not again on each frame of its blast. Paused, the
		// game thread leaves the field alone while the shell is played here.
		game.tap(Constant.WIDTH - Constant.IMG_PAUSE.getWidth() / 2 - 3, Constant.IMG_PAUSE.getHeight() / 2 + 3);
		assertEquals(11, game.state());
		health = hero.getHealth();
		int heroX = Hero.getX() + Hero.getWidth() / 2;
		int heroY = Hero.getY() + Hero.getHeight() / 2;
		LineWalker path = new LineWalker();
		path.init(heroX - 20, heroY, heroX, heroY);
		EnemiesBulletTank shell = new EnemiesBulletTank(path, 10, 0, 30);
		Canvas canvas = new Canvas(Bitmap.createBitmap(Constant.WIDTH, Constant.HEIGHT, Bitmap.Config.ARGB_8888));
		// The hit, then the blast over the frozen point until it ends.
		for (int i = 0; i < 100 && !shell.isDie(); i++) {
			shell.update();
			shell.paint(canvas, new Paint());
		}
		assertTrue(shell.isDie());
		assertEquals(health - 30, hero.getHealth());
		game.stop();
	}
}
