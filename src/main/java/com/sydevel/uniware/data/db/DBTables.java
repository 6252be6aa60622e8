/*
 * Holds the database file name, its schema version, and the table names and CREATE statements that
 * DBHelper runs. DB_TABLE_NAMES drives dropping on upgrade and DB_SQL_CREATE_TABLE_QUERIES drives
 * creation, so a table added to one array needs its entry in the other as well. Many text columns
 * default to the string 'NULL' rather than SQL NULL, so a check for a missing value must compare
 * with that text. Flags are text 'false' in some tables and integer 0 in others.
 */
package com.sydevel.uniware.data.db;

/**
 * Database related constants
 */
public interface DBTables {

    String DATABASE_NAME = "uniware.db";
    /**
     * Raising this value makes DBHelper.onUpgrade run on existing installs. The putaway_item
     * special case there compares oldVersion with 9, so a later bump that keeps that check will
     * drop putaway_item too. New installs skip onUpgrade and get every table from the create
     * statements.
     */
    int DATABASE_VERSION = 9;

    /**
     * Each name here matches one CREATE statement below, and putaway_item is the only name
     * onUpgrade may keep. item.itemcode, putaway_item.item_code, cyclecount.itemcode and
     * cyclecount_nonbarcodeditems.shelfcode are UNIQUE, so DBHelper.insert returns false for a
     * repeated value, while insertOrUpdate replaces the earlier row. zone declares id as a plain
     * INTEGER with no primary key, so duplicate ids are accepted there. putaway_item's create
     * statement already includes image_url, which matches what the upgrade ALTER adds.
     */
    String[] DB_TABLE_NAMES = { "item", "cyclecount", "cyclecount_nonbarcodeditems",
            "shelves", "scannedItem", "picklist_item", "picklist", "pickbucket",
            "notification", "putback_item", "putaway_status", "uniware_meta",
            "zone", "picklist_user_assignment", "putaway_item"};

    // Create table sql query
    String[] DB_SQL_CREATE_TABLE_QUERIES = {
            "CREATE TABLE IF NOT EXISTS item(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,itemcode TEXT UNIQUE ,"
                    + "putaway TEXT,itemshelfcode TEXT,"
                    + "inventorytype TEXT DEFAULT 'NULL',scanned"
                    + " TEXT DEFAULT 'false',skucode TEXT DEFAULT 'NULL',"
                    + "scanIdentifier TEXT DEFAULT 'NULL'" + ")",
            "CREATE TABLE IF NOT EXISTS cyclecount(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,shelfcode TEXT,"
                    + "itemcode CHAR(50) UNIQUE" + ")",
            "CREATE TABLE IF NOT EXISTS cyclecount_nonbarcodeditems(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,shelfcode TEXT UNIQUE,"
                    + "itemno TEXT," + "qty INTEGER," + "putaway INTEGER," + "picklist INTEGER"
                    + ",subCycleCountCode CHAR(50)" + ")",
            "CREATE TABLE IF NOT EXISTS shelves(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,ageing TEXT,"
                    + "skucode TEXT,disallowed_shelves TEXT" + ")",
            "CREATE TABLE IF NOT EXISTS scannedItem(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,itemcode TEXT,"
                    + "skuCode TEXT,inventoryType TEXT DEFAULT 'NULL',"
                    + "itemshelfcode TEXT" + ")",
            "CREATE TABLE IF NOT EXISTS picklist_item(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,itemcode TEXT,"
                    + "slot INTEGER,productname TEXT,"
                    + "image_url TEXT,itemshelfcode TEXT,"
                    + "scanned INTEGER DEFAULT '0',cancelled"
                    + " INTEGER DEFAULT '0',tote TEXT DEFAULT 'NULL',"
                    + "skucode TEXT DEFAULT 'NULL',scanIdentifier"
                    + " TEXT DEFAULT 'NULL'" + ")",
            "CREATE TABLE IF NOT EXISTS picklist(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,itemshelfcode TEXT,"
                    + "itemcodes TEXT,item_name TEXT,"
                    + "item_quantity INTEGER,scanned_quantity INTEGER,"
                    + "slot INTEGER,image_url TEXT,"
                    + "skucode TEXT DEFAULT 'NULL',scanIdentifier"
                    + " TEXT DEFAULT 'NULL'" + ")",
            "CREATE TABLE IF NOT EXISTS pickbucket(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,tote TEXT,"
                    + "scanned_quantity INTEGER" + ")",
            "CREATE TABLE IF NOT EXISTS notification(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,message"
                    + " TEXT,date TEXT,title"
                    + " TEXT,already_read INTEGER DEFAULT '0',"
                    + "payload TEXT DEFAULT 'NULL'" + ")",
            "CREATE TABLE IF NOT EXISTS putback_item(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,itemcode TEXT,"
                    + "saleOrderItemCode TEXT,itemshelfcode TEXT,"
                    + "scanned INTEGER DEFAULT '0',saleOrderCode"
                    + " TEXT DEFAULT 'NULL'" + ")",
            "CREATE TABLE IF NOT EXISTS "
                    + "putaway_status"
                    + "("
                    + "id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "status_code"
                    + " TEXT,"
                    + "selected"
                    + " TEXT DEFAULT 'false' )",
            "CREATE TABLE IF NOT EXISTS uniware_meta(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,entity TEXT,"
                    + "scanned_quantity INTEGER,item_code TEXT,code"
                    + " TEXT,shelf_code TEXT,remaining_quantity"
                    + " INTEGER DEFAULT '0',user_code TEXT ,sku_code"
                    + " TEXT DEFAULT 'NULL',meta_json TEXT DEFAULT 'NULL',"
                    + "type TEXT DEFAULT 'NULL'" + ")",
            "CREATE TABLE IF NOT EXISTS "
                    + "zone"
                    + "(" + "id"
                    + " INTEGER ,"
                    + "name" + " TEXT," +
                    "selected"
                    + " TEXT DEFAULT 'false' )",
            "CREATE TABLE IF NOT EXISTS "
                    + "picklist_user_assignment"
                    + "("
                    + "id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "assignment"
                    + " TEXT," + "selected"
                    + " TEXT DEFAULT 'false' )" ,
             "CREATE TABLE IF NOT EXISTS putaway_item(id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,item_code TEXT UNIQUE ,"
                    + "putaway_code TEXT,shelf_code TEXT,"
                    + "inventory_type TEXT DEFAULT 'NULL',scanned"
                    + " TEXT DEFAULT 'false',sku_code TEXT DEFAULT 'NULL',"
                    + "scan_identifier TEXT DEFAULT 'NULL',"
                    + "image_url TEXT DEFAULT 'NULL')"

    };
}
