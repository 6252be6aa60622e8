/*
 * Dagger factory for FacilityManager. It keeps the module passed to the constructor or to create.
 * On every get it asks that module's providesFacilityManager for the object and does not store
 * what comes back.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.FacilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesFacilityManagerFactory implements Factory<FacilityManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesFacilityManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public FacilityManager get() {
    return provideInstance(module);
  }

  public static FacilityManager provideInstance(ManagerModule module) {
    return proxyProvidesFacilityManager(module);
  }

  public static ManagerModule_ProvidesFacilityManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesFacilityManagerFactory(module);
  }

  public static FacilityManager proxyProvidesFacilityManager(ManagerModule instance) {
    // The module's result is returned as is unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.providesFacilityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
