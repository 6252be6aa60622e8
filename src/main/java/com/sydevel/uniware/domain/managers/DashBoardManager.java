/*
 * Fetches dashboard widget data by POSTing a JSON body to one widget endpoint and turning each
 * JSON reply into a typed response object. The body holds a widget code and, for most widgets, a
 * time range. Each public getter builds its body and passes it to widgetGet, whose inner listener
 * parses the raw string with Gson and then calls the caller's listener; every success is reported
 * with caller code 2. Where the reply can arrive in more than one shape, parsing is retried
 * against each model in turn, and a match is wrapped in the common response type. Transport errors
 * go to the inherited onFailure together with the URL.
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
import com.sydevel.uniware.domain.models.server.response.DashboardRevenueResponse;
import com.sydevel.uniware.domain.models.server.response.DashboardRevenueSingleDatasetResponse;
import com.sydevel.uniware.domain.models.server.response.DashboardRevenueStringDatasetResponse;
import com.sydevel.uniware.domain.models.server.response.DashboardSalesExtraInfoResponse;
import com.sydevel.uniware.domain.models.server.response.DashboardTopPerformersResponse;
import com.sydevel.uniware.domain.models.server.response.FulfillmentPendingShipmentsResponse;
import com.sydevel.uniware.domain.models.server.response.FulfillmentPendingShipmentsSingleResponse;
import com.sydevel.uniware.domain.models.server.response.InventoryDashboardResponse;
import com.sydevel.uniware.domain.models.server.response.WidgetDataResponse;
import com.sydevel.uniware.domain.models.server.response.WidgetSingleDataResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every error listener here calls onFailure(error, url, callback), which comes from
 * UniwareManager.
 */
public class DashBoardManager extends UniwareManager {
    private String TAG = DashBoardManager.class.getSimpleName();
    /**
     * The logger name is the prefix plus the simple class name, e.g. "Uniware_DashBoardManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    private Context context;
    /**
     * This field and gson stay null until the inject call at the end of the constructor, so no
     * getter may run before construction finishes.
     */
    @Inject public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject public Gson gson;

    public DashBoardManager(Context context) {
        super(context);
        this.context = context;
        // Injection must run after super(context) and before any request method is called, because
        // every getter dereferences gson and uniwareNetworkRequestManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Common transport for the widget getters: it POSTs the body to the widget URL and hands the
     * raw response text, unparsed, to the callback, leaving each caller to pick its own model.
     */
    private void widgetGet(JSONObject requestBody, final HandheldResponseListener<String> callback) {
        // The URL is resolved from the context on every call rather than cached.
        String API_URL = URLFactory.getDomain(context, URLFactory.WIDGET_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, API_URL, requestBody.toString(),
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        LOG.debug("widgetGet {}", response);
                        // The code 2 passed here is ignored by the inner listeners, which all pass
                        // their own 2 onward.
                        callback.onSuccess(response, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        // The URL goes along so the shared failure handling knows which endpoint
                        // failed.
                        onFailure(error, API_URL, callback);
                    }
                }
        );
    }

    /**
     * Requests the channel ranking for the last 30 days. On success the listener receives a
     * DashboardTopPerformersResponse, or null if the reply did not parse.
     */
    public void getTopPerformingChannels(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "MOBILE_TOP_PERFORMING_CHANNELS");
            requestBody.put("timeRange", "LAST_30_DAYS");

            LOG.debug("requestbody DashboardTopPerformersRequest {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getOverViewOrders {}", response);

                DashboardTopPerformersResponse topPerformersResponse = null;
                try {
                    // Gson maps the reply by field names onto the model; a mismatch in structure
                    // throws and is caught below.
                    topPerformersResponse = gson.fromJson(response.toString(), DashboardTopPerformersResponse.class);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                }
                // On a parse error this passes null through onSuccess rather than calling
                // onFailure, so the listener must null-check.
                callback.onSuccess(topPerformersResponse, 2);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Same flow as getTopPerformingChannels, but for the category ranking over the last 30 days;
     * parse errors again arrive as a null success.
     */
    public void getTopPerformingCategories(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "MOBILE_TOP_PERFORMING_CATEGORIES");
            requestBody.put("timeRange", "LAST_30_DAYS");

            LOG.debug("requestbody DashboardTopPerformersRequest {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getOverViewOrders {}", response);

                DashboardTopPerformersResponse topPerformersResponse = null;
                try {
                    topPerformersResponse = gson.fromJson(response.toString(), DashboardTopPerformersResponse.class);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                }
                callback.onSuccess(topPerformersResponse, 2);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Same flow as getTopPerformingChannels, but for the product ranking over the last 30 days;
     * parse errors again arrive as a null success.
     */
    public void getTopPerformingProducts(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "MOBILE_TOP_PERFORMING_PRODUCTS");
            requestBody.put("timeRange", "LAST_30_DAYS");

            LOG.debug("requestbody DashboardTopPerformersRequest {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getOverViewOrders {}", response);

