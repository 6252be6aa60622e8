/*
 * Converts between shipment tab names and tab positions, using the constants' declaration order as
 * positions.
 */
package com.sydevel.uniware.domain.enums.ui;

public enum ShipmentTabs {
  NEW, PACKED, READY_TO_SHIP, COURIER_RETURN, DISPATCHED, DELIVERED, PUTAWAY_PENDING, ALL, CUSTOMER_RETURN;

  /**
   * Unknown names fall back to 0, the NEW tab; a null name throws NullPointerException from the
   * string switch.
   */
  public static int getTabPosition(String tabName) {
    switch (tabName) {
      case "NEW":
        return 0;
      case "PACKED":
        return 1;
      case "READY_TO_SHIP":
        return 2;
      case "COURIER_RETURN":
        return 3;
      case "DISPATCHED":
        return 4;
      case "DELIVERED":
        return 5;
      case "PUTAWAY_PENDING":
        return 6;
      case "ALL":
        return 7;
      case "CUSTOMER_RETURN":
        return 8;
      default:
        return 0;
    }
  }

  /**
   * Labels are padded with spaces to 14 or 15 characters so tabs look about equally wide;
   * positions outside 0 to 8 return an empty string.
   */
  public static String getTab(int position) {
    switch (position) {
      case 0:
        return "     NEW      ";
      case 1:
        return "   PACKED     ";
      case 2:
        return " READY_TO_SHIP";
      case 3:
        return "COURIER_RETURN";
      case 4:
        return "  DISPATCHED   ";
      case 5:
        return "   DELIVERED   ";
      case 6:
        return "PUTAWAY_PENDING";
      case 7:
        return "      ALL      ";
      case 8:
        return "CUSTOMER_RETURN";
      default:
        return "";
    }
  }
}
