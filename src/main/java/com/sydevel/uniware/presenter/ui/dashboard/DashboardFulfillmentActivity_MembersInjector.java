/*
 * Dagger member injector that copies one DashBoardManager and one Gson from its providers into the
 * activity's public fields.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.DashBoardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFulfillmentActivity_MembersInjector implements MembersInjector<DashboardFulfillmentActivity> {
  private final Provider<DashBoardManager> dashBoardManagerProvider;
  private final Provider<Gson> gsonProvider;

  public DashboardFulfillmentActivity_MembersInjector(Provider<DashBoardManager> dashBoardManagerProvider, Provider<Gson> gsonProvider) {  
    this.dashBoardManagerProvider = dashBoardManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DashboardFulfillmentActivity> create(Provider<DashBoardManager> dashBoardManagerProvider, Provider<Gson> gsonProvider) {  
      return new DashboardFulfillmentActivity_MembersInjector(dashBoardManagerProvider, gsonProvider);
  }

  /**
   * Calls get once on each provider per injection, manager first, then Gson.
   */
  @Override
  public void injectMembers(DashboardFulfillmentActivity instance) {  
    injectDashBoardManager(instance, dashBoardManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Static so a component can set this single field directly; the target field has to be
   * non-private for the assignment to compile.
   */
  public static void injectDashBoardManager(DashboardFulfillmentActivity instance, DashBoardManager dashBoardManager) {  
    instance.dashBoardManager = dashBoardManager;
  }

  public static void injectGson(DashboardFulfillmentActivity instance, Gson gson) {  
    instance.gson = gson;
  }
}
