/*
 * Sets the four manager fields of a GatepassDetailsFragment from Dagger providers. The constructor
 * and the static create factory only keep the providers. injectMembers fetches each value when it
 * is called and passes it to the matching static method, in the order gatepass, config, analytics,
 * permission. Each static method assigns one field directly, so it can also be used alone.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.managers.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatepassDetailsFragment_MembersInjector implements MembersInjector<GatepassDetailsFragment> {
  private final Provider<GatepassManager> gatepassManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public GatepassDetailsFragment_MembersInjector(Provider<GatepassManager> gatepassManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<PermissionManager> permissionManagerProvider) {
    this.gatepassManagerProvider = gatepassManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<GatepassDetailsFragment> create(Provider<GatepassManager> gatepassManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<PermissionManager> permissionManagerProvider) {
    return new GatepassDetailsFragment_MembersInjector(gatepassManagerProvider, uniwareConfigManagerProvider,
        analyticsManagerProvider, permissionManagerProvider);
  }

  /**
   * Values are taken from the providers on each injection, so every fragment instance receives
   * whatever its providers return at that moment.
   */
  @Override
  public void injectMembers(GatepassDetailsFragment instance) {
    injectGatepassManager(instance, gatepassManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so the field must stay visible to this package for
   * this assignment to compile.
   */
  public static void injectGatepassManager(GatepassDetailsFragment instance,
      GatepassManager gatepassManager) {
    instance.gatepassManager = gatepassManager;
  }

  public static void injectUniwareConfigManager(GatepassDetailsFragment instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(GatepassDetailsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPermissionManager(GatepassDetailsFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
