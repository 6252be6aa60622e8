/*
 * Sets the analyticsManager field of a ShipmentListFragment from a Provider. injectMembers fetches
 * one value with get() and passes it to the static injectAnalyticsManager, which a caller can also
 * use directly to set that single field.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShipmentListFragment_MembersInjector implements MembersInjector<ShipmentListFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Keeps the provider rather than a value, so each injectMembers call asks it again.
   */
  public ShipmentListFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ShipmentListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ShipmentListFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ShipmentListFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(ShipmentListFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
