/*
 * Pairs an item SKU with a shelf code as two plain string fields, both null until set.
 */
package com.sydevel.uniware.domain.models.server.response;

public class PutbackItemDTO {

    private String itemSku;
    private String shelfCode;

    public String getItemSku() {
        return itemSku;
    }

    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }
}
