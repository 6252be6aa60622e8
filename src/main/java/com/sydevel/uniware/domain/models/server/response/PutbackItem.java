/*
 * Plain holder, not a CommonResponse, for one item's put-back details: item code, shelf code, a
 * put-back flag, and the sale order and sale order item codes the item belongs to.
 */
package com.sydevel.uniware.domain.models.server.response;

public class PutbackItem {
    private String itemCode;
    private String shelfCode;
    /**
     * Starts as false but can be set to null, so callers that unbox it must expect null.
     */
    private Boolean putBackItem = false;
    private String saleOrderCode;
    private String saleOrderItemCode;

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

    public Boolean getPutBackItem() {
        return putBackItem;
    }

    public void setPutBackItem(Boolean putBackItem) {
        this.putBackItem = putBackItem;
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
}
