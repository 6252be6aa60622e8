/*
 * Sets the three injected manager fields of a ShopNameActivity from Dagger providers.
 * injectMembers pulls one value from each provider per call, in the order availability manager,
 * analytics manager, tenant manager. It passes each value to a static setter that writes the
 * public field directly. ShopNameActivity reads tenantManager right after its inject call in
 * onCreate, so these fields must be filled by then.
 */
package com.sydevel.uniware.presenter.ui.login;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopNameActivity_MembersInjector implements MembersInjector<ShopNameActivity> {
  private final Provider<ShopNameAvailabilityManager> shopNameAvailabilityManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  public ShopNameActivity_MembersInjector(
      Provider<ShopNameAvailabilityManager> shopNameAvailabilityManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TenantManager> tenantManagerProvider) {
    this.shopNameAvailabilityManagerProvider = shopNameAvailabilityManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
  }

  public static MembersInjector<ShopNameActivity> create(
      Provider<ShopNameAvailabilityManager> shopNameAvailabilityManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TenantManager> tenantManagerProvider) {
    return new ShopNameActivity_MembersInjector(shopNameAvailabilityManagerProvider, analyticsManagerProvider, tenantManagerProvider);
  }

  /**
   * Each call asks the providers again, so a provider bound without a scope can hand out a new
   * manager for each activity.
   */
  @Override
  public void injectMembers(ShopNameActivity instance) {
    injectShopNameAvailabilityManager(instance, shopNameAvailabilityManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
  }

  /**
   * The static setters assign without checks. A null passed here is stored as is and only fails
   * when the activity later uses the field.
   */
  public static void injectShopNameAvailabilityManager(ShopNameActivity instance,
      ShopNameAvailabilityManager shopNameAvailabilityManager) {
    instance.shopNameAvailabilityManager = shopNameAvailabilityManager;
  }

  public static void injectAnalyticsManager(ShopNameActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectTenantManager(ShopNameActivity instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }
}
