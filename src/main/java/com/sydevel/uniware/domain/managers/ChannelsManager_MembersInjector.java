/*
 * Fills a ChannelsManager's fields from four providers. Three are set through
 * UniwareManager_MembersInjector's static helpers, and one fills its own network request manager.
 * ChannelsManager's constructor triggers this after assigning its own Gson, so the injected Gson
 * replaces that one.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsManager_MembersInjector implements MembersInjector<ChannelsManager> {
    /**
     * The first three providers serve the base-class fields; only the fourth is specific to
     * ChannelsManager.
     */
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

    public ChannelsManager_MembersInjector(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    }

    /**
     * Static factory that builds an injector over the same four providers in the constructor's
     * order.
     */
    public static MembersInjector<ChannelsManager> create(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
        return new ChannelsManager_MembersInjector(
                authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider);
    }

    @Override
    public void injectMembers(ChannelsManager instance) {
        // Base-class fields are assigned before the subclass field; each provider is asked once
        // per injection.
        UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
        UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
        UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    }

    /**
     * Static so code holding a ready value can assign the field without a provider.
     */
    public static void injectUniwareNetworkRequestManager(
            ChannelsManager instance,
            UniwareNetworkRequestManager uniwareNetworkRequestManager) {
        instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
    }
}
