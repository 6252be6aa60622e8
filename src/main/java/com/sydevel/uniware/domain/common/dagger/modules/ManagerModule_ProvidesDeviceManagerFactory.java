/*
 * Connects Dagger to ManagerModule for DeviceManager. Each get call runs through provideInstance
 * and proxyProvidesDeviceManager to providesDeviceManager on the module given at construction. The
 * factory has no other state.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.DeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesDeviceManagerFactory implements Factory<DeviceManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesDeviceManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public DeviceManager get() {
    return provideInstance(module);
  }

  public static DeviceManager provideInstance(ManagerModule module) {
    return proxyProvidesDeviceManager(module);
  }

  public static ManagerModule_ProvidesDeviceManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesDeviceManagerFactory(module);
  }

  public static DeviceManager proxyProvidesDeviceManager(ManagerModule instance) {
    // Null is treated as an error because providesDeviceManager is not marked @Nullable, and the
    // message names that rule.
    return Preconditions.checkNotNull(instance.providesDeviceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
