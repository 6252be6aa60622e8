/*
 * Wraps one InventoryAdjustment made of SKU, quantity, shelf code, inventory type, adjustment
 * type, remarks and sla, each a String set through a setter.
 */
package com.sydevel.uniware.domain.models.server.request;

public class InventoryValidateRequest {

    private InventoryAdjustment inventoryAdjustment;

    public void setInventoryAdjustment(InventoryAdjustment inventoryAdjustment) {
        this.inventoryAdjustment = inventoryAdjustment;
    }

    /**
     * Not static, so it is built as request.new InventoryAdjustment() and then passed to
     * setInventoryAdjustment.
     */
    public class InventoryAdjustment {

        private String itemSKU;
        /**
         * A String, so callers convert the number themselves; it is null until set.
         */
        private String quantity;
        private String shelfCode;
        private String inventoryType;
        private String adjustmentType;
        private String remarks;
        private String sla;

        public void setItemSKU(String itemSKU) {
            this.itemSKU = itemSKU;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setShelfCode(String shelfCode) {
            this.shelfCode = shelfCode;
        }

        public void setInventoryType(String inventoryType) {
            this.inventoryType = inventoryType;
        }

        public void setAdjustmentType(String adjustmentType) {
            this.adjustmentType = adjustmentType;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSla(String sla) {
            this.sla = sla;
        }
    }
}
