/*
 * Fetches the first page of payment history from the server. getPaymentHistory posts a fixed body
 * through the injected network request manager, and the listener parses the reply with the
 * inherited Gson. A successful reply goes to the callback; otherwise the listener plays an error
 * sound, shows a toast and reports the first error's description. Network-level errors go to
 * UniwareManager's onFailure.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.PaymentHistoryResponse;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaymentsManager extends UniwareManager {
    private static final String TAG = PaymentsManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    private Context context;
    public PaymentsManager(Context context) {
        super(context);
        this.context = context;
        // uniwareNetworkRequestManager is null until this injection runs, which happens after the
        // super constructor returns.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void getPaymentHistory(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            // The body always asks for five results starting at 0; a JSONException is only
            // printed, leaving the body partly filled.
            requestBody.put("noOfResults", 5);
            requestBody.put("start", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("getPaymentHistory requestBody {}", requestBody.toString());
        // 10 is the payment history request id
        final String url = URLFactory.getDomain(context, URLFactory.PAYMENT_HISTORY);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("getPaymentHistory response {}", response);
                PaymentHistoryResponse paymentHistoryResponse = gson.fromJson(response, PaymentHistoryResponse.class);
                if (paymentHistoryResponse.isSuccessful()) {
                    callback.onSuccess(paymentHistoryResponse, 10);
                } else {
                    // An unsuccessful response must carry at least one error, because get(0) on an
                    // empty list would throw inside this listener; only the first error is shown.
                    CommonResponse.Error firstError = (CommonResponse.Error) paymentHistoryResponse.getErrors().get(0);
                    SoundUtils.playErrorSound(context);
                    ToastUtils.showErrorMessage(context, firstError.getDescription());
                    callback.onFailure(firstError.getDescription());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The url and callback are passed on to the inherited onFailure.
                onFailure(error, url, callback);
            }
        });
    }
}
