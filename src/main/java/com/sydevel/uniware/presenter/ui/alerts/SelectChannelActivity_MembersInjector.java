/*
 * A Dagger members injector that fills SelectChannelActivity.channelsManager. injectMembers asks
 * the provider for a ChannelsManager and hands it to the static setter, which writes the public
 * field directly.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import com.sydevel.uniware.domain.managers.ChannelsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectChannelActivity_MembersInjector implements MembersInjector<SelectChannelActivity> {
  private final Provider<ChannelsManager> channelsManagerProvider;

  public SelectChannelActivity_MembersInjector(Provider<ChannelsManager> channelsManagerProvider) {
    this.channelsManagerProvider = channelsManagerProvider;
  }

  public static MembersInjector<SelectChannelActivity> create(Provider<ChannelsManager> channelsManagerProvider) {
    return new SelectChannelActivity_MembersInjector(channelsManagerProvider);
  }

  @Override
  public void injectMembers(SelectChannelActivity instance) {
    // Each call asks the provider again. Whether the instance is shared therefore depends on how
    // the provider is bound.
    injectChannelsManager(instance, channelsManagerProvider.get());
  }

  public static void injectChannelsManager(SelectChannelActivity instance, ChannelsManager channelsManager) {
    instance.channelsManager = channelsManager;
  }
}
