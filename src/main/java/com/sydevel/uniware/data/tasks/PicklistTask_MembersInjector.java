/*
 * Fills the nine dependency fields of a PicklistTask from Dagger providers: a config manager, a
 * shelf manager and seven DAOs. The providers are captured once, either by the constructor or by
 * create. Each call to injectMembers reads one value from every provider and writes it into the
 * task through the matching static method. The injector keeps no other state, so one instance can
 * inject any number of tasks.
 */
package com.sydevel.uniware.data.tasks;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.dao.PickbucketDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO;
import com.sydevel.uniware.domain.managers.ShelfManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistTask_MembersInjector
    implements MembersInjector<PicklistTask> {
  /**
   * Providers are stored rather than the values they yield, so nothing is resolved until
   * injectMembers runs; each provider is read once per injected task.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PicklistDAO> picklistDAOProvider;

  private final Provider<PicklistItemDAO> picklistItemDAOProvider;

  private final Provider<ScannedItemsDAO> scannedItemsDAOProvider;

  private final Provider<PickbucketDAO> pickbucketDAOProvider;

  private final Provider<UniwareMetaDAO> uniwareMetaDAOProvider;

  private final Provider<ShelfManager> shelfManagerProvider;

  private final Provider<ZoneDAO> zoneDAOProvider;

  private final Provider<PicklistUserAssignmentDAO> picklistUserAssignmentDAOProvider;

  /**
   * Takes the providers in the same order as the fields and the injection sequence; no argument is
   * checked for null, so a null provider only shows up as a NullPointerException on the first
   * injectMembers call.
   */
  public PicklistTask_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PicklistDAO> picklistDAOProvider,
      Provider<PicklistItemDAO> picklistItemDAOProvider,
      Provider<ScannedItemsDAO> scannedItemsDAOProvider,
      Provider<PickbucketDAO> pickbucketDAOProvider,
      Provider<UniwareMetaDAO> uniwareMetaDAOProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<ZoneDAO> zoneDAOProvider,
      Provider<PicklistUserAssignmentDAO> picklistUserAssignmentDAOProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.picklistDAOProvider = picklistDAOProvider;
    this.picklistItemDAOProvider = picklistItemDAOProvider;
    this.scannedItemsDAOProvider = scannedItemsDAOProvider;
    this.pickbucketDAOProvider = pickbucketDAOProvider;
    this.uniwareMetaDAOProvider = uniwareMetaDAOProvider;
    this.shelfManagerProvider = shelfManagerProvider;
    this.zoneDAOProvider = zoneDAOProvider;
    this.picklistUserAssignmentDAOProvider = picklistUserAssignmentDAOProvider;
  }

  /**
   * Static factory typed as the MembersInjector interface; it only forwards the same nine
   * providers to the constructor.
   */
  public static MembersInjector<PicklistTask> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PicklistDAO> picklistDAOProvider,
      Provider<PicklistItemDAO> picklistItemDAOProvider,
      Provider<ScannedItemsDAO> scannedItemsDAOProvider,
      Provider<PickbucketDAO> pickbucketDAOProvider,
      Provider<UniwareMetaDAO> uniwareMetaDAOProvider,
      Provider<ShelfManager> shelfManagerProvider,
      Provider<ZoneDAO> zoneDAOProvider,
      Provider<PicklistUserAssignmentDAO> picklistUserAssignmentDAOProvider) {
    return new PicklistTask_MembersInjector(
        uniwareConfigManagerProvider,
        picklistDAOProvider,
        picklistItemDAOProvider,
        scannedItemsDAOProvider,
        pickbucketDAOProvider,
        uniwareMetaDAOProvider,
        shelfManagerProvider,
        zoneDAOProvider,
        picklistUserAssignmentDAOProvider);
  }

  /**
   * Resolves and assigns the dependencies in field order, config manager first and user-assignment
   * DAO last; if one provider throws, the fields before it are already set and the ones after it
   * stay as they were.
   */
  @Override
  public void injectMembers(PicklistTask instance) {
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPicklistDAO(instance, picklistDAOProvider.get());
    injectPicklistItemDAO(instance, picklistItemDAOProvider.get());
    injectScannedItemsDAO(instance, scannedItemsDAOProvider.get());
    injectPickbucketDAO(instance, pickbucketDAOProvider.get());
    injectUniwareMetaDAO(instance, uniwareMetaDAOProvider.get());
    injectShelfManager(instance, shelfManagerProvider.get());
    injectZoneDAO(instance, zoneDAOProvider.get());
    injectPicklistUserAssignmentDAO(instance, picklistUserAssignmentDAOProvider.get());
  }

  /**
   * Each static inject method writes one field without touching a provider, so a caller with a
   * ready value can set a single dependency and leave the rest of the task as it is.
   */
  public static void injectUniwareConfigManager(
      PicklistTask instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPicklistDAO(
      PicklistTask instance, PicklistDAO picklistDAO) {
    instance.picklistDAO = picklistDAO;
  }

  public static void injectPicklistItemDAO(
      PicklistTask instance, PicklistItemDAO picklistItemDAO) {
    instance.picklistItemDAO = picklistItemDAO;
  }

  public static void injectScannedItemsDAO(
      PicklistTask instance, ScannedItemsDAO scannedItemsDAO) {
    instance.scannedItemsDAO = scannedItemsDAO;
  }

  public static void injectPickbucketDAO(
      PicklistTask instance, PickbucketDAO pickbucketDAO) {
    instance.pickbucketDAO = pickbucketDAO;
  }

  public static void injectUniwareMetaDAO(
      PicklistTask instance, UniwareMetaDAO uniwareMetaDAO) {
    instance.uniwareMetaDAO = uniwareMetaDAO;
  }

  public static void injectShelfManager(
      PicklistTask instance, ShelfManager shelfManager) {
    instance.shelfManager = shelfManager;
  }

  /**
   * The value is stored as given, so passing null leaves the task's zone DAO null.
   */
  public static void injectZoneDAO(PicklistTask instance, ZoneDAO zoneDAO) {
    instance.zoneDAO = zoneDAO;
  }

  /**
   * Set last by injectMembers, so it is filled only once every earlier provider has returned
   * without throwing.
   */
  public static void injectPicklistUserAssignmentDAO(
      PicklistTask instance,
      PicklistUserAssignmentDAO picklistUserAssignmentDAO) {
    instance.picklistUserAssignmentDAO = picklistUserAssignmentDAO;
  }
}
