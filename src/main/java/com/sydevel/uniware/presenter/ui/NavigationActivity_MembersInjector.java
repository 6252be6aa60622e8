/*
 * Assigns the seven manager fields of a NavigationActivity from Dagger Providers. The constructor
 * and the static create factory only store one Provider per dependency. injectMembers then calls
 * get() on each Provider and passes the value to a matching public static setter, which writes the
 * activity's field directly. Because the setters are static and public, an injector for a subclass
 * can fill these inherited fields with its own Providers. It does not need an instance of this
 * class to do so.
 */
package com.sydevel.uniware.presenter.ui;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each Provider again.
   * Whether that returns a shared or a new object depends on how the binding is scoped in the
   * Dagger component.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  /**
   * The argument order must match the field order used by create, because both receive the
   * Providers positionally.
   */
  public NavigationActivity_MembersInjector(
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
   * A static factory with the same parameters as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<NavigationActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider) {
    return new NavigationActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider);
  }

  /**
   * Fills the fields in declaration order. None of these assignments reads another field, so the
   * order has no effect on the result here.
   */
  @Override
  public void injectMembers(NavigationActivity instance) {
    // Each get() runs once per injection, so injecting two activities performs seven lookups for
    // each.
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPutawayManager(instance, putawayManagerProvider.get());
    injectFacilityManager(instance, facilityManagerProvider.get());
    injectLogoutManager(instance, logoutManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectMemoryManager(instance, memoryManagerProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null from the Provider leaves the field null. The
   * field must be visible to this package for the write to compile.
   */
  public static void injectUniwareConfigManager(
      NavigationActivity instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPutawayManager(
      NavigationActivity instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }

  public static void injectFacilityManager(
      NavigationActivity instance, FacilityManager facilityManager) {
    instance.facilityManager = facilityManager;
  }

  public static void injectLogoutManager(
      NavigationActivity instance, LogoutManager logoutManager) {
    instance.logoutManager = logoutManager;
  }

  public static void injectTenantManager(
      NavigationActivity instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectPermissionManager(
      NavigationActivity instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectMemoryManager(
      NavigationActivity instance, MemoryManager memoryManager) {
    instance.memoryManager = memoryManager;
  }
}
