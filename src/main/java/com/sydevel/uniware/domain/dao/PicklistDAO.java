/*
 * Holds the active picklist in a local SQLite table, one row per shelf and SKU with required and
 * scanned quantities, and coordinates the picklist item and pick bucket DAOs around it.
 * insertPicklist loads a server response: it clears this table and the item table, writes one
 * picklist row per shelf/SKU pair plus one item row per unit, then reloads the bucket table. While
 * picking, isShelfAllowed and isValidItemCode check scans against these rows. updateScannedCount
 * and updateSkuScannedCount recompute a row's scanned quantity from the item table instead of
 * incrementing it. The shelfLevelAccuracy flag decides whether lookups match on SKU and shelf or
 * on SKU alone.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PicklistDO;
import com.sydevel.uniware.domain.enums.server.picklist.PickSetType;
import com.sydevel.uniware.domain.models.server.response.PicklistDetailsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistDAO {
    private static final String TAG = PicklistDAO.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    private static final String _ID = "id";
    public static final String TABLE_PICKLIST = "picklist";
    public static final String ITEM_SHELF_CODE = "itemshelfcode";
    public static final String ITEM_CODES = "itemcodes";
    public static final String ITEM_QUANTITY = "item_quantity";
    public static final String SCANNED_QUANTITY = "scanned_quantity";
    public static final String ITEM_NAME = "item_name";
    public static final String IMAGE_URL = "image_url";
    public static final String SLOT = "slot";
    public static final String SKU_CODE = "skucode";
    public static final String SCAN_IDENTIFIER = "scanIdentifier";


    /**
     * itemcodes holds the text of List.toString, which the readers parse back with Gson as a list
     * of strings. skucode and scanIdentifier default to the text 'NULL', not an SQL null.
     */
    public static final String CREATE_TABLE_PICKLIST = "CREATE TABLE IF NOT EXISTS " + TABLE_PICKLIST + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + ITEM_SHELF_CODE + " TEXT," + ITEM_CODES + " TEXT," + ITEM_NAME + " TEXT," + ITEM_QUANTITY + " INTEGER,"
            + SCANNED_QUANTITY + " INTEGER," + SLOT + " INTEGER," + IMAGE_URL + " TEXT," + SKU_CODE + " TEXT DEFAULT 'NULL'," + SCAN_IDENTIFIER +" TEXT DEFAULT 'NULL'" + ")";
    public DBHelper dbHelper;

    @Inject
    public PickbucketDAO pickbucketDAO;

    @Inject
    public Gson gson;

    @Inject
    public PicklistItemDAO picklistItemDAO;

    /**
     * Member injection is requested here, and insertPicklist, the item-code readers and the
     * scan-count updates all depend on gson, picklistItemDAO and pickbucketDAO being set.
     */
    public PicklistDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Returns DBHelper.removeTableItems' result; unlike the bucket DAO, no create statement is
     * passed.
     */
    public boolean restartPicklistDAO() {
        return dbHelper.removeTableItems(TABLE_PICKLIST);
    }

    /**
     * Both tables are cleared before any insert, so a second call replaces the picklist instead of
     * appending to it. Always returns true.
     */
    public boolean insertPicklist(PicklistDetailsResponse picklistDetailsResource) {
        restartPicklistDAO();
        picklistItemDAO.restartPicklistItemDAO();
        PickSetType pickSetType = picklistDetailsResource.getPickSetType();
        Map<String, Integer> skuItemQuantity = new HashMap<>();
        // slot stays 0 for any other pick set type. STAGING bumps it once per shelf and STOCKING
        // once per SKU entry, in the maps' iteration order. E.g. shelf A with s1 and s2 and shelf
        // B with s3 gives slots 1,1,2 under STAGING and 1,2,3 under STOCKING.
        int slot = 0;
        for (Map.Entry<String, Map<String, PicklistDetailsResponse.ItemTypeShelfQuantity>> pickListEntry : picklistDetailsResource.getPickInstructions().entrySet()) {
            // Shelf codes are stored upper-cased, and SQLite's = comparison on TEXT is
            // case-sensitive by default, so shelf lookups here must be given the upper-case form.
            String shelfCode = pickListEntry.getKey().toUpperCase();
            Map<String, PicklistDetailsResponse.ItemTypeShelfQuantity> itemTypeShelfQuantityMap = pickListEntry.getValue();
            if (PickSetType.STAGING.equals(pickSetType)) {
                slot++;
            }
            for (Map.Entry<String, PicklistDetailsResponse.ItemTypeShelfQuantity> itemTypeMap : itemTypeShelfQuantityMap.entrySet()) {
                if (PickSetType.STOCKING.equals(pickSetType)) {
                    slot++;
                }
                String skuCode = itemTypeMap.getKey();
                PicklistDetailsResponse.ItemTypeShelfQuantity itemShelfQuantity = itemTypeMap.getValue();
                // A SKU missing from the scan-identifier map passes null as its scan identifier.
                insertPicklist(shelfCode, skuCode, itemShelfQuantity, slot, picklistDetailsResource.getSkuToScanIdentifier().get(skuCode));
                LOG.debug("insertPicklist shelfCode {}, skuCode {} , slot {} , itemTypeShelfQuantity {}, ", shelfCode, skuCode, slot, itemShelfQuantity.toString());
            }
        }
        // The pick bucket table is reloaded last, from the same response, after every picklist row
        // is written.
        pickbucketDAO.clearAndInsertPickbucket(picklistDetailsResource.getPickBucketScannedQuantity());
        return true;
    }

    /**
     * scanned_quantity starts at 0, and the updateSkuScannedCount path later overwrites it with a
     * count taken from the item table. One item row is inserted per unit, so quantity 3 gives
     * three item rows and quantity 0 gives none. Each item row gets "NULL" placeholders and two
     * false flags.
     */
    private void insertPicklist(String shelfCode, String skuCode, PicklistDetailsResponse.ItemTypeShelfQuantity itemTypeShelfQuantity, int slot, String scanIdentifier) {
        ContentValues values = new ContentValues();
        values.put(ITEM_QUANTITY, itemTypeShelfQuantity.getQuantity());
        values.put(SCANNED_QUANTITY, 0);
        values.put(SLOT, slot);
        values.put(ITEM_SHELF_CODE, shelfCode);
        values.put(SKU_CODE, skuCode);
        values.put(SCAN_IDENTIFIER, scanIdentifier);
        values.put(ITEM_CODES, itemTypeShelfQuantity.getValidItemCodes().toString());
        values.put(IMAGE_URL, itemTypeShelfQuantity.getImageUrl());
        values.put(ITEM_NAME, itemTypeShelfQuantity.getProductName());
        dbHelper.insert(values, TABLE_PICKLIST);
        LOG.debug("insertPicklist  shelfCode  {} , skuCode {}, quantity {}, itemCodes {}, imageUrl {}", shelfCode, skuCode, itemTypeShelfQuantity.getQuantity(), itemTypeShelfQuantity.getValidItemCodes().toString(), itemTypeShelfQuantity.getImageUrl());
        for (int i = 0; i< itemTypeShelfQuantity.getQuantity(); i++) {
            picklistItemDAO.insertPicklistItem(skuCode, scanIdentifier, "NULL", shelfCode, "NULL", false, false, itemTypeShelfQuantity.getProductName(), slot, itemTypeShelfQuantity.getImageUrl());
        }

    }

    /**
     * Sums required and scanned quantities over every row for the shelf. E.g. rows with quantities
     * 3 and 2 that are fully scanned give 5 == 5, so the result is ALREADY_SCANNED.
     */
    public UniwareError isShelfAllowed(String shelfCode) {
        UniwareError error = UniwareError.NO_ERROR;
        Cursor cursor = null;
        int quantity = 0;
        int scannedQuantity = 0;
        try {
            String selection = ITEM_SHELF_CODE + " = ?";
            cursor = dbHelper.executeQuery(TABLE_PICKLIST, null, selection, new String[]{shelfCode}, null, null, null);
            if(cursor.moveToFirst()) {
                do {
                    quantity = quantity + cursor.getInt(cursor.getColumnIndex(ITEM_QUANTITY));
                    scannedQuantity = scannedQuantity + cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY));
                }
                while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isShelfAllowed quantity {} , scannedQuantity {} ", quantity, scannedQuantity);
        // The zero check comes first, so a shelf with no rows, or only zero-quantity rows, is
        // INVALID_SHELF_CODE even though 0 == 0 would otherwise read as fully scanned.
        if (quantity == 0) {
            error = UniwareError.INVALID_SHELF_CODE;
        } else if (quantity == scannedQuantity) {
            error = UniwareError.ALREADY_SCANNED;
        }

        return error;
    }

    /**
     * Walks the shelf's rows in query order, parses each row's item-code text, and returns the SKU
     * of the first row whose list contains the exact item code. Returns null when the shelf has no
     * rows or no list matches.
     */
    public String getSkuCode(String itemCode, String shelfCode) {
        String skuCode = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            String whereClause = ITEM_SHELF_CODE + "=? ";
            cursor = database.query(TABLE_PICKLIST, null, whereClause, new String[]{shelfCode}, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    List<String> itemCodes = gson.fromJson(cursor.getString(cursor.getColumnIndex(ITEM_CODES)), new TypeToken<List<String>>() {
                    }.getType());
                    if (itemCodes.contains(itemCode)) {
                        skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                        break;
                    }
                }
                while (cursor.moveToNext());

                LOG.debug("getItemCodes shelfCode {} skuCode {}", shelfCode, skuCode);

            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return skuCode;
    }

    /**
     * Returns either a SKU code or the name of a UniwareError as the same string, so callers must
     * compare against the error names. With shelf-level accuracy off, every row is searched and
     * the shelf code is ignored.
     */
    public String isValidItemCode(String itemCode, String shelfCode, boolean shelfLevelAccuracyEnabled) {
        String skuCode = null;
        List<PicklistDO> picklistDOList = new ArrayList<>();
        Cursor cursor = null;
        LOG.debug("isValidItemCode itemCode {}, shelfCode {}, shelfLevelAccuracyEnabled {}", itemCode, shelfCode, shelfLevelAccuracyEnabled);
        try {
            if (shelfLevelAccuracyEnabled) {
                String selection = ITEM_SHELF_CODE + " = ? ";
                cursor = dbHelper.executeQuery(TABLE_PICKLIST, null, selection, new String[]{shelfCode}, null, null, null);
            } else {
                cursor = dbHelper.executeQuery(TABLE_PICKLIST, null, null, null, null, null, null);
            }
            if (cursor.moveToFirst()) {
                do {
                    PicklistDO picklistDO = new PicklistDO();
                    picklistDO.setItemCodes(gson.<List<String>>fromJson(cursor.getString(cursor.getColumnIndex(ITEM_CODES)), new TypeToken<List<String>>() {
                    }.getType()));
                    picklistDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    picklistDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                    picklistDO.setSlot(cursor.getInt(cursor.getColumnIndex(SLOT)));
                    picklistDO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                    picklistDO.setProductName(cursor.getString(cursor.getColumnIndex(ITEM_NAME)));
                    picklistDO.setQuantity(cursor.getInt(cursor.getColumnIndex(ITEM_QUANTITY)));
                    picklistDO.setScannedQuantity(cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY)));
                    picklistDOList.add(picklistDO);
                }
                while (cursor.moveToNext());
            }
            // Counts item codes only over rows looked at before a match. A match needs at least
            // one code, so a total of zero means no row examined held any code.
            int itemCodeSize = 0;
            for (PicklistDO picklistDO : picklistDOList) {
                List<String> itemCodes = picklistDO.getItemCodes();
                itemCodeSize = itemCodeSize + itemCodes.size();
                for (String itemCode1 : itemCodes) {
                    if (itemCode1.equals(itemCode)) {
                        skuCode = picklistDO.getSkuCode();
                        break;
                    }
                }
                if (skuCode != null) {
                    break;
                }
            }
            // E.g. if every row's list is empty and the flag is off, the result is
            // VALIDATE_ITEM_CODE_ONLINE; the same table with the flag on gives INVALID_ITEM_CODE.
            // Because this check runs first, the null check below does not replace it.
            if (itemCodeSize == 0 && !shelfLevelAccuracyEnabled) {
                skuCode = UniwareError.VALIDATE_ITEM_CODE_ONLINE.name();
            }
            if (skuCode == null) {
                skuCode = UniwareError.INVALID_ITEM_CODE.name();
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isValidItemCode skuCode {}, itemCode {}, shelfCode {}", skuCode, itemCode, shelfCode);
        return skuCode;
    }

    /**
     * Rewrites every row that matches both SKU and shelf with the object's values; item codes are
     * stored again as List.toString text.
     */
    public void updatePicklist(PicklistDO picklistDO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ITEM_QUANTITY, picklistDO.getQuantity());
        contentValues.put(SCANNED_QUANTITY, picklistDO.getScannedQuantity());
        contentValues.put(ITEM_SHELF_CODE, picklistDO.getShelfCode());
        contentValues.put(SKU_CODE, picklistDO.getSkuCode());
        contentValues.put(SCAN_IDENTIFIER, picklistDO.getScanIdentifier());
        contentValues.put(SLOT, picklistDO.getSlot());
        contentValues.put(ITEM_NAME, picklistDO.getProductName());
        contentValues.put(ITEM_CODES, picklistDO.getItemCodes().toString());
        String whereClause = SKU_CODE + " = ? AND " + ITEM_SHELF_CODE + " =?";
        dbHelper.update(TABLE_PICKLIST, contentValues, whereClause, new String[]{picklistDO.getSkuCode(), picklistDO.getShelfCode()});

        LOG.debug("updatePicklist picklistDO {}", picklistDO);
    }

    /**
     * With shelf-level accuracy off, the lookup picks the first row for the SKU on any shelf, and
     * updatePicklist then writes to that row's own shelf, so that one row carries the SKU-wide
     * count. When no row is found nothing is written, and true is still returned.
     */
    public Boolean setScannedCount(String skuCode, String shelfCode, int count, boolean shelfLevelAccuracyEnabled) {
        LOG.debug("setScannedCount count {}, skuCode {}, shelfCode {}, shelfLevelAccuracy {}", count, skuCode, shelfCode, shelfLevelAccuracyEnabled);
        PicklistDO pickListDO = getPicklistDO(skuCode, shelfCode, true, shelfLevelAccuracyEnabled);
        if (pickListDO != null) {
            pickListDO.setScannedQuantity(count);
            updatePicklist(pickListDO);
        }
        return true;
    }

    /**
     * Maps every column of the first row that matches both SKU and shelf, or returns null when
     * none matches.
     */
    private PicklistDO getPicklistDO(String skuCode, String shelfCode) {
        PicklistDO picklistDO = null;
        Cursor cursor = null;
        try {
            String whereClause = SKU_CODE + " = ? AND " + ITEM_SHELF_CODE + " =?";

            cursor = dbHelper.executeQuery(TABLE_PICKLIST, null, whereClause, new String[]{skuCode, shelfCode}, null, null, null);

            if (cursor.moveToFirst()) {
                picklistDO = new PicklistDO();
                picklistDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                picklistDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                picklistDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                picklistDO.setSlot(cursor.getInt(cursor.getColumnIndex(SLOT)));
                picklistDO.setQuantity(cursor.getInt(cursor.getColumnIndex(ITEM_QUANTITY)));
                picklistDO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                picklistDO.setProductName(cursor.getString(cursor.getColumnIndex(ITEM_NAME)));
                picklistDO.setScannedQuantity(cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY)));
                picklistDO.setItemCodes(gson.<List<String>>fromJson(cursor.getString(cursor.getColumnIndex(ITEM_CODES)), new TypeToken<List<String>>() {
                }.getType()));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPicklistDO picklistDO {}, skuCode {}, shelfCode {}", picklistDO, skuCode, shelfCode);
        return picklistDO;
    }


    /**
     * The shelfLevelAccuracy flag chooses the filter: SKU and shelf together, or SKU alone, where
     * the first row on any shelf is taken. All columns are mapped, including the shelf code that
     * updatePicklist needs for its where clause.
     */
    private PicklistDO getPicklistDO(String skuCode, String shelfCode, boolean editable, boolean shelfLevelAccuracy) {
        PicklistDO picklistDO = null;
        Cursor cursor = null;
        try {
            String whereClause = null;
            if (shelfLevelAccuracy) {
                whereClause = SKU_CODE + " =? AND " + ITEM_SHELF_CODE + " =?";
                cursor = dbHelper.executeQuery(TABLE_PICKLIST, null, whereClause, new String[]{skuCode, shelfCode}, null, null, null);
            } else {
                whereClause = SKU_CODE + " = ? ";
                cursor = dbHelper.executeQuery(TABLE_PICKLIST, null, whereClause, new String[]{skuCode}, null, null, null);
            }

            if (cursor.moveToFirst()) {
                picklistDO = new PicklistDO();
                picklistDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                picklistDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                picklistDO.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                picklistDO.setSlot(cursor.getInt(cursor.getColumnIndex(SLOT)));
                picklistDO.setQuantity(cursor.getInt(cursor.getColumnIndex(ITEM_QUANTITY)));
                picklistDO.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                picklistDO.setProductName(cursor.getString(cursor.getColumnIndex(ITEM_NAME)));
                picklistDO.setScannedQuantity(cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY)));
                picklistDO.setItemCodes(gson.<List<String>>fromJson(cursor.getString(cursor.getColumnIndex(ITEM_CODES)), new TypeToken<List<String>>() {
                }.getType()));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPicklistDO picklistDO {}, skuCode {}, shelfCode {}", picklistDO, skuCode, shelfCode);
        return picklistDO;
    }

    /**
     * Resolves the scanned item code to its SKU through the picklist item table, then recounts
     * that SKU. The result is always true.
     */
    public boolean updateScannedCount(String itemCode, String shelfCode, boolean shelfLevelAccuracyEnable) {
        LOG.debug("updateScannedCount itemCode {}, shelfCode {}, shelfLevelAccuracyEnabled {} ", itemCode, shelfCode, shelfLevelAccuracyEnable);
        String skuCode = picklistItemDAO.getSkuCode(itemCode);
        updateSkuScannedCount(skuCode, shelfCode, shelfLevelAccuracyEnable);
        return true;
    }

    /**
     * The count comes from the item table, SKU-wide or for SKU and shelf, so the item row must
     * already be marked scanned before this call for the new scan to be included. E.g. 2 of 3 item
     * rows scanned stores 2.
     */
    public boolean updateSkuScannedCount(String skuCode, String shelfCode, boolean shelfLevelAccuracyEnabled) {
        LOG.debug("updateSkuScannedCount skuCode {}, shelfCode {}, shelfLevelAccuracyEnabled {} ", skuCode, shelfCode, shelfLevelAccuracyEnabled);
        int count = 0;
        if (!shelfLevelAccuracyEnabled) {
            count = picklistItemDAO.getScannedSkuCount(skuCode);
        } else {
            count = picklistItemDAO.getScannedSkuToShelfCount(skuCode, shelfCode);
        }
        setScannedCount(skuCode, shelfCode, count, shelfLevelAccuracyEnabled);
        return true;
    }

}
