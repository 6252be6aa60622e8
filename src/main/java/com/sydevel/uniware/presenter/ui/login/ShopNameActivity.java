/*
 * Asks the user for a shop name, checks it with ShopNameAvailabilityManager, and on success opens
 * LoginPageActivity carrying that name. onCreate injects the managers, binds the views, and
 * attaches a text watcher that keeps the Continue button, the underline colour and height, and the
 * error label in step with whether the field is empty. The field is then prefilled from
 * TenantManager. A click sends the cleaned text to the availability check while a progress dialog
 * covers the wait. The dialog is shared by the click callbacks and onDestroy, which dismisses it.
 */
package com.sydevel.uniware.presenter.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.util.FontUtil;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShopNameActivity extends Activity {

    @Inject
    public ShopNameAvailabilityManager shopNameAvailabilityManager;

    @Inject
    public TenantManager tenantManager;

    @Inject
    public AnalyticsManager analyticsManager;

    private EditText shopNameEditText;
    private RelativeLayout relativeLayout;
    private Button btnContinue;
    private TextView shopNameErrorTextView;
    private TransparentProgressDialog shopNameProgressDialog;
    private TextView shopNameBorder;

    private static final String TAG = "ShopNameActivity";
    /**
     * Logs under the name "Uniware_ShopNameActivity". The same TAG is reported to analytics as the
     * screen name in onResume.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopname);
        // Injection runs before the listeners below use the managers, and tenantManager is read a
        // few lines later, so it must be set by then.
        UniwareApplication.getInstance().getApplicationComponent()
                .inject(this);
        shopNameEditText = (EditText) findViewById(R.id.etShopName);
        relativeLayout = (RelativeLayout) findViewById(R.id.rlLoginTop4);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        shopNameErrorTextView = (TextView) findViewById(R.id.tvShopnameError);
        shopNameBorder = (TextView) findViewById(R.id.line);
        shopNameProgressDialog = new TransparentProgressDialog(this);

        Typeface tf = FontUtil.getTypeface(getApplicationContext(), FontUtil.FontType.MONTSERRAT_REGULAR);
        shopNameEditText.setTypeface(tf);

        shopNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, including the setText below, and any edit hides a shown error. A
            // field holding only spaces counts as non-empty here and enables the button, although
            // the click handler trims that text away.
            @Override
            public void afterTextChanged(Editable s) {
                shopNameErrorTextView.setVisibility(View.GONE);
                if (s.toString() != null && s.toString().length() > 0) {
                    btnContinue.setEnabled(true);
                    btnContinue.setBackgroundResource(R.drawable.selector_color);
                    shopNameBorder.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams params = shopNameBorder.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    shopNameBorder.setLayoutParams(params);
                } else {
                    btnContinue.setEnabled(false);
                    btnContinue.setBackgroundResource(R.color.uniware_btncolor_disabled);
                    shopNameBorder.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams params = shopNameBorder.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    shopNameBorder.setLayoutParams(params);
                }
            }
        });
        // Comes after the watcher is attached so the prefilled tenant code passes through
        // afterTextChanged and sets the button and underline state. An empty code leaves Continue
        // disabled.
        shopNameEditText.setText(tenantManager.getTenantCode());

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed and put through StringUtils.removeWhiteSpace. This same
                // final value is both validated and passed to LoginPageActivity, so both see
                // identical text.
                final String shop = StringUtils.removeWhiteSpace(shopNameEditText.getText().toString().trim());
                shopNameProgressDialog.show();
                // The check answers through a callback, and both callbacks hide the progress
                // dialog. Success starts LoginPageActivity without finishing this activity, so
                // Back returns here.
                shopNameAvailabilityManager.validateShopName(shop, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object object, int status) {
                        shopNameProgressDialog.hide();
                        startActivity(new Intent(ShopNameActivity.this, LoginPageActivity.class)
                                .putExtra(getString(R.string.shopname), shop));
                    }

                    @Override
                    public void onFailure(Object object) {
                        LOG.debug("continue button click failure");
                        shopNameProgressDialog.hide();
                        // The message is set before the label is made visible, and the next edit
                        // hides it again through the watcher.
                        setShopNameErrorMessage(getString(R.string.msg_err_shopname_not_valid));
                        setShopNameErrorVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action, and other items fall through to the
        // default handling.
        if (id == R.id.action_settings)
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, focus moves from the field to the top layout.
        shopNameEditText.clearFocus();
        relativeLayout.requestFocus();
        analyticsManager.setCurrentScreen(this, TAG);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog does not outlive the activity's window.
        shopNameProgressDialog.dismiss();
        super.onDestroy();
    }

    public void setShopNameErrorVisibility(int visibility) {
        shopNameErrorTextView.setVisibility(visibility);
    }

    public void setShopNameErrorMessage(String errorMessage) {
        shopNameErrorTextView.setText(errorMessage);
    }
}
