/*
 * Fills every injected field of a HomeListingsActivity from Dagger providers. Of the nine
 * providers, seven feed fields set through NavigationActivity_MembersInjector's static helpers,
 * and two feed fields set only on this activity. injectMembers fills the parent-class fields first
 * and then the activity's own three fields. The uniwareConfigManager provider serves both the
 * parent's field and the activity's own field of that name.
 */
package com.sydevel.uniware.presenter.ui.listings;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeListingsActivity_MembersInjector implements MembersInjector<HomeListingsActivity> {
  /**
   * Holds one provider per distinct manager type; get is called on each at injection time, not
   * when the injector is built.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MemoryManager> memoryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ListingsManager> listingsManagerProvider;

  /**
   * Providers are positional, but each parameter has a distinct type, so passing them in the wrong
   * order fails to compile rather than crossing fields.
   */
  public HomeListingsActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ListingsManager> listingsManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.memoryManagerProvider = memoryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.listingsManagerProvider = listingsManagerProvider;
  }

  /**
   * Static factory that returns a new injector over the same nine providers, in the constructor's
   * order.
   */
  public static MembersInjector<HomeListingsActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MemoryManager> memoryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ListingsManager> listingsManagerProvider) {
    return new HomeListingsActivity_MembersInjector(
        uniwareConfigManagerProvider,
        putawayManagerProvider,
        facilityManagerProvider,
        logoutManagerProvider,
        tenantManagerProvider,
        permissionManagerProvider,
        memoryManagerProvider,
        analyticsManagerProvider,
        listingsManagerProvider);
  }

  @Override
  public void injectMembers(HomeListingsActivity instance) {
    // Fields set through NavigationActivity_MembersInjector are filled before this activity's own
    // fields.
    NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
    // A second get call on the config provider; the parent's field and this field hold the same
    // object only if that provider returns a shared instance.
    instance.uniwareConfigManager = uniwareConfigManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.listingsManager = listingsManagerProvider.get();
  }

  /**
   * Each static setter assigns one field and touches no other, so code outside injectMembers can
   * fill just that field, the way this class uses NavigationActivity_MembersInjector's helpers.
   */
  public static void injectUniwareConfigManager(HomeListingsActivity instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(HomeListingsActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectListingsManager(HomeListingsActivity instance,
      ListingsManager listingsManager) {
    instance.listingsManager = listingsManager;
  }
}
