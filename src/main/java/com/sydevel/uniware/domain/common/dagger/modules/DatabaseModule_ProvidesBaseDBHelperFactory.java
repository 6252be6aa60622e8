/*
 * Supplies DBHelper to Dagger by calling DatabaseModule.providesBaseDBHelper on the stored module.
 * It needs no other dependencies, so get(), provideInstance() and the proxy take only the module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.db.DBHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesBaseDBHelperFactory implements Factory<DBHelper> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesBaseDBHelperFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DBHelper get() {
    // Every call reaches the module method, which constructs a new DBHelper, so a single shared
    // instance can only come from scoping outside this class.
    return provideInstance(module);
  }

  public static DBHelper provideInstance(DatabaseModule module) {
    return proxyProvidesBaseDBHelper(module);
  }

  public static DatabaseModule_ProvidesBaseDBHelperFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvidesBaseDBHelperFactory(module);
  }

  public static DBHelper proxyProvidesBaseDBHelper(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.providesBaseDBHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
