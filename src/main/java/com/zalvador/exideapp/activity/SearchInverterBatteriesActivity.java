/*
 * Drives the inverter and home UPS search through a category spinner, three appliance-count
 * spinners for fans, tube lights and TVs, and a backup-time spinner whose entries depend on the
 * total load. Appliance labels and wattages come from the ArrivalGroup that setUp loads once, and
 * getLoad turns the selected counts into watts. Each spinner change goes through onItemSelected,
 * which reloads backup times via loadBackupTimes and calls updateFilterState to tick check marks,
 * show frames, and set the hint and button. onClick reads the counts again, queries ItemRepository
 * by category and opens SearchResultActivity.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.adapter.LeaveTypeAdapter;
import com.zalvador.exideapp.adapter.StringArrayAdapter;
import com.zalvador.exideapp.api.MenuHelper;
import com.zalvador.exideapp.api.UiHelper;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.model.ArrivalGroup;
import com.zalvador.exideapp.database.ItemRepository;

import java.util.ArrayList;

public class SearchInverterBatteriesActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Category labels: position 0 is the placeholder, 1 is Home UPS and 2 is Inverter Batteries.
	 * updateFilterState and onClick branch on these positions.
	 */
	private ArrayList<String> loadList;
	/**
	 * getFans, getTubeLights and getTvs feed the fan, tube light and TV spinners, in the order
	 * used by both bindSpinners and getLoad.
	 */
	private ArrivalGroup arrivalGroup;
	/**
	 * Header menu. onBackPressed closes it before letting the activity go back.
	 */
	private MenuHelper header;

	// Total load: each appliance's wattage times its selected count.
	private int getLoad(int fans, int tubeLights, int tvs) {

		// For example, wattages of 60, 40 and 100 with counts 2, 1 and 0 give 120 + 40 + 0 = 160.
		return arrivalGroup.getFans().getWattage() * fans + arrivalGroup.getTubeLights().getWattage()
				* tubeLights + arrivalGroup.getTvs().getWattage() * tvs;
	}

	private void setUp() {

		View menu = this.findViewById(R.id.viewHeader);
		header = new MenuHelper(this, menu, getResources().getString(R.string.menu_inverter_batteries_txt));

		// Built before bindSpinners, which uses it as the category spinner's entries.
		loadList = new ArrayList<String>();
		loadList.add("Select Category");
		loadList.add("Home UPS");
		loadList.add("Inverter Batteries");

		ItemRepository repository = new ItemRepository(this);
		// Loaded once. getLoad reads its wattages on every count change, so it must be set before
		// any spinner event arrives.
		arrivalGroup = repository.loadAppliances();
		// Labels are passed in fans, tube lights, TVs order, matching the three list parameters of
		// bindSpinners.
		bindSpinners(arrivalGroup.getFans().getLabels(), arrivalGroup.getTubeLights().getLabels(),
				arrivalGroup.getTvs().getLabels());
	}

	/**
	 * Updates the check mark, frames, hint and find button for the spinner id that changed. typeId
	 * is read from the category spinner on every call, so the same appliance event shows the
	 * button directly for Home UPS (1) but shows the backup-time frame for Inverter Batteries (2).
	 */
	private void updateFilterState(int id, boolean isSelected) {
		FrameLayout fLayoutbackup = (FrameLayout) findViewById(R.id.fragBackup);
		FrameLayout fLayoutFan = (FrameLayout) findViewById(R.id.fragFan);
		FrameLayout fLayoutTube = (FrameLayout) findViewById(R.id.fragTubeLights);
		FrameLayout fLayoutTV = (FrameLayout) findViewById(R.id.fragTV);
		Button btnFind = (Button) findViewById(R.id.btnFindBattery);

		CheckedTextView chkTxtView;

		int typeId = ((Spinner) findViewById(R.id.spnType)).getSelectedItemPosition();

		switch (id) {
		case R.id.spnType:
			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtType);
			chkTxtView.setChecked(isSelected);
			if (isSelected == true) {

				fLayoutFan.setVisibility(View.VISIBLE);
				fLayoutTube.setVisibility(View.VISIBLE);
				fLayoutTV.setVisibility(View.VISIBLE);

				// Home UPS searches need no backup time, so its frame stays hidden. The button
				// becomes visible only later, in the appliance cases, once a count is picked.
				if (typeId == 1) {

					fLayoutbackup.setVisibility(View.GONE);
					showHint("Click on the \"", "Find The Home UPS ", "\" Button");

					btnFind.setText("Find The Home UPS");
					
				} else if (typeId == 2) {
					showHint("Please select the", "Backup Time", "");

					btnFind.setText("Find The Battery");
				}

			} else {

				// Clearing the category hides every dependent frame and the button together.
				fLayoutFan.setVisibility(View.GONE);
				fLayoutTube.setVisibility(View.GONE);
				fLayoutTV.setVisibility(View.GONE);
				fLayoutbackup.setVisibility(View.GONE);
				btnFind.setVisibility(View.GONE);
				showHint("Please select the category", "", "");
			}

			break;

		case R.id.spnFans:
			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtFans);
			chkTxtView.setChecked(isSelected);

			if (isSelected == true) {

				// With Home UPS chosen, one nonzero count is enough to search.
				if (typeId == 1) {

					fLayoutbackup.setVisibility(View.GONE);
					btnFind.setVisibility(View.VISIBLE);
					showHint("Click on the \"", "Find The Home UPS ", "\" Button");
					
				} else if (typeId == 2) {
					showHint("Please select the", "Backup Time", "");
					fLayoutbackup.setVisibility(View.VISIBLE);
				}

			} else {

				// Reached from onItemSelected only when all three counts are back at 0. Otherwise
				// that method re-runs the case of a spinner that still holds a count.
				fLayoutbackup.setVisibility(View.GONE);
				btnFind.setVisibility(View.GONE);
				showHint("Please select any item", "", "");
			}
			break;

		case R.id.spnTubeLights:
			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtTubeLights);
			chkTxtView.setChecked(isSelected);

			if (isSelected == true) {

				if (typeId == 1) {

					fLayoutbackup.setVisibility(View.GONE);
					btnFind.setVisibility(View.VISIBLE);
					showHint("Click on the \"", "Find The Home UPS ", "\" Button");
					
				} else if (typeId == 2) {
					
					showHint("Please select the", "Backup Time", "");
					fLayoutbackup.setVisibility(View.VISIBLE);
				}

			} else {

				fLayoutbackup.setVisibility(View.GONE);
				btnFind.setVisibility(View.GONE);
				showHint("Please select any item", "", "");
			}

			break;

		case R.id.spnTV:
			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtTV);
			chkTxtView.setChecked(isSelected);

			if (isSelected == true) {

				if (typeId == 1) {

					fLayoutbackup.setVisibility(View.GONE);
					btnFind.setVisibility(View.VISIBLE);
					showHint("Click on the \"", "Find The Home UPS ", "\" Button");
					
				} else if (typeId == 2) {
					
					showHint("Please select the", "Backup Time", "");
					fLayoutbackup.setVisibility(View.VISIBLE);
				}

			} else {

				fLayoutbackup.setVisibility(View.GONE);
				btnFind.setVisibility(View.GONE);
				showHint("Please select any item", "", "");
			}

			break;

		case R.id.spnBackupTime:
			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtBackup);
			chkTxtView.setChecked(isSelected);

			if (isSelected == true) {
				btnFind.setVisibility(View.VISIBLE);
				showHint("Click on the \"", "Find The Battery ", "\" Button");

			} else {
				btnFind.setVisibility(View.GONE);
				showHint("Please select the", "Backup Time", "");
			}

			break;

		}

	}

	private void showHint(String a, String b, String c) {

		TextView txtHint = (TextView) findViewById(R.id.txtInfo);
		txtHint.setText(Html.fromHtml("<i>" + a + "<font color=\"#ff0000\"> " + b + " </font>" + c + "</i>"));
	}

	private void bindSpinners(ArrayList<String> spnLoad1List, ArrayList<String> spnLoad2List,
			ArrayList<String> spnLoad3List) {

		((Button) findViewById(R.id.btnFindBattery)).setOnClickListener(this);

		Spinner spinner1 = (Spinner) findViewById(R.id.spnType);
		spinner1.setOnItemSelectedListener(this);

		Spinner spinner2 = (Spinner) findViewById(R.id.spnFans);
		spinner2.setOnItemSelectedListener(this);

		Spinner spinner3 = (Spinner) findViewById(R.id.spnTubeLights);
		spinner3.setOnItemSelectedListener(this);

		Spinner spinner4 = (Spinner) findViewById(R.id.spnTV);
		spinner4.setOnItemSelectedListener(this);

		// The backup-time spinner gets no adapter here. loadBackupTimes sets one once a count is
		// chosen.
		Spinner spinner5 = (Spinner) findViewById(R.id.spnBackupTime);
		spinner5.setOnItemSelectedListener(this);

		LeaveTypeAdapter spnAdapter1 = new LeaveTypeAdapter(getApplicationContext(), R.layout.layout_leavetype_item,
				loadList);
		spnAdapter1.setDropDownViewResource(R.layout.type_dropdown_item);
		spinner1.setAdapter(spnAdapter1);

		// loadList always has three entries at this point, so this preselect never applies to the
		// category spinner. For the appliance spinners, it picks the only real entry when a list
		// holds just one besides the placeholder.
		if (spnAdapter1.getCount() == 2) {
			spinner1.setSelection(1);
		}

		LeaveTypeAdapter spnAdapter2 = new LeaveTypeAdapter(getApplicationContext(), R.layout.layout_leavetype_item,
				spnLoad1List);
		spnAdapter2.setDropDownViewResource(R.layout.type_dropdown_item);
		spinner2.setAdapter(spnAdapter2);

		if (spnAdapter2.getCount() == 2) {
			spinner2.setSelection(1);
		}

		LeaveTypeAdapter spnAdapter3 = new LeaveTypeAdapter(getApplicationContext(), R.layout.layout_leavetype_item,
				spnLoad2List);
		spnAdapter3.setDropDownViewResource(R.layout.type_dropdown_item);
		spinner3.setAdapter(spnAdapter3);

		if (spnAdapter3.getCount() == 2) {
			spinner3.setSelection(1);
		}

		LeaveTypeAdapter spnAdapter4 = new LeaveTypeAdapter(getApplicationContext(), R.layout.layout_leavetype_item,
				spnLoad3List);
		spnAdapter4.setDropDownViewResource(R.layout.type_dropdown_item);
		spinner4.setAdapter(spnAdapter4);

		if (spnAdapter4.getCount() == 2) {
			spinner4.setSelection(1);
		}
		
		// Initial hint, since no spinner holds a choice yet.
		showHint("Please select the category", "", ""); 
	}

	private void loadBackupTimes(int fans, int tubeLights, int tvs) {

		// Backup-time options are looked up for the combined wattage, so they change whenever any
		// count changes.
		int load = getLoad(fans, tubeLights, tvs);
		ArrayList<String> backupTimes = new ArrayList<String>();
		ItemRepository repository = new ItemRepository(this);
		repository.loadBackupTimes(backupTimes, load);

		int size = backupTimes.size();
		String[] dataArray = new String[size];
		for (int i = 0; i < size; i++) {

			dataArray[i] = backupTimes.get(i);
		}

		Spinner spn = (Spinner) findViewById(R.id.spnBackupTime);

		StringArrayAdapter spnAdapter = new StringArrayAdapter(getApplicationContext(),
				R.layout.layout_leavetype_item, dataArray);
		spnAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
		// A fresh adapter puts the spinner back at its first entry, so a backup time chosen for an
		// older load is dropped.
		spn.setAdapter(spnAdapter);

		if (spnAdapter.getCount() == 2) {
			spn.setSelection(1);
		}
	}

	@Override
	public void onBackPressed() {
		if (header.isMenuClosed() == false) {
			header.closeMenu();

		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnFindBattery:

			Spinner spnFan = (Spinner) findViewById(R.id.spnFans);
			Spinner spnLight = (Spinner) findViewById(R.id.spnTubeLights);
			Spinner spnTV = (Spinner) findViewById(R.id.spnTV);
			Spinner spnBackupTime = (Spinner) findViewById(R.id.spnBackupTime);
			Spinner spnType = (Spinner) findViewById(R.id.spnType);

			int selectedItem1 = 0;

			int selectedItem2 = 0;

			int selectedItem3 = 0;

			// Position 0 means no count was picked and counts as 0. Other labels have every '
			// removed before parsing, so a label like 3' gives 3. Any other non-digit text makes
			// parseInt throw NumberFormatException.
			if (spnFan.getSelectedItemPosition() != 0) {
				selectedItem1 = Integer.parseInt(spnFan.getSelectedItem().toString().replace("'", ""));
			}

			if (spnLight.getSelectedItemPosition() != 0) {
				selectedItem2 = Integer.parseInt(spnLight.getSelectedItem().toString().replace("'", ""));

			}
			if (spnTV.getSelectedItemPosition() != 0) {
				selectedItem3 = Integer.parseInt(spnTV.getSelectedItem().toString().replace("'", ""));
			}

			int load = getLoad(selectedItem1, selectedItem2, selectedItem3);

			ItemRepository repository = new ItemRepository(this);
			ArrayList<ApplicationInfo> results;

			int typeId = spnType.getSelectedItemPosition();

			// The category is checked only after the counts are parsed. With the placeholder
			// chosen, the dialog shows and nothing is queried.
			if (typeId == 0) {
				UiHelper.showDialog(this, "Error", "Please select the category.", "ok");
				return;

			} else if (typeId == 1) {
				// The Home UPS search passes "NA" where the Inverter search passes a backup time.
				results = repository.loadBatteriesByBrand("Home UPS", load, "NA", -2);
			} else {

				// Inverter searches also require a backup time.
				if (spnBackupTime.getSelectedItemPosition() == 0) {
					UiHelper.showDialog(this, "Error", "Please select backup time.", "ok");
					return;
				}

				results = repository.loadBatteriesByBrand("Inverter", load, ((String) spnBackupTime.getSelectedItem())
						.trim(), -1);
			}

			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("APPLICATION_INFO", results);
			// The results screen shows only the category label, for example Home UPS.
			intent.putExtra("SEARCH_ITEMS", ((Spinner) findViewById(R.id.spnType)).getSelectedItem().toString());
			startActivityForResult(intent, 0);

			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_inverter);
		setUp();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Looked up on every event because each case reads the other spinners' current positions.
		Spinner spnFan = (Spinner) findViewById(R.id.spnFans);
		Spinner spnLight = (Spinner) findViewById(R.id.spnTubeLights);
		Spinner spnTV = (Spinner) findViewById(R.id.spnTV);
		Spinner spnBackupTime = (Spinner) findViewById(R.id.spnBackupTime);

		switch (parent.getId()) {

		case R.id.spnType:
			if (position > 0) {

				// Switching category resets the counts and the backup time, so values picked for
				// the other category do not carry over.
				spnFan.setSelection(0);
				spnLight.setSelection(0);
				spnTV.setSelection(0);
				spnBackupTime.setSelection(0);
				updateFilterState(R.id.spnType, true);
			} else {
				// Going back to the category placeholder hides everything only if all three counts
				// are already 0.
				boolean id1 = spnFan.getSelectedItemPosition() == 0;
				boolean id2 = spnLight.getSelectedItemPosition() == 0;
				boolean id3 = spnTV.getSelectedItemPosition() == 0 ;
				
				if ((id1 & id2 & id3) == true) {
					updateFilterState(R.id.spnType, false);
				}
			}
			break;

		case R.id.spnFans:

			if (position > 0) {

				int id1 = 0;
				int id2 = 0;
				int id3 = 0;

				// All three counts are read, not only the one that changed, so the backup times
				// match the whole selection. For example, 2 fans and 1 TV with no tube lights give
				// loadBackupTimes(2, 0, 1).
				if (spnFan.getSelectedItemPosition() != 0) {
					id1 = Integer.parseInt(spnFan.getSelectedItem().toString().replace("'", ""));
				}

				if (spnLight.getSelectedItemPosition() != 0) {
					id2 = Integer.parseInt(spnLight.getSelectedItem().toString().replace("'", ""));
				}

				if (spnTV.getSelectedItemPosition() != 0) {
					id3 = Integer.parseInt(spnTV.getSelectedItem().toString().replace("'", ""));
				}

				loadBackupTimes(id1, id2, id3);
				updateFilterState(R.id.spnFans, true);

			} else {
				// The fan count is back at 0 here; id1 and id2 say whether tube lights and TVs are
				// empty too.
				boolean id1 = spnLight.getSelectedItemPosition() == 0;
				boolean id2 = spnTV.getSelectedItemPosition() == 0 ;

				if ((id1 & id2) == true) {
					updateFilterState(R.id.spnFans, false);
				} else {
					// Reloads the backup times for the load of the counts that remain.
					Spinner remaining = id1 ? spnTV : spnLight;
					// Passing the remaining spinner as parent, with its nonzero position, runs
					// that spinner's position > 0 branch. That branch reloads backup times with
					// fans at 0 and calls updateFilterState for that spinner instead of clearing
					// the fan state. Tube lights are preferred over TVs when both hold counts.
					onItemSelected(remaining, view, remaining.getSelectedItemPosition(), id);
				}
			}
			break;

		case R.id.spnTubeLights:
			if (position > 0) {

				int id1 = 0;
				int id2 = 0;
				int id3 = 0;

				if (spnFan.getSelectedItemPosition() != 0) {
					id1 = Integer.parseInt(spnFan.getSelectedItem().toString().replace("'", ""));
				}

				if (spnLight.getSelectedItemPosition() != 0) {
					id2 = Integer.parseInt(spnLight.getSelectedItem().toString().replace("'", ""));
				}

				if (spnTV.getSelectedItemPosition() != 0) {
					id3 = Integer.parseInt(spnTV.getSelectedItem().toString().replace("'", ""));

				}

				loadBackupTimes(id1, id2, id3);
				updateFilterState(R.id.spnTubeLights, true);

			} else {
				boolean id1 = spnFan.getSelectedItemPosition() == 0;
				boolean id2 = spnTV.getSelectedItemPosition() == 0;

				// Same pattern as the fan case: state is cleared only when fans and TVs are both
				// 0. Otherwise the case of one that still holds a count is re-run, preferring fans
				// when both do.
				if ((id1 & id2) == true) {
					updateFilterState(R.id.spnTubeLights, false);
				} else {
					Spinner remaining = id1 ? spnTV : spnFan;
					onItemSelected(remaining, view, remaining.getSelectedItemPosition(), id);
				}
			}

			break;

		case R.id.spnTV:
			if (position > 0) {

				int id1 = 0;
				int id2 = 0;
				int id3 = 0;

				if (spnFan.getSelectedItemPosition() != 0) {
					id1 = Integer.parseInt(spnFan.getSelectedItem().toString().replace("'", ""));
				}

				if (spnLight.getSelectedItemPosition() != 0) {
					id2 = Integer.parseInt(spnLight.getSelectedItem().toString().replace("'", ""));
				}

				if (spnTV.getSelectedItemPosition() != 0) {
					id3 = Integer.parseInt(spnTV.getSelectedItem().toString().replace("'", ""));

				}

				loadBackupTimes(id1, id2, id3);
				updateFilterState(R.id.spnTV, true);

			} else {

				boolean id1 = spnFan.getSelectedItemPosition() == 0;
				boolean id2 = spnLight.getSelectedItemPosition() == 0;

				if ((id1 & id2) == true) {
					updateFilterState(R.id.spnTV, false);
				} else {
					// Prefers fans over tube lights when both still hold counts.
					Spinner remaining = id1 ? spnLight : spnFan;
					onItemSelected(remaining, view, remaining.getSelectedItemPosition(), id);
				}
			}

			break;

		case R.id.spnBackupTime:
			// Only toggles the find button and hint. onClick reads the chosen backup time itself.
			if (position > 0) {

				updateFilterState(R.id.spnBackupTime, true);
			} else {
				updateFilterState(R.id.spnBackupTime, false);
			}
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
