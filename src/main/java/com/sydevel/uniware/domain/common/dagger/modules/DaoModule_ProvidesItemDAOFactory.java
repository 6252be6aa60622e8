/*
 * Creates ItemDAO objects on request from a stored DaoModule and DBHelper provider. get runs
 * provideInstance, which resolves a DBHelper. proxyProvidesItemDAO then turns it into a DAO
 * through the module and enforces a non-null result.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.ItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesItemDAOFactory implements Factory<ItemDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesItemDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  /**
   * Each call builds a new ItemDAO; reuse across calls depends on the caller holding the result.
   */
  public ItemDAO get() {  
    return provideInstance(module, dbHelperProvider);  
  }

  public static ItemDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesItemDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesItemDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesItemDAOFactory(module, dbHelperProvider);
  }

  /**
   * Static, so it can be called with a DBHelper already in hand; a null from providesItemDAO
   * becomes a NullPointerException.
   */
  public static ItemDAO proxyProvidesItemDAO(DaoModule instance, DBHelper dbHelper) {
    return Preconditions.checkNotNull(instance.providesItemDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
