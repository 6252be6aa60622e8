/*
 * Keeps the pending units of one putaway in a local SQLite table and tracks which of them have
 * been scanned onto a shelf. insertPutaway rebuilds the table from a server PutawayResponse,
 * writing one row per pending unit. The scan methods then check a scanned SKU or item code against
 * those rows and set the text flag "scanned" to "true" while recording the shelf. The read methods
 * group rows by SKU, inventory type and shelf to build the UI list and the per-shelf payload that
 * completes the putaway. Because the flag is stored as the strings "true" and "false", every query
 * compares against those strings.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PutawayItemDO;
import com.sydevel.uniware.domain.enums.server.TenantType;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.request.WsPutawayItem;
import com.sydevel.uniware.domain.models.server.request.WsShelfItems;
import com.sydevel.uniware.domain.models.server.response.PutawayResponse;
import com.sydevel.uniware.domain.models.ui.ItemDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayItemDAO {
    private String TAG = PutawayItemDAO.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    @Inject
    public Gson gson;
    @Inject
    public TenantManager tenantManager;
    /**
     * Schema for the table. item_code is UNIQUE, so each row's item code must differ from every
     * other row's. The quoted DEFAULT 'NULL' values are the text NULL, not SQL NULL, and scanned
     * defaults to the text false.
     */
    public static final String CREATE_TABLE_PUTAWAY_ITEM = "CREATE TABLE IF NOT EXISTS putaway_item(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "item_code TEXT UNIQUE ," +
            "putaway_code TEXT," +
            "shelf_code TEXT," +
            "inventory_type TEXT DEFAULT 'NULL'," +
            "scanned TEXT DEFAULT 'false'," +
            "sku_code TEXT DEFAULT 'NULL'," +
            "scan_identifier TEXT DEFAULT 'NULL'," +
            "image_url TEXT DEFAULT 'NULL')";
    public static final String TABLE_PUTAWAY_ITEM = "putaway_item";
    private static final String ITEM_CODE = "item_code";
    private static final String PUTAWAY_CODE = "putaway_code";
    private static final String SHELF_CODE = "shelf_code";
    private static final String INVENTORY_TYPE = "inventory_type";
    /**
     * Holds the text "true" or "false", never an SQL boolean, so selections pass those strings as
     * arguments.
     */
    private static final String SCANNED = "scanned";
    private static final String SCAN_IDENTIFIER = "scan_identifier";
    private static final String SKU_CODE = "sku_code";
    private static final String IMAGE_URL = "image_url";
    private static final String ID = "id";
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    /**
     * Every query and update in this class goes through this helper, except the ones that open the
     * readable database directly.
     */
    private DBHelper dbHelper;

    /**
     * Injection runs inside the constructor, so gson, tenantManager and uniwareConfigManager are
     * set before any method can read them; the application singleton must already exist when this
     * class is built.
     */
    public PutawayItemDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * insertPutaway calls this before it inserts any row, so the table is recreated from its
     * schema ahead of the new putaway's items.
     */
    public void restartPutawayItemTable() {
        dbHelper.restartTable(TABLE_PUTAWAY_ITEM,CREATE_TABLE_PUTAWAY_ITEM);
    }

    /**
     * Fills the table from a server putaway and returns true on every path. Items whose status is
     * COMPLETE add no rows.
     */
    public boolean insertPutaway(PutawayResponse putaway) {
        restartPutawayItemTable();

        // At SKU or no traceability the server sends quantities only, so rows get generated item
        // codes; at other levels each pending item code becomes a row.
        if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel()) ||
                SystemConfigManager.TraceabilityLevel.NONE.equals(uniwareConfigManager.getTraceabilityLevel())) {
            // The counter runs across every DTO so generated item codes stay unique. For example,
            // two SKUs with 2 and 3 pending units get item codes "0","1" and then "2","3","4".
            int count = 0;

            LOG.debug("{}, {}", uniwareConfigManager.getTraceabilityLevel(), tenantManager.getTenantType());
            /** With no traceability on a standard tenant, the items are stored as already scanned.
            */
            boolean hasSkuCode = SystemConfigManager.TraceabilityLevel.NONE.equals(uniwareConfigManager.getTraceabilityLevel())
                    && TenantType.STANDARD.equals(tenantManager.getTenantType());

            for (PutawayResponse.PutawayItemDTO putawayItem : putaway.getPutawayDTO().getPutawayItemDTOs()) {
                if (!putawayItem.getStatusCode().equals("COMPLETE")) {
                    // Pending units are quantity minus putaway quantity. For example, quantity 5
                    // and putawayQuantity 2 give 3 rows; a difference of zero or less adds none.
                    int diff = putawayItem.getQuantity() - putawayItem.getPutawayQuantity();
                    for (int i = 0; i < diff; i++) {
                        insertItem(putaway.getPutawayDTO().getCode(), String.valueOf(count), putawayItem.getInventoryType(),
                                putawayItem.getShelfCode(), putawayItem.getItemTypeSkuCode(),
                                hasSkuCode, putawayItem.getItemTypeScanIdentifier(), putawayItem.getItemTypeImageUrl());
                        count++;
                    }
                }
            }
        } else {
            // Item-level path: one row per pending item code, always inserted with scanned
            // "false", so each unit must be scanned by its item code.
            for (PutawayResponse.PutawayItemDTO putawayItem : putaway.getPutawayDTO().getPutawayItemDTOs()) {
                if (!putawayItem.getStatusCode().equals("COMPLETE")) {
                    for (String itemCode : putawayItem.getPendingItemCodes()) {
                        insertItem(putaway.getPutawayDTO().getCode(), itemCode, putawayItem.getInventoryType(), putawayItem.getShelfCode(),
                                putawayItem.getItemTypeSkuCode(), false,
                                putawayItem.getItemTypeScanIdentifier(), putawayItem.getItemTypeImageUrl());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Writes one row, normalising the inventory type and turning the boolean into the text stored
     * in the scanned column.
     */
    private void insertItem(String putawayCode, String itemCode, String inventoryType, String shelfCode, String skuCode, boolean hasSkuCode, String scanidentifier, String imageUrl) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ITEM_CODE, itemCode);
        contentValues.put(PUTAWAY_CODE, putawayCode);
        // Any value other than GOOD_INVENTORY, null included, becomes BAD_INVENTORY, so rows from
        // here hold only those two types; later lookups by inventory type must use one of them.
        if(!"GOOD_INVENTORY".equals(inventoryType)) {
            inventoryType = "BAD_INVENTORY";
        }
        contentValues.put(INVENTORY_TYPE, inventoryType);
        contentValues.put(SHELF_CODE, shelfCode);
        contentValues.put(SCAN_IDENTIFIER, scanidentifier);
        contentValues.put(SKU_CODE, skuCode);
        contentValues.put(SCANNED, String.valueOf(hasSkuCode));
        // String.valueOf turns a null URL into the four-character text "null", so rows from here
        // never hold SQL NULL in this column.
        contentValues.put(IMAGE_URL, String.valueOf(imageUrl));
        dbHelper.insert(contentValues, TABLE_PUTAWAY_ITEM);
        LOG.debug("insertItem putawayCode {}, itemCode {}, inventoryType {}, itemShelfCode {} , SkuCode {}, scanned {}, scanIdentifier {}",
                putawayCode, itemCode, inventoryType, shelfCode, skuCode, hasSkuCode, scanidentifier);
    }

    /**
     * Returns one entry per (sku_code, inventory_type) group among unscanned rows, with the row
     * count as its quantity. For example, three unscanned GOOD_INVENTORY rows of one SKU give a
     * single entry with quantity "3".
     */
    public List<PutawayItemDO> getUnScannedSkus() {
        List<PutawayItemDO> list = new ArrayList<PutawayItemDO>();
        Cursor cursor = null;
        try {
            // With SELECT * and GROUP BY, SQLite takes the ungrouped columns (putaway code, shelf,
            // scan identifier, image URL) from one row of each group. Shelf is not grouped here,
            // so unscanned rows with different shelves merge.
            String sqlInnerqry = "SELECT *, COUNT(sku_code) AS count FROM putaway_item t1 " +
                    " WHERE scanned = ? GROUP BY sku_code ," + INVENTORY_TYPE;
            cursor = dbHelper.executeRawQuery(sqlInnerqry, new String[]{"false"});
            while (cursor.moveToNext()) {
                PutawayItemDO putawayModel = new PutawayItemDO();

                String skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                String scan_identifier = cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER));
                String shelfCode = cursor.getString(cursor.getColumnIndex(SHELF_CODE));


                String count = cursor.getString(cursor.getColumnIndex("count"));
                // The count is read as text, parsed and formatted back to text; a non-numeric
                // value throws and ends the loop early.
                int quantity = Integer.parseInt(count);

                putawayModel.setSkuCode(skuCode);
                putawayModel.setQuantity(Integer.toString(quantity));
                putawayModel.setScanned(false);
                putawayModel.setPutawayCode(cursor.getString(cursor.getColumnIndex(PUTAWAY_CODE)));
                putawayModel.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                if (shelfCode != null) {
                    putawayModel.setShelfCode(shelfCode);
                }
                putawayModel.setScanIdentifier(scan_identifier);
                String SkuImageUrl = cursor.getString(cursor.getColumnIndex(IMAGE_URL));
                if (SkuImageUrl != null) {
                    putawayModel.setItemTypeImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                } else {
                    putawayModel.setItemTypeImageUrl(null);
                }
                list.add(putawayModel);

            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUnScannedSkus {} ", list.toString());
        return list;
    }

    /**
     * Same grouping as the unscanned list, but over scanned rows and also by shelf, so one SKU
     * scanned onto two shelves gives two entries.
     */
    public List<PutawayItemDO> getScannedSkus() {
        List<PutawayItemDO> list = new ArrayList<PutawayItemDO>();
        Cursor cursor = null;
        try {

            String sqlInnerqry = "SELECT *, COUNT(sku_code) AS count FROM putaway_item" +
                    " WHERE scanned = ? GROUP BY sku_code ," + INVENTORY_TYPE + " ," + SHELF_CODE;
            cursor = dbHelper.executeRawQuery(sqlInnerqry, new String[]{"true"});
            while (cursor.moveToNext()) {
                PutawayItemDO putawayModel = new PutawayItemDO();
                putawayModel.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                putawayModel.setScanIdentifier(cursor.getString(cursor.getColumnIndex(SCAN_IDENTIFIER)));
                putawayModel.setScanned(true);
                // The quantity is passed on as the text count, without the parse used for the
                // unscanned list.
                putawayModel.setQuantity(cursor.getString(cursor.getColumnIndex("count")));
                putawayModel.setShelfCode(cursor.getString(cursor.getColumnIndex(SHELF_CODE)));
                putawayModel.setPutawayCode(cursor.getString(cursor.getColumnIndex(PUTAWAY_CODE)));
                String SkuImageUrl = cursor.getString(cursor.getColumnIndex(IMAGE_URL));
                if (SkuImageUrl != null) {
                    putawayModel.setItemTypeImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
                } else {
                    putawayModel.setItemTypeImageUrl(null);
                }
                list.add(putawayModel);

            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getScannedSkus {} ", list.toString());
        return list;
    }

    /**
     * Unscanned groups come first, then scanned groups, each in its query's order.
     */
    public List<PutawayItemDO> getPutaway() {
        List<PutawayItemDO> list = new ArrayList<PutawayItemDO>();
        list.addAll(getUnScannedSkus());
        list.addAll(getScannedSkus());
        return list;
    }

    /**
     * Same call as restartPutawayItemTable, recreating the table from the same schema.
     */
    public void restartItemTable() {
        dbHelper.restartTable(TABLE_PUTAWAY_ITEM,CREATE_TABLE_PUTAWAY_ITEM);
    }

    /**
     * Maps each shelf to the item codes of the rows scanned onto it; rows whose shelf is null are
     * left out.
     */
    public Map<String, List<String>> retreiveItemShelveCode() {
        Map<String, List<String>> shelfItemMap = new HashMap<String, List<String>>();
        Cursor cursor = null;
        try {

            // GROUP_CONCAT joins a shelf's item codes with single spaces, and the loop splits them
            // back. For example, items "7" and "9" on shelf S1 give "7 9" and then ["7","9"]. An
            // item code containing a space would come back as separate pieces.
            String shelfCodeQuery = "SELECT " + SHELF_CODE + ", GROUP_CONCAT(" + ITEM_CODE + ", ' ') AS list_itemcodes " +
                    "FROM " + TABLE_PUTAWAY_ITEM +
                    " WHERE scanned = ? " +
                    "GROUP BY " + SHELF_CODE;

            cursor = dbHelper.executeRawQuery(shelfCodeQuery, new String[]{"true"});
            while (cursor.moveToNext()) {
                String shelfCode = cursor.getString(cursor.getColumnIndex(SHELF_CODE));
                if (shelfCode != null) {
                    // Arrays.asList gives a fixed-size list, so callers cannot add to or remove
                    // from the lists in the map.
                    List<String> itemCodes = Arrays.asList(cursor.getString(cursor.getColumnIndex("list_itemcodes")).split(" "));
                    shelfItemMap.put(shelfCode, itemCodes);
                }
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug(" retreiveItemShelveCode  {}", shelfItemMap.toString());
        return shelfItemMap;
    }

    /**
     * Builds the per-shelf payload from scanned rows: one WsShelfItems per shelf, each holding one
     * WsPutawayItem per (SKU, inventory type) with its row count as the quantity.
     */
    public List<WsShelfItems> getCompletePutawayRequestForSKUTraceability() {
        List<WsShelfItems> shelfItems = new ArrayList<WsShelfItems>();
        Cursor cursor = null;
        try {
            String sqlInnerqry = "SELECT " + SKU_CODE + ", " + SHELF_CODE + ", " + PUTAWAY_CODE + ", " + INVENTORY_TYPE + ", COUNT(" + SKU_CODE +
                    ") AS count FROM " + TABLE_PUTAWAY_ITEM +
                    " WHERE scanned = ? GROUP BY " + SKU_CODE + " ," + INVENTORY_TYPE + " ," + SHELF_CODE;

            cursor = dbHelper.executeRawQuery(sqlInnerqry, new String[]{"true"});

            while (cursor.moveToNext()) {
                String shelfCode = cursor.getString(cursor.getColumnIndex(SHELF_CODE));
                // The cast holds because the list was created as an ArrayList. A shelf already in
                // the list is removed and added again at the end, so shelves end up in the order
                // their last rows appear. For example, rows for (A,S1), (B,S2) and (C,S1) leave
                // [S2, S1].
                WsShelfItems wsShelfItem = getwsShelfItems(shelfCode, (ArrayList<WsShelfItems>) shelfItems);
                if (wsShelfItem == null) {
                    wsShelfItem = new WsShelfItems();
                } else {
                    shelfItems.remove(wsShelfItem);
                }
                wsShelfItem.setShelfCode(shelfCode);
                // A new entry has no item list yet; an existing one keeps its list so items from
                // earlier rows are not lost.
                if (wsShelfItem.getPutawayItems() == null) {
                    wsShelfItem.setPutawayItems(new ArrayList<WsPutawayItem>());
                }
                WsPutawayItem wsPutawayItem = new WsPutawayItem();
                wsPutawayItem.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                wsPutawayItem.setType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                wsPutawayItem.setQuantity(Integer.parseInt(cursor.getString(cursor.getColumnIndex("count"))));
                wsShelfItem.getPutawayItems().add(wsPutawayItem);
                shelfItems.add(wsShelfItem);
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug(" getCompletePutawayRequestForSKUTraceability  {}", shelfItems.toString());
        return shelfItems;
    }

    /**
     * Linear search by shelf code. A null shelfCode matches an entry whose shelf code is null.
     * Returns null when no entry matches.
     */
    private WsShelfItems getwsShelfItems(String shelfCode, ArrayList<WsShelfItems> scannedSkuList) {
        WsShelfItems wsShelfItem = null;
        LOG.debug("getwsShelfItems shelfCode {}, scannedSkuList {}", shelfCode, scannedSkuList);
        for (WsShelfItems shelfitem : scannedSkuList) {
            if (shelfCode == null ? shelfitem.getShelfCode() == null : shelfCode.equals(shelfitem.getShelfCode())) {
                wsShelfItem = shelfitem;
                break;
            }
        }
        return wsShelfItem;
    }

    /**
     * Resolves a scanned value that may be either a SKU code or a scan identifier to the stored
     * SKU code, taken from the first matching row. When no row matches, the input is returned
     * unchanged.
     */
    public String getSkuCodeFromPutaway(String skuCode) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_PUTAWAY_ITEM, null, SKU_CODE + " = ? OR " + SCAN_IDENTIFIER + " = ? ", new String[]{skuCode, skuCode}, null, null, null);
            if (cursor.moveToFirst()) {
                skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isValidSkuCode skuCode {}", skuCode);
        return skuCode;
    }

    /**
     * Runs the checks in order (the SKU exists, the SKU exists with this inventory type, an
     * unscanned row is left), and the first failing check sets the error. NO_ERROR means a row is
     * free to be marked.
     */
    private UniwareError isSkuScanningAllowed(String skuCode, String shelfCode, String inventoryType) {
        UniwareError error = UniwareError.NO_ERROR;
        if (isValidSKUCode(skuCode)) {
            if (isValidInventoryType(skuCode, inventoryType)) {
                if (isSkuAlreadyScanned(skuCode, inventoryType)) {
                    error = UniwareError.SKU_ALREADY_SCANNED;
                }
            } else {
                error = UniwareError.WRONG_INVENTORY_TYPE;
            }
        } else {
            error = UniwareError.INVALID_SKU_CODE;
        }
        return error;
    }

    /**
     * True when at least one row's sku_code equals the argument. The loop keeps the last row's
     * value, which the final null check then tests.
     */
    private boolean isValidSKUCode(String skuCode) {
        Cursor cursor = null;
        String IdFromDb = null;
        boolean isSkuFound = false;
        try {
            cursor = dbHelper.executeQuery(TABLE_PUTAWAY_ITEM, null, SKU_CODE + " =?", new String[]{skuCode}, null, null, null);
            if (cursor.moveToFirst()) {
                isSkuFound = true;
                do {
                    IdFromDb = cursor.getString(cursor.getColumnIndex(PutawayItemDAO.SKU_CODE));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor.close();
        LOG.debug(" isValidSKUCode skucode {}", skuCode);
        if (IdFromDb != null) {
            return isSkuFound;
        } else
            return false;
    }

    /**
     * True when some row has both this SKU and this inventory type. The object built from the
     * first match is used only for the log. The scanned column is never null for rows from
     * insertItem, so the equals call has a value to work on.
     */
    public boolean isValidInventoryType(String skuCode, String inventoryType) {
        boolean isValidSku = false;
        PutawayItemDO itemDO = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_PUTAWAY_ITEM, null,
                    SKU_CODE + "=? AND " + INVENTORY_TYPE + " =? ", new String[]{skuCode, inventoryType}, null, null, null, null);
            if (cursor.moveToFirst()) {
                isValidSku = true;
                itemDO = new PutawayItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                itemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(SHELF_CODE)));
                if (cursor.getString(cursor.getColumnIndex(SCANNED)).equals("true")) {
                    itemDO.setScanned(true);
                } else {
                    itemDO.setScanned(false);
                }
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                itemDO.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex(ID))));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isValidInventoryType skuCode {}, inventoryType {}, itemDO {}", skuCode, inventoryType, itemDO);
        return itemDO != null ? true : isValidSku;
    }

    /**
     * True when no unscanned row is left for this SKU and type. For example, with three rows that
     * are all scanned it returns true.
     */
    private boolean isSkuAlreadyScanned(String skuCode, String inventoryType) {
        ItemDO itemDO = getUnScannedItemDO(skuCode, inventoryType);
        return itemDO == null ? true : false;
    }

    /**
     * Returns the first unscanned row for the SKU and inventory type, with its id kept as text, or
     * null when none is left.
     */
    private ItemDO getUnScannedItemDO(String skuCode, String inventoryType) {
        ItemDO itemDO = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_PUTAWAY_ITEM, null,
                    SKU_CODE + "=? AND " + INVENTORY_TYPE + " =? AND " + SCANNED + "= ?", new String[]{skuCode, inventoryType, "false"}, null, null, null, null);
            if (cursor.moveToFirst()) {
                {
                    itemDO = new ItemDO();
                    itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    itemDO.setShelfcode(cursor.getString(cursor.getColumnIndex(SHELF_CODE)));
                    if (cursor.getString(cursor.getColumnIndex(SCANNED)).equals("true")) {
                        itemDO.setScannedStatus(true);
                    } else {
                        itemDO.setScannedStatus(false);
                    }
                    itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                    itemDO.setId(cursor.getString(cursor.getColumnIndex(ID)));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUnScannedItemDO skuCode {}, inventoryType {}, itemDO {}", skuCode, inventoryType, itemDO);
        return itemDO;
    }

    /**
     * Marks exactly one row per call: the first unscanned one for this SKU and type. Scanning a
     * SKU three times therefore uses up three rows. An unscanned row must exist, because the
     * lookup result is used without a null check; validateAndInsertSkuCode ensures this by
     * validating first.
     */
    public boolean setScannedStatus(String skucode, String shelfCode, String inventoryType) {
        ItemDO item = getUnScannedItemDO(skucode, inventoryType);
        ContentValues contentValues = new ContentValues();
        contentValues.put(SCANNED, "true");
        contentValues.put(SHELF_CODE, shelfCode);
        LOG.debug("setScannedStatus {}", item);
        dbHelper.update(TABLE_PUTAWAY_ITEM, contentValues, ID + " = ? ", new String[]{item.getId()});
        return true;
    }

    /**
     * Validates first and updates only on NO_ERROR, so on any other error the table is left
     * unchanged.
     */
    public UniwareError validateAndInsertSkuCode(String skucode, String shelfcode, String inventoryType) {
        UniwareError error = isSkuScanningAllowed(skucode, shelfcode, inventoryType);
        if (error.equals(UniwareError.NO_ERROR)) {
            setScannedStatus(skucode, shelfcode, inventoryType);
        }
        return error;
    }
    /**
     * True when a row with this item code exists; because item_code is UNIQUE there is at most
     * one.
     */
    public boolean isValidItemCode(String itemCode) {
        Cursor cursor = null;
        String IdFromDb = null;
        boolean isSkuFound = false;
        try {
            cursor = dbHelper.executeQuery(TABLE_PUTAWAY_ITEM, null, ITEM_CODE + " =?", new String[]{itemCode}, null, null, null);
            if (cursor.moveToFirst()) {
                isSkuFound = true;
                do {
                    IdFromDb = cursor.getString(cursor.getColumnIndex(PutawayItemDAO.ITEM_CODE));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor.close();
        LOG.debug("isValidItemCode itemCode {}", itemCode);
        if (IdFromDb != null) {
            return isSkuFound;
        } else
            return false;
    }
    /**
     * Since item_code is unique, the loop reads at most one row. No row gives INVALID_ITEM_CODE
     * with a null item; a row whose flag parses as true gives ALREADY_SCANNED. Boolean.valueOf
     * treats any text other than "true" (in any case) as false.
     */
    public Pair<UniwareError, PutawayItemDO> validateItemCodeForScanning(String itemCode) {
        UniwareError error = UniwareError.NO_ERROR;
        PutawayItemDO putawayItem = null;
        Cursor cursor = null;

        try {
            cursor = dbHelper.executeQuery(TABLE_PUTAWAY_ITEM, null, ITEM_CODE + " =?", new String[]{itemCode}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    putawayItem = new PutawayItemDO();
                    putawayItem.setItemCode(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.ITEM_CODE)));
                    putawayItem.setScanned(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.SCANNED))));
                    putawayItem.setInventoryType(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.INVENTORY_TYPE)));

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor.close();

        if (putawayItem != null && putawayItem.getItemCode() != null) {
            if (putawayItem.isScanned()) {
                error = UniwareError.ALREADY_SCANNED;
            }
        } else {
            error = UniwareError.INVALID_ITEM_CODE;
        }
        LOG.debug("validateItemCodeForScanning itemCode {}", itemCode);
        return new Pair<>(error, putawayItem);
    }
     /**
      * Updates by item code without checking that the code exists; an unknown code changes no
      * rows.
      */
     public void markItemCodeScanned(String itemCode , String shelfCode) {
        ContentValues contentValues = new ContentValues();
         contentValues.put(SCANNED, "true");
         contentValues.put(SHELF_CODE, shelfCode);
         dbHelper.update(TABLE_PUTAWAY_ITEM, contentValues, ITEM_CODE + " = ? ", new String[]{itemCode});
    }
    /**
     * Issues one update by id for each row that getUnScannedItemDO() returns, setting the flag and
     * the given shelf, and returns true.
     */
    public boolean markAllScanned(String shelfCode) {
        List<PutawayItemDO> list = getUnScannedItemDO();
        for (PutawayItemDO item : list) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(SCANNED, "true");
            contentValues.put(SHELF_CODE, shelfCode);
            LOG.debug("setScannedStatus {}", item);
            dbHelper.update(TABLE_PUTAWAY_ITEM, contentValues, ID + " = ? ", new String[]{String.valueOf(item.getId())});
        }
        return true;
    }

    /**
     * The query has no selection, so every row of the table is returned, scanned or not, with its
     * id parsed from text to an Integer.
     */
    public ArrayList<PutawayItemDO> getUnScannedItemDO() {
        ArrayList<PutawayItemDO> itemDOList = new ArrayList<PutawayItemDO>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_PUTAWAY_ITEM, null,
                    null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                PutawayItemDO itemDO = new PutawayItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.SKU_CODE)));
                itemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.SHELF_CODE)));
                itemDO.setScanned(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.SCANNED))));
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(PutawayItemDAO.INVENTORY_TYPE)));
                itemDO.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex(ID))));
                itemDOList.add(itemDO);
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUnScannedItemDO {} ", itemDOList.toString());
        return itemDOList;
    }
}
