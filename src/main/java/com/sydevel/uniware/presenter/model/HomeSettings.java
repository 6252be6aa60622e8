/*
 * Immutable wrapper around one item name, fixed at construction.
 */
package com.sydevel.uniware.presenter.model;

public class HomeSettings {

    private String itemName;

    public HomeSettings(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
