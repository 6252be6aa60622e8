package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRechargeAmountActivity_MembersInjector implements MembersInjector<AccountRechargeAmountActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  public AccountRechargeAmountActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AccountsManager> accountsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<AccountRechargeAmountActivity> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AccountsManager> accountsManagerProvider) {
    return new AccountRechargeAmountActivity_MembersInjector(analyticsManagerProvider, accountsManagerProvider);
  }

  @Override
  public void injectMembers(AccountRechargeAmountActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  public static void injectAnalyticsManager(AccountRechargeAmountActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountsManager(AccountRechargeAmountActivity instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
