/*
 * Describes a package type for a channel through a scannable flag, three int box dimensions and a
 * BigDecimal box weight.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.math.BigDecimal;

public class ShippingPackageTypeDTO {

    private String channelCode;
    private boolean scannable;
    /**
     * The three dimensions are primitive ints that read 0 when unset, so an unfilled box looks
     * like 0 x 0 x 0 and any volume derived from them is 0, where a set box such as 30 * 20 * 10
     * gives 6000.
     */
    private int boxLength;
    private int boxWidth;
    private int boxHeight;
    /**
     * Weight uses BigDecimal, so unlike the dimensions it can be null when unset.
     */
    private BigDecimal boxWeight;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public boolean isScannable() {
        return scannable;
    }

    public void setScannable(boolean scannable) {
        this.scannable = scannable;
    }

    public int getBoxLength() {
        return boxLength;
    }

    public void setBoxLength(int boxLength) {
        this.boxLength = boxLength;
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public void setBoxWidth(int boxWidth) {
        this.boxWidth = boxWidth;
    }

    public int getBoxHeight() {
        return boxHeight;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public BigDecimal getBoxWeight() {
        return boxWeight;
    }

    public void setBoxWeight(BigDecimal boxWeight) {
        this.boxWeight = boxWeight;
    }
}
