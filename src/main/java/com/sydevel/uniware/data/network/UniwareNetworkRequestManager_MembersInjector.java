/*
 * Supplies the DeviceManager dependency to an UniwareNetworkRequestManager by assigning the field
 * directly. create wraps a Provider, and injectMembers asks it for an instance each time and
 * stores it in the public deviceManager field.
 */
package com.sydevel.uniware.data.network;

import com.sydevel.uniware.domain.managers.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniwareNetworkRequestManager_MembersInjector implements MembersInjector<UniwareNetworkRequestManager> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public UniwareNetworkRequestManager_MembersInjector(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<UniwareNetworkRequestManager> create(Provider<DeviceManager> deviceManagerProvider) {
    return new UniwareNetworkRequestManager_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(UniwareNetworkRequestManager instance) {
    // get() is called for each injection, so the provider's scope decides whether managers share
    // one DeviceManager.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(UniwareNetworkRequestManager instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
