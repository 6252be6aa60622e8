/*
 * Dagger member injector for PicklistListFragment: it holds one provider for each of the three
 * manager fields and, in injectMembers, takes a fresh value from each and writes it into the
 * public field. The static inject methods do the field writes, and create is a factory that builds
 * the injector from the providers.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistListFragment_MembersInjector implements MembersInjector<PicklistListFragment> {
  private final Provider<PicklistManager> picklistManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PicklistListFragment_MembersInjector(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(PicklistListFragment instance) {
    // Fields are set in a fixed order, picklist, permission, then analytics, using whatever
    // instance each provider returns on this call.
    injectPicklistManager(instance, picklistManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<PicklistListFragment> create(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PicklistListFragment_MembersInjector(
        picklistManagerProvider, permissionManagerProvider, analyticsManagerProvider);
  }

  public static void injectPicklistManager(
      PicklistListFragment instance, PicklistManager picklistManager) {
    // Writes the field directly, which is why the fragment's injected fields must be public.
    instance.picklistManager = picklistManager;
  }

  public static void injectPermissionManager(
      PicklistListFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectAnalyticsManager(
      PicklistListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
