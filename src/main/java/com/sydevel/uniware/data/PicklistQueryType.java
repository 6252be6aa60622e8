/*
 * Names the picklist operations, from inserting picklists and pickbuckets through validating
 * scanned codes to loading zones and selected filters.
 */
package com.sydevel.uniware.data;

public enum PicklistQueryType {
    INSERT_PICKLIST, GET_PICKLIST_LIST, INSERT_PICKBUCKET, GET_PICKLIST_ITEMS_FROM_SHELF, VALIDATE_ITEM_CODE,
    VALIDATE_ITEM_SKU_CODE, SUBMIT_PICKBUCKET, VALIDATE_SHELF_CODE, UPDATE_PICKBUCKET_COUNT, GET_PICKBUCKETS, VALIDATE_SCANNED_CODE,
    GET_ZONES, SELECT_ALL_ZONES, INSERT_ZONES, GET_PICKLIST_SELECTED_FILTERS

}
