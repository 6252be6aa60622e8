/*
 * Binds putback items to the same handheld_details_list layout used for picklist items, reusing
 * its view IDs for different data. The quantity slot shows the sale order code and the SKU slot
 * shows the item code. Rows are recycled through a ViewHolder tag, and the labels are rewritten on
 * each bind. Scanned items are coloured with the primary colour and all others in black. Items are
 * read from the adapter's own mList, which setData replaces.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.entity.PutbackItemDO;

import java.util.List;

public class PutbackItemsAdapter extends ArrayAdapter<PutbackItemDO> {
    private final Context mContext;
    private List<PutbackItemDO> mList;

    public PutbackItemsAdapter(Context context, List<PutbackItemDO> moreItems) {
        super(context, R.layout.handheld_details_list, moreItems);
        mContext = context;
        mList = moreItems;
    }

    @Override
    public int getCount() {
        // Counts mList so the row count follows setData, which replaces the field without the
        // superclass seeing the change.
        return mList.size();
    }

    public void setData(List<PutbackItemDO> picklistItems) {
        // clear() empties the list currently held, which before the first setData is the list
        // given to the constructor and the superclass. The field is then pointed at the new list
        // without copying it.
        mList.clear();
        mList = picklistItems;
        notifyDataSetChanged();
    }

    /**
     * Returns the item at position from the current list, so positions outside 0..getCount()-1
     * throw IndexOutOfBoundsException.
     */
    public PutbackItemDO getPicklistDO(int position) {
        return mList.get(position);
    }

    /**
     * The field names describe the values shown, not the layout IDs they are bound to below.
     */
    private static class ViewHolder {
        private TextView saleOrderCode;
        private TextView itemCode;
        private TextView shelfCode;
        private TextView saleOrderCodeText;
        private TextView itemCodeText;
        private TextView shelfCodeText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.handheld_details_list, parent, false);
            holder = new ViewHolder();
            // Here R.id.itemquantity and its label hold the sale order code, R.id.skucode holds
            // the item code, and R.id.shelfcode keeps its shelf meaning.
            holder.saleOrderCode = (TextView) convertView.findViewById(R.id.itemquantity);
            holder.itemCode = (TextView) convertView.findViewById(R.id.skucode);
            holder.shelfCode  = (TextView) convertView.findViewById(R.id.shelfcode);
            holder.saleOrderCodeText =(TextView)convertView.findViewById(R.id.itemquantitytext);
            holder.itemCodeText =(TextView)convertView.findViewById(R.id.skucodetext);
            holder.shelfCodeText =(TextView)convertView.findViewById(R.id.shelfcodetext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The labels are set on every bind, so the same layout can show different label texts than
        // the picklist rows do.
        holder.shelfCodeText.setText("SHELF CODE"+" : ");
        holder.saleOrderCodeText.setText("SO CODE"+" : ");
        holder.itemCodeText.setText("ITEM CODE"+" : ");
        holder.saleOrderCode.setText(String.valueOf(mList.get(position).getSaleOrderCode()));
        holder.shelfCode.setText(String.valueOf(mList.get(position).getShelfCode()));
        holder.itemCode.setText(String.valueOf(mList.get(position).getItemCode()).toString());
        // Both branches set all three colours, so a recycled row never keeps the previous item's
        // colour.
        if (mList.get(position).isScanned()) {
            holder.shelfCode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            holder.saleOrderCode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            holder.itemCode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));

        } else {
            holder.itemCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            holder.saleOrderCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            holder.shelfCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
        }
        return convertView;
    }
}
