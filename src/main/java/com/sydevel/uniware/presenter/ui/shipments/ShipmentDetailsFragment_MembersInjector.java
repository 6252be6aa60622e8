/*
 * Supplies a ShipmentDetailsFragment with its shipment, configuration, permission and analytics
 * managers. The providers are captured once, at construction. Each injectMembers call draws one
 * value from every provider, in a fixed order, and passes it to the static setter for the matching
 * field. The setters write the fields directly, so those fields can't be private in
 * ShipmentDetailsFragment, and renaming one there means changing its setter here.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShipmentDetailsFragment_MembersInjector implements MembersInjector<ShipmentDetailsFragment> {
  private final Provider<ShipmentManager> shipmentManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ShipmentDetailsFragment_MembersInjector(Provider<ShipmentManager> shipmentManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.shipmentManagerProvider = shipmentManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * This is only a shortcut for the constructor. The four providers have different generic types,
   * so passing them in the wrong order fails to compile rather than mixing up fields.
   */
  public static MembersInjector<ShipmentDetailsFragment> create(Provider<ShipmentManager> shipmentManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ShipmentDetailsFragment_MembersInjector(shipmentManagerProvider, uniwareConfigManagerProvider, permissionManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ShipmentDetailsFragment instance) {
    // Nothing here checks for null: a provider that returns null leaves that field null, and the
    // fragment only finds out when it uses the manager.
    injectShipmentManager(instance, shipmentManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Each setter overwrites its field, so calling injectMembers again on the same fragment replaces
   * all four managers.
   */
  public static void injectShipmentManager(ShipmentDetailsFragment instance, ShipmentManager shipmentManager) {
    instance.shipmentManager = shipmentManager;
  }

  public static void injectUniwareConfigManager(ShipmentDetailsFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPermissionManager(ShipmentDetailsFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectAnalyticsManager(ShipmentDetailsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
