/*
 * Shows the account's usage history in a list. onCreateView injects the managers, binds an empty
 * adapter to the list, shows the progress dialog and starts the fetch. A successful reply with at
 * least one entry is converted by NumberUtils.calculateUsageHistoryMonths and appended to the
 * adapter. An empty or null list, or a failure, only hides the dialog. Analytics is reported when
 * the fragment becomes visible to the user.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.models.server.response.UsageHistoryResponse;
import com.sydevel.uniware.presenter.adapters.UsageHistoryAdapter;
import com.sydevel.uniware.presenter.util.NumberUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;

import javax.inject.Inject;

public class UsageHistoryFragment extends Fragment {

  private Context applicationContext;
  @Inject public AnalyticsManager analyticsManager;
  @Inject public AccountsManager accountsManager;
  TransparentProgressDialog progressDialog;
  ListView listView;
  UsageHistoryAdapter usageHistoryAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    applicationContext = getActivity().getApplicationContext();
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
    View view = inflater.inflate(R.layout.usage_history, container, false);
    listView = (ListView) view.findViewById(R.id.listView1);
    // Starts empty so the list can show before the reply arrives. A new adapter is built on each
    // view creation, so the entries are fetched again then.
    usageHistoryAdapter = new UsageHistoryAdapter(applicationContext, new ArrayList<>());
    listView.setAdapter(usageHistoryAdapter);
    progressDialog = new TransparentProgressDialog(getActivity());
    this.progressDialog.show();
    getUsageHistory();
    return view;
  }

  private void getUsageHistory() {
    accountsManager.getUsageHistory(new HandheldResponseListener<UsageHistoryResponse>() {
      @Override public void onSuccess(UsageHistoryResponse usageHistoryResponse,
          int httpStatusCode) {
        progressDialog.hide();
        if (usageHistoryResponse.getUsageHistory() != null && usageHistoryResponse
            .getUsageHistory().size() > 0) {
          // The converted list is stored back on the response, and that list, not the raw one, is
          // what reaches the adapter.
          usageHistoryResponse.setUsageHistory(
              NumberUtils.calculateUsageHistoryMonths(usageHistoryResponse.getUsageHistory()));
          usageHistoryAdapter.addAll(usageHistoryResponse.getUsageHistory());
          usageHistoryAdapter.notifyDataSetChanged();
        }
      }

      @Override public void onFailure(Object error) {
        progressDialog.hide();
      }
    });
  }

  @Override public void setUserVisibleHint(boolean isFragmentVisible) {
    super.setUserVisibleHint(isFragmentVisible);
    // The visibility hint can arrive before onCreateView has injected analyticsManager; requiring
    // a view means injection has already run.
    if (isFragmentVisible && this.getView() != null) {
      analyticsManager.setCurrentScreen(getActivity(), UsageHistoryFragment.class.getSimpleName());
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    progressDialog.dismiss();
  }
}
