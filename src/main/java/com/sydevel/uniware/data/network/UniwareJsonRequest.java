/*
 * A Volley JSON request that adds authorization, facility, version and device headers read from
 * shared preferences, and turns every response body into a JSONObject. An array body is wrapped
 * together with the request url, the response headers are attached under "headers", and a non-200
 * status is reported through LogsUtils before the object goes to the listener. Any parse failure
 * becomes a ParseError.
 */
package com.sydevel.uniware.data.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.util.LogsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniwareJsonRequest<T> extends JsonRequest<T> {

     private final Context context;
     /**
      * url and requestBody are kept for the wrapped array object and for error reporting.
      */
     private String url;
     private String requestBody;
     private String deviceId;
    private String version;

    public UniwareJsonRequest(final Context context, final int method, final String url,final String requestBody, final String deviceId, final
                              String version,
            final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.context = context;
        this.url = url;
        this.requestBody = requestBody;
        this.deviceId = deviceId;
        this.version = version;
    }

    /**
     * Passing some request headers
     * */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Preferences are read each time headers are built, not at construction, so a key or
        // facility changed later applies to requests sent afterwards. A missing value is sent as
        // an empty string.
        final String auth = UniwareSharedPreference.getString(context,
                "AuthorizationKey", "");

        final String currentFacility = UniwareSharedPreference.getString(context,
                context.getString(R.string.current_facility), "");

        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", auth);
        headers.put("Facility", currentFacility);
        headers.put("androidAppReleaseVersion", version);
        headers.put("androidDeviceUUID", deviceId);
        Log.d("Uniware_", "Facility " + currentFacility);
        return headers;
    }

    @Override
    protected Response parseNetworkResponse(final NetworkResponse response) {
        try {
            // Decodes using the charset from the response headers, and falls back to Volley's
            // default when none is given.
            final String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject;
            // a JSON array body is wrapped into an object under "lookupDataList"
            if(body.startsWith("[")){
                // For example, a body of [1,2] becomes {"url": url, "lookupDataList": [1,2]}
                // before the headers are added.
                JSONArray jSONArray = new JSONArray(body);
                jsonObject = new JSONObject();
                jsonObject.put("url", url);
                jsonObject.put("lookupDataList", jSONArray);
            } else {
                jsonObject = new JSONObject(body);
            }
            // Added to both shapes so UniwareNetworkRequestManager can read UniRequestId from it.
            // That class removes the entry again before passing the string on.
            jsonObject.put("headers", new JSONObject(response.headers));
            // Only exactly 200 counts as normal here. A 201, for example, is still delivered as
            // success but is also reported.
            if(response.statusCode != 200){
                LogsUtils.logAtCrashlytics(context, url, UniwareSharedPreference.getString(context, context.getString(R.string.current_facility), ""),
                        requestBody, body, String.valueOf(response.statusCode),  response.headers.get("UniRequestId"), deviceId);
            }
            // The cache entry is built from the response headers, so Cache-Control decides whether
            // Volley reuses it.
            return Response.success(jsonObject,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (final JSONException je) {
            return Response.error(new ParseError(je));
        } catch (final Exception ex) {
            // A body that is neither a JSON object nor a JSON array, or any other failure, goes to
            // the error listener as a ParseError.
            return Response.error(new ParseError(ex));
        }

    }

    /**
     * A callback that also receives a status code.
     */
    public interface ResponseListener extends Response.Listener {
        void onResponse(JSONObject response, int statusCode);
    }
}
