/*
 * Runs picklist, pickbucket, zone and scan-validation operations against local DAOs off the main
 * thread, choosing the operation by the PicklistQueryType given to the constructor. State shared
 * between tasks lives in UniwareMetaDAO: the current pickbucket, shelf and SKU codes are stored by
 * one task and read back by later ones. For that reason the pickbucket and shelf must be stored
 * before scans are validated against them. Results reach the HandheldResponseListener in
 * onPostExecute, which sorts a UniwareError into success or failure and treats any other object as
 * success.
 */
package com.sydevel.uniware.data.tasks;

import android.os.AsyncTask;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.PicklistQueryType;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.dao.PickbucketDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO;
import com.sydevel.uniware.domain.entity.PickbucketDO;
import com.sydevel.uniware.domain.entity.PicklistDO;
import com.sydevel.uniware.domain.entity.ZoneDO;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.models.server.request.PickbucketSubmitRequest;
import com.sydevel.uniware.domain.models.server.response.PicklistDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistZoneResponse;
import com.sydevel.uniware.domain.models.ui.PicklistFilter;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistTask extends AsyncTask<Object, Void, Object> {
    private String TAG = PicklistTask.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Inject
    public PicklistItemDAO picklistItemDAO;
    @Inject
    public PicklistDAO picklistDAO;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public UniwareMetaDAO uniwareMetaDAO;
    @Inject
    public ShelfManager shelfManager;
    @Inject
    public PickbucketDAO pickbucketDAO;
    @Inject
    public ScannedItemsDAO scannedItemsDAO;
    @Inject
    public ZoneDAO zoneDAO;
    @Inject
    public PicklistUserAssignmentDAO picklistUserAssignmentDAO;

    private PicklistQueryType databaseQueryType;
    private HandheldResponseListener callback;

    public PicklistTask(PicklistQueryType databaseQueryType, HandheldResponseListener responseCallback) {
        this.callback = responseCallback;
        this.databaseQueryType = databaseQueryType;
        // Fills every @Inject field before doInBackground can read it.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Cases that take params cast them by position; VALIDATE_ITEM_CODE needs item code, shelf
        // code and pickbucket code Strings followed by a Boolean for shelf-level accuracy.
        switch (databaseQueryType) {
            case INSERT_PICKLIST:
                return insertPicklist((PicklistDetailsResponse) params[0]);
            case GET_PICKLIST_LIST:
                // The empty shelf code makes getList fall through to the query without a shelf,
                // returning items of every shelf.
                return getList("");
            case INSERT_PICKBUCKET:
                return insertPickbucket((String) params[0]);
            case GET_PICKLIST_ITEMS_FROM_SHELF:
                return getListFromShelf();
            case VALIDATE_ITEM_CODE:
                return validateItemCode((String) params[0], (String) params[1], (String) params[2],
                        (Boolean) params[3]);
            case VALIDATE_ITEM_SKU_CODE:
                // The single String is passed on as the item code; the SKU, shelf and pickbucket
                // are read from UniwareMetaDAO.
                return validateSkuCode((String) params[0]);
            case SUBMIT_PICKBUCKET:
                return submitPickBucket();
            case VALIDATE_SHELF_CODE:
                return validateAndStoreShelfCode((String) params[0]);
            case UPDATE_PICKBUCKET_COUNT:
                return updatePickbucketCount();
            case GET_PICKBUCKETS:
                return getPickBuckets();
            case VALIDATE_SCANNED_CODE:
                return validateAndInsertScannedCode((String) params[0]);
            case GET_ZONES:
                return getZones();
            case SELECT_ALL_ZONES:
                return selectAllZones();
            case INSERT_ZONES:
                return insertZones((PicklistZoneResponse) params[0]);
            case GET_PICKLIST_SELECTED_FILTERS:
                return getPicklistFilters();
            default:
                return null;
        }
    }

    private PicklistFilter getPicklistFilters() {
        PicklistFilter filter = new PicklistFilter();
        filter.setZoneFilter(zoneDAO.getSelectedZones());
        filter.setAssignmentFilter(picklistUserAssignmentDAO.getAssignmentFilter());
        return filter;
    }

    /**
     * Marks the stored zones selected, then reads them back so the caller gets the updated state.
     */
    private List<ZoneDO> selectAllZones() {
        zoneDAO.markZonesSelected();
        return getZones();
    }

    private List<ZoneDO> getZones() {
        return zoneDAO.getZoneDOs();
    }

    /**
     * Replaces the stored zones with the server list while keeping the user's choice. The selected
     * names are read before the reset, and each incoming zone is marked selected only if its name
     * was among them. Example: selected {A} and a server list of A and B gives A selected and B
     * not. A selected zone that is missing from the new list is simply dropped.
     */
    private List<ZoneDO> insertZones(PicklistZoneResponse zoneResponse) {
        List<String> selectedZones = zoneDAO.getSelectedZones();
        zoneDAO.resetZoneDAO();
        List<ZoneDO> list = new ArrayList<>();
        for (PicklistZoneResponse.Zone zone : zoneResponse.getZones()) {
            ZoneDO zdo = new ZoneDO();
            zdo.setName(zone.getName());
            zdo.setId(zone.getId());
            zdo.setSelected(false);
            if (selectedZones.contains(zdo.getName())) {
                zdo.setSelected(true);
            }
            list.add(zdo);
        }
        zoneDAO.insertZones(list);
        return list;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (callback != null) {
            // NO_ERROR and VALIDATE_ITEM_CODE_ONLINE go to onSuccess with the error itself as the
            // result, so the caller can see that an online check is still needed; any other
            // UniwareError goes to onFailure by its enum name.
            if (o instanceof UniwareError) {
                UniwareError uniwareError = (UniwareError) o;
                if (!uniwareError.equals(UniwareError.NO_ERROR) && !uniwareError.equals(
                        UniwareError.VALIDATE_ITEM_CODE_ONLINE)) {
                    callback.onFailure(uniwareError.name());
                } else {
                    callback.onSuccess(uniwareError, 1);
                }
            } else {
                callback.onSuccess(o, 1);
            }
        }
    }

    /**
     * Recounts the items held in the current pickbucket and stores that count against its code; it
     * always reports NO_ERROR.
     */
    private UniwareError updatePickbucketCount() {
        String pickBucketCode = uniwareMetaDAO.getPickBucketCode();
        int pickbucketItemsCount = picklistItemDAO.getPickbucketItemsCount(pickBucketCode);
        pickbucketDAO.insertPickbucket(pickBucketCode, pickbucketItemsCount);
        return UniwareError.NO_ERROR;
    }

    private UniwareError validateAndStoreShelfCode(String barcode) {
        UniwareError uniwareError = picklistDAO.isShelfAllowed(barcode);
        // The shelf code is stored only when the DAO accepts it, so a rejected scan leaves the
        // earlier shelf as current.
        if (UniwareError.NO_ERROR.equals(uniwareError)) {
            uniwareMetaDAO.insertShelfCode(UniwareMetaDAO.Entity.PICKLIST, barcode);
        }
        return uniwareError;
    }

    /**
     * Builds the submit request for the current pickbucket. At ITEM traceability it carries the
     * scanned item codes; at any other level it carries the picked items.
     */
    private PickbucketSubmitRequest submitPickBucket() {
        PickbucketSubmitRequest request = new PickbucketSubmitRequest();
        String pickBucketCode = uniwareMetaDAO.getPickBucketCode();
        request.setPickBucketCode(pickBucketCode);
        SystemConfigManager.TraceabilityLevel traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
        if (SystemConfigManager.TraceabilityLevel.ITEM.equals(traceabilityLevel)) {
            request.setItemCodes(picklistItemDAO.getPickbucketItems(pickBucketCode));
        } else {
            request.setPickedItems(picklistItemDAO.getPickedItems(pickBucketCode));
        }
        return request;
    }

    private boolean insertPickbucket(String pickBucketCode) {
        // The code becomes current in meta before the pickbucket row is written, and the returned
        // value reflects only that write.
        uniwareMetaDAO.insertPickBucketCode(pickBucketCode);
        return pickbucketDAO.insertPickbucket(pickBucketCode);
    }

    private boolean insertPicklist(PicklistDetailsResponse response) {
        boolean isInserted = picklistDAO.insertPicklist(response);
        // The picklist code is stored in meta even when the insert returns false.
        uniwareMetaDAO.insertPicklistCode(response);
        return isInserted;
    }

    private List<PicklistDO> getListFromShelf() {
        String shelfCode = uniwareMetaDAO.getShelfCode(UniwareMetaDAO.Entity.PICKLIST);
        return getList(shelfCode);
    }

    /**
     * Splits rows by scanned quantity and returns pending rows first, then scanned rows. A row
     * whose quantity equals its scanned quantity is scanned, a row with nothing scanned is
     * pending, and a partly scanned row becomes two entries. Example: quantity 5 with 2 scanned
     * gives a scanned copy of quantity 2 and the original, now pending, with quantity 3. The rows
     * returned by the DAO are changed in place.
     */
    private List<PicklistDO> getList(String shelfCode) {
        List<PicklistDO> itemList;
        itemList = (StringUtils.isNotEmpty(shelfCode)) ? picklistItemDAO.getPicklistList(
                shelfCode) : picklistItemDAO.getPicklistList();
        List<PicklistDO> scannedItemList = new LinkedList<>();
        List<PicklistDO> pendingItemList = new LinkedList<>();

        for (PicklistDO picklistDO : itemList) {
            // This test comes before the zero test, so a row with quantity 0 and nothing scanned
            // counts as scanned.
            if (picklistDO.getQuantity() == picklistDO.getScannedQuantity()) {
                picklistDO.setScanned(true);
                scannedItemList.add(picklistDO);
            } else if (picklistDO.getScannedQuantity() == 0) {
                picklistDO.setScanned(false);
                pendingItemList.add(picklistDO);
            } else {
                // Partly scanned: split into a scanned entry and a pending entry for the remainder
                PicklistDO newPicklistDO = new PicklistDO();
                newPicklistDO.setPicklistCode(picklistDO.getPicklistCode());
                newPicklistDO.setScanned(true);
                newPicklistDO.setShelfCode(picklistDO.getShelfCode());
                newPicklistDO.setQuantity(picklistDO.getScannedQuantity());
                newPicklistDO.setSkuCode(picklistDO.getSkuCode());
                newPicklistDO.setScanIdentifier(picklistDO.getScanIdentifier());
                newPicklistDO.setProductName(picklistDO.getProductName());
                newPicklistDO.setImageUrl(picklistDO.getImageUrl());
                newPicklistDO.setSlot(picklistDO.getSlot());
                scannedItemList.add(newPicklistDO);
                picklistDO.setScanned(false);
                // The original keeps only the remainder; its scanned quantity field itself is left
                // as it was.
                picklistDO.setQuantity(picklistDO.getQuantity() - picklistDO.getScannedQuantity());
                pendingItemList.add(picklistDO);
            }
        }
        // Pending rows stay in front, so the work still to do is listed first.
        pendingItemList.addAll(scannedItemList);
        LOG.debug(" getList shelfCode {}, {}", shelfCode, pendingItemList);
        return pendingItemList;
    }

    private List<PickbucketDO> getPickBuckets() {
        return pickbucketDAO.getPickbucketDos();
    }


    /**
     * Reads the traceability level, the shelf-accuracy setting and the current shelf and
     * pickbucket, then checks the scan as an item code at ITEM level and as a SKU code at any
     * other level.
     */
    private UniwareError validateAndInsertScannedCode(String code) {
        SystemConfigManager.TraceabilityLevel traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
        boolean shelfLevelAccuracyEnabled = shelfManager.isShelfLevelAccuracyEnabled();
        String shelfCode = uniwareMetaDAO.getShelfCode(UniwareMetaDAO.Entity.PICKLIST);
        String pickBucketCode = uniwareMetaDAO.getPickBucketCode();

        if (SystemConfigManager.TraceabilityLevel.ITEM.equals(traceabilityLevel)) {
            return validateItemCode(code, shelfCode, pickBucketCode, shelfLevelAccuracyEnabled);
        } else {
            // The item code passed on is the literal string "NULL", not a null reference.
            return validateSkuCode(code, shelfCode, pickBucketCode, "NULL", shelfLevelAccuracyEnabled);
        }
    }

    /**
     * isValidItemCode returns either an error name or, for a valid item, its SKU code.
     * INVALID_ITEM_CODE is returned as it is. For VALIDATE_ITEM_CODE_ONLINE the item is still
     * checked against earlier scans, and the result stays VALIDATE_ITEM_CODE_ONLINE if it was not
     * scanned before. Any other string is treated as a SKU code: it is stored in meta, checked for
     * the shelf, and on success recorded as scanned with this item code and pickbucket.
     */
    private UniwareError validateItemCode(String itemCode, String shelfCode, String pickBucketCode,
            boolean shelfLevelAccuracyEnabled) {
        String error = picklistDAO.isValidItemCode(itemCode, shelfCode, shelfLevelAccuracyEnabled);
        UniwareError uniwareError;
        if (UniwareError.INVALID_ITEM_CODE.name().equals(error)) {
            uniwareError = UniwareError.INVALID_ITEM_CODE;
        } else if (UniwareError.VALIDATE_ITEM_CODE_ONLINE.name().equals(error)) {
            uniwareError = picklistItemDAO.isItemScanned(itemCode, shelfCode);
            if (uniwareError.equals(UniwareError.NO_ERROR)) {
                uniwareError = UniwareError.VALIDATE_ITEM_CODE_ONLINE;
            }
        } else {
            uniwareError = picklistItemDAO.isItemScanned(itemCode, shelfCode);
            if (UniwareError.NO_ERROR.equals(uniwareError)) {
                // The SKU is stored before it is validated, so it is kept even if it is then
                // rejected; validateSkuCode(String) reads it back later.
                uniwareMetaDAO.insertSkuCode(UniwareMetaDAO.Entity.PICKLIST, error);
                uniwareError = picklistItemDAO.isValidSkuCode(error, shelfCode,
                        shelfLevelAccuracyEnabled);
                if (UniwareError.NO_ERROR.equals(uniwareError)) {
                    picklistItemDAO.updateScannedSkuCode(error, itemCode, shelfCode, pickBucketCode, false);
                }
            }
        }

        LOG.debug("validateItemCode itemCode {}, shelfCode {}, pickbucketCode {}, shelfAccuracy {}, uniwareError {}", itemCode,
                shelfCode, pickBucketCode, shelfLevelAccuracyEnabled, uniwareError.name());
        return uniwareError;
    }

    private UniwareError validateSkuCode(String code, String shelfCode, String pickBucketCode, String itemCode,
            boolean shelfLevelAccuracyEnabled) {
        // The scan is recorded only when the SKU is valid for this shelf, and the error is
        // returned either way.
        UniwareError error = picklistItemDAO.isValidSkuCode(code, shelfCode, shelfLevelAccuracyEnabled);
        if (UniwareError.NO_ERROR.equals(error)) {
            picklistItemDAO.updateScannedSkuCode(code, itemCode, shelfCode, pickBucketCode, false);
        }
        LOG.debug("validateSkuCode skuCode {}, shelfCode {}, pickbucketCode {}, shelfAccuracy {}, uniwareError {}", code,
                shelfCode, pickBucketCode, shelfLevelAccuracyEnabled, error.name());
        return error;
    }

    /**
     * Finishes a scan whose SKU was stored earlier. The given code is used as the item code, while
     * the SKU, shelf and pickbucket come from meta, where validateItemCode and the other store
     * calls leave them.
     */
    private UniwareError validateSkuCode(String itemCode) {
        String skuCode = uniwareMetaDAO.getSkuCode(UniwareMetaDAO.Entity.PICKLIST);
        String shelfCode = uniwareMetaDAO.getShelfCode(UniwareMetaDAO.Entity.PICKLIST);
        boolean shelfLevelAccuracyEnabled = shelfManager.isShelfLevelAccuracyEnabled();
        String pickBucketCode = uniwareMetaDAO.getPickBucketCode();
        return validateSkuCode(skuCode, shelfCode, pickBucketCode, itemCode, shelfLevelAccuracyEnabled);
    }
}
