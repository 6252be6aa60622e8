package com.sydevel.uniware.presenter.model;

import java.util.List;

/**
 * One series of a dashboard chart.
 */
public class SalesRevenueDataModel {

    private List<Integer> values;
    private String name;
    private boolean selected;
    private String colorCode;

    public SalesRevenueDataModel(List<Integer> values, String name, boolean selected, String colorCode) {
        this.values = values;
        this.name = name;
        this.selected = selected;
        this.colorCode = colorCode;
    }

    public String getName() {
        return name;
    }
}
