/*
 * Holds a putaway status code with an int id and a selected flag.
 */
package com.sydevel.uniware.domain.entity;

public class PutawayStatusDO {

    private int id;
    /**
     * Null until setStatusCode runs.
     */
    private String statusCode;
    /**
     * Defaults to false; it changes only through setSelected.
     */
    private boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
