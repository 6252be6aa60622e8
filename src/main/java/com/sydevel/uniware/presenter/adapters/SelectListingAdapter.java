/*
 * Checkbox list of listing status names. The check state lives in a position-keyed map shared with
 * the caller. getView binds each row from the map and attaches a listener that writes taps back
 * under the position tagged on the checkbox. The caller reads the same map or the one returned by
 * getPositionChecked.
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

import java.util.HashMap;
import java.util.List;

/**
 * Checkbox list of listing statuses. positionChecked, keyed by row position, holds the check
 * state; a position not in the map is unchecked.
 */
public class SelectListingAdapter extends ArrayAdapter<String> {

    private final Context context;
    /**
     * Stored by reference, not copied, so taps update the caller's own map.
     */
    private HashMap<Integer, Boolean> positionChecked;

    public SelectListingAdapter(Context context, List<String> rowList, HashMap<Integer, Boolean> positionChecked) {
        super(context, R.layout.row_status_manifest_filter, rowList);
        this.context = context;
        // Must not be null: getView calls get on it for every row.
        this.positionChecked = positionChecked;
    }

    public HashMap<Integer, Boolean> getPositionChecked() {
        return positionChecked;
    }

    /**
     * The listeners read this field when a tap happens, so taps after a replacement go into the
     * new map, even on rows drawn before it.
     */
    public void setPositionChecked(HashMap<Integer, Boolean> positionChecked) {
        this.positionChecked = positionChecked;
    }

    private static class ViewHolder {
        private TextView listType;
        private CheckBox cBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_status_manifest_filter, parent, false);
            holder = new ViewHolder();
            holder.listType = (TextView) convertView.findViewById(R.id.listingtype);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.chkAndroid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Detached so that repainting a recycled row does not write its old position.
            holder.cBox.setOnCheckedChangeListener(null);
        }
        holder.listType.setText(getItem(position));
        // A missing key or a null value both count as unchecked; for a map holding only 1 → true,
        // row 1 is checked and rows 0 and 2 are not.
        Boolean checked = positionChecked.get(position);
        // Set before the listener is attached, so restoring the state does not write it back.
        holder.cBox.setChecked(checked != null && checked);
        holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                positionChecked.put((int) buttonView.getTag(R.id.chkAndroid), isChecked);
            }
        });
        // A recycled view gets its new position here, so its next tap writes under the row it now
        // shows.
        holder.cBox.setTag(R.id.chkAndroid, position);
        return convertView;
    }
}
