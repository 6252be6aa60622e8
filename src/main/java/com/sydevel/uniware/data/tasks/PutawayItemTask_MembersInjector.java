/*
 * Sets the putaway item DAO, scanned items DAO and putaway manager fields of a PutawayItemTask
 * from three Dagger providers. The providers are kept from the constructor or create.
 * injectMembers reads each one once per task and assigns the value through the static per-field
 * methods, which can also be called on their own.
 */
package com.sydevel.uniware.data.tasks;

import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayItemTask_MembersInjector
    implements MembersInjector<PutawayItemTask> {
  private final Provider<PutawayItemDAO> putawayItemDAOProvider;

  private final Provider<ScannedItemsDAO> scannedItemsDAOProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  public PutawayItemTask_MembersInjector(
      Provider<PutawayItemDAO> putawayItemDAOProvider,
      Provider<ScannedItemsDAO> scannedItemsDAOProvider,
      Provider<PutawayManager> putawayManagerProvider) {
    this.putawayItemDAOProvider = putawayItemDAOProvider;
    this.scannedItemsDAOProvider = scannedItemsDAOProvider;
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<PutawayItemTask> create(
      Provider<PutawayItemDAO> putawayItemDAOProvider,
      Provider<ScannedItemsDAO> scannedItemsDAOProvider,
      Provider<PutawayManager> putawayManagerProvider) {
    return new PutawayItemTask_MembersInjector(
        putawayItemDAOProvider, scannedItemsDAOProvider, putawayManagerProvider);
  }

  /**
   * Fields are filled in declaration order with putawayManager last, so a provider that throws
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(PutawayItemTask instance) {
    injectPutawayItemDAO(instance, putawayItemDAOProvider.get());
    injectScannedItemsDAO(instance, scannedItemsDAOProvider.get());
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  /**
   * Writes straight to the task's public field, storing the value as given, null included.
   */
  public static void injectPutawayItemDAO(
      PutawayItemTask instance, PutawayItemDAO putawayItemDAO) {
    instance.putawayItemDAO = putawayItemDAO;
  }

  public static void injectScannedItemsDAO(
      PutawayItemTask instance, ScannedItemsDAO scannedItemsDAO) {
    instance.scannedItemsDAO = scannedItemsDAO;
  }

  public static void injectPutawayManager(
      PutawayItemTask instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
