/*
 * Counts bursts of calls separated by quiet gaps of time milliseconds. The first call of a burst
 * raises couter and starts a one-shot Timer. Later calls in the gap replace the Timer and restart
 * the countdown. When a countdown expires, couter drops back.
 */
package com.garlevel.helper;

import java.util.Timer;
import java.util.TimerTask;

public class GunBulletTimerSound {
    Timer timer;
    int couter;
    private int soundId;

    public GunBulletTimerSound(int soundId, int time) {
        this.soundId=soundId;
        this.time=time;
        
    }

    private int time;

    public synchronized void playZombieDieSound( int zombieTypeId) {
        if (timer == null) {
            timer = new Timer();
            sheduleNew();
            starCallToPlaySound(zombieTypeId);
        } else {
            timer.cancel();
            timer = new Timer();
            sheduleNew();
        }

    }

    private void sheduleNew() {

        final Timer owner = timer;
        TimerTask timerTask = new TimerTask() {
            public void run() {
                synchronized (GunBulletTimerSound.this) {
                    owner.cancel();
                    // A Timer that a newer call has replaced must neither clear the field nor
                    // lower the count.
                    if (timer == owner) {
                        timer = null;
                        couter--;
                    }
                }
            }
        };
        timer.schedule(timerTask, time);
    }

    private void starCallToPlaySound(int zombieTypeId) {

        couter++;

    }

}
