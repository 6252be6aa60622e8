/*
 * Sets the public uniwareConfigManager field of a StockDetailsAdapter. injectMembers asks the
 * provider for a value on each call and passes it to the static injectUniwareConfigManager, which
 * only assigns the field. create is a factory for the same injector.
 */
package com.sydevel.uniware.presenter.adapters;

import com.sydevel.uniware.data.config.UniwareConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockDetailsAdapter_MembersInjector implements MembersInjector<StockDetailsAdapter> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public StockDetailsAdapter_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<StockDetailsAdapter> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    return new StockDetailsAdapter_MembersInjector(uniwareConfigManagerProvider);
  }

  @Override
  public void injectMembers(StockDetailsAdapter instance) {
    // Each call does a fresh get(), so whether adapters share one manager depends on the provider.
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  public static void injectUniwareConfigManager(StockDetailsAdapter instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
