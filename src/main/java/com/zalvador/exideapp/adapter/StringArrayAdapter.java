/*
 * Adapter over a fixed String array that puts each entry into the txtLeaveType text view of the
 * supplied row layout. Rows are inflated only when the list has none to recycle, and their text
 * view is cached in a ViewHolder kept as the view's tag.
 */
package com.zalvador.exideapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvador.exideapp.R;

public class StringArrayAdapter extends ArrayAdapter<String> {

    Context context;
    int layoutResId;
    /**
     * The array given to the superclass; ArrayAdapter wraps an array as a fixed-size list, so add
     * or remove calls on this adapter fail.
     */
    public String[] items;

    public StringArrayAdapter(Context context, int layoutResourceId,
                              String[] arrayList) {
        super(context, layoutResourceId, arrayList);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = arrayList;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        ViewHolder holder = null;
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

        // Reads straight from the array, so position must be below its length.
        String category = items[position];

        holder.labelView.setText(category);

        return currentView;
    }

    class ViewHolder {
        TextView labelView;
    }
}
