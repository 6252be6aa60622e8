/*
 * Fetches item details and item-type details from the Uniware server by POST requests queued on
 * UniwareNetworkRequestManager. Each method builds a one-key JSON body, resolves the endpoint
 * through URLFactory and hands two Volley listeners to the request manager. A parsed response that
 * reports success goes to the caller's onSuccess with resultCode -1. A server-reported error is
 * logged, shown as a toast and passed to onFailure, while a transport error goes to the inherited
 * UniwareManager.onFailure. The injected gson and request manager are set inside the constructor,
 * so both methods work as soon as construction returns.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.GetItemTypeResponse;
import com.sydevel.uniware.domain.models.server.response.ItemDetailsResponse;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemDetailsManager extends UniwareManager {
    private String TAG = ItemDetailsManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;

    @Inject public Gson gson;
    @Inject public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    /**
     * Stores the application context rather than the one passed in, so the URLFactory and
     * ToastUtils calls made later from response listeners do not hold on to the caller's Context.
     */
    public ItemDetailsManager(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        // Fills gson and uniwareNetworkRequestManager. Both request methods dereference these
        // fields, so injection has to finish here before either method can run.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void getItemDetails(String itemCode, final HandheldResponseListener<ItemDetailsResponse> callback) {
        JSONObject requestBody = new JSONObject();

        // A JSONException is only printed, and the request is still sent with whatever the body
        // holds.
        try {
            requestBody.put("itemCode", itemCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LOG.debug("getItemDetails requestBody {}", requestBody.toString());

        final String url = URLFactory.getDomain(context, URLFactory.GET_ITEM_DETAILS);

        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("getItemDetails response {}", response);
                        // Gson maps the raw body onto ItemDetailsResponse, and isSuccessful() then
                        // picks between the success branch and the server-error branch.
                        ItemDetailsResponse apiResponse = gson.fromJson(response,ItemDetailsResponse.class);
                        if (apiResponse.isSuccessful()) {
                            callback.onSuccess(apiResponse, -1);
                        } else {
                            // Only the first entry of the server's error list is logged, toasted
                            // and reported. Any further entries are dropped.
                            CommonResponse.Error error = apiResponse.getErrors().get(0);
                            LOG.error("getItemDetails failure {}", error.getDescription());
                            ToastUtils.showErrorMessage(context,error.getDescription());
                            callback.onFailure(error);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley-level failures, such as no connection, a timeout or an HTTP error
                        // status, skip the parsing above. They go to UniwareManager.onFailure
                        // together with the URL and the caller's callback.
                        ItemDetailsManager.this.onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * Follows the same flow as getItemDetails, but the body is keyed by skuCode and goes to the
     * PRODUCT_GET endpoint. ListingsManager.sendProductDetailsRequest posts the same body to the
     * same endpoint, but it parses into ProductDetailsResponse and does not check isSuccessful.
     */
    public void getItemTypeDetails(String skuCode, final HandheldResponseListener<GetItemTypeResponse> callback) {
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("skuCode", skuCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LOG.debug("getItemTypeDetails requestBody {}", requestBody.toString());

        final String url = URLFactory.getDomain(context, URLFactory.PRODUCT_GET);

        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("getItemTypeDetails response {}", response);
                        GetItemTypeResponse apiResponse = gson.fromJson(response,GetItemTypeResponse.class);
                        if (apiResponse.isSuccessful()) {
                            // -1 is the resultCode that both methods in this class report on every
                            // success.
                            callback.onSuccess(apiResponse, -1);
                        } else {
                            CommonResponse.Error error = apiResponse.getErrors().get(0);
                            LOG.error("getItemTypeDetails failure {}", error.getDescription());
                            ToastUtils.showErrorMessage(context,error.getDescription());
                            callback.onFailure(error);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ItemDetailsManager.this.onFailure(error, url, callback);
                    }
                }
        );
    }
}
