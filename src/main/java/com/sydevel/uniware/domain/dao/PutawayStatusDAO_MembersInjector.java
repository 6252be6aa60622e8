/*
 * Sets the Gson field of a PutawayStatusDAO under Dagger's MembersInjector contract. injectMembers
 * takes a fresh value from the held provider on each call. The static injectGson can also be
 * called on its own to assign that field directly.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayStatusDAO_MembersInjector implements MembersInjector<PutawayStatusDAO> {
  private final Provider<Gson> gsonProvider;

  public PutawayStatusDAO_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PutawayStatusDAO> create(Provider<Gson> gsonProvider) {
    return new PutawayStatusDAO_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PutawayStatusDAO instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(PutawayStatusDAO instance, Gson gson) {
    instance.gson = gson;
  }
}
