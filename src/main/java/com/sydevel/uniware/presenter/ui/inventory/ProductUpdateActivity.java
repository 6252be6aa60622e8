/*
 * Shows an edit screen for one SKU in one of two modes, chosen by the "requestCode" extra: "0"
 * shows the MRP, selling price and MSP fields with the competitive price, transfer price and match
 * rows, and "1" shows only the inventory field. onCreate reads the launching Intent's extras into
 * fields, binds the views and calls setData to prefill them. Tapping the done menu item runs
 * priceValidation, which in price mode copies the edited text back into the price fields, and then
 * sendRequest sends an inventory or price update through the injected InventoryManager. A response
 * whose getSuccessful() is true ends the screen through returnBack with result code 100.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.models.server.response.ValidateResponse;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import javax.inject.Inject;

/**
 *To allow user to Update stock and price of the give sku code
 */
public class ProductUpdateActivity extends BaseActivity implements View.OnFocusChangeListener,View.OnClickListener {
    /**
     * Set by ProductUpdateActivity_MembersInjector when onCreate calls inject on the application
     * component; sendRequest is the only method here that reads it.
     */
    @Inject
    public InventoryManager inventoryManager;
    /**
     * Holds the "requestCode" extra; "0" selects the price layout and the price update, "1" the
     * inventory layout and the inventory update, and the branches below compare against these two
     * strings.
     */
    String requestType;
    /**
     * Values taken from the Intent extras; in price mode setData expects mMRP, mSellingPrice, mMSP
     * and mCompetitivePrice to hold a "₹" before the number, and priceValidation later overwrites
     * the first three with the bare digits the user typed.
     */
    private String skuCode, inventory, mMRP, mSellingPrice, mMSP, mTransferPrice, mCompetitivePrice, mChannelProductId, channelCode, currency;
    private EditText inventoryEditText, sellingPriceEditText, mRPEditText, mSPEditText;
    private TextView mInventoryText, mMRPText, mSellingPriceText, mMSPText, mCompetitiveText, mTransferText;
    private LinearLayout mInventoryLine, mMRPLine, mSellingPriceLine, mMSPLine;
    /**
     * Shown just before sendRequest and dismissed in both the success and the failure callback.
     */
    TransparentProgressDialog progressdialog;
    private MontserratRegularTextView mTitle;
    /**
     * Cast from getApplication() and used only to report the screen name in onResume.
     */
    private UniwareApplication mAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();

        // Fills inventoryManager during onCreate, before the done item can be tapped and
        // sendRequest can use it.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

