/*
 * Holds one SKU code, exposed only through a getter; there is no setter.
 */
package com.sydevel.uniware.domain.models.server.response;

public class ItemSkuListResponse {

    private String skuCode;

    public String getSkuCode() {
        return skuCode;
    }
}
