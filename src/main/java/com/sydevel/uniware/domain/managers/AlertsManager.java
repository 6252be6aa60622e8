/*
 * Sends the alert-related requests of the app and hands the parsed answers to a caller's
 * HandheldResponseListener. Every request is a POST with a JSON body, queued on the injected
 * uniwareNetworkRequestManager, to a URL that URLFactory.getDomain builds from the context and an
 * endpoint key. A successful body is parsed with the injected gson and passed on with a request
 * code: 2 for overview widgets, 17 for verify, 4 for order details, 16 for SKU details and 1 for
 * the list exports. Transport errors go to the inherited onFailure together with the URL and the
 * listener. getCount runs the four overview calls against one shared map of alert title to
 * formatted count, and each successful answer posts that map on the default EventBus.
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
import com.sydevel.uniware.domain.models.server.request.FailedOrderRequestParam;
import com.sydevel.uniware.domain.models.server.request.UnverifiedOrderRequest;
import com.sydevel.uniware.domain.models.server.response.AlertsOverviewCatalogueResponse;
import com.sydevel.uniware.domain.models.server.response.AlertsOverviewConnectorsResponse;
import com.sydevel.uniware.domain.models.server.response.AlertsOverviewInventoryResponse;
import com.sydevel.uniware.domain.models.server.response.AlertsOverviewOrdersResponse;
import com.sydevel.uniware.domain.models.server.response.OrderDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.SkuDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.UnverifiedOrderRespone;
import com.sydevel.uniware.domain.models.server.response.VerifiedOrderResponse;
import com.sydevel.uniware.presenter.model.Dataset;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.FailedOrderResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every error listener in this class calls onFailure(error, url, listener) from UniwareManager.
 * The title constants below do two jobs: the overview answers' dataset titles are compared against
 * them, and getCount's map uses them as keys.
 */
public class AlertsManager extends UniwareManager {

    /**
     * Set by the inject call in the constructor, not by a field initialiser. Every request this
     * class sends is queued through it.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    /**
     * Kept so each request can hand it to URLFactory.getDomain, and so the count methods can show
     * their error toasts.
     */
    private Context context;
    /**
     * Also set by injection. It writes the request models to JSON text and parses every success
     * body into a response model.
     */
    @Inject
    public Gson gson;
    private String requestTag = null;
    /**
     * These strings must match the dataset titles exactly. getOrderCount, getInventoryCount and
     * getCatalogueCount compare with equals, so case and spacing matter. getConnectorsCount
     * compares brokenConnectors ignoring case.
     */
    public static final String failedOrders = "FAILED ORDERS";
    public static final String unverifiedOrders = "UNVERIFIED ORDERS";
    public static final String pendingOrders = "PENDING ORDERS";
    public static final String slaBreach = "SLA BREACH";
    public static final String failedInventory = "FAILED INVENTORY";
    public static final String disabledInventory = "DISABLED INVENTORY";
    public static final String brokenConnectors = "BROKEN CONNECTORS";
    public static final String unlinkedSku = "UNLINKED SKU";


