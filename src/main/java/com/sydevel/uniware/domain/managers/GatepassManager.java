/*
 * Drives the gatepass workflow against the server: it keeps the active gatepass code and its shelf
 * code in shared preferences, and it sends JSON requests through the injected network request
 * manager to create, fill, summarise, close, delete and upload a document for that gatepass. Most
 * request methods read the stored gatepass code at call time, so setCurrentGatepass must run
 * before them. A typical handler parses the body with Gson and calls onSuccess with a per-call
 * request code. On a server-reported error it toasts the first error's description and passes it
 * to onFailure, and transport errors go to the inherited onFailure. List and detail queries are
 * handed to the data table manager, and scans are also recorded locally through the DAO, split by
 * traceability level.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.entity.ScannedItemDO;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassAuthTokenResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassCreateResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassPartyListResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassPartyResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassRequest;
import com.sydevel.uniware.domain.models.server.response.GatepassSummaryResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassUploadResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gatepass interactions
 */
public class GatepassManager extends UniwareManager {

    /**
     * Injected fields are filled only by the inject call at the end of the constructor, so none of
     * them may be used in the constructor before that call.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public DataTableManager dataTableManager;
    @Inject
    public Gson gson;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public ShelfManager shelfManager;
    @Inject
    public PermissionManager permissionManager;
    @Inject
    public ScannedItemsDAO scannedItemsDAO;

    private static final String TAG = "GatepassManager";
    /**
     * Shared-preference keys under which the active gatepass code and its shelf code persist
     * between calls.
     */
    private static final String CURRENT_GATEPASS_CODE = "CURRENT_GATEPASS_CODE";
    private static final String CURRENT_GATEPASS_SHELF_CODE = "CURRENT_GATEPASS_SHELF_CODE";

    /**
     * Application context, used for preferences, URLs, toasts, sounds and string resources; taking
     * getApplicationContext in the constructor keeps this manager from holding on to an Activity
     * that was passed in.
     */
    private Context context;

    /**
     * slf4j logger whose name is TAG with a fixed prefix; request bodies and raw successful
     * responses go to debug level, failed ones to error level.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);


    public GatepassManager(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        gson = new Gson();
        // Populates the @Inject fields through the application component; if the component
        // supplies a Gson, it replaces the instance created on the line above.
        UniwareApplication.getInstance().getApplicationComponent().inject(GatepassManager.this);
    }

    /**
     * Methods for current gatepass
     */
    public String getCurrentGatepass() {
        // Returns whatever code setCurrentGatepass last stored; every request that sends
        // gatePassCode reads it here at call time, as do the upload file name and the token
        // identifier.
        return UniwareSharedPreference.getString(context, CURRENT_GATEPASS_CODE);
    }

    public void setCurrentGatepass(String gatepass) {
        LOG.debug("setCurrentGatepass {}", gatepass);
        UniwareSharedPreference.putString(context, CURRENT_GATEPASS_CODE, gatepass);
    }

    public String getGatepassShelfCode() {
        // Shelf code sent with add-item requests when shelf-level accuracy is on, and stored with
        // each locally recorded scan.
        return UniwareSharedPreference.getString(context, CURRENT_GATEPASS_SHELF_CODE);
    }

    public void setGatepassShelfCode(String shelfCode) {
        LOG.debug("setGatepassShelfCode {}", shelfCode);
        UniwareSharedPreference.putString(context, CURRENT_GATEPASS_SHELF_CODE, shelfCode);
    }

    /**
     * Get gatepass list
     */
    public void getGatepassList(List<String> types, List<String> status, String searchTerm, int offset, String draw, HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        // Pure pass-through that reorders the arguments into the data table manager's order (draw,
        // offset, types, status, searchTerm); paging and response handling happen there.
        dataTableManager.getGatepassList(draw, offset, types, status, searchTerm, handheldResponseListener);
    }

