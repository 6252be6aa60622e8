/*
 * Dagger factory that obtains the Gson from a GsonModule. get, provideInstance and proxyGetGson
 * each hand off to the next, ending in the module's getGson. The factory keeps only its module and
 * no Gson.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_GetGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_GetGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(GsonModule module) {
    return proxyGetGson(module);
  }

  public static GsonModule_GetGsonFactory create(GsonModule module) {
    return new GsonModule_GetGsonFactory(module);
  }

  public static Gson proxyGetGson(GsonModule instance) {
    // A null from getGson raises a NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(instance.getGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
