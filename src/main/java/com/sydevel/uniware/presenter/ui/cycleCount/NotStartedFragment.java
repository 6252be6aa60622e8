/*
 * A paged list screen that reloads on every resume according to the application-wide location
 * filter and adjusts which toolbar actions appear.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;

public class NotStartedFragment extends PagedBaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by LocationZoneFragment on any toggle, select-all or Done. Unset means
        // an unfiltered fetch of fetchSize rows; set means the stored location array is loaded
        // into pickSetIds before a filtered reload.
        if (!UniwareApplication.getInstance().isLocsFilterSet()) {
            fetchData(fetchSize);
        } else {
            pickSetIds = UniwareApplication.getInstance().getSelectedListLocsArray();
            reloadFilteredData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The filter action is hidden whenever it is present, and here that happens before the
        // base menu setup runs.
        MenuItem counterItem = menu.findItem(R.id.filter);
        if (counterItem != null) {
            counterItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
        Bundle bundle = getArguments();
        // Arguments without "searchKeyword" hide the location action; no arguments, or a keyword,
        // hide the filter action instead.
        if (bundle != null && bundle.getString("searchKeyword", null) == null) {
            MenuItem moreActionsItem = menu.findItem(R.id.location);
            moreActionsItem.setVisible(false);
        } else {
            MenuItem moreActionsItem = menu.findItem(R.id.filter);
            moreActionsItem.setVisible(false);
        }
    }
}
