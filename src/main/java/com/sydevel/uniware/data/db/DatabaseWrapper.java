/*
 * Gives the app an SQLite helper for the notifications database. The database name, version and
 * table SQL all come from NotifcationContract.
 */
package com.sydevel.uniware.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens Notifications.db with the table that NotifcationContract defines.
 */
public class DatabaseWrapper extends SQLiteOpenHelper {

    public DatabaseWrapper(final Context context) {
        super(context, NotifcationContract.DATABASE_NAME, null, NotifcationContract.DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL(NotifcationContract.SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // On any version change the table is dropped and then rebuilt by onCreate, so stored rows
        // are lost rather than migrated.
        db.execSQL(NotifcationContract.SQL_DELETE_ENTRIES);
        onCreate(db);
    }
}
