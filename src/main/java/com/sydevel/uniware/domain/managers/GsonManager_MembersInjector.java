/*
 * Sets GsonManager's gson field, either through injectMembers, which calls the provider's get on
 * each call, or directly through the static injectGson.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsonManager_MembersInjector implements MembersInjector<GsonManager> {
  private final Provider<Gson> gsonProvider;

  public GsonManager_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GsonManager> create(Provider<Gson> gsonProvider) {
    return new GsonManager_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(GsonManager instance) {
    instance.gson = gsonProvider.get();
  }

  public static void injectGson(GsonManager instance,
      Gson gson) {
    instance.gson = gson;
  }
}
