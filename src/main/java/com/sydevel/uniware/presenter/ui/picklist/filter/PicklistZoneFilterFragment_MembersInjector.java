/*
 * Copies one value from each of two Providers into the public analyticsManager and picklistManager
 * fields of a PicklistZoneFilterFragment.
 */
package com.sydevel.uniware.presenter.ui.picklist.filter;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistZoneFilterFragment_MembersInjector implements MembersInjector<PicklistZoneFilterFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PicklistManager> picklistManagerProvider;

  public PicklistZoneFilterFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<PicklistZoneFilterFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    return new PicklistZoneFilterFragment_MembersInjector(analyticsManagerProvider, picklistManagerProvider);
  }

  @Override
  public void injectMembers(PicklistZoneFilterFragment instance) {
    // Both fields must be in place before onCreateView, which requests zones from picklistManager,
    // and before a visible-page hint, which reports to analyticsManager.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  public static void injectAnalyticsManager(PicklistZoneFilterFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Static writer for one field, usable with an already-built PicklistManager and no Provider; it
   * assigns the public field directly, so that field must stay visible outside the fragment.
   */
  public static void injectPicklistManager(PicklistZoneFilterFragment instance,
      PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
