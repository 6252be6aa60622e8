/*
 * Catalogue alert overview holding a single dataset made of a title and a total count. Unlike the
 * connectors overview, it does not extend the common response, and its dataset is one object
 * rather than a list.
 */
package com.sydevel.uniware.domain.models.server.response;

public class AlertsOverviewCatalogueResponse {

    private Dataset dataset;

    public Dataset getDataset() {
        return dataset;
    }

    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

    public static class Dataset {

        private String title;
        private String totalCount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }
}
