/*
 * Decides on a background thread whether a daily reward is due, using time fetched over NTP rather
 * than the device clock. checkReward loads the stored day counter and starts the thread. run then
 * loads the previously stored server time and day of month, queries the time server, and compares
 * the new day with the stored one. A new, later day raises the counter and, when updates are
 * allowed, persists it through GlobalStorage. The caller gets either showReward(counter) or
 * nothingRetured(), through instance fields shared by checkReward and the worker thread.
 */
package com.garlevel.rewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.net.InetAddress;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;

public class RewardEngine implements Runnable {

    public static final String TIME_SERVER = "time-a.nist.gov";
    public static final int MAX_REWARDS_DAYS = 6;

    private static String ENTRY_FOR_STORING_SERVER_TIME = "REWARD_TIME_SERVER";
    private static String ENTRY_FOR_STORING_DAY_COUNTER = "ENTRY_FOR_STORING_DAY_COUNTER";
    private static String ENTRY_FOR_STORING_DAY_SERVER = "ENTRY_FOR_STORING_DAY_SERVER";
    private Context conext;
    private int daysCounter = 1;
    private long serverStoredDate = -1;
    private int serverStoredDayOfMonth = -1;
    private long currentServerDate = -1;
    private boolean isRewardShown = false;
    private static Object sync = new Object();
    private boolean updateDatabase = false;
    RewardCallBack callBack;

    public void checkReward(RewardCallBack callBack, Context mContext, boolean isToUpdate) {
        this.updateDatabase = isToUpdate;
        this.callBack = callBack;
        this.conext = mContext;
        try {
            // -1 marks that no counter was ever stored; run treats that as the first day.
            daysCounter = -1;
            if (GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER) != null) {
                // Stored values are strings. If parsing throws, the empty catch below swallows it
                // and the thread is never started, so the callback receives nothing.
                daysCounter = Integer.parseInt((String) GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER));
                System.out.println("globle day counter: ###############");
                System.out.println("globle day counter: " + daysCounter);
            }
            // run executes on this new thread, so callbacks arrive off the calling thread.
            new Thread(this).start();
        } catch (Exception e) {
        }

    }

    private void storeAndUpdateDatesFromServer() throws Exception {

        // The previous time and day must be read before the new ones are written below, otherwise
        // run would compare the current day with itself.
        if (GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME) != null) {
            serverStoredDate = Long.parseLong((String) GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME));
            serverStoredDayOfMonth = Integer.parseInt((String) GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_SERVER));
        }
        NTPUDPClient timeClient = new NTPUDPClient();
        // Ten seconds; a timeout or an unknown host throws out of this method and run reports
        // nothingRetured.
        timeClient.setDefaultTimeout(10000);
        // The system property reward.timeserver ("host" or "host:port") may name another server.
        String[] server = System.getProperty("reward.timeserver", TIME_SERVER).split(":");
        InetAddress inetAddress = InetAddress.getByName(server[0]);
        TimeInfo timeInfo;
        try {
            // The port follows a colon, e.g. "host:1234" gives 1234; without one the standard NTP
            // port is used.
            timeInfo = timeClient.getTime(inetAddress, server.length > 1 ? Integer.parseInt(server[1]) : NtpV3Packet.NTP_PORT);
        } finally {
            timeClient.close();
        }
        // The server's transmit timestamp, converted to milliseconds since the epoch.
        currentServerDate = timeInfo.getMessage().getTransmitTimeStamp().getTime();
        int serverCurrentDay = getDay(currentServerDate);
        if (updateDatabase) {
            GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_SERVER_TIME, currentServerDate + "");
            GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_SERVER, serverCurrentDay + "");
        }
    }

    @Override
    public void run() {

        try {
            storeAndUpdateDatesFromServer();
        } catch (Exception e) {
            System.out.println("======================================");
            e.printStackTrace();
            if (callBack != null) {
                callBack.nothingRetured();
            }
            return;
        }
        // On the first check the counter becomes 1 and the day-1 reward is shown without any date
        // comparison.
        if (daysCounter == -1) {
            if (currentServerDate != -1) {
                daysCounter = 1;

                if (updateDatabase) {
                    GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter + "");
                }
            }
            if (callBack != null && daysCounter != -1) {
                showReward();
                return;
            }
        }
        // Only compares when a previous server time exists. Example: stored day 14 and now day 15
        // with a later timestamp turns counter 3 into 4; the same day, or an earlier timestamp,
        // yields nothingRetured.
        if (currentServerDate != -1 && serverStoredDate != -1) {
            int currentDay = getDay(currentServerDate);
            if (serverStoredDayOfMonth != currentDay) {
                if (currentServerDate > serverStoredDate) {

                    daysCounter++;
                    if (updateDatabase) {
                        GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter + "");
                    }
                } else {
                    if (callBack != null) {
                        callBack.nothingRetured();
                        return;
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.nothingRetured();
                    return;
                }
            }
        }

        if (callBack != null && daysCounter != -1) {
            showReward();
        } else if (callBack != null) {
            callBack.nothingRetured();
        }

    }

    /**
     * The instance flag, checked under a lock, limits the callback to one showReward per engine
     * even if two paths reach it.
     */
    private synchronized void showReward() {
        synchronized (sync) {
            if (!isRewardShown) {
                callBack.showReward(daysCounter);
                isRewardShown = true;
            }
        }
    }

    /**
     * Day of month (1–31) in the device's default time zone.
     */
    private int getDay(long longDate) {
        java.sql.Date date = new java.sql.Date(longDate);

        Calendar c = Calendar.getInstance();

        c.setTime(date);

        return c.get(Calendar.DATE);

    }

}
