/*
 * Dagger factory that gets PaymentsManager from ManagerModule.providesPaymentsManager. It stores
 * just the module, and create builds a factory around it. Every get runs the module method again
 * through the static helpers.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.PaymentsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesPaymentsManagerFactory implements Factory<PaymentsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesPaymentsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public PaymentsManager get() {
    return provideInstance(module);
  }

  public static PaymentsManager provideInstance(ManagerModule module) {
    return proxyProvidesPaymentsManager(module);
  }

  public static ManagerModule_ProvidesPaymentsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesPaymentsManagerFactory(module);
  }

  public static PaymentsManager proxyProvidesPaymentsManager(ManagerModule instance) {
    // Any null from providesPaymentsManager is stopped here with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.providesPaymentsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
