/*
 * Hands out AddressManager objects via ManagerModule.providesAddressManager. The factory holds
 * only the module. get() calls the static provideInstance(), which calls the static proxy, so
 * callers get the same result from any of the three.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.AddressManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesAddressManagerFactory implements Factory<AddressManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesAddressManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AddressManager get() {
    // Each call reaches the module method again; no result is stored here.
    return provideInstance(module);
  }

  public static AddressManager provideInstance(ManagerModule module) {
    return proxyProvidesAddressManager(module);
  }

  public static ManagerModule_ProvidesAddressManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesAddressManagerFactory(module);
  }

  public static AddressManager proxyProvidesAddressManager(ManagerModule instance) {
    return Preconditions.checkNotNull(instance.providesAddressManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
