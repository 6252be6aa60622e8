/*
 * Fills the injected fields of an existing SystemConfigManager from four providers. injectMembers
 * first sets the fields declared by UniwareManager through that class's injector, then the network
 * request manager and the gson field that SystemConfigManager declares itself. The static inject
 * methods let a caller set one of these own fields with a value it already holds.
 */
package com.sydevel.uniware.data.config;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AuthManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemConfigManager_MembersInjector implements MembersInjector<SystemConfigManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  public SystemConfigManager_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
  }

  public static MembersInjector<SystemConfigManager> create(
      Provider<AuthManager> authManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    return new SystemConfigManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider);
  }

  @Override
  public void injectMembers(SystemConfigManager instance) {
    // Superclass fields are set before this class's own fields, and each value is taken from its
    // provider at that moment.
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    // gsonProvider is asked a second time, now for the gson field that SystemConfigManager
    // declares itself; whether both calls return the same Gson depends on the provider.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectUniwareNetworkRequestManager(SystemConfigManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectGson(SystemConfigManager instance, Gson gson) {
    instance.gson = gson;
  }
}
