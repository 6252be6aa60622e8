/*
 * Binds a list of PickbucketDO entries to rows that show each bucket's code and quantity, and
 * highlights the row whose code matches a selected code. The constructor sets the list and the
 * selected code, and setData replaces both together and asks the list view to redraw. getCount,
 * getItemCode and getView all read the replaced list, so they stay in step after a swap.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.entity.PickbucketDO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PickbucketListAdapter extends ArrayAdapter<PickbucketDO> {

    private static final String TAG = "PickbucketListAdapter";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private final Context mContext;
    /**
     * This list is read by getCount, getItemCode and getView; setData replaces the reference
     * rather than editing the list's contents.
     */
    private List<PickbucketDO> pickbucketList;
    /**
     * getView compares this with each row's code by calling equals on it, so it must be non-null.
     */
    private String pickbucketCode;

    public PickbucketListAdapter(Context context, List<PickbucketDO> pickbucketDOs, String selectedPickbucketCode) {
        super(context, R.layout.picklist_dialog_list, pickbucketDOs);
        mContext = context;
        pickbucketList = pickbucketDOs;
        pickbucketCode = selectedPickbucketCode;
    }

    @Override
    public int getCount() {
        // The count comes from pickbucketList instead of the list handed to the superclass, so it
        // follows whatever list setData installed last.
        return this.pickbucketList.size();
    }

    public void setData(List<PickbucketDO> pickbucketDOs, String pickbucketCode) {
        this.pickbucketList = pickbucketDOs;
        this.pickbucketCode = pickbucketCode;
        LOG.debug(" setData {}", pickbucketDOs.toString());
        notifyDataSetChanged();
    }

    public PickbucketDO getItemCode(int i) {
        return this.pickbucketList.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.picklist_dialog_list, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.pickbucket = (TextView) view.findViewById(R.id.picklistcode);
            viewHolder.qunatity = (TextView) view.findViewById(R.id.qty);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // Row i is read straight from pickbucketList, so i must be below getCount.
        PickbucketDO pickbucketDO = pickbucketList.get(i);
        viewHolder.qunatity.setText("Qty: " + String.valueOf(pickbucketDO.getQuantity()));
        viewHolder.pickbucket.setText(pickbucketDO.getPickbucketCode());
        // Both branches set both colours because a recycled row may still carry the highlight of
        // the bucket it showed before.
        if (pickbucketCode.equals(pickbucketDO.getPickbucketCode())) {
            viewHolder.qunatity.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            viewHolder.pickbucket.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
        } else {
            viewHolder.qunatity.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            viewHolder.pickbucket.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
        }
        return view;
    }

    private static class ViewHolder {
        private TextView pickbucket, qunatity;
    }
}
