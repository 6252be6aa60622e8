/*
 * Builds ZoneDAO objects for Dagger by passing a provider-supplied DBHelper into
 * DaoModule.providesZoneDAO. The static create(), provideInstance() and proxy methods let callers
 * reach the same logic with or without a factory instance.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.domain.dao.ZoneDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesZoneDAOFactory implements Factory<ZoneDAO> {
  private final DaoModule module;

  private final Provider<DBHelper> dbHelperProvider;

  public DaoModule_ProvidesZoneDAOFactory(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public ZoneDAO get() {
    // Each call delegates afresh; nothing is memoised in this factory.
    return provideInstance(module, dbHelperProvider);
  }

  public static ZoneDAO provideInstance(DaoModule module, Provider<DBHelper> dbHelperProvider) {
    return proxyProvidesZoneDAO(module, dbHelperProvider.get());
  }

  public static DaoModule_ProvidesZoneDAOFactory create(DaoModule module,
      Provider<DBHelper> dbHelperProvider) {
    return new DaoModule_ProvidesZoneDAOFactory(module, dbHelperProvider);
  }

  public static ZoneDAO proxyProvidesZoneDAO(DaoModule instance, DBHelper dbHelper) {
    // A null from providesZoneDAO becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesZoneDAO(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
