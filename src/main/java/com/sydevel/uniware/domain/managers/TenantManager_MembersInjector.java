/*
 * Fills the injected fields of a TenantManager from six providers. injectMembers sets the three
 * fields inherited from UniwareManager first, through UniwareManager_MembersInjector. It then sets
 * the class's own FeatureManager, network request manager and AccountsManager. create is a static
 * factory that builds the same injector as the constructor.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TenantManager_MembersInjector implements MembersInjector<TenantManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs, and each call to it
   * invokes get on every provider again.
   */
  public TenantManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<TenantManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    return new TenantManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        featureManagerProvider,
        uniwareNetworkRequestManagerProvider,
        accountsManagerProvider);
  }

  @Override
  public void injectMembers(TenantManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    // TenantManager declares no gson field, so this inherited one is the Gson that validateTenant
    // parses with, and gsonProvider is asked only once here.
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance,
        analyticsManagerProvider.get());
    // setTenantData calls featureManager and accountsManager, so both must be set before it runs;
    // the TenantManager constructor meets this by injecting before it returns.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  public static void injectFeatureManager(TenantManager instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectUniwareNetworkRequestManager(TenantManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  /**
   * Assigns the public field directly and can be called alone to replace just this dependency.
   */
  public static void injectAccountsManager(TenantManager instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
