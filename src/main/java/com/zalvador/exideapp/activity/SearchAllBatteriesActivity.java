/*
 * Runs a cascading battery search form. The segment spinner is filled from ItemRepository at
 * creation, and choosing a segment loads and rebinds the capacity, warranty and brand spinners;
 * picking any of those reloads and may rebind the others. In every spinner, position 0 counts as
 * no choice, and an adapter with exactly two entries is set to position 1. The list fields are
 * shared buffers that repository calls fill and the handlers read, and segmentIndex carries the
 * chosen segment id into later queries. btnFindBattery checks the picks, runs loadBatteriesByRange
 * and hands the results to SearchResultActivity.
 */
package com.zalvador.exideapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.adapter.StringArrayAdapter;
import com.zalvador.exideapp.api.MenuHelper;
import com.zalvador.exideapp.api.UiHelper;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.model.Dealer;
import com.zalvador.exideapp.model.Promotion;
import com.zalvador.exideapp.database.ItemRepository;

import java.util.ArrayList;

/**
 * This class implements the corresponding menu, to select and
 * search for all the available batteries.
 * 
 */
public class SearchAllBatteriesActivity extends Activity 
	implements OnClickListener, 
		OnItemSelectedListener {
	/**
	 * onBackPressed closes this header's menu before it lets the activity finish.
	 */
	private MenuHelper header;
	/**
	 * Id of the chosen segment, read from segments at the selected position. It stays 0 until a
	 * segment past position 0 is picked, and it is passed to every filter query and to
	 * loadBatteriesByRange.
	 */
	private int segmentIndex = 0;
	/**
	 * Filled by ItemRepository in the same order as the spinner labels built from it, so
	 * segments.get(position) maps a spinner position straight back to its Promotion.
	 */
	private ArrayList<Promotion> segments;
	/**
	 * Each filter change reloads some of these lists, but a spinner is rebound from them only
	 * under the conditions in onItemSelected, so a list can differ from what its spinner currently
	 * shows.
	 */
	private ArrayList<Dealer> brands;
	private ArrayList<String> capacities;
	private ArrayList<String> warranties;
	/**
	 * Each of these is replaced by a new adapter, not updated, whenever its spinner's options are
	 * rebuilt.
	 */
	private StringArrayAdapter capacityAdapter;
	private StringArrayAdapter warrantyAdapter;
	private StringArrayAdapter brandAdapter;

	/**
	 * Sets up all the views, and binds the click listener
	 * to the corresponding buttons
	 */
	private void setupViews() {
		final View headerView = findViewById(R.id.viewHeader);
		header = new MenuHelper(
				SearchAllBatteriesActivity.this, 
				headerView, 
				getResources().getString(R.string.menu_all_batteries_txt));
		// The lists must exist before populateSegments and onItemSelected pass them to the
		// repository, which is why onCreate runs setupViews first.
		segments = new ArrayList<Promotion>();
		brands = new ArrayList<Dealer>();
		capacities = new ArrayList<String>();
		warranties = new ArrayList<String>();


		((Button)findViewById(R.id.btnFindBattery)).setOnClickListener(this);
	}

	/**
	 * Sets the check box to checked and updates the UI
	 * @param id Receives resource id of the spinner
	 * @param state Receives current state of the check box
	 */
	@SuppressWarnings("deprecation")
	private void setFilterChecked(final int id, final boolean state) {
		/*
		 * Declaration section
		 */
		final Spinner segmentSpinner = (Spinner) findViewById(R.id.spnSegment);
		// All four filter containers and the button are looked up on every call, but only the
		// segment case changes their visibility.
		final FrameLayout capacityFragment = (FrameLayout) findViewById(R.id.fragCapacity);
		final FrameLayout brandFragment = (FrameLayout) findViewById(R.id.fragBrand);
		final FrameLayout warrantyFragement = (FrameLayout) findViewById(R.id.fragWarranty);
		final Button findBatteryButton = (Button) findViewById(R.id.btnFindBattery);
		switch (id) {
		case R.id.spnSegment:
			((CheckedTextView) findViewById(R.id.chkTxtSegment)).setChecked(state);
			// A chosen segment reveals brand, warranty and the find button and asks for one more
			// filter. Clearing the segment hides every filter and the button and prompts for a
			// segment again.
			if (state) {
				brandFragment.setVisibility(View.VISIBLE);
				warrantyFragement.setVisibility(View.VISIBLE);
				findBatteryButton.setVisibility(View.VISIBLE);
				showMessage("Please select at least one more item", "", "");
				/*
				 * For segment type "Home UPS", hide Capacity filter
				 */
				if (segmentSpinner.getSelectedItem().toString().equalsIgnoreCase("Home UPS")) {
					// Home UPS searches are checked in onClick without capacity, so its container
					// is hidden here based on the spinner's current text.
					capacityFragment.setVisibility(View.GONE);
				} else {
					capacityFragment.setVisibility(View.VISIBLE);
				}
			} else {
				capacityFragment.setVisibility(View.GONE);
				brandFragment.setVisibility(View.GONE);
				warrantyFragement.setVisibility(View.GONE);
				findBatteryButton.setVisibility(View.GONE);
				showMessage("Please select the", "Segment", "");
			}
			break;
		// The other three filters only mirror their selection state in the check mark; this method
		// never changes their visibility.
		case R.id.spnCapacity:
			((CheckedTextView) findViewById(R.id.chkTxtCapacity)).setChecked(state);
			break;
		case R.id.spnWarranty:
			((CheckedTextView) findViewById(R.id.chkTxtWarranty)).setChecked(state);
			break;
		case R.id.spnBrand:
			((CheckedTextView) findViewById(R.id.chkTxtBrand)).setChecked(state);
			break;
		}
	}

	/**
	 * Sets the info text with the information provided
	 * @param tempString1 Receives message to display
	 * @param tempString2 Receives string to be highlighted in the message
	 * @param tempString3 Receives last part of the message
	 */
	private void showMessage(final String tempString1, 
			final String tempString2, 
			final String tempString3) {
		((TextView)findViewById(R.id.txtInfo)).setText(Html.fromHtml(
				"<i>"
						+ tempString1
						+ "<font color=\"#ff0000\"> "
						+ tempString2
						+ " </font>"
						+ tempString3
						+ "</i>"));
	}

	/**
	 * Populates all the available segment in the application
	 * and displays in the spinner
	 */
	private void populateSegments() {
		// The segments are loaded synchronously on the UI thread, and the labels are copied in the
		// same order, so a spinner position equals a list index.
		new ItemRepository(SearchAllBatteriesActivity.this).loadAllSegments(segments);
		final Spinner segmentSpinner = (Spinner) findViewById(R.id.spnSegment);
		// The listener is attached before setAdapter, so the selection the spinner first reports
		// also goes through onItemSelected, where position 0 hides the filters.
		segmentSpinner.setOnItemSelectedListener(this);
		final int length = segments.size();
		String[] segmentArray = new String[length];
		for (int i = 0 ; i < length ; i++) {
			segmentArray[i] = segments.get(i).getSegment();
		}

		final StringArrayAdapter segmentAdapter = new StringArrayAdapter(getApplicationContext(), 
				R.layout.layout_leavetype_item,
				segmentArray);
		segmentAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
		segmentSpinner.setAdapter(segmentAdapter);
		// Two entries means only one choice exists beyond position 0, so it is selected
		// automatically, which then reaches onItemSelected with position 1.
		if (segmentAdapter.getCount() == 2) {
			segmentSpinner.setSelection(1);
		}
	}

	/**
	 * Overrides OnBackPressed, to hide the menu or finish the instance
	 * if the menu is not visible
	 */
	@Override
	public void onBackPressed() {
		// Back first closes an open header menu; only a press made while the menu is closed
		// finishes the activity.
		if (!header.isMenuClosed()) {
			header.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Implements on click listener
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btnFindBattery:
			/*
			 * Check if segment is selected
			 */
			final Spinner segmentSpinner = (Spinner) findViewById(R.id.spnSegment);
			// Position 0 means no segment is chosen, and the checks below rely on a real segment
			// being selected.
			if (segmentSpinner.getSelectedItemPosition() == 0) {
				UiHelper.showDialog(this, "Error", "Please select a segment.", "ok");
			} else {
				final Spinner capacitySpinner = (Spinner) findViewById(R.id.spnCapacity);
				final Spinner warrantySpinner = (Spinner) findViewById(R.id.spnWarranty);
				final Spinner brandSpinner = (Spinner) findViewById(R.id.spnBrand);
				// Because Home UPS hides capacity, only a warranty or a brand can meet the
				// one-more-filter rule there; other segments accept any one of the three.
				if (segmentSpinner.getSelectedItem().toString().equalsIgnoreCase("Home UPS")) {
					/*
					 * Home UPS needs a warranty or a brand
					 */
					if (
							warrantySpinner.getSelectedItemPosition() == 0 & 
							brandSpinner.getSelectedItemPosition() == 0) {
						UiHelper.showDialog(this, "Error", "Please select Warranty or Brand.", "ok");
						// break leaves the switch, so no search runs and the user stays on the
						// form.
						break;
					}
				} else {
					/*
					 * Other segments need a capacity, a warranty or a brand
					 */
					if (
							capacitySpinner.getSelectedItemPosition() == 0 & 
							warrantySpinner.getSelectedItemPosition() == 0 &
							brandSpinner.getSelectedItemPosition() == 0) {
						UiHelper.showDialog(this, "Error", "Please select Capacity or Warranty or Brand.", "ok");
						break;
					}
				}
				// Each filter becomes an empty string at position 0 and otherwise its trimmed
				// label. For example, choosing only a warranty sends brand "", capacity "" and
				// that warranty's label.
				String brand = "";
				if (brandSpinner.getSelectedItemPosition() > 0) {
					brand = brandSpinner.getSelectedItem().toString().trim();
				}
				String capacity = "";
				if (capacitySpinner.getSelectedItemPosition() > 0) {
					capacity = capacitySpinner.getSelectedItem().toString().trim();
				}
				String warranty = "";
				if (warrantySpinner.getSelectedItemPosition() > 0) {
					warranty = warrantySpinner.getSelectedItem().toString().trim();
				}
				// The segment label is trimmed without a position check, because position 0 was
				// already rejected above.
				String segment = ((String) ((Spinner) findViewById(R.id.spnSegment)).getSelectedItem()).trim();
				final ArrayList<ApplicationInfo> appList = (new ItemRepository(SearchAllBatteriesActivity.this)).loadBatteriesByRange(segment, segmentIndex, 
						brand, capacity, warranty);
				
				final Intent intent1 = new Intent(SearchAllBatteriesActivity.this, SearchResultActivity.class);
				intent1.putExtra("APPLICATION_INFO", appList);
				// The display text joins all four spinners' current items with spaces. These items
				// are untrimmed and include position-0 entries, unlike the filter values sent to
				// the query.
				intent1.putExtra("SEARCH_ITEMS", segmentSpinner.getSelectedItem() + " " 
						+ capacitySpinner.getSelectedItem() + " " 
						+ warrantySpinner.getSelectedItem() + " "
						+ brandSpinner.getSelectedItem() );
				startActivityForResult(intent1, 0);
			}
			break;
		}
	}

	/**
	 * Activity create callback method
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_all);
		// setupViews must run before populateSegments, because it creates the header and the list
		// fields that the segment load and the handlers use.
		setupViews();
		populateSegments();
	}

	/**
	 * Implements on item selected listener
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// One handler serves all four spinners and dispatches on the parent's view id. The
		// capacity, warranty and brand spinners only reach it after a segment has been chosen.
		final Spinner segmentSpinner = (Spinner) findViewById(R.id.spnSegment);
		final Spinner capacitySpinner = (Spinner) findViewById(R.id.spnCapacity);
		final Spinner warrantySpinner = (Spinner) findViewById(R.id.spnWarranty);
		final Spinner brandSpinner = (Spinner) findViewById(R.id.spnBrand);
		String capacity, warranty, brand;
		switch(parent.getId()) {
		case R.id.spnSegment:
			if (position > 0) {
				// The filter listeners are attached here rather than in setupViews, so those
				// spinners stay inert until a segment exists. Each segment change sets the same
				// listener object again.
				capacitySpinner.setOnItemSelectedListener(this);
				warrantySpinner.setOnItemSelectedListener(this);
				brandSpinner.setOnItemSelectedListener(this);
				// segments and the spinner share the same order, so position indexes segments
				// directly.
				segmentIndex = segments.get(position).getSegmentId();
				// One query refills all three lists for the segment, and the arrays below are
				// copied from them in order.
				new ItemRepository(SearchAllBatteriesActivity.this).loadBrandsCapacitiesAndWarranties(brands, capacities, warranties, segmentIndex);
					final int partNumberSize = capacities.size();
					final String[] partNumberArray = new String[partNumberSize];
					for (int i = 0; i < partNumberSize; i++) {
						partNumberArray[i] = capacities.get(i);
					}

				final int warrantySize = warranties.size();
				final String[] warrantyArray = new String[warrantySize];
				for (int i = 0; i < warrantySize; i++) {
					warrantyArray[i] = warranties.get(i);
				}

				final int brandSize = brands.size();
				final String[] brandArray = new String[brandSize];
				for (int i = 0; i < brandSize; i++) {
					brandArray[i] = brands.get(i).getBrandName();
				}

				// All three spinners are rebuilt from scratch here, which drops any earlier
				// capacity, warranty or brand choice. A two-entry list selects its single option,
				// which then triggers that spinner's own case below.
				capacityAdapter = new StringArrayAdapter(getApplicationContext(), 
						R.layout.layout_leavetype_item,
						partNumberArray);
				capacityAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				capacitySpinner.setAdapter(capacityAdapter);
				if (capacityAdapter.getCount() == 2) {
					capacitySpinner.setSelection(1);
				}
				warrantyAdapter = new StringArrayAdapter(getApplicationContext(), 
						R.layout.layout_leavetype_item,
						warrantyArray);
				warrantyAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				warrantySpinner.setAdapter(warrantyAdapter);
				if (warrantyAdapter.getCount() == 2) {
					warrantySpinner.setSelection(1);
				}
				brandAdapter = new StringArrayAdapter(getApplicationContext(), 
						R.layout.layout_leavetype_item,
						brandArray);
				brandAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				brandSpinner.setAdapter(brandAdapter);
				if (brandAdapter.getCount() == 2) {
					brandSpinner.setSelection(1);
				}
				/*
				 * For segment type "Home UPS", hide Capacity filter
				 */
				if (segmentSpinner.getSelectedItem().toString().equalsIgnoreCase("Home UPS")) {
					((FrameLayout) findViewById(R.id.fragCapacity)).setVisibility(View.GONE);
				}
				
				// setFilterChecked repeats the Home UPS test and sets capacity visibility itself,
				// after the hide above.
				setFilterChecked(R.id.spnSegment, true);
			} else {
				// When the segment goes back to position 0, every filter and the find button are
				// hidden.
				setFilterChecked(R.id.spnSegment, false);
			}
			break;
		case R.id.spnCapacity:
			/*
			 * If capacity is selected, show other values of the corresponding capacity 
			 */
			if (position > 0) {
				capacity = (String) capacitySpinner.getSelectedItem();
				brand = (String) brandSpinner.getSelectedItem();
				warranty = (String) warrantySpinner.getSelectedItem();
				// A null capacity, or one labelled Select Capacity or NA, is sent as an empty
				// string.
				if (capacity == null || 
						capacity.equalsIgnoreCase("Select Capacity") ||
						capacity.equalsIgnoreCase("NA")) {
					capacity = "";
				}
				// Brands and warranties are reloaded for the segment and capacity only; the last
				// two arguments are passed as empty strings.
				new ItemRepository(SearchAllBatteriesActivity.this).loadBrandsAndWarranties(brands, warranties, segmentIndex, capacity, "", "");
				// The warranty spinner is rebuilt only when the reloaded list has no empty-string
				// entry; otherwise it keeps its current adapter and selection.
				if (!warranties.contains("")) {
					final int warrantySize = warranties.size();
					final String[] warrantyArray = new String[warrantySize];
					for (int i = 0; i < warrantySize; i++) {
						warrantyArray[i] = warranties.get(i);
					}


					warrantyAdapter = new StringArrayAdapter(getApplicationContext(), 
							R.layout.layout_leavetype_item,
							warrantyArray);
					warrantyAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					warrantySpinner.setAdapter(warrantyAdapter);
					if (warrantyAdapter.getCount() == 2) {
						warrantySpinner.setSelection(1);
					}
				}
				// flag turns false when any reloaded brand name is empty, and in that case the
				// brand spinner keeps its current adapter.
				boolean flag = true;
				final int brandSize = brands.size();
				final String[] brandArray = new String[brandSize];
				for (int i = 0; i < brandSize; i++) {
					brandArray[i] = brands.get(i).getBrandName();
					if ( brands.get(i).getBrandName().equalsIgnoreCase("")) {
						flag = false;
					}
				}


				if (flag) {
					brandAdapter = new StringArrayAdapter(getApplicationContext(), 
							R.layout.layout_leavetype_item,
							brandArray);
					brandAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					brandSpinner.setAdapter(brandAdapter);
					if (brandAdapter.getCount() == 2) {
						brandSpinner.setSelection(1);
					}
				}
				setFilterChecked(R.id.spnCapacity, true);
			} else {
				setFilterChecked(R.id.spnCapacity, false);
			}
			break;
		case R.id.spnBrand:
			/*
			 * If brand is selected, refresh the warranties and capacities for it 
			 */
			if (position > 0) {
				capacity = (String) capacitySpinner.getSelectedItem();
				brand = (String) brandSpinner.getSelectedItem();
				warranty = (String) warrantySpinner.getSelectedItem();
				// Null values and the Select Capacity, Select Brand and Select Warranty labels are
				// all turned into empty strings, so only real choices go into the lookup.
				if (capacity == null || 
						capacity.equalsIgnoreCase("Select Capacity")) {
					capacity = "";
				}
				if (brand == null || 
						brand.equalsIgnoreCase("Select Brand")) {
					brand = "";
				}
				if (warranty == null || 
						warranty.equalsIgnoreCase("Select Warranty")) {
					warranty = "";
				}
				// Capacities and warranties are reloaded for the segment plus all three current
				// values.
				new ItemRepository(SearchAllBatteriesActivity.this).loadCapacitiesAndWarranties(capacities, warranties, segmentIndex, capacity, brand, warranty);
				// Warranties are rebuilt only when warranty is empty and the reloaded list holds
				// no empty string. For example, warranty "" with a list of two real labels
				// rebuilds it, while any chosen warranty leaves the spinner untouched.
				if (warranty.length() > 0 || warranties.contains(warranty)) {
					
				} else {
					final int warrantySize = warranties.size();
					final String[] warrantyArray = new String[warrantySize];
					for (int i = 0; i < warrantySize; i++) {
						warrantyArray[i] = warranties.get(i);
					}


					warrantyAdapter = new StringArrayAdapter(getApplicationContext(), 
							R.layout.layout_leavetype_item,
							warrantyArray);
					warrantyAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					warrantySpinner.setAdapter(warrantyAdapter);
					if (warrantyAdapter.getCount() == 2) {
						warrantySpinner.setSelection(1);
					}
				}
				// Capacities follow the same rule: they are rebuilt only when capacity is empty
				// and the reloaded list holds no empty string.
				if (capacity.length() > 0 || capacities.contains(capacity)) {
					
				} else {
					final int capacitySize = capacities.size();
					final String[] capacityArray = new String[capacitySize];
					for (int i = 0; i < capacitySize; i++) {
						capacityArray[i] = capacities.get(i);
					}


					capacityAdapter = new StringArrayAdapter(getApplicationContext(), 
							R.layout.layout_leavetype_item,
							capacityArray);
					capacityAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					capacitySpinner.setAdapter(capacityAdapter);
					if (capacityAdapter.getCount() == 2) {
						capacitySpinner.setSelection(1);
					}
				}
				setFilterChecked(R.id.spnBrand, true);
			} else {
				setFilterChecked(R.id.spnBrand, false);
			}
			break;
		case R.id.spnWarranty:
			/*
			 * If warranty is selected, refresh the brands and capacities for it 
			 */
			if (position > 0) {
				capacity = (String) capacitySpinner.getSelectedItem();
				brand = (String) brandSpinner.getSelectedItem();
				warranty = (String) warrantySpinner.getSelectedItem();
				if (capacity == null || 
						capacity.equalsIgnoreCase("Select Capacity")) {
					capacity = "";
				}
				if (brand == null || 
						brand.equalsIgnoreCase("Select Brand")) {
					brand = "";
				}
				if (warranty == null || 
						warranty.equalsIgnoreCase("Select Warranty")) {
					warranty = "";
				}
				// Capacities and brands are reloaded from all current values; in this case the
				// warranty spinner itself is never rebuilt.
				new ItemRepository(SearchAllBatteriesActivity.this).loadCapacitiesAndBrands(capacities, brands, segmentIndex, capacity, brand, warranty);
				// Brands are rebuilt only while no brand is chosen. brand is then "", so flag
				// drops to false, and the spinner is kept, when any reloaded brand name is empty.
				if (brand.length() < 1) {
					boolean flag = true;
					final int brandSize = brands.size();
					final String[] brandArray = new String[brandSize];
					for (int i = 0; i < brandSize; i++) {
						brandArray[i] = brands.get(i).getBrandName();
						if ( brands.get(i).getBrandName().equalsIgnoreCase(brand)) {
							flag = false;
						}
					}


					if (flag) {
						brandAdapter = new StringArrayAdapter(getApplicationContext(), 
								R.layout.layout_leavetype_item,
								brandArray);
						brandAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
						brandSpinner.setAdapter(brandAdapter);
						if (brandAdapter.getCount() == 2) {
							brandSpinner.setSelection(1);
						}
					}
				}
				// As in the brand case, capacities are rebuilt only when capacity is empty and the
				// reloaded list holds no empty string.
				if (capacity.length() > 0 || capacities.contains(capacity)) {
					
				} else {
					final int capacitySize = capacities.size();
					final String[] capacityArray = new String[capacitySize];
					for (int i = 0; i < capacitySize; i++) {
						capacityArray[i] = capacities.get(i);
					}


					capacityAdapter = new StringArrayAdapter(getApplicationContext(), 
							R.layout.layout_leavetype_item,
							capacityArray);
					capacityAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					capacitySpinner.setAdapter(capacityAdapter);
					if (capacityAdapter.getCount() == 2) {
						capacitySpinner.setSelection(1);
					}
				}
				setFilterChecked(R.id.spnWarranty, true);
			} else {
				setFilterChecked(R.id.spnWarranty, false);
			}
			break;
		}
	}

	/**
	 * OnItemSelectedListener requires this method. Filters are reset only through position 0 in
	 * onItemSelected, never here.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
