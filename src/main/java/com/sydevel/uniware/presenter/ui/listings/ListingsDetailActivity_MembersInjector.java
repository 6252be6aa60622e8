/*
 * Injects the three manager fields of a ListingsDetailActivity, the screen HomeListingsActivity
 * opens with a SELECTED_TAB extra, each from its own provider. injectMembers fills all three in
 * one pass, while each static inject method sets a single field. create is a static factory
 * equivalent to the constructor.
 */
package com.sydevel.uniware.presenter.ui.listings;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingsDetailActivity_MembersInjector implements MembersInjector<ListingsDetailActivity> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ListingsManager> listingsManagerProvider;

  /**
   * Parameters must be passed in the order config, analytics, then listings; their distinct types
   * reject a swapped order at compile time.
   */
  public ListingsDetailActivity_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ListingsManager> listingsManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.listingsManagerProvider = listingsManagerProvider;
  }

  public static MembersInjector<ListingsDetailActivity> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ListingsManager> listingsManagerProvider) {
    return new ListingsDetailActivity_MembersInjector(
        uniwareConfigManagerProvider, analyticsManagerProvider, listingsManagerProvider);
  }

  @Override
  public void injectMembers(ListingsDetailActivity instance) {
    // Each field gets its own provider get call, and none is read while being assigned, so these
    // three lines can run in any order.
    instance.uniwareConfigManager = uniwareConfigManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.listingsManager = listingsManagerProvider.get();
  }

  public static void injectUniwareConfigManager(ListingsDetailActivity instance,
      UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectAnalyticsManager(ListingsDetailActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectListingsManager(ListingsDetailActivity instance,
      ListingsManager listingsManager) {
    instance.listingsManager = listingsManager;
  }
}
