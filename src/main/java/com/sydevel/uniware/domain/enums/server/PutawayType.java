/*
 * Nine constants, plus a lookup that checks whether a string names one of them.
 */
package com.sydevel.uniware.domain.enums.server;

public enum PutawayType {
    PUTAWAY_CANCELLED_ITEM,
    PUTAWAY_GRN_ITEM,
    PUTAWAY_COURIER_RETURNED_ITEMS,
    PUTAWAY_REVERSE_PICKUP_ITEM,
    PUTAWAY_GATEPASS_ITEM,
    PUTAWAY_INSPECTED_NOT_BAD_ITEM,
    PUTAWAY_SHELF_TRANSFER,
    PUTAWAY_PICKLIST_ITEM,
    PUTAWAY_RECEIVED_RETURNS;

    /**
     * Matching ignores case, so "putaway_grn_item" returns true. A null name returns false because
     * equalsIgnoreCase(null) is false.
     */
    public static boolean isExists(String name) {
        for (PutawayType type : PutawayType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
