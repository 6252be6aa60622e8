/*
 * Dagger members injector that fills the two public @Inject fields of GatepassListFragment. Each
 * injectMembers call takes one instance from each provider and assigns the gatepass manager, then
 * the analytics manager.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.GatepassManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatepassListFragment_MembersInjector implements MembersInjector<GatepassListFragment> {
  private final Provider<GatepassManager> gatepassManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GatepassListFragment_MembersInjector(Provider<GatepassManager> gatepassManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.gatepassManagerProvider = gatepassManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<GatepassListFragment> create(Provider<GatepassManager> gatepassManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GatepassListFragment_MembersInjector(gatepassManagerProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GatepassListFragment instance) {
    injectGatepassManager(instance, gatepassManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Static setters let other generated code assign a value it already has; they write the fields
   * directly, so the fields cannot be private.
   */
  public static void injectGatepassManager(GatepassListFragment instance, GatepassManager gatepassManager) {
    instance.gatepassManager = gatepassManager;
  }

  public static void injectAnalyticsManager(GatepassListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
