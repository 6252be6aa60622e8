/*
 * Names the screens and sections the navigator can open.
 */
package com.sydevel.uniware.presenter.enums;

public enum NavigatorActivitiesList {
  ALERTS,
  DASHBOARD,
  LISTINGS,
  ACCOUNT,
  NOTIFICATIONS,
  SETTINGS,
  HELP_AND_FEEDBACK,
  INVENTORY,
  SUGGESTION,
  SHIPMENT,
  PUTAWAY,
  MANIFEST,
  GATEPASS,
  ITEM,
  SORTER,
  CYCLE_COUNT,
  PICKLIST;

}
