/*
 * Dagger members injector for ManifestShippingProviderFilterFragment. It holds a provider of
 * AnalyticsManager, and on each injectMembers call it takes one instance from that provider. It
 * assigns that instance to the fragment's public analyticsManager field through the static
 * injectAnalyticsManager helper, which can also be called directly with a ready instance.
 */
package com.sydevel.uniware.presenter.ui.manifest.filter;

import com.sydevel.uniware.domain.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManifestShippingProviderFilterFragment_MembersInjector implements MembersInjector<ManifestShippingProviderFilterFragment> {  private final Provider<AnalyticsManager> analyticsManagerProvider;
public ManifestShippingProviderFilterFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {  
this.analyticsManagerProvider = analyticsManagerProvider;
}public static MembersInjector<ManifestShippingProviderFilterFragment> create(Provider<AnalyticsManager> analyticsManagerProvider) {  
return new ManifestShippingProviderFilterFragment_MembersInjector(analyticsManagerProvider);
}
@Override
public void injectMembers(ManifestShippingProviderFilterFragment instance) {  
injectAnalyticsManager(instance, analyticsManagerProvider.get());
}public static void injectAnalyticsManager(ManifestShippingProviderFilterFragment instance, AnalyticsManager analyticsManager) {  
instance.analyticsManager = analyticsManager;
}
}
