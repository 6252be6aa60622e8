/*
 * Fills the injectable fields of an AddressManager from five providers that it holds for its
 * lifetime. injectMembers first sets the inherited auth manager, Gson and analytics manager
 * through the UniwareManager_MembersInjector setters. It then sets the network request manager and
 * the AccountsManager through this class's own static setters. AddressManager needs the
 * AccountsManager because most of its request bodies read the account code from it.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressManager_MembersInjector
    implements MembersInjector<AddressManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager>
      uniwareNetworkRequestManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public AddressManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager>
          uniwareNetworkRequestManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider =
        uniwareNetworkRequestManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  /**
   * Static factory with the constructor's argument order; mismatched Provider types fail to
   * compile.
   */
  public static MembersInjector<AddressManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager>
          uniwareNetworkRequestManagerProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    return new AddressManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider,
        accountsManagerProvider);
  }

  /**
   * Queries each provider once, in field order; if a later provider throws, the fields set earlier
   * stay set and the rest remain unset.
   */
  @Override
  public void injectMembers(AddressManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(
        instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    injectUniwareNetworkRequestManager(
        instance, uniwareNetworkRequestManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  /**
   * Writes the public field directly, so AddressManager.uniwareNetworkRequestManager must stay
   * visible from this package.
   */
  public static void injectUniwareNetworkRequestManager(AddressManager
                                                            instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  /**
   * Same direct write for accountsManager. The address request helpers read it, so it must be set
   * before any address call is made.
   */
  public static void injectAccountsManager(AddressManager instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
