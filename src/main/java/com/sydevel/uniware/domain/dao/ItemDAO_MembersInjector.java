/*
 * Fills the gson, tenantManager and uniwareConfigManager fields of an ItemDAO from three providers
 * held since construction. injectMembers asks each provider for a value at the time of the call,
 * in that order, and assigns it straight to the field, so those fields must be visible within this
 * package. The static inject methods let one field be set on its own, and create is a factory that
 * just calls the constructor.
 */
package com.sydevel.uniware.domain.dao;

import com.google.gson.Gson;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDAO_MembersInjector implements MembersInjector<ItemDAO> {
    private final Provider<Gson> gsonProvider;

    private final Provider<TenantManager> tenantManagerProvider;

    private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

    public ItemDAO_MembersInjector(Provider<Gson> gsonProvider,
                                   Provider<TenantManager> tenantManagerProvider,
                                   Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
        this.gsonProvider = gsonProvider;
        this.tenantManagerProvider = tenantManagerProvider;
        this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
    }

    public static MembersInjector<ItemDAO> create(
            Provider<Gson> gsonProvider,
            Provider<TenantManager> tenantManagerProvider,
            Provider<UniwareConfigManager> uniwareConfigManagerProvider) {
        return new ItemDAO_MembersInjector(
                gsonProvider,
                tenantManagerProvider,
                uniwareConfigManagerProvider);
    }

    @Override
    public void injectMembers(ItemDAO instance) {
        injectGson(instance, gsonProvider.get());
        injectTenantManager(instance, tenantManagerProvider.get());
        injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
    }

    public static void injectGson(ItemDAO instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectTenantManager(ItemDAO instance, TenantManager tenantManager) {
        instance.tenantManager = tenantManager;
    }

    public static void injectUniwareConfigManager(
            ItemDAO instance, UniwareConfigManager uniwareConfigManager) {
        instance.uniwareConfigManager = uniwareConfigManager;
    }
}
