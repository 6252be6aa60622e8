/*
 * Names the putaway operations, from inserting putaways and scanned codes through validating scans
 * to marking all items scanned.
 */
package com.sydevel.uniware.data;

public enum PutawayItemQueryType {

    INSERT_PUTAWAY, INSERT_SCANNED_SKUCODE, GET_PUTAWAY,
    VALIDATE_ITEM_SCAN, VALIDATE_SKU_SCAN, INSERT_SCANNED_ITEM, RETRIEVE_SCANNED_ITEMS, GET_UNSCANNED_SKU,
    DELETE_SCANNED_CODES, RETREVIE_DATA_FOR_COMPLETE_PUTAWAY, SHELF_TO_ITEMS,
    MARK_ALL_PUTAWAY_ITEM_SCANNED

}
