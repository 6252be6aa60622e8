/*
 * Supplies UserAccessResourceManager by calling ManagerModule.providesUserAccessResourceManager
 * from proxyProvidesUserAccessResourceManager, which get reaches via provideInstance. The module
 * passed to the constructor or to create is the only state. Each get returns whatever that call
 * returns, after a null check.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.config.UserAccessResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesUserAccessResourceManagerFactory implements Factory<UserAccessResourceManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesUserAccessResourceManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public UserAccessResourceManager get() {
    return provideInstance(module);
  }

  public static UserAccessResourceManager provideInstance(ManagerModule module) {
    return proxyProvidesUserAccessResourceManager(module);
  }

  public static ManagerModule_ProvidesUserAccessResourceManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesUserAccessResourceManagerFactory(module);
  }

  public static UserAccessResourceManager proxyProvidesUserAccessResourceManager(ManagerModule instance) {
    // A null return fails fast here with NullPointerException and the quoted message.
    return Preconditions.checkNotNull(instance.providesUserAccessResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
