/*
 * Builds the account summary screen: onCreateView inflates the layout, hides the recharge button
 * for LITE tenants and calls updateViewWithData, which starts two AccountsManager requests. The
 * summary callback fills the balance, package, per-unit charge and activation date and stores the
 * credits balance in totalBalance. The statistics callback fills this and last month's charges and
 * stores last month's figure in previousBalance. Each callback then redraws the usage bar from
 * both fields as they stand at that moment, so the bar reflects both values only once both
 * requests have succeeded. The managers are injected in onAttach, which must run before
 * onCreateView reads tenantManager.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.response.AccountSummaryStatisticsResponse;
import com.sydevel.uniware.domain.models.server.response.GetAccountBalanceResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.NumberUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import javax.inject.Inject;

public class AccountSummaryFragment extends Fragment {
    /**
     * Created in onCreateView, shown in updateViewWithData, hidden by the first callback of either
     * request (success or failure), and dismissed in onDestroyView.
     */
    TransparentProgressDialog progressDialog;
    /**
     * Root view kept so the asynchronous callbacks can look up their widgets after onCreateView
     * returns.
     */
    private View mView;


    @Inject
    public TenantManager tenantManager;

    @Inject
    public AnalyticsManager analyticsManager;

    @Inject
    public AccountsManager accountsManager;


    /**
     * Credits balance from the summary response as a double; stays 0 until that request succeeds.
     */
    private double totalBalance;
    /**
     * Last month's total charges; stays 0 until the statistics response carries a LAST_MONTH
     * entry.
     */
    private double previousBalance;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the @Inject fields; onCreateView depends on tenantManager already being set.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.accountsummary, container, false);
        Button rechargeNowBtn = (Button) mView.findViewById(R.id.rechargeNowBtn);
        rechargeNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rechargeAmountIntent = new Intent(getActivity(), AccountRechargeAmountActivity.class);
                startActivity(rechargeAmountIntent);
            }
        });
        TenantType tenantType = tenantManager.getTenantType();
        if (tenantType.equals(TenantType.LITE)) {
            rechargeNowBtn.setVisibility(View.GONE);
        }
        // Must exist before updateViewWithData, which shows it immediately.
        progressDialog = new TransparentProgressDialog(getActivity());
        updateViewWithData();
        return mView;
    }

    public void updateViewWithData() {
        progressDialog.show();

        // Update Account Summary
        accountsManager.getAccountsSummary(new HandheldResponseListener<GetAccountBalanceResponse>() {
            @Override
            public void onSuccess(GetAccountBalanceResponse accountBalanceResponse, int requestId) {
                progressDialog.hide();
                LinearLayout fillLayout = (LinearLayout) mView.findViewById(R.id.progressBarFill);
                LinearLayout backgroundLayout = (LinearLayout) mView.findViewById(R.id.progressBarBackground);

                TextView summaryHeader = (TextView) mView.findViewById(R.id.accountSummaryHeader);
                TextView totalBalance = (TextView) mView.findViewById(R.id.totalBalance);
                TextView accPackage = (TextView) mView.findViewById(R.id.valuePackage);
                TextView accOrder = (TextView) mView.findViewById(R.id.valueOrder);
                TextView accDate = (TextView) mView.findViewById(R.id.valueDate);

                // Replaces a null balance with zero, so setScale below and the check before
                // setTotalBalance never see null.
                accountBalanceResponse.setCreditsBalance((accountBalanceResponse.getCreditsBalance() != null) ? accountBalanceResponse.getCreditsBalance() : new BigDecimal(0));
                // The month shown comes from the device clock, not from the response.
                summaryHeader.setText("Current month to date usage for " + DateUtils.parseDateWithMilliSeconds((new Date()).getTime(), "MMM, yyyy"));
                // setScale(2) rounds half up to two decimal places;
                // for example 12.5 shows as "Pt.12.50".
                totalBalance.setText("Pt." + accountBalanceResponse.getCreditsBalance().setScale(2, RoundingMode.HALF_UP));
                accPackage.setText(accountBalanceResponse.getPackageType());
                // A null per-unit charge shows as "Pt.0.00"; a value of 3 shows as "Pt.3.00".
                accOrder.setText("Pt." + ((accountBalanceResponse.getPerUnitCharges() != null) ? accountBalanceResponse.getPerUnitCharges().setScale(2, RoundingMode.HALF_UP) : "0.00"));
                accDate.setText(DateUtils.parseDateWithMilliSeconds(accountBalanceResponse.getActivationDate(), "MMM dd, yyyy"));
                if (accountBalanceResponse.getCreditsBalance() != null) {
                    setTotalBalance(accountBalanceResponse.getCreditsBalance());
                }
                // Uses the new totalBalance and whatever previousBalance holds now, which is 0 if
                // the statistics request has not succeeded yet.
                fillProgressBar(fillLayout, backgroundLayout);
            }

            @Override
            public void onFailure(Object error) {
                progressDialog.hide();
            }
        });

        // Update current balance, previous month balance and progress bar
        accountsManager.getUsageStatistics(new HandheldResponseListener<AccountSummaryStatisticsResponse>() {
            @Override
            public void onSuccess(AccountSummaryStatisticsResponse accountSummaryStatisticsResponse, int requestId) {
                progressDialog.hide();
                LinearLayout fillLayout = (LinearLayout) mView.findViewById(R.id.progressBarFill);
                LinearLayout backgroundLayout = (LinearLayout) mView.findViewById(R.id.progressBarBackground);
                TextView currentBalance = (TextView) mView.findViewById(R.id.currentBalance);
                TextView previousMonthBalance = (TextView) mView.findViewById(R.id.previousMonthBalance);

                Double currentBalanceValue = null;
                // A null or empty list leaves currentBalanceValue null and previousBalance
                // unchanged.
                if ((accountSummaryStatisticsResponse.getRecentUsages() != null) && (accountSummaryStatisticsResponse.getRecentUsages().size() > 0)) {
                    for (AccountSummaryStatisticsResponse.RecentUsage usage : accountSummaryStatisticsResponse.getRecentUsages()) {
                        if (usage != null) {
                            // If several entries share a duration, the last one in the list wins.
                            if (usage.getDuration().equalsIgnoreCase("THIS_MONTH")) {
                                currentBalanceValue = usage.getTotalCharges();
                            } else if (usage.getDuration().equalsIgnoreCase("LAST_MONTH")) {
                                // A LAST_MONTH entry with null charges counts as 0.
                                setPreviousBalance((usage.getTotalCharges() != null) ? usage.getTotalCharges() : 0.0);
                            }
                        }
                    }
                }
                // This month's charges are only displayed; they are not stored, so they do not
                // affect the bar.
                currentBalance.setText("Pt." + ((currentBalanceValue != null) ? NumberUtils.formatDouble(currentBalanceValue) : ".00"));
                // Shows the field rather than a local value, so it may still hold a figure from an
                // earlier response.
                previousMonthBalance.setText("Pt." + NumberUtils.formatDouble(previousBalance) + " Previous month bill");
                fillProgressBar(fillLayout, backgroundLayout);
            }

            @Override
            public void onFailure(Object error) {
                progressDialog.hide();
            }
        });
    }

    private void setPreviousBalance(double previousBalance) {
        this.previousBalance = previousBalance;
    }

    private void setTotalBalance(BigDecimal currentBalance) {
        this.totalBalance = currentBalance.doubleValue();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so the screen is reported to analytics only
        // once the view exists.
        if (isVisibleToUser && getView() != null) {
            analyticsManager.setCurrentScreen(getActivity(), AccountSummaryFragment.class.getSimpleName());
        }
    }

    /**
     * Splits the bar between fill and background by layout weight. For example, totalBalance 30
     * and previousBalance 120 give fill 0.25 and background 0.75. A balance at or above last
     * month's, or a previousBalance of 0, gives a full bar with background weight 0, which also
     * avoids dividing by zero.
     */
    private void fillProgressBar(LinearLayout fillLayout, LinearLayout backgroundLayout) {
        // Weights are fractions of 1: fill share and remaining background share
        float fillWeight;
        if (totalBalance >= previousBalance || previousBalance == 0.0) {
            fillWeight = (float) 1;
        } else {
            float numerator = (float) totalBalance;
            fillWeight = numerator / (float) (previousBalance);
        }

        LinearLayout.LayoutParams fillLayoutParams = (LinearLayout.LayoutParams) fillLayout.getLayoutParams();
        // Without layout params there is no weight to set, so that part of the bar is left as it
        // is.
        if (fillLayoutParams != null) {
            fillLayoutParams.weight = fillWeight;
            fillLayout.setLayoutParams(fillLayoutParams);
        }
        LinearLayout.LayoutParams backgroundLayoutParams = (LinearLayout.LayoutParams) backgroundLayout.getLayoutParams();
        if (backgroundLayoutParams != null) {
            backgroundLayoutParams.weight = 1 - fillWeight;
            backgroundLayout.setLayoutParams(backgroundLayoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog with the view, so it does not outlive the layout it covers.
        progressDialog.dismiss();
    }
}
