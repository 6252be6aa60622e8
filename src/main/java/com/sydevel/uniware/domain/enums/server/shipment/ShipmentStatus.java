/*
 * Eighteen shipment status constants, plus a check for which statuses still allow a shipment to be
 * edited.
 */
package com.sydevel.uniware.domain.enums.server.shipment;

import java.util.Arrays;
import java.util.List;

public enum ShipmentStatus {
    CREATED,
    LOCATION_NOT_SERVICEABLE,
    PICKING,
    PICKED,
    PENDING_CUSTOMIZATION,
    CUSTOMIZATION_COMPLETE,
    PACKED,
    DISPATCHED,
    READY_TO_SHIP,
    SHIPPED,
    DELIVERED,
    RETURN_EXPECTED,
    RETURN_ACKNOWLEDGED,
    RETURNED,
    SPLITTED,
    CANCELLED,
    MERGED,
    MANIFESTED;

    /**
     * Editable means one of eight listed statuses: CREATED, PICKING, PICKED,
     * PENDING_CUSTOMIZATION, CUSTOMIZATION_COMPLETE, PACKED, READY_TO_SHIP and DISPATCHED. SHIPPED
     * or CANCELLED therefore gives false.
     */
    public static boolean isShipmentEditable(ShipmentStatus shipmentStatus) {
        List<String> shipmentEditableStatuses = Arrays.asList(CREATED.name(), PICKING.name(), PICKED.name(),
                PENDING_CUSTOMIZATION.name(), CUSTOMIZATION_COMPLETE.name(), PACKED.name(), READY_TO_SHIP.name(), DISPATCHED.name());
        // The check compares names, and the list is rebuilt on every call.
        return shipmentEditableStatuses.contains(shipmentStatus.name());
    }
}
