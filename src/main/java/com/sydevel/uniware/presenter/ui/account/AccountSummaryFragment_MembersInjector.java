/*
 * Dagger MembersInjector that sets the three public @Inject fields of AccountSummaryFragment.
 * injectMembers takes one value from each provider and assigns it through the matching static
 * helper. The helpers can also be called on their own, and they write the fields directly, which
 * is why those fields must not be private.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSummaryFragment_MembersInjector implements MembersInjector<AccountSummaryFragment> {
  private final Provider<TenantManager> tenantManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AccountsManager> accountsManagerProvider;

  public AccountSummaryFragment_MembersInjector(
      Provider<TenantManager> tenantManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.tenantManagerProvider = tenantManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<AccountSummaryFragment> create(
      Provider<TenantManager> tenantManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    return new AccountSummaryFragment_MembersInjector(
        tenantManagerProvider, analyticsManagerProvider, accountsManagerProvider);
  }

  @Override
  public void injectMembers(AccountSummaryFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a new manager
    // depends on how each binding is scoped.
    injectTenantManager(instance, tenantManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  public static void injectTenantManager(
      AccountSummaryFragment instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectAnalyticsManager(
      AccountSummaryFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountsManager(
      AccountSummaryFragment instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
