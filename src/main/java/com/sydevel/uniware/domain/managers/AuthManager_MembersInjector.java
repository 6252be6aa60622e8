/*
 * Sets AuthManager's public network-request-manager and Gson fields from two providers when
 * AuthManager's constructor calls inject on the application component. The static inject helpers
 * assign already obtained values, so another injector can fill these fields without its own
 * providers.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthManager_MembersInjector implements MembersInjector<AuthManager> {
    private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;
    private final Provider<Gson> gsonProvider;

    public AuthManager_MembersInjector(
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
            Provider<Gson> gsonProvider) {
        this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<AuthManager> create(
            Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider, Provider<Gson> gsonProvider) {
        return new AuthManager_MembersInjector(uniwareNetworkRequestManagerProvider, gsonProvider);
    }

    @Override
    public void injectMembers(AuthManager instance) {
        // Each provider is asked once per injection; the two assignments touch different fields,
        // so their order does not change the result.
        injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    public static void injectUniwareNetworkRequestManager(
            AuthManager instance, UniwareNetworkRequestManager uniwareNetworkRequestManager) {
        instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
    }

    public static void injectGson(AuthManager instance, Gson gson) {
        instance.gson = gson;
    }
}
