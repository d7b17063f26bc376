/*
 * A lazily created singleton that fires URL requests from one background thread and discards the
 * responses. addJob puts URL strings into a shared queue and wakes the worker, which waits on the
 * synce lock, takes one item at a time and opens, reads and closes a connection for it. Failures
 * of single requests are dropped so later ones still run. shutDown sets a flag and wakes the
 * worker so its loop can end.
 */
package com.garlevel.adssdk;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class NotifyRequestQueue implements Runnable {

    public static final int DEFAULT_CONTEXT = -1;
    private static NotifyRequestQueue instance = null;

    /**
     * Milliseconds, used for both the connect and the read timeout of every request.
     */
    public static final int DEFAULT_TIME_OUT = 3000;

    private Queue<Object> requestQueue = new Queue<Object>();

    private Object synce = new Object();

    private boolean shutdown = false;

    private boolean jobBeingProcessed = false;

    private boolean forceClosed = false;

    /**
     * A 50 KB scratch buffer reused for every response; only the worker thread reads into it.
     */
    private byte b[];

    /**
     * Starts the worker thread at once, so the first getInstance call also starts the background
     * processing.
     */
    private NotifyRequestQueue() {
        b = new byte[50 * 1024];
        new Thread(this).start();

    }

    /**
     * Synchronized so two first callers cannot create two instances and two worker threads.
     */
    public static synchronized NotifyRequestQueue getInstance() {
        if (instance == null) {
            instance = new NotifyRequestQueue();
        }
        return instance;
    }

    private void process(Object req) throws Exception {
        // The queued object must be a String holding a URL; anything else fails the cast, and run
        // discards that exception.
        URL u = new URL((String) req);
        URLConnection conn = u.openConnection();
        BufferedInputStream bis = null;
        try {
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setConnectTimeout(DEFAULT_TIME_OUT);
            conn.setReadTimeout(DEFAULT_TIME_OUT);
            conn.connect();
            bis = new BufferedInputStream(conn.getInputStream());

            // Drain the response; its content is not used.
            while (bis.read(b) != -1) {
            }
        } finally {
            if (bis != null) {
                bis.close();
            }
            // Only HTTP connections have disconnect, so other URL schemes are just left after
            // their stream is closed.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    @Override
    public void run() {
        Object req;
        while (!shutdown) {
            synchronized (synce) {

                try {
                    // Waits only when nothing is queued; after a wake-up from addJob or shutDown
                    // the queue is checked again, so a shutdown wake-up with an empty queue lets
                    // the loop reach its flag test.
                    if (requestQueue.isEmpty()) {
                        synce.wait();
                    }

                    if (!requestQueue.isEmpty()) {
                        // While this is true addJob skips notify; that works because after each
                        // job the loop checks the queue again before waiting.
                        jobBeingProcessed = true;
                        req = requestQueue.dequeue();

                        try {
                            // Errors from one request are dropped here so the next queued request
                            // is still processed.
                            process(req);
                        } catch (Exception e) {
                        }

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    jobBeingProcessed = false;
                }
                forceClosed = false;
            }

        }
    }

    /**
     * Drops every pending request; a request the worker has already taken keeps running.
     */
    public void clearAllRequests() {
        forceClosed = true;
        requestQueue.clear();
        forceClosed = false;
        jobBeingProcessed = false;
    }

    /**
     * Null or empty lists are ignored; otherwise entries are queued in list order and the worker
     * is woken once.
     */
    public void addJob(ArrayList<String> al) {
        if (al == null || al.size() == 0) {
            return;
        }

        int size = al.size();

        for (int i = 0; i < size; i++) {
            requestQueue.enqueue(al.get(i));
        }

        if (!jobBeingProcessed) {
            synchronized (synce) {
                synce.notify();
            }
        }
    }

    public void shutDown() {
        shutdown = true;
        synchronized (synce) {
            synce.notify();
        }

    }

    /**
     * Null is ignored; any other object is queued, though process only handles URL strings.
     */
    public void addJob(Object req) {
        if (req == null) {
            return;
        }

        requestQueue.enqueue(req);

        if (!jobBeingProcessed) {
            synchronized (synce) {
                synce.notify();
            }
        }

    }

}
