/*
 * Binds one picklist_dialog_list row per OrderDetailsListView, putting its description and value
 * into two text views. ArrayAdapter owns the list and serves getItem, and getView recycles row
 * views through a tagged ViewHolder.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.model.OrderDetailsListView;

import java.util.ArrayList;

/**
 * One description and value pair per row of an order detail list.
 */
public class RowDetailsListViewAdapter extends ArrayAdapter<OrderDetailsListView> {

    private final Context context;

    public RowDetailsListViewAdapter(Context context, ArrayList<OrderDetailsListView> rowList) {
        // The layout's picklistcode and qty views serve as the description and value columns.
        super(context, R.layout.picklist_dialog_list, rowList);
        this.context = context;
    }

    static class ViewHolder {
        TextView description;
        TextView value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // Views are inflated and looked up only when no recycled view is passed in; otherwise the
        // holder comes back from the tag.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.picklist_dialog_list, parent, false);
            holder = new ViewHolder();
            holder.description = (TextView) rowView.findViewById(R.id.picklistcode);
            holder.value = (TextView) rowView.findViewById(R.id.qty);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        OrderDetailsListView row = getItem(position);
        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // description or value.
        holder.description.setText(row.getListViewDescription());
        holder.value.setText(row.getListViewValue());
        return rowView;
    }
}
