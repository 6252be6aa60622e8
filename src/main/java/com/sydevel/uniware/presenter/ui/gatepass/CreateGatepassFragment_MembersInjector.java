/*
 * Sets the three manager fields of a CreateGatepassFragment from Dagger providers. The
 * constructor, or the static create factory, only stores one provider per dependency.
 * injectMembers asks each provider for a value when it is called and writes that value through the
 * matching static inject method, in the order gatepass, facility, analytics. The static inject
 * methods assign the field directly, so they can also be used alone, for example to place test
 * doubles on a fragment.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.GatepassManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGatepassFragment_MembersInjector implements MembersInjector<CreateGatepassFragment> {
  private final Provider<GatepassManager> gatepassManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CreateGatepassFragment_MembersInjector(Provider<GatepassManager> gatepassManagerProvider,
      Provider<FacilityManager> facilityManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.gatepassManagerProvider = gatepassManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<CreateGatepassFragment> create(Provider<GatepassManager> gatepassManagerProvider,
      Provider<FacilityManager> facilityManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CreateGatepassFragment_MembersInjector(gatepassManagerProvider, facilityManagerProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(CreateGatepassFragment instance) {
    // Each get() runs once per injectMembers call, so whether two fragments share a manager
    // depends on how its provider is scoped.
    injectGatepassManager(instance, gatepassManagerProvider.get());
    injectFacilityManager(instance, facilityManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the field must stay visible to this
   * package or the assignment will not compile.
   */
  public static void injectGatepassManager(CreateGatepassFragment instance, GatepassManager gatepassManager) {
    instance.gatepassManager = gatepassManager;
  }

  public static void injectFacilityManager(CreateGatepassFragment instance, FacilityManager facilityManager) {
    instance.facilityManager = facilityManager;
  }

  public static void injectAnalyticsManager(CreateGatepassFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
