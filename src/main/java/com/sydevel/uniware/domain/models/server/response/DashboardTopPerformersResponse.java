/*
 * Top-performer table rows, each naming a channel, a category and a product together with its
 * revenue and percentage share.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class DashboardTopPerformersResponse {

    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so rows can be built without an enclosing response.
     */
    public static class Row {

        private String channelName;
        private String categoryName;
        private String productName;
        /**
         * Boxed Integer, so revenue can be null, and unboxing a null value into an int throws
         * NullPointerException.
         */
        private Integer revenue;
        /**
         * Boxed like revenue, so it can also be null, and no range is enforced here.
         */
        private Double percentage;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Integer getRevenue() {
            return revenue;
        }

        public void setRevenue(Integer revenue) {
            this.revenue = revenue;
        }

        public Double getPercentage() {
            return percentage;
        }

        public void setPercentage(Double percentage) {
            this.percentage = percentage;
        }
    }
}
