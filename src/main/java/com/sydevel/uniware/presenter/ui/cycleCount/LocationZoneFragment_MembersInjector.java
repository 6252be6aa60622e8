/*
 * Fills the fragment's public cycleCountManager field from a Provider. injectMembers asks the
 * provider for a value on each call and assigns it through the static helper, which can also be
 * called directly with a ready instance.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import com.sydevel.uniware.domain.managers.CycleCountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationZoneFragment_MembersInjector implements
        MembersInjector<LocationZoneFragment> {
  private final Provider<CycleCountManager> cycleCountManagerProvider;

  public LocationZoneFragment_MembersInjector(Provider<CycleCountManager> cycleCountManagerProvider) {
    this.cycleCountManagerProvider = cycleCountManagerProvider;
  }

  public static MembersInjector<LocationZoneFragment> create(Provider<CycleCountManager> cycleCountManagerProvider) {
    return new LocationZoneFragment_MembersInjector(cycleCountManagerProvider);
  }

  @Override
  public void injectMembers(LocationZoneFragment instance) {
    // The instance is obtained from the provider at injection time, not when the injector is
    // constructed.
    injectCycleCountManager(instance, cycleCountManagerProvider.get());
  }

  public static void injectCycleCountManager(LocationZoneFragment instance,
      CycleCountManager cycleCountManager) {
    instance.cycleCountManager = cycleCountManager;
  }
}
