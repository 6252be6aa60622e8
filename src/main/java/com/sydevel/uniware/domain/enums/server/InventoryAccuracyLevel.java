/*
 * Three plain constants, with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server;

public enum InventoryAccuracyLevel {
    BATCH,
    SHELF,
    ITEM_TYPE;
}
