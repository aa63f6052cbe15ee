/*
 * Shows the home menu and sends each of its five buttons to a battery search screen.
 * bindClickListeners registers this activity as the listener for every button during onCreate, and
 * onClick picks the target screen from the clicked view's id. The new-arrivals button works
 * differently from the other four: it queries ItemRepository itself and passes the loaded list to
 * SearchResultActivity instead of opening a search form.
 */
package com.zalvador.exideapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.api.AppConfig;
import com.zalvador.exideapp.model.ApplicationInfo;
import com.zalvador.exideapp.database.DatabaseHelper;
import com.zalvador.exideapp.database.ItemRepository;

import java.util.ArrayList;

/**
 * This class implements the corresponding menu for selecting 
 * the kind of battery search
 * 
 */
public class HomeScreenActivity extends Activity implements OnClickListener {

	/**
	 * Adds on click listener to the corresponding buttons
	 */
	private void bindClickListeners() {
		((Button)findViewById(R.id.btnSearchVehicle)).setOnClickListener(this);
		((Button)findViewById(R.id.btnSearchInverter)).setOnClickListener(this);
		((Button)findViewById(R.id.btnSearchGenset)).setOnClickListener(this);
		((Button)findViewById(R.id.btnSearchAll)).setOnClickListener(this);
		((Button)findViewById(R.id.btnNewArrivals)).setOnClickListener(this);
	}

	/**
	 * Implements onclick listener
	 */
	@Override
	public void onClick(final View v) {
		// Shared by the four cases that open a search form; the new-arrivals case builds its own
		// intent1.
		Intent intent = null;
		switch(v.getId()) {
		case R.id.btnSearchVehicle:
			intent = new Intent(HomeScreenActivity.this, SearchVehicleBatteriesActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btnSearchGenset:
			intent = new Intent(HomeScreenActivity.this, SearchGensetBatteriesActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btnSearchInverter:
			intent = new Intent(HomeScreenActivity.this, SearchInverterBatteriesActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btnNewArrivals:
			// Recent batteries are loaded synchronously on the UI thread before the result screen
			// starts. The list travels as a Serializable extra under APPLICATION_INFO, labelled
			// NewArrivals under SEARCH_ITEMS.
			final ArrayList<ApplicationInfo> appList = new ItemRepository(HomeScreenActivity.this).loadRecentBatteries();
			final Intent intent1 = new Intent(HomeScreenActivity.this, SearchResultActivity.class);
				intent1.putExtra("APPLICATION_INFO", appList);
			intent1.putExtra("SEARCH_ITEMS", "NewArrivals");
			startActivityForResult(intent1, 0);
			// Only in debug mode, the database is also exported on each click, after the result
			// screen has been launched.
			if (AppConfig.debugMode) {
				(new DatabaseHelper(getApplicationContext())).exportDatabaseToDownloads();
			}
			break;
		case R.id.btnSearchAll:
			intent = new Intent(HomeScreenActivity.this, SearchAllBatteriesActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	/**
	 * Activity create callback method
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_screen);
		bindClickListeners();
	}
}
