/*
 * Response carrying a list of recent usage rows, each with a duration label, total charges and
 * billed units, on top of what CommonResponse holds.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class AccountSummaryStatisticsResponse extends CommonResponse {

    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check until
     * setRecentUsages replaces it, possibly with null.
     */
    private List<RecentUsage> recentUsages = new ArrayList<RecentUsage>();

    public List<RecentUsage> getRecentUsages() {
        return recentUsages;
    }

    public void setRecentUsages(List<RecentUsage> recentUsages) {
        this.recentUsages = recentUsages;
    }

    /**
     * Inner, non-static class: a RecentUsage can only be built through an enclosing
     * AccountSummaryStatisticsResponse instance, e.g. outer.new RecentUsage().
     */
    public class RecentUsage {

        private String duration;

        private Double totalCharges;

        private Integer billedUnits;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public Double getTotalCharges() {
            return totalCharges;
        }

        public void setTotalCharges(Double totalCharges) {
            this.totalCharges = totalCharges;
        }

        public Integer getBilledUnits() {
            return billedUnits;
        }

        public void setBilledUnits(Integer billedUnits) {
            this.billedUnits = billedUnits;
        }

    }
}
