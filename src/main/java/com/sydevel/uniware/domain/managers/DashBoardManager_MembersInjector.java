/*
 * Fills a DashBoardManager's injected fields from four providers. injectMembers first sets the
 * fields UniwareManager declares (the auth manager, Gson and the analytics manager) through the
 * base injector's static helpers, then DashBoardManager's own gson and
 * uniwareNetworkRequestManager.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashBoardManager_MembersInjector implements MembersInjector<DashBoardManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  public DashBoardManager_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
  }

  /**
   * Factory that holds the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<DashBoardManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    return new DashBoardManager_MembersInjector(
        authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider);
  }

  @Override
  public void injectMembers(DashBoardManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // gsonProvider.get() is called a second time, so whether the base class and DashBoardManager
    // share one Gson instance depends on how that provider is scoped.
    injectGson(instance, gsonProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
  }

  /**
   * This static helper writes the public field directly and can be used without an injector
   * instance.
   */
  public static void injectGson(DashBoardManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareNetworkRequestManager(
      DashBoardManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }
}
