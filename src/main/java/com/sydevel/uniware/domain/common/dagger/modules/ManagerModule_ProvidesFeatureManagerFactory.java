/*
 * Dagger factory whose get returns the FeatureManager made by
 * ManagerModule.providesFeatureManager. The module reference is fixed at construction and is the
 * factory's only state. The object itself is requested from the module on each call.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesFeatureManagerFactory implements Factory<FeatureManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesFeatureManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public FeatureManager get() {
    return provideInstance(module);
  }

  public static FeatureManager provideInstance(ManagerModule module) {
    return proxyProvidesFeatureManager(module);
  }

  public static ManagerModule_ProvidesFeatureManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesFeatureManagerFactory(module);
  }

  public static FeatureManager proxyProvidesFeatureManager(ManagerModule instance) {
    // Throws NullPointerException with this message if the module hands back null for
    // FeatureManager.
    return Preconditions.checkNotNull(instance.providesFeatureManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
