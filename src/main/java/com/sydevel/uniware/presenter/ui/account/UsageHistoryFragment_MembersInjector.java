/*
 * Fills the accounts and analytics manager fields of a UsageHistoryFragment for Dagger. Each
 * injectMembers call asks each stored provider for one value, accounts first, and passes it to the
 * static setter that assigns the public field. create is a factory equal to calling the
 * constructor.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsageHistoryFragment_MembersInjector implements MembersInjector<UsageHistoryFragment> {
  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UsageHistoryFragment_MembersInjector(
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(UsageHistoryFragment instance) {
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<UsageHistoryFragment> create(
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UsageHistoryFragment_MembersInjector(
        accountsManagerProvider, analyticsManagerProvider);
  }

  /**
   * Usable on its own to set just this field with an instance already in hand, without going
   * through a provider.
   */
  public static void injectAccountsManager(
      UsageHistoryFragment instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  public static void injectAnalyticsManager(
      UsageHistoryFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
