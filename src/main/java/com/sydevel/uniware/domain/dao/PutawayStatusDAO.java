/*
 * Keeps the putaway statuses the user has chosen to see in a local SQLite table, one row per
 * status code with a selected flag held as text. resetPutawayStatuses recreates the table through
 * DBHelper and seeds it with the given codes, all marked selected. updatePutawayStatus rewrites
 * the rows that match a code. getPutawayStatuses reads every row back, and getActiveStatuses
 * narrows that list to the selected codes.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PutawayStatusDO;
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayStatusDAO {

  private static final String TAG = PutawayStatusDAO.class.getSimpleName();
  public static final String TABLE_PUTAWAY_STATUS = "putaway_status";
  private static final String _ID = "id";
  public static final String STATUS_CODE = "status_code";
  public static final String SELECTED = "selected";
  private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
  public DBHelper dbHelper;
  @Inject public Gson gson;

  /**
   * The selected column is TEXT with a default of 'false'. Reads count a row as selected only for
   * "1", "true" or "True".
   */
  public static final String CREATE_TABLE_PUTAWAY_STATUS =
    "CREATE TABLE IF NOT EXISTS "
      + TABLE_PUTAWAY_STATUS
      + "("
      + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
      + STATUS_CODE + " TEXT,"
      + SELECTED + " TEXT DEFAULT 'false' "
      + ")";

  public PutawayStatusDAO(DBHelper dbHelper) {
    this.dbHelper = dbHelper;
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
  }

  public void resetPutawayStatuses(List<String> allActiveStatuses) {
    // The table is recreated before seeding, so the seeded rows go into the table that
    // restartTable leaves behind.
    dbHelper.restartTable(TABLE_PUTAWAY_STATUS, CREATE_TABLE_PUTAWAY_STATUS);
    insertDefaultData(allActiveStatuses);
  }

  private void insertDefaultData(List<String> allActiveStatuses) {
    for (String statusCode : allActiveStatuses) {
      ContentValues contentValues = new ContentValues();
      contentValues.put(STATUS_CODE, statusCode);
      // Every seeded status starts selected, so right after a reset getActiveStatuses returns the
      // same codes that were passed in. A duplicate code gets two rows.
      contentValues.put(SELECTED, true);
      dbHelper.insert(contentValues, TABLE_PUTAWAY_STATUS);
    }
  }

  public List<PutawayStatusDO> getPutawayStatuses() {
    List<PutawayStatusDO> putawayStatuses = new ArrayList<>();
    SQLiteDatabase database = dbHelper.getReadableDatabase();
    Cursor cursor = null;
    try {
      cursor = database.query(TABLE_PUTAWAY_STATUS, null, null, null, null, null, null, null);
      // An empty table gives an empty list and skips the log line.
      if (cursor.moveToFirst()) {
        do {
          PutawayStatusDO putawayStatusDO = new PutawayStatusDO();
          putawayStatusDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
          putawayStatusDO.setStatusCode(cursor.getString(cursor.getColumnIndex(STATUS_CODE)));
          // For example, a stored "1" marks the status selected, while "false" or null leave it
          // unselected.
          putawayStatusDO.setSelected(StringUtils.equalsAny(cursor.getString(cursor.getColumnIndex(SELECTED)), "1", "true", "True"));
          putawayStatuses.add(putawayStatusDO);
        } while (cursor.moveToNext());
        LOG.debug("getPutawayStatuses  {}", putawayStatuses);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return putawayStatuses;
  }

  public void updatePutawayStatus(PutawayStatusDO putawayStatusDO) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(STATUS_CODE, putawayStatusDO.getStatusCode());
    contentValues.put(SELECTED, putawayStatusDO.isSelected());
    // Rows are matched by status code, so duplicate rows for one code change together. An unknown
    // code updates nothing and adds no row.
    dbHelper.update(TABLE_PUTAWAY_STATUS, contentValues, STATUS_CODE + " = ? ", new String[]{putawayStatusDO.getStatusCode()});
    LOG.debug("updatePutawayStatus {}", putawayStatusDO);
  }

  public List<String> getActiveStatuses() {
    List<String> selectedStatuses = new ArrayList<>();
    // Reads the table again on each call and keeps the row order in the returned codes.
    for (PutawayStatusDO putawayStatusDO : getPutawayStatuses()) {
      if (putawayStatusDO.isSelected()) {
        selectedStatuses.add(putawayStatusDO.getStatusCode());
      }
    }
    LOG.debug("getActiveStatuses {}", selectedStatuses);
    return selectedStatuses;
  }
}
