/*
 * Dagger MembersInjector that fills SettingsActivity's injected fields from providers. The seven
 * dependencies declared on NavigationActivity are set through that class's static injector
 * methods, and then the six fields declared in SettingsActivity are assigned directly.
 * UniwareConfigManager is fetched from its provider twice, once for each class's field, so with an
 * unscoped binding the two fields may hold different instances. The public static inject methods
 * set a single field without building the whole injector.
 */
package com.sydevel.uniware.presenter.ui.settings;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.DeviceManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  /**
   * Each dependency is held as a Provider and get() is called only inside injectMembers. Each
   * injection therefore asks the provider again and does not reuse an object fetched at
   * construction.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  private final Provider<PicklistManager> picklistManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Stores the twelve providers unchanged. All parameter types are distinct, so passing arguments
   * in the wrong order fails to compile.
   */
  public SettingsActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<PicklistManager> picklistManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.shelfManagerProvider = shelfManagerProvider;
    this.picklistManagerProvider = picklistManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<PicklistManager> picklistManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new SettingsActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider,
        analyticsManagerProvider,
        loginManagerProvider,
        shelfManagerProvider,
        picklistManagerProvider,
        deviceManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Base-class fields are filled first through NavigationActivity's injector, and the subclass's
    // own fields are filled after them.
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
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    // Direct field writes need the fields to be visible from this class, which is why
    // SettingsActivity declares them public.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.loginManager = loginManagerProvider.get();
    // This is a second get() on the same provider used for the NavigationActivity field above.
    instance.uniwareConfigManager = uniwareConfigManagerProvider.get();
    instance.shelfManager = shelfManagerProvider.get();
    instance.picklistManager = picklistManagerProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
  }

  /**
   * These helpers each set one SettingsActivity field from an instance the caller supplies, with
   * no provider involved.
   */
  public static void injectAnalyticsManager(
      SettingsActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectLoginManager(
      SettingsActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectUniwareConfigManager(
      SettingsActivity instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectShelfManager(
      SettingsActivity instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }

  public static void injectPicklistManager(
      SettingsActivity instance, PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }

  public static void injectDeviceManager(
      SettingsActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
