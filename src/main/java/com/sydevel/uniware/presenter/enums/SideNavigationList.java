/*
 * String labels for side navigation entries and screens, shared as constants. Each value is plain
 * text, and some values differ from the constant name; MENIFESTS, for example, holds "Manifest".
 */
package com.sydevel.uniware.presenter.enums;

public class SideNavigationList {
  public static final String PUTAWAY = "Putaway";
  public static final String MENIFESTS = "Manifest";
  public static final String SHIPMENTS = "Shipments";
  public static final String CYCLE = "Cycle Count";
  public static final String ITEM_DETAILS = "Item";
  public static final String GATEPASS = "Gatepass";
  public static final String PICKLIST = "Picklist";
  public static final String SORTER = "Sorter";
  public static final String SPLASH = "splash";
  public static final String PACKAGING = "Packaging";
  public static final String SUBCYCLE = "SubCycle";
}
