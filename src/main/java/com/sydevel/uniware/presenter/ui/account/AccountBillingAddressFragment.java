/*
 * Shows step two of a three-step header, in which the user picks a billing address before choosing
 * a payment method. onCreateView builds the toolbar, the step header, the Continue and add-address
 * handlers, and the net payable line from the "TotalAmount" argument. It then calls
 * updateViewWithData, which loads addresses through AddressManager into a BillingAddressAdapter.
 * The chosen row lives in the adapter's selectedPosition, where -1 means none; list clicks toggle
 * it and Continue reads it. Continue puts the chosen address code into the argument Bundle for
 * AccountPaymentMethodFragment. As a DisableAddress, the fragment also handles disableAddress by
 * calling the server and, on success, removing the matching address from the adapter.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.models.server.response.DisableAddressResponse;
import com.sydevel.uniware.domain.models.server.response.GetAccountDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PartyAddress;
import com.sydevel.uniware.presenter.adapters.BillingAddressAdapter;
import com.sydevel.uniware.presenter.util.NumberUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.DisableAddress;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import javax.inject.Inject;

public class AccountBillingAddressFragment extends Fragment implements DisableAddress {

    @Inject
    public AddressManager addressManager;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public SystemConfigManager systemConfigManager;

    /**
     * One dialog is shared by the address load, by disableAddress and by the adapter. It is hidden
     * after each request and dismissed only when the view is destroyed.
     */
    TransparentProgressDialog progressDialog;
    private ListView listView;
    /**
     * Stays null until a load returns at least one address. Continue checks it for null before
     * reading it.
     */
    private BillingAddressAdapter paymentHistoryAdapter;
    private Context applicationContext;
    private TextView error;
    /**
     * Set on every successful load, even when no addresses come back, so the add-address screen
     * can prefill the name and email.
     */
    private GetAccountDetailsResponse.Party party;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_billing_address, container, false);
        TextView title = (TextView) view.findViewById(R.id.title_Main);
        title.setText("Billing Address");

        // Injection must happen before systemConfigManager is read for the net payable line and
        // before updateViewWithData uses addressManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

        progressDialog = new TransparentProgressDialog(getActivity());

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        applicationContext = getActivity().getApplicationContext();
        toolbar.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.uniware_primary));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Because both outgoing transactions below are added to the back stack, a back
                // press from those screens pops back to this fragment.
                getActivity().onBackPressed();
            }
        });
        error = (TextView) view.findViewById(R.id.error);
        listView = (ListView) view.findViewById(R.id.listView1);
        FrameLayout paymentHeader = (FrameLayout) view.findViewById(R.id.billingHeader);
        RelativeLayout square1 = (RelativeLayout) paymentHeader.findViewById(R.id.square1);
        Utils.setBackground(square1, ContextCompat.getDrawable(getContext(), R.drawable.square_shape));
        ((TextView) paymentHeader.findViewById(R.id.square1Label)).setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_87opacity));
        // Step one is drawn as completed with a check icon, step two gets a white "2", and step
        // three is faded with a dimmed "3".
        ImageView tick = new ImageView(getActivity());
        Utils.setBackground(tick, ContextCompat.getDrawable(getContext(), R.drawable.ic_check_white_48dp));
        // A value of -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        tick.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        square1.setGravity(Gravity.CENTER);
        square1.addView(tick);
        RelativeLayout square2 = (RelativeLayout) paymentHeader.findViewById(R.id.square2);
        Utils.setBackground(square2, ContextCompat.getDrawable(getContext(), R.drawable.square_shape));
        ((TextView) paymentHeader.findViewById(R.id.square2Label)).setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_87opacity));
        RelativeLayout square3 = (RelativeLayout) paymentHeader.findViewById(R.id.square3);
        Utils.setBackground(square3, ContextCompat.getDrawable(getContext(), R.drawable.faded_square_shape));
        ((TextView) paymentHeader.findViewById(R.id.square3Label)).setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_54opacity));

        MontserratRegularTextView number2 = new MontserratRegularTextView(getActivity());
        number2.setText("2");
        number2.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_white));
        number2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        number2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        square2.setGravity(Gravity.CENTER);
        square2.addView(number2);

        MontserratRegularTextView number3 = new MontserratRegularTextView(getActivity());
        number3.setText("3");
        number3.setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_white_54opacity));
        number3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        number3.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        square3.setGravity(Gravity.CENTER);
        square3.addView(number3);
        Button continueBtn = (Button) view.findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes. With an adapter and a selected row, it moves on. With
                // an adapter that holds no rows, for example after every address was disabled, it
                // asks for a new address. If the adapter is still null, because the load failed or
                // returned no addresses, the third message is shown.
                if (paymentHistoryAdapter != null && paymentHistoryAdapter.selectedPosition != -1) {
                    error.setText("");
                    AccountPaymentMethodFragment accountPaymentMethodFragment = new AccountPaymentMethodFragment();
                    // The key is added to this fragment's own argument Bundle, and that same
                    // object is passed on. The next fragment therefore also receives TotalAmount
                    // and any other incoming keys.
                    Bundle bundle = getArguments();
                    int position = paymentHistoryAdapter.selectedPosition;
                    // Example: with three addresses and row 1 selected, the code of the second
                    // address is stored under "PartyAddressCode".
                    bundle.putString("PartyAddressCode", ((PartyAddress) paymentHistoryAdapter.getItem(position)).getCode());
                    accountPaymentMethodFragment.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // replace removes this fragment's view, which triggers onDestroyView.
                    // addToBackStack keeps the fragment itself so back can restore it.
                    transaction.replace(R.id.fragment_container, accountPaymentMethodFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else if (paymentHistoryAdapter != null && paymentHistoryAdapter.getCount() == 0) {
                    error.setText("Please add new address");
                } else {
                    error.setText("Please select existing address or add new address");
                }
            }
        });

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.addNewAddressLayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBillingAddressFragment accountPaymentMethodFragment = new EditBillingAddressFragment();
                Bundle bundle = getArguments();
                // party is null if no load has succeeded yet. In that case the name and email keys
                // are not added.
                if (party != null) {
                    bundle.putString("name", party.getName());
                    bundle.putString("email", party.getEmail());
                }
                bundle.putInt("BillingAddressType", 1);
                accountPaymentMethodFragment.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, accountPaymentMethodFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        TextView netPayableValue = (TextView) view.findViewById(R.id.netPayableValue);
        // Bundle.getDouble returns 0.0 when "TotalAmount" is absent. The amount is shown after the
        // configured base currency symbol.
        netPayableValue.setText(systemConfigManager.getBaseCurrencySymbol() + NumberUtils.formatDouble(getArguments().getDouble("TotalAmount")));

        updateViewWithData();
        return view;


    }

    private void updateViewWithData() {
        // The dialog stays up until either callback hides it.
        progressDialog.show();
        addressManager.getBillingAddresses(new HandheldResponseListener<GetAccountDetailsResponse>() {
            @Override
            public void onSuccess(GetAccountDetailsResponse getAccountDetailResponse, int status) {
                progressDialog.hide();
                // Stored before the address check, so party is available even when the address
                // list is empty.
                party = getAccountDetailResponse.getAccount().getParty();
                // An adapter is built only for a non-null, non-empty list. Otherwise the list gets
                // no adapter and paymentHistoryAdapter keeps whatever it held before.
                if (getAccountDetailResponse.getAccount().getParty().getPartyAddresses() != null
                        && getAccountDetailResponse.getAccount().getParty().getPartyAddresses().size() > 0) {
                    setPaymentAdapter(getAccountDetailResponse);
                    listView.setAdapter(paymentHistoryAdapter);
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping the selected row clears the selection. Example: with row 2
                            // selected, tapping row 2 gives -1, and tapping row 0 gives 0.
                            // notifyDataSetChanged redraws the rows so the adapter can show the
                            // new selection.
                            if (position == paymentHistoryAdapter.selectedPosition) {
                                paymentHistoryAdapter.selectedPosition = -1;
                            } else {
                                paymentHistoryAdapter.selectedPosition = position;
                            }
                            paymentHistoryAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object getAccountDetailResponse) {
                // On failure the list and any selection stay as they were.
                progressDialog.hide();
            }
        });
    }

    private void setPaymentAdapter(GetAccountDetailsResponse getAccountDetailResponse) {
        // The adapter shares this fragment's progress dialog and fragment manager. The fragment
        // itself is passed in two argument positions.
        paymentHistoryAdapter = new BillingAddressAdapter(applicationContext, getAccountDetailResponse.getAccount().getParty().getPartyAddresses(), getAccountDetailResponse.getAccount().getParty(), getFragmentManager(), this,
                AccountBillingAddressFragment.this, progressDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), AccountBillingAddressFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dismiss runs here rather than hide, so the dialog does not outlast the view it was shown
        // for.
        progressDialog.dismiss();
    }

    @Override
    public void disableAddress(String code) {
        progressDialog.show();
        addressManager.disableBillingAddress(code, new HandheldResponseListener<DisableAddressResponse>() {
            @Override
            public void onSuccess(DisableAddressResponse disableAddressResponse, int responseCode) {
                progressDialog.hide();
                PartyAddress partyAddress = null;
                // A linear scan that stops at the first item whose code matches the response code,
                // ignoring case. Example: for codes "A1" and "B2" and a response code of "b2", the
                // second item is removed.
                for (int i = 0; i < paymentHistoryAdapter.getCount(); i++) {
                    if (((PartyAddress) paymentHistoryAdapter.getItem(i)).getCode().equalsIgnoreCase(disableAddressResponse.getCode())) {
                        partyAddress = (PartyAddress) paymentHistoryAdapter.getItem(i);
                        break;
                    }
                }
                // If no item matches, the list is left unchanged.
                if (partyAddress != null) {
                    paymentHistoryAdapter.remove(partyAddress);

                }
            }

            @Override
            public void onFailure(Object disableAddressResponse) {
                // On failure the address stays in the list.
                progressDialog.hide();

            }
        });

    }
}
