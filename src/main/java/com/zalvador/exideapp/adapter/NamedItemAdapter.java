/*
 * Lists MenuItem objects by title, using the row layout given at construction and its txtItemName
 * text view. Each row's text view is found once, cached in a ViewHolder set as the view's tag, and
 * reused when the list recycles the row.
 */
package com.zalvador.exideapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.model.MenuItem;

import java.util.ArrayList;

public class NamedItemAdapter extends ArrayAdapter<MenuItem> {

    Context context;
    int layoutResId;
    /**
     * Public reference to the list given to the superclass; getView reads titles from it by
     * position.
     */
    public ArrayList<MenuItem> items;

    public NamedItemAdapter(Context context, int layoutResourceId,
                            ArrayList<MenuItem> arrayList) {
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

            // Inflating with a null parent applies no layout params from the list, so the row
            // root's layout attributes are not used.
            currentView = inflater.inflate(layoutResId, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) currentView.findViewById(R.id.txtItemName);
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) currentView.getTag();
        }

        MenuItem category = items.get(position);

        holder.nameView.setText(category.getTitle());

        return currentView;
    }

    class ViewHolder {
        TextView nameView;
    }
}
