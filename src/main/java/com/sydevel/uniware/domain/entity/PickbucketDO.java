/*
 * Pairs a pickbucket code with an int quantity, both set and read through plain accessors.
 */
package com.sydevel.uniware.domain.entity;

public class PickbucketDO {

    private String pickbucketCode;
    /**
     * Starts at 0 and accepts any int, including negatives.
     */
    private int quantity;

    public String getPickbucketCode() {
        return pickbucketCode;
    }

    public void setPickbucketCode(String pickbucketCode) {
        this.pickbucketCode = pickbucketCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
