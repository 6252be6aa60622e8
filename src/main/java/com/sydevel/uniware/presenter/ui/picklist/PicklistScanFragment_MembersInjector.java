/*
 * Fills the three public @Inject fields of PicklistScanFragment from Dagger providers.
 * injectMembers calls get() on each provider every time it runs, so whether fragments share an
 * instance depends on the providers' scoping. The static inject methods assign the fields
 * directly, which is why those fields cannot be private.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistScanFragment_MembersInjector implements MembersInjector<PicklistScanFragment> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Providers are stored rather than resolved here, so no dependency is created until
   * injectMembers runs.
   */
  public PicklistScanFragment_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PicklistScanFragment> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new PicklistScanFragment_MembersInjector(uniwareConfigManagerProvider, permissionManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PicklistScanFragment instance) {  
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectUniwareConfigManager(PicklistScanFragment instance, UniwareConfigManager uniwareConfigManager) {  
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPermissionManager(PicklistScanFragment instance, PermissionManager permissionManager) {  
    instance.permissionManager = permissionManager;
  }

  public static void injectAnalyticsManager(PicklistScanFragment instance, AnalyticsManager analyticsManager) {  
    instance.analyticsManager = analyticsManager;
  }

}
