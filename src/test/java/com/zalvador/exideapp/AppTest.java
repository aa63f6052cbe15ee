/*
 * Base for the Robolectric tests. It fills the app database from the JSON data file, reads values
 * back with raw SQL, and drives the UI the way a user would: picking spinner entries, clicking
 * buttons and answering dialogs. After each test, newProcess restores the analytics singleton and
 * AppConfig's two settings, so a test that changes debugMode or serverUrl does not affect the next
 * one. Helpers that touch the UI call AppHost.idle afterwards, so queued main-thread work runs
 * before the test checks anything.
 */
package com.zalvador.exideapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;

import com.zalvador.exideapp.GoogleAnalytics.AnalyticsTrackers;
import com.zalvador.exideapp.api.AppConfig;
import com.zalvador.exideapp.api.ResponseParser;
import com.zalvador.exideapp.database.ItemRepository;
import com.zalvador.exideapp.database.ProductDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * What the tests share: the stand-in's data, the app's database, and the steps a person takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * A relative path, resolved against the working directory of the test run.
	 */
	static final File DATA = new File("stubs/catalogserver/catalog.json");

	@After
	public void newProcess() throws Exception {
		// Robolectric keeps statics between tests; a new process would start without them.
		Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
		// The field is private, so reflection must be allowed to write it before it can be set to
		// null.
		instance.setAccessible(true);
		instance.set(null, null);
		// These are the same values AppConfig starts with.
		AppConfig.serverUrl = "http://localhost:8765/";
		AppConfig.debugMode = false;
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Applies the stand-in's whole data file, as the start's sync does after reading its stamp. */
	static void syncCatalog() throws Exception {
		// Called for its side effect; the returned value is not used.
		new ItemRepository(context()).getLastUpdate();
		ProductDatabase db = new ProductDatabase(context());
		db.applySync(new ResponseParser().parseDisplayData(read(DATA)), "2016/12/31 00:00:00");
		// Closing releases the helper's connection before query opens its own read-only handle.
		db.close();
	}

	static JSONObject read(File data) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(data.toPath()), "UTF-8"));
	}

	/** The first column of the first row, or null. */
	static String query(String sql, String... args) {
		// Opens the file directly by name, apart from ProductDatabase, so the name must match the
		// file the app writes.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath("EXIDE.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery(sql, args);
		// Only column 0 of the first row is read, and an empty result gives null.
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return value;
	}

	/** Picks the entry with this text, as a person does. */
	static void select(Activity activity, int spinnerId, String text) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			// The first entry whose toString matches exactly, including case, is selected.
			if (spinner.getItemAtPosition(i).toString().equals(text)) {
				spinner.setSelection(i);
				AppHost.idle();
				return;
			}
		}
		// The failure message lists every entry, so a test shows what the spinner actually held.
		throw new AssertionError(text + " not in " + entries(activity, spinnerId));
	}

	static String entries(Activity activity, int spinnerId) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < spinner.getCount(); i++) {
			// For three entries A, B and C this builds "A|B|C".
			text.append(i > 0 ? "|" : "").append(spinner.getItemAtPosition(i));
		}
		return text.toString();
	}

	static Activity click(Activity activity, int buttonId) throws Exception {
		activity.findViewById(buttonId).performClick();
		AppHost.idle();
		return activity;
	}

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog is checked, and the result is null when none has been shown in
		// this test.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static void pressDialogOk() {
		// A dialog must have been shown; with none, getLatestAlertDialog returns null and this
		// line throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
	}
}
