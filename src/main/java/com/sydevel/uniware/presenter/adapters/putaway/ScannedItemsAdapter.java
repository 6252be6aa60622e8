/*
 * Lists scanned items with an item code and a shelf code per row, choosing what the code column
 * shows from the traceability level in the injected UniwareConfigManager. setList replaces the
 * list contents in place and redraws, and getView binds one row through a ViewHolder kept in the
 * row's tag.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.entity.ScannedItemDO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScannedItemsAdapter extends ArrayAdapter<ScannedItemDO> {

    /**
     * The same object passed to the ArrayAdapter super constructor, so clearing and refilling it
     * in setList keeps both counts in step.
     */
    private List<ScannedItemDO> mList;
    private final Context mContext;
    @Inject
    public UniwareConfigManager uniwareConfigManager;

    public ScannedItemsAdapter(Activity activity, ArrayList<ScannedItemDO> list) {
        super(activity, R.layout.scanned_list_layout, list);
        this.mList = list;
        this.mContext = activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setList(List<ScannedItemDO> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.scanned_list_layout, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.itemcode = (TextView) view.findViewById(R.id.skucode);
            viewHolder.shelfcode = (TextView) view.findViewById(R.id.shelfcode);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ScannedItemDO scannedItemDO = mList.get(position);

        // Checked on every bind, so a change of traceability level shows on the next redraw. At
        // ITEM_SKU the SKU code is shown and bad inventory is coloured as an error; at any other
        // level the item code is shown and the colour is left as it is.
        if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel())) {
            viewHolder.itemcode.setText(scannedItemDO.getSkuCode());
            viewHolder.shelfcode.setText(scannedItemDO.getShelfCode());
            // Only the exact string BAD_INVENTORY gets the error colour; any other type, good or
            // unknown, gets black.
            if(scannedItemDO.getInventoryType().equals("BAD_INVENTORY")) {
                viewHolder.itemcode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
                viewHolder.shelfcode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            }else{
                viewHolder.itemcode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
                viewHolder.shelfcode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            }
        } else {
            viewHolder.itemcode.setText(scannedItemDO.getItemCode());
            viewHolder.shelfcode.setText(scannedItemDO.getShelfCode());
        }
        return view;
    }

    private static class ViewHolder {
        private TextView itemcode, shelfcode;
    }
}
