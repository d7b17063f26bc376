/*
 * Wraps a subclass's single connect attempt, doConnect, in a state machine that retries until
 * success. Depending on state, connect starts a first attempt (STOPPED), queues new params for the
 * next attempt (TRYING, RETRYING, BACKOFF) or reports success at once (CONNECTED). A failed first
 * attempt starts a RetryTask that loops over doConnect. One ReentrantLock guards the listener
 * queue, the params pair and the backoff condition. State is volatile, so getState and isConnected
 * read it without the lock.
 */
package com.tapjoy.internal;

import android.app.Application;
import android.content.Context;

import com.tapjoy.TJConnectListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TapjoyConnectAutoRetry {

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition backoffCondition = lock.newCondition();
    private volatile ConnectState state = ConnectState.STOPPED;
    /**
     * Listeners waiting for the next outcome; notifyListeners drains it, so each listener is told
     * of exactly one result.
     */
    private final LinkedList listeners = new LinkedList();

    RetryTask retryTask;
    private ConnectParams currentParams;
    /**
     * Params from a connect made while an attempt is running; takeCurrentParams moves them into
     * currentParams before the next attempt, so only the latest call's params survive.
     */
    private ConnectParams pendingParams;
    /**
     * Next backoff delay in ms; RetryTask grows it, and resetBackoff or an early wake sets it back
     * to 1000.
     */
    long backoffMillis = 1000L;

    public boolean connect(Context context, String sdkKey, Hashtable params, TJConnectListener listener) {
        lock.lock();
        try {
            if (listener != null) {
                listeners.addLast(AndroidListenerProxy.newProxyInstance(listener, TJConnectListener.class));
            }
            // Keeps the application context, so the context stored in params and used by RetryTask
            // for its receiver is not a shorter-lived one.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            ConnectParams newParams = new ConnectParams(this, context, sdkKey, params);
            switch (state) {
                case STOPPED:
                    currentParams = newParams;
                    // On failure, a RetryTask takes over before listeners hear of the failure; on
                    // success, state becomes CONNECTED.
                    if (!doConnect(currentParams.context, currentParams.sdkKey, currentParams.params, new TJConnectListener() {
                        public final void onConnectSuccess() {
                            setState(ConnectState.CONNECTED);
                            notifyListeners(true);
                        }

                        public final void onConnectFailure() {
                            retryTask = new RetryTask(TapjoyConnectAutoRetry.this);
                            retryTask.start();
                            notifyListeners(false);
                        }
                    })) {
                        // No attempt started, so listeners queued so far are dropped without being
                        // notified and state stays STOPPED.
                        listeners.clear();
                        return false;
                    }
                    setState(ConnectState.TRYING);
                    return true;
                case TRYING:
                case RETRYING:
                    pendingParams = newParams;
                    return true;
                case BACKOFF:
                    pendingParams = newParams;
                    // Waking the sleeping task makes it retry at once with the new params instead
                    // of waiting out the delay.
                    resetBackoff();
                    return true;
                case CONNECTED:
                    // The listener just added is told of success straight away.
                    notifyListeners(true);
                    return true;
            }
            // Reached only for a state value not handled above.
            setState(ConnectState.STOPPED);
            return false;
        } finally {
            lock.unlock();
        }
    }

    void setState(ConnectState newState) {
        lock.lock();
        try {
            state = newState;
        } finally {
            lock.unlock();
        }
    }

    protected abstract boolean doConnect(Context context, String sdkKey, Hashtable params,
                                         TJConnectListener listener);

    void notifyListeners(boolean success) {
        ArrayList currentListeners;
        lock.lock();
        try {
            if (listeners.size() == 0) {
                return;
            }
            // Copying and clearing under the lock, then calling outside it, keeps listener code
            // from running with the lock held; listeners added meanwhile wait for the next
            // outcome.
            currentListeners = new ArrayList(listeners);
            listeners.clear();
        } finally {
            lock.unlock();
        }
        for (Iterator iterator = currentListeners.iterator(); iterator.hasNext(); ) {
            TJConnectListener listener = (TJConnectListener) iterator.next();
            if (success) {
                listener.onConnectSuccess();
                continue;
            }
            listener.onConnectFailure();
        }
    }

    public boolean isConnected() {
        return state == ConnectState.CONNECTED;
    }

    final ConnectParams takeCurrentParams() {
        lock.lock();
        try {
            // Example: a connect during TRYING sets pendingParams, and the RetryTask's next call
            // here makes them current and clears pending.
            if (pendingParams != null) {
                currentParams = pendingParams;
                pendingParams = null;
            }
            return currentParams;
        } finally {
            lock.unlock();
        }
    }

    final ConnectState getState() {
        return state;
    }

    // Waits until the delay has passed or resetBackoff() cuts it short.
    final boolean waitBackoff(long millis) {
        lock.lock();
        try {
            setState(ConnectState.BACKOFF);
            // await returns true only when signalled before the timeout, which also drops
            // backoffMillis to 1000; in every path the finally block puts state back to RETRYING.
            if (backoffCondition.await(millis, TimeUnit.MILLISECONDS)) {
                backoffMillis = 1000L;
            }
        } catch (InterruptedException e) {
            return false;
        } finally {
            setState(ConnectState.RETRYING);
            lock.unlock();
        }
        return false;
    }

    final void resetBackoff() {
        lock.lock();
        try {
            backoffMillis = 1000L;
            // signal wakes at most one thread waiting in waitBackoff; with none waiting, this only
            // resets the delay.
            backoffCondition.signal();
        } finally {
            lock.unlock();
        }
    }

}
