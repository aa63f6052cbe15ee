/*
 * Guides the user through a cascade of four spinners: segment, then manufacturer, then model, then
 * fuel or start type. Picking a real entry (any position above 0) asks ItemRepository for the next
 * list, using the shared list fields and the stored ids, and then rebuilds the next spinner's
 * adapter. onSpinnerToggled reveals or collapses the later steps and rewrites the hint line. The
 * Find Battery button checks every step, loads the matching batteries and opens
 * SearchResultActivity. onCreate must run loadInitialData before setupListeners, because the
 * latter reads the segments list the former fills.
 */
package com.zalvador.exideapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.adapter.StringArrayAdapter;
import com.zalvador.exideapp.api.MenuHelper;
import com.zalvador.exideapp.api.UiHelper;
import com.zalvador.exideapp.model.Accessory;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.model.Promotion;
import com.zalvador.exideapp.database.ItemRepository;

import java.util.ArrayList;

public class SearchVehicleBatteriesActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Each list is created once in loadInitialData and refilled by the repository; its indices
	 * line up with the positions of the matching spinner, so a selected position indexes the list
	 * directly.
	 */
	private ArrayList<Promotion> segments;
	private ArrayList<Accessory> manufacturers;
	private ArrayList<String> models;
	private ArrayList<String> fuelTypes;

	/**
	 * Updated only when a real entry is chosen, so going back to position 0 keeps the old id;
	 * onClick's position checks stop a stale id being used.
	 */
	private int segmentId = 0;
	private int manufacturerId = 0;
	private MenuHelper header = null;

	/**
	 * Set from the chosen Promotion's segment text and sent to loadBatteries alongside segmentId.
	 */
	private String segmentName = "";

	@Override
	public void onClick(View v) {
		// Only the Find Battery button is handled; clicks from other views fall through.
		switch (v.getId()) {
		case R.id.btnFindBattery:

			// The checks run in cascade order, so only the first step still at position 0 gets a
			// dialog, and the search runs only when all four steps hold a real choice.
			Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
			if (spnSegment.getSelectedItemPosition() == 0) {
				UiHelper.showDialog(this, "Error", "Please select a segment.",
						"ok");
			} else {
				Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
				if (spnManufacturer.getSelectedItemPosition() == 0) {
					UiHelper.showDialog(this, "Error",
							"Please select manufacturer.", "ok");
				} else {
					Spinner spnModel = (Spinner) findViewById(R.id.spnModel);
					if (spnModel.getSelectedItemPosition() == 0) {
						UiHelper
								.showDialog(this, "Error", "Please select model.", "ok");
					} else {
						Spinner spnFuel = (Spinner) findViewById(R.id.spnFuel);
						if (spnFuel.getSelectedItemPosition() == 0) {
							// The 2WHLR segment uses a start type in place of fuel, so the error
							// wording follows the same label used when the fuel list was loaded.
							if (((String) spnSegment.getSelectedItem())
									.equalsIgnoreCase("2WHLR")) {
								UiHelper.showDialog(this, "Error",
										"Please select start type.", "ok");
							} else {
								UiHelper.showDialog(this, "Error",
										"Please select fuel.", "ok");
							}
						} else {
							// The model and fuel labels are trimmed before the lookup; the segment
							// and manufacturer are passed as the values stored when they were
							// selected.
							ItemRepository repository = new ItemRepository(this);
							ArrayList<ApplicationInfo> applications = repository
									.loadBatteries(
											segmentName,
											segmentId,
											manufacturerId,
											((String) spnModel.getSelectedItem())
													.trim(),
											((String) spnFuel.getSelectedItem())
													.trim());

							Intent intent = new Intent(this,
									SearchResultActivity.class);
							intent.putExtra("APPLICATION_INFO", applications);
							// The summary joins the displayed labels, e.g. manufacturer "A", model
							// "B" and fuel "Diesel" give "A B (Diesel)".
							intent.putExtra("SEARCH_ITEMS", spnManufacturer
									.getSelectedItem()
									+ " "
									+ spnModel.getSelectedItem()
									+ " ("
									+ spnFuel.getSelectedItem() + ")");

							startActivityForResult(intent, 0);
						}
					}
				}
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_vehicle_batteries);

		// Fills the header and segments before setupListeners builds the segment adapter from
		// them.
		loadInitialData();
		setupListeners();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Each level stores its id, reloads the next level's list and rebuilds that spinner;
		// position 0 collapses every step after it.
		switch (parent.getId()) {
		case R.id.spnSegment:
			if (position > 0) {
				segmentId = segments.get(position).getSegmentId();
				segmentName = segments.get(position).getSegment();
				ItemRepository repository = new ItemRepository(this);
				// The shared manufacturers list is handed to the repository together with the
				// chosen segment id, and the labels below are read back from it.
				repository.loadManufacturers(manufacturers, segmentId);

				// The labels are copied in list order, which keeps adapter positions equal to list
				// indices for the manufacturers.get(position) lookup below.
				String[] itemLabels = new String[manufacturers.size()];
				for (int i = 0; i < itemLabels.length; i++) {
					itemLabels[i] = manufacturers.get(i).getManufactureName();
				}

				StringArrayAdapter manufacturersAdapter = new StringArrayAdapter(
						getApplicationContext(),
						R.layout.layout_leavetype_item, itemLabels);
				manufacturersAdapter
						.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
				spnManufacturer.setAdapter(manufacturersAdapter);
				// Only one choice besides the prompt: select it right away.
				if (manufacturersAdapter.getCount() == 2) {
					spnManufacturer.setSelection(1);
				}

				// Marks the segment step done and reveals the manufacturer step.
				onSpinnerToggled(R.id.spnSegment, true);
			} else {
				onSpinnerToggled(R.id.spnSegment, false);
			}
			break;
		case R.id.spnManufacturer:
			if (position > 0) {
				// The model query needs both ids, so the segment id stored earlier must still
				// match the current segment.
				manufacturerId = manufacturers.get(position).getManufacturerId();
				ItemRepository repository = new ItemRepository(this);
				repository.loadModels(models, manufacturerId, segmentId);

				String[] itemLabels = new String[models.size()];
				for (int i = 0; i < itemLabels.length; i++) {
					itemLabels[i] = models.get(i);
				}

				StringArrayAdapter modelsAdapter = new StringArrayAdapter(
						getApplicationContext(),
						R.layout.layout_leavetype_item, itemLabels);
				modelsAdapter
						.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnModel = (Spinner) findViewById(R.id.spnModel);
				spnModel.setAdapter(modelsAdapter);
				if (modelsAdapter.getCount() == 2) {
					spnModel.setSelection(1);
				}
				onSpinnerToggled(R.id.spnManufacturer, true);
			} else {
				onSpinnerToggled(R.id.spnManufacturer, false);
			}
			break;
		case R.id.spnModel:
			if (position > 0) {
				ItemRepository repository = new ItemRepository(this);
				Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
				// The prompt text depends on the segment label and is passed to the repository
				// with the model, manufacturer and segment.
				String label = ((String) spnSegment.getSelectedItem())
						.equalsIgnoreCase("2WHLR") ? "Select Start Type"
						: "Select Fuel";
				// The chosen model is taken from the models list by position, which relies on the
				// adapter being built from that list in order.
				repository.loadFuelSystemVoltages(fuelTypes, models.get(position),
						manufacturerId, segmentId, label);

				String[] itemLabels = new String[fuelTypes.size()];
				for (int i = 0; i < itemLabels.length; i++) {
					itemLabels[i] = fuelTypes.get(i);
				}

				StringArrayAdapter fuelsAdapter = new StringArrayAdapter(
						getApplicationContext(),
						R.layout.layout_leavetype_item, itemLabels);
				fuelsAdapter
						.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnFuelType = (Spinner) findViewById(R.id.spnFuel);
				spnFuelType.setAdapter(fuelsAdapter);
				if (fuelsAdapter.getCount() == 2) {
					spnFuelType.setSelection(1);
				}
				onSpinnerToggled(R.id.spnModel, true);
			} else {
				onSpinnerToggled(R.id.spnModel, false);
			}
			break;
		case R.id.spnFuel:
			if (position > 0) {
				// The last step loads nothing; it only shows or hides the button and updates the
				// hint.
				onSpinnerToggled(R.id.spnFuel, true);
			} else {
				onSpinnerToggled(R.id.spnFuel, false);
			}

			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open header menu and only leaves the screen once the menu is
		// closed.
		if (!header.isMenuClosed()) {
			header.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Must run before setupListeners: it creates the header used by onBackPressed and the lists
	 * that every selection handler reads.
	 */
	private void loadInitialData() {
		View headerView = findViewById(R.id.viewHeader);
		String title = getResources().getString(
				R.string.menu_automative_batteries_txt);
		header = new MenuHelper(this, headerView, title);

		segments = new ArrayList<Promotion>();
		manufacturers = new ArrayList<Accessory>();
		models = new ArrayList<String>();
		fuelTypes = new ArrayList<String>();

		ItemRepository repository = new ItemRepository(this);
		repository.loadSegments(segments);
	}

	private void setupListeners() {
		((Button) findViewById(R.id.btnFindBattery)).setOnClickListener(this);
		Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
		spnSegment.setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.spnManufacturer))
				.setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.spnModel))
				.setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.spnFuel)).setOnItemSelectedListener(this);

		// Segment labels are copied in list order so spinner positions index segments directly.
		String[] itemSegments = new String[segments.size()];
		for (int i = 0; i < itemSegments.length; i++) {
			itemSegments[i] = segments.get(i).getSegment();
		}

		StringArrayAdapter segmentsAdapter = new StringArrayAdapter(
				getApplicationContext(), R.layout.layout_leavetype_item,
				itemSegments);
		segmentsAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
		spnSegment.setAdapter(segmentsAdapter);
		// With one real segment it is preselected, and the listener registered above then starts
		// the cascade.
		if (segmentsAdapter.getCount() == 2) {
			spnSegment.setSelection(1);
		}

		setInfoText("Please select the", "segment", "");
	}

	// Reveals or hides the following steps and updates the hint text.
	private void onSpinnerToggled(int spinnerId, boolean make) {
		FrameLayout layoutManufacturer = (FrameLayout) findViewById(R.id.fragManufacturer);
		FrameLayout layoutModel = (FrameLayout) findViewById(R.id.fragModel);
		FrameLayout layoutFuel = (FrameLayout) findViewById(R.id.fragFuel);
		Button btnBattery = (Button) findViewById(R.id.btnFindBattery);
		ImageView imgModel = null;
		ImageView imgFuel = null;

		Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
		// This local reads the spinner's displayed label and hides the segmentName field inside
		// this method.
		String segmentName = (String) spnSegment.getSelectedItem();

		switch (spinnerId) {
		case R.id.spnSegment:
			CheckedTextView chkTxtSegment = (CheckedTextView) findViewById(R.id.chkTxtSegment);
			chkTxtSegment.setChecked(make);

			// Turning a step off also hides every later step and the button, so no later step
			// stays visible after an earlier one is cleared.
			if (make) {
				layoutManufacturer.setVisibility(View.VISIBLE);
				setInfoText("Please select the", "Manufacturer", "");
			} else {
				layoutManufacturer.setVisibility(View.GONE);
				layoutModel.setVisibility(View.GONE);
				layoutFuel.setVisibility(View.GONE);
				btnBattery.setVisibility(View.GONE);
				setInfoText("Please select the", "segment", "");
			}
			break;
		case R.id.spnManufacturer:
			CheckedTextView chkTxtmanufacturer = (CheckedTextView) findViewById(R.id.chkTxtManufacturer);
			chkTxtmanufacturer.setChecked(make);
			if (make) {
				layoutModel.setVisibility(View.VISIBLE);
				setInfoText("Please select the", "Model", "");
			} else {
				layoutModel.setVisibility(View.GONE);
				layoutFuel.setVisibility(View.GONE);
				btnBattery.setVisibility(View.GONE);
				setInfoText("Please select the", "Manufacturer", "");
			}
			break;
		case R.id.spnModel:
			imgModel = (ImageView) findViewById(R.id.imgModel);
			// The model icon changes with the segment, using the two-wheeler image for 2WHLR.
			if (segmentName.equalsIgnoreCase("2WHLR")) {
				imgModel.setBackgroundResource(R.drawable.two_whlr);
			} else {
				imgModel.setBackgroundResource(R.drawable.icon_new_model);
			}

			CheckedTextView chkTxtModel = (CheckedTextView) findViewById(R.id.chkTxtModel);
			chkTxtModel.setChecked(make);
			if (make) {
				layoutFuel.setVisibility(View.VISIBLE);
				setInfoText("Please select the", "Fuel", "");
			} else {
				layoutFuel.setVisibility(View.GONE);
				btnBattery.setVisibility(View.GONE);
				setInfoText("Please select the", "Model", "");
			}
			break;
		case R.id.spnFuel:
			CheckedTextView chkTxtFuel = (CheckedTextView) findViewById(R.id.chkTxtFuel);
			chkTxtFuel.setChecked(make);
			imgFuel = (ImageView) findViewById(R.id.imgFuel);
			if (segmentName.equalsIgnoreCase("2WHLR")) {
				imgFuel.setBackgroundResource(R.drawable.start_type);
			} else {
				imgFuel.setBackgroundResource(R.drawable.icon_fuel_type);
			}
			if (make) {
				btnBattery.setVisibility(View.VISIBLE);
				// The hint reads: Click on the "Find The Battery" Button, with the middle part in
				// red.
				setInfoText("Click on the \"", "Find The Battery ", "\" Button");
			} else {
				btnBattery.setVisibility(View.GONE);
				setInfoText("Please select the", "Fuel", "");
			}
			break;
		}
	}

	private void setInfoText(String startString, String middleString,
			String endString) {
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		// e.g. ("Please select the", "Model", "") gives italic "Please select the Model" with
		// "Model" in red; the parts go into the HTML unescaped, and every caller passes fixed
		// text.
		String content = "<i>" + startString
				+ "<font color=\"#ff0000\"> " + middleString + " </font>"
				+ endString + "</i>";
		txtInfo.setText(Html.fromHtml(content));
	}

}
