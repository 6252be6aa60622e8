/*
 * Dagger factory for ChannelsManager that asks the ManagerModule it was built with each time get
 * is called. It stores no instance, so whether callers share one depends on the module method.
 * create is the static way to build it.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ChannelsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesChannelsManagerFactory implements Factory<ChannelsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesChannelsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ChannelsManager get() {
    return provideInstance(module);
  }

  public static ChannelsManager provideInstance(ManagerModule module) {
    return proxyProvidesChannelsManager(module);
  }

  public static ManagerModule_ProvidesChannelsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesChannelsManagerFactory(module);
  }

  public static ChannelsManager proxyProvidesChannelsManager(ManagerModule instance) {
    // If providesChannelsManager returns null, checkNotNull throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.providesChannelsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
