/*
 * Drives a two-step genset battery search: a manufacturer spinner filled from ItemRepository, then
 * a rating spinner rebuilt for the chosen manufacturer, then a find button that queries matching
 * batteries and opens SearchResultActivity. Position 0 of each spinner counts as no choice.
 * onItemSelected stores the manufacturer id, then calls updateFilterState, which ticks the check
 * marks, shows or hides the rating frame and the button, and rewrites the hint through showHint.
 * onCreate must run setUp before setupSpinners, because setupSpinners reads the manufacturers list
 * that setUp loads.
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
import com.zalvador.exideapp.adapter.StringArrayAdapter;
import com.zalvador.exideapp.api.MenuHelper;
import com.zalvador.exideapp.api.UiHelper;
import com.zalvador.exideapp.model.Accessory;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.database.ItemRepository;

import java.util.ArrayList;

public class SearchGensetBatteriesActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Stays 0 until a manufacturer at position > 0 is picked. onClick passes it to
	 * loadBatteriesByModel, so it must match the manufacturer shown in the spinner.
	 */
	private int selectedManufacturerId = 0;
	/**
	 * Loaded once in setUp. Spinner position i shows element i, so onItemSelected can index this
	 * list directly with the spinner position.
	 */
	private ArrayList<Accessory> manufacturers;
	/**
	 * Rating labels for the current manufacturer. loadRatings refills it on each manufacturer
	 * pick, and the labels are then copied into the rating spinner's adapter.
	 */
	private ArrayList<String> ratings;
	/**
	 * Header menu. onBackPressed closes it before letting the activity go back.
	 */
	private MenuHelper header;

	private void setUp() {
		View menu = this.findViewById(R.id.viewHeader);

		header = new MenuHelper(this, menu, getResources().getString(R.string.menu_genset_batteries_txt));

		manufacturers = new ArrayList<Accessory>();
		ratings = new ArrayList<String>();
		ItemRepository repository = new ItemRepository(this);
		// Fills the list in place, and its order fixes the spinner positions used later.
		repository.loadGensetManufacturers(manufacturers);

	}

	/**
	 * Shows one spinner's state on screen: id picks the spinner that changed, and isSelected says
	 * whether it holds a real choice. Clearing the manufacturer also hides the find button, so a
	 * rating cannot be searched without a manufacturer.
	 */
	private void updateFilterState(int id, boolean isSelected) {
		FrameLayout fLayoutRating = (FrameLayout) findViewById(R.id.fragRating);
		Button btnFind = (Button) findViewById(R.id.btnFindBattery);

		CheckedTextView chkTxtView;
		switch (id) {
		case R.id.spnManufacturer:

			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtManufacturer);
			chkTxtView.setChecked(isSelected);

			if (isSelected == true) {
				fLayoutRating.setVisibility(View.VISIBLE);
				showHint("Please select the", "Rating", "");

			} else {
				fLayoutRating.setVisibility(View.GONE);
				btnFind.setVisibility(View.GONE);
				showHint("Please select the", "Manufacturer", "");
			}

			break;

		case R.id.spnRating:

			chkTxtView = (CheckedTextView) findViewById(R.id.chkTxtRating);
			chkTxtView.setChecked(isSelected);

			if (isSelected == true) {
				btnFind.setVisibility(View.VISIBLE);
				showHint("Click on the \"", "Find The Battery ", "\" Button");

			} else {
				btnFind.setVisibility(View.GONE);
				showHint("Please select the", "Rating", "");
			}

			break;

		}

	}

	private void showHint(String a, String b, String c) {

		TextView txtHint = (TextView) findViewById(R.id.txtInfo);
		// Wraps the three parts in italics, with b in red and padded by spaces. For example,
		// ("Please select the", "Rating", "") shows "Please select the Rating" with Rating in red.
		txtHint.setText(Html.fromHtml("<i>" + a + "<font color=\"#ff0000\"> " + b + " </font>" + c + "</i>"));
	}

	private void setupSpinners() {

		((Button) findViewById(R.id.btnFindBattery)).setOnClickListener(this);

		((Spinner) findViewById(R.id.spnRating)).setOnItemSelectedListener(this);

		Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
		spnManufacturer.setOnItemSelectedListener(this);

		// Copies the manufacturer names in list order, so position i of the spinner matches
		// manufacturers.get(i).
		int size = manufacturers.size();
		String[] dataArray = new String[size];
		for (int i = 0; i < size; i++) {

			dataArray[i] = manufacturers.get(i).getManufactureName();
		}

		StringArrayAdapter spnAdapter = new StringArrayAdapter(getApplicationContext(), R.layout.layout_leavetype_item,
				dataArray);
		spnAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
		spnManufacturer.setAdapter(spnAdapter);

		// With exactly two entries (the placeholder plus one real manufacturer), that one entry is
		// preselected, and the selection listener then reacts to position 1 as if the user had
		// chosen it.
		if (spnAdapter.getCount() == 2) {
			spnManufacturer.setSelection(1);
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
			Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);

			// Checked first, so the manufacturer error shows even when both spinners are still at
			// their placeholders.
			if (spnManufacturer.getSelectedItemPosition() == 0) {
				UiHelper.showDialog(this, "Error", "Please select a manufacturer.", "ok");
				return;
			}

			Spinner spnRating = (Spinner) findViewById(R.id.spnRating);

			if (spnRating.getSelectedItemPosition() == 0) {
				UiHelper.showDialog(this, "Error", "Please select rating.", "ok");
				return;
			}

			ItemRepository repository = new ItemRepository(this);
			// The rating label is trimmed before the query. The manufacturer comes from the id
			// that onItemSelected stored, not from the spinner's label.
			ArrayList<ApplicationInfo> results = repository.loadBatteriesByModel("Genset", selectedManufacturerId,
					((String) spnRating.getSelectedItem()).trim());

			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("APPLICATION_INFO", results);
			// The label shown on the results screen joins the selected manufacturer and rating
			// with a space.
			intent.putExtra("SEARCH_ITEMS", spnManufacturer.getSelectedItem() + " "
					+ spnRating.getSelectedItem());

			startActivityForResult(intent, 0);

			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_genset);
		setUp();

		setupSpinners();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		switch (parent.getId()) {

		case R.id.spnManufacturer:

			if (position > 0) {
				// Indexing by position works because the spinner entries were built from this same
				// list in the same order.
				selectedManufacturerId = manufacturers.get(position).getManufacturerId();
				ItemRepository repository = new ItemRepository(this);
				repository.loadRatings(ratings, selectedManufacturerId);

				// The rating spinner gets a fresh adapter on every manufacturer pick, so its
				// selection starts again at the placeholder unless only one rating exists.
				int size = ratings.size();
				String[] dataArray = new String[size];
				for (int i = 0; i < size; i++) {

					dataArray[i] = ratings.get(i);
				}

				Spinner spn = (Spinner) findViewById(R.id.spnRating);
				StringArrayAdapter spnAdapter = new StringArrayAdapter(getApplicationContext(),
						R.layout.layout_leavetype_item, dataArray);

				spnAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				spn.setAdapter(spnAdapter);

				if (spnAdapter.getCount() == 2) {
					spn.setSelection(1);
				}

				updateFilterState( R.id.spnManufacturer, true);

			} else {
				// Going back to the placeholder hides the rating frame and the find button but
				// keeps selectedManufacturerId. onClick's position check stops that stale id from
				// being used.
				updateFilterState( R.id.spnManufacturer, false);
			}

			break;
		case R.id.spnRating:

			if (position > 0) {
				updateFilterState( R.id.spnRating, true);

			} else {
				updateFilterState( R.id.spnRating, false);
			}

			break;

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
