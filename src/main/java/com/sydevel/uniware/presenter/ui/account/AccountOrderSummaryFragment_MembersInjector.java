/*
 * Sets the analyticsManager and systemConfigManager fields of AccountOrderSummaryFragment.
 * injectMembers fetches one value from each provider per call, analytics first, and passes it to
 * the matching static setter. Each setter assigns the public field directly, so the setters can
 * also be called one at a time.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountOrderSummaryFragment_MembersInjector implements MembersInjector<AccountOrderSummaryFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  public AccountOrderSummaryFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  public static MembersInjector<AccountOrderSummaryFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    return new AccountOrderSummaryFragment_MembersInjector(analyticsManagerProvider, systemConfigManagerProvider);
  }

  @Override
  public void injectMembers(AccountOrderSummaryFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  public static void injectAnalyticsManager(AccountOrderSummaryFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSystemConfigManager(AccountOrderSummaryFragment instance,
      SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
