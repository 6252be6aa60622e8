/*
 * Fills the @Inject fields of a UniwareConfigManager from ten providers. The constructor and
 * create only store the providers; injectMembers is where each provider's get() is called and the
 * results are assigned. The three fields belonging to the UniwareManager superclass are set
 * through UniwareManager_MembersInjector first, then this class's own fields through the static
 * inject methods below, each of which is a single field assignment.
 */
package com.sydevel.uniware.data.config;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AuthManager;
import com.sydevel.uniware.domain.managers.FeatureManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniwareConfigManager_MembersInjector implements MembersInjector<UniwareConfigManager> {
  /**
   * Providers are kept unresolved, so no dependency is obtained until injectMembers runs, and each
   * run calls get() again.
   */
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<UserAccessResourceManager> userAccessResourceManagerProvider;
  private final Provider<FacilityTypeManager> facilityTypeManagerProvider;
  private final Provider<FeatureManager> featureManagerProvider;
  private final Provider<TenantManager> tenantManagerProvider;
  private final Provider<AccountsManager> accountsManagerProvider;
  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;
  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  /**
   * Parameters arrive positionally; create passes them in this same order, so the two signatures
   * must change together.
   */
  public UniwareConfigManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserAccessResourceManager> userAccessResourceManagerProvider,
      Provider<FacilityTypeManager> facilityTypeManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.userAccessResourceManagerProvider = userAccessResourceManagerProvider;
    this.facilityTypeManagerProvider = facilityTypeManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
  }

  public static MembersInjector<UniwareConfigManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserAccessResourceManager> userAccessResourceManagerProvider,
      Provider<FacilityTypeManager> facilityTypeManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TenantManager> tenantManagerProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider) {
    // create adds nothing beyond the constructor; it is the static factory form of the same ten
    // providers.
    return new UniwareConfigManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, userAccessResourceManagerProvider, facilityTypeManagerProvider, featureManagerProvider, tenantManagerProvider, accountsManagerProvider, uniwareNetworkRequestManagerProvider, systemConfigManagerProvider);
  }

  @Override
  public void injectMembers(UniwareConfigManager instance) {
    // Superclass fields go first: auth, Gson and analytics are handed to the UniwareManager
    // injector rather than assigned here.
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectUserAccessResourceManager(instance, userAccessResourceManagerProvider.get());
    injectFacilityTypeManager(instance, facilityTypeManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    // gsonProvider is asked a second time; the call above passes Gson to the UniwareManager
    // injector, while this one sets UniwareConfigManager's own gson field, the one read when
    // parsing the user meta and traceability responses. Whether both get() calls return the same
    // object depends on how Gson is bound.
    injectGson(instance, gsonProvider.get());
    // SystemConfigManager is assigned last, so at this point every field the config checks read
    // has been set.
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
  }

  /**
   * Static setters do a plain assignment with no null check; a provider returning null leaves the
   * field null, and the first feature check that uses it would then throw.
   */
  public static void injectUserAccessResourceManager(UniwareConfigManager instance, UserAccessResourceManager userAccessResourceManager) {
    instance.userAccessResourceManager = userAccessResourceManager;
  }

  public static void injectFacilityTypeManager(UniwareConfigManager instance, FacilityTypeManager facilityTypeManager) {
    instance.facilityTypeManager = facilityTypeManager;
  }

  public static void injectFeatureManager(UniwareConfigManager instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectTenantManager(UniwareConfigManager instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }

  public static void injectAccountsManager(UniwareConfigManager instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  public static void injectUniwareNetworkRequestManager(UniwareConfigManager instance, UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  /**
   * Writes only the field declared in UniwareConfigManager, not the one set through the
   * UniwareManager injector.
   */
  public static void injectGson(UniwareConfigManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSystemConfigManager(UniwareConfigManager instance, SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }
}
