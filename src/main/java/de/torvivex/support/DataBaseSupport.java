/*
 * SQLiteOpenHelper at schema version 1 for the app's database. Android calls onCreate only when no
 * database file exists yet; onCreate then runs the bundled SQL asset one statement at a time, and
 * onUpgrade does nothing. getSharedHelper caches one helper in a static field and replaces it when
 * the context changes.
 */
package de.torvivex.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's database, named by R.string.databasename. On first use it is created from the
 * SQL script <databasename>.sql in the assets, which holds schema and data.
 */
public class DataBaseSupport extends SQLiteOpenHelper {

	private static DataBaseSupport _sharedHelper;
	private Context _ctx;

	/**
	 * Keeps one instance per context, as DataBaseHelper.getSharedHelper does.
	 */
	public static DataBaseSupport getSharedHelper(Context ctx) {
		// With a new context the old helper is simply dropped, and a fresh one is built for the
		// new context below.
		if (_sharedHelper != null && _sharedHelper._ctx != ctx) {
			_sharedHelper = null;
		}
		if (_sharedHelper == null) {
			_sharedHelper = new DataBaseSupport(ctx);
		}

		return _sharedHelper;
	}

	public DataBaseSupport(Context ctx) {
		super(ctx, ctx.getString(R.string.databasename), null, 1);
		_ctx = ctx;
	}

	/**
	 * Opens the database again after close().
	 */
	public SQLiteDatabase getDatabase() {
		// The first call on a device with no database file triggers onCreate, so the asset script
		// runs here.
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = _ctx.getAssets().open(getDatabaseName() + ".sql");
			// statements end with ';' at the end of a line
			Scanner script = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n");
			while (script.hasNext()) {
				db.execSQL(script.next());
			}
			script.close();
		} catch (IOException e) {
			// onCreate cannot declare IOException, so a missing or unreadable asset is rethrown
			// unchecked, which makes the open fail.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
