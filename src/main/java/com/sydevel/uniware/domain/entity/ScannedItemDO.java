/*
 * Records one scanned item as four strings: item code, SKU code, shelf code and inventory type,
 * each with a getter and setter.
 */
package com.sydevel.uniware.domain.entity;

public class ScannedItemDO {

    private String itemCode;
    private String skuCode;
    private String shelfCode;
    /**
     * A free string, not an enum, so any value is accepted, and it stays null until set.
     */
    private String inventoryType;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }
}
