/*
 * Drives each search screen the home screen opens: vehicle, inverter and home UPS, genset and all
 * batteries, plus new arrivals, the prompts for missing steps, the result rows and the battery
 * details screen. Before every test the catalog is synced and a fresh home screen is started.
 * Helpers click a button and take the screen it opens from AppHost.next, then read what the screen
 * shows. The expected spinner entries, wattage sums and battery lists follow from the catalog the
 * sync loads. The test that loads images starts a CatalogServer and stops it in a finally block.
 */
package com.zalvador.exideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvador.exideapp.activity.BatteryDetailsActivity;
import com.zalvador.exideapp.activity.HomeScreenActivity;
import com.zalvador.exideapp.activity.SearchResultActivity;
import com.zalvador.exideapp.api.AppConfig;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.model.Contact;

import catalogserver.CatalogServer;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

public class SearchJobsTest extends AppTest {
	/**
	 * Set anew before every test, so every screen a test opens starts from the same untouched home
	 * screen.
	 */
	private Activity home;

	@Before
	public void openHome() throws Exception {
		// The sync runs before home starts, so home and every search screen opened from it see the
		// synced rows.
		syncCatalog();
		home = AppHost.start(new Intent(context(), HomeScreenActivity.class));
	}

	/**
	 * Passes what click returns to AppHost.next, which the tests treat as the screen that button
	 * opened.
	 */
	private Activity open(int buttonId) throws Exception {
		return AppHost.next(click(home, buttonId));
	}

	/**
	 * Static because it only needs the search screen it is given, not home.
	 */
	private static Activity find(Activity search) throws Exception {
		return AppHost.next(click(search, R.id.btnFindBattery));
	}

	/** The battery types listed on a result screen. */
	private static String listed(Activity results) {
		ListView list = (ListView) results.findViewById(R.id.listView1);
		StringBuilder types = new StringBuilder();
		// getCount counts every adapter item, not just the rows laid out. An empty list gives "".
		// Two items A and B give "A|B", because the separator is added before every item except
		// the first.
		for (int i = 0; i < list.getCount(); i++) {
			types.append(i > 0 ? "|" : "").append(((ApplicationInfo) list.getItemAtPosition(i)).getBatteryType());
		}
		return types.toString();
	}

