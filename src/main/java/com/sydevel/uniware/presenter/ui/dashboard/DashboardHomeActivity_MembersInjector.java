/*
 * A Dagger MembersInjector that fills the dashboard activity's injected fields from eight
 * providers. First it sets the seven fields declared in NavigationActivity through that class's
 * static helpers, then the three declared in DashboardHomeActivity. The tenant and config
 * providers serve both an inherited field and this class's own field, through separate get()
 * calls. The static helpers set a single field directly without going through any provider.
 */
package com.sydevel.uniware.presenter.ui.dashboard;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.DashBoardManager;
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
 * Each provider is held unresolved and is asked for its value only when injectMembers runs.
 */
public final class DashboardHomeActivity_MembersInjector implements MembersInjector<DashboardHomeActivity> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<DashBoardManager> dashBoardManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the injector has no side
   * effects on the object graph.
   */
  public DashboardHomeActivity_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<DashBoardManager> dashBoardManagerProvider) {  
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.dashBoardManagerProvider = dashBoardManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<DashboardHomeActivity> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<DashBoardManager> dashBoardManagerProvider) {  
      return new DashboardHomeActivity_MembersInjector(uniwareConfigManagerProvider, putawayManagerProvider, facilityManagerProvider, logoutManagerProvider, tenantManagerProvider, permissionManagerProvider, memoryManagerProvider, dashBoardManagerProvider);
  }

  @Override
  public void injectMembers(DashboardHomeActivity instance) {  
    // Inherited fields are filled first, each from one get() call on its own provider.
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    // The tenant and config providers are called a second time here. Whether the parent's field
    // and this class's field end up holding the same object therefore depends on how each provider
    // is scoped.
    instance.tenantManager = tenantManagerProvider.get();
    instance.uniwareConfigManager = uniwareConfigManagerProvider.get();
    instance.dashBoardManager = dashBoardManagerProvider.get();
  }

  /**
   * Each static helper assigns one field from a value the caller already holds, bypassing the
   * providers.
   */
  public static void injectTenantManager(DashboardHomeActivity instance, TenantManager tenantManager) {  
    instance.tenantManager = tenantManager;
  }

  public static void injectUniwareConfigManager(DashboardHomeActivity instance, UniwareConfigManager uniwareConfigManager) {  
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectDashBoardManager(DashboardHomeActivity instance, DashBoardManager dashBoardManager) {  
    instance.dashBoardManager = dashBoardManager;
  }
}