    private String TAG = AlertsManager.class.getSimpleName();
    /**
     * The logger name comes out as "Uniware_AlertsManager". The debug calls that have a {}
     * placeholder log the raw request or response text.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public AlertsManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Posts the given body to the WIDGET_GET URL and passes the raw answer string to the listener
     * under code 2. Parsing is left to each overview method, because only it knows which response
     * class applies. A Volley error goes to the inherited onFailure with the URL and the listener.
     */
    private void widgetGet(JSONObject jsonObject, HandheldResponseListener<String> handheldResponseListener) {

        // The URL is final because the anonymous error listener reads it after this method has
        // returned.
        final String url = URLFactory.getDomain(context, URLFactory.WIDGET_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("widgetGet {}", response);
                        // The raw text is forwarded without any check. An empty or malformed body
                        // only shows up when the overview method tries to parse it.
                        handheldResponseListener.onSuccess(response, 2);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Works like widgetGet, but posts to SALE_ORDER_VERIFY and tags success with code 17.
     * getVerifiedOrder keeps code 17 when it forwards the parsed model.
     */
    private void widgetVerify(JSONObject jsonObject, HandheldResponseListener<String> handheldResponseListener) {

        final String url = URLFactory.getDomain(context, URLFactory.SALE_ORDER_VERIFY);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("widgetGet {}", response);
                        handheldResponseListener.onSuccess(response, 17);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Hands the caller the rows of an order or inventory list answer under request code 1. An
     * answer that does not parse reaches onFailure instead.
     */
    private void deliverOrderRows(String response, HandheldResponseListener handheldResponseListener) {
        // Parsing and delivery sit in one try. So an exception thrown from the caller's own
        // onSuccess is also logged and passed to onFailure, and for that one answer the caller
        // sees both calls. All six 25-row list methods use this, whether their rows are orders or
        // channel item types.
        try {
            handheldResponseListener.onSuccess(gson.fromJson(response, UnverifiedOrderRespone.class), 1);
        } catch (Exception e) {
            LogsUtils.logException(e);
            handheldResponseListener.onFailure(e);
        }
    }

    /**
     * The request code does two jobs: it picks the URL through URLFactory.getDomain and is echoed
     * back to the listener on success. getOrderDetails passes FETCH_SUMMARY and getSKUDetails
     * passes FETCH_LINE_ITEMS. Both ignore the echoed code and send their own (4 and 16) to their
     * callers.
     */
    private void widgetFetch(final int requestCode, JSONObject jsonObject, HandheldResponseListener<String> handheldResponseListener) {

        final String url = URLFactory.getDomain(context, requestCode);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("widgetGet {}", response);
                        // The echoed code is the URL key itself, not one of the small delivery
                        // codes the public methods use.
                        handheldResponseListener.onSuccess(response, requestCode);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /************************************
     * Function calling to verify Orders
     **************************************/
    public void getVerifiedOrder(JSONArray jsonArray, final HandheldResponseListener handheldResponseListener) {

        // The body is {"saleOrderCodes": [...]}, with the caller's array inserted as given.
        // JSONObject.put only throws for a null key or a non-finite number, so with this literal
        // key and an array value the catch does not fire.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("saleOrderCodes", jsonArray);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        // widgetVerify's raw answer is parsed into VerifiedOrderResponse and forwarded under code
        // 17. Request errors reach onFailure here and are passed to the caller unchanged.
        widgetVerify(jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("getVerifiedOrder", response);
                try {
                    VerifiedOrderResponse verifiedOrderResponse = gson.fromJson(response, VerifiedOrderResponse.class);
                    handheldResponseListener.onSuccess(verifiedOrderResponse, 17);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });

    }

    /*****************************************************
     * Function calling to get order details
     *****************************************************/

    public void getOrderDetails(String orderCode, final HandheldResponseListener handheldResponseListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            // If orderCode is null, JSONObject.put removes the key instead of storing it. The body
            // then becomes {} and the request is still sent.
            jsonObject.put("code", orderCode);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        // FETCH_SUMMARY is both the URL key and the echoed request code. This callback drops the
        // echoed code and delivers OrderDetailsResponse under code 4.
        widgetFetch(URLFactory.FETCH_SUMMARY, jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("getOrderDetails", response);
                try {
                    OrderDetailsResponse orderDetailsResponse = gson.fromJson(response, OrderDetailsResponse.class);
                    handheldResponseListener.onSuccess(orderDetailsResponse, 4);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });

    }


    /****************************************************************
     * Function calling to get sku details
     ******************************************************************/

    public void getSKUDetails(String SKUcode, final HandheldResponseListener handheldResponseListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The same null rule as in getOrderDetails applies: a null SKUcode leaves the body as
            // {}.
            jsonObject.put("code", SKUcode);
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        // Uses the line-items endpoint. The answer is parsed as SkuDetailsResponse and delivered
        // under code 16.
        widgetFetch(URLFactory.FETCH_LINE_ITEMS, jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("getSKUDetails", response);
                try {
                    SkuDetailsResponse skuDetailsResponse = gson.fromJson(response, SkuDetailsResponse.class);
                    handheldResponseListener.onSuccess(skuDetailsResponse, 16);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });

    }

    /**************************************************************************
     * Function calling to get the orders summary
     ****************************************************************************/
    public void getOverViewOrders(final HandheldResponseListener handheldResponseListener) {
        // The four overview methods differ only in the widgetCode they send and the response class
        // they parse into. All of them deliver under code 2. Here the body sent is
        // {"widgetCode":"OVERVIEW_ORDERS"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widgetCode", "OVERVIEW_ORDERS");
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetGet(jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("getOverViewOrders {}", response);
                // If Gson cannot map the body, it throws inside the try. The caller then receives
                // onFailure with the exception and no onSuccess for this answer.
                AlertsOverviewOrdersResponse alertsOverviewResponse = null;
                try {
                    alertsOverviewResponse = gson.fromJson(response, AlertsOverviewOrdersResponse.class);
                    // getOrderCount relies on this object being an AlertsOverviewOrdersResponse,
                    // because it casts the delivered value without a check.
                    handheldResponseListener.onSuccess(alertsOverviewResponse, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }


            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });
    }

    /**************************************************************
     * Function calling to get the inventory summary
     *****************************************************************/

    public void getOverviewInventory(final HandheldResponseListener handheldResponseListener) {
        // Sends OVERVIEW_INVENTORY. getInventoryCount walks the parsed list of
        // AlertsOverviewInventoryResponse.Dataset entries.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widgetCode", "OVERVIEW_INVENTORY");
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetGet(jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("on success OVERVIEW_INVENTORY {}", response);
                try {
                    // An exception from the caller's onSuccess is also caught here, like a parse
                    // error, and turned into onFailure.
                    AlertsOverviewInventoryResponse inventoryActivity = gson.fromJson(response, AlertsOverviewInventoryResponse.class);
                    handheldResponseListener.onSuccess(inventoryActivity, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });
    }

    /*******************************************************************
     * Function calling to get catalogue summary
     ********************************************************************/
    public void getOverviewCatalogue(final HandheldResponseListener handheldResponseListener) {
        // Sends OVERVIEW_CATALOG. As getCatalogueCount shows, the parsed answer carries a single
        // Dataset rather than a list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widgetCode", "OVERVIEW_CATALOG");
        } catch (Exception e) {
            LogsUtils.logException(e);
        }
        widgetGet(jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("on success OVERVIEW_CATALOGUE {}", response);
                AlertsOverviewCatalogueResponse catalogueActivityResponse = null;
                try {
                    // Calling toString on the String body returns the same text, so this parses
                    // exactly what widgetGet received.
                    catalogueActivityResponse = gson.fromJson(response.toString(), AlertsOverviewCatalogueResponse.class);
                    handheldResponseListener.onSuccess(catalogueActivityResponse, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }

            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });
    }

    /*******************************************************************
     * Function calling to get the connector summary
     ********************************************************************/

    public void getOverviewConnectors(final HandheldResponseListener handheldResponseListener) {
        // Sends OVERVIEW_CONNECTORS. getConnectorsCount searches the parsed datasets for the
        // broken-connectors title.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widgetCode", "OVERVIEW_CONNECTORS");
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }
        widgetGet(jsonObject, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestCode) {
                LOG.debug("on success OVERVIEW_CONNECTORS_ACTIVITY/ OVERVIEW_CONNECTORS {}", response);
                try {
                    // Delivered under code 2, the same code as the other widgets. A listener
                    // shared between widgets can tell the answers apart only by their class.
                    AlertsOverviewConnectorsResponse connectorsResponse = gson.fromJson(response, AlertsOverviewConnectorsResponse.class);
                    handheldResponseListener.onSuccess(connectorsResponse, 2);
                } catch (Exception e) {
                    LogsUtils.logException(e);
                    handheldResponseListener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Object response) {
                handheldResponseListener.onFailure(response);
            }
        });
    }

    /***************************************************************************
     * Function calling to get the list of orders which have failed
     *********************************************************************************/

    public void getFailedOrderRequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Unlike the other list calls, this one builds its body from FailedOrderRequestParam. It
        // fixes the window at the first 100 rows starting at 0, sorted by created, newest first.
        // It parses success into FailedOrderResponse and delivers it under code 1.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        FailedOrderRequestParam failedOrderRequestParam = null;
        JSONObject jsonObject = null;

        try {
            failedOrderRequestParam = new FailedOrderRequestParam();
            // 100 rows from start 0 with fetchResultCount true. The request asks for the total row
            // count as well as the rows themselves.
            failedOrderRequestParam.setNoOfResults(100);
            failedOrderRequestParam.setStart(0);
            failedOrderRequestParam.setColumns(Arrays.asList("orderCode", "displayOrderCode", "channel", "fixable", "created", "errors", "currencyCode"));
            failedOrderRequestParam.setFetchResultCount(true);

            // SortColumn is a non-static inner class, so it has to be created through an existing
            // FailedOrderRequestParam using the outer.new syntax.
            FailedOrderRequestParam.SortColumn sortColumn = failedOrderRequestParam.new SortColumn();
            sortColumn.setColumn("created");
            sortColumn.setDescending(true);
            failedOrderRequestParam.setSortColumns(Collections.singletonList(sortColumn));
            failedOrderRequestParam.setName("DATATABLE UNSUCCESSFUL ORDERS");
            // gson writes the model to JSON text. That text is parsed into a JSONObject for the
            // debug log and then written back out with toString as the request body. The body
            // therefore holds whatever gson emitted for the model.
            String requestBodyJson = gson.toJson(failedOrderRequestParam);
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestbody FAILED_ORDER_REQUEST {}", jsonObject.toString());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }


        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A parse error, or an exception from the caller's onSuccess, is logged
                        // and reported through onFailure with the exception.
                        LOG.debug("on success FAILED_ORDER_REQUEST {}", response);
                        try {
                            FailedOrderResponse failedOrderResponse = gson.fromJson(response.toString(), FailedOrderResponse.class);
                            handheldResponseListener.onSuccess(failedOrderResponse, 1);
                        } catch (Exception e) {
                            LogsUtils.logException(e);
                            handheldResponseListener.onFailure(e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /********************************************************************************************************
     * Function calling for unverified orders
     *************************************************************************************************************/

    public void getUnverifiedRequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Builds a DATATABLE_SEARCH_ORDERS export request for orders in status
        // PENDING_VERIFICATION. It asks for 25 rows starting at pageCount, newest created first,
        // and optionally narrows them to channels.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        UnverifiedOrderRequest unverifiedOrderRequestParam;
        JSONObject jsonObject = null;


        unverifiedOrderRequestParam = new UnverifiedOrderRequest();
        unverifiedOrderRequestParam.setNoOfResults(25);
        // pageCount is sent unchanged as the start value. Nothing here multiplies it by the 25-row
        // page size, so the caller must supply the start value the export expects.
        unverifiedOrderRequestParam.setStart(pageCount);
        unverifiedOrderRequestParam.setColumns(Arrays.asList("saleOrderNum", "created", "channel", "orderDate", "displayOrderCode", "channelColorCode", "channelShortName"
                , "channelName", "sourceCode", "paymentMethod", "currencyCode", "orderPrice", "orderPriority"));
        unverifiedOrderRequestParam.setFetchResultCount(true);

        // Filter is an inner class of UnverifiedOrderRequest, so each filter is created through
        // the request object it belongs to.
        UnverifiedOrderRequest.Filter filter = unverifiedOrderRequestParam.new Filter();
        filter.setId("statusFilter");
        List<String> selectedValues = new ArrayList<>();
        selectedValues.add("PENDING_VERIFICATION");
        filter.setSelectedValues(selectedValues);
        List<UnverifiedOrderRequest.Filter> arraylist = new ArrayList<>();
        arraylist.add(filter);

        // channelFilterValues must be null or an ArrayList. A null passes the cast, but any other
        // type throws ClassCastException before the request is sent. Example: with channels
        // ["A","B"] the request carries statusFilter [PENDING_VERIFICATION] and then channelFilter
        // [A, B]. With null or an empty list, only the status filter is sent.
        ArrayList<String> arrayList = (ArrayList<String>) channelFilterValues;
        if (arrayList != null && arrayList.size() > 0) {
            filter = unverifiedOrderRequestParam.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(arrayList);
            arraylist.add(filter);

        }
        // The filter order in the body is the order of this list: status first, then channel.
        unverifiedOrderRequestParam.setFilters(arraylist);

        UnverifiedOrderRequest.SortColumn sortColumn = unverifiedOrderRequestParam.new SortColumn();
        sortColumn.setColumn("created");
        sortColumn.setDescending(true);
        unverifiedOrderRequestParam.setSortColumns(Arrays.asList(sortColumn));
        unverifiedOrderRequestParam.setName("DATATABLE_SEARCH_ORDERS");
        // gson serializes the request once. The JSONObject built from the result is used only for
        // logging and for producing the body text.
        String requestBodyJson = gson.toJson(unverifiedOrderRequestParam);
        try {
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestbody UNVERIFIED_ORDER_REQUEST {}", jsonObject.toString());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }


        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("on success UNVERIFIED_ORDER_REQUEST {}", response);
                        // The rows go through deliverOrderRows, which parses them as
                        // UnverifiedOrderRespone and uses request code 1.
                        deliverOrderRows(response, handheldResponseListener);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /*****************************************************************************************************************
     * Function calling to get orders which are under pending state
     ***********************************************************************************************************************/

    public void getPendingOrderRequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Same shape as getUnverifiedRequest, with the same page size, sort and channel handling.
        // It puts CREATED and PROCESSING in the status filter. Its thirteen columns are the same
        // names as in the unverified list, in a different order.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        UnverifiedOrderRequest unverifiedOrderRequestParam;
        JSONObject jsonObject = null;


        unverifiedOrderRequestParam = new UnverifiedOrderRequest();
        // The filter object is created before any request fields are set. Its id and values are
        // filled in further down, before it is added to the list.
        UnverifiedOrderRequest.Filter filter = unverifiedOrderRequestParam.new Filter();

        unverifiedOrderRequestParam.setNoOfResults(25);
        unverifiedOrderRequestParam.setStart(pageCount);
        unverifiedOrderRequestParam.setColumns(Arrays.asList("saleOrderNum", "created", "orderDate", "displayOrderCode",
                "channelColorCode", "channelShortName", "channelName", "sourceCode", "paymentMethod", "currencyCode", "orderPrice", "orderPriority", "channel"));
        unverifiedOrderRequestParam.setFetchResultCount(true);

        filter.setId("statusFilter");
        List<String> selectedValues = new ArrayList<>();
        selectedValues.add("CREATED");
        selectedValues.add("PROCESSING");
        filter.setSelectedValues(selectedValues);
        List<UnverifiedOrderRequest.Filter> arraylist = new ArrayList<>();
        arraylist.add(filter);

        // The same cast rule applies: null or an empty list adds no channel filter, and a
        // non-ArrayList argument throws.
        ArrayList<String> arrayList = (ArrayList<String>) channelFilterValues;
        if (arrayList != null && arrayList.size() > 0) {
            filter = unverifiedOrderRequestParam.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(arrayList);
            arraylist.add(filter);
        }

        unverifiedOrderRequestParam.setFilters(arraylist);

        UnverifiedOrderRequest.SortColumn sortColumn = unverifiedOrderRequestParam.new SortColumn();
        sortColumn.setColumn("created");
        sortColumn.setDescending(true);
        unverifiedOrderRequestParam.setSortColumns(Collections.singletonList(sortColumn));
        unverifiedOrderRequestParam.setName("DATATABLE_SEARCH_ORDERS");

        String requestBodyJson = gson.toJson(unverifiedOrderRequestParam);
        try {
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestbody PENDING_ORDER_REQUEST {}", jsonObject.toString());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("on success PENDING_ORDER_REQUEST {}", response);
                        // Pending rows are delivered exactly like unverified rows: parsed as
                        // UnverifiedOrderRespone and delivered under code 1.
                        deliverOrderRows(response, handheldResponseListener);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /********************************************************************************************
     * Function calling to get orders which are about to breach sla
     *
     **************************************************************************************************/

    public void getSLABreachOrderRequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Builds the DATATABLE SHIPMENTS TAB export. It combines nine shipment statuses, a
        // fulfillment-TAT window covering the past year and an optional channel filter. It asks
        // for 25 rows from pageCount, newest created first.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        UnverifiedOrderRequest unverifiedOrderRequestParam = null;
        JSONObject jsonObject = null;


        unverifiedOrderRequestParam = new UnverifiedOrderRequest();

        unverifiedOrderRequestParam.setNoOfResults(25);
        unverifiedOrderRequestParam.setStart(pageCount);
        unverifiedOrderRequestParam.setColumns(Arrays.asList("saleOrderNum", "productInfo", "channel", "status", "fulfillmentTat", "applicableRegulatoryForms",
                "shipmentBatchCode", "picklist", "dispatchSummary", "paymentMethod", "shippingMethod", "created",
                "displayOrderCode", "shipment", "channelColorCode", "channelShortName", "channelName", "sourceCode",
                "channelId", "itemTypeSkus", "itemTypeIds", "sellerSkus", "itemIdToDetails", "sellerSkuToDetails",
                "provider", "providerCode", "trackingNumber", "dispatchTime", "shippingManagedBy",
                "productManagementSwitchedOff", "paymentMethodCode", "shipmentLabelFormat", "itemDetailingPending",
                "putawayPending", "tenant", "facilityId"));
        unverifiedOrderRequestParam.setFetchResultCount(true);

        UnverifiedOrderRequest.Filter filter = null;
        List<UnverifiedOrderRequest.Filter> arraylist = new ArrayList<>();
        filter = unverifiedOrderRequestParam.new Filter();
        filter.setId("statusFilter");
        // The filters go into the request in this order: statusFilter with these nine states,
        // fulfillmentTatDateRangeFilter, then channelFilter if channels were given.
        List<String> selectedValues = new ArrayList<>();
        selectedValues.add("CREATED");
        selectedValues.add("LOCATION_NOT_SERVICEABLE");
        selectedValues.add("PICKING");
        selectedValues.add("PICKED");
        selectedValues.add("PACKED");
        selectedValues.add("READY_TO_SHIP");
        selectedValues.add("PENDING_CUSTOMIZATION");
        selectedValues.add("CUSTOMIZATION_COMPLETE");
        selectedValues.add("MANIFESTED");
        filter.setSelectedValues(selectedValues);

        arraylist.add(filter);


        // This filter carries a date range instead of selected values. Further down,
        // setSelectedValues(null) clears the values field explicitly.
        filter = unverifiedOrderRequestParam.new Filter();
        filter.setId("fulfillmentTatDateRangeFilter");

        // Fulfillment TAT range: from one year ago until now
        UnverifiedOrderRequest.DateRange dateRange = unverifiedOrderRequestParam.new DateRange();
        Date end = new Date();

        // The Calendar starts from a copy of end, and add changes only the Calendar. So end keeps
        // the current instant while start moves back one year. Calendar.add keeps the time of day.
        // If that day of the month does not exist in the earlier year, it is pinned to the month's
        // last day.
        Calendar cal = Calendar.getInstance();
        cal.setTime((Date) end.clone());
        cal.add(Calendar.YEAR, -1);

        Date start = cal.getTime();

        // Both ends go through DateUtils.parseDateWithMilliSeconds with the same pattern. In this
        // pattern syntax the quoted 'T' and 'Z' are literal letters, not a zone offset. An instant
        // that reads 09:05:07.042 in the formatter's zone therefore ends in "T09:05:07.042Z",
        // whatever that zone is.
        dateRange.setStart(DateUtils.parseDateWithMilliSeconds(start.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        dateRange.setEnd(DateUtils.parseDateWithMilliSeconds(end.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

        // The window is attached before the filter joins the list, so the filter is complete when
        // it is added.
        filter.setDateRange(dateRange);
        filter.setSelectedValues(null);


        arraylist.add(filter);

        // Channel narrowing works as in the other lists: a non-empty ArrayList adds a third
        // filter, and null or empty adds none.
        ArrayList<String> arrayList = (ArrayList<String>) channelFilterValues;
        if (arrayList != null && arrayList.size() > 0) {
            filter = unverifiedOrderRequestParam.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(arrayList);
            arraylist.add(filter);
        }

        unverifiedOrderRequestParam.setFilters(arraylist);
        UnverifiedOrderRequest.SortColumn sortColumn = unverifiedOrderRequestParam.new SortColumn();
        sortColumn.setColumn("created");
        sortColumn.setDescending(true);
        unverifiedOrderRequestParam.setSortColumns(Collections.singletonList(sortColumn));
        // This export name differs from the order lists, yet the answer is still parsed into
        // UnverifiedOrderRespone by deliverOrderRows.
        unverifiedOrderRequestParam.setName("DATATABLE SHIPMENTS TAB");


        String requestBodyJson = gson.toJson(unverifiedOrderRequestParam);
        try {
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestbody SLABREACH_ORDER_REQUEST {}", jsonObject.toString());
        } catch (JSONException e) {
        }

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("on success SLABREACH_ORDER_REQUEST {}", response);
                        deliverOrderRows(response, handheldResponseListener);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /***********************************************************************************************************
     * Function calling to get the inventory failed alerts
     ***************************************************************************************************************/

    public void getAlertsInventoryFailedRequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Asks the DATATABLE CHANNEL ITEM TYPE export for channel items whose last inventory
        // update status is FAILED and whose status code text is LINKED, optionally per channel. It
        // requests 25 rows from pageCount, most recently updated first.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        UnverifiedOrderRequest unverifiedOrderRequestParam = null;
        JSONObject jsonObject = null;


        unverifiedOrderRequestParam = new UnverifiedOrderRequest();

        unverifiedOrderRequestParam.setNoOfResults(25);
        unverifiedOrderRequestParam.setStart(pageCount);
        unverifiedOrderRequestParam.setColumns(Arrays.asList("sellerSku", "productName", "updated", "channelId", "channelName", "channelColorCode", "channelShortName", "sourceCode"));
        unverifiedOrderRequestParam.setFetchResultCount(true);

        UnverifiedOrderRequest.Filter filter = null;
        List<UnverifiedOrderRequest.Filter> arraylist = new ArrayList<>();
        filter = unverifiedOrderRequestParam.new Filter();
        // The first filter selects by inventory update outcome, with FAILED as its only selected
        // value.
        filter.setId("lastInventoryUpdateStatusFilter");
        List<String> selectedValues = new ArrayList<>();
        selectedValues.add("FAILED");
        filter.setSelectedValues(selectedValues);
        arraylist.add(filter);

        unverifiedOrderRequestParam.setFilters(arraylist);

        filter = unverifiedOrderRequestParam.new Filter();
        filter.setId("statusCodeFilter");
        filter.setSelectedValues(null);
        // statusCodeFilter matches on text rather than on selected values. So the values list is
        // nulled and the text is set to LINKED.
        filter.setText("LINKED");
        arraylist.add(filter);

        ArrayList<String> arrayList = (ArrayList<String>) channelFilterValues;
        if (arrayList != null && arrayList.size() > 0) {
            filter = unverifiedOrderRequestParam.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(arrayList);
            arraylist.add(filter);
        }

        // The item-type lists sort on updated rather than created. Rows whose inventory changed
        // most recently come first.
        UnverifiedOrderRequest.SortColumn sortColumn = unverifiedOrderRequestParam.new SortColumn();
        sortColumn.setColumn("updated");
        sortColumn.setDescending(true);
        unverifiedOrderRequestParam.setSortColumns(Collections.singletonList(sortColumn));
        unverifiedOrderRequestParam.setName("DATATABLE CHANNEL ITEM TYPE");

        String requestBodyJson = gson.toJson(unverifiedOrderRequestParam);
        try {
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestBody ALERTS_INVENTORY_FAILED_REQUEST {}", jsonObject.toString());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("success ALERTS_INVENTORY_FAILED_REQUEST {}", response.toString());
                        // The answer goes through deliverOrderRows: it is parsed as
                        // UnverifiedOrderRespone and delivered under code 1, the same as the order
                        // lists.
                        deliverOrderRows(response, handheldResponseListener);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /********************************************************************************************
     * Function calling to get inventory disabled alerts
     *
     **********************************************************************************************/

    public void getAlertsInventoryDisabledRequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Same export, paging and sort as the failed-inventory list. The first filter is the
        // checked disabledDueToErrorsFilter, followed by the LINKED status-code filter and
        // optional channels. The first column is mySku, where the failed list uses sellerSku.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        UnverifiedOrderRequest unverifiedOrderRequestParam = null;
        JSONObject jsonObject = null;


        unverifiedOrderRequestParam = new UnverifiedOrderRequest();

        unverifiedOrderRequestParam.setNoOfResults(25);
        unverifiedOrderRequestParam.setStart(pageCount);
        unverifiedOrderRequestParam.setColumns(Arrays.asList("mySku", "productName", "updated", "channelId", "channelName", "channelColorCode", "channelShortName", "sourceCode"));
        unverifiedOrderRequestParam.setFetchResultCount(true);

        UnverifiedOrderRequest.Filter filter = null;
        List<UnverifiedOrderRequest.Filter> arraylist = new ArrayList<>();
        filter = unverifiedOrderRequestParam.new Filter();
        unverifiedOrderRequestParam.setFilters(arraylist);
        filter.setId("disabledDueToErrorsFilter");
        filter.setSelectedValues(null);
        // setChecked(true) is what turns this filter on. It carries no selected values and no
        // text.
        filter.setChecked(true);

        arraylist.add(filter);


        filter = unverifiedOrderRequestParam.new Filter();
        filter.setId("statusCodeFilter");
        filter.setSelectedValues(null);
        // As in the failed-inventory list, only items whose status code text is LINKED are asked
        // for.
        filter.setText("LINKED");
        arraylist.add(filter);

        ArrayList<String> arrayList = (ArrayList<String>) channelFilterValues;
        if (arrayList != null && arrayList.size() > 0) {
            filter = unverifiedOrderRequestParam.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(arrayList);
            arraylist.add(filter);
        }

        UnverifiedOrderRequest.SortColumn sortColumn = unverifiedOrderRequestParam.new SortColumn();
        sortColumn.setColumn("updated");
        sortColumn.setDescending(true);
        unverifiedOrderRequestParam.setSortColumns(Collections.singletonList(sortColumn));
        unverifiedOrderRequestParam.setName("DATATABLE CHANNEL ITEM TYPE");

        String requestBodyJson = gson.toJson(unverifiedOrderRequestParam);
        try {
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestbody ALERTS_INVENTORY_DISABLED_REQUEST {}", jsonObject.toString());
        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("on success ALERTS_INVENTORY_DISABLED_REQUEST {}", response.toString());
                        deliverOrderRows(response, handheldResponseListener);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /*******************************************************************************************************************
     * Calling for unlinked sku
     ********************************************************************************************************************/

    public void getAlertsUnlinkedSKURequest(int pageCount, Object channelFilterValues, final HandheldResponseListener handheldResponseListener) {
        // Lists channel item types whose status code text is UNLINKED, optionally per channel. It
        // asks for 25 rows from pageCount, most recently updated first. Unlike the inventory
        // lists, there is no inventory-status filter, so the status-code filter comes first.
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        UnverifiedOrderRequest unverifiedOrderRequestParam = null;
        JSONObject jsonObject = null;


        unverifiedOrderRequestParam = new UnverifiedOrderRequest();

        unverifiedOrderRequestParam.setNoOfResults(25);
        unverifiedOrderRequestParam.setStart(pageCount);
        // Eleven columns, including channelCode and both created and updated timestamps.
        unverifiedOrderRequestParam.setColumns(Arrays.asList("channel", "sellerSku", "productName", "created", "updated", "channelName", "channelCode", "channelColorCode", "channelShortName", "channelId", "sourceCode"));
        unverifiedOrderRequestParam.setFetchResultCount(true);

        UnverifiedOrderRequest.Filter filter = null;
        List<UnverifiedOrderRequest.Filter> arraylist = new ArrayList<>();

        filter = unverifiedOrderRequestParam.new Filter();
        filter.setId("statusCodeFilter");
        filter.setSelectedValues(null);
        filter.setText("UNLINKED");
        arraylist.add(filter);

        unverifiedOrderRequestParam.setFilters(arraylist);

        ArrayList<String> arrayList = (ArrayList<String>) channelFilterValues;
        if (arrayList != null && arrayList.size() > 0) {
            filter = unverifiedOrderRequestParam.new Filter();
            filter.setId("channelFilter");
            filter.setSelectedValues(arrayList);
            arraylist.add(filter);
        }

        UnverifiedOrderRequest.SortColumn sortColumn = unverifiedOrderRequestParam.new SortColumn();
        sortColumn.setColumn("updated");
        sortColumn.setDescending(true);
        unverifiedOrderRequestParam.setSortColumns(Collections.singletonList(sortColumn));
        unverifiedOrderRequestParam.setName("DATATABLE CHANNEL ITEM TYPE");

        String requestBodyJson = gson.toJson(unverifiedOrderRequestParam);
        try {
            jsonObject = new JSONObject(requestBodyJson);
            LOG.debug("requestbody ALERTS_UNLINKED_SKU_REQUEST {}", jsonObject.toString());

        } catch (JSONException e) {
            LogsUtils.logException(e);
        }

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LOG.debug("on success ALERTS_UNLINKED_SKU_REQUEST {}", response.toString());
                        // The answer is parsed and delivered by the same path as every other
                        // 25-row list.
                        deliverOrderRows(response, handheldResponseListener);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });

    }

    /**
     * Fetches the orders overview and copies up to four counts into titleCount. Each count goes
     * under the title constant its dataset matched, read through that dataset's own getter:
     * failed, unverified, pending and near-SLA-breach. Datasets whose titles match none of these
     * are skipped. A missing or empty dataset list leaves the map unchanged, but the map is posted
     * anyway.
     */
    public void getOrderCount(final HashMap<String, String> titleCount) {

        getOverViewOrders(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                // The cast holds because getOverViewOrders only calls onSuccess with an
                // AlertsOverviewOrdersResponse.
                AlertsOverviewOrdersResponse alertsOverviewOrdersResponse = (AlertsOverviewOrdersResponse) response;
                if (alertsOverviewOrdersResponse.getDataset() != null && alertsOverviewOrdersResponse.getDataset().size() > 0) {
                    for (Dataset dataset : alertsOverviewOrdersResponse.getDataset()) {
                        if (dataset.getTitle().equals(failedOrders)) {
                            titleCount.put(failedOrders, Utils.formatCount(dataset.getFailedOrderCount()));
                        } else if (dataset.getTitle().equals(unverifiedOrders)) {
                            titleCount.put(unverifiedOrders, Utils.formatCount(dataset.getUnverifiedOrderCount()));
                        } else if (dataset.getTitle().equals(pendingOrders)) {
                            titleCount.put(pendingOrders, Utils.formatCount(dataset.getPendingOrderCount()));
                        } else if (dataset.getTitle().equals(slaBreach)) {
                            titleCount.put(slaBreach, Utils.formatCount(dataset.getNearSlaBreachCount()));
                        }
                    }
                }
                // When called from getCount, the same map object is posted once for each
                // successful overview answer, not once when all four finish. Subscribers may
                // receive it several times, with more keys filled each time.
                EventBus.getDefault().post(titleCount);
            }

            @Override
            public void onFailure(Object response) {
                // On failure nothing is posted, so subscribers get no counts for this widget from
                // this call. The user sees an error toast built from response.toString().
                ToastUtils.showErrorMessage(context, response.toString());
            }
        });

    }

    /**
     * Reads the failed-update count and the disabled count from the inventory datasets titled
     * FAILED INVENTORY and DISABLED INVENTORY. It stores them under those same titles.
     */
    public void getInventoryCount(final HashMap<String, String> titleCount) {
        getOverviewInventory(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                AlertsOverviewInventoryResponse alertsOverviewInventoryResponse = (AlertsOverviewInventoryResponse) response;
                List<AlertsOverviewInventoryResponse.Dataset> datasetList = alertsOverviewInventoryResponse.getDataset();
                if (datasetList != null && datasetList.size() > 0) {
                    for (AlertsOverviewInventoryResponse.Dataset dataset : datasetList) {
                        if (dataset.getTitle().equals(failedInventory)) {
                            titleCount.put(failedInventory, Utils.formatCount(dataset.getFailedInventoryUpdatesCount()));
                        } else if (dataset.getTitle().equals(disabledInventory)) {
                            titleCount.put(disabledInventory, Utils.formatCount(dataset.getInventoryDisabledCount()));
                        }
                    }
                }
                // The map is posted even if no title matched, so a subscriber can receive it
                // without any inventory keys.
                EventBus.getDefault().post(titleCount);
            }

            @Override
            public void onFailure(Object response) {
                ToastUtils.showErrorMessage(context, response.toString());
            }
        });
    }

    /**
     * Scans every dataset and keeps the last one whose title equals BROKEN CONNECTORS ignoring
     * case, then stores its total count. If datasets are present but none matches, no key is added
     * and the map is still posted.
     */
    public void getConnectorsCount(final HashMap<String, String> titleCount) {
        getOverviewConnectors(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                AlertsOverviewConnectorsResponse alertsOverviewConnectorsResponse = (AlertsOverviewConnectorsResponse) response;
                List<AlertsOverviewConnectorsResponse.Dataset> datasetList = alertsOverviewConnectorsResponse.getDataset();
                AlertsOverviewConnectorsResponse.Dataset brokenconnectors = null;
                if (datasetList != null && datasetList.size() > 0) {
                    for (AlertsOverviewConnectorsResponse.Dataset dataset : datasetList) {
                        if (dataset.getTitle().equalsIgnoreCase(brokenConnectors))
                            brokenconnectors = dataset;
                    }
                    if (brokenconnectors != null)
                        titleCount.put(AlertsManager.brokenConnectors, Utils.formatCount(brokenconnectors.getTotalCount()));
                }
                EventBus.getDefault().post(titleCount);
            }

            @Override
            public void onFailure(Object response) {
                ToastUtils.showErrorMessage(context, response.toString());
            }
        });
    }

    /**
     * The catalogue answer holds one Dataset. Its total count is stored under UNLINKED SKU only
     * when the dataset exists and its title matches exactly.
     */
    public void getCatalogueCount(final HashMap<String, String> titleCount) {
        getOverviewCatalogue(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                AlertsOverviewCatalogueResponse alertsOverviewCatalogueResponse = (AlertsOverviewCatalogueResponse) response;
                AlertsOverviewCatalogueResponse.Dataset dataset = alertsOverviewCatalogueResponse.getDataset();
                if (dataset != null && dataset.getTitle().equals(unlinkedSku)) {
                    titleCount.put(AlertsManager.unlinkedSku, Utils.formatCount(dataset.getTotalCount()));
                }
                EventBus.getDefault().post(titleCount);
            }

            @Override
            public void onFailure(Object response) {
                ToastUtils.showErrorMessage(context, response.toString());
            }
        });
    }

    /**
     * Starts the four overview requests back to back with one fresh map. The calls are not
     * chained, so the code does not fix the order in which their answers fill the map. Example: if
     * only the inventory call fails, the map is posted three times, and FAILED INVENTORY and
     * DISABLED INVENTORY never appear in it.
     */
    public void getCount() {
        HashMap<String, String> titleCount = new HashMap<>();
        getOrderCount(titleCount);
        getInventoryCount(titleCount);
        getConnectorsCount(titleCount);
        getCatalogueCount(titleCount);
    }

}
