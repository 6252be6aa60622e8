/*
 * Stores the open lines of a putaway in a local SQLite table and reads them back, split into lines
 * already scanned and lines still left to scan. insertPutaway writes one row per item line that is
 * not COMPLETE, holding the quantity still outstanding, then passes the whole response to ItemDAO.
 * getUnScannedSKUs lists rows whose quantity exceeds their scanned quantity. getScannedSKUs sums
 * the scanned quantities per SKU, inventory type and shelf. Item-code checks and scan marking are
 * delegated to the injected ItemDAO, which the constructor's injection must have set before those
 * calls.
 */
package com.sydevel.uniware.domain.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.models.server.response.PutawayResponse;
import com.sydevel.uniware.domain.models.ui.ItemDO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayDAO {
    private static final String TAG = PutawayDAO.class.getSimpleName();
    public DBHelper dbHelper;
    private static final String _ID = "id";

    public static final String TABLE_PUTAWAY = "putaway";
    public static final String QUANTITY = "quantity";
    public static final String PUTAWAY_CODE = "putaway";
    public static final String INVENTORY_TYPE = "inventorytype";
    public static final String ITEM_SHELF_CODE = "itemshelfcode";
    public static final String SCANNED_QUANTITY = "scannedQuantity";
    public static final String SKU_CODE = "skucode";
    /**
     * Defaults are written as quoted literals. A row inserted without an inventory type or SKU
     * holds the text 'NULL' rather than a SQL null, and its quantity columns start at 0.
     */
    public static final String CREATE_TABLE_PUTAWAY = "CREATE TABLE IF NOT EXISTS "
      + TABLE_PUTAWAY
      + "("
      + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
      + QUANTITY + " INTEGER DEFAULT '0',"
      + PUTAWAY_CODE + " TEXT,"
      + ITEM_SHELF_CODE + " TEXT,"
      + INVENTORY_TYPE + " TEXT DEFAULT 'NULL',"
      + SCANNED_QUANTITY + " INTEGER DEFAULT '0',"
      + SKU_CODE + " TEXT DEFAULT 'NULL'"
      + ")";

    @Inject
    public ItemDAO itemDAO;
    @Inject
    public Gson gson;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public PutawayDAO(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    public boolean restartPutawayDAO() {
        LOG.debug("restartPutawayDAO");
        return dbHelper.restartTable(TABLE_PUTAWAY, CREATE_TABLE_PUTAWAY);
    }

    public boolean insertPutaway(PutawayResponse response) {
        int i;
        // Each item line whose status is not exactly "COMPLETE" is stored with its remaining
        // quantity. For example, quantity 10 with putawayQuantity 4 stores 6. A line with nothing
        // left is still stored as 0, and getUnScannedSKUs later drops it.
        for(i = 0; i < response.getPutawayDTO().getPutawayItemDTOs().size(); i++) {
            if(!response.getPutawayDTO().getPutawayItemDTOs().get(i).getStatusCode().equals("COMPLETE")) {
                int quantity = response.getPutawayDTO().getPutawayItemDTOs().get(i).getQuantity() - response.getPutawayDTO().getPutawayItemDTOs().get(i).getPutawayQuantity();
                insertPutawayItems(response.getPutawayDTO().getCode(), response.getPutawayDTO().getPutawayItemDTOs().get(i).getInventoryType(), response.getPutawayDTO().getPutawayItemDTOs().get(i).getShelfCode(), response.getPutawayDTO().getPutawayItemDTOs().get(i).getItemTypeSkuCode(), quantity);            }
        }
        // ItemDAO receives the full response, including the COMPLETE lines skipped above. The
        // method returns true whatever happens in these calls.
        itemDAO.insertPutaway(response);
        return true;
    }

    public void insertPutawayItems(String putawayCode, String inventoryType, String shelfCode, String skuCode, int quantity) {
        ContentValues values = new ContentValues();
        values.put(QUANTITY, quantity);
        values.put(PUTAWAY_CODE, putawayCode);
        // Any inventory type other than exactly "GOOD_INVENTORY", including null, is stored as
        // "BAD_INVENTORY".
        if(!"GOOD_INVENTORY".equals(inventoryType)) {
            inventoryType = "BAD_INVENTORY";
        }
        values.put(INVENTORY_TYPE, inventoryType);
        values.put(ITEM_SHELF_CODE, shelfCode);
        values.put(SKU_CODE, skuCode);
        dbHelper.insert(values, TABLE_PUTAWAY);
        LOG.debug("insertPutawayItems putawayCode {}, quantity {}, inventoryType {}, itemShelfCode {} , SkuCode {}",
                  putawayCode, quantity, inventoryType, shelfCode, skuCode);
    }
    public ArrayList<ItemDO> getScannedSKUs() {
        ArrayList<ItemDO> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The bound "0" is compared with an INTEGER column, and SQLite's column affinity turns
            // it into the number 0, so only rows with a nonzero scanned quantity count. Grouping
            // by SKU, inventory type and shelf means one SKU on two shelves yields two items. For
            // example, two rows for SKU A on shelf S1 with scanned quantities 2 and 3 give one
            // item with quantity "5". The putaway code is taken from one row of the group.
            String sql = "SELECT "
                         + SKU_CODE
                         + ", "
                         + ITEM_SHELF_CODE
                         + ", "
                         + PUTAWAY_CODE
                         + ", SUM(" + SCANNED_QUANTITY + ") AS " + SCANNED_QUANTITY
                         + ", COUNT(" + SKU_CODE + ") AS count "
                         + "FROM "
                         + TABLE_PUTAWAY
                         + " WHERE "
                         + SCANNED_QUANTITY
                         + " != ?"
                         + " GROUP BY "
                         + SKU_CODE + " ,"
                         + INVENTORY_TYPE+ " ," + ITEM_SHELF_CODE;
            cursor = dbHelper.executeRawQuery(sql, new String[]{"0"});
            while(cursor.moveToNext()) {
                ItemDO itemDO = new ItemDO();
                itemDO.setSkuCode(cursor.getString(cursor.getColumnIndex(SKU_CODE)));
                itemDO.setScannedStatus(true);
                itemDO.setQuantity(String.valueOf(cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY))));
                itemDO.setShelfcode(cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE)));
                itemDO.setPutawayCode(cursor.getString(cursor.getColumnIndex(PUTAWAY_CODE)));
                items.add(itemDO);
            }
        } catch(Exception ex) {
            Log.d(this.getClass().getSimpleName(), " " + ex);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getScannedSKUs {} ", items.toString());
        return items;
    }
    public List<ItemDO> getUnScannedSKUs() {
        ArrayList<ItemDO> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            String orderBy = SKU_CODE + " ," + INVENTORY_TYPE;
            // Reads every row, ordered by SKU code and then inventory type, so the lines of one
            // SKU come out together.
            cursor = dbHelper.executeQuery(TABLE_PUTAWAY, null, null, null, orderBy, null, null);
            while(cursor.moveToNext()) {
                String skuName = cursor.getString(cursor.getColumnIndex(SKU_CODE));
                String shelfCode = cursor.getString(cursor.getColumnIndex(ITEM_SHELF_CODE));
                // The remaining quantity is quantity minus scanned quantity. For example, 6 and 2
                // give an item with quantity "4", while 6 and 6 give 0 and the row is skipped.
                int quantity = cursor.getInt(cursor.getColumnIndex(QUANTITY)) - cursor.getInt(cursor.getColumnIndex(SCANNED_QUANTITY));
                if(quantity > 0) {
                    ItemDO itemDO = new ItemDO();
                    itemDO.setSkuCode(skuName);
                    itemDO.setQuantity(Integer.toString(quantity));
                    itemDO.setScannedStatus(false);
                    itemDO.setPutawayCode(cursor.getString(cursor.getColumnIndex(PUTAWAY_CODE)));
                    itemDO.setInventoryType(cursor.getString(cursor.getColumnIndex(INVENTORY_TYPE)));
                    // A null shelf code is not passed on, so the ItemDO keeps whatever shelf value
                    // it starts with.
                    if(shelfCode != null) {
                        itemDO.setShelfcode(shelfCode);
                    }
                    items.add(itemDO);
                }
            }
        } catch(Exception sq) {
            Log.e(this.getClass().getSimpleName(), " " + sq);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        LOG.debug("getUnScannedSKUs itemCode {} ", items.toString());
        return items;
    }
    /**
     * Validity is checked first, so an unknown code reports INVALID_ITEM_CODE. A valid code
     * reports ALREADY_SCANNED if ItemDAO already marks it scanned, and NO_ERROR otherwise.
     */
    public UniwareError isScanningAllowed(String itemCode, String skuCode) {
        if(itemDAO.isValidItemCode(itemCode)) {
            if(!itemDAO.isItemScanned(itemCode)) {
                return UniwareError.NO_ERROR;
            }
            return UniwareError.ALREADY_SCANNED;
        }
        return UniwareError.INVALID_ITEM_CODE;
    }

    /**
     * Marks the codes through ItemDAO and returns true regardless of the outcome there.
     */
    public boolean setScannedStatus(Context context, String[] itemCodes) {
        itemDAO.setScannedStatus(context, itemCodes);
        return true;
    }
}
