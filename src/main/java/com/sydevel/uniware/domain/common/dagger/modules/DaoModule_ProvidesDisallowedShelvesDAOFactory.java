/*
 * Produces DisallowedShelvesDAO objects from a DaoModule and a Provider of DBHelper. The flow runs
 * from get to provideInstance, which resolves the helper. It then reaches
 * proxyProvidesDisallowedShelvesDAO, which invokes the module method and throws if it returns
 * null.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.DisallowedShelvesDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesDisallowedShelvesDAOFactory implements Factory<DisallowedShelvesDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesDisallowedShelvesDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  public DisallowedShelvesDAO get() {  
    return provideInstance(module, dbHelperProvider);  
  }

  public static DisallowedShelvesDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    // The DBHelper is fetched here, on every call, not when create stores the provider, so the
    // helper need not exist yet when the factory is built.
    return proxyProvidesDisallowedShelvesDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesDisallowedShelvesDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesDisallowedShelvesDAOFactory(module, dbHelperProvider);
  }

  public static DisallowedShelvesDAO proxyProvidesDisallowedShelvesDAO(DaoModule instance, DBHelper dbHelper) {
    // A null result from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesDisallowedShelvesDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
