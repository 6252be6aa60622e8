/*
 * Holds one shelf's code, status code and inventory type on top of CommonResponse, all as plain
 * strings with get/set pairs.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class GetShelfResponse extends CommonResponse {

    private String shelfCode;
    /**
     * This status is a free string, unlike the ShipmentStatus-typed status in the shipping package
     * DTO, so any value is accepted.
     */
    private String statusCode;
    private String inventoryType;

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }
}
