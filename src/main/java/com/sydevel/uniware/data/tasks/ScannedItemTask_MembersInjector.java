/*
 * Sets the scanned items DAO and item DAO fields of a ScannedItemTask from two Dagger providers
 * kept since construction. injectMembers reads each provider once per task, scanned items DAO
 * first, and the static methods let one field be set alone.
 */
package com.sydevel.uniware.data.tasks;

import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedItemTask_MembersInjector
    implements MembersInjector<ScannedItemTask> {
  private final Provider<ScannedItemsDAO> scannedItemsDAOProvider;

  private final Provider<ItemDAO> itemDAOProvider;

  public ScannedItemTask_MembersInjector(
      Provider<ScannedItemsDAO> scannedItemsDAOProvider, Provider<ItemDAO> itemDAOProvider) {
    this.scannedItemsDAOProvider = scannedItemsDAOProvider;
    this.itemDAOProvider = itemDAOProvider;
  }

  public static MembersInjector<ScannedItemTask> create(
      Provider<ScannedItemsDAO> scannedItemsDAOProvider, Provider<ItemDAO> itemDAOProvider) {
    return new ScannedItemTask_MembersInjector(scannedItemsDAOProvider, itemDAOProvider);
  }

  /**
   * If the scanned items provider throws, itemDAO is left untouched because it is set second.
   */
  @Override
  public void injectMembers(ScannedItemTask instance) {
    injectScannedItemsDAO(instance, scannedItemsDAOProvider.get());
    injectItemDAO(instance, itemDAOProvider.get());
  }

  public static void injectScannedItemsDAO(
      ScannedItemTask instance, ScannedItemsDAO scannedItemsDAO) {
    instance.scannedItemsDAO = scannedItemsDAO;
  }

  public static void injectItemDAO(ScannedItemTask instance, ItemDAO itemDAO) {
    instance.itemDAO = itemDAO;
  }
}
