/*
 * Fills the two manager fields of a SkuImageFragment. The constructor or create keeps one Provider
 * per dependency, and injectMembers pulls a value from each, analytics first, then writes it
 * straight into the fragment through the static inject methods.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuImageFragment_MembersInjector implements MembersInjector<SkuImageFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PicklistManager> picklistManagerProvider;

  public SkuImageFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.picklistManagerProvider = picklistManagerProvider;
  }

  public static MembersInjector<SkuImageFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PicklistManager> picklistManagerProvider) {
    return new SkuImageFragment_MembersInjector(analyticsManagerProvider, picklistManagerProvider);
  }

  @Override
  public void injectMembers(SkuImageFragment instance) {
    // get() runs again on every injectMembers call, so injecting the same fragment twice replaces
    // both fields with whatever the providers hand out at that moment.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPicklistManager(instance, picklistManagerProvider.get());
  }

  /**
   * Static and provider-free, so a caller holding a ready AnalyticsManager can set just this
   * field; it assigns the field directly, so the field must stay reachable from this package.
   */
  public static void injectAnalyticsManager(SkuImageFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPicklistManager(SkuImageFragment instance,
      PicklistManager picklistManager) {
    instance.picklistManager = picklistManager;
  }
}
