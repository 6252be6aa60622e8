/*
 * Lists putback items in the picklist_dialog_list layout, showing each item's shelf code and SKU.
 * setData replaces the list and the stored pick bucket code, logs the new list at error level and
 * triggers a rebind. getCount and getView read the replaced list, while the superclass keeps the
 * list from the constructor.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.PutbackItemDTO;

import java.util.List;

public class PutbackListAdapter extends ArrayAdapter<PutbackItemDTO> {
    private final Context mContext;
    private List<PutbackItemDTO> putbackItems;
    private String pickbucketCode;

    public PutbackListAdapter(Context context, List<PutbackItemDTO> items, String pickbucketCode) {
        super(context, R.layout.picklist_dialog_list, items);
        mContext = context;
        putbackItems = items;
        this.pickbucketCode = pickbucketCode;
    }

    @Override
    public int getCount() {
        // Counts the field set by setData rather than the list passed to super.
        return putbackItems.size();
    }

    public void setData(List<PutbackItemDTO> putbackItems, String pickbucketCode) {
        this.putbackItems = putbackItems;
        this.pickbucketCode = pickbucketCode;
        // toString is called on the list, so a null putbackItems throws NullPointerException here,
        // before notifyDataSetChanged runs.
        Log.e("PutbackListAdapter"," setData " + putbackItems.toString());
        notifyDataSetChanged();
    }

    /**
     * Returns the whole DTO at position, not only an item code. Positions outside the list throw
     * IndexOutOfBoundsException.
     */
    public PutbackItemDTO getItemCode(int position) {
        return putbackItems.get(position);
    }

    /**
     * qunatity is bound to R.id.qty and shows the shelf code; pickbucket is bound to
     * R.id.picklistcode and shows the item SKU.
     */
    private static class ViewHolder {
        private TextView qunatity;
        private TextView pickbucket;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.picklist_dialog_list, parent, false);
            holder = new ViewHolder();
            holder.pickbucket = (TextView) convertView.findViewById(R.id.picklistcode);
            holder.qunatity = (TextView) convertView.findViewById(R.id.qty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both text views are set on every bind, so a recycled row never keeps an earlier item's
        // text.
        PutbackItemDTO item = putbackItems.get(position);
        holder.qunatity.setText(item.getShelfCode());
        holder.pickbucket.setText(item.getItemSku());
        return convertView;
    }
}
