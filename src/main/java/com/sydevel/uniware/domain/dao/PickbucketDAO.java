/*
 * Keeps the scanned quantity for each pick bucket (tote) in a local SQLite table through DBHelper,
 * one row per bucket code. clearAndInsertPickbucket replaces the whole table from a map. The
 * insertPickbucket overloads that take a code first look it up with getPickbucketDO, then update
 * the row or insert one, so a code normally appears once. Reads return PickbucketDO objects that
 * carry only the code and the quantity; the id column is never read back.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PickbucketDO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PickbucketDAO {
    private static final String TAG = PickbucketDAO.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private static final String _ID = "id";
    public static final String TABLE_PICKBUCKET = "pickbucket";
    public static final String PICK_BUCKET_CODE = "tote";
    public static final String SCANNED_QUANTITY = "scanned_quantity";

    /**
     * The tote column has no unique constraint, so one row per code holds only while writes go
     * through the lookup-then-write overloads; insertPickbucket(PickbucketDO) inserts without
     * checking and can add a second row for a code.
     */
    public static final String CREATE_TABLE_PICKBUCKET = "CREATE TABLE IF NOT EXISTS " + TABLE_PICKBUCKET + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + PICK_BUCKET_CODE + " TEXT," + SCANNED_QUANTITY + " INTEGER" + ")";

    public DBHelper dbHelper;

    @Inject
    public Gson gson;

    public PickbucketDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Passes both the table name and CREATE_TABLE_PICKBUCKET to DBHelper.restartTable;
     * clearAndInsertPickbucket calls this before every bulk load.
     */
    public void restartPickbucketDAO() {
        LOG.debug(" restartPickbucketDAO  ");
        dbHelper.restartTable(TABLE_PICKBUCKET, CREATE_TABLE_PICKBUCKET);
    }

    /**
     * Each map entry is inserted as one row, with the key as tote and the value as
     * scanned_quantity, e.g. {T1=3, T2=0} gives two rows. Map keys are unique, so this load adds
     * no duplicate codes, and an empty map inserts nothing after the restart.
     */
    public void clearAndInsertPickbucket(Map<String, Integer> pickbucketScannedQuantity) {
        restartPickbucketDAO();
        for (Map.Entry<String, Integer> pickbucketScannedQuantityEntry : pickbucketScannedQuantity.entrySet()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(PICK_BUCKET_CODE, pickbucketScannedQuantityEntry.getKey());
            contentValues.put(SCANNED_QUANTITY, pickbucketScannedQuantityEntry.getValue());
            dbHelper.insert(contentValues, TABLE_PICKBUCKET);
        }
        LOG.debug("insertPickbucket {}", pickbucketScannedQuantity.toString());
    }

    public Integer getPickBucketCount() {
        return dbHelper.getCount(TABLE_PICKBUCKET);
    }

    /**
     * No selection and no ordering are passed, so every row comes back in whatever order SQLite
     * returns them; an empty table yields an empty list rather than null.
     */
    public List<PickbucketDO> getPickbucketDos() {
        PickbucketDO pickbucketDO = null;
        List<PickbucketDO> pickbucketDOList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            cursor = database.query(TABLE_PICKBUCKET, null, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    pickbucketDO = new PickbucketDO();
                    pickbucketDO.setPickbucketCode(cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE)));
                    pickbucketDO.setQuantity(cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY)));
                    pickbucketDOList.add(pickbucketDO);
                }
                while (cursor.moveToNext());
                LOG.debug("getPickbucketDos pickbucketDOList {}",pickbucketDOList);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or read throws
            // partway through the loop.
            if(cursor != null) {
                cursor.close();
            }
        }
        return pickbucketDOList;
    }

    /**
     * Exact, case-sensitive match on the code; only the first matching row is mapped, and null is
     * returned when none matches.
     */
    public PickbucketDO getPickbucketDO(String pickbucketCode) {
        PickbucketDO pickbucketDO = null;
        Cursor cursor = null;
        try {
            String selection = PICK_BUCKET_CODE + " = ? ";
            cursor = dbHelper.executeQuery(TABLE_PICKBUCKET, null, selection, new String[]{pickbucketCode}, null, null, null);

            if (cursor.moveToFirst()) {
                pickbucketDO = new PickbucketDO();
                pickbucketDO.setPickbucketCode(cursor.getString(cursor.getColumnIndex(PICK_BUCKET_CODE)));
                pickbucketDO.setQuantity(cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getPickbucketDO pickbucket {} , pickbucketDO {}", pickbucketCode, pickbucketDO);
        return pickbucketDO;
    }

    /**
     * Upsert that overwrites rather than adds: if T1 is stored with 2 and this is called with 5,
     * the row becomes 5. A missing code becomes a new row, and true is returned on both paths.
     */
    public boolean insertPickbucket(String pickbucketCode, int quantity) {
        PickbucketDO pde = getPickbucketDO(pickbucketCode);
        if (pde != null) {
            pde.setQuantity(quantity);
            updatePickbucket(pde);
        } else {
            PickbucketDO pickbucketDO = new PickbucketDO();
            pickbucketDO.setQuantity(quantity);
            pickbucketDO.setPickbucketCode(pickbucketCode);
            insertPickbucket(pickbucketDO);
        }
        LOG.debug("insertPickbucket pickbucketCode {} quantity {} ", pickbucketCode, quantity);

        return true;
    }

    /**
     * Registers a code with quantity 0 only when it is absent; an existing row keeps its current
     * quantity. Returns true either way.
     */
    public boolean insertPickbucket(String pickbucketCode) {
        PickbucketDO pde = getPickbucketDO(pickbucketCode);
        if (pde == null) {
            PickbucketDO pickbucketDO = new PickbucketDO();
            pickbucketDO.setQuantity(0);
            pickbucketDO.setPickbucketCode(pickbucketCode);
            insertPickbucket(pickbucketDO);
        }

        LOG.debug("insertPickbucket pickbucketCode {}, quantity {}", pickbucketCode, 0);
        return true;
    }

    /**
     * Writes a new row without checking for an existing one; the other overloads call this only
     * after their lookup found nothing.
     */
    public boolean insertPickbucket(PickbucketDO pickbucketDO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PICK_BUCKET_CODE, pickbucketDO.getPickbucketCode());
        contentValues.put(SCANNED_QUANTITY, pickbucketDO.getQuantity());
        dbHelper.insert(contentValues, TABLE_PICKBUCKET);

        LOG.debug("insertPickbucket {}",pickbucketDO.toString());
        return true;
    }

    /**
     * Matches on the code, so every row with that code receives the quantity; the code column is
     * rewritten with its own value.
     */
    public void updatePickbucket(PickbucketDO pickbucketDO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PICK_BUCKET_CODE, pickbucketDO.getPickbucketCode());
        contentValues.put(SCANNED_QUANTITY, pickbucketDO.getQuantity());
        String whereClause = PICK_BUCKET_CODE + " = ? ";
        dbHelper.update(TABLE_PICKBUCKET, contentValues, whereClause, new String[]{pickbucketDO.getPickbucketCode()});

        LOG.debug("updatePickbucket pickbucketDO {}", pickbucketDO);
    }

}
