/*
 * Fills the five injected manager fields of PendingPutawayDetailsFragment from Dagger Provider
 * instances. create wraps the providers in an injector. injectMembers asks each provider for a
 * value and writes it through a static inject method that assigns the fragment's public field
 * directly, so those fields must stay public and non-final.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingPutawayDetailsFragment_MembersInjector implements MembersInjector<PendingPutawayDetailsFragment> {
  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<TenantManager> tenantManagerProvider;

  /**
   * The providers are only stored here; get is not called until injectMembers runs.
   */
  public PendingPutawayDetailsFragment_MembersInjector(
      Provider<PutawayManager> putawayManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TenantManager> tenantManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.tenantManagerProvider = tenantManagerProvider;
  }

  public static MembersInjector<PendingPutawayDetailsFragment> create(
      Provider<PutawayManager> putawayManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TenantManager> tenantManagerProvider) {
    return new PendingPutawayDetailsFragment_MembersInjector(
        putawayManagerProvider,
        uniwareConfigManagerProvider,
        analyticsManagerProvider,
        permissionManagerProvider,
        tenantManagerProvider);
  }

  /**
   * get is called on each provider at every injection. Whether the fragment receives a shared or a
   * new instance depends on how each provider is bound. The fields are written in a fixed order,
   * putawayManager first.
   */
  @Override
  public void injectMembers(PendingPutawayDetailsFragment instance) {
    injectPutawayManager(instance, putawayManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectTenantManager(instance, tenantManagerProvider.get());
  }

  /**
   * These static setters can also be called on their own to set one field, for example with a test
   * double.
   */
  public static void injectPutawayManager(
      PendingPutawayDetailsFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }

  public static void injectUniwareConfigManager(
      PendingPutawayDetailsFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(
      PendingPutawayDetailsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPermissionManager(
      PendingPutawayDetailsFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectTenantManager(
      PendingPutawayDetailsFragment instance, TenantManager tenantManager) {
    instance.tenantManager = tenantManager;
  }
}
