/*
 * Fetches named system configuration values from the server and caches them in shared preferences,
 * where typed getters read them back. getSystemConfigurations posts the names from
 * getListOfSystemConfig, and on a successful reply setSystemConfigurations clears the cached
 * values and writes each recognized key through its setter. Every getter reads the preference anew
 * on each call, so it reflects whatever was stored last. The static currencyCodeToSymbol table is
 * filled once when the class loads, and it lets setBaseCurrencySymbol store a symbol in place of
 * the code it receives.
 */
package com.sydevel.uniware.data.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.GetSystemConfigurationByNameRequest;
import com.sydevel.uniware.domain.models.server.response.GetSystemConfigurationByNameResponse;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemConfigManager extends UniwareManager implements SystemConfigurations {

    private static final String TAG = "SystemConfigManager";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;
    /**
     * Maps currency codes to symbols; the static block below fills it, and after that it is only
     * read.
     */
    private static HashMap<String, String> currencyCodeToSymbol = new HashMap<>();

    @Inject
    public Gson gson;

    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    static {
        // Each entry of currencyMapping is taken as a code at index 0 and a symbol at index 1; if
        // a code repeats, its last entry wins because put overwrites the earlier one.
        for (String[] currencies : currencyMapping) {
            currencyCodeToSymbol.put(currencies[0], currencies[1]);
        }
    }

    public SystemConfigManager(final Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public List<String> getListOfSystemConfig() {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, SYSTEM_CONFIGS);
        LOG.debug("getListOfSystemConfig {}", list);
        return list;
    }

    /**
     * Resetting first means a key missing from the map ends up false or empty instead of keeping
     * an older value. base.currency is not part of that reset, so it keeps its last symbol when
     * absent. Keys outside the switch are ignored. Boolean.valueOf gives true only for the text
     * true in any letter case, so null or "yes" store false.
     */
    public void setSystemConfigurations(Map<String, String> systemConfigurations) {
        resetSystemConfigurations();
        for (Map.Entry<String, String> entry : systemConfigurations.entrySet()) {
            switch (entry.getKey()) {
                case "allow.cross.pick.set.shipments":
                    // This key is written by setStagingAreaAvailable but read back through
                    // isAllowCrossPickSetShipments.
                    setStagingAreaAvailable(Boolean.valueOf(entry.getValue()));
                    break;
                case "picking.via.handheld.enabled":
                    setPickingEnabled(Boolean.valueOf(entry.getValue()));
                    break;
                case "allow.multiple.ageing.date.on.shelf":
                    setMultipleAgingDateOnSameShelfAllowed(Boolean.valueOf(entry.getValue()));
                    break;
                case "inventory.accuracy.level":
                    setInventoryAccuracyLevel(entry.getValue());
                    break;
                case "traceability.level":
                    setTraceabilityLevel(entry.getValue());
                    break;
                case "handheld.enabled":
                    setHandheldEnabled(Boolean.valueOf(entry.getValue()));
                    break;
                case "base.currency":
                    setBaseCurrencySymbol(entry.getValue());
                    break;
            }
        }
    }

    /**
     * Returns the stored text as is; it is empty after resetSystemConfigurations.
     */
    public String getInventoryAccuracyLevel() {
        String inventoryAccuracyLevel = UniwareSharedPreference.getString(context, "inventory.accuracy.level");
        LOG.debug("getInventoryAccuracyLevel {}", inventoryAccuracyLevel);
        return inventoryAccuracyLevel;
    }

    private void setInventoryAccuracyLevel(String value) {
        LOG.debug("setInventoryAccuracyLevel {}", value);
        UniwareSharedPreference.putString(context, "inventory.accuracy.level", value);
    }

    /**
     * The listener always gets onSuccess, with -1 as the second argument. After a reply it
     * receives the raw response text, whether or not the values were stored; after a network error
     * it receives null, so callers must tell failure apart by that null.
     */
    public void getSystemConfigurations(final HandheldResponseListener listener) {
        LOG.debug("getSystemConfigurations");
        GetSystemConfigurationByNameRequest request = new GetSystemConfigurationByNameRequest();
        request.setConfigNames(getListOfSystemConfig());

        // Gson produces the JSON text, which is parsed into a JSONObject and later sent in its
        // string form; a parse exception is swallowed and leaves requestBody null.
        String json = gson.toJson(request);
        JSONObject requestBody = null;
        try {
            requestBody = new JSONObject(json);
        } catch (JSONException e) {
        }

        String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SYSTEM_CONFIGURATIONS);
        LOG.debug("getSystemConfigurations requestbody {} ", requestBody);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("getSystemConfigurations on success response {}", response);
                GetSystemConfigurationByNameResponse configurationResponse = gson.fromJson(response, GetSystemConfigurationByNameResponse.class);
                // Values are stored only when the response parses and reports success; otherwise
                // the cached values stay as they were.
                if (configurationResponse != null && configurationResponse.isSuccessful()) {
                    setSystemConfigurations(configurationResponse.getConfigurations());
                }
                listener.onSuccess(response, -1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onSuccess(null, -1);
            }
        });
    }

    /**
     * Writes false to every boolean key and an empty string to both level keys; an empty
     * traceability level then reads back as NONE through getTraceabilityLevel.
     */
    public void resetSystemConfigurations() {
        setStagingAreaAvailable(false);
        setPickingEnabled(false);
        setMultipleAgingDateOnSameShelfAllowed(false);
        setInventoryAccuracyLevel("");
        setTraceabilityLevel("");
        setHandheldEnabled(false);
        LOG.debug("------------ resetSystemConfigurations done -------------");
    }

    public boolean isHandheldEnabled() {
        boolean handheldEnabled = UniwareSharedPreference.getBoolean(context, "handheld.enabled");
        LOG.debug("isHandheldEnabled {}", handheldEnabled);
        return handheldEnabled;
    }

    private void setHandheldEnabled(Boolean value) {
        LOG.debug("setHandheldEnabled {}", value);
        UniwareSharedPreference.putBoolean(context, "handheld.enabled", value);
    }

    public boolean isMultipleAgingDateOnSameShelfAllowed() {
        boolean multipleAgingDateOnSameShelfAllowed = UniwareSharedPreference.getBoolean(context, "allow.multiple.ageing.date.on.shelf");
        LOG.debug("isMultipleAgingDateOnShelfAllowed {}", multipleAgingDateOnSameShelfAllowed);
        return multipleAgingDateOnSameShelfAllowed;
    }

    private void setMultipleAgingDateOnSameShelfAllowed(Boolean value) {
        LOG.debug("setMultipleAgingDateOnSameShelfAllowed {}", value);
        UniwareSharedPreference.putBoolean(context, "allow.multiple.ageing.date.on.shelf", value);
    }

    public boolean isAllowCrossPickSetShipments() {
        boolean stagingAreaAvailable = UniwareSharedPreference.getBoolean(context, "allow.cross.pick.set.shipments");
        LOG.debug("isAllowCrossPickSetShipments {}", stagingAreaAvailable);
        return stagingAreaAvailable;
    }

    private void setStagingAreaAvailable(boolean value) {
        LOG.debug("setStagingAreaAvailable {}", value);
        UniwareSharedPreference.putBoolean(context, "allow.cross.pick.set.shipments", value);
    }

    public boolean isPickingViaHandheldEnabled() {
        boolean pickingEnabled = UniwareSharedPreference.getBoolean(context, "picking.via.handheld.enabled");
        LOG.debug("isPickingViaHandheldEnabled {}", pickingEnabled);
        return pickingEnabled;
    }

    private void setPickingEnabled(boolean value) {
        LOG.debug("isPickingViaHandheldEnabled {}", value);
        UniwareSharedPreference.putBoolean(context, "picking.via.handheld.enabled", value);
    }

    /**
     * Falls back to NONE unless the stored text is non-empty and matches one of the three enum
     * names according to StringUtils.equalsAny, so the empty value left by a reset gives NONE
     * instead of a valueOf exception. Any constant added to the enum must also be added to that
     * array, or it reads back as NONE.
     */
    public TraceabilityLevel getTraceabilityLevel() {
        String traceabilityLevel = UniwareSharedPreference.getString(context, "traceability.level");
        TraceabilityLevel DEFAULT = TraceabilityLevel.NONE;
        if (StringUtils.isNotEmpty(traceabilityLevel)
                && StringUtils.equalsAny(traceabilityLevel, new String[]{TraceabilityLevel.NONE.name(), TraceabilityLevel.ITEM.name(), TraceabilityLevel.ITEM_SKU.name()})) {
            return TraceabilityLevel.valueOf(UniwareSharedPreference.getString(context, "traceability.level"));
        }
        return DEFAULT;
    }

    public void setTraceabilityLevel(String value) {
        LOG.debug("setTraceabilityLevel {}", value);
        UniwareSharedPreference.putString(context, "traceability.level", value);
    }

    public String getBaseCurrencySymbol() {
        String currencySymbol = UniwareSharedPreference.getString(context, "base.currency");
        LOG.debug("getBaseCurrency {}", currencySymbol);
        return currencySymbol;
    }

    /**
     * The argument is a currency code, such as the base.currency value, and it is looked up in
     * currencyCodeToSymbol so that the symbol is what gets stored. A code missing from the table
     * looks up null, and that null is what gets passed to putString.
     */
    public void setBaseCurrencySymbol(String currencyCode) {
        String currencySymbol = currencyCodeToSymbol.get(currencyCode);
        LOG.debug("setBaseCurrencySymbol {}", currencySymbol);
        UniwareSharedPreference.putString(context, "base.currency", currencySymbol);
    }

    public enum TraceabilityLevel {
        NONE, ITEM_SKU, ITEM
    }
}
