/*
 * Gives Dagger a LogoutManager by delegating from get through provideInstance and
 * proxyProvidesLogoutManager to providesLogoutManager on the wrapped module. Building the factory
 * with create or the constructor does no more than keep that module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.LogoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesLogoutManagerFactory implements Factory<LogoutManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesLogoutManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public LogoutManager get() {
    return provideInstance(module);
  }

  public static LogoutManager provideInstance(ManagerModule module) {
    return proxyProvidesLogoutManager(module);
  }

  public static ManagerModule_ProvidesLogoutManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesLogoutManagerFactory(module);
  }

  public static LogoutManager proxyProvidesLogoutManager(ManagerModule instance) {
    // Null from the module is turned into a NullPointerException with this message rather than
    // returned.
    return Preconditions.checkNotNull(instance.providesLogoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
