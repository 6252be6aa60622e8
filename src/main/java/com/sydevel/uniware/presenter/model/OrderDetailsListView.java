/*
 * Immutable description and value string pair set once in the constructor. There are getters only
 * and no equality override, so instances compare by reference.
 */
package com.sydevel.uniware.presenter.model;

public class OrderDetailsListView {
    private String listViewDescription;
    private String listViewValue;

    public OrderDetailsListView(String listViewDescription, String listViewValue) {
        this.listViewDescription = listViewDescription;
        this.listViewValue = listViewValue;
    }

    public String getListViewDescription() {
        return listViewDescription;
    }

    public String getListViewValue() {
        return listViewValue;
    }
}
