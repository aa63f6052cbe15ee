/*
 * Shows the battery list another activity found. onCreate reads the results and search label from
 * the launching intent, fills the list through BrandAdapter and writes a count line. Each tap
 * opens BatteryDetailsActivity for that result, while an empty result shows a dialog whose OK
 * closes the screen. results and searchItems are also saved to and restored from the instance
 * state bundle under the same keys as the intent extras.
 */
package com.zalvador.exideapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvador.exideapp.GoogleAnalytics.MyApplication;
import com.zalvador.exideapp.R;
import com.zalvador.exideapp.adapter.BrandAdapter;
import com.zalvador.exideapp.api.MenuHelper;
import com.zalvador.exideapp.api.UiHelper;
import com.zalvador.exideapp.model.ApplicationInfo;

import java.util.ArrayList;

public class SearchResultActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * The same list handed to the adapter, so onItemClick can index it with the tapped position.
	 */
	private ArrayList<ApplicationInfo> results;
	private String searchItems;
	private MenuHelper header;

	private void setUp() {
		View menu = this.findViewById(R.id.viewHeader);
		header = new MenuHelper(this, menu, getResources().getString(R.string.search_result_txt));

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
	}

	private void showResults() {

		Intent intent = getIntent();
		results = (ArrayList<ApplicationInfo>) intent.getSerializableExtra("APPLICATION_INFO");
		searchItems = intent.getStringExtra("SEARCH_ITEMS");
		
		// The intent must carry SEARCH_ITEMS; a missing extra leaves searchItems null, and equals
		// would throw here.
		if (searchItems.equals("NewArrivals")) {
			MyApplication application = (MyApplication) getApplicationContext();
			MyApplication.getInstance().trackScreen("New Arrivals Screen");
		}

		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		// For example, three results for Home UPS read "3 Products found for Home UPS", with the
		// count in red.
		txtInfo.setText(Html.fromHtml("<i><font color=\"#ff0000\">" + results.size() + "</font> Products found for "
				+ searchItems + "</i>"));

		BrandAdapter adapter = new BrandAdapter(this, R.layout.layout_result_item, results);

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Only the first result's category is checked. "Inverter" in any case hides txtP.
		if (results.size() > 0) {
			String packageName = results.get(0).getCategory();

			if (packageName.equalsIgnoreCase("Inverter")) {
				((TextView) findViewById(R.id.txtP)).setVisibility(View.GONE);
			}


		} else {
			UiHelper.OkCallback okCallback = new UiHelper.OkCallback() {

				@Override
				public void onConfirm() {
					// Closes this screen, so the user goes back to the activity that started it.
					finish();

				}
			};
			UiHelper.showDialogWithCallback(this, "Info",
					"There are no product available for the selected search criteria.", "Ok", okCallback);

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_result);
		setUp();
		showResults();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(this, BatteryDetailsActivity.class);
		// Passes the chosen result and the search label on, so the details screen receives the
		// same label.
		intent.putExtra("BATTERY_DETAILS", results.get(position));
		intent.putExtra("SEARCH_ITEMS", searchItems);

		startActivityForResult(intent, 0);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Android calls this after onCreate, so these values replace the ones showResults read
		// from the intent.
		results = (ArrayList<ApplicationInfo>) savedInstanceState.getSerializable("APPLICATION_INFO");
		searchItems = savedInstanceState.getString("SEARCH_ITEMS");

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable("APPLICATION_INFO", results);
		outState.putString("SEARCH_ITEMS", searchItems);
	}

}
