package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

public class LogsUtils {
    private static final String AUTH_FAILURE_TEXT = "{\"error\":\"invalid_token\",\"error_description\":\"Invalid access token: Uniware-Auth-Token-Expired\"}";

    private LogsUtils() {
    }

    /**
     * Entry point for a failed Volley request. Connectivity failures (no connection, network
     * error, timeout) are logged here directly. Every other status goes through the overload that
     * first drops expired-token responses, so only non-connectivity failures are filtered that
     * way. url must be non-null, because equals is called on it.
     */
    public static void logAtCrashlytics(Context context, String url, String facilityCode, String requestBody, String deviceId, VolleyError volleyError) {
        String networkResponseStatusCode = NetworkUtils.getNetworkResponseStatusCode(volleyError);
        String uniRequestId = NetworkUtils.getNetworkRequestHeaderResponse(volleyError, "UniRequestId");
        String volleyErrorResponse = NetworkUtils.getVolleyErrorResponse(volleyError);

        // Only these three status strings take this branch. Any other status is handed to the
        // detailed overload in the else branch.
        if (StringUtils.equalsAny(networkResponseStatusCode, new String[]{"NoConnectionError", "NetworkError", "TimeoutError"})) {
            // The auth endpoint (domain index 0) and the refresh endpoint (index 107) are replaced
            // by a readable label plus the stored "domain" preference. Reports then name the
            // stored domain instead of the raw endpoint.
            if(url.equals(URLFactory.getDomain(context.getApplicationContext(), 0))){
                url = getPrintableAuthUrl(context);
            }
            if(url.equals(URLFactory.getDomain(context.getApplicationContext(), 107))){
                url = getPrintableRefreshUrl(context);
            }
            Crashlytics.log(Log.ERROR, "url ", url);
            Crashlytics.log(Log.ERROR, "facilityCode ", facilityCode);
            // uniRequestId is read from a response header and can be absent. It goes through
            // nullFilter here, whereas the other overload logs it as given.
            Crashlytics.log(Log.ERROR, "uniRequestId ", StringUtils.nullFilter(uniRequestId));
            Crashlytics.log(Log.ERROR, "requestBody ", requestBody);
            Crashlytics.log(Log.ERROR, "response ", volleyErrorResponse);
            Crashlytics.log(Log.ERROR, "networkCode ", networkResponseStatusCode);
            Crashlytics.log(Log.ERROR, "deviceId ", deviceId);
            // Each case records the status string itself as the exception message, so reports
            // group by error type rather than by URL. Only the three statuses checked above can
            // reach this switch.
            switch (networkResponseStatusCode) {
                case "NoConnectionError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                case "NetworkError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                case "ServerError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                case "ParseError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                case "AuthFailureError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                case "TimeoutError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                case "ClientError":
                    Crashlytics.logException(new Exception(networkResponseStatusCode));
                    break;
                default:
                    // ignore
                    break;
            }
        } else {
            // Non-connectivity failures reuse the detailed path. The extracted error body becomes
            // the response and the status becomes networkCode.
            logAtCrashlytics(context, url, facilityCode, requestBody, volleyErrorResponse, networkResponseStatusCode, uniRequestId, deviceId);
        }
    }


    /**
     * Same as the full overload with no exception message, so the URL or its printable label
     * becomes the exception message.
     */
    public static void logAtCrashlytics(Context context, String url, String facilityCode, String requestBody, String response, String networkCode, String uniRequestId, String deviceId) {
        logAtCrashlytics(context, url, facilityCode, requestBody, response, networkCode, uniRequestId, deviceId, null);
    }

