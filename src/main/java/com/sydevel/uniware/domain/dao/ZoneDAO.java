/*
 * Keeps the list of zones and which of them the user has selected in a local SQLite table. Rows
 * are keyed by the zone id passed in, not by a generated key. insertOrUpdateZone looks up that id
 * first, while insertZones appends blindly. The selected flag goes in as a boolean and is read
 * back by matching its text form, and getSelectedZones reduces the table to the names of selected
 * zones.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.ZoneDO;
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZoneDAO {

    private static final String TAG = ZoneDAO.class.getSimpleName();
    private static final String _ID = "id";
    public static final String TABLE_ZONE = "zone";
    public static final String NAME = "name";
    public static final String SELECTED = "selected";

    /**
     * id is a plain INTEGER with no key or unique constraint, so duplicate ids are possible; the
     * default 'false' marks a zone unselected until it is written.
     */
    public static final String CREATE_TABLE_ZONE = "CREATE TABLE IF NOT EXISTS " + TABLE_ZONE
            + "(" + _ID + " INTEGER ,"
            + NAME + " TEXT,"
            + SELECTED + " TEXT DEFAULT 'false'" + " )";

    public DBHelper dbHelper;
    @Inject
    public Gson gson;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public ZoneDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Passes the table name and its create statement to dbHelper.restartTable, which is expected
     * to rebuild the table empty.
     */
    public void resetZoneDAO() {
        dbHelper.restartTable(TABLE_ZONE, CREATE_TABLE_ZONE);
    }

    /**
     * SELECTED receives a Boolean, which Android binds as 1 or 0, so it reads back as the string
     * "1" or "0".
     */
    private void insertZone(ZoneDO zoneDO) {
        ContentValues values = new ContentValues();
        values.put(NAME, zoneDO.getName());
        values.put(_ID, zoneDO.getId());
        values.put(SELECTED, zoneDO.isSelected());
        dbHelper.insert(values, TABLE_ZONE);
    }

    public List<ZoneDO> getZoneDOs() {
        List<ZoneDO> zoneDOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(TABLE_ZONE, null, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ZoneDO zoneDO = new ZoneDO();
                    zoneDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
                    zoneDO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    // The three accepted strings cover the integer form from insertZone and text
                    // forms of true. For example, "1" gives selected, while "0" and the default
                    // "false" give unselected.
                    zoneDO.setSelected(StringUtils.equalsAny(cursor.getString(cursor.getColumnIndex(SELECTED)), new String[]{"1", "true", "True"}));
                    zoneDOS.add(zoneDO);
                } while (cursor.moveToNext());
                LOG.debug("getZoneDOs  {}", zoneDOS);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return zoneDOS;
    }

    /**
     * Upsert by zone id: an existing row keeps its id and gets only its name and selected flag
     * rewritten.
     */
    public void insertOrUpdateZone(ZoneDO zoneDO) {
        ZoneDO existingZoneDO = getZoneDO(zoneDO.getId());
        if (existingZoneDO == null) {
            insertZone(zoneDO);
        } else {
            updateZone(zoneDO);
        }
    }

    /**
     * Inserts without checking for existing ids, so calling it on a filled table duplicates zones;
     * resetZoneDAO first avoids that.
     */
    public void insertZones(List<ZoneDO> zones) {
        for (ZoneDO zoneDO : zones) {
            insertZone(zoneDO);
        }
    }

    /**
     * Updates every row with this id, so duplicate rows all receive the same name and flag.
     */
    private void updateZone(ZoneDO zoneDO) {
        ContentValues values = new ContentValues();
        values.put(SELECTED, zoneDO.isSelected());
        values.put(NAME, zoneDO.getName());
        LOG.debug("updateZone {}", zoneDO);
        dbHelper.update(TABLE_ZONE, values, _ID + " = ? ", new String[]{String.valueOf(zoneDO.getId())});
    }

    /**
     * Returns the first row with the id, or null when none exists, which insertOrUpdateZone relies
     * on.
     */
    private ZoneDO getZoneDO(int id) {
        Cursor cursor = null;
        ZoneDO zoneDO = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_ZONE, null, _ID + " = ? ", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor.moveToFirst()) {
                zoneDO = new ZoneDO();
                zoneDO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                zoneDO.setSelected(StringUtils.equalsAny(cursor.getString(cursor.getColumnIndex(SELECTED)), new String[]{"1", "true", "True"}));
                zoneDO.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getZoneDO id {}, uniwareDO {}", id, zoneDO);
        return zoneDO;
    }

    /**
     * Reads all rows, then issues one update per row keyed by id; with duplicate ids the same rows
     * are simply updated again.
     */
    public void markZonesSelected() {
        List<ZoneDO> zoneDOS = getZoneDOs();
        for (ZoneDO zoneDO : zoneDOS) {
            zoneDO.setSelected(true);
            ContentValues values = new ContentValues();
            values.put(SELECTED, zoneDO.isSelected());
            dbHelper.update(TABLE_ZONE, values, _ID + " = ? ", new String[]{String.valueOf(zoneDO.getId())});
        }
    }

    /**
     * Keeps the order of getZoneDOs; duplicate rows give duplicate names, and no selection gives
     * an empty list.
     */
    public List<String> getSelectedZones() {
        List<ZoneDO> zoneDOS = getZoneDOs();
        List<String> selectedZoneNames = new ArrayList<>();
        for (ZoneDO zoneDO : zoneDOS) {
            if (zoneDO.isSelected()) {
                selectedZoneNames.add(zoneDO.getName());
            }
        }
        LOG.debug("getSelectedZones selectedZoneNames {}", selectedZoneNames);
        return selectedZoneNames;
    }
}
