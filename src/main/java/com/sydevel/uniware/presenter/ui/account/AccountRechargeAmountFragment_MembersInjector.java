package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRechargeAmountFragment_MembersInjector implements MembersInjector<AccountRechargeAmountFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AccountRechargeAmountFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AccountRechargeAmountFragment> create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccountRechargeAmountFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AccountRechargeAmountFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(AccountRechargeAmountFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
