/*
 * Carries two lists of strings for filtering picklists, one of assignments and one of zones, both
 * starting empty. The getters return the stored list itself, so adding to a returned list changes
 * the filter directly.
 */
package com.sydevel.uniware.domain.models.ui;

import java.util.ArrayList;
import java.util.List;

public class PicklistFilter {

    private List<String> assignmentFilter = new ArrayList<>();
    private List<String> zoneFilter = new ArrayList<>();


    public List<String> getAssignmentFilter() {
        return assignmentFilter;
    }

    public void setAssignmentFilter(List<String> assignmentFilter) {
        this.assignmentFilter = assignmentFilter;
    }

    public List<String> getZoneFilter() {
        return zoneFilter;
    }

    public void setZoneFilter(List<String> zoneFilter) {
        this.zoneFilter = zoneFilter;
    }
}
