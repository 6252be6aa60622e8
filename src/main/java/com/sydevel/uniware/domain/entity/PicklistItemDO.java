/*
 * Mutable data holder for one picklist line item: string codes for shelf, SKU, picklist, pick
 * bucket and item, a product name, an id, a slot, a scanned quantity, a scan identifier and two
 * flags. Each field is read and written only through its own getter and setter, and there is no
 * validation or cross-field logic. Until set, string fields are null, int fields are 0 and both
 * flags are false. toString gives a readable dump for logs.
 */
package com.sydevel.uniware.domain.entity;

public class PicklistItemDO {

    private String itemShelfCode;
    private String skuCode;
    private String picklistCode;
    private String pickbucketCode;
    private String itemCode;
    private String productName;
    private int id;
    private int slot;
    private int scannedQuantity;
    /**
     * The explicit false matches Java's default, so a freshly built item counts as neither scanned
     * nor cancelled until a setter changes it.
     */
    private boolean scanned = false;
    private boolean cancelled = false;
    private String scanIdentifier;

    public String getScanIdentifier() {
        return scanIdentifier;
    }

    public void setScanIdentifier(String scanIdentifier) {
        this.scanIdentifier = scanIdentifier;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public int getScannedQuantity() {
        return scannedQuantity;
    }

    public void setScannedQuantity(int scannedQuantity) {
        this.scannedQuantity = scannedQuantity;
    }

    public String getPickbucketCode() {
        return pickbucketCode;
    }

    public void setPickbucketCode(String pickbucketCode) {
        this.pickbucketCode = pickbucketCode;
    }

    public String getItemShelfCode() {
        return itemShelfCode;
    }

    public void setItemShelfCode(String itemShelfCode) {
        this.itemShelfCode = itemShelfCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPicklistCode() {
        return picklistCode;
    }

    public void setPicklistCode(String picklistCode) {
        this.picklistCode = picklistCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Leaves out id and scanIdentifier, so two items that differ only in those fields print
        // the same. Unset string fields print as 'null' inside the quotes.
        return "PicklistItemDO{" +
                "itemShelfCode='" + itemShelfCode + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", picklistCode='" + picklistCode + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", pickbucketCode='" + pickbucketCode + '\'' +
                ", productName='" + productName + '\'' +
                ", scannedQuantity=" + scannedQuantity +
                ", slot=" + slot +
                ", scanned=" + scanned +
                ", cancelled=" + cancelled +
                '}';
    }
}
