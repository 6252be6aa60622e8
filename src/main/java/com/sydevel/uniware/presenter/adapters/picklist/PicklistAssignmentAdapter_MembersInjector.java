/*
 * Dagger members injector for PicklistAssignmentAdapter. injectMembers asks the stored Provider
 * for a PicklistManager on each call and passes it to the static injectPicklistManager, which
 * assigns the adapter's public field directly. create builds the injector from that provider.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistAssignmentAdapter_MembersInjector implements MembersInjector<PicklistAssignmentAdapter> {
  private final Provider<PicklistManager> picklistManagerProvider;

  public PicklistAssignmentAdapter_MembersInjector(Provider<PicklistManager> picklistManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<PicklistAssignmentAdapter> create(Provider<PicklistManager> picklistManagerProvider) {
    return new PicklistAssignmentAdapter_MembersInjector(picklistManagerProvider);
  }

  @Override
  public void injectMembers(PicklistAssignmentAdapter instance) {
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  public static void injectPicklistManager(PicklistAssignmentAdapter instance, PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
