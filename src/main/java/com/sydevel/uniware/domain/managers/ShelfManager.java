/*
 * Keeps the device's shelf list in step with the server and checks single shelves scanned by the
 * user. fetchShelves posts the time of the last completed sync, or no time after a source change.
 * A usable reply goes to updateShelfCodes, which, when a sync time exists, first loads the stored
 * reply from the database and hands both to insertShelfCodesToFile to merge. The merged result
 * refills the in-memory shelfCodes list and statusToShelfCodeMap and is written back by a database
 * task. Only then is the sync time saved and the caller told of success; getShelf and
 * isShelfLevelAccuracyEnabled work apart from this cache.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.PutawayTask;
import com.sydevel.uniware.data.tasks.ShelvesTask;
import com.sydevel.uniware.domain.enums.server.InventoryAccuracyLevel;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.response.AllShelfResponse;
import com.sydevel.uniware.domain.models.server.response.GetShelfResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShelfManager extends UniwareManager {

    private String TAG = ShelfManager.class.getSimpleName();
    /**
     * Logger name is the class's simple name prefixed with "Uniware_".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * In-memory shelf codes rebuilt on every sync: the reply's shelf code list followed by every
     * code held under the ACTIVE status.
     */
    private ArrayList<String> shelfCodes = new ArrayList<>();
    /**
     * In-memory copy of the status-to-shelf-codes map from the last sync, cleared and refilled as
     * a whole in insertShelfCodesToFile.
     */
    private Map<String, List<String>> statusToShelfCodeMap = new HashMap<>();
    private List<String> blockedShelves = new ArrayList<>();
    private Context context;

    @Inject public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject public UniwareConfigManager uniwareConfigManager;
    @Inject public SystemConfigManager systemConfigManager;
    @Inject public Gson gson;

    /**
     * Shared-preference key holding the wall-clock millis of the last completed shelf sync, which
     * fetchShelves sends to ask for changes only.
     */
    public static final String SHELF_LAST_UPDATE_TIMINGS = "SHELF_LAST_UPDATE_TIMINGS";
    public static final long SHELF_EXPIRY_TIMINGS = 86400000L; //1-day

    public ShelfManager(Context context) {
        super(context);
        this.context = context;
        // Fills the @Inject fields from the application component; every network and config call
        // below relies on this having run in the constructor.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * With isSourceChange set, the saved sync time is dropped first, so the request goes out
     * without shelfLastUpdateTime and the reply replaces stored data instead of being merged into
     * it. The callback gets onSuccess(null, -1) once the shelves are stored, or a failure
     * otherwise.
     */
    public void fetchShelves(boolean isSourceChange, final HandheldResponseListener callback) {
        if(isSourceChange){
            removeShelfUpdateTiming();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A stored sync time of 0 is read as "never synced" and leaves the body as an empty
            // JSON object; otherwise the time is sent formatted to millisecond precision.
            if(!getShelfUpdateTiming().equals(0L)) {
                jsonObject.put("shelfLastUpdateTime", DateUtils.dateToString(getShelfUpdateTiming(), "yyyy-MM-dd'T'HH:mm:ss.SSS"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        final String url = URLFactory.getDomain(context.getApplicationContext(), URLFactory.GET_ALL_SHELVES);

        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, jsonObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("fetchShelves {}", response);
                try {
                    AllShelfResponse allShelfResponse = gson.fromJson(response, AllShelfResponse.class);
                    // A reply counts only if the server reports success and it carries at least
                    // one shelf code or at least one status entry; a successful but empty reply is
                    // treated as a failure with an empty message.
                    if (allShelfResponse.isSuccessful() && ((allShelfResponse.getShelfCodes() != null && allShelfResponse.getShelfCodes().size() > 0) || (allShelfResponse.getStatusToShelfCodesMap() != null && !allShelfResponse.getStatusToShelfCodesMap().isEmpty()))) {
                        LOG.debug("updateShelfCodes called");
                        updateShelfCodes(allShelfResponse, callback);
                    } else {
                        LOG.error("fetchShelves shelf count is zero");
                        callback.onFailure("");
                    }
                } catch (JsonSyntaxException e) {
                    LOG.error("fetchShelves failure {}", e.toString());
                    Crashlytics.log("url " + url +" response "+response);
                    Crashlytics.logException(e);
                    onFailure(null, url, callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors reach the same base-class handler, this time with the
                // Volley error attached.
                LOG.error("fetchShelves failure {}", error.toString());
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Stores shelfCodes in memory & flash both.
     */
    private void updateShelfCodes(final AllShelfResponse allShelfResponse, final HandheldResponseListener callback) {
        // With a saved sync time, the reply is treated as a delta, so the stored reply is loaded
        // from the database and merged; without one, the reply is taken as the complete set.
        if(!getShelfUpdateTiming().equals(0L)){
            new ShelvesTask(new PutawayTask.TaskListener() {
                @Override
                public void onTaskCompleted(DatabaseQueryType queryType, Object responseObject) {
                    // If nothing is stored (null), the server reply is used alone, as in a first
                    // sync.
                    if (responseObject != null) {
                        AllShelfResponse tempAllShelfResponse = (AllShelfResponse)responseObject;
                        insertShelfCodesToFile(allShelfResponse, tempAllShelfResponse, callback);
                    } else {
                        insertShelfCodesToFile(allShelfResponse, null, callback);
                    }
                }
            }, this.context,  DatabaseQueryType.RETRIEVE_SHELF_RESPONSE).execute(null, null, new ArrayList());
        }else {
            insertShelfCodesToFile(allShelfResponse, null, callback);
        }

    }

    /**
     * Merges the delta into the stored reply when dbAllShelfResponse is given, refreshes the
     * in-memory caches, then persists the result. Example: stored {ACTIVE:[A,B], INACTIVE:[C]} and
     * delta {INACTIVE:[B]} give ACTIVE:[A], INACTIVE:[C,B], so a shelf whose status changed is
     * moved rather than listed twice.
     */
    private void insertShelfCodesToFile(AllShelfResponse allShelfResponse, AllShelfResponse dbAllShelfResponse, final HandheldResponseListener callback){

        // A reply with no status map gets an empty one, so the merge loop and lookups below see a
        // map.
        if (allShelfResponse.getStatusToShelfCodesMap() == null){
            allShelfResponse.setStatusToShelfCodesMap(new HashMap<String, List<String>>());
        }

        if(dbAllShelfResponse != null) {
            for (Map.Entry<String, List<String>> allShelfStatusCodsmap : allShelfResponse.getStatusToShelfCodesMap().entrySet()) {

                String keyToBeDeleted = allShelfStatusCodsmap.getKey();
                List<String> listToBeDeleted = allShelfStatusCodsmap.getValue();

                // Each code in the delta is removed from every stored status, not only the
                // matching one, so afterwards it is held only under its new status.
                for (Map.Entry<String, List<String>> dbShelfStatusCodsmap : dbAllShelfResponse.getStatusToShelfCodesMap().entrySet()) {
                    List<String> shelfCodsList = dbShelfStatusCodsmap.getValue();
                    shelfCodsList.removeAll(listToBeDeleted);
                }

                // A status not stored yet gets a new list before the delta's codes are appended.
                if (dbAllShelfResponse.getStatusToShelfCodesMap().get(keyToBeDeleted) == null) {
                    dbAllShelfResponse.getStatusToShelfCodesMap().put(keyToBeDeleted, new ArrayList<String>());
                }
                dbAllShelfResponse.getStatusToShelfCodesMap().get(keyToBeDeleted).addAll(listToBeDeleted);
            }

            // From here on, the merged stored reply, not the delta, is what gets cached and saved.
            allShelfResponse = dbAllShelfResponse;
        }


        // Covers a stored reply whose status map was null, which the merge loop never touches when
        // the delta has no statuses.
        if (allShelfResponse.getStatusToShelfCodesMap() == null){
            allShelfResponse.setStatusToShelfCodesMap(new HashMap<String, List<String>>());
        }

        // shelfCodes becomes the reply's own code list followed by the ACTIVE codes; the ACTIVE
        // codes are appended into the reply object itself, so they are saved with it too.
        shelfCodes.clear();
        if (allShelfResponse.getStatusToShelfCodesMap().get(StatusCode.ACTIVE.name()) != null) {
            allShelfResponse.getShelfCodes().addAll(allShelfResponse.getStatusToShelfCodesMap().get(StatusCode.ACTIVE.name()));
        }
        shelfCodes.addAll(allShelfResponse.getShelfCodes());
        statusToShelfCodeMap.clear();
        statusToShelfCodeMap.putAll(allShelfResponse.getStatusToShelfCodesMap());
        // Deletes the app-private shelves.txt before the database insert is queued.
        context.getApplicationContext().deleteFile("shelves.txt");

        // The sync time is saved only when the insert task reports completion, just before the
        // caller hears success, so a sync that never completes leaves the previous time in place.
        new ShelvesTask(new PutawayTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType queryType, Object responseObject) {
                setShelfUpdateTiming();
                callback.onSuccess(null, -1);
            }
        }, this.context,  DatabaseQueryType.INSERT_SHELVES).execute(allShelfResponse, null, null);
    }

    private void setShelfUpdateTiming(){
        // Read back by getShelfUpdateTiming and compared with 0 in fetchShelves and
        // updateShelfCodes to choose between a full and a merged sync.
        UniwareSharedPreference.putLong(context.getApplicationContext(), SHELF_LAST_UPDATE_TIMINGS, System.currentTimeMillis());
    }

    private Long getShelfUpdateTiming(){
        return UniwareSharedPreference.getLong(context.getApplicationContext(), SHELF_LAST_UPDATE_TIMINGS);
    }

    /**
     * Public so other code can force the next fetchShelves to be a full sync; fetchShelves calls
     * it itself when the source changes.
     */
    public void removeShelfUpdateTiming(){
        UniwareSharedPreference.remove(context.getApplicationContext(), SHELF_LAST_UPDATE_TIMINGS);
    }

    /**
     *
     * @return true if shelf level accuracy is enabled
     */
    public boolean isShelfLevelAccuracyEnabled() {
        boolean flag = false;
        String accuracyLevel = systemConfigManager.getInventoryAccuracyLevel();
        // Case-insensitive match against the SHELF level name; an empty setting gives false.
        if (!accuracyLevel.isEmpty() && accuracyLevel.equalsIgnoreCase(InventoryAccuracyLevel.SHELF.name())) {
            flag = true;
        }
        LOG.debug("isShelfLevelAccuracyEnabled {}", flag);
        return flag;
    }

    /**
     * Checks one scanned shelf code with the server. Success needs a successful reply with status
     * ACTIVE: it plays the success sound, shows a toast and passes the shelf's inventory type to
     * onSuccess. A non-ACTIVE status fails with INVALID_SHELF_STATUS, and an unsuccessful reply
     * fails with INVALID_SHELF_CODE.
     */
    public void getShelf(final String shelfCode, final HandheldResponseListener<String> callback) {
        final String url = URLFactory.getDomain(context.getApplicationContext(), 106);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("code", shelfCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uniwareNetworkRequestManager.addApiRequest(Request.Method.POST, url, requestObject.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LOG.debug("getShelf {}", response);
                GetShelfResponse getShelfResponse;
                try {
                    getShelfResponse = gson.fromJson(response, GetShelfResponse.class);
                } catch (JsonSyntaxException e) {
                    LOG.error("getShelf failure {}", e.toString());
                    onFailure(null, url, callback);
                    // The return is required because the reply object stays unassigned on this
                    // path.
                    return;
                }
                if (getShelfResponse.isSuccessful()) {
                    if (StatusCode.ACTIVE.name().equals(getShelfResponse.getStatusCode())) {
                        SoundUtils.playSuccessSound(context);
                        ToastUtils.showSuccessMessage(context, "Shelf scanning success " + shelfCode);
                        callback.onSuccess(getShelfResponse.getInventoryType(), -1);
                    } else {
                        LOG.error("getShelf status : {}", getShelfResponse.getStatusCode());
                        callback.onFailure(UniwareError.INVALID_SHELF_STATUS.name());
                    }
                } else {
                    LOG.error("getShelf {}", getShelfResponse.getShelfCode());
                    callback.onFailure(UniwareError.INVALID_SHELF_CODE.name());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOG.error("getShelf failure {}", error.toString());
                onFailure(error, url, callback);
            }
        });
    }

    /**
     * Shelf statuses as the server names them; the constant names are matched against reply
     * strings and status map keys, and only ACTIVE is checked in this class.
     */
    public enum StatusCode {
        ACTIVE, INACTIVE, COUNT_REQUESTED, QUEUED_FOR_COUNT, READY_FOR_COUNT, COUNT_IN_PROGRESS
    }
}
