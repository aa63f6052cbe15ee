/*
 * Sets up the shared header of a screen. It writes the title, makes the menu button show or hide a
 * list of four search screens, and starts the screen whose entry is tapped. The list's visibility
 * is the only state. The hosting activity can read it through isMenuClosed and hide the list with
 * closeMenu.
 */
package com.zalvador.exideapp.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.activity.SearchAllBatteriesActivity;
import com.zalvador.exideapp.activity.SearchGensetBatteriesActivity;
import com.zalvador.exideapp.activity.SearchInverterBatteriesActivity;
import com.zalvador.exideapp.activity.SearchVehicleBatteriesActivity;
import com.zalvador.exideapp.adapter.NamedItemAdapter;
import com.zalvador.exideapp.model.MenuItem;

import java.util.ArrayList;

/**
 * The header of each screen: its title, and a menu button that opens and closes the menu of the
 * four search screens. Choosing an entry opens that screen.
 */
public class MenuHelper implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * MENU_TITLES and MENU_SCREENS run in parallel: entry i's title and its screen share index i,
	 * so both arrays must keep the same order and length. Position 3, for example, opens
	 * SearchAllBatteriesActivity.
	 */
	private static final int[] MENU_TITLES = { R.string.menu_automative_batteries_txt,
			R.string.menu_inverter_batteries_txt, R.string.menu_genset_batteries_txt, R.string.menu_all_batteries_txt };
	private static final Class<?>[] MENU_SCREENS = { SearchVehicleBatteriesActivity.class,
			SearchInverterBatteriesActivity.class, SearchGensetBatteriesActivity.class, SearchAllBatteriesActivity.class };

	private final Activity activity;
	private final ListView menuList;

	public MenuHelper(Activity activity, View header, String title) {
		this.activity = activity;
		((TextView) header.findViewById(R.id.txtTitle)).setText(title);
		header.findViewById(R.id.btnMenu).setOnClickListener(this);

		// Items are added in MENU_TITLES order, so a tapped list position is also the right index
		// into MENU_SCREENS.
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		for (int titleId : MENU_TITLES) {
			items.add(new MenuItem(activity.getString(titleId)));
		}
		menuList = (ListView) header.findViewById(R.id.lstMenu);
		menuList.setAdapter(new NamedItemAdapter(activity, R.layout.layout_menu_item, items));
		menuList.setOnItemClickListener(this);
	}

	/**
	 * GONE and INVISIBLE both count as closed.
	 */
	public boolean isMenuClosed() {
		return menuList.getVisibility() != View.VISIBLE;
	}

	public void closeMenu() {
		menuList.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		menuList.setVisibility(isMenuClosed() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is hidden before the next screen starts, so it is already closed when the user
		// comes back to this one.
		closeMenu();
		activity.startActivity(new Intent(activity, MENU_SCREENS[position]));
	}
}
