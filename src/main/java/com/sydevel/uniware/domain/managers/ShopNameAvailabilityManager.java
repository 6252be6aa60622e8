/*
 * Records the shop name the user enters as the tenant to use. validateShopName builds the tenant
 * address from the name plus a fixed suffix and logs it as a JSON request body. It then stores the
 * address and the bare name through TenantManager. Every call ends in onSuccess(null, -1).
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShopNameAvailabilityManager extends UniwareManager {

    private String TAG = ShopNameAvailabilityManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;

    @Inject public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject public TenantManager tenantManager;
    @Inject public Gson gson;

    public ShopNameAvailabilityManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void validateShopName(String shopName, final HandheldResponseListener callback) {
        LOG.debug("validateShopName shopname {}",shopName);
        JSONObject jsonObject = new JSONObject();
        try {
            // The value is the shop name followed by a fixed suffix, the same string later stored
            // as the access URL.
            jsonObject.put("value", shopName+".tenant.example");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("validateShopName requestBody {}",jsonObject.toString());
        //the shop name is stored without a server-side validation request
        URLFactory.getDomain(context.getApplicationContext(), URLFactory.VALIDATE_SHOPNAME);
        // The access URL and tenant code are set before onSuccess, so code reacting to success
        // already sees the new tenant.
        tenantManager.setAccessUrl(shopName+".tenant.example");
        tenantManager.setTenantCode(shopName);
        callback.onSuccess(null, -1);
    }
}
