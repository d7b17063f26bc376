package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.hero.Hero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The hero of mission 4, with no ally chosen, falls three times: revived by a video, by gems, then not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionReviveTest {

	private static void fall(GameDriver game, Hero hero) {
		hero.setHealth(hero.getHealth());
		assertEquals(24, game.state());
		// The dark spotlight closes on the hero before the popup takes taps.
		game.frames(15);
	}

	@Test
	public void reviveByVideoByGemsOrDecline() {
		// 200 gems, saved as 11 * (gems + 17).
		GameDriver game = GameDriver.playMission("challange", "1", "Continuelevel", "3", "xp", "2387");
		Hero hero = FrontlineSoldierEngine.getInstance().getHero();

		// In missions 3 to 6 low health points a hint at the first ally button; with no ally
		// chosen there is none, and the hero still falls.
		fall(game, hero);
		game.tap(MenuRevive.getInstance(), 6);
		assertEquals(4, game.state());
		assertEquals(hero.getTotalHealth(), hero.getHealth());
		assertEquals(200, Constant.getXP_AMOUNT_DIMOND());

		// No video to be had (the ad server's switch): the revive costs gems, and exactly the
		// cost is enough.
		RewardedVideoAd.showVideoAds = false;
		Constant.setXP_AMOUNT_DIMOND(AbilitiesOfCharecterManagement.reviveDimondInLevel() - 200);
		fall(game, hero);
		game.tap(MenuRevive.getInstance(), 6);
		assertEquals(4, game.state());
		assertEquals(hero.getTotalHealth(), hero.getHealth());
		int gems = 0;
		assertEquals(gems, Constant.getXP_AMOUNT_DIMOND());

		// Declined: the lose screen, with its consolation gems and the loss counted.
		fall(game, hero);
		game.tap(MenuRevive.getInstance(), 7);
		assertEquals(6, game.state());
		assertEquals(gems + AbilitiesOfCharecterManagement.loseDimondInLevel(), Constant.getXP_AMOUNT_DIMOND());
		assertEquals("1", GameDriver.record("losecount3"));
		game.stop();

		// No later mission revives for fewer gems than the one before it.
		int previous = 0;
		for (int id = 0; id < 35; id++) {
			Constant.CURRENT_LEVEL_ID = id;
			assertTrue("mission id " + id, AbilitiesOfCharecterManagement.reviveDimondInLevel() >= previous);
			previous = AbilitiesOfCharecterManagement.reviveDimondInLevel();
		}
	}
}
