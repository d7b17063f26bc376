package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilStorageTest {

	/** Values and records written once are read back, with their types, by a fresh store. */
	@Test
	public void valuesAndRecordsSurviveRestart() {
		// A receiver's context (not an Activity), as the reminder alarm passes it.
		GlobalStorage.getInstance().init(new ContextWrapper(RuntimeEnvironment.getApplication()), false);
		GlobalStorage store = GlobalStorage.getInstance();
		store.addValue("premium", "true");
		store.addValue("counter", 3);
		store.addValue("rate", Boolean.TRUE);
		store.addValue("lastrewardtime", 1234567890123L);
		store.addValue("gone", "x");
		store.remove("gone");
		Util.updateRecord("xp", "150".getBytes());
		Util.updateRecord("xp", "175".getBytes());

		// A new backend instance reads only what reached the database.
		SQLGlobalStorage.init(RuntimeEnvironment.getApplication());
		assertEquals("true", store.getValue("premium"));
		assertEquals(Integer.valueOf(3), store.getValue("counter"));
		assertEquals(Boolean.TRUE, store.getValue("rate"));
		assertEquals(Long.valueOf(1234567890123L), store.getValue("lastrewardtime"));
		assertNull(store.getValue("gone"));
		assertArrayEquals("175".getBytes(), Util.getRmsData("xp"));
		assertNull(Util.getRmsData("challange"));
		assertNull(Util.getRmsData("premium"));
	}
}
