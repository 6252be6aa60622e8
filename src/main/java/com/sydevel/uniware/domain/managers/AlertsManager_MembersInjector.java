/*
 * Fills the injectable fields of an AlertsManager from four providers. injectMembers sets the
 * inherited auth manager, Gson and analytics manager through the UniwareManager_MembersInjector
 * setters, then sets Gson again and the network request manager through this class's own static
 * setters. gsonProvider is therefore asked for a value twice per injection.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsManager_MembersInjector
    implements MembersInjector<AlertsManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager>
      uniwareNetworkRequestManagerProvider;

  /**
   * Only stores the four providers; none is called here.
   */
  public AlertsManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager>
          uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider =
        uniwareNetworkRequestManagerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<AlertsManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager>
          uniwareNetworkRequestManagerProvider) {
    return new AlertsManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider);
  }

  /**
   * Calls gsonProvider.get() twice, once for the UniwareManager setter and once for this class's
   * injectGson, so the two writes may receive different Gson instances unless the provider returns
   * the same one.
   */
  @Override
  public void injectMembers(AlertsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(
        instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUniwareNetworkRequestManager(
        instance, uniwareNetworkRequestManagerProvider.get());
  }

  /**
   * Writes instance.gson as seen through the AlertsManager type, so that field must stay visible
   * from this package.
   */
  public static void injectGson(AlertsManager instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Direct field write; AlertsManager.uniwareNetworkRequestManager must stay visible from this
   * package.
   */
  public static void injectUniwareNetworkRequestManager(
      AlertsManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }
}
