/*
 * Produces ShopNameAvailabilityManager for injection. get and the static provideInstance both end
 * in proxyProvidesShopNameAvailabilityManager, which calls ManagerModule and checks the result, so
 * static callers holding only a module take the same checked path as get.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesShopNameAvailabilityManagerFactory implements Factory<ShopNameAvailabilityManager> {
  /**
   * Set once through the constructor or create and used by every get; a null module fails only
   * when get runs.
   */
  private final ManagerModule module;

  public ManagerModule_ProvidesShopNameAvailabilityManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ShopNameAvailabilityManager get() {
    return provideInstance(module);
  }

  public static ShopNameAvailabilityManager provideInstance(ManagerModule module) {
    return proxyProvidesShopNameAvailabilityManager(module);
  }

  public static ManagerModule_ProvidesShopNameAvailabilityManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesShopNameAvailabilityManagerFactory(module);
  }

  public static ShopNameAvailabilityManager proxyProvidesShopNameAvailabilityManager(ManagerModule instance) {
    return Preconditions.checkNotNull(instance.providesShopNameAvailabilityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
