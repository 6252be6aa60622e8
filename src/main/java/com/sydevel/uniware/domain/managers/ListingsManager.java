/*
 * Fetches pages of channel listings and single-product details from the Uniware server. Each
 * public get* method seeds a filter list with the filters that define its view. It then calls
 * getListingRequestObject to append the shared SKU, status-code, channel and listing-status
 * filters and to fix paging, sorting and columns, and sends the result through widgetExport to the
 * export endpoint. widgetExport returns the raw response string, and each caller's listener parses
 * it into ListingResponse and reports it with resultCode 1. sendProductDetailsRequest follows the
 * same pattern through widgetGetProduct, using ProductDetailsResponse and resultCode 5.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.ListingsRequest;
import com.sydevel.uniware.domain.models.server.response.ListingResponse;
import com.sydevel.uniware.domain.models.server.response.ProductDetailsResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListingsManager extends UniwareManager {
    @Inject public Gson gson;
    /**
     * Kept as passed in, unlike ItemDetailsManager, which stores the application context. Here it
     * is used only for URLFactory.getDomain.
     */
    private Context context;

    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    private String TAG = ListingsManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Codes for the seven listing views, matching by name the seven get* fetch methods below.
     */
    public static final int SYNCENABLED = 0;
    public static final int SYNCDISABLED = 1;
    public static final int LINKED = 2;
    public static final int UNLINKED = 3;
    public static final int LITE_SYNCENABLED = 4;
    public static final int LITE_SYNCDISABLED = 5;
    public static final int ALLLISTING = 6;

    public ListingsManager(Context context) {
        super(context);
        this.context = context;
        // Injects gson and uniwareNetworkRequestManager, which every request path in this class
        // uses, so both are set before any method can be called.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Posts the serialized listing request to the EXPORT_DATA endpoint and passes the response
     * body to callback unparsed, with resultCode 1. Checking that the body is a valid
     * ListingResponse is left to the get* listeners.
     */
    private void widgetExport(JSONObject requestBody, final HandheldResponseListener<String> callback) {
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);

        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("widgetExport {}", response);

                        callback.onSuccess(response,
                                1);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport errors skip the get* listeners' parsing. They go to
                        // UniwareManager.onFailure with the wrapping listener as callback, and its
                        // onFailure forwards them to the original caller.
                        ListingsManager.this.onFailure(error, url, callback);
                    }
                }
        );
    }

    /**
     * Completes a ListingsRequest whose filter list the caller may already have seeded, and
     * returns it as a JSONObject. Filters are appended after the caller's own in a fixed order:
     * skuSummaryFilter when skuSummary is non-null, statusCodeFilter with value, channelFilter
     * when channels is a non-empty list, then listingStatusFilter when statuses is. For example,
     * getSyncDisabled with skuSummary "ABC", channels ["CH1"] and null statuses sends
     * disabledDueToErrorsFilter, skuSummaryFilter, statusCodeFilter=LINKED and channelFilter, in
     * that order.
     */
    private JSONObject getListingRequestObject(int start, Object channels, Object statuses, String value, String skuSummary, final ListingsRequest listingsRequest, final ListingsRequest.Filter filter, ArrayList<ListingsRequest.Filter> filterArrayList, ArrayList<String> listingStatuses) {

        ArrayList<ListingsRequest.SortColumn> sortColumns = new ArrayList<ListingsRequest.SortColumn>();
        // Page size is fixed at 50 per request, the step of ListingsDetailActivity's scroll listener.
        listingsRequest.setNoOfResults(50);

        // An empty string still adds a skuSummaryFilter, because only null skips it.
        if (skuSummary != null) {
            ListingsRequest.Filter skuRequestFilter = listingsRequest.new Filter();
            skuRequestFilter.setId("skuSummaryFilter");
            skuRequestFilter.setText(skuSummary);
            filterArrayList.add(skuRequestFilter);
        }

        ListingsRequest.Filter statusCodeFilter = listingsRequest.new Filter();
        statusCodeFilter.setId("statusCodeFilter");
        // Always added, whatever value holds. Every caller passes LINKED or UNLINKED.
        statusCodeFilter.setText(value);
        filterArrayList.add(statusCodeFilter);


        // channels and statuses arrive as Object and are cast to ArrayList<String>. Any other
        // non-null type throws ClassCastException here, and an empty list adds no filter.
        if (channels != null && ((ArrayList<String>) channels).size() > 0) {
            ListingsRequest.Filter channelRequestFilter = listingsRequest.new Filter();
            channelRequestFilter.setId("channelFilter");
            channelRequestFilter.setSelectedValues((ArrayList<String>) channels);
            filterArrayList.add(channelRequestFilter);
        }

        // If a caller such as getSyncEnabled has already added its own listingStatusFilter, a
        // non-empty statuses list adds a second filter with the same id.
        if (statuses != null && ((ArrayList<String>) statuses).size() > 0) {
            ListingsRequest.Filter listingStatusRequestFilter = listingsRequest.new Filter();
            listingStatusRequestFilter.setId("listingStatusFilter");
            listingStatusRequestFilter.setSelectedValues((ArrayList<String>) statuses);
            filterArrayList.add(listingStatusRequestFilter);
        }
        // Rows come back ordered by the single sort column updated, newest first.
        ListingsRequest.SortColumn updatedTimeSortColumn = listingsRequest.new SortColumn();
        updatedTimeSortColumn.setColumn("updated");
        updatedTimeSortColumn.setDescending(true);
        sortColumns.add(updatedTimeSortColumn);
        // start is the row offset into that sorted result, so with 50 rows per page, start=100
        // asks for the third page.
        listingsRequest.setStart(start);
        listingsRequest.setFetchResultCount(true);
        listingsRequest.setName("DATATABLE CHANNEL ITEM TYPE");
        listingsRequest.setColumns(Arrays.asList(new String[]{"action", "channel", "mySku", "sellerSku", "channelProductId", "productName", "listingStatus", "disabledDueToErrors", "disabled", "verified", "nextInventoryUpdate", "blockedInventory", "commissionPercentage", "lastInventoryUpdateStatus", "lastInventoryUpdate", "listingHistory", "created", "updated", "channelName", "channelCode", "channelColorCode", "channelShortName", "sourceCode", "productUrl", "snapshotReferenceId", "channelId", "inventoryView", "inventory", "prices", "sp", "tp", "cp", "mrp", "msp", "currency"}));
        listingsRequest.setFilters(filterArrayList);
        listingsRequest.setSortColumns(sortColumns);
        // The request is serialized with Gson and then re-parsed into a JSONObject, because
        // widgetExport takes a JSONObject. If re-parsing throws JSONException, the exception is
        // logged and the method returns null.
        String requestBodyJson = gson.toJson(listingsRequest);

        JSONObject requestBody = null;

        try {
            requestBody = new JSONObject(requestBodyJson);
            LOG.debug("requestbody orders_unverified:{}", requestBody.toString());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        return requestBody;
    }

    /**
     * Unlinked view, using status code UNLINKED and no view-specific filters. The listener parses
     * the raw body into ListingResponse and forwards it with resultCode 1. A parse failure is
     * reported through onFailure, and so is any exception thrown by the caller's own onSuccess,
     * because that call sits inside the same try.
     */
    public void getUnlinked(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> listingStatuses = new ArrayList<>();
        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "UNLINKED", skuSummary, listingsRequest, null, filterArrayList, listingStatuses);

        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    // A body that does not fit ListingResponse makes Gson throw
                    // JsonSyntaxException, which the catch turns into onFailure.
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);
                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Linked view, built like getUnlinked except that the status code is LINKED.
     */
    public void getLinked(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> listingStatuses = new ArrayList<>();
        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "LINKED", skuSummary, listingsRequest, null, filterArrayList, listingStatuses);
        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);

                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Sync-enabled view: LINKED listings with listingStatusFilter ACTIVE or INACTIVE,
     * disabledDueToErrorsFilter and disabledFilter unchecked, and verifiedFilter set to 1. These
     * four filters go in before the shared ones that getListingRequestObject appends.
     */
    public void getSyncEnabled(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> listingStatuses = new ArrayList<>();

        listingStatuses.add("ACTIVE");
        listingStatuses.add("INACTIVE");
        ListingsRequest.Filter listingStatusRequestActive = listingsRequest.new Filter();
        listingStatusRequestActive.setId("listingStatusFilter");
        listingStatusRequestActive.setSelectedValues(listingStatuses);
        filterArrayList.add(listingStatusRequestActive);

        ListingsRequest.Filter error = listingsRequest.new Filter();
        error.setId("disabledDueToErrorsFilter");
        error.setChecked(false);
        filterArrayList.add(error);

        ListingsRequest.Filter optInOutfilter = listingsRequest.new Filter();
        optInOutfilter.setId("disabledFilter");
        optInOutfilter.setChecked(false);
        filterArrayList.add(optInOutfilter);

        ListingsRequest.Filter verifiedFilter = listingsRequest.new Filter();
        verifiedFilter.setId("verifiedFilter");
        verifiedFilter.setSelectedValue(1);
        filterArrayList.add(verifiedFilter);
        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "LINKED", skuSummary, listingsRequest, verifiedFilter, filterArrayList, listingStatuses);
        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);

                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Sync-disabled view: LINKED listings whose only view-specific filter is a checked
     * disabledDueToErrorsFilter.
     */
    public void getSyncDisabled(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> listingStatuses = new ArrayList<>();

        ListingsRequest.Filter errorFilter = listingsRequest.new Filter();
        errorFilter.setId("disabledDueToErrorsFilter");
        errorFilter.setChecked(true);
        filterArrayList.add(errorFilter);

        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "LINKED", skuSummary, listingsRequest, errorFilter, filterArrayList, listingStatuses);

        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);
                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * All-listings view. Its request is built exactly as in getUnlinked, with status code UNLINKED
     * and no view-specific filters, so both methods return the same page for the same arguments.
     */
    public void getAllListing(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> result = new ArrayList<>();
        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "UNLINKED", skuSummary, listingsRequest, null, filterArrayList, result);

        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);

                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Lite sync-enabled view, like getSyncEnabled but with status code UNLINKED and without
     * verifiedFilter. The ACTIVE/INACTIVE status filter and the unchecked
     * disabledDueToErrorsFilter and disabledFilter are added first.
     */
    public void getLiteSyncEnabled(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> listingStatuses = new ArrayList<>();

        listingStatuses.add("ACTIVE");
        listingStatuses.add("INACTIVE");
        ListingsRequest.Filter listingStatusRequestActive = listingsRequest.new Filter();
        listingStatusRequestActive.setId("listingStatusFilter");
        listingStatusRequestActive.setSelectedValues(listingStatuses);
        filterArrayList.add(listingStatusRequestActive);

        ListingsRequest.Filter errorFilter = listingsRequest.new Filter();
        errorFilter.setId("disabledDueToErrorsFilter");
        errorFilter.setChecked(false);
        filterArrayList.add(errorFilter);

        ListingsRequest.Filter optInOutFilter = listingsRequest.new Filter();
        optInOutFilter.setId("disabledFilter");
        optInOutFilter.setChecked(false);
        filterArrayList.add(optInOutFilter);

        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "UNLINKED", skuSummary, listingsRequest, optInOutFilter, filterArrayList, listingStatuses);
        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);

                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Lite sync-disabled view, like getSyncDisabled but with status code UNLINKED.
     */
    public void getLiteSyncDisabled(int start, Object channels, Object statuses, final String skuSummary, final HandheldResponseListener callback) {
        final ListingsRequest listingsRequest = new ListingsRequest();
        ArrayList<ListingsRequest.Filter> filterArrayList = new ArrayList<ListingsRequest.Filter>();
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> listingStatuses = new ArrayList<>();

        ListingsRequest.Filter errorFilter = listingsRequest.new Filter();
        errorFilter.setId("disabledDueToErrorsFilter");
        errorFilter.setChecked(true);
        filterArrayList.add(errorFilter);

        JSONObject requestBody = getListingRequestObject(start, channels, statuses, "UNLINKED", skuSummary, listingsRequest, errorFilter, filterArrayList, listingStatuses);

        widgetExport(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ListingResponse listingResponse = gson.fromJson(result.toString(), ListingResponse.class);

                    callback.onSuccess(listingResponse, 1);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }


    /**
     * Posts to the PRODUCT_GET endpoint and passes the raw body on with resultCode 5, leaving
     * parsing to sendProductDetailsRequest.
     */
    private void widgetGetProduct(JSONObject requestBody, final HandheldResponseListener<String> callback) {
        final String url = URLFactory.getDomain(context, URLFactory.PRODUCT_GET);

        uniwareNetworkRequestManager.addApiRequest(
                Request.Method.POST,
                url,
                requestBody.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("widgetGetProduct {}", response);

                        callback.onSuccess(response,
                                5);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListingsManager.this.onFailure(error, url, callback);
                    }
                }
        );
    }
    /**
     * Looks up one product by skuCode. ItemDetailsManager.getItemTypeDetails sends the same body
     * to the same endpoint but checks isSuccessful; here the parsed ProductDetailsResponse is
     * forwarded without that check, so a response the server marks as failed still reaches
     * onSuccess.
     */
    public void sendProductDetailsRequest(String skuCode, final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        // A JSONException is only printed, and the request is sent anyway.
        try {
            requestBody.put("skuCode", skuCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        widgetGetProduct(requestBody, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String result, int resultCode) {

                LOG.debug("on sucesss {}", result.toString());
                try {
                    ProductDetailsResponse productDetailsResponse = gson.fromJson(result.toString(), ProductDetailsResponse.class);

                    // 5 here and 1 for listing pages are the only resultCodes this class reports.
                    callback.onSuccess(productDetailsResponse, 5);

                } catch (Exception e) {
                    LogsUtils.logException(e);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }
}