    /**
     * Add items to gatepass
     */
    public void addItemsToGatepass(String inventoryType, String skuOrItemCode, final HandheldResponseListener responseListener) {
        // if traceability level is SKU/BATCH
        if (!SystemConfigManager.TraceabilityLevel.ITEM.equals(uniwareConfigManager.getTraceabilityLevel())) {
            // Any level other than ITEM, including a null level, takes the SKU path, which sends
            // quantity 1 and the inventory type; the ITEM path ignores inventoryType and treats
            // the scanned value as an item code.
            addItemsToGatepassForTraceabilitySKU(inventoryType, skuOrItemCode, responseListener);
        } else {
            // if traceability level is Item
            addItemsToGatepassForTraceabilityItem(skuOrItemCode, responseListener);
        }
    }

    /**
     * Adds one unit of the SKU to the current gatepass. The JSONException catch only prints the
     * trace, so the request is still sent with whatever fields were put before the failure.
     * Example: SKU A1, inventory type X and shelf accuracy off give a body with itemSKU A1, the
     * stored gatePassCode, quantity 1, inventoryType X and no shelfCode.
     */
    private void addItemsToGatepassForTraceabilitySKU(final String inventoryType, final String skuCode, final HandheldResponseListener responseListener) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("itemSKU", skuCode);
            requestBody.put("gatePassCode", getCurrentGatepass());
            requestBody.put("quantity", 1);
            requestBody.put("inventoryType", inventoryType);
            // shelfCode is added only when shelf-level accuracy is enabled, and it is taken from
            // the stored gatepass shelf code, so that code must be set first in that mode.
            if (shelfManager.isShelfLevelAccuracyEnabled())
                requestBody.put("shelfCode", getGatepassShelfCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Endpoint for non-traceable items, separate from the item-code endpoint used at ITEM
        // level.
        final String url = URLFactory.getDomain(context, URLFactory.GATEPASS_ADD_NON_TRACEABLE_ITEM);
        LOG.debug("addItemsToGatepassForTraceabilitySKU requestbody{}", requestBody.toString());
        // Asynchronous POST of the JSON string; both listeners are called back later, so this
        // method returns before any outcome is known.
        uniwareNetworkRequestManager.addApiRequest(com.android.volley.Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String opStatus) {
                        CommonResponse commonResponse = gson.fromJson(opStatus, CommonResponse.class);
                        // Gson returns null for an empty body; that is reported as onFailure(null).
                        if (commonResponse != null) {
                            if (commonResponse.isSuccessful()) {
                                LOG.debug("addItemsToGatepassForTraceabilitySKU {}", opStatus);
                                responseListener.onSuccess(commonResponse, 63);
                            } else {
                                LOG.error("addItemsToGatepassForTraceabilitySKU {}", opStatus);
                                // A failed response is expected to carry at least one error; only
                                // the first one's description is used, after the error sound
                                // plays, both for the toast and for onFailure.
                                CommonResponse.Error err = commonResponse.getErrors().get(0);
                                SoundUtils.notify(context, /*error*/true);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                responseListener.onFailure(err.getDescription());
                            }
                        } else {
                            responseListener.onFailure(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Transport-level failures go to the inherited handler together with the
                        // url, so it can report which endpoint failed.
                        onFailure(error, url, responseListener);
                    }
                });
    }

