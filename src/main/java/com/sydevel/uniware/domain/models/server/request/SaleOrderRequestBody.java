/*
 * Request body wrapping one sale-order transaction: account and billing address codes, an amount,
 * the sale order code, a payment mode and a list of attributes. The attributes list is typed as
 * Object, so it can hold both name/value classes declared here, one with a Long value and one with
 * a String value, mixed in the same list. All types expose setters only.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class SaleOrderRequestBody {

    private SaleOrderTransaction saleOrderTransaction;

    public void setSaleOrderTransaction(SaleOrderTransaction saleOrderTransaction) {
        this.saleOrderTransaction = saleOrderTransaction;
    }

    /**
     * Inner, not static, so it is built through an enclosing body, as body.new
     * SaleOrderTransaction().
     */
    public class SaleOrderTransaction {

        private String accountCode;
        private String billingAddressCode;
        /**
         * Primitive double, so an unset amount holds 0.0.
         */
        private double transactionAmount;
        private String saleOrderCode;
        private String paymentMode;
        private List<Object> attributes;

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setBillingAddressCode(String billingAddressCode) {
            this.billingAddressCode = billingAddressCode;
        }

        public void setTransactionAmount(double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setSaleOrderCode(String saleOrderCode) {
            this.saleOrderCode = saleOrderCode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setAttributes(List<Object> attributes) {
            this.attributes = attributes;
        }
    }

    public class Attribute1 {

        private String name;
        /**
         * Boxed Long rather than long, so the value can stay null when not set.
         */
        private Long value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(Long value) {
            this.value = value;
        }
    }

    public class Attribute2 {

        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
