/*
 * Wraps one PutawayDTO, which carries a code, status and type as strings and a list of
 * PutawayItemDTO lines. Each line names an item type by SKU code, a shelf and an inventory type,
 * and keeps two separate int counts, quantity and putawayQuantity, next to a list of pending item
 * codes and scan and image details. Nothing here computes or checks the counts; they hold whatever
 * the setters were given.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class PutawayResponse extends CommonResponse {

    private PutawayDTO putawayDTO;

    public PutawayDTO getPutawayDTO() {
        return putawayDTO;
    }

    public void setPutawayDTO(PutawayDTO putawayDTO) {
        this.putawayDTO = putawayDTO;
    }

    public static class PutawayDTO {

        private String code;
        /**
         * Status and type are free strings, not enums, so any value is accepted and comparisons
         * must match the exact text.
         */
        private String status;
        private String type;
        /**
         * Null until set; getPutawayItemDTOs returns the stored list itself, so iterating it
         * without a null check fails when no lines were supplied.
         */
        private List<PutawayItemDTO> putawayItemDTOs;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<PutawayItemDTO> getPutawayItemDTOs() {
            return putawayItemDTOs;
        }

        public void setPutawayItemDTOs(List<PutawayItemDTO> putawayItemDTOs) {
            this.putawayItemDTOs = putawayItemDTOs;
        }
    }

    public static class PutawayItemDTO {

        private String itemTypeSkuCode;
        private String shelfCode;
        private String inventoryType;
        /**
         * Both counts are primitive ints that default to 0 and are independent fields; for example
         * quantity 5 with putawayQuantity 3 is stored as given, and any difference such as 5 - 3 =
         * 2 is left to the caller to work out.
         */
        private int quantity;
        private int putawayQuantity;
        private String statusCode;
        /**
         * Stored and returned as the same list object that was set, with no copy.
         */
        private List<String> pendingItemCodes;
        private String itemTypeScanIdentifier;
        private String itemTypeImageUrl;

        public String getItemTypeSkuCode() {
            return itemTypeSkuCode;
        }

        public void setItemTypeSkuCode(String itemTypeSkuCode) {
            this.itemTypeSkuCode = itemTypeSkuCode;
        }

        public String getShelfCode() {
            return shelfCode;
        }

        public void setShelfCode(String shelfCode) {
            this.shelfCode = shelfCode;
        }

        public String getInventoryType() {
            return inventoryType;
        }

        public void setInventoryType(String inventoryType) {
            this.inventoryType = inventoryType;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getPutawayQuantity() {
            return putawayQuantity;
        }

        public void setPutawayQuantity(int putawayQuantity) {
            this.putawayQuantity = putawayQuantity;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public List<String> getPendingItemCodes() {
            return pendingItemCodes;
        }

        public void setPendingItemCodes(List<String> pendingItemCodes) {
            this.pendingItemCodes = pendingItemCodes;
        }

        public String getItemTypeScanIdentifier() {
            return itemTypeScanIdentifier;
        }

        public void setItemTypeScanIdentifier(String itemTypeScanIdentifier) {
            this.itemTypeScanIdentifier = itemTypeScanIdentifier;
        }

        public String getItemTypeImageUrl() {
            return itemTypeImageUrl;
        }

        public void setItemTypeImageUrl(String itemTypeImageUrl) {
            this.itemTypeImageUrl = itemTypeImageUrl;
        }
    }
}
