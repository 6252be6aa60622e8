/*
 * Fills the tenantManager and dashBoardManager fields of TopPerformersActivity from Dagger
 * providers. create wraps the two providers. injectMembers calls get on each and assigns the
 * results through the static methods, tenant manager first. Both fields are public on the
 * activity, so the static methods can write them directly.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopPerformersActivity_MembersInjector implements MembersInjector<TopPerformersActivity> {
  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<DashBoardManager> dashBoardManagerProvider;

  public TopPerformersActivity_MembersInjector(Provider<TenantManager> tenantManagerProvider,
      Provider<DashBoardManager> dashBoardManagerProvider) {
    this.tenantManagerProvider = tenantManagerProvider;
    this.dashBoardManagerProvider = dashBoardManagerProvider;
  }

  public static MembersInjector<TopPerformersActivity> create(
      Provider<TenantManager> tenantManagerProvider,
      Provider<DashBoardManager> dashBoardManagerProvider) {
    return new TopPerformersActivity_MembersInjector(tenantManagerProvider,
        dashBoardManagerProvider);
  }

  /**
   * The providers are queried on every call, so injecting the same activity twice may assign new
   * instances.
   */
  @Override
  public void injectMembers(TopPerformersActivity instance) {
    injectTenantManager(instance, tenantManagerProvider.get());
    injectDashBoardManager(instance, dashBoardManagerProvider.get());
  }

  /**
   * Static so a single field can be set without going through a provider.
   */
  public static void injectTenantManager(TopPerformersActivity instance,
      TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectDashBoardManager(TopPerformersActivity instance,
      DashBoardManager dashBoardManager) {
    instance.dashBoardManager = dashBoardManager;
  }
}
