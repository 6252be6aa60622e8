/*
 * Sets the injected fields of a ShopNameAvailabilityManager from five providers. injectMembers
 * fills the auth, Gson and analytics fields through the UniwareManager helpers, then the network
 * request manager, gson and TenantManager fields reached through the subclass. The static inject
 * methods set one of those three fields each, and create is a factory for the constructor.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopNameAvailabilityManager_MembersInjector implements MembersInjector<ShopNameAvailabilityManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager>
      uniwareNetworkRequestManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  /**
   * Only stores the providers; each injectMembers call takes fresh values from them.
   */
  public ShopNameAvailabilityManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<TenantManager> tenantManagerProvider) {  
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider =
        uniwareNetworkRequestManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
  }

  public static MembersInjector<ShopNameAvailabilityManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<TenantManager> tenantManagerProvider) {  
      return new ShopNameAvailabilityManager_MembersInjector(
          authManagerProvider,
          gsonProvider,
          analyticsManagerProvider,
          uniwareNetworkRequestManagerProvider,
          tenantManagerProvider);
  }

  @Override
  public void injectMembers(ShopNameAvailabilityManager instance) {
    // Inherited fields go first, through the UniwareManager injector helpers.
    UniwareManager_MembersInjector.injectAuthManager(
        instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(
        instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    instance.uniwareNetworkRequestManager =
        uniwareNetworkRequestManagerProvider.get();
    // gsonProvider.get() is called a second time for this field, so it matches the base-class Gson
    // only if the provider hands out one shared instance.
    instance.gson = gsonProvider.get();
    // The TenantManager set here is the one validateShopName writes the access URL and tenant code
    // to.
    instance.tenantManager = tenantManagerProvider.get();
  }

  public static void injectUniwareNetworkRequestManager(
      ShopNameAvailabilityManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectGson(ShopNameAvailabilityManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectTenantManager(
      ShopNameAvailabilityManager instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }
}
