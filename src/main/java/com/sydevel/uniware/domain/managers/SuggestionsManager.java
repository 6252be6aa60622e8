/*
 * Posts JSON requests to the server for a channel product's price and for approving, rejecting and
 * listing recommendations, and turns each reply into a typed response for the caller. Each public
 * method builds a JSON body and hands it to widgetRequest. widgetRequest posts it to the URL that
 * URLFactory resolves for a request code and returns the raw reply. The public method then parses
 * that reply with Gson and calls the caller's listener. The constructor must finish injecting
 * uniwareNetworkRequestManager and gson before any request method is used.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.FetchPriceResponse;
import com.sydevel.uniware.domain.models.server.response.SuggestionsResponse;
import com.sydevel.uniware.domain.models.server.response.ValidateResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestionsManager extends UniwareManager {
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public Gson gson;
    /**
     * Declared before LOG because instance field initialisers run in textual order, and LOG reads
     * TAG when it is built; swapping them would name the logger "Uniware_null".
     */
    private String TAG = SuggestionsManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;

    public SuggestionsManager(Context context) {
        super(context);
        this.context = context;
        // Fills uniwareNetworkRequestManager and gson only after super(context) has run, so
        // neither is usable from the superclass constructor.
        UniwareApplication.getInstance()
                .getApplicationComponent().inject(this);
    }


    /**
     * Shared POST helper: resolves the endpoint from requestCode, sends the body as a string and
     * passes the unparsed reply on with that same requestCode. Errors go, with the URL and
     * callback, to the inherited onFailure.
     */
    private void widgetRequest(int requestCode, JSONObject request, final HandheldResponseListener<String> callback) {
        final String url = URLFactory.getDomain(context, requestCode);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, request.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("widgetGet {}", response);
                callback.onSuccess(response, requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    public void fetchPrice(String channelCode, String channelProductId, final HandheldResponseListener callback) {
        JSONObject request = new JSONObject();
        // If a put throws, the exception is only logged and the request still goes out with the
        // fields added so far.
        try {
            request.put("channelCode", channelCode);
            request.put("channelProductId", channelProductId);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetRequest(URLFactory.CHANNEL_PRICES_FETCH,
                request,
                new HandheldResponseListener<String>() {
                    @Override
                    public void onSuccess(String response, int requestCode) {
                        LOG.debug("fetchPrice", response);
                        // Gson parse errors, and any exception thrown by callback.onSuccess
                        // itself, land in this catch and are reported through callback.onFailure,
                        // so a listener can see onSuccess start and then get onFailure.
                        try {
                            FetchPriceResponse validateResponse = gson.fromJson(response.toString(), FetchPriceResponse.class);
                            // The caller gets the fixed code 25, not the requestCode argument;
                            // approve, reject and list pass 24, 23 and 22, so one listener shared
                            // across these calls can tell the replies apart.
                            callback.onSuccess(validateResponse, 25);
                        } catch (Exception e) {
                            LogsUtils.logException(e);
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        callback.onFailure(errorResponse);
                    }
                });
    }

    public void recommendationApprove(String recommendationIdentifier, final HandheldResponseListener callback) {
        JSONObject request = new JSONObject();
        // Falls back to the empty string when no username is stored, so requestedBy is then sent
        // empty.
        String username = UniwareSharedPreference.getString(context, "username", "");
        try {
            request.put("recommendationIdentifier", recommendationIdentifier);
            request.put("requestedBy", username);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetRequest(URLFactory.RECOMMENDATION_APPROVE,
                request,
                new HandheldResponseListener<String>() {
                    @Override
                    public void onSuccess(String response, int requestCode) {
                        LOG.debug("recommendationApprove", response);
                        try {
                            ValidateResponse validateResponse = gson.fromJson(response.toString(), ValidateResponse.class);
                            callback.onSuccess(validateResponse, 24);
                        } catch (Exception e) {
                            LogsUtils.logException(e);
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        callback.onFailure(errorResponse);
                    }
                });
    }

    /**
     * Same body and handling as recommendationApprove; only the endpoint and the code 23 given to
     * the caller differ.
     */
    public void recommendationReject(String recommendationIdentifier, final HandheldResponseListener callback) {
        JSONObject request = new JSONObject();
        String username = UniwareSharedPreference.getString(context, "username", "");
        try {
            request.put("recommendationIdentifier", recommendationIdentifier);
            request.put("requestedBy", username);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetRequest(URLFactory.RECOMMENDATION_REJECT,
                request,
                new HandheldResponseListener<String>() {
                    @Override
                    public void onSuccess(String response, int requestCode) {
                        LOG.debug("recommendationReject", response);
                        try {
                            ValidateResponse validateResponse = gson.fromJson(response.toString(), ValidateResponse.class);
                            callback.onSuccess(validateResponse, 23);
                        } catch (Exception e) {
                            LogsUtils.logException(e);
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        callback.onFailure(errorResponse);
                    }
                });
    }

    /**
     * Always asks for ACTIVE recommendations, 25 per call, beginning at start; callers move
     * through the list by changing start.
     */
    public void getRecommendationList(int start, final HandheldResponseListener callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("recommendationStatus", "ACTIVE");
            request.put("start", start);
            request.put("noOfResults", 25);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetRequest(URLFactory.RECOMMENDATION_LIST,
                request,
                new HandheldResponseListener<String>() {
                    @Override
                    public void onSuccess(String response, int requestCode) {
                        LOG.debug("getRecommendationList", response);
                        try {
                            // On success the caller receives a SuggestionsResponse object rather
                            // than the raw string.
                            SuggestionsResponse suggestionsResponse = gson.fromJson(response.toString(), SuggestionsResponse.class);
                            callback.onSuccess(suggestionsResponse, 22);
                        } catch (Exception e) {
                            LogsUtils.logException(e);
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Object errorResponse) {
                        callback.onFailure(errorResponse);
                    }
                });
    }


}
