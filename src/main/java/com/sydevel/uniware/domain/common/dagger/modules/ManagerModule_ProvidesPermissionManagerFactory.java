/*
 * Provides PermissionManager to Dagger by asking the module held in its field. get forwards to
 * provideInstance, which forwards to proxyProvidesPermissionManager, which calls
 * providesPermissionManager. Nothing is cached along the way.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesPermissionManagerFactory implements Factory<PermissionManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesPermissionManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(module);
  }

  public static PermissionManager provideInstance(ManagerModule module) {
    return proxyProvidesPermissionManager(module);
  }

  public static ManagerModule_ProvidesPermissionManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesPermissionManagerFactory(module);
  }

  public static PermissionManager proxyProvidesPermissionManager(ManagerModule instance) {
    // A PermissionManager of null from the module raises NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.providesPermissionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
