/*
 * Supplies PutbackItemDAO instances by calling DaoModule.providesPutbackItemDAO with a DBHelper
 * taken from the injected provider. The instance get() and the static provideInstance() share one
 * path into the static proxy, so code holding only a module and a DBHelper can call the proxy
 * directly.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PutbackItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPutbackItemDAOFactory implements Factory<PutbackItemDAO> {
  private final DaoModule module;

  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPutbackItemDAOFactory(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public PutbackItemDAO get() {
    return provideInstance(module, dbHelperProvider);
  }

  public static PutbackItemDAO provideInstance(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    // The DBHelper is fetched on every call, just before the module method runs, not when the
    // factory is created.
    return proxyProvidesPutbackItemDAO(module, dbHelperProvider.get());
  }

  public static DaoModule_ProvidesPutbackItemDAOFactory create(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPutbackItemDAOFactory(module, dbHelperProvider);
  }

  public static PutbackItemDAO proxyProvidesPutbackItemDAO(DaoModule instance, DBHelper dbHelper) {
    // A null DAO from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.providesPutbackItemDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
