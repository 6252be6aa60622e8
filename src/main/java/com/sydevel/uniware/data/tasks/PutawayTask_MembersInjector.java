/*
 * Fills the item DAO and putaway item DAO fields of a PutawayTask from two Dagger providers, item
 * DAO first; injectMembers reads each provider once per task, and the static methods can set
 * either field alone.
 */
package com.sydevel.uniware.data.tasks;

import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayTask_MembersInjector
    implements MembersInjector<PutawayTask> {
  private final Provider<ItemDAO> itemDAOProvider;

  private final Provider<PutawayItemDAO> putawayItemDAOProvider;

  public PutawayTask_MembersInjector(
      Provider<ItemDAO> itemDAOProvider, Provider<PutawayItemDAO> putawayItemDAOProvider) {
    this.itemDAOProvider = itemDAOProvider;
    this.putawayItemDAOProvider = putawayItemDAOProvider;
  }

  public static MembersInjector<PutawayTask> create(
      Provider<ItemDAO> itemDAOProvider, Provider<PutawayItemDAO> putawayItemDAOProvider) {
    return new PutawayTask_MembersInjector(itemDAOProvider, putawayItemDAOProvider);
  }

  @Override
  public void injectMembers(PutawayTask instance) {
    injectItemDAO(instance, itemDAOProvider.get());
    injectPutawayItemDAO(instance, putawayItemDAOProvider.get());
  }

  /**
   * Writes straight to the task's public field, storing the value as given with no null check.
   */
  public static void injectItemDAO(
      PutawayTask instance, ItemDAO itemDAO) {
    instance.itemDAO = itemDAO;
  }

  public static void injectPutawayItemDAO(
      PutawayTask instance, PutawayItemDAO putawayItemDAO) {
    instance.putawayItemDAO = putawayItemDAO;
  }
}
