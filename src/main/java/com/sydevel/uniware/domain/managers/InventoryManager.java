/*
 * Builds inventory listing, stock-detail, inventory-update, price-update and adjustment requests,
 * sends them, and turns the JSON replies into response models for a HandheldResponseListener. Each
 * of these public methods fills a request model, serialises it with gson into a JSONObject and
 * passes it to widgetExport for queries or widgetUpdate for changes. Both helpers POST through
 * uniwareNetworkRequestManager and send network errors to the inherited onFailure. The reply is
 * parsed inside an inner success listener, and any exception there is logged and reported through
 * the caller's onFailure. getItemTypes differs: it issues a GET and handles two reply shapes.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.InventoryRequest;
import com.sydevel.uniware.domain.models.server.request.InventoryValidateRequest;
import com.sydevel.uniware.domain.models.server.request.PriceUpdateRequest;
import com.sydevel.uniware.domain.models.server.request.StockDetailsRequest;
import com.sydevel.uniware.domain.models.server.response.InventoryResponse;
import com.sydevel.uniware.domain.models.server.response.ItemSkuListObjectResponse;
import com.sydevel.uniware.domain.models.server.response.ItemSkuListResponse;
import com.sydevel.uniware.domain.models.server.response.StockDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.ValidateResponse;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventoryManager extends UniwareManager {
    public static final int INSTOCK = 0;
    public static final int OUTSTOCK = 1;
    public static final int INSTOCKSEARCH = 2;
    public static final int OUTSTOCKSEARCH = 3;
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public Gson gson;
    /**
     * TAG must stay declared above LOG because field initialisers run in textual order; reordered,
     * LOG would be named Uniware_null instead of Uniware_InventoryManager.
     */
    private String TAG = InventoryManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;

    public InventoryManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * POSTs a query to the EXPORT_DATA endpoint using the object's text as the body. On success
     * the raw reply string goes to the callback unparsed, with EXPORT_DATA as the request code,
     * and each caller parses it. Network errors go to the inherited onFailure along with the URL
     * and the callback.
     */
    private void widgetExport(JSONObject jsonObject, final HandheldResponseListener<String> callback) {
        final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
        final int requestCode = URLFactory.EXPORT_DATA;

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponse) {
                LOG.debug("widgetGet {}", jsonResponse);
                callback.onSuccess(jsonResponse, requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                InventoryManager.this.onFailure(error, url, callback);
            }
        });
    }

    /**
     * Same flow as widgetExport, but the int argument is a URLFactory code that both selects the
     * path through getDomain and comes back as the request code; INVENTORY_ADJUST, for example,
     * names the endpoint and also tags the reply.
     */
    private void widgetUpdate(int url, JSONObject jsonObject, final HandheldResponseListener<String> callback) {

        final String urlMsg = URLFactory.getDomain(context, url);
        final int requestCode = url;
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, urlMsg, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponse) {
                LOG.debug("widgetGet {}", jsonResponse);
                callback.onSuccess(jsonResponse, requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                InventoryManager.this.onFailure(error, urlMsg, callback);
            }
        });
    }

    /**
     * Fills the given InventoryRequest in place and returns it as a JSONObject, or null after
     * logging if the Gson output cannot be reparsed. The caller's filters list is changed as well:
     * the stock filter is appended after its existing entries, so a search sends productCodeFilter
     * first and inventoryFilter second.
     */
    private JSONObject getListingRequestObject(int start, String productCode, int sortType, String inventoryFilter, InventoryRequest inventoryRequest, InventoryRequest.Filter filter4, ArrayList<InventoryRequest.Filter> filters) {
        ArrayList<InventoryRequest.SortColumn> sortColumns = new ArrayList<>();

        // Every listing asks for a fixed page of 25 rows from the caller's start offset, with
        // fetchResultCount switched on.
        inventoryRequest.setNoOfResults(25);
        inventoryRequest.setFetchResultCount(true);
        inventoryRequest.setName("DATATABLE INVENTORY SNAPSHOT");
        inventoryRequest.setStart(start);
        // This filter carries the caller's YES or NO, which is the only thing that separates the
        // in-stock listings from the out-of-stock ones.
        InventoryRequest.Filter filter2 = inventoryRequest.new Filter();
        filter2.setSelectedValue(inventoryFilter);
        filter2.setId("inventoryFilter");
        filters.add(filter2);
        inventoryRequest.setFilters(filters);
        String[] columns = {"facility", "itemType", "productCode", "category", "inventory", "badInventory", "inventoryBlocked", "vendorInventory", "openSale", "openPurchase", "pendingInventoryAssessment", "putawayPending", "pendingStockTransfer", "updated"};
        inventoryRequest.setColumns(Arrays.asList(columns));
        InventoryRequest.SortColumn sortColumn = inventoryRequest.new SortColumn();
        // A sortType of 1 sorts by productCode ascending and 2 by productCode descending; any
        // other value, 0 included, sorts by updated descending.
        if (sortType == 1) {

            sortColumn.setColumn("productCode");
            sortColumn.setDescending(false);
        } else if (sortType == 2) {
            sortColumn.setColumn("productCode");
            sortColumn.setDescending(true);
        } else {
            sortColumn.setColumn("updated");
            sortColumn.setDescending(true);
        }
        sortColumns.add(sortColumn);
        inventoryRequest.setSortColumns(sortColumns);
        // The model goes through Gson and then back into org.json because widgetExport and
        // widgetUpdate take a JSONObject, so Gson's field naming decides the keys that are sent.
        String jsonRequest = gson.toJson(inventoryRequest);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonRequest);
        } catch (JSONException e) {
            LogsUtils.logException(e);

        }
        return jsonObject;
    }

    /**
     * Lists rows with the inventory filter YES and no product-code filter. A reply that parses is
     * delivered as an InventoryResponse with identifier 1. A parse failure, or an exception thrown
     * by the caller's own onSuccess, is logged and reported through onFailure.
     */
    public void getInStockInventory(int start, String productCode, int sortType, HandheldResponseListener callback) {
        JSONObject request = getListingRequestObject(start, productCode, sortType, "YES", new InventoryRequest(), null, new ArrayList<InventoryRequest.Filter>());
        widgetExport(request, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                InventoryResponse inventoryResponse = null;
                try {
                    inventoryResponse = gson.fromJson(response.toString(), InventoryResponse.class);
                    callback.onSuccess(inventoryResponse, 1);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });

    }

    /**
     * Same as getInStockInventory but with the filter set to NO; the reply still carries
     * identifier 1, so a shared callback cannot tell the two listings apart by identifier.
     */
    public void getOutStockInventory(int start, String productCode, int sortType, HandheldResponseListener callback) {
        JSONObject request = getListingRequestObject(start, productCode, sortType, "NO", new InventoryRequest(), null, new ArrayList<InventoryRequest.Filter>());
        widgetExport(request, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                InventoryResponse inventoryResponse = null;
                try {
                    inventoryResponse = gson.fromJson(response.toString(), InventoryResponse.class);
                    callback.onSuccess(inventoryResponse, 1);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });

    }

    /**
     * Puts a productCodeFilter holding the search text ahead of the YES stock filter. Filter is an
     * inner class, so it must be created through the request instance with items.new Filter().
     */
    public void getInStockSearch(int start, String productCode, int sortType, HandheldResponseListener callback) {

        InventoryRequest items = new InventoryRequest();
        ArrayList<InventoryRequest.Filter> filters = new ArrayList<>();
        InventoryRequest.Filter filter = items.new Filter();
        filter.setId("productCodeFilter");
        filter.setText(productCode);
        filters.add(filter);
        JSONObject request = getListingRequestObject(start, productCode, sortType, "YES", items, null, filters);
        widgetExport(request, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                InventoryResponse inventoryResponse = null;
                try {
                    inventoryResponse = gson.fromJson(response.toString(), InventoryResponse.class);
                    callback.onSuccess(inventoryResponse, 1);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });

    }

    /**
     * The out-of-stock version of getInStockSearch; only the filter value NO differs.
     */
    public void getOutStockSearch(int start, String productCode, int sortType, HandheldResponseListener callback) {

        InventoryRequest items = new InventoryRequest();
        ArrayList<InventoryRequest.Filter> filters = new ArrayList<>();
        InventoryRequest.Filter filter = items.new Filter();
        filter.setId("productCodeFilter");
        filter.setText(productCode);
        filters.add(filter);
        JSONObject request = getListingRequestObject(start, productCode, sortType, "NO", items, null, filters);
        widgetExport(request, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                InventoryResponse inventoryResponse = null;
                try {
                    inventoryResponse = gson.fromJson(response.toString(), InventoryResponse.class);
                    callback.onSuccess(inventoryResponse, 1);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });

    }

    /**
     * Requests up to 100 stock rows from offset 0 for one product code, covering good, bad and
     * QC-rejected inventory, sorted by productCode descending. The reply is delivered as a
     * StockDetailsResponse with identifier 1.
     */
    public void getSKUStockDetails(int start, String itemType, String productCode, HandheldResponseListener callback) {
        StockDetailsRequest stockDetailsRequest = new StockDetailsRequest();
        stockDetailsRequest.setNoOfResults(100);
        stockDetailsRequest.setStart(0);
        String[] columns = {"productCode", "itemType", "shelf", "inventoryType", "totalQuantity", "quantity",
                "quantityBlocked", "quantityNotFound", "size", "color", "brand", "updated", "imageUrl"};
        stockDetailsRequest.setColumns(Arrays.asList(columns));
        stockDetailsRequest.setFetchResultCount(true);
        List<StockDetailsRequest.Filter> filters = new ArrayList<StockDetailsRequest.Filter>();
        StockDetailsRequest.Filter filter3 = stockDetailsRequest.new Filter();
        // The inventory type filter takes a list through selectedValues, while the product code
        // filter below takes free text.
        filter3.setSelectedValues(Arrays.asList("GOOD_INVENTORY", "BAD_INVENTORY", "QC_REJECTED"));
        filter3.setId("inventoryTypeFilter");
        filters.add(filter3);

        StockDetailsRequest.Filter filter = stockDetailsRequest.new Filter();
        filter.setId("productCodeFilter");
        filter.setText(productCode);
        filters.add(filter);

        stockDetailsRequest.setFilters(filters);
        stockDetailsRequest.setName("DATATABLE SEARCH INVENTORY");
        ArrayList<StockDetailsRequest.SortColumn> sortColumns = new ArrayList<>();
        StockDetailsRequest.SortColumn sortColumn = stockDetailsRequest.new SortColumn();
        sortColumn.setColumn("productCode");
        sortColumn.setDescending(true);
        sortColumns.add(sortColumn);
        stockDetailsRequest.setSortColumns(sortColumns);

        final String request = gson.toJson(stockDetailsRequest);
        JSONObject obj = null;
        try {
            obj = new JSONObject(request);
        } catch (JSONException e) {
            LogsUtils.logException(e);

        }
        widgetExport(obj, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                StockDetailsResponse stockDetailsResponse = null;
                try {
                    stockDetailsResponse = gson.fromJson(response.toString(), StockDetailsResponse.class);
                    callback.onSuccess(stockDetailsResponse, 1);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * update product inventory
     */
    public void getInventoryUpdate(String inventory, String channelCode, String channelProductId, HandheldResponseListener callback) {
        // Sends the new inventory count for one channel product, as the given string, to
        // UPDATE_INVENTORY_CHANNEL_PRODUCT_ID; the reply is parsed as ValidateResponse and
        // delivered with identifier 19.
        ProductInventoryUpdateActivity productInventoryUpdateActivity = new ProductInventoryUpdateActivity();
        productInventoryUpdateActivity.setChannelCode(channelCode);
        productInventoryUpdateActivity.setChannelProductId(channelProductId);
        productInventoryUpdateActivity.setInventory(inventory);
        final String request = gson.toJson(productInventoryUpdateActivity);
        JSONObject obj = null;
        try {
            obj = new JSONObject(request);
        } catch (JSONException e) {
            LogsUtils.logException(e);

        }
        final int requestCode = URLFactory.UPDATE_INVENTORY_CHANNEL_PRODUCT_ID;
        widgetUpdate(requestCode, obj, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                ValidateResponse validateResponse = null;
                try {
                    validateResponse = gson.fromJson(response, ValidateResponse.class);
                    callback.onSuccess(validateResponse, 19);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Edits the prices of one channel product through CHANNEL_PRICES_EDIT and delivers the
     * ValidateResponse with identifier 20.
     */
    public void getPriceUpdate(String channelCode, String channelProductId, String currencyCode, String mrp, String sellingPrice, String msp, HandheldResponseListener callback) {
        PriceUpdateRequest priceUpdateRequest = new PriceUpdateRequest();
        priceUpdateRequest.setChannelProductId(channelProductId);
        priceUpdateRequest.setChannelCode(channelCode);
        priceUpdateRequest.setCurrencyCode(currencyCode);
        // mrp and sellingPrice go through Integer.parseInt before anything is sent, so a value
        // such as 99.50, or a null, throws NumberFormatException straight to the caller and no
        // request is made; msp is passed on as text.
        priceUpdateRequest.setMrp(Integer.parseInt(mrp));
        priceUpdateRequest.setSellingPrice(Integer.parseInt(sellingPrice));
        priceUpdateRequest.setMsp(msp);


        final String request = gson.toJson(priceUpdateRequest);
        JSONObject obj = null;
        try {
            obj = new JSONObject(request);
        } catch (JSONException e) {
            LogsUtils.logException(e);

        }
        final int requestCode = URLFactory.CHANNEL_PRICES_EDIT;
        widgetUpdate(requestCode, obj, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                ValidateResponse priceUpdateResponse = null;
                try {
                    priceUpdateResponse = gson.fromJson(response.toString(), ValidateResponse.class);
                    callback.onSuccess(priceUpdateResponse, 20);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Wraps one InventoryAdjustment built from the arguments, with the quantity kept as a string,
     * posts it to INVENTORY_ADJUST, and delivers the ValidateResponse with identifier 18.
     */
    public void adjustInventory(String inventoryType, String quantity, String skuCode, String shelfCode, String adjustmentType, String remarks, String reason, HandheldResponseListener callback) {
        InventoryValidateRequest inventoryValidateRequest = new InventoryValidateRequest();

        InventoryValidateRequest.InventoryAdjustment inventoryAdjustment = inventoryValidateRequest.new InventoryAdjustment();
        inventoryAdjustment.setItemSKU(skuCode);
        inventoryAdjustment.setQuantity(quantity);
        inventoryAdjustment.setShelfCode(shelfCode);
        inventoryAdjustment.setInventoryType(inventoryType);
        inventoryAdjustment.setAdjustmentType(adjustmentType);
        inventoryAdjustment.setRemarks(remarks);
        // The reason argument is carried in the adjustment's sla field.
        inventoryAdjustment.setSla(reason);

        inventoryValidateRequest.setInventoryAdjustment(inventoryAdjustment);

        final String request = gson.toJson(inventoryValidateRequest);
        JSONObject obj = null;
        try {
            obj = new JSONObject(request);
        } catch (JSONException e) {
            LogsUtils.logException(e);

        }
        final int requestCode = URLFactory.INVENTORY_ADJUST;
        widgetUpdate(requestCode,obj, new HandheldResponseListener<String>() {
            @Override
            public void onSuccess(String response, int requestIdentifier) {
                LOG.debug("on sucesss {}", response.toString());
                ValidateResponse InventoryAdjustResponse = null;
                try {
                    InventoryAdjustResponse = gson.fromJson(response.toString(), ValidateResponse.class);
                    callback.onSuccess(InventoryAdjustResponse, 18);
                } catch (Exception ex) {
                    LogsUtils.logException(ex);
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Looks up item types by sending a GET whose URL comes from getDomain with code 21 and a
     * params map holding skuRequest; the empty JSONObject supplies a {} body. On success the same
     * 21 is returned as the identifier.
     */
    public void getItemTypes(final String skuRequest, final HandheldResponseListener callback){
        JSONObject jsonObject = new JSONObject();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("skuRequest", skuRequest);
        final String url = URLFactory.getDomain(context, 21, params);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.GET, url,jsonObject.toString(),  new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponse) {
                // A null body produces onFailure(null), so callers must handle a null error.
                if (jsonResponse != null) {
                    LOG.debug("getItemTypes {}", jsonResponse);
                    try {
                        // This jsonObject shadows the empty request body above and holds the
                        // parsed reply.
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        ItemSkuListObjectResponse response = new ItemSkuListObjectResponse();
                        // Two reply shapes are accepted. If the url field matches the request URL,
                        // the list sits under lookupDataList and is wrapped in a new
                        // ItemSkuListObjectResponse. Otherwise the whole body is parsed as an
                        // ItemSkuListObjectResponse.
                        if (url.equals(jsonObject.optString("url"))) {
                            // The anonymous TypeToken subclass keeps the generic
                            // List<ItemSkuListResponse> type that erasure would drop from a class
                            // literal; if lookupDataList is missing, getJSONArray throws and the
                            // catch below reports it.
                            List<ItemSkuListResponse> itemSkuListResponse = gson.fromJson(jsonObject.getJSONArray("lookupDataList").toString(), new TypeToken<List<ItemSkuListResponse>>() {
                            }.getType());

                            response.setItemTypeLookupDTOList(itemSkuListResponse);
                        }else{
                            response = gson.fromJson(jsonResponse, ItemSkuListObjectResponse.class);
                        }
                        callback.onSuccess(response,21);
                    } catch (Exception ex) {
                        LogsUtils.logException(ex);
                        callback.onFailure(ex);
                    }
                } else {
                    LOG.error("response null");
                    callback.onFailure(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                InventoryManager.this.onFailure(error, url, callback);
            }
        });
    }




}
