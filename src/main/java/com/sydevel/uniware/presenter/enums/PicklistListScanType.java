/*
 * Picklist scan modes, each with the label shown for it.
 */
package com.sydevel.uniware.presenter.enums;

public enum PicklistListScanType {
  PICKLIST_CODE("Picklist"),
  SALE_ORDER_CODE("Sale Order");

  private final String name;

  private PicklistListScanType(String s) {
    name = s;
  }

  public String getScanTypeValue() {
    return this.name;
  }

  }
