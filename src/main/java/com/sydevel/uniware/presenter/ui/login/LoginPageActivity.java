/*
 * Shows the shop name passed in the intent together with a username and password form. On submit
 * it checks both fields, disables the button, shows a progress dialog and calls
 * LoginManager.doLogin. On success it chooses a start screen from the stored current_activity
 * preference and the config flags, then starts it in a new task. On failure it turns the button
 * back on and shows the invalid-login message. Typing in either field hides any error that is
 * showing.
 */
package com.sydevel.uniware.presenter.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.ui.putaway.PutawayActivity;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Login form for the shop chosen on ShopNameActivity. Runs LoginManager's login chain and, once
 * logged in, opens the screen a logged-in start opens.
 */
public class LoginPageActivity extends Activity {

    /**
     * Set by LoginPageActivity_MembersInjector. Its uniwareConfigManager field also provides the
     * feature flags that openStartScreen reads.
     */
    @Inject
    public LoginManager loginManager;

    @Inject
    public AnalyticsManager analyticsManager;

    @Inject
    public TenantManager tenantManager;

    @Inject
    public FacilityManager facilityManager;

    private EditText username;
    private EditText password;
    private TextView errorMessage;
    private Button login;
    private TransparentProgressDialog loginProgressDialog;

    private static final String TAG = "LoginPageActivity";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        // Injection comes after setContentView. The injected managers are first used in onResume
        // and in click callbacks, which run after onCreate.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

        TextView shopName = (TextView) findViewById(R.id.tvShopName);
        // The extra key is the shopname string resource. If the extra is missing, the label is
        // left empty.
        shopName.setText(getIntent().getStringExtra(getString(R.string.shopname)));
        username = (EditText) findViewById(R.id.etUsername);
        password = (EditText) findViewById(R.id.etPassword);
        errorMessage = (TextView) findViewById(R.id.tvUsernameError);
        login = (Button) findViewById(R.id.bLogin);
        loginProgressDialog = new TransparentProgressDialog(this);

        // One watcher serves both fields. Any edit hides the error, so an old message does not
        // stay on screen while the user corrects the input.
        TextWatcher hideError = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorMessage.setVisibility(View.GONE);
            }
        };
        username.addTextChangedListener(hideError);
        password.addTextChangedListener(hideError);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen under TAG each time it returns to the foreground.
        analyticsManager.setCurrentScreen(this, TAG);
    }

    private void onLoginClicked() {
        LOG.debug("login button clicked");
        // The username is trimmed but the password is not. Spaces in a password are sent as typed,
        // while a username made only of spaces is rejected.
        final String user = username.getText().toString().trim();
        String pass = password.getText().toString();
        if (user.isEmpty()) {
            showError("Username can't be empty");
            return;
        }
        if (pass.isEmpty()) {
            showError("Password can't be empty");
            return;
        }
        // Disabling the button stops a second tap from starting another login while one is
        // pending. Only the failure path turns it back on, because success replaces the whole
        // task.
        login.setEnabled(false);
        loginProgressDialog.show();
        loginManager.doLogin(user, pass, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object responseObject, int status) {
                loginProgressDialog.dismiss();
                openStartScreen();
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("login failure {}", error);
                loginProgressDialog.dismiss();
                login.setEnabled(true);
                // Every failure shows the same msg_invalid text, whatever the error object holds.
                showError(getString(R.string.msg_invalid));
            }
        });
    }

    private void showError(String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The routing SplashActivity applies to a logged-in user, by the stored current_activity.
     */
    private void openStartScreen() {
        Intent intent;
        UniwareConfigManager uniwareConfigManager = loginManager.uniwareConfigManager;
        String currentActivity = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_activity));
        // Putaway and picklist need both the stored name and their feature flag, while shipment
        // and notifications need only the name. Any other value, including no stored value, opens
        // the dashboard. For example, a stored "PICKLIST" with picklists disabled opens
        // DashboardHomeActivity.
        if (NavigatorActivitiesList.PUTAWAY.name().equals(currentActivity) && uniwareConfigManager.isPutawayEnabled()) {
            intent = new Intent(this, PutawayActivity.class);
        } else if (NavigatorActivitiesList.PICKLIST.name().equals(currentActivity) && uniwareConfigManager.isPicklistEnabled()) {
            intent = new Intent(this, PicklistActivity.class);
        } else if (NavigatorActivitiesList.SHIPMENT.name().equals(currentActivity)) {
            intent = new Intent(this, ShipmentActivity.class);
        } else if (NavigatorActivitiesList.NOTIFICATIONS.name().equals(currentActivity)) {
            intent = new Intent(this, NotificationActivity.class);
        } else {
            intent = new Intent(this, DashboardHomeActivity.class);
        }
        // NEW_TASK together with CLEAR_TASK starts the chosen screen as the only activity in a new
        // task. This page and any screens before it are removed, so back does not return to the
        // login page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
