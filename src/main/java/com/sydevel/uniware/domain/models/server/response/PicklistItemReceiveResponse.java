/*
 * Holds the same four fields as the pick bucket receive response, a shelf code, a put-back flag
 * and sale order and item codes, on top of CommonResponse; here the flag getter is named
 * isPutBackItem.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class PicklistItemReceiveResponse extends CommonResponse {

    private String shelfCode;
    /**
     * Defaults to false because it is a primitive boolean.
     */
    private boolean putBackItem;
    private String saleOrderCode;
    private String saleOrderItemCode;

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public boolean isPutBackItem() {
        return putBackItem;
    }

    public void setPutBackItem(boolean putBackItem) {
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
