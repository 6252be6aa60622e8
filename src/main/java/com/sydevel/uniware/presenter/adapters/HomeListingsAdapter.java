/*
 * Shows HomeListings items as rows of a count, a primary status and a secondary status. A row is
 * inflated and its three text views are looked up only when no recycled view is passed. Otherwise
 * the holder in the tag is used, and the texts are reset from the item at the position.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.model.HomeListings;

import java.util.ArrayList;

public class HomeListingsAdapter extends ArrayAdapter<HomeListings> {
    private final Context              context;
    private final ArrayList<HomeListings> productsArrayList;

    /**
     * Caches the three text views so a reused row does not search its layout again.
     */
    static class ViewHolder {
        TextView countText;
        TextView primaryText;
        TextView secondaryText;
    }

    public HomeListingsAdapter(Context context, ArrayList<HomeListings> productsArrayList) {
        super(context, R.layout.row_homelistings_list, productsArrayList);
        this.context = context;
        this.productsArrayList = productsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_homelistings_list, parent, false);
            holder = new ViewHolder();

            holder.countText = (TextView) convertView.findViewById(R.id.countText);
            holder.primaryText = (TextView) convertView.findViewById(R.id.primaryText);
            holder.secondaryText = (TextView) convertView.findViewById(R.id.secondaryText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every call, since a recycled row still shows the values of
        // its earlier item.
        holder.countText.setText(productsArrayList.get(position).getCount());
        holder.primaryText.setText(productsArrayList.get(position).getStatus());
        holder.secondaryText.setText(productsArrayList.get(position).getSecondaryStatus());
        return convertView;
    }
}
