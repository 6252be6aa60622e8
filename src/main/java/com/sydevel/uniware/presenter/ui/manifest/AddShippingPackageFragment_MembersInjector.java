/*
 * Fills the two injected manager fields of AddShippingPackageFragment from providers. create only
 * wraps the providers. Each injectMembers call takes a fresh value from each provider and assigns
 * it through the static helpers, which can also be called on their own. Because the helpers write
 * the fields directly, those fields cannot be private.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddShippingPackageFragment_MembersInjector implements MembersInjector<AddShippingPackageFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ManifestManager> manifestManagerProvider;

  public AddShippingPackageFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ManifestManager> manifestManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.manifestManagerProvider = manifestManagerProvider;
  }

  public static MembersInjector<AddShippingPackageFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ManifestManager> manifestManagerProvider) {
    return new AddShippingPackageFragment_MembersInjector(
        analyticsManagerProvider, manifestManagerProvider);
  }

  @Override
  public void injectMembers(AddShippingPackageFragment instance) {
    // get() runs on every injection, so whether fragments share a manager depends on the
    // provider's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectManifestManager(instance, manifestManagerProvider.get());
  }

  public static void injectAnalyticsManager(
      AddShippingPackageFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectManifestManager(
      AddShippingPackageFragment instance, ManifestManager manifestManager) {
    instance.manifestManager = manifestManager;
  }
}
