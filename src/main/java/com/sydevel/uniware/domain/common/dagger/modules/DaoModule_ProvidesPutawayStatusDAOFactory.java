/*
 * Hands Dagger a PutawayStatusDAO built by DaoModule.providesPutawayStatusDAO. The static create()
 * wraps a module and a DBHelper provider. get() forwards to the static provideInstance(), which
 * pulls a DBHelper from the provider and passes it to the static proxy that calls the module
 * method.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesPutawayStatusDAOFactory implements Factory<PutawayStatusDAO> {
  private final DaoModule module;

  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesPutawayStatusDAOFactory(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public PutawayStatusDAO get() {
    // No caching happens here: every get() runs the module method again, so any one-instance
    // behaviour has to come from the component's scoping.
    return provideInstance(module, dbHelperProvider);
  }

  public static PutawayStatusDAO provideInstance(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return proxyProvidesPutawayStatusDAO(module, dbHelperProvider.get());
  }

  public static DaoModule_ProvidesPutawayStatusDAOFactory create(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesPutawayStatusDAOFactory(module, dbHelperProvider);
  }

  public static PutawayStatusDAO proxyProvidesPutawayStatusDAO(DaoModule instance,
      DBHelper dbHelper) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providesPutawayStatusDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
