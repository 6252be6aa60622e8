/*
 * Dagger MembersInjector for InventoryActivity: it holds providers for an AlertsManager and a
 * ListingsManager and, on injectMembers, takes one value from each and writes it into the
 * activity's alertsManager and listingsManager fields.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryActivity_MembersInjector implements MembersInjector<InventoryActivity> {
  private final Provider<AlertsManager> alertsManagerProvider;

  private final Provider<ListingsManager> listingsManagerProvider;

  public InventoryActivity_MembersInjector(Provider<AlertsManager> alertsManagerProvider, Provider<ListingsManager> listingsManagerProvider) {
    this.alertsManagerProvider = alertsManagerProvider;
    this.listingsManagerProvider = listingsManagerProvider;
  }

  public static MembersInjector<InventoryActivity> create(Provider<AlertsManager> alertsManagerProvider, Provider<ListingsManager> listingsManagerProvider) {  
      return new InventoryActivity_MembersInjector(alertsManagerProvider, listingsManagerProvider);
  }

  @Override
  public void injectMembers(InventoryActivity instance) {
    // Alerts manager first, then listings manager; each provider is asked once per call.
    injectAlertsManager(instance, alertsManagerProvider.get());
    injectListingsManager(instance, listingsManagerProvider.get());
  }

  /**
   * Static setters that write the fields directly and can be used without a provider.
   */
  public static void injectAlertsManager(InventoryActivity instance, AlertsManager alertsManager) {
    instance.alertsManager = alertsManager;
  }

  public static void injectListingsManager(InventoryActivity instance, ListingsManager listingsManager) {
    instance.listingsManager = listingsManager;
  }
}
