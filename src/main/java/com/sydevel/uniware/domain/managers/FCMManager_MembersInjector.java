/*
 * Dagger members injector for FCMManager. It holds one Provider per dependency and, in
 * injectMembers, fills the members inherited from UniwareManager through
 * UniwareManager_MembersInjector, then the two fields FCMManager declares itself.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMManager_MembersInjector implements MembersInjector<FCMManager> {
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;

    private final Provider<TenantManager> tenantManagerProvider;

    /**
     * The providers are only stored here; nothing is resolved until injectMembers runs.
     */
    public FCMManager_MembersInjector(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
            Provider<TenantManager> tenantManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
        this.tenantManagerProvider = tenantManagerProvider;
    }

    /**
     * Static factory taking the providers in the same order as the constructor.
     */
    public static MembersInjector<FCMManager> create(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
            Provider<TenantManager> tenantManagerProvider) {
        return new FCMManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider, tenantManagerProvider);
    }

    @Override
    public void injectMembers(FCMManager instance) {
        // Inherited members are set first. Each get() is called on every injection, so whether an
        // instance is new or shared depends on how the component scopes that provider.
        UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
        UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
        UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
        injectTenantManager(instance, tenantManagerProvider.get());
    }

    /**
     * Writes the field directly, which is why FCMManager's injected fields cannot be private.
     */
    public static void injectUniwareNetworkRequestManager(FCMManager instance, UniwareNetworkRequestManager uniwareNetworkRequestManager) {
        instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
    }

    /**
     * Same direct write for the TenantManager that the token callbacks use for topic names.
     */
    public static void injectTenantManager(FCMManager instance, TenantManager tenantManager) {
        instance.tenantManager = tenantManager;
    }
}
