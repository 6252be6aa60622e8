/*
 * Chart data for pending shipments: a title, axis titles, labels and one dataset with one series,
 * whose values are a list of strings. A constructor adapts the single-value response shape by
 * copying the titles and labels and wrapping the one series value into a list.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.Collections;
import java.util.List;

public class FulfillmentPendingShipmentsResponse {

    private String title;
    private String xTitle;
    private String yTitle;
    private List<String> labels;
    private Dataset dataset;

    /**
     * Leaves every field null.
     */
    public FulfillmentPendingShipmentsResponse() {
    }

    public FulfillmentPendingShipmentsResponse(FulfillmentPendingShipmentsSingleResponse singleResponse) {
        this.title = singleResponse.getTitle();
        this.xTitle = singleResponse.getXTitle();
        this.yTitle = singleResponse.getYTitle();
        // The labels list is the same object as the source's, not a copy.
        this.labels = singleResponse.getLabels();
        // A null source dataset leaves this dataset null. A present dataset with no series gives a
        // Dataset whose series stays null.
        if (singleResponse.getDataset() != null) {
            this.dataset = new Dataset();
            FulfillmentPendingShipmentsSingleResponse.Series singleSeries = singleResponse.getDataset().getSeries();
            if (singleSeries != null) {
                Series series = new Series();
                series.setName(singleSeries.getName());
                // A null value becomes an empty list, and a value such as "5" becomes the
                // one-element list ["5"]. Both lists are immutable, so adding to them throws
                // UnsupportedOperationException.
                series.setValue(singleSeries.getValue() == null ? Collections.<String>emptyList() : Collections.singletonList(singleSeries.getValue()));
                this.dataset.setSeries(series);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXTitle() {
        return xTitle;
    }

    public void setXTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public String getYTitle() {
        return yTitle;
    }

    public void setYTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Dataset getDataset() {
        return dataset;
    }

    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

    public static class Dataset {

        private Series series;

        public Series getSeries() {
            return series;
        }

        public void setSeries(Series series) {
            this.series = series;
        }
    }

    public static class Series {

        private String name;
        private List<String> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
