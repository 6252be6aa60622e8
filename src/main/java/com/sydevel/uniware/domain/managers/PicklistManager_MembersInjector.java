/*
 * Fills the dependency fields of a PicklistManager once it exists, as a Dagger MembersInjector.
 * The constructor only stores sixteen providers; nothing is resolved until injectMembers runs.
 * Each injectMembers call pulls one object from every provider. It first sets the three inherited
 * fields through UniwareManager_MembersInjector, then sets PicklistManager's own fields through
 * the static setters below. Those setters can also be called one at a time to fill a single field.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.dao.PickbucketDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.PutbackItemDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PicklistManager_MembersInjector implements MembersInjector<PicklistManager> {
  /**
   * The first three providers supply fields inherited from UniwareManager. The Gson provider also
   * feeds PicklistManager's own gson field.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * From here on, each provider supplies one field declared on PicklistManager itself, set by the
   * matching static setter.
   */
  private final Provider<PickbucketDAO> pickbucketDAOProvider;

  private final Provider<ItemDetailsManager> itemDetailsManagerProvider;

  private final Provider<PicklistDAO> picklistDAOProvider;

  private final Provider<PicklistUserAssignmentDAO> picklistUserAssignmentDAOProvider;

  private final Provider<PicklistItemDAO> picklistItemDAOProvider;

  private final Provider<PutbackItemDAO> putbackItemDAOProvider;

  private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  private final Provider<DataTableManager> dataTableManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  /**
   * Supplies a PermissionManager, whose checks use the Context it was built with, not anything
   * from PicklistManager.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<UniwareMetaDAO> uniwareMetaDAOProvider;

  private final Provider<ZoneDAO> zoneDAOProvider;

  /**
   * Only stores the providers, so building this injector creates no dependencies. Argument order
   * must match create's exactly, since all parameters of the same generic Provider type would be
   * swapped silently.
   */
  public PicklistManager_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PickbucketDAO> pickbucketDAOProvider,
      Provider<ItemDetailsManager> itemDetailsManagerProvider,
      Provider<PicklistDAO> picklistDAOProvider,
      Provider<PicklistUserAssignmentDAO> picklistUserAssignmentDAOProvider,
      Provider<PicklistItemDAO> picklistItemDAOProvider,
      Provider<PutbackItemDAO> putbackItemDAOProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<UniwareMetaDAO> uniwareMetaDAOProvider, Provider<ZoneDAO> zoneDAOProvider) {
    this.authManagerProvider = authManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pickbucketDAOProvider = pickbucketDAOProvider;
    this.itemDetailsManagerProvider = itemDetailsManagerProvider;
    this.picklistDAOProvider = picklistDAOProvider;
    this.picklistUserAssignmentDAOProvider = picklistUserAssignmentDAOProvider;
    this.picklistItemDAOProvider = picklistItemDAOProvider;
    this.putbackItemDAOProvider = putbackItemDAOProvider;
    this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    this.shelfManagerProvider = shelfManagerProvider;
    this.dataTableManagerProvider = dataTableManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.uniwareMetaDAOProvider = uniwareMetaDAOProvider;
    this.zoneDAOProvider = zoneDAOProvider;
  }

  /**
   * Static factory passing the arguments through in the same order to the constructor.
   */
  public static MembersInjector<PicklistManager> create(Provider<AuthManager> authManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PickbucketDAO> pickbucketDAOProvider,
      Provider<ItemDetailsManager> itemDetailsManagerProvider,
      Provider<PicklistDAO> picklistDAOProvider,
      Provider<PicklistUserAssignmentDAO> picklistUserAssignmentDAOProvider,
      Provider<PicklistItemDAO> picklistItemDAOProvider,
      Provider<PutbackItemDAO> putbackItemDAOProvider,
      Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<DataTableManager> dataTableManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<UniwareMetaDAO> uniwareMetaDAOProvider, Provider<ZoneDAO> zoneDAOProvider) {
    return new PicklistManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, pickbucketDAOProvider, itemDetailsManagerProvider, picklistDAOProvider, picklistUserAssignmentDAOProvider, picklistItemDAOProvider, putbackItemDAOProvider, uniwareNetworkRequestManagerProvider, shelfManagerProvider, dataTableManagerProvider, uniwareConfigManagerProvider, permissionManagerProvider, uniwareMetaDAOProvider, zoneDAOProvider);
  }

  /**
   * Inherited fields are set before PicklistManager's own fields. Every setter receives a fresh
   * get() result, so sharing between fields or instances depends on each provider's scope.
   */
  @Override
  public void injectMembers(PicklistManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPickbucketDAO(instance, pickbucketDAOProvider.get());
    injectItemDetailsManager(instance, itemDetailsManagerProvider.get());
    // Gson is fetched a second time for PicklistManager's own gson field, apart from the inherited
    // one set three lines up. Both fields hold the same object only if the Gson provider returns
    // the same instance.
    injectGson(instance, gsonProvider.get());
    injectPicklistDAO(instance, picklistDAOProvider.get());
    injectPicklistUserAssignmentDAO(instance, picklistUserAssignmentDAOProvider.get());
    injectPicklistItemDAO(instance, picklistItemDAOProvider.get());
    injectPutbackItemDAO(instance, putbackItemDAOProvider.get());
    injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
    injectDataTableManager(instance, dataTableManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectUniwareMetaDAO(instance, uniwareMetaDAOProvider.get());
    injectZoneDAO(instance, zoneDAOProvider.get());
  }

  /**
   * Each static setter assigns a field directly, so the fields must stay visible within this
   * package; null is stored as given.
   */
  public static void injectPickbucketDAO(PicklistManager instance, PickbucketDAO pickbucketDAO) {
    instance.pickbucketDAO = pickbucketDAO;
  }

  public static void injectItemDetailsManager(PicklistManager instance,
      ItemDetailsManager itemDetailsManager) {
    instance.itemDetailsManager = itemDetailsManager;
  }

  /**
   * Writes the gson field that PicklistManager declares itself; the inherited field is set only
   * through UniwareManager_MembersInjector.injectGson.
   */
  public static void injectGson(PicklistManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPicklistDAO(PicklistManager instance, PicklistDAO picklistDAO) {
    instance.picklistDAO = picklistDAO;
  }

  public static void injectPicklistUserAssignmentDAO(PicklistManager instance,
      PicklistUserAssignmentDAO picklistUserAssignmentDAO) {
    instance.picklistUserAssignmentDAO = picklistUserAssignmentDAO;
  }

  public static void injectPicklistItemDAO(PicklistManager instance,
      PicklistItemDAO picklistItemDAO) {
    instance.picklistItemDAO = picklistItemDAO;
  }

  public static void injectPutbackItemDAO(PicklistManager instance,
      PutbackItemDAO putbackItemDAO) {
    instance.putbackItemDAO = putbackItemDAO;
  }

  /**
   * The network request manager field is set here per subclass, as PaymentsManager's injector also
   * does, not through UniwareManager_MembersInjector.
   */
  public static void injectUniwareNetworkRequestManager(PicklistManager instance,
      UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
  }

  public static void injectShelfManager(PicklistManager instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }

  public static void injectDataTableManager(PicklistManager instance,
      DataTableManager dataTableManager) {
    instance.dataTableManager = dataTableManager;
  }

  public static void injectUniwareConfigManager(PicklistManager instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPermissionManager(PicklistManager instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectUniwareMetaDAO(PicklistManager instance,
      UniwareMetaDAO uniwareMetaDAO) {
    instance.uniwareMetaDAO = uniwareMetaDAO;
  }

  /**
   * Last setter called by injectMembers, so the zone DAO is the final field filled before
   * injection returns.
   */
  public static void injectZoneDAO(PicklistManager instance, ZoneDAO zoneDAO) {
    instance.zoneDAO = zoneDAO;
  }
}
