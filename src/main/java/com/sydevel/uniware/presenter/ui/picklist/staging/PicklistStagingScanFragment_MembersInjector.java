/*
 * Fills the picklistManager and analyticsManager fields of a PicklistStagingScanFragment from
 * Dagger providers. The constructor or create keeps the two providers. injectMembers calls get on
 * each in turn and passes the value to a static setter that assigns the field directly. The
 * fragment triggers injection in onCreateView, and then replaces the picklistManager set here with
 * one built on its activity.
 */
package com.sydevel.uniware.presenter.ui.picklist.staging;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PicklistStagingScanFragment_MembersInjector implements
    MembersInjector<PicklistStagingScanFragment> {
  private final Provider<PicklistManager> picklistManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PicklistStagingScanFragment_MembersInjector(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.picklistManagerProvider = picklistManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Same result as calling the constructor.
   */
  public static MembersInjector<PicklistStagingScanFragment> create(
      Provider<PicklistManager> picklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PicklistStagingScanFragment_MembersInjector(picklistManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PicklistStagingScanFragment instance) {
    // The manager is set first, then analytics. If the first provider throws, analyticsManager
    // stays unset.
    injectPicklistManager(instance, picklistManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPicklistManager(PicklistStagingScanFragment instance,
      PicklistManager picklistManager) {
    // The direct assignment requires the field to stay visible to this package.
    instance.picklistManager = picklistManager;
  }

  public static void injectAnalyticsManager(PicklistStagingScanFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
