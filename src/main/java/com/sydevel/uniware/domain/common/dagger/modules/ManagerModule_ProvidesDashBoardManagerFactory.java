/*
 * Lets Dagger obtain a DashBoardManager. get forwards to the static provideInstance, which
 * forwards to the proxy method that calls providesDashBoardManager on the stored ManagerModule.
 * The static methods also let callers get an instance without building a factory.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.DashBoardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesDashBoardManagerFactory implements Factory<DashBoardManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesDashBoardManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public DashBoardManager get() {
    return provideInstance(module);
  }

  public static DashBoardManager provideInstance(ManagerModule module) {
    return proxyProvidesDashBoardManager(module);
  }

  public static ManagerModule_ProvidesDashBoardManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesDashBoardManagerFactory(module);
  }

  public static DashBoardManager proxyProvidesDashBoardManager(ManagerModule instance) {
    // A null from the module stops here with a NullPointerException and this message instead of
    // reaching the code being injected.
    return Preconditions.checkNotNull(instance.providesDashBoardManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
