/*
 * Decides where the app opens. onCreate injects the managers, records any notification extras from
 * the launching intent, then branches on login state: a signed-out user goes straight to shop name
 * entry, while a signed-in user first waits for an update check. If no update is needed,
 * changeActivity runs after a delay read from resources and picks the next screen. If an update is
 * needed, a non-cancelable dialog sends the user to the store or closes the splash. The handler,
 * the dialog and the notification flag are fields shared by these steps.
 */
package com.sydevel.uniware.presenter.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.NotificationManager;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.ui.putaway.PutawayActivity;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity;
import com.sydevel.uniware.presenter.util.NetworkUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import javax.inject.Inject;

public class SplashActivity extends Activity {

    private Handler handler;
    /**
     * Set to the application context in each onCreate and read through getContextOfApplication. It
     * stays null until a SplashActivity has been created in the process.
     */
    public static Context contextOfApplication;
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;
    /**
     * True when insertNotification returned true for the launching intent's extras. It stays false
     * when the intent carried no extras.
     */
    public boolean showNotification;

    @Inject
    public NotificationManager notificationManager;

    @Inject
    public UniwareConfigManager uniwareConfigManager;

    @Inject
    public ShelfManager shelfManager;

    @Inject
    public LoginManager loginManager;

    @Inject
    public AnalyticsManager analyticsManager;

    private TransparentProgressDialog loginProgressDialog;

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_splash);
        contextOfApplication = getApplicationContext();
        loginProgressDialog = new TransparentProgressDialog(this);
        UniwareApplication uniwareApplication = (UniwareApplication) getApplication();
        analyticsManager.setCurrentScreen(this, SplashActivity.class.getSimpleName());
        if (getIntent().getExtras() != null) {
            showNotification = notificationManager.insertNotification(getIntent().getExtras());
        }
        // Created before the update check, because its success callback posts the delayed
        // navigation on this handler.
        handler = new Handler();
        if (loginManager.isLogined()) {
            checkForAppUpdate();
        } else {
            changeActivity();
        }
    }

    private void checkForAppUpdate() {
        // On failure the splash just finishes without opening any other screen.
        loginManager.isUpdateRequired(new HandheldResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean updateRequired, int status) {
                if (!updateRequired) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            changeActivity();
                        }
                    }, Integer.parseInt(getString(R.string.splash_display_time)));
                } else {
                    showUpdateDialog();
                }

            }

            @Override
            public void onFailure(Object errorObject) {
                SplashActivity.this.finish();

            }
        });

    }

    private void showUpdateDialog() {
        // Returns early while a dialog is already showing, so repeated calls never stack a second
        // one. The builder is reused across calls.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertBuilder = alertBuilder == null ? new AlertDialog.Builder(this) : alertBuilder;
        alertBuilder.setTitle("Application Update");
        alertBuilder.setMessage("New version of Uniware available. Update to continue");
        // Not cancelable, so the two buttons are the only way out.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no network the click only closes the dialog. With a network it opens the
                // store page for this package; if no app handles the market link, the user is told
                // to update and the splash finishes.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    final String appPackageName = getPackageName();
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e2) {
                        ToastUtils.showInfoMessage(getApplicationContext(), "Update application to proceed");
                        SplashActivity.this.finish();
                    }
                }
            }
        });
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ToastUtils.showInfoMessage(getApplicationContext(), "Update application to proceed");
                SplashActivity.this.finish();
            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void changeActivity() {
        final Intent intent;
        // Login state is read here too because this method is also reached directly from onCreate
        // for signed-out users. That path clears to ShopNameActivity and finishes the splash.
        if (!loginManager.isLogined()) {
            intent = new Intent(SplashActivity.this, ShopNameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // For signed-in users the order is: a pending notification first, then an empty saved
            // screen goes to the dashboard, then the saved name is matched. PUTAWAY and PICKLIST
            // are only honoured while their module is enabled. For example, a saved PICKLIST with
            // picklists disabled fails every later test and ends on the dashboard. The saved name
            // must match a NavigatorActivitiesList constant, since valueOf rejects any other name
            // with IllegalArgumentException.
            String currentActivity = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_activity));
            if (showNotification) {
                intent = new Intent(SplashActivity.this, NotificationActivity.class);
                intent.putExtra("showNotification", showNotification);
            } else if (currentActivity.isEmpty()) {
                intent = new Intent(SplashActivity.this, DashboardHomeActivity.class);
            } else if (NavigatorActivitiesList.PUTAWAY.equals(NavigatorActivitiesList.valueOf(currentActivity)) && uniwareConfigManager.isPutawayEnabled()) {
                intent = new Intent(SplashActivity.this, PutawayActivity.class);
            } else if (NavigatorActivitiesList.PICKLIST.equals(NavigatorActivitiesList.valueOf(currentActivity)) && uniwareConfigManager.isPicklistEnabled()) {
                intent = new Intent(SplashActivity.this, PicklistActivity.class);
            } else if (NavigatorActivitiesList.SHIPMENT.equals(NavigatorActivitiesList.valueOf(currentActivity))) {
                intent = new Intent(SplashActivity.this, ShipmentActivity.class);
            } else if (NavigatorActivitiesList.NOTIFICATIONS.equals(NavigatorActivitiesList.valueOf(currentActivity))) {
                intent = new Intent(SplashActivity.this, NotificationActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, DashboardHomeActivity.class);
            }
            // The new task replaces the whole back stack, splash included. A notification launch
            // keeps the stack, and the splash is not finished on that path.
            if (!showNotification) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }
    }
}
