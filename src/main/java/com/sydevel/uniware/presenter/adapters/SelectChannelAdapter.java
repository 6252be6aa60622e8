/*
 * Checkbox list of channels whose check state is written back onto each
 * OrdersFilterResponse.Channel as the user taps. getView binds a row from that state and attaches
 * a listener that finds its channel through a position tag on the checkbox. getSelectedRows then
 * collects the checked channels. ArrayAdapter owns the list.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of channels. The check state lives on each channel object.
 */
public class SelectChannelAdapter extends ArrayAdapter<OrdersFilterResponse.Channel> {

    private final Context context;

    public SelectChannelAdapter(Context context, List<OrdersFilterResponse.Channel> channels) {
        super(context, R.layout.row_status_manifest_filter, channels);
        this.context = context;
    }

    /**
     * The checked channels in row order.
     */
    public List<OrdersFilterResponse.Channel> getSelectedRows() {
        // Scans all rows in list order, so channels A checked, B unchecked, C checked give [A, C].
        // An empty list or one with nothing checked gives an empty list, never null.
        List<OrdersFilterResponse.Channel> selectedRows = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isChecked()) {
                selectedRows.add(getItem(i));
            }
        }
        return selectedRows;
    }

    private static class ViewHolder {
        private TextView name;
        private CheckBox cBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_status_manifest_filter, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.listingtype);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.chkAndroid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Detached so that repainting a recycled row does not change the channel it showed
            // before.
            holder.cBox.setOnCheckedChangeListener(null);
        }
        OrdersFilterResponse.Channel channel = getItem(position);
        holder.name.setText(channel.getName());
        // Set before the new listener is attached, so showing the stored state does not write it
        // back.
        holder.cBox.setChecked(channel.isChecked());
        // The listener reads the position from the tag when the tap happens, not from the getView
        // argument, so it always writes to the row the view shows now.
        holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getItem((int) buttonView.getTag(R.id.chkAndroid)).setChecked(isChecked);
            }
        });
        // Example: a view first bound to position 0 and then reused for position 7 loses its old
        // listener, is set to channel 7's state and gets tag 7, so a later tap updates channel 7.
        holder.cBox.setTag(R.id.chkAndroid, position);
        return convertView;
    }
}
