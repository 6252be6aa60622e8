/*
 * Sets the three injected manager fields of a PutawayScanFragment, taking each value from its own
 * Dagger Provider; PutawayScanFragment.onAttach triggers this injection through the application
 * component.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutawayScanFragment_MembersInjector implements MembersInjector<PutawayScanFragment> {
  private final Provider<PutawayManager> putawayManagerProvider;
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PutawayScanFragment_MembersInjector(
      Provider<PutawayManager> putawayManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.putawayManagerProvider = putawayManagerProvider;
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Factory that gives the same result as calling the constructor directly.
   */
  public static MembersInjector<PutawayScanFragment> create(
      Provider<PutawayManager> putawayManagerProvider,
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
      return new PutawayScanFragment_MembersInjector(
          putawayManagerProvider, uniwareConfigManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PutawayScanFragment instance) {
    injectPutawayManager(instance, putawayManagerProvider.get());
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's injected fields must stay accessible from this
   * package.
   */
  public static void injectPutawayManager(
      PutawayScanFragment instance, PutawayManager putawayManager) {
    instance.putawayManager = putawayManager;
  }

  public static void injectUniwareConfigManager(
      PutawayScanFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(
      PutawayScanFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
