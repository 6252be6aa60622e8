/*
 * Turns failed server calls and scan-result codes into user feedback: an error sound, often a
 * toast, and a call on the caller's listener. onFailure sorts a Volley failure by HTTP status. A
 * 401 triggers a fresh login through AuthManager before the listener hears AUTH_ERROR or
 * API_ERROR. A 403 maps to ACCESS_DENIED, and anything else is classified by getUniwareError from
 * the exception type. Each branch hands its result to showToastAndReturn, which other code can
 * also call directly with a UniwareError and a detail string.
 */
package com.sydevel.uniware.domain.models.server;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AuthManager;
import com.sydevel.uniware.presenter.util.NetworkUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniwareManager {

    private String TAG = UniwareManager.class.getSimpleName();

    /**
     * The logger name carries a prefix, so it reads "Uniware_UniwareManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Used for sounds and toasts directly, and through its application context for the
     * shared-preference reads and writes.
     */
    private Context context;

    /**
     * Filled by the injection in the constructor and used only to log in again after a 401.
     */
    @Inject
    public AuthManager authManager;

    @Inject
    public Gson gson;

    @Inject
    public AnalyticsManager analyticsManager;

    public UniwareManager(Context context) {
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Reports a failed request to callback; url is only written to the error log. Example: a
     * ServerError with status 500 builds "Unknown network error 500", maps to SERVER_ERROR, plays
     * the error sound and calls onFailure("SERVER_ERROR"). A TimeoutError with no response builds
     * "Unknown network error " and maps to TIME_OUT_ERROR.
     */
    public void onFailure(VolleyError volleyError, String url, HandheldResponseListener callback) {
        // Callers that caught an unreadable response pass null; it is reported as an API_ERROR.
        if (volleyError == null) volleyError = new VolleyError();
        LOG.debug("error code : {} , error message : {}",
                volleyError == null || volleyError.networkResponse == null ? null : volleyError.networkResponse.statusCode
                , volleyError.getMessage());
        // The status code is appended only in the non-401 branch. In the 401 branch the log at the
        // end prints this base text alone.
        String errorMessage = "Unknown network error ";
        // The status is checked before the exception type, so a 401 never reaches getUniwareError,
        // even when the error is an AuthFailureError.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
            // Session expired: re-authenticate with the stored credentials
            authManager.sendAuthRequest(UniwareSharedPreference.getString(context.getApplicationContext(), "username"),
                    UniwareSharedPreference.getString(context.getApplicationContext(), "password"),
                    new HandheldResponseListener() {
                        @Override
                        public void onSuccess(Object response1, int statusCode) {
                            LOG.debug("auth token generated");
                            // A successful re-login still reports this request as failed.
                            // AUTH_ERROR reaches the callback with no sound and no toast.
                            showToastAndReturn("", UniwareError.AUTH_ERROR, callback);
                        }

                        @Override
                        public void onFailure(Object errorResponse) {
                            LOG.debug("auth token failure");
                            // errorResponse is a status code or the server's error text. If it is
                            // null, the code becomes an empty string.
                            String errorCode = errorResponse == null ? "" : String.valueOf(errorResponse);
                            // The API_ERROR case does not read the code; the callback receives
                            // only "API_ERROR" after the error sound.
                            showToastAndReturn(errorCode, UniwareError.API_ERROR, callback);
                        }
                    }, context);
        } else {
            // Empty when Volley has no HTTP response, as with connection failures and timeouts.
            String errorCode = volleyError.networkResponse == null ? "" : String.valueOf(volleyError.networkResponse.statusCode);
            errorMessage = errorMessage + errorCode;
            // A 403 is mapped by status rather than by exception type. Its toast is fixed text, so
            // the code is not shown.
            if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 403) {
                showToastAndReturn(errorCode, UniwareError.ACCESS_DENIED, callback);
            } else {
                showToastAndReturn(errorMessage, getUniwareError(volleyError), callback);
            }
        }
        // Runs after the dispatch above, so the log line comes after the callback for the 403 and
        // type-based cases.
        LOG.error("{}, url {}", errorMessage, url);
    }

    /**
     * Returns the first matching type check. NoConnectionError is tested before NetworkError, and
     * ClientError before ServerError, because in Volley the first of each pair extends the second,
     * so the order decides which value wins. A plain VolleyError, such as the one built for null
     * input, stays API_ERROR.
     */
    private UniwareError getUniwareError(VolleyError volleyError) {
        UniwareError uniwareError = UniwareError.API_ERROR;
        if (volleyError instanceof NoConnectionError) {
            uniwareError = UniwareError.NO_CONNECTION_ERROR;
        } else if (volleyError instanceof NetworkError) {
            uniwareError = UniwareError.NETWORK_ERROR;
        } else if (volleyError instanceof ClientError) {
            uniwareError = UniwareError.CLIENT_ERROR;
        } else if (volleyError instanceof ServerError) {
            uniwareError = UniwareError.SERVER_ERROR;
        } else if (volleyError instanceof AuthFailureError) {
            uniwareError = UniwareError.AUTH_ERROR;
        } else if (volleyError instanceof ParseError) {
            uniwareError = UniwareError.PARSE_ERROR;
        } else if (volleyError instanceof TimeoutError) {
            uniwareError = UniwareError.TIME_OUT_ERROR;
        }

        LOG.debug("uniwareError {}", uniwareError.name());
        return uniwareError;
    }

    /**
     * For failures the callback receives the enum's name as its payload. Only NO_ERROR calls
     * onSuccess, with the enum itself. errorCode appears only in toasts whose text includes it;
     * for example, INVALID_ITEM_CODE with "ABC" shows "Invalid item code: ABC".
     */
    public void showToastAndReturn(String errorCode, UniwareError currentError,
                                   HandheldResponseListener<UniwareError> callback) {
        String errorResponse = currentError.name();
        switch (currentError) {
            case API_ERROR:
                SoundUtils.playErrorSound(context);
                callback.onFailure(errorResponse);
                break;
            case SERVER_ERROR:
                SoundUtils.playErrorSound(context);
                callback.onFailure(errorResponse);
                break;
            case CLIENT_ERROR:
                SoundUtils.playErrorSound(context);
                callback.onFailure(errorResponse);
                break;
            // Silent: no sound or toast, only the failure callback.
            case AUTH_REFRESHED:
                callback.onFailure(errorResponse);
                break;
            case TOKEN_EXPIRED_RELOGIN:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Token expired re-login");
                callback.onFailure(errorResponse);
                break;
            case PARSE_ERROR:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context,
                        "Parsing error! Please try again after some time!! ");
                callback.onFailure(errorResponse);
                break;
            // Both connectivity errors fall through to one shared message.
            case NO_CONNECTION_ERROR:
            case NETWORK_ERROR:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Cannot connect to Internet, Please check your connection! ");
                callback.onFailure(errorResponse);
                break;
            case TIME_OUT_ERROR:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context,
                        "Connection TimeOut! Please check your internet connection. "
                                + NetworkUtils.getWifiSpeedString(context));
                callback.onFailure(errorResponse);
                break;
            // Silent like AUTH_REFRESHED. The 401 path in onFailure uses it to report a completed
            // re-login without sound or toast.
            case AUTH_ERROR:
                callback.onFailure(errorResponse);
                break;
            case INVALID_ITEM_STATUS:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Invalid item state");
                callback.onFailure(errorResponse);
                break;
            case PERMISSION_DENIED:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, errorCode + " permission denied");
                callback.onFailure(errorResponse);
                break;
            case INVALID_SKU_CODE:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Invalid skucode code: " + errorCode);
                callback.onFailure(errorResponse);
                break;
            case INVALID_ITEM_CODE:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Invalid item code: " + errorCode);
                callback.onFailure(errorResponse);
                break;
            case CANCELLED_ITEM_CODE:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "scanned item is cancelled: " + errorCode);
                callback.onFailure(errorResponse);
                break;
            case SKU_ALREADY_SCANNED:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "No pending quantity available for " + errorCode);
                callback.onFailure(errorResponse);
                break;
            case ALREADY_SCANNED:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Item already scanned: " + errorCode);
                callback.onFailure(errorResponse);
                break;
            case SHELF_ALREADY_SCANNED:
                // The toast is shown before the sound here, the reverse of the other error cases.
                ToastUtils.showErrorMessage(context, "Items of shelf already scanned: " + errorCode);
                SoundUtils.playErrorSound(context);
                callback.onFailure(errorResponse);
                break;
            case SKU_SCAN_COMPLETE:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Items for this sku already scanned: " + errorCode);
                callback.onFailure(errorResponse);
                break;
            // The success case: it plays the success sound and passes -1 in place of an HTTP
            // status.
            case NO_ERROR:
                SoundUtils.playSuccessSound(context);
                callback.onSuccess(currentError, -1);
                break;
            case DISALLOWED_SHELF:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Scanned code is not allowed on shelf");
                callback.onFailure(errorResponse);
                break;
            case MANUFACTURING_CONFLICT:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, errorCode + " contains item with different manufacturing date");
                callback.onFailure(errorResponse);
                break;
            case ACCESS_DENIED:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Access Denied.");
                callback.onFailure(errorResponse);
                break;
            case WRONG_INVENTORY_TYPE:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Wrong inventory type selected");
                callback.onFailure(errorResponse);
                break;
            case INVALID_SHELF_CODE:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Invalid shelf code " + errorCode);
                callback.onFailure(errorResponse);
                break;
            case INVALID_SHELF_STATUS:
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, "Shelf " + errorCode + " is not in ACTIVE state");
                callback.onFailure(errorResponse);
                break;
        }
    }

    /**
     * The "Refresh Token Flag" preference is written as "1" before the "refresh token expired"
     * event is posted on the default EventBus. Subscribers to String events can then read the flag
     * when they react.
     */
    public void updateRefreshToken() {

        UniwareSharedPreference.putString(context.getApplicationContext(), "Refresh Token Flag", "1");
        EventBus.getDefault().post("refresh token expired");
    }
}
