/*
 * Extends SimpleExpandableListAdapter with two child row layouts chosen by group: children of
 * group 1 use the pay-online layout, and children of every other group use the check layout. Group
 * views stay with the base class. getChildView only inflates the right layout, stores a holder in
 * the tag and returns the view.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;

import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends SimpleExpandableListAdapter {
    
    Context context;
    public ExpandableListAdapter(Context context,
                                 List<? extends Map<String, ?>> groupData, int groupLayout,
                                 int collapsedGroupLayout, String[] groupFrom, int[] groupTo,
                                 List<? extends List<? extends Map<String, ?>>> childData, int childLayout,
                                 int lastChildLayout, String[] childFrom, int[] childTo)
    {
        super(context, groupData, groupLayout, collapsedGroupLayout, groupFrom, groupTo, childData, childLayout, lastChildLayout,
                childFrom, childTo);
        this.context=context;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        AlertsFailedAdapter.ViewHolder holder;
        // The type picks which layout to inflate; a recycled convertView already has the layout
        // for this type.
        final int childType = getChildType(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(childType == 0){
                convertView = inflater.inflate(R.layout.check_payment_method_child_item, parent, false);
                // AlertsFailedAdapter's holder is reused, and its orderId field holds the help
                // text view.
                holder = new AlertsFailedAdapter.ViewHolder();
                holder.orderId = (TextView)convertView.findViewById(R.id.checkHelpText);
                convertView.setTag(holder);
            }else if(childType == 1){
                convertView = inflater.inflate(R.layout.pay_online_payment_method_child_item, parent, false);
                holder = new AlertsFailedAdapter.ViewHolder();
                holder.orderId = (TextView)convertView.findViewById(R.id.checkHelpText2);
                convertView.setTag(holder);
            }
        } else {
            holder = (AlertsFailedAdapter.ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * The two types match the two layouts, so the list only hands back a recycled child view that
     * was inflated for the same type.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Group 1 gives type 1; groups 0, 2 and higher give type 0.
        return groupPosition==(1) ? 1 : 0;
    }
}
