/*
 * Dagger members injector that sets SelectListingActivity's public channelsManager field from a
 * Provider, through either the instance method or the static helper.
 */
package com.sydevel.uniware.presenter.ui.listings;

import com.sydevel.uniware.domain.managers.ChannelsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectListingActivity_MembersInjector implements MembersInjector<SelectListingActivity> {
  private final Provider<ChannelsManager> channelsManagerProvider;

  public SelectListingActivity_MembersInjector(Provider<ChannelsManager> channelsManagerProvider) {
    this.channelsManagerProvider = channelsManagerProvider;
  }

  public static MembersInjector<SelectListingActivity> create(Provider<ChannelsManager> channelsManagerProvider) {
    return new SelectListingActivity_MembersInjector(channelsManagerProvider);
  }

  @Override
  public void injectMembers(SelectListingActivity instance) {
    // The provider is asked for an instance on every injection, so whether activities share one
    // manager depends on how that provider is bound.
    injectChannelsManager(instance, channelsManagerProvider.get());
  }

  public static void injectChannelsManager(SelectListingActivity instance, ChannelsManager channelsManager) {
    instance.channelsManager = channelsManager;
  }
}
