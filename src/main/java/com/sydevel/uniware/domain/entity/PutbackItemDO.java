/*
 * Describes an item being put back: its id, its item code, the sale order and sale order item
 * codes tied to it, a shelf code, and whether it has been scanned.
 */
package com.sydevel.uniware.domain.entity;

public class PutbackItemDO {

    private int id;
    private String itemCode;
    private String saleOrderCode;
    private String saleOrderItemCode;
    /**
     * Null until setShelfCode is called.
     */
    private String shelfCode;
    /**
     * Starts false; only setScanned changes it, and no method here ties it to the other fields.
     */
    private boolean scanned;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSaleOrderCode() {
        return saleOrderCode;
    }

    public void setSaleOrderCode(String saleOrderCode) {
        this.saleOrderCode = saleOrderCode;
    }

    public String getSaleOrderItemCode() {
        return saleOrderItemCode;
    }

    public void setSaleOrderItemCode(String saleOrderItemCode) {
        this.saleOrderItemCode = saleOrderItemCode;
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
}
