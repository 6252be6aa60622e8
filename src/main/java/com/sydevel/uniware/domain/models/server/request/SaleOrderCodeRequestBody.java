/*
 * Request body holding one sale order: an account code and a list of items, each a product code
 * with a quantity. Every type here has setters only, so no code in these classes reads the fields
 * back.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class SaleOrderCodeRequestBody {

    private SaleOrder saleOrder;

    public void setSaleOrder(SaleOrder saleOrder) {
        this.saleOrder = saleOrder;
    }

    /**
     * Inner, not static, so it is created through an enclosing body, as body.new SaleOrder().
     */
    public class SaleOrder {

        private String accountCode;
        private List<SaleOrderItem> saleOrderItems;

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setSaleOrderItems(List<SaleOrderItem> saleOrderItems) {
            this.saleOrderItems = saleOrderItems;
        }
    }

    public class SaleOrderItem {

        private String productCode;
        /**
         * Primitive long, so an item whose quantity is never set holds 0.
         */
        private long quantity;

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }
    }
}
