package com.sydevel.uniware.presenter.adapters.shipments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.GetSaleOrderShippingPackagesResponse.ShippingPackageLineItemDTO;

import java.util.List;

/**
 * Lists a shipping package's line items in the handheld_details_list row layout. The skucode,
 * itemquantity and shelfcode views show SKU, quantity and item name.
 */
public class ShippingPackageItemListAdapter extends ArrayAdapter<ShippingPackageLineItemDTO> {
    private final Context mContext;
    private List<ShippingPackageLineItemDTO> mList;

    public ShippingPackageItemListAdapter(Context context, List<ShippingPackageLineItemDTO> list) {
        super(context, R.layout.handheld_details_list, list);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Replaces the rows shown.
     */
    public void setData(List<ShippingPackageLineItemDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.handheld_details_list, parent, false);
            holder = new ViewHolder();
            holder.skuCode = (TextView) convertView.findViewById(R.id.skucode);
            holder.quantity = (TextView) convertView.findViewById(R.id.itemquantity);
            holder.itemName = (TextView) convertView.findViewById(R.id.shelfcode);
            holder.skuCodeText = (TextView) convertView.findViewById(R.id.skucodetext);
            holder.quantityText = (TextView) convertView.findViewById(R.id.itemquantitytext);
            holder.itemNameText = (TextView) convertView.findViewById(R.id.shelfcodetext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShippingPackageLineItemDTO lineItem = mList.get(position);
        holder.skuCodeText.setText("SKU : ");
        holder.quantityText.setText("Quantity : ");
        holder.itemNameText.setText("Item : ");
        holder.skuCode.setText(lineItem.getSkuCode());
        holder.quantity.setText(String.valueOf(lineItem.getQuantity()));
        holder.itemName.setText(lineItem.getItemName());
        return convertView;
    }

    private static class ViewHolder {
        private TextView skuCode;
        private TextView quantity;
        private TextView itemName;
        private TextView skuCodeText;
        private TextView quantityText;
        private TextView itemNameText;
    }
}
