/*
 * A Dagger MembersInjector that sets the inventory activity's Gson and DashBoardManager fields.
 * injectMembers fills both from their providers, while each static helper sets one field from a
 * value the caller supplies.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.DashBoardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardInventoryActivity_MembersInjector implements MembersInjector<DashboardInventoryActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<DashBoardManager> dashBoardManagerProvider;

  /**
   * Providers are stored unresolved; get() is called only when injectMembers runs, once for each
   * field.
   */
  public DashboardInventoryActivity_MembersInjector(Provider<Gson> gsonProvider, Provider<DashBoardManager> dashBoardManagerProvider) {  
    this.gsonProvider = gsonProvider;
    this.dashBoardManagerProvider = dashBoardManagerProvider;
  }

  public static MembersInjector<DashboardInventoryActivity> create(Provider<Gson> gsonProvider, Provider<DashBoardManager> dashBoardManagerProvider) {  
      return new DashboardInventoryActivity_MembersInjector(gsonProvider, dashBoardManagerProvider);
  }

  @Override
  public void injectMembers(DashboardInventoryActivity instance) {  
    instance.gson = gsonProvider.get();
    instance.dashBoardManager = dashBoardManagerProvider.get();
  }

  public static void injectGson(DashboardInventoryActivity instance, Gson gson) {  
    instance.gson = gson;
  }

  public static void injectDashBoardManager(DashboardInventoryActivity instance, DashBoardManager dashBoardManager) {  
    instance.dashBoardManager = dashBoardManager;
  }
}
