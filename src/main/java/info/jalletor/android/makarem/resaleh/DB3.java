package info.jalletor.android.makarem.resaleh;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper over a database that ships in the assets under the same name: createDataBase copies it
 * to the app's database path on first use, so the schema is never built here.
 */
public class DB3 extends SQLiteOpenHelper {
	private final Context myContext;
	private final String dbName;
	private SQLiteDatabase myDataBase;

	/**
	 * Only stores its arguments, so it may be created before the activity has its context.
	 */
	public DB3(Context context, String name) {
		// Version 1 with empty onCreate and onUpgrade: the schema and rows come only from the
		// copied asset.
		super(context, name, null, 1);
		this.myContext = context;
		this.dbName = name;
	}

	/**
	 * Copies the asset when no database file is there yet; an existing one, with its saved
	 * choices, is kept.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(dbName);
		if (dbFile.exists()) {
			return;
		}
		// The databases directory may not exist on a fresh install, and FileOutputStream would
		// fail without it.
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(dbName);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[8192];
			int length;
			// Copies in 8 KB chunks until read returns -1 at the end of the asset.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * Keeps a handle that is already open, so a screen that holds the database while its list reads
	 * it opens it once until close.
	 */
	public void openDataBase() throws SQLException {
		if (myDataBase != null) {
			return;
		}
		// Opens the copy under the database path, not the asset, and read-write so the copy can be
		// written.
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(dbName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes the handle from openDataBase as well as any the helper opened itself. A later
	 * openDataBase then opens anew.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
			myDataBase = null;
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
