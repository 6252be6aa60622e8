/*
 * Runs the handheld putaway workflow against the server: it lists putaway types, creates or loads
 * a putaway, validates shelf scans, records item or SKU scans, and completes the putaway. Session
 * state lives in shared preferences and is set and read by different methods across calls. That
 * state covers the putaway status and type, current shelf and its inventory type, scanned and
 * remaining quantities, a stored item code and a cached direct-return record, with the putaway
 * code itself going through Utils. Server steps are JSON POSTs through the network request
 * manager, with responses parsed by Gson, while local item bookkeeping runs as PutawayItemTask
 * queries. Results come back through nested HandheldResponseListener callbacks, so one step's
 * success starts the next. The usual order is create or get a putaway, then handleShelfScanning,
 * then onScanCode per item, then completePutaway.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.PutawayItemQueryType;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.PutawayItemTask;
import com.sydevel.uniware.domain.dao.DisallowedShelvesDAO;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO;
import com.sydevel.uniware.domain.entity.PutawayItemDO;
import com.sydevel.uniware.domain.entity.PutawayStatusDO;
import com.sydevel.uniware.domain.entity.ScannedItemDO;
import com.sydevel.uniware.domain.enums.server.PutawayStatus;
import com.sydevel.uniware.domain.enums.server.PutawayType;
import com.sydevel.uniware.domain.enums.server.ShelfInventoryType;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.AddReversePickupSaleOrderItemsToPutawayRequest;
import com.sydevel.uniware.domain.models.server.request.CompletePutawayItemsRequestBody;
import com.sydevel.uniware.domain.models.server.request.WsShelfItems;
import com.sydevel.uniware.domain.models.server.response.AllShelfResponse;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.PutawayResponse;
import com.sydevel.uniware.domain.models.server.response.PutawayTypeResponse;
import com.sydevel.uniware.domain.models.server.response.SearchDirectReturnsResponse;
import com.sydevel.uniware.presenter.enums.ScanType;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Network-level failures in every request below go to the inherited onFailure(error, url,
 * callback), while server-reported failures are handled inline in each response listener.
 */
public class PutawayManager extends UniwareManager {

    /**
     * Preference keys for the putaway session, read and written by the small accessors below; the
     * shelf code and shelf inventory type use keys taken from string resources instead.
     */
    private static final String PUTAWAY_ITEM_CODE = "PUTAWAY_ITEM_CODE";
    private static final String PUTAWAY_STATUS = "PUTAWAY_STATUS";
    private static final String PUTAWAY_TYPE ="PUTAWAY_TYPE";
    private static final String PUTAWAY_SCANNED_QUANTITY ="PUTAWAY_SCANNED_QUANTITY";
    private static final String PUTAWAY_REMAINING_QUANTITY ="PUTAWAY_REMAINING_QUANTITY";


    private String TAG = PutawayManager.class.getSimpleName();
    /**
     * Logger named with a "Uniware_" prefix before the simple class name.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Used for resources, toasts and sounds; every preference read or write goes through its
     * application context, so it must be non-null for any method here to work.
     */
    Context context;

    /**
     * The shelf the user last scanned successfully; handleShelfScanning stores it only after the
     * server accepts the shelf, and the add requests and local item tasks below use it as the
     * target shelf.
     */
    public String getCurrentShelfCode() {
        return UniwareSharedPreference.getString(context.getApplicationContext(),context.getString(R.string.current_scanned_shelf));
    }
    public void setCurrentShelfCode(String shelfCode) {
        UniwareSharedPreference.putString(context.getApplicationContext(),context.getString(R.string.current_scanned_shelf) , shelfCode);
    }
    /**
     * Set by getShelf from the shelf lookup, falling back to the ANY inventory type name when the
     * lookup returns an empty type.
     */
    public String getCurrentShelfCodeInventoryType() {
        return UniwareSharedPreference.getString(context.getApplicationContext(),context.getString(R.string.current_shelf_inventory_type));
    }
    public void setCurrentShelfCodeInventoryType(String IventoryType) {
        UniwareSharedPreference.putString(context.getApplicationContext(),context.getString(R.string.current_shelf_inventory_type) , IventoryType);
    }
    /**
     * Status name stored by getPutaway or createPutawayRequest; onScanCode branches on it, acting
     * only for CREATED or PENDING and doing nothing for any other value.
     */
    public String getPutawayStatus() {
        return UniwareSharedPreference.getString(context.getApplicationContext(), PUTAWAY_STATUS);
    }
    public void setPutawayStatus(String putawayStatus) {
        UniwareSharedPreference.putString(context.getApplicationContext(), PUTAWAY_STATUS , putawayStatus);
    }
    /**
     * Type name stored alongside the status whenever a putaway is loaded or created.
     */
    public String getPutawayType() {
        return UniwareSharedPreference.getString(context.getApplicationContext(), PUTAWAY_TYPE);
    }
    public void setPutawayType(String putawayType) {
        UniwareSharedPreference.putString(context.getApplicationContext(), PUTAWAY_TYPE , putawayType);
    }

