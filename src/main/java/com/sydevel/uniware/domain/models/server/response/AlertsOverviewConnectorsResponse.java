/*
 * Connector alert overview shaped as a two-level tree. The top is a list of datasets, each with a
 * title, a total count and a list of child entries. Each child entry carries a channel, short
 * name, source code, colour code and count. Counts at both levels are strings, so any arithmetic
 * has to parse them first. The class does not extend the common response.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.io.Serializable;
import java.util.List;

public class AlertsOverviewConnectorsResponse {

    private List<Dataset> dataset;

    public List<Dataset> getDataset() {
        return dataset;
    }

    public void setDataset(List<Dataset> dataset) {
        this.dataset = dataset;
    }

    public static class Dataset implements Serializable {

        private String title;
        private String totalCount;
        /**
         * Has the same name as the outer list field but holds ChildDataSet items, so the nesting
         * ends at this second level.
         */
        private List<ChildDataSet> dataset;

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

        public List<ChildDataSet> getDataset() {
            return dataset;
        }

        public void setDataset(List<ChildDataSet> dataset) {
            this.dataset = dataset;
        }
    }

    public static class ChildDataSet implements Serializable {

        private String channel;
        private String shortName;
        private String sourceCode;
        private String colorCode;
        /**
         * A string, like totalCount, and nothing here checks that the children's counts add up to
         * the parent's total.
         */
        private String count;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
