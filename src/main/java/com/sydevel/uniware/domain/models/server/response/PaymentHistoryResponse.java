/*
 * Returns a list of PaymentHistory entries, each pairing a creation value, an exact decimal amount
 * and a payment mode string, alongside what CommonResponse supplies.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.math.BigDecimal;
import java.util.List;

public class PaymentHistoryResponse extends CommonResponse {

    private List<PaymentHistory> paymentHistory;

    public List<PaymentHistory> getPaymentHistory() {
        return paymentHistory;
    }

    public void setPaymentHistory(List<PaymentHistory> paymentHistory) {
        this.paymentHistory = paymentHistory;
    }

    public static class PaymentHistory {

        /**
         * A boxed Long, so an entry with no creation value reads as null rather than zero;
         * unboxing it into a long without a null check throws NullPointerException.
         */
        private Long created;
        private BigDecimal transactionAmount;
        private String paymentMode;

        public Long getCreated() {
            return created;
        }

        public void setCreated(Long created) {
            this.created = created;
        }

        public BigDecimal getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(BigDecimal transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }
    }
}
