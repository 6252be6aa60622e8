/*
 * Builds a payment screen with a three-square progress header, a cheque form and a pay-online
 * section, and keeps at most one of those two sections open at a time. Pay Now checks the four
 * cheque fields and packs them into SaleOrderRequestBody attributes. It then calls
 * AccountsManager.startChequeTransaction and swaps in AccountSuccessFragment or
 * AccountFailureFragment depending on the outcome. The online option calls startGatewayTransaction
 * and hands its response to the host activity through MyDialogCallbackInterface. Party code, total
 * amount and sale order code all come from the fragment's arguments, and one progress dialog is
 * shown for each request and hidden in both of its callbacks.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.models.server.request.SaleOrderRequestBody;
import com.sydevel.uniware.domain.models.server.response.ChequePaymentResponse;
import com.sydevel.uniware.domain.models.server.response.PayOnlineResponse;
import com.sydevel.uniware.domain.models.server.response.SaleOrderResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.NumberUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.MyDialogCallbackInterface;
import com.sydevel.uniware.presenter.util.callbacks.OnDataLoad;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Needs a host activity that is both an AppCompatActivity and a MyDialogCallbackInterface and owns
 * R.id.fragment_container. It also needs arguments holding PartyAddressCode, TotalAmount and
 * SaleOrderCode, since the click handlers read them with no null check.
 */
public class AccountPaymentMethodFragment extends Fragment implements OnDataLoad {

    /**
     * Used only to resolve colours, so colour lookups do not depend on the fragment's own context.
     */
    private Context applicationContext;
    /**
     * Host captured in onCreateView, used for back navigation, the action bar and creating header
     * views.
     */
    private FragmentActivity activity;

    @Inject
    public AnalyticsManager analyticsManager;

    @Inject
    public AccountsManager accountsManager;
    /**
     * One dialog shared by the cheque request, the gateway request and the OnDataLoad callbacks.
     * It is created in onCreateView and dismissed in onDestroyView.
     */
    TransparentProgressDialog progressDialog;

