/*
 * Injects the ListingsManager into an instance of the nested
 * ListingsDetailActivity.EndlessScrollListener from a single provider. The constructor and create
 * build the same injector, and injectListingsManager sets the field directly without a provider.
 */
package com.sydevel.uniware.presenter.ui.listings;

import com.sydevel.uniware.domain.managers.ListingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingsDetailActivity_EndlessScrollListener_MembersInjector implements MembersInjector<ListingsDetailActivity.EndlessScrollListener> {
  private final Provider<ListingsManager> listingsManagerProvider;

  public ListingsDetailActivity_EndlessScrollListener_MembersInjector(
      Provider<ListingsManager> listingsManagerProvider) {
    this.listingsManagerProvider = listingsManagerProvider;
  }

  public static MembersInjector<ListingsDetailActivity.EndlessScrollListener> create(
      Provider<ListingsManager> listingsManagerProvider) {
    return new ListingsDetailActivity_EndlessScrollListener_MembersInjector(listingsManagerProvider);
  }

  @Override
  public void injectMembers(ListingsDetailActivity.EndlessScrollListener instance) {
    // get is called on every injection, so each listener receives whatever object the provider
    // returns at that moment.
    instance.listingsManager = listingsManagerProvider.get();
  }

  public static void injectListingsManager(ListingsDetailActivity.EndlessScrollListener instance,
      ListingsManager listingsManager) {
    instance.listingsManager = listingsManager;
  }
}
