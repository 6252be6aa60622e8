/*
 * Gives Dagger a PutawayManager from ManagerModule.providesPutawayManager, using the module passed
 * to the constructor or create. Each get passes down the static chain to that module method and
 * returns its result without storing it.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesPutawayManagerFactory implements Factory<PutawayManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesPutawayManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public PutawayManager get() {
    return provideInstance(module);
  }

  public static PutawayManager provideInstance(ManagerModule module) {
    return proxyProvidesPutawayManager(module);
  }

  public static ManagerModule_ProvidesPutawayManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesPutawayManagerFactory(module);
  }

  public static PutawayManager proxyProvidesPutawayManager(ManagerModule instance) {
    // A null PutawayManager from the module is refused with a NullPointerException bearing this
    // message.
    return Preconditions.checkNotNull(instance.providesPutawayManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
