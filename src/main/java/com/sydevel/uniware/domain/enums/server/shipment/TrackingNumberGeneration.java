/*
 * Four plain constants, with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server.shipment;

public enum TrackingNumberGeneration {

    RANGE,
    LIST,
    CUSTOM,
    MANUAL;

}
