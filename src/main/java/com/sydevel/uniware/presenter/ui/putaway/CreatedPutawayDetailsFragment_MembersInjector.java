/*
 * Dagger MembersInjector that sets the five public @Inject fields of CreatedPutawayDetailsFragment
 * from providers. injectMembers calls get on each provider when it runs, then assigns the result
 * through a static setter for each field. The setters can also be called on their own, for example
 * to put test doubles in place.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatedPutawayDetailsFragment_MembersInjector implements MembersInjector<CreatedPutawayDetailsFragment> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<PutawayManager> putawayManagerProvider;
    private final Provider<TenantManager> tenantManagerProvider;
    private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;

    /**
     * The parameter order differs from the field order; create passes its arguments through in
     * that same order, so the two must stay matched.
     */
    public CreatedPutawayDetailsFragment_MembersInjector(Provider<PutawayManager> putawayManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<TenantManager> tenantManagerProvider) {
        this.putawayManagerProvider = putawayManagerProvider;
        this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.tenantManagerProvider = tenantManagerProvider;
    }

    public static MembersInjector<CreatedPutawayDetailsFragment> create(Provider<PutawayManager> putawayManagerProvider, Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<TenantManager> tenantManagerProvider) {
        return new CreatedPutawayDetailsFragment_MembersInjector(putawayManagerProvider, uniwareConfigManagerProvider, analyticsManagerProvider, permissionManagerProvider, tenantManagerProvider);
    }

    /**
     * Each call asks every provider again, so whether fragments share a manager instance depends
     * on the provider's scope.
     */
    public void injectMembers(CreatedPutawayDetailsFragment instance) {
        injectPutawayManager(instance, this.putawayManagerProvider.get());
        injectUniwareConfigManager(instance, this.uniwareConfigManagerProvider.get());
        injectAnalyticsManager(instance, this.analyticsManagerProvider.get());
        injectPermissionManager(instance, this.permissionManagerProvider.get());
        injectTenantManager(instance, this.tenantManagerProvider.get());
    }

    /**
     * A direct field write like this needs the target field to be non-private, which is why the
     * fragment's injected fields are public.
     */
    public static void injectPutawayManager(CreatedPutawayDetailsFragment instance, PutawayManager putawayManager) {
        instance.putawayManager = putawayManager;
    }

    public static void injectUniwareConfigManager(CreatedPutawayDetailsFragment instance, UniwareConfigManager uniwareConfigManager) {
        instance.uniwareConfigManager = uniwareConfigManager;
    }

    public static void injectAnalyticsManager(CreatedPutawayDetailsFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectPermissionManager(CreatedPutawayDetailsFragment instance, PermissionManager permissionManager) {
        instance.permissionManager = permissionManager;
    }

    public static void injectTenantManager(CreatedPutawayDetailsFragment instance, TenantManager tenantManager) {
        instance.tenantManager = tenantManager;
    }
}
