package com.sydevel.uniware.presenter.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.presenter.util.callbacks.MyDialogCallbackInterface;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts the recharge flow in fragment_container: amount, summary, order summary, billing address,
 * payment method, then success or failure. The payment gateway reports back through
 * onActivityResult.
 */
public class AccountRechargeAmountActivity extends AppCompatActivity implements MyDialogCallbackInterface {

    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public AccountsManager accountsManager;
    private static final String TAG = AccountRechargeAmountActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_account_recharge);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AccountRechargeAmountFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(this, TAG);
    }

    @Override
    public void methodToPassData(Object data) {
        LOG.debug("methodToPassData {}", data);
    }

    /**
     * Back to the payment method screen, which sits under the failure screen.
     */
    @Override
    public void retryPaymentOnFailure() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The only activity started for a result from this flow is the payment gateway.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.debug("payment result requestCode {}, resultCode {}", requestCode, resultCode);
        Fragment fragment;
        if (resultCode == Activity.RESULT_OK) {
            fragment = new AccountSuccessFragment();
            fragment.setArguments(new Bundle());
        } else {
            fragment = new AccountFailureFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
