/*
 * Sets the three @Inject fields of EditBillingAddressFragment from Dagger providers. create only
 * stores the providers, and injectMembers asks each provider for an instance and writes it, in the
 * order analytics, address, then system config. The static inject methods each assign a single
 * field, so they can be used without an injector instance.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBillingAddressFragment_MembersInjector implements MembersInjector<EditBillingAddressFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AddressManager> addressManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  public EditBillingAddressFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AddressManager> addressManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  public static MembersInjector<EditBillingAddressFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AddressManager> addressManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
      return new EditBillingAddressFragment_MembersInjector(
          analyticsManagerProvider, addressManagerProvider, systemConfigManagerProvider);
  }

  /**
   * Each call asks every provider again, so whether the fragment gets shared or new managers
   * depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(EditBillingAddressFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAddressManager(instance, addressManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private.
   */
  public static void injectAnalyticsManager(
      EditBillingAddressFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAddressManager(
      EditBillingAddressFragment instance, AddressManager addressManager) {
    instance.addressManager = addressManager;
  }

  public static void injectSystemConfigManager(
      EditBillingAddressFragment instance, SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
