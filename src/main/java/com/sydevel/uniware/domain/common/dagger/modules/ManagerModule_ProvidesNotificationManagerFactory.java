/*
 * Lets Dagger obtain the NotificationManager type from com.sydevel.uniware.domain.managers by
 * calling providesNotificationManager on the stored module. The factory keeps only that module. It
 * forwards each get through provideInstance and the proxy method.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesNotificationManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideInstance(module);
  }

  public static NotificationManager provideInstance(ManagerModule module) {
    return proxyProvidesNotificationManager(module);
  }

  public static ManagerModule_ProvidesNotificationManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesNotificationManagerFactory(module);
  }

  public static NotificationManager proxyProvidesNotificationManager(ManagerModule instance) {
    // Null from the module is rejected with NullPointerException, so a NotificationManager
    // injected through this path is never null.
    return Preconditions.checkNotNull(instance.providesNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
