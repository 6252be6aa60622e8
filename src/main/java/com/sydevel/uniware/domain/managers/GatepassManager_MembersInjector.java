/*
 * Fills a GatepassManager's injectable fields from nine providers. The providers are stored when
 * the injector is built and are read only when injectMembers runs. Each run calls get on every
 * provider, so what an instance receives depends on how each provider is scoped. Fields reached
 * through UniwareManager_MembersInjector are set before the fields GatepassManager declares
 * itself. The static inject methods let a caller set one field directly without going through a
 * provider.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatepassManager_MembersInjector implements MembersInjector<GatepassManager> {
  /**
   * Each provider stands for one dependency; the constructor stores them and calls get on none of
   * them.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<DataTableManager> dataTableManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  private final Provider<ScannedItemsDAO> scannedItemsDAOProvider;

  /**
   * Only assigns the providers, so building the injector creates none of the dependencies.
   */
  public GatepassManager_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<ScannedItemsDAO> scannedItemsDAOProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.dataTableManagerProvider = dataTableManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.shelfManagerProvider = shelfManagerProvider;
    this.scannedItemsDAOProvider = scannedItemsDAOProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers must come in the same order as the
   * constructor's parameters.
   */
  public static MembersInjector<GatepassManager> create(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<ScannedItemsDAO> scannedItemsDAOProvider) {
    return new GatepassManager_MembersInjector(
        authManagerProvider,
        gsonProvider,
        analyticsManagerProvider,
        uniwareNetworkRequestManagerProvider,
        uniwareConfigManagerProvider,
        dataTableManagerProvider,
        permissionManagerProvider,
        shelfManagerProvider,
        scannedItemsDAOProvider);
  }

  @Override
  public void injectMembers(GatepassManager instance) {
    // The superclass fields come first: authManager, gson and analyticsManager are set through
    // UniwareManager_MembersInjector's static methods rather than by direct assignment.
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    // gsonProvider is read here and again below, once for the field set through
    // UniwareManager_MembersInjector and once for GatepassManager's own gson field; the two get
    // the same object only if the provider returns the same one.
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // These fields are assigned directly from this class, so they must stay visible within the
    // package; making any of them private would stop this injector from compiling.
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManagerProvider.get();
    instance.uniwareConfigManager = uniwareConfigManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.dataTableManager = dataTableManagerProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
    instance.shelfManager = shelfManagerProvider.get();
    instance.scannedItemsDAO = scannedItemsDAOProvider.get();
  }

  /**
   * Each static inject method sets a single field from a value the caller already holds and never
   * touches the providers.
   */
  public static void injectUniwareNetworkRequestManager(GatepassManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectUniwareConfigManager(GatepassManager instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectGson(GatepassManager instance,
      Gson gson) {
    instance.gson = gson;
  }

  public static void injectDataTableManager(GatepassManager instance,
      DataTableManager dataTableManager) {
    instance.dataTableManager = dataTableManager;
  }

  public static void injectPermissionManager(GatepassManager instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectShelfManager(GatepassManager instance,
      ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }

  public static void injectScannedItemsDAO(GatepassManager instance,
      ScannedItemsDAO scannedItemsDAO) {
    instance.scannedItemsDAO = scannedItemsDAO;
  }
}
