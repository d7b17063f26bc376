/*
 * Stand-in for the Tapjoy SDK (not served here): only what the tree's com.tapjoy.internal
 * classes use.
 */
package com.tapjoy.internal;

/** Runs onStart, execute and onFinish on a thread of its own; requestStop asks it to end. */
abstract class BackgroundService {
    private Thread thread;

    void start() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                onStart();
                try {
                    execute();
                } finally {
                    onFinish();
                }
            }
        });
        thread.start();
    }

    protected void onStart() {
    }

    protected abstract void execute();

    protected void onFinish() {
    }

    protected void requestStop() {
    }
}
