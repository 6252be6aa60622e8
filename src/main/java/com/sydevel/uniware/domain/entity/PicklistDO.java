/*
 * Describes one picklist line: the picklist, SKU and shelf it concerns, a scan identifier, a
 * product name and image URL, the quantity to pick and the quantity already scanned, a slot
 * number, a scanned flag and the item codes collected. All fields are plain mutable state with
 * getters and setters, and no method checks them or links them to each other.
 */
package com.sydevel.uniware.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class PicklistDO {

    private String picklistCode;
    private String skuCode;
    private String shelfCode;
    private String scanIdentifier;
    private String productName;
    private String imageUrl;
    private int quantity;
    /**
     * Kept apart from quantity. Nothing here keeps it at or below quantity, or sets scanned when
     * the two are equal, so callers must keep them in step.
     */
    private int scannedQuantity;
    private int slot;
    private boolean scanned;
    /**
     * Starts as an empty ArrayList, so getItemCodes returns a live, non-null list until
     * setItemCodes replaces it. Adding through the getter changes this object.
     */
    private List<String> itemCodes = new ArrayList<>();

    public String getPicklistCode() {
        return picklistCode;
    }

    public void setPicklistCode(String picklistCode) {
        this.picklistCode = picklistCode;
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

    public String getScanIdentifier() {
        return scanIdentifier;
    }

    public void setScanIdentifier(String scanIdentifier) {
        this.scanIdentifier = scanIdentifier;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getScannedQuantity() {
        return scannedQuantity;
    }

    public void setScannedQuantity(int scannedQuantity) {
        this.scannedQuantity = scannedQuantity;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public List<String> getItemCodes() {
        return itemCodes;
    }

    public void setItemCodes(List<String> itemCodes) {
        this.itemCodes = itemCodes;
    }
}
