/*
 * Fetches paged shipment lists for the UI tabs and runs shipping-package actions against the
 * Uniware server, keeping the selected package, sale order, channel, label format and download
 * title in shared preferences. getShipmentList turns a tab into a datatable request with status
 * and putaway filters, a column list, a sort order and a datatable name, posts it, and maps each
 * row's positional values back into Shipment objects. Most package actions read the stored
 * shipping package code, so setCurrentShippingPackageCode has to run before them. Every network
 * call posts a JSON string through the injected request manager and reports to a
 * HandheldResponseListener with -1 as the count. Responses other than the shipment list are
 * checked with isSuccessful, and on failure the first error's description is toasted and its code
 * is passed to onFailure.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.shipment.ShipmentStatus;
import com.sydevel.uniware.domain.enums.ui.ShipmentTabs;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.DataTableRequestbody;
import com.sydevel.uniware.domain.models.server.request.EditShippingPackageRequest;
import com.sydevel.uniware.domain.models.server.request.WsShippingBox;
import com.sydevel.uniware.domain.models.server.response.AssignManualTrackingNumberResponse;
import com.sydevel.uniware.domain.models.server.response.CreateInvoiceResponse;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.EditShippingPackageTrackingNumberResponse;
import com.sydevel.uniware.domain.models.server.response.GetSaleOrderShippingPackagesResponse;
import com.sydevel.uniware.domain.models.server.response.GetShippingFacilityLevelResponse;
import com.sydevel.uniware.domain.models.server.response.ShippingMethodsResponse;
import com.sydevel.uniware.domain.models.ui.Shipment;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends UniwareManager. Each Volley error listener in this class passes the error, the request
 * URL and the caller's listener to the inherited onFailure.
 */
public class ShipmentManager extends UniwareManager {
    /**
     * Simple class name, used only to build the logger name below.
     */
    private String TAG = ShipmentManager.class.getSimpleName();

    /**
     * Logger named "Uniware_" plus the class name, so output is tagged "Uniware_ShipmentManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Preference key for the last ShippingMethodsResponse, stored as Gson JSON.
     * setShippingMethodsResponse writes it and getShippingCodeToMethodNameMap reads it back.
     */
    public static final String SHIPPING_METHODS = "SHIPPING_METHODS";
    /**
     * Preference key for the package code that the update, assign, invoice, provider and label
     * calls send as shippingPackageCode. It is stored upper-cased.
     */
    public static final String CURRENT_SHIPPING_PACKAGE_CODE = "CURRENT_SHIPPING_PACKAGE_CODE";
    /**
     * Preference key for the sale order number. The public getShippingPackageDetails reads it to
     * choose which order's packages to fetch.
     */
    public static final String CURRENT_SALE_ORDER_NUMBER = "CURRENT_SALE_ORDER_NUMBER";
    public static final String CURRENT_SALE_ORDER_CODE = "CURRENT_SALE_ORDER_CODE";
    public static final String CURRENT_SHIPPING_PACKAGE_CHANNEL_CODE = "CURRENT_SHIPPING_PACKAGE_CHANNEL_CODE";
    public static final String SHIPMENT_LABEL_FORMAT = "SHIPMENT_LABEL_FORMAT";
    /**
     * Preference key for the base file name of the downloaded PDF. deleteOldDownload and
     * getCurrentDownloadedFilePath both build the file name from it.
     */
    public static final String DOWNLOAD_TITLE = "DOWNLOAD_TITLE";
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "./uniware";
    /**
     * Preference key for the box-code flag. Only setBoxCodeScanningEnabled sets it, only to true,
     * and reads default to false.
     */
    public static final String IS_BOXING_CODE_SCANNING_ENABLED = "IS_BOXING_CODE_SCANNING_ENABLED";
    /**
     * Context used for preference access, URL lookup through URLFactory, and toasts.
     */
    private Context context;

