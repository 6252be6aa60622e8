/*
 * Shows each string of a list as a row with a label and a checkbox, and records which row
 * positions are ticked in a position-to-boolean map. The constructor seeds the map from the
 * positions it is given. Each tick or untick stores that row's state and then sends the full
 * ticked list, with this adapter's FragmentType, to the ChildFragmentCallback. setCheckedPosition
 * replaces the whole selection from outside, redraws and reports the same way.
 */
package com.sydevel.uniware.presenter.ui.gatepass.listFilter;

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

public class FilterListAdapter extends ArrayAdapter<String> {
    private final Context context;

    private final List<String> rowList;

    /**
     * Refilled by getCheckedList and handed out as this same instance each time, so anyone holding
     * it sees later refills; the 4 is only an initial capacity.
     */
    private ArrayList<Integer> checkedList = new ArrayList<>(4);
    /**
     * Keyed by row position; a missing key and false both mean unticked, and unticking stores
     * false rather than removing the key.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    private ChildFragmentCallback childFragmentCallback;

    private FragmentType fragmentType;


    public FilterListAdapter(Context context, ChildFragmentCallback childFragmentCallback, FragmentType fragmentType, List<String> dates, ArrayList<Integer> selectedPositions)
    {
        super(context, R.layout.row_status_manifest_filter, dates);
        this.context = context;
        rowList = dates;
        updateCheckBox(selectedPositions);
        this.childFragmentCallback = childFragmentCallback;
        this.fragmentType = fragmentType;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_status_manifest_filter, parent, false);

            holder = new ViewHolder();

            holder.listType = (TextView) convertView.findViewById(R.id.listingtype);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.chkAndroid);


            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row still carries the listener bound to its previous position; removing
            // it first stops setChecked below from reporting a change for that old row.
            holder.cBox.setOnCheckedChangeListener(null);
        }
        holder.listType.setText(rowList.get(position));

        // The null check is needed because positions never touched return null, and unboxing null
        // would throw.
        if (checkedMap.get(position) != null && checkedMap.get(position) == true) {
            holder.cBox.setChecked(true);
        } else {
            holder.cBox.setChecked(false);
        }

        // Attached only after the box state is set, so binding a row never sends a report; the row
        // is identified by the tag set just below.
        holder.cBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final int adpaterPosition = (Integer) buttonView.getTag(R.id.chkAndroid);
                updateCheckBox(adpaterPosition, isChecked);
                childFragmentCallback.setSelection(getCheckedList(), fragmentType);
            }
        });


        holder.cBox.setTag(R.id.chkAndroid, position);


        return convertView;
    }


    /**
     * Order follows HashMap iteration, not the order boxes were ticked; e.g. {0=true, 2=false,
     * 3=true} gives [0, 3].
     */
    private ArrayList<Integer> getCheckedList() {
        checkedList.clear();
        for (Map.Entry<Integer, Boolean> eachDate : checkedMap.entrySet()) {
            boolean isChecked = eachDate.getValue();
            if (isChecked) {
                checkedList.add(eachDate.getKey());
            }
        }
        return checkedList;
    }

    private void updateCheckBox(int position, boolean isChecked) {
        checkedMap.put(position, isChecked);
    }

    /**
     * Clearing first means any position not in the list ends up unticked; duplicate positions
     * collapse to one key.
     */
    private void updateCheckBox(ArrayList<Integer> positionList) {
        checkedMap.clear();
        for (Integer position : positionList) {
            checkedMap.put(position, true);
        }
    }

    /**
     * Returns the list as getCheckedList last built it, so before any tick or setCheckedPosition
     * it is still empty.
     */
    public ArrayList<Integer> getCheckedPostion() {
        return checkedList;
    }

    public void setCheckedPosition(ArrayList<Integer> positions) {
        updateCheckBox(positions);
        notifyDataSetChanged();
        childFragmentCallback.setSelection(getCheckedList(), fragmentType);
    }

    private static class ViewHolder{
        private TextView listType;
        private CheckBox cBox;
    }
}
