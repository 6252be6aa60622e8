/*
 * Lists warehouse facilities as single-text rows, each showing the facility's display name. The
 * row whose display name equals the name passed to the constructor gets the uniware_primary color,
 * and every other row gets uniware_black_87opacity. Rows are reused through a ViewHolder kept in
 * each row's tag.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.WarehouseResponse;

import java.util.ArrayList;

public class SelectWarehouseAdapter extends ArrayAdapter<WarehouseResponse.FacilityDTOList> {

    private final Context context;
    private final ArrayList<WarehouseResponse.FacilityDTOList> warehouseArrayList;
    /**
     * Compared with each facility's display name by exact, case-sensitive equals, so a null here
     * highlights no row.
     */
    private String mSelectedWareHouse;

    public SelectWarehouseAdapter(Context context, ArrayList<WarehouseResponse.FacilityDTOList> warehouseArrayList, String selectedwarehouseNmae) {
        super(context, R.layout.row_select_warehouse, warehouseArrayList);
        this.context = context;
        this.warehouseArrayList = warehouseArrayList;
        this.mSelectedWareHouse = selectedwarehouseNmae;
    }

    static class ViewHolder {
        TextView warehouse;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;
        // A row is inflated only when no recycled view is offered. Otherwise the holder saved in
        // the tag is reused, which skips the findViewById lookup.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_select_warehouse, parent, false);
            holder = new ViewHolder();
            holder.warehouse = (TextView) rowView.findViewById(R.id.warehouse);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.warehouse.setText(warehouseArrayList.get(position).getDisplayName());
        // Both branches set a color because a recycled row may still carry the highlight of the
        // item it showed before.
        if (warehouseArrayList.get(position).getDisplayName().equals(mSelectedWareHouse)) {
            holder.warehouse.setTextColor(ContextCompat.getColor(context, R.color.uniware_primary));
        } else {
            holder.warehouse.setTextColor(ContextCompat.getColor(context, R.color.uniware_black_87opacity));
        }
        return rowView;

    }
}