    /**
     * All injected fields are filled by the inject call in the constructor and stay null until it
     * has run.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public DisallowedShelvesDAO disallowedShelvesDAO;
    @Inject
    public Gson gson;
    @Inject
    public PutawayItemDAO putawayItemDAO;
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public DataTableManager dataTableManager;
    @Inject
    public ItemDAO itemDAO;
    @Inject
    public PermissionManager permissionManager;
    @Inject
    public PutawayStatusDAO putawayStatusDAO;

    @Inject
    public SystemConfigManager systemConfigManager;
    @Inject
    public ShelfManager shelfManager;

    /**
     * Injection happens as the last step, so the injected managers and DAOs can be used as soon as
     * construction returns.
     */
    public PutawayManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

    }

    /**
     * This function add items to putaway
     *
     * @param itemCode
     * @param putawayCode
     * @param callback
     */
    private void addItemToPutaway(String itemCode, String putawayCode, HandheldResponseListener callback) {
        // Body for a traceable add: one item code, the given putaway code and the current shelf
        // from preferences.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("itemCode", itemCode);
            requestBody.put("putawayCode", putawayCode);
            requestBody.put("shelfCode", getCurrentShelfCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("addItemToPutaway requestBody {}", requestBody.toString());
        // The endpoint URL is built from the configured domain plus an endpoint constant, the same
        // way in every request here.
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_TRACEABLE_ITEM_ADD);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), (Response.Listener<String>) response -> {
            CommonResponse commonResponse = gson.fromJson(response.toString(), CommonResponse.class);
            // On a server failure only the first error is used and an error sound and toast are
            // shown; this method passes the error code as a string to onFailure, whereas the
            // sibling requests pass the description.
            if (commonResponse.isSuccessful()) {
                LOG.debug("addItemToPutaway {}", response);
                callback.onSuccess(commonResponse, -1);
            } else {
                LOG.error("addItemToPutaway {}", response);
                CommonResponse.Error error = commonResponse.getErrors().get(0);
                SoundUtils.notify(context.getApplicationContext(), true);
                ToastUtils.showErrorMessage(context, error.getDescription());
                callback.onFailure(String.valueOf(error.getCode()));
            }
        }, (Response.ErrorListener) error -> onFailure(error, url, callback));
    }

    /**
     * Adds one unit of a SKU to the stored putaway at the current shelf with the given inventory
     * type; the quantity is fixed at 1, so each scan adds exactly one unit. If getPutawayCode
     * returns null, org.json drops that key from the body rather than sending a null.
     */
    private void addNonTraceableItemToPutaway(String itemSKU, String inventoryType, HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("itemSKU", itemSKU);
            requestBody.put("putawayCode", getPutawayCode());
            requestBody.put("quantity", 1);
            requestBody.put("inventoryType", inventoryType);
            requestBody.put("shelfCode", getCurrentShelfCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LOG.debug("addNonTraceableItemToPutaway {}", requestBody.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_NONTRACEABLE_ITEM_ADD);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), (Response.Listener<String>) response -> {
            // Unlike addItemToPutaway, a server failure here reports the error description to the
            // callback, not the code.
            CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
            if (commonResponse.isSuccessful()) {
                LOG.debug("addNonTraceableItemToPutaway {}", response);
                callback.onSuccess(commonResponse, -1);
            } else {
                LOG.error("addNonTraceableItemToPutaway {}", response);
                CommonResponse.Error error = commonResponse.getErrors().get(0);
                SoundUtils.notify(context.getApplicationContext(), true);
                ToastUtils.showErrorMessage(context, error.getDescription());
                callback.onFailure(error.getDescription());
            }
        }, (Response.ErrorListener) error -> onFailure(error, url, callback));
    }


    /**
     * get putaway types
     *
     * @param callback
     */
    public void sendPutawayTypeRequest(HandheldResponseListener callback) {
        // The traceability level is read before the request is sent, and the lambda uses that
        // captured value when the response arrives.
        SystemConfigManager.TraceabilityLevel traceabilityLevel = systemConfigManager.getTraceabilityLevel();
        JSONObject requestBody = new JSONObject();
        try {
            // webOnly set to false asks for the type list without the web-only restriction.
            requestBody.put("webOnly", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("sendPutawayTypeRequest {}", requestBody.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_TYPES_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(),
                (Response.Listener<String>) response -> {
                    PutawayTypeResponse putawayTypeResponse = gson.fromJson(response, PutawayTypeResponse.class);
                    if (putawayTypeResponse.isSuccessful()) {
                        LOG.debug("sendPutawayTypeRequest {}", response);

                        // With traceability NONE the shelf-transfer type name is removed from the
                        // returned list before it reaches the caller. For example, a response
                        // listing a put-away type and PUTAWAY_SHELF_TRANSFER yields only the
                        // put-away type.
                        if (SystemConfigManager.TraceabilityLevel.NONE.equals(traceabilityLevel)) {
                            putawayTypeResponse.getTypes().remove(PutawayType.PUTAWAY_SHELF_TRANSFER.name());
                        }
                        callback.onSuccess(putawayTypeResponse.getTypes(), -1);
                    } else {
                        LOG.error("sendPutawayTypeRequest {}", response);
                        CommonResponse.Error error = putawayTypeResponse.getErrors().get(0);
                        SoundUtils.notify(context.getApplicationContext(), true);
                        ToastUtils.showErrorMessage(context, error.getDescription());
                        callback.onFailure(error.getDescription());
                    }
                },
                (Response.ErrorListener) error -> onFailure(error, url, callback));
    }

    /**
     * Get possible shelves for item
     *
     * @param callback
     */
    public void getShelveForItem(HandheldResponseListener callback) {
        // Asks the server which shelves suit the item code saved earlier by storeItemCode, so
        // storeItemCode must run first or the stored value, whatever it is, gets sent.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("itemCode", getPutawayItemCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("getShelveForItem {}", requestBody.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_SHELVES_FOR_ITEM);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody.toString(), (Response.Listener<String>) response -> {
            AllShelfResponse allShelfResponse = gson.fromJson(response, AllShelfResponse.class);
            if (allShelfResponse.isSuccessful()) {
                LOG.debug("getShelveForItem {}", response);
                // The whole AllShelfResponse is handed to the caller, not just the shelf list.
                callback.onSuccess(allShelfResponse, -1);
            } else {
                LOG.error("getShelveForItem {}", response);
                CommonResponse.Error error = allShelfResponse.getErrors().get(0);
                SoundUtils.notify(context.getApplicationContext(), true);
                ToastUtils.showErrorMessage(context, error.getDescription());
                callback.onFailure(error.getDescription());
            }
        }, (Response.ErrorListener) error -> onFailure(error, url, callback));
    }

    /**
     * Marks every local putaway item for the current shelf as scanned through a background task,
     * then reports success with request code 1 and forwards the task's result.
     */
    private void markPutawayItemsScanned(HandheldResponseListener callback) {
        new PutawayItemTask(PutawayItemQueryType.MARK_ALL_PUTAWAY_ITEM_SCANNED, new HandheldResponseListener() {
            @Override
            public void onFailure(Object data) {
                callback.onFailure(data);
            }

            @Override
            public void onSuccess(Object data, int requestCode) {
                callback.onSuccess(data, 1);
            }
        }).execute(getCurrentShelfCode());
    }

    /**
     * Returns null when Utils throws an IOException, so callers that send this code must cope with
     * a missing value.
     */
    public String getPutawayCode() {
        String putawayCode;
        try {
            putawayCode = Utils.getPutawayCode(context);
            return putawayCode;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Errors are only printed, so a failed write leaves the previous code in place;
     * completePutawayItems passes an empty string here to clear the code after completion.
     */
    public void setPutawayCode(String putawayCode) {
        try {
            Utils.setPutawayCode(context, putawayCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Validation itself is delegated to ShelfManager; this wrapper only records the shelf's
     * inventory type on success and does not store the shelf code, which handleShelfScanning does
     * afterwards.
     */
    public void getShelf(String shelfCode, HandheldResponseListener<UniwareError> callback) {
        HandheldResponseListener<String> handheldResponseListener = new HandheldResponseListener<String>() {
            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(String shelfType, int requestCode) {
                // An empty or missing type from the shelf lookup is stored as ANY.
                if (StringUtils.isNotEmpty(shelfType)) {
                    setCurrentShelfCodeInventoryType(shelfType);
                } else {
                    setCurrentShelfCodeInventoryType(ShelfInventoryType.ANY.name());
                }
                // The request code from the shelf lookup is passed through unchanged with
                // NO_ERROR.
                callback.onSuccess(UniwareError.NO_ERROR, requestCode);
            }
        };
        shelfManager.getShelf(shelfCode, handheldResponseListener);
    }



    /**
     * Looks up a direct return by the scanned code, sending the scan type's enum name so the
     * server knows how to read the code.
     */
    public void doDirectReturnsSearch(String code, ScanType scanType, HandheldResponseListener handheldResponseListener) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("code", code);
            requestData.put("type", scanType.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("doDirectReturnsSearch {}", requestData.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.DIRECT_RETURNS_SEARCH);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestData.toString(), (Response.Listener<String>) response -> {
            SearchDirectReturnsResponse directReturnsResponse = gson.fromJson(response, SearchDirectReturnsResponse.class);
            if (directReturnsResponse.isSuccessful()) {
                LOG.debug("doDirectReturnsSearch {}", response);
                handheldResponseListener.onSuccess(directReturnsResponse, -1);
            } else {
                LOG.error("doDirectReturnsSearch {}", response);
                String error;
                // This path guards against a failure with an empty error list and falls back to
                // the literal "error" instead of indexing into the list.
                if (CollectionUtils.isEmpty(directReturnsResponse.getErrors())) {
                    error = "error";
                } else {
                    error = directReturnsResponse.getErrors().get(0).getDescription();
                }
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, error);
                handheldResponseListener.onFailure(error);
            }
        }, (Response.ErrorListener) error -> onFailure(error, url, handheldResponseListener));
    }

    /**
     * Builds the add-return request from the DTO cached in preferences, so
     * putDirectSaleOrderItemDTO must have stored a record first. Exactly one returned sale order
     * item is sent, carrying the cached item code and the given new status, and a reason is
     * attached only when the message is non-empty.
     */
    public void addDirectReturns(String newStatus, String message, HandheldResponseListener<CommonResponse> callback) {
        SearchDirectReturnsResponse.DirectSaleOrderItemDTO directSaleOrderItemDTO = getDirectSaleOrderItemDTO();
        AddReversePickupSaleOrderItemsToPutawayRequest requestData = new AddReversePickupSaleOrderItemsToPutawayRequest();
        try {
            // The putaway code is read straight from Utils; if that throws, the request goes out
            // without a putaway code set.
            requestData.setPutawayCode(Utils.getPutawayCode(context));
        } catch (IOException e) {
            e.printStackTrace();
        }
        requestData.setSaleOrderCode(directSaleOrderItemDTO.getSaleOrderCode());

        // The returned item is created as an inner-class instance bound to this request object,
        // then appended to its item list.
        AddReversePickupSaleOrderItemsToPutawayRequest.ReturnedSaleOrderItem returnedSaleOrderItem = requestData.new ReturnedSaleOrderItem();
        returnedSaleOrderItem.setCode(directSaleOrderItemDTO.getCode());
        returnedSaleOrderItem.setStatus(newStatus);
        requestData.getReturnedSaleOrderItems().add(returnedSaleOrderItem);
        if (!StringUtils.isEmpty(message)) {
            requestData.setReason(message);
        }
        // Starts as an empty object, so if the Gson output cannot be re-parsed the body sent is
        // "{}".
        JSONObject jsonObject = new JSONObject();
        // Gson serializes the request model, and the string is re-parsed into a JSONObject only
        // because the network call and the debug log take that form.
        String jsonString = gson.toJson(requestData);
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {

        }
        LOG.debug("addDirectReturns {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.DIRECT_RETURNS_ADD);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), (Response.Listener<String>) response -> {
            CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
            if (commonResponse.isSuccessful()) {
                LOG.debug("addDirectReturns {}", response);
                callback.onSuccess(commonResponse, -1);
            } else {
                LOG.error("addDirectReturns {}", response);
                CommonResponse.Error error = commonResponse.getErrors().get(0);
                SoundUtils.playErrorSound(context);
                ToastUtils.showErrorMessage(context, error.getDescription());
                callback.onFailure(error.getDescription());
            }
        }, (Response.ErrorListener) error -> onFailure(error, url, callback));

    }

    /**
     * Caches the searched return record field by field in preferences, so it is still there on
     * later calls such as addDirectReturns. Each key must match the one read in
     * getDirectSaleOrderItemDTO, and the scanned code and scan type go through their own setters
     * under the same key scheme.
     */
    public void putDirectSaleOrderItemDTO(SearchDirectReturnsResponse.DirectSaleOrderItemDTO directSaleOrderItemDTO) {
        setScannedCode(directSaleOrderItemDTO.getScannedCode());
        setScanType(directSaleOrderItemDTO.getScanType());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getCode()", directSaleOrderItemDTO.getCode());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getSaleOrderItemStatus()", directSaleOrderItemDTO.getSaleOrderItemStatus());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getSaleOrderCode()", directSaleOrderItemDTO.getSaleOrderCode());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getImageUrl()", directSaleOrderItemDTO.getImageUrl());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getTrackingNumber()", directSaleOrderItemDTO.getTrackingNumber());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getBrand()", directSaleOrderItemDTO.getBrand());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getSize()", directSaleOrderItemDTO.getSize());
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getColor()", directSaleOrderItemDTO.getColor());
    }

    /**
     * Rebuilds a fresh DTO on every call from the preference keys written by
     * putDirectSaleOrderItemDTO; fields never stored come back as whatever UniwareSharedPreference
     * returns for a missing key.
     */
    public SearchDirectReturnsResponse.DirectSaleOrderItemDTO getDirectSaleOrderItemDTO() {
        SearchDirectReturnsResponse.DirectSaleOrderItemDTO directSaleOrderItemDTO = new SearchDirectReturnsResponse.DirectSaleOrderItemDTO();
        directSaleOrderItemDTO.setScannedCode(getScannedCode());
        directSaleOrderItemDTO.setScanType(getScanType());
        directSaleOrderItemDTO.setCode(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getCode()"));
        directSaleOrderItemDTO.setSaleOrderItemStatus(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getSaleOrderItemStatus()"));
        directSaleOrderItemDTO.setSaleOrderCode(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getSaleOrderCode()"));
        directSaleOrderItemDTO.setImageUrl(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getImageUrl()"));
        directSaleOrderItemDTO.setTrackingNumber(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getTrackingNumber()"));
        directSaleOrderItemDTO.setBrand(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getBrand()"));
        directSaleOrderItemDTO.setSize(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getSize()"));
        directSaleOrderItemDTO.setColor(UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getColor()"));
        LOG.debug("getDirectSaleOrderItemDTO {}", directSaleOrderItemDTO);
        return directSaleOrderItemDTO;
    }

    /**
     * Kept under a "dto." key so that it round-trips together with the cached direct-return
     * record.
     */
    public String getScannedCode() {
        return UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getScannedCode()");
    }

    public void setScannedCode(String scannedCode) {
        UniwareSharedPreference.putString(context.getApplicationContext(), "dto.getScannedCode()", scannedCode);
    }

    public String getScanType() {
        return UniwareSharedPreference.getString(context.getApplicationContext(), "dto.getScanType()");
    }

    public void setScanType(String scanType) {
        UniwareSharedPreference.putString(context.getApplicationContext(),"dto.getScanType()" , scanType);
    }

    /**
     * Resets the local status table to the full set from PutawayStatus.getPutawayStatuses, which
     * undoes any filter changes the user made.
     */
    public void restoreStatuses() {
        putawayStatusDAO.resetPutawayStatuses(PutawayStatus.getPutawayStatuses());
    }

    public List<PutawayStatusDO> getPutawayStatuses() {
        return putawayStatusDAO.getPutawayStatuses();
    }

    /**
     * Persists one status row, such as a toggled filter flag, which getActiveStatus then reflects.
     */
    public void updatePutawayStatus(PutawayStatusDO putawayStatusDO) {
        putawayStatusDAO.updatePutawayStatus(putawayStatusDO);
    }

    /**
     * The statuses currently marked active in the local table; getPutawayList uses them as its
     * filter.
     */
    public List<String> getActiveStatus(){
        return putawayStatusDAO.getActiveStatuses();
    }


    /**
     * Fetches one page of putaways, filtered by the active statuses read fresh from the DAO on
     * each call.
     */
    public void getPutawayList(int pageNumber, HandheldResponseListener<DataTableResponse> listener) {
        LOG.debug("getPutawayList");
        dataTableManager.getPutawayList(pageNumber,getActiveStatus() , listener);
    }

    /**
     * Loads the stored putaway through getPutaway, which also saves its status, type and code, and
     * then converts its items into unscanned PutawayItemDOs. It reports them with request code 1
     * and sets the remaining quantity as a side effect.
     */
    public void getCreatedPutaway(HandheldResponseListener<List<PutawayItemDO>> callback) {
        final String putawayCode = getPutawayCode();
        final HandheldResponseListener<PutawayResponse> putawayResponseHandheldResponseListener = new HandheldResponseListener<PutawayResponse>() {
            @Override
            public void onFailure(Object data) {
                callback.onFailure(data);
            }

            @Override
            public void onSuccess(PutawayResponse data, int requestCode) {
                // getPutaway only reaches this success callback after its own checks pass, so the
                // response here has a PENDING or CREATED status.
                List<PutawayItemDO> putawayItemDOList = getPutawayItemDOs(data);
                callback.onSuccess(putawayItemDOList, 1);
            }
        };
        getPutaway(putawayCode, putawayResponseHandheldResponseListener);
    }

    /**
     * Converts each server item into a display row marked not scanned and stores the total
     * quantity as the remaining quantity. For example, items with quantities 3 and 2 give two rows
     * with quantity "3" and "2" and a remaining quantity of 5. A null response, DTO or item list
     * gives an empty list and resets remaining to 0.
     */
    private List<PutawayItemDO> getPutawayItemDOs(PutawayResponse response) {
        List<PutawayItemDO> putawayItemDOList = new ArrayList<>();
        Integer putawayRemainingQuantity = 0;
        if (response != null && response.getPutawayDTO() != null && response.getPutawayDTO().getPutawayItemDTOs() != null) {
            for (PutawayResponse.PutawayItemDTO putawayItemDTO : response.getPutawayDTO().getPutawayItemDTOs()) {
                PutawayItemDO putawayItemDO = new PutawayItemDO();
                putawayItemDO.setSkuCode(putawayItemDTO.getItemTypeSkuCode());
                putawayItemDO.setShelfCode(putawayItemDTO.getShelfCode());
                putawayRemainingQuantity += putawayItemDTO.getQuantity();
                // Quantity is stored as a string on the row; getPendingPutaway and
                // getRemainingScannedSkuCount parse it back to an int.
                putawayItemDO.setQuantity(Integer.toString(putawayItemDTO.getQuantity()));
                putawayItemDO.setScanned(false);
                putawayItemDO.setInventoryType(putawayItemDTO.getInventoryType());
                putawayItemDO.setPutawayCode(response.getPutawayDTO().getCode());
                putawayItemDO.setItemTypeImageUrl(putawayItemDTO.getItemTypeImageUrl());
                putawayItemDOList.add(putawayItemDO);
            }
        }
        setPutawayRemainingQuantity(putawayRemainingQuantity);
        return putawayItemDOList;
    }

    /**
     * get putaway details
     *
     * @param putawayCode
     * @param callback
     */
    public void getPutaway(String putawayCode, HandheldResponseListener<PutawayResponse> callback) {
        // Without the read/write permission the call fails at once with the PERMISSION_DENIED name
        // and no request is sent.
        if (!permissionManager.isReadWritePermissionGranted()) {
            callback.onFailure(UniwareError.PERMISSION_DENIED.name());
            return;
        }
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("code", putawayCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("getPutaway {}", requestData.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.PUTAWAY_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestData.toString(), (Response.Listener<String>) response -> {
            LOG.debug("getPutaway response {}", response);
            // Any exception while handling the response, such as a malformed body or a missing
            // DTO, is logged with the URL and raw response and then routed to the inherited
            // failure handler with a null error.
            try {
                String errorMessage = "";
                PutawayResponse putawayResponse = gson.fromJson(response, PutawayResponse.class);
                // The error flag starts true and is cleared only by a successful response; each
                // rejection branch below sets it again with its own message, and an empty message
                // means the server's first error is used.
                boolean error = true;
                if (putawayResponse.isSuccessful()) {
                    error = false;
                    // Only PENDING or CREATED putaways are accepted. Status, type and code are
                    // stored before the sub-checks, so a CREATED putaway rejected for missing
                    // transfer access still becomes the stored session.
                    if (StringUtils.equalsAny(putawayResponse.getPutawayDTO().getStatus(), new String[]{PutawayStatus.PENDING.name(), PutawayStatus.CREATED.name()})) {

                        setPutawayStatus(putawayResponse.getPutawayDTO().getStatus());
                        setPutawayType(putawayResponse.getPutawayDTO().getType());
                        setPutawayCode(putawayResponse.getPutawayDTO().getCode());

                        // For PENDING, the items are first inserted into the local table and the
                        // success callback (request code 1) runs only after that insert finishes;
                        // a PENDING putaway with no items is rejected with the no_putaway message.
                        if (PutawayStatus.PENDING.name().equals(putawayResponse.getPutawayDTO().getStatus())) {
                            if (!CollectionUtils.isEmpty(putawayResponse.getPutawayDTO().getPutawayItemDTOs())) {
                                HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                                    @Override
                                    public void onFailure(Object data) {
                                        callback.onFailure(data);
                                    }

                                    @Override
                                    public void onSuccess(Object data, int requestCode) {
                                        SoundUtils.playSuccessSound(context);
                                        callback.onSuccess(putawayResponse, 1);
                                    }
                                };
                                new PutawayItemTask(PutawayItemQueryType.INSERT_PUTAWAY, handheldResponseListener).execute(putawayResponse);
                            } else {
                                error = true;
                                errorMessage = context.getString(R.string.no_putaway);
                            }
                        } else if (!uniwareConfigManager.isPutawayTransferEnabled()) {
                            error = true;
                            errorMessage = "Access resource missing for putaway transfer";
                        } else {
                            SoundUtils.playSuccessSound(context);
                            error = false;
                            callback.onSuccess(putawayResponse, -1);
                        }
                    } else {
                        error = true;
                        // Any other status is rejected with a message that includes the code the
                        // caller asked for, not the code from the response.
                        errorMessage = String.format(context.getString(R.string.putaway_not_pending), putawayCode);
                    }
                }
                if (error) {
                    // Reached only when the server itself reported failure, so its first error
                    // description becomes the message.
                    if (StringUtils.isEmpty(errorMessage)) {
                        errorMessage = putawayResponse.getErrors().get(0).getDescription();
                    }
                    SoundUtils.playErrorSound(context);
                    ToastUtils.showErrorMessage(context, errorMessage);
                    callback.onFailure(errorMessage);
                }
            } catch (Exception e) {
                Crashlytics.log("url " + url + ", response " + response);
                Crashlytics.logException(e);
                onFailure(null, url, callback);
            }
        }, error -> onFailure(error, url, callback));

    }

    /**
     * Asks the server to create a putaway of the given type and then applies local permission
     * checks to the result. A shelf-transfer putaway needs transfer access, and every type needs
     * complete access. Status, type and code are stored and a success toast shown only when both
     * checks pass.
     */
    public void createPutawayRequest(String putawayType, HandheldResponseListener callback) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type", putawayType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("createPutawayRequest {}", requestData.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.CREATE_PUTAWAY);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestData.toString(), (Response.Listener<String>) createResponse -> {
            PutawayResponse putawayResponse = gson.fromJson(createResponse, PutawayResponse.class);
            boolean error = true;
            String errorMessage = "";
            if (putawayResponse.isSuccessful()) {
                // The shelf-transfer check runs first, so a shelf-transfer putaway lacking both
                // permissions reports the transfer message.
                if (putawayResponse.getPutawayDTO().getType().equals(PutawayType.PUTAWAY_SHELF_TRANSFER.name()) && !uniwareConfigManager.isPutawayTransferEnabled()) {
                    error = true;
                    errorMessage = "Access resource missing for putaway transfer";
                } else if (!uniwareConfigManager.isPutawayCompleteEnabled()) {
                    error = true;
                    errorMessage = "Access resource missing for putaway complete";
                } else {
                    error = false;
                    LOG.debug("createPutawayRequest {}", createResponse);
                    setPutawayStatus(putawayResponse.getPutawayDTO().getStatus());
                    setPutawayType(putawayResponse.getPutawayDTO().getType());
                    setPutawayCode(putawayResponse.getPutawayDTO().getCode());
                    SoundUtils.playSuccessSound(context);
                    ToastUtils.showSuccessMessage(context, putawayResponse.getPutawayDTO().getCode() + " Created");
                    callback.onSuccess(putawayResponse, -1);
                }
            }
            if (error) {
                LOG.error("createPutawayRequest {}", createResponse);
                // Any server error description takes precedence over the local permission message
                // when the response carries errors.
                if (!CollectionUtils.isEmpty(putawayResponse.getErrors())) {
                    errorMessage = putawayResponse.getErrors().get(0).getDescription();
                }
                SoundUtils.playErrorSound(context.getApplicationContext());
                ToastUtils.showErrorMessage(context, errorMessage);
                callback.onFailure(errorMessage);
            }
        }, error -> onFailure(error, url, callback));
    }

    /**
     * Sends the putaway code so the server builds its list; per the success toast this moves the
     * putaway into the pending state, and the raw response string, not a parsed object, is passed
     * to the caller.
     */
    public void createPutawayList(String putawayCode, HandheldResponseListener callback) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("putawayCode", putawayCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("createPutawayList {}", requestData.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.CREATE_PUTAWAY_LIST);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestData.toString(), (Response.Listener<String>) createResponse -> {
            CommonResponse commonResponse = gson.fromJson(createResponse, CommonResponse.class);
            if (commonResponse.isSuccessful()) {
                LOG.debug("createPutawayList {}", createResponse);

                SoundUtils.notify(context, false);
                ToastUtils.showSuccessMessage(context, "Putaway moved to pending state");
                callback.onSuccess(createResponse, -1);
            } else {
                LOG.error("createPutawayList {}", createResponse);
                CommonResponse.Error error = commonResponse.getErrors().get(0);
                SoundUtils.playErrorSound(context.getApplicationContext());
                ToastUtils.showErrorMessage(context, error.getDescription());
                callback.onFailure(error.getDescription());
            }
        }, error -> onFailure(error, url, callback));
    }

    /**
     * Reads the locally stored putaway items, splits their quantities into scanned and remaining
     * totals and stores both before returning the list with request code 1. For example, a scanned
     * row of "2" and an unscanned row of "3" store scanned 2 and remaining 3.
     */
    public void getPendingPutaway(HandheldResponseListener<List<PutawayItemDO>> callback) {
        HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
            @Override
            public void onFailure(Object data) {
                callback.onFailure(data);
            }

            @Override
            public void onSuccess(Object data, int requestCode) {
                List<PutawayItemDO> putawayItemDOList = (List<PutawayItemDO>) data;

                int remainingQuantity = 0, scannedQuantity = 0;
                for (PutawayItemDO putawayItemDO : putawayItemDOList) {
                    if (putawayItemDO.isScanned()) {
                        // The quantity string is parsed with Integer.valueOf, so a non-numeric
                        // value throws inside this callback.
                        scannedQuantity += Integer.valueOf(putawayItemDO.getQuantity());
                    } else {
                        remainingQuantity += Integer.valueOf(putawayItemDO.getQuantity());
                    }
                }
                setPutawayRemainingQuantity(remainingQuantity);
                setPutawayScannedQuantity(scannedQuantity);

                callback.onSuccess(putawayItemDOList, 1);
            }
        };

        new PutawayItemTask(PutawayItemQueryType.GET_PUTAWAY, handheldResponseListener).execute(null, null, new ArrayList());
    }
    /**
     * Both quantity counters are plain preference ints, and each is overwritten, not added to, by
     * the methods that compute them.
     */
    public int getPutawayScannedQuantity(){
        return UniwareSharedPreference.getInt(context.getApplicationContext(),PUTAWAY_SCANNED_QUANTITY);
    }
    private void setPutawayScannedQuantity(int putawayScannedQuantity){
        UniwareSharedPreference.putInt(context.getApplicationContext(),PUTAWAY_SCANNED_QUANTITY , putawayScannedQuantity);
    }
    public int getPutawayRemainingQuantity(){
        return UniwareSharedPreference.getInt(context.getApplicationContext(),PUTAWAY_REMAINING_QUANTITY);
    }
    private void setPutawayRemainingQuantity(int putawayRemainingQuantity){
        UniwareSharedPreference.putInt(context.getApplicationContext(),PUTAWAY_REMAINING_QUANTITY , putawayRemainingQuantity);
    }

    /**
     * Closes the stored putaway by sending its local shelf assignments to the server. With ITEM
     * traceability it sends individual item codes grouped by shelf; otherwise it sends the shelf
     * item list built by the local task. When there is nothing to send, no request is made and the
     * callback gets a null result with request code 1.
     */
    public void completePutaway(HandheldResponseListener callback) {
        // The stored code is cleared once the server completed the putaway; the toasts keep this one.
        String putawayCode = getPutawayCode();
        // This branch reads the traceability level from uniwareConfigManager, while
        // sendPutawayTypeRequest reads it from systemConfigManager.
        if (SystemConfigManager.TraceabilityLevel.ITEM.equals(uniwareConfigManager.getTraceabilityLevel())) {
            HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                @Override
                public void onFailure(Object data) {
                    callback.onFailure(data);
                }

                @Override
                public void onSuccess(Object data, int requestCode) {
                    HashMap<String, List<String>> shelfToItemsHashMap = (HashMap<String, List<String>>) data;
                    // if putaway contains at least one item
                    if (shelfToItemsHashMap.size() > 0) {
                        HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                            @Override
                            public void onFailure(Object data) {
                                callback.onFailure(data);
                            }

                            @Override
                            public void onSuccess(Object data, int requestCode) {
                                SoundUtils.playSuccessSound(context);
                                // The remaining count in the toast is whatever was last stored by
                                // getPutawayItemDOs or getPendingPutaway; completion does not
                                // recompute it.
                                ToastUtils.showSuccessMessage(context, "Putaway " + putawayCode + " is closed with " + getPutawayRemainingQuantity() + " items remaining.");
                                callback.onSuccess(data, 1);
                            }
                        };

                        // Passing a non-null map makes completePutawayItems ignore the list
                        // argument, so an empty list is enough here.
                        completePutawayItems(shelfToItemsHashMap, new ArrayList<WsShelfItems>(), handheldResponseListener);
                    } else {
                        SoundUtils.playSuccessSound(context);
                        // Nothing was cleared on this path, so getPutawayCode still returns the
                        // same code as the saved one.
                        ToastUtils.showSuccessMessage(context, "Putaway " + getPutawayCode() + " is closed with " + getPutawayRemainingQuantity() + " items remaining.");
                        callback.onSuccess(null, 1);
                    }
                }
            };
            // The SHELF_TO_ITEMS query yields a map from shelf code to the item codes placed on
            // that shelf.
            new PutawayItemTask(PutawayItemQueryType.SHELF_TO_ITEMS, handheldResponseListener).execute();
        } else {
            HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                @Override
                public void onFailure(Object data) {
                    callback.onFailure(data);
                }

                @Override
                public void onSuccess(Object data, int requestCode) {
                    ArrayList<WsShelfItems> shelfItemsArrayList = (ArrayList<WsShelfItems>) data;

                    // If there is at least one shelf to complete putaway
                    if (shelfItemsArrayList.size() > 0) {
                        HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                            @Override
                            public void onFailure(Object data) {
                                callback.onFailure(data);
                            }

                            @Override
                            public void onSuccess(Object data, int requestCode) {
                                SoundUtils.playSuccessSound(context);
                                ToastUtils.showSuccessMessage(context, "Putaway " + putawayCode + " is closed with " + getPutawayRemainingQuantity() + " items remaining.");
                                callback.onSuccess(data, 1);
                            }
                        };

                        // A null map tells completePutawayItems to send this list as is.
                        completePutawayItems(null, shelfItemsArrayList, handheldResponseListener);
                    } else {
                        SoundUtils.playSuccessSound(context);
                        ToastUtils.showSuccessMessage(context, "Putaway " + getPutawayCode() + " is closed with " + getPutawayRemainingQuantity() + " items remaining.");
                        callback.onSuccess(null, 1);
                    }
                }
            };

            // This query yields the WsShelfItems list ready to send for non-item traceability.
            new PutawayItemTask(PutawayItemQueryType.RETREVIE_DATA_FOR_COMPLETE_PUTAWAY, handheldResponseListener).execute();
        }

    }

    /**
     * Uses the map when it is non-null and otherwise the list, never both; in both cases the
     * putaway code comes from the stored value at call time. For example, a map with shelf A1
     * holding I1 and I2 becomes one WsShelfItems with shelf A1 and items [I1, I2], and the shelf
     * order follows HashMap iteration, which is unspecified.
     */
    private void completePutawayItems(HashMap<String, List<String>> shelfToItemsHashMap, ArrayList<WsShelfItems> shelfItemsArrayList, HandheldResponseListener callback) {
        CompletePutawayItemsRequestBody requestBodyObj = new CompletePutawayItemsRequestBody();

        if (shelfToItemsHashMap != null) {
            List<WsShelfItems> wsShelfItemsList = new ArrayList<>();
            requestBodyObj.setPutawayCode(getPutawayCode());
            for (Map.Entry<String, List<String>> map : shelfToItemsHashMap.entrySet()) {

                String shelfCode = map.getKey();
                List<String> itemCodes = map.getValue();
                WsShelfItems wsShelfItems = new WsShelfItems();
                wsShelfItems.setShelfCode(shelfCode);
                wsShelfItems.setItemCodes(itemCodes);
                wsShelfItemsList.add(wsShelfItems);

            }
            requestBodyObj.setShelfItemsList(wsShelfItemsList);
        } else {
            requestBodyObj.setPutawayCode(getPutawayCode());
            requestBodyObj.setShelfItemsList(shelfItemsArrayList);
        }

        String requestData = gson.toJson(requestBodyObj);
        LOG.debug("completePutawayItems {}", requestData);
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.COMPLETE_PUTAWAY_ITEMS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestData, (Response.Listener<String>) putawayResponse -> {
            CommonResponse commonResponse = gson.fromJson(putawayResponse, CommonResponse.class);
            // Gson returns null for an empty body, and in that case neither callback is invoked.
            if (commonResponse != null) {
                if (commonResponse.isSuccessful()) {
                    LOG.debug("completePutawayItems {}", putawayResponse);

                    // After a successful completion the local item table is reset and the stored
                    // putaway code is cleared to an empty string, so later calls no longer refer
                    // to this putaway.
                    putawayItemDAO.restartItemTable();
                    setPutawayCode("");

                    // Request code 31 marks a completed putaway; the wrappers in completePutaway
                    // pass 1 to their own caller instead.
                    callback.onSuccess(commonResponse, 31);
                } else {
                    LOG.error("completePutawayItems {}", putawayResponse);
                    CommonResponse.Error error = commonResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    SoundUtils.playErrorSound(context);
                    callback.onFailure(error.getDescription());
                }
            }
        }, error -> onFailure(error, url, callback));
    }

    /**
     * Validate the shelf and store it in preference
     *
     * @param status
     * @param scanCode
     * @param callback
     */
    public void handleShelfScanning(PutawayStatus status, String scanCode, HandheldResponseListener<UniwareError> callback) {
        // Both accepted statuses validate the shelf through getShelf and store it as current only
        // after the server accepts it; any status other than PENDING or CREATED results in no
        // callback.
        if (PutawayStatus.PENDING.equals(status)) {
            getShelf(scanCode, new HandheldResponseListener<UniwareError>() {
                @Override
                public void onFailure(Object error) {
                    callback.onFailure(error);
                }

                @Override
                public void onSuccess(UniwareError data, int requestCode) {
                    setCurrentShelfCode(scanCode);
                    // For a PENDING putaway with traceability NONE, scanning a shelf also marks
                    // every local item for that shelf as scanned, as markPutawayItemsScanned does.
                    // Success then carries the getShelf result rather than the task's result.
                    if (SystemConfigManager.TraceabilityLevel.NONE.equals(uniwareConfigManager.getTraceabilityLevel())) {
                        HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                            @Override
                            public void onFailure(Object error) {
                                callback.onFailure(error);
                            }

                            @Override
                            public void onSuccess(Object result, int resultCode) {
                                callback.onSuccess(data, 1);
                            }
                        };
                        // The shelf code was stored just above, so this reads back the shelf being
                        // validated.
                        new PutawayItemTask(PutawayItemQueryType.MARK_ALL_PUTAWAY_ITEM_SCANNED, handheldResponseListener).execute(getCurrentShelfCode());
                    } else {
                        callback.onSuccess(UniwareError.NO_ERROR, 1);
                    }
                }
            });
        } else if (PutawayStatus.CREATED.equals(status)) {
            getShelf(scanCode, new HandheldResponseListener<UniwareError>() {
                @Override
                public void onFailure(Object error) {
                    callback.onFailure(error);
                }

                @Override
                public void onSuccess(UniwareError data, int requestCode) {
                    setCurrentShelfCode(scanCode);
                    callback.onSuccess(UniwareError.NO_ERROR, 1);
                }
            });
        }
    }

    /**
     * Routes a scan by the stored putaway status and the traceability level. In CREATED it first
     * adds the scan on the server (one SKU unit for ITEM_SKU or NONE, an item code otherwise) and
     * records it locally only after the server accepts it. In PENDING it validates against the
     * local table only and sends no request.
     */
    public void onScanCode(String scanCode, String inventoryType, HandheldResponseListener callback) {
        LOG.debug("onScanCode scanCode {}, inventoryType {}", scanCode, inventoryType);
        if (PutawayStatus.CREATED.name().equals(getPutawayStatus())) {
            if (StringUtils.equalsAny(uniwareConfigManager.getTraceabilityLevel(), new SystemConfigManager.TraceabilityLevel[]{SystemConfigManager.TraceabilityLevel.ITEM_SKU, SystemConfigManager.TraceabilityLevel.NONE})) {
                addNonTraceableItemToPutaway(scanCode, inventoryType, new HandheldResponseListener() {
                    @Override
                    public void onFailure(Object error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object data, int requestCode) {
                        HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                            @Override
                            public void onFailure(Object error) {
                                callback.onFailure(error);
                            }

                            @Override
                            public void onSuccess(Object data, int requestCode) {
                                ToastUtils.showSuccessMessage(context, "Scanning success");
                                SoundUtils.playScannedItemSound(context);
                                callback.onSuccess(data, 1);
                            }
                        };

                        // Local record of the SKU scan at the current shelf with quantity 1,
                        // matching the single unit sent to the server.
                        new PutawayItemTask(PutawayItemQueryType.INSERT_SCANNED_SKUCODE, handheldResponseListener).execute(scanCode, getCurrentShelfCode(), inventoryType, 1);
                    }
                });
            } else {
                addItemToPutaway(scanCode, getPutawayCode(), new HandheldResponseListener() {
                    @Override
                    public void onFailure(Object error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object data, int requestCode) {
                        HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                            @Override
                            public void onFailure(Object error) {
                                callback.onFailure(error);
                            }

                            @Override
                            public void onSuccess(Object data, int requestCode) {
                                ToastUtils.showSuccessMessage(context, "Scanning Success");
                                SoundUtils.playScannedItemSound(context);
                                callback.onSuccess(data, 1);
                            }
                        };
                        // Local record of the item code against the current shelf, written only
                        // once the server add has succeeded.
                        new PutawayItemTask(PutawayItemQueryType.INSERT_SCANNED_ITEM, handheldResponseListener).execute(scanCode, getCurrentShelfCode());
                    }
                });
            }
        } else if (PutawayStatus.PENDING.name().equals(getPutawayStatus())) {
            if (StringUtils.equalsAny(uniwareConfigManager.getTraceabilityLevel(), new SystemConfigManager.TraceabilityLevel[]{SystemConfigManager.TraceabilityLevel.ITEM_SKU, SystemConfigManager.TraceabilityLevel.NONE})) {
                HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                    @Override
                    public void onFailure(Object error) {
                        // Failures from the validation task are expected to be UniwareError names,
                        // which showToastAndReturn turns into feedback. A non-string value or
                        // unknown name throws, is logged to Crashlytics, and is passed through raw
                        // instead.
                        try {
                            String errorCode = (String) error;
                            showToastAndReturn(scanCode, UniwareError.valueOf(errorCode), callback);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, int requestCode) {
                        ToastUtils.showSuccessMessage(context, "Scanning success");
                        SoundUtils.playScannedItemSound(context);
                        callback.onSuccess(data, 1);
                    }
                };
                // The SKU, inventory type and current shelf are checked against the local putaway
                // items, with no server request.
                new PutawayItemTask(PutawayItemQueryType.VALIDATE_SKU_SCAN, handheldResponseListener).execute(scanCode, inventoryType, getCurrentShelfCode());
            } else {
                HandheldResponseListener handheldResponseListener = new HandheldResponseListener() {
                    @Override
                    public void onFailure(Object error) {
                        try {
                            String errorCode = (String) error;
                            showToastAndReturn(scanCode, UniwareError.valueOf(errorCode), callback);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, int requestCode) {
                        ToastUtils.showSuccessMessage(context, "Scanning success");
                        SoundUtils.playScannedItemSound(context);
                        callback.onSuccess(data, 1);
                    }
                };
                // The item code and current shelf are checked against the local putaway items; the
                // failure handling matches the SKU branch.
                new PutawayItemTask(PutawayItemQueryType.VALIDATE_ITEM_SCAN, handheldResponseListener).execute(scanCode, getCurrentShelfCode());
            }
        }
    }

    /**
     * Returns the locally recorded scans with request code 1, whatever request code the task
     * reported.
     */
    public void getScannedList(HandheldResponseListener<List<ScannedItemDO>> callback) {
        LOG.debug("getScannedList");
        new PutawayItemTask(PutawayItemQueryType.RETRIEVE_SCANNED_ITEMS, new HandheldResponseListener() {
            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object data, int requestCode) {
                List<ScannedItemDO> scannedItemDOS = (List<ScannedItemDO>) data;
                callback.onSuccess(scannedItemDOS, 1);
            }
        }).execute();
    }

    /**
     * Sums the quantities of the local items not yet scanned. For example, rows with quantities
     * "4" and "1" report 5, and an empty result reports 0.
     */
    public void getRemainingScannedSkuCount(HandheldResponseListener callback) {
        LOG.debug("getRemainingScannedSkuCount");
        new PutawayItemTask(PutawayItemQueryType.GET_UNSCANNED_SKU, new HandheldResponseListener() {
            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object data, int requestCode) {
                int quantity = 0;
                ArrayList<PutawayItemDO> remainingItems = (ArrayList<PutawayItemDO>) data;
                for (PutawayItemDO putawayItemDO : remainingItems) {
                    // Integer.parseInt throws on a non-numeric quantity string, and that throw
                    // happens inside this callback.
                    quantity += Integer.parseInt(putawayItemDO.getQuantity());
                }
                LOG.debug("getRemainingScannedSkuCount {}", String.valueOf(quantity));
                callback.onSuccess(quantity, 1);
            }
        }).execute();
    }


    /**
     * Deletes the local scan records with no listener, so callers get no signal when it finishes
     * or fails.
     */
    public void clearScannedCodes() {
        LOG.debug("clearScannedCodes");
        new PutawayItemTask(PutawayItemQueryType.DELETE_SCANNED_CODES, null).execute();
    }

    /**
     * Read by getShelveForItem as the item whose possible shelves are requested.
     */
    public String getPutawayItemCode() {
        LOG.debug("getPutawayItemCode");
        return UniwareSharedPreference.getString(context.getApplicationContext(),PUTAWAY_ITEM_CODE);
    }

    public void storeItemCode(String putawayItemCode) {
        LOG.debug("storeItemCode");
        UniwareSharedPreference.putString(context.getApplicationContext(),PUTAWAY_ITEM_CODE ,putawayItemCode );
    }

}
