/*
 * Keeps the local record of which item codes were scanned on which shelf during a cycle count, in
 * one table whose item code column is UNIQUE so each item code maps to at most one shelf. Callers
 * add rows one item at a time, read a shelf's items back as a JSON array of itemCode/shelveCode
 * objects, and delete rows by shelf or by item code, with all SQL going through the DBHelper
 * passed in.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.sydevel.uniware.data.db.DBHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CycleCountDAO {

    public static final String ITEM_CODE = "itemcode";
    public static final String SHELF_CODE = "shelfcode";
    public static final String TABLE_CYCLE = "cyclecount";

    private static final String _ID = "id";

    private Logger LOG = LoggerFactory.getLogger("Uniware_" + CycleCountDAO.class.getSimpleName());

    /**
     * Because itemcode is UNIQUE, inserting an item already recorded on another shelf violates the
     * constraint; what insertCycleItem then returns is decided by DBHelper.insert.
     */
    public static final String CREATE_CYCLE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CYCLE + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SHELF_CODE + " TEXT," + ITEM_CODE + " CHAR(50) UNIQUE" + ")";

    private DBHelper dbHelper;

    public CycleCountDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public JSONArray retrieveItems(String shelveCode) {
        Cursor cursor = dbHelper.executeQuery(TABLE_CYCLE, null, SHELF_CODE + " = ?", new String[]{shelveCode}, null, null, null);
        JSONArray array = new JSONArray();
        JSONObject object;
        while (cursor.moveToNext()) {
            // A row whose JSON building fails is logged and skipped, so the array can hold fewer
            // entries than the cursor has rows.
            try {
                object = new JSONObject();
                object.put("itemCode", cursor.getString(cursor.getColumnIndex(ITEM_CODE)));
                object.put("shelveCode", cursor.getString(cursor.getColumnIndex(SHELF_CODE)));
                array.put(object);
            } catch (JSONException e) {
                Log.e("DBException", e.toString());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        LOG.debug("retrieveItems shelveCode {}, array {}",shelveCode,array);
        return array;
    }

    public boolean insertCycleItem(String item, String shelfCode) {
        LOG.debug("insertCycleItem item {}, shelfCode {} ",item,shelfCode);
        ContentValues values = new ContentValues();
        values.put(ITEM_CODE, item);
        values.put(SHELF_CODE, shelfCode);
        return dbHelper.insert(values, TABLE_CYCLE);
    }


    public boolean deleteShelveCodeRow(String[] shelfCode) {
        LOG.debug("deleteShelveCodeRow shelfCode {}",shelfCode);
        // The array supplies the bind argument for the single placeholder, so it is expected to
        // hold one shelf code; the method returns true whatever the delete did.
        dbHelper.delete(TABLE_CYCLE, SHELF_CODE + " = ? ", shelfCode);
        return true;
    }

    public boolean deleteItemsFromShelf(String[] itemCodes) {
        LOG.debug("deleteItemsFromShelf itemCode {}",itemCodes);
        // Same single-placeholder rule as the shelf delete, so one item code per call.
        dbHelper.delete(TABLE_CYCLE, ITEM_CODE + " = ? ", itemCodes);
        return true;
    }

}
