/*
 * Fills a SubCycleActivity's injected fields from eight providers. Seven inherited manager fields
 * are set through NavigationActivity_MembersInjector's static injectors, and then this class sets
 * the activity's own cycleCountManager. The providers are stored once at construction. Each
 * injectMembers call asks every provider for a value again, so whether instances are shared
 * depends on how each provider is scoped. The injection runs through the application component's
 * inject call in SubCycleActivity.onCreate.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubCycleActivity_MembersInjector implements MembersInjector<SubCycleActivity> {
    private final Provider<UniwareConfigManager> uniwareConfigManagerProvider;
    private final Provider<PutawayManager> putawayManagerProvider;
    private final Provider<FacilityManager> facilityManagerProvider;
    private final Provider<LogoutManager> logoutManagerProvider;
    private final Provider<TenantManager> tenantManagerProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<MemoryManager> memoryManagerProvider;
    private final Provider<CycleCountManager> cycleCountManagerProvider;

    /**
     * Arguments are positional, so callers must pass the providers in exactly this order; each is
     * kept for every later injectMembers call.
     */
    public SubCycleActivity_MembersInjector(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<CycleCountManager> cycleCountManagerProvider) {
        this.uniwareConfigManagerProvider = uniwareConfigManagerProvider;
        this.putawayManagerProvider = putawayManagerProvider;
        this.facilityManagerProvider = facilityManagerProvider;
        this.logoutManagerProvider = logoutManagerProvider;
        this.tenantManagerProvider = tenantManagerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.memoryManagerProvider = memoryManagerProvider;
        this.cycleCountManagerProvider = cycleCountManagerProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor, returning the instance
     * typed as MembersInjector.
     */
    public static MembersInjector<SubCycleActivity> create(Provider<UniwareConfigManager> uniwareConfigManagerProvider, Provider<PutawayManager> putawayManagerProvider, Provider<FacilityManager> facilityManagerProvider, Provider<LogoutManager> logoutManagerProvider, Provider<TenantManager> tenantManagerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<MemoryManager> memoryManagerProvider, Provider<CycleCountManager> cycleCountManagerProvider) {
        return new SubCycleActivity_MembersInjector(uniwareConfigManagerProvider, putawayManagerProvider, facilityManagerProvider, logoutManagerProvider, tenantManagerProvider, permissionManagerProvider, memoryManagerProvider, cycleCountManagerProvider);
    }

    @Override
    public void injectMembers(SubCycleActivity instance) {
        // Inherited fields are filled first and the subclass field last, so every base-class
        // manager is already in place by the time cycleCountManager is set.
        NavigationActivity_MembersInjector.injectUniwareConfigManager(instance, uniwareConfigManagerProvider.get());
        NavigationActivity_MembersInjector.injectPutawayManager(instance, putawayManagerProvider.get());
        NavigationActivity_MembersInjector.injectFacilityManager(instance, facilityManagerProvider.get());
        NavigationActivity_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
        NavigationActivity_MembersInjector.injectTenantManager(instance, tenantManagerProvider.get());
        NavigationActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
        NavigationActivity_MembersInjector.injectMemoryManager(instance, memoryManagerProvider.get());
        injectCycleCountManager(instance, cycleCountManagerProvider.get());
    }

    /**
     * Public and static, so the field can be set without an injector instance; this requires
     * cycleCountManager to stay non-private in SubCycleActivity.
     */
    public static void injectCycleCountManager(SubCycleActivity instance, CycleCountManager cycleCountManager) {
        instance.cycleCountManager = cycleCountManager;
    }
}
