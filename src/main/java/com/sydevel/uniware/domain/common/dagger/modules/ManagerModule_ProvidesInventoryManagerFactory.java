/*
 * Lets Dagger fetch an InventoryManager by invoking providesInventoryManager on the ManagerModule
 * passed in at creation. get and the static provideInstance produce the same result. The static
 * form takes the module as an argument instead of using the field.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.InventoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesInventoryManagerFactory implements Factory<InventoryManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesInventoryManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public InventoryManager get() {
    return provideInstance(module);
  }

  public static InventoryManager provideInstance(ManagerModule module) {
    return proxyProvidesInventoryManager(module);
  }

  public static ManagerModule_ProvidesInventoryManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesInventoryManagerFactory(module);
  }

  public static InventoryManager proxyProvidesInventoryManager(ManagerModule instance) {
    // A null InventoryManager is not passed on; NullPointerException with this message is thrown
    // instead.
    return Preconditions.checkNotNull(instance.providesInventoryManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
