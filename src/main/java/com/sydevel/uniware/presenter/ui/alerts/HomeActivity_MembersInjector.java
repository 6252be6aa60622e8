/*
 * Fills HomeActivity's injected fields, including those set through
 * NavigationActivity_MembersInjector. The constructor and create take the ten providers in one
 * fixed order and keep each in a final field. injectMembers first passes seven values to
 * NavigationActivity_MembersInjector's static setters, then sets HomeActivity's own four fields
 * through the static methods below. TenantManager is requested twice, once for each injector's
 * setter, so the two assignments get the same object only if the provider returns the same one.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AlertsManager> alertsManagerProvider;

  /**
   * All ten parameter types differ, so a call that swaps two providers fails to compile rather
   * than wiring the wrong manager.
   */
  public HomeActivity_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Gson> gsonProvider, Provider<AlertsManager> alertsManagerProvider) {  
      this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
      this.putawayManagerProvider = putawayManagerProvider;
      this.facilityManagerProvider = facilityManagerProvider;
      this.logoutManagerProvider = logoutManagerProvider;
      this.tenantManagerProvider = tenantManagerProvider;
      this.permissionManagerProvider = permissionManagerProvider;
      this.memoryManagerProvider = memoryManagerProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
      this.gsonProvider = gsonProvider;
      this.alertsManagerProvider = alertsManagerProvider;
  }

  /**
   * Static factory that simply forwards the providers, in the same order, to the constructor.
   */
  public static MembersInjector<HomeActivity> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Gson> gsonProvider, Provider<AlertsManager> alertsManagerProvider) {  
      return new HomeActivity_MembersInjector(uniwareConfigManagerProvider, putawayManagerProvider, facilityManagerProvider, logoutManagerProvider, tenantManagerProvider, permissionManagerProvider, memoryManagerProvider, analyticsManagerProvider, gsonProvider, alertsManagerProvider);
  }

  /**
   * Members handled by NavigationActivity_MembersInjector are set first, then the fields
   * HomeActivity declares; each value is a fresh get() call on its provider.
   */
  @Override
  public void injectMembers(HomeActivity instance) {  
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    // Second tenantManagerProvider.get(), this one for HomeActivity's own public tenantManager
    // field, which onCreate reads for the LITE check.
    injectTenantManager(instance, tenantManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAlertsManager(instance, alertsManagerProvider.get());
  }

  public static void injectTenantManager(HomeActivity instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectAnalyticsManager(HomeActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * gson has no access modifier, so this direct assignment works only because this class shares
   * HomeActivity's package.
   */
  public static void injectGson(HomeActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAlertsManager(HomeActivity instance, AlertsManager alertsManager) {
    instance.alertsManager = alertsManager;
  }
}
