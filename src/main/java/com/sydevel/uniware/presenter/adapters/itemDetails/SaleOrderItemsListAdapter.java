/*
 * Lists the sale order items tied to an item, binding each ItemDetailsResponse.SaleOrderItemDTO
 * into the sale_order_items_list layout. Each row shows the sale order code, item code, item
 * status, shipping package code and package status. setData swaps the list, and
 * notifyDataSetChanged then makes the ListView rebind. getView reuses inflated rows through a
 * ViewHolder stored in the view tag.
 */
package com.sydevel.uniware.presenter.adapters.itemDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.ItemDetailsResponse;

import java.util.List;

public class SaleOrderItemsListAdapter extends ArrayAdapter<ItemDetailsResponse.SaleOrderItemDTO> {

    /**
     * Read by getCount, getItemCode and getView; setData replaces it.
     */
    private       List<ItemDetailsResponse.SaleOrderItemDTO> saleOrderItemDTOs;
    private final Context                                    mContext;

    public SaleOrderItemsListAdapter(Context context, List<ItemDetailsResponse.SaleOrderItemDTO> list) {
        super(context, R.layout.sale_order_items_list, list);
        mContext = context;
        saleOrderItemDTOs = list;
    }

    @Override
    public int getCount() {
        return saleOrderItemDTOs.size();
    }

    public void setData(List<ItemDetailsResponse.SaleOrderItemDTO> saleOrderItemDTOs) {
        this.saleOrderItemDTOs = saleOrderItemDTOs;
        notifyDataSetChanged();
    }

    /**
     * Returns the full DTO at position, and an index outside the list throws.
     */
    public ItemDetailsResponse.SaleOrderItemDTO getItemCode(int position) {
        return saleOrderItemDTOs.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up; a recycled row already has its
        // ViewHolder in the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) mContext.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.sale_order_items_list, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.saleOrder = (TextView) convertView.findViewById(R.id.sale_order);
            viewHolder.saleOrderItemCode = (TextView) convertView.findViewById(R.id.sale_order_item_code);
            viewHolder.saleOrderItemStatus = (TextView) convertView.findViewById(R.id.sale_order_item_status);

            viewHolder.shippingPackage = (TextView) convertView.findViewById(R.id.shipping_package);
            viewHolder.shippingPackageStatus = (TextView) convertView.findViewById(R.id.shipping_package_no);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Made visible on every bind so the status view shows regardless of the state left on the
        // recycled view.
        viewHolder.saleOrderItemStatus.setVisibility(View.VISIBLE);

        ItemDetailsResponse.SaleOrderItemDTO saleOrderItem = saleOrderItemDTOs.get(position);

        setText(viewHolder.saleOrder, saleOrderItem.getSaleOrderCode());
        setText(viewHolder.saleOrderItemCode, saleOrderItem.getSaleOrderItemCode());
        setText(viewHolder.saleOrderItemStatus, saleOrderItem.getSaleOrderItemStatus());
        setText(viewHolder.shippingPackage, saleOrderItem.getShippingPackageCode());
        setText(viewHolder.shippingPackageStatus, saleOrderItem.getShippingPackageStatus());

        return convertView;
    }

    /**
     * Writes an empty string for null so a recycled row does not keep the earlier item's text.
     */
    private void setText(TextView text, String value) {
        text.setText(value != null ? value : "");
    }

    /**
     * Caches the five views so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        private TextView saleOrder, saleOrderItemCode, saleOrderItemStatus,
                shippingPackage, shippingPackageStatus;
    }
}
