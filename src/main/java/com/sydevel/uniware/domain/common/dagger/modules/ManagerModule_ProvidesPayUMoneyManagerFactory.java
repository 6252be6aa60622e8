/*
 * Supplies PayUMoneyManager to Dagger through providesPayUMoneyManager on the ManagerModule given
 * at construction. get and the static provideInstance both end in that module call. The factory
 * holds no manager between calls.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.PayUMoneyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesPayUMoneyManagerFactory implements Factory<PayUMoneyManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesPayUMoneyManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public PayUMoneyManager get() {
    return provideInstance(module);
  }

  public static PayUMoneyManager provideInstance(ManagerModule module) {
    return proxyProvidesPayUMoneyManager(module);
  }

  public static ManagerModule_ProvidesPayUMoneyManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesPayUMoneyManagerFactory(module);
  }

  public static PayUMoneyManager proxyProvidesPayUMoneyManager(ManagerModule instance) {
    // checkNotNull lets a non-null PayUMoneyManager through and throws NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.providesPayUMoneyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
