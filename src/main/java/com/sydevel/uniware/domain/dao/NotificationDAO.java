/*
 * Persists notifications in a local table and reads them back as NotificationDO objects ordered by
 * date descending. The constructor stores the DBHelper and then has the application component
 * inject the Gson instance, which the insert and read paths need to turn the payload map into JSON
 * text and back. Rows are removed by id, one delete per notification, and the whole table can be
 * recreated through restartNotifications.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.NotificationDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationDAO {

    private static final String TAG = "NotificationDAO";

    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    private static final String _ID = "id";
    private static final String MESSAGE = "message";
    private static final String ALREADY_READ = "already_read";
    private static final String PAYLOAD = "payload";

    private static final String DATE = "date";

    private static final String TITLE = "title";

    public static final String TABLE_NOTIFICATION = "notification";

    /**
     * already_read defaults to 0 and payload to the text 'NULL' when a row is written without
     * them.
     */
    public static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MESSAGE + " TEXT," + DATE + " TEXT," + TITLE + " TEXT," + ALREADY_READ + " INTEGER DEFAULT '0'," + PAYLOAD + " TEXT DEFAULT 'NULL'" + ")";

    public DBHelper dbHelper;
    @Inject
    public Gson gson;

    public NotificationDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        // Must run before any payload is serialized or parsed, since gson stays null until
        // injection.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }


    public void restartNotifications() {
        dbHelper.restartTable(TABLE_NOTIFICATION, CREATE_TABLE_NOTIFICATION);
    }


    public void insertNotification(NotificationDO ndo) {
        ContentValues values = new ContentValues();
        values.put(MESSAGE, ndo.getMessage());
        values.put(TITLE, ndo.getTitle());
        values.put(PAYLOAD, gson.toJson(ndo.getPayload()));
        // The creation time is stored as its decimal string and read back with getLong.
        values.put(DATE, String.valueOf(ndo.getCreated()));
        // A Boolean value is stored as 1 or 0, which getNotifications tests against 1.
        values.put(ALREADY_READ, ndo.isReadAlready());
        dbHelper.insert(values, TABLE_NOTIFICATION);
        LOG.debug("insertNotification  notificationDO  {} ", ndo.toString());
    }

    /**
     * Only logs each key and its value; nothing from the bundle is written to the table.
     */
    public void insertNotification(Bundle data) {
        Object value;
        for (String key : data.keySet()) {
            value = data.get(key);
            LOG.debug("key {} value {}", key, String.valueOf(value));
        }
    }

    public List<NotificationDO> getNotifications() {
        List<NotificationDO> list = new ArrayList<NotificationDO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(TABLE_NOTIFICATION, null, null, null, null, null, DATE + " DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    NotificationDO ndo = new NotificationDO();
                    ndo.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                    ndo.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                    ndo.setCreated(cursor.getLong(cursor.getColumnIndex(DATE)));
                    ndo.setId(cursor.getInt(cursor.getColumnIndex(_ID)));

                    // Any other value leaves the flag as NotificationDO sets it by default.
                    if (cursor.getInt(cursor.getColumnIndex(ALREADY_READ)) == 1) {
                        ndo.setReadAlready(true);
                    }

                    // The anonymous TypeToken carries the generic HashMap<String, String> type so
                    // Gson builds a string map; a stored JSON null yields a null map, and the
                    // redirect URL then stays null.
                    HashMap<String, String> payload = gson.fromJson(cursor.getString(cursor.getColumnIndex(PAYLOAD)), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    ndo.setPayload(payload);
                    ndo.setRedirectUrl(payload != null ? payload.get("UNICOM_REDIRECT_URL") : null);

                    list.add(ndo);
                }
                while (cursor.moveToNext());
                LOG.debug("getNotifications {} ", list.toString());

            }
        } finally {
            //this gets called even if there is an exception somewhere above
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public void deleteNotifications(List<NotificationDO> list) {
        LOG.debug("deleteNotifications {} ", list.toString());
        for (NotificationDO ndo : list) {
            // Each id becomes its own delete call, so an empty list deletes nothing.
            deleteNotificationsById(String.valueOf(ndo.getId()));
        }
    }


    public void deleteNotificationsById(String id) {
        LOG.debug("deleteNotificationsById {} ", id);
        dbHelper.delete(TABLE_NOTIFICATION, _ID + " = ? ", new String[]{String.valueOf(id)});
    }

}
