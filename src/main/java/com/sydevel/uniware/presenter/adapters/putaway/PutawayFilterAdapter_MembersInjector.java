/*
 * Fills the public putawayManager field of a PutawayFilterAdapter with an instance from the given
 * Provider, following Dagger's MembersInjector contract.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayFilterAdapter_MembersInjector
    implements MembersInjector<PutawayFilterAdapter> {
  private final Provider<PutawayManager> putawayManagerProvider;

  public PutawayFilterAdapter_MembersInjector(Provider<PutawayManager> putawayManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<PutawayFilterAdapter> create(
      Provider<PutawayManager> putawayManagerProvider) {
    return new PutawayFilterAdapter_MembersInjector(putawayManagerProvider);
  }

  @Override
  public void injectMembers(PutawayFilterAdapter instance) {
    // Asks the provider for an instance on every call, so the provider's scoping decides whether
    // adapters share one manager.
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  public static void injectPutawayManager(
      PutawayFilterAdapter instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
