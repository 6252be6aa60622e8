/*
 * Names the kinds of alerts across sales, inventory and catalogue.
 */
package com.sydevel.uniware.presenter.enums;

public enum AlertsTypes {
  SALES_FAILED,
  SALES_UNVERIFIED,
  SALES_PENDING,
  SALES_SLA_BREACH,
  INVENTORY_FAILED,
  INVENTORY_PUTAWAY_PENDING,
  INVENTORY_DISABLED,
  CATALOGUE_UNLINKEDSKU
}
