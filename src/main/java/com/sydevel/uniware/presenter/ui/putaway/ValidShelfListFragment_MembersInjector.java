/*
 * Fills ValidShelfListFragment's two public injected fields from Dagger providers. injectMembers
 * takes one instance from the analytics provider and then one from the putaway provider, and
 * assigns them directly. The static per-field methods set a single dependency, and create wraps
 * the two providers. The constructor and create take analytics first and putaway second, the
 * reverse of the sale-order item injector, so callers must pass the providers in that order.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidShelfListFragment_MembersInjector implements MembersInjector<ValidShelfListFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  public ValidShelfListFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<PutawayManager> putawayManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<ValidShelfListFragment> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<PutawayManager> putawayManagerProvider) {
    return new ValidShelfListFragment_MembersInjector(analyticsManagerProvider, putawayManagerProvider);
  }

  @Override
  public void injectMembers(ValidShelfListFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  public static void injectAnalyticsManager(ValidShelfListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPutawayManager(ValidShelfListFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
