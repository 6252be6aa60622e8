/*
 * Fills the four manager fields of a SummaryFragment for Dagger. The constructor, or the
 * equivalent static create factory, keeps one provider per field. injectMembers then pulls a value
 * from each provider in a fixed order: tenant, analytics, accounts, then system config. Each value
 * goes to the matching static setter, which assigns the public field directly.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  public SummaryFragment_MembersInjector(
      Provider<TenantManager> tenantManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.tenantManagerProvider = tenantManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  /**
   * Each get() happens at injection time, so every injected fragment gets whatever its providers
   * yield at that call.
   */
  @Override
  public void injectMembers(SummaryFragment instance) {
    injectTenantManager(instance, tenantManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  public static MembersInjector<SummaryFragment> create(
      Provider<TenantManager> tenantManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    return new SummaryFragment_MembersInjector(
        tenantManagerProvider,
        analyticsManagerProvider,
        accountsManagerProvider,
        systemConfigManagerProvider);
  }

  /**
   * The setters bypass the providers entirely, so a caller can place an already built manager into
   * one field without touching the others; they need the fields to stay visible from this package.
   */
  public static void injectTenantManager(
      SummaryFragment instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectAnalyticsManager(
      SummaryFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountsManager(
      SummaryFragment instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  public static void injectSystemConfigManager(
      SummaryFragment instance, SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
