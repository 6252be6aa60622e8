/*
 * Assigns the three @Inject fields of CreateManifestFragment from Dagger providers. injectMembers
 * takes one value from each provider and passes it to a static inject method, which writes the
 * fragment's public field directly.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateManifestFragment_MembersInjector implements MembersInjector<CreateManifestFragment> {
    /**
     * The providers are kept and queried on each injectMembers call.
     */
    private final Provider<Gson> gsonProvider;
    private final Provider<ManifestManager> manifestManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public CreateManifestFragment_MembersInjector(Provider<Gson> gsonProvider, Provider<ManifestManager> manifestManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.gsonProvider = gsonProvider;
        this.manifestManagerProvider = manifestManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<CreateManifestFragment> create(Provider<Gson> gsonProvider, Provider<ManifestManager> manifestManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new CreateManifestFragment_MembersInjector(gsonProvider, manifestManagerProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(CreateManifestFragment instance) {
        // Fields are filled in the order gson, manifestManager, analyticsManager, each from a
        // fresh get() call.
        injectGson(instance, gsonProvider.get());
        injectManifestManager(instance, manifestManagerProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    public static void injectGson(CreateManifestFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectManifestManager(CreateManifestFragment instance, ManifestManager manifestManager) {
        instance.manifestManager = manifestManager;
    }

    public static void injectAnalyticsManager(CreateManifestFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
