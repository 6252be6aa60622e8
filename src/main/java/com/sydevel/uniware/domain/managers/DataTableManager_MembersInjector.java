/*
 * Sets a DataTableManager's injected fields from six providers. Fields reached through
 * UniwareManager_MembersInjector are set first, then the four fields declared on DataTableManager
 * itself.
 */
package com.sydevel.uniware.domain.managers;

import com.google.gson.Gson;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; a value is fetched only when injectMembers runs, not when the
 * injector is created.
 */
public final class DataTableManager_MembersInjector implements MembersInjector<DataTableManager> {

    private final Provider<AuthManager> authManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider;
    private final Provider<FacilityManager> facilityManagerProvider;
    private final Provider<DeviceManager> deviceManagerProvider;

    public DataTableManager_MembersInjector(Provider<AuthManager> authManagerProvider, Provider<Gson> gsonProvider,
                                            Provider<AnalyticsManager> analyticsManagerProvider, Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
                                            Provider<FacilityManager> facilityManagerProvider, Provider<DeviceManager> deviceManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.uniwareNetworkRequestManagerProvider = uniwareNetworkRequestManagerProvider;
        this.facilityManagerProvider = facilityManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    /**
     * Static factory with the same six providers in the same order as the constructor.
     */
    public static MembersInjector<DataTableManager> create(Provider<AuthManager> authManagerProvider, Provider<Gson> gsonProvider,
                                                           Provider<AnalyticsManager> analyticsManagerProvider, Provider<UniwareNetworkRequestManager> uniwareNetworkRequestManagerProvider,
                                                           Provider<FacilityManager> facilityManagerProvider, Provider<DeviceManager> deviceManagerProvider) {
        return new DataTableManager_MembersInjector(authManagerProvider, gsonProvider, analyticsManagerProvider, uniwareNetworkRequestManagerProvider,
                facilityManagerProvider, deviceManagerProvider);
    }

    /**
     * The superclass setters run before this class's own fields are assigned. gsonProvider.get()
     * is called twice, once for the superclass setter and once for this class's gson field, so the
     * two fields share an instance only if the provider returns the same one each time.
     */
    @Override
    public void injectMembers(DataTableManager instance) {
        UniwareManager_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
        UniwareManager_MembersInjector.injectGson(instance, gsonProvider.get());
        UniwareManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectUniwareNetworkRequestManager(instance, uniwareNetworkRequestManagerProvider.get());
        injectFacilityManager(instance, facilityManagerProvider.get());
        injectDeviceManager(instance, deviceManagerProvider.get());
    }

    /**
     * Writes the public field directly, so a field can be set without building a full injector.
     */
    public static void injectGson(DataTableManager instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectUniwareNetworkRequestManager(DataTableManager instance,
                                                          UniwareNetworkRequestManager uniwareNetworkRequestManager) {
        instance.uniwareNetworkRequestManager = uniwareNetworkRequestManager;
    }

    /**
     * Supplies the current facility code that the response handler's crash log reads.
     */
    public static void injectFacilityManager(DataTableManager instance, FacilityManager facilityManager) {
        instance.facilityManager = facilityManager;
    }

    /**
     * Supplies the device id that the response handler's crash log reads when the reply cannot be
     * parsed.
     */
    public static void injectDeviceManager(DataTableManager instance, DeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }

}
