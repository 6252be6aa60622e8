/*
 * Reports failed network calls to Crashlytics as error-level breadcrumb logs followed by one
 * recorded non-fatal exception. A caller either hands over a Volley error, which is split into a
 * status label, a request id header and a response body, or passes those pieces directly.
 * Connectivity labels are logged on the spot; every other failure goes through the eight- and
 * nine-argument overloads, where responses flagged by NetworkUtils.isTokenExpired are dropped.
 * Before logging, the OAuth token and refresh-token URLs are swapped for a readable label built
 * from the stored domain preference. logAsPerApi then matches the URL against known endpoints to
 * choose the exception message.
 */
package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

public class LogsUtils {
    private static final String AUTH_FAILURE_TEXT = "{\"error\":\"invalid_token\",\"error_description\":\"Invalid access token: Uniware-Auth-Token-Expired\"}";

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private LogsUtils() {
    }

    /**
     * Entry point for a raw Volley failure. The status label from NetworkUtils decides the route:
     * NoConnectionError, NetworkError and TimeoutError are handled here with the url rewrite,
     * seven breadcrumbs and one exception. Any other label is passed to the eight-argument
     * overload together with the extracted response and request id. url must be non-null because
     * equals is called on it.
     */
    public static void logAtCrashlytics(Context context, String url, String facilityCode, String requestBody, String deviceId, VolleyError volleyError) {
        // All three values are extracted up front because both branches use them; UniRequestId is
        // read as a header name from the error.
        String networkResponseStatusCode = NetworkUtils.getNetworkResponseStatusCode(volleyError);
        String uniRequestId = NetworkUtils.getNetworkRequestHeaderResponse(volleyError, "UniRequestId");
        String volleyErrorResponse = NetworkUtils.getVolleyErrorResponse(volleyError);

        // Only these three labels take this branch, so the token-expiry check of the nine-argument
        // overload does not apply to them.
        if (StringUtils.equalsAny(networkResponseStatusCode, new String[]{"NoConnectionError", "NetworkError", "TimeoutError"})) {
            // Replaces the OAuth token endpoint with a label, e.g. "Auth token error demo" when
            // the stored domain is demo. URLFactory.getDomain is resolved against the application
            // context on every comparison.
            if(url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.OAUTH_TOKEN))){
                url = getPrintableAuthUrl(context);
            }
            // Compared against the url as it stands after the auth check, giving "Refresh token
            // error <domain>" for the refresh-token endpoint.
            if(url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.REFRESH_AUTH_TOKEN))){
                url = getPrintableRefreshUrl(context);
            }
            // The breadcrumbs are written before the exception so they are attached to the
            // non-fatal report recorded by logException below.
            Crashlytics.log(Log.ERROR, "url ", url);
            Crashlytics.log(Log.ERROR, "facilityCode ", facilityCode);
            Crashlytics.log(Log.ERROR, "uniRequestId ", StringUtils.nullFilter(uniRequestId));
            Crashlytics.log(Log.ERROR, "requestBody ", requestBody);
            Crashlytics.log(Log.ERROR, "response ", volleyErrorResponse);
            Crashlytics.log(Log.ERROR, "networkCode ", networkResponseStatusCode);
            Crashlytics.log(Log.ERROR, "deviceId ", deviceId);
            // The recorded exception carries only the status label as its message, e.g. a timeout
            // becomes an Exception with message TimeoutError; the url and the other details travel
            // only in the breadcrumbs above.
            switch (networkResponseStatusCode) {
                case "NoConnectionError":
                    // Each Exception is created here, so its stack trace points into this method
                    // and not to the code that made the failing request.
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
            // Non-connectivity failures take the full path, which can drop expired-token responses
            // and picks the exception message per endpoint. deviceId moves to the last position in
            // this overload's argument order.
            logAtCrashlytics(context, url, facilityCode, requestBody, volleyErrorResponse, networkResponseStatusCode, uniRequestId, deviceId);
        }
    }


    /**
     * Forwards with a null exception message; the nine-argument overload then chooses between the
     * url and that message through StringUtils.isEmpty.
     */
    public static void logAtCrashlytics(Context context, String url, String facilityCode, String requestBody, String response, String networkCode, String uniRequestId, String deviceId) {
        logAtCrashlytics(context, url, facilityCode, requestBody, response, networkCode, uniRequestId, deviceId, null);
    }

    /**
     * Full logging path: skip if the token has expired, rewrite the token URLs into labels, write
     * seven breadcrumbs, then let logAsPerApi record the exception. The rewrite must happen before
     * logAsPerApi, which recognises the auth and refresh cases only by the rewritten label.
     */
    public static void logAtCrashlytics(Context context, String url, String facilityCode, String requestBody, String response, String networkCode, String uniRequestId, String deviceId, String exceptionMessage) {
        // Returns without logging anything, so an expired-token failure leaves neither breadcrumbs
        // nor an exception.
        if(NetworkUtils.isTokenExpired(networkCode, response)){
            return;
        }
        // Same rewrite as in the Volley path. It comes before the breadcrumbs so the logged url is
        // already the label.
        if(url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.OAUTH_TOKEN))){
            url = getPrintableAuthUrl(context);
        }
        // Compared after the auth rewrite, against the possibly relabelled url.
        if(url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.REFRESH_AUTH_TOKEN))){
            url = getPrintableRefreshUrl(context);
        }
        Crashlytics.log(Log.ERROR, "url ", url);
        Crashlytics.log(Log.ERROR, "facilityCode ", facilityCode);
        Crashlytics.log(Log.ERROR, "uniRequestId ", uniRequestId);
        Crashlytics.log(Log.ERROR, "networkCode ", networkCode);
        Crashlytics.log(Log.ERROR, "deviceId ", deviceId);
        Crashlytics.log(Log.ERROR, "requestBody ", requestBody);
        Crashlytics.log(Log.ERROR, "response ", response);
        // The message is the url unless a non-empty exceptionMessage was supplied. For example,
        // exceptionMessage "export timed out" against the export endpoint records
        // Exception("export timed out"), while a plain call through the eight-argument overload
        // records the url itself.
        logAsPerApi(context, url,  StringUtils.isEmpty(exceptionMessage)?url:exceptionMessage);
    }

    /**
     * Writes the exception's message as a breadcrumb and then records the exception as a
     * non-fatal. e must be non-null since getMessage is called on it.
     */
    public static void logException(Exception e) {
        Crashlytics.log(Log.ERROR, "Message ", e.getMessage());
        Crashlytics.logException(e);
    }

    /**
     * Chooses the message of the single exception recorded per failure by testing url against each
     * known endpoint in turn; the first match wins. The auth and refresh labels record the url
     * itself, the gatepass auth token endpoint records the fixed text GATEPASS_AUTH_TOKEN, and
     * every other listed endpoint, as well as any unmatched url, records exceptionMessage. Each
     * branch calls URLFactory.getDomain again, so the number of lookups grows with the number of
     * branches passed before a match.
     */
    private static void logAsPerApi(Context context, String url, String exceptionMessage) {
        // Rebuilds the label from the stored domain, so this matches only when the caller already
        // rewrote the url using the same preference value.
        if (url.equals(getPrintableAuthUrl(context))) {
            Crashlytics.logException(new Exception(url));
        } else if (url.equals(getPrintableRefreshUrl(context))) {
            Crashlytics.logException(new Exception(url));
        } else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.EXPORT_DATA))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.WIDGET_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.FETCH_SUMMARY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PRODUCT_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_CHANNELS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.FACILITIES))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SWITCH_FACILITY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.TENANT_VALIDATE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PAYMENT_HISTORY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.BALANCE_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.USAGE_STATISTICS_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.USAGE_HISTORY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.P_ACCOUNTS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.REGISTER_DEVICE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.FETCH_LINE_ITEMS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SALE_ORDER_VERIFY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.INVENTORY_ADJUST))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.UPDATE_INVENTORY_CHANNEL_PRODUCT_ID))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CHANNEL_PRICES_EDIT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.LOOKUP_ITEMTYPES))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.RECOMMENDATION_LIST))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.RECOMMENDATION_REJECT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.RECOMMENDATION_APPROVE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CHANNEL_PRICES_FETCH))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.TRACEABILITY_API))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_TYPES_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CREATE_PUTAWAY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_ALL_SHELVES))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.DIRECT_RETURNS_SEARCH))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.DIRECT_RETURNS_ADD))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_TRACEABLE_ITEM_ADD))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_NONTRACEABLE_ITEM_ADD))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CREATE_PUTAWAY_LIST))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.COMPLETE_PUTAWAY_ITEMS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_CLOSE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_FETCH_PDF))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_FETCH_CHANNELS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_FETCH_SHIPPING_PROVIDERS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_CREATE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_ADD_SHIPPING_PACKAGE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.VALIDATE_SHOPNAME))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_MANIFEST_ADD_SIGNATURE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.MOBILE_USER_META))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PURCHASE_GATEPASS_SUMMARY_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PURCHASE_GATEPASS_ADD_ITEM))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GATEPASS_ADD_NON_TRACEABLE_ITEM))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.LOOKUP_PARTY))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.META_FACILITIES))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PURCHASE_GATEPASS_CREATE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PURCHASE_GATEPASS_REMOVE_ITEM))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.DELETE_GATEPASS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_ITEM_DETAILS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.REMOVE_SHIPPING_PACKAGE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_SHIPPMENT_DETAILS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.COMPLETE_GATEPASS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.APP_VERSION))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_CYCLES_COUNT_URL))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_CYCLES_SEARCH_URL))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.BLOCK_SHELF))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SUBCYCLE_COUNT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CYCLECOUNT_ERRORITEMS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CYCLECOUNT_SHELF_ERRORITEMS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.UNBLOCK_SHELF))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.START_SHELF_COUNT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.REDO_COUNT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHELF_SUBMIT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.ZONES_GET))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.ASSIGN_PICKLIST))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKLIST_DETAILS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.CREATE_PICKBATCH))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICK_BUCKET_SUBMIT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.COMPLETE_PICKBATCH))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.COMPLETE_PICKING))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKBUCKET_RECEIVE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKLIST_RECEIVE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKLIST_ITEM_RECEIVE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKLIST_NONTRACEABLE_ITEM_RECEIVE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKBUCKET_DETAILS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKLIST_PUTBACK_ACCEPT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.PICKBUCKET_ITEM_RECEIVE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.COMPLETE_PICKLIST))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_ZONE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SYSTEM_CONFIGURATIONS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.ACCEPT_PUTBACK_ITEM))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.FETCH_SHIPPING_PACKAGE_DETAILS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.FETCH_SHIPPING_METHOD_MAP))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_FACILITY_LEVEL_CONFIGURATIONS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPMENT_AWB_ASSIGN))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_UPDATE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_DETAILS_UPDATE))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_DETAILS_UPDATE_AWB_NUMBER))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.DOWNLOAD_INVOICES))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.DOWNLOAD_LABELS))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 104))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 105))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.GATEPASS_AUTH_TOKEN))) {
            Crashlytics.logException(new Exception("GATEPASS_AUTH_TOKEN"));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), 106))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        }else if (url.equals(URLFactory.getDomain(context.getApplicationContext(), URLFactory.UPLOAD_DOCUMENT))) {
            Crashlytics.logException(new Exception(exceptionMessage));
        } else {
            Crashlytics.logException(new Exception(exceptionMessage));
        }
    }

    /**
     * Builds the label that replaces the OAuth token URL in logs, reading the "domain" preference
     * on every call; with domain demo it gives "Auth token error demo". logAsPerApi rebuilds it to
     * recognise the case, so both calls must see the same stored domain.
     */
    private static String getPrintableAuthUrl(Context context) {
        return "Auth token error " + UniwareSharedPreference.getString(context, "domain", "");
    }

    /**
     * Refresh-token counterpart of the label above; with domain demo it yields "Refresh token
     * error demo".
     */
    private static String getPrintableRefreshUrl(Context context) {
        return "Refresh token error " + UniwareSharedPreference.getString(context, "domain", "");
    }
}
