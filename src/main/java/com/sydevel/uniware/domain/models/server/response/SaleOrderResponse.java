/*
 * Wraps one SaleOrderTransaction that ties a transaction code to a sale order code and an account
 * code, on top of the CommonResponse fields.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class SaleOrderResponse extends CommonResponse {

    /**
     * Null until set, so getSaleOrderTransaction().getCode() throws NullPointerException on a
     * response that never received a transaction.
     */
    private SaleOrderTransaction saleOrderTransaction;

    public SaleOrderTransaction getSaleOrderTransaction() {
        return saleOrderTransaction;
    }

    public void setSaleOrderTransaction(SaleOrderTransaction saleOrderTransaction) {
        this.saleOrderTransaction = saleOrderTransaction;
    }

    public static class SaleOrderTransaction {

        /**
         * All three codes are independent strings; nothing here checks that they refer to each
         * other.
         */
        private String code;
        private String saleOrderCode;
        private String accountCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSaleOrderCode() {
            return saleOrderCode;
        }

        public void setSaleOrderCode(String saleOrderCode) {
            this.saleOrderCode = saleOrderCode;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }
    }
}
