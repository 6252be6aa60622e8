/*
 * Mutable bean carrying the edits for one shipping package, identified by shippingPackageCode:
 * provider, tracking number, package type, weight, a box description and a box code. Every field
 * starts null except noOfBoxes, which defaults to 1, so a request that never sets it still states
 * one box.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.math.BigDecimal;

public class EditShippingPackageRequest {

    private String shippingPackageCode;
    private String shippingProviderCode;
    private String trackingNumber;
    private String shippingPackageTypeCode;
    /**
     * BigDecimal holds the weight exactly, without the rounding a double would bring; no unit is
     * fixed by this class.
     */
    private BigDecimal actualWeight;
    private WsShippingBox shippingBox;
    /**
     * Boxed Integer, so setNoOfBoxes(null) replaces the default and the getter can then return
     * null.
     */
    private Integer noOfBoxes = 1;
    private String boxCode;

    public String getShippingPackageCode() {
        return shippingPackageCode;
    }

    public void setShippingPackageCode(String shippingPackageCode) {
        this.shippingPackageCode = shippingPackageCode;
    }

    public String getShippingProviderCode() {
        return shippingProviderCode;
    }

    public void setShippingProviderCode(String shippingProviderCode) {
        this.shippingProviderCode = shippingProviderCode;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getShippingPackageTypeCode() {
        return shippingPackageTypeCode;
    }

    public void setShippingPackageTypeCode(String shippingPackageTypeCode) {
        this.shippingPackageTypeCode = shippingPackageTypeCode;
    }

    public BigDecimal getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(BigDecimal actualWeight) {
        this.actualWeight = actualWeight;
    }

    public WsShippingBox getShippingBox() {
        return shippingBox;
    }

    public void setShippingBox(WsShippingBox shippingBox) {
        this.shippingBox = shippingBox;
    }

    public Integer getNoOfBoxes() {
        return noOfBoxes;
    }

    public void setNoOfBoxes(Integer noOfBoxes) {
        this.noOfBoxes = noOfBoxes;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

}
