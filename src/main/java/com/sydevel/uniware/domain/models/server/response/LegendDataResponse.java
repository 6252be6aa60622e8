/*
 * Holds a list of legend entries, each a name, a count and a colour string, with plain get/set
 * pairs.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class LegendDataResponse {

    private List<LegendData> legendDataList;

    public List<LegendData> getLegendDataList() {
        return legendDataList;
    }

    public void setLegendDataList(List<LegendData> legendDataList) {
        this.legendDataList = legendDataList;
    }

    public static class LegendData {

        private String name;
        /**
         * A primitive long, so an unset count reads 0 and cannot be told apart from a real zero.
         */
        private long count;
        /**
         * The colour is kept as a string, and nothing here checks its format.
         */
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
