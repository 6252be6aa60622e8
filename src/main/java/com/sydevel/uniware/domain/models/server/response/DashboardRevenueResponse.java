/*
 * Chart data for dashboard revenue: category labels plus named, coloured series of integer values.
 * Two constructors convert other response shapes into this one. The single-dataset shape becomes a
 * one-element list, and the string-valued shape is converted series by series, with each value
 * parsed to an int. The no-argument constructor leaves both lists null.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DashboardRevenueResponse {

    private List<String> categories;
    private List<Dataset> datasets;

    public DashboardRevenueResponse() {
    }

    public DashboardRevenueResponse(DashboardRevenueSingleDatasetResponse singleDatasetResponse) {
        // A missing dataset is rejected with Gson's JsonParseException instead of producing an
        // empty list.
        if (singleDatasetResponse.getDataset() == null) {
            throw new JsonParseException("No dataset in the single dataset response");
        }
        // The categories list is the same object as the source's, not a copy.
        this.categories = singleDatasetResponse.getCategories();
        this.datasets = new ArrayList<>();
        this.datasets.add(singleDatasetResponse.getDataset());
    }

    public DashboardRevenueResponse(DashboardRevenueStringDatasetResponse stringDatasetResponse) {
        this.categories = stringDatasetResponse.getCategories();
        this.datasets = new ArrayList<>();
        // Null datasets or null value lists produce empty lists, so this constructor always leaves
        // non-null lists.
        if (stringDatasetResponse.getDatasets() != null) {
            for (DashboardRevenueStringDatasetResponse.Dataset stringDataset : stringDatasetResponse.getDatasets()) {
                Dataset dataset = new Dataset();
                dataset.setName(stringDataset.getName());
                dataset.setColorCode(stringDataset.getColorCode());
                List<Integer> values = new ArrayList<>();
                if (stringDataset.getValues() != null) {
                    for (String value : stringDataset.getValues()) {
                        // Nulls stay null. Other values are trimmed, parsed as BigDecimal and cut
                        // to int by dropping the fraction, so " 12.7 " gives 12 and "-3.9" gives
                        // -3. A blank or non-numeric value throws NumberFormatException.
                        values.add(value == null ? null : new BigDecimal(value.trim()).intValue());
                    }
                }
                dataset.setValues(values);
                this.datasets.add(dataset);
            }
        }
    }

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
        private List<Integer> values;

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

        public List<Integer> getValues() {
            return values;
        }

        public void setValues(List<Integer> values) {
            this.values = values;
        }
    }
}
