/*
 * Sets the three injected fields of GatepassScanFragment from Dagger providers. injectMembers
 * takes one instance from each provider and assigns it through the static per-field methods, in
 * the order gatepass manager, config manager, analytics manager. Each static method can also be
 * called alone to set a single field.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.GatepassManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are held rather than values, so each injectMembers call asks every provider again;
 * whether that yields a new or a shared instance depends on how each provider is bound.
 */
public final class GatepassScanFragment_MembersInjector implements MembersInjector<GatepassScanFragment> {
  private final Provider<GatepassManager> gatepassManagerProvider;
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GatepassScanFragment_MembersInjector(Provider<GatepassManager> gatepassManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    this.gatepassManagerProvider = gatepassManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<GatepassScanFragment> create(Provider<GatepassManager> gatepassManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new GatepassScanFragment_MembersInjector(gatepassManagerProvider, uniwareConfigManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GatepassScanFragment instance) {  
    injectGatepassManager(instance, gatepassManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because the fragment declares its injected fields
   * public.
   */
  public static void injectGatepassManager(GatepassScanFragment instance, GatepassManager gatepassManager) {  
    instance.gatepassManager = gatepassManager;
  }

  public static void injectUniwareConfigManager(GatepassScanFragment instance, UniwareConfigManager uniwareConfigManager) {  
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(GatepassScanFragment instance, AnalyticsManager analyticsManager) {  
    instance.analyticsManager = analyticsManager;
  }
}
