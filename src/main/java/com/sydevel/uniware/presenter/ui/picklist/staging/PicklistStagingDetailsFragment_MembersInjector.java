/*
 * Fills the three manager fields of a PicklistStagingDetailsFragment from Dagger providers. The
 * constructor, or the static create factory, stores one provider per field. injectMembers then
 * calls get on each provider in a fixed order and hands each value to a static setter that writes
 * the fragment's field directly. The static setters can also be called alone to set a single field
 * without any provider.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PicklistStagingDetailsFragment_MembersInjector implements
    MembersInjector<PicklistStagingDetailsFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether two fragments share
   * an instance depends on that provider's own scoping.
   */
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PicklistStagingDetailsFragment_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Builds an injector over the same three providers and does the same as calling the constructor.
   */
  public static MembersInjector<PicklistStagingDetailsFragment> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PicklistStagingDetailsFragment_MembersInjector(uniwareConfigManagerProvider, permissionManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PicklistStagingDetailsFragment instance) {
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectUniwareConfigManager(PicklistStagingDetailsFragment instance,
      UniwareConfigManager uniwareConfigManager) {
    // Assigns the field directly, so the fragment must keep these fields visible to this package
    // rather than private.
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPermissionManager(PicklistStagingDetailsFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectAnalyticsManager(PicklistStagingDetailsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
