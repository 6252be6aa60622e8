/*
 * Enumerates four fixed type values: warehouse, dropship, store and crossdock.
 */
package com.sydevel.uniware.data.config.enums;

public enum Type {

    WAREHOUSE, DROPSHIP, STORE, CROSSDOCK
}
