/*
 * Dagger members injector for PutawayFilterFragment. It holds one provider per injected field, and
 * on each injectMembers call it takes a value from each provider and writes it straight into the
 * fragment's public fields. The static inject methods set a single field without using a provider.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayFilterFragment_MembersInjector implements MembersInjector<PutawayFilterFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  public PutawayFilterFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PutawayManager> putawayManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<PutawayFilterFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PutawayManager> putawayManagerProvider) {
    return new PutawayFilterFragment_MembersInjector(analyticsManagerProvider, putawayManagerProvider);
  }

  @Override
  public void injectMembers(PutawayFilterFragment instance) {
    // The analytics manager is filled before the putaway manager. Each call asks the providers
    // again, so whether an instance is shared depends on the provider's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  public static void injectAnalyticsManager(PutawayFilterFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPutawayManager(PutawayFilterFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
