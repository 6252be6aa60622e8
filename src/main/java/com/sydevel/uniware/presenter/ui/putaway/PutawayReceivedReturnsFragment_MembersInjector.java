/*
 * Fills the three injected fields of PutawayReceivedReturnsFragment from Dagger Providers. The
 * constructor and create only store the providers; injectMembers takes one value from each
 * provider and assigns it through the static inject methods, in the order putawayManager,
 * analyticsManager, uniwareConfigManager. The fragment's fields are public, so plain assignment
 * from this class works.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayReceivedReturnsFragment_MembersInjector
    implements MembersInjector<PutawayReceivedReturnsFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again; whether a
   * call gives a new or a shared instance depends on the binding.
   */
  private final Provider<PutawayManager> putawayManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  public PutawayReceivedReturnsFragment_MembersInjector(
      Provider<PutawayManager> putawayManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
  }

  public static MembersInjector<PutawayReceivedReturnsFragment> create(
      Provider<PutawayManager> putawayManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
    return new PutawayReceivedReturnsFragment_MembersInjector(
        putawayManagerProvider, analyticsManagerProvider, uniwareConfigManagerProvider);
  }

  @Override
  public void injectMembers(PutawayReceivedReturnsFragment instance) {
    // Calls get() on every provider each time a fragment is injected.
    injectPutawayManager(instance, putawayManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
  }

  /**
   * The static inject methods can also be called alone to set a single field.
   */
  public static void injectPutawayManager(
      PutawayReceivedReturnsFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }

  public static void injectAnalyticsManager(
      PutawayReceivedReturnsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectUniwareConfigManager(
      PutawayReceivedReturnsFragment instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }
}
