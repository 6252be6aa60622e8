/*
 * Injects the seven manager dependencies that CycleBaseActivity inherits from NavigationActivity,
 * following Dagger's MembersInjector contract. The constructor or the static create factory stores
 * one Provider per dependency. Later, injectMembers asks each provider for an instance and passes
 * it to the matching static setter on NavigationActivity_MembersInjector. CycleBaseActivity
 * declares no injected fields of its own, so every value lands on the parent class.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * All provider fields are final and set once in the constructor, so the injector does not change
 * after construction.
 */
public final class CycleBaseActivity_MembersInjector implements MembersInjector<CycleBaseActivity> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  public CycleBaseActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
  }

  /**
   * Static factory that returns a new injector holding the given providers, the same as calling
   * the constructor with the same arguments.
   */
  public static MembersInjector<CycleBaseActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider) {
    return new CycleBaseActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider);
  }

  @Override
  public void injectMembers(CycleBaseActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, memoryManagerProvider.get());
  }
}
