/*
 * Backs a list of checkable filter rows, one per string in rowList, and keeps which strings are
 * checked in a map keyed by the row text. The map is seeded from the constructor's list or from
 * setCheckedPosition, and each checkbox toggle changes it. After each toggle or bulk set, the
 * checked keys are collected into one reused list and sent to the parent callback with the
 * adapter's FragmentType. Rows whose text is absent from the map render unchecked.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.ChildFragmentCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestFilterAdapter extends ArrayAdapter<String> {

    private String TAG = ManifestFilterAdapter.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ChildFragmentCallback childFragmentCallback;
    private final Context context;
    /**
     * Row texts shown in order; each text is also the key in checkedMap, so duplicate texts share
     * one checked state.
     */
    private final List<String> rowList;
    private FragmentType fragmentType;
    /**
     * Single list instance refilled by getCheckedList; the callback receives this same object
     * every time, so whoever keeps it sees each later refill.
     */
    private ArrayList<String> checkedList = new ArrayList<>(4);
    private Map<String, Boolean> checkedMap = new HashMap<>();

    public ManifestFilterAdapter(Context context,
                                 ChildFragmentCallback childFragmentCallback,
                                 FragmentType fragmentType,
                                 List<String> rowList,
                                 ArrayList<String> list) {
        super(context, R.layout.row_status_manifest_filter, rowList);
        this.context = context;
        this.rowList = rowList;
        // Seeding the map here does not reach the callback, which is only assigned on the
        // following lines.
        updateCheckBox(list);
        this.childFragmentCallback = childFragmentCallback;
        this.fragmentType = fragmentType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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
            // Detaching the old listener before setChecked stops a recycled row from reporting the
            // previous row's state as a user toggle.
            holder.cBox.setOnCheckedChangeListener(null);
        }
        holder.listType.setText(rowList.get(position));
        String key = rowList.get(position);
        // The null check comes first because a key missing from the map would otherwise throw when
        // its Boolean is unboxed.
        if (checkedMap.get(key) != null && checkedMap.get(key)) {
            holder.cBox.setChecked(true);
        } else {
            holder.cBox.setChecked(false);
        }
        holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row index comes from the tag written on every bind, just below.
                int pos = (int) buttonView.getTag(R.id.chkAndroid);
                updateCheckBox(rowList.get(pos), isChecked);
                childFragmentCallback.setSelection(getCheckedList(), fragmentType);
            }
        });
        holder.cBox.setTag(R.id.chkAndroid, position);
        return convertView;
    }

    private ArrayList<String> getCheckedList() {
        checkedList.clear();
        // Order follows HashMap iteration, not row order. Example: rows [A,B,C] seeded with [B],
        // then A checked and B unchecked gives {A:true,B:false}, so the result is [A].
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue()) {
                checkedList.add(entry.getKey());
            }
        }
        return checkedList;
    }

    private void updateCheckBox(String status, boolean isChecked) {
        checkedMap.put(status, isChecked);
    }

    /**
     * Replaces the whole checked state: because the map is cleared first, keys not in
     * manifestStatus become unchecked.
     */
    private void updateCheckBox(ArrayList<String> manifestStatus) {
        checkedMap.clear();
        for (String status : manifestStatus) {
            checkedMap.put(status, true);
        }
        LOG.debug("checkedMap {}", checkedMap.toString());
    }

    private static class ViewHolder {
        private TextView listType;
        private CheckBox cBox;
    }

    public ArrayList<String> getCheckedPostion() {
        return checkedList;
    }

    /**
     * Bulk set used by select all: it redraws the rows, then reports the new checked list to the
     * parent.
     */
    public void setCheckedPosition(ArrayList<String> manifestStatus) {
        updateCheckBox(manifestStatus);
        notifyDataSetChanged();
        childFragmentCallback.setSelection(getCheckedList(), fragmentType);
    }
}
