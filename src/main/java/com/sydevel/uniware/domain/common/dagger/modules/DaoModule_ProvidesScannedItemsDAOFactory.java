/*
 * Produces a ScannedItemsDAO for injection. The factory stores a DaoModule and a Provider of
 * DBHelper. Each get() resolves the DBHelper, hands it to DaoModule.providesScannedItemsDAO
 * through the static proxy, and returns the result.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesScannedItemsDAOFactory implements Factory<ScannedItemsDAO> {
  private final DaoModule module;

  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesScannedItemsDAOFactory(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public ScannedItemsDAO get() {
    // Returns a newly built DAO on each call; this class keeps no reference to earlier results.
    return provideInstance(module, dbHelperProvider);
  }

  public static ScannedItemsDAO provideInstance(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return proxyProvidesScannedItemsDAO(module, dbHelperProvider.get());
  }

  public static DaoModule_ProvidesScannedItemsDAOFactory create(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesScannedItemsDAOFactory(module, dbHelperProvider);
  }

  public static ScannedItemsDAO proxyProvidesScannedItemsDAO(DaoModule instance,
      DBHelper dbHelper) {
    // Null is rejected with a NullPointerException carrying this message, since the provides
    // method is not @Nullable.
    return Preconditions.checkNotNull(instance.providesScannedItemsDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
