/*
 * Supplies AlertsManager for injection by forwarding from get() through provideInstance() to a
 * static proxy that calls ManagerModule.providesAlertsManager. No other dependency is needed, so
 * the only state is the module passed to create() or the constructor.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.AlertsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesAlertsManagerFactory implements Factory<AlertsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesAlertsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AlertsManager get() {
    return provideInstance(module);
  }

  public static AlertsManager provideInstance(ManagerModule module) {
    return proxyProvidesAlertsManager(module);
  }

  public static ManagerModule_ProvidesAlertsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesAlertsManagerFactory(module);
  }

  public static AlertsManager proxyProvidesAlertsManager(ManagerModule instance) {
    // A null AlertsManager triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAlertsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
