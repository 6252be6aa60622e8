/*
 * Loads the payment history from PaymentsManager when the view is created, then shows it in a
 * list, or shows a blank-screen view when there are no entries. A progress dialog is shown before
 * the request and dismissed on success, on failure or when the view is destroyed. The screen is
 * reported to analytics when it becomes visible to the user, whether that hint arrives before or
 * after injection.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PaymentsManager;
import com.sydevel.uniware.domain.models.server.response.PaymentHistoryResponse;
import com.sydevel.uniware.presenter.adapters.PaymentHistoryAdapter;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import javax.inject.Inject;

public class PaymentHistoryFragment extends Fragment {
	FragmentActivity activity;

	private View mView;

	@Inject
	public AnalyticsManager analyticsManager;

	@Inject
	public PaymentsManager paymentsManager;

	TransparentProgressDialog progressDialog;

	@Override
	public View onCreateView(final LayoutInflater inflater,
	        final ViewGroup container, final Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.payment_history, container, false);
		activity = this.getActivity();

		progressDialog = new TransparentProgressDialog(getActivity());
		progressDialog.show();

		// Injection runs after the dialog is shown but before the analytics check and the request,
		// since both use injected managers.
		UniwareApplication.getInstance().getApplicationComponent().inject(this);

		// Covers a visibility hint that arrived before injection.
		if (getUserVisibleHint()) {
			analyticsManager.setCurrentScreen(getActivity(), PaymentHistoryFragment.class.getSimpleName());
		}

		getPaymentHistory();
		return mView;
	}

	private void getPaymentHistory() {
		paymentsManager.getPaymentHistory(new HandheldResponseListener<PaymentHistoryResponse>() {
			@Override
			public void onSuccess(PaymentHistoryResponse response, int status) {
				progressDialog.dismiss();
				TextView blankScreen = (TextView) mView.findViewById(R.id.blankScreen);
				ListView listView = (ListView) mView.findViewById(R.id.listView1);
				// A null or empty list shows the blank view and hides the list; for example three
				// entries fill the adapter and hide the blank view.
				if (response.getPaymentHistory() != null && response.getPaymentHistory().size() > 0) {
					PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(activity.getApplicationContext(), response.getPaymentHistory());
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					blankScreen.setVisibility(View.GONE);
				} else {
					blankScreen.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Object response) {
				// On failure only the dialog closes; neither view's visibility is changed.
				progressDialog.dismiss();
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// The null check covers a hint that arrives before onCreateView has injected the managers;
		// that case is reported once injection has run.
		if (isVisibleToUser && analyticsManager != null) {
			analyticsManager.setCurrentScreen(getActivity(), PaymentHistoryFragment.class.getSimpleName());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		progressDialog.dismiss();
	}
}
