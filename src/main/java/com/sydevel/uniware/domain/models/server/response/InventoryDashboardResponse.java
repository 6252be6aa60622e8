/*
 * Adapts two widget replies into one shape: a Dataset holding a list of Series name/value pairs.
 * One constructor wraps the single series of a WidgetSingleDataResponse in a list, and the other
 * keeps the first dataset of a WidgetDataResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.ArrayList;
import java.util.List;

public class InventoryDashboardResponse {

    private Dataset dataset;

    public InventoryDashboardResponse() {
    }

    /**
     * A null argument throws NullPointerException. A null source dataset leaves dataset null. A
     * null series still creates a Dataset with an empty list, so callers get an empty series
     * rather than null.
     */
    public InventoryDashboardResponse(WidgetSingleDataResponse singleDataResponse) {
        if (singleDataResponse.getDataset() != null) {
            this.dataset = new Dataset();
            List<Series> seriesList = new ArrayList<>();
            if (singleDataResponse.getDataset().getSeries() != null) {
                seriesList.add(singleDataResponse.getDataset().getSeries());
            }
            this.dataset.setSeries(seriesList);
        }
    }

    /**
     * Only element 0 is kept: a list of three datasets yields the first and drops the other two. A
     * null or empty list leaves dataset null.
     */
    public InventoryDashboardResponse(WidgetDataResponse dataResponse) {
        if (dataResponse.getDataset() != null && !dataResponse.getDataset().isEmpty()) {
            this.dataset = dataResponse.getDataset().get(0);
        }
    }

    public Dataset getDataset() {
        return dataset;
    }

    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

    public static class Dataset {

        private List<Series> series;

        public List<Series> getSeries() {
            return series;
        }

        public void setSeries(List<Series> series) {
            this.series = series;
        }
    }

    public static class Series {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
