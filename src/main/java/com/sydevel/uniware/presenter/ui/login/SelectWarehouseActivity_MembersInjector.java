/*
 * Fills the facilityManager and analyticsManager fields of a SelectWarehouseActivity from two
 * Dagger providers. The constructor, or the static create factory, only stores the providers.
 * injectMembers then asks each provider for a value and hands it to a static setter. Each setter
 * can also be called alone to set one field.
 */
package com.sydevel.uniware.presenter.ui.login;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectWarehouseActivity_MembersInjector implements MembersInjector<SelectWarehouseActivity> {
  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SelectWarehouseActivity_MembersInjector(Provider<FacilityManager> facilityManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.facilityManagerProvider = facilityManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SelectWarehouseActivity> create(
      Provider<FacilityManager> facilityManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SelectWarehouseActivity_MembersInjector(facilityManagerProvider, analyticsManagerProvider);
  }

  /**
   * Calls get on each provider at every injection, so whether two activities share one manager
   * depends on how the provider is bound. The facility manager is set before the analytics
   * manager.
   */
  @Override
  public void injectMembers(SelectWarehouseActivity instance) {
    injectFacilityManager(instance, facilityManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectFacilityManager(SelectWarehouseActivity instance,
      FacilityManager facilityManager) {
    instance.facilityManager = facilityManager;
  }

  public static void injectAnalyticsManager(SelectWarehouseActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
