/*
 * Sets the two DAO fields of a CycleCountTask from Dagger providers. create wraps the providers,
 * and injectMembers calls get() on each provider once per task. Whether tasks share DAO instances
 * therefore depends on how those providers are scoped.
 */
package com.sydevel.uniware.data.tasks;

import com.sydevel.uniware.domain.dao.CycleCountDAO;
import com.sydevel.uniware.domain.dao.NonBarcodedItemDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CycleCountTask_MembersInjector implements MembersInjector<CycleCountTask> {
  private final Provider<CycleCountDAO> cycleCountDAOProvider;

  private final Provider<NonBarcodedItemDAO> nonBarcodedItemDAOProvider;

  public CycleCountTask_MembersInjector(
      Provider<CycleCountDAO> cycleCountDAOProvider,
      Provider<NonBarcodedItemDAO> nonBarcodedItemDAOProvider) {
    this.cycleCountDAOProvider = cycleCountDAOProvider;
    this.nonBarcodedItemDAOProvider = nonBarcodedItemDAOProvider;
  }

  public static MembersInjector<CycleCountTask> create(
      Provider<CycleCountDAO> cycleCountDAOProvider,
      Provider<NonBarcodedItemDAO> nonBarcodedItemDAOProvider) {
    return new CycleCountTask_MembersInjector(cycleCountDAOProvider, nonBarcodedItemDAOProvider);
  }

  @Override
  public void injectMembers(CycleCountTask instance) {
    injectCycleCountDAO(instance, cycleCountDAOProvider.get());
    injectNonBarcodedItemDAO(instance, nonBarcodedItemDAOProvider.get());
  }

  public static void injectCycleCountDAO(CycleCountTask instance, CycleCountDAO cycleCountDAO) {
    // A direct field write works because the field is package-private and this class is in the
    // same package.
    instance.cycleCountDAO = cycleCountDAO;
  }

  public static void injectNonBarcodedItemDAO(
      CycleCountTask instance, NonBarcodedItemDAO nonBarcodedItemDAO) {
    instance.nonBarcodedItemDAO = nonBarcodedItemDAO;
  }
}
