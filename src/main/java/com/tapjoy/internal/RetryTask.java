/*
 * Runs the retry loop that a failed first connect hands off to. Each pass calls the owner's
 * doConnect with the current params and blocks on a latch until the listener reports. Between
 * failures it sleeps in the owner's waitBackoff with a delay that grows fourfold. State changes
 * and listener notification all go through the owner, which also holds the backoff value shared
 * with this task. A connectivity receiver registered for the life of execute resets that backoff,
 * and requestStop sets a flag and wakes any backoff wait.
 */
package com.tapjoy.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.tapjoy.TJConnectListener;

import java.util.concurrent.CountDownLatch;

final class RetryTask extends BackgroundService {
    final TapjoyConnectAutoRetry owner;
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        private boolean lastConnected;
        long lastChanged;

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Acts only while state is RETRYING, so broadcasts that arrive during a BACKOFF wait
            // are ignored; any failure reading the network counts as disconnected.
            if (owner.getState() == ConnectState.RETRYING) {
                boolean connected = false;
                try {
                    NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            connected = true;
                        }
                    }
                } catch (Exception e) {
                }
                long now = SystemClock.elapsedRealtime();
                long sinceLastChange = now - lastChanged;
                // Resets when connectivity differs from the last broadcast at a different instant,
                // or whenever two broadcasts come within 1500 ms. Example: disconnected at 10000
                // ms, then connected at 20000 ms gives changed; the same state again at 20800 ms
                // also gives changed because 800 < 1500.
                boolean changed = !(lastConnected == connected || now == lastChanged) || sinceLastChange < 1500;
                lastConnected = connected;
                lastChanged = now;
                if (changed) {
                    synchronized (RetryTask.this) {
                        owner.resetBackoff();
                    }
                }
            }
        }

    };
    boolean connected;
    private boolean cancelled;
    private Context context;

    RetryTask(TapjoyConnectAutoRetry owner) {
        this.owner = owner;
    }

    @Override
    protected final void onStart() {
        owner.setState(ConnectState.RETRYING);
    }

    @Override
    protected final void execute() {
        // Taking the params here also promotes any pending params; the receiver is registered and
        // later unregistered on this one context, even if later attempts use another.
        context = owner.takeCurrentParams().context;
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(connectivityReceiver, connectivityFilter);
        try {
            while (!cancelled) {
                final CountDownLatch latch = new CountDownLatch(1);
                ConnectParams currentParams = owner.takeCurrentParams();
                // A false return from doConnect means no attempt started, so listeners get failure
                // and the loop ends without any backoff.
                if (owner.doConnect(currentParams.context, currentParams.sdkKey, currentParams.params,
                        new TJConnectListener() {
                            public final void onConnectSuccess() {
                                connected = true;
                                latch.countDown();
                            }

                            public final void onConnectFailure() {
                                latch.countDown();
                            }
                        })) {
                    try {
                        // An interrupt just ends the wait; with connected still false, the pass
                        // counts as a failure.
                        latch.await();
                    } catch (InterruptedException e) {
                    }
                    if (connected) {
                        owner.setState(ConnectState.CONNECTED);
                        owner.notifyListeners(true);
                        return;
                    }
                    owner.notifyListeners(false);
                    // Grow the delay fourfold for the next attempt, capped at one hour.
                    long backoff = Math.max(owner.backoffMillis, 1000L);
                    // Example: starting at 1000, the waits are 1 s, 4 s, 16 s, 64 s, 256 s and
                    // 1024 s, then 3600 s from then on.
                    owner.backoffMillis = Math.min(backoff << 2, 3600000L);
                    owner.waitBackoff(backoff);

                } else {
                    owner.notifyListeners(false);
                    return;
                }
            }
        } finally {
            context.unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected final void onFinish() {
        // Clears the owner's reference only if it still points at this task, and moves to STOPPED
        // only from RETRYING, so a CONNECTED result stays.
        if (owner.retryTask == this) {
            owner.retryTask = null;
        }
        if (owner.getState() == ConnectState.RETRYING) {
            owner.setState(ConnectState.STOPPED);
        }
    }

    @Override
    protected final void requestStop() {
        cancelled = true;
        // Waking the backoff wait lets the loop reach the cancelled check without sleeping out the
        // full delay.
        owner.resetBackoff();
    }
}
