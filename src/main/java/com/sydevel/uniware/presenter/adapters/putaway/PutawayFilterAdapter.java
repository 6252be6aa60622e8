/*
 * Shows putaway statuses as a filter checklist, each row a status code with a checkbox bound to
 * that status's selected flag. Ticking a box updates the flag in the shared row list and passes
 * that status to the injected PutawayManager. isFilterSelected reports whether any status is
 * ticked, and setStautuses swaps the list contents in place.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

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
import com.sydevel.uniware.domain.entity.PutawayStatusDO;
import com.sydevel.uniware.domain.managers.PutawayManager;

import java.util.List;

import javax.inject.Inject;

public class PutawayFilterAdapter extends ArrayAdapter<PutawayStatusDO> {

    @Inject
    public PutawayManager putawayManager;
    private final Context context;
    private final List<PutawayStatusDO> rowList;

    public PutawayFilterAdapter(Context context, List<PutawayStatusDO> rowList) {
        super(context, R.layout.row_status_manifest_filter, rowList);
        this.context = context;
        this.rowList = rowList;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Returns false for an empty list and stops at the first selected status.
     */
    public boolean isFilterSelected() {
        for (PutawayStatusDO status : rowList) {
            if (status.isSelected())
                return true;
        }

        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_status_manifest_filter, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.listtype = (TextView) view.findViewById(R.id.listingtype);
            viewHolder.cBox = (CheckBox) view.findViewById(R.id.chkAndroid);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
            // Detached before setChecked below, so that restoring the recycled checkbox's state
            // for the new row does not fire the previous row's listener and write its flag.
            viewHolder.cBox.setOnCheckedChangeListener(null);
        }
        viewHolder.listtype.setText(rowList.get(position).getStatusCode());
        viewHolder.cBox.setChecked(rowList.get(position).isSelected());
        viewHolder.cBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        // Reads the row index from the checkbox tag at tap time and writes the new
                        // state into that status before handing it to the manager.
                        int getPosition = (Integer) buttonView.getTag(R.id.chkAndroid);
                        rowList.get(getPosition).setSelected(isChecked);
                        putawayManager.updatePutawayStatus(rowList.get(getPosition));
                    }
                });
        // The listener reads this tag when the box is tapped, e.g. a tap on the row bound at
        // position 3 updates rowList entry 3.
        viewHolder.cBox.setTag(R.id.chkAndroid, position);
        return view;
    }

    /**
     * Clears and refills the same list object the ArrayAdapter was built with, so the adapter's
     * count follows it.
     */
    public void setStautuses(List<PutawayStatusDO> statusDOS) {
        rowList.clear();
        rowList.addAll(statusDOS);
    }

    private static class ViewHolder {
        private TextView listtype;
        private CheckBox cBox;
    }

}
