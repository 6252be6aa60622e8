/*
 * Dagger members injector for ProductDetailActivity. It stores providers for ListingsManager and
 * SystemConfigManager, and injectMembers takes one instance from each and assigns it to the
 * activity's public injected fields. The static inject methods let a component assign each field
 * directly.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.ListingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
    private final Provider<ListingsManager> listingsManagerProvider;
    private final Provider<SystemConfigManager> systemConfigManagerProvider;

    public ProductDetailActivity_MembersInjector(Provider<ListingsManager> listingsManagerProvider, Provider<SystemConfigManager> systemConfigManagerProvider) {
        this.listingsManagerProvider = listingsManagerProvider;
        this.systemConfigManagerProvider = systemConfigManagerProvider;
    }

    public static MembersInjector<ProductDetailActivity> create(Provider<ListingsManager> listingsManagerProvider, Provider<SystemConfigManager> systemConfigManagerProvider) {
        return new ProductDetailActivity_MembersInjector(listingsManagerProvider, systemConfigManagerProvider);
    }

    @Override
    public void injectMembers(ProductDetailActivity instance) {
        // The providers are queried again on each injectMembers call. Whether the activity gets a
        // shared or a fresh instance depends on how each provider is scoped.
        injectListingsManager(instance, listingsManagerProvider.get());
        injectSystemConfigManager(instance, systemConfigManagerProvider.get());
    }

    public static void injectListingsManager(ProductDetailActivity instance, ListingsManager listingsManager) {
        instance.listingsManager = listingsManager;
    }

    public static void injectSystemConfigManager(ProductDetailActivity instance, SystemConfigManager systemConfigManager) {
        instance.systemConfigManager = systemConfigManager;
    }
}
