/*
 * Supplies CycleCountManager objects to Dagger by calling the module's providesCycleManager. get,
 * provideInstance and proxyProvidesCycleManager form one chain from the instance method down to
 * the module call. The factory holds only its module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.CycleCountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesCycleManagerFactory implements Factory<CycleCountManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesCycleManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public CycleCountManager get() {
    return provideInstance(module);
  }

  public static CycleCountManager provideInstance(ManagerModule module) {
    return proxyProvidesCycleManager(module);
  }

  public static ManagerModule_ProvidesCycleManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesCycleManagerFactory(module);
  }

  public static CycleCountManager proxyProvidesCycleManager(ManagerModule instance) {
    // A null result is refused here with a NullPointerException, so injection through this path
    // never receives a null CycleCountManager.
    return Preconditions.checkNotNull(instance.providesCycleManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
