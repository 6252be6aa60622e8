/*
 * Holds a picklist assignment string together with an int id and a selected flag.
 */
package com.sydevel.uniware.domain.entity;

public class PicklistAssignmentDO {

    private int id;
    /**
     * Null until setPicklistAssignment is called.
     */
    private String picklistAssignment;
    /**
     * Defaults to false; only setSelected changes it.
     */
    private boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public String getPicklistAssignment() {
        return picklistAssignment;
    }

    public void setPicklistAssignment(String picklistAssignment) {
        this.picklistAssignment = picklistAssignment;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
