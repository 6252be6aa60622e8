/*
 * Sets the picklist, permission and analytics manager fields of a PicklistDetailsFragment from
 * three Dagger providers. injectMembers asks each provider for a value once and passes it to the
 * matching static setter. Each setter writes one package-visible field directly. None of the
 * setters checks for null.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The three providers are kept as given, and get() is only called when injectMembers runs.
 */
public final class PicklistDetailsFragment_MembersInjector
    implements MembersInjector<PicklistDetailsFragment> {
  private final Provider<PicklistManager> picklistManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The parameter order is picklist, permission, analytics, and it must match create because the
   * value types alone do not line them up.
   */
  public PicklistDetailsFragment_MembersInjector(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PicklistDetailsFragment> create(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PicklistDetailsFragment_MembersInjector(
        picklistManagerProvider, permissionManagerProvider, analyticsManagerProvider);
  }

  /**
   * Each call fetches fresh values from the providers, so calling it again replaces all three
   * fields.
   */
  @Override
  public void injectMembers(PicklistDetailsFragment instance) {
    injectPicklistManager(instance, picklistManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Static so the single field can be set without an injector instance.
   */
  public static void injectPicklistManager(
      PicklistDetailsFragment instance, PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }

  /**
   * Writes the permission manager field directly, with no check on the value passed.
   */
  public static void injectPermissionManager(
      PicklistDetailsFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  /**
   * Writes the analytics manager field directly, in the same way as the other two setters.
   */
  public static void injectAnalyticsManager(
      PicklistDetailsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
