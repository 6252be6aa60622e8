/*
 * Sets the injected fields of a ShipmentManager from four providers. injectMembers fills the auth,
 * Gson and analytics fields through the UniwareManager helpers, then the network request manager
 * and the gson field reached through ShipmentManager. The static methods set those last two fields
 * one at a time, and create builds the injector from the same providers.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShipmentManager_MembersInjector implements MembersInjector<ShipmentManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager>
      uniwareNetworkRequestManagerProvider;

  /**
   * Holds providers only; values are taken from them on each injectMembers call.
   */
  public ShipmentManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {  
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider =
        uniwareNetworkRequestManagerProvider;
  }

  public static MembersInjector<ShipmentManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {  
      return new ShipmentManager_MembersInjector(
          authManagerProvider,
          gsonProvider,
          analyticsManagerProvider,
          uniwareNetworkRequestManagerProvider);
  }

  @Override
  public void injectMembers(ShipmentManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(
        instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(
        instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    instance.uniwareNetworkRequestManager =
        uniwareNetworkRequestManagerProvider.get();
    // gsonProvider.get() is called again here, separately from the base-class injection, so the
    // two fields may get different Gson instances if the provider is unscoped.
    instance.gson = gsonProvider.get();
  }

  public static void injectUniwareNetworkRequestManager(
      ShipmentManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectGson(ShipmentManager instance, Gson gson) {
    instance.gson = gson;
  }
}
