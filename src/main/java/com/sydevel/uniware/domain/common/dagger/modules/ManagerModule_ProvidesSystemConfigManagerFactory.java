/*
 * Supplies SystemConfigManager, a type from the data.config package, through
 * ManagerModule.providesSystemConfigManager. Control runs from get to provideInstance to
 * proxyProvidesSystemConfigManager and then to the module. The factory adds only a null check and
 * stores nothing but the module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.config.SystemConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesSystemConfigManagerFactory implements Factory<SystemConfigManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesSystemConfigManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public SystemConfigManager get() {
    return provideInstance(module);
  }

  public static SystemConfigManager provideInstance(ManagerModule module) {
    return proxyProvidesSystemConfigManager(module);
  }

  public static ManagerModule_ProvidesSystemConfigManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesSystemConfigManagerFactory(module);
  }

  public static SystemConfigManager proxyProvidesSystemConfigManager(ManagerModule instance) {
    // A null result raises NullPointerException here rather than later, where the manager is
    // injected.
    return Preconditions.checkNotNull(instance.providesSystemConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
