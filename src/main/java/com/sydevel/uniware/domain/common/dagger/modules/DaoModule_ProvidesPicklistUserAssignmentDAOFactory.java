/*
 * Produces PicklistUserAssignmentDAO instances for injection from a DaoModule and a Provider of
 * DBHelper. get routes through provideInstance, which obtains the DBHelper. It then calls
 * proxyProvidesPicklistUserAssignmentDAO, which asks the module for the DAO and rejects null.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPicklistUserAssignmentDAOFactory implements Factory<PicklistUserAssignmentDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPicklistUserAssignmentDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  public PicklistUserAssignmentDAO get() {  
    // Nothing is cached here: each call repeats the provider lookup and the module call, giving a
    // new DAO each time.
    return provideInstance(module, dbHelperProvider);  
  }

  public static PicklistUserAssignmentDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    // The helper is resolved at call time, not at construction, so the provider can still be
    // unresolved when create runs.
    return proxyProvidesPicklistUserAssignmentDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesPicklistUserAssignmentDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPicklistUserAssignmentDAOFactory(module, dbHelperProvider);
  }

  public static PicklistUserAssignmentDAO proxyProvidesPicklistUserAssignmentDAO(DaoModule instance,
      DBHelper dbHelper) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.providesPicklistUserAssignmentDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
