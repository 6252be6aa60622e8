/*
 * Shows a confirmation summary for a chosen account recharge and lets the user change it or check
 * out. onCreateView injects the managers, sets up the toolbar, and fills the labels from the
 * fragment arguments. The integer "RechargeType" picks invoice-plan or monetary text, and the
 * string "Amount" feeds the currency texts and the sale order. The change link swaps in
 * AccountRechargeAmountFragment with the same two arguments. Checkout creates a sale order and, on
 * success, swaps in AccountOrderSummaryFragment carrying the order figures.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.response.SaleOrderCodeResponse;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import javax.inject.Inject;

public class SummaryFragment extends Fragment {

  @Inject public TenantManager tenantManager;
  @Inject public AnalyticsManager analyticsManager;
  @Inject public AccountsManager accountsManager;
  @Inject public SystemConfigManager systemConfigManager;

  private FragmentActivity activity;
  /**
   * Shown while the sale order request runs and hidden by either callback; dismissed in
   * onDestroyView so it does not outlive the view.
   */
  TransparentProgressDialog progressDialog;

  @Override public View onCreateView(LayoutInflater inflator, ViewGroup container,
      Bundle savedState) {
    View view = inflator.inflate(R.layout.account_summary, container, false);
    // Injection must come before any manager field is read: tenantManager is used below, and
    // analyticsManager is used in onResume, which runs after the view is created.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
    ((TextView) view.findViewById(R.id.title_Main)).setText("Summary");
    activity = getActivity();
    progressDialog = new TransparentProgressDialog(getActivity());
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    // Assumes the host activity is an AppCompatActivity; any other host fails this cast with a
    // ClassCastException.
    AppCompatActivity mActivity = (AppCompatActivity) activity;
    mActivity.setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.onBackPressed();
      }
    });
    TextView summaryHeader = (TextView) view.findViewById(R.id.summaryHeader);
    TextView rechargeAmountValue = (TextView) view.findViewById(R.id.rechargeAmountValue);
    TextView invoiceCreditedValue = (TextView) view.findViewById(R.id.invoiceCreditedValue);
    TextView amountCreditedValue = (TextView) view.findViewById(R.id.amountCreditedValue);
    TextView planValidityValue = (TextView) view.findViewById(R.id.planValidityValue);
    TextView planValidityHint = (TextView) view.findViewById(R.id.planValidityHint);
    TextView amountCreditedHint = (TextView) view.findViewById(R.id.amountCreditedHint);

    Bundle bundle = getArguments();
    // getArguments() must be non-null here. A missing key yields 0, which matches neither branch
    // below and leaves every label as laid out.
    int rechargeType = bundle.getInt("RechargeType");

    // 2: fixed-validity invoice plan, 1: monetary recharge
    if (rechargeType == 2) {
      TenantType type = tenantManager.getTenantType();
      // Only STANDARD and PROFESSIONAL set the header and invoice count; any other tenant type
      // keeps their layout text, while the labels below are still filled.
      if (TenantType.STANDARD.equals(type)) {
        summaryHeader.setText("This plan credits your account with 45000 invoices with a validity of" +
            " 3 months");
        invoiceCreditedValue.setText("45000");
      } else if (TenantType.PROFESSIONAL.equals(type)) {
        summaryHeader.setText("This plan credits your account with 30000 invoices with a validity of" +
            " 3 months");
        invoiceCreditedValue.setText("30000");
      }
      rechargeAmountValue.setText("45000");
      amountCreditedValue.setText("0");
      planValidityValue.setText("3 Months");
      amountCreditedHint.setText("Buying a special plan credits you with invoices,not monetary balance");
      planValidityHint.setText("3 months from date of activation");
    } else if (rechargeType == 1) {
      // The symbol is prepended with no separator, so a symbol "$" and an Amount of "500" show as
      // "$500".
      summaryHeader.setText("This plan credits your account with " + this.systemConfigManager
          .getBaseCurrencySymbol() + bundle.getString("Amount") +
          ". This amount is valid indefinitely.");
      TextView summaryHeaderHint = (TextView) view.findViewById(R.id.summaryHeaderHint);
      summaryHeaderHint.setVisibility(View.GONE);
      rechargeAmountValue
          .setText(this.systemConfigManager.getBaseCurrencySymbol() + bundle.getString("Amount"));
      invoiceCreditedValue.setText("0");
      amountCreditedValue.setText(this.systemConfigManager
          .getBaseCurrencySymbol() + bundle.getString("Amount"));
      planValidityValue.setText("Indefinite");
      amountCreditedHint.setVisibility(View.GONE);
      planValidityHint.setVisibility(View.GONE);
    }

    TextView edit = (TextView) view.findViewById(R.id.changeBtn);
    edit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Replaced without a back-stack entry, unlike checkout below, so popping the stack later
        // does not bring this summary back. Both arguments are copied so the amount screen
        // receives the current choice.
        Fragment fragment = new AccountRechargeAmountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("RechargeType", getArguments().getInt("RechargeType"));
        bundle.putString("Amount", getArguments().getString("Amount"));
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
      }
    });

    Button checkout = (Button) view.findViewById(R.id.checkoutBtn);
    checkout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        progressDialog.show();
        // Always orders with the "POINTS" type whatever the RechargeType. Amount must be a decimal
        // integer string such as "500", giving 500L, or Long.valueOf throws NumberFormatException
        // before any request is made.
        accountsManager.createAccountsSaleOrder("POINTS",
            Long.valueOf(getArguments().getString("Amount")),
            new HandheldResponseListener<SaleOrderCodeResponse>() {
              @Override public void onSuccess(SaleOrderCodeResponse response, int httpStatusCode) {
                progressDialog.hide();
                // A fragment no longer added has no manager to commit to.
                if (!isAdded()) {
                  return;
                }
                Fragment fragment = new AccountOrderSummaryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("RechargeType", getArguments().getInt("RechargeType"));
                bundle.putString("Amount", getArguments().getString("Amount"));
                // The order code and the tax and total figures come from the response's sale
                // order; the account code is read from the accounts manager at this moment.
                bundle.putString("SaleOrderCode", response.getSaleOrder().getCode());
                bundle.putDouble("ServiceTax", response.getSaleOrder().getServiceTax());
                bundle.putDouble("TotalAmount", response.getSaleOrder().getTotalPrice());
                bundle.putDouble("AdditionalTax", response.getSaleOrder().getAdditionalTax());
                bundle.putString("AccountCode", accountsManager.getAccountCode());
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                // Recorded on the back stack so popping it returns to this summary.
                fragmentTransaction.addToBackStack(null);
                // The answer may come after the activity saved its state (the user left the app).
                fragmentTransaction.commitAllowingStateLoss();
              }

              // A failure only hides the dialog; no message is shown and the screen stays as it
              // was.
              @Override public void onFailure(Object error) {
                progressDialog.hide();
              }
            });
      }
    });

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Reports this screen by its simple class name each time it resumes.
    analyticsManager.setCurrentScreen(getActivity(), SummaryFragment.class.getSimpleName());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    progressDialog.dismiss();
  }

}
