/*
 * Dagger members injector for ManifestStatusFilterFragment. It holds a provider of
 * AnalyticsManager, and on each injectMembers call it fetches one instance and sets the fragment's
 * public analyticsManager field through the static injectAnalyticsManager helper. That helper can
 * also be called directly with an existing instance.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManifestStatusFilterFragment_MembersInjector implements MembersInjector<ManifestStatusFilterFragment> {  private final Provider<AnalyticsManager> analyticsManagerProvider;
public ManifestStatusFilterFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {  
this.analyticsManagerProvider = analyticsManagerProvider;
}public static MembersInjector<ManifestStatusFilterFragment> create(Provider<AnalyticsManager> analyticsManagerProvider) {  
return new ManifestStatusFilterFragment_MembersInjector(analyticsManagerProvider);
}
@Override
public void injectMembers(ManifestStatusFilterFragment instance) {  
injectAnalyticsManager(instance, analyticsManagerProvider.get());
}public static void injectAnalyticsManager(ManifestStatusFilterFragment instance, AnalyticsManager analyticsManager) {  
instance.analyticsManager = analyticsManager;
}
}
