/*
 * Logs the user out by asking FCMManager to unregister the push token. Whichever way that request
 * ends, it then resets local session state: login flag, login time, features, notifications, the
 * registration flag and shelf update timing.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

public class LogoutManager extends UniwareManager {
  private Context context;

  public LogoutManager(Context context) {
    super(context);
    this.context = context;
    // Fills the @Inject fields declared below; they stay null until this line runs.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
  }

  @Inject
  public LoginManager loginManager;

  @Inject
  public TenantManager tenantManager;

  @Inject
  public FeatureManager featureManager;

  @Inject
  public FCMManager fcmManager;

  @Inject
  public NotificationManager notificationManager;

  @Inject
  public ShelfManager shelfManager;

  @Inject
  public DeviceManager deviceManager;

  /**
   * Returns at once. The cleanup happens later, in whichever callback the unregister request
   * fires, so callers cannot tell when it has finished.
   */
  public void logoutUser() {
      fcmManager.unregisterTokenFromServer(new HandheldResponseListener<CommonResponse>() {
        @Override
        public void onSuccess(CommonResponse data, int statusCode) {
          loginManager.setLoginStatus(false);
          // Login time is overwritten with the logout moment, not cleared.
          loginManager.setLoginTime();
          featureManager.resetFeatures();
          notificationManager.clearNotifications();
          // The device id is cleared only when unregistration succeeds; the failure branch keeps
          // it.
          deviceManager.clearDeviceId();
          UniwareSharedPreference.putBoolean(context, "isRegistered", false);
          shelfManager.removeShelfUpdateTiming();
        }

        @Override
        public void onFailure(Object data) {
          loginManager.setLoginStatus(false);
          loginManager.setLoginTime();
          featureManager.resetFeatures();
          notificationManager.clearNotifications();
          UniwareSharedPreference.putBoolean(context, "isRegistered", false);
          shelfManager.removeShelfUpdateTiming();
        }
      });
  }
}
