/*
 * Dagger member injector for ManifestListFragment: it holds one provider per injected field and,
 * in injectMembers, takes a value from each provider and writes it straight into the fragment's
 * public fields. The static inject methods make the same single assignments with values already at
 * hand.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManifestListFragment_MembersInjector implements MembersInjector<ManifestListFragment> {
  private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

  private final Provider<ManifestManager> manifestManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ManifestListFragment_MembersInjector(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<ManifestManager> manifestManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    this.manifestManagerProvider = manifestManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the three providers in the same order.
   */
  public static MembersInjector<ManifestListFragment> create(
      Provider<UniwareConfigManager> uniwareConfigManagerProvider,
      Provider<ManifestManager> manifestManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ManifestListFragment_MembersInjector(
        uniwareConfigManagerProvider, manifestManagerProvider, analyticsManagerProvider);
  }

  /**
   * Fields are filled in a fixed order, config manager, manifest manager, then analytics manager,
   * so a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ManifestListFragment instance) {
    injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    injectManifestManager(instance, manifestManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectUniwareConfigManager(
      ManifestListFragment instance, UniwareConfigManager uniwareConfigManager) {
    instance.uniwareConfigManager = uniwareConfigManager;
  }

  public static void injectManifestManager(
      ManifestListFragment instance, ManifestManager manifestManager) {
    instance.manifestManager = manifestManager;
  }

  public static void injectAnalyticsManager(
      ManifestListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
