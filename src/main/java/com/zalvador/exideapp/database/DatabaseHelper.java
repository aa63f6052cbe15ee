/*
 * Keeps a prebuilt SQLite file from the app's assets usable in the app's database directory. The
 * constructor stores the target path in a static field that all instances share. A caller then
 * runs prepareDatabase, which copies the asset once if no openable file is there. Next it runs
 * openDatabase for a read-only handle, which close releases together with the helper's own
 * connection. exportDatabaseToDownloads copies the current file to the public Downloads folder.
 * onUpgrade adds a table and two columns when the version rises.
 */
package com.zalvador.exideapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static String DATABASE_NAME = "EXIDE.sqlite";
	private static String databasePath = "";
	private SQLiteDatabase database;
	private final Context context;

	public DatabaseHelper(Context context) {
		// SQLiteOpenHelper compares version 2 with the version stored in the file to decide
		// whether onUpgrade runs.
		super(context, DATABASE_NAME, null, 2);
		this.context = context;

		databasePath = context.getDatabasePath(DATABASE_NAME).getPath();
	}

	private boolean databaseExists() {
		SQLiteDatabase chkDB = null;

		try {
			chkDB = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}

		if (chkDB != null) {
			chkDB.close();
		}

		// Any SQLiteException, such as a missing file or one that is not a database, counts as
		// absent.
		return chkDB != null ? true : false;
	}

	private void copyDatabaseFromAssets() throws IOException {
		try (InputStream myInput = context.getAssets().open(DATABASE_NAME);
				OutputStream myOutput = new FileOutputStream(databasePath)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}
	}

	public void prepareDatabase() throws IOException {
		boolean databaseExist = databaseExists();

		if (!databaseExist) {
			// Opening through the helper first creates the database file and its directory, so the
			// FileOutputStream in the copy has a path to write to. The copy then overwrites that
			// file.
			this.getReadableDatabase();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// An empty or partly copied file would pass as prepared on the next start.
				context.deleteDatabase(DATABASE_NAME);
				// Error is not an IOException, so callers that catch the declared IOException do
				// not catch this failure.
				throw new Error("Error copying database", e);
			}
		}
	}

	public void openDatabase() {
		// Throws SQLiteException if no file is at databasePath, so prepareDatabase has to have
		// produced one first.
		database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
	}
	
	public void exportDatabaseToDownloads(){
		try {
			File dbFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DATABASE_NAME);
			File currentDB = context.getDatabasePath(DATABASE_NAME);
			
			if (currentDB.exists()) {
				try (FileInputStream fis = new FileInputStream(currentDB);
						FileOutputStream fos = new FileOutputStream(dbFile)) {
					// Copies size() bytes from position 0. FileOutputStream has already truncated
					// any earlier export of the same name.
					fos.getChannel().transferFrom(fis.getChannel(), 0, fis.getChannel().size());
				}
				Log.i("Database successfully", " copied to download folder");
			}
			else{
				Log.i("Copying Database", " fail, database not found");
			}
		}
		catch(IOException e){
			Log.d("Copying Database", "fail, reason:", e);
		}
	}

	@Override
	public synchronized void close() {
		// The handle is null when openDatabase was never called.
		if (database != null) {
			database.close();
		}

		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			db.execSQL("CREATE TABLE IF NOT EXISTS ItemMaster (id INTEGER PRIMARY KEY, ItemId NUMERIC, Name VARCHAR, Wattage NUMERIC, ItemNo NUMERIC, CreatedOn DATETIME, ModifiedOn DATETIME)");

			// Existing ApplicationMaster rows get 0 in both new columns through the DEFAULT
			// clause.
			db.execSQL("ALTER TABLE ApplicationMaster ADD COLUMN MaxWatt INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE ApplicationMaster ADD COLUMN MinWatt INTEGER DEFAULT 0");
		}
	}
}
