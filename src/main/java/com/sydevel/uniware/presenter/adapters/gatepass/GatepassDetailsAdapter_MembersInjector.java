/*
 * Dagger MembersInjector for GatepassDetailsAdapter. It holds a provider of UniwareConfigManager,
 * and injectMembers asks that provider for an instance and writes it into the adapter's public
 * uniwareConfigManager field. The static injectUniwareConfigManager makes the same assignment with
 * an instance supplied directly.
 */
package com.sydevel.uniware.presenter.adapters.gatepass;

import com.sydevel.uniware.data.config.UniwareConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatepassDetailsAdapter_MembersInjector
    implements MembersInjector<GatepassDetailsAdapter> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public GatepassDetailsAdapter_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<GatepassDetailsAdapter> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    return new GatepassDetailsAdapter_MembersInjector(uniwareConfigManagerProvider);
  }

  @Override
  public void injectMembers(GatepassDetailsAdapter instance) {
    // get() runs on every call, so whether adapters share one manager depends on the provider's
    // scope.
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  public static void injectUniwareConfigManager(
      GatepassDetailsAdapter instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
