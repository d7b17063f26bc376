/*
 * Starts a loopback NTP server, points the "reward.timeserver" system property at it and runs
 * RewardEngine.checkReward repeatedly. Each result is read from a queue that the callback fills.
 * Moving the server clock by a day or by an hour shows which checks count a new reward day. A name
 * that cannot be resolved reports nothing and stores no counter.
 */
package com.garlevel.rewards;

import static org.junit.Assert.assertEquals;

import com.garlevel.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The reward day check asks the time server named by "reward.timeserver", here one on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RewardEngineTest {
	/**
	 * A blocking queue, because the callback may be called on another thread and check() must wait
	 * for it.
	 */
	private final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();

	@Before
	public void storage() {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
	}

	/** Runs one check on its own thread and returns what it reported. */
	private String check() throws InterruptedException {
		new RewardEngine().checkReward(new RewardCallBack() {
			@Override
			public void showReward(int day) {
				answers.add("day " + day);
			}

			@Override
			public void nothingRetured() {
				answers.add("nothing");
			}
		}, RuntimeEnvironment.getApplication(), true);
		String answer = answers.poll(10, TimeUnit.SECONDS);
		// On a timeout it returns "no answer", so the failing assertion shows what happened
		// instead of comparing against null.
		return answer == null ? "no answer" : answer;
	}

	@Test
	public void countsOneRewardDayPerNewServerDay() throws Exception {
		Calendar noon = Calendar.getInstance();
		// Noon on the 14th; the server's day of the month is stored as "14" below.
		noon.set(2024, Calendar.MARCH, 14, 12, 0, 0);
		LoopbackTimeServer server = new LoopbackTimeServer(noon.getTimeInMillis());
		try {
			System.setProperty("reward.timeserver", server.address());
			assertEquals("day 1", check());
			assertEquals("1", GlobalStorage.getInstance().getValue("ENTRY_FOR_STORING_DAY_COUNTER"));
			assertEquals("14", GlobalStorage.getInstance().getValue("ENTRY_FOR_STORING_DAY_SERVER"));
			// A second check on the same server day reports nothing.
			assertEquals("nothing", check());
			// 24 hours later is the 15th, a new server day, so the counter advances to 2.
			server.time += 24 * 3600 * 1000L;
			assertEquals("day 2", check());
			assertEquals("2", GlobalStorage.getInstance().getValue("ENTRY_FOR_STORING_DAY_COUNTER"));
			// One more hour stays on the 15th, so nothing is reported.
			server.time += 3600 * 1000L;
			assertEquals("nothing", check());
		} finally {
			server.close();
		}
	}

	@Test
	public void noTimeServerReportsNothing() throws Exception {
		// A name that doesn't resolve fails at once (.invalid is never a real name).
		System.setProperty("reward.timeserver", "time.invalid");
		assertEquals("nothing", check());
		// The failed lookup leaves no counter stored.
		assertEquals(null, GlobalStorage.getInstance().getValue("ENTRY_FOR_STORING_DAY_COUNTER"));
	}
}
