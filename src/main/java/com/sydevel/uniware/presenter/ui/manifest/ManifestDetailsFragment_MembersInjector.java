/*
 * Sets the three manager fields of a ManifestDetailsFragment from providers. Each injectMembers
 * call takes one value from each provider and assigns it straight to the public field, which is
 * why those fields are public and not final. The static inject methods allow a single field to be
 * set alone.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.managers.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, fixed at construction and never changed.
 */
public final class ManifestDetailsFragment_MembersInjector implements MembersInjector<ManifestDetailsFragment> {
  private final Provider<ManifestManager> manifestManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<PermissionManager> permissionManagerProvider;

  public ManifestDetailsFragment_MembersInjector(
      Provider<ManifestManager> manifestManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PermissionManager> permissionManagerProvider) {  
    this.manifestManagerProvider = manifestManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Static factory that simply calls the constructor with the same three providers.
   */
  public static MembersInjector<ManifestDetailsFragment> create(
      Provider<ManifestManager> manifestManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PermissionManager> permissionManagerProvider) {  
    return new ManifestDetailsFragment_MembersInjector(manifestManagerProvider, analyticsManagerProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(ManifestDetailsFragment instance) {  
    // Each get() can hand out a new or a shared instance, depending on how the provider is scoped;
    // the fragment just keeps whatever it receives.
    injectManifestManager(instance, manifestManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectManifestManager(
      ManifestDetailsFragment instance, ManifestManager manifestManager) {
    instance.manifestManager = manifestManager;
  }

  public static void injectAnalyticsManager(
      ManifestDetailsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPermissionManager(
      ManifestDetailsFragment instance, PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
