/*
 * Lists the inventory states and turns them into name strings, either all states or from a list of
 * numeric codes.
 */
package com.sydevel.uniware.presenter.enums;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public enum InventoryType {
  GOOD_INVENTORY,
  BAD_INVENTORY,
  QC_REJECTED;

  public static List<String> getInventoryType() {
    List<String> list = new ArrayList<>();
    for (InventoryType inventoryType : InventoryType.values()) {
      list.add(inventoryType.name());
    }
    return list;
  }

  public static List<String> getInventoryType(List<Integer> inventoryTypes) {
    List<String> list = new ArrayList<>();
    if(inventoryTypes != null) {
      // The code maps 0 to GOOD_INVENTORY, 1 to BAD_INVENTORY and 2 to QC_REJECTED. Other numbers
      // are skipped, so [2, 0, 5] gives [QC_REJECTED, GOOD_INVENTORY], and a null list gives an
      // empty list.
      for(int type : inventoryTypes) {
        switch(type) {
          case 0:
            list.add(GOOD_INVENTORY.name());
            break;
          case 1:
            list.add(BAD_INVENTORY.name());
            break;
          case 2:
            list.add(QC_REJECTED.name());
            break;
        }
      }
    }
    Log.d("InventoryType", "list " + list);
    return list;
  }
}
