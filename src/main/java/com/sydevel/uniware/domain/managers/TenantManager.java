/*
 * Keeps the current tenant's type, access URL and code in shared preferences and refreshes them
 * from the server. validateTenant posts the stored access URL and parses the reply into a
 * TenantTypeResponse. setTenantData then clears the old values, writes the new profile fields,
 * updates the account code in AccountsManager and hands the features to FeatureManager. Only after
 * that does the listener receive the raw reply.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.TenantTypeResponse;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantManager extends UniwareManager {
    /**
     * Preference keys: the access URL lives under "domain", while the tenant code uses the
     * separate key "shopname".
     */
    public static final String TENANT_TYPE = "tenantType";
    public static final String ACCESS_URL = "domain";
    private static String TAG = "TenantManager";
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public FeatureManager featureManager;
    @Inject
    public AccountsManager accountsManager;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;

    public TenantManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance()
                .getApplicationComponent().inject(this);
    }

    public void validateTenant(final HandheldResponseListener<String> listener) {
        JSONObject request = new JSONObject();
        try {
            // Sends whatever access URL is currently stored, which is the empty string after
            // resetTenantData.
            request.put("accessUrl", getAccessUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("validateTenant {}", request.toString());
        final String url = URLFactory.getDomain(context, URLFactory.TENANT_VALIDATE);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, request.toString(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                LOG.debug("validateTenant success response {}", response);
                TenantTypeResponse tenantType = gson.fromJson(response, TenantTypeResponse.class);
                TenantManager.this.setTenantData(tenantType);
                // The listener gets the raw JSON and -1, not the parsed object; by now the
                // preferences already hold the new tenant data.
                listener.onSuccess(response, -1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOG.debug("validateTenant failure response {}", error.toString());
                onFailure(error, url, listener);
            }
        });
    }

    public void setTenantData(TenantTypeResponse tenantType) {
        // Clears type, access URL and account code first, so a reply without a profile leaves them
        // empty; the tenant code is not cleared and keeps its previous value in that case.
        resetTenantData();
        if(tenantType.getProfile() != null) {
            setTenantType(tenantType.getProfile().getTenantType().name());
            setAccessUrl(tenantType.getProfile().getAccessUrl());
            setTenantCode(tenantType.getProfile().getTenantCode());
        }
        // Otherwise the account code stays the empty string written by the reset.
        if (tenantType.getProfile() != null && tenantType.getProfile().getAccountCode()!=null) {
            accountsManager.setAccountCode(tenantType.getProfile().getAccountCode());
        }
        // Runs whether or not a profile was present, passing the features exactly as parsed.
        featureManager.setFeatures(tenantType.getFeatures());
    }

    private void resetTenantData() {
        LOG.debug("resetTenantData");
        accountsManager.setAccountCode("");
        setTenantType("");
        setAccessUrl("");
    }

    public TenantType getTenantType() {
        // The stored string must be a TenantType constant name, as setTenantData writes via
        // name(); valueOf throws IllegalArgumentException otherwise, for example on the empty
        // string left by resetTenantData.
        TenantType tenantType = TenantType.valueOf(UniwareSharedPreference.getString(context, TENANT_TYPE));
        LOG.debug("getTenantType {}" , tenantType);
        return tenantType;
    }

    private void setTenantType(String tenantType) {
        LOG.debug("setTenantType {}" , tenantType);
        UniwareSharedPreference.putString(context, TENANT_TYPE, tenantType);
    }

    public String getAccessUrl() {
        String accessUrl = UniwareSharedPreference.getString(context, ACCESS_URL);
        LOG.debug("getAccessUrl {}" , accessUrl);
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        LOG.debug("setAccessUrl {}" , accessUrl);
        UniwareSharedPreference.putString(context, ACCESS_URL, accessUrl);
    }

    public String getTenantCode() {
        // Tenant code is read and written through the application context, unlike the other keys,
        // which use the context given to the constructor.
        String tenantCode = UniwareSharedPreference.getString(context.getApplicationContext(), "shopname");
        LOG.debug("getTenantCode {}" , tenantCode);
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        LOG.debug("setTenantCode {}" , tenantCode);
        UniwareSharedPreference.putString(context.getApplicationContext(), "shopname", tenantCode);
    }
}
