/*
 * Builds AuthManager for Dagger through ManagerModule.providesAuthManager. get() and the static
 * provideInstance() both end in the static proxy, which makes the call and checks its result, so
 * the same rules hold whichever entry is used.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesAuthManagerFactory implements Factory<AuthManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesAuthManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AuthManager get() {
    return provideInstance(module);
  }

  public static AuthManager provideInstance(ManagerModule module) {
    return proxyProvidesAuthManager(module);
  }

  public static ManagerModule_ProvidesAuthManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesAuthManagerFactory(module);
  }

  public static AuthManager proxyProvidesAuthManager(ManagerModule instance) {
    // Throws NullPointerException instead of returning null.
    return Preconditions.checkNotNull(instance.providesAuthManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
