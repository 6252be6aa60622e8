/*
 * Sends cycle-count requests for shelves to the server and keeps the current cycle and sub-cycle
 * codes in shared preferences. Each request method builds a JSON body, logs it, resolves an
 * endpoint through URLFactory and queues a POST on the injected UniwareNetworkRequestManager. A
 * reply that parses as a JSON object goes to the listener's onSuccess with an integer code; each
 * method fixes that code, except submitShelfCount, which takes it from its caller. A body that
 * does not parse gives onFailure(null), and transport errors go to the inherited onFailure.
 * getLocationFilter reads the stored cycle code, so setCycleCountCode must run before it to send a
 * real code.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends UniwareManager, whose constructor and onFailure handler are reused here; every request
 * method returns void, so results reach the caller only through the HandheldResponseListener
 * callbacks.
 */
public class CycleCountManager extends UniwareManager {

    private String TAG = CycleCountManager.class.getSimpleName();
    /**
     * The logger name is "Uniware_" plus the simple class name, so output is tagged
     * Uniware_CycleCountManager.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Used to resolve URLs and string resources, and its application context is what the
     * shared-preference calls receive.
     */
    private Context context;

    /**
     * Not set at declaration: Dagger fills it when the constructor calls inject, and it must stay
     * non-private because CycleCountManager_MembersInjector assigns it directly.
     */
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;

    /**
     * Assigned by CycleCountManager_MembersInjector.injectGson in the same injection pass as the
     * network manager.
     */
    @Inject
    public Gson gson;

    /**
     * Runs the superclass constructor first, then injects this instance. Both injected fields stay
     * null until the inject call returns, so a request method invoked during the superclass
     * constructor would find no network manager.
     */
    public CycleCountManager(Context context) {
        super(context);
        this.context=context;

        UniwareApplication app = UniwareApplication.getInstance();
        // Field injection goes through the application-wide component, which fills the
        // UniwareManager fields as well as the two declared here.
        app.getApplicationComponent().inject(this);
    }

