/*
 * Fills the three injected fields of CreatePutawayFragment using Dagger providers. create or the
 * constructor stores one provider per field. injectMembers then asks each provider for a value, in
 * the order analytics, config, putaway, and assigns it through a static helper per field. These
 * helpers can also set a single field on their own.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePutawayFragment_MembersInjector implements MembersInjector<CreatePutawayFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that yields the same instance depends on each provider.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<PutawayManager> putawayManagerProvider;

  public CreatePutawayFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.putawayManagerProvider = putawayManagerProvider;
  }

  public static MembersInjector<CreatePutawayFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<PutawayManager> putawayManagerProvider) {
    return new CreatePutawayFragment_MembersInjector(
        analyticsManagerProvider, uniwareConfigManagerProvider, putawayManagerProvider);
  }

  /**
   * Assigns all three fields of the given fragment, replacing any values they already hold.
   */
  @Override
  public void injectMembers(CreatePutawayFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectPutawayManager(instance, putawayManagerProvider.get());
  }

  /**
   * Writes the public field directly, which is why the fragment's injected fields cannot be
   * private.
   */
  public static void injectAnalyticsManager(CreatePutawayFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectUniwareConfigManager(CreatePutawayFragment instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectPutawayManager(CreatePutawayFragment instance,
      PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }
}
