/*
 * Holds a list of titled inventory alert rows, each counting disabled inventory, failed price
 * updates, failed inventory updates and pending putaway. It does not extend CommonResponse, so it
 * carries no outcome fields.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.ArrayList;
import java.util.List;

public class AlertsOverviewInventoryResponse {

    /**
     * Defaults to an empty list, so reading before any set gives no rows rather than null.
     */
    private List<Dataset> dataset = new ArrayList<Dataset>();

    public List<Dataset> getDataset() {
        return dataset;
    }

    public void setDataset(List<Dataset> dataset) {
        this.dataset = dataset;
    }

    /**
     * Non-static inner class, so a Dataset can only be created through an enclosing response
     * instance.
     */
    public class Dataset {

        private String title;

        /**
         * All counts are kept as Strings, so arithmetic or comparison needs parsing first:
         * Integer.parseInt("3") gives 3, while a null or non-numeric value throws
         * NumberFormatException.
         */
        private String inventoryDisabledCount;

        private String failedPricesUpdatesCount;

        private String failedInventoryUpdatesCount;

        private String putawayPendingCount;

        public String getInventoryDisabledCount() {
            return inventoryDisabledCount;
        }

        public void setInventoryDisabledCount(String inventoryDisabledCount) {
            this.inventoryDisabledCount = inventoryDisabledCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFailedInventoryUpdatesCount() {
            return failedInventoryUpdatesCount;
        }

        public void setFailedInventoryUpdatesCount(String failedInventoryUpdatesCount) {
            this.failedInventoryUpdatesCount = failedInventoryUpdatesCount;
        }

        public String getFailedPricesUpdatesCount() {
            return failedPricesUpdatesCount;
        }

        public void setFailedPricesUpdatesCount(String failedPricesUpdatesCount) {
            this.failedPricesUpdatesCount = failedPricesUpdatesCount;
        }

        public String getPutawayPendingCount() {
            return putawayPendingCount;
        }

        public void setPutawayPendingCount(String putawayPendingCount) {
            this.putawayPendingCount = putawayPendingCount;
        }
    }
}