    /**
     * Logs the request context and records one non-fatal exception. An expired-token response
     * returns before anything is logged.
     */
    public static void logAtCrashlytics(Context context, String url, String facilityCode, String requestBody, String response, String networkCode, String uniRequestId, String deviceId, String exceptionMessage) {
        // An expired token is not reported: no log lines are written and no exception is recorded.
        if(NetworkUtils.isTokenExpired(networkCode, response)){
            return;
        }
        // This rewrite must run before logAsPerApi, which matches the auth and refresh cases by
        // their printable labels, not by the raw URLs.
        if(url.equals(URLFactory.getDomain(context.getApplicationContext(), 0))){
            url = getPrintableAuthUrl(context);
        }
        if(url.equals(URLFactory.getDomain(context.getApplicationContext(), 107))){
            url = getPrintableRefreshUrl(context);
        }
        // These lines are attached to the non-fatal report recorded in logAsPerApi. Moving them
        // after that call would leave the report without this context.
        Crashlytics.log(Log.ERROR, "url ", url);
        Crashlytics.log(Log.ERROR, "facilityCode ", facilityCode);
        Crashlytics.log(Log.ERROR, "uniRequestId ", uniRequestId);
        Crashlytics.log(Log.ERROR, "networkCode ", networkCode);
        Crashlytics.log(Log.ERROR, "deviceId ", deviceId);
        Crashlytics.log(Log.ERROR, "requestBody ", requestBody);
        Crashlytics.log(Log.ERROR, "response ", response);
        // A null or empty exceptionMessage falls back to the URL. For example, a refresh failure
        // with no message reports "Refresh token error " followed by the stored domain.
        logAsPerApi(context, url,  StringUtils.isEmpty(exceptionMessage)?url:exceptionMessage);
    }

    /**
     * The message is logged before recording so it is attached to this exception's report.
     * getMessage may return null.
     */
    public static void logException(Exception e) {
        Crashlytics.log(Log.ERROR, "Message ", e.getMessage());
        Crashlytics.logException(e);
    }

    /**
     * Picks the message for the non-fatal report, and the first matching branch wins. The auth and
     * refresh labels report the label itself, and domain index 56 always reports the fixed text
     * "GATEPASS_AUTH_TOKEN". Every other listed index, and the final else, report
     * exceptionMessage. Each branch calls URLFactory.getDomain again, so a URL near the end of the
     * list costs one lookup per earlier branch.
     */
    private static void logAsPerApi(Context context, String url, String exceptionMessage) {
        if (url.equals(getPrintableAuthUrl(context))) {
            Crashlytics.logException(new Exception(url));
        } else if (url.equals(getPrintableRefreshUrl(context))) {
            Crashlytics.logException(new Exception(url));
        } else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 1))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 2))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 4))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 5))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 6))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 7))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 8))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 9))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 10))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 11))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 12))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 13))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 14))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 15))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 16))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 17))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 18))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 19))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 20))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 21))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 22))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 23))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 24))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 25))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 27))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 33))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 34))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 28))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 36))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 93))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 94))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 32))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 58))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 35))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 31))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 40))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 41))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 42))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 44))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 45))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 46))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 47))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 59))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 39))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 29))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 49))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 48))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 63))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 50))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 51))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 52))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 54))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 55))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 60))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 61))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 62))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 53))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 64))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 67))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 71))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 72))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 68))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 69))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 70))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 73))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 74))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 75))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 76))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 66))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 77))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 78))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 79))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 80))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 82))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 83))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 81))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 86))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 87))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 92))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 84))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 88))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 85))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 89))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 91))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 30))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 90))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 95))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 96))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 97))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 98))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 99))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 100))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 101))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 102))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 103))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 104))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 105))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 56))) {
            // A fixed name is reported regardless of exceptionMessage, so all of these failures
            // group under one report.
            Crashlytics.logException(new Exception("GATEPASS_AUTH_TOKEN"));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 106))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 57))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        } else {
            // URLs not in the list are still reported, with exceptionMessage as the message.
            Crashlytics.logException(new Exception(exceptionMessage));
        }
    }

    /**
     * The domain comes from shared preferences with "" as the default. With no stored domain, the
     * label is just "Auth token error " with a trailing space. The label is rebuilt on each call,
     * so it tracks the current stored domain.
     */
    private static String getPrintableAuthUrl(Context context) {
        return "Auth token error " + UniwareSharedPreference.getString(context, "domain", "");
    }

    /**
     * Same scheme as the auth label, with the prefix "Refresh token error ".
     */
    private static String getPrintableRefreshUrl(Context context) {
        return "Refresh token error " + UniwareSharedPreference.getString(context, "domain", "");
    }
}
