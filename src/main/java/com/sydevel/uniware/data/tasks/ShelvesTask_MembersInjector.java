/*
 * Supplies the analyticsManager field of ShelvesTask for Dagger field injection, asking the
 * provider for a value on each injectMembers call.
 */
package com.sydevel.uniware.data.tasks;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesTask_MembersInjector implements MembersInjector<ShelvesTask> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ShelvesTask_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ShelvesTask> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ShelvesTask_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ShelvesTask instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(
      ShelvesTask instance, AnalyticsManager analyticsManager) {
    // Assigns the field directly, which requires ShelvesTask.analyticsManager to be accessible
    // from this package.
    instance.analyticsManager = analyticsManager;
  }
}
