/*
 * Assigns the configuration and shipment managers to a ShipmentFragment from two providers kept
 * since construction. injectMembers draws one value from each provider, configuration first, and
 * passes it to the static setter for that field.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShipmentFragment_MembersInjector implements MembersInjector<ShipmentFragment> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<ShipmentManager> shipmentManagerProvider;

  public ShipmentFragment_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<ShipmentManager> shipmentManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.shipmentManagerProvider = shipmentManagerProvider;
  }

  public static MembersInjector<ShipmentFragment> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<ShipmentManager> shipmentManagerProvider) {
    return new ShipmentFragment_MembersInjector(uniwareConfigManagerProvider, shipmentManagerProvider);
  }

  @Override
  public void injectMembers(ShipmentFragment instance) {
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    // Each ShipmentListFragment tab later copies the shipment manager set here from its parent, so
    // all tabs of one screen share this instance.
    injectShipmentManager(instance, shipmentManagerProvider.get());
  }

  public static void injectUniwareConfigManager(ShipmentFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectShipmentManager(ShipmentFragment instance, ShipmentManager shipmentManager) {
    instance.shipmentManager = shipmentManager;
  }
}
