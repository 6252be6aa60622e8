/*
 * Supplies PutawayItemDAO instances by joining a DaoModule with a Provider of DBHelper. get runs
 * provideInstance, which fetches the helper. proxyProvidesPutawayItemDAO then calls the module
 * method and rejects a null DAO.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPutawayItemDAOFactory implements Factory<PutawayItemDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPutawayItemDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  public PutawayItemDAO get() {  
    // Holds no result between calls; each call fetches a helper and builds a new DAO.
    return provideInstance(module, dbHelperProvider);  
  }

  public static PutawayItemDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesPutawayItemDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesPutawayItemDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPutawayItemDAOFactory(module, dbHelperProvider);
  }

  public static PutawayItemDAO proxyProvidesPutawayItemDAO(DaoModule instance, DBHelper dbHelper) {
    // The module is invoked with the given helper, and a null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(instance.providesPutawayItemDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
