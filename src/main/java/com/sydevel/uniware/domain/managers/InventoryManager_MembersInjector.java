/*
 * Dagger members injector that fills the injectable fields of an InventoryManager from four
 * providers. The constructor or create captures the providers, and injectMembers later pulls one
 * value from each and assigns it. It assigns through UniwareManager_MembersInjector first, then
 * through this class's own static setters for the fields InventoryManager declares itself. The
 * static setters can also be called on their own to set a single field.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryManager_MembersInjector implements MembersInjector<InventoryManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  public InventoryManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
  }

  public static MembersInjector<InventoryManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    return new InventoryManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider);
  }

  @Override
  public void injectMembers(InventoryManager instance) {
    // Base-class members are set before the subclass's own. gsonProvider.get() is called twice,
    // once for UniwareManager_MembersInjector.injectGson and once for this class's injectGson, so
    // each target receives whatever the provider returns on that call.
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
  }

  /**
   * Assigns InventoryManager.gson directly, which compiles only because that field is not private
   * and this class sits in the same package.
   */
  public static void injectGson(InventoryManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareNetworkRequestManager(
      InventoryManager instance, UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }
}
