/*
 * Performs Dagger field injection for CycleCountManager. It holds one provider per dependency, and
 * injectMembers first fills the fields declared by UniwareManager through that class's injector,
 * then this class's gson and network-request fields through the static setters. The static create
 * method only wraps the four providers in a new injector.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CycleCountManager_MembersInjector
        implements MembersInjector<CycleCountManager> {
    private final Provider<AuthManager> authManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

    public CycleCountManager_MembersInjector(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
    }

    public static MembersInjector<CycleCountManager> create(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider) {
        return new CycleCountManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider);
    }

    @Override
    public void injectMembers(CycleCountManager instance) {
        UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
        UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
        UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        // gsonProvider.get() is called a second time here. Unless the Gson binding is scoped, the
        // superclass field and this class's gson field may hold different instances.
        injectGson(instance, gsonProvider.get());
        injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
    }

    /**
     * These static setters write the fields directly, which is why the matching fields in
     * CycleCountManager cannot be private.
     */
    public static void injectGson(CycleCountManager instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectUniwareNetworkRequestManager(CycleCountManager instance,
            UniwareNetworkRequestManager uniwareNetworkRequestManager) {
        instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
    }
}
