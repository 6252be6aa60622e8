/*
 * Holds one item row for the UI as a mutable bean: a SKU code, a quantity and a scanned quantity
 * kept as strings, a shelf code, a scanned flag, a good-inventory flag, and codes for inventory
 * type, item and putaway. Callers fill it through setters and read it back through getters, and
 * toString prints all ten fields.
 */
package com.sydevel.uniware.domain.models.ui;

public class ItemDO {

    private String id;

    /**
     * Starts as an empty string rather than null, so a fresh item's SKU can be used with string
     * methods before it is set.
     */
    private String skuCode = "";

    /**
     * Quantity is a string, not a number; it starts as "0" so an unset item reads as zero, and any
     * arithmetic on it needs a parse first.
     */
    private String quantity = "0";

    /**
     * An item with no shelf set reports "DEFAULT"; a fresh item also starts unscanned and counted
     * as good inventory.
     */
    private String shelfcode = "DEFAULT";
    private boolean scannedStatus = false;
    private boolean goodInventory = true;


    private String inventoryType;

    private String itemCode;

    private String putawayCode;

    /**
     * Unlike quantity, this has no default and stays null until set.
     */
    private String scannedQuantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getScannedQuantity() {
        return scannedQuantity;
    }

    public void setScannedQuantity(String scannedQuantity) {
        this.scannedQuantity = scannedQuantity;
    }

    public String getPutawayCode() {
        return putawayCode;
    }

    public void setPutawayCode(String putawayCode) {
        this.putawayCode = putawayCode;
    }

    /**
     * Returns the same field as getScannedStatus, so both accessors always agree.
     */
    public boolean isScannedStatus() { return scannedStatus; }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getShelfcode() {
        return shelfcode;
    }

    public void setShelfcode(String shelfcode) {
        this.shelfcode = shelfcode;
    }

    public boolean getScannedStatus() {
        return scannedStatus;
    }

    public void setScannedStatus(boolean scannedStatus) {
        this.scannedStatus = scannedStatus;
    }

    public boolean isGoodInventory() {
        return goodInventory;
    }

    public void setGoodInventory(boolean goodInventory) {
        this.goodInventory = goodInventory;
    }

    @Override
    public String toString() {
        return "ItemDO{" +
                "id='" + id + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", quantity='" + quantity + '\'' +
                ", shelfcode='" + shelfcode + '\'' +
                ", scannedStatus=" + scannedStatus +
                ", goodInventory=" + goodInventory +
                ", inventoryType='" + inventoryType + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", putawayCode='" + putawayCode + '\'' +
                ", scannedQuantity='" + scannedQuantity + '\'' +
                '}';
    }
}
