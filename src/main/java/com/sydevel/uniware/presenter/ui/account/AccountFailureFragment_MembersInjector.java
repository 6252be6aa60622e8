/*
 * Sets the analyticsManager field of AccountFailureFragment from a provider, fetching a new value
 * on each injectMembers call. The static setter writes the public field directly, so it can also
 * be used on its own.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFailureFragment_MembersInjector implements MembersInjector<AccountFailureFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AccountFailureFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AccountFailureFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccountFailureFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AccountFailureFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(AccountFailureFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
