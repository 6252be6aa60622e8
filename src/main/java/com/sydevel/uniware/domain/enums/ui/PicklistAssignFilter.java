/*
 * Defines the two picklist assignment filters and turns them into name lists, default selection
 * objects, or, from integer codes, filter names. Each helper walks the constants in declaration
 * order, so UNASSIGNED always comes first.
 */
package com.sydevel.uniware.domain.enums.ui;

import android.util.Log;

import com.sydevel.uniware.domain.entity.PicklistAssignmentDO;

import java.util.ArrayList;
import java.util.List;

public enum PicklistAssignFilter {
  UNASSIGNED(true),
  ASSIGNED_TO_ME(false);
  /**
   * Default selection state copied into each PicklistAssignmentDO; only UNASSIGNED starts
   * selected.
   */
  boolean selected;

  PicklistAssignFilter(boolean selected) {
    this.selected = selected;
  }

  public static List<String> getAssignFilter() {
    List<String> list = new ArrayList<>();
    for (PicklistAssignFilter filter : values()) {
      list.add(filter.name());
    }
    return list;
  }

  public static List<PicklistAssignmentDO> getDefaultAssignmentFilterDO() {
    List<PicklistAssignmentDO> list = new ArrayList<>();
    for (PicklistAssignFilter filter : values()) {
      PicklistAssignmentDO pado = new PicklistAssignmentDO();
      pado.setPicklistAssignment(filter.name());
      pado.setSelected(filter.selected);
      list.add(pado);
    }
    return list;
  }

  /**
   * Codes 0 and 1 map to UNASSIGNED and ASSIGNED_TO_ME, other codes are skipped, and a null list
   * gives an empty result; for example [1, 5, 0] yields [ASSIGNED_TO_ME, UNASSIGNED].
   */
  public static List<String> getPicklistAssignFilter(List<Integer> list) {
    List<String> assignFilters = new ArrayList<>();
    if (list != null) {
      for (Integer integer : list) {
        switch (integer) {
          case 0:
            assignFilters.add(UNASSIGNED.name());
            break;
          case 1:
            assignFilters.add(ASSIGNED_TO_ME.name());
            break;
        }
      }
    }
    Log.d("PicklistAssignFilter", " list " + assignFilters);
    return assignFilters;
  }
}
