/*
 * Fetches the list of channels by POSTing an empty JSON object and parsing the reply into
 * OrdersFilterResponse. Successful replies go to the callback with request code 6. Unsuccessful
 * ones sound an alert, show the first error and report its description. Volley errors go to the
 * inherited onFailure along with the URL. Its base-class fields and network manager are filled by
 * ChannelsManager_MembersInjector in the constructor.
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
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelsManager extends UniwareManager {

    /**
     * TAG is a compile-time constant, so it is inlined despite being declared below, and the
     * logger is named "Uniware_ChannelsManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private final static String TAG = "ChannelsManager";
    private Context context;

    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    public ChannelsManager(Context context) {
        super(context);
        // Only the application context is kept, and the toasts and sounds below use it.
        this.context = context.getApplicationContext();
        // The injection on the next line then replaces this Gson with the one from the application
        // graph, since the injector also sets gson.
        gson = new Gson();
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void getChannels(final HandheldResponseListener<OrdersFilterResponse> callback) {
        final JSONObject requestBody = new JSONObject();
        final String url = URLFactory.getDomain(context, URLFactory.GET_CHANNELS);
        LOG.debug("getChannels requestbody{}", requestBody.toString());
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                OrdersFilterResponse ordersFilterResponse = null;
                // A null or empty response yields null here, and then no callback fires at all.
                ordersFilterResponse = gson.fromJson(response, OrdersFilterResponse.class);
                if (ordersFilterResponse != null) {
                    if (ordersFilterResponse.isSuccessful()) {
                        LOG.debug("getChannels {}", response);
                        callback.onSuccess(ordersFilterResponse, 6);
                    } else {
                        LOG.error("getChannels {}", response);
                        // An unsuccessful reply must carry at least one error; only the first is
                        // shown and passed on.
                        CommonResponse.Error error = ordersFilterResponse.getErrors().get(0);
                        SoundUtils.notify(context, true);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFailure(volleyError, url, callback);
            }
        });
    }

}
