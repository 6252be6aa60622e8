/*
 * Supplies UniwareNetworkRequestManager from ManagerModule to the dependency graph. get delegates
 * to the static provideInstance, which delegates to proxyProvidesUniwareNetworkRequestManager.
 * That last method is the only one that touches the module and checks the result. The factory
 * holds no instance and returns whatever the module returns on each call.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesUniwareNetworkRequestManagerFactory implements Factory<UniwareNetworkRequestManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesUniwareNetworkRequestManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public UniwareNetworkRequestManager get() {
    return provideInstance(module);
  }

  public static UniwareNetworkRequestManager provideInstance(ManagerModule module) {
    return proxyProvidesUniwareNetworkRequestManager(module);
  }

  public static ManagerModule_ProvidesUniwareNetworkRequestManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesUniwareNetworkRequestManagerFactory(module);
  }

  public static UniwareNetworkRequestManager proxyProvidesUniwareNetworkRequestManager(ManagerModule instance) {
    // Throws NullPointerException with the quoted message when the module returns null.
    return Preconditions.checkNotNull(instance.providesUniwareNetworkRequestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
