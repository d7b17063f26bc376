/*
 * Persists the app's key-to-object map in a SQLite file as one Java-serialized blob in a single
 * row. init must run first: it creates the singleton, makes sure the file exists, opens it and
 * loads the stored Hashtable or starts an empty one. Reads come from the in-memory Hashtable only,
 * while every change rewrites the whole blob through updateInternalTable, which reopens the
 * database if needed and closes it again. The static lock object serializes all table and schema
 * work.
 */
package com.garlevel.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

class SQLGlobalStorage extends SQLiteOpenHelper {

	private static SQLGlobalStorage instance;

	private SQLiteDatabase myDataBase;

	/**
	 * Directory holding the database file, ending in "/"; set by the constructor.
	 */
	private static String DATA_BASE_PATH;
	private static final String DATA_BASE_NAME = "gamedata";
	private static final int DATABASE_VERSION = 1;
	private static final String COLUMN_KEY = "colkey";
	/**
	 * Fixed key of the only row; its value column holds the serialized map.
	 */
	private static final String KEY_COLUMN_VALUE = "keys";
	private static final String COLUMN_VALUES = "colvalues";
	private static Object sync = new Object();
	private Context context;
	private Hashtable<String, Object> sqlHashTable;

	private SQLGlobalStorage(Context context) {
		super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
		DATA_BASE_PATH = context.getDatabasePath(DATA_BASE_NAME).getParent() + "/";
		this.context = context;
	}

	/**
	 * For a missing file, getReadableDatabase makes the helper create it, which runs onCreate and
	 * builds the table.
	 */
	public void createDataBase() throws Exception {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			System.out.println();
		} else {
			this.getReadableDatabase();
		}
	}

	private boolean checkDataBase() {
		return new File(DATA_BASE_PATH + DATA_BASE_NAME).exists();
	}

	public void openDataBase() throws Exception {

		// Opened by path rather than through the helper, so this handle is separate from the
		// helper's; close shuts both.
		myDataBase = SQLiteDatabase.openDatabase(DATA_BASE_PATH + DATA_BASE_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Copies the asset of the same name over the database file in 1 KB chunks.
	 */
	private void copyDataBase() throws IOException {

		InputStream myInput = context.getAssets().open(DATA_BASE_NAME);

		String outFileName = DATA_BASE_PATH + DATA_BASE_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];

		int length;

		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();

		myOutput.close();

		myInput.close();

	}

	/**
	 * Served from memory only; null means the key is absent, since a Hashtable never holds null
	 * values.
	 */
	public Object getValue(String key) {
		if (sqlHashTable.containsKey(key)) {
			return sqlHashTable.get(key);
		}
		return null;
	}

	public void addValue(String key, Object value) {
		if (sqlHashTable.contains(key)) {
			sqlHashTable.remove(key);
		}
		// put replaces any earlier value for the key, and Hashtable throws NullPointerException
		// for a null key or value. The value must be Serializable, or the write below fails, only
		// printing the error while memory keeps the change.
		sqlHashTable.put(key, value);
		updateInternalTable();
	}

	public void remove(String key) {
		if (sqlHashTable.containsKey(key)) {
			sqlHashTable.remove(key);
			updateInternalTable();
		}
	}

	/**
	 * Persists an empty map rather than deleting the row.
	 */
	public void clear() {
		sqlHashTable.clear();
		updateInternalTable();
	}

	/**
	 * Any Context will do; its application context is kept. Any failure is only printed, so
	 * getInstance may then return null, or an instance whose table was never set.
	 */
	public static void init(Context context) {
		try {

			context = context.getApplicationContext();
			instance = new SQLGlobalStorage(context);
			instance.createDataBase();
			instance.openDataBase();
			Hashtable<String, Object> hashTable = instance.getInternalTable();
			if (hashTable != null) {
				instance.sqlHashTable = hashTable;
			} else {
				instance.sqlHashTable = new Hashtable<String, Object>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SQLGlobalStorage getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		synchronized (sync) {
			try {
				String CREATE_CONTACTS_TABLE = "CREATE TABLE " + DATA_BASE_NAME + " (" + COLUMN_KEY + " TEXT PRIMARY KEY , " + COLUMN_VALUES + " BLOB)";
				database.execSQL(CREATE_CONTACTS_TABLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and recreating the table discards every stored value on a version change.
		synchronized (sync) {
			// Drop older table if existed
			db.execSQL("DROP TABLE IF EXISTS " + DATA_BASE_NAME);
			// Create tables again
			onCreate(db);
		}
	}

	private void updateInternalTable() {
		synchronized (sync) {
			try {
				if (myDataBase == null || myDataBase.isOpen() == false) {
					openDataBase();
				}
				// An empty table needs the single row inserted; otherwise that row is updated in
				// place.
				boolean bFirst = myDataBase.rawQuery("SELECT * FROM " + DATA_BASE_NAME, null).moveToFirst();
				if (bFirst == false) {
					ContentValues iniValues = new ContentValues();
					iniValues.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					
					iniValues.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.insert(DATA_BASE_NAME, COLUMN_KEY, iniValues);

				}else{
					ContentValues iniValues = new ContentValues();
					iniValues.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					iniValues.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.update(DATA_BASE_NAME, iniValues, COLUMN_KEY+"=?", new String[]{KEY_COLUMN_VALUE});
				}
				
				// Closing after each write means the next read or write reopens through
				// openDataBase.
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Hashtable<String, Object> getInternalTable() {
		synchronized (sync) {
			try {
				if (myDataBase == null || myDataBase.isOpen() == false) {
					openDataBase();
				}
				Cursor cursor = myDataBase.rawQuery("SELECT * FROM " + DATA_BASE_NAME, null);

				if (cursor.moveToFirst() == false) {
					return null;

				} else {
					// Column 1 is the value blob; only the first row is read.
					byte[] bdata = cursor.getBlob(1);
					Hashtable<String, Object> table = (Hashtable<String, Object>) deseralizeSQL(bdata);

					return table;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				try {
					// Runs on every path, including the early null return.
					close();
				} catch (Exception e) {

				}
			}
			return null;
		}
	}

	/**
	 * Returns whatever object the stream holds; the caller casts it to the map type unchecked.
	 */
	private Object deseralizeSQL(byte[] bdata) throws Exception {
		ByteArrayInputStream in = new ByteArrayInputStream(bdata);
		ObjectInputStream istream = new ObjectInputStream(in);
		Object obj = istream.readObject();
		in.close();
		istream.close();
		return obj;

	}

	private byte[] seralizeSQL(Object obj) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream myObjectOutputStream = new ObjectOutputStream(bos);
		myObjectOutputStream.writeObject(obj);
		myObjectOutputStream.flush();
		byte[] bytes = bos.toByteArray();
		myObjectOutputStream.close();
		bos.close();
		return bytes;

	}
}
