/*
 * Shows an SKU's line items as list rows with item SKU, channel product name, total item count and
 * total price. getCount reports the size of the list given at construction. getView binds the item
 * at each position into a row inflated from skudetails_lineitem_orders_list and reuses rows
 * through a ViewHolder kept in the view tag.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.SkuDetailsResponse;
import com.sydevel.uniware.presenter.util.FontUtil;

import java.util.ArrayList;

public class SkuDetailsAdapter extends ArrayAdapter<SkuDetailsResponse.LineItem> {

    private final Context context;
    private final ArrayList<SkuDetailsResponse.LineItem> rowList;

    public SkuDetailsAdapter(Context context, ArrayList<SkuDetailsResponse.LineItem> rowList) {
        super(context, R.layout.row_order_details, rowList);
        this.context = context;
        this.rowList = rowList;
    }

    /**
     * Reads the stored list directly, so the count always matches the list that getView indexes
     * into.
     */
    @Override
    public int getCount() {
        return rowList.size();
    }

    static class ViewHolder {
        TextView itemSku;
        TextView channelProductName;
        TextView totalItems;
        TextView totalPrice;
        LinearLayout linearLayout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;
        // Typefaces are applied only when a row is first inflated. A recycled row already has
        // them, so rebinding only sets text.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.skudetails_lineitem_orders_list, parent, false);

            holder = new ViewHolder();
            holder.itemSku = (TextView) rowView.findViewById(R.id.itemSku);
            holder.itemSku.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.channelProductName = (TextView) rowView.findViewById(R.id.channelProductName);
            holder.channelProductName.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.totalItems = (TextView) rowView.findViewById(R.id.totalItems);
            holder.totalItems.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.totalPrice = (TextView) rowView.findViewById(R.id.totalPrice);
            holder.totalPrice.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.linearLayout = (LinearLayout) rowView.findViewById(R.id.layoutId1);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        SkuDetailsResponse.LineItem object = rowList.get(position);
        holder.itemSku.setText(object.getItemSku());
        holder.channelProductName.setText(object.getChannelProductName());
        // Count and price are turned into text with toString, so both must be non-null for every
        // line item.
        holder.totalItems.setText(object.getTotalItems().toString());
        holder.totalPrice.setText(object.getTotalPrice().toString());

        return rowView;
    }
}
