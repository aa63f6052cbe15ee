/*
 * List adapter that renders ApplicationInfo rows with brand, capacity, warranty text, a trimmed
 * battery type and a brand image loaded by Picasso. Each row's child views are looked up once and
 * cached in a ViewHolder stored as the row's tag, so recycled rows skip findViewById. A progress
 * bar shows until Picasso reports success or error.
 */
package com.zalvador.exideapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zalvador.exideapp.R;
import com.zalvador.exideapp.api.ServiceUrls;
import com.zalvador.exideapp.model.ApplicationInfo;

import java.util.ArrayList;

public class BrandAdapter extends ArrayAdapter<ApplicationInfo> {

	Context context;
	int layoutResId;
	/**
	 * The same list passed to the superclass; getView reads rows from it by position.
	 */
	public ArrayList<ApplicationInfo> items;

	public BrandAdapter(Context context, int layoutResourceId,
			ArrayList<ApplicationInfo> items) {
		super(context, layoutResourceId, items);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.items = items;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		ViewHolder holder = null;
		// A null convertView means there is nothing to recycle, so the layout is inflated and its
		// children cached; otherwise the holder set on the first pass is reused.
		if (currentView == null) {
			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			currentView = inflater.inflate(layoutResId, null);
			holder = new ViewHolder();
			holder.brandView = (TextView) currentView
					.findViewById(R.id.txtBrand);
			holder.batteryTypeView = (TextView) currentView
					.findViewById(R.id.txtBatteryType);
			holder.capacityView = (TextView) currentView
					.findViewById(R.id.txtC20Capacity);
			holder.selectedView = (TextView) currentView
					.findViewById(R.id.TextView02);
			// A selected TextView can run marquee scrolling if its layout asks for it.
			holder.selectedView.setSelected(true);
			holder.warrantyView = (TextView) currentView
					.findViewById(R.id.txtWarranty);
			holder.imageView = (ImageView) currentView
					.findViewById(R.id.itemImg);
			holder.progressBar = (ProgressBar) currentView
					.findViewById(R.id.progressBar);
			currentView.setTag(holder);
		} else {
			holder = (ViewHolder) currentView.getTag();
		}

		ApplicationInfo item = items.get(position);

		holder.brandView.setText(item.getBrand());
		holder.capacityView.setText(item.getCapacity());
		// The red multiply filter is applied again on every bind, whether the row is recycled or
		// new.
		holder.progressBar.getIndeterminateDrawable().setColorFilter(
				Color.RED, PorterDuff.Mode.MULTIPLY);
		// Warranty values containing "F" or "P" get a red asterisk
		String version = item.getWarranty();
		// A null warranty throws here. For example, "36" shows "36 Months", while "24P" shows "24P
		// Months" followed by a red asterisk rendered by Html.fromHtml.
		if (!version.contains("F") && !version.contains("P")) {

			version = version + " Months";

		} else {
			version = version + " Months<font color=\"#ff0000\">*</font>";
		}
		holder.warrantyView.setText(Html.fromHtml(version));

		// Strip a leading "2S-" / "2S -" prefix
		String str = item.getBatteryType();
		// Example: "2S-Plus" and "2S -Plus" both become "Plus"; since startsWith already holds,
		// indexOf returns 0, so the substring starts at 3 or 4. A null battery type throws here.
		if (str.startsWith("2S-")) {

			str = str.substring(str.indexOf("2S-") + 3);

		}

		else if (str.startsWith("2S -")) {
			str = str.substring(str.indexOf("2S -") + 4);
		}

		holder.batteryTypeView.setText(str);
		// The image path is the brand image base URL with getBrandImage() appended.
		String urlPath = new ServiceUrls().getUploadBrandImageUrl()
				+ item.getBrandImage();
		ImageView imageView = holder.imageView;
		// Tagging the image view with its URL records which image this row requested.
		imageView.setTag(urlPath);
		final ProgressBar progressBar = holder.progressBar;
		// Shown again on every bind because a recycled row may have hidden it after its previous
		// image loaded.
		progressBar.setVisibility(View.VISIBLE);

		// fit() resizes the image to the ImageView's measured bounds; both callbacks hide the
		// spinner, so a failed load does not leave it spinning.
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

		return currentView;
	}

	class ViewHolder {
		TextView brandView;
		TextView batteryTypeView;
		TextView capacityView;
		TextView warrantyView;
		TextView selectedView;
		ImageView imageView;
		ProgressBar progressBar;
	}
}
