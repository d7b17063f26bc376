package com.garlevel.util;

import android.content.Context;

/**
 * The app's key/value store. Values keep their Java type (String, Integer, Boolean, Long, byte[]
 * ...) and are written to SQLGlobalStorage (SQLite) at once, so they outlive the process.
 * Before init, reads give null and writes are dropped.
 */
public class GlobalStorage {

	private static final GlobalStorage instance = new GlobalStorage();

	/** Application context the backend was opened with. */
	private Context appContext;

	private GlobalStorage() {
	}

	public static GlobalStorage getInstance() {
		return instance;
	}

	/**
	 * Opens the store; any Context will do (an Activity, or a receiver's in a fresh process).
	 * Later calls within the same application keep the open store. The flag is not needed here.
	 */
	public synchronized void init(Context context, boolean activityStart) {
		Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (application != appContext || SQLGlobalStorage.getInstance() == null) {
			SQLGlobalStorage.init(application);
			appContext = application;
		}
	}

	public synchronized Object getValue(String key) {
		SQLGlobalStorage store = SQLGlobalStorage.getInstance();
		return store == null ? null : store.getValue(key);
	}

	public synchronized void addValue(String key, Object value) {
		SQLGlobalStorage store = SQLGlobalStorage.getInstance();
		if (store != null) {
			store.addValue(key, value);
		}
	}

	public synchronized void remove(String key) {
		SQLGlobalStorage store = SQLGlobalStorage.getInstance();
		if (store != null) {
			store.remove(key);
		}
	}
}
