/*
 * Dagger members injector that populates an ItemDetailsManager's injectable fields from four
 * providers. The constructor or create stores the providers, and injectMembers draws one value
 * from each. It first assigns the base-class members through UniwareManager_MembersInjector, then
 * the two public fields ItemDetailsManager declares, gson and uniwareNetworkRequestManager,
 * through the static setters below. ItemDetailsManager's constructor triggers this through the
 * application component's inject call.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsManager_MembersInjector implements MembersInjector<ItemDetailsManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  public ItemDetailsManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
  }

  public static MembersInjector<ItemDetailsManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    return new ItemDetailsManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider);
  }

  @Override
  public void injectMembers(ItemDetailsManager instance) {
    // Base-class members are assigned before the subclass fields. gsonProvider.get() runs twice,
    // once for the base injector's injectGson and once for ItemDetailsManager's own gson field.
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
  }

  /**
   * Writes the public gson field that ItemDetailsManager declares alongside whatever
   * UniwareManager_MembersInjector.injectGson sets.
   */
  public static void injectGson(ItemDetailsManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareNetworkRequestManager(
      ItemDetailsManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    // This assignment provides the request manager that getItemDetails and getItemTypeDetails
    // queue their requests on.
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }
}
