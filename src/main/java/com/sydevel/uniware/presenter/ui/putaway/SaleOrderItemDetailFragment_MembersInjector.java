/*
 * Sets the two injected fields of SaleOrderItemDetailFragment from Dagger providers. injectMembers
 * asks each provider for one instance, putawayManager first and then analyticsManager, and assigns
 * them straight to the fragment's public fields. The static per-field methods let a caller set one
 * dependency alone, and create builds an injector from the two providers. The fields must stay
 * visible to this class for these direct assignments to compile.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleOrderItemDetailFragment_MembersInjector implements MembersInjector<SaleOrderItemDetailFragment> {
  private final Provider<PutawayManager> putawayManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SaleOrderItemDetailFragment_MembersInjector(
      Provider<PutawayManager> putawayManagerProvider, 
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SaleOrderItemDetailFragment> create(Provider<PutawayManager> putawayManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SaleOrderItemDetailFragment_MembersInjector(putawayManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SaleOrderItemDetailFragment instance) {
    injectPutawayManager(instance, putawayManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPutawayManager(SaleOrderItemDetailFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }

  public static void injectAnalyticsManager(SaleOrderItemDetailFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
