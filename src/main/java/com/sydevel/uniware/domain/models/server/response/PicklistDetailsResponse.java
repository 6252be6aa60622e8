/*
 * Describes one picklist through its code, picker, pick set type and name, and destination, plus
 * three maps that hold the pick work itself. pickInstructions nests two string-keyed maps down to
 * an ItemTypeShelfQuantity, skuToScanIdentifier maps one string to another, and
 * pickBucketScannedQuantity keeps an Integer count per key. Every map and list is stored and
 * returned as the same object that was set, so a caller that edits a returned map changes this
 * response.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.enums.server.picklist.PickSetType;
import com.sydevel.uniware.domain.enums.server.picklist.PicklistDestination;
import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;
import java.util.Map;

public class PicklistDetailsResponse extends CommonResponse {

    private String picklistCode;
    private String picker;
    private PickSetType pickSetType;
    private PicklistDestination destination;
    private String pickSetName;
    /**
     * Reading an entry takes two lookups, getPickInstructions().get(outer).get(inner); if the
     * outer key is absent the first get returns null and the second call throws
     * NullPointerException, so check each level.
     */
    private Map<String, Map<String, ItemTypeShelfQuantity>> pickInstructions;
    private Map<String, String> skuToScanIdentifier;
    /**
     * Values are boxed Integers, so a missing key gives null from get; unboxing that into an int
     * throws, which getOrDefault(key, 0) avoids.
     */
    private Map<String, Integer> pickBucketScannedQuantity;

    public String getPicklistCode() {
        return picklistCode;
    }

    public void setPicklistCode(String picklistCode) {
        this.picklistCode = picklistCode;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public PickSetType getPickSetType() {
        return pickSetType;
    }

    public void setPickSetType(PickSetType pickSetType) {
        this.pickSetType = pickSetType;
    }

    public PicklistDestination getDestination() {
        return destination;
    }

    public void setDestination(PicklistDestination destination) {
        this.destination = destination;
    }

    public String getPickSetName() {
        return pickSetName;
    }

    public void setPickSetName(String pickSetName) {
        this.pickSetName = pickSetName;
    }

    public Map<String, Map<String, ItemTypeShelfQuantity>> getPickInstructions() {
        return pickInstructions;
    }

    public void setPickInstructions(Map<String, Map<String, ItemTypeShelfQuantity>> pickInstructions) {
        this.pickInstructions = pickInstructions;
    }

    public Map<String, String> getSkuToScanIdentifier() {
        return skuToScanIdentifier;
    }

    public void setSkuToScanIdentifier(Map<String, String> skuToScanIdentifier) {
        this.skuToScanIdentifier = skuToScanIdentifier;
    }

    public Map<String, Integer> getPickBucketScannedQuantity() {
        return pickBucketScannedQuantity;
    }

    public void setPickBucketScannedQuantity(Map<String, Integer> pickBucketScannedQuantity) {
        this.pickBucketScannedQuantity = pickBucketScannedQuantity;
    }

    public static class ItemTypeShelfQuantity {

        /**
         * A primitive int that reads 0 until set, so a zero here cannot be told apart from a
         * quantity that was never supplied.
         */
        private int quantity;
        private List<String> validItemCodes;
        private String productName;
        private String imageUrl;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public List<String> getValidItemCodes() {
            return validItemCodes;
        }

        public void setValidItemCodes(List<String> validItemCodes) {
            this.validItemCodes = validItemCodes;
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
    }
}
