/*
 * Shows the order summary for a points recharge and forwards to the billing address step. All
 * figures come from the fragment's argument bundle. The amount is shown as both quantity and
 * subtotal at a fixed unit price of 1.00. The tax and net payable are prefixed with the configured
 * currency symbol and formatted by NumberUtils. A three-square header is built by hand, with the
 * first square solid and the other two faded. Continue hands the same bundle to
 * AccountBillingAddressFragment, so both screens read the same keys.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.presenter.util.NumberUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import javax.inject.Inject;

public class AccountOrderSummaryFragment extends Fragment {
  @Inject
  public AnalyticsManager analyticsManager;
  /**
   * Used only for colour lookups. Because it is the application context, it outlives the activity.
   */
  private Context applicationContext;
  @Inject
  public SystemConfigManager systemConfigManager;

  public AccountOrderSummaryFragment() {
    //Constructor for Fragment
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View fragmentRoot = inflater.inflate(R.layout.account_order_summary, container, false);
    // Injection must happen before the price fields are filled below, since those read
    // systemConfigManager for the currency symbol.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
    ((TextView) fragmentRoot.findViewById(R.id.title_Main)).setText("Order Summary");
    Toolbar toolbar = (Toolbar) fragmentRoot.findViewById(R.id.toolbar);
    applicationContext = getActivity().getApplicationContext();
    toolbar.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.uniware_primary));
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The toolbar arrow behaves exactly like the system back key.
        getActivity().onBackPressed();
      }
    });
    FrameLayout billingHeader = (FrameLayout) fragmentRoot.findViewById(R.id.billingHeader);
    RelativeLayout square1 = (RelativeLayout) billingHeader.findViewById(R.id.square1);
    Utils.setBackground(square1, ContextCompat.getDrawable(getContext(), R.drawable.square_shape));
    TextView square1TextView = (TextView) billingHeader.findViewById(R.id.square1Label);
    square1TextView.setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_87opacity));
    // The step numbers are created as views at runtime. The number in the solid first square is
    // white, while the numbers in the faded squares use the 54% opacity white.
    MontserratRegularTextView square1Number_TV = new MontserratRegularTextView(getActivity());
    square1Number_TV.setText("1");
    square1Number_TV.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_white));
    square1Number_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. The parent's CENTER
    // gravity then places the number in the middle of the square.
    square1Number_TV.setLayoutParams(new ViewGroup.LayoutParams(-2,-2));
    square1.setGravity(Gravity.CENTER);
    square1.addView(square1Number_TV);
    RelativeLayout square2 = (RelativeLayout) billingHeader.findViewById(R.id.square2);
    Utils.setBackground(square2, ContextCompat.getDrawable(getContext(), R.drawable.faded_square_shape));
    TextView square2TextView = (TextView) billingHeader.findViewById(R.id.square2Label);
    square2TextView.setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_54opacity));
    RelativeLayout square3 = (RelativeLayout) billingHeader.findViewById(R.id.square3);
    Utils.setBackground(square3, ContextCompat.getDrawable(getContext(), R.drawable.faded_square_shape));
    TextView square3TextView = (TextView)billingHeader.findViewById(R.id.square3Label);
    square3TextView.setTextColor(ContextCompat.getColor(applicationContext,R.color.uniware_black_54opacity));
    MontserratRegularTextView square2Number_TV= new MontserratRegularTextView(getActivity());
    square2Number_TV.setText("2");
    square2Number_TV.setTextColor(ContextCompat.getColor(applicationContext,R.color.uniware_white_54opacity));
    square2Number_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
    square2Number_TV.setLayoutParams(new ViewGroup.LayoutParams(-2,-2));
    square2.setGravity(Gravity.CENTER);
    square2.addView(square2Number_TV);
    MontserratRegularTextView square3Number_TV = new MontserratRegularTextView(getActivity());
    square3Number_TV.setText("3");
    square3Number_TV.setTextColor(ContextCompat.getColor(applicationContext,R.color.uniware_white_54opacity));
    square3Number_TV.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
    square3Number_TV.setLayoutParams(new ViewGroup.LayoutParams(-2,-2));
    square3.setGravity(Gravity.CENTER);
    square3.addView(square3Number_TV);
    final TextView itemValue=(TextView)fragmentRoot.findViewById(R.id.itemValue);
    TextView quantityValue = (TextView)fragmentRoot.findViewById(R.id.quantityValue);
    TextView priceValue = (TextView)fragmentRoot.findViewById(R.id.priceValue);
    TextView subTotalValue = (TextView)fragmentRoot.findViewById(R.id.subTotalValue);
    TextView totalPaybleValue= (TextView)fragmentRoot.findViewById(R.id.totalPaybleValue);
    TextView serviceTaxValue = (TextView)fragmentRoot.findViewById(R.id.serviceTaxValue);
    TextView netPayableValue=(TextView)fragmentRoot.findViewById(R.id.netPayableValue);
    // getArguments() must not be null, and the keys must match, case included, what the caller put
    // in the bundle. Missing numeric keys fall back to 0. A missing Amount leaves amount null, and
    // string concatenation would then show the text "null".
    final int rechargeType = getArguments().getInt("RechargeType");
    final String amount = getArguments().getString("Amount");
    Double servicetax =getArguments().getDouble("ServiceTax",0);
    Double addlTax = Double.valueOf(getArguments().getDouble("AdditionalTax",0));
    Double totalAmount = getArguments().getDouble("TotalAmount",0);
    itemValue.setText("Recharge Points");
    quantityValue.setText(amount);
    // The unit price is fixed at 1.00, so quantity and subtotal both equal the amount.
    priceValue.setText(systemConfigManager.getBaseCurrencySymbol()+"1.00");
    // The amount is appended as text followed by ".00". For an Amount of "250", both the subtotal
    // and the total payable read the currency symbol followed by 250.00.
    subTotalValue.setText(systemConfigManager.getBaseCurrencySymbol()+amount+".00");
    totalPaybleValue.setText(systemConfigManager.getBaseCurrencySymbol()+amount+".00");
    // The tax and net payable are taken as given from the bundle doubles, not computed here. They
    // agree with the amount only if the caller computed them from it.
    serviceTaxValue.setText(systemConfigManager.getBaseCurrencySymbol()+NumberUtils.formatDouble(servicetax));
    netPayableValue.setText(systemConfigManager.getBaseCurrencySymbol()+NumberUtils.formatDouble(totalAmount));
    ((Button)fragmentRoot.findViewById(R.id.continueBtn)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AccountBillingAddressFragment billingFragment = new AccountBillingAddressFragment();
        // Passing this fragment's arguments on lets the billing step read RechargeType, Amount and
        // the tax figures without repackaging them.
        billingFragment.setArguments(getArguments());
        FragmentTransaction transaction =getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, billingFragment);
        // Adding the transaction to the back stack makes back return to this summary rather than
        // leave the flow.
        transaction.addToBackStack(null);
        transaction.commit();
      }
    });
    return fragmentRoot;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports this screen to analytics on every resume, including returns from the billing step.
    analyticsManager.setCurrentScreen(getActivity(), AccountOrderSummaryFragment.class.getSimpleName());
  }

}