    /**
     * Filled by the inject call in the constructor and null before it. Every request and every
     * Gson conversion here depends on these two fields.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public Gson gson;

    /**
     * The inject call must stay in the constructor, after super, because no method here can work
     * until the network manager and Gson are injected.
     */
    public ShipmentManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Posts one page of up to 25 rows for the tab to the export-data endpoint. start is a row
     * offset, so the second page uses start 25. The mapped list goes to onSuccess with -1 as the
     * count, and Volley errors go to the inherited onFailure.
     */
    public void getShipmentList(int start, final ShipmentTabs shipmentTab, final HandheldResponseListener<ArrayList<Shipment>> responseListener) {
        // The status list is built first because getShipmentListRequestBody passes it on to
        // getFilters. Example: DISPATCHED gives ["DISPATCHED"].
        String requestBody = getShipmentListRequestBody(start, getStatusFilter(shipmentTab), shipmentTab).toString();
        LOG.debug("getShipmentList shipmentTab {}, requestBody {}", shipmentTab.name(), requestBody);
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestBody, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("ShipmentTabs {}, response is {} ", shipmentTab.name(), response);
                // The response is not checked with isSuccessful here. Whatever rows arrive are
                // mapped by position.
                DataTableResponse dataTableResponse = gson.fromJson(response, DataTableResponse.class);
                List<DataTableResponse.Row> items = dataTableResponse.getRows();
                ArrayList<Shipment> shipments = new ArrayList<>();
                // Row values come back in the order of the requested columns
                if(ShipmentTabs.CUSTOMER_RETURN.equals(shipmentTab)) {
                    for (DataTableResponse.Row row : items) {
                        Shipment shipment = new Shipment();
                        shipment.setChannel(row.getValues().get(0));
                        shipment.setReversePickupCode(row.getValues().get(1));
                        shipment.setSaleOrderNum(row.getValues().get(2));
                        shipment.setProductInfo(row.getValues().get(3));
                        shipment.setActionCode(row.getValues().get(4));
                        shipment.setReversePickupStatusCode(row.getValues().get(5));
                        shipment.setShippingProviderCode(row.getValues().get(6));
                        shipment.setTrackingNumber(row.getValues().get(7));
                        shipment.setReturnReason(row.getValues().get(8));
                        // created arrives as a string of epoch-style digits. It is parsed only
                        // when non-null, because Long.valueOf(null) would throw
                        // NumberFormatException and abort mapping of the whole page.
                        if(row.getValues().get(9) != null) {
                            shipment.setCreated(Long.valueOf(row.getValues().get(9)));
                        }
                        shipment.setShipment(row.getValues().get(10));
                        shipment.setDisplayOrderCode(row.getValues().get(11));
                        shipment.setItemTypeSkus(row.getValues().get(12));
                        shipment.setItemTypeIds(row.getValues().get(13));
                        shipment.setSellerSkus(row.getValues().get(14));
                        shipment.setItemIdToDetails(row.getValues().get(15));
                        shipment.setOrderItemIds(row.getValues().get(16));
                        shipment.setSellerSkuToDetails(row.getValues().get(17));
                        shipments.add(shipment);
                    }
                }
                else {
                    // The other tabs share the 39-name list, indices 0 to 38, beginning with
                    // saleOrderNum. Each get(i) here depends on that exact order.
                    for (DataTableResponse.Row row : items) {
                        Shipment shipment = new Shipment();
                        shipment.setSaleOrderNum(row.getValues().get(0));
                        shipment.setProductInfo(row.getValues().get(1));
                        shipment.setChannel(row.getValues().get(2));
                        shipment.setStatus(row.getValues().get(3));
                        shipment.setPicklist(row.getValues().get(4));
                        shipment.setInvoiceNumber(row.getValues().get(5));
                        // fulfillmentTat gets the same null guard as created, so a row with no TAT
                        // keeps the Shipment default instead of throwing.
                        if(row.getValues().get(6) != null) {
                            shipment.setFulfillmentTat(Long.valueOf(row.getValues().get(6)));
                        }
                        shipment.setApplicableRegulatoryForms(row.getValues().get(7));
                        shipment.setShipmentBatchCode(row.getValues().get(8));
                        shipment.setDispatchSummary(row.getValues().get(9));
                        shipment.setPaymentMethod(row.getValues().get(10));
                        // created sits at index 11 in this layout, not 9 as in the customer-return
                        // layout, and is guarded the same way.
                        if(row.getValues().get(11) != null) {
                            shipment.setCreated(Long.valueOf(row.getValues().get(11)));
                        }
                        shipment.setDisplayOrderCode(row.getValues().get(12));
                        shipment.setShipment(row.getValues().get(13));
                        shipment.setChannelColorCode(row.getValues().get(14));
                        shipment.setChannelShortName(row.getValues().get(15));
                        shipment.setChannelName(row.getValues().get(16));
                        shipment.setSourceCode(row.getValues().get(17));
                        shipment.setChannelId(row.getValues().get(18));
                        shipment.setItemTypeSkus(row.getValues().get(19));
                        shipment.setItemTypeIds(row.getValues().get(20));
                        shipment.setSellerSkus(row.getValues().get(21));
                        shipment.setItemIdToDetails(row.getValues().get(22));
                        shipment.setSellerSkuToDetails(row.getValues().get(23));
                        shipment.setProvider(row.getValues().get(24));
                        shipment.setProviderCode(row.getValues().get(25));
                        shipment.setTrackingNumber(row.getValues().get(26));
                        shipment.setDispatchTime(row.getValues().get(27));
                        shipment.setShippingManagedBy(row.getValues().get(28));
                        shipment.setProductManagementSwitchedOff(row.getValues().get(29));
                        shipment.setShipmentLabelFormat(row.getValues().get(30));
                        shipment.setItemDetailingPending(row.getValues().get(31));
                        shipment.setPutawayPending(row.getValues().get(32));
                        // index 33 holds actualWeight
                        shipment.setBoxLength(row.getValues().get(34));
                        shipment.setBoxWidth(row.getValues().get(35));
                        shipment.setBoxHeight(row.getValues().get(36));
                        shipment.setShippingPackageTypeCode(row.getValues().get(37));
                        shipment.setNoOfBoxes(row.getValues().get(38));
                        shipments.add(shipment);
                    }
                }
                // The whole page is delivered at once, with -1 as the total count even though the
                // request asks for a result count.
                responseListener.onSuccess(shipments, -1);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOG.error("fetchShelves failure {}", error.toString());
                onFailure(error, url, responseListener);
            }
        });
    }

    /**
     * Builds the datatable request: a fixed page size of 25, the offset, the tab's columns,
     * filters, name and sort. Example for NEW with start 0: 39 columns, a statusFilter of CREATED,
     * LOCATION_NOT_SERVICEABLE, PICKING and PICKED, putawayPendingFilter unchecked, the name
     * "DATATABLE SHIPMENTS TAB", and fulfillmentTat sorted ascending.
     */
    private JSONObject getShipmentListRequestBody(int start, List<String> selectedValue, ShipmentTabs tab) {
        DataTableRequestbody dataTableRequestbody = new DataTableRequestbody();
        dataTableRequestbody.setNoOfResults(25);
        dataTableRequestbody.setStart(start);
        dataTableRequestbody.setColumns(getColumns(tab));
        dataTableRequestbody.setFetchResultCount(true);
        // Filter and SortColumn are inner classes, so getFilters and getSortColumns get this body
        // instance to create them with dataTableRequestbody.new.
        dataTableRequestbody.setFilters(getFilters(tab, selectedValue, dataTableRequestbody));
        dataTableRequestbody.setName(getDatatableName(tab));
        dataTableRequestbody.setSortColumns(getSortColumns(tab, dataTableRequestbody));
        // The request is serialized with Gson and parsed back into a JSONObject, so the caller can
        // call toString on an org.json object.
        String request = gson.toJson(dataTableRequestbody);
        JSONObject jsonObject = null;
        try {
            // If parsing throws JSONException, the stack trace is printed and null is returned.
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Maps a tab to the status codes sent in statusFilter. PUTAWAY_PENDING and CUSTOMER_RETURN
     * have no case, so they get an empty list, and getFilters then leaves out the status filter.
     */
    private List<String> getStatusFilter(ShipmentTabs shipmentTab) {
        List<String> selectedValue = new ArrayList<>();
        switch (shipmentTab) {
            // NEW groups four statuses, from CREATED through PICKED, so an order in picking still
            // shows under NEW.
            case NEW:
                selectedValue.add("CREATED");
                selectedValue.add("LOCATION_NOT_SERVICEABLE");
                selectedValue.add("PICKING");
                selectedValue.add("PICKED");
                break;
            case PACKED:
                selectedValue.add("PACKED");
                break;
            case READY_TO_SHIP:

                selectedValue.add("READY_TO_SHIP");
                break;
            // COURIER_RETURN lists packages in RETURN_EXPECTED, not RETURNED.
            case COURIER_RETURN:
                selectedValue.add("RETURN_EXPECTED");
                break;
            case DISPATCHED:
                selectedValue.add("DISPATCHED");
                break;
            case DELIVERED:
                selectedValue.add("DELIVERED");
                break;
            // ALL sends fifteen status codes. Statuses such as PENDING_CUSTOMIZATION and
            // MANIFESTED appear only here.
            case ALL:
                selectedValue.add("LOCATION_NOT_SERVICEABLE");
                selectedValue.add("PICKING");
                selectedValue.add("PICKED");
                selectedValue.add("PACKED");
                selectedValue.add("READY_TO_SHIP");
                selectedValue.add("CREATED");
                selectedValue.add("PENDING_CUSTOMIZATION");
                selectedValue.add("CUSTOMIZATION_COMPLETE");
                selectedValue.add("DISPATCHED");
                selectedValue.add("DELIVERED");
                selectedValue.add("SHIPPED");
                selectedValue.add("RETURN_EXPECTED");
                selectedValue.add("RETURN_ACKNOWLEDGED");
                selectedValue.add("RETURNED");
                selectedValue.add("MANIFESTED");
                break;
        }
        return selectedValue;
    }

    /**
     * Returns the column names in the exact order the response handler reads them by index.
     * Adding, removing or reordering a name shifts every later get(i) in getShipmentList.
     */
    private List<String> getColumns(ShipmentTabs shipmentTab) {
        switch (shipmentTab) {
            case NEW:
            case PACKED:
            case READY_TO_SHIP:
            case COURIER_RETURN:
            case DISPATCHED:
            case DELIVERED:
            case PUTAWAY_PENDING:
            case ALL:
                // Used by eight tabs, including PUTAWAY_PENDING, which getShipmentList also maps
                // through its non-customer-return branch.
                return Arrays.asList("saleOrderNum", "productInfo", "channel", "status", "picklist",
                        "invoiceNumber", "fulfillmentTat", "applicableRegulatoryForms","shipmentBatchCode",
                        "dispatchSummary","paymentMethod","created","displayOrderCode","shipment",
                        "channelColorCode","channelShortName","channelName","sourceCode","channelId",
                        "itemTypeSkus","itemTypeIds","sellerSkus","itemIdToDetails","sellerSkuToDetails",
                        "provider","providerCode","trackingNumber","dispatchTime","shippingManagedBy",
                        "productManagementSwitchedOff","shipmentLabelFormat","itemDetailingPending","putawayPending",
                        "actualWeight","boxLength","boxWidth", "boxHeight", "shippingPackageTypeCode","noOfBoxes");
            case CUSTOMER_RETURN:
                // Customer-return column list. Its order must match the reads in the
                // CUSTOMER_RETURN branch of getShipmentList, from channel at index 0 to
                // sellerSkuToDetails at index 17.
                return Arrays.asList("channel", "reversePickupCode", "saleOrderNum", "productInfo", "actionCode",
                        "reversePickupStatusCode", "shippingProviderCode", "trackingNumber", "returnReason", "created",
                        "shipment","displayOrderCode","itemTypeSkus","itemTypeIds","sellerSkus",
                        "itemIdToDetails" ,"orderItemIds", "sellerSkuToDetails");
            default:
                return null;
    }
    }

    /**
     * Builds a single sort column for the tab, created from the request body because SortColumn is
     * an inner class. Any other tab value gets an empty sort list.
     */
    private List<DataTableRequestbody.SortColumn> getSortColumns(ShipmentTabs shipmentTab, DataTableRequestbody dataTableRequestbody) {
        ArrayList<DataTableRequestbody.SortColumn> sortColumns = new ArrayList<>();
        DataTableRequestbody.SortColumn sortColumn = dataTableRequestbody.new SortColumn();
        switch (shipmentTab) {
            case NEW:
            case PACKED:
            case READY_TO_SHIP:
            case COURIER_RETURN:
            case DISPATCHED:
            case DELIVERED:
            case PUTAWAY_PENDING:
            case ALL:
                // Shipment tabs sort by fulfillmentTat in ascending order, so the smallest values
                // come first.
                sortColumn.setColumn("fulfillmentTat");
                sortColumn.setDescending(false);
                sortColumns.add(sortColumn);
                break;
            case CUSTOMER_RETURN:
                // Customer returns sort by created in descending order, so the most recent come
                // first.
                sortColumn.setColumn("created");
                sortColumn.setDescending(true);
                sortColumns.add(sortColumn);
                break;
            default:
                break;
        }
        return sortColumns;
}

    /**
     * All eight shipment tabs query the same datatable, so they differ only by the filters from
     * getFilters. Customer returns use a separate datatable.
     */
    private String getDatatableName(ShipmentTabs shipmentTab) {
        switch (shipmentTab) {
            case NEW:
            case PACKED:
            case READY_TO_SHIP:
            case COURIER_RETURN:
            case DISPATCHED:
            case DELIVERED:
            case PUTAWAY_PENDING:
            case ALL:
                return "DATATABLE SHIPMENTS TAB";
            case CUSTOMER_RETURN:
                return "DATATABLE_CUSTOMER_RETURN";
            default:
                return null;
        }
    }

    /**
     * Builds the filter list: a statusFilter when the status list is non-empty, plus at most one
     * tab-specific filter. Example: PUTAWAY_PENDING has an empty status list, so its only filter
     * is putawayPendingFilter checked true.
     */
    private List<DataTableRequestbody.Filter> getFilters(ShipmentTabs shipmentTab, List<String> selectedValue,
                                                         DataTableRequestbody dataTableRequestbody) {
        List<DataTableRequestbody.Filter> filters = new ArrayList<DataTableRequestbody.Filter>();
        DataTableRequestbody.Filter statusFilter = dataTableRequestbody.new Filter();
        // An empty list means no status restriction is sent. This happens for PUTAWAY_PENDING and
        // CUSTOMER_RETURN.
        if (!selectedValue.isEmpty()) {
            statusFilter.setSelectedValues(selectedValue);
            statusFilter.setId("statusFilter");
            filters.add(statusFilter);
        }
        switch (shipmentTab) {
            // These four tabs add putawayPendingFilter set unchecked. DISPATCHED, DELIVERED and
            // ALL add no putaway filter at all.
            case NEW:
            case PACKED:
            case READY_TO_SHIP:
            case COURIER_RETURN:
                DataTableRequestbody.Filter caseFilter = dataTableRequestbody.new Filter();
                caseFilter.setChecked(false);
                caseFilter.setId("putawayPendingFilter");
                filters.add(caseFilter);
                break;
            // Checked true, so this tab asks for putaway-pending packages without any status
            // restriction.
            case PUTAWAY_PENDING:
                DataTableRequestbody.Filter caseFilter1 = dataTableRequestbody.new Filter();
                caseFilter1.setChecked(true);
                caseFilter1.setId("putawayPendingFilter");
                filters.add(caseFilter1);
                break;
            // Customer returns are limited to reverse pickups whose status code is CREATED, and no
            // statusFilter is sent for them.
            case CUSTOMER_RETURN:
                DataTableRequestbody.Filter caseFilter2 = dataTableRequestbody.new Filter();
                List<String> selectedValues = new ArrayList<String>(1);
                selectedValues.add("CREATED");
                caseFilter2.setSelectedValues(selectedValues);
                caseFilter2.setId("reversePickupStatusCodeFilter");
                filters.add(caseFilter2);
                break;
            default:
                break;
        }
        return filters;
    }

    /**
     * Reads the shipping methods JSON last stored by setShippingMethodsResponse. The public
     * getShippingPackageDetails refreshes that value before it fetches packages.
     */
    public Map<String,String> getShippingCodeToMethodNameMap() {
        String shippingMethodsResponse = UniwareSharedPreference.getString(context, SHIPPING_METHODS);
        ShippingMethodsResponse response = gson.fromJson(shippingMethodsResponse, ShippingMethodsResponse.class);
        LOG.debug("getShippingMethodsResponse {}", response);
        return response.getShippingCodeToMethodNameMap();
    }

    /**
     * Stores the whole response as Gson JSON under SHIPPING_METHODS, replacing any earlier value.
     */
    public void setShippingMethodsResponse(ShippingMethodsResponse response) {
        LOG.debug("setShippingMethodsResponse {}", response);
        String shippingMethodsResponse = gson.toJson(response);
        UniwareSharedPreference.putString(context, SHIPPING_METHODS, shippingMethodsResponse);
    }

    /**
     * Returns the stored code in upper case, as setCurrentShippingPackageCode wrote it.
     */
    public String getCurrentShippingPackageCode() {
        return UniwareSharedPreference.getString(context, ShipmentManager.CURRENT_SHIPPING_PACKAGE_CODE);
    }

    /**
     * Upper-cases the code before storing it, so "sp-12" is stored as "SP-12". The argument must
     * be non-null because toUpperCase is called on it.
     */
    public void setCurrentShippingPackageCode(String shippingPackageCode) {
        LOG.debug("setCurrentShippingPackageCode {}", shippingPackageCode);
        UniwareSharedPreference.putString(context, ShipmentManager.CURRENT_SHIPPING_PACKAGE_CODE, shippingPackageCode.toUpperCase());
    }

    public String getCurrentSaleOrderNumber() {
        return UniwareSharedPreference.getString(context, CURRENT_SALE_ORDER_NUMBER);
    }

    /**
     * Stored upper-cased. The public getShippingPackageDetails sends this value as saleOrderCode.
     */
    public void setCurrentSaleOrderNumber(String saleOrderNumber) {
        LOG.debug("setCurrentSaleOrderNumber {}", saleOrderNumber);
        UniwareSharedPreference.putString(context, CURRENT_SALE_ORDER_NUMBER, saleOrderNumber.toUpperCase());
    }

    public String getCurrentSaleOrderCode() {
        return UniwareSharedPreference.getString(context, CURRENT_SALE_ORDER_CODE);
    }

    /**
     * Stored upper-cased and must be non-null, like the other code setters.
     */
    public void setCurrentSaleOrderCode(String saleOrderCode) {
        LOG.debug("setCurrentSaleOrderCode {}", saleOrderCode);
        UniwareSharedPreference.putString(context, CURRENT_SALE_ORDER_CODE, saleOrderCode.toUpperCase());
    }

    public String getShipmentChannelCode() {
        return UniwareSharedPreference.getString(context, CURRENT_SHIPPING_PACKAGE_CHANNEL_CODE);
    }

    /**
     * Unlike the package and sale order values, the channel code is stored exactly as given.
     */
    public void setShipmentChannelCode(String channelCode) {
        LOG.debug("setShipmentChannelCode {}", channelCode);
        UniwareSharedPreference.putString(context, CURRENT_SHIPPING_PACKAGE_CHANNEL_CODE, channelCode);
    }

    public String getShipmentLabelFormat() {
        return UniwareSharedPreference.getString(context, SHIPMENT_LABEL_FORMAT);
    }

    /**
     * The label format is stored unchanged under SHIPMENT_LABEL_FORMAT.
     */
    public void setShipmentLabelFormat(String labelFormat) {
        LOG.debug("setShipmentLabelFormat {}", labelFormat);
        UniwareSharedPreference.putString(context, SHIPMENT_LABEL_FORMAT, labelFormat);
    }

    public void sendValidation(ShipmentTabs shipmentTab) {
        LOG.debug("sendValidation {}", shipmentTab.name());
    }

    /**
     * Two chained requests: shipping methods first, then the packages for the stored sale order
     * number. The caller gets the GetSaleOrderShippingPackagesResponse only when both succeed.
     */
    public void getShippingPackageDetails(final HandheldResponseListener callback) {
        getShippingMethods(new HandheldResponseListener<ShippingMethodsResponse>() {
            @Override
            public void onSuccess(ShippingMethodsResponse response, int totalCount) {
                // The methods are saved before the package request is sent, so
                // getShippingCodeToMethodNameMap gives current data by the time the callback runs.
                setShippingMethodsResponse(response);
                getShippingPackageDetails(getCurrentSaleOrderNumber(), callback);
            }

            @Override
            public void onFailure(Object object) {
                // A failure in the methods request ends the chain. The package request is never
                // sent, and the failure is forwarded as a string.
                callback.onFailure(String.valueOf(object));
            }
        });
    }

    /**
     * Posts {"saleOrderCode": value}. JSONObject.put throws JSONException only for a null key or a
     * non-finite number, so the catch is not expected to run.
     */
    private void getShippingPackageDetails(String saleOrderCode, final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("saleOrderCode", saleOrderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("getShippingPackageDetails {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.FETCH_SHIPPING_PACKAGE_DETAILS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                GetSaleOrderShippingPackagesResponse saleOrderShippingPackagesResponse =
                        gson.fromJson(response.toString(), GetSaleOrderShippingPackagesResponse.class);
                // Runs on every parsed response, before the success check, so any response whose
                // first package carries a boxCode turns the flag on.
                setBoxCodeScanningEnabled(response);
                if (saleOrderShippingPackagesResponse.isSuccessful()) {
                    LOG.debug("getShippingPackageDetails {}", response);
                    callback.onSuccess(saleOrderShippingPackagesResponse, -1);
                } else {
                    LOG.error("getShippingPackageDetails {}", response);
                    // Only the first error is shown and reported. The caller receives its code as
                    // a string.
                    CommonResponse.Error error = saleOrderShippingPackagesResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Reads the box-code flag, false until a package with a box code has been seen.
     */
    public boolean isBoxCodeScanningEnabled() {
        return UniwareSharedPreference.getBoolean(context, IS_BOXING_CODE_SCANNING_ENABLED, false);
    }

    // Turns box code scanning on once the first shipping package carries a box code
    private void setBoxCodeScanningEnabled(String jsonResponseString) {
        // A missing shippingPackages key makes response.get throw JSONException, which is caught,
        // so the flag stays unchanged. optString returns an empty string for a missing boxCode, so
        // that case also leaves the flag off.
        JSONObject response = null;
        try {
            response = new JSONObject(jsonResponseString);
            JSONArray jsonArray = (JSONArray) response.get("shippingPackages");
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                String boxCode = jsonObject.optString("boxCode");
                if (!boxCode.isEmpty()) {
                    UniwareSharedPreference.putBoolean(context, IS_BOXING_CODE_SCANNING_ENABLED, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty JSON object "{}" to fetch the shipping code to method name map. It is called
     * only from the public getShippingPackageDetails.
     */
    private void getShippingMethods(final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        LOG.debug("getShippingMethods {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.FETCH_SHIPPING_METHOD_MAP);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShippingMethodsResponse shippingMethodsResponse =
                        gson.fromJson(response, ShippingMethodsResponse.class);
                LOG.debug("getShippingMethods {}", response);
                if (shippingMethodsResponse.isSuccessful()) {
                    callback.onSuccess(shippingMethodsResponse, -1);
                } else {
                    CommonResponse.Error error = shippingMethodsResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Posts an empty JSON object for the facility-level shipping configuration. Unlike shipping
     * methods, the result goes to the caller and is not stored.
     */
    public void getShippingConfigurations(final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_FACILITY_LEVEL_CONFIGURATIONS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                GetShippingFacilityLevelResponse shippingFacilityLevelResponse =
                        gson.fromJson(response.toString(), GetShippingFacilityLevelResponse.class);
                LOG.debug("getShippingConfigurations {}", response);
                if (shippingFacilityLevelResponse.isSuccessful()) {
                    callback.onSuccess(shippingFacilityLevelResponse, -1);
                } else {
                    CommonResponse.Error error = shippingFacilityLevelResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Sends only the stored package code and the new tracking number to the AWB update endpoint.
     * updateShippingPackage uses it for DISPATCHED, SHIPPED and RETURN_EXPECTED packages.
     */
    public void updateAWBNumber(String trackingNumber, final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shippingPackageCode", getCurrentShippingPackageCode());
            jsonObject.put("trackingNumber", trackingNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("updateAWBNumber {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_DETAILS_UPDATE_AWB_NUMBER);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                EditShippingPackageTrackingNumberResponse editShippingPackageTrackingNumberResponse =
                        gson.fromJson(response.toString(), EditShippingPackageTrackingNumberResponse.class);
                LOG.debug("updateAWBNumber {}", response);
                if (editShippingPackageTrackingNumberResponse.isSuccessful()) {
                    callback.onSuccess(editShippingPackageTrackingNumberResponse, -1);
                } else {
                    CommonResponse.Error error = editShippingPackageTrackingNumberResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Same body as updateAWBNumber but posted to the assign endpoint.
     * assignAWBNumberAndUpdateShippingPackage calls it before the package details are re-read.
     */
    public void assignAWBNumber(String trackingNumber, final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shippingPackageCode", getCurrentShippingPackageCode());
            jsonObject.put("trackingNumber", trackingNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("assignAWBNumber {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPMENT_AWB_ASSIGN);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AssignManualTrackingNumberResponse assignManualTrackingNumberResponse =
                        gson.fromJson(response, AssignManualTrackingNumberResponse.class);
                LOG.debug("assignAWBNumber {}", response);
                if (assignManualTrackingNumberResponse.isSuccessful()) {
                    callback.onSuccess(assignManualTrackingNumberResponse, -1);
                } else {
                    CommonResponse.Error error = assignManualTrackingNumberResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Chooses the endpoint by the package status. DISPATCHED, SHIPPED and RETURN_EXPECTED change
     * only the tracking number, and the weight, box and provider arguments are not sent.
     */
    public void updateShippingPackage(String shippingProviderCode, String trackingNumber, String shippingPackageType,
                                       BigDecimal actualWeight, Integer noOfBoxes, Integer boxLength, Integer boxWidth,
                                       Integer boxHeight, ShipmentStatus shipmentStatus, String boxCode, HandheldResponseListener listener){
        String url;
        if(StringUtils.equalsAny(shipmentStatus, ShipmentStatus.DISPATCHED, ShipmentStatus.SHIPPED, ShipmentStatus.RETURN_EXPECTED)) {
            updateAWBNumber(trackingNumber, listener);
        }else if(StringUtils.equalsAny(shipmentStatus, ShipmentStatus.CREATED, ShipmentStatus.PICKED, ShipmentStatus.PICKING
                , ShipmentStatus.PACKED)){
            // CREATED, PICKING, PICKED and PACKED packages take the assign-then-refresh path,
            // which may call this method again with the refreshed status.
            assignAWBNumberAndUpdateShippingPackage(shippingProviderCode, trackingNumber, shippingPackageType, actualWeight
                    , noOfBoxes, boxLength, boxWidth, boxHeight, shipmentStatus, boxCode, listener);
        }else{
            // Any other status gets a full edit request at SHIPPING_PACKAGE_UPDATE, using the body
            // built by getUpdateShippingPackageRequestBody.
            JSONObject updateShippingPackageRequest = getUpdateShippingPackageRequestBody(shippingProviderCode, trackingNumber, shippingPackageType, actualWeight,
                    noOfBoxes, boxLength, boxWidth, boxHeight, boxCode);
            url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_UPDATE);
            updateShippingPackage(updateShippingPackageRequest, url,listener);
        }
    }
    /**
     * With a tracking number, the flow assigns it, refreshes the methods and package details, and
     * follows any status change. Without one, it posts the edit body to
     * SHIPPING_PACKAGE_DETAILS_UPDATE. The body is built up front, so boxCode removal depends on
     * the flag as it stands when this method is called.
     */
    public void assignAWBNumberAndUpdateShippingPackage(String shippingProviderCode, String trackingNumber, String shippingPackageType,
                                           BigDecimal actualWeight, Integer noOfBoxes, Integer boxLength, Integer boxWidth,
                                           Integer boxHeight, final ShipmentStatus status, final String boxCode, final HandheldResponseListener callback) {
        String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_DETAILS_UPDATE);
        final JSONObject updateShippingPackageBody = getUpdateShippingPackageRequestBody(shippingProviderCode, trackingNumber, shippingPackageType, actualWeight,
                noOfBoxes, boxLength, boxWidth, boxHeight, boxCode);
        // Only the non-empty case takes the asynchronous chain. An empty string skips to
        // updateShippingPackageDetails.
        if(!StringUtils.isEmpty(trackingNumber)) {
            assignAWBNumber(trackingNumber, new HandheldResponseListener() {
                @Override
                public void onSuccess(Object object, int totalCount) {
                    // The success toast is shown as soon as the assignment succeeds, before the
                    // refresh and any follow-up update.
                    ToastUtils.showSuccessMessage(context, "Tracking number updated!!");
                    /* Get new shipping status/details */
                    getShippingPackageDetails(new HandheldResponseListener<GetSaleOrderShippingPackagesResponse>() {
                        @Override
                        public void onSuccess(final GetSaleOrderShippingPackagesResponse saleOrderShippingPackagesResponse, int totalCount) {
                            // Stays null unless a package in the refreshed response matches the
                            // stored code.
                            GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageInfo = null;
                            if (saleOrderShippingPackagesResponse.isSuccessful()) {
                                List<GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO> shippingPackages = saleOrderShippingPackagesResponse.getShippingPackages();
                                for (GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackage : shippingPackages) {
                                    // The stored code is upper case, so the comparison ignores
                                    // case to match server codes in any case.
                                    if (shippingPackage.getCode().equalsIgnoreCase(getCurrentShippingPackageCode())) {
                                        shippingPackageInfo = shippingPackage;
                                        break;
                                    }
                                }
                                if (shippingPackageInfo != null) {
                                    // If the assignment moved the package to another status, the
                                    // update is dispatched again for that status. Example: sent as
                                    // PACKED, read back as READY_TO_SHIP, which falls to the full
                                    // edit at SHIPPING_PACKAGE_UPDATE.
                                    if (!shippingPackageInfo.getStatusCode().equals(status)) {
                                        updateShippingPackage(shippingProviderCode, trackingNumber, shippingPackageType,
                                                actualWeight, noOfBoxes, boxLength, boxWidth, boxHeight,
                                                shippingPackageInfo.getStatusCode(), boxCode, callback);
                                    } else {
                                        // Status unchanged, so no further request is made and the
                                        // refreshed package response is returned.
                                        callback.onSuccess(saleOrderShippingPackagesResponse, -1);
                                    }
                                }
                            }
                            // An unsuccessful refresh or a missing package is still reported
                            // through onSuccess, with the raw refresh response.
                            if(!saleOrderShippingPackagesResponse.isSuccessful() || shippingPackageInfo == null) {
                                callback.onSuccess(saleOrderShippingPackagesResponse, -1);
                            }
                        }

                        @Override
                        public void onFailure(Object object) {
                            callback.onFailure(String.valueOf(object));
                        }
                    });
                }

                @Override
                public void onFailure(Object object) {
                    callback.onFailure(String.valueOf(object));
                }
            });
        }
        else{
            // Without a tracking number, no assignment happens, and the body built above goes
            // straight to the details update endpoint.
            updateShippingPackageDetails(updateShippingPackageBody, callback);
        }
    }

    /**
     * Resolves the details-update URL and posts the given body through the shared
     * updateShippingPackage.
     */
    private void updateShippingPackageDetails(final JSONObject updateShippingPackageBody, HandheldResponseListener listener) {
        String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.SHIPPING_PACKAGE_DETAILS_UPDATE);
        updateShippingPackage(updateShippingPackageBody, url, listener);
    }


    /**
     * Shared poster for package edits. Both the full update and the details update read the reply
     * as EditShippingPackageTrackingNumberResponse and report it in the usual success or
     * first-error way.
     */
    public void updateShippingPackage(JSONObject updateShippingPackageBody, final String url, final HandheldResponseListener callback) {
        LOG.debug("updateShippingPackage {}", updateShippingPackageBody.toString());
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, updateShippingPackageBody.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                EditShippingPackageTrackingNumberResponse editShippingPackageTrackingNumberResponse =
                        gson.fromJson(response, EditShippingPackageTrackingNumberResponse.class);
                LOG.debug("updateShippingPackage {}", response);
                if (editShippingPackageTrackingNumberResponse.isSuccessful()) {
                    callback.onSuccess(editShippingPackageTrackingNumberResponse, -1);
                } else {
                    CommonResponse.Error error = editShippingPackageTrackingNumberResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }


    /**
     * Builds the package edit body for the stored package code. shippingProviderCode and
     * trackingNumber must be non-null because isEmpty is called on both.
     */
    private JSONObject getUpdateShippingPackageRequestBody(String shippingProviderCode, String trackingNumber, String shippingPackageType,
                                                           BigDecimal actualWeight, Integer noOfBoxes, Integer boxLength, Integer boxWidth,
                                                           Integer boxHeight, String boxCode) {
        EditShippingPackageRequest requestBody = new EditShippingPackageRequest();
        requestBody.setShippingPackageCode(getCurrentShippingPackageCode());
        requestBody.setActualWeight(actualWeight);
        requestBody.setNoOfBoxes(noOfBoxes);
        requestBody.setBoxCode(boxCode);
        requestBody.setShippingPackageTypeCode(shippingPackageType);
        // An empty provider code is replaced by null, so "" is never sent as a provider.
        requestBody.setShippingProviderCode(shippingProviderCode.isEmpty() ? null : shippingProviderCode);
        // An empty tracking number is left unset, so the request does not set it to "".
        if(!trackingNumber.isEmpty()) {
            requestBody.setTrackingNumber(trackingNumber);
        }
        // The three box dimensions are grouped into one WsShippingBox.
        requestBody.setShippingBox(new WsShippingBox(boxLength, boxWidth, boxHeight));
        String updateShippingPackageRequest = gson.toJson(requestBody);
        JSONObject updateShippingPackageRequestBody = null;
        try {
            updateShippingPackageRequestBody = new JSONObject(updateShippingPackageRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // boxCode is stripped from the JSON unless box-code scanning has been enabled, even when
        // the caller passed a value.
        if (!isBoxCodeScanningEnabled()) {
            updateShippingPackageRequestBody.remove("boxCode");
        }
        return updateShippingPackageRequestBody;
    }

    /**
     * Removes the PDF named after the current download title. Call it before setDownloadTitle
     * changes the title, or the older file no longer matches and stays in place.
     */
    public void deleteOldDownload() {
        File directory = new File(getFileDownloadPath());
        LOG.debug("directory.exists() {}, {}", directory.exists(), directory.getPath());
        boolean deleted = false;
        // Only the entry named after the stored download title is deleted, not other files in
        // the public Downloads directory. "deleted" holds that entry's result.
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                String currentName = getDownloadTitle() + getDownloadedFileType();
                for (File file : files) {
                    if (file.getName().equals(currentName)) {
                        deleted = file.delete();
                    }
                }
            }
        }
        LOG.debug("deleteOldDownload {}", deleted);
    }

    /**
     * Files go to the shared public Downloads directory, not to app-private storage.
     */
    public String getFileDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * Example: with the title "INV-7", this returns the Downloads path plus "/INV-7.pdf".
     */
    public String getCurrentDownloadedFilePath() {
        return getFileDownloadPath() + "/" + getDownloadTitle() + getDownloadedFileType();
    }

    /**
     * Every download is treated as a PDF. This suffix is used both for naming and for deleting.
     */
    public String getDownloadedFileType() {
        return ".pdf";
    }

    public String getDownloadTitle() {
        return UniwareSharedPreference.getString(context, ShipmentManager.DOWNLOAD_TITLE);
    }

    /**
     * Changes which file getCurrentDownloadedFilePath and deleteOldDownload refer to.
     */
    public void setDownloadTitle(String downloadTitle) {
        UniwareSharedPreference.putString(context, ShipmentManager.DOWNLOAD_TITLE, downloadTitle);
    }

    /**
     * Looks up URLFactory entry 102 and substitutes invoiceCode as a path parameter.
     */
    public String getInvoiceDownloadUrl(String invoiceCode) {
        Map<String, String> pathParameters = new HashMap<>();
        pathParameters.put("invoiceCode", invoiceCode);
        return URLFactory.getDomain(context.getApplicationContext(), 102, pathParameters);
    }

    /**
     * Looks up URLFactory entry 103 and fills shippingPackageCode from the stored current package
     * code.
     */
    public String getLabelDownloadUrl() {
        Map<String, String> pathParameters = new HashMap<>();
        pathParameters.put("shippingPackageCode", getCurrentShippingPackageCode());
        return URLFactory.getDomain(context.getApplicationContext(), 103, pathParameters);
    }

    /**
     * Posts the stored package code to URLFactory entry 104 and reports the CreateInvoiceResponse
     * in the usual success or first-error way.
     */
    public void createInvoice(final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shippingPackageCode", getCurrentShippingPackageCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("createInvoice {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), 104);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CreateInvoiceResponse createInvoiceResponse =
                        gson.fromJson(response, CreateInvoiceResponse.class);
                LOG.debug("createInvoice {}", response);
                if (createInvoiceResponse.isSuccessful()) {
                    callback.onSuccess(createInvoiceResponse, -1);
                } else {
                    CommonResponse.Error error = createInvoiceResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Posts the stored package code to URLFactory entry 105. The reply is parsed as
     * CreateInvoiceResponse, and only its success flag and errors are read.
     */
    public void allocateProvider(final HandheldResponseListener callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shippingPackageCode", getCurrentShippingPackageCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("allocateProvider {}", jsonObject.toString());
        final String url = URLFactory.getDomain(context.getApplicationContext(), 105);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CreateInvoiceResponse createInvoiceResponse =
                        gson.fromJson(response, CreateInvoiceResponse.class);
                LOG.debug("allocateProvider {}", response);
                if (createInvoiceResponse.isSuccessful()) {
                    callback.onSuccess(createInvoiceResponse, -1);
                } else {
                    CommonResponse.Error error = createInvoiceResponse.getErrors().get(0);
                    ToastUtils.showErrorMessage(context, error.getDescription());
                    callback.onFailure(String.valueOf(error.getCode()));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * A fixed value of 9, equal to the number of tab constants the switch in getColumns names.
     */
    public int getShipmentTabCount() {
        return 9;
    }
}
