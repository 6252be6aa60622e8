/*
 * Shows chart legend entries as rows of a coloured circle, a name and a count. Each row's circle
 * background is recoloured from the entry's colour string on every bind. Rows are recycled through
 * the holder kept in the view tag.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.LegendDataResponse;

import java.util.ArrayList;

public class DashboardInventoryAdapter extends ArrayAdapter<LegendDataResponse.LegendData> {
    private final Context context;
    private final ArrayList<LegendDataResponse.LegendData> rowList;

    public DashboardInventoryAdapter(Context context, ArrayList<LegendDataResponse.LegendData> rowList) {
        super(context, R.layout.dashboard_inventory_row, rowList);
        this.context = context;
        this.rowList = rowList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dashboard_inventory_row, parent, false);

            holder = new ViewHolder();

            // Kept as a plain View because only its background is changed.
            holder.view =  convertView.findViewById(R.id.circle);
            holder.title = (TextView) convertView.findViewById(R.id.titleText);
            holder.count = (TextView) convertView.findViewById(R.id.countText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LegendDataResponse.LegendData rowItem = rowList.get(position);

        holder.title.setText(rowItem.getName());
        // String.valueOf turns the count into text, so a count of 12 shows as "12".
        holder.count.setText(String.valueOf(rowItem.getCount()));
        // mutate() gives this view its own copy of the drawable state, so setting the colour does
        // not recolour every circle that shares the same background resource.
        GradientDrawable bgShape = (GradientDrawable)holder.view.getBackground().mutate();
        // parseColor takes forms such as "#FF8800" and throws IllegalArgumentException for a
        // string it cannot parse.
        bgShape.setColor(Color.parseColor(rowItem.getColor()));

        return convertView;
    }

    static class ViewHolder {

        View view;
        TextView title;
        TextView count;

    }
}
