/*
 * Fills the public putawayManager field of a SaleOrderItemAdapter with an instance from the given
 * Provider, following Dagger's MembersInjector contract.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleOrderItemAdapter_MembersInjector
    implements MembersInjector<SaleOrderItemAdapter> {
  private final Provider<PutawayManager> putawayManagerProvider;

  public SaleOrderItemAdapter_MembersInjector(Provider<PutawayManager> putawayManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<SaleOrderItemAdapter> create(
      Provider<PutawayManager> putawayManagerProvider) {
    return new SaleOrderItemAdapter_MembersInjector(putawayManagerProvider);
  }

  @Override
  public void injectMembers(SaleOrderItemAdapter instance) {
    // Asks the provider for an instance on every call, so the provider's scoping decides whether
    // adapters share one manager.
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  public static void injectPutawayManager(
      SaleOrderItemAdapter instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
