/*
 * Mutable data holder for one putaway line item: id, putaway code, inventory type, quantity, item,
 * shelf and SKU codes, a scanned flag, a scan identifier and an image URL. Each field has a plain
 * getter and setter with no checks, and nothing ties one field to another. Quantity is stored as a
 * String, so callers must parse it before doing any arithmetic. Strings start null, id starts 0
 * and scanned starts false.
 */
package com.sydevel.uniware.domain.entity;

public class PutawayItemDO {
    private int id;
    private String putawayCode;
    private String inventoryType;
    private String quantity;
    private String itemCode;
    private String shelfCode;
    private boolean scanned;
    private String skuCode;

    private String scanIdentifier;
    private String itemTypeImageUrl;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPutawayCode() {
        return putawayCode;
    }

    public void setPutawayCode(String putawayCode) {
        this.putawayCode = putawayCode;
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

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getScanIdentifier() {
        return scanIdentifier;
    }

    public void setScanIdentifier(String scanIdentifier) {
        this.scanIdentifier = scanIdentifier;
    }

    public String getItemTypeImageUrl() {
        return itemTypeImageUrl;
    }

    public void setItemTypeImageUrl(String itemTypeImageUrl) {
        this.itemTypeImageUrl = itemTypeImageUrl;
    }

    @Override
    public String toString() {
        // Prints every field except itemTypeImageUrl. Quantity is shown in quotes because it is
        // held as text.
        return "PutawayItemDO{" +
                "id=" + id +
                ", putawayCode='" + putawayCode + '\'' +
                ", inventoryType='" + inventoryType + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", shelfCode='" + shelfCode + '\'' +
                ", scanned=" + scanned +
                ", skuCode='" + skuCode + '\'' +
                ", scanIdentifier='" + scanIdentifier + '\'' +
                ", quantity='" + quantity + '\'' +
                '}';
    }
}
