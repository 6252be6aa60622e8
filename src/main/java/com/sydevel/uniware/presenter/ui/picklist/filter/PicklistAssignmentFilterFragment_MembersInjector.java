/*
 * Copies one value from each of two Providers into the public fields of a
 * PicklistAssignmentFilterFragment, the analytics manager first and then the picklist manager,
 * calling get() once per injectMembers.
 */
package com.sydevel.uniware.presenter.ui.picklist.filter;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicklistAssignmentFilterFragment_MembersInjector implements MembersInjector<PicklistAssignmentFilterFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PicklistManager> picklistManagerProvider;

  public PicklistAssignmentFilterFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<PicklistAssignmentFilterFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    return new PicklistAssignmentFilterFragment_MembersInjector(analyticsManagerProvider, picklistManagerProvider);
  }

  @Override
  public void injectMembers(PicklistAssignmentFilterFragment instance) {
    // Both fields must be set before onCreateView, which reads picklistManager to build the list,
    // and before a visible-page hint, which reports through analyticsManager.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  /**
   * Static and provider-free, so a caller holding a ready AnalyticsManager can set just this one
   * field; it writes the public field directly.
   */
  public static void injectAnalyticsManager(PicklistAssignmentFilterFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPicklistManager(PicklistAssignmentFilterFragment instance,
      PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
