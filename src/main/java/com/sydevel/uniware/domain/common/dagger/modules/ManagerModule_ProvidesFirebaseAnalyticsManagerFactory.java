/*
 * Provides an AnalyticsManager to Dagger by calling providesFirebaseAnalyticsManager on the stored
 * ManagerModule. get, provideInstance and the proxy method each delegate in turn. The factory
 * keeps nothing but the module.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesFirebaseAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesFirebaseAnalyticsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module);
  }

  public static AnalyticsManager provideInstance(ManagerModule module) {
    return proxyProvidesFirebaseAnalyticsManager(module);
  }

  public static ManagerModule_ProvidesFirebaseAnalyticsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesFirebaseAnalyticsManagerFactory(module);
  }

  public static AnalyticsManager proxyProvidesFirebaseAnalyticsManager(ManagerModule instance) {
    // An AnalyticsManager of null is rejected with a NullPointerException whose message states the
    // non-@Nullable rule.
    return Preconditions.checkNotNull(instance.providesFirebaseAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
