/*
 * Checks the start-up sync end to end: the launcher screen syncs the catalog from a CatalogServer
 * into the app's EXIDE.sqlite database, then opens home. The server reads a temporary copy of the
 * data file on every request, so a test can change that copy between two launches. The tests check
 * table counts and the sync stamp in ModificationMaster. They also cover a server that is down or
 * answers with a failed status, a device with no network, a failed copy of the bundled database,
 * the parser turning blank values into zero, and how applySync handles an insert of an existing
 * row and a modify of a missing one.
 */
package com.zalvador.exideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.zalvador.exideapp.activity.HomeScreenActivity;
import com.zalvador.exideapp.api.AppConfig;
import com.zalvador.exideapp.api.ResponseParser;
import com.zalvador.exideapp.database.ProductDatabase;
import com.zalvador.exideapp.model.BatterySpec;
import com.zalvador.exideapp.model.Catalog;
import com.zalvador.exideapp.model.Product;

import catalogserver.CatalogServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StartupSyncTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Stays null in tests that never call serve, so stopServer checks for null first.
	 */
	private CatalogServer server;

	private File serve(File data) throws Exception {
		// newFile fails if catalog.json already exists in the folder, so serve can be called at
		// most once per test.
		File copy = folder.newFile("catalog.json");
		// REPLACE_EXISTING is needed because newFile has already created the copy as an empty
		// file.
		Files.copy(data.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		server = new CatalogServer(0, copy);
		AppConfig.serverUrl = "http://localhost:" + server.getPort() + "/";
		return copy;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static String count(String table) {
		return query("SELECT COUNT(*) FROM " + table);
	}

	private static String stamp() {
		// Reads the stamp of the last sync. It is null when no sync has stored one yet.
		return query("SELECT ModifiedOn FROM ModificationMaster WHERE TableId = 1");
	}

	private static void write(String table, ContentValues values, String where) {
		// Opens the app's database file directly to set up state. A null where inserts a row;
		// otherwise matching rows are updated.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath("EXIDE.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		if (where == null) {
			db.insert(table, null, values);
		} else {
			db.update(table, values, where, null);
		}
		db.close();
	}

	@Test
	public void startSyncsTheCatalogThenAsksOnlyForWhatChangedAfterItsStamp() throws Exception {
		File data = serve(DATA);

		// launch gives the launcher screen, and next runs it until it moves on, which happens
		// after the sync.
		Activity home = AppHost.next(AppHost.launch());

		assertTrue(home instanceof HomeScreenActivity);
		assertEquals("13", count("ApplicationMaster"));
		assertEquals("7", count("BatteryMaster"));
		assertEquals("3", count("BrandMaster"));
		assertEquals("5", count("SegmentMaster"));
		assertEquals("5", count("ManufactureMaster"));
		assertEquals("3", count("ItemMaster"));
		String firstStamp = stamp();
		// The stamp has the form yyyy/MM/dd HH:mm:ss. The server compares stamps in this form as
		// text.
		assertTrue(firstStamp, firstStamp.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// Changed here only, to show whether the next sync sends this brand again.
		ContentValues local = new ContentValues();
		local.put("Description", "kept");
		write("BrandMaster", local, "BrandId = 1");

		// Later on the server: battery 1 modified, application 13 deleted.
		Thread.sleep(1100);
		String later = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		JSONObject json = read(data);
		JSONObject battery = json.getJSONArray("DisplayBatteryDt").getJSONObject(0);
		battery.put("DispStatus", "MODIFY").put("BatteryType", "PM35X").put("DispModifiedOn", later);
		JSONArray applications = json.getJSONArray("DisplayAppDt");
		// Entry 12 is application 13, which the assertions below expect to be deleted.
		applications.getJSONObject(12).put("DispStatus", "DELETE").put("DispModifiedOn", later);
		// The server reads the file anew for each request, so the next launch sees these edits.
		Files.write(data.toPath(), json.toString().getBytes("UTF-8"));

		AppHost.next(AppHost.launch());

		assertEquals("PM35X", query("SELECT BatteryType FROM BatteryMaster WHERE BatteryId = 1"));
		assertEquals(later, query("SELECT ModifiedOn FROM BatteryMaster WHERE BatteryId = 1"));
		assertNull(query("SELECT ApplicationId FROM ApplicationMaster WHERE ApplicationId = 13"));
		assertEquals("12", count("ApplicationMaster"));
		// Brand 1 did not change on the server, so it is not sent again and the local edit stays.
		assertEquals("kept", query("SELECT Description FROM BrandMaster WHERE BrandId = 1"));
		assertTrue(stamp().compareTo(firstStamp) > 0);
	}

	@Test
	public void serverDownOrFailedStatusChangesNothingAndHomeStillOpens() throws Exception {
		// A port bound and then closed has nothing listening on it, so the sync's connection
		// fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		AppConfig.serverUrl = "http://localhost:" + closed.getLocalPort() + "/";

		assertTrue(AppHost.next(AppHost.launch()) instanceof HomeScreenActivity);
		assertEquals("0", count("BatteryMaster"));
		assertNull(stamp());

		// A stamp the server can't read: it answers with a failed status.
		ContentValues values = new ContentValues();
		// TableId 1 is the row that stamp() reads. The server can't parse this value, so it
		// answers with Status 0.
		values.put("TableId", 1);
		values.put("ModifiedOn", "not a stamp");
		write("ModificationMaster", values, null);
		serve(DATA);

		assertTrue(AppHost.next(AppHost.launch()) instanceof HomeScreenActivity);
		assertEquals("0", count("BatteryMaster"));
		assertEquals("not a stamp", stamp());
	}

	@Test
	public void offlineHomeOpensAfterTheSplashDelay() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the launcher screen skips the sync.
		shadowOf(manager).setActiveNetworkInfo(null);

		Activity splash = AppHost.launch();

		// Nothing has started straight after launch, so home waits for the splash delay that next
		// runs through.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertTrue(AppHost.next(splash) instanceof HomeScreenActivity);
		// Without a sync, the database file is never created.
		assertFalse(context().getDatabasePath("EXIDE.sqlite").exists());
	}

	@Test
	public void aFailedCopyOfTheBundledDatabaseStopsTheStartAndLeavesNoFile() {
		// The system's assets lack the app's bundled database, so copying it fails.
		Context withoutAsset = new ContextWrapper(context()) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};

		Error error = assertThrows(Error.class, () -> new ProductDatabase(withoutAsset));
		assertTrue(error.getCause() instanceof IOException);
		// The failed copy leaves no partial database file behind.
		assertFalse(context().getDatabasePath("EXIDE.sqlite").exists());
	}

	@Test
	public void blankOrNaWattsAndCapacityAreStoredAsZero() throws Exception {
		// Parses the data directly, with no server or database involved.
		Catalog catalog = new ResponseParser().parseDisplayData(read(DATA));

		Product car = catalog.getProducts().get(0);
		assertEquals(0, car.getMaxWatt());
		assertEquals(0, car.getMinWatt());
		Product inverter = catalog.getProducts().get(8);
		// The inverter product keeps its 1 to 600 W range. The car product's blank range becomes 0
		// for both ends.
		assertEquals(600, inverter.getMaxWatt());
		assertEquals(1, inverter.getMinWatt());
		BatterySpec na = catalog.getSpecs().get(3);
		BatterySpec blank = catalog.getSpecs().get(5);
		assertEquals(0, na.getCapacity());
		assertEquals(0, blank.getCapacity());
		assertEquals(35, catalog.getSpecs().get(0).getCapacity());
		assertEquals(0, catalog.getDealers().get(2).getOrderId());
	}

	@Test
	public void insertOfAnExistingRowUpdatesItAndModifyOfAMissingRowInsertsIt() throws Exception {
		// The sync comes first so that application 1 already exists in the database.
		syncCatalog();
		JSONObject reply = new JSONObject();
		// All six lists are present but empty, so only the two application rows below are applied.
		for (String list : new String[] { "DisplayAppDt", "DisplayBatteryDt", "DisplayBrandDt", "DisplaySegmentDt",
				"DisplayManuDt", "DisplayItemDt" }) {
			reply.put(list, new JSONArray());
		}
		JSONObject data = read(DATA);
		JSONObject existing = data.getJSONArray("DisplayAppDt").getJSONObject(0);
		existing.put("Model_genset_Rating_Max_Inverter_Rating", "Wagon").put("DispCreatedOn", "2017/01/01 00:00:00");
		// The copy goes through toString, so changing the copy leaves the existing row's object
		// unchanged.
		JSONObject missing = new JSONObject(existing.toString());
		missing.put("ApplicationId", 99).put("DispStatus", "MODIFY").put("DispModifiedOn", "2017/02/02 00:00:00");
		reply.getJSONArray("DisplayAppDt").put(existing).put(missing);

		ProductDatabase db = new ProductDatabase(context());
		db.applySync(new ResponseParser().parseDisplayData(reply), "2017/03/03 00:00:00");
		db.close();

		// Application 1 still has exactly one row, which has been updated with the new model and
		// the new CreatedOn.
		assertEquals("1", query("SELECT COUNT(*) FROM ApplicationMaster WHERE ApplicationId = 1"));
		assertEquals("Wagon", query("SELECT Model_genset_Rating_Max_Inverter_Rating FROM ApplicationMaster WHERE ApplicationId = 1"));
		assertEquals("2017/01/01 00:00:00", query("SELECT CreatedOn FROM ApplicationMaster WHERE ApplicationId = 1"));
		// The missing row is inserted, taking its CreatedOn from DispModifiedOn and leaving
		// ModifiedOn null.
		assertEquals("2017/02/02 00:00:00", query("SELECT CreatedOn FROM ApplicationMaster WHERE ApplicationId = 99"));
		assertNull(query("SELECT ModifiedOn FROM ApplicationMaster WHERE ApplicationId = 99"));
		// The stamp passed to applySync becomes the stored sync stamp.
		assertEquals("2017/03/03 00:00:00", stamp());
	}
}
