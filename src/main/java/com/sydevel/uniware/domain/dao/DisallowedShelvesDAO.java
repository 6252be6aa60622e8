/*
 * Stores, per SKU and ageing date, the shelves an item may not be put on, and answers whether a
 * given shelf is allowed. Rows are written one per disallowed shelf, the table can be recreated
 * through restartDisallowedShelfTable, and the two isAllowedShelf overloads look rows up either by
 * item code or by ageing date plus SKU, collect the disallowed shelf names and test membership. A
 * shelf counts as allowed unless it appears among the matching rows.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.sydevel.uniware.data.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class DisallowedShelvesDAO {

    public static final String AGEING_DATE = "ageing";
    public static final String SKU_CODE = "skucode";
    public static final String DISALLOWED_SHELF = "disallowed_shelves";
    public static final String ITEM_CODE = "itemcode";
    public static final String TABLE_DISALLOWED_SHELVES = "shelves";
    private static final String _ID = "id";
    public static final String CREATE_TABLE_DISALLOWED_SHELVES = "CREATE TABLE IF NOT EXISTS " + TABLE_DISALLOWED_SHELVES + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + AGEING_DATE + " TEXT," + SKU_CODE + " TEXT," + ITEM_CODE + " TEXT," + DISALLOWED_SHELF + " TEXT" + ")";

    private DBHelper dbHelper;

    public DisallowedShelvesDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Writes one row per list entry, each repeating the SKU and date; an empty list writes
     * nothing.
     */
    public void insertDisallowedShelf(String skuCode, String manufacturingDate, List<String> disAllowedShelves) {
        for (String shelf : disAllowedShelves) {
            ContentValues values = new ContentValues();
            values.put(SKU_CODE, skuCode);
            values.put(AGEING_DATE, manufacturingDate);
            values.put(DISALLOWED_SHELF, shelf);
            Log.d("DisAllowedShelvesDAO", "insertDisallowedShelf skuCode " + skuCode + " manufacturingDate " + manufacturingDate + " shelf " + shelf);
            dbHelper.insert(values, TABLE_DISALLOWED_SHELVES);
        }
    }

    public void restartDisallowedShelfTable() {
        // Passes the table name with its CREATE statement so DBHelper can recreate the table.
        dbHelper.restartTable(TABLE_DISALLOWED_SHELVES, CREATE_TABLE_DISALLOWED_SHELVES);
    }


    public boolean isAllowedShelf(String shelf, String itemcode) {
        List<String> disallowedShevles = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_DISALLOWED_SHELVES, null, ITEM_CODE + " = ?", new String[]{itemcode}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    disallowedShevles.add(cursor.getString(cursor.getColumnIndex(DISALLOWED_SHELF)));
                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Example: matching rows list A1 and B2; shelf A1 gives false, C3 gives true, and with no
        // matching rows every shelf gives true, so the result reduces to the shelf not being in
        // the list.
        return disallowedShevles.isEmpty() || !disallowedShevles.contains(shelf);
    }

    /**
     * Matches on both ageing date and SKU, so a row stored under a different date for the same SKU
     * does not count against the shelf.
     */
    public boolean isAllowedShelf(String shelf, String manufacturingDate, String skuCode) {
        List<String> disallowedShelves = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_DISALLOWED_SHELVES, null, AGEING_DATE + " = ? AND " + SKU_CODE + "=?", new String[]{manufacturingDate, skuCode}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    disallowedShelves.add(cursor.getString(cursor.getColumnIndex(DISALLOWED_SHELF)));
                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Same rule as the item-code overload: false only when the shelf is in the collected list.
        return !disallowedShelves.isEmpty() && disallowedShelves.contains(shelf) ? false : true;
    }

}
