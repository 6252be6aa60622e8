/*
 * Keeps a local SQLite table of items to put back, filled from a CompletePickBatchResponse, and
 * tracks which of them have been scanned. insertPutbackItems(CompletePickBatchResponse) copies the
 * flagged entries of the response into rows with scanned set to false. getPutbackItems and
 * getPutbackItemDO read those rows back. markItemCodeScanned looks a row up by item code and
 * rewrites it with scanned set to true, matching on its row id. Every read and write goes through
 * the DBHelper passed to the constructor, and restartPutbackItemDAO resets the table through that
 * same helper.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PutbackItemDO;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.models.server.response.CompletePickBatchResponse;
import com.sydevel.uniware.domain.models.server.response.PutbackItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutbackItemDAO {
    private static final String TAG = PutbackItemDAO.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    @Inject
    public Gson gson;

    @Inject
    public ShelfManager shelfManager;

    public static final String TABLE_PUTBACK_ITEMS = "putback_item";


    private static final String _ID = "id";
    public static final String ITEM_CODE = "itemcode";
    public static final String ITEM_SHELF_CODE = "itemshelfcode";
    public static final String SCANNED = "scanned";
    public static final String SALE_ORDER_CODE = "saleOrderCode";
    public static final String SALE_ORDER_ITEM_CODE = "saleOrderItemCode";


    /**
     * Rows get an auto-incremented id and scanned defaults to 0. When an insert leaves
     * saleOrderCode out, it takes the quoted text 'NULL', which is a string and not SQL NULL.
     */
    public static final String CREATE_TABLE_PUTBACK_ITEMS = "CREATE TABLE IF NOT EXISTS " + TABLE_PUTBACK_ITEMS
            + "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ITEM_CODE + " TEXT," + SALE_ORDER_ITEM_CODE + " TEXT,"
            + ITEM_SHELF_CODE + " TEXT,"
            + SCANNED + " INTEGER DEFAULT '0'," + SALE_ORDER_CODE + " TEXT DEFAULT " + "'NULL'" + ")";

    public DBHelper dbHelper;

    /**
     * The helper is stored before injection runs, so gson and shelfManager stay null until the
     * application component's inject call returns.
     */
    public PutbackItemDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;

        UniwareApplication.getInstance().getApplicationComponent().inject(this);

    }


    /**
     * Hands the table name and its CREATE statement to DBHelper.restartTable and returns whatever
     * that call reports.
     */
    public boolean restartPutbackItemDAO() {
        LOG.debug( "restartPutbackItemDAO  ");
        return dbHelper.restartTable(TABLE_PUTBACK_ITEMS, CREATE_TABLE_PUTBACK_ITEMS);
    }

    /**
     * Walks the response's putback list in order and inserts one row for each entry whose
     * getPutBackItem() is true. An entry with it false adds nothing, so a response of three
     * entries with one flagged yields one new row.
     */
    public void insertPutbackItems(CompletePickBatchResponse completePickBatchResponse){

        List<PutbackItem> putbackItems = completePickBatchResponse.getPutbackItems();

        for (PutbackItem putbackItem : putbackItems) {

            // only insert if value is true
            if (putbackItem.getPutBackItem()) {
                insertPutbackItems(putbackItem.getSaleOrderItemCode(), putbackItem.getSaleOrderCode(), putbackItem.getItemCode()
                                , putbackItem.getShelfCode());
            }
        }
    }

    /**
     * Inserts a single putback item, marked as not scanned
     *
     * @param saleOrderItemCode
     * @param saleOderCode
     * @param itemCode
     * @param shelfCode
     */
    private void insertPutbackItems(String saleOrderItemCode, String saleOderCode, String itemCode, String
            shelfCode) {


        ContentValues values = new ContentValues();
        // ScannedItemsDAO's shelf and item-code constants hold the same column names as this
        // table's ITEM_SHELF_CODE and ITEM_CODE, so the values land in the putback_item columns.
        values.put(ScannedItemsDAO.ITEM_SHELF_CODE, shelfCode);
        // A Boolean false is bound as integer 0, which the readers turn back into scanned=false by
        // comparing with 1.
        values.put(SCANNED, false);
        values.put(ScannedItemsDAO.ITEM_CODE, itemCode);

        values.put(SALE_ORDER_CODE, saleOderCode);
        values.put(SALE_ORDER_ITEM_CODE, saleOrderItemCode);

        dbHelper.insert(values, TABLE_PUTBACK_ITEMS);


        LOG.debug( "insertPutbackItems saleOrderItemCode {}, saleOrderCode {}, " +
                "itemCode {}, shelfCode {}", saleOrderItemCode, saleOderCode, itemCode, shelfCode);

    }


    /**
     * Returns every row in the order SQLite yields them, or an empty list for an empty table.
     * Unlike getPutbackItemDO, it does not read the row id.
     */
    public List<PutbackItemDO> getPutbackItems() {

        List<PutbackItemDO> listOfPutbackItems = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_PUTBACK_ITEMS,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);

            // On a fresh cursor, moveToNext lands on the first row, so this check both detects an
            // empty result and positions the cursor for the do-while.
            if (cursor.moveToNext()) {
                do {
                    PutbackItemDO putbackItemDO = new PutbackItemDO();
                    putbackItemDO.setItemCode(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                    putbackItemDO.setSaleOrderCode(cursor.getString(cursor.getColumnIndex(SALE_ORDER_CODE)));
                    putbackItemDO.setSaleOrderItemCode(cursor.getString(cursor.getColumnIndex(SALE_ORDER_ITEM_CODE)));
                    putbackItemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                    // Any stored value other than 1, including the default 0, reads as not
                    // scanned.
                    putbackItemDO.setScanned(cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1);

                    listOfPutbackItems.add(putbackItemDO);

                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even if a column lookup throws. Exceptions
            // still reach the caller here, unlike in getPutbackItemDO.
            if (cursor != null)
                cursor.close();
        }

        LOG.debug( " getPutbackItems {}", listOfPutbackItems.toString());
        return listOfPutbackItems;

    }


    /**
     * Returns null when nothing matches or the query throws; the exception is only logged. If
     * several rows share the item code, the first unscanned row is returned, else the last row
     * the cursor yields.
     */
    public PutbackItemDO getPutbackItemDO(String itemCode) {

        PutbackItemDO putbackItemDO = null;
        Cursor cursor = null;
        try {
            // The item code is bound as a parameter rather than joined into the SQL text.
            cursor = dbHelper.executeRawQuery("SELECT * FROM " + TABLE_PUTBACK_ITEMS + " WHERE " + ITEM_CODE + " = ? ",
                    new String[]{itemCode});

            while (cursor.moveToNext()) {
                putbackItemDO = new PutbackItemDO();
                // The id is read so markItemCodeScanned can update exactly this row even when
                // other rows share the item code.
                putbackItemDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
                putbackItemDO.setItemCode(cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                putbackItemDO.setSaleOrderCode(cursor.getString(cursor.getColumnIndex(SALE_ORDER_CODE)));
                putbackItemDO.setSaleOrderItemCode(cursor.getString(cursor.getColumnIndex(SALE_ORDER_ITEM_CODE)));
                putbackItemDO.setShelfCode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                putbackItemDO.setScanned(cursor.getInt(cursor.getColumnIndex(SCANNED)) == 1);
                // Example: rows for code A with scanned 1 and then 0 stop the loop on the second
                // row. If both are 1, the loop runs to the end and keeps the second.
                if (cursor.getInt(cursor.getColumnIndex(SCANNED)) != 1) {
                    break;
                }
            }
        } catch (Exception pae) {
            Log.d(this.getClass().getSimpleName(), " " + pae);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        LOG.debug( "getPutbackItem putbackItemDO {} , itemCode  {}", putbackItemDO, itemCode);
        return putbackItemDO;
    }


    /**
     * Once an item code scanned table is updated to reflect it
     *
     * @param code
     */
    public void markItemCodeScanned(String code) {

        // Because the lookup prefers an unscanned row, repeated scans of one code mark duplicate
        // rows one at a time. Once all are scanned, the last row is rewritten with the same
        // values.
        PutbackItemDO putbackItemDO = getPutbackItemDO(code);

        // A code with no putback row, or a lookup that threw, leaves the table unchanged.
        if (putbackItemDO != null) {

            ContentValues values = new ContentValues();
            // Every column is written back from the row just read, so only scanned changes.
            values.put(ScannedItemsDAO.ITEM_SHELF_CODE, putbackItemDO.getShelfCode());
            values.put(SCANNED, true);
            values.put(ScannedItemsDAO.ITEM_CODE, putbackItemDO.getItemCode());

            values.put(SALE_ORDER_CODE, putbackItemDO.getSaleOrderCode());
            values.put(SALE_ORDER_ITEM_CODE, putbackItemDO.getSaleOrderItemCode());

            // Matching on the id keeps the update off other rows with the same item code.
            dbHelper.update(TABLE_PUTBACK_ITEMS, values, _ID
                    + " = ? ", new String[]{String.valueOf(putbackItemDO.getId())});

        }

    }
}
