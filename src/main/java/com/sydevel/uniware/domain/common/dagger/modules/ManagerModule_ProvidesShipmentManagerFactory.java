/*
 * Supplies ShipmentManager to injection through a three-step chain: get, then provideInstance,
 * then proxyProvidesShipmentManager, which calls the module's providesShipmentManager. Nothing is
 * cached in the factory, and create and the constructor only bind the module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ShipmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesShipmentManagerFactory implements Factory<ShipmentManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesShipmentManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ShipmentManager get() {
    return provideInstance(module);
  }

  public static ShipmentManager provideInstance(ManagerModule module) {
    return proxyProvidesShipmentManager(module);
  }

  public static ManagerModule_ProvidesShipmentManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesShipmentManagerFactory(module);
  }

  public static ShipmentManager proxyProvidesShipmentManager(ManagerModule instance) {
    // Rejects a null result with a NullPointerException, since the module method is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.providesShipmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
