/*
 * Pairs a SKU code with an int quantity that defaults to 0.
 */
package com.sydevel.uniware.domain.models.server.request;

public class PickedItem {

    private String skuCode;
    private int quantity;

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
