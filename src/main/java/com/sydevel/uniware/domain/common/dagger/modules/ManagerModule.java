/*
 * Dagger module that builds the app's managers, config managers, logger and network request
 * manager, each from the same Context given to the constructor. Every provider method is @Provides
 * and @Singleton, so a component of matching scope creates each object once and reuses it. Dagger
 * matches bindings by return type, not by method name, so several methods here are named after
 * something other than what they return. None of these methods takes parameters, so the module
 * needs no other bindings to satisfy them.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

import android.content.Context;

import com.sydevel.uniware.data.config.FacilityTypeManager;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.config.UserAccessResourceManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.domain.common.logger.UniwareLogger;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AuthManager;
import com.sydevel.uniware.domain.managers.ChannelsManager;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.managers.DataTableManager;
import com.sydevel.uniware.domain.managers.DeviceManager;
import com.sydevel.uniware.domain.managers.FCMManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.FeatureManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.managers.GsonManager;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.managers.ItemDetailsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.NotificationManager;
import com.sydevel.uniware.domain.managers.PayUMoneyManager;
import com.sydevel.uniware.domain.managers.PaymentsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager;
import com.sydevel.uniware.domain.managers.TenantManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ManagerModule {

    /**
     * Passed unchanged to each constructor below; the caller chooses which Context this is, and
     * every manager built here receives that same one.
     */
    private Context context;

    /**
     * No manager is created here; Dagger calls each provider method only when that type is first
     * needed.
     */
    public ManagerModule(Context context) {
        this.context = context;
    }

    /**
     * Binds UniwareLogger, though the method is named for a log manager; injection sites must ask
     * for UniwareLogger.
     */
    @Provides
    @Singleton
    public UniwareLogger providesLogManager() {
        return new UniwareLogger(context);
    }

    /**
     * SystemConfigManager, UserAccessResourceManager, UniwareConfigManager and FacilityTypeManager
     * come from the data.config package, while most of the other types come from domain.managers.
     */
    @Provides
    @Singleton
    public SystemConfigManager providesSystemConfigManager() {
        return new SystemConfigManager(context);
    }

    @Provides
    @Singleton
    public UserAccessResourceManager providesUserAccessResourceManager() {
        return new UserAccessResourceManager(context);
    }

    /**
     * Binds UniwareConfigManager; the method name mentions a handheld config manager, but only the
     * return type matters to Dagger.
     */
    @Provides
    @Singleton
    public UniwareConfigManager providesHandheldConfigManager() {
        return new UniwareConfigManager(context);
    }

    @Provides
    @Singleton
    public FacilityTypeManager providesFacilityTypeManager() {
        return new FacilityTypeManager(context);
    }

    /**
     * AuthManager, LoginManager and LogoutManager are three distinct bindings, each constructed on
     * its own from the context; none receives another as a constructor argument.
     */
    @Provides
    @Singleton
    public AuthManager providesAuthManager() {
        return new AuthManager(context);
    }

    /**
     * The network request manager is built here from the Context alone, with no DAOs or other
     * managers passed in.
     */
    @Provides
    @Singleton
    public UniwareNetworkRequestManager providesUniwareNetworkRequestManager() {
        return new UniwareNetworkRequestManager(context);
    }

    @Provides
    @Singleton
    public PutawayManager providesPutawayManager() {
        return new PutawayManager(context);
    }

    @Provides
    @Singleton
    public FacilityManager providesFacilityManager() {
        return new FacilityManager(context);
    }

    @Provides
    @Singleton
    public ManifestManager providesManifestManager() {
        return new ManifestManager(context);
    }

    @Provides
    @Singleton
    public ShopNameAvailabilityManager providesShopNameAvailabilityManager(){
        return new ShopNameAvailabilityManager(context);
    }

    @Provides
    @Singleton
    public LoginManager providesLoginManager(){
        return new LoginManager(context);
    }

    /**
     * Returns TenantManager, despite the method's tenant-type name.
     */
    @Provides
    @Singleton
    public TenantManager providesTenantTypeManager() {
        return new TenantManager(context);
    }

    @Provides
    @Singleton
    public FeatureManager providesFeatureManager() {
        return new FeatureManager(context);
    }

    @Provides
    @Singleton
    public LogoutManager providesLogoutManager() {
        return new LogoutManager(context);
    }

    @Provides
    @Singleton
    public GatepassManager providesGatepassManager() {
        return new GatepassManager(context);
    }

    /**
     * Provides CycleCountManager under a shorter method name.
     */
    @Provides
    @Singleton
    public CycleCountManager providesCycleManager() {
        return new CycleCountManager(context);
    }

    /**
     * Binds AnalyticsManager, not FirebaseAnalytics. FirebaseAnalytics itself comes from
     * FirebaseModule, so the two are separate bindings despite this method's name.
     */
    @Provides
    @Singleton
    public AnalyticsManager providesFirebaseAnalyticsManager() {
        return new AnalyticsManager(context);
    }

    @Provides
    @Singleton
    public ItemDetailsManager providesItemDetailsManager() {
        return new ItemDetailsManager(context);
    }

    @Provides
    @Singleton
    public DataTableManager providesDataTableManager() {
        return new DataTableManager(context);
    }

    @Provides
    @Singleton
    public PicklistManager providesPicklistManager() {
        return new PicklistManager(context);
    }

    @Provides
    @Singleton
    public DashBoardManager providesDashBoardManager() {
        return new DashBoardManager(context);
    }

    @Provides
    @Singleton
    public ShelfManager providesShelfManager() {
        return new ShelfManager(context);
    }

    @Provides
    @Singleton
    public PermissionManager providesPermissionManager() {
        return new PermissionManager(context);
    }

    @Provides
    @Singleton
    public FCMManager providesFCMManager() {
        return new FCMManager(context);
    }

    @Provides
    @Singleton
    public ShipmentManager providesShipmentManager() {
        return new ShipmentManager(context);
    }

    /**
     * NotificationManager here is the app's own class from the managers package, not Android's
     * system service of the same simple name.
     */
    @Provides
    @Singleton
    public NotificationManager providesNotificationManager(){
        return new NotificationManager(context);
    }

    @Provides
    @Singleton
    public ChannelsManager providesChannelsManager() {
        return new ChannelsManager(context);
    }


    /**
     * PayUMoneyManager and PaymentsManager are distinct bindings; injecting one does not supply
     * the other.
     */
    @Provides
    @Singleton
    public PayUMoneyManager providesPayUMoneyManager() {
        return new PayUMoneyManager(context);
    }

    @Provides
    @Singleton
    public AccountsManager providesAccountsManager() {
        return new AccountsManager(context);
    }

    @Provides
    @Singleton
    public AddressManager providesAddressManager() {
        return new AddressManager(context);
    }

    @Provides
    @Singleton
    public PaymentsManager providesPaymentsManager() {
        return new PaymentsManager(context);
    }

    @Provides
    @Singleton
    public MemoryManager providesMemoryManager() {
        return new MemoryManager(context);
    }

    @Provides
    @Singleton
    public DeviceManager providesDeviceManager() {
        return new DeviceManager(context);
    }

    @Provides
    @Singleton
    public GsonManager providesGsonManager() {
        return new GsonManager(context);
    }

    @Provides
    @Singleton
    public ListingsManager providesListingsManager() {
        return new ListingsManager(context);
    }

    @Provides
    @Singleton
    public AlertsManager providesAlertsManager() {
        return new AlertsManager(context);
    }

    @Provides
    @Singleton
    public InventoryManager providesInventoryManager() {
        return new InventoryManager(context);
    }

    @Provides
    @Singleton
    public SuggestionsManager providesSuggestionManager() {
        return new SuggestionsManager(context);
    }
}
