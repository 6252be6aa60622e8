/*
 * Fills the dependency fields of a PicklistActivity from eight Dagger providers held since
 * construction. injectMembers sets seven of the fields through the static helpers of
 * NavigationActivity_MembersInjector, so those assignments stay wherever that injector defines
 * them. It then sets picklistManager through this class's own injectPicklistManager. Each call
 * asks every provider for a value once, in a fixed order, so whether two injected activities share
 * an instance depends on how each provider is scoped.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The providers are stored as given and only read inside injectMembers, so constructing this
 * injector resolves no dependency.
 */
public final class PicklistActivity_MembersInjector implements MembersInjector<PicklistActivity> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<PicklistManager> picklistManagerProvider;

  /**
   * The argument order must match create and the field order, because every parameter has the same
   * shape and a swapped pair would not be caught by the type checker unless the element types
   * differ.
   */
  public PicklistActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.picklistManagerProvider = picklistManagerProvider;
  }

  /**
   * Static factory that only forwards its eight providers to the constructor in the same order.
   */
  public static MembersInjector<PicklistActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    return new PicklistActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider,
        picklistManagerProvider);
  }

  /**
   * The instance must already be constructed, since this only assigns fields and never creates the
   * activity.
   */
  @Override
  public void injectMembers(PicklistActivity instance) {
    // NavigationActivity_MembersInjector sets these inherited managers, so this class never
    // touches those fields directly.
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
    // The picklist manager is set last, after the seven navigation-level managers, and it is the
    // one field this class assigns itself.
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  /**
   * Public and static so a component can set just this field without building the whole injector,
   * and it needs picklistManager to be visible from this package.
   */
  public static void injectPicklistManager(
      PicklistActivity instance, PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