	private static String text(View parent, int id) {
		// The id must name a TextView, or the cast fails. For views of the screen itself, the
		// tests pass the window's decor view as the parent.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Runs the main thread until the image loader has shown the image beside the progress bar. */
	private static void awaitImage(View row, int imageId, int progressId) throws Exception {
		// After the wait, the progress bar must be GONE rather than INVISIBLE, and the image must
		// hold a drawable.
		AppHost.runUntil(() -> row.findViewById(progressId).getVisibility() != View.VISIBLE);
		assertEquals(View.GONE, row.findViewById(progressId).getVisibility());
		assertNotNull(((ImageView) row.findViewById(imageId)).getDrawable());
	}

	@Test
	public void vehicleSearchListsTheBatteriesForTheChosenFuel() throws Exception {
		Activity search = open(R.id.btnSearchVehicle);
		// Entry 0 is the prompt; the real choices follow it.
		assertEquals("Select Segment|CAR|2WHLR", entries(search, R.id.spnSegment));

		select(search, R.id.spnSegment, "CAR");
		select(search, R.id.spnManufacturer, "AUTOCO");
		// Its one model is picked at once.
		assertEquals("HATCH", ((Spinner) search.findViewById(R.id.spnModel)).getSelectedItem());
		assertEquals("Select Fuel|DIESEL|PETROL", entries(search, R.id.spnFuel));
		select(search, R.id.spnFuel, "PETROL");
		Activity results = find(search);

		assertEquals("PM35L", listed(results));
		// The header gives the number of results, then the manufacturer, model and fuel chosen.
		assertEquals("1 Products found for AUTOCO HATCH (PETROL)", text(results.getWindow().getDecorView(), R.id.txtInfo));
	}

	@Test
	public void inverterSearchOffersTheBackupTimesThatFitTheLoadAndListsItsBatteries() throws Exception {
		Activity search = open(R.id.btnSearchInverter);
		select(search, R.id.spnType, "Inverter Batteries");
		// 2 x 75 + 1 x 120 = 270 W, within the 1 to 600 W applications.
		select(search, R.id.spnFans, "'2'");
		select(search, R.id.spnTV, "'1'");
		// A 270 W load allows both backup times. The 850 W load in a later test allows only 2 HRS.
		assertEquals("Select Backup Time|2 HRS|4 HRS", entries(search, R.id.spnBackupTime));
		select(search, R.id.spnBackupTime, "4 HRS");

		assertEquals("AU100", listed(find(search)));
	}

	@Test
	public void homeUpsSearchSumsTheWattagesOfAllItems() throws Exception {
		Activity search = open(R.id.btnSearchInverter);
		select(search, R.id.spnType, "Home UPS");
		// 6 x 75 + 4 x 40 + 2 x 120 = 850 W: only the 801 to 2000 W application fits.
		select(search, R.id.spnFans, "'6'");
		select(search, R.id.spnTubeLights, "'4'");
		select(search, R.id.spnTV, "'2'");

		// Tube lights count only in this Home UPS sum, which picks VT150 rather than the inverter
		// search's AU100.
		assertEquals("VT150", listed(find(search)));
	}

	@Test
	public void theOnlyBackupTimeThatFitsTheLoadIsPickedAtOnce() throws Exception {
		Activity search = open(R.id.btnSearchInverter);
		select(search, R.id.spnType, "Inverter Batteries");
		select(search, R.id.spnFans, "'6'");
		select(search, R.id.spnTubeLights, "'4'");
		select(search, R.id.spnTV, "'2'");
		// The same 850 W load as the Home UPS test leaves one backup time. With the prompt at
		// position 0, that time sits at position 1, which is already selected.
		assertEquals("Select Backup Time|2 HRS", entries(search, R.id.spnBackupTime));
		assertEquals(1, ((Spinner) search.findViewById(R.id.spnBackupTime)).getSelectedItemPosition());
	}

	@Test
	public void gensetSearchListsTheBatteriesForTheRating() throws Exception {
		Activity search = open(R.id.btnSearchGenset);
		assertEquals("Select Manufacturer|GENPOWER|POWERGEN", entries(search, R.id.spnManufacturer));
		select(search, R.id.spnManufacturer, "GENPOWER");
		assertEquals("Select Rating|10 KVA|15 KVA", entries(search, R.id.spnRating));
		select(search, R.id.spnRating, "15 KVA");

		assertEquals("AG88", listed(find(search)));
	}

	@Test
	public void allBatteriesFiltersNarrowEachOther() throws Exception {
		Activity search = open(R.id.btnSearchAll);
		select(search, R.id.spnSegment, "HOME UPS");
		// For HOME UPS the capacity filter is hidden. INVERTER shows it.
		assertEquals(View.GONE, search.findViewById(R.id.fragCapacity).getVisibility());

		select(search, R.id.spnSegment, "INVERTER");
		assertEquals(View.VISIBLE, search.findViewById(R.id.fragCapacity).getVisibility());
		assertEquals("Select Capacity|100AH|150AH", entries(search, R.id.spnCapacity));
		assertEquals("Select Warranty|24|36P", entries(search, R.id.spnWarranty));
		assertEquals("Select Brand|AMPER|VOLTA", entries(search, R.id.spnBrand));

		// Choosing 150AH leaves one warranty and one brand. Their spinners shrink to a single
		// entry, and their checked text views turn on.
		select(search, R.id.spnCapacity, "150AH");
		assertEquals("Select Warranty|36P", entries(search, R.id.spnWarranty));
		assertEquals("Select Brand|VOLTA", entries(search, R.id.spnBrand));
		assertTrue(((CheckedTextView) search.findViewById(R.id.chkTxtWarranty)).isChecked());
		assertTrue(((CheckedTextView) search.findViewById(R.id.chkTxtBrand)).isChecked());

		assertEquals("VT150", listed(find(search)));
	}

	@Test
	public void newArrivalsListsTheNewestActiveBatteries() throws Exception {
		Activity results = open(R.id.btnNewArrivals);

		// The order is asserted as well as the members, so a change in how new arrivals are sorted
		// breaks this.
		assertEquals("AU100|VT150|AG88|2S-VB5|PM65R|PM35L", listed(results));
	}

	@Test
	public void aMissingStepGetsItsErrorDialog() throws Exception {
		Activity vehicle = open(R.id.btnSearchVehicle);
		// Each screen is checked for the prompt of its first missing step, then one step further.
		click(vehicle, R.id.btnFindBattery);
		assertEquals("Please select a segment.", dialogMessage());
		// For two-wheelers the last step is the start type, with its own icon.
		select(vehicle, R.id.spnSegment, "2WHLR");
		assertEquals("Select Start Type|KICK START|SELF START", entries(vehicle, R.id.spnFuel));
		click(vehicle, R.id.btnFindBattery);
		assertEquals("Please select start type.", dialogMessage());
		// The shadow reports which drawable resource the model image's background was made from.
		assertEquals(R.drawable.two_whlr,
				shadowOf(((ImageView) vehicle.findViewById(R.id.imgModel)).getBackground()).getCreatedFromResId());

		Activity genset = open(R.id.btnSearchGenset);
		click(genset, R.id.btnFindBattery);
		assertEquals("Please select a manufacturer.", dialogMessage());
		select(genset, R.id.spnManufacturer, "GENPOWER");
		click(genset, R.id.btnFindBattery);
		assertEquals("Please select rating.", dialogMessage());

		Activity inverter = open(R.id.btnSearchInverter);
		click(inverter, R.id.btnFindBattery);
		assertEquals("Please select the category.", dialogMessage());
		select(inverter, R.id.spnType, "Inverter Batteries");
		// One fan is enough to get past the load check and reach the backup-time prompt.
		select(inverter, R.id.spnFans, "'1'");
		click(inverter, R.id.btnFindBattery);
		assertEquals("Please select backup time.", dialogMessage());

		Activity all = open(R.id.btnSearchAll);
		select(all, R.id.spnSegment, "GENSET");
		click(all, R.id.btnFindBattery);
		// After a segment, at least one of capacity, warranty or brand must be chosen.
		assertEquals("Please select Capacity or Warranty or Brand.", dialogMessage());
	}

	@Test
	public void resultsShowEachBatteryWithItsBrandImageAndOpenItsDetails() throws Exception {
		// Port 0 lets the system pick a free port, which getPort then reports.
		CatalogServer server = new CatalogServer(0, DATA);
		AppConfig.serverUrl = "http://localhost:" + server.getPort() + "/";
		try {
			Activity results = open(R.id.btnNewArrivals);
			ListView list = (ListView) results.findViewById(R.id.listView1);
			assertEquals("6 Products found for NewArrivals", text(results.getWindow().getDecorView(), R.id.txtInfo));

			View row = list.getChildAt(0);
			assertEquals("AMPER", text(row, R.id.txtBrand));
			assertEquals("AU100", text(row, R.id.txtBatteryType));
			assertEquals("100Ah", text(row, R.id.txtC20Capacity));
			assertEquals("24 Months", text(row, R.id.txtWarranty));
			// getView with no view to recycle builds a new row. Row 3 shows "VB5", while listed
			// gives that item's type as "2S-VB5".
			assertEquals("VB5", text(list.getAdapter().getView(3, null, list), R.id.txtBatteryType));
			assertEquals("60F Months*", text(list.getAdapter().getView(4, null, list), R.id.txtWarranty));
			awaitImage(row, R.id.itemImg, R.id.progressBar);

			// The item click on position 0 opens the details of that battery.
			list.performItemClick(row, 0, list.getItemIdAtPosition(0));
			Activity details = AppHost.next(results);
			assertTrue(details instanceof BatteryDetailsActivity);

			ListView lines = (ListView) details.findViewById(R.id.lstApplication);
			// Child 0 of the details list is the header with the battery's own fields. The
			// applications follow it, so the count of 3 is the header plus two applications.
			View header = lines.getChildAt(0);
			assertEquals("AU100", text(header, R.id.txtBatteryType));
			assertEquals("24 Months", text(header, R.id.txtWarranty));
			assertEquals("AMPER", text(header, R.id.txtBrandName));
			assertEquals("Genset and home UPS batteries", text(header, R.id.txtBrandDetails));
			awaitImage(header, R.id.batteryImg, R.id.pBar);
			// The applications that use this battery, loaded behind the loading dialog.
			assertEquals(3, lines.getCount());
			assertEquals("INVERTER", ((Contact) lines.getItemAtPosition(1)).getFirstName());
			assertEquals("Home UPS", ((Contact) lines.getItemAtPosition(2)).getFirstName());
			assertEquals(View.VISIBLE, header.findViewById(R.id.txtOtherApp).getVisibility());
			// A row recycled from another segment shows the captions of its own, as a new row does.
			View inverterRow = lines.getAdapter().getView(1, null, lines);
			View upsRow = lines.getAdapter().getView(2, null, lines);
			// Passing the inverter row as the view to recycle makes the adapter refill a row built
			// for another segment.
			View recycled = lines.getAdapter().getView(2, inverterRow, lines);
			for (int caption : new int[] { R.id.txtManufElecLoad, R.id.txtModelGenset, R.id.txtFuelStartType }) {
				assertEquals(text(upsRow, caption), text(recycled, caption));
			}

			header.findViewById(R.id.btnViewDetails).performClick();
			// The next started activity is taken from the shadow, so it must be the one that View
			// Details launched.
			Intent web = shadowOf(details).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertEquals("http://amper.example", web.getDataString());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void noResultsDialogClosesTheScreen() throws Exception {
		Intent intent = new Intent(context(), SearchResultActivity.class);
		// An empty result list is handed straight to the result screen, which then shows its
		// no-products dialog.
		intent.putExtra("APPLICATION_INFO", new ArrayList<ApplicationInfo>());
		intent.putExtra("SEARCH_ITEMS", "CAR");
		Activity results = AppHost.start(intent);

		assertEquals("There are no product available for the selected search criteria.", dialogMessage());
		pressDialogOk();
		// Pressing OK on that dialog finishes the result screen.
		assertTrue(results.isFinishing());
	}
}
