/*
 * Fills a ListingsManager's dependencies through Dagger's MembersInjector contract. The
 * constructor or create stores one Provider per dependency, and injectMembers later pulls a value
 * from each and writes it into the instance. Inherited fields are set first through
 * UniwareManager_MembersInjector. The class's own gson and network request manager are set next
 * through the static helpers below, which other code can also call to set a single field.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingsManager_MembersInjector
    implements MembersInjector<ListingsManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  public ListingsManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
  }

  public static MembersInjector<ListingsManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    return new ListingsManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider);
  }

  /**
   * Inherited fields are written before the subclass's own. gsonProvider.get() is called twice,
   * once per gson field, so each field receives whatever the provider hands out on that call.
   */
  @Override
  public void injectMembers(ListingsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUniwareNetworkRequestManager(
        instance, uniwareNetworkRequestManagerProvider.get());
  }

  /**
   * Assigns the field directly, so ListingsManager's gson must stay visible to this package.
   */
  public static void injectGson(ListingsManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareNetworkRequestManager(
      ListingsManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }
}
