/*
 * Sets ZoneDAO's single @Inject Gson field from a provider, fetching a new value on each
 * injectMembers call.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneDAO_MembersInjector implements MembersInjector<ZoneDAO> {
  private final Provider<Gson> gsonProvider;

  public ZoneDAO_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ZoneDAO> create(Provider<Gson> gsonProvider) {
    return new ZoneDAO_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ZoneDAO instance) {
      injectGson(instance, gsonProvider.get());
  }

  /**
   * Writes the public field directly, so it also works for an instance built without this
   * injector.
   */
  public static void injectGson(ZoneDAO instance, Gson gson) {
    instance.gson = gson;
  }
}
