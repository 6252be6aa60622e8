/*
 * Provides TenantManager for injection through the module method providesTenantTypeManager,
 * passing through get, provideInstance and proxyProvidesTenantTypeManager in turn. No result is
 * kept between calls.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidesTenantTypeManagerFactory implements Factory<TenantManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidesTenantTypeManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public TenantManager get() {
    return provideInstance(module);
  }

  public static TenantManager provideInstance(ManagerModule module) {
    return proxyProvidesTenantTypeManager(module);
  }

  public static ManagerModule_ProvidesTenantTypeManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidesTenantTypeManagerFactory(module);
  }

  public static TenantManager proxyProvidesTenantTypeManager(ManagerModule instance) {
    // A null from providesTenantTypeManager is refused with a NullPointerException, so code that
    // depends on TenantManager can rely on a non-null instance.
    return Preconditions.checkNotNull(instance.providesTenantTypeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
