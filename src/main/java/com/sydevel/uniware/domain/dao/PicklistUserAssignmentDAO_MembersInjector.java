/*
 * Sets the Gson field of a PicklistUserAssignmentDAO under Dagger's MembersInjector contract.
 * injectMembers takes a fresh value from the held provider on each call. The static injectGson can
 * also be called on its own to write that field directly.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistUserAssignmentDAO_MembersInjector implements MembersInjector<PicklistUserAssignmentDAO> {
  private final Provider<Gson> gsonProvider;

  public PicklistUserAssignmentDAO_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PicklistUserAssignmentDAO> create(Provider<Gson> gsonProvider) {
    return new PicklistUserAssignmentDAO_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PicklistUserAssignmentDAO instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(PicklistUserAssignmentDAO instance, Gson gson) {
    instance.gson = gson;
  }
}
