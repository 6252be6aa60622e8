/*
 * Dagger members injector for FacilityManager. It keeps one Provider per dependency and, in
 * injectMembers, sets the members inherited from UniwareManager through
 * UniwareManager_MembersInjector before the fields FacilityManager declares. Gson is injected
 * twice, once for the inherited member and once into FacilityManager's own gson field, each with
 * its own gsonProvider.get() call, so seven get() calls run on every injection.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacilityManager_MembersInjector implements MembersInjector<FacilityManager> {
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;
    private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;
    private final Provider<ShelfManager> shelfManagerProvider;

    /**
     * The constructor only stores the providers; nothing is resolved until injectMembers runs.
     */
    public FacilityManager_MembersInjector(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
            Provider<UniwareConfigManager> uniwareConfigManagerProvider,
            Provider<ShelfManager> shelfManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
        this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
        this.shelfManagerProvider = shelfManagerProvider;
    }

    /**
     * Static factory taking the providers in constructor order.
     */
    public static MembersInjector<FacilityManager> create(
            Provider<AuthManager> authManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
            Provider<UniwareConfigManager> uniwareConfigManagerProvider,
            Provider<ShelfManager> shelfManagerProvider) {
        return new FacilityManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider, uniwareConfigManagerProvider, shelfManagerProvider);
    }

    @Override
    public void injectMembers(FacilityManager instance) {
        // Inherited members go first, so they are set before the subclass fields.
        UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
        UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
        UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
        // A second gsonProvider.get() call. With an unscoped provider, the field declared on
        // FacilityManager may hold a different Gson instance than the inherited one.
        injectGson(instance, gsonProvider.get());
        injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
        injectShelfManager(instance, shelfManagerProvider.get());
    }

    /**
     * Each static setter writes the public field directly, so these fields cannot be private.
     */
    public static void injectUniwareNetworkRequestManager(FacilityManager instance, UniwareNetworkRequestManager uniwareNetworkRequestManager) {
        instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
    }

    public static void injectGson(FacilityManager instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Supplies the UniwareConfigManager whose facility type manager holds the current facility
     * type and whose user meta request follows a facility switch.
     */
    public static void injectUniwareConfigManager(FacilityManager instance, UniwareConfigManager uniwareConfigManager) {
        instance.uniwareConfigManager = uniwareConfigManager;
    }

    public static void injectShelfManager(FacilityManager instance, ShelfManager shelfManager) {
        instance.shelfManager = shelfManager;
    }
}
