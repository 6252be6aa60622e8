/*
 * Common base for the dashboard top-performer adapters, adding setData to replace the rows and
 * getParentView to return the view a subclass was built for.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DashboardTopPerformersResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DashboardTopPerformersAdapter extends ArrayAdapter<DashboardTopPerformersResponse.Row> {

    public DashboardTopPerformersAdapter(Context context, int row_dashboard_list, ArrayList<DashboardTopPerformersResponse.Row> rowList) {
        // The layout passed on is always row_dashboard_list, whatever the int argument holds.
        super(context, R.layout.row_dashboard_list, rowList);
    }

    public abstract void setData(List<DashboardTopPerformersResponse.Row> rowList);
    public abstract View getParentView();
}