    /**
     * Public, so callers can use the item-code path regardless of traceability level. It sends
     * itemCode with an empty reason and the current gatePassCode, plus shelfCode under the same
     * shelf-accuracy rule as the SKU path.
     */
    public void addItemsToGatepassForTraceabilityItem(final String itemCode, final HandheldResponseListener
            responseListener) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("itemCode", itemCode);
            requestBody.put("reason", "");
            requestBody.put("gatePassCode", getCurrentGatepass());
            if (shelfManager.isShelfLevelAccuracyEnabled())
                requestBody.put("shelfCode", getGatepassShelfCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = URLFactory.getDomain(context, URLFactory.PURCHASE_GATEPASS_ADD_ITEM);
        LOG.debug("addItemsToGatepassForTraceabilityItem requestbody{}", requestBody.toString());
        uniwareNetworkRequestManager.addApiRequest(com.android.volley.Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String opStatus) {
                        // Same success and error handling as the SKU path, but with a different
                        // request code, so a shared listener can tell which path answered.
                        CommonResponse response = gson.fromJson(opStatus, CommonResponse.class);
                        if (response != null) {
                            if (response.isSuccessful()) {
                                LOG.debug("addItemsToGatepassForTraceabilityItem {}", opStatus);
                                responseListener.onSuccess(response, 48);
                            } else {
                                LOG.error("addItemsToGatepassForTraceabilityItem {}", opStatus);
                                CommonResponse.Error err = response.getErrors().get(0);
                                SoundUtils.notify(context, /*error*/true);
                                ToastUtils.showErrorMessage(context, err.getDescription());
                                responseListener.onFailure(err.getDescription());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });

    }

    /**
     * Get details of the gatepass
     */
    public void getGatepassDetails(String draw, String searchTerm, HandheldResponseListener<DataTableResponse> responseListener) {
        // Uses the stored gatepass; the private overload below always passes offset 0, so the
        // details request always starts at the first row.
        getGatepassDetails(getCurrentGatepass(), draw, searchTerm, responseListener);
    }

    private void getGatepassDetails(String gatepass, String draw, String searchTerm, HandheldResponseListener<DataTableResponse> responseListener) {
        dataTableManager.getGatepassDetails(gatepass, 0, draw, searchTerm, responseListener);
    }

    /**
     * Get summary of the gatepass
     */
    public void getGatepassSummary(final HandheldResponseListener responseListener) {
        String code = getCurrentGatepass();
        getGatepassSummary(code, responseListener);
    }

    /**
     * Overload taking an explicit code instead of the stored one; the request body is only
     * {"code": code}.
     */
    public void getGatepassSummary(String code, final HandheldResponseListener responseListener) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LOG.debug("getGatepassSummary  requestBody {}", requestBody.toString());
        final String url = URLFactory.getDomain(context, URLFactory.PURCHASE_GATEPASS_SUMMARY_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String opStatus) {
                        // Parsed into GatepassSummaryResponse rather than CommonResponse, and the
                        // listener receives that typed object on success.
                        GatepassSummaryResponse gatepassSummaryResponse = gson.fromJson(opStatus, GatepassSummaryResponse.class);
                        if (gatepassSummaryResponse != null) {
                            if (gatepassSummaryResponse.isSuccessful()) {
                                LOG.debug("getGatepassSummary {}", opStatus);
                                responseListener.onSuccess(gatepassSummaryResponse, 49);
                            } else {
                                LOG.error("getGatepassSummary {}", opStatus);
                                CommonResponse.Error error = gatepassSummaryResponse.getErrors().get(0);
                                SoundUtils.notify(context, /*error*/true);
                                ToastUtils.showErrorMessage(context, error.getDescription());
                                responseListener.onFailure(error.getDescription());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });
    }

    /**
     * Get parties for a party code
     */
    public void getGatepassParty(final String partyName, final HandheldResponseListener responseListener) {
        JSONObject requestBody = new JSONObject();
        // The party code travels as a path parameter rather than in the body; the body of this GET
        // is an empty JSON object.
        final Map<String, String> pathParams = new HashMap<>();
        pathParams.put("partyCode", partyName);
        // URLFactory fills partyCode from the map into the endpoint chosen by the numeric
        // argument; the resulting url string is kept so the handler below can compare it with the
        // response.
        final String url = URLFactory.getDomain(context, 50, pathParams);
        LOG.debug("getGatepassParty {}", partyName);

        uniwareNetworkRequestManager.addApiRequest(Request.Method.GET, url, requestBody.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String opStatus) {
                        LOG.debug("getGatepassParty {}", opStatus);
                        try {
                            // A body that is not JSON throws here and lands in the catch below,
                            // which logs it and reports it to the listener through onFailure.
                            JSONObject object = new JSONObject(opStatus);
                            GatepassPartyListResponse partyListResponse = new GatepassPartyListResponse();
                            // a lookup response for this url carries the parties in lookupDataList
                            if (url.equals(object.optString("url"))) {
                                // If lookupDataList is missing, getJSONArray throws and the catch
                                // reports the message through onFailure. Example: {"url": <this
                                // url>, "lookupDataList": [p1, p2]} yields a list response holding
                                // p1 and p2; any other JSON object is read directly as a
                                // GatepassPartyListResponse.
                                List<GatepassPartyResponse> partyDetailResponseList = gson.fromJson((object.getJSONArray("lookupDataList")).toString(), new TypeToken<List<GatepassPartyResponse>>() {
                                }.getType());
                                partyListResponse.setPartySearchDTOList(partyDetailResponseList);
                            } else
                                partyListResponse = gson.fromJson(opStatus, GatepassPartyListResponse.class);
                            // Success is reported for either response shape without checking any
                            // success flag in the body.
                            responseListener.onSuccess(partyListResponse, 50);
                        } catch (Exception ex) {
                            LogsUtils.logException(ex);
                            responseListener.onFailure(ex.getMessage());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });
    }

    /**
     * Get facilities
     */
    public void getFacility(final HandheldResponseListener responseListener) {
        LOG.debug("getFacility");
        final JSONObject jsonObject = new JSONObject();
        // GET with an empty JSON object as body; the facility list takes no parameters.
        final String url = URLFactory.getDomain(context, URLFactory.META_FACILITIES);

        uniwareNetworkRequestManager.addApiRequest(Request.Method.GET, url, jsonObject.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String opStatus) {
                        LOG.debug("getFacility {}", opStatus);
                        // The whole body is read as a flat string-to-string map, so {"F1":"Main"}
                        // gives one entry; there is no success check, and whatever parses is
                        // handed to the listener as the result.
                        Type facilityType = new TypeToken<Map<String, String>>() {
                        }.getType();
                        Map<String, String> facilities = (Map<String, String>) gson.fromJson(opStatus, facilityType);
                        responseListener.onSuccess(facilities, 51);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });
    }

