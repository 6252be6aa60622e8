/*
 * Dagger factory for PicklistManager wrapping a ManagerModule. Each get takes the object from
 * providesPicklistManager on that module via provideInstance and the proxy method. The factory's
 * only state is the module reference.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesPicklistManagerFactory implements Factory<PicklistManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesPicklistManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public PicklistManager get() {
    return provideInstance(module);
  }

  public static PicklistManager provideInstance(ManagerModule module) {
    return proxyProvidesPicklistManager(module);
  }

  public static ManagerModule_ProvidesPicklistManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesPicklistManagerFactory(module);
  }

  public static PicklistManager proxyProvidesPicklistManager(ManagerModule instance) {
    // NullPointerException with this message is thrown if providesPicklistManager returns null.
    return Preconditions.checkNotNull(instance.providesPicklistManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
