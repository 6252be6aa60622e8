package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.android.volley.VolleyError;

public class NetworkUtils {

    /**
     * Shown when isNetworkAvailable finds no connection.
     */
    public static final String mNewtWorkState = "No internet connection";

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * "Wifi speed: 72 Mbps" while on Wi-Fi, otherwise an empty string.
     */
    public static String getWifiSpeedString(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return "Wifi speed: " + wifiInfo.getLinkSpeed() + " " + WifiInfo.LINK_SPEED_UNITS;
    }

    /**
     * The HTTP status code when the server answered, otherwise the error's class name, e.g.
     * "NoConnectionError" or "TimeoutError".
     */
    public static String getNetworkResponseStatusCode(VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
            return String.valueOf(volleyError.networkResponse.statusCode);
        }
        return volleyError.getClass().getSimpleName();
    }

    /**
     * The named response header, or null when there is no response or no such header.
     */
    public static String getNetworkRequestHeaderResponse(VolleyError volleyError, String headerName) {
        if (volleyError.networkResponse == null || volleyError.networkResponse.headers == null) {
            return null;
        }
        return volleyError.networkResponse.headers.get(headerName);
    }

    /**
     * The response body as text, or the error's own description when there is no body.
     */
    public static String getVolleyErrorResponse(VolleyError volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            return new String(volleyError.networkResponse.data);
        }
        return volleyError.toString();
    }

    /**
     * True for a 401 whose body reports an invalid (expired) access token.
     */
    public static boolean isTokenExpired(String networkCode, String response) {
        return "401".equals(networkCode) && response != null && response.contains("invalid_token");
    }
}
