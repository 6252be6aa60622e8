/*
 * Produces FCMManager for Dagger from the ManagerModule held in its one field. get,
 * provideInstance and proxyProvidesFCMManager pass the call along until providesFCMManager runs,
 * and nothing is kept between calls.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.FCMManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesFCMManagerFactory implements Factory<FCMManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesFCMManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public FCMManager get() {
    return provideInstance(module);
  }

  public static FCMManager provideInstance(ManagerModule module) {
    return proxyProvidesFCMManager(module);
  }

  public static ManagerModule_ProvidesFCMManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesFCMManagerFactory(module);
  }

  public static FCMManager proxyProvidesFCMManager(ManagerModule instance) {
    // Dagger's Preconditions reject a null FCMManager here by throwing NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providesFCMManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
