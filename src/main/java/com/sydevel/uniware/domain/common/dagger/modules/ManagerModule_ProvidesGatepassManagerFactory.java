/*
 * Dagger factory for GatepassManager that delegates each get to providesGatepassManager on the
 * ManagerModule it wraps. The constructor and create only store the module, and no manager is
 * obtained until get or provideInstance runs.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.GatepassManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesGatepassManagerFactory implements Factory<GatepassManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesGatepassManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public GatepassManager get() {
    return provideInstance(module);
  }

  public static GatepassManager provideInstance(ManagerModule module) {
    return proxyProvidesGatepassManager(module);
  }

  public static ManagerModule_ProvidesGatepassManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesGatepassManagerFactory(module);
  }

  public static GatepassManager proxyProvidesGatepassManager(ManagerModule instance) {
    // Null from providesGatepassManager ends here in a NullPointerException, so nothing null is
    // injected through this factory.
    return Preconditions.checkNotNull(instance.providesGatepassManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
