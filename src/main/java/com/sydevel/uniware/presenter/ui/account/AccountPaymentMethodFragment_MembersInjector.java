/*
 * Fills the two manager fields of AccountPaymentMethodFragment from providers. create wraps the
 * providers in an injector, and injectMembers takes one instance from each provider and assigns it
 * through the static per-field helpers.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPaymentMethodFragment_MembersInjector implements MembersInjector<AccountPaymentMethodFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  public AccountPaymentMethodFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<AccountPaymentMethodFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    return new AccountPaymentMethodFragment_MembersInjector(
        analyticsManagerProvider, accountsManagerProvider);
  }

  /**
   * get() is called on each provider for every injection, so whether fragments share managers
   * depends on what the providers return.
   */
  @Override
  public void injectMembers(AccountPaymentMethodFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  /**
   * Writes the public field directly; no setter is involved, so the field must stay visible to
   * this class.
   */
  public static void injectAnalyticsManager(
      AccountPaymentMethodFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountsManager(
      AccountPaymentMethodFragment instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
