/*
 * Supplies the UniwareConfigManager from data.config to Dagger, obtained from
 * ManagerModule.providesHandheldConfigManager. The factory holds only the module. Every get goes
 * through provideInstance and the proxy method to that module call.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.config.UniwareConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesHandheldConfigManagerFactory implements Factory<UniwareConfigManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesHandheldConfigManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public UniwareConfigManager get() {
    return provideInstance(module);
  }

  public static UniwareConfigManager provideInstance(ManagerModule module) {
    return proxyProvidesHandheldConfigManager(module);
  }

  public static ManagerModule_ProvidesHandheldConfigManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesHandheldConfigManagerFactory(module);
  }

  public static UniwareConfigManager proxyProvidesHandheldConfigManager(ManagerModule instance) {
    // checkNotNull returns the config manager when present and throws NullPointerException with
    // this message when the module returns null.
    return Preconditions.checkNotNull(instance.providesHandheldConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
