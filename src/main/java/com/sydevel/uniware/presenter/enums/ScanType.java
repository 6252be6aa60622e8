/*
 * Scan modes, each with a display label, plus helpers that build the label list and turn a label
 * back into its mode.
 */
package com.sydevel.uniware.presenter.enums;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the entities with different scan type
 */
public enum ScanType {
  ITEM_CODE("Item code"),
  PACKAGE_CODE("Shipping Package Code"),
  SALE_ORDER_CODE("Sale order Number"),
  TRACKING_NUMBER("Tracking Number");

  private final String name;

  private ScanType(String s) {
    name = s;
  }

  public String getScanTypeValue() {
    return this.name;
  }

  public List<String> getScanTypes() {
    return getScanTypes(false);
  }

  public static List<String> getScanTypes(boolean flag) {
    List<String> list = new ArrayList<>();
    for (ScanType scanType : ScanType.values()) {
      // With the flag false, ITEM_CODE is left out, giving the package, sale order and tracking
      // labels in declaration order. The no-argument getScanTypes passes false.
      if (!flag && scanType.name().equals(ScanType.ITEM_CODE.name())) {
        continue;
      }
      list.add(scanType.getScanTypeValue());
    }
    Log.d("Uniware_ScanType", list.toString());
    return list;
  }

  /**
   * Matches the exact display label, case and spacing included. It returns null when no label
   * matches.
   */
  public static ScanType getScanType(String value) {
    for (ScanType scanType : ScanType.values()) {
      if (scanType.getScanTypeValue().equals(value)) {
        return scanType;
      }
    }
    return null;
  }

}
