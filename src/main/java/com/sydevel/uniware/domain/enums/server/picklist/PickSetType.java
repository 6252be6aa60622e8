/*
 * Two plain constants, with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server.picklist;

public enum PickSetType {
    STOCKING,
    STAGING;
}
