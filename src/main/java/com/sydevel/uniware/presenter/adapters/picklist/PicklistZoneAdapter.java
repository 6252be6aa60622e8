/*
 * Shows each zone as a row with its name and a checkbox set from its selected flag. Every checkbox
 * change is written back to the zone object and passed to the injected PicklistManager. The
 * constructor injects picklistManager through the application component, so the field is set
 * before any row is bound. The adapter and its superclass share one list instance, which
 * updateZones refills in place.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.entity.ZoneDO;
import com.sydevel.uniware.domain.managers.PicklistManager;

import java.util.List;

import javax.inject.Inject;

public class PicklistZoneAdapter extends ArrayAdapter<ZoneDO> {

    @Inject
    public PicklistManager picklistManager;

    private final Context context;

    private final List<ZoneDO> zones;

    public PicklistZoneAdapter(Context context, List<ZoneDO> zones) {
        super(context, R.layout.row_status_manifest_filter, zones);
        this.context = context;
        this.zones = zones;
        // Fills picklistManager, which the checkbox listener needs; the listener can only run
        // after a row is bound, which is after this call.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public List<ZoneDO> getList() {
        return zones;
    }

    /**
     * Clears and refills the same list object instead of replacing it, so the list held by
     * ArrayAdapter and returned by getList stays the one being shown.
     */
    public void updateZones(List<ZoneDO> zones) {
        this.zones.clear();
        this.zones.addAll(zones);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView name;
        private CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_status_manifest_filter, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.listingtype);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkAndroid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The old listener is detached before setChecked below. Otherwise, setting the checked
            // state for the new item would fire the listener left over from the previous item, and
            // that listener would update the wrong zone through the stale position tag.
            holder.checkBox.setOnCheckedChangeListener(null);
        }
        holder.name.setText(zones.get(position).getName());
        holder.checkBox.setChecked(zones.get(position).isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read from the tag at click time, not captured from getView, so a
                // recycled checkbox reports the row it currently shows.
                int getPosition = (int) buttonView.getTag(R.id.chkAndroid);
                zones.get(getPosition).setSelected(isChecked);
                picklistManager.updateZone(zones.get(getPosition));
            }
        });
        // This tag is set after the listener is attached, but the listener reads it only when
        // clicked, and by then it holds this bind's position.
        holder.checkBox.setTag(R.id.chkAndroid, position);
        return convertView;
    }
}
