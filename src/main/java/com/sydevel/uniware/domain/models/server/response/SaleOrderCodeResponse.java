/*
 * Wraps one SaleOrder holding a code and three double amounts, total price, service tax and
 * additional tax, added to CommonResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class SaleOrderCodeResponse extends CommonResponse {

    private SaleOrder saleOrder;

    public SaleOrder getSaleOrder() {
        return saleOrder;
    }

    public void setSaleOrder(SaleOrder saleOrder) {
        this.saleOrder = saleOrder;
    }

    public static class SaleOrder {

        private String code;
        /**
         * These amounts are binary doubles, not BigDecimal, so sums can show rounding error, for
         * example 0.1 + 0.2 gives 0.30000000000000004; each also reads 0.0 when unset, the same as
         * a true zero.
         */
        private double totalPrice;
        private double serviceTax;
        private double additionalTax;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getServiceTax() {
            return serviceTax;
        }

        public void setServiceTax(double serviceTax) {
            this.serviceTax = serviceTax;
        }

        public double getAdditionalTax() {
            return additionalTax;
        }

        public void setAdditionalTax(double additionalTax) {
            this.additionalTax = additionalTax;
        }
    }
}
