/*
 * Supplies a UniwareLogger to Dagger by calling providesLogManager on the stored ManagerModule.
 * get delegates to provideInstance, which delegates to the proxy method. The factory keeps no
 * logger of its own.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.common.logger.UniwareLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesLogManagerFactory implements Factory<UniwareLogger> {
  private final ManagerModule module;

  public ManagerModule_ProvidesLogManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public UniwareLogger get() {
    return provideInstance(module);
  }

  public static UniwareLogger provideInstance(ManagerModule module) {
    return proxyProvidesLogManager(module);
  }

  public static ManagerModule_ProvidesLogManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesLogManagerFactory(module);
  }

  public static UniwareLogger proxyProvidesLogManager(ManagerModule instance) {
    // A null logger from the module triggers a NullPointerException here, carrying this message.
    return Preconditions.checkNotNull(instance.providesLogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
