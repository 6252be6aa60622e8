/*
 * Fills the three public @Inject fields of UniwareManager from Dagger providers. create wraps the
 * providers. injectMembers asks each provider for a value in turn and assigns it through a static
 * helper. Each helper can also be called on its own with a ready value.
 */
package com.sydevel.uniware.domain.models.server;

import com.google.gson.Gson;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniwareManager_MembersInjector implements MembersInjector<UniwareManager> {
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * Only stores the providers; no value is requested until injectMembers runs.
     */
    public UniwareManager_MembersInjector(Provider<AuthManager> authManagerProvider,
                                          Provider<Gson> gsonProvider,
                                          Provider<AnalyticsManager> analyticsManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }
    public static MembersInjector<UniwareManager> create(Provider<AuthManager> authManagerProvider,
                                                         Provider<Gson> gsonProvider,
                                                         Provider<AnalyticsManager> analyticsManagerProvider) {
        return new UniwareManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(UniwareManager instance) {
        // get() is called on every injection, so the provider's scope decides whether managers
        // share one instance.
        injectAuthManager(instance, authManagerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    public static void injectAuthManager(UniwareManager instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectGson(UniwareManager instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectAnalyticsManager(UniwareManager instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
