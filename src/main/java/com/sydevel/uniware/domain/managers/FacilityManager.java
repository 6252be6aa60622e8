/*
 * Fetches the facilities the user can reach and switches the active facility on the server. The
 * chosen code and display name go to shared preferences, and the type goes to the facility type
 * manager of UniwareConfigManager. getFacilities posts an empty body, puts a synthetic "All
 * Facilities" entry first when the response grants access to every facility, settles which
 * facility is current and stores it, then hands the list to the caller. changeFacility chains
 * switchFacility with UniwareConfigManager's user meta request and reports success only after both
 * succeed. A stored code of null stands for "All", and "All" is sent as an absent facilityCode.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.SwitchFacilityResponse;
import com.sydevel.uniware.domain.models.server.response.WarehouseResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the selected facility code, display name and type in shared preferences and switches the
 * facility on the server. "All" stands for access to every facility.
 */
public class FacilityManager extends UniwareManager {

    @Inject
    public ShelfManager shelfManager;
    private String TAG = FacilityManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public Gson gson;
    @Inject
    public UniwareConfigManager uniwareConfigManager;

    /**
     * Injection runs in the constructor after super, so every injected field is set once
     * construction returns.
     */
    public FacilityManager(final Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public void getFacilities(final HandheldResponseListener<List<WarehouseResponse.FacilityDTOList>> controller) {
        JSONObject requestBody = new JSONObject();
        LOG.debug("getFacilities requestBody {}", requestBody.toString());
        final String url = URLFactory.getDomain(context, URLFactory.FACILITIES);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                LOG.debug("getFacilities on success repsonse {}", response);

                final WarehouseResponse warehouseResponse = gson.fromJson(response, WarehouseResponse.class);

                List<WarehouseResponse.FacilityDTOList> facilityDTOList = new ArrayList<>();
                // With access to every facility, a missing current code defaults to "All" and an
                // "All Facilities" entry goes first in the list.
                if (warehouseResponse.getAccessibleAllFacilities()) {
                    if (warehouseResponse.getCurrentFacilityCode() == null) {
                        warehouseResponse.setCurrentFacilityCode("All");
                    }

                    WarehouseResponse.FacilityDTOList facilityDTO = warehouseResponse.new FacilityDTOList();
                    facilityDTO.setCode("All");
                    facilityDTO.setDisplayName("All Facilities");
                    facilityDTO.setName("All");
                    facilityDTOList.add(facilityDTO);
                }

                // Without all-access and with no current code, the first listed facility becomes
                // current, so the facility list must not be empty here or get(0) throws.
                if (warehouseResponse.getCurrentFacilityCode() == null && !warehouseResponse.getAccessibleAllFacilities()) {
                    warehouseResponse.setCurrentFacilityCode(warehouseResponse.getFacilityDTOList().get(0).getCode());
                }

                facilityDTOList.addAll(warehouseResponse.getFacilityDTOList());

                // Every entry whose code matches is stored, with "All" saved as a null code. For
                // example, all-access with no current code gives current "All", which matches the
                // synthetic entry and stores null, "All Facilities" and that entry's type, which
                // is not set here.
                for (WarehouseResponse.FacilityDTOList facilityDTO : facilityDTOList) {
                    if (warehouseResponse.getCurrentFacilityCode().equals(facilityDTO.getCode())) {
                        String currentFacilityCode = warehouseResponse.getCurrentFacilityCode();
                        if ("All".equals(currentFacilityCode)) {
                            currentFacilityCode = null;
                        }
                        final String currentFacilityDisplayName = facilityDTO.getDisplayName();
                        setCurrentFacilityCode(currentFacilityCode);
                        setFacilityDisplayName(currentFacilityDisplayName);
                        setFacilityType(facilityDTO.getType());
                    }
                }

                // The returned list includes the synthetic entry when there is one; -1 is the
                // request id passed for this call.
                controller.onSuccess(facilityDTOList, -1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors go to the onFailure inherited from UniwareManager, together with the URL.
                onFailure(error, url, controller);
            }
        });
    }

    public void changeFacility(final String newFacilityCode, final String displayName, final String type, final HandheldResponseListener controller) {
        LOG.debug("switchFacility {}, {}", newFacilityCode, displayName);
        switchFacility(newFacilityCode, displayName, type, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                LOG.debug("switchFacility success");
                LOG.debug("sendUserMetaRequest");
                // Runs only after the server accepted the switch. The caller then gets the user
                // meta result, not the switch response, and a meta failure is reported even though
                // the switch already took effect locally.
                uniwareConfigManager.sendUserMetaRequest(new HandheldResponseListener() {

                    @Override
                    public void onSuccess(Object object, int requestId) {
                        LOG.debug("sendUserMetaRequest success");
                        controller.onSuccess(object, requestId);
                    }

                    @Override
                    public void onFailure(Object errorObject) {
                        LOG.error("sendUserMetaRequest failure");
                        controller.onFailure(errorObject);
                    }
                });
            }

            @Override
            public void onFailure(Object errorObject) {
                // A failed switch skips the meta request entirely.
                LOG.error("switchFacility failure");
                controller.onFailure(errorObject);
            }
        });
    }

    public void switchFacility(final String newFacilityCode, final String displayName, final String type, final HandheldResponseListener controller) {
        JSONObject requestBody = new JSONObject();
        try {
            // org.json drops a key put with a null value, so switching to "All" posts {} while any
            // other code posts {"facilityCode": code}.
            if ("All".equals(newFacilityCode)) {
                requestBody.put("facilityCode", null);
            } else {
                requestBody.put("facilityCode", newFacilityCode);
            }
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, so this branch just logs and
            // the request still goes out.
            LogsUtils.logException(e);
        }
        LOG.debug("changeFacility requestBody {}", requestBody.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SWITCH_FACILITY);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SwitchFacilityResponse switchFacilityResponse = gson.fromJson(response, SwitchFacilityResponse.class);
                // Local state changes only when the server reports success, which keeps the stored
                // code, name and type in step with the server.
                if (switchFacilityResponse.isSuccessful()) {
                    setCurrentFacilityCode("All".equals(newFacilityCode) ? null : newFacilityCode);
                    setFacilityDisplayName(displayName);
                    setFacilityType(type);
                    controller.onSuccess(response, -1);
                } else {
                    // Only the first error's description is shown as a toast, and the listener's
                    // onFailure receives null rather than the error.
                    CommonResponse.Error error = switchFacilityResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    controller.onFailure(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, controller);
            }
        });
    }

    public String getFacilityDisplayName() {
        // The preference key comes from a string resource, so changing that resource text changes
        // the key.
        return UniwareSharedPreference.getString(context, context.getString(R.string.display_facility));
    }

    private void setFacilityDisplayName(final String display) {
        LOG.debug("setFacilityDisplayName  {}", display);
        UniwareSharedPreference.putString(context, context.getString(R.string.display_facility), display);
    }

    /**
     * A facility the server gives no type counts as a warehouse.
     */
    private void setFacilityType(final String type) {
        if (type == null) {
            uniwareConfigManager.facilityTypeManager.resetFacilityType();
        } else {
            uniwareConfigManager.facilityTypeManager.setFacilityType(type);
        }
    }

    public String getCurrentFacilityCode() {
        // Reads the code saved by setCurrentFacilityCode, where "All" was saved as null.
        return UniwareSharedPreference.getString(context, context.getString(R.string.current_facility));
    }

    /**
     * Public so other code can set the code directly; pass null, not "All", to mean every
     * facility.
     */
    public void setCurrentFacilityCode(final String newFacilityCode) {
        LOG.debug("setCurrentFacilityCode  {}", newFacilityCode);
        UniwareSharedPreference.putString(context, context.getString(R.string.current_facility), newFacilityCode);
    }

}
