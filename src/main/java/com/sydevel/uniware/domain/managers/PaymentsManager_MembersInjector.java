/*
 * Fills the dependency fields of a PaymentsManager once it exists, as a Dagger MembersInjector.
 * The four providers are stored when the injector is built and are only read when injectMembers
 * runs. Each injectMembers call pulls one object from each provider. It first hands the auth, Gson
 * and analytics objects to UniwareManager_MembersInjector's static setters for the fields
 * PaymentsManager inherits, then sets the network request manager field itself.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PaymentsManager_MembersInjector implements MembersInjector<PaymentsManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  public PaymentsManager_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
  }

  /**
   * Static factory doing the same as the constructor, so callers can obtain the injector through
   * the MembersInjector interface type.
   */
  public static MembersInjector<PaymentsManager> create(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
    return new PaymentsManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider);
  }

  /**
   * Each call invokes get() once per provider, so whether injected objects are shared across
   * instances depends on each provider's scope.
   */
  @Override
  public void injectMembers(PaymentsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
  }

  /**
   * Assigns the field directly, so PaymentsManager must keep uniwareNetworkRequestManager visible
   * within this package; a null argument is stored as given.
   */
  public static void injectUniwareNetworkRequestManager(PaymentsManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }
}
