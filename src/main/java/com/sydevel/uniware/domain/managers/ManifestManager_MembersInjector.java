/*
 * Dagger members injector that fills an already constructed ManifestManager from five providers.
 * injectMembers first sets the three fields handled by UniwareManager_MembersInjector (auth
 * manager, Gson, analytics), then ManifestManager's own Gson, network request manager, auth
 * manager and data table manager fields. The Gson and AuthManager providers are each asked twice,
 * once per field, so whether both fields get the same object depends on how those bindings are
 * scoped.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManifestManager_MembersInjector implements MembersInjector<ManifestManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  private final Provider<DataTableManager> dataTableManagerProvider;

  /**
   * Providers are stored, not resolved; nothing is fetched until injectMembers runs, so one
   * injector can fill many instances.
   */
  public ManifestManager_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.dataTableManagerProvider = dataTableManagerProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<ManifestManager> create(
      Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider) {
    return new ManifestManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider,
        dataTableManagerProvider);
  }

  /**
   * Base-class fields are injected before ManifestManager's own fields, and each get() call
   * resolves a value at that moment.
   */
  @Override
  public void injectMembers(ManifestManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectDataTableManager(instance, dataTableManagerProvider.get());
  }

  /**
   * These static setters write the field directly, so the fields must stay visible to this
   * package; other generated code can also use them to inject one field alone.
   */
  public static void injectGson(ManifestManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareNetworkRequestManager(
      ManifestManager instance, UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectAuthManager(ManifestManager instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDataTableManager(
      ManifestManager instance, DataTableManager dataTableManager) {
    instance.dataTableManager = dataTableManager;
  }
}
