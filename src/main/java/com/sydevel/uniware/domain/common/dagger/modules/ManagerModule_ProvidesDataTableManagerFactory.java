/*
 * Dagger factory returning the DataTableManager that ManagerModule.providesDataTableManager
 * produces. No result is cached in this class, so each get call reaches the module method again.
 * create and the constructor both just wrap the given module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.DataTableManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesDataTableManagerFactory implements Factory<DataTableManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesDataTableManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public DataTableManager get() {
    return provideInstance(module);
  }

  public static DataTableManager provideInstance(ManagerModule module) {
    return proxyProvidesDataTableManager(module);
  }

  public static ManagerModule_ProvidesDataTableManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesDataTableManagerFactory(module);
  }

  public static DataTableManager proxyProvidesDataTableManager(ManagerModule instance) {
    // checkNotNull passes a non-null manager through unchanged and throws NullPointerException
    // with this text for null.
    return Preconditions.checkNotNull(instance.providesDataTableManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
