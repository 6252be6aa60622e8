/*
 * Fills the public putawayManager field of a PutawayDetailsAdapter with an instance from the given
 * Provider, following Dagger's MembersInjector contract.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayDetailsAdapter_MembersInjector implements MembersInjector<PutawayDetailsAdapter> {
  private final Provider<PutawayManager> putawayManagerProvider;

  public PutawayDetailsAdapter_MembersInjector(Provider<PutawayManager> putawayManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<PutawayDetailsAdapter> create(
      Provider<PutawayManager> putawayManagerProvider) {
    return new PutawayDetailsAdapter_MembersInjector(putawayManagerProvider);
  }

  @Override
  public void injectMembers(PutawayDetailsAdapter instance) {
    // Asks the provider for an instance on every call, so the provider's scoping decides whether
    // adapters share one manager.
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  public static void injectPutawayManager(
      PutawayDetailsAdapter instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
