/*
 * Fills the injectable fields of an AccountsManager from five providers that it keeps for its
 * whole life. injectMembers first hands the auth manager, Gson and analytics manager to the
 * UniwareManager_MembersInjector setters for the inherited fields. It then sets the network
 * request manager and the PayUMoney manager through this class's own static setters. Each provider
 * is asked for a value once per injection.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsManager_MembersInjector
    implements MembersInjector<AccountsManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager>
      uniwareNetworkRequestManagerProvider;

  private final Provider<PayUMoneyManager> payUMoneyManagerProvider;

  /**
   * Only stores the providers; none of them is called here, so building the injector does nothing
   * beyond these five assignments.
   */
  public AccountsManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<PayUMoneyManager> payUMoneyManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.payUMoneyManagerProvider = payUMoneyManagerProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; the five
   * Provider types differ, so swapped arguments fail to compile.
   */
  public static MembersInjector<AccountsManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<PayUMoneyManager> payUMoneyManagerProvider) {
    return new AccountsManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider,
        payUMoneyManagerProvider);
  }

  /**
   * Calls get() on all five providers in turn, so an exception from a later provider leaves the
   * instance partly injected, with the earlier fields already set.
   */
  @Override
  public void injectMembers(AccountsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    injectUniwareNetworkRequestManager(
        instance, uniwareNetworkRequestManagerProvider.get());
    injectPayUMoneyManager(instance, payUMoneyManagerProvider.get());
  }

  /**
   * Writes the field directly, so AccountsManager.uniwareNetworkRequestManager must stay
   * non-private and visible from this package.
   */
  public static void injectUniwareNetworkRequestManager(
      AccountsManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  /**
   * Same direct write for payUMoneyManager, which has the same visibility requirement.
   */
  public static void injectPayUMoneyManager(AccountsManager instance,
      PayUMoneyManager payUMoneyManager) {
    instance.payUMoneyManager = payUMoneyManager;
  }
}
