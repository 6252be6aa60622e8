/*
 * Dagger factory that returns the LoginManager from ManagerModule.providesLoginManager. Only the
 * module is stored, so every get asks the module again. The static methods offer the same path for
 * a module passed as an argument.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesLoginManagerFactory implements Factory<LoginManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesLoginManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideInstance(module);
  }

  public static LoginManager provideInstance(ManagerModule module) {
    return proxyProvidesLoginManager(module);
  }

  public static ManagerModule_ProvidesLoginManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesLoginManagerFactory(module);
  }

  public static LoginManager proxyProvidesLoginManager(ManagerModule instance) {
    // checkNotNull hands back a non-null LoginManager and throws NullPointerException with this
    // text for null.
    return Preconditions.checkNotNull(instance.providesLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
