/*
 * Fills the three injected fields of DashboardSalesActivity from Dagger providers. create wraps a
 * DashBoardManager, a Gson and a SystemConfigManager provider. injectMembers then asks each
 * provider for a value with get and assigns it through the matching static method, in the order
 * manager, Gson, config manager. The static methods write the fields directly, so those fields
 * must stay visible to this package.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.DashBoardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardSalesActivity_MembersInjector implements MembersInjector<DashboardSalesActivity> {
  private final Provider<DashBoardManager> dashBoardManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  public DashboardSalesActivity_MembersInjector(Provider<DashBoardManager> dashBoardManagerProvider,
      Provider<Gson> gsonProvider, Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.dashBoardManagerProvider = dashBoardManagerProvider;
    this.gsonProvider = gsonProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  public static MembersInjector<DashboardSalesActivity> create(
      Provider<DashBoardManager> dashBoardManagerProvider, Provider<Gson> gsonProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    return new DashboardSalesActivity_MembersInjector(
        dashBoardManagerProvider, gsonProvider, systemConfigManagerProvider);
  }

  /**
   * Each call asks the providers afresh, so whether the activity shares an instance with others
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(DashboardSalesActivity instance) {
    injectDashBoardManager(instance, dashBoardManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  /**
   * Static so one field can be set on its own, without going through a provider.
   */
  public static void injectDashBoardManager(DashboardSalesActivity instance,
      DashBoardManager dashBoardManager) {
    instance.dashBoardManager = dashBoardManager;
  }

  public static void injectGson(DashboardSalesActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSystemConfigManager(DashboardSalesActivity instance,
      SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
