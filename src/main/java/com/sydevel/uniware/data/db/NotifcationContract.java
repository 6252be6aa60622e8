/*
 * Defines a separate notification database, its single table, and the SQL to create and drop that
 * table, in the BaseColumns contract style. SQL_CREATE_ENTRIES makes _ID the integer primary key
 * and ActivityId unique, and SQL_DELETE_ENTRIES drops the table if it exists.
 */
package com.sydevel.uniware.data.db;

import android.provider.BaseColumns;

/**
 * Database definition for Notification.
 */
public final class NotifcationContract {

    public NotifcationContract() {
    }

    /**
     * This is the version of Notifications.db, which is independent of DATABASE_VERSION in
     * DBTables.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Notifications.db";

    public static abstract class NotifcationEntry implements BaseColumns {
        public static final String TABLE_NAME = "NotifcationsInfo";
        public static final String COLUMN_NAME_MESSAGE = "Message";
        public static final String COLUMN_NAME_DATE = "ReceivedDate";
        public static final String COLUMN_NAME_ACTIVITY_ID = "ActivityId";

    }

    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";
    /**
     * ReceivedDate and ActivityId are declared INTEGER. A second row with the same ActivityId
     * fails the UNIQUE constraint.
     */
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS "
            + NotifcationEntry.TABLE_NAME + " (" + NotifcationEntry._ID + " INTEGER PRIMARY KEY"
            + COMMA_SEP + NotifcationEntry.COLUMN_NAME_MESSAGE + TEXT_TYPE + COMMA_SEP
            + NotifcationEntry.COLUMN_NAME_DATE + INTEGER_TYPE + COMMA_SEP
            + NotifcationEntry.COLUMN_NAME_ACTIVITY_ID + INTEGER_TYPE + " UNIQUE " + " )";

    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS "
            + NotifcationEntry.TABLE_NAME;
}
