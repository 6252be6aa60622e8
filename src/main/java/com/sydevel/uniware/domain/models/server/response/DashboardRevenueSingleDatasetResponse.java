/*
 * Revenue response shape with one dataset instead of a list. DashboardRevenueResponse's matching
 * constructor wraps that dataset in a one-element list and throws if it is null.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class DashboardRevenueSingleDatasetResponse {

    private List<String> categories;
    private DashboardRevenueResponse.Dataset dataset;

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public DashboardRevenueResponse.Dataset getDataset() {
        return dataset;
    }

    public void setDataset(DashboardRevenueResponse.Dataset dataset) {
        this.dataset = dataset;
    }
}