    /**
     * Requests one page of cycle counts: maxCount becomes pageSize and startIndex becomes
     * pageStartIndex, so maxCount 20 and startIndex 40 send {"pageSize":20,"pageStartIndex":40}.
     * Both values are sent as given, with no range check.
     */
    public void cycleCountRequestPaginated(HandheldResponseListener handheldResponseListener,
                                  final int maxCount, final int startIndex) {
        JSONObject jsonParam = new JSONObject();

        // The keys are non-null literals, so these puts are not expected to throw; the try exists
        // only because put declares the checked JSONException.
        try {
            jsonParam.put("pageSize", maxCount);
            jsonParam.put("pageStartIndex", startIndex);
        } catch (JSONException e) {
        }
        LOG.debug("cycleCountRequestPaginated requestbody {}",jsonParam.toString());

        // The URL is looked up on every call and held in a final local so the error listener below
        // can pass the same URL to onFailure.
        final String url = URLFactory.getDomain(context, URLFactory.GET_CYCLES_COUNT_URL);
        // Queues a POST whose body is the serialized JSON; the first listener handles a successful
        // reply and the second handles network or HTTP errors.
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing requires a JSON object at the top level; a body such as []
                            // or an empty string throws here and takes the catch path.
                            JSONObject responseJSONObject = new JSONObject(response);
                            // 67 goes in the second onSuccess argument, the same slot that
                            // submitShelfCount fills from its caller's request_code.
                            handheldResponseListener.onSuccess(responseJSONObject, 67);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body is reported as onFailure(null): the listener
                            // receives neither the exception nor the raw text, which only reaches
                            // the printed stack trace.
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors go to the inherited onFailure together with the
                        // URL and the listener, so that handler receives all three.
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Looks up cycle-count data for one shelf with the body {"shelfCode": shelfCode}. A null
     * shelfCode makes put remove the key, so the body sent is {}.
     */
    public void cycleSearchRequest(HandheldResponseListener handheldResponseListener,
                   final String shelfCode) {
        JSONObject jsonParam = new JSONObject();

        try {
            jsonParam.put("shelfCode", shelfCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.debug("cycleSearchRequest requestbody {}",jsonParam.toString());

        // Same body shape as startSelfCountRequest but a different endpoint,
        // GET_CYCLES_SEARCH_URL; replies come back with code 71.
        final String url = URLFactory.getDomain(context, URLFactory.GET_CYCLES_SEARCH_URL);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 71);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Starts a count on one shelf, sending only the shelf code to START_SHELF_COUNT; a parsed
     * reply reaches onSuccess with 74.
     */
    public void startSelfCountRequest(HandheldResponseListener handheldResponseListener,
                                               final String shelfCode) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("shelfCode", shelfCode);
        } catch (JSONException e) {
        }
        LOG.debug("startSelfCountRequest requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.START_SHELF_COUNT);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 74);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Blocks a single shelf. The endpoint takes a list under shelfCodes, so the one code is
     * wrapped: a shelf code "A-01" is sent as {"shelfCodes":["A-01"]}.
     */
    public void blockSelf(HandheldResponseListener handheldResponseListener, String shelfCode) {
        JSONObject jsonParam = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // The code is added to the array before the array goes into the body; this JSONArray.put
        // overload declares no checked exception, so it sits outside the try.
        jsonArray.put(shelfCode);
        try {
            jsonParam.put("shelfCodes", jsonArray);
        } catch (JSONException e) {
        }
        LOG.debug("blockSelf requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.BLOCK_SHELF);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 72);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Uses the same single-element shelfCodes body as blockSelf, posted to UNBLOCK_SHELF, with
     * parsed replies reaching onSuccess with 73.
     */
    public void unblockSelf(HandheldResponseListener handheldResponseListener, String shelfCode) {
        JSONObject jsonParam = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonArray.put(shelfCode);
        try {
            jsonParam.put("shelfCodes", jsonArray);
        } catch (JSONException e) {
        }
        LOG.debug("unblockSelf requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.UNBLOCK_SHELF);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 73);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Unlike the other requests, the caller builds the whole body and chooses the code handed to
     * onSuccess. jsonParam must be non-null, because it is logged and serialized before anything
     * else runs.
     */
    public void submitShelfCount(final int request_code, final HandheldResponseListener handheldResponseListener, JSONObject jsonParam) {

        LOG.debug("submitShelfCount requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.SHELF_SUBMIT);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            // The caller's request_code is forwarded unchanged, so two submits
                            // with different codes can be told apart in the same listener.
                            handheldResponseListener.onSuccess(responseJSONObject, request_code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Fetches a sub-cycle count by its code alone. This method and subCycleCountPaginated post to
     * the same SUBCYCLE_COUNT endpoint and both answer with 68, so their replies arrive with the
     * same code.
     */
    public void subCycleCount(HandheldResponseListener handheldResponseListener, String subCycleCountCode) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("subCycleCountCode", subCycleCountCode);
        } catch (JSONException e) {
        }

        LOG.debug("subCycleCount requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.SUBCYCLE_COUNT);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 68);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Paged variant of subCycleCount that adds pageSize, pageStartIndex, the statusCodes and
     * pickSetIds filter arrays and the currentUserShelvesOnly flag to the same body. A null
     * statusCodes or pickSetIds makes put drop that key instead of sending null.
     */
    public void subCycleCountPaginated(HandheldResponseListener handheldResponseListener, String subCycleCountCode,
                                       final int maxCount, final int startIndex, JSONArray statusCodes, JSONArray pickSetIds, boolean currentUserShelvesOnly) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("subCycleCountCode", subCycleCountCode);
            jsonParam.put("pageSize", maxCount);
            jsonParam.put("pageStartIndex", startIndex);
            jsonParam.put("statusCodes", statusCodes);
            jsonParam.put("pickSetIds", pickSetIds);
            // The flag is stored as a JSON boolean, so true is sent as
            // "currentUserShelvesOnly":true and not as a string.
            jsonParam.put("currentUserShelvesOnly", currentUserShelvesOnly);
        } catch (JSONException e) {
        }

        LOG.debug("subCycleCountPaginated requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.SUBCYCLE_COUNT);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 68);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Asks for the error items of a whole cycle count. The cycle code comes from the caller, not
     * from the stored preference that getLocationFilter reads; parsed replies reach onSuccess with
     * 69.
     */
    public void getErrorItemsForCycleCount(HandheldResponseListener handheldResponseListener, String cycleCountCode) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cycleCountCode", cycleCountCode);
        } catch (JSONException e) {
        }
        LOG.debug("getErrorItemsForCycleCount requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.CYCLECOUNT_ERRORITEMS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 69);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Narrows the error-item query to one shelf by sending both cycleCountCode and shelfCode;
     * parsed replies reach onSuccess with 70.
     */
    public void getErrorItemsForShelf(HandheldResponseListener handheldResponseListener, String cycleCountCode, String shelfCode) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cycleCountCode", cycleCountCode);
            jsonParam.put("shelfCode", shelfCode);
        } catch (JSONException e) {
        }
        LOG.debug("getErrorItemsForShelf requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.CYCLECOUNT_SHELF_ERRORITEMS);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 70);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Restarts the count of one shelf within a sub-cycle. The parameters come shelfCode first and
     * subCycleCountCode second; both are plain strings, so swapping them at a call site compiles
     * but sends each code under the other's key.
     */
    public void startRedoCount(HandheldResponseListener handheldResponseListener, String shelfCode, String subCycleCountCode) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("subCycleCountCode", subCycleCountCode);
            jsonParam.put("shelfCode", shelfCode);
        } catch (JSONException e) {
        }
        LOG.debug("startRedoCount requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.REDO_COUNT);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 75);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Fetches zones for the current cycle count. Unlike the other requests it takes no code
     * argument and reads the cycle code from shared preferences, so setCycleCountCode must have
     * stored one before this call.
     */
    public void getLocationFilter(HandheldResponseListener handheldResponseListener) {
        JSONObject jsonParam = new JSONObject();
        try {
            // If the stored lookup yields null, put removes the key and the request body is just
            // {}.
            jsonParam.put("cycleCountCode", getCycleCountCode());
        } catch (JSONException e) {
        }
        LOG.debug("getLocationFilter requestbody {}",jsonParam.toString());

        final String url = URLFactory.getDomain(context, URLFactory.ZONES_GET);
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url,
                jsonParam.toString(),
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseJSONObject = new JSONObject(response);
                            handheldResponseListener.onSuccess(responseJSONObject, 66);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handheldResponseListener.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFailure(error, url, handheldResponseListener);
                    }
                });
    }

    /**
     * Reads the cycle code saved under the key named by the current_cycle_code string resource;
     * the getter and setter resolve the same resource, so they address the same entry.
     */
    public String getCycleCountCode(){
        String cycleCount = UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_cycle_code));
        LOG.debug("getCycleCountCode {}",cycleCount);
        return cycleCount;
    }

    /**
     * Persists the cycle code that getLocationFilter and getCycleCountCode later read back; each
     * call overwrites the previous value under the same key.
     */
    public void setCycleCountCode(String cycleCountCode){
        LOG.debug("setCycleCountCode {}",cycleCountCode);
        UniwareSharedPreference.putString(context.getApplicationContext(),
                context.getString(R.string.current_cycle_code), cycleCountCode);
    }

    /**
     * Same pattern for the sub-cycle code under current_sub_cycle_code. No request method shown
     * here reads it, so callers pass it to subCycleCount and startRedoCount themselves.
     */
    public String getSubCycleCountCode(){
        String subCycleCount = UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_sub_cycle_code));
        LOG.debug("getSubCycleCountCode {}",subCycleCount);
        return subCycleCount;
    }

    /**
     * Stores the sub-cycle code under the key that getSubCycleCountCode reads.
     */
    public void setSubCycleCountCode(String subCycleCountCode){
        LOG.debug("setSubCycleCountCode {}",subCycleCountCode);
        UniwareSharedPreference.putString(context.getApplicationContext(),
                context.getString(R.string.current_sub_cycle_code), subCycleCountCode);
    }
}
