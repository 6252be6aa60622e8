/*
 * Supplies PicklistDAO instances by combining a DaoModule with a Provider of DBHelper. get passes
 * to provideInstance, which fetches the helper. It hands the helper to proxyProvidesPicklistDAO,
 * which invokes the module and checks that the value is non-null.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PicklistDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPicklistDAOFactory implements Factory<PicklistDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPicklistDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  /**
   * Keeps no instance, so each call creates a new PicklistDAO through the module.
   */
  public PicklistDAO get() {  
    return provideInstance(module, dbHelperProvider);  
  }

  public static PicklistDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesPicklistDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesPicklistDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPicklistDAOFactory(module, dbHelperProvider);
  }

  public static PicklistDAO proxyProvidesPicklistDAO(DaoModule instance, DBHelper dbHelper) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesPicklistDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
