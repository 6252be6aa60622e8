/*
 * Order alert overview: a list of Dataset objects from the presenter model package rather than a
 * nested type of this class.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.presenter.model.Dataset;

import java.util.List;

public class AlertsOverviewOrdersResponse {

    private List<Dataset> dataset;

    public List<Dataset> getDataset() {
        return dataset;
    }

    public void setDataset(List<Dataset> dataset) {
        this.dataset = dataset;
    }
}
