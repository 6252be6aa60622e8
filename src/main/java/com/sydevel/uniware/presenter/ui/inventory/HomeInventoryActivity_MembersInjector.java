/*
 * Dagger MembersInjector that fills the eight injected fields of a HomeInventoryActivity from
 * providers. Seven belong to NavigationActivity and are set through the static inject helpers of
 * NavigationActivity_MembersInjector; the eighth, inventoryManager, is set by this class's own
 * helper. Each provider's get is called once per injectMembers call, so whether two activities
 * share a manager instance depends on how that provider is bound.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeInventoryActivity_MembersInjector implements MembersInjector<HomeInventoryActivity> {
  /**
   * One provider per injected field, kept for the life of this injector and read only inside
   * injectMembers.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<InventoryManager> inventoryManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public HomeInventoryActivity_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<InventoryManager> inventoryManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.inventoryManagerProvider = inventoryManagerProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<HomeInventoryActivity> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<InventoryManager> inventoryManagerProvider) {  
      return new HomeInventoryActivity_MembersInjector(uniwareConfigManagerProvider, putawayManagerProvider, facilityManagerProvider, logoutManagerProvider, tenantManagerProvider, permissionManagerProvider, memoryManagerProvider, inventoryManagerProvider);
  }

  @Override
  public void injectMembers(HomeInventoryActivity instance) {
    // Fields declared in NavigationActivity are filled first, each through the parent's static
    // helper, so this class carries no code for the parent's fields.
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    // The activity's own InventoryManager goes in last; onCreate needs it set before its
    // sentRequests call.
    injectInventoryManager(instance, inventoryManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class sits in the same
   * package as HomeInventoryActivity; it can also be called on its own to set the field without a
   * provider.
   */
  public static void injectInventoryManager(HomeInventoryActivity instance, InventoryManager inventoryManager) {
    instance.inventoryManager = inventoryManager;
  }
}
