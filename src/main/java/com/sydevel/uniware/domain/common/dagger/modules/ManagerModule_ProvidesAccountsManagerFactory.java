/*
 * Supplies AccountsManager to Dagger by calling ManagerModule.providesAccountsManager through a
 * static proxy. create() wraps a module, and get() and provideInstance() take the same path.
 * Nothing is cached, so the single instance that @Singleton calls for has to be kept outside this
 * class.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.AccountsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesAccountsManagerFactory implements Factory<AccountsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesAccountsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AccountsManager get() {
    return provideInstance(module);
  }

  public static AccountsManager provideInstance(ManagerModule module) {
    return proxyProvidesAccountsManager(module);
  }

  public static ManagerModule_ProvidesAccountsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesAccountsManagerFactory(module);
  }

  public static AccountsManager proxyProvidesAccountsManager(ManagerModule instance) {
    // A null from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNull(instance.providesAccountsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
