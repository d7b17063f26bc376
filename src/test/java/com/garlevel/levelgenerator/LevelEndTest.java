/*
 * Builds a wave file in memory, loads it into a ReadEngine, and puts that engine into a new
 * LevelEnemiesGenerator by reflection before any spawning call, so every frame reads these waves.
 * Ten frames of enemiesGenerate then run past the file's end. The wave counter must stop at the
 * file's wave count, and the listener must have seen at least one single-level completion.
 */
package com.garlevel.levelgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.wavecreator.ReadEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/** A level's waves run out: the spawner, called on every frame, reports the level complete. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

	@Test
	public void spawningPastTheLastWaveCompletesTheLevel() throws Exception {
		// One level of two waves, each one entry of one enemy of a type that spawns nothing.
		byte[] entry = {99, 0, 1, 0, 1, 0, 1, 0, 1, 1, '1'};
		ByteArrayInputStream file = new ByteArrayInputStream(concat(new byte[] {1, 0, 0, 0, 0, 1, 30, 0, 0, 0, 2, 1}, entry,
				new byte[] {1}, entry));
		ReadEngine waves = new ReadEngine();
		waves.loadLevel(0, file);

		LevelEnemiesGenerator generator = new LevelEnemiesGenerator();
		// The engine field is private, so it is set by reflection, and this happens before the
		// first enemiesGenerate call.
		java.lang.reflect.Field field = LevelEnemiesGenerator.class.getDeclaredField("waveCreatorEngin");
		field.setAccessible(true);
		field.set(generator, waves);
		// A one-element array lets the anonymous listener count callbacks, because a captured
		// local must be effectively final.
		final int[] completed = {0};
		generator.setLevelGeneratorListner(new ILevelGeneratorListner() {
			@Override
			public void onSingleLevelComplete(int level) {
				completed[0]++;
			}

			@Override
			public void onAllLevelComplete(int level) {
			}
		});
		// Ten calls are more than two waves need, so later frames run after the last wave; the
		// counter must still read 2 at the end.
		for (int i = 0; i < 10; i++) {
			generator.enemiesGenerate();
		}
		assertEquals(2, generator.getCounterEnemiesWave());
		assertTrue(completed[0] > 0);
	}

	/**
	 * Joins the parts in the given order into one array; the stream grows as needed, so parts of
	 * any length, empty ones included, are fine.
	 */
	private static byte[] concat(byte[]... parts) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}
}
