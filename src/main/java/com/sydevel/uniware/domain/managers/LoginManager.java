/*
 * Runs the user login sequence and keeps login and version-check state in shared preferences.
 * doLogin chains four asynchronous steps: authentication, tenant validation, facility fetch and
 * user-meta fetch. Each step starts only from the previous step's success callback, and a failure
 * at any step goes straight to the caller's listener. After the last step it records login status
 * and time, refreshes the push token and sets analytics user properties. isUpdateRequired limits
 * server version checks to one per day using a stored timestamp, and compares the major and minor
 * versions fetched by getCurrentAppVersion.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.AppUpdateDTO;
import com.sydevel.uniware.domain.models.server.response.AppVersionResponse;
import com.sydevel.uniware.domain.models.server.response.WarehouseResponse;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginManager extends UniwareManager {
  /**
   * Shared-preference key for the login flag, read by isLogined and written by setLoginStatus.
   */
  public static final String IS_LOGIN = "IS_LOGIN";
  /**
   * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000. The product fits in an int and is
   * then widened to long.
   */
  public static final long ONE_DAY =  24 * 60 * 60 * 1000;

  private String TAG = LoginManager.class.getSimpleName();
  private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
  private Context mContext;

  @Inject
  public AuthManager authManager;

  @Inject
  public TenantManager tenantManager;

  @Inject
  public UniwareNetworkRequestManager uniwareNetworkRequestManager;

  @Inject
  public FacilityManager facilityManager;

  @Inject
  public AnalyticsManager analyticsManager;

  @Inject
  public Gson gson;

  @Inject
  public UniwareConfigManager uniwareConfigManager;

  @Inject
  public FCMManager fcmManager;


  public LoginManager(Context context) {
    super(context);
    this.mContext = context;
    // The @Inject fields below stay null until this call fills them, so no method can use them
    // before construction finishes.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
  }

  /**
   * The caller's listener gets success only after all four steps succeed, with the meta response
   * and status -1. A failure at any step forwards that step's data to onFailure and stops the
   * chain.
   */
  public void doLogin(String username, String password, HandheldResponseListener listener) {
    LOG.debug("do login requested");
    authManager.sendAuthRequest(username, password, new HandheldResponseListener() {
      @Override
      public void onSuccess(Object data, int statusCode) {
        LOG.debug("Auth request success");
        // Clears the stored refresh-token flag once a fresh authentication succeeds.
        UniwareSharedPreference.remove(mContext.getApplicationContext(), "Refresh Token Flag");
        LOG.debug("validateTenant request");
        tenantManager.validateTenant( new HandheldResponseListener<String>() {
          @Override
          public void onSuccess(String data, int statusCode) {
           LOG.debug("send facility list request");
            facilityManager.getFacilities(new HandheldResponseListener<List<WarehouseResponse.FacilityDTOList>>() {
              @Override
              public void onSuccess(List<WarehouseResponse.FacilityDTOList> warehouseList, int statusCode) {
                LOG.debug("facility list request success");
                uniwareConfigManager.sendUserMetaRequest(new HandheldResponseListener() {
                  @Override
                  public void onSuccess(Object o, int statusCode) {
                    LOG.debug("Meta request success");
                    // Local state is committed only after every remote step succeeds, so a failure
                    // midway leaves IS_LOGIN unchanged.
                    setLoginStatus(true);
                    setLoginTime();
                    handleFCMRegistration();
                    analyticsManager.setTenantTypeUserProperties(tenantManager.getTenantType());
                    analyticsManager.setTenantCodeUserProperties(tenantManager.getTenantCode());
                    analyticsManager.setUsersUserProperties(username);
                    // Status -1 is passed instead of the meta request's status code.
                    listener.onSuccess(o, -1);
                  }
                  @Override
                  public void onFailure(Object data) {
                    LOG.debug("Meta request failure");
                    listener.onFailure(data);
                  }
                });
              }
              @Override
              public void onFailure(Object data) {
                LOG.debug("facility list request failure");
                listener.onFailure(data);
              }
            });
          }

          @Override
          public void onFailure(Object data) {
            LOG.debug("send tenant type request failure");
            listener.onFailure(data);
          }
        });
      }

      @Override
      public void onFailure(Object data) {
        LOG.debug("Auth request failure");
        listener.onFailure(data);
      }
    }, this.mContext);
  }

  private void handleFCMRegistration() {
    fcmManager.refreshAndStoreToken();
  }

  /**
   * Reads the IS_LOGIN flag from shared preferences; logout sets it back to false.
   */
  public boolean isLogined() {
    boolean isLogined = UniwareSharedPreference.getBoolean(mContext.getApplicationContext(), IS_LOGIN);
    LOG.debug("isLogined {}", isLogined);
    return isLogined;
  }

  public void setLoginStatus(boolean status) {
    LOG.debug("setLoginStatus {}", status);
    UniwareSharedPreference.putBoolean(mContext.getApplicationContext(), IS_LOGIN, status);
  }

  private Long getLoginTime() {
    LOG.debug("getLoginTime");
    return UniwareSharedPreference.getLong(mContext, "login_time");
  }

  public void setLoginTime() {
    LOG.debug("setLoginTime");
    // Stores the current wall-clock time in milliseconds under login_time; logout also calls this.
    UniwareSharedPreference.putLong(mContext, "login_time", System.currentTimeMillis());
  }
  private Long getLastVersionCheckTime() {
    LOG.debug("getLoginTime");
    return UniwareSharedPreference.getLong(mContext, "version_check_time");
  }

  public void setLastVersionCheckTime(Long time) {
    LOG.debug("setLoginTime");
    UniwareSharedPreference.putLong(mContext, "version_check_time", time);
  }

  /**
   * Reports false without a network call when a check passed within the last day. For example, a
   * check stored 10 hours ago gives 36,000,000 < 86,400,000. A stored 0 bypasses this early
   * return. The timestamp is saved only when no update is needed, so while an update is required
   * every call queries the server again.
   */
  public void isUpdateRequired(HandheldResponseListener<Boolean> callback) {
    Long lastCheckTime = getLastVersionCheckTime();
    if (lastCheckTime != 0 && Long.valueOf(System.currentTimeMillis() - lastCheckTime) < ONE_DAY) {
      callback.onSuccess(false, -1);
      return;
    }

    // Captured before the request so the callback compares against the installed app's major and
    // minor version.
    final AppUpdateDTO localDTO =  Utils.getMajorMinorVersion(mContext);
    getCurrentAppVersion(new HandheldResponseListener<AppVersionResponse>() {
      @Override
      public void onSuccess(AppVersionResponse responseDTO, int statusCode) {
        LOG.debug("isUpdateRequired localDTO {}, responseDTO {}", localDTO, responseDTO);
        // No update is needed when local major > server major, or majors are equal and local
        // minor >= server minor.
        // For example, local 2.3 against server 2.3 gives false, while local 2.1 against server
        // 2.3 gives true.
        if (localDTO.getMajorVersion() > responseDTO.getAppUpdateDTO().getMajorVersion() || (localDTO.getMajorVersion() >= responseDTO.getAppUpdateDTO().getMajorVersion() && !(localDTO.getMinorVersion() < responseDTO.getAppUpdateDTO().getMinorVersion()))) {
          // Starts the one-day window only on this branch.
          setLastVersionCheckTime(System.currentTimeMillis());
          callback.onSuccess(false,-1);
        } else {
          callback.onSuccess(true, -1);
        }
      }

      @Override
      public void onFailure(Object data) {
        callback.onFailure(data);
      }
    });
  }

  /**
   * Sends a POST with an empty JSON object body ({}) to the app-version URL. The callback receives
   * the parsed AppVersionResponse when its successful flag is set, and otherwise the message App
   * version fetch failure.
   */
  public void getCurrentAppVersion(final HandheldResponseListener callback) {
    JSONObject data = new JSONObject();
    final String url = URLFactory.getDomain(mContext.getApplicationContext(), URLFactory.APP_VERSION);
    uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, data.toString(), new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        AppVersionResponse responseObject = gson.fromJson(response, AppVersionResponse.class);
        if (responseObject.isSuccessful()) {
          LOG.debug("getCurrentAppVersion {}", response);
          callback.onSuccess(responseObject, -1);
        } else {
          LOG.error("getCurrentAppVersion {}", response);
          callback.onFailure("App version fetch failure");
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Network errors are handed to the inherited onFailure together with the URL and this
        // callback.
        onFailure(error, url, callback);
      }
    });
  }
}
