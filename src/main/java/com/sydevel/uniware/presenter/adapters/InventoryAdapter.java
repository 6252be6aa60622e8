/*
 * Binds one dashboard list row per inventory row, recycling row views through a tagged ViewHolder.
 * ArrayAdapter owns the list and serves getItem, and getView maps three fixed positions of each
 * row's values onto three text views.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.InventoryResponse;

import java.util.ArrayList;

/**
 * One row per inventory snapshot row: product code (value 2), item type (value 1) and good
 * inventory (value 4).
 */
public class InventoryAdapter extends ArrayAdapter<InventoryResponse.Row> {

    private final Context context;

    /**
     * Only the context is stored; the row list goes to ArrayAdapter, which answers getCount and
     * getItem from it.
     */
    public InventoryAdapter(Context context, ArrayList<InventoryResponse.Row> rowList, View parentView, int position) {
        super(context, R.layout.row_dashboard_list, rowList);
        this.context = context;
    }

    /**
     * Holds the looked-up text views so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView productCode;
        TextView itemType;
        TextView inventory;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // Inflation and lookups happen only for a fresh view. A recycled view already carries its
        // holder in the tag set below, so the tag must be set on every new view.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_dashboard_list, parent, false);
            holder = new ViewHolder();
            holder.productCode = (TextView) rowView.findViewById(R.id.primaryText);
            holder.itemType = (TextView) rowView.findViewById(R.id.secondaryText);
            holder.inventory = (TextView) rowView.findViewById(R.id.countText);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        InventoryResponse.Row row = getItem(position);
        // A row needs at least five values; with fewer, get(4) throws IndexOutOfBoundsException
        // while the row is drawn.
        holder.productCode.setText(row.getValues().get(2));
        holder.itemType.setText(row.getValues().get(1));
        holder.inventory.setText(row.getValues().get(4));
        return rowView;
    }
}
