/*
 * Gives Dagger a FacilityTypeManager, a type from the data.config package, by calling
 * providesFacilityTypeManager on the held ManagerModule. The chain runs from get to
 * provideInstance to the proxy method. The static entry points accept any module instance.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.config.FacilityTypeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesFacilityTypeManagerFactory implements Factory<FacilityTypeManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesFacilityTypeManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public FacilityTypeManager get() {
    return provideInstance(module);
  }

  public static FacilityTypeManager provideInstance(ManagerModule module) {
    return proxyProvidesFacilityTypeManager(module);
  }

  public static ManagerModule_ProvidesFacilityTypeManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesFacilityTypeManagerFactory(module);
  }

  public static FacilityTypeManager proxyProvidesFacilityTypeManager(ManagerModule instance) {
    // Guards the non-@Nullable contract: a null FacilityTypeManager leads to a
    // NullPointerException carrying this text.
    return Preconditions.checkNotNull(instance.providesFacilityTypeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
