/*
 * Keeps a local SQLite table of picklist units, one row per unit to pick, holding its SKU, scan
 * identifier, shelf, pick bucket (the tote column), slot and scanned/cancelled flags. Rows are
 * inserted first; scans then claim or update rows, either by row id (updateScannedSkuCode) or by
 * item code (markItemScanned, markItemCancelled, updatePicklistItem). Validators read those flags
 * back, and the list builders group rows by SKU and shelf or by tote for display and for the
 * picked-items request. All access goes through the shared DBHelper, and the injected
 * ShelfManager's shelf-level-accuracy flag decides which row a SKU scan claims.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PicklistDO;
import com.sydevel.uniware.domain.entity.PicklistItemDO;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.models.server.request.PickedItem;
import com.sydevel.uniware.domain.models.server.response.PickbucketItemToShelfResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistItemDAO {
    private static final String TAG = "PicklistItemDAO";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);


    /**
     * Column names used both by the CREATE statement and by every query; the pick bucket is stored
     * under the column name "tote", which the raw GROUP BY queries below spell out literally.
     */
    public static final String TABLE_PICKLIST_ITEMS = "picklist_item";
    private static final String _ID = "id";
    public static final String ITEM_CODE = "itemcode";
    public static final String SKU_CODE = "skucode";
    public static final String SCAN_IDENTIFIER = "scanIdentifier";
    public static final String SLOT = "slot";
    public static final String PRODUCT_NAME = "productname";
    public static final String IMAGE_URL = "image_url";
    public static final String ITEM_SHELF_CODE = "itemshelfcode";
    public static final String SCANNED = "scanned";
    public static final String CANCELLED_ITEM = "cancelled";
    public static final String PICK_BUCKET_CODE = "tote";

    /**
     * Set by the constructor; every read and write in this class goes through this helper.
     */
    public DBHelper dbHelper;

    @Inject
    public Gson gson;

    @Inject
    public ShelfManager shelfManager;

    /**
     * The quoted defaults are SQL string literals, so tote, skucode and scanIdentifier default to
     * the text 'NULL' rather than SQL NULL, and scanned and cancelled start as 0 until a write
     * sets them.
     */
    public static final String CREATE_TABLE_PICKLIST_ITEMS = "CREATE TABLE IF NOT EXISTS " +
            TABLE_PICKLIST_ITEMS + "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            ITEM_CODE + " TEXT," +
            SLOT + " INTEGER," +
            PRODUCT_NAME + " TEXT," +
            IMAGE_URL + " TEXT," +
            ITEM_SHELF_CODE + " TEXT," +
            SCANNED + " INTEGER DEFAULT '0'," +
            CANCELLED_ITEM + " INTEGER DEFAULT '0'," +
            PICK_BUCKET_CODE + " TEXT DEFAULT 'NULL'," +
            SKU_CODE + " TEXT DEFAULT 'NULL'," +
            SCAN_IDENTIFIER + " TEXT DEFAULT 'NULL')";

    /**
     * Dependency injection runs here rather than through constructor parameters, so gson and
     * shelfManager are filled in before any method, including getPicklistItem(sku, item, shelf),
     * can use them.
     */
    public PicklistItemDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Empties the picklist table through DBHelper and returns whatever DBHelper reports for that
     * removal.
     */
    public boolean restartPicklistItemDAO(){
        LOG.debug("restartPicklistItemDAO  ");
        return dbHelper.removeTableItems(TABLE_PICKLIST_ITEMS);
    }

    /**
     * Inserts one full row for a single unit; boolean flags are stored by Android as 1 or 0, which
     * is what every later read compares against. Returns the SKU passed in, not the new row id.
     */
    public String insertPicklistItem(String skuCode, String scanIdentifier, String itemCode, String shelfCode, String pickbucketCode, boolean isScanned, boolean isCancelled, String productName, int slotNo, String imageUrl) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ITEM_SHELF_CODE, shelfCode);
        contentValues.put(SKU_CODE, skuCode);
        contentValues.put(SCAN_IDENTIFIER, scanIdentifier);
        contentValues.put(SCANNED, isScanned);
        contentValues.put(CANCELLED_ITEM, isCancelled);
        contentValues.put(ITEM_CODE, itemCode);
        contentValues.put(PICK_BUCKET_CODE, pickbucketCode);
        contentValues.put(PRODUCT_NAME, productName);
        contentValues.put(IMAGE_URL, imageUrl);
        contentValues.put(SLOT,slotNo);
        dbHelper.insert(contentValues, TABLE_PICKLIST_ITEMS);
        LOG.debug("insertPicklistItem skuCode {} , scanIdentifier {} ,itemCode {} , shelfCode {} , pickbucketCode {} , isScanned {} , isCancelled {}, productName {}, slot {}", skuCode, scanIdentifier, itemCode, shelfCode, pickbucketCode, isScanned, isCancelled, productName, slotNo);
        return skuCode;
    }

    /**
     * Claims the first unscanned row matching the SKU or scan identifier (chosen by the
     * three-argument getPicklistItem) and writes the scanned item code, shelf, pick bucket and
     * cancelled flag into it. The update is keyed on row id because the claimed row does not yet
     * carry this item code, so an item-code update would miss it. The SKU and scan identifier
     * columns are left as they are.
     */
    public String updateScannedSkuCode(String skuCode, String itemCode, String shelfCode, String pickbucketCode, boolean isCancelled) {
        PicklistItemDO picklistItemDO = getPicklistItem(skuCode, itemCode, shelfCode);
        ContentValues contentValues = new ContentValues();
        contentValues.put(ITEM_CODE, itemCode);
        contentValues.put(ITEM_SHELF_CODE, shelfCode);
        contentValues.put(SCANNED, true);
        contentValues.put(CANCELLED_ITEM, isCancelled);
        contentValues.put(PICK_BUCKET_CODE, pickbucketCode);
        dbHelper.update(TABLE_PICKLIST_ITEMS, contentValues, "id = ? ", new String[]{String.valueOf(picklistItemDO.getId())});
        LOG.debug("updatePicklistItem new skuCode {}, itemCode {}, shelfCode {}, pickbucketCode {}, isCancelled", skuCode, itemCode, shelfCode, pickbucketCode, isCancelled);
        return skuCode;
    }

    /**
     * Inserts one row per item code with the same SKU, shelf, pick bucket and flags; an empty list
     * inserts nothing. Scan identifier, product name, image and slot are not set here, so they
     * take the table defaults.
     */
    public String insertPicklistItems(String skuCode, List<String> itemCodes, String shelfCode, String pickbucketCode, boolean isScanned, boolean isCancelled) {
        for (String itemCode : itemCodes) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(ITEM_SHELF_CODE, shelfCode);
            contentValues.put(SKU_CODE, skuCode);
            contentValues.put(SCANNED, isScanned);
            contentValues.put(CANCELLED_ITEM, isCancelled);
            contentValues.put(ITEM_CODE, itemCode);
            contentValues.put(PICK_BUCKET_CODE, pickbucketCode);
            dbHelper.insert(contentValues, TABLE_PICKLIST_ITEMS);
            LOG.debug("insertPicklistItems skuCode {} ,itemCode {} , shelfCode {} ,pickbucketCode {}, isScanned {} , isCancelled {}", skuCode, itemCode, shelfCode, pickbucketCode, isScanned, isCancelled);
        }
        return skuCode;
    }

    /**
     * Looks the row up by item code, sets scanned and the pick bucket, then rewrites it through
     * updatePicklistItem, which matches on item code. Returns the row's SKU, or null when no row
     * has that item code.
     */
    public String markItemScanned(String itemCode, String pickbucketCode) {
        PicklistItemDO picklistItemDO = getPicklistItem(itemCode);
        if (picklistItemDO != null) {
            picklistItemDO.setScanned(true);
            picklistItemDO.setPickbucketCode(pickbucketCode);
            updatePicklistItem(picklistItemDO);
            return picklistItemDO.getSkuCode();
        }
        LOG.debug(TAG," markItemScanned  itemCode "+ itemCode+" pickbucketCode "+pickbucketCode);
        return null;
    }

    /**
     * Same as the two-argument form, but also moves the item to the given shelf before writing.
     */
    public String markItemScanned(String itemCode, String shelfCode, String pickbucketCode) {
        PicklistItemDO picklistItemDO = getPicklistItem(itemCode);
        if (picklistItemDO != null) {
            picklistItemDO.setScanned(true);
            picklistItemDO.setPickbucketCode(pickbucketCode);
            picklistItemDO.setItemShelfCode(shelfCode);
            updatePicklistItem(picklistItemDO);
            return picklistItemDO.getSkuCode();
        }
        LOG.debug(" markItemScanned  itemCode {} , pickbucketCode {} , shelfCode {}",itemCode, pickbucketCode,shelfCode);
        return null;
    }


    /**
     * Sets only the cancelled flag on the row with this item code and returns its SKU, or null
     * when the item code is unknown.
     */
    public String markItemCancelled(String itemCode) {
        PicklistItemDO picklistItemDO = getPicklistItem(itemCode);
        if (picklistItemDO != null) {
            picklistItemDO.setCancelled(true);
            updatePicklistItem(picklistItemDO);
            return picklistItemDO.getSkuCode();
        }
        LOG.debug(" markItemCancelled  itemCode {}", itemCode);
        return null;
    }

    /**
     * Classifies a scanned item code from the first row carrying it. No row gives
     * INVALID_ITEM_CODE; a scanned row gives ALREADY_SCANNED; a cancelled row gives
     * CANCELLED_ITEM_CODE, and because that check runs last it wins when both flags are 1.
     * Example: scanned 1 and cancelled 1 returns CANCELLED_ITEM_CODE. shelfCode and the accuracy
     * flag are only logged.
     */
    public UniwareError isValidItemCode(String itemCode, String shelfCode, boolean isShelfLevelAccuracy) {
        UniwareError uniwareError = UniwareError.NO_ERROR;
        Cursor cursor = null;
        int isScanned = 0;
        int isCancelled = 0;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_CODE + " = ? ", new String[]{itemCode},
                    null, null, null);
            // Only the first matching row is read; if several rows share the item code, the rest
            // do not affect the result.
            if (cursor.moveToFirst()) {
                isScanned = cursor.getInt(cursor.getColumnIndex(SCANNED));
                isCancelled = cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM));
            }
            if (cursor.getCount() == 0) {
                uniwareError = UniwareError.INVALID_ITEM_CODE;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When no row was found isScanned and isCancelled stay 0, so INVALID_ITEM_CODE set above
        // is not overwritten.
        if (isScanned == 1) {
            uniwareError = UniwareError.ALREADY_SCANNED;
        }
        if (isCancelled == 1) {
            uniwareError = UniwareError.CANCELLED_ITEM_CODE;
        }
        LOG.debug("isValidItemCode isScanned {}, uniwareError {}, itemCode {}, shelfCode {} , isShelfLevelAccuracy {}",isScanned, uniwareError, itemCode, shelfCode,isShelfLevelAccuracy);

        return uniwareError;
    }

    /**
     * Same flag checks as isValidItemCode, except that an item code with no row yields NO_ERROR
     * instead of an invalid-code error, so callers cannot tell an unknown item from an unscanned
     * one by this result alone.
     */
    public UniwareError isItemScanned(String itemCode, String shelfCode) {
        UniwareError uniwareError = UniwareError.NO_ERROR;
        Cursor cursor = null;
        int isScanned = 0;
        int isCancelled = 0;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_CODE + " = ? ", new String[]{itemCode},
                    null, null, null);
            if (cursor.moveToFirst()) {
                isScanned = cursor.getInt(cursor.getColumnIndex(SCANNED));
                isCancelled = cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM));
            }
            if (cursor.getCount() == 0) {
                uniwareError = UniwareError.NO_ERROR;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (isScanned == 1) {
            uniwareError = UniwareError.ALREADY_SCANNED;
        }
        if (isCancelled == 1) {
            uniwareError = UniwareError.CANCELLED_ITEM_CODE;
        }
        LOG.debug("isValidItemCode isScanned {}, uniwareError {}, itemCode {}, shelfCode {}",isScanned, uniwareError, itemCode, shelfCode);

        return uniwareError;
    }

    /**
     * Counts all rows matching the value as either SKU code or scan identifier, restricted to the
     * shelf when shelf-level accuracy is on, and how many of them are scanned. Example: 3 rows
     * with 2 scanned gives NO_ERROR; 3 rows all scanned gives SKU_SCAN_COMPLETE; 0 rows gives
     * INVALID_SKU_CODE.
     */
    public UniwareError isValidSkuCode(String skuCodeOrScanIdentifier, String shelfCode, boolean isShelfLevelAccuracyEnabled) {
        UniwareError uniwareError = UniwareError.NO_ERROR;
        Cursor cursor = null;
        int scannedItemCount = 0, itemCount = 0;
        try {
            // With accuracy on, the parentheses keep the OR inside the shelf condition so only
            // rows on this shelf match either code.
            if(isShelfLevelAccuracyEnabled) {
                cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_SHELF_CODE + " = ? AND (" + SKU_CODE + " =? OR " + SCAN_IDENTIFIER + " =? )", new String[]{shelfCode, skuCodeOrScanIdentifier, skuCodeOrScanIdentifier},
                        null, null, null);
            } else {
                cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, SKU_CODE + " = ? OR " + SCAN_IDENTIFIER + " = ? ", new String[]{skuCodeOrScanIdentifier, skuCodeOrScanIdentifier},
                        null, null, null);
            }
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1) {
                        scannedItemCount++;
                    }
                    itemCount++;
                } while (cursor.moveToNext());

                LOG.debug("isValidSkuCode shelfCode {}", shelfCode);
            }
            // With no rows both counts are 0, so this first sets SKU_SCAN_COMPLETE; the check
            // below must stay after it so the empty case ends as INVALID_SKU_CODE.
            if (itemCount == scannedItemCount) {
                uniwareError = UniwareError.SKU_SCAN_COMPLETE;
            }
            if (itemCount == 0) {
                uniwareError = UniwareError.INVALID_SKU_CODE;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LOG.debug("isValidSkuCode shelfCode {}, skuCodeOrScanIdentifier {} , shelfLevelAccuracyEnabled {} , uniwareError {}", shelfCode, skuCodeOrScanIdentifier, isShelfLevelAccuracyEnabled, uniwareError);

        return uniwareError;
    }

    /**
     * Returns the SKU of the first row with this item code, or null when there is none.
     */
    public String getSkuCode(String itemCode) {
        String skuCode = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_CODE + " = ? ", new String[]{itemCode},
                    null, null, null);
            if (cursor.moveToFirst()) {
                skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isValidItemCode itemCode {}, skuCode {}", itemCode, skuCode);
        return skuCode;
    }

    /**
     * Collects the item code of every row in the given pick bucket; returns an empty list when the
     * bucket has no rows.
     */
    public List<String> getPickbucketItems(String pickbucketCode) {
        List<String> itemCodes = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, PICK_BUCKET_CODE + " = ? ", new String[]{pickbucketCode},
                    null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    itemCodes.add(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPickbucketItems pickbucketCode {}, itemCodes {}", pickbucketCode, itemCodes);

        return itemCodes;
    }

    /**
     * Counts rows in the pick bucket by collecting their item codes and returning the list size,
     * so an empty bucket gives 0.
     */
    public Integer getPickbucketItemsCount(String pickbucketCode) {
        List<String> itemCodes = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, PICK_BUCKET_CODE + " = ? ", new String[]{pickbucketCode},
                    null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    itemCodes.add(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPickbucketItemsCount pickbucketCode {}",pickbucketCode);
        return itemCodes.size();
    }

    /**
     * Builds one PickedItem per SKU in the pick bucket, with quantity equal to that SKU's row
     * count. Example: tote T holding two rows of S1 and one of S2 gives S1 with quantity 2 and S2
     * with quantity 1. Any exception is only logged, and whatever was collected before it is
     * returned.
     */
    public List<PickedItem> getPickedItems(String pickbucketCode) {
        List<PickedItem> pickedItems = new ArrayList<>();
        String query = "SELECT * , COUNT(skucode) AS count FROM picklist_item WHERE tote = ?  GROUP BY skucode";
        Cursor cursor =null;
        try {
             cursor = dbHelper.executeRawQuery(query, new String[]{pickbucketCode});
            while (cursor.moveToNext()) {
                PickedItem pickedItem = new PickedItem();
                pickedItem.setQuantity(cursor.getInt(cursor.getColumnIndex("count")));
                pickedItem.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                pickedItems.add(pickedItem);
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(), " "+e);
        }finally {
            if(cursor!=null)
             cursor.close();
        }
        LOG.debug(" getPickedItems  pickbucketCode {} , pickedItems {}", pickbucketCode, pickedItems.toString());
        return pickedItems;
    }
    /**
     * Groups the bucket's rows by SKU, shelf, scanned and cancelled, putting each group's row
     * count into scannedQuantity. Example: S1 on shelf A with two scanned, uncancelled rows and
     * one scanned, cancelled row gives two entries, with counts 2 and 1. The scan identifier comes
     * from one row of each group, as SQLite does for columns outside GROUP BY. Exceptions are
     * logged and the partial list is returned.
     */
    public List<PicklistItemDO> getStagingPickbucketList(String pickbucketCode) {
        List<PicklistItemDO> picklistItemList = new ArrayList<>();
        String query = "SELECT * , COUNT(itemcode) AS count FROM picklist_item WHERE tote = ?  GROUP BY skucode ,itemshelfcode ,scanned ,cancelled";
        Cursor cursor =null;
        try {
            cursor = dbHelper.executeRawQuery(query, new String[]{pickbucketCode});
            while (cursor.moveToNext()) {
                PicklistItemDO picklistItemDO = new PicklistItemDO();
                picklistItemDO.setPickbucketCode(cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE)));
                picklistItemDO.setScannedQuantity(cursor.getInt(cursor.getColumnIndex("count")));
                picklistItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                picklistItemDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                picklistItemDO.setItemShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                if (cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM)) == 1) {
                    picklistItemDO.setCancelled(true);
                } else {
                    picklistItemDO.setCancelled(false);
                }
                if (cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1) {
                    picklistItemDO.setScanned(true);
                } else {
                    picklistItemDO.setScanned(false);
                }
                picklistItemList.add(picklistItemDO);
            }
        }catch (Exception e){
            Log.d(this.getClass().getSimpleName(), " "+e);
        }finally {
            if(cursor!=null)
                cursor.close();
        }
        LOG.debug(" getStagingPickbucketList  pickbucketCode {} , pickbucketList {}", pickbucketCode, picklistItemList.toString());
        return picklistItemList;
    }

    /**
     * Counts scanned rows for the SKU across all shelves; the count comes from the cursor size, so
     * it is 0 when nothing matches.
     */
    public int getScannedSkuCount(String skuCode) {
        Cursor cursor = null;
        int count = 0 ;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, SKU_CODE + " = ? AND "+ SCANNED +" =?", new String[]{skuCode,String.valueOf(1)},
                    null, null, null);
            if (cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getScannedSkuCount count {} , skuCode {} ",count, skuCode);
        return count;
    }
    /**
     * Groups the shelf's rows by SKU and scanned state, but the map is keyed by SKU alone. When a
     * SKU has both scanned and unscanned rows, both groups land on the same key and whichever the
     * cursor returns last replaces the other.
     */
    public Map<String,PicklistDO> getScannedSkuCountFromShelf(String shelfCode) {
        Cursor cursor = null;
        Map<String,PicklistDO> skuToScannedPicklistDO = new HashMap<>();
        String query = "SELECT * , COUNT(skucode) AS count FROM picklist_item WHERE itemshelfcode = ?  GROUP BY skucode ,itemshelfcode ,scanned";
        try {
            cursor = dbHelper.executeRawQuery(query, new String[]{shelfCode});
            if (cursor.moveToFirst()) {
                do {
                    PicklistDO picklistDO = new PicklistDO();
                    picklistDO.setQuantity(cursor.getInt(cursor.getColumnIndex("count")));
                    picklistDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    picklistDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                    picklistDO.setScanned(cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1);
                    skuToScannedPicklistDO.put(picklistDO.getSkuCode(),picklistDO);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getScannedSkuCountFromShelf shelfCode {} , skuToScannedPicklistDO {} ",shelfCode,skuToScannedPicklistDO);

        return skuToScannedPicklistDO;
    }


    /**
     * Counts scanned rows for the SKU on the given shelf only.
     */
    public int getScannedSkuToShelfCount(String skuCode,String shelfCode) {
        Cursor cursor = null;
        int count = 0 ;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, SKU_CODE + " = ? AND "+ SCANNED +" =? AND "+ITEM_SHELF_CODE+" =?", new String[]{skuCode,String.valueOf(1),shelfCode},
                    null, null, null);
            if (cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getScannedSkuCount count {} , skuCode {} ",count, skuCode);
        return count;
    }

    /**
     * Returns true only when the query finds at least one unscanned row of this SKU on this shelf,
     * and false otherwise.
     */
    private boolean isSkuAvailableOnShelf(String skuCode, String shelfCode) {
        boolean isSkuAvailableOnShelf = true;
        Cursor cursor = null;
        int uniwareError = 0;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, SKU_CODE + " = ? AND " + ITEM_SHELF_CODE + " = ? AND " + SCANNED + " = ?", new String[]{skuCode, shelfCode, String.valueOf(0)},
                    null, null, null, "1");
            if (cursor.moveToFirst()) {
                uniwareError = cursor.getCount();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        LOG.debug("isSkuAvailableOnShelf count {} , skuCode {} , shelfCode {}", uniwareError,skuCode,shelfCode);
        return uniwareError == 0 ? false : isSkuAvailableOnShelf;
    }

    /**
     * Picks the first unscanned row whose SKU code or scan identifier matches skuCode, for
     * updateScannedSkuCode to claim. The search is limited to the shelf when shelf-level accuracy
     * is on or when the SKU still has unscanned rows there; otherwise it falls back to any shelf.
     * Example: with accuracy off and unscanned S1 rows only on shelf B, a scan at shelf A claims a
     * B row. Returns null when no unscanned row matches.
     */
    private PicklistItemDO getPicklistItem(String skuCode, String itemCode, String shelfCode) {
        PicklistItemDO picklistItemDO = null;
        Cursor cursor = null;
        try {
            // isSkuAvailableOnShelf is only queried when accuracy is off, because the || stops
            // evaluating at the first true operand.
            if (shelfManager.isShelfLevelAccuracyEnabled() || isSkuAvailableOnShelf(skuCode, shelfCode)) {
                cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_SHELF_CODE + " = ? AND " + SCANNED + " = ? AND ( " + SKU_CODE + " = ? OR " + SCAN_IDENTIFIER + " =? )", new String[]{shelfCode, String.valueOf(0), skuCode, skuCode},
                        null, null, null);
            } else {
                cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, SCANNED + " = ? AND ( " + SKU_CODE + " = ? OR " + SCAN_IDENTIFIER + " =? )", new String[]{String.valueOf(0), skuCode, skuCode},
                        null, null, null);
            }
            if (cursor.moveToFirst()) {
                picklistItemDO = new PicklistItemDO();
                if (cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1) {
                    picklistItemDO.setScanned(true);
                } else {
                    picklistItemDO.setScanned(false);
                }
                if (cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM)) == 1) {
                    picklistItemDO.setCancelled(true);
                } else {
                    picklistItemDO.setCancelled(false);
                }
                // The item code comes from the argument, not the row, because the unscanned row
                // being claimed may not yet hold this item code.
                picklistItemDO.setItemCode(itemCode);
                picklistItemDO.setItemShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                picklistItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                picklistItemDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                picklistItemDO.setPickbucketCode(cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE)));
                // The row id is what updateScannedSkuCode uses as its update key.
                picklistItemDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPicklistItem picklistItemDO {} , itemCode  {}", picklistItemDO, itemCode);
        return picklistItemDO;
    }

    /**
     * Loads the first row with this item code, or null. The result has no row id set, so it can
     * only be written back through updatePicklistItem, which matches on item code.
     */
    public PicklistItemDO getPicklistItem(String itemCode) {
        PicklistItemDO picklistItemDO = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_CODE + " = ? ", new String[]{itemCode}, null, null, null);
            if (cursor.moveToFirst()) {
                picklistItemDO = new PicklistItemDO();
                if (cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1) {
                    picklistItemDO.setScanned(true);
                } else {
                    picklistItemDO.setScanned(false);
                }
                if (cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM)) == 1) {
                    picklistItemDO.setCancelled(true);
                } else {
                    picklistItemDO.setCancelled(false);
                }
                picklistItemDO.setItemCode(itemCode);
                picklistItemDO.setItemShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                picklistItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                picklistItemDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                picklistItemDO.setPickbucketCode(cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPicklistItem picklistItemDO {} , itemCode  {}", picklistItemDO, itemCode);
        return picklistItemDO;
    }

    /**
     * Applies the server's answer for an item being moved from a bucket to a shelf: a put-back
     * marks it cancelled, otherwise its shelf becomes the returned shelf code. The row is then
     * rewritten by item code, and the same response object is returned.
     */
    public PickbucketItemToShelfResponse updatePicklistItem(String itemCode, PickbucketItemToShelfResponse pickbucketItemToShelfResponse) {
        PicklistItemDO picklistItemDO = getPicklistItem((itemCode));
        if (pickbucketItemToShelfResponse.getPutBackItem()) {
            picklistItemDO.setCancelled(true);
        } else {
            picklistItemDO.setItemShelfCode(pickbucketItemToShelfResponse.getShelfCode());
        }
        updatePicklistItem(picklistItemDO);
        LOG.debug("updatePicklistItem itemCode {} , pickbucketItemToShelfResponse {}", itemCode, pickbucketItemToShelfResponse);
        return pickbucketItemToShelfResponse;
    }

    /**
     * Overwrites item code, shelf, SKU, scanned, scan identifier, cancelled and pick bucket on
     * every row whose item code equals the object's. Product name, image and slot are not written,
     * so they keep their stored values.
     */
    public void updatePicklistItem(PicklistItemDO picklistItemDO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ITEM_CODE, picklistItemDO.getItemCode());
        contentValues.put(ITEM_SHELF_CODE, picklistItemDO.getItemShelfCode());
        contentValues.put(SKU_CODE, picklistItemDO.getSkuCode());
        contentValues.put(SCANNED, picklistItemDO.isScanned());
        contentValues.put(SCAN_IDENTIFIER, picklistItemDO.getScanIdentifier());
        contentValues.put(CANCELLED_ITEM, picklistItemDO.isCancelled());
        contentValues.put(PICK_BUCKET_CODE, picklistItemDO.getPickbucketCode());
        dbHelper.update(TABLE_PICKLIST_ITEMS, contentValues, ITEM_CODE + " = ? ", new String[]{picklistItemDO.getItemCode()});
        LOG.debug("updatePicklistItem picklistItemDO {}", picklistItemDO.toString());
    }

    /**
     * Builds one PicklistDO per SKU and shelf pair across the whole table, keyed as sku + "_" +
     * shelf. Rows are read in ascending shelf order and the LinkedHashMap keeps first-seen order,
     * so the list follows that shelf order. Quantity counts every row of the pair, whatever its
     * cancelled flag. Example: S1 on A scanned, S1 on A unscanned, S2 on B scanned gives S1_A with
     * quantity 2, scanned 1 and two item codes, then S2_B with quantity 1 and scanned 1.
     */
    public List<PicklistDO> getPicklistList() {
        List<PicklistDO> picklistDOList = new ArrayList<>();
        Map<String, PicklistDO> picklistDOMap = new LinkedHashMap<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.query(TABLE_PICKLIST_ITEMS, null, null, null, null, null, ITEM_SHELF_CODE + " ASC", null);
            if (cursor.moveToFirst()) {
                do {
                    String cncShelfCode = cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE));
                    String itemCode = cursor.getString(cursor.getColumnIndex(ITEM_CODE));
                    String skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                    int isScanned = cursor.getInt(cursor.getColumnIndex(SCANNED));
                    int isCancelled = cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM));
                    String pickbucketCode = cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE));

                    String skushelf = skuCode + "_" + cncShelfCode;
                    // The first row of a pair supplies the display fields (scan identifier, name,
                    // image, slot); later rows of that pair only add to the counts and item codes.
                    if (picklistDOMap.get(skushelf) == null) {
                        PicklistDO picklistDO = new PicklistDO();
                        picklistDO.setShelfCode(cncShelfCode);
                        picklistDO.setSkuCode(skuCode);
                        picklistDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                        picklistDO.setProductName(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                        picklistDO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                        picklistDO.setQuantity(1);
                        picklistDO.setSlot(cursor.getInt(cursor.getColumnIndex(SLOT)));

                        if (isScanned == 1) {
                            picklistDO.setScannedQuantity(1);
                        }

                        picklistDO.getItemCodes().add(itemCode);
                        picklistDOMap.put(skushelf, picklistDO);
                    } else {
                        PicklistDO picklistDO = picklistDOMap.get(skushelf);
                        picklistDO.setQuantity(picklistDO.getQuantity() + 1);

                        if (isScanned == 1) {
                            picklistDO.setScannedQuantity(picklistDO.getScannedQuantity() + 1);
                        }

                        picklistDO.getItemCodes().add(itemCode);

                    }

                } while (cursor.moveToNext());
            }


        } finally {
            if (cursor != null) {

                cursor.close();
            }
        }
        for (PicklistDO picklistDO : picklistDOMap.values()) {
            picklistDOList.add(picklistDO);
        }
        LOG.debug("getPicklistList {} ", picklistDOList.toString());
        return picklistDOList;
    }

    /**
     * Same grouping as the no-argument form, limited to one shelf, but with a plain HashMap and no
     * ORDER BY, so the order of the returned list is not fixed.
     */
    public List<PicklistDO> getPicklistList(String cncShelfCode) {
        List<PicklistDO> picklistDOList = new ArrayList<>();
        Map<String, PicklistDO> picklistDOMap = new HashMap<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.query(TABLE_PICKLIST_ITEMS, null, ITEM_SHELF_CODE + "=? ", new String[]{cncShelfCode}, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    String shelfCode = cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE));
                    String itemCode = cursor.getString(cursor.getColumnIndex(ITEM_CODE));
                    String skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                    int isScanned = cursor.getInt(cursor.getColumnIndex(SCANNED));
                    int isCancelled = cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM));
                    String pickbucketCode = cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE));
                    LOG.debug("getPicklistList shelfCode {}, itemCode {}, skuCode {}, isScanned {}", shelfCode, itemCode, skuCode, isScanned);
                    String skuShelf = skuCode + "_" + shelfCode;
                    if (picklistDOMap.get(skuShelf) == null) {
                        PicklistDO picklistDO = new PicklistDO();
                        picklistDO.setShelfCode(shelfCode);
                        picklistDO.setSkuCode(skuCode);
                        picklistDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                        picklistDO.setProductName(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                        picklistDO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                        picklistDO.setQuantity(1);
                        picklistDO.setSlot(cursor.getInt(cursor.getColumnIndex(SLOT)));

                        if (isScanned == 1) {
                            picklistDO.setScannedQuantity(1);
                        }
                        picklistDO.getItemCodes().add(itemCode);
                        picklistDOMap.put(skuShelf, picklistDO);
                    } else {
                        PicklistDO picklistDO = picklistDOMap.get(skuShelf);
                        picklistDO.setQuantity(picklistDO.getQuantity() + 1);

                        if (isScanned == 1) {
                            picklistDO.setScannedQuantity(picklistDO.getScannedQuantity() + 1);
                        }
                        picklistDO.getItemCodes().add(itemCode);
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        for (PicklistDO picklistDO : picklistDOMap.values()) {
            picklistDOList.add(picklistDO);
        }
        LOG.debug("getPicklistList {} ", picklistDOList.toString());
        return picklistDOList;
    }

    /**
     * Deletes every row with this item code; the result is true whether or not any row matched.
     */
    public boolean deleteItemCode(String itemCode) {
        String whereClause = PicklistItemDAO.ITEM_CODE + " = ? ";
        String[] whereArgs = new String[]{itemCode};
        LOG.debug("deleteItemCode itemCode {}", itemCode);
        dbHelper.delete(TABLE_PICKLIST_ITEMS, whereClause, whereArgs);
        return true;
    }

    /**
     * Releases the first row holding this item code, selected by row id, back to an unclaimed
     * state: scanned is cleared, the pick bucket becomes an empty string and the item code column
     * is set to the text "NULL". Shelf, SKU and cancelled flag are kept. Does nothing when the
     * item code is unknown.
     */
    public void removeScannedItemCode(String itemCode) {
        PicklistItemDO picklistItemDO = getPicklistItemFromItemCode(itemCode);
        if (picklistItemDO != null){
            ContentValues contentValues = new ContentValues();
            contentValues.put(ITEM_CODE, "NULL");
            contentValues.put(SCANNED, false);
            contentValues.put(PICK_BUCKET_CODE, "");
            dbHelper.update(TABLE_PICKLIST_ITEMS, contentValues, "id = ? ", new String[]{String.valueOf(picklistItemDO.getId())});
        }
        LOG.debug("updatePicklistItem itemCode {}", itemCode);
    }


    /**
     * Like getPicklistItem(itemCode) but also reads the row id, which removeScannedItemCode needs
     * for its id-keyed update; the scan identifier is not filled in.
     */
    private PicklistItemDO getPicklistItemFromItemCode(String itemCode) {
        PicklistItemDO picklistItemDO = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_PICKLIST_ITEMS, null, ITEM_CODE + " = ? ", new String[]{itemCode}, null, null, null);
            if (cursor.moveToFirst()) {
                picklistItemDO = new PicklistItemDO();
                if (cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1) {
                    picklistItemDO.setScanned(true);
                } else {
                    picklistItemDO.setScanned(false);
                }
                if (cursor.getInt(cursor.getColumnIndex(CANCELLED_ITEM)) == 1) {
                    picklistItemDO.setCancelled(true);
                } else {
                    picklistItemDO.setCancelled(false);
                }
                picklistItemDO.setItemCode(itemCode);
                picklistItemDO.setItemShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                picklistItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                picklistItemDO.setPickbucketCode(cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE)));
                picklistItemDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPicklistItem picklistItemDO {} , itemCode  {}", picklistItemDO, itemCode);
        return picklistItemDO;
    }
}
