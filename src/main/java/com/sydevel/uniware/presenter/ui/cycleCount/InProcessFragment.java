/*
 * Lists in-process cycle-count entries on top of PagedBaseFragment and reloads them on every
 * resume. updateData loads offline data and registers for network changes. It then either fetches
 * a first page or, when a status or location filter was chosen on another screen, consumes those
 * choices and reloads with them. The menu offers a see-all toggle and a filter screen that is
 * opened for a result.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.receiver.NetworkChangeReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InProcessFragment extends PagedBaseFragment {


    /**
     * The logger is named after PagedBaseFragment, giving Uniware_PagedBaseFragment.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + PagedBaseFragment.class.getSimpleName());

    public InProcessFragment(){

    }
    @Override
    public void onResume() {
        super.onResume();
        updateData();

    }

    private void updateData(){

        getOfflineData();
        NetworkChangeReceiver.setNetworkAvailable(this);
        if (!UniwareApplication.getInstance().isStatusFilterSet() && !UniwareApplication.getInstance().isLocsFilterSet()) {
            fetchData(fetchSize);
        } else {
            // Both flags are cleared first, so a chosen filter triggers this branch once and the
            // next resume takes the fetchData path.
            UniwareApplication.getInstance().setStatusFilter(false);
            UniwareApplication.getInstance().setLocsFilterSet(false);
            // statusCodes keeps its previous value when no status list was chosen, whereas
            // pickSetIds is overwritten even with null.
            if (null != UniwareApplication.getInstance().getSelectedListStatusArray()) {
                statusCodes = UniwareApplication.getInstance().getSelectedListStatusArray();
            }
            pickSetIds = UniwareApplication.getInstance().getSelectedListLocsArray();
            reloadFilteredData();

        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Bundle args = getArguments();
        // Arguments without a search keyword hide the location item and show see-all. Missing
        // arguments or a search keyword hide the filter item instead.
        if (args != null && args.getString("searchKeyword", null) == null) {
            menu.findItem(R.id.location).setVisible(false);
            menu.findItem(R.id.see_all).setVisible(true);

        }else{
            menu.findItem(R.id.filter).setVisible(false);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.see_all){
            // Checked means see all, so currentUserShelvesOnly becomes false; unchecking sets it
            // back to true, and either way the data is reloaded.
            if(!item.isChecked()) {
                item.setChecked(true);
                currentUserShelvesOnly=false;
            } else {
                item.setChecked(false);
                currentUserShelvesOnly=true;
            }
            reloadFilteredData();
            return true;
        }
        if (item.getItemId() == R.id.filter) {
            Intent intent = new Intent(mActivity, CycleActivityWithoutTab.class);
            intent.putExtra("fragment", StatusBasedFilter.class.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 200 identifies the result coming back from the filter screen.
            startActivityForResult(intent, 200);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
