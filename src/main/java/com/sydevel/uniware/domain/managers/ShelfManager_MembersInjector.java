/*
 * Sets the injected fields of a ShelfManager from six providers. injectMembers first fills the
 * three fields ShelfManager inherits, through the UniwareManager helpers, then the four that
 * ShelfManager declares itself. The static inject methods set one ShelfManager field each, for
 * callers that wire fields singly, and create is a factory for the same constructor.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelfManager_MembersInjector implements MembersInjector<ShelfManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager>
      uniwareNetworkRequestManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, and each run asks the
   * providers again.
   */
  public ShelfManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {  
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider =
        uniwareNetworkRequestManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  public static MembersInjector<ShelfManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager>
          uniwareNetworkRequestManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {  
      return new ShelfManager_MembersInjector(
          authManagerProvider,
          gsonProvider,
          analyticsManagerProvider,
          uniwareNetworkRequestManagerProvider,
          uniwareConfigManagerProvider,
          systemConfigManagerProvider);
  }

  @Override
  public void injectMembers(ShelfManager instance) {
    // Fields inherited from UniwareManager are set through that class's own injector helpers.
    UniwareManager_MembersInjector.injectAuthManager(
        instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(
        instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    // ShelfManager declares its own gson field besides the inherited one, so gsonProvider.get() is
    // called a second time for it; whether both hold the same Gson depends on how the provider is
    // scoped.
    instance.gson = gsonProvider.get();
    instance.uniwareNetworkRequestManager =
        uniwareNetworkRequestManagerProvider.get();
    instance.uniwareConfigManager = uniwareConfigManagerProvider.get();
    instance.systemConfigManager = systemConfigManagerProvider.get();
  }

  /**
   * Sets only the gson declared in ShelfManager, leaving the inherited field unchanged.
   */
  public static void injectGson(ShelfManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareNetworkRequestManager(
      ShelfManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectUniwareConfigManager(
      ShelfManager instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectSystemConfigManager(
      ShelfManager instance, SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
