/*
 * Revenue response shape whose series values arrive as strings. DashboardRevenueResponse converts
 * it, keeping the categories, names and colour codes, and turning each value string into an int.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class DashboardRevenueStringDatasetResponse {

    private List<String> categories;
    private List<Dataset> datasets;

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<Dataset> getDatasets() {
        return datasets;
    }

    public void setDatasets(List<Dataset> datasets) {
        this.datasets = datasets;
    }

    public static class Dataset {

        private String name;
        private String colorCode;
        /**
         * Entries may be null, and a null entry stays null after conversion. Every other entry
         * must parse as a decimal number after trimming, or the conversion throws.
         */
        private List<String> values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
