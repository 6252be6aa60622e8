/*
 * Lists network, server, authentication and scan-validation outcomes, with lookups from a name
 * string.
 */
package com.sydevel.uniware.data;

public enum UniwareError {

    NETWORK_ERROR, SERVER_ERROR, AUTH_ERROR, PARSE_ERROR,
    NO_CONNECTION_ERROR, TIME_OUT_ERROR, AUTH_REFRESHED,
    API_ERROR,
    NO_ERROR,
    INVALID_ITEM_CODE, INVALID_SHELF_STATUS, INVALID_ITEM_STATUS, VALID_ITEM_CODE,
    WRONG_INVENTORY_TYPE, INVALID_SKU_CODE, INVALID_SHELF_CODE, BLOCKED_SHELF_CODE,
    ALREADY_SCANNED, SKU_ALREADY_SCANNED, SHELF_ALREADY_SCANNED,
    SKU_SCAN_COMPLETE, CANCELLED_ITEM_CODE, DISALLOWED_SHELF, MANUFACTURING_CONFLICT, VALIDATE_ITEM_CODE_ONLINE, PERMISSION_DENIED,
    PICKBUCKET_ALREADY_SUBMITTED, CLIENT_ERROR, TOKEN_EXPIRED_RELOGIN, ACCESS_DENIED;

    /**
     * Enum.valueOf is case-sensitive: it throws IllegalArgumentException for an unknown name and
     * NullPointerException for null.
     */
    public static UniwareError getScanningError(String s) {
        return UniwareError.valueOf(s);
    }

    /**
     * Compares names ignoring case, and a null argument yields false. So "invalid_sku_code" passes
     * this check, yet getScanningError would throw for that same string.
     */
    public static boolean isExists(String str) {
        for (UniwareError c : UniwareError.values()) {
            if (c.name().equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }
}
