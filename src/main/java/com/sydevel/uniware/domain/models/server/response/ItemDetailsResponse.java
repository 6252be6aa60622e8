/*
 * Holds one item's details on top of CommonResponse, nested in an ItemDTO: its code, SKU, status,
 * inventory type, shelf, creation time, and two lists linking it to sale order items and gate
 * passes. SaleOrderItemDTO carries the order, order item and shipping package codes with their
 * statuses. GatePassDTO carries a gate pass's code, type, purpose, reference and status. Every
 * status is a plain string, and every list may be null because nothing sets defaults.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class ItemDetailsResponse extends CommonResponse {

    /**
     * Null until set, so callers must check it before reading any item field.
     */
    private ItemDTO itemDTO;

    public ItemDTO getItemDTO() {
        return itemDTO;
    }

    public void setItemDTO(ItemDTO itemDTO) {
        this.itemDTO = itemDTO;
    }

    public static class ItemDTO {

        /**
         * code and itemSKU are held as separate strings, so the item's own code and its SKU code
         * are read from different getters.
         */
        private String code;
        private String itemSKU;
        /**
         * status is a free string, so any value is accepted.
         */
        private String status;
        private String inventoryType;
        private String shelfCode;
        /**
         * Creation time as a boxed Long, null when absent; this class does not fix its unit.
         */
        private Long created;
        /**
         * Both lists are stored and returned as given, not copied, and each may be empty or null.
         */
        private List<SaleOrderItemDTO> saleOrderItemDTOs;
        private List<GatePassDTO> gatePassDTOs;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getItemSKU() {
            return itemSKU;
        }

        public void setItemSKU(String itemSKU) {
            this.itemSKU = itemSKU;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getInventoryType() {
            return inventoryType;
        }

        public void setInventoryType(String inventoryType) {
            this.inventoryType = inventoryType;
        }

        public String getShelfCode() {
            return shelfCode;
        }

        public void setShelfCode(String shelfCode) {
            this.shelfCode = shelfCode;
        }

        public Long getCreated() {
            return created;
        }

        public void setCreated(Long created) {
            this.created = created;
        }

        public List<SaleOrderItemDTO> getSaleOrderItemDTOs() {
            return saleOrderItemDTOs;
        }

        public void setSaleOrderItemDTOs(List<SaleOrderItemDTO> saleOrderItemDTOs) {
            this.saleOrderItemDTOs = saleOrderItemDTOs;
        }

        public List<GatePassDTO> getGatePassDTOs() {
            return gatePassDTOs;
        }

        public void setGatePassDTOs(List<GatePassDTO> gatePassDTOs) {
            this.gatePassDTOs = gatePassDTOs;
        }
    }

    /**
     * One sale order item linked to this item, with the order code, the item code and its shipping
     * package. The statuses are strings here, unlike the ShipmentStatus type used in
     * GetSaleOrderShippingPackagesResponse.
     */
    public static class SaleOrderItemDTO {

        private String saleOrderCode;
        private String saleOrderItemCode;
        private String saleOrderItemStatus;
        private String shippingPackageCode;
        private String shippingPackageStatus;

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

        public String getSaleOrderItemStatus() {
            return saleOrderItemStatus;
        }

        public void setSaleOrderItemStatus(String saleOrderItemStatus) {
            this.saleOrderItemStatus = saleOrderItemStatus;
        }

        public String getShippingPackageCode() {
            return shippingPackageCode;
        }

        public void setShippingPackageCode(String shippingPackageCode) {
            this.shippingPackageCode = shippingPackageCode;
        }

        public String getShippingPackageStatus() {
            return shippingPackageStatus;
        }

        public void setShippingPackageStatus(String shippingPackageStatus) {
            this.shippingPackageStatus = shippingPackageStatus;
        }
    }

    /**
     * One gate pass linked to this item; type, purpose, reference and statusCode are free strings
     * with no checks here.
     */
    public static class GatePassDTO {

        private String code;
        private String type;
        private String purpose;
        private String reference;
        private String statusCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }
    }
}
