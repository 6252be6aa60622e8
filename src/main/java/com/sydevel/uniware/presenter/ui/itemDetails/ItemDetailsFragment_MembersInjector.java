/*
 * Fills the two @Inject fields of ItemDetailsFragment from Dagger providers. create wraps the
 * providers in an injector. On each call, injectMembers asks each provider once and assigns the
 * results straight to the fragment's public fields through the static helpers.
 */
package com.sydevel.uniware.presenter.ui.itemDetails;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ItemDetailsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsFragment_MembersInjector
    implements MembersInjector<ItemDetailsFragment> {
  private final Provider<ItemDetailsManager> itemDetailsManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ItemDetailsFragment_MembersInjector(
      Provider<ItemDetailsManager> itemDetailsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.itemDetailsManagerProvider = itemDetailsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ItemDetailsFragment> create(
      Provider<ItemDetailsManager> itemDetailsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ItemDetailsFragment_MembersInjector(itemDetailsManagerProvider, analyticsManagerProvider);
  }

  /**
   * Each call fetches values from the providers again; whether these are new or shared instances
   * depends on the providers' bindings.
   */
  @Override
  public void injectMembers(ItemDetailsFragment instance) {
    injectItemDetailsManager(instance, itemDetailsManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Because this helper is static, a single field can be set without an injector instance.
   */
  public static void injectItemDetailsManager(
      ItemDetailsFragment instance, ItemDetailsManager itemDetailsManager) {
    instance.itemDetailsManager = itemDetailsManager;
  }

  public static void injectAnalyticsManager(
      ItemDetailsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
