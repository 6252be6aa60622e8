/*
 * Sets the single picklistManager field of a PicklistFilterFragment from a Provider, calling get()
 * once per injectMembers.
 */
package com.sydevel.uniware.presenter.ui.picklist.filter;

import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistFilterFragment_MembersInjector implements MembersInjector<PicklistFilterFragment> {
  private final Provider<PicklistManager> picklistManagerProvider;

  public PicklistFilterFragment_MembersInjector(Provider<PicklistManager> picklistManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<PicklistFilterFragment> create(
      Provider<PicklistManager> picklistManagerProvider) {
    return new PicklistFilterFragment_MembersInjector(picklistManagerProvider);
  }

  @Override
  public void injectMembers(PicklistFilterFragment instance) {
    // The fragment's reset handler reads this field, so it has to be set before the menu is used;
    // the fragment asks for injection in onAttach.
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  public static void injectPicklistManager(PicklistFilterFragment instance,
      PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
