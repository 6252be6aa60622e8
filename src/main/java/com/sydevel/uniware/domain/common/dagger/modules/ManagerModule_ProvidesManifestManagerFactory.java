/*
 * Produces ManifestManager for Dagger from the ManagerModule it holds. Each get calls
 * providesManifestManager again by way of the static helpers. The result goes straight back to the
 * caller without being kept in the factory.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ManifestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesManifestManagerFactory implements Factory<ManifestManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesManifestManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ManifestManager get() {
    return provideInstance(module);
  }

  public static ManifestManager provideInstance(ManagerModule module) {
    return proxyProvidesManifestManager(module);
  }

  public static ManagerModule_ProvidesManifestManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesManifestManagerFactory(module);
  }

  public static ManifestManager proxyProvidesManifestManager(ManagerModule instance) {
    // The module may not return null here; if it does, NullPointerException is thrown with this
    // message.
    return Preconditions.checkNotNull(instance.providesManifestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
