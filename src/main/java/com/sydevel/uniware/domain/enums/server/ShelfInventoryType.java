/*
 * Three plain constants, with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server;

public enum ShelfInventoryType {
    GOOD_INVENTORY,
    BAD_INVENTORY,
    ANY;
}
