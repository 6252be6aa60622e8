/*
 * Sales summary split into seven periods: today, yesterday, yesterdaySameDayLastWeek, this and
 * last month, and this and last quarter. Each period is its own static nested class with the same
 * two Integer fields, noOfItems and revenue, so the classes match in shape but not in type; code
 * that treats them alike must handle each type separately or copy field by field. Every period
 * object is null until set, and inside each both numbers are boxed and may be null.
 */
package com.sydevel.uniware.domain.models.server.response;

public class DashboardSalesExtraInfoResponse {

    /**
     * Each period field is null until its setter runs, so check for null before reading noOfItems
     * or revenue from it.
     */
    private Yesterday yesterday;

    private Today today;

    private LastMonth lastMonth;

    private ThisMonth thisMonth;

    private LastQuarter lastQuarter;

    private ThisQuarter thisQuarter;

    private YesterdaySameDayLastWeek yesterdaySameDayLastWeek;

    public Yesterday getYesterday() {
        return yesterday;
    }

    public void setYesterday(Yesterday yesterday) {
        this.yesterday = yesterday;
    }

    public Today getToday() {
        return today;
    }

    public void setToday(Today today) {
        this.today = today;
    }

    public LastQuarter getLastQuarter() {
        return lastQuarter;
    }

    public void setLastQuarter(LastQuarter lastQuarter) {
        this.lastQuarter = lastQuarter;
    }

    public ThisQuarter getThisQuarter() {
        return thisQuarter;
    }

    public void setThisQuarter(ThisQuarter thisQuarter) {
        this.thisQuarter = thisQuarter;
    }

    public LastMonth getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(LastMonth lastMonth) {
        this.lastMonth = lastMonth;
    }

    public ThisMonth getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(ThisMonth thisMonth) {
        this.thisMonth = thisMonth;
    }

    public YesterdaySameDayLastWeek getYesterdaySameDayLastWeek() {
        return yesterdaySameDayLastWeek;
    }

    public void setYesterdaySameDayLastWeek(YesterdaySameDayLastWeek yesterdaySameDayLastWeek) {
        this.yesterdaySameDayLastWeek = yesterdaySameDayLastWeek;
    }

    /**
     * Static nested, so it can be created without an enclosing response, e.g. new
     * DashboardSalesExtraInfoResponse.YesterdaySameDayLastWeek().
     */
    public static class YesterdaySameDayLastWeek {
        private Integer noOfItems;
        /**
         * Integer revenue holds whole numbers only, up to 2147483647; a larger total cannot be
         * stored here.
         */
        private Integer revenue;

        /**
         * Returns the boxed value; unboxing it to int throws NullPointerException when it was
         * never set.
         */
        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }

    /**
     * Same two nullable Integer fields as the other period classes, kept as a separate type for
     * yesterday.
     */
    public static class Yesterday {
        private Integer noOfItems;
        private Integer revenue;

        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }

    /**
     * Same shape again for today; an unset instance reports null for both numbers.
     */
    public static class Today {
        private Integer noOfItems;
        private Integer revenue;

        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }

    /**
     * Last month's counts; a distinct type, so it cannot be assigned where ThisMonth is expected.
     */
    public static class LastMonth {
        private Integer noOfItems;
        private Integer revenue;

        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }

    /**
     * This month's counts, with the same nullable noOfItems and revenue.
     */
    public static class ThisMonth {
        private Integer noOfItems;
        private Integer revenue;

        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }

    /**
     * Last quarter's counts, shaped like every other period class.
     */
    public static class LastQuarter {
        private Integer noOfItems;
        private Integer revenue;

        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }

    /**
     * This quarter's counts, shaped like every other period class.
     */
    public static class ThisQuarter {
        private Integer noOfItems;
        private Integer revenue;

        public Integer getNoOfItems() {
            return noOfItems;
        }

        public void setNoOfItems(Integer noOfItems) {
            this.noOfItems = noOfItems;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }
    }
}
