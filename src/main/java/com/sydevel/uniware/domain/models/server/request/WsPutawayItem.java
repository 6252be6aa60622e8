/*
 * One putaway line: a SKU code, a type string and an int quantity, set through setters only. The
 * quantity holds 0 when it is never set.
 */
package com.sydevel.uniware.domain.models.server.request;

public class WsPutawayItem {

    private String skuCode;
    private String type;
    private int quantity;

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
