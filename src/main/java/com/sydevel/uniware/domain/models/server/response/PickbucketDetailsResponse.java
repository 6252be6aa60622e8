/*
 * Extends CommonResponse with a picklist code, picklist items grouped under string keys, and a map
 * from SKU to scan identifier. PicklistItemDTO is a static nested class, so it can be created
 * without an enclosing response. Each item records its item code, quantity, shelf and whether
 * putback is complete.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickbucketDetailsResponse extends CommonResponse {
    private String picklistCode;
    /**
     * No default, so getBucketItems returns null until it is set, unlike the SKU map below.
     */
    private Map<String, List<PicklistItemDTO>> bucketItems;
    /**
     * Starts as an empty HashMap, which keeps no key order.
     */
    private Map<String, String> skuToScanIdentifierMap = new HashMap<>();

    public Map<String, String> getSkuToScanIdentifierMap() {
        return skuToScanIdentifierMap;
    }

    public void setSkuToScanIdentifierMap(Map<String, String> skuToScanIdentifierMap) {
        this.skuToScanIdentifierMap = skuToScanIdentifierMap;
    }

    public Map<String, List<PicklistItemDTO>> getBucketItems() {
        return bucketItems;
    }

    public void setBucketItems(Map<String, List<PicklistItemDTO>> bucketItems) {
        this.bucketItems = bucketItems;
    }

    public String getPicklistCode() {
        return picklistCode;
    }

    public void setPicklistCode(String picklistCode) {
        this.picklistCode = picklistCode;
    }

    public static class PicklistItemDTO {
        private String itemCode;
        /**
         * Boxed Integer, null when unset.
         */
        private Integer quantity;
        private String shelfCode;
        /**
         * Primitive boolean, so it reads false rather than null when never set; the explicit
         * initializer only restates that default.
         */
        private boolean putbackComplete = false;

        public boolean isPutbackComplete() {
            return putbackComplete;
        }

        public void setPutbackComplete(boolean putbackComplete) {
            this.putbackComplete = putbackComplete;
        }

        public String getShelfCode() {
            return shelfCode;
        }

        public void setShelfCode(String shelfCode) {
            this.shelfCode = shelfCode;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }
    }
}
