/*
 * Decides which handheld features the signed-in user may open, combining per-user access
 * resources, system configuration, traceability level, tenant type and feature flags. Startup data
 * loads as a chain: sendUserMetaRequest stores the user's access resources, then getSystemConfig
 * calls sendTraceabilityRequest, and only after that does SystemConfigManager fetch system
 * configurations and report to the caller's listener. The many is...Enabled checks are synchronous
 * reads of that stored state, so their answers reflect whatever the last completed chain left
 * behind. Dependencies are injected in the constructor, so every manager field is set before any
 * method can run.
 */
package com.sydevel.uniware.data.config;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.enums.Type;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.FeatureManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.MobileUserMetaDataResponse;
import com.sydevel.uniware.domain.models.server.response.TraceabilityResponse;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniwareConfigManager extends UniwareManager {
    private static final String TAG = "UniwareConfigManager";
    @Inject
    public UserAccessResourceManager userAccessResourceManager;
    @Inject
    public FacilityTypeManager facilityTypeManager;
    @Inject
    public FeatureManager featureManager;
    @Inject
    public TenantManager tenantManager;
    @Inject
    public AccountsManager accountsManager;
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public Gson gson;
    @Inject
    public SystemConfigManager systemConfigManager;
    /**
     * Logger named "Uniware_UniwareConfigManager", used for the debug traces of requests and
     * picklist or shipment decisions.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    protected Context context;

    public UniwareConfigManager(Context context) {
        super(context);
        // Context is stored before injection; both request methods call getApplicationContext() on
        // it to build URLs.
        this.context = context;
        // Injection runs inside the constructor, so the @Inject fields above stay null until this
        // call returns.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Entry point of the load chain; the callback is notified only at the end, by
     * getSystemConfigurations, or with onFailure if any step fails.
     */
    public void sendUserMetaRequest(final HandheldResponseListener callback) {
        // domain 29: user meta data endpoint
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.MOBILE_USER_META);
        // The POST body is an empty JSON object; no user data is sent.
        JSONObject requestBody = new JSONObject();
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any exception from parsing, storing access resources or starting the
                        // traceability request lands in the catch below, so a bad response ends
                        // the chain through onFailure instead of escaping the listener.
                        try {
                            MobileUserMetaDataResponse userMetaData = gson.fromJson(response, MobileUserMetaDataResponse.class);
                            setMetaData(userMetaData);
                            getSystemConfig(callback);
                        } catch (Exception e) {
                            Crashlytics.log(Log.ERROR, "url", url);
                            Crashlytics.log(Log.ERROR, "response", response);
                            Crashlytics.logException(e);
                            // A null error is passed because no VolleyError exists for a parse
                            // failure; the url is still given for context.
                            onFailure(null, url, callback);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, callback);
                    }
                });
    }

    /**
     * Traceability is fetched before system configurations, and system configurations are
     * requested only after the traceability callback succeeds.
     */
    private void getSystemConfig(final HandheldResponseListener callback) {
        sendTraceabilityRequest(new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int errorCode) {
                systemConfigManager.getSystemConfigurations(callback);
            }

            @Override
            public void onFailure(Object error) {
                // Passes the failure through to the outer callback, so the caller sees one
                // onFailure for the whole chain.
                callback.onFailure(error);
            }
        });
    }

    /**
     * Public so the traceability level can be refreshed on its own; the listener is always told
     * onSuccess once a response arrives, even if it could not be parsed.
     */
    public void sendTraceabilityRequest(final HandheldResponseListener<String> listener) {
        LOG.debug("sendTraceabilityRequest");
        // domain 27: traceability level endpoint
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.TRACEABILITY_API);
        // The GET request still passes an empty JSON string as its body argument.
        JSONObject requestBody = new JSONObject();
        uniwareNetworkRequestManager.addApiRequest(Request.Method.GET, url, requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("sendTraceabilityRequest on success response {}", response);
                        try {
                            TraceabilityResponse traceabilityLevelResponse = gson.fromJson(response, TraceabilityResponse.class);
                            // Stored settings change only when the response parsed, reports
                            // success and carries a non-null level; otherwise the earlier
                            // configuration is kept.
                            if (traceabilityLevelResponse != null && traceabilityLevelResponse.isSuccessful() && traceabilityLevelResponse.getPayload().getTraceabilityLevel() != null) {
                                String traceabilityLevel = traceabilityLevelResponse.getPayload().getTraceabilityLevel();
                                // The new level is written only after the reset has run.
                                systemConfigManager.resetSystemConfigurations();
                                systemConfigManager.setTraceabilityLevel(traceabilityLevel);
                            }
                            // The error code -1 is passed on every success path; getSystemConfig
                            // ignores it.
                            listener.onSuccess(response, -1);
                        } catch (Exception e) {
                            Crashlytics.log(Log.ERROR, "url", url);
                            Crashlytics.log(Log.ERROR, "response", response);
                            Crashlytics.logException(e);
                            // A malformed body is logged but still reported as success, so the
                            // chain goes on to fetch system configurations with the previous
                            // traceability level.
                            listener.onSuccess(response, -1);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, listener);
                    }
                });
    }

    /**
     * With no user in the response an empty list is passed on, so the user is given no access
     * resources.
     */
    private void setMetaData(MobileUserMetaDataResponse response) {
        LOG.debug("setMetaData {}", response.toString());
        List<String> accessResources = new ArrayList<>();
        if (response.getUser() != null) {
            accessResources.addAll(response.getUser().getAccessResources());
        }
        userAccessResourceManager.setMetaData(accessResources);
    }

    public List<String> getConfigList() {
        LOG.debug("getConfigList");
        return systemConfigManager.getListOfSystemConfig();
    }

    /***********************************************
     * ALL THE OPERATIONS WHICH HANDHELD CAN DO   *
     **********************************************/
    public boolean isCreatePutawayEnabled() {
        return userAccessResourceManager.getPutawayCreateAccessResource();
    }

    public boolean isPutawayCompleteEnabled() {
        return userAccessResourceManager.getPutawayCompleteAccessResource();
    }

    public boolean isPutawayTransferEnabled() {
        return userAccessResourceManager.getPutawayTransferAccessResource();
    }

    /**
     * Requires both the system-wide handheld switch and the user's implicit access resource;
     * either being false hides putaway.
     */
    public boolean isPutawayEnabled() {
        boolean isPutawayEnabledFromServer = userAccessResourceManager.getImplicitAccessResource();
        return systemConfigManager.isHandheldEnabled() && isPutawayEnabledFromServer;
    }

    public boolean isManifestEnabled() {
        return userAccessResourceManager.getManifestAccessResource();
    }

    /**
     * Item search needs ITEM traceability as well as sale-order lookup access; for example, access
     * granted but level NONE gives false.
     */
    public boolean isItemSearchEnabled() {
        SystemConfigManager.TraceabilityLevel traceabilityLevel = systemConfigManager.getTraceabilityLevel();
        boolean isItemSearchEnabled = userAccessResourceManager.getLookupSaleOrderAccessResource();
        return (traceabilityLevel.equals(SystemConfigManager.TraceabilityLevel.ITEM)) && isItemSearchEnabled;
    }


    public boolean isGatepassEnabled() {
        return userAccessResourceManager.getMaterialManagementAccessResource();
    }

    public boolean isInventoryEnabled() {
        boolean isProductEnabled = featureManager.isInventoryManagementEnabled();
        return userAccessResourceManager.getInflowInventoryAdjustAccessResource()
                && isProductEnabled;
    }

    public boolean isAccountEnabled() {
        // An account code that is null or empty hides accounts even when the user has view access.
        boolean isAccountCodePresent = StringUtils.isNotEmpty(accountsManager.getAccountCode());
        return userAccessResourceManager.getAccountViewAccessResource()
                && isAccountCodePresent;
    }

    public boolean isListingEnabled() {
        return userAccessResourceManager.getLookupItemTypeAccessResource();
    }

    /**
     * True when any one of the four dashboards is available; the checks stop at the first true.
     */
    public boolean isDashBoardEnabled() {
        boolean isDashBoardEnabled = isSalesDashBoardEnabled() || isTopPerformersDashBoardEnabled()
                || isFulfillmentDashBoardEnabled() || isInventoryDashBoardEnabled();
        return isDashBoardEnabled;
    }

    /**
     * Needs both cycle-count view and shelf-count access, and in addition ITEM traceability.
     */
    public boolean isCycleCountEnabled() {
        boolean isCycleCountEnabled = userAccessResourceManager.getCycleCountViewAccessResource()
                && userAccessResourceManager.getCountShelfAccessResource();
        return isCycleCountEnabled && systemConfigManager.getTraceabilityLevel().equals(SystemConfigManager.TraceabilityLevel.ITEM)
                ;
    }

    public boolean isSalesDashBoardEnabled() {
        return userAccessResourceManager.getAdminSalesDashBoardAccessResource();
    }

    public boolean isTopPerformersDashBoardEnabled() {
        return userAccessResourceManager.getAdminSalesDashBoardAccessResource();
    }

    public boolean isFulfillmentDashBoardEnabled() {
        // LITE tenants never get this dashboard, whatever their access resources.
        boolean isDashBoardEnabled = !tenantManager.getTenantType().equals(TenantType.LITE) && userAccessResourceManager.getAdminFulfillmentDashBoardAccessResource();
        return isDashBoardEnabled;
    }

    public boolean isInventoryDashBoardEnabled() {
        boolean isDashBoardEnabled = !tenantManager.getTenantType().equals(TenantType.LITE) && userAccessResourceManager.getAdminInventoryDashBoardAccessResource();
        return isDashBoardEnabled;
    }

    /**
     * Traceability NONE turns picklists off before any access check; otherwise either picking or
     * staging is enough. For example, level ITEM, picker access and handheld picking enabled gives
     * true without checking staging.
     */
    public boolean isPicklistEnabled() {
        boolean traceIsNone = systemConfigManager.getTraceabilityLevel().equals(SystemConfigManager.TraceabilityLevel.NONE);
        if (traceIsNone) {
            LOG.debug("isPicklistEnabled {}", false);
            return false;
        }
        boolean otherCondition = isPicklistPickingEnabled() || isPicklistStagingEnabled();
        LOG.debug("isPicklistEnabled {}", otherCondition);
        return otherCondition;
    }

    public boolean isPicklistStagingEnabled() {
        // Staging needs picklist-receive access and the cross-pick-set shipments setting.
        boolean picklistStagingEnabled = userAccessResourceManager.getPicklistReceiveAccessResource() && systemConfigManager.isAllowCrossPickSetShipments();
        LOG.debug("isPicklistStagingEnabled {}", picklistStagingEnabled);
        return picklistStagingEnabled;
    }

    public boolean isPicklistPickingEnabled() {
        // Picking needs picker access and the handheld-picking system setting.
        boolean picklistPickingEnabled = userAccessResourceManager.getPickerAccessResource() && systemConfigManager.isPickingViaHandheldEnabled();
        LOG.debug("isPicklistPickingEnabled {}", picklistPickingEnabled);
        return picklistPickingEnabled;
    }

    public boolean isShipmentEnabled() {
        boolean isShipmentEnabled = userAccessResourceManager.getShipperAccessResource();
        LOG.debug("isShipmentEnabled {}", isShipmentEnabled);
        return isShipmentEnabled;
    }

    public String getClientType() {
        // The client type is chosen by the product-management feature flag, not by TenantManager's
        // tenant type.
        boolean isNonLiteTenant = featureManager.isProductManagementEnabled();
        if (isNonLiteTenant)
            return "NON_LITE";
        else
            return "LITE";
    }

    /**
     * Uses the same implicit access resource as isPutawayEnabled but without the handheld-enabled
     * check.
     */
    public boolean isGatepassUploadEnabled() {
        return userAccessResourceManager.getImplicitAccessResource();
    }

    public Type getFacilityType() {
        return facilityTypeManager.getFacilityType();
    }

    public SystemConfigManager.TraceabilityLevel getTraceabilityLevel() {
        return systemConfigManager.getTraceabilityLevel();
    }
}
