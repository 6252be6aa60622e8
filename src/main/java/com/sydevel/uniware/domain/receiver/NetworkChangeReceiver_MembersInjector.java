/*
 * Sets the fcmManager field of a NetworkChangeReceiver from a provider given at construction.
 */
package com.sydevel.uniware.domain.receiver;

import com.sydevel.uniware.domain.managers.FCMManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final Provider<FCMManager> fcmManagerProvider;

  public NetworkChangeReceiver_MembersInjector(Provider<FCMManager> fcmManagerProvider) {
    this.fcmManagerProvider = fcmManagerProvider;
  }

  public static MembersInjector<NetworkChangeReceiver> create(
      Provider<FCMManager> fcmManagerProvider) {
    return new NetworkChangeReceiver_MembersInjector(fcmManagerProvider);
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    // Asks the provider again on each injection, so each receiver gets whatever instance the
    // provider hands out at that moment.
    injectFcmManager(instance, fcmManagerProvider.get());
  }

  public static void injectFcmManager(
      NetworkChangeReceiver instance, FCMManager fcmManager) {
    instance.fcmManager = fcmManager;
  }
}
