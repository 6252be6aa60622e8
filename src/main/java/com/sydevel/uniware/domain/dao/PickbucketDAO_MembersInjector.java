/*
 * Sets PickbucketDAO's public gson field from a Gson provider. injectMembers takes one instance
 * from the provider on each call and assigns it through the static injectGson, which can also be
 * called directly with a ready Gson.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickbucketDAO_MembersInjector implements MembersInjector<PickbucketDAO> {
  private final Provider<Gson> gsonProvider;

  public PickbucketDAO_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PickbucketDAO> create(Provider<Gson> gsonProvider) {
      return new PickbucketDAO_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PickbucketDAO instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(PickbucketDAO instance, Gson gson) {
    instance.gson = gson;
  }
}
