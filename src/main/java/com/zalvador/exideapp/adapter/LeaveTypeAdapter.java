/*
 * Shows each string of a list in the txtLeaveType text view of the given row layout. Row views are
 * inflated once and reused through a ViewHolder stored as the view's tag.
 */
package com.zalvador.exideapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvador.exideapp.R;

import java.util.ArrayList;

public class LeaveTypeAdapter extends ArrayAdapter<String> {

	Context context;
	int layoutResId;
	private ArrayList<String> items;

	public LeaveTypeAdapter(Context context, int layoutResourceId,
			ArrayList<String> arrayList) {
		super(context, layoutResourceId, arrayList);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.items = arrayList;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		ViewHolder holder = null;
		// Only a fresh row is inflated and searched; a recycled one already carries its holder as
		// the tag.
		if (currentView == null) {
			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			currentView = inflater.inflate(layoutResId, null);
			holder = new ViewHolder();
			holder.labelView = (TextView) currentView.findViewById(R.id.txtLeaveType);
			currentView.setTag(holder);
		} else {
			holder = (ViewHolder) currentView.getTag();
		}

		// position comes from the list view and indexes the same list given to the superclass.
		String name = items.get(position);

		holder.labelView.setText(name);

		return currentView;
	}

	class ViewHolder {
		TextView labelView;
	}
}
