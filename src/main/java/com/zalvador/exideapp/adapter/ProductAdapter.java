/*
 * Shows Contact records in two row layouts: plain items use the other-application layout, and
 * items added through addHeader use the specifications layout. addHeader records the index its
 * item lands at, and getItemViewType reads those indexes, so rows must be added in display order.
 * getView inflates per type, caches the children in a ViewHolder, then fills either the segment
 * fields with captions chosen by segment, or the brand fields, a details link and a Picasso-loaded
 * battery image.
 */
package com.zalvador.exideapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zalvador.exideapp.R;
import com.zalvador.exideapp.api.UiHelper;
import com.zalvador.exideapp.model.Contact;

import java.util.ArrayList;
import java.util.TreeSet;

@SuppressLint("InflateParams")
public class ProductAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Rows in display order; addItem and addHeader only append, so a recorded index never moves.
	 */
	private ArrayList<Contact> items = new ArrayList<Contact>();
	// Positions of the items shown with the specifications layout
	private TreeSet<Integer> headerPositions = new TreeSet<Integer>();

	public ProductAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public Contact getProduct(int position) {
		return items.get(position);
	}

	public void addItem(final Contact product) {
		items.add(product);

	}

	public void addHeader(final Contact product) {
		items.add(product);
		// The new header is the last element, so its index is size minus one; e.g. after two items
		// a header lands at 2.
		headerPositions.add(items.size() - 1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// 1 selects the specifications layout for header positions and 0 the other-application
		// layout; both must stay below getViewTypeCount().
		return headerPositions.contains(position) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types make the list pass getView only a convertView of the same type, so the
		// cached holder matches the layout.
		return 2;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		ViewHolder holder = null;

		int type = getItemViewType(position);

		// A recycled view arrives only for the same view type, so its holder already has the
		// fields this type uses; the other type's fields stay null.
		if (currentView == null) {
			holder = new ViewHolder();
			switch (type) {
				case 0:
					currentView = inflater.inflate(R.layout.layout_other_application_item, null);
					holder.segmentView = (TextView) currentView.findViewById(R.id.txtSegment);
					holder.manufactureView = (TextView) currentView.findViewById(R.id.txtManufacture);
					holder.modelView = (TextView) currentView.findViewById(R.id.txtModel);
					holder.startTypeView = (TextView) currentView.findViewById(R.id.txtStartType);
					holder.manufModelGensetView = (TextView) currentView.findViewById(R.id.txtModelGenset);
					holder.fuelStartTypeView = (TextView) currentView.findViewById(R.id.txtFuelStartType);
					holder.manufElecLoadView = (TextView) currentView.findViewById(R.id.txtManufElecLoad);
					break;
				case 1:
					currentView = inflater.inflate(R.layout.layout_specifications, null);
					holder.brandView = (TextView) currentView.findViewById(R.id.txtBrand);
					holder.batteryTypeView = (TextView) currentView.findViewById(R.id.txtBatteryType);
					holder.c20CapacityView = (TextView) currentView.findViewById(R.id.txtC20Capacity);
					holder.warrantyView = (TextView) currentView.findViewById(R.id.txtWarranty);
					holder.otherAppView = (TextView) currentView.findViewById(R.id.txtOtherApp);
					holder.brandNameView = (TextView) currentView.findViewById(R.id.txtBrandName);
					holder.brandDetailsView = (TextView) currentView.findViewById(R.id.txtBrandDetails);
					holder.detailsButton = (Button) currentView.findViewById(R.id.btnViewDetails);
					holder.batteryImageView = (ImageView) currentView.findViewById(R.id.batteryImg);
					holder.progressBar = (ProgressBar) currentView.findViewById(R.id.pBar);
					holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

					break;
			}
			currentView.setTag(holder);
		} else {
			holder = (ViewHolder) currentView.getTag();
		}

		final Contact item = items.get(position);
		if (type == 0) {

			// Contact fields carry segment data: first name is the segment, and last name, phone
			// and mobile fill the next three fields.
			holder.segmentView.setText(item.getFirstName());
			holder.manufactureView.setText(item.getLastName());
			holder.modelView.setText(item.getPhone());
			holder.startTypeView.setText(item.getMobile());
			// A recycled row may carry another segment's captions; start from the layout's.
			holder.manufElecLoadView.setText("Manufacturer");
			holder.manufModelGensetView.setText("Model");
			holder.fuelStartTypeView.setText("Fuel");

			// Segments match case-insensitively; e.g. "Genset" sets Rating and Voltage, "Inverter"
			// sets all three captions, "2WHLR" sets only the fuel caption, and any other segment
			// keeps Manufacturer, Model and Fuel.
			if (item.getFirstName() != null && item.getFirstName().equalsIgnoreCase("GENSET")) {
				holder.manufModelGensetView.setText("Rating");
				holder.fuelStartTypeView.setText("Voltage");
			}

			else if (item.getFirstName() != null && item.getFirstName().equalsIgnoreCase("Inverter")) {

				holder.manufElecLoadView.setText("Electric Load");
				holder.manufModelGensetView.setText("Inverter Rating");
				holder.fuelStartTypeView.setText("System Voltage");

			} else if (item.getFirstName() != null && item.getFirstName().equalsIgnoreCase("2WHLR")) {
				holder.fuelStartTypeView.setText("Start Type");
			}
			
			
		} else if (type == 1) {

			// For a header, first name is the brand, last name the battery type, phone the
			// capacity, address and city the brand name and details, country the details URL and
			// state the image URL.
			holder.brandView.setText(item.getFirstName());
			holder.batteryTypeView.setText(item.getLastName());
			holder.c20CapacityView.setText(item.getPhone());

			holder.warrantyView.setText(item.getMobile() + " Months");
           // The other-applications label is made visible only when the list holds more than one
           // row.
           if(items.size() > 1){
				holder.otherAppView.setVisibility(View.VISIBLE);
			}
			holder.brandNameView.setText(item.getAddress());
			holder.brandDetailsView.setText(item.getCity());
			// A new listener replaces the recycled one on each bind, so a click opens the URL of
			// the item now shown.
			holder.detailsButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UiHelper.openUrl(item.getCountry(), context);
				}
			});
			String urlPath = item.getState();
			ImageView imageView = holder.batteryImageView;
			imageView.setTag(urlPath);
			final ProgressBar progressBar = holder.progressBar;
			// Stays visible until Picasso's success or error callback hides it.
			progressBar.setVisibility(View.VISIBLE);
			

					Picasso.with(context)
					.load(urlPath)
					.fit()
					.into(imageView, new Callback() {
						@Override
						public void onSuccess() {
							progressBar.setVisibility(View.GONE);
						}
								
						@Override
								public void onError() {
							progressBar.setVisibility(View.GONE);
						}
					});

		}

		return currentView;
	}

	class ViewHolder {
		TextView segmentView;
		TextView manufactureView;
		TextView modelView;
		TextView startTypeView;
		TextView manufModelGensetView;
		TextView fuelStartTypeView;
		TextView brandView;
		TextView batteryTypeView;
		TextView c20CapacityView;
		TextView warrantyView;
		TextView otherAppView;
		TextView brandNameView;
		TextView brandDetailsView;
		ImageView batteryImageView;
		TextView manufElecLoadView;
		Button detailsButton;
		ProgressBar progressBar;
	}
}