    /**
     * Create a new gatepass
     */
    public void createGatepassRequest(final String type, final String partyCode, final String ref, final String purpose, final HandheldResponseListener responseListener) {

        // Body is built from the GatepassRequest model by getCreateRequest rather than assembled
        // field by field.
        JSONObject requestBody = getCreateRequest(type, partyCode, ref, purpose);
        final String url = URLFactory.getDomain(context, URLFactory.PURCHASE_GATEPASS_CREATE);
        LOG.debug("createGatepassRequest {}", requestBody.toString());

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String opStatus) {
                        GatepassCreateResponse response = gson.fromJson(opStatus, GatepassCreateResponse.class);
                        if (response.isSuccessful()) {
                            LOG.debug("createGatepassRequest {}", opStatus);
                            // The listener gets only the new gatepass code as a String, not the
                            // response; this method does not store it, so making it current is
                            // done by the caller through setCurrentGatepass.
                            responseListener.onSuccess(response.getGatePassCode(), 52);
                        } else {
                            LOG.error("createGatepassRequest {}", opStatus);
                            // Unlike the add and remove calls, no error sound plays here; there is
                            // only the toast and onFailure.
                            CommonResponse.Error err = response.getErrors().get(0);
                            ToastUtils.showErrorMessage(context, err.getDescription());
                            responseListener.onFailure(err.getDescription());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });

    }

    /**
     * Close the gatepass
     */
    public void closeGatepass(final HandheldResponseListener responseListener) {

        final JSONObject requestBody = new JSONObject();
        try {
            // Closes whichever gatepass is stored as current; the stored code is not cleared
            // afterwards.
            requestBody.put("gatePassCode", getCurrentGatepass());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = URLFactory.getDomain(context, URLFactory.COMPLETE_GATEPASS);
        LOG.debug("closeGatepass {}", requestBody.toString());

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String opStatus) {

                        CommonResponse response = gson.fromJson(opStatus, CommonResponse.class);
                        if (response.isSuccessful()) {
                            LOG.debug("closeGatepass {}", opStatus);
                            responseListener.onSuccess(response, 53);
                        } else {
                            LOG.error("closeGatepass {}", opStatus);
                            CommonResponse.Error err = response.getErrors().get(0);
                            ToastUtils.showErrorMessage(context, err.getDescription());
                            responseListener.onFailure(err.getDescription());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });

    }

    /**
     * Remove an item that was added into this gate pass
     */
    public void removeGatepassItem(final String itemCode, final HandheldResponseListener responseListener) {

        final JSONObject requestBody = new JSONObject();
        try {
            // Identifies the item by itemCode within the current gatepass; a server error is
            // toasted with the error sound, as in the add paths.
            requestBody.put("gatePassCode", getCurrentGatepass());
            requestBody.put("itemCode", itemCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = URLFactory.getDomain(context, URLFactory.PURCHASE_GATEPASS_REMOVE_ITEM);
        LOG.debug("removeGatepassItem {}", requestBody.toString());

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String opStatus) {

                        CommonResponse response = gson.fromJson(opStatus, CommonResponse.class);
                        if (response.isSuccessful()) {
                            LOG.debug("remove gatepass icon success {}", opStatus);
                            responseListener.onSuccess(response, 54);
                        } else {
                            LOG.error("remove gatepass icon failure {}", opStatus);
                            CommonResponse.Error err = response.getErrors().get(0);
                            SoundUtils.notify(context, /*error*/true);
                            ToastUtils.showErrorMessage(context, err.getDescription());
                            responseListener.onFailure(err.getDescription());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });


    }

    /**
     * Delete a gatepass
     */
    public void deleteGatepass(final HandheldResponseListener gatepassManagerListener) {

        final JSONObject requestBody = new JSONObject();
        try {
            // Deletes the stored gatepass on the server only; the stored code and the local photo
            // and download files are left as they are.
            requestBody.put("gatePassCode", getCurrentGatepass());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = URLFactory.getDomain(context, URLFactory.DELETE_GATEPASS);
        LOG.debug("deleteGatepass {}", requestBody.toString());

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String opStatus) {
                        CommonResponse response = gson.fromJson(opStatus, CommonResponse.class);
                        if (response.isSuccessful()) {
                            LOG.debug("deleteGatepass {}", opStatus);
                            gatepassManagerListener.onSuccess(response, 55);
                        } else {
                            LOG.error("deleteGatepass {}", opStatus);
                            CommonResponse.Error err = response.getErrors().get(0);
                            ToastUtils.showErrorMessage(context, err.getDescription());
                            gatepassManagerListener.onFailure(err.getDescription());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, gatepassManagerListener);
                    }
                });

    }

    /**
     * Gatepass Document Upload
     */
    private void getGatepassToken(final HandheldResponseListener<GatepassAuthTokenResponse> responseListener) {

        // Identifier format is GP-<current facility>-<current gatepass>, where the facility is
        // read from preferences under the key given by the current_facility string resource.
        // Example: facility F1 and gatepass G7 give GP-F1-G7.
        final String identifier = "GP-"
                + UniwareSharedPreference.getString(context, context.getString(com.sydevel.uniware.R.string.current_facility)) + "-"
                + getCurrentGatepass();

        final JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("identifier", identifier);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LOG.debug("getGatepassToken {}", requestBody.toString());
        final String url = URLFactory.getDomain(context, URLFactory.GATEPASS_AUTH_TOKEN);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String responseBody) {

                        // Carries the token, checksum and identifier that uploadGatepass forwards
                        // to uploadGatepassImage.
                        GatepassAuthTokenResponse response = gson.fromJson(responseBody, GatepassAuthTokenResponse.class);
                        if (response.isSuccessful()) {
                            LOG.debug("getGatepassToken {}", responseBody);
                            responseListener.onSuccess(response, 56);
                        } else {
                            LOG.error("getGatepassToken {}", responseBody);
                            CommonResponse.Error err = response.getErrors().get(0);
                            ToastUtils.showErrorMessage(context, err.getDescription());
                            responseListener.onFailure(err.getDescription());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        onFailure(error, url, responseListener);
                    }
                });

    }

    /**
     * Uploads the photo found at getGatepassUploadFile for the current gatepass. A missing file
     * ends the call at once with onFailure(null) and sends no request. The username from
     * preferences and the three token values are placed into the url by URLFactory, not into the
     * body.
     */
    public void uploadGatepassImage(String token, String checksum, String identifier, final HandheldResponseListener responseListener) {
        File uploadFile = getGatepassUploadFile();
        if (!(uploadFile.exists())) {
            if (responseListener != null) responseListener.onFailure(null);
            return;
        }
        String username = UniwareSharedPreference.getString(context, "username");
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("token", token);
        params.put("checksum", checksum);
        params.put("identifier", identifier);

        final String url = URLFactory.getDomain(context, 57, params);

        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder
                .create();
        // The image is sent as a single multipart part named file, and the built entity goes to an
        // addApiRequest overload that takes no HTTP method argument.
        multipartEntityBuilder.addPart("file", new FileBody(uploadFile));

        HttpEntity fileDocument = multipartEntityBuilder.build();

        uniwareNetworkRequestManager.addApiRequest(url, fileDocument, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseBody) {
                GatepassUploadResponse response = gson.fromJson(responseBody, GatepassUploadResponse.class);
                if (response.isSuccessful()) {
                    LOG.debug("uploadGatepassImage {}", responseBody);
                    responseListener.onSuccess(response, 57);
                } else {
                    LOG.error("uploadGatepassImage {}", responseBody);
                    CommonResponse.Error err = response.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, err.getDescription());
                    responseListener.onFailure(err.getDescription());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, responseListener);
            }
        });
    }

    /**
     * Two-step upload: first fetch a token for the current gatepass, then upload the file with it.
     * Token failures go straight to the caller. Upload results pass through a wrapper that
     * forwards both callbacks unchanged, including the upload's request code.
     */
    public void uploadGatepass(final HandheldResponseListener responseListener) {
        final HandheldResponseListener gatepassManagerListener;
        gatepassManagerListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                responseListener.onSuccess(response, requestCode);
            }

            @Override
            public void onFailure(Object failureResponse) {
                responseListener.onFailure(failureResponse);
            }
        };
        getGatepassToken(new HandheldResponseListener<GatepassAuthTokenResponse>() {
            @Override
            public void onSuccess(GatepassAuthTokenResponse response, int requestCode) {
                // The identifier returned by the token call is used for the upload, not the one
                // built locally in getGatepassToken.
                uploadGatepassImage(response.getToken(), response.getChecksum(), response.getIdentifier(), gatepassManagerListener);
            }

            @Override

            public void onFailure(Object failureResponse) {
                responseListener.onFailure(failureResponse);
            }
        });
    }


    /**
     * Serialises a GatepassRequest with Gson and reparses it, so the field names follow the
     * model's serialised form. WsGatePass is an inner class and is therefore created through
     * request.new. On a JSONException the empty object created first is returned, and the create
     * call then sends {}.
     */
    private JSONObject getCreateRequest(String type, String partyCode, String referenceNumber, String purpose) {

        JSONObject jsonObject = new JSONObject();
        GatepassRequest request = new GatepassRequest();
        request.setType(type);
        request.setPartyCode(partyCode);
        GatepassRequest.WsGatePass wsGatePass = request.new WsGatePass();
        wsGatePass.setPurpose(purpose);
        wsGatePass.setReferenceNumber(referenceNumber);
        request.setWsGatePass(wsGatePass);
        String jsonRequest = gson.toJson(request);
        try {
            jsonObject = new JSONObject(jsonRequest);
        } catch (JSONException e) {
            Log.e(TAG, "Json exception while getCreateRequest()");
        }
        return jsonObject;
    }

    /**
     * Handling sd card images
     */
    public File getGatepassUploadFile() {
        // Photos live in a hidden .handheld/photos folder on external storage; mkdirs runs on
        // every call and its result is ignored, since it returns false when the folder already
        // exists.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), "/.handheld/photos");
        mediaStorageDir.mkdirs();
        // One file name per gatepass: gatepass G7 maps to G7_gatepass_upload.jpg, so a new photo
        // for the same gatepass uses the same path.
        return new File(mediaStorageDir, getCurrentGatepass() + "_gatepass_upload.jpg");
    }

    public void deleteGatepassFile(File file) {
        // Deletes only when the file is present; the result of the delete is not reported to the
        // caller.
        if (file.exists())
            file.delete();
    }

    public void deleteOldDownloadedGatepass() {
        // Same folder path as in getDownloadedGatepassPath, spelling included; the two must change
        // together.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), "/.handheld/dowloadedgatepass");
        // listFiles returns null when the path is not a readable directory, hence the check. Only
        // entries directly inside are deleted: the folder itself stays, and File.delete leaves any
        // non-empty subfolder in place.
        if (mediaStorageDir.exists() && mediaStorageDir.listFiles() != null) {
            File[] files = mediaStorageDir.listFiles();
            for (File file : files)
                file.delete();
        }
    }

    /**
     * Creates the folder if needed and returns its path for the caller to write into; nothing is
     * downloaded here.
     */
    public String getDownloadedGatepassPath() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), "/.handheld/dowloadedgatepass");
        mediaStorageDir.mkdirs();
        return mediaStorageDir.getPath();

    }

    /**
     * Checks read/write permission first; without it, the inherited showToastAndReturn reports
     * PERMISSION_DENIED and no shelf lookup happens. Otherwise the shelf manager decides: success
     * becomes NO_ERROR with the lookup's request code, and failure is forwarded unchanged. The
     * shelf code is not stored here; setGatepassShelfCode is a separate call.
     */
    public void isValidShelfCode(String shelfCode, final HandheldResponseListener<UniwareError> responseListener) {
        LOG.debug("isValidShelfCode shelfCode {}", shelfCode);

        if (!permissionManager.isReadWritePermissionGranted()) {
            showToastAndReturn("Read / Write", UniwareError.PERMISSION_DENIED, responseListener);
            return;
        }

        shelfManager.getShelf(shelfCode, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                responseListener.onSuccess(UniwareError.NO_ERROR, requestCode);
            }

            @Override
            public void onFailure(Object failureResponse) {
                responseListener.onFailure(failureResponse);
            }
        });
    }

    /**
     * Records a scan locally, tagged with the current gatepass shelf code. Levels other than ITEM
     * store the code with its skuCode and quantity 1, while ITEM level stores only the code and
     * ignores skuCode. The branch matches addItemsToGatepass, so local records follow the same
     * level as the server calls.
     */
    public void addScannedCode(String code, String skuCode) {
        if (!SystemConfigManager.TraceabilityLevel.ITEM.equals(uniwareConfigManager.getTraceabilityLevel())) {
            scannedItemsDAO.insertScannedSku(code, getGatepassShelfCode(), skuCode, 1);
        } else {
            scannedItemsDAO.insertItemCode(code, getGatepassShelfCode());
        }
    }

    public List<ScannedItemDO> fetchScannedItems() {
        // The DAO call takes no gatepass or shelf argument, so any filtering depends on the DAO
        // alone.
        return scannedItemsDAO.fetchAllScannedItem();
    }

    public void clearScanCodes() {
        // Clears local scan records through the DAO's table restart; no server call is made, and
        // the gatepass on the server keeps its items.
        scannedItemsDAO.restartScannedItemTable();
    }
}
