/*
 * Turns a DaoModule plus a DBHelper provider into NonBarcodedItemDAO instances. get forwards to
 * provideInstance, which asks the provider for a DBHelper. It then calls
 * proxyProvidesNonBarcodedItemDAO, where the module builds the DAO and a null result is rejected.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.NonBarcodedItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesNonBarcodedItemDAOFactory implements Factory<NonBarcodedItemDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesNonBarcodedItemDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  /**
   * Holds no result between calls, so two calls give two separate DAOs unless a caching wrapper
   * sits in front.
   */
  public NonBarcodedItemDAO get() {  
    return provideInstance(module, dbHelperProvider);  
  }

  public static NonBarcodedItemDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesNonBarcodedItemDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesNonBarcodedItemDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesNonBarcodedItemDAOFactory(module, dbHelperProvider);
  }

  public static NonBarcodedItemDAO proxyProvidesNonBarcodedItemDAO(DaoModule instance, DBHelper dbHelper) {
    // If the module returns null, this throws NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(instance.providesNonBarcodedItemDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
