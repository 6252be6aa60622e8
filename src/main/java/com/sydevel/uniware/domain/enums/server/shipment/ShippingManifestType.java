/*
 * Two plain constants, with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server.shipment;

public enum ShippingManifestType {
    SHIPPING_PROVIDER_HANDOVER,
    VENDOR_HANDOVER;
}
