/*
 * Obtains bearer and refresh tokens by sending login or refresh GET requests, and writes the
 * parsed tokens to shared preferences. Both send methods save the caller's listener in a shared
 * field and then queue the request. Anonymous callbacks parse the reply and report to whichever
 * listener that field holds when the reply arrives. The class also acts as a Volley error listener
 * and a JSON response listener. Those paths reuse the listener and context saved by an earlier
 * send call, so one must run first.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareJsonRequest;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.response.LoginResponse;
import com.sydevel.uniware.presenter.util.HttpsUrlHostVerify;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthManager implements Response.ErrorListener, UniwareJsonRequest.ResponseListener {

    private static String TAG = "AuthManager";
    /**
     * Static TAG is set before any instance exists, so the logger is named "Uniware_AuthManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * These three codes are matched case-insensitively against the "error" string in parsed error
     * bodies.
     */
    public static final String AUTH_ERROR = "unauthorized";
    public static final String INVALID_TOKEN = "invalid_token";
    public static final String WRONG_PASSWORD = "invalid_grant";
    /**
     * Preference key under which setAccessToken stores the token with its "bearer " prefix.
     */
    public static final String AUTHORIZATION_KEY = "AuthorizationKey";

    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public Gson gson;

    /**
     * Callbacks read this field when the reply arrives, so if a second send starts first, both
     * replies go to the newer listener.
     */
    private HandheldResponseListener handheldResponseListener;
    private Context context;

    public AuthManager(Context context) {
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void sendAuthRequest(HandheldResponseListener handheldResponseListener, Context context) {
        // Login with empty username and password, reusing the full flow below.
        sendAuthRequest("", "", handheldResponseListener, context);
    }

    /**
     * For an empty body Gson returns null and the getter throws NullPointerException; both send
     * callbacks catch it and report onFailure(null).
     */
    private void updateTokenSharedPreference(String response) {
        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
        setAccessToken(loginResponse.getAccess_token());
        setRefreshToken(loginResponse.getRefresh_token());
    }

    /**
     * Replaces the stored listener but keeps the stored context, unlike sendAuthRequest; success
     * reports a null payload with request code 107.
     */
    public void sendAuthRequestWithRefreshToken(final HandheldResponseListener handheldResponseListener, final Context context) {
        this.handheldResponseListener = handheldResponseListener;
        String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.REFRESH_AUTH_TOKEN);
        HttpsUrlHostVerify.verifyUrlHost();

        // Every request here is a GET with "{}" as body and an empty header map.
        uniwareNetworkRequestManager.addApiRequest(Request.Method.GET, url, new JSONObject().toString(), new HandheldResponseListener<String>() {

            @Override
            public void onSuccess(String object, int requestCode) {
                try {
                    if (object != null) {
                        LOG.debug("on success response received");
                        updateTokenSharedPreference(object);
                        AuthManager.this.handheldResponseListener.onSuccess(null, 107);
                    } else {
                        AuthManager.this.handheldResponseListener.onFailure(null);
                    }

                } catch (Exception e) {
                    LOG.error("response parse error {}", e.getMessage());
                    AuthManager.this.handheldResponseListener.onFailure(null);
                }
            }

            @Override
            public void onFailure(Object object) {
                VolleyError volleyError = (VolleyError) object;
                // Stays null when there is no network response, such as a timeout, so the listener
                // then gets null instead of an HTTP status.
                Integer errorCode = null;
                if (null != volleyError && volleyError.networkResponse != null)
                    errorCode = volleyError.networkResponse.statusCode;
                AuthManager.this.handheldResponseListener.onFailure(errorCode);
            }
        }, new HashMap<String , String>());
    }

    public void sendAuthRequest(String userName, String password, final HandheldResponseListener handheldResponseListener, final Context context) {
        this.handheldResponseListener = handheldResponseListener;
        // Both saved fields are overwritten on each call and are later read by onErrorResponse and
        // onResponse.
        this.context = context;
        String domain;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", StringUtils.nullFilter(userName));
        params.put("password", StringUtils.nullFilter(password));
        // Credentials go to URLFactory in a params map with index 0; the body stays an empty JSON
        // object.
        domain = URLFactory.getDomain(context.getApplicationContext(), 0, params);
        HttpsUrlHostVerify.verifyUrlHost();

        uniwareNetworkRequestManager.addApiRequest(Request.Method.GET, domain, new JSONObject().toString(), new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String object, int requestCode) {
                try {
                    if (object != null) {
                        LOG.debug("on success response received");
                        updateTokenSharedPreference(object);
                        // Request code 0 here versus 107 after refresh lets one listener tell the
                        // two successes apart.
                        AuthManager.this.handheldResponseListener.onSuccess(null, 0);
                    } else {
                        AuthManager.this.handheldResponseListener.onFailure(null);
                    }

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    AuthManager.this.handheldResponseListener.onFailure(null);
                }
            }

            @Override
            public void onFailure(Object object) {
                LOG.error("onFailure {}", object);
                // The body must hold "error" as a string and also "statusCode". A missing key
                // throws JSONException, which is logged and reported to the listener as a failure.
                JSONObject error = Utils.parseVolleyError((VolleyError) object);
                if (error != null) {
                    try {
                        String errorCode;
                        errorCode = (String) error.get("error");

                        // Every error reaches the listener; a 403 status also shows a toast. A
                        // body that parses to null ends with no callback.
                        if (errorCode.equalsIgnoreCase(AUTH_ERROR) || errorCode.equalsIgnoreCase(INVALID_TOKEN)) {
                            AuthManager.this.handheldResponseListener.onFailure(errorCode);
                        } else if (error.get("statusCode").equals(403)) {
                            AuthManager.this.handheldResponseListener.onFailure(errorCode);
                            ToastUtils.showErrorMessage(context, "HTTP_FORBIDDEN : 403");
                        } else {
                            AuthManager.this.handheldResponseListener.onFailure(errorCode);
                        }

                    } catch (JSONException e) {
                        LogsUtils.logException(e);
                        AuthManager.this.handheldResponseListener.onFailure(null);
                    }
                }
            }
        }, new HashMap<String , String>());
    }

    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Stays "" when the error body parses to null or lacks "error", so the final callback then
        // receives "".
        String errorCode ="";
        JSONObject errorObject = Utils.parseVolleyError(error);
        if (errorObject != null) {
            try {
                errorCode = (String) errorObject.get("error");
                if (errorCode.equalsIgnoreCase(AUTH_ERROR) || errorCode.equalsIgnoreCase(INVALID_TOKEN)) {
                    // The refresh is only queued; the onFailure call below still reaches the
                    // listener first, and the refresh outcome arrives later through the same
                    // stored listener.
                    sendAuthRequestWithRefreshToken(handheldResponseListener,context );
                } else if (errorObject.get("statusCode").equals(403)) {
                } else if (errorCode.equalsIgnoreCase(WRONG_PASSWORD)) {

                }
            } catch (JSONException e) {
                LogsUtils.logException(e);
            }
        }
        // With errorCode "invalid_grant" the toast is skipped, and it is also skipped when no
        // network is available; the sound and failure callback still run.
        if (Utils.isNetworkAvailable(context) && !errorCode.equalsIgnoreCase(WRONG_PASSWORD))
            ToastUtils.showInfoMessage(context, context.getString(R.string.msg_invalid));
        SoundUtils.notify(context.getApplicationContext(), true);
        handheldResponseListener.onFailure(errorCode);

        // The raw Volley error is logged after the listener has been told.
        LogsUtils.logException(error);
    }

    /**
     * Treats the body as a login response but saves only the access token; the stored refresh
     * token is left unchanged, and requestCode is passed through to onSuccess.
     */
    @Override
    public void onResponse(JSONObject object, int requestCode) {
        String authToken;
        if (object != null) {
            LoginResponse loginResponse = gson.fromJson(object.toString(), LoginResponse.class);

            if (loginResponse != null) {
                try {
                    // Read from the raw JSON rather than the parsed object; a missing key is
                    // logged and onSuccess still runs with the previously stored token.
                    authToken = object.getString("access_token");
                    setAccessToken(authToken);
                } catch (JSONException e) {
                    LogsUtils.logException(e);
                }

                handheldResponseListener.onSuccess(null, requestCode);
            } else {
                LOG.error("object conversion null");
                handheldResponseListener.onFailure(null);
            }
        } else {
            LOG.error("response null");
            handheldResponseListener.onFailure(null);
        }
    }

    /**
     * Stored as received, without the prefix the access token gets.
     */
    private void setRefreshToken(String accessToken) {
        UniwareSharedPreference.putString(context.getApplicationContext(), "RefreshToken", accessToken);
    }

    private void setAccessToken(String accessToken) {
        // A token "abc" is stored as "bearer abc".
        accessToken = "bearer " + accessToken;
        UniwareSharedPreference.putString(context.getApplicationContext(), AUTHORIZATION_KEY, accessToken);
    }
}
