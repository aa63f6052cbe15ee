package com.zalvador.exideapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.adapter.ProductAdapter;
import com.zalvador.exideapp.api.MenuHelper;
import com.zalvador.exideapp.api.ProgressDialog;
import com.zalvador.exideapp.api.ServiceUrls;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.model.Contact;
import com.zalvador.exideapp.database.ItemRepository;

import java.util.ArrayList;

/**
 * This class implements the corresponding menu, to show
 * details of the selected battery, and to display all
 * the available models for the selected capacity.
 * 
 */
public class BatteryDetailsActivity extends Activity {
	/**
	 * Created in setupHeader(); onBackPressed() dereferences it, so setupHeader() must run in
	 * onCreate before any back press.
	 */
	private MenuHelper header;
	private ProductAdapter adapter;
	private ApplicationInfo batteryInfo;
	private String searchItems = "";

	/**
	 * Sets up the data, and bind the list to populate 
	 * all the available models
	 */
	private void loadDetails() {
		final Intent data = getIntent();
		// Must be present: every later line in this method dereferences batteryInfo with no null
		// check.
		batteryInfo = (ApplicationInfo) data.getSerializableExtra("BATTERY_DETAILS");
		searchItems = data.getStringExtra("SEARCH_ITEMS");
		((TextView) findViewById(R.id.txtInfo)).setText(Html.fromHtml("<i>Product details for " + searchItems + "</i>"));
		/*
		 * Set header details as contact
		 */
		final Contact header = new Contact();
		// The header row carries battery fields in Contact slots; the setter names do not describe
		// the values they hold here.
		header.setFirstName(batteryInfo.getBrand());
		// The battery type is also passed below to filter the applications listed.
		header.setLastName(batteryInfo.getBatteryType());
		header.setPhone(batteryInfo.getCapacity());
		header.setMobile(batteryInfo.getWarranty());
		header.setAddress(batteryInfo.getBrand());
		header.setCity(batteryInfo.getDescription());
		// Image URL is the upload base URL with the image name appended directly, so the name must
		// be relative to that base.
		header.setState((new ServiceUrls()).getUploadBrandImageUrl() + batteryInfo.getBrandImage());
		header.setCountry(batteryInfo.getWebsiteUrl());

		// The adapter gets the header and is attached before the loader starts; onPostExecute
		// appends models to this same adapter.
		final ListView list = (ListView) findViewById(R.id.lstApplication);
		adapter = new ProductAdapter(BatteryDetailsActivity.this);
		list.setDivider(null);
		adapter.addHeader(header);
		adapter.notifyDataSetChanged();
		list.setAdapter(adapter);
		/*
		 * Load the available models, if the battery has an id
		 */
		if (batteryInfo.getBrandId() > 0) {
			// The "" argument is ignored by doInBackground; the id and battery type travel through
			// the constructor.
			new BatteryDetailsLoadTask(batteryInfo.getBrandId(), batteryInfo.getBatteryType()).execute("");
		}
	}

	/**
	 * Sets up the header menu
	 */
	private void setupHeader() {
		final View headerView = findViewById(R.id.viewHeader);
		header = new MenuHelper(BatteryDetailsActivity.this, 
				headerView, getResources().getString(R.string.battery_details_txt));
	}

	/**
	 * Overrides OnBackPressed, to hide the menu or finish the instance
	 * if the menu is not visible
	 */
	@Override
	public void onBackPressed() {
		if (!header.isMenuClosed()) {
			header.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Activity creation callback method
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_battery_details);

		setupHeader();
		loadDetails();
	}

	/**
	 * Restores the battery details and the search text from the saved state
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onCreate, so loadDetails has already rendered from the Intent;
		// these fields are restored without redrawing the screen.
		super.onRestoreInstanceState(savedInstanceState);
		batteryInfo = (ApplicationInfo) savedInstanceState.getSerializable("BATTERY_DETAILS");
		searchItems = savedInstanceState.getString("SEARCH_ITEMS");
	}

	/**
	 * Saves the battery details and the search text
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored as Serializable, so ApplicationInfo must stay Serializable.
		outState.putSerializable("BATTERY_DETAILS", batteryInfo);
		outState.putString("SEARCH_ITEMS", searchItems);
	}

	/**
	 * This class implements the Asyntask for fetching the 
	 * available models for the corresponding battery.
	 * 
	 */
	private class BatteryDetailsLoadTask extends AsyncTask <String, Void, Void> {
		/**
		 * Filled on the worker thread, then read in onPostExecute; AsyncTask orders these two
		 * steps, so no locking is needed.
		 */
		ArrayList<Contact> details = new ArrayList<Contact>();
		/**
		 * Built with the task, so the task must be created on the UI thread, as loadDetails does.
		 */
		ProgressDialog loadingDialog = new ProgressDialog(BatteryDetailsActivity.this, "");
		int brandId;
		String batteryType = "";
		/**
		 * Parameterized constructor
		 * @param brandId Receives the brand id of the current battery
		 * @param batteryType Receives the battery type that the applications are filtered by
		 */
		public BatteryDetailsLoadTask(final int brandId, final String batteryType) {
			this.brandId = brandId;
			this.batteryType = batteryType;
		}

		/**
		 * Fetches available models from the database
		 */
		@SuppressLint("InflateParams")
		protected Void doInBackground(final String... params) {
			new ItemRepository(BatteryDetailsActivity.this).loadApplications(details, brandId, batteryType);
			return null;
		}

		/**
		 * Sets up the list for the available models
		 */
		@SuppressLint("InflateParams")
		protected void onPostExecute(final Void result) {
			loadingDialog.dismiss();
			/*
			 * Bind all the available models to the list
			 */
			final int size = details.size();
			// With no models, the list keeps only the header and is not notified.
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					adapter.addItem(details.get(i));
				}
				// One notify after the whole batch instead of one per item.
				adapter.notifyDataSetChanged();
			}
		}

		/**
		 * Sets up the loading view
		 */
		@Override
		protected void onPreExecute() {
			// The user cannot dismiss the dialog while loading; only onPostExecute dismisses it.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}
}
