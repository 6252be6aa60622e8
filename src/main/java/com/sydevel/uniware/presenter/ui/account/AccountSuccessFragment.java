package com.sydevel.uniware.presenter.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import javax.inject.Inject;

/**
 * Last recharge step after a successful payment. Returns to AccountActivity after 2000 ms, or at
 * once on "back to my account", the same way AccountFailureFragment does.
 */
public class AccountSuccessFragment extends Fragment {

    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public AccountsManager accountsManager;
    private TextView backToMyAccount;
    private Handler handler;
    private Runnable backToAccount;

    public AccountSuccessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        View view = inflater.inflate(R.layout.account_success, container, false);
        backToMyAccount = (TextView) view.findViewById(R.id.backToMyAccount);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), AccountSuccessFragment.class.getSimpleName());
        handler = new Handler();
        backToAccount = new Runnable() {
            @Override
            public void run() {
                openAccount();
            }
        };
        handler.postDelayed(backToAccount, 2000);
        backToMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(backToAccount);
                openAccount();
            }
        });
    }

    private void openAccount() {
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(backToAccount);
    }
}
