/*
 * Fills the picklistManager, uniwareConfigManager and permissionManager fields of a
 * PicklistStagingFragment from Dagger providers. The constructor or create stores the providers.
 * injectMembers calls get on each in turn and passes the value to a static setter that assigns the
 * fragment's field directly. The fragment calls injection in onAttach, and its onCreateView later
 * replaces the picklistManager set here with its own instance.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PicklistStagingFragment_MembersInjector implements
    MembersInjector<PicklistStagingFragment> {
  /**
   * Asked for a value on every injectMembers call, so sharing depends on the provider's own
   * scoping.
   */
  private final Provider<PicklistManager> picklistManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public PicklistStagingFragment_MembersInjector(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Same result as calling the constructor with these three providers.
   */
  public static MembersInjector<PicklistStagingFragment> create(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new PicklistStagingFragment_MembersInjector(picklistManagerProvider, uniwareConfigManagerProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(PicklistStagingFragment instance) {
    injectPicklistManager(instance, picklistManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPicklistManager(PicklistStagingFragment instance,
      PicklistManager picklistManager) {
    // Direct field writes need the fragment's fields to stay visible to this package.
    instance.picklistManager = picklistManager;
  }

  public static void injectUniwareConfigManager(PicklistStagingFragment instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPermissionManager(PicklistStagingFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
