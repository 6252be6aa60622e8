/*
 * Dagger factory for MemoryManager backed by ManagerModule.providesMemoryManager. Its one field is
 * the module. get, provideInstance and the proxy method pass the request down in that order until
 * the module method runs.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.MemoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesMemoryManagerFactory implements Factory<MemoryManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesMemoryManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public MemoryManager get() {
    return provideInstance(module);
  }

  public static MemoryManager provideInstance(ManagerModule module) {
    return proxyProvidesMemoryManager(module);
  }

  public static ManagerModule_ProvidesMemoryManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesMemoryManagerFactory(module);
  }

  public static MemoryManager proxyProvidesMemoryManager(ManagerModule instance) {
    // A null MemoryManager causes a NullPointerException here, with the message stating the
    // non-@Nullable rule.
    return Preconditions.checkNotNull(instance.providesMemoryManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