    /**
     * Writes picked dates as dd-MM-yyyy, the same pattern Pay Now validates and parses, so the
     * picker output and the checks must stay in step.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Host activity cast in onCreateView; it receives the gateway response and successful
     * sale-order results.
     */
    private MyDialogCallbackInterface myDialogCallbackInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.account_payment_method, container, false);
        TextView textView_sq = rootView.findViewById(R.id.title_Main);
        textView_sq.setText("Payment Method");

        // Built before any listener is set, so every click handler below can show it.
        this.progressDialog = new TransparentProgressDialog(getActivity());

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Injection must run before the click handlers and onResume use analyticsManager and
        // accountsManager. onCreateView runs before onResume, so this placement covers both.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);


        activity = getActivity();
        // Throws ClassCastException if the host activity does not implement
        // MyDialogCallbackInterface.
        myDialogCallbackInterface = (MyDialogCallbackInterface) getActivity();

        applicationContext = activity.getApplicationContext();

        toolbar.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.uniware_primary));
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow behaves like the system Back key.
                activity.onBackPressed();
            }
        });

        // Progress header: squares 1 and 2 each get a check icon and a dark label. Square 3 shows
        // the digit 3 with a lighter label.
        final FrameLayout billingHeader = rootView.findViewById(R.id.billingHeader);
        final RelativeLayout square1 = billingHeader.findViewById(R.id.square1);
        Utils.setBackground(square1, ContextCompat.getDrawable(getContext(), R.drawable.square_shape));
        TextView sq1 = billingHeader.findViewById(R.id.square1Label);
        sq1.setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_87opacity));
        ImageView iv = new ImageView(activity);
        Utils.setBackground(iv, ContextCompat.getDrawable(getContext(), R.drawable.ic_check_white_48dp));
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        square1.setGravity(Gravity.CENTER);
        square1.addView(iv);

        final RelativeLayout square2 = billingHeader.findViewById(R.id.square2);
        Utils.setBackground(square2, ContextCompat.getDrawable(getContext(), R.drawable.square_shape));
        TextView sq2 = billingHeader.findViewById(R.id.square2Label);
        sq2.setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_87opacity));

        final RelativeLayout square3 = billingHeader.findViewById(R.id.square3);
        Utils.setBackground(square3, ContextCompat.getDrawable(getContext(), R.drawable.square_shape));

        TextView sq3 = billingHeader.findViewById(R.id.square3Label);
        sq3.setTextColor(ContextCompat.getColor(applicationContext, R.color.uniware_black_54opacity));

        ImageView imageView2 = new ImageView(activity);
        Utils.setBackground(imageView2, ContextCompat.getDrawable(getContext(), R.drawable.ic_check_white_48dp));
        imageView2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        square2.setGravity(Gravity.CENTER);
        square2.addView(imageView2);

        MontserratRegularTextView textView = new MontserratRegularTextView(activity);
        textView.setText("3");
        textView.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        square3.setGravity(Gravity.CENTER);

        square3.addView(textView);


        // The four cheque rows share one layout, so each row's icon, input, underline and error
        // view use the same ids. Lookups are scoped to the row to tell them apart.
        final RelativeLayout checkNumber = rootView.findViewById(R.id.checkNumber);
        final RelativeLayout payee = rootView.findViewById(R.id.payee);
        final RelativeLayout date = rootView.findViewById(R.id.date);
        final RelativeLayout amount = rootView.findViewById(R.id.amount);
        ImageView checkNumberIcon = checkNumber.findViewById(R.id.checkNumberIcon);
        Utils.setBackground(checkNumberIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_payment_black_48dp));

        ImageView payeeIcon = payee.findViewById(R.id.checkNumberIcon);
        Utils.setBackground(payeeIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_account_box_black));

        ImageView dateIcon = date.findViewById(R.id.checkNumberIcon);
        Utils.setBackground(dateIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_insert_invitation_black_48dp));

        ImageView amountIcon = amount.findViewById(R.id.checkNumberIcon);
        Utils.setBackground(amountIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_account_balance_wallet_black_48dp));

        // Two collapsible sections, each made of a title row, a plus or minus icon and a child
        // layout.
        final RelativeLayout checkGroupLayout = rootView.findViewById(R.id.checkGroupLayout);
        final RelativeLayout payOnlineTitleLayout = rootView.findViewById(R.id.payOnlineTitleLayout);
        final ImageView checkTitleImageIcon = rootView.findViewById(R.id.iconName);
        final ImageView payOnlineImageIcon = rootView.findViewById(R.id.iconName2);

        final RelativeLayout checkChildLayout = rootView.findViewById(R.id.checkChildLayout);
        final RelativeLayout payOnlineChildLayout = rootView.findViewById(R.id.payOnlineChildLayout);

        // Opening the cheque section first closes pay online. The remove icon marks an open
        // section and the add icon a closed one.
        checkGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (payOnlineChildLayout.getVisibility() == View.VISIBLE) {
                    Utils.setBackground(payOnlineImageIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_add_blue_48dp));
                    payOnlineChildLayout.setVisibility(View.GONE);
                }
                if (checkChildLayout.getVisibility() == View.GONE) {
                    Utils.setBackground(checkTitleImageIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_remove_blue_48dp));
                    checkChildLayout.setVisibility(View.VISIBLE);
                    // The fields are set up again on each opening, and this also refills the
                    // amount from the TotalAmount argument.
                    addListeners(R.id.checkNumber, rootView);
                    addListeners(R.id.payee, rootView);
                    addListeners(R.id.date, rootView);
                    addListeners(R.id.amount, rootView);
                } else {
                    Utils.setBackground(checkTitleImageIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_add_blue_48dp));
                    checkChildLayout.setVisibility(View.GONE);
                }

            }
        });

        // Mirror of the cheque handler, except that the pay-online section needs no field setup.
        payOnlineTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkChildLayout.getVisibility() == View.VISIBLE) {
                    Utils.setBackground(checkTitleImageIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_add_blue_48dp));
                    checkChildLayout.setVisibility(View.GONE);
                }
                if (payOnlineChildLayout.getVisibility() == View.GONE) {
                    Utils.setBackground(payOnlineImageIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_remove_blue_48dp));
                    payOnlineChildLayout.setVisibility(View.VISIBLE);
                } else {
                    Utils.setBackground(payOnlineImageIcon, ContextCompat.getDrawable(getContext(), R.drawable.ic_add_blue_48dp));
                    payOnlineChildLayout.setVisibility(View.GONE);
                }
            }
        });


        // Every field is checked before deciding, so each bad field shows its own message in one
        // tap. isValid only ever flips to false.
        Button payNowButton = rootView.findViewById(R.id.payNowBtn);
        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isValid = true;

                EditText userName = checkNumber.findViewById(R.id.etShopName);
                TextView userNameBroder = checkNumber.findViewById(R.id.line);
                TextView userNameError = checkNumber.findViewById(R.id.error);

                String strUsername = userName.getText().toString();

                // Exactly 10 characters, all digits: 0123456789 passes, while 12345 fails on
                // length. The key listener limits what can be typed, and this check still enforces
                // the length.
                if (strUsername != null && userName.getText().toString().length() == 10 && userName.getText().toString().matches("[0-9]+")) {
                    userNameError.setText("");
                } else {
                    userNameError.setText("Cheque Number need to have 10 digits");
                    userNameBroder.setBackgroundResource(R.color.uniware_error);
                    isValid = false;
                }

                EditText payeeName = payee.findViewById(R.id.etShopName);
                TextView payeeNameBroder = payee.findViewById(R.id.line);
                TextView payeeNameError = payee.findViewById(R.id.error);

                String strAddress = payeeName.getText().toString();

                // A payee made only of spaces counts as empty because of trim.
                if (strAddress != null && payeeName.getText().toString().trim().length() > 0) {
                    payeeNameError.setText("");
                } else {
                    payeeNameError.setText("Payee can't be empty");
                    payeeNameBroder.setBackgroundResource(R.color.uniware_error);
                    isValid = false;
                }
                EditText dateNo = date.findViewById(R.id.etShopName);
                TextView dateBroder = date.findViewById(R.id.line);
                TextView dateError = date.findViewById(R.id.error);

                String strDownloadLocation = dateNo.getText().toString();

                // An empty date and a badly formatted date get different messages. The format
                // check uses the same pattern the picker writes.
                if (strDownloadLocation != null && dateNo.getText().toString().trim().length() > 0) {

                    if (DateUtils.validateDate(dateNo.getText().toString(), "dd-MM-yyyy")) {
                        dateError.setText("");
                    } else {
                        dateError.setText("Valid date format is dd-MM-yyyy(27-01-2020)");
                        dateBroder.setBackgroundResource(R.color.uniware_error);
                        isValid = false;
                    }

                } else {
                    dateError.setText("Date can't be empty");
                    dateBroder.setBackgroundResource(R.color.uniware_error);
                    isValid = false;
                }

                EditText amountPaid = amount.findViewById(R.id.etShopName);
                TextView amountBroder = amount.findViewById(R.id.line);
                TextView amountError = amount.findViewById(R.id.error);

                // The regex needs at least one digit before an optional point, so 120, 120.5 and
                // 120.50 pass, while .5, 120. and 120.505 fail.
                if (amountPaid.getText().toString() != null && amountPaid.getText().toString().length() > 0) {
                    // at most two decimal places
                    if (amountPaid.getText().toString().matches("\\d+(\\.\\d{1,2})?")) {
                        amountError.setText("");
                    } else {
                        amountError.setText("Please enter the valid amount");
                        amountBroder.setBackgroundResource(R.color.uniware_error);

                        isValid = false;
                    }

                } else {
                    amountError.setText("Amount can't be empty");
                    amountBroder.setBackgroundResource(R.color.uniware_error);
                    isValid = false;
                }

                // The request is built only when all four checks passed.
                if (isValid) {

                    SaleOrderRequestBody saleOrderRequestBody = new SaleOrderRequestBody();
                    // Text values go in the Attribute2 list. The date, converted by
                    // DateUtils.parseDateToMilliSeconds with the shared pattern, goes in the
                    // Attribute1 list.
                    List<SaleOrderRequestBody.Attribute2> attribute2ArrayList = new ArrayList<>();
                    List<SaleOrderRequestBody.Attribute1> attribute1ArrayList = new ArrayList<>();

                    SaleOrderRequestBody.Attribute2 at2 = saleOrderRequestBody.new Attribute2();
                    at2.setName("beneficiaryName");
                    at2.setValue(payeeName.getText().toString());
                    attribute2ArrayList.add(at2);

                    SaleOrderRequestBody.Attribute2 at4 = saleOrderRequestBody.new Attribute2();
                    at4.setName("chequeNumber");
                    at4.setValue(userName.getText().toString());
                    attribute2ArrayList.add(at4);

                    SaleOrderRequestBody.Attribute1 at1 = saleOrderRequestBody.new Attribute1();
                    at1.setName("chequeDate");
                    at1.setValue(DateUtils.parseDateToMilliSeconds(dateNo.getText().toString(), "dd-MM-yyyy"));

                    attribute1ArrayList.add(at1);

                    SaleOrderRequestBody.Attribute2 at3 = saleOrderRequestBody.new Attribute2();
                    at3.setName("issuingBank");
                    at3.setValue(payeeName.getText().toString());
                    attribute2ArrayList.add(at3);

                    // Shown before the call; both callbacks hide it.
                    progressDialog.show();

                    // The amount sent is the TotalAmount argument, which is also what the Amount
                    // field displays. getArguments() must be non-null when this runs.
                    accountsManager.startChequeTransaction(getArguments().getString("PartyAddressCode"), getArguments().getDouble("TotalAmount"), getArguments().getString("SaleOrderCode"), attribute1ArrayList, attribute2ArrayList, new HandheldResponseListener<ChequePaymentResponse>() {
                        @Override
                        public void onSuccess(ChequePaymentResponse response, int reqCode) {
                            progressDialog.hide();
                            // Both outcomes replace this fragment in R.id.fragment_container and
                            // add it to the back stack, so Back returns to this screen. They do so
                            // also after the user left the app, and not once the fragment is gone.
                            handleChequeTransactionSuccess();
                        }

                        @Override
                        public void onFailure(Object error) {
                            progressDialog.hide();
                            handleChequeTransactionFailure();
                        }
                    });

                }

            }
        });

        // The online option runs no field checks. It sends the same three argument values with
        // null attribute lists and the activity, and on success passes the PayOnlineResponse to
        // the host.
        TextView payUGateway = rootView.findViewById(R.id.payUGateway);

        payUGateway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progressDialog.show();
                accountsManager.startGatewayTransaction(getArguments().getString("PartyAddressCode"), getArguments().getDouble("TotalAmount"), getArguments().getString("SaleOrderCode"), null, null, getActivity(), new HandheldResponseListener<PayOnlineResponse>() {
                    @Override
                    public void onSuccess(PayOnlineResponse response, int reqCode) {
                        progressDialog.hide();
                        myDialogCallbackInterface.methodToPassData(response);
                    }

                    @Override
                    public void onFailure(Object error) {
                        // A failed gateway call only hides the dialog; nothing is shown on screen.
                        progressDialog.hide();
                    }
                });
            }
        });


        return rootView;
    }

    /**
     * Forwards the result to the host only when it is a SaleOrderResponse for request code 1 whose
     * isSuccessful is true. The null check prevents unboxing a null Boolean. The dialog is hidden
     * in every case.
     */
    @Override
    public void onSuccess(Object result, int reqCode) {
        if (result != null && reqCode == 1 && result instanceof SaleOrderResponse) {
            SaleOrderResponse orderResponse = (SaleOrderResponse) result;
            if (orderResponse.isSuccessful() != null && orderResponse.isSuccessful()) {
                myDialogCallbackInterface.methodToPassData(result);
            }

        }
        progressDialog.hide();
    }


    /**
     * Shows AccountFailureFragment. isAdded guards getFragmentManager, which has no manager to
     * return once the fragment is detached. commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit throws after the state is saved.
     */
    private void handleChequeTransactionFailure() {
        progressDialog.hide();
        if (!isAdded()) {
            return;
        }
        AccountFailureFragment chequeUiSuccessorFailure = new AccountFailureFragment();
        FragmentTransaction orderDetailFragmentTransaction = getFragmentManager().beginTransaction();
        orderDetailFragmentTransaction.replace(R.id.fragment_container, chequeUiSuccessorFailure);
        orderDetailFragmentTransaction.addToBackStack(null);
        orderDetailFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as the failure path, but it shows AccountSuccessFragment with an empty argument
     * Bundle.
     */
    private void handleChequeTransactionSuccess() {
        progressDialog.hide();
        if (!isAdded()) {
            return;
        }
        AccountSuccessFragment chequeUiSuccessorFailure = new AccountSuccessFragment();
        chequeUiSuccessorFailure.setArguments(new Bundle());
        FragmentTransaction orderDetailFragmentTransaction = getFragmentManager().beginTransaction();
        orderDetailFragmentTransaction.replace(R.id.fragment_container, chequeUiSuccessorFailure);
        orderDetailFragmentTransaction.addToBackStack(null);
        orderDetailFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onFailure(Object error) {
        progressDialog.hide();
    }

    /**
     * This callback does nothing here and, unlike the other callbacks, does not hide the dialog.
     */
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this class's simple name as the current analytics screen on every resume.
        analyticsManager.setCurrentScreen(getActivity(), AccountPaymentMethodFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dismiss rather than hide, so the dialog's window is released together with the view
        // instead of outliving it.
        progressDialog.dismiss();
    }

    /**
     * Sets up one cheque row by its container id: the floating hint, the input behaviour and the
     * underline listeners. Ids other than the four rows fall through the switch and change
     * nothing.
     */
    private void addListeners(int id, View view) {
        RelativeLayout relativeLayout = null;
        final FloatLabeledEditText floatUsername;
        final TextView userNameBroder;
        final EditText userName;


        switch (id) {
            case R.id.checkNumber:
                relativeLayout = view.findViewById(id);
                floatUsername = relativeLayout.findViewById(R.id.floatUsername);
                floatUsername.setHint("Cheque Number");
                userName = relativeLayout.findViewById(R.id.etShopName);
                // A number keyboard plus a DigitsKeyListener, so only 0 to 9 can be typed, with no
                // sign or decimal point.
                userName.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                userName.setKeyListener(new DigitsKeyListener());
                userNameBroder = relativeLayout.findViewById(R.id.line);
                Utils.addFocusListener(floatUsername, userName, userNameBroder, getResources());
                Utils.addTextChangedListener(floatUsername, userName, userNameBroder, getResources());

                break;


            case R.id.payee:
                relativeLayout = view.findViewById(id);
                floatUsername = relativeLayout.findViewById(R.id.floatUsername);
                floatUsername.setHint("Payee");
                userName = relativeLayout.findViewById(R.id.etShopName);
                // Tags the payee input with its row id.
                userName.setTag(id);
                userNameBroder = relativeLayout.findViewById(R.id.line);
                Utils.addFocusListener(floatUsername, userName, userNameBroder, getResources());
                Utils.addTextChangedListener(floatUsername, userName, userNameBroder, getResources());
                break;

            case R.id.date:
                relativeLayout = view.findViewById(id);
                floatUsername = relativeLayout.findViewById(R.id.floatUsername);
                floatUsername.setHint("Date");
                userName = relativeLayout.findViewById(R.id.etShopName);
                userNameBroder = relativeLayout.findViewById(R.id.line);
                // Read once, when the row is set up, so the picker opens on the date of that
                // moment.
                final Calendar calendar = Calendar.getInstance();
                // remain disabled until we pick data
                userName.setFocusableInTouchMode(false);

                // Calendar months are zero-based on both ends, so monthOfYear 0 is formatted as 01
                // by the MM pattern. After a pick, the underline returns to its unfocused colour
                // and height.
                final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newfromdate = Calendar.getInstance();
                        newfromdate.set(year, monthOfYear, dayOfMonth);
                        userName.setText(dateFormatter.format(newfromdate.getTime()));
                        userNameBroder.setBackgroundResource(R.color.uniware_black_12opacity);
                        ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                        userNameBroder.setLayoutParams(params);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


                // A tap gives the underline its focused colour and height, then opens the picker.
                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        userNameBroder.setBackgroundResource(R.color.uniware_primary);
                        ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        userNameBroder.setLayoutParams(params);
                        fromDatePickerDialog.show();
                    }
                });
                // With no key listener the field takes no typing, so the picker is its only source
                // of text.
                userName.setKeyListener(null);


                break;

            case R.id.amount:
                relativeLayout = view.findViewById(id);
                floatUsername = relativeLayout.findViewById(R.id.floatUsername);
                floatUsername.setHint("Amount");
                userName = relativeLayout.findViewById(R.id.etShopName);
                // Prefilled from TotalAmount via NumberUtils.formatDouble and not focusable by
                // touch. Pay Now still checks it against the amount pattern.
                userName.setText(NumberUtils.formatDouble(getArguments().getDouble("TotalAmount")));
                userNameBroder = relativeLayout.findViewById(R.id.line);
                userName.setFocusableInTouchMode(false);
                break;


        }


    }

}
