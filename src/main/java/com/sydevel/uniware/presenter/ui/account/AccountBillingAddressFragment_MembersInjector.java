/*
 * Fills the three injected manager fields of AccountBillingAddressFragment. A provider for each
 * dependency is held from construction. injectMembers asks each provider for a value once per call
 * and hands it to the matching static setter. The setter writes the fragment's field directly, so
 * those fields must stay visible to this package.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the three providers, so one instance can inject any number of fragments.
 */
public final class AccountBillingAddressFragment_MembersInjector implements MembersInjector<AccountBillingAddressFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AddressManager> addressManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  public AccountBillingAddressFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AddressManager> addressManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<AccountBillingAddressFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AddressManager> addressManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    return new AccountBillingAddressFragment_MembersInjector(analyticsManagerProvider, addressManagerProvider, systemConfigManagerProvider);
  }

  @Override
  public void injectMembers(AccountBillingAddressFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAddressManager(instance, addressManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  public static void injectAnalyticsManager(AccountBillingAddressFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAddressManager(AccountBillingAddressFragment instance, AddressManager addressManager) {
    instance.addressManager = addressManager;
  }

  public static void injectSystemConfigManager(AccountBillingAddressFragment instance,
      SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
