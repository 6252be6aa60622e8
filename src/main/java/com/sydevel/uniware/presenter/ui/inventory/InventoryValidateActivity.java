/*
 * Lets the user overwrite the good, bad and QC-rejected counts of one SKU on one shelf, starting
 * from values passed in the launching intent. Pressing Done validates the three numeric fields,
 * then sends three adjustInventory calls at once, one per inventory type, all with the same SKU,
 * shelf and remarks. Each callback sets the adjusted or failed flag and calls onAnswered, which
 * counts requestCount down from 3. The last answer hides the dialog, shows a toast on any failure
 * and, if anything was adjusted, returns the SKU code as the activity result and finishes.
 * onFocusChange only recolours field underlines and labels.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class InventoryValidateActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Answers still awaited for the current Done press: a static field set to 3 by onDoneClick and
     * counted down by onAnswered.
     */
    private static int requestCount;
    /**
     * Set when at least one of the three replies reports success; decides whether the screen
     * closes.
     */
    private boolean adjusted;
    /**
     * Set when any reply reports failure or a request fails outright; decides whether the error
     * toast shows. Both flags can be true at once.
     */
    private boolean failed;
    @Inject
    public
    InventoryManager inventoryManager;
    private EditText mGood, mBad, mQCRejected, mRemarks;
    private TextView mGoodText, mBadText, mQCRejectedText, mRemarkText;
    private LinearLayout mGoodLine, mBadLine, mQCRejectedLine, mRemarkLine;

    /**
     * Starting values from the extras goodtotal, badtotal and rejected; setData copies them into
     * the fields, and a missing extra gives null.
     */
    private String mGoodCount;
    private String mBadCount;
    private String mRejectedCount;
    private String mSkuCode;
    TransparentProgressDialog progressdialog;
    private MontserratRegularTextView mTitle;
    /**
     * Shelf from the shelve extra; shown as the title and sent with every adjustment.
     */
    private String mShelve;
    private Toolbar mToolbar;
    private UniwareApplication mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_validate);
        // Must run before any Done press, since sendRequest calls inventoryManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        mGood = (EditText) findViewById(R.id.goodedittext);
        mBad = (EditText) findViewById(R.id.badedittext);
        mQCRejected = (EditText) findViewById(R.id.rejectedittext);
        mTitle = (MontserratRegularTextView) findViewById(R.id.title_Main);
        mRemarks = (EditText) findViewById(R.id.remarksedittext);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(mToolbar);
        mAnalytics = (UniwareApplication) getApplication();
        Intent validatePageIntent = getIntent();
        mSkuCode = validatePageIntent.getStringExtra("skuCode");
        mGoodCount = validatePageIntent.getStringExtra("goodtotal");
        mBadCount = validatePageIntent.getStringExtra("badtotal");
        mRejectedCount = validatePageIntent.getStringExtra("rejected");
        mShelve = validatePageIntent.getStringExtra("shelve");
        progressdialog = new TransparentProgressDialog(this);

        // One listener serves all four fields; onFocusChange tells them apart by view id.
        mGood.setOnFocusChangeListener(this);
        mBad.setOnFocusChangeListener(this);
        mQCRejected.setOnFocusChangeListener(this);
        mRemarks.setOnFocusChangeListener(this);
        mGoodLine = (LinearLayout) findViewById(R.id.good_line);
        mBadLine = (LinearLayout) findViewById(R.id.bad_line);
        mQCRejectedLine = (LinearLayout) findViewById(R.id.reject_line);
        mRemarkLine = (LinearLayout) findViewById(R.id.remarks_line);

        mGoodText = (TextView) findViewById(R.id.goodText);
        mBadText = (TextView) findViewById(R.id.badText);
        mQCRejectedText = (TextView) findViewById(R.id.rejectText);
        mRemarkText = (TextView) findViewById(R.id.remarksText);
        // Number input limits the three count fields to digits, so inventoryNumberValidate only
        // has to check length; remarks stay free text.
        mGood.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBad.setInputType(InputType.TYPE_CLASS_NUMBER);
        mQCRejected.setInputType(InputType.TYPE_CLASS_NUMBER);

        setData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared menu_main resource is used, with only the done item switched visible here.
        menu.findItem(R.id.done).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.done:
                onDoneClick();
                break;
            default:
                // Returning false for any other item leaves it to the default menu handling.
                return false;
        }
        return true;
    }

    /**
     * Does nothing when validation fails; the fields keep their text so the user can correct it.
     */
    private void onDoneClick() {
        if (inventoryNumberValidate()) {
            progressdialog.show();
            // Counter and flags are reset before the first request goes out, so results from an
            // earlier press cannot carry over and even a fast reply finds the counter at 3.
            requestCount = 3;
            adjusted = false;
            failed = false;
            // All three counts are sent on every press, changed or not, each under its own type
            // string.
            sendRequest("GOOD_INVENTORY", mGood.getText().toString());
            sendRequest("BAD_INVENTORY", mBad.getText().toString());
            sendRequest("QC_REJECTED", mQCRejected.getText().toString());

        }
    }

    private void sendRequest(String inventoryType, String newInventory) {
        // Only the type and the new value differ between the three calls; the SKU, shelf, REPLACE
        // mode string, remarks and the null seventh argument are the same for each.
        inventoryManager.adjustInventory(inventoryType, newInventory, mSkuCode, mShelve, "REPLACE", getRemarks(), null, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                // Data that is missing or not a ValidateResponse sets neither flag but still
                // counts as an answer, so onAnswered is reached on every path.
                if (data != null && data instanceof ValidateResponse) {
                    ValidateResponse validateResponse = (ValidateResponse) data;
                    if (validateResponse.getSuccessful()) {
                        adjusted = true;
                    } else {
                        failed = true;
                    }
                }
                onAnswered();
            }

            @Override
            public void onFailure(Object error) {
                failed = true;
                // A failed request counts toward the three answers like a reply, so the dialog
                // still closes.
                onAnswered();
            }
        });
    }

    /**
     * Once all three requests have answered, the dialog closes and any refusal is reported. If one
     * of them adjusted the stock, the activity finishes through returnBack, so the stock screen
     * reloads what the server holds.
     */
    private void onAnswered() {
        // Worked case: GOOD succeeds, BAD fails, QC succeeds; the counter runs 3, 2, 1, 0, and at
        // 0 both flags are true, so the toast shows and the activity still finishes.
        requestCount--;
        if (requestCount == 0) {
            progressdialog.hide();
            if (failed) {
                Toast.makeText(getApplicationContext(), "Inventory could not be updated, please try again", Toast.LENGTH_SHORT).show();
            }
            if (adjusted) {
                returnBack();
            }
        }
    }

    /**
     * Hides the soft keyboard first, whether or not validation passes, then checks the three count
     * fields; remarks are not checked.
     */
    private boolean inventoryNumberValidate() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Any empty count field stops the requests, e.g. good 5, bad empty, QC 0 is refused.
        if (mGood.getText().toString().length() == 0 || mBad.getText().toString().length() == 0 || mQCRejected.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Inventory cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        // More than nine characters is refused: 999999999 passes, 1234567890 with ten digits is
        // refused. Since only digits can be typed, length bounds the value.
        if (mGood.getText().toString().length() > 9 || mBad.getText().toString().length() > 9 || mQCRejected.getText().toString().length() > 9) {
            Toast.makeText(getApplicationContext(), "Inventory cannot be greater than 1000000000", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void returnBack() {
        // The intent is never started; it only carries the SKU code and SorterType 0 back through
        // setResult with result code 100 to the activity that launched this one for a result.
        Intent intentUpdate = new Intent(this, StockDetailsActivity.class);
        intentUpdate.putExtra("skucode", mSkuCode);
        intentUpdate.putExtra("SorterType", 0);
        setResult(100, intentUpdate);
        this.finish();
    }

    private String getRemarks() {
        // Falls back to an empty string so this method never hands null remarks to
        // adjustInventory.
        if (mRemarks.getText() != null) {
            return mRemarks.getText().toString();
        }
        return "";
    }

    /**
     * Fills the three count fields from the intent values and shows the shelf as the title.
     */
    private void setData() {
        mGood.setText(mGoodCount);
        mBad.setText(mBadCount);
        mQCRejected.setText(mRejectedCount);
        mTitle.setText(mShelve);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.sendCurrentActivityName(this, InventoryValidateActivity.class.getSimpleName());
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        // The view passed in gets the primary colour on its underline and label and the other
        // three are dimmed; the boolean is not read, so this happens whether that view gained or
        // lost focus.
        switch (view.getId()) {
            case R.id.badedittext:
                mBadLine.setBackgroundResource(R.color.uniware_primary);
                mGoodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mRemarkLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mQCRejectedLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mGoodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mBadText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mRemarkText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mQCRejectedText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.goodedittext:
                mGoodLine.setBackgroundResource(R.color.uniware_primary);
                mBadLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mRemarkLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mQCRejectedLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mGoodText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mBadText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mRemarkText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mQCRejectedText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            case R.id.rejectedittext:
                mQCRejectedLine.setBackgroundResource(R.color.uniware_primary);
                mBadLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mRemarkLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mGoodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mGoodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mBadText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mRemarkText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mQCRejectedText.setTextColor(getResources().getColor(R.color.uniware_primary));
                break;
            case R.id.remarksedittext:
                mRemarkLine.setBackgroundResource(R.color.uniware_primary);
                mBadLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mGoodLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mQCRejectedLine.setBackgroundResource(R.color.uniware_black_12opacity);
                mGoodText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mBadText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                mRemarkText.setTextColor(getResources().getColor(R.color.uniware_primary));
                mQCRejectedText.setTextColor(getResources().getColor(R.color.uniware_black_12opacity));
                break;
            // Any other view leaves the colours as they are.
            default:
                break;

        }


    }
}
