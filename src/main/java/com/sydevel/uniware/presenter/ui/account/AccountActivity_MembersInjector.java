/*
 * Fills every injected field of AccountActivity: the seven declared on NavigationActivity and the
 * analyticsManager that AccountActivity adds. The constructor and create store one Provider per
 * dependency. injectMembers calls get() on each Provider. It writes the inherited fields through
 * NavigationActivity_MembersInjector's public static setters and writes analyticsManager through
 * its own setter. The inherited fields are filled first and the subclass field last.
 */
package com.sydevel.uniware.presenter.ui.account;

import com.sydevel.uniware.data.config.UniwareConfigManager;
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

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  /**
   * The first seven Providers mirror those of NavigationActivity_MembersInjector. They are needed
   * here because that injector's static setters take values, not Providers.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  /**
   * Provider for the one field AccountActivity declares itself.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The parameter order must match create, since both pass Providers positionally.
   */
  public AccountActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * A static factory with the same eight parameters as the constructor, returned as the
   * MembersInjector interface type.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccountActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider,
        analyticsManagerProvider);
  }

  /**
   * Calls the parent injector's static setters with this injector's own Providers, so no
   * NavigationActivity injector instance is needed. Each get() runs once per call.
   */
  @Override
  public void injectMembers(AccountActivity instance) {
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
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null value from the Provider is stored as
   * is.
   */
  public static void injectAnalyticsManager(
      AccountActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
