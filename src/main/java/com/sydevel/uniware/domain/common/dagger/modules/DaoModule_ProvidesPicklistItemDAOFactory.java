/*
 * Delivers PicklistItemDAO objects from a stored DaoModule and DBHelper provider. get leads to
 * provideInstance, which resolves a DBHelper. The helper then reaches
 * proxyProvidesPicklistItemDAO, where the module builds the DAO and a null return is refused.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPicklistItemDAOFactory implements Factory<PicklistItemDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPicklistItemDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  /**
   * Returns a newly built DAO on every call; keeping one shared instance is left to the caller.
   */
  public PicklistItemDAO get() {  
    return provideInstance(module, dbHelperProvider);  
  }

  public static PicklistItemDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesPicklistItemDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesPicklistItemDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPicklistItemDAOFactory(module, dbHelperProvider);
  }

  public static PicklistItemDAO proxyProvidesPicklistItemDAO(DaoModule instance, DBHelper dbHelper) {
    // Calls the module with the given helper and throws NullPointerException, with the message
    // below, if the result is null.
    return Preconditions.checkNotNull(instance.providesPicklistItemDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
