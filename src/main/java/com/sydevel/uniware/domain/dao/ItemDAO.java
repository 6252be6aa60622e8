/*
 * Keeps a local SQLite table of putaway units waiting to be shelved, filled from a server putaway
 * response and read back during scanning. insertPutaway is the entry point for loading: depending
 * on the configured traceability level it writes one row per pending unit, keyed either by real
 * item codes or by a generated running index. Scanning then checks codes against the table, flips
 * the text flag "scanned" to "true" and records a shelf code on each row. The grouped queries at
 * the end turn scanned rows into per-shelf item lists or per-shelf SKU counts for the completion
 * request. Every read and write goes through the shared DBHelper passed to the constructor.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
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

public class ItemDAO {

    /**
     * Row key column; it is private because only markAllScanned and the row readers use it, to
     * target or identify single rows.
     */
    private static final String _ID = "id";

    public static final String TABLE_ITEM = "item";
    public static final String ITEM_CODE = "itemcode";
    public static final String PUTAWAY_CODE = "putaway";
    public static final String ITEM_SHELF_CODE = "itemshelfcode";
    public static final String INVENTORY_TYPE = "inventorytype";
    public static final String SCANNED = "scanned";
    public static final String SKU_CODE = "skucode";
    public static final String SCAN_IDENTIFIER = "scanIdentifier";

    /**
     * itemcode is UNIQUE, so SQLite refuses a second row with the same item code. The defaults are
     * the text 'NULL' and 'false', not SQL NULL, and every query compares the scanned column as
     * the strings "true" or "false".
     */
    public static final String CREATE_TABLE_ITEM = "CREATE TABLE IF NOT EXISTS item(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "itemcode TEXT UNIQUE ," +
            "putaway TEXT," +
            "itemshelfcode TEXT," +
            "inventorytype TEXT DEFAULT 'NULL'," +
            "scanned TEXT DEFAULT 'false'," +
            "skucode TEXT DEFAULT 'NULL'," +
            "scanIdentifier TEXT DEFAULT 'NULL')";

    private DBHelper dbHelper;
    private String TAG = ItemDAO.class.getSimpleName();
    /**
     * The logger name is the class simple name with a "Uniware_" prefix, so this logger is named
     * "Uniware_ItemDAO".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * This field and the two below stay null until the constructor runs the application
     * component's inject call.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;

    @Inject
    public Gson gson;

    @Inject
    public TenantManager tenantManager;

    /**
     * Hands the table name and its create statement to DBHelper, which decides how the table is
     * rebuilt.
     */
    public void restartItemTable() {
        dbHelper.restartTable(TABLE_ITEM, CREATE_TABLE_ITEM);
    }


    public ItemDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        // Injection has to run here, because insertPutaway and the SKU path read
        // uniwareConfigManager and tenantManager straight away.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * ITEM_SKU and NONE traceability store counted units with generated codes. Every other level
     * stores the server's pending item codes. Returns true in every case, because neither path
     * reports a result.
     */
    public boolean insertPutaway(PutawayResponse putawayResponse)
    {
        if(SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel())
                || SystemConfigManager.TraceabilityLevel.NONE.equals(uniwareConfigManager.getTraceabilityLevel()))
            insertPutawayForTraceabilityTypeSKU(putawayResponse);
        else
            insertPutawayForTraceabilityTypeItem(putawayResponse);

        return true;
    }

    /**
     * Works from quantities because units at SKU level carry no item codes.
     */
    private void insertPutawayForTraceabilityTypeSKU(PutawayResponse putawayResponse)
    {
        // Pending units have no item codes, so a running index serves as the item code
        int counter = -1;
        LOG.debug("{}, {}", uniwareConfigManager.getTraceabilityLevel(), tenantManager.getTenantType());
        // With traceability NONE on a STANDARD tenant, rows are inserted already marked scanned
        // ("true"). Every other case inserts them as "false".
        boolean isItem = SystemConfigManager.TraceabilityLevel.NONE.equals(uniwareConfigManager.getTraceabilityLevel())
                && TenantType.STANDARD.equals(tenantManager.getTenantType());

        for (int i = 0; i < putawayResponse.getPutawayDTO().getPutawayItemDTOs().size(); i++) {
            // Lines with status COMPLETE add no rows. Any other status goes on to insert its
            // units.
            if (!putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getStatusCode().equals("COMPLETE")) {
                // Pending units are the ordered quantity less the quantity already put away. For
                // example, 10 ordered and 7 done gives 3 rows. A result of zero or less gives
                // none, because the inner loop never runs.
                int pendingQuantity = putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getQuantity() -
                        putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getPutawayQuantity();
                for (int j = 0; j < pendingQuantity; j++) {
                    counter++;
                    insertItem(putawayResponse.getPutawayDTO().getCode(), String.valueOf(counter),
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getInventoryType(),
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getShelfCode(),
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getItemTypeSkuCode(),
                            j, isItem,
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getItemTypeScanIdentifier());
                }
            }
        }
    }

    /**
     * Adds one row per pending item code of each line whose status is not COMPLETE, copying that
     * line's putaway code, inventory type, shelf, SKU and scan identifier. The seven-argument
     * insertItem is used, so every row starts unscanned.
     */
    private void insertPutawayForTraceabilityTypeItem(PutawayResponse putawayResponse)
    {
        for (int i = 0; i < putawayResponse.getPutawayDTO().getPutawayItemDTOs().size(); i++)
        {
            if (!putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getStatusCode().equals("COMPLETE"))
            {
                // A line whose pending list is empty adds nothing.
                for (String item : putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getPendingItemCodes())
                {
                    insertItem(putawayResponse.getPutawayDTO().getCode(),
                            item,
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getInventoryType(),
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getShelfCode(),
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getItemTypeSkuCode(),
                            0,
                            putawayResponse.getPutawayDTO().getPutawayItemDTOs().get(i).getItemTypeScanIdentifier());
                }
            }
        }
    }

    /**
     * Convenience overload that always stores the row as unscanned.
     */
    public void insertItem(String code, String itemCode, String inventoryType, String shelfCode, String skuCode, int counter, String scanIdentifier) {
        insertItem(code, itemCode, inventoryType, shelfCode, skuCode, counter, false, scanIdentifier);
    }
    public void insertItem(String code, String itemCode, String inventoryType, String shelfCode, String skuCode, int counter, boolean isItem, String scanIdentifier) {
        ContentValues values = new ContentValues();
        values.put(ITEM_CODE, itemCode);
        values.put(PUTAWAY_CODE, code);
        // Any value other than exactly "GOOD_INVENTORY", null included, is stored as
        // "BAD_INVENTORY". The table therefore holds only these two types, and later lookups by
        // inventory type must use one of them.
        if (!"GOOD_INVENTORY".equals(inventoryType)) inventoryType = "BAD_INVENTORY";
        values.put(INVENTORY_TYPE, inventoryType);
        values.put(ITEM_SHELF_CODE, shelfCode);
        values.put(SCAN_IDENTIFIER, scanIdentifier);
        values.put(SKU_CODE, skuCode);
        // Stored as the text "true" or "false" to match the string comparisons in the readers.
        values.put(SCANNED, String.valueOf(isItem));
        dbHelper.insert(values, "item");
        LOG.debug("insertItem putawayCode {}, itemCode {}, inventoryType {}, itemShelfCode {} , SkuCode {}, scanned {}, scanIdentifier {}",
                code, itemCode, inventoryType, shelfCode, skuCode, isItem, scanIdentifier);
    }

    /**
     * The checks run from broad to narrow. The SKU must exist at all, then exist with this
     * inventory type, then still have an unscanned row. Each failing step returns its own error:
     * INVALID_SKU_CODE, then WRONG_INVENTORY_TYPE, then SKU_ALREADY_SCANNED.
     */
    public UniwareError isSkuScanningAllowed(String skuCode, String scanIdentifier, String inventoryType)
    {
        if (isValidSKUCode(skuCode)) {
            if (isValidInventoryType(skuCode, inventoryType)) {
                if (isSkuAlreadyScanned(skuCode, inventoryType)) {
                    return UniwareError.SKU_ALREADY_SCANNED;
                }
                return UniwareError.NO_ERROR;
            }
            return UniwareError.WRONG_INVENTORY_TYPE;
        }
        return UniwareError.INVALID_SKU_CODE;
    }

    /**
     * True when at least one row has this SKU and inventory type, whatever its scanned flag. The
     * ItemDO is filled from the first matching row, but only whether it exists is returned.
     */
    public boolean isValidInventoryType(String skuCode,String inventoryType)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        ItemDO itemDO = null;
        try {
            cursor = db.query("item", null, "skucode=? AND inventorytype =? ", new String[]{skuCode,inventoryType}, null, null, null, null);
            if (cursor.moveToFirst()) {
                itemDO = new ItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                itemDO.setShelfcode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                // A scanned value other than "true", such as the default text, reads as not
                // scanned.
                if (cursor.getString(cursor.getColumnIndex(SCANNED)).equals("true"))
                    itemDO.setScannedStatus(true);
                else
                    itemDO.setScannedStatus(false);
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                itemDO.setId(cursor.getString(cursor.getColumnIndex(_ID)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isValidInventoryType skuCode {}, inventoryType {}, itemDO {}", skuCode, inventoryType, itemDO);
        return itemDO != null;
    }

    /**
     * True when no unscanned row is left for this SKU and type. For example, three rows of SKU A
     * with GOOD_INVENTORY, all "true", give true. One "false" row among them gives false.
     */
    private boolean isSkuAlreadyScanned(String skuCode, String inventoryType)
    {
        return getUnScannedItemDO(skuCode, inventoryType) == null;
    }

    /**
     * The item code must exist before its scanned flag is checked. An unknown code yields
     * INVALID_ITEM_CODE even though isItemScanned would report it as unscanned.
     */
    public UniwareError isScanningAllowed(String itemCode, String shelfCode)
    {
        if (isValidItemCode(itemCode))
        {
            if(!isItemScanned(itemCode))
                return UniwareError.NO_ERROR;
            else
                return UniwareError.ALREADY_SCANNED;
        }
        else
            return UniwareError.INVALID_ITEM_CODE;
    }

    public boolean isItemScanned(String itemCode) {
        // Starts as "false", so a code with no row reads as unscanned.
        String scanned = Boolean.FALSE.toString();
        Cursor cursor = null;
        cursor = dbHelper.executeQuery(TABLE_ITEM, null
                , ITEM_CODE +" =?"
                , new String[]{itemCode}, null, null, null);
        if (cursor.moveToFirst()) {
            // itemcode is unique, so the loop sees at most one row. The last value read is the one
            // kept.
            do {
                scanned = cursor.getString(cursor.getColumnIndex(SCANNED));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        LOG.debug("isItemScanned itemCode {}, scanned {}", itemCode, scanned);
        return scanned.equals(Boolean.TRUE.toString());
    }

    /**
     * True when any row carries this SKU code. The loop only confirms a match; the value it keeps
     * is the SKU being searched for.
     */
    public boolean isValidSKUCode(String skuCode) {
        String sku = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_ITEM, null, SKU_CODE + " =?", new String[]{skuCode}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    sku = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        LOG.debug(" isValidSKUCode skucode {}", skuCode);
        return sku != null;
    }

    /**
     * True when a row with this exact item code exists. Only existence matters to
     * isScanningAllowed.
     */
    public boolean isValidItemCode(String itemCode) {
        Cursor cursor = null;
        String item = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_ITEM, null,
                    ITEM_CODE + " =?", new String[]{itemCode}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    item = cursor.getString(cursor.getColumnIndex(ITEM_CODE));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug(" isValidItemCode itemCode {}, item {}", itemCode, item);
        return item != null;
    }

    /**
     * Returns the SKU of the row with this item code, or null when there is no such row.
     */
    private String getSkuCode(String itemCode) {
        Cursor cursor = null;
        String sku = null;
        cursor = dbHelper.executeQuery(TABLE_ITEM, null,
                ITEM_CODE + " = ?", new String[]{itemCode}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                sku = cursor.getString(cursor.getColumnIndex(SKU_CODE));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        Log.d("ItemDAO"," getSkuCode itemCode "+itemCode+" skuCode "+sku);
        return sku;
    }

    /**
     * Delegates to the item-level query, so every traceability level gets the same unscanned view.
     */
    public List<ItemDO> getUnscannedSKU() {
        return getUnscannedSKUForItemLevelTraceability();
    }

    /**
     * Unscanned rows are grouped by SKU and inventory type, and count is the number of rows in
     * each group. For example, 3 unscanned GOOD and 1 unscanned BAD row of SKU A give two entries
     * with quantities "3" and "1".
     */
    public List<ItemDO> getUnscannedSKUForItemLevelTraceability() {
        List<ItemDO> itemDOList = new ArrayList<>();
        Cursor cursor = null;
        String[] selectionArgs = {"false"};
        try {
            // With SELECT * and GROUP BY, SQLite takes putaway and shelf from one row of each
            // group, so those two fields show a single row's values.
            cursor = dbHelper.executeRawQuery("SELECT *, COUNT(skucode) AS count FROM item t1 " +
                    " WHERE scanned = ? " +
                    " GROUP BY skucode ," + INVENTORY_TYPE, selectionArgs);
            while (cursor.moveToNext()) {
                ItemDO itemDO = new ItemDO();
                String skuCode = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                 String itemShelfCode = cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE));
                int count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("count")));

                itemDO.setSkuCode(skuCode);
                itemDO.setQuantity(Integer.toString(count));
                itemDO.setScannedStatus(false);
                itemDO.setPutawayCode(cursor.getString(cursor.getColumnIndex(PUTAWAY_CODE)));
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                 // A null shelf is skipped, so the ItemDO keeps whatever shelf value its
                 // constructor gives.
                 if (itemShelfCode != null) {
                     itemDO.setShelfcode(itemShelfCode);
                 }
                itemDOList.add(itemDO);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUnscannedSKUForItemLevelTraceability itemCode {} ", itemDOList.toString());
        return itemDOList;

    }

    /**
     * Each listed item code gets "scanned" = "true". The shelf column is overwritten only when a
     * current scanned shelf is saved in shared preferences; otherwise the stored shelf is left as
     * it was.
     */
    public boolean setScannedStatus(Context context, String[] itemCodes) {
        ContentValues values = new ContentValues();
        values.put(SCANNED, "true");
        // The preference is looked up by a key from string resources.
        if (UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_scanned_shelf)) != null)
            values.put(ITEM_SHELF_CODE, UniwareSharedPreference.getString(context.getApplicationContext(), context.getString(R.string.current_scanned_shelf)));
        // One update per code. A code with no row changes nothing, and true is still returned.
        for(String itemCode: itemCodes)
        {
            LOG.debug("setScannedStatus itemCode {}", itemCode);
            dbHelper.update("item", values, ITEM_CODE + " = ? ", new String[]{itemCode});
        }
        return true;
    }

    /**
     * Builds a map from shelf to the item codes scanned onto it, for the item-level completion
     * request. For example, scanned rows X1 and X2 on S1 and X3 on S2 give {S1=[X1, X2], S2=[X3]}.
     */
    public Map<String, List<String>> retreiveItemShelveCode() {
        Map<String, List<String>> shelfItemMap = new HashMap<>();
        Cursor cursor = null;
        String[] selectionArgs = {"true"};
        try {
            // GROUP_CONCAT joins each shelf's item codes with a single space, and the split below
            // takes them apart again. Item codes must not contain spaces for them to come back
            // intact.
            cursor = dbHelper.executeRawQuery("SELECT " + ITEM_SHELF_CODE + ", GROUP_CONCAT(" + ITEM_CODE + ", ' ') AS list_itemcodes" +
                    " FROM item " +
                    " WHERE " + SCANNED + " = ? " +
                    " GROUP BY " + ITEM_SHELF_CODE, selectionArgs);
            while (cursor.moveToNext()) {
                String itemShelfCode = cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE));
                // A group with a null shelf is left out of the map.
                if (itemShelfCode != null)
                    shelfItemMap.put(itemShelfCode, Arrays.asList(cursor.getString(cursor.getColumnIndex("list_itemcodes")).split(" ")));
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
     * Turns scanned rows into one WsShelfItems per shelf, each holding a WsPutawayItem with SKU,
     * type and count for every SKU and inventory type on that shelf. For example, (A, GOOD, S1,
     * 2), (B, GOOD, S1, 1) and (A, BAD, S2, 1) give S1 with two items and S2 with one.
     */
    public List<WsShelfItems> getCompletePutawayRequestForSKUTraceability() {
        Cursor cursor = null;
        ArrayList<WsShelfItems> scannedSkuList = new ArrayList<>();
        try {
            cursor = dbHelper.executeRawQuery("SELECT " + SKU_CODE + ", " + ITEM_SHELF_CODE + ", " + PUTAWAY_CODE + ", " + INVENTORY_TYPE + ", " +
                    "COUNT(" + SKU_CODE + ") AS count FROM " + TABLE_ITEM +
                    " WHERE " + SCANNED + " = ? " +
                    " GROUP BY " + SKU_CODE + " ," + INVENTORY_TYPE + " ," + ITEM_SHELF_CODE, new String[]{"true"});
            while (cursor.moveToNext()) {
                String shelfCode = cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE));
                WsShelfItems wsShelfItems = getwsShelfItems(shelfCode, scannedSkuList);
                // The first row for a shelf creates a new entry. Later rows reuse the one already
                // built.
                if (wsShelfItems == null) {
                    wsShelfItems = new WsShelfItems();
                } else {
                    // The entry is removed here and added again at the end of the loop, so each
                    // shelf appears once in the list.
                    scannedSkuList.remove(wsShelfItems);
                }

                wsShelfItems.setShelfCode(shelfCode);
                // Creates the item list only once, so items from earlier rows of the same shelf
                // are kept.
                if(wsShelfItems.getPutawayItems() == null) {
                    wsShelfItems.setPutawayItems(new ArrayList<>());
                }

                WsPutawayItem wsPutawayItem = new WsPutawayItem();
                wsPutawayItem.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                wsPutawayItem.setType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                // count is the number of scanned rows in the group, which the request sends as the
                // quantity.
                wsPutawayItem.setQuantity(Integer.parseInt(cursor.getString(cursor.getColumnIndex("count"))));

                wsShelfItems.getPutawayItems().add(wsPutawayItem);
                scannedSkuList.add(wsShelfItems);
            }

        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug(" getCompletePutawayRequestForSKUTraceability  {}", scannedSkuList.toString());
        return scannedSkuList;
    }

    /**
     * Linear search by shelf code. A null shelf matches an entry whose shelf is also null, so rows
     * without a shelf are still gathered into one entry.
     */
    private WsShelfItems getwsShelfItems(String shelfCode, ArrayList<WsShelfItems> scannedSkuList) {
        LOG.debug("getwsShelfItems shelfCode {}, scannedSkuList {}", shelfCode, scannedSkuList);
        for (WsShelfItems wsShelfItems : scannedSkuList) {
            if (shelfCode == null ? wsShelfItems.getShelfCode() == null : shelfCode.equals(wsShelfItems.getShelfCode())) {
                return wsShelfItems;
            }
        }
        return null;
    }


    /**
     * The no-argument getUnScannedItemDO applies no filter, so every row in the table, scanned or
     * not, is set to "true" with this shelf code, one update per row id. Returns true in every
     * case.
     */
    public boolean markAllScanned(String shelfCode) {
        ArrayList<ItemDO> unScannedItems = getUnScannedItemDO();
        for (ItemDO itemDO : unScannedItems) {
            ContentValues values = new ContentValues();
            values.put(SCANNED, "true");
            values.put(ITEM_SHELF_CODE, shelfCode);
            LOG.debug("setScannedStatus {}", itemDO);
            dbHelper.update("item", values, _ID + " = ? ", new String[]{itemDO.getId()});
        }
        return true;
    }

    /**
     * Despite the name, the query has no WHERE clause, so every row is returned with its id, SKU,
     * shelf, type and scanned flag. Read failures are logged and the rows read so far are
     * returned.
     */
    public ArrayList<ItemDO> getUnScannedItemDO() {
        ArrayList<ItemDO> itemDOArrayList = new ArrayList<>();
        ItemDO itemDO;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("item", null, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                itemDO = new ItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                itemDO.setShelfcode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                if (cursor.getString(cursor.getColumnIndex(SCANNED)).equals("true"))
                    itemDO.setScannedStatus(true);
                else
                    itemDO.setScannedStatus(false);
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                itemDO.setId(cursor.getString(cursor.getColumnIndex(_ID)));
                itemDOArrayList.add(itemDO);
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUnScannedItemDO {} ", itemDOArrayList.toString());
        return itemDOArrayList;
    }

    /**
     * Returns the first unscanned row for this SKU and inventory type, with its id so the caller
     * can update that exact row, or null when none is left. isSkuAlreadyScanned relies on this
     * null.
     */
    public ItemDO getUnScannedItemDO(String skuCode, String inventoryType) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ItemDO itemDO = null;
        Cursor cursor = null;
        try {
            cursor = db.query("item", null, "skucode=? AND inventorytype =? AND scanned= ?", new String[]{skuCode, inventoryType, "false"}, null, null, null, null);
            if (cursor.moveToFirst()) {
                itemDO = new ItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                itemDO.setShelfcode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                if (cursor.getString(cursor.getColumnIndex(SCANNED)).equals("true"))
                    itemDO.setScannedStatus(true);
                else
                    itemDO.setScannedStatus(false);
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                itemDO.setId(cursor.getString(cursor.getColumnIndex(_ID)));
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
     * Looks up the first row matching SKU, type and shelf, whatever its scanned flag. Unlike the
     * other readers, it leaves the id unset. Returns null when there is no match.
     */
    public ItemDO getItemDAO(String skuCode, String inventoryType, String shelfCode) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ItemDO itemDO = null;
        Cursor cursor = null;
        try {
            cursor = db.query("item", null, "skucode=? AND inventorytype =? AND itemshelfcode =?", new String[]{skuCode, inventoryType, shelfCode}, null, null, null, null);
            if (cursor.moveToFirst()) {
                itemDO = new ItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                itemDO.setShelfcode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                if (cursor.getString(cursor.getColumnIndex(SCANNED)).equals("true"))
                    itemDO.setScannedStatus(true);
                else
                    itemDO.setScannedStatus(false);
                itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getTask skuCode {}, itemDO {}", skuCode, itemDO);
        return itemDO;
    }

    /**
     * Delegates to the item-level query for every traceability level.
     */
    public ArrayList<ItemDO> getScannedSKU() {
        return getScannedSKUForItemLevelTraceability();
    }

    /**
     * Groups scanned rows by SKU, inventory type and shelf, and gives each group's row count as
     * quantity. Inventory type is not copied, so the same SKU and shelf with two types gives two
     * entries that cannot be told apart by type.
     */
    public ArrayList<ItemDO> getScannedSKUForItemLevelTraceability() {
        Cursor cursor = null;
        ArrayList<ItemDO> itemDoCompletePutawayList = new ArrayList<>();
        try {
            cursor = dbHelper.executeRawQuery("SELECT " + SKU_CODE + ", " + ITEM_SHELF_CODE + ", " + PUTAWAY_CODE + ", " +
                    "COUNT(" + SKU_CODE + ") AS count FROM " + TABLE_ITEM +
                    " WHERE " + SCANNED + " = ? " +
                    " GROUP BY " + SKU_CODE + " ," + INVENTORY_TYPE + " ," + ITEM_SHELF_CODE, new String[]{"true"});
            while (cursor.moveToNext()) {
                ItemDO item = new ItemDO();
                item.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                item.setScannedStatus(true);
                item.setQuantity(cursor.getString(cursor.getColumnIndex("count")));
                item.setShelfcode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                item.setPutawayCode(cursor.getString(cursor.getColumnIndex(PUTAWAY_CODE)));
                itemDoCompletePutawayList.add(item);
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getScannedSKUForItemLevelTraceability {} ", itemDoCompletePutawayList.toString());
        return itemDoCompletePutawayList;
    }

    /**
     * Resolves a scanned value to a SKU code. The value may match either the SKU column or the
     * scan identifier, and the SKU of the first matching row is returned. For example, if scan
     * identifier "890123" belongs to SKU "A1", the result is "A1". With no match, the input value
     * comes back unchanged.
     */
    public String getSkuCodeFromPutaway(String scanIdentifier) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_ITEM, null, SKU_CODE + " = ? OR " + SCAN_IDENTIFIER + " = ? ", new String[]{scanIdentifier, scanIdentifier}, null, null, null);
            if (cursor.moveToFirst()) {
                scanIdentifier = cursor.getString(cursor.getColumnIndex(SKU_CODE));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("isValidSkuCode skuCode {}", scanIdentifier);
        return scanIdentifier;
    }
}
