/*
 * Binds one inventory_row per channel listing. ListingsDetailActivity's listing type, given
 * through setType, and the tab passed in pick which value index holds the SKU. getView also shows
 * or hides a channel icon built by ImageUtils. Rows come from ArrayAdapter's list, and views are
 * recycled through a tagged ViewHolder.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.ListingResponse;
import com.sydevel.uniware.presenter.util.ImageUtils;

import java.util.ArrayList;

/**
 * One row per channel listing: SKU, inventory (value 27), product name (value 5) and the channel
 * icon (values 22, 20, 21). The SKU column follows the ones ListingsDetailActivity opens: LITE lists
 * keep it in value 3, others in 2, and the unlinked tab (3) reads it from value 3.
 */
public class ListingsAdapter extends ArrayAdapter<ListingResponse.Row> {

    /**
     * Tab number whose rows keep the SKU at value 3, whatever the type.
     */
    private static final int UNLINKED_TAB = 3;
    private final Context context;
    private final int tab;
    /**
     * Null until setType runs, and null counts as not LITE.
     */
    private String type;

    public ListingsAdapter(Context context, ArrayList<ListingResponse.Row> rowList, View parentView, int tab) {
        super(context, R.layout.inventory_row, rowList);
        this.context = context;
        this.tab = tab;
    }

    /**
     * Read on each getView call, so rows already on screen keep their old SKU column until the
     * list redraws them.
     */
    public void setType(String type) {
        this.type = type;
    }

    static class ViewHolder {
        TextView sku;
        TextView inventory;
        TextView productName;
        /**
         * fullIcon is the container toggled between VISIBLE and GONE; the image and text views
         * inside it are passed to ImageUtils to fill.
         */
        LinearLayout fullIcon;
        ImageView fullIconImageView;
        TextView fullIconTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.inventory_row, parent, false);
            holder = new ViewHolder();
            holder.sku = (TextView) rowView.findViewById(R.id.tvOrderId);
            holder.inventory = (TextView) rowView.findViewById(R.id.tvOrderAmt);
            holder.productName = (TextView) rowView.findViewById(R.id.tvDate);
            holder.fullIcon = (LinearLayout) rowView.findViewById(R.id.fullIconId);
            holder.fullIconImageView = (ImageView) rowView.findViewById(R.id.imageview);
            holder.fullIconTextView = (TextView) rowView.findViewById(R.id.textview);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        ListingResponse.Row row = getItem(position);
        // Plain equals on a literal, so a null type gives false instead of throwing.
        boolean lite = "LITE".equals(type);
        // Index choice, worked through: type "LITE" on tab 1 gives 3; type null on tab 3 gives 3;
        // type null on tab 1 gives 2.
        holder.sku.setText(row.getValues().get(lite || tab == UNLINKED_TAB ? 3 : 2));
        // Reading value 27 means every row needs at least 28 values, or get throws
        // IndexOutOfBoundsException.
        holder.inventory.setText(row.getValues().get(27));
        holder.productName.setText(row.getValues().get(5));
        // ImageUtils needs a non-null source code, so a listing without one shows no icon.
        if (row.getValues().get(22) != null) {
            holder.fullIcon.setVisibility(View.VISIBLE);
            ImageUtils.prepareFullIconView(true, context, row.getValues().get(22),
                    row.getValues().get(20), row.getValues().get(21), holder.fullIcon,
                    holder.fullIconImageView, holder.fullIconTextView);
        } else {
            // Hiding is needed because a recycled row could still show the previous listing's
            // icon.
            holder.fullIcon.setVisibility(View.GONE);
        }
        return rowView;
    }
}
