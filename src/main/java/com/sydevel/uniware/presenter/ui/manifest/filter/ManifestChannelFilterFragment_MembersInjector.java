/*
 * Fills the two manager fields of a ManifestChannelFilterFragment. The injector is built with one
 * provider per manager, either directly or through create. injectMembers then asks each provider
 * for a value and passes it to the matching static setter, which assigns the fragment field. The
 * static setters can also be called on their own to set a single field, for example with a test
 * double.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManifestChannelFilterFragment_MembersInjector implements MembersInjector<ManifestChannelFilterFragment> {
  private final Provider<ManifestManager> manifestManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ManifestChannelFilterFragment_MembersInjector(Provider<ManifestManager> manifestManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.manifestManagerProvider = manifestManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ManifestChannelFilterFragment> create(Provider<ManifestManager> manifestManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ManifestChannelFilterFragment_MembersInjector(manifestManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ManifestChannelFilterFragment instance) {
    // Each call asks the providers again, so whether two fragments share a manager depends on the
    // providers, not on this class.
    injectManifestManager(instance, manifestManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectManifestManager(ManifestChannelFilterFragment instance, ManifestManager manifestManager) {
    instance.manifestManager = manifestManager;
  }

  public static void injectAnalyticsManager(ManifestChannelFilterFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
