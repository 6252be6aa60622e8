package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSuccessFragment_MembersInjector implements MembersInjector<AccountSuccessFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  public AccountSuccessFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AccountsManager> accountsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<AccountSuccessFragment> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AccountsManager> accountsManagerProvider) {
    return new AccountSuccessFragment_MembersInjector(analyticsManagerProvider, accountsManagerProvider);
  }

  @Override
  public void injectMembers(AccountSuccessFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  public static void injectAnalyticsManager(AccountSuccessFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountsManager(AccountSuccessFragment instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
