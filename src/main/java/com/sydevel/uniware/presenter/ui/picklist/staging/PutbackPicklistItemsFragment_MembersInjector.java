/*
 * Dagger members injector that fills the four public @Inject fields of
 * PutbackPicklistItemsFragment from their Providers. injectMembers calls get() on each provider,
 * in a fixed order, every time it runs. Whether that returns a shared or a new object depends on
 * the binding's scope. The static inject methods set one field each, so a single dependency can be
 * assigned on its own.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutbackPicklistItemsFragment_MembersInjector
    implements MembersInjector<PutbackPicklistItemsFragment> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PicklistManager> picklistManagerProvider;

  /**
   * Only stores the providers and calls none of them; create is a static factory that does the
   * same.
   */
  public PutbackPicklistItemsFragment_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<PutbackPicklistItemsFragment> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    return new PutbackPicklistItemsFragment_MembersInjector(
        uniwareConfigManagerProvider, permissionManagerProvider, analyticsManagerProvider, picklistManagerProvider);
  }

  /**
   * Assigns fields directly, which works because they are public. Providers are queried lazily,
   * only when a fragment instance is injected.
   */
  @Override
  public void injectMembers(PutbackPicklistItemsFragment instance) {
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  public static void injectUniwareConfigManager(
  PutbackPicklistItemsFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPermissionManager(
      PutbackPicklistItemsFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectAnalyticsManager(
      PutbackPicklistItemsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPicklistManager(
    PutbackPicklistItemsFragment instance, PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
