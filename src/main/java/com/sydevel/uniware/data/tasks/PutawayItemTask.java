/*
 * Runs putaway and scan-tracking database work off the main thread and reports the outcome to a
 * HandheldResponseListener. The query type given at construction picks which DAO call
 * doInBackground makes, reading its arguments by position from the execute parameters. The two
 * validation cases combine several DAO calls with the current shelf's inventory type from
 * PutawayManager. onPostExecute turns a UniwareError result into success or failure and passes any
 * other result to onSuccess.
 */
package com.sydevel.uniware.data.tasks;

import android.os.AsyncTask;
import android.util.Pair;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.PutawayItemQueryType;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.entity.PutawayItemDO;
import com.sydevel.uniware.domain.enums.server.ShelfInventoryType;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.models.server.response.PutawayResponse;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayItemTask extends AsyncTask<Object, Void, Object> {

    /**
     * Field initializers run top to bottom, so TAG is set before LOG is built and the logger is
     * named "Uniware_PutawayItemTask"; moving LOG above TAG would name it "Uniware_null".
     */
    private String TAG = PutawayItemTask.class.getSimpleName();
    private PutawayItemQueryType databaseQueryType;
    private HandheldResponseListener callback;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    @Inject
    public PutawayItemDAO putawayItemDAO;
    @Inject
    public ScannedItemsDAO scannedItemsDAO;
    @Inject
    public PutawayManager putawayManager;

    public PutawayItemTask(PutawayItemQueryType databaseQueryType, HandheldResponseListener callback) {
        this.callback = callback;
        this.databaseQueryType = databaseQueryType;
        // Injection runs in the constructor, so the DAO and manager fields are filled before
        // execute can start doInBackground.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Arguments are cast by position without checks, so each query type needs its exact count
        // and types, e.g. INSERT_SCANNED_SKUCODE needs three Strings then an Integer; a wrong type
        // throws ClassCastException on the background thread.
        switch (databaseQueryType) {
            case INSERT_PUTAWAY: {
                return insertPutaway((PutawayResponse) params[0]);
            }
            case INSERT_SCANNED_SKUCODE: {
                return scannedItemsDAO.insertScannedSku((String) params[0], (String) params[1], (String) params[2], (Integer) params[3]);
            }
            case GET_PUTAWAY: {
                return putawayItemDAO.getPutaway();
            }
            case VALIDATE_ITEM_SCAN: {
                return handleItemScanning((String) params[0], (String) params[1]);
            }
            case VALIDATE_SKU_SCAN: {
                return handleSkuScanning((String) params[0], (String) params[1], (String) params[2]);
            }
            case INSERT_SCANNED_ITEM:
                return scannedItemsDAO.insertItemCode((String) params[0], (String) params[1]);
            case RETRIEVE_SCANNED_ITEMS:
                return scannedItemsDAO.fetchAllScannedItem();
            case GET_UNSCANNED_SKU:
                return putawayItemDAO.getUnScannedSkus();
            case DELETE_SCANNED_CODES:
                return scannedItemsDAO.restartScannedItemTable();
            case RETREVIE_DATA_FOR_COMPLETE_PUTAWAY:
                return putawayItemDAO.getCompletePutawayRequestForSKUTraceability();
            case SHELF_TO_ITEMS:
                return putawayItemDAO.retreiveItemShelveCode();
            case MARK_ALL_PUTAWAY_ITEM_SCANNED:
                return putawayItemDAO.markAllScanned((String) params[0]);
        }
        // Query types with no case here return null, which onPostExecute hands to onSuccess
        // because null is not a UniwareError.
        return null;
    }


    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (callback != null) {
            if (result instanceof UniwareError) {
                UniwareError error = (UniwareError) result;
                // A NO_ERROR result counts as success and the error value itself is passed on; any
                // other UniwareError reaches onFailure as its enum name, e.g. DISALLOWED_SHELF
                // becomes "DISALLOWED_SHELF".
                if (error.equals(UniwareError.NO_ERROR)) {
                    callback.onSuccess(error, 1);
                } else {
                    callback.onFailure(error.name());
                }
            } else {
                callback.onSuccess(result, 1);
            }
        }
    }


    private boolean insertPutaway(PutawayResponse putaway) {
        return putawayItemDAO.insertPutaway(putaway);
    }


    /**
     * The DAO returns a pair of error and matching item. The code is recorded as scanned on the
     * shelf in both tables only if validation passes and the shelf takes ANY inventory or the
     * item's type. A valid item whose type differs becomes DISALLOWED_SHELF and nothing is
     * written.
     */
    private UniwareError handleItemScanning(String itemCode, String shelfCode) {
        Pair result = putawayItemDAO.validateItemCodeForScanning(itemCode);
        UniwareError error = (UniwareError) result.first;
        PutawayItemDO putawayItemDO = (PutawayItemDO) result.second;
        String currentShelfInventoryType = putawayManager.getCurrentShelfCodeInventoryType();
        if (UniwareError.NO_ERROR.equals(error)) {
            if (currentShelfInventoryType.equals(ShelfInventoryType.ANY.name()) || putawayItemDO.getInventoryType().equals(currentShelfInventoryType)) {
                scannedItemsDAO.insertItemCode(itemCode, shelfCode);
                putawayItemDAO.markItemCodeScanned(itemCode, shelfCode);
            } else {
                error = UniwareError.DISALLOWED_SHELF;
            }
        }
        LOG.debug("handleItemScanning {}", error.name());
        return error;
    }


    /**
     * Looks up the SKU code behind the item code, lets the putaway DAO validate and record it with
     * value and shelf, and only on NO_ERROR adds a scanned-SKU row with 1 as its last argument;
     * any error is returned unchanged.
     */
    private UniwareError handleSkuScanning(String itemCode, String shelfCode, String value) {
        String skuCode = putawayItemDAO.getSkuCodeFromPutaway(itemCode);
        UniwareError uniwareError = putawayItemDAO.validateAndInsertSkuCode(skuCode, value, shelfCode);
        if (uniwareError.equals(UniwareError.NO_ERROR)) {
            scannedItemsDAO.insertScannedSku(skuCode, value, shelfCode, 1);
        }
        LOG.debug("handleSkuScanning {}", uniwareError.name());
        return uniwareError;
    }


}
