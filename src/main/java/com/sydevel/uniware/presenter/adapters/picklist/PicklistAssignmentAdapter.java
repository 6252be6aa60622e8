/*
 * Shows picklist assignments as rows of a label and a checkbox whose state mirrors each entry's
 * selected flag. A checkbox change finds its row through the position stored in the checkbox tag
 * and goes to updateSelectedAssignment. That method rewrites the selected flags across the whole
 * list, passes the list to the injected PicklistManager and redraws. The application's Dagger
 * component fills in the PicklistManager during construction, so it is set before any row can be
 * toggled.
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
import com.sydevel.uniware.domain.entity.PicklistAssignmentDO;
import com.sydevel.uniware.domain.managers.PicklistManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistAssignmentAdapter extends ArrayAdapter<PicklistAssignmentDO> {

    private final Context context;
    @Inject
    public PicklistManager picklistManager;
    private List<PicklistAssignmentDO> assignmentDOs = new ArrayList<>();

    private String TAG = PicklistAssignmentAdapter.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public PicklistAssignmentAdapter(Context context, List<PicklistAssignmentDO> objects) {
        super(context, R.layout.row_status_manifest_filter, objects);
        this.context = context;
        this.assignmentDOs = objects;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_status_manifest_filter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.listingtype);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.chkAndroid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The old listener is removed before setChecked below, so rebinding a recycled
            // checkbox does not fire the previous row's listener and rewrite selections.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
        }

        viewHolder.name.setText(assignmentDOs.get(position).getPicklistAssignment());
        viewHolder.checkBox.setChecked(assignmentDOs.get(position).isSelected());

        viewHolder.checkBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The tag is written after the listener is attached at the end of each
                        // bind, and it holds the row index this checkbox currently shows.
                        int getPosition = (Integer) buttonView.getTag(R.id.chkAndroid);
                        updateSelectedAssignment(getPosition, isChecked);
                    }
                });
        viewHolder.checkBox.setTag(R.id.chkAndroid, position);

        return convertView;
    }

    private void updateSelectedAssignment(int position, boolean isChecked) {
        // Every entry first gets the opposite of isChecked, and then the tapped entry gets
        // isChecked. Checking row 2 of four sets rows 0, 1 and 3 to false and row 2 to true.
        for (PicklistAssignmentDO picklistAssignmentDO : assignmentDOs)
            picklistAssignmentDO.setSelected(!isChecked);
        assignmentDOs.get(position).setSelected(isChecked);
        // The manager receives the whole list, not just the changed entry, after all flags have
        // been rewritten.
        picklistManager.updatePutawayStatuses(assignmentDOs);
        LOG.debug(assignmentDOs.toString());
        // The redraw re-runs getView for visible rows, so the other checkboxes show their new
        // flags.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView name;
        private CheckBox checkBox;
    }

}