        setContentView(R.layout.inventory_validate);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.goodLayout);
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.badlayout);
        LinearLayout layout3 = (LinearLayout) findViewById(R.id.rejectedlayout);
        LinearLayout layout4 = (LinearLayout) findViewById(R.id.remarkslayout);
        RelativeLayout layout5 = (RelativeLayout) findViewById(R.id.competitivelayout);
        RelativeLayout layout6 = (RelativeLayout) findViewById(R.id.transferlayout);
        LinearLayout layout7 = (LinearLayout) findViewById(R.id.matchlayout);

        // Tapping the match row runs onClick, which can copy the competitive price into the
        // selling price field.
        layout7.setOnClickListener(this);

        mCompetitiveText = (TextView) findViewById(R.id.competitiveprice);
        mTransferText = (TextView) findViewById(R.id.transferprice);

        // Read here because the visibility choice just below and setData at the end of onCreate
        // both depend on it.
        requestType = i.getStringExtra("requestCode");
        // Price mode hides goodLayout, whose id matches the inventory field, and shows the
        // competitive, transfer and match rows; inventory mode hides the rejected, remarks and bad
        // rows, whose ids match the MRP, MSP and selling price fields. Any other value changes no
        // visibility.
        if (requestType.equals("0")) {
            layout1.setVisibility(LinearLayout.GONE);
            layout5.setVisibility(RelativeLayout.VISIBLE);
            layout6.setVisibility(RelativeLayout.VISIBLE);
            layout7.setVisibility(LinearLayout.VISIBLE);


        } else if (requestType.equals("1")) {
            layout3.setVisibility(LinearLayout.GONE);
            layout4.setVisibility(LinearLayout.GONE);
            layout2.setVisibility(LinearLayout.GONE);
        }

        inventoryEditText = (EditText) findViewById(R.id.goodedittext);
        inventoryEditText.setHint(R.string.title_activity_inventory);
        // Numeric keypad with a six-character limit, so the inventory typed is at most six digits,
        // for example 999999.
        inventoryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        inventoryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        sellingPriceEditText = (EditText) findViewById(R.id.badedittext);
        sellingPriceEditText.setHint(R.string.selling_price);
        // The price fields get the numeric keypad but no length filter; priceValidation caps each
        // at nine characters instead.
        sellingPriceEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        mRPEditText = (EditText) findViewById(R.id.rejectedittext);
        mRPEditText.setHint(R.string.mrp_price);
        mRPEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        mSPEditText = (EditText) findViewById(R.id.remarksedittext);
        mSPEditText.setHint(R.string.msp_price);
        mSPEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        mTitle = (MontserratRegularTextView) findViewById(R.id.title_Main);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The navigation arrow goes through onBackPressed; the android.R.id.home case in
        // onOptionsItemSelected only returns true.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mAnalytics = (UniwareApplication) getApplication();


        // All extras are read before setData runs at the end of onCreate, which needs skuCode,
        // inventory and the price strings.
        skuCode = i.getStringExtra("skucode");
        inventory = i.getStringExtra("inventory");
        mMRP = i.getStringExtra("mMRP");
        mSellingPrice = i.getStringExtra("mSellingPrice");
        mMSP = i.getStringExtra("mMSP");
        mTransferPrice = i.getStringExtra("mTransferPrice");
        mCompetitivePrice = i.getStringExtra("mCompetitivePrice");
        mChannelProductId = i.getStringExtra("channelProductId");
        channelCode = i.getStringExtra("channelCode");
        currency = i.getStringExtra("currency");
        progressdialog = new TransparentProgressDialog(this);

        // All four fields share onFocusChange, which recolours the underline bars and labels bound
        // just below.
        inventoryEditText.setOnFocusChangeListener(ProductUpdateActivity.this);
        mRPEditText.setOnFocusChangeListener(ProductUpdateActivity.this);
        sellingPriceEditText.setOnFocusChangeListener(ProductUpdateActivity.this);
        mSPEditText.setOnFocusChangeListener(ProductUpdateActivity.this);

        mInventoryLine = (LinearLayout) findViewById(R.id.good_line);
        mMRPLine = (LinearLayout) findViewById(R.id.bad_line);
        mSellingPriceLine = (LinearLayout) findViewById(R.id.reject_line);
        mMSPLine = (LinearLayout) findViewById(R.id.remarks_line);


        // Each label gets the same string as the matching field's hint.
        mInventoryText = (TextView) findViewById(R.id.goodText);
        mInventoryText.setText(R.string.title_activity_inventory);

        mSellingPriceText = (TextView) findViewById(R.id.badText);
        mSellingPriceText.setText(R.string.selling_price);

        mMRPText = (TextView) findViewById(R.id.rejectText);
        mMRPText.setText(R.string.mrp_price);

        mMSPText = (TextView) findViewById(R.id.remarksText);
        mMSPText.setText(R.string.msp_price);

        // Runs last, after the views, labels and extras are all in place.
        setData();

    }

    /**
     * Chooses the endpoint by requestType. Inventory mode reads the trimmed inventory field here,
     * while price mode sends mMRP, mSellingPrice and mMSP as priceValidation left them, so
     * onOptionsItemSelected must run that validation first. Neither listener reads the int
     * argument. On failure the dialog closes but the screen stays open.
     */
    private void sendRequest() {
        if (requestType.equals("1"))
            inventory = inventoryEditText.getText().toString().trim();

        if (requestType.equals("1")) {
            this.inventoryManager.getInventoryUpdate(inventory, channelCode, mChannelProductId, new HandheldResponseListener() {
                @Override
                public void onSuccess(Object o, int i) {
                    // The dialog is dismissed on every answer; the screen is closed only when
                    // getSuccessful() is non-null and true.
                    progressdialog.dismiss();
                    if (null != o && o instanceof ValidateResponse) {
                        ValidateResponse response = (ValidateResponse) o;
                        if (null != response.getSuccessful() && response.getSuccessful()) {

                            returnBack();
                        }
                    }
                }

                @Override
                public void onFailure(Object o) {

                    progressdialog.dismiss();
                }
            });
        } else {
            // Sends the currency extra with the three prices; success and failure are handled the
            // same way as in the inventory branch above.
            this.inventoryManager.getPriceUpdate(channelCode, mChannelProductId, currency, mMRP, mSellingPrice, mMSP, new HandheldResponseListener() {
                @Override
                public void onSuccess(Object o, int i) {
                    progressdialog.dismiss();
                    if (null != o && o instanceof ValidateResponse) {
                        ValidateResponse response = (ValidateResponse) o;
                        if (null != response.getSuccessful() && response.getSuccessful()) {

                            returnBack();
                        }
                    }
                }

                @Override
                public void onFailure(Object o) {

                    progressdialog.dismiss();
                }
            });
        }

    }

    /**
     * Returns result code 100 with the skucode and requestCode extras to the screen that started
     * this one, then closes this screen.
     */
    private void returnBack() {
        Intent i = new Intent(this, ProductDetailActivity.class);
        i.putExtra("skucode", skuCode);
        i.putExtra("requestCode", requestType);
        setResult(100, i);

        finish();
    }


    /**
     * Prefills the form. In price mode each price is split on "₹" and the part after it is shown:
     * "₹499" splits into "" and "499", so index 1 is "499". Competitive and transfer prices are
     * shown as received. In inventory mode the inventory extra is shown as is. The SKU becomes the
     * title in both modes.
     */
    private void setData() {
        if (requestType.equals("0")) {
            String mrp[] = mMRP.split("₹");
            mRPEditText.setText(mrp[1]);
            String sellingPrice[] = mSellingPrice.split("₹");
            sellingPriceEditText.setText(sellingPrice[1]);
            String msp[] = mMSP.split("₹");
            mSPEditText.setText(msp[1]);
            mCompetitiveText.setText(mCompetitivePrice);
            mTransferText.setText(mTransferPrice);
        } else if (requestType.equals("1"))
            inventoryEditText.setText(inventory);
        mTitle.setText(skuCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen reports its class name again.
        mAnalytics.sendCurrentActivityName(this, ProductUpdateActivity.class.getSimpleName());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        switch (id) {

            case R.id.done:

                // The dialog is shown only when validation passes, and sendRequest's callbacks are
                // what dismiss it; a failed check leaves a toast and sends no request.
                if (priceValidation()) {
                    progressdialog.show();
                    sendRequest();
                }
                return true;

            // Returns true so the home item counts as handled; going back is done by the toolbar
            // navigation listener set in onCreate.
            case android.R.id.home:
                return true;
        }

        return false;
    }


    /**
     * Inventory mode passes without checks. Price mode hides the keyboard, copies the three fields
     * into mMRP, mSellingPrice and mMSP, and then requires each to be non-empty and at most nine
     * characters, with the selling price between MSP and MRP, both ends included: with MRP 500 and
     * MSP 300, a selling price of 400 or 500 passes and 550 fails. Each failure shows its own
     * toast and returns false.
     */
    private boolean priceValidation() {
        if (requestType.equals("1"))
            return true;
        else {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            mMRP = mRPEditText.getText().toString().trim();
            mSellingPrice = sellingPriceEditText.getText().toString().trim();
            mMSP = mSPEditText.getText().toString().trim();

            if (mMRP.length() > 0 && mSellingPrice.length() > 0 && mMSP.length() > 0) {
                // Nine characters at most keeps each value below 1000000000, which is under the
                // int limit of 2147483647, so parseInt cannot overflow; "1000000000" has ten
                // characters and is stopped here.
                if (mMRP.length() <= 9 && mSellingPrice.length() <= 9 && mMSP.length() <= 9) {

                    if ((Integer.parseInt(mSellingPrice) <= Integer.parseInt(mMRP)) && Integer.parseInt(mSellingPrice) >= Integer.parseInt(mMSP))
                        return true;
                    else {
                        Toast.makeText(getApplicationContext(), "Selling price should be less than MRP and greater than MSP", Toast.LENGTH_LONG).show();
                        return false;
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Prices should be less than 1000000000", Toast.LENGTH_SHORT).show();
                    return false;
                }

            } else {
                Toast.makeText(getApplicationContext(), "Prices can't be empty and it should be integer", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The done item is forced visible; its tap is handled in onOptionsItemSelected.
        menu.findItem(R.id.done).setVisible(true);
        return true;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each case paints one underline bar and one label with uniware_primary and the other
        // three of each with uniware_black_12opacity; views with any other id change nothing.
        switch (v.getId()) {
            case R.id.badedittext:
                mMRPLine.setBackgroundResource(R.color.uniware_primary);
                mInventoryLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mMSPLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mSellingPriceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mInventoryText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mSellingPriceText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mMSPText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mMRPText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;

            case R.id.goodedittext:
                mInventoryLine.setBackgroundResource(R.color.uniware_primary);
                mMRPLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mMSPLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mSellingPriceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mInventoryText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mMRPText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mMSPText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mSellingPriceText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.rejectedittext:
                mSellingPriceLine.setBackgroundResource(R.color.uniware_primary);
                mMRPLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mMSPLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mInventoryLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mInventoryText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mSellingPriceText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mMSPText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mMRPText.setTextColor(getResources().getColor(R.color.uniware_primary));
                break;
            case R.id.remarksedittext:
                mMSPLine.setBackgroundResource(R.color.uniware_primary);
                mMRPLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mInventoryLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mSellingPriceLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mInventoryText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mMRPText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mMSPText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mSellingPriceText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;

            default:
                break;
        }


    }

    @Override
    public void onClick(View v) {

        // Only the match row is handled. A competitive price of "NA" gets a toast; otherwise the
        // text after "₹" replaces the selling price field, so "₹450" puts "450" there, and the
        // user still has to tap done to send it.
        switch (v.getId()) {
            case R.id.matchlayout:

                if (mCompetitivePrice.equals("NA")) {
                    Toast.makeText(getApplicationContext(), "Competitive price is unavailable", Toast.LENGTH_SHORT).show();
                } else {
                    String competitiveprice[] = mCompetitivePrice.split("₹");
                    sellingPriceEditText.setText(competitiveprice[1]);
                }


        }

    }
}
