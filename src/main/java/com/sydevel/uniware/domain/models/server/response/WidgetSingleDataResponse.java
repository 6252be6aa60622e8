/*
 * Carries one Dataset wrapping one InventoryDashboardResponse.Series, read as
 * getDataset().getSeries(). Either level stays null until its setter runs.
 */
package com.sydevel.uniware.domain.models.server.response;

public class WidgetSingleDataResponse {

    private Dataset dataset;

    public Dataset getDataset() {
        return dataset;
    }

    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

    /**
     * Static, so it can be built on its own before being handed to setDataset.
     */
    public static class Dataset {

        private InventoryDashboardResponse.Series series;

        public InventoryDashboardResponse.Series getSeries() {
            return series;
        }

        public void setSeries(InventoryDashboardResponse.Series series) {
            this.series = series;
        }
    }
}
