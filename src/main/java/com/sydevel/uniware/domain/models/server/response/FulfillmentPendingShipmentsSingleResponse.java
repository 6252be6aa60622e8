/*
 * Pending-shipments chart shape in which the series holds one string value rather than a list.
 * FulfillmentPendingShipmentsResponse takes it in a constructor and turns that value into a list
 * of zero or one entries.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class FulfillmentPendingShipmentsSingleResponse {

    private String title;
    private String xTitle;
    private String yTitle;
    private List<String> labels;
    private Dataset dataset;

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

        /**
         * May be null, in which case the conversion keeps a Dataset whose series is null.
         */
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
        /**
         * A single unparsed string. After conversion a null becomes an empty list, and any other
         * value becomes a one-element list.
         */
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
