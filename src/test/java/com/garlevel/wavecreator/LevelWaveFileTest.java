/*
 * Reads the level.wavecre asset once, then loads each level from 0 to 34 through ReadEngine from a
 * fresh stream. Each wave must hold at least one enemy type, and every type must lie in 0..10. The
 * bytes left after each load show that the level records follow one another exactly and that
 * nothing follows the last one.
 */
package com.garlevel.wavecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped level.wavecre must give every level 0-34 playable waves through ReadEngine. */
@RunWith(RobolectricTestRunner.class)
public class LevelWaveFileTest {

	@Test
	public void everyLevelHasWavesOfKnownEnemies() throws Exception {
		byte[] data;
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open("level.wavecre");
		try {
			data = in.readAllBytes();
		} finally {
			in.close();
		}
		int expectedLeft = -1;
		for (int level = 0; level < 35; level++) {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			ReadEngine engine = new ReadEngine();
			engine.loadLevel(level, bis);
			assertTrue("level " + level, engine.getWaveCount() > 0);
			for (int wave = 0; wave < engine.getWaveCount(); wave++) {
				int[] types = engine.getEnemyTypeArrForWave(wave);
				assertTrue("level " + level + " wave " + wave, types.length > 0);
				for (int type : types) {
					assertTrue("level " + level + " type " + type, type >= 0 && type <= 10);
				}
			}
			// each level's data takes exactly its stated length, so skipping to the next one lands right
			int left = bis.available();
			if (expectedLeft >= 0) {
				assertEquals("level " + level, expectedLeft, left);
			}
			// After level n loads, the stream is at level n+1's record: a 4-byte length and then
			// that many bytes. Level n+1 should therefore leave left - 4 - length bytes.
			expectedLeft = level < 34 ? left - 4 - ReadEngine.readInt(bis, 4) : 0;
			// The last level must use up the file.
			assertEquals(0, level < 34 ? 0 : left);
		}
	}
}
