/*
 * Assigns NotificationDAO's gson field from a provider, fetching a value on each injectMembers
 * call; injectGson sets the field directly and create simply calls the constructor.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDAO_MembersInjector implements MembersInjector<NotificationDAO> {
    private final Provider<Gson> gsonProvider;

    public NotificationDAO_MembersInjector(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<NotificationDAO> create(Provider<Gson> gsonProvider) {
        return new NotificationDAO_MembersInjector(gsonProvider);
    }

    @Override
    public void injectMembers(NotificationDAO instance) {
        injectGson(instance, gsonProvider.get());
    }

    public static void injectGson(NotificationDAO instance, Gson gson) {
        instance.gson = gson;
    }
}
