/*
 * Sets the one uniwareConfigManager field of a PicklistFragment from a Dagger provider.
 * injectMembers calls get() once and passes the result to the static setter, which writes the
 * public field directly.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import com.sydevel.uniware.data.config.UniwareConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistFragment_MembersInjector implements MembersInjector<PicklistFragment> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public PicklistFragment_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<PicklistFragment> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    return new PicklistFragment_MembersInjector(uniwareConfigManagerProvider);
  }

  /**
   * The provider is called on every injection, so injecting twice may assign a different instance
   * unless the provider is scoped.
   */
  @Override
  public void injectMembers(PicklistFragment instance) {
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  public static void injectUniwareConfigManager(
      PicklistFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
