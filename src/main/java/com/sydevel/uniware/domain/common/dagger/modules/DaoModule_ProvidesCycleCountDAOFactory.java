/*
 * Supplies CycleCountDAO instances by pairing a DaoModule with a Provider of DBHelper. get
 * delegates to provideInstance, which pulls a DBHelper from the provider and passes it to
 * proxyProvidesCycleCountDAO. That method calls the module and checks that the result is non-null.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.CycleCountDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesCycleCountDAOFactory implements Factory<CycleCountDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesCycleCountDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  /**
   * Caches nothing: each call pulls a fresh DBHelper from the provider and runs the module method
   * again.
   */
  public CycleCountDAO get() {  
    return provideInstance(module, dbHelperProvider);  
  }

  public static CycleCountDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesCycleCountDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesCycleCountDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesCycleCountDAOFactory(module, dbHelperProvider);
  }

  public static CycleCountDAO proxyProvidesCycleCountDAO(DaoModule instance, DBHelper dbHelper) {
    return Preconditions.checkNotNull(instance.providesCycleCountDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
