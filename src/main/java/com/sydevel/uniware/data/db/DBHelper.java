/*
 * Opens and upgrades the local SQLite database described in DBTables, and wraps its read and write
 * calls for the rest of the app. Creating the database runs every statement in
 * DB_SQL_CREATE_TABLE_QUERIES. An upgrade drops each table in DB_TABLE_NAMES and recreates it,
 * except putaway_item, which is altered in place when coming from below version 9. insert, update,
 * delete, removeTableItems and restartTable are synchronized on this helper. The query methods
 * return open cursors that the caller must close.
 */
package com.sydevel.uniware.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBHelper extends SQLiteOpenHelper implements DBTables {
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + DBHelper.class.getSimpleName());
    private static final String TAG = "DBHelper";
    /**
     * Adds image_url to an existing putaway_item table. Its default is the text 'NULL', as in the
     * create statement, not SQL NULL.
     */
    private static final String ALTER_TABLE_QUERY = "ALTER TABLE putaway_item  ADD COLUMN image_url TEXT DEFAULT 'NULL' ";
    private static final String IMAGE_URL = "image_url";

    public DBHelper(final Context context) {
        // Passing DATABASE_VERSION makes the platform call onCreate for a new file, and onUpgrade
        // when the stored version is lower.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Every statement uses CREATE TABLE IF NOT EXISTS, so running this again after onUpgrade
        // only creates tables that were dropped or missing, and leaves an altered putaway_item as
        // it is.
        for (final String element : DB_SQL_CREATE_TABLE_QUERIES) {
            db.execSQL(element);
        }
    }


    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        LOG.debug("onUpgrade oldVersion {}, newVersion{} ", oldVersion, newVersion);
        // When the versions match, nothing is dropped, and the onCreate call below only adds
        // missing tables.
        if (oldVersion != newVersion) {
            for (final String table : DB_TABLE_NAMES) {
                // putaway_item is kept and only gets the image_url column when coming from an older version
                if (oldVersion < 9 && table.equals("putaway_item")) {
                    // An older file may not have this table. ALTER TABLE on a missing table would
                    // throw, so the check skips it, and onCreate then builds the table with all
                    // its columns.
                    if (checkForTableExists(db, "putaway_item")) {
                        db.execSQL(ALTER_TABLE_QUERY);
                    }
                    continue;
                }
                // Every other table loses its rows, and so does putaway_item when oldVersion is 9
                // or more. For example, going from 8 to 9 drops fourteen tables and keeps
                // putaway_item with its data.
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
        }
        // Runs after the loop to rebuild the dropped tables. Tables that were kept are skipped by
        // IF NOT EXISTS.
        onCreate(db);

    }

    /**
     * Returns whether the row went in; a conflict on a UNIQUE column gives false. The synchronized
     * writers here serialise on this helper instance.
     */
    public synchronized boolean insert(final ContentValues values, final String tableName) {
        final SQLiteDatabase database = getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that is turned into
        // the boolean.
        return database.insert(tableName, null, values) != -1;
    }

    public synchronized boolean update(final String tableName, final ContentValues values, final String whereClause, final String[] whereArgs) {
        final SQLiteDatabase database = getWritableDatabase();
        // The count of changed rows is ignored, so true comes back even when whereClause matches
        // nothing.
        database.update(tableName, values, whereClause, whereArgs);
        return true;
    }

    public synchronized void delete(final String tableName, final String whereClause, final String[] whereArgs) {
        final SQLiteDatabase database = getWritableDatabase();
        // A null whereClause removes every row, as SQLiteDatabase.delete does.
        database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Reads go through the writable database, which the helper opens once and caches. The cursor
     * stays open until the caller closes it.
     */
    public Cursor executeQuery(final String table, final String[] columns, final String whereClause, final String[] whereArgs, final String groupBy, final String having,
                               final String orderBy) {
        final SQLiteDatabase database = getWritableDatabase();
        return database.query(table, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    /**
     * Same as the overload above, plus a LIMIT given as text, for example "1" for a single row.
     */
    public Cursor executeQuery(final String table, final String[] columns, final String whereClause, final String[] whereArgs, final String groupBy, final String having,
                               final String orderBy, final String limit) {
        final SQLiteDatabase database = getWritableDatabase();
        return database.query(table, columns, whereClause, whereArgs, groupBy, having, orderBy, limit);
    }

    /**
     * selectionArgs bind the ? placeholders in query, in order.
     */
    public Cursor executeRawQuery(final String query, final String[] selectionArgs) {
        final SQLiteDatabase database = getWritableDatabase();
        return database.rawQuery(query, selectionArgs);
    }

    /**
     * Insert OR Update a {@link ContentValues}. Useful for replace operation
     * where there is any {@link ContentValues} id that resides in table earlier.
     * 
     * @param values
     *            to be inserted/updated
     * @param tableName
     *            where values needs to be inserted/updated
     * @return always true.
     */
    public boolean insertOrUpdate(final ContentValues values, final String tableName) {
        final SQLiteDatabase database = getWritableDatabase();
        // CONFLICT_REPLACE deletes any row that clashes on the primary key or a UNIQUE column,
        // such as item.itemcode, and then inserts. Unless values carries the id, the row gets a
        // new AUTOINCREMENT id.
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public synchronized boolean removeTableItems(final String tableName) {
        final SQLiteDatabase database = getWritableDatabase();
        // Empties the table but keeps its schema. The name is joined into the SQL text, so it must
        // be an existing table name.
        database.execSQL("delete from " + tableName);
        return true;
    }

    public synchronized boolean restartTable(final String tableName, final String createTableQuery) {
        final SQLiteDatabase database = getWritableDatabase();
        // Dropping and then creating resets both the rows and the schema to createTableQuery.
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
        database.execSQL(createTableQuery);
        return true;
    }

    public int getCount(final String tableName) {
        // Counts by loading every row into a cursor and reading its size. The cursor is closed
        // before the count is returned.
        final String countQuery = "SELECT  * FROM " + tableName;
        final SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(countQuery, null);
        final int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private boolean checkForTableExists(final SQLiteDatabase database, final String tableName) {
        // sqlite_master lists the schema objects. The table name is bound as an argument, not
        // joined into the text.
        final String query = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        final Cursor c = database.rawQuery(query, new String[]{tableName});
        if (c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }
}
