/*
 * Flat record keyed by an int id. It carries entity, code, type and user code strings; item, SKU
 * and shelf codes; a metaJson string; and two int counters for scanned and remaining quantity.
 * Every field has a plain getter and setter, and nothing here validates the fields or links them.
 */
package com.sydevel.uniware.domain.entity;

public class UniwareMetaDO {

    /**
     * 0 until setId is called.
     */
    private int id;
    private String entity;
    private String code;
    private String type;
    private String userCode;
    private String itemCode;
    private String skuCode;
    private String shelfCode;
    /**
     * Kept as a raw String; nothing in this class parses or checks it.
     */
    private String metaJson;
    /**
     * Both counters start at 0 and are set independently. No code here derives remainingQuantity
     * from scannedQuantity, so callers must update both.
     */
    private int scannedQuantity;
    private int remainingQuantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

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

    public String getMetaJson() {
        return metaJson;
    }

    public void setMetaJson(String metaJson) {
        this.metaJson = metaJson;
    }

    public int getScannedQuantity() {
        return scannedQuantity;
    }

    public void setScannedQuantity(int scannedQuantity) {
        this.scannedQuantity = scannedQuantity;
    }

    public int getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(int remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }
}
