/*
 * Sets the fields of a GatepassActivity from Dagger providers: seven fields declared on
 * NavigationActivity plus the activity's own gatepassManager. The constructor and the static
 * create factory only store the eight providers. Each injectMembers call then reads every provider
 * once, writes the superclass fields through NavigationActivity_MembersInjector's static methods,
 * and sets gatepassManager last through this class's own method. Because the superclass fields are
 * set by delegation, a new dependency on NavigationActivity needs a new provider and call here as
 * well.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatepassActivity_MembersInjector implements MembersInjector<GatepassActivity> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<GatepassManager> gatepassManagerProvider;

  /**
   * Providers are kept in the order of the parameters, and create passes them through in that same
   * order. Reordering arguments of the same type would wire the wrong manager without any compile
   * error only if two types matched, which none do here.
   */
  public GatepassActivity_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider,
      Provider<GatepassManager> gatepassManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.gatepassManagerProvider = gatepassManagerProvider;
  }

  public static MembersInjector<GatepassActivity> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider,
      Provider<GatepassManager> gatepassManagerProvider) {
    return new GatepassActivity_MembersInjector(uniwareConfigManagerProvider, putawayManagerProvider,
        facilityManagerProvider, logoutManagerProvider, tenantManagerProvider, permissionManagerProvider,
        memoryManagerProvider, gatepassManagerProvider);
  }

  /**
   * Superclass fields are filled before the subclass field, matching the order of the class
   * hierarchy. Each call to get() happens at injection time rather than at construction time.
   */
  @Override
  public void injectMembers(GatepassActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    injectGatepassManager(instance, gatepassManagerProvider.get());
  }

  /**
   * Assigns the public field directly, so this method can also be used alone to place a
   * GatepassManager on an existing activity.
   */
  public static void injectGatepassManager(GatepassActivity instance, GatepassManager gatepassManager) {
    instance.gatepassManager = gatepassManager;
  }
}
