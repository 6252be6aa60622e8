/*
 * Carries a price change for one channel product: the ids, a currency code, mrp and sellingPrice
 * as Integer, and msp as a String.
 */
package com.sydevel.uniware.domain.models.server.request;

public class PriceUpdateRequest {

    private String channelProductId;
    private String channelCode;
    private String currencyCode;
    /**
     * Integer wrappers stay null when unset rather than becoming 0, so an unset price differs from
     * a zero one.
     */
    private Integer mrp;
    private Integer sellingPrice;
    private String msp;

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMrp(Integer mrp) {
        this.mrp = mrp;
    }

    public void setSellingPrice(Integer sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setMsp(String msp) {
        this.msp = msp;
    }
}
