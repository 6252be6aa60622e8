/*
 * Binds server data-table rows to picklist list rows, reading each Row's values by column index: 0
 * as picklist code, 1 as status, 2 as created date and 3 into the zone view. getView stores the
 * row being bound in the object field and then calls setText once per column. setText is only
 * called from there, so it always reads the row of the current bind.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse.Row;
import com.sydevel.uniware.presenter.util.DateUtils;

import java.util.ArrayList;

/**
 * Adapter for list Picklist in  Handheld module.
 */

public class PicklistListAdapter extends ArrayAdapter<Row> {

    private final Context mContext;
    private final ArrayList<Row> mList;
    /**
     * Set at the start of each row bind and read by setText, this field holds only the row most
     * recently bound.
     */
    private Row object;

    public PicklistListAdapter(Context context, ArrayList<Row> objects) {
        super(context, R.layout.handheld_list_layout, objects);
        mContext = context;
        mList = objects;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    public Row getRow(int i) {
        // Returns null instead of throwing when i is at or past the end of the list.
        if (mList.size() > i)
            return mList.get(i);
        return null;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.handheld_list_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.picklistCode = (TextView) view.findViewById(R.id.manifest_code);
            viewHolder.createdDate = (TextView) view.findViewById(R.id.created);
            viewHolder.lane = (TextView) view.findViewById(R.id.channel);
            viewHolder.picklistStatus = (TextView) view.findViewById(R.id.manifest_status);
            viewHolder.zone = (TextView) view.findViewById(R.id.temp_text);
            // These views of the shared layout are hidden once, when the row is inflated, and
            // recycled rows keep that state.
            View type = view.findViewById(R.id.type);
            type.setVisibility(View.GONE);
            View quantity = view.findViewById(R.id.items_quantity);
            quantity.setVisibility(View.GONE);
            View provider = view.findViewById(R.id.shipping_provider);
            provider.setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        object = mList.get(i);
        setText(viewHolder.picklistCode, 0);
        setText(viewHolder.createdDate, 2);
        setText(viewHolder.zone, 3);
        setText(viewHolder.picklistStatus, 1);
        return view;
    }

    private void setText(TextView textView, int i) {
        // A null value clears the view so a recycled row does not show the previous row's text.
        // Column 2 is formatted through DateUtils.parseDateWithMilliSeconds; other columns are
        // cast to CharSequence, so they must hold text.
        if (object.getValues().get(i) != null) {
            if (i == 2)
                textView.setText(DateUtils.parseDateWithMilliSeconds(object.getValues().get(i)));
            else
                textView.setText((CharSequence) object.getValues().get(i));
        }
        else
            textView.setText("");
    }

    private static class ViewHolder {
        private TextView picklistCode, createdDate, zone, lane, picklistStatus;
    }
}
