package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PickbucketDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds PickbucketDAO objects on demand from a stored DaoModule and DBHelper provider. get calls
 * provideInstance, which resolves a DBHelper. proxyProvidesPickbucketDAO then asks the module for
 * the DAO and fails on null.
 */
public final class DaoModule_ProvidesPickbucketDAOFactory implements Factory<PickbucketDAO> {
  private final DaoModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPickbucketDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    this.module = module;  
    this.dbHelperProvider = dbHelperProvider;
  }  

  public PickbucketDAO get() {  
    // Stateless apart from the two fields: every call produces a new DAO rather than a stored one.
    return provideInstance(module, dbHelperProvider);  
  }

  public static PickbucketDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {  
    return proxyProvidesPickbucketDAO(module, dbHelperProvider.get());  
  }

  public static DaoModule_ProvidesPickbucketDAOFactory create(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPickbucketDAOFactory(module, dbHelperProvider);
  }

  public static PickbucketDAO proxyProvidesPickbucketDAO(DaoModule instance, DBHelper dbHelper) {
    // Throws NullPointerException with the message below when the module method returns null.
    return Preconditions.checkNotNull(instance.providesPickbucketDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
