/*
 * Dagger factory for ItemDetailsManager built around one ManagerModule. Each get reaches
 * providesItemDetailsManager on that module by way of provideInstance and the proxy method. What
 * the module returns is handed back without being stored here.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ItemDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesItemDetailsManagerFactory implements Factory<ItemDetailsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesItemDetailsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ItemDetailsManager get() {
    return provideInstance(module);
  }

  public static ItemDetailsManager provideInstance(ManagerModule module) {
    return proxyProvidesItemDetailsManager(module);
  }

  public static ManagerModule_ProvidesItemDetailsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesItemDetailsManagerFactory(module);
  }

  public static ItemDetailsManager proxyProvidesItemDetailsManager(ManagerModule instance) {
    // The null check fails fast with NullPointerException, so a missing ItemDetailsManager shows
    // up at injection time.
    return Preconditions.checkNotNull(instance.providesItemDetailsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
