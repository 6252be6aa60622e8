/*
 * Body for adding returned sale order items to a putaway: putaway code, sale order code, a reason,
 * and items that each have a code and a status.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.ArrayList;
import java.util.List;

public class AddReversePickupSaleOrderItemsToPutawayRequest {

    private String putawayCode;
    private String saleOrderCode;
    /**
     * Starts empty, and the getter returns the live list, so callers add items through it.
     * ReturnedSaleOrderItem is not static, so each entry needs an enclosing request, as in
     * request.new ReturnedSaleOrderItem().
     */
    private List<ReturnedSaleOrderItem> returnedSaleOrderItems = new ArrayList<>();
    private String reason;

    public void setPutawayCode(String putawayCode) {
        this.putawayCode = putawayCode;
    }

    public void setSaleOrderCode(String saleOrderCode) {
        this.saleOrderCode = saleOrderCode;
    }

    public List<ReturnedSaleOrderItem> getReturnedSaleOrderItems() {
        return returnedSaleOrderItems;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public class ReturnedSaleOrderItem {

        private String code;
        private String status;

        public void setCode(String code) {
            this.code = code;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
