/*
 * Obtains ListingsManager objects for Dagger from ManagerModule.providesListingsManager. The
 * single field is the module, filled by create or the constructor. get walks through
 * provideInstance to the proxy method that makes the module call.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.ListingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesListingsManagerFactory implements Factory<ListingsManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesListingsManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ListingsManager get() {
    return provideInstance(module);
  }

  public static ListingsManager provideInstance(ManagerModule module) {
    return proxyProvidesListingsManager(module);
  }

  public static ManagerModule_ProvidesListingsManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesListingsManagerFactory(module);
  }

  public static ListingsManager proxyProvidesListingsManager(ManagerModule instance) {
    // If the module returns null, this line throws NullPointerException with the non-@Nullable
    // message.
    return Preconditions.checkNotNull(instance.providesListingsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
