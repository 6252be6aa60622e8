/*
 * Records, per shelf, a cycle count's number of items without barcodes together with quantity,
 * putaway and picklist pending counts and the sub-cycle-count code, in a table where shelf code is
 * UNIQUE. Insert paths write rows for a shelf, read paths turn rows into JSON for display and
 * sync, and the sync path also joins in the barcoded item codes that CycleCountDAO keeps for the
 * same shelf. The item number is stored as text and parsed back to an int;
 * retreiveNonBarcodedItems uses -1 for none found, and a stored -1 is reported as 0 in JSON.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.sydevel.uniware.data.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NonBarcodedItemDAO {

    public static final String ITEM_NO = "itemno";
    public static final String SHELF_CODE = "shelfcode";
    public static final String TABLE_CYCLE_NONBARCODED_ITEMS = "cyclecount_nonbarcodeditems";
    public static final String QTY = "qty";
    public static final String PUTAWAY = "putaway";
    public static final String PICKLIST = "picklist";
    public static final String SUB_CYCLE_COUNT_CODE = "subCycleCountCode";
    private static final String _ID = "id";

    private Logger LOG = LoggerFactory.getLogger("Uniware_" + NonBarcodedItemDAO.class.getSimpleName());

    public static final String CREATE_CYCLE_TABLE_NONBARCODED_ITEMS = "CREATE TABLE IF NOT EXISTS " + TABLE_CYCLE_NONBARCODED_ITEMS + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SHELF_CODE + " TEXT UNIQUE," + ITEM_NO + " TEXT," + QTY + " INTEGER," + PUTAWAY + " INTEGER," + PICKLIST + " INTEGER," + SUB_CYCLE_COUNT_CODE + " CHAR(50)" + ")";
    /**
     * Static, so every instance shares one helper and each construction replaces it for all
     * existing instances.
     */
    private static DBHelper dbHelper;


    public NonBarcodedItemDAO(DBHelper dbHelper) {
        NonBarcodedItemDAO.dbHelper = dbHelper;
    }


    /**
     * With SHELF_CODE unique at most one row matches; the result is -1 when there is no row or its
     * item number doesn't parse, e.g. stored "7" gives 7, stored "abc" gives -1.
     */
    public int retreiveNonBarcodedItems(String shelveCode) {
        int nonBarCodedItems = -1;
        Cursor cursor = dbHelper.executeQuery(TABLE_CYCLE_NONBARCODED_ITEMS, null, SHELF_CODE + " = ?", new String[]{shelveCode}, null, null, null);
        while (cursor.moveToNext()) {
            try {
                nonBarCodedItems = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ITEM_NO)));
            } catch (Exception e) {

            }
        }
        if (cursor != null) {
            cursor.close();
        }
        LOG.debug("retreiveNonBarcodedItems shelveCode {} , nonBarCodedItems {}",shelveCode,nonBarCodedItems);
        return nonBarCodedItems;
    }

    public String insertNonBroodedItem(Boolean isInProgress, String shelfCode, String itemNo, String quantity, String putaway, String picklist, String subCycleCountCode) {
        ContentValues values = null;
        String item = itemNo;
        // isInProgress must be non-null since it is unboxed here. When a count is in progress the
        // stored item number for the shelf wins over itemNo: stored "5" with itemNo "2" writes and
        // returns "5"; with no stored row itemNo is used.
        if (isInProgress) {
            Cursor cursor = dbHelper.executeQuery(TABLE_CYCLE_NONBARCODED_ITEMS, null, SHELF_CODE + " = ?", new String[]{shelfCode}, null, null, null);
            while (cursor.moveToNext()) {
                try {
                    item = cursor.getString(cursor.getColumnIndex(ITEM_NO));
                } catch (Exception e) {

                }
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        values = new ContentValues();
        values.put(SHELF_CODE, shelfCode);
        values.put(ITEM_NO, item);
        values.put(QTY, quantity);
        values.put(PUTAWAY, putaway);
        values.put(PICKLIST, picklist);
        values.put(SUB_CYCLE_COUNT_CODE, subCycleCountCode);
        // Quantity, putaway and picklist arrive as strings although the columns are INTEGER;
        // SQLite's column affinity converts well-formed numeric text on storage.
        dbHelper.insertOrUpdate(values, TABLE_CYCLE_NONBARCODED_ITEMS);
        LOG.debug("insertNonBroodedItem isInprogress {} , item {}, shelfcode {}, quantity {}, putaway {}, pickList {}, subCycleCountCode {}",
                isInProgress,
                item,
                shelfCode,
                quantity,
                putaway,
                picklist,
                subCycleCountCode);
        return item;
    }


    public String updateNonBarcodedItems(String shelfCode, String item) {

        ContentValues values = new ContentValues();
        values.put(SHELF_CODE, shelfCode);
        values.put(ITEM_NO, item);

        // Only inserts when the shelf has no row yet; an existing row is left as is, and item is
        // returned either way.
        if (isPresent(shelfCode) == 0) {

            dbHelper.insert(values, TABLE_CYCLE_NONBARCODED_ITEMS);
        }

        LOG.debug("updateNonBarcodedItems shelfCode {}, item {}",shelfCode,item);
        return item;
    }

    public int isPresent(String shelfCode) {

        Cursor cur = null;
        try {

            // Counts rows instead of fetching them; with shelf code unique the count is 0 or 1.
            String query = "select count(*) from " + TABLE_CYCLE_NONBARCODED_ITEMS + " where " + SHELF_CODE + " = ?";
            cur = dbHelper.executeRawQuery(query, new String[]{shelfCode});
            // An aggregate query yields one row, so this branch only guards a cursor that comes
            // back empty.
            if (!cur.moveToFirst()) {
                return 0;
            }

            LOG.debug("isPresent shelfCode {}",shelfCode);
            return cur.getInt(0);

        } finally {
            if (cur != null) {
                cur.close();
            }
        }

    }

    public List<JSONObject> retreiveShelfDataForSync() {

        Cursor cursor = dbHelper.executeQuery(TABLE_CYCLE_NONBARCODED_ITEMS, null, null, null, null, null, null);
        List<JSONObject> shelfContents = new ArrayList<JSONObject>();
        while (cursor.moveToNext()) {
            JSONObject object = new JSONObject();
            int nonBarCodedItems = -1;
            Cursor itemscursor;
            JSONArray itemCodes;
            String shelfCode = null;
            String subCycleCountCode = null;

            try {
                // If the item number doesn't parse, the exception skips every put and an empty
                // object is still added below; a later failure leaves a partly filled object.
                nonBarCodedItems = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ITEM_NO)));
                shelfCode = cursor.getString(cursor.getColumnIndex(SHELF_CODE));
                subCycleCountCode = cursor.getString(cursor.getColumnIndex(SUB_CYCLE_COUNT_CODE));
                // Pulls the barcoded item codes recorded for the same shelf from CycleCountDAO's
                // table; a shelf with none gets an empty itemCodes array.
                itemscursor = dbHelper.executeQuery(CycleCountDAO.TABLE_CYCLE, null, CycleCountDAO.SHELF_CODE + " = ?", new String[]{shelfCode}, null, null, null);
                object.put("shelfCode", shelfCode);
                // Here -1 can only come from a stored "-1", reported as 0, since a parse failure
                // throws before this line.
                object.put("nonBarcodedItemCount", nonBarCodedItems == -1 ? 0 : nonBarCodedItems);
                object.put("subCycleCountCode", subCycleCountCode);
                itemCodes = new JSONArray();
                while (itemscursor.moveToNext()) {
                    itemCodes.put(itemscursor.getString(itemscursor.getColumnIndex(CycleCountDAO.ITEM_CODE)));
                }

                object.put("itemCodes", itemCodes);
                if (itemscursor != null)
                    itemscursor.close();

            } catch (Exception e) {

            }
            shelfContents.add(object);
        }
        if (cursor != null)
            cursor.close();
        LOG.debug("retreiveShelfDataForSync shelfContents {}",shelfContents);
        return shelfContents;

    }

    public boolean deleteShelveCodeRow(String[] shelfCode) {
        LOG.debug("deleteShelveCodeRow shelfCode {}",shelfCode);
        dbHelper.delete(TABLE_CYCLE_NONBARCODED_ITEMS, SHELF_CODE + " = ? ", shelfCode);
        return true;
    }


    /**
     * Returns only rows of the given sub-cycle count, each marked COUNT_IN_PROGRESS and stamped
     * with the caller's username; pending counts pass through as text.
     */
    public JSONArray retreiveShelves(String subCycleCountCode, String username) {
        Cursor cursor = dbHelper.executeQuery(TABLE_CYCLE_NONBARCODED_ITEMS, null, SUB_CYCLE_COUNT_CODE + " = ?", new String[]{subCycleCountCode}, null, null, null);
        JSONArray shelfContentArray = new JSONArray();
        while (cursor.moveToNext()) {
            JSONObject object = new JSONObject();

            try {
                // A row whose item number doesn't parse throws here and is left out of the array,
                // unlike the sync method, which still adds an object.
                Integer nonBarCodedItems = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ITEM_NO)));
                String shelfCode = cursor.getString(cursor.getColumnIndex(SHELF_CODE));
                String qty = cursor.getString(cursor.getColumnIndex(QTY));
                String putawayPendingCount = cursor.getString(cursor.getColumnIndex(PUTAWAY));
                String picklistPendingCount = cursor.getString(cursor.getColumnIndex(PICKLIST));

                object.put("shelfCode", shelfCode);
                object.put("statusCode", "COUNT_IN_PROGRESS");
                object.put("quantity", qty);
                object.put("putawayPendingCount", putawayPendingCount);
                object.put("picklistPendingCount", picklistPendingCount);
                object.put("username", username);


                object.put("nonBarcodedItemCount", nonBarCodedItems == -1 ? 0 : nonBarCodedItems);

                shelfContentArray.put(object);

            } catch (Exception e) {

            }
        }
        LOG.debug("retreiveShelves subCycleCountCode {}, shelfContentArray {}",subCycleCountCode,shelfContentArray.toString());
        if (cursor != null) {
            cursor.close();
        }

        return shelfContentArray;
    }

}
