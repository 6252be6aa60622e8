/*
 * Hands ShelfManager objects to the dependency graph. get calls provideInstance, which calls
 * proxyProvidesShelfManager, which asks ManagerModule.providesShelfManager. The factory keeps only
 * the module, so every get goes back to the module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ShelfManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesShelfManagerFactory implements Factory<ShelfManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesShelfManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ShelfManager get() {
    return provideInstance(module);
  }

  public static ShelfManager provideInstance(ManagerModule module) {
    return proxyProvidesShelfManager(module);
  }

  public static ManagerModule_ProvidesShelfManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesShelfManagerFactory(module);
  }

  public static ShelfManager proxyProvidesShelfManager(ManagerModule instance) {
    // A null from the module stops here with a NullPointerException carrying the quoted message,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.providesShelfManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
