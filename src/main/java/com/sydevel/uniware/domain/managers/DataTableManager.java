/*
 * Builds paged data-table search requests of several kinds (putaway, gatepass list and details,
 * manifest, manifest shipping packages, picklist), posts them, and hands the parsed
 * DataTableResponse to a HandheldResponseListener. Each public entry point picks a
 * DataTableRequestType and reaches one of three body builders. Each builder fills a
 * DataTableRequestbody with page size, start index, filters, a descending "created" sort, a table
 * name and a column list, then turns it into a JSONObject through Gson. The private
 * JSONObject-taking getDataTableData posts that body and checks the reply against the same
 * per-type column list that built the request. The constructor injects the gson, network, facility
 * and device fields that every later call reads.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.DataTableRequestType;
import com.sydevel.uniware.domain.enums.ui.PicklistAssignFilter;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.DataTableRequestbody;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Network errors are handed to onFailure, which this class inherits from UniwareManager rather
 * than declaring itself.
 */
public class DataTableManager extends UniwareManager {

    /**
     * Page size for every type except GATEPASS_DETAILS and MANIFEST_SHIPPING_PACKAGE, which
     * getNoOfResults raises to 100; the picklist builder uses this value directly.
     */
    private static final int DEFAULT_REQUEST_COUNT = 25;
    private String TAG = DataTableManager.class.getSimpleName();
    /**
     * The logger name joins a fixed prefix to TAG, giving "Uniware_DataTableManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Passed wherever a caller supplies no list filter, so the builder's isEmpty checks add no
     * filter for it; it is immutable, so adding to it would throw UnsupportedOperationException.
     */
    private List<String> dummyList = Collections.emptyList();
    /**
     * Read for the domain URL, the stored username, error toasts and crash logging.
     */
    public Context context;

    @Inject
    public Gson gson;

    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    @Inject
    public FacilityManager facilityManager;

    @Inject
    public DeviceManager deviceManager;


    /**
     * Injection has to run here, before any request is made, because every builder calls gson and
     * the posting path uses the network, facility and device managers.
     */
    public DataTableManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Putaway search filtered only by the given statuses; with a null code no code filter is
     * built, and every text filter is null and skipped.
     */
    public void getPutawayList(int startIndex, List<String> statuses, HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        LOG.debug("getPutawayList");
        sendDataTableRequest(DataTableRequestType.PUTAWAY, null, startIndex, statuses, dummyList, dummyList, null, null, null, null, null, handheldResponseListener);
    }

    /**
     * Gatepass item search: the code becomes a gatepassCodeFilter, and sku and item code become
     * text filters; getNoOfResults gives a page of 100 rows for this type.
     */
    public void getGatepassDetails(String gatepassCodeFilter, int startIndex, String skuFilter, String itemCodeFilter,
                                   HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        LOG.debug("getGatepassDetails");
        sendDataTableRequest(DataTableRequestType.GATEPASS_DETAILS, gatepassCodeFilter, startIndex, dummyList, dummyList, dummyList, null, null, skuFilter, itemCodeFilter, null, handheldResponseListener);
    }

    /**
     * Gatepass search by code, statuses, types and receiving party; the empty facility argument
     * fails isNotEmpty, so no facility filter is sent.
     */
    public void getGatepassList(String gatepassCodeFilter, int startIndex, List<String> statuses, List<String> type, String toParty,
                                HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        LOG.debug("getGatepassList");
        sendDataTableRequest(DataTableRequestType.GATEPASS_LIST, gatepassCodeFilter, startIndex, statuses, type, dummyList, toParty, null, null, null, "", handheldResponseListener);
    }

    /**
     * Manifest search: the code becomes a manifestCodeFilter, the shipping provider a text filter,
     * and status and channels list filters.
     */
    public void getManifestList(String manifestCodeFilter, int startIndex, List<String> status, String shippingProviderCode, List<String> channels, HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        LOG.debug("getManifestList");
        sendDataTableRequest(DataTableRequestType.MANIFEST, manifestCodeFilter, startIndex, status, dummyList, channels, null, shippingProviderCode, null, null, null, handheldResponseListener);
    }

