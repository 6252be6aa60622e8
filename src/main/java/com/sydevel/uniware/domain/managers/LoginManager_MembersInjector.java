/*
 * Supplies a LoginManager's dependencies through Dagger's MembersInjector contract. Eight
 * Providers are held, one per dependency type. injectMembers calls get on each and writes the
 * results, first into the fields inherited from UniwareManager via its injector, then into
 * LoginManager's own public fields through the static helpers below. LoginManager declares its own
 * authManager, gson and analyticsManager alongside the inherited ones, so those three providers
 * are read twice per injection.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginManager_MembersInjector implements MembersInjector<LoginManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  private final Provider<FacilityManager> facilityManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<FCMManager> fcmManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public LoginManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<FCMManager> fcmManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.facilityManagerProvider = facilityManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.fcmManagerProvider = fcmManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order: auth,
   * gson, analytics, tenant, network, facility, config, FCM. Each has a distinct Provider type, so
   * swapped arguments do not compile.
   */
  public static MembersInjector<LoginManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<FacilityManager> facilityManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<FCMManager> fcmManagerProvider) {
    return new LoginManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        tenantManagerProvider,
        uniwareNetworkRequestManagerProvider,
        facilityManagerProvider,
        uniwareConfigManagerProvider,
        fcmManagerProvider);
  }

  /**
   * Inherited fields are written before subclass fields. LoginManager's own authManager, gson and
   * analyticsManager each get a separate provider.get() result from the one used for the inherited
   * field of the same type. Whether the two are the same object depends on the provider.
   */
  @Override
  public void injectMembers(LoginManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    injectFacilityManager(instance, facilityManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectFcmManager(instance, fcmManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Each static helper assigns one field directly, so the matching LoginManager field must stay
   * accessible from this package. Calling a helper alone sets only that field.
   */
  public static void injectAuthManager(LoginManager instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectTenantManager(LoginManager instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectUniwareNetworkRequestManager(
      LoginManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  /**
   * Called after the network manager and before gson in injectMembers, though none of these
   * helpers depends on another's result.
   */
  public static void injectFacilityManager(LoginManager instance, FacilityManager facilityManager) {
    instance.facilityManager = facilityManager;
  }

  public static void injectGson(LoginManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareConfigManager(
      LoginManager instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectFcmManager(LoginManager instance, FCMManager fcmManager) {
    instance.fcmManager = fcmManager;
  }

  /**
   * Writes the analyticsManager declared in LoginManager; the call through
   * UniwareManager_MembersInjector sets the one reached through UniwareManager.
   */
  public static void injectAnalyticsManager(
      LoginManager instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
