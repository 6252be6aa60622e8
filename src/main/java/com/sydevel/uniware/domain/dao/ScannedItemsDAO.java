/*
 * Keeps a local SQLite table of scan records, each holding an item code with its shelf code or a
 * SKU with inventory type and shelf code. insertItemCode and insertScannedSku build a
 * ScannedItemDO and pass it to one private writer. The other methods read the table back to test
 * for duplicates, fetch the newest row, list every row or count them. Every operation goes through
 * the DBHelper given to the constructor, and restartScannedItemTable clears the rows through that
 * helper.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.ScannedItemDO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScannedItemsDAO {
    private String TAG = ScannedItemsDAO.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public static final String TABLE_SCANNED_ITEM = "scannedItem";

    private static final String _ID = "id";
    public static final String ITEM_CODE = "itemcode";
    public static final String SKU_CODE = "skuCode";
    public static final String INVENTORY_TYPE = "inventoryType";
    public static final String ITEM_SHELF_CODE = "itemshelfcode";

    /**
     * Rows get an auto-incremented id, which getLastScannedItem sorts on. When an insert omits
     * inventoryType, it defaults to the quoted text 'NULL' rather than SQL NULL.
     */
    public static final String CREATE_TABLE_SCANNED_ITEM = "CREATE TABLE IF NOT EXISTS " + TABLE_SCANNED_ITEM
            + "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + ITEM_CODE + " TEXT," + SKU_CODE + " TEXT," +
            INVENTORY_TYPE +
            " TEXT DEFAULT " + "'NULL'," + ITEM_SHELF_CODE + " TEXT)";


    public DBHelper dbHelper;

    /**
     * The helper is assigned before the application component injects this instance.
     */
    public ScannedItemsDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;

        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Records one SKU scan with its shelf and inventory type, leaving the item code unset on the
     * object. True is returned in every case.
     */
    public boolean insertScannedSku(String sku, String shelfCode, String inventoryType, final int count) {

        ScannedItemDO scannedItemDO = new ScannedItemDO();
        scannedItemDO.setSkuCode(sku);
        scannedItemDO.setShelfCode(shelfCode);
        scannedItemDO.setInventoryType(inventoryType);
        insertItemCode(scannedItemDO);
        LOG.debug("insertScannedSku skuCode {}, shelfCode {}, inventoryType {}, count {}", sku, shelfCode, inventoryType, count);
        return true;
    }


    /**
     * Records one item-code scan with its shelf, leaving SKU and inventory type unset on the
     * object. True is returned in every case.
     */
    public boolean insertItemCode(String itemCode, String shelfCode) {

        ScannedItemDO scannedItemDO = new ScannedItemDO();
        scannedItemDO.setShelfCode(shelfCode);
        scannedItemDO.setItemCode(itemCode);
        insertItemCode(scannedItemDO);
        LOG.debug("insertScannedSku shelfCode {}, itemCode {}", shelfCode, itemCode);
        return true;
    }

    /**
     * Puts all four data columns into one insert, whichever fields the caller filled, and leaves
     * the id for SQLite to assign.
     */
    private void insertItemCode(ScannedItemDO itemDO) {

        ContentValues values = new ContentValues();
        values.put(ITEM_SHELF_CODE, itemDO.getShelfCode());
        values.put(ITEM_CODE, itemDO.getItemCode());
        values.put(SKU_CODE, itemDO.getSkuCode());
        values.put(INVENTORY_TYPE, itemDO.getInventoryType());
        LOG.debug("insertItemCode {}", itemDO.toString());
        dbHelper.insert(values, TABLE_SCANNED_ITEM);
    }


    /**
     * Delegates to DBHelper.removeTableItems and returns its result. Unlike the putback table's
     * restart, it does not pass the CREATE statement.
     */
    public boolean restartScannedItemTable() {
        LOG.debug("restartScannedItemTable");
        return dbHelper.removeTableItems(TABLE_SCANNED_ITEM);
    }


    /**
     * This function when passed items codes enables the function to understand if it is already present in the table
     *
     * @param itemCode: Item code
     * @return : @{@link UniwareError} enum
     */
    public UniwareError isAlreadyScanned(String itemCode) {

        // Loads the item code of every row, SKU rows included, and then tests membership in
        // memory. For example, with rows A and B, checking B gives ALREADY_SCANNED and checking C
        // gives NO_ERROR.
        List<String> itemCodeList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_SCANNED_ITEM, null, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    itemCodeList.add(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));

                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        // An empty table returns the same NO_ERROR as a code that is not found. contains compares
        // with equals, so the match is exact and case-sensitive.
        if (itemCodeList.isEmpty()) {
            return UniwareError.NO_ERROR;

        } else if (itemCodeList.contains(itemCode))
            return UniwareError.ALREADY_SCANNED;

        return UniwareError.NO_ERROR;

    }


    public ScannedItemDO getLastScannedItem() {
        Cursor cursor = null;
        ScannedItemDO scannedItemDO = null;
        try {
            // Ordering by the auto-incremented id, descending with LIMIT 1, picks the most
            // recently inserted row. An empty table leaves the result null.
            cursor = dbHelper.executeRawQuery("SELECT * FROM " + TABLE_SCANNED_ITEM +
                            " ORDER BY " + _ID + " DESC" + " LIMIT 1;",
                    new String[]{""});
            if (cursor.moveToFirst()) {
                // With LIMIT 1, this loop body runs at most once.
                do {
                    scannedItemDO = new ScannedItemDO();
                    scannedItemDO.setItemCode(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                    scannedItemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                    scannedItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    scannedItemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));

                    LOG.debug("getLastScannedItem ", scannedItemDO.toString());
                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        LOG.debug("getLastScannedItem {} ", scannedItemDO);
        return scannedItemDO;
    }


    /**
     * Returns every row in the order SQLite yields them, or an empty list. The row id is not
     * copied into the objects.
     */
    public List<ScannedItemDO> fetchAllScannedItem() {

        List<ScannedItemDO> listOfScannedItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_SCANNED_ITEM, null, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    ScannedItemDO scannedItemDO = new ScannedItemDO();
                    scannedItemDO.setItemCode(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                    scannedItemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                    scannedItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    scannedItemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));

                    listOfScannedItems.add(scannedItemDO);

                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        LOG.debug("fetchAllScannedItem {} ", listOfScannedItems.toString());
        return listOfScannedItems;

    }

    /**
     * @return: Total count of scan items
     */
    public int getScannedItemCount() {
        // Returns the row count as reported by DBHelper.getCount for this table.
        return dbHelper.getCount(TABLE_SCANNED_ITEM);
    }



    /**
     * Matches SKU and inventory type on any shelf and returns the last matching row the cursor
     * yields, or null if none match. Each pass of the loop replaces the previous object, so
     * earlier matches are dropped.
     */
    public ScannedItemDO isSkuCodeAlreadyScanned(String skuCode, String inventoryType) {

        ScannedItemDO scannedItemDO = null;

        Cursor cursor = null;
        try {

            cursor = dbHelper.executeQuery(TABLE_SCANNED_ITEM,
                    null,
                    SKU_CODE + " =? " + "AND " + INVENTORY_TYPE + " =?",
                    new String[]{skuCode, inventoryType},
                    null,
                    null,
                    null);


            // If moveToFirst fails, no row matched and scannedItemDO stays null.
            if (cursor.moveToFirst()) {
                do {
                    scannedItemDO = new ScannedItemDO();
                    scannedItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    scannedItemDO.setItemCode(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                    scannedItemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                    scannedItemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));

                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        LOG.debug("isSkuCodeAlreadyScanned {}",scannedItemDO);
        return scannedItemDO;
    }

    /**
     * Narrows the same lookup to one shelf. A SKU scanned with the same inventory type on shelf S1
     * is found for S1 but gives null for S2, while the two-argument form finds it for either
     * shelf.
     */
    public ScannedItemDO isSkuCodeAlreadyScanned(String skuCode, String inventoryType, String shelfCode) {

        ScannedItemDO scannedItemDO = null;

        Cursor cursor = null;
        try {

            cursor = dbHelper.executeQuery(TABLE_SCANNED_ITEM,
                    null,
                    SKU_CODE + " =? " + "AND " + INVENTORY_TYPE + " =?" + " AND " + ITEM_SHELF_CODE + " =?",
                    new String[]{skuCode, inventoryType, shelfCode},
                    null,
                    null,
                    null);


            // As in the two-argument form, the last matching row the cursor yields wins.
            if (cursor.moveToFirst()) {
                do {
                    scannedItemDO = new ScannedItemDO();
                    scannedItemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                    scannedItemDO.setItemCode(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                    scannedItemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                    scannedItemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));

                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        LOG.debug("isSkuCodeAlreadyScanned {}",scannedItemDO);
        return scannedItemDO;
    }
}
