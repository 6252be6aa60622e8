/*
 * Fills the dependency fields of a PutawayManager once it exists, as a Dagger MembersInjector. The
 * thirteen providers are stored at construction and read only when injectMembers runs. Each
 * injectMembers call sets the inherited auth, Gson and analytics fields through
 * UniwareManager_MembersInjector, then fills PutawayManager's own fields through the static
 * setters below. Each setter writes one field directly and can also be called alone.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.dao.DisallowedShelvesDAO;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PutawayManager_MembersInjector implements MembersInjector<PutawayManager> {
  /**
   * The first three providers supply fields inherited from UniwareManager; the Gson provider is
   * read again for PutawayManager's own gson field.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The remaining providers each supply one field declared on PutawayManager, filled by the static
   * setter of the matching name.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<ItemDAO> itemDAOProvider;

  private final Provider<DisallowedShelvesDAO> disallowedShelvesDAOProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  private final Provider<DataTableManager> dataTableManagerProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  /**
   * Unlike the picklist injector, this one also supplies a SystemConfigManager alongside the
   * UniwareConfigManager.
   */
  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PutawayStatusDAO> putawayStatusDAOProvider;

  private final Provider<PutawayItemDAO> putawayItemDAOProvider;

  /**
   * Only stores the providers. The argument order must match create's, because wrongly ordered
   * providers of different types would still compile in a generic call chain only if their types
   * happened to agree.
   */
  public PutawayManager_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<ItemDAO> itemDAOProvider,
      Provider<DisallowedShelvesDAO> disallowedShelvesDAOProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PutawayStatusDAO> putawayStatusDAOProvider,
      Provider<PutawayItemDAO> putawayItemDAOProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.itemDAOProvider = itemDAOProvider;
    this.disallowedShelvesDAOProvider = disallowedShelvesDAOProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.dataTableManagerProvider = dataTableManagerProvider;
    this.shelfManagerProvider = shelfManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.putawayStatusDAOProvider = putawayStatusDAOProvider;
    this.putawayItemDAOProvider = putawayItemDAOProvider;
  }

  /**
   * Static factory passing its arguments in the same order to the constructor.
   */
  public static MembersInjector<PutawayManager> create(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<ItemDAO> itemDAOProvider,
      Provider<DisallowedShelvesDAO> disallowedShelvesDAOProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PutawayStatusDAO> putawayStatusDAOProvider,
      Provider<PutawayItemDAO> putawayItemDAOProvider) {
    return new PutawayManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareConfigManagerProvider, itemDAOProvider, disallowedShelvesDAOProvider, uniwareNetworkRequestManagerProvider, dataTableManagerProvider, shelfManagerProvider, systemConfigManagerProvider, permissionManagerProvider, putawayStatusDAOProvider, putawayItemDAOProvider);
  }

  /**
   * Inherited fields are set before PutawayManager's own fields. Each setter gets a fresh get()
   * result, so whether objects are shared depends on each provider's scope.
   */
  @Override
  public void injectMembers(PutawayManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // A second Gson fetch for PutawayManager's own gson field, separate from the inherited one set
    // above. The two hold the same object only if the provider returns the same instance.
    injectGson(instance, gsonProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectItemDAO(instance, itemDAOProvider.get());
    injectDisallowedShelvesDAO(instance, disallowedShelvesDAOProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    injectDataTableManager(instance, dataTableManagerProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectPutawayStatusDAO(instance, putawayStatusDAOProvider.get());
    injectPutawayItemDAO(instance, putawayItemDAOProvider.get());
  }

  /**
   * Writes the gson field declared on PutawayManager; the inherited one is written only by
   * UniwareManager_MembersInjector.injectGson.
   */
  public static void injectGson(PutawayManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUniwareConfigManager(PutawayManager instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  /**
   * Each static setter assigns its field directly, so PutawayManager's fields must stay visible
   * within this package; null is stored unchanged.
   */
  public static void injectItemDAO(PutawayManager instance, ItemDAO itemDAO) {
    instance.itemDAO = itemDAO;
  }

  public static void injectDisallowedShelvesDAO(PutawayManager instance,
      DisallowedShelvesDAO disallowedShelvesDAO) {
    instance.disallowedShelvesDAO = disallowedShelvesDAO;
  }

  public static void injectUniwareNetworkRequestManager(PutawayManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectDataTableManager(PutawayManager instance,
      DataTableManager dataTableManager) {
    instance.dataTableManager = dataTableManager;
  }

  public static void injectShelfManager(PutawayManager instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }

  public static void injectSystemConfigManager(PutawayManager instance,
      SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }

  /**
   * The PermissionManager supplied here performs its checks with the Context it was constructed
   * with.
   */
  public static void injectPermissionManager(PutawayManager instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectPutawayStatusDAO(PutawayManager instance,
      PutawayStatusDAO putawayStatusDAO) {
    instance.putawayStatusDAO = putawayStatusDAO;
  }

  /**
   * Last setter called by injectMembers, so the putaway item DAO is the final field filled before
   * injection returns.
   */
  public static void injectPutawayItemDAO(PutawayManager instance,
      PutawayItemDAO putawayItemDAO) {
    instance.putawayItemDAO = putawayItemDAO;
  }
}
