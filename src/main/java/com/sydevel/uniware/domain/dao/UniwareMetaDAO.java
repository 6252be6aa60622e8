/*
 * Keeps a small SQLite table of the warehouse task now in progress, one row per Entity kind,
 * holding its code plus the shelf, SKU and item last scanned for it. Starting a picklist wipes
 * every row and inserts a fresh PICKLIST row. Later calls look up the row by Entity name and
 * overwrite single fields, or add a PICKBUCKET row beside it. Getters read the first row for an
 * Entity and return an empty string when there is none, so callers get "" rather than null before
 * any task has started.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.entity.UniwareMetaDO;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.models.server.response.PicklistDetailsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniwareMetaDAO {

    private static final String TAG = UniwareMetaDAO.class.getSimpleName();
    private static final String ID = "id";
    public static final String TABLE_UNIWARE_META = "uniware_meta";
    public static final String ITEM_CODE = "item_code";
    public static final String SKU_CODE = "sku_code";
    public static final String SHELF_CODE = "shelf_code";
    public static final String REMAINING_QUANTITY = "remaining_quantity";
    public static final String SCANNED_QUANTITY = "scanned_quantity";
    public static final String USER_CODE = "user_code";
    /**
     * Holds the pick set type name from the picklist response, or "" for a staging picklist.
     */
    public static final String TYPE = "type"; // e.g. picklist pick set type
    /**
     * Holds a Gson-serialised map; for picklists it has the single key "destination".
     */
    public static final String META_JSON = "meta_json"; // e.g. picklist Destination
    /**
     * Stores Entity.name(), so rows are found by the enum's exact spelling, e.g. "PICKLIST".
     */
    public static final String ENTITY = "entity"; // e.g. putaway or picklist
    public static final String CODE = "code"; // e.g. putaway code or picklist code

    /**
     * The auto-increment id is the only key, so nothing in the schema stops two rows sharing an
     * entity; the lookups below just take the first match.
     */
    public static final String CREATE_TABLE_UNIWARE_META = "CREATE TABLE IF NOT EXISTS " + TABLE_UNIWARE_META
            + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ENTITY + " TEXT,"
            + SCANNED_QUANTITY + " INTEGER,"
            + ITEM_CODE + " TEXT,"
            + CODE + " TEXT,"
            + SHELF_CODE + " TEXT,"
            + REMAINING_QUANTITY + " INTEGER DEFAULT '0',"
            + USER_CODE + " TEXT ,"
            + SKU_CODE + " TEXT DEFAULT 'NULL',"
            + META_JSON + " TEXT DEFAULT 'NULL',"
            + TYPE + " TEXT DEFAULT 'NULL')";

    public DBHelper dbHelper;
    @Inject
    public ShelfManager shelfManager;
    @Inject
    public Gson gson;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * The name of each constant is what goes into the entity column, so renaming one orphans rows
     * already stored under the old name.
     */
    public enum Entity {
        PUTAWAY,
        PICKLIST,
        PICKBUCKET
    }

    public UniwareMetaDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

    }

    /**
     * Returns every row as a fresh list in whatever order SQLite yields them; an empty table gives
     * an empty list, never null.
     */
    public List<UniwareMetaDO> getUniwareMetaDOs() {
        List<UniwareMetaDO> uniwareMetaDOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(TABLE_UNIWARE_META, null, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    UniwareMetaDO uniwareDO = new UniwareMetaDO();
                    uniwareDO.setShelfCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.SHELF_CODE)));
                    uniwareDO.setSkuCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.SKU_CODE)));
                    uniwareDO.setCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.CODE)));
                    uniwareDO.setEntity(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.ENTITY)));
                    uniwareDO.setUserCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.USER_CODE)));
                    uniwareDO.setScannedQuantity(cursor.getInt(cursor.getColumnIndex(UniwareMetaDAO.SCANNED_QUANTITY)));
                    uniwareDO.setRemainingQuantity(cursor.getInt(cursor.getColumnIndex(UniwareMetaDAO.REMAINING_QUANTITY)));
                    uniwareDO.setType(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.TYPE)));
                    uniwareDO.setMetaJson(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.META_JSON)));
                    uniwareDO.setItemCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.ITEM_CODE)));
                    uniwareDO.setId(cursor.getInt(cursor.getColumnIndex(UniwareMetaDAO.ID)));
                    uniwareMetaDOS.add(uniwareDO);
                } while (cursor.moveToNext());
                LOG.debug("getUniwareMetaDOs uniwareMetaDOS {}", uniwareMetaDOS);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uniwareMetaDOS;
    }

    /**
     * Reads only the first row whose entity matches and returns null when none does; the null is
     * what lets insertPickBucketCode choose between insert and update.
     */
    private UniwareMetaDO getUniwareMeta(Entity entity) {
        Cursor cursor = null;
        UniwareMetaDO uniwareDO = null;
        try {
            cursor = dbHelper.executeQuery(TABLE_UNIWARE_META, null, ENTITY + " = ? ", new String[]{entity.name()}, null, null, null);
            if (cursor.moveToFirst()) {
                uniwareDO = new UniwareMetaDO();
                uniwareDO.setShelfCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.SHELF_CODE)));
                uniwareDO.setSkuCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.SKU_CODE)));
                uniwareDO.setCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.CODE)));
                uniwareDO.setEntity(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.ENTITY)));
                uniwareDO.setUserCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.USER_CODE)));
                uniwareDO.setScannedQuantity(cursor.getInt(cursor.getColumnIndex(UniwareMetaDAO.SCANNED_QUANTITY)));
                uniwareDO.setRemainingQuantity(cursor.getInt(cursor.getColumnIndex(UniwareMetaDAO.REMAINING_QUANTITY)));
                uniwareDO.setType(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.TYPE)));
                uniwareDO.setMetaJson(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.META_JSON)));
                uniwareDO.setItemCode(cursor.getString(cursor.getColumnIndex(UniwareMetaDAO.ITEM_CODE)));
                uniwareDO.setId(cursor.getInt(cursor.getColumnIndex(UniwareMetaDAO.ID)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUniwareMeta entity {}, uniwareDO {}", entity.name(), uniwareDO);
        return uniwareDO;
    }

    /**
     * Rewrites every column of the row matching the object's id, so the object should come from
     * getUniwareMeta with all its fields loaded, or unchanged fields would be blanked.
     */
    private void updateUniwareMeta(UniwareMetaDO uniwareMetaDO) {
        ContentValues values = new ContentValues();
        values.put(ITEM_CODE, uniwareMetaDO.getItemCode());
        values.put(SKU_CODE, uniwareMetaDO.getSkuCode());
        values.put(SHELF_CODE, uniwareMetaDO.getShelfCode());
        values.put(CODE, uniwareMetaDO.getCode());
        values.put(ENTITY, uniwareMetaDO.getEntity());
        values.put(USER_CODE, uniwareMetaDO.getUserCode());
        values.put(TYPE, uniwareMetaDO.getType());
        values.put(META_JSON, uniwareMetaDO.getMetaJson());
        values.put(SCANNED_QUANTITY, uniwareMetaDO.getScannedQuantity());
        values.put(REMAINING_QUANTITY, uniwareMetaDO.getRemainingQuantity());
        dbHelper.update(TABLE_UNIWARE_META, values, ID + " = ? ", new String[]{String.valueOf(uniwareMetaDO.getId())});
        LOG.debug("updateUniwareMeta uniwareMetaDO {}", uniwareMetaDO.toString());
    }

    /**
     * Deletes all rows for every Entity, including any PICKBUCKET or PUTAWAY row.
     */
    private void clearUniwareMeta() {
        LOG.debug("clearUniwareMeta");
        dbHelper.removeTableItems(TABLE_UNIWARE_META);
    }

    /**
     * Inserts with type "" and an empty map, so meta_json becomes "{}".
     */
    private String insertEntity(Entity entity, String code) {
        return insertEntity(entity, code, "", new HashMap<String, Object>());
    }

    /**
     * Starts the row with blank shelf, SKU, item and user codes and both quantities at 0. The
     * setters below fill those fields later. The returned entity name is not used by the callers
     * here.
     */
    private String insertEntity(Entity entity, String code, String type, HashMap<String, Object> jsonObject) {
        ContentValues values = new ContentValues();
        values.put(ITEM_CODE, "");
        values.put(SKU_CODE, "");
        values.put(SHELF_CODE, "");
        values.put(CODE, code);
        values.put(ENTITY, entity.name());
        values.put(USER_CODE, "");
        values.put(TYPE, type);
        values.put(META_JSON, new Gson().toJson(jsonObject));
        values.put(SCANNED_QUANTITY, 0);
        values.put(REMAINING_QUANTITY, 0);
        dbHelper.insert(values, TABLE_UNIWARE_META);
        LOG.debug("insertEntity entity {}, code {}, type {}, jsonObject {}", entity.name(), code, type, jsonObject.toString());
        return entity.name();
    }

    /**
     * Updates the existing PICKBUCKET row when there is one, otherwise inserts it, so repeated
     * calls keep at most one bucket row.
     */
    public void insertPickBucketCode(String code) {
        UniwareMetaDO metaDO = getUniwareMeta(Entity.PICKBUCKET);
        if (metaDO == null) {
            insertEntity(Entity.PICKBUCKET, code);
        } else {
            metaDO.setCode(code);
            updateUniwareMeta(metaDO);
        }
        LOG.debug("insertPickBucketCode {}", code);
    }

    /**
     * A row for the entity must already exist, created by one of the insert methods; otherwise
     * metaDo is null here and setShelfCode throws.
     */
    public void insertShelfCode(Entity entity, String shelfCode) {
        UniwareMetaDO metaDo = getUniwareMeta(entity);
        metaDo.setShelfCode(shelfCode);
        updateUniwareMeta(metaDo);
        LOG.debug("insertShelfCode {}", shelfCode);
    }

    /**
     * Same precondition as insertShelfCode: the entity's row has to be inserted first.
     */
    public void insertItemCode(Entity entity, String itemCode) {
        UniwareMetaDO metaDo = getUniwareMeta(entity);
        metaDo.setItemCode(itemCode);
        updateUniwareMeta(metaDo);
        LOG.debug("insertItemCode {}", itemCode);
    }

    /**
     * Same precondition as insertShelfCode: the entity's row has to be inserted first.
     */
    public void insertSkuCode(Entity entity, String skuCode) {
        UniwareMetaDO metaDO = getUniwareMeta(entity);
        metaDO.setSkuCode(skuCode);
        updateUniwareMeta(metaDO);
        LOG.debug("insertSkuCode {}", skuCode);
    }

    /**
     * Clearing first means a new picklist drops the previous picklist and any pick bucket. The
     * destination enum name goes into meta_json, e.g. {"destination":"X"}, which
     * getPicklistDestination reads back.
     */
    public void insertPicklistCode(PicklistDetailsResponse picklistResponse) {
        clearUniwareMeta();
        HashMap<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("destination", picklistResponse.getDestination().name());
        insertEntity(Entity.PICKLIST, picklistResponse.getPicklistCode(), picklistResponse.getPickSetType().name(), jsonObject);
    }

    /**
     * Also clears the table, so it must run before insertStagingPickbucketCode; called after it,
     * it would delete the bucket row.
     */
    public void insertStagingPicklistCode(String picklistCode) {
        clearUniwareMeta();
        insertEntity(Entity.PICKLIST, picklistCode);
    }

    public void insertStagingPickbucketCode(String pickbucketCode) {
        insertPickBucketCode(pickbucketCode);
    }

    /**
     * A staging picklist was inserted with type "", so this returns "" both for that case and when
     * no picklist row exists.
     */
    public String getPickSetType() {
        UniwareMetaDO metaDo = getUniwareMeta(Entity.PICKLIST);
        String pickSetType = metaDo != null ? metaDo.getType() : "";
        LOG.debug("getPickSetType {}", pickSetType);
        return pickSetType;
    }

    public String getPickBucketCode() {
        UniwareMetaDO metaDo = getUniwareMeta(Entity.PICKBUCKET);
        String pickBucketCode = metaDo != null ? metaDo.getCode() : "";
        LOG.debug("getPickBucketCode {}", pickBucketCode);
        return pickBucketCode;
    }

    public String getSkuCode(Entity entity) {
        UniwareMetaDO metaDo = getUniwareMeta(entity);
        String skuCode = metaDo != null ? metaDo.getSkuCode() : "";
        LOG.debug("getSkuCode {}", skuCode);
        return skuCode;
    }

    public String getShelfCode(Entity entity) {
        UniwareMetaDO metaDo = getUniwareMeta(entity);
        return metaDo != null ? metaDo.getShelfCode() : "";
    }

    /**
     * For a staging picklist meta_json is "{}", so the map has no "destination" key and this
     * returns null rather than "". For example, after insertPicklistCode it parses
     * {"destination":"X"} and returns "X".
     */
    public String getPicklistDestination() {
        UniwareMetaDO metaDo = getUniwareMeta(Entity.PICKLIST);
        String destination = "";
        if (metaDo != null) {
            Map jsonObject = new Gson().fromJson(metaDo.getMetaJson(), Map.class);
            destination = (String) jsonObject.get("destination");
        }
        LOG.debug("getPicklistDestination {}", destination);
        return destination;
    }

    public String getCode(Entity entity) {
        UniwareMetaDO metaDo = getUniwareMeta(entity);
        return metaDo != null ? metaDo.getCode() : "";
    }

    public String getPicklistCode() {
        return getCode(Entity.PICKLIST);
    }
}
