/*
 * Builds Volley requests for JSON, multipart and form-encoded calls. Each one gets a 30-second
 * initial timeout and its url as tag, and goes into the application's shared request queue. JSON
 * responses are read with Gson into CommonResponse to get the request id and success flag.
 * Unsuccessful ones are reported through LogsUtils, the "headers" entry is removed, and the result
 * is passed on as a string. Errors are reported the same way before reaching the caller's
 * listener. deviceManager must be injected before any request is built, and the constructor does
 * this.
 */
package com.sydevel.uniware.data.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.DeviceManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.HttpEntity;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniwareNetworkRequestManager {

    /**
     * TAG is static, so it is set during class initialization, before this instance field runs,
     * even though it is declared below.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private static final String TAG = UniwareNetworkRequestManager.class.getSimpleName();
    /**
     * The queue is shared by the whole application, so cancelRequest here also cancels matching
     * tags that other code added.
     */
    private final RequestQueue requestQueue;

    // Default timeout to be used everywhere in uniware.
    public static final int DEFAULT_TIMEOUT_MS = 30000;
    private final Context context;
    /**
     * Read once at construction, unlike the Facility header, which is read per request. The two
     * can differ if the facility changes while this manager exists.
     */
    private String facilityCode;
    private Gson gson = new Gson();
    /**
     * UniwareNetworkRequestManager_MembersInjector fills this field. It is public so the injector
     * can assign it directly.
     */
    @Inject
    public DeviceManager deviceManager;

    /**
     * Basic constructor.
     */
    public UniwareNetworkRequestManager(final Context context) {
        this.context = context;
        requestQueue = UniwareApplication.getInstance().getRequestQueue();
        // Must run in the constructor, because every addApiRequest reads deviceManager while
        // building its request.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        facilityCode = UniwareSharedPreference.getString(context, context.getString(R.string.current_facility),
                "");
    }

    /**
     * Add new request.
     * 
     * @param url
     *            given url.
     * @param <T>
     *            type.
     * @param responseListener
     *            listener on success.
     * @param errorListener
     *            listener on failure.
     */
        public <T> void addApiRequest(final int method, final String url, final String requestBody,
            final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {

        LOG.debug("addApiRequest url {} ", url);
        final UniwareJsonRequest<JSONObject> request =
                new UniwareJsonRequest<>(context, method, url, requestBody, deviceManager.getDeviceId(), deviceManager
                        .getCurrentVersion
                                (), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        try {
                            // Gson maps the whole response, including the headers object that
                            // UniwareJsonRequest attached, into CommonResponse.
                            final CommonResponse serviceResponse = gson.fromJson(response.toString(), CommonResponse
                                    .class);
                            // Request id, device id and facility code are added on every
                            // successful parse, whether or not the service reports success.
                            response.put("UniRequestId", serviceResponse.getHeaders().get("UniRequestId"));
                            response.put("deviceId", deviceManager
                                    .getDeviceId());
                            response.put("facilityCode",facilityCode);
                            // A response can arrive as HTTP success while the service reports
                            // failure. It is then reported with status "200".
                            if (!serviceResponse.isSuccessful()) {
                                LogsUtils.logAtCrashlytics(context, url, facilityCode, requestBody,
                                        response.toString(), "200", serviceResponse.getHeaders().get
                                                ("UniRequestId"), deviceManager
                                                .getDeviceId());
                            }
                        } catch (Exception ex) {
                            // If the mapping fails, for example with no headers so that
                            // getHeaders() returns null, the response is still delivered below.
                            LOG.error("addApiRequest serviceResponse missing in response {} ", ex.toString());
                        }
                            // Removed so callers never see the transport headers added in
                            // parseNetworkResponse.
                            response.remove("headers");
                        LOG.debug("addApiRequest response {} ", response.toString());
                        // The caller gets the JSON as a string, not as an object.
                        responseListener.onResponse(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        LogsUtils.logAtCrashlytics(context, url, facilityCode, requestBody,
                                deviceManager.getDeviceId(), error);
                        LOG.error("addApiRequest  url {} , error {}", url, error.toString());
                        errorListener.onErrorResponse(error);
                    }
                });
        // The url tag lets cancelRequest(url) cancel this request. Several requests to the same
        // url share one tag and are cancelled together.
        request.setTag(url);
        // DEFAULT_TIMEOUT_MS sets the first socket timeout. Volley grows it by the backoff
        // multiplier on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Uses the same tag, timeout and queue as the JSON variant. The response type T comes from
     * HandheldMultipartRequest and is passed through with no CommonResponse parsing or LogsUtils
     * reporting.
     */
    public <T> void addApiRequest(final String url, final HttpEntity entity,
            final Response.Listener<T> responseListener, final Response.ErrorListener errorListener) {

        LOG.debug("multipartRequest url {} ", url);
        final HandheldMultipartRequest<T> request = new HandheldMultipartRequest<T>(context, url,
                entity, new Response.Listener<T>() {
                    @Override
                    public void onResponse(final T response) {
                        LOG.debug("multipartRequest response {} ", url, response);
                        responseListener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        LOG.error("multipartRequest {}, error {} ", url, error.toString());
                        errorListener.onErrorResponse(error);
                    }
                });

        request.setTag(url);
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * A form-encoded variant that reports to a HandheldResponseListener instead of separate
     * success and error listeners.
     */
    public <T> void addApiRequest(final int method, final String url,
                                                final String requestBody,
                                                final HandheldResponseListener<String> listener, final Map<String,
            String> bodyParams) {
        final UniwareJsonRequest<JSONObject> mUniwareJsonRequest = new UniwareJsonRequest<JSONObject>(context,
                method, url, requestBody, deviceManager.getDeviceId(),
                deviceManager . getCurrentVersion(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(final JSONObject response) {
                LOG.debug("Url: {}", url);
                try {
                    final CommonResponse serviceResponse = gson.fromJson(response.toString(), CommonResponse
                            .class);
                    if (!serviceResponse.isSuccessful()) {
                        LogsUtils.logAtCrashlytics(context, url, facilityCode, requestBody,
                                response.toString(), "200", serviceResponse.getHeaders().get
                                        ("UniRequestId"), deviceManager
                                        .getDeviceId());
                        // Unlike the first variant, request id and device id are added only when
                        // the service reports failure, and facilityCode is never added.
                        response.put("UniRequestId", serviceResponse.getHeaders().get("UniRequestId"));
                        response.put("deviceId", deviceManager
                                .getDeviceId());
                    }
                } catch(Exception ex) {
                    LOG.error("addApiRequest {} ", ex.toString());
                }
                response.remove("headers");
                LOG.debug("addApiRequest response {} ", response.toString());
                // Passes -1 as the status code.
                listener.onSuccess(response.toString(), -1);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                LogsUtils.logAtCrashlytics(context, url, facilityCode, requestBody,
                        deviceManager.getDeviceId(), error);
                LOG.error("addApiRequest url {}, error {} ", url, error.toString());
                listener.onFailure(error);
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Replaces the parent's headers entirely, so this request sends no Authorization,
                // Facility, version or device headers.
                final HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            public byte[] getBody() {
                // Builds the body from bodyParams as key=value pairs joined by &, in the map's
                // iteration order. For example, {a=1, b=2} gives a=1&b=2. The requestBody argument
                // is not used for the body.
                final StringBuilder requestBody = new StringBuilder();
                for (final Iterator<Map.Entry<String, String>> iterator = bodyParams.entrySet()
                        .iterator(); iterator.hasNext();) {
                    final Map.Entry<String, String> param = iterator.next();
                    requestBody.append(String.format("%s=%s", param.getKey(), param.getValue()));
                    if (iterator.hasNext()) {
                        requestBody.append("&");
                    }
                }
                // Encoded with the platform's default charset.
                return requestBody.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                // Overrides JsonRequest's JSON content type to match the form body built above.
                return "application/x-www-form-urlencoded";
            }
        };

        mUniwareJsonRequest.setTag(url);
        mUniwareJsonRequest.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Turns off Volley's response cache for this request only.
        mUniwareJsonRequest.setShouldCache(false);
        LOG.debug("Request is: {} body: {} ", mUniwareJsonRequest.toString(), mUniwareJsonRequest.getBody());

        requestQueue.add(mUniwareJsonRequest);
    }

    /**
     * Cancel the api network request.
     * 
     * @param url
     *            tag of the requests to cancel.
     */
    public void cancelRequest(final String url) {
        LOG.error("cancelRequest {}", url);
        // Cancels every queued or in-flight request tagged with this url. A cancelled request gets
        // no listener callback.
        requestQueue.cancelAll(url);
    }

}