                DashboardTopPerformersResponse topPerformersResponse = null;
                try {
                    topPerformersResponse = gson.fromJson(response.toString(), DashboardTopPerformersResponse.class);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                }
                callback.onSuccess(topPerformersResponse, 2);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Requests revenue per day for the last 7 days and always delivers a DashboardRevenueResponse,
     * whichever of three dataset shapes the server sent.
     */
    public void getRevenueGraphInfo(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "REVENUE_BY_DAYS_NEW");
            requestBody.put("timeRange", "LAST_7_DAYS");

            LOG.debug("dashboard sales request {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getRevenueGraphInfo {}", response);
                // The dataset may come in several shapes; try each one in turn
                try {
                    // First attempt: the shape that maps directly onto DashboardRevenueResponse.
                    DashboardRevenueResponse revenueResponse = gson.fromJson(response.toString(), DashboardRevenueResponse.class);
                    callback.onSuccess(revenueResponse, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    try {
                        // Second attempt: a single-dataset reply, converted through the
                        // DashboardRevenueResponse constructor that takes that type.
                        DashboardRevenueSingleDatasetResponse singleData = gson.fromJson(response.toString(), DashboardRevenueSingleDatasetResponse.class);
                        callback.onSuccess(new DashboardRevenueResponse(singleData), 2);
                    } catch (Exception e1) {
                        LogsUtils.logException(e1);

                        try {
                            // Last attempt: a dataset of strings, also converted into the common
                            // type.
                            DashboardRevenueStringDatasetResponse stringData = gson.fromJson(response.toString(), DashboardRevenueStringDatasetResponse.class);
                            callback.onSuccess(new DashboardRevenueResponse(stringData), 2);
                        } catch (Exception e2) { LogsUtils.logException(e2); callback.onFailure(e2); }
                    }
                }
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Mirrors getRevenueGraphInfo but asks for products sold per day. It reuses the revenue
     * models, so both graphs share one response type and one three-step fallback.
     */
    public void getOrderItemsGraphInfo(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "PRODUCTS_SOLD_BY_DAYS_NEW");
            requestBody.put("timeRange", "LAST_7_DAYS");

            LOG.debug("dashboard sales request {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getOrderItemsGraphInfo {}", response);
                try {
                    DashboardRevenueResponse revenueResponse = gson.fromJson(response.toString(), DashboardRevenueResponse.class);
                    callback.onSuccess(revenueResponse, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    try {
                        DashboardRevenueSingleDatasetResponse singleData = gson.fromJson(response.toString(), DashboardRevenueSingleDatasetResponse.class);
                        callback.onSuccess(new DashboardRevenueResponse(singleData), 2);
                    } catch (Exception e1) {
                        LogsUtils.logException(e1);

                        try {
                            DashboardRevenueStringDatasetResponse stringData = gson.fromJson(response.toString(), DashboardRevenueStringDatasetResponse.class);
                            // Only the exception from this last attempt reaches the listener; the
                            // two earlier ones are only logged.
                            callback.onSuccess(new DashboardRevenueResponse(stringData), 2);
                        }  catch (Exception e2) { LogsUtils.logException(e2); callback.onFailure(e2); }
                    }
                }
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Requests today's revenue-and-products summary. A parse error yields a null success, not a
     * failure.
     */
    public void getRevenueExtraInfo(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "REVENUE_AND_PRODUCTS_BY_PERIOD");
            requestBody.put("timeRange", "TODAY");

            LOG.debug("requestbody DashboardSalesExtraInfoRequest {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getRevenueExtraInfo {}", response);

                DashboardSalesExtraInfoResponse dashboardSalesExtraInfoResponse = null;
                try {
                    dashboardSalesExtraInfoResponse = gson.fromJson(response.toString(), DashboardSalesExtraInfoResponse.class);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                }
                callback.onSuccess(dashboardSalesExtraInfoResponse, 2);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }


    /**
     * Sends exactly the same body as getRevenueExtraInfo and parses the same type, so both getters
     * get the same server data; only the log tag differs.
     */
    public void getOrderItemsExtraInfo(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "REVENUE_AND_PRODUCTS_BY_PERIOD");
            requestBody.put("timeRange", "TODAY");

            LOG.debug("requestbody DashboardSalesExtraInfoRequest {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getOrderItemsExtraInfo {}", response);

                DashboardSalesExtraInfoResponse dashboardSalesExtraInfoResponse = null;
                try {
                    dashboardSalesExtraInfoResponse = gson.fromJson(response.toString(), DashboardSalesExtraInfoResponse.class);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                }
                callback.onSuccess(dashboardSalesExtraInfoResponse, 2);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });

    }

    /**
     * Requests the fulfillment status widget. No time range is sent, so the period is whatever the
     * server applies by default.
     */
    public void getFulfillmentFulfillment(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "FULFILLMENT_STATUS");

            LOG.debug("requestbody Fulfillment Request {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getFullFillmentFullFillment {}", response);
                // Parsing is shared with getInventory, so both widgets produce an
                // InventoryDashboardResponse.
                deliverInventoryDashboard(response, callback);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Parses an InventoryDashboardResponse from one of three shapes, tried in the order shown. A
     * parse error in the last attempt is passed to the callback as a failure.
     */
    private void deliverInventoryDashboard(String response, HandheldResponseListener callback) {
        // First attempt: the reply maps directly onto InventoryDashboardResponse.
        try {
            InventoryDashboardResponse inventoryDashboardResponse = gson.fromJson(response.toString(), InventoryDashboardResponse.class);
            callback.onSuccess(inventoryDashboardResponse, 2);
        } catch (Exception e) {
            LogsUtils.logException(e);

            try {
                WidgetSingleDataResponse singleDataResponse = gson.fromJson(response.toString(), WidgetSingleDataResponse.class);
                // Second attempt: a single-data widget reply, converted through the matching
                // InventoryDashboardResponse constructor.
                callback.onSuccess(new InventoryDashboardResponse(singleDataResponse), 2);
            } catch (Exception e1) {
                LogsUtils.logException(e1);

                try {
                    WidgetDataResponse dataResponse = gson.fromJson(response.toString(), WidgetDataResponse.class);
                    // Last attempt: a general widget data reply, converted the same way.
                    callback.onSuccess(new InventoryDashboardResponse(dataResponse), 2);
                } catch (Exception e2) {
                    LogsUtils.logException(e2);
                    callback.onFailure(e2);
                }
            }
        }
    }

    /**
     * Requests inventory counts per category with no time range and delegates parsing to
     * deliverInventoryDashboard.
     */
    public void getInventory(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "CATEGORY_WISE_INVENTORY_COUNT");

            LOG.debug("requestbody Inventory Request {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getInventory {}", response);
                deliverInventoryDashboard(response, callback);
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }

    /**
     * Requests pending shipments grouped by hours. It tries two shapes and wraps the
     * single-response form in FulfillmentPendingShipmentsResponse.
     */
    public void getFulfillmentPendingShipments(final HandheldResponseListener callback) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody = new JSONObject();
            requestBody.put("widgetCode", "PENDING_SHIPMENTS_BY_HRS");

            LOG.debug("dashboard pendingShipments request {}", requestBody.toString());
        } catch (JSONException e) {
            LOG.error("{}", e.getMessage());
        }

        widgetGet(requestBody, new HandheldResponseListener<String>() {
            @Override public void onSuccess(String response, int caller) {
                LOG.debug("getFulfillmentPendingShipments {}", response);

                try {
                    FulfillmentPendingShipmentsResponse pendingShipmentsResponse = gson.fromJson(response.toString(), FulfillmentPendingShipmentsResponse.class);
                    callback.onSuccess(pendingShipmentsResponse, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);

                    try {
                        FulfillmentPendingShipmentsSingleResponse pendingShipmentsSingleResponse = gson.fromJson(response.toString(), FulfillmentPendingShipmentsSingleResponse.class);
                        callback.onSuccess(new FulfillmentPendingShipmentsResponse(pendingShipmentsSingleResponse), 2);
                    } catch (Exception e1) {
                        LogsUtils.logException(e1);
                        // Only the second parse error is reported; the first is only logged.
                        callback.onFailure(e1);
                    }
                }
            }

            @Override public void onFailure(Object response) {
                callback.onFailure(response);
            }
        });
    }


    /**
     * Decides whether the channel ranking is worth showing by fetching the same widget and
     * counting its rows. It sends the request directly instead of through widgetGet so that a
     * parse error can end in onFailure.
     */
    public void isTopPerformingChannelVisible(final HandheldResponseListener<Boolean> callback) {
        JSONObject requestBody = new JSONObject();
        try {
            // No time range is set here, unlike getTopPerformingChannels, so the row count may
            // cover a different period from the data that is shown.
            requestBody.put("widgetCode", "MOBILE_TOP_PERFORMING_CHANNELS");
        } catch (JSONException e) { e.printStackTrace(); }

        // Same endpoint as widgetGet, but with listeners defined here.
        String API_URL = URLFactory.getDomain(context, URLFactory.WIDGET_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, API_URL, requestBody.toString(),
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        LOG.debug("isTopPerformingChannelVisible {}", response);
                        DashboardTopPerformersResponse topPerformersResponse;
                        try {
                            topPerformersResponse = gson.fromJson(response, DashboardTopPerformersResponse.class);
                        } catch (Exception e) {
                            LogsUtils.logException(e);
                            callback.onFailure(e);
                            // The return keeps onSuccess from also firing after a parse failure.
                            return;
                        }
                        // The widget is hidden only when exactly one row comes back: 1 row gives
                        // false, while 0 rows, 3 rows, a null row list or a null response give
                        // true.
                        boolean isVisible = true;
                        // A single channel row is not worth showing
                        if (topPerformersResponse == null || topPerformersResponse.getRows() == null || topPerformersResponse.getRows().size() != 1)
                            isVisible = true;
                        else
                            isVisible = false;
                        callback.onSuccess(isVisible, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        // Network errors take the same shared path as in widgetGet.
                        onFailure(error, API_URL, callback);
                    }
                }
        );
    }
}
