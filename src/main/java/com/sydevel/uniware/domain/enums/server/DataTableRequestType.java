/*
 * Six plain constants with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server;

public enum DataTableRequestType {
    PUTAWAY,
    GATEPASS_DETAILS,
    GATEPASS_LIST,
    MANIFEST,
    MANIFEST_SHIPPING_PACKAGE,
    PICKLIST_LIST
}