    /**
     * Public pass-through to the field-based path; the last string argument becomes the
     * facilityIdFilter text.
     */
    public void sendDataTableRequest(DataTableRequestType dataTableRequestType, String code, int startIndex, List<String> statuses, List<String> type, List<String> channels, String toParty,
                                     String shippingProvider, String sku, String itemCode, String facilityCode, HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        getDataTableData(dataTableRequestType, code, startIndex, statuses, type, channels, toParty, shippingProvider, sku, itemCode, facilityCode, handheldResponseListener);
    }

    /**
     * Uses its own builder, whose provider, channel and payment filters are plain text rather than
     * lists.
     */
    public void getManifestShippingPackages(int startIndex, String channelFilter, String providerFilter, String paymentMethodCodeFilter, HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        LOG.debug("getManifestShippingPackages");
        getDataTableData(getManifestShippingPackagesRequestBody(DataTableRequestType.MANIFEST_SHIPPING_PACKAGE, startIndex, channelFilter, providerFilter, paymentMethodCodeFilter)
                , DataTableRequestType.MANIFEST_SHIPPING_PACKAGE, handheldResponseListener);
    }

    /**
     * Returns the body as a JSONObject with up to three text filters, each added only when its
     * value is non-null and non-empty, in the order provider, channel, payment method.
     */
    private JSONObject getManifestShippingPackagesRequestBody(DataTableRequestType requestType, int startIndex, String channelFilter,
                                                              String providerFilter, String paymentMethodFilter) {
        LOG.debug("getManifestShippingPackagesRequestBody type {}, startIndex {}, channelFilter {}, providerFilter {}, paymentMethodFilter {}",
                requestType, startIndex, channelFilter, providerFilter, paymentMethodFilter);
        DataTableRequestbody requestbody = new DataTableRequestbody();
        requestbody.setNoOfResults(getNoOfResults(requestType));
        requestbody.setStart(startIndex);
        requestbody.setFetchResultCount(true);

        List<DataTableRequestbody.Filter> filters = new ArrayList<>();
        // StringUtils.isNotEmpty and the explicit null/isEmpty check on the payment filter both
        // skip null and empty values.
        if (StringUtils.isNotEmpty(providerFilter)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("providerFilter");
            filter.setText(providerFilter);
            filters.add(filter);
        }
        if (StringUtils.isNotEmpty(channelFilter)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("channelFilter");
            filter.setText(channelFilter);
            filters.add(filter);
        }
        if(paymentMethodFilter!=null && !paymentMethodFilter.isEmpty()){
            DataTableRequestbody.Filter paymentFilter = requestbody.new Filter();
            paymentFilter.setId("paymentMethodFilter");
            paymentFilter.setText(paymentMethodFilter);
            filters.add(paymentFilter);
        }
        List<DataTableRequestbody.SortColumn> sortColumns = new ArrayList<>();
        // For MANIFEST_SHIPPING_PACKAGE getSortColumn always returns a created-descending column,
        // so the null check only matters for other types.
        DataTableRequestbody.SortColumn sortColumn = getSortColumn(requestType, requestbody);
        if (sortColumn != null) {
            sortColumns.add(sortColumn);
        }
        requestbody.setName(getDataTableName(requestType));
        requestbody.setColumns(getDataTableColumns(requestType));
        requestbody.setFilters(filters);
        requestbody.setSortColumns(sortColumns);

        // Gson serialises the bean to text, and org.json re-parses it because the posting path
        // takes a JSONObject and sends its toString(); a JSONException is only logged.
        String json = gson.toJson(requestbody);
        JSONObject jsonObjectRequestBody = null;
        try {
            jsonObjectRequestBody = new JSONObject(json);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("getDataTableRequestBody {}", jsonObjectRequestBody.toString());
        return jsonObjectRequestBody;
    }

    /**
     * The listener is a raw type here, so its result type is not checked at compile time.
     */
    public void getPicklistList(List<String> prefFilters, List<String> zonesForFiltering, int startIndex, String picklistCodeFilter, HandheldResponseListener handheldResponseListener) {
        LOG.debug("getPicklistList");
        getDataTableData(getPicklistRequestBody(DataTableRequestType.PICKLIST_LIST, prefFilters, zonesForFiltering, startIndex, picklistCodeFilter)
                , DataTableRequestType.PICKLIST_LIST, handheldResponseListener);
    }

    /**
     * Builds the picklist body: assignment filter from the first preference, then a status filter,
     * then an optional zone filter and an optional code filter.
     */
    private JSONObject getPicklistRequestBody(DataTableRequestType dataTableRequestType, List<String> prefFilters,
                                              List<String> zonesForFiltering, int startIndex, String picklistCodeFilter) {
        LOG.debug("getPicklistRequestBody zoneFilter {}, assignmentFilter {}", zonesForFiltering, prefFilters);
        DataTableRequestbody requestbody = new DataTableRequestbody();
        List<DataTableRequestbody.Filter> filters = new ArrayList<>();
        requestbody.setNoOfResults(DEFAULT_REQUEST_COUNT);
        requestbody.setStart(startIndex);
        requestbody.setFetchResultCount(true);
        //Default status filter
        List<String> statusFilters = new ArrayList<>();
        statusFilters.add("CREATED");
        // Only the first preference is examined; for example [ASSIGNED_TO_ME, UNASSIGNED] yields
        // an assignedToFilter plus statuses CREATED and RECEIVING, and the second entry is
        // ignored.
        if (prefFilters.size() > 0) {
            String filter = prefFilters.get(0);
            if (PicklistAssignFilter.UNASSIGNED.name().equals(filter)) {
                DataTableRequestbody.Filter unassignedFilter = requestbody.new Filter();
                unassignedFilter.setId("unassignedFilter");
                unassignedFilter.setChecked(true);
                filters.add(unassignedFilter);
            } else if (PicklistAssignFilter.ASSIGNED_TO_ME.name().equals(filter)) {
                DataTableRequestbody.Filter unassignedFilter = requestbody.new Filter();
                unassignedFilter.setId("assignedToFilter");
                // The assignee is the "username" value held in shared preferences, defaulting to
                // an empty string when absent.
                String currentUserId = UniwareSharedPreference.getString(context, "username", "");
                unassignedFilter.setText(currentUserId);
                filters.add(unassignedFilter);
                //If assigned-to-me selected, add "receiving" in status filters.
                statusFilters.add("RECEIVING");
            }
        }
        // The status filter is always sent, holding CREATED alone or CREATED and RECEIVING.
        DataTableRequestbody.Filter filter = requestbody.new Filter();
        filter.setId("statusFilter");
        filter.setSelectedValues(statusFilters);
        filters.add(filter);
        if (!zonesForFiltering.isEmpty()) {
            DataTableRequestbody.Filter zoneFilter = requestbody.new Filter();
            zoneFilter.setId("zoneFilter");
            zoneFilter.setSelectedValues(zonesForFiltering);
            filters.add(zoneFilter);
        }
        // Only null skips the code filter, so an empty string is still sent as picklistCodeFilter
        // text.
        if (picklistCodeFilter != null) {
            DataTableRequestbody.Filter codeFilter = requestbody.new Filter();
            codeFilter.setId("picklistCodeFilter");
            codeFilter.setText(picklistCodeFilter);
            filters.add(codeFilter);
        }
        List<DataTableRequestbody.SortColumn> sortColumns = new ArrayList<>();
        // Built inline; it matches what getSortColumn returns for PICKLIST_LIST.
        DataTableRequestbody.SortColumn sortColumn = requestbody.new SortColumn();
        sortColumn.setColumn("created");
        sortColumn.setDescending(true);
        sortColumns.add(sortColumn);
        requestbody.setName(getDataTableName(dataTableRequestType));
        requestbody.setColumns(getDataTableColumns(dataTableRequestType));
        requestbody.setFilters(filters);
        requestbody.setSortColumns(sortColumns);

        String json = gson.toJson(requestbody);
        JSONObject jsonObjectRequestBody = null;
        try {
            jsonObjectRequestBody = new JSONObject(json);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("getPicklistRequestbody {}", jsonObjectRequestBody.toString());
        return jsonObjectRequestBody;
    }

    /**
     * Field-based path: builds the generic body and hands it to the posting overload with the same
     * request type.
     */
    private void getDataTableData(DataTableRequestType dataTableRequestType, String code, int startIndex, List<String> statuses, List<String> type,
                                  List<String> channels, String toParty, String shippingProviderCode, String sku, String itemCode, String facilityCode,
                                  HandheldResponseListener<DataTableResponse> handheldResponseListener) {
        LOG.debug("getDataTableData type {}", dataTableRequestType.name());
        getDataTableData(getDataTableRequestBody(dataTableRequestType, code, startIndex, statuses, type, channels, toParty, shippingProviderCode, sku, itemCode, facilityCode)
                , dataTableRequestType, handheldResponseListener);
    }

    /**
     * Posts the body and routes the reply to exactly one listener callback: onSuccess, or
     * onFailure for a column mismatch, a server error, a null or failed parse, or a network error.
     */
    private void getDataTableData(final JSONObject jsonObjectRequestBody, final DataTableRequestType dataTableRequestType,
                                  final HandheldResponseListener<DataTableResponse> handheldResponseListener) {

        // The URL comes from URLFactory for a POST; the same value is reused in crash logs and
        // error handling.
        String URL = URLFactory.getDomain(context, Request.Method.POST);
        LOG.debug("getDataTableData requestbody{}", jsonObjectRequestBody.toString());
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, URL, jsonObjectRequestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        LOG.debug("getDataTableData {}", json);
                        try {
                            // A null result from Gson is reported as "Unable to parse response".
                            DataTableResponse dataTableResponse = gson.fromJson(json, DataTableResponse.class);
                            // If gson yields null, the caller gets onFailure with a parse error.
                            if (dataTableResponse != null) {
                                List<String> dataTableColumns = getDataTableColumns(dataTableRequestType);
                                // Guards against the server returning a different column set than
                                // requested: PICKLIST_LIST asks for 4 columns, so a first row
                                // carrying 5 values is rejected. Only the first row is checked,
                                // and an empty row list skips the check.
                                if (dataTableResponse.isSuccessful() && !dataTableResponse.getRows().isEmpty() && dataTableResponse.getRows().get(0).getValues().size() != dataTableColumns.size()) {
                                    LOG.error("Response values mismatch with data-table requested columns");
                                    ToastUtils.showErrorMessage(context, "Response values mismatch with data-table requested columns");
                                    // The crash report carries the request body, the first row's
                                    // values, status "200" and the response's own facility,
                                    // request and device ids.
                                    LogsUtils.logAtCrashlytics(context, URL, dataTableResponse.getFacilityCode(), jsonObjectRequestBody.toString(), dataTableResponse.getRows().get(0).getValues().toString(),
                                            "200", dataTableResponse.getUniRequestId(), dataTableResponse.getDeviceId(), "DataTable column mismatch");
                                    handheldResponseListener.onFailure("Response values mismatch with data-table requested columns");
                                } else if (dataTableResponse.isSuccessful()) {
                                    // The second argument is a fixed 1.
                                    handheldResponseListener.onSuccess(dataTableResponse, 1);
                                } else {
                                    // Only the first error is shown and forwarded to the listener.
                                    CommonResponse.Error error = dataTableResponse.getErrors().get(0);
                                    ToastUtils.showErrorMessage(context, error.getDescription());
                                    handheldResponseListener.onFailure(error.getDescription());
                                }
                            } else {
                                handheldResponseListener.onFailure("Unable to parse response");
                            }

                        } catch (Exception e) {
                            // Also reached when a listener callback inside the try throws. Because
                            // the response may be unusable here, facility and device ids come from
                            // the injected managers instead of the response.
                            LogsUtils.logAtCrashlytics(context, URL, facilityManager.getCurrentFacilityCode(), jsonObjectRequestBody.toString(), json, "200", "",
                                    deviceManager.getDeviceId(), "Unable to parse response");
                            LogsUtils.logException(e);
                            handheldResponseListener.onFailure("Unable to parse response");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Volley failures such as timeouts or non-2xx statuses go to the inherited
                        // onFailure with the URL and listener.
                        onFailure(error, URL, handheldResponseListener);
                    }
                });
    }

