/*
 * Fills the public uniwareConfigManager field of a ScannedItemsAdapter with an instance from the
 * given Provider, following Dagger's MembersInjector contract.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedItemsAdapter_MembersInjector
    implements MembersInjector<ScannedItemsAdapter> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public ScannedItemsAdapter_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<ScannedItemsAdapter> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    return new ScannedItemsAdapter_MembersInjector(uniwareConfigManagerProvider);
  }

  @Override
  public void injectMembers(ScannedItemsAdapter instance) {
    // Asks the provider for an instance on every call, so the provider's scoping decides whether
    // adapters share one config manager.
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  public static void injectUniwareConfigManager(
      ScannedItemsAdapter instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
