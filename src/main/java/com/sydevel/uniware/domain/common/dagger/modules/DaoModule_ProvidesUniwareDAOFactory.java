/*
 * Provides UniwareMetaDAO objects. Dagger binds them by this return type, while the module method
 * invoked is DaoModule.providesUniwareDAO. Calls pass from get() to provideInstance() to
 * proxyProvidesUniwareDAO(), and the DBHelper is fetched from its provider along the way.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesUniwareDAOFactory implements Factory<UniwareMetaDAO> {
  private final DaoModule module;

  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesUniwareDAOFactory(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public UniwareMetaDAO get() {
    return provideInstance(module, dbHelperProvider);
  }

  public static UniwareMetaDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    // The DBHelper is requested from the provider at call time, not when create() builds the
    // factory.
    return proxyProvidesUniwareDAO(module, dbHelperProvider.get());
  }

  public static DaoModule_ProvidesUniwareDAOFactory create(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesUniwareDAOFactory(module, dbHelperProvider);
  }

  public static UniwareMetaDAO proxyProvidesUniwareDAO(DaoModule instance, DBHelper dbHelper) {
    // Throws NullPointerException if providesUniwareDAO returns null.
    return Preconditions.checkNotNull(instance.providesUniwareDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
