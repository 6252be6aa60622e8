/*
 * Sets the picklistManager field of a PicklistZoneAdapter from a Provider. create and the
 * constructor only store the provider. injectMembers asks the provider for a PicklistManager on
 * every call and passes it to injectPicklistManager, which assigns the field directly, so that
 * field has to stay accessible from this package. Whether each call gets a new or a shared manager
 * depends on how the provider is set up.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistZoneAdapter_MembersInjector implements MembersInjector<PicklistZoneAdapter> {
  private final Provider<PicklistManager> picklistManagerProvider;

  public PicklistZoneAdapter_MembersInjector(Provider<PicklistManager> picklistManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<PicklistZoneAdapter> create(
      Provider<PicklistManager> picklistManagerProvider) {
    return new PicklistZoneAdapter_MembersInjector(picklistManagerProvider);
  }

  @Override
  public void injectMembers(PicklistZoneAdapter instance) {
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  public static void injectPicklistManager(
      PicklistZoneAdapter instance, PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
