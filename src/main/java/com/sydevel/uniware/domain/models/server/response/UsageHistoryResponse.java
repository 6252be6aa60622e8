/*
 * Returns a list of UsageHistory entries, each pairing an invoice date value with one Usage that
 * holds billed units and total charges, on top of the CommonResponse fields.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class UsageHistoryResponse extends CommonResponse {

    private List<UsageHistory> usageHistory;

    public List<UsageHistory> getUsageHistory() {
        return usageHistory;
    }

    public void setUsageHistory(List<UsageHistory> usageHistory) {
        this.usageHistory = usageHistory;
    }

    public static class UsageHistory {

        /**
         * A boxed Long that is null when unset, so it cannot be unboxed to a long without a check.
         */
        private Long invoiceDate;
        private Usage usage;

        public Long getInvoiceDate() {
            return invoiceDate;
        }

        public void setInvoiceDate(Long invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        public Usage getUsage() {
            return usage;
        }

        public void setUsage(Usage usage) {
            this.usage = usage;
        }
    }

    public static class Usage {

        /**
         * Both are boxed, so either may be null; totalCharges is a double, so sums across entries
         * can carry rounding error, for example 0.1 + 0.2 = 0.30000000000000004.
         */
        private Integer billedUnits;
        private Double totalCharges;

        public Integer getBilledUnits() {
            return billedUnits;
        }

        public void setBilledUnits(Integer billedUnits) {
            this.billedUnits = billedUnits;
        }

        public Double getTotalCharges() {
            return totalCharges;
        }

        public void setTotalCharges(Double totalCharges) {
            this.totalCharges = totalCharges;
        }
    }
}
