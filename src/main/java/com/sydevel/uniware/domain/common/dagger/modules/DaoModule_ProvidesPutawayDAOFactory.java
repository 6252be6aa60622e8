/*
 * Creates PutawayDAO objects from a DaoModule and a DBHelper provider. get forwards to
 * provideInstance, which draws a DBHelper from the provider. proxyProvidesPutawayDAO then builds
 * the DAO through the module and enforces a non-null result.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PutawayDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPutawayDAOFactory implements Factory<PutawayDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPutawayDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  public PutawayDAO get() {  
    // Keeps no built DAO, so repeated calls each yield a new PutawayDAO.
    return provideInstance(module, dbHelperProvider);  
  }

  public static PutawayDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesPutawayDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesPutawayDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPutawayDAOFactory(module, dbHelperProvider);
  }

  public static PutawayDAO proxyProvidesPutawayDAO(DaoModule instance, DBHelper dbHelper) {
    // A null from providesPutawayDAO surfaces as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesPutawayDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
