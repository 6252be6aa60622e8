/*
 * Keeps the user's picklist assignment choices in a local SQLite table, one row per assignment
 * name with a selected flag held as text. resetUserAssignment recreates the table through DBHelper
 * and seeds it from the default list that PicklistAssignFilter supplies. updatePicklistAssignment
 * rewrites the rows that match an assignment name. getPicklistAssignments reads every row back,
 * and getAssignmentFilter narrows that list to the names marked selected. The constructor injects
 * its fields through the application component, so the application instance must exist before this
 * DAO is built.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.PicklistAssignmentDO;
import com.sydevel.uniware.domain.enums.ui.PicklistAssignFilter;
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistUserAssignmentDAO {

  private static final String TAG = PicklistUserAssignmentDAO.class.getSimpleName();
  public static final String TABLE_PICKLIST_USER_ASSIGNMENT = "picklist_user_assignment";
  private static final String _ID = "id";
  public static final String ASSIGNMENT = "assignment";
  public static final String SELECTED = "selected";
  private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
  public DBHelper dbHelper;
  @Inject public Gson gson;

  /**
   * The selected column is TEXT with a default of 'false'. Reads count a row as selected only when
   * its text is "1", "true" or "True", so the default and any other text read as unselected.
   */
  public static final String CREATE_TABLE_PICKLIST_USER_ASSIGNMENT =
    "CREATE TABLE IF NOT EXISTS "
      + TABLE_PICKLIST_USER_ASSIGNMENT
      + "("
      + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
      + ASSIGNMENT + " TEXT,"
      + SELECTED + " TEXT DEFAULT 'false' "
      + ")";

  public PicklistUserAssignmentDAO(DBHelper dbHelper) {
    this.dbHelper = dbHelper;
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
  }

  public void resetUserAssignment() {
    // The table is restarted before the seeding, so the default rows are written into the table
    // that restartTable leaves behind.
    dbHelper.restartTable(TABLE_PICKLIST_USER_ASSIGNMENT, CREATE_TABLE_PICKLIST_USER_ASSIGNMENT);
    insertDefaultAssignments(PicklistAssignFilter.getDefaultAssignmentFilterDO());
  }

  /**
   * Inserts one row per default entry, each with that entry's own selected flag. An empty list
   * leaves the table with no rows.
   */
  private void insertDefaultAssignments(List<PicklistAssignmentDO> picklistAssignmentDOs) {
    for (PicklistAssignmentDO picklistAssignmentDO : picklistAssignmentDOs) {
      ContentValues contentValues = new ContentValues();
      contentValues.put(ASSIGNMENT, picklistAssignmentDO.getPicklistAssignment());
      contentValues.put(SELECTED, picklistAssignmentDO.isSelected());
      dbHelper.insert(contentValues, TABLE_PICKLIST_USER_ASSIGNMENT);
      LOG.debug("insertDefaultAssignments {}", picklistAssignmentDO.toString());
    }
  }

  public void updatePicklistAssignment(PicklistAssignmentDO picklistAssignmentDO) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(ASSIGNMENT, picklistAssignmentDO.getPicklistAssignment());
    contentValues.put(SELECTED, picklistAssignmentDO.isSelected());
    // Rows are matched by assignment name, not by id, so every row with that name is rewritten. A
    // name with no row changes nothing and inserts nothing.
    dbHelper.update(TABLE_PICKLIST_USER_ASSIGNMENT, contentValues, ASSIGNMENT + " = ? ", new String[]{picklistAssignmentDO.getPicklistAssignment()});
    LOG.debug("updatePicklistAssignment {}", picklistAssignmentDO);
  }

  public List<PicklistAssignmentDO> getPicklistAssignments() {
    List<PicklistAssignmentDO> picklistAssignmentDOs = new ArrayList<>();
    SQLiteDatabase database = dbHelper.getReadableDatabase();
    Cursor cursor = null;
    try {
      // Reads all columns of all rows with no filter or ordering, so the list follows whatever
      // order SQLite returns.
      cursor = database.query(TABLE_PICKLIST_USER_ASSIGNMENT, null, null, null, null, null, null, null);
      // On an empty table moveToFirst returns false, and the method returns an empty list without
      // logging.
      if (cursor.moveToFirst()) {
        do {
          PicklistAssignmentDO picklistAssignmentDO = new PicklistAssignmentDO();
          picklistAssignmentDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
          picklistAssignmentDO.setPicklistAssignment(cursor.getString(cursor.getColumnIndex(ASSIGNMENT)));
          // For example, a stored "1" or "true" gives selected = true, while "false", "0" or null
          // give false.
          picklistAssignmentDO.setSelected(StringUtils.equalsAny(cursor.getString(cursor.getColumnIndex(SELECTED)), "1", "true", "True"));
          picklistAssignmentDOs.add(picklistAssignmentDO);
        } while (cursor.moveToNext());
        LOG.debug("getPicklistAssignments  {}", picklistAssignmentDOs);
      }
    } finally {
      // The cursor is closed even when a column read throws. There is no catch, so the exception
      // still reaches the caller.
      if (cursor != null) {
        cursor.close();
      }
    }
    return picklistAssignmentDOs;
  }

  public List<String> getAssignmentFilter() {
    List<String> selectedAssignment = new ArrayList<>();
    // Reads the table again on each call and keeps the row order of getPicklistAssignments in the
    // returned names.
    for (PicklistAssignmentDO picklistAssignmentDO : getPicklistAssignments()) {
      if (picklistAssignmentDO.isSelected()) {
        selectedAssignment.add(picklistAssignmentDO.getPicklistAssignment());
      }
    }
    LOG.debug("getAssignmentFilter selectedAssignment {}", selectedAssignment);
    return selectedAssignment;
  }
}
