/*
 * Wraps a list of datasets whose element type is InventoryDashboardResponse.Dataset, so any change
 * to that nested type changes this response too.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class WidgetDataResponse {

    private List<InventoryDashboardResponse.Dataset> dataset;

    public List<InventoryDashboardResponse.Dataset> getDataset() {
        return dataset;
    }

    public void setDataset(List<InventoryDashboardResponse.Dataset> dataset) {
        this.dataset = dataset;
    }
}