    /**
     * Same as the full builder with no facility filter.
     */
    private JSONObject getDataTableRequestBody(DataTableRequestType dataTableRequestType, String code, int startIndex,
                                               List<String> statusFilters, List<String> typeFilter, List<String> channelFilter,
                                               String toPartyFilter, String shippingProviderCode, String skuFilter, String itemFilter) {
        return getDataTableRequestBody(dataTableRequestType, code, startIndex, statusFilters, typeFilter, channelFilter, toPartyFilter, shippingProviderCode, skuFilter, itemFilter, null);
    }

    /**
     * Builds the generic body. Filters are added in a fixed order (status, type, facility,
     * receiving party, item code, sku, shipping provider, channel, code), and each is included
     * only when its input is non-empty.
     */
    private JSONObject getDataTableRequestBody(DataTableRequestType dataTableRequestType, String code, int startIndex,
                                               List<String> statusFilters, List<String> typeFilter, List<String> channelFilter,
                                               String toPartyFilter, String shippingProviderCode, String skuFilter, String itemFilter, String facilityIdFilter) {
        LOG.debug("getDataTableRequestBody type {}, code {}, startIndex {}, channelFilters {}, statusFilters {}, typeFilters {}, toPartyFilter {}, shippingProviderCode {}, skuFilter {}, itemFilter {}",
                dataTableRequestType, code, startIndex, channelFilter, statusFilters, typeFilter, toPartyFilter, shippingProviderCode, skuFilter, itemFilter);
        DataTableRequestbody requestbody = new DataTableRequestbody();
        requestbody.setNoOfResults(getNoOfResults(dataTableRequestType));
        requestbody.setStart(startIndex);
        requestbody.setFetchResultCount(true);
        List<DataTableRequestbody.Filter> filters = new ArrayList<>();
        // The list arguments must be non-null because isEmpty is called on them; callers pass
        // dummyList instead of null.
        if (!statusFilters.isEmpty()) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("statusFilter");
            filter.setSelectedValues(statusFilters);
            filters.add(filter);
        }
        if (!typeFilter.isEmpty()) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("typeFilter");
            filter.setSelectedValues(typeFilter);
            filters.add(filter);
        }
        if (StringUtils.isNotEmpty(facilityIdFilter)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("facilityIdFilter");
            filter.setText(facilityIdFilter);
            filters.add(filter);
        }
        if (StringUtils.isNotEmpty(toPartyFilter)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("toPartyFilter");
            filter.setText(toPartyFilter);
            filters.add(filter);
        }
        if (StringUtils.isNotEmpty(itemFilter)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("itemCodeFilter");
            filter.setText(itemFilter);
            filters.add(filter);
        }
        if (StringUtils.isNotEmpty(skuFilter)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("skuFilter");
            filter.setText(skuFilter);
            filters.add(filter);
        }
        if (StringUtils.isNotEmpty(shippingProviderCode)) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("shippingProviderFilter");
            filter.setText(shippingProviderCode);
            filters.add(filter);
        }

        if (!channelFilter.isEmpty()) {
            DataTableRequestbody.Filter filter = requestbody.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(channelFilter);
            filters.add(filter);
        }

        // getCodeFilter builds a code filter only for gatepass and manifest types, so for other
        // types a supplied code is dropped.
        if (code != null) {
            DataTableRequestbody.Filter codeFilter = getCodeFilter(dataTableRequestType, code, requestbody);
            if (codeFilter != null) {
                filters.add(codeFilter);
            }
        }


        List<DataTableRequestbody.SortColumn> sortColumns = new ArrayList<>();
        DataTableRequestbody.SortColumn sortColumn = getSortColumn(dataTableRequestType, requestbody);
        if (sortColumn != null) {
            sortColumns.add(sortColumn);
        }
        requestbody.setName(getDataTableName(dataTableRequestType));
        requestbody.setColumns(getDataTableColumns(dataTableRequestType));
        requestbody.setFilters(filters);
        requestbody.setSortColumns(sortColumns);

        String json = gson.toJson(requestbody);
        JSONObject jsonObjectRequestBody = null;
        try {
            jsonObjectRequestBody = new JSONObject(json);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        LOG.debug("getDataTableRequestBody {}", jsonObjectRequestBody.toString());
        return jsonObjectRequestBody;
    }

    /**
     * Maps a request type to the server's data-table name; any type not listed falls to the
     * default branch and returns the initial value.
     */
    private String getDataTableName(DataTableRequestType dataTableRequestType) {
        String dataTableName = "";
        switch (dataTableRequestType) {
            case GATEPASS_LIST:
                return "DATATABLE SEARCH GATEPASS";
            case GATEPASS_DETAILS:
                return "DATATABLE GATEPASS ITEM";
            case PUTAWAY:
                return "DATATABLE SEARCH PUTAWAY";
            case MANIFEST:
                return "DATATABLE SHIPPING MANIFEST";
            case PICKLIST_LIST:
                return "DATATABLE SEARCH PICKLIST";
            case MANIFEST_SHIPPING_PACKAGE:
                return "DATATABLE_SHIPMENTS_FOR_MANIFEST";
            default:
                return dataTableName;
        }
    }

    /**
     * There is no break after the 100 assignment because it is the last case; all other types keep
     * 25.
     */
    private int getNoOfResults(DataTableRequestType dataTableRequestType) {
        int noOfResults = DEFAULT_REQUEST_COUNT;
        switch (dataTableRequestType) {
            case GATEPASS_DETAILS:
            case MANIFEST_SHIPPING_PACKAGE:
                noOfResults = 100;
        }
        return noOfResults;
    }

    /**
     * Each list defines both the requested columns and the expected value count checked in the
     * response handler, so changing a list changes both. A type not listed gets an empty list.
     */
    private List<String> getDataTableColumns(DataTableRequestType dataTableRequestType) {
        List<String> dataTableColumns = new ArrayList<>();
        switch (dataTableRequestType) {
            case PUTAWAY:
                dataTableColumns = Arrays.asList("code", "type", "username", "skuCode", "pendingQuantity", "quantity", "statusCode", "created", "shelfCode");
                break;
            case GATEPASS_DETAILS:
                dataTableColumns = Arrays.asList("itemCode", "sku", "itemName", "inventoryType", "purchaseOrderCode", "reason", "outboundGatepassStatus", "gatepassCode", "irCode", "created", "skuQuantity", "shelf");
                break;
            case GATEPASS_LIST:
                dataTableColumns = Arrays.asList("code", "username", "statusCode", "type", "quantity", "toParty", "reference", "created");
                break;
            case MANIFEST:
                dataTableColumns = Arrays.asList("manifestCode", "channel", "shippingProvider", "shippingMethod", "numOfItems", "status", "created",
                        "generatedBy", "channelColorCode", "channelShortName", "channelName", "sourceCode");
                break;
            case PICKLIST_LIST:
                dataTableColumns = Arrays.asList("picklistCode", "status", "created", "zone");
                break;
            case MANIFEST_SHIPPING_PACKAGE:
                dataTableColumns = Arrays.asList("saleOrderNum", "trackingNumber", "shipmentBatchCode", "provider", "channelShipping", "productInfo", "channel", "picklist", "paymentMethod", "created", "displayOrderCode", "shipment", "channelColorCode", "channelShortName", "channelName", "sourceCode"
                        , "itemTypeSkus", "itemTypeIds", "sellerSkus", "itemIdToDetails", "sellerSkuToDetails");
        }
        return dataTableColumns;
    }

    /**
     * Gatepass list and details share gatepassCodeFilter, MANIFEST uses manifestCodeFilter, and
     * any other type returns null.
     */
    private DataTableRequestbody.Filter getCodeFilter(DataTableRequestType dataTableRequestType, String code, DataTableRequestbody requestbody) {
        DataTableRequestbody.Filter filter = null;
        switch (dataTableRequestType) {
            case GATEPASS_LIST:
            case GATEPASS_DETAILS:
                filter = requestbody.new Filter();
                filter.setId("gatepassCodeFilter");
                filter.setText(code);
                break;
            case MANIFEST:
                filter = requestbody.new Filter();
                filter.setId("manifestCodeFilter");
                filter.setText(code);
                break;
        }
        return filter;
    }


    /**
     * Each of the six listed types sorts newest first by "created"; any other type gets null, and
     * the builder then sends an empty sort list.
     */
    private DataTableRequestbody.SortColumn getSortColumn(DataTableRequestType dataTableRequestType, DataTableRequestbody requestbody) {
        DataTableRequestbody.SortColumn sortColumn = null;
        switch (dataTableRequestType) {
            case MANIFEST:
            case PUTAWAY:
            case GATEPASS_LIST:
            case GATEPASS_DETAILS:
            case MANIFEST_SHIPPING_PACKAGE:
            case PICKLIST_LIST:
                sortColumn = requestbody.new SortColumn();
                sortColumn.setColumn("created");
                sortColumn.setDescending(true);
        }
        return sortColumn;
    }

}
