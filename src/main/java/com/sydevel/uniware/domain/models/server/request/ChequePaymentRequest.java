/*
 * Plain mutable holder for the three codes that identify a cheque payment: the account, the sale
 * order and the sale order transaction. All three start null and are read and written only through
 * the getters and setters. Unlike AddressRequestBody, it does not implement Serializable.
 */
package com.sydevel.uniware.domain.models.server.request;

public class ChequePaymentRequest {

    private String accountCode;
    private String saleOrderCode;
    private String saleOrderTransactionCode;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getSaleOrderCode() {
        return saleOrderCode;
    }

    public void setSaleOrderCode(String saleOrderCode) {
        this.saleOrderCode = saleOrderCode;
    }

    public String getSaleOrderTransactionCode() {
        return saleOrderTransactionCode;
    }

    public void setSaleOrderTransactionCode(String saleOrderTransactionCode) {
        this.saleOrderTransactionCode = saleOrderTransactionCode;
    }

}
