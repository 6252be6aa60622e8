/*
 * Builds and holds the application's object graph. A Builder collects the modules, build() checks
 * them and calls the private constructor, and initialize() turns each module factory into a
 * provider that creates its value lazily and only once per component. Each public inject(...)
 * override forwards to a private helper. That helper pulls values from those providers and writes
 * them into the target through the matching MembersInjector calls. Every DAO provider draws on one
 * shared DBHelper provider, so that field must be assigned first. Because every provider is
 * wrapped in DoubleCheck, all targets injected from one component receive the very same managers,
 * DAOs, Gson and analytics objects.
 */
package com.sydevel.uniware.domain.common.dagger.component;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.UniwareApplication_MembersInjector;
import com.sydevel.uniware.data.cache.FileManager;
import com.sydevel.uniware.data.cache.FileManager_MembersInjector;
import com.sydevel.uniware.data.config.FacilityTypeManager;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.SystemConfigManager_MembersInjector;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager_MembersInjector;
import com.sydevel.uniware.data.config.UserAccessResourceManager;
import com.sydevel.uniware.data.db.DBHelper;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager_MembersInjector;
import com.sydevel.uniware.data.tasks.CycleCountTask;
import com.sydevel.uniware.data.tasks.CycleCountTask_MembersInjector;
import com.sydevel.uniware.data.tasks.PicklistTask;
import com.sydevel.uniware.data.tasks.PicklistTask_MembersInjector;
import com.sydevel.uniware.data.tasks.PutawayItemTask;
import com.sydevel.uniware.data.tasks.PutawayItemTask_MembersInjector;
import com.sydevel.uniware.data.tasks.PutawayTask;
import com.sydevel.uniware.data.tasks.PutawayTask_MembersInjector;
import com.sydevel.uniware.data.tasks.ScannedItemTask;
import com.sydevel.uniware.data.tasks.ScannedItemTask_MembersInjector;
import com.sydevel.uniware.data.tasks.ShelvesTask;
import com.sydevel.uniware.data.tasks.ShelvesTask_MembersInjector;
import com.sydevel.uniware.domain.common.dagger.modules.ApplicationModule;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesCycleCountDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesDisallowedShelvesDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesItemDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesNonBarcodedItemDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesNotificationDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPickbucketDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPicklistDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPicklistItemDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPicklistUserAssignmentDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPutawayItemDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPutawayStatusDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesPutbackItemDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesScannedItemsDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesUniwareDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule_ProvidesZoneDAOFactory;
import com.sydevel.uniware.domain.common.dagger.modules.DatabaseModule;
import com.sydevel.uniware.domain.common.dagger.modules.DatabaseModule_ProvidesBaseDBHelperFactory;
import com.sydevel.uniware.domain.common.dagger.modules.FirebaseModule;
import com.sydevel.uniware.domain.common.dagger.modules.FirebaseModule_ProvidesFirebaseAnalyticsFactory;
import com.sydevel.uniware.domain.common.dagger.modules.GsonModule;
import com.sydevel.uniware.domain.common.dagger.modules.GsonModule_GetGsonFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesAccountsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesAddressManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesAlertsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesAuthManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesChannelsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesCycleManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesDashBoardManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesDataTableManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesDeviceManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesFCMManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesFacilityManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesFacilityTypeManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesFeatureManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesFirebaseAnalyticsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesGatepassManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesHandheldConfigManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesInventoryManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesItemDetailsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesListingsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesLogManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesLoginManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesLogoutManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesManifestManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesMemoryManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesNotificationManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesPayUMoneyManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesPaymentsManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesPermissionManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesPicklistManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesPutawayManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesShelfManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesShipmentManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesShopNameAvailabilityManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesSuggestionManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesSystemConfigManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesTenantTypeManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesUniwareNetworkRequestManagerFactory;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule_ProvidesUserAccessResourceManagerFactory;
import com.sydevel.uniware.domain.common.logger.UniwareLogger;
import com.sydevel.uniware.domain.dao.CycleCountDAO;
import com.sydevel.uniware.domain.dao.DisallowedShelvesDAO;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.ItemDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.NonBarcodedItemDAO;
import com.sydevel.uniware.domain.dao.NotificationDAO;
import com.sydevel.uniware.domain.dao.NotificationDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PickbucketDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PutawayDAO;
import com.sydevel.uniware.domain.dao.PutawayDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.PutbackItemDAO;
import com.sydevel.uniware.domain.dao.PutbackItemDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO_MembersInjector;
import com.sydevel.uniware.domain.dao.ZoneDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO_MembersInjector;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AccountsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AddressManager_MembersInjector;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AlertsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.AuthManager;
import com.sydevel.uniware.domain.managers.AuthManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ChannelsManager;
import com.sydevel.uniware.domain.managers.ChannelsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.domain.managers.CycleCountManager_MembersInjector;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.managers.DashBoardManager_MembersInjector;
import com.sydevel.uniware.domain.managers.DataTableManager;
import com.sydevel.uniware.domain.managers.DataTableManager_MembersInjector;
import com.sydevel.uniware.domain.managers.DeviceManager;
import com.sydevel.uniware.domain.managers.FCMManager;
import com.sydevel.uniware.domain.managers.FCMManager_MembersInjector;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.FacilityManager_MembersInjector;
import com.sydevel.uniware.domain.managers.FeatureManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.managers.GatepassManager_MembersInjector;
import com.sydevel.uniware.domain.managers.GsonManager;
import com.sydevel.uniware.domain.managers.GsonManager_MembersInjector;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.managers.InventoryManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ItemDetailsManager;
import com.sydevel.uniware.domain.managers.ItemDetailsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.managers.ListingsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.LoginManager_MembersInjector;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.LogoutManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.managers.ManifestManager_MembersInjector;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.NotificationManager;
import com.sydevel.uniware.domain.managers.NotificationManager_MembersInjector;
import com.sydevel.uniware.domain.managers.PayUMoneyManager;
import com.sydevel.uniware.domain.managers.PaymentsManager;
import com.sydevel.uniware.domain.managers.PaymentsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.managers.PicklistManager_MembersInjector;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.PutawayManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.managers.ShelfManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.managers.ShipmentManager_MembersInjector;
import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager;
import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager_MembersInjector;
import com.sydevel.uniware.domain.managers.SuggestionsManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager_MembersInjector;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.managers.TenantManager_MembersInjector;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.UniwareManager_MembersInjector;
import com.sydevel.uniware.domain.services.UniwareFirebaseMessagingService;
import com.sydevel.uniware.domain.services.UniwareFirebaseMessagingService_MembersInjector;
import com.sydevel.uniware.presenter.adapters.StockDetailsAdapter;
import com.sydevel.uniware.presenter.adapters.StockDetailsAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.SuggestionListAdapter;
import com.sydevel.uniware.presenter.adapters.SuggestionListAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.gatepass.GatepassDetailsAdapter;
import com.sydevel.uniware.presenter.adapters.gatepass.GatepassDetailsAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistAssignmentAdapter;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistAssignmentAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistZoneAdapter;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistZoneAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayDetailsAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayDetailsAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayFilterAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayFilterAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.putaway.SaleOrderItemAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.SaleOrderItemAdapter_MembersInjector;
import com.sydevel.uniware.presenter.adapters.putaway.ScannedItemsAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.ScannedItemsAdapter_MembersInjector;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.ui.BaseLoginDialog;
import com.sydevel.uniware.presenter.ui.BaseLoginDialog_MembersInjector;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.ui.NavigationActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountActivity;
import com.sydevel.uniware.presenter.ui.account.AccountActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountBillingAddressFragment;
import com.sydevel.uniware.presenter.ui.account.AccountBillingAddressFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountFailureFragment;
import com.sydevel.uniware.presenter.ui.account.AccountFailureFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountOrderSummaryFragment;
import com.sydevel.uniware.presenter.ui.account.AccountOrderSummaryFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountPaymentMethodFragment;
import com.sydevel.uniware.presenter.ui.account.AccountPaymentMethodFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountActivity;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountFragment;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountSuccessFragment;
import com.sydevel.uniware.presenter.ui.account.AccountSuccessFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.AccountSummaryFragment;
import com.sydevel.uniware.presenter.ui.account.AccountSummaryFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.EditBillingAddressFragment;
import com.sydevel.uniware.presenter.ui.account.EditBillingAddressFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.PaymentHistoryFragment;
import com.sydevel.uniware.presenter.ui.account.PaymentHistoryFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.SummaryFragment;
import com.sydevel.uniware.presenter.ui.account.SummaryFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.account.UsageHistoryFragment;
import com.sydevel.uniware.presenter.ui.account.UsageHistoryFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.alerts.BrokenConnectorsActivity;
import com.sydevel.uniware.presenter.ui.alerts.BrokenConnectorsActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.alerts.HomeActivity;
import com.sydevel.uniware.presenter.ui.alerts.HomeActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.alerts.OrdersActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.alerts.OrdersDetailsActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersDetailsActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.cycleCount.LocationZoneFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.LocationZoneFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.cycleCount.SubCycleActivity;
import com.sydevel.uniware.presenter.ui.cycleCount.SubCycleActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardFulfillmentActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardFulfillmentActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardInventoryActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardInventoryActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardSalesActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardSalesActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.dashboard.TopPerformersActivity;
import com.sydevel.uniware.presenter.ui.dashboard.TopPerformersActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.gatepass.CreateGatepassFragment;
import com.sydevel.uniware.presenter.ui.gatepass.CreateGatepassFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassDetailsFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassListFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassListFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassScanFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassScanFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.AddInventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.AddInventoryActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.HomeInventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.HomeInventoryActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.InventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.InventoryValidateActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryValidateActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.ProductDetailActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductDetailActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.ProductUpdateActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductUpdateActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.StockActivity;
import com.sydevel.uniware.presenter.ui.inventory.StockActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.inventory.StockDetailsActivity;
import com.sydevel.uniware.presenter.ui.inventory.StockDetailsActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.itemDetails.ItemDetailsFragment;
import com.sydevel.uniware.presenter.ui.itemDetails.ItemDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.listings.HomeListingsActivity;
import com.sydevel.uniware.presenter.ui.listings.HomeListingsActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.listings.ListingsDetailActivity;
import com.sydevel.uniware.presenter.ui.listings.ListingsDetailActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.listings.SelectListingActivity;
import com.sydevel.uniware.presenter.ui.listings.SelectListingActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.login.LoginPageActivity;
import com.sydevel.uniware.presenter.ui.login.LoginPageActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.login.SelectWarehouseActivity;
import com.sydevel.uniware.presenter.ui.login.SelectWarehouseActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.login.ShopNameActivity;
import com.sydevel.uniware.presenter.ui.login.ShopNameActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.login.SplashActivity;
import com.sydevel.uniware.presenter.ui.login.SplashActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.AddShippingPackageFragment;
import com.sydevel.uniware.presenter.ui.manifest.AddShippingPackageFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.CreateManifestFragment;
import com.sydevel.uniware.presenter.ui.manifest.CreateManifestFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.ManifestDetailsFragment;
import com.sydevel.uniware.presenter.ui.manifest.ManifestDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.ManifestListFragment;
import com.sydevel.uniware.presenter.ui.manifest.ManifestListFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.SignatureFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestChannelFilterFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestChannelFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestShippingProviderFilterFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestShippingProviderFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestStatusFilterFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestStatusFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.PicklistDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.PicklistFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.PicklistListFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistListFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.PicklistScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistScanFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.SkuImageFragment;
import com.sydevel.uniware.presenter.ui.picklist.SkuImageFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistAssignmentFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistAssignmentFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistZoneFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistZoneFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingScanFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.picklist.staging.PutbackPicklistItemsFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PutbackPicklistItemsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.CreatePutawayFragment;
import com.sydevel.uniware.presenter.ui.putaway.CreatePutawayFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.CreatedPutawayDetailsFragment;
import com.sydevel.uniware.presenter.ui.putaway.CreatedPutawayDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.PendingPutawayDetailsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PendingPutawayDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.PutawayFilterFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayFilterFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.PutawayListFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayListFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.PutawayReceivedReturnsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayReceivedReturnsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.PutawayScanFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayScanFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.SaleOrderItemDetailFragment;
import com.sydevel.uniware.presenter.ui.putaway.SaleOrderItemDetailFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.putaway.ValidShelfListFragment;
import com.sydevel.uniware.presenter.ui.putaway.ValidShelfListFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.settings.SettingsActivity;
import com.sydevel.uniware.presenter.ui.settings.SettingsActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.shipments.EditShipmentFragment;
import com.sydevel.uniware.presenter.ui.shipments.EditShipmentFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity_MembersInjector;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentDetailsFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentDetailsFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentListFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentListFragment_MembersInjector;
import com.sydevel.uniware.presenter.ui.suggestions.SuggestionActivity;
import com.sydevel.uniware.presenter.ui.suggestions.SuggestionActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent with one provider field per binding and one private helper per
 * injectable type. Instances come only from builder().build(), because the constructor is private.
 * The singletons live in the component instance, not in static state. Two components built from
 * two Builders therefore hold two separate sets of managers, DAOs and DBHelper, and objects
 * injected by one never see the other's copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Holds the UniwareLogger from ManagerModule; it is read only when a UniwareApplication is
   * injected, so that call is what first creates the logger.
   */
  private Provider<UniwareLogger> providesLogManagerProvider;

  /**
   * Shared AuthManager, part of the AuthManager/Gson/AnalyticsManager trio set first on each
   * manager that goes through UniwareManager_MembersInjector. LoginManager and ManifestManager
   * also receive it on a field of their own, and they get the same object both times.
   */
  private Provider<AuthManager> providesAuthManagerProvider;

  /**
   * Single Gson instance from GsonModule. It is the only binding whose module build() creates by
   * itself when the caller supplies none, so it works even if gsonModule(...) was never called.
   */
  private Provider<Gson> getGsonProvider;

  /**
   * Holds an AnalyticsManager, whatever the field name suggests. It is the value most targets in
   * this class receive for analytics. Its own FirebaseAnalytics member is set only when the
   * AnalyticsManager is passed to inject(AnalyticsManager).
   */
  private Provider<AnalyticsManager> providesFirebaseAnalyticsManagerProvider;

  /**
   * UserAccessResourceManager, read only when a UniwareConfigManager is injected; until then it is
   * never created.
   */
  private Provider<UserAccessResourceManager> providesUserAccessResourceManagerProvider;

  /**
   * FacilityTypeManager, read only by the UniwareConfigManager helper.
   */
  private Provider<FacilityTypeManager> providesFacilityTypeManagerProvider;

  /**
   * FeatureManager, handed to UniwareConfigManager, TenantManager and LogoutManager; each of them
   * receives the same cached object.
   */
  private Provider<FeatureManager> providesFeatureManagerProvider;

  /**
   * Holds a TenantManager; the field name differs from the type. Managers, screens and the ItemDAO
   * and PutawayItemDAO data objects all read it, so search by type rather than by name when
   * tracing tenant data.
   */
  private Provider<TenantManager> providesTenantTypeManagerProvider;

  /**
   * AccountsManager. It receives PayUMoneyManager when injected and is itself handed to
   * UniwareConfigManager, TenantManager, AddressManager and several account screens.
   */
  private Provider<AccountsManager> providesAccountsManagerProvider;

  /**
   * UniwareNetworkRequestManager, shared by most managers and by AuthManager. Its own
   * DeviceManager member is set only when the object is passed to
   * inject(UniwareNetworkRequestManager).
   */
  private Provider<UniwareNetworkRequestManager> providesUniwareNetworkRequestManagerProvider;

  /**
   * SystemConfigManager, read by several managers and by account, dashboard, product and
   * suggestion screens.
   */
  private Provider<SystemConfigManager> providesSystemConfigManagerProvider;

  /**
   * The one DBHelper from DatabaseModule. It is the only provider passed into another factory:
   * every DAO factory in initialize() takes it. That makes all DAOs work against a single helper
   * instance.
   */
  private Provider<DBHelper> providesBaseDBHelperProvider;

  /**
   * ItemDAO, handed to PutawayTask, ScannedItemTask, PutawayManager and PutawayDAO.
   */
  private Provider<ItemDAO> providesItemDAOProvider;

  /**
   * PutawayItemDAO, handed to PutawayTask, PutawayManager and PutawayItemTask.
   */
  private Provider<PutawayItemDAO> providesPutawayItemDAOProvider;

  /**
   * Holds the UniwareConfigManager despite its name. Every UniwareConfigManager that this class
   * writes into a target comes from this provider.
   */
  private Provider<UniwareConfigManager> providesHandheldConfigManagerProvider;

  /**
   * ScannedItemsDAO, written into ScannedItemTask, GatepassManager, PutawayItemTask and
   * PicklistTask. The inject(ScannedItemsDAO) override sets nothing on a ScannedItemsDAO itself.
   */
  private Provider<ScannedItemsDAO> providesScannedItemsDAOProvider;

  /**
   * DisallowedShelvesDAO, read only in the PutawayManager helper.
   */
  private Provider<DisallowedShelvesDAO> providesDisallowedShelvesDAOProvider;

  /**
   * DataTableManager, handed to PutawayManager, GatepassManager, ManifestManager and
   * PicklistManager.
   */
  private Provider<DataTableManager> providesDataTableManagerProvider;

  /**
   * ShelfManager. Managers, tasks and screens receive it, and so do the PicklistItemDAO,
   * PutbackItemDAO and UniwareMetaDAO data objects.
   */
  private Provider<ShelfManager> providesShelfManagerProvider;

  /**
   * PermissionManager. It is one of the seven members set on every navigation screen and is also
   * read by many fragments and managers.
   */
  private Provider<PermissionManager> providesPermissionManagerProvider;

  /**
   * PutawayStatusDAO, read only in the PutawayManager helper.
   */
  private Provider<PutawayStatusDAO> providesPutawayStatusDAOProvider;

  /**
   * GatepassManager, shared by the gatepass activity and its fragments.
   */
  private Provider<GatepassManager> providesGatepassManagerProvider;

  /**
   * ManifestManager, shared by the manifest activity, its fragments and one of its filter
   * fragments.
   */
  private Provider<ManifestManager> providesManifestManagerProvider;

  /**
   * DeviceManager. It reaches UniwareNetworkRequestManager, DataTableManager, LogoutManager and
   * SettingsActivity.
   */
  private Provider<DeviceManager> providesDeviceManagerProvider;

  /**
   * PutawayManager. Every navigation screen's helper reads it, so the first such screen injected
   * creates it even when that screen has nothing to do with putaway.
   */
  private Provider<PutawayManager> providesPutawayManagerProvider;

  /**
   * FacilityManager, read by navigation screens, login-related classes, DataTableManager and
   * CreateGatepassFragment.
   */
  private Provider<FacilityManager> providesFacilityManagerProvider;

  /**
   * LogoutManager, one of the seven navigation-screen members.
   */
  private Provider<LogoutManager> providesLogoutManagerProvider;

  /**
   * MemoryManager, read by every navigation screen and by PutawayListFragment.
   */
  private Provider<MemoryManager> providesMemoryManagerProvider;

  /**
   * ShopNameAvailabilityManager, read only when a ShopNameActivity is injected.
   */
  private Provider<ShopNameAvailabilityManager> providesShopNameAvailabilityManagerProvider;

  /**
   * LoginManager, handed to SplashActivity, LoginPageActivity, LogoutManager, SettingsActivity,
   * BaseLoginDialog and the Firebase messaging service.
   */
  private Provider<LoginManager> providesLoginManagerProvider;

  /**
   * FCMManager, read by LoginManager, LogoutManager and UniwareFirebaseMessagingService.
   */
  private Provider<FCMManager> providesFCMManagerProvider;

  /**
   * FirebaseAnalytics from FirebaseModule. Only the AnalyticsManager helper reads it.
   */
  private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

  /**
   * ListingsManager, read by the listings screens, InventoryActivity and ProductDetailActivity.
   */
  private Provider<ListingsManager> providesListingsManagerProvider;

  /**
   * NotificationManager, read by SplashActivity, LogoutManager, the messaging service and
   * NotificationActivity.
   */
  private Provider<NotificationManager> providesNotificationManagerProvider;

  /**
   * DashBoardManager, read by the dashboard activities and TopPerformersActivity.
   */
  private Provider<DashBoardManager> providesDashBoardManagerProvider;

  /**
   * AlertsManager, read by HomeActivity, BrokenConnectorsActivity and the order and inventory
   * activities.
   */
  private Provider<AlertsManager> providesAlertsManagerProvider;

  /**
   * ItemDetailsManager, read by ItemDetailsFragment and PicklistManager.
   */
  private Provider<ItemDetailsManager> providesItemDetailsManagerProvider;

  /**
   * Holds the SuggestionsManager (plural type, singular field name). It is read by
   * SuggestionActivity and SuggestionListAdapter.
   */
  private Provider<SuggestionsManager> providesSuggestionManagerProvider;

  /**
   * PicklistManager, the manager read by most picklist screens, by the picklist adapters and by
   * SettingsActivity.
   */
  private Provider<PicklistManager> providesPicklistManagerProvider;

  /**
   * CycleCountDAO, read only when a CycleCountTask is injected.
   */
  private Provider<CycleCountDAO> providesCycleCountDAOProvider;

  /**
   * NonBarcodedItemDAO, read only by the CycleCountTask helper.
   */
  private Provider<NonBarcodedItemDAO> providesNonBarcodedItemDAOProvider;

  /**
   * Holds the CycleCountManager; the field name shortens the type. SubCycleActivity and
   * LocationZoneFragment read it.
   */
  private Provider<CycleCountManager> providesCycleManagerProvider;

  /**
   * PickbucketDAO, read by PicklistManager, PicklistDAO and PicklistTask.
   */
  private Provider<PickbucketDAO> providesPickbucketDAOProvider;

  /**
   * PicklistDAO, read by PicklistManager and PicklistTask.
   */
  private Provider<PicklistDAO> providesPicklistDAOProvider;

  /**
   * PicklistUserAssignmentDAO, read by PicklistManager and PicklistTask.
   */
  private Provider<PicklistUserAssignmentDAO> providesPicklistUserAssignmentDAOProvider;

  /**
   * PicklistItemDAO, read by PicklistManager, PicklistDAO and PicklistTask.
   */
  private Provider<PicklistItemDAO> providesPicklistItemDAOProvider;

  /**
   * PutbackItemDAO, read only by the PicklistManager helper.
   */
  private Provider<PutbackItemDAO> providesPutbackItemDAOProvider;

  /**
   * Holds the UniwareMetaDAO even though the name says only Uniware. PicklistManager and
   * PicklistTask read it.
   */
  private Provider<UniwareMetaDAO> providesUniwareDAOProvider;

  /**
   * ZoneDAO, read by PicklistManager and PicklistTask.
   */
  private Provider<ZoneDAO> providesZoneDAOProvider;

  /**
   * InventoryManager, read by the stock and inventory activities.
   */
  private Provider<InventoryManager> providesInventoryManagerProvider;

  /**
   * ShipmentManager, read by the shipment activity and its fragments.
   */
  private Provider<ShipmentManager> providesShipmentManagerProvider;

  /**
   * AddressManager, read by the two billing-address fragments.
   */
  private Provider<AddressManager> providesAddressManagerProvider;

  /**
   * PaymentsManager, read only by PaymentHistoryFragment.
   */
  private Provider<PaymentsManager> providesPaymentsManagerProvider;

  /**
   * NotificationDAO, read only by the NotificationManager helper.
   */
  private Provider<NotificationDAO> providesNotificationDAOProvider;

  /**
   * ChannelsManager, read by SelectChannelActivity and SelectListingActivity.
   */
  private Provider<ChannelsManager> providesChannelsManagerProvider;

  /**
   * PayUMoneyManager, read only when an AccountsManager is injected.
   */
  private Provider<PayUMoneyManager> providesPayUMoneyManagerProvider;

  /**
   * Reached only from Builder.build(), after build() has made sure every module it reads is
   * non-null. initialize() can therefore use the builder's fields without checks of its own.
   */
  private DaggerApplicationComponent(Builder builder) {
    // Runs once per component. The provider fields are not final, but nothing else in this class
    // reassigns them.
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, so modules set on one builder never carry over to
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider field but creates no object. Each factory only keeps its module, plus the
   * DBHelper provider for DAOs, and calls the module on its first get(). DoubleCheck then keeps
   * that first result, so each binding yields one instance per component. The one ordering rule is
   * that the DBHelper provider is assigned before the DAO providers. Each DAO factory receives the
   * field's current value; placed below them, it would hand them null instead of a provider.
   */
  private void initialize(final Builder builder) {

    // Like every provider below, wrapped in DoubleCheck, which synchronizes the first creation.
    // Concurrent get() calls from different threads still end up sharing a single logger.
    this.providesLogManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvidesLogManagerFactory.create(builder.managerModule));

    // AuthManager provider; ManagerModule creates the object on first use, and its members come
    // only from inject(AuthManager).
    this.providesAuthManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesAuthManagerFactory.create(builder.managerModule));

    // Reads builder.gsonModule, which build() sets to a new GsonModule when the caller gave none,
    // so this line never receives a null module.
    this.getGsonProvider =
        DoubleCheck.provider(GsonModule_GetGsonFactory.create(builder.gsonModule));

    // Named after Firebase analytics, but bound to the AnalyticsManager type.
    this.providesFirebaseAnalyticsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesFirebaseAnalyticsManagerFactory.create(builder.managerModule));

    this.providesUserAccessResourceManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesUserAccessResourceManagerFactory.create(builder.managerModule));

    this.providesFacilityTypeManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesFacilityTypeManagerFactory.create(builder.managerModule));

    this.providesFeatureManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesFeatureManagerFactory.create(builder.managerModule));

    this.providesTenantTypeManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesTenantTypeManagerFactory.create(builder.managerModule));

    this.providesAccountsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesAccountsManagerFactory.create(builder.managerModule));

    this.providesUniwareNetworkRequestManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesUniwareNetworkRequestManagerFactory.create(builder.managerModule));

    this.providesSystemConfigManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesSystemConfigManagerFactory.create(builder.managerModule));

    // Must stay above every DaoModule line: the DAO factories take this provider as an argument,
    // and it is the only provider any factory here depends on.
    this.providesBaseDBHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesBaseDBHelperFactory.create(builder.databaseModule));

    // Shows the pattern the other DAO lines repeat. The factory keeps the DaoModule and the
    // DBHelper provider. On first get() it asks the module for an ItemDAO over the shared helper,
    // creating that helper then if nothing database-backed was used before.
    this.providesItemDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesItemDAOFactory.create(builder.daoModule, providesBaseDBHelperProvider));

    this.providesPutawayItemDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPutawayItemDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    // The field name speaks of a handheld config manager, but it supplies the UniwareConfigManager
    // handed to every target in this class that takes one.
    this.providesHandheldConfigManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesHandheldConfigManagerFactory.create(builder.managerModule));

    // DAO provider over the same DBHelper provider as ItemDAO, so both DAOs see one helper.
    this.providesScannedItemsDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesScannedItemsDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesDisallowedShelvesDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesDisallowedShelvesDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesDataTableManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesDataTableManagerFactory.create(builder.managerModule));

    this.providesShelfManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesShelfManagerFactory.create(builder.managerModule));

    this.providesPermissionManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesPermissionManagerFactory.create(builder.managerModule));

    // PutawayStatusDAO provider; its only reader is the PutawayManager helper.
    this.providesPutawayStatusDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPutawayStatusDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesGatepassManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesGatepassManagerFactory.create(builder.managerModule));

    this.providesManifestManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesManifestManagerFactory.create(builder.managerModule));

    this.providesDeviceManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesDeviceManagerFactory.create(builder.managerModule));

    this.providesPutawayManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesPutawayManagerFactory.create(builder.managerModule));

    this.providesFacilityManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesFacilityManagerFactory.create(builder.managerModule));

    this.providesLogoutManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesLogoutManagerFactory.create(builder.managerModule));

    this.providesMemoryManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesMemoryManagerFactory.create(builder.managerModule));

    this.providesShopNameAvailabilityManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesShopNameAvailabilityManagerFactory.create(builder.managerModule));

    this.providesLoginManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesLoginManagerFactory.create(builder.managerModule));

    // FCMManager provider from ManagerModule; its members come only from inject(FCMManager).
    this.providesFCMManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvidesFCMManagerFactory.create(builder.managerModule));

    // The only line that uses FirebaseModule. build() still insists on that module, and the value
    // is read only by the AnalyticsManager helper.
    this.providesFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvidesFirebaseAnalyticsFactory.create(builder.firebaseModule));

    this.providesListingsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesListingsManagerFactory.create(builder.managerModule));

    this.providesNotificationManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesNotificationManagerFactory.create(builder.managerModule));

    this.providesDashBoardManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesDashBoardManagerFactory.create(builder.managerModule));

    this.providesAlertsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesAlertsManagerFactory.create(builder.managerModule));

    this.providesItemDetailsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesItemDetailsManagerFactory.create(builder.managerModule));

    this.providesSuggestionManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesSuggestionManagerFactory.create(builder.managerModule));

    this.providesPicklistManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesPicklistManagerFactory.create(builder.managerModule));

    // CycleCountDAO provider over the shared DBHelper; CycleCountTask is its only reader.
    this.providesCycleCountDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesCycleCountDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesNonBarcodedItemDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesNonBarcodedItemDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    // The factory name says CycleManager while the bound type is CycleCountManager; this is the
    // provider behind both cycle-count screens.
    this.providesCycleManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesCycleManagerFactory.create(builder.managerModule));

    this.providesPickbucketDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPickbucketDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesPicklistDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPicklistDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesPicklistUserAssignmentDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPicklistUserAssignmentDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesPicklistItemDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPicklistItemDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesPutbackItemDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesPutbackItemDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    // The factory name says Uniware DAO, but it supplies the UniwareMetaDAO that PicklistManager
    // and PicklistTask receive.
    this.providesUniwareDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesUniwareDAOFactory.create(builder.daoModule, providesBaseDBHelperProvider));

    this.providesZoneDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesZoneDAOFactory.create(builder.daoModule, providesBaseDBHelperProvider));

    this.providesInventoryManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesInventoryManagerFactory.create(builder.managerModule));

    this.providesShipmentManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesShipmentManagerFactory.create(builder.managerModule));

    this.providesAddressManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesAddressManagerFactory.create(builder.managerModule));

    this.providesPaymentsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesPaymentsManagerFactory.create(builder.managerModule));

    // NotificationDAO over the shared DBHelper; NotificationManager is its only reader.
    this.providesNotificationDAOProvider =
        DoubleCheck.provider(
            DaoModule_ProvidesNotificationDAOFactory.create(
                builder.daoModule, providesBaseDBHelperProvider));

    this.providesChannelsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesChannelsManagerFactory.create(builder.managerModule));

    // Last assignment. PayUMoneyManager is read only when an AccountsManager is injected, so that
    // is when it is first created.
    this.providesPayUMoneyManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidesPayUMoneyManagerFactory.create(builder.managerModule));
  }

  /**
   * Each inject override forwards to the private helper for the same type and drops the returned
   * instance. The target is changed in place, so callers need no return value.
   */
  @Override
  public void inject(UniwareApplication uniwareApplication) {
    // Sets only the UniwareLogger. On a fresh component this call is what makes ManagerModule
    // create the logger.
    injectUniwareApplication(uniwareApplication);
  }

  /**
   * Members reach a UniwareConfigManager only when that object is passed here. The provider lines
   * in initialize() never call any inject method, so an object obtained from a provider has only
   * what the module gave it until this runs.
   */
  @Override
  public void inject(UniwareConfigManager uniwareConfigManager) {
    injectUniwareConfigManager(uniwareConfigManager);
  }

  @Override
  public void inject(PutawayTask putawayTask) {
    injectPutawayTask(putawayTask);
  }

  /**
   * Gives an ItemDAO its Gson, TenantManager and UniwareConfigManager. The DAO provider does not
   * do this, so an ItemDAO lacks these until passed here.
   */
  @Override
  public void inject(ItemDAO itemDAO) {
    injectItemDAO(itemDAO);
  }

  @Override
  public void inject(ScannedItemTask scannedItemTask) {
    injectScannedItemTask(scannedItemTask);
  }

  /**
   * Only the PutawayManager typed overload sets the putaway fields. The same object passed with
   * static type UniwareManager would get only the common trio.
   */
  @Override
  public void inject(PutawayManager putawayManager) {
    injectPutawayManager(putawayManager);
  }

  @Override
  public void inject(GatepassListFragment gatepassListFragment) {
    injectGatepassListFragment(gatepassListFragment);
  }

  @Override
  public void inject(ManifestListFragment manifestListFragment) {
    injectManifestListFragment(manifestListFragment);
  }

  /**
   * Sets DeviceManager on the network manager. Many other helpers read the network manager, but
   * none of them call this method.
   */
  @Override
  public void inject(UniwareNetworkRequestManager uniwareNetworkRequestManager) {
    injectUniwareNetworkRequestManager(uniwareNetworkRequestManager);
  }

  @Override
  public void inject(NavigationActivity navigationActivity) {
    injectNavigationActivity(navigationActivity);
  }

  @Override
  public void inject(ScannedItemsAdapter scannedItemsAdapter) {
    injectScannedItemsAdapter(scannedItemsAdapter);
  }

  @Override
  public void inject(SelectWarehouseActivity selectWarehouseActivity) {
    injectSelectWarehouseActivity(selectWarehouseActivity);
  }

  @Override
  public void inject(FacilityManager facilityManager) {
    injectFacilityManager(facilityManager);
  }

  /**
   * Overloads are picked by the argument's compile-time type. An object declared as UniwareManager
   * at the call lands here and gets only the AuthManager, Gson and AnalyticsManager trio, even if
   * its class has a richer overload in this component.
   */
  @Override
  public void inject(UniwareManager uniwareManager) {
    injectUniwareManager(uniwareManager);
  }

  @Override
  public void inject(ChannelsManager channelsManager) {
    injectChannelsManager(channelsManager);
  }

  @Override
  public void inject(CycleCountManager cycleCountManager) {
    injectCycleCountManager(cycleCountManager);
  }

  @Override
  public void inject(DashBoardManager dashBoardManager) {
    injectDashBoardManager(dashBoardManager);
  }

  @Override
  public void inject(DataTableManager dataTableManager) {
    injectDataTableManager(dataTableManager);
  }

  @Override
  public void inject(ShopNameActivity shopNameActivity) {
    injectShopNameActivity(shopNameActivity);
  }

  @Override
  public void inject(ShopNameAvailabilityManager shopNameAvailabilityManager) {
    injectShopNameAvailabilityManager(shopNameAvailabilityManager);
  }

  @Override
  public void inject(LoginPageActivity loginPageActivity) {
    injectLoginPageActivity(loginPageActivity);
  }

  @Override
  public void inject(LoginManager loginManager) {
    injectLoginManager(loginManager);
  }

  @Override
  public void inject(GatepassManager gatepassManager) {
    injectGatepassManager(gatepassManager);
  }

  @Override
  public void inject(TenantManager tenantManager) {
    injectTenantManager(tenantManager);
  }

  /**
   * The AnalyticsManager overload sets only FirebaseAnalytics, not the trio the other managers
   * receive.
   */
  @Override
  public void inject(AnalyticsManager analyticsManager) {
    injectAnalyticsManager(analyticsManager);
  }

  /**
   * The AuthManager overload sets the network manager and Gson, not the trio the other managers
   * receive.
   */
  @Override
  public void inject(AuthManager authManager) {
    injectAuthManager(authManager);
  }

  @Override
  public void inject(HomeListingsActivity homeListingsActivity) {
    injectHomeListingsActivity(homeListingsActivity);
  }

  @Override
  public void inject(ListingsDetailActivity listingsDetailActivity) {
    injectListingsDetailActivity(listingsDetailActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LogoutManager logoutManager) {
    injectLogoutManager(logoutManager);
  }

  @Override
  public void inject(DashboardHomeActivity dashboardHomeActivity) {
    injectDashboardHomeActivity(dashboardHomeActivity);
  }

  @Override
  public void inject(TopPerformersActivity topPerformersActivity) {
    injectTopPerformersActivity(topPerformersActivity);
  }

  @Override
  public void inject(AccountSummaryFragment accountSummaryFragment) {
    injectAccountSummaryFragment(accountSummaryFragment);
  }

  @Override
  public void inject(SummaryFragment summaryFragment) {
    injectSummaryFragment(summaryFragment);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(ManifestManager manifestManager) {
    injectManifestManager(manifestManager);
  }

  @Override
  public void inject(CreateManifestFragment createManifestFragment) {
    injectCreateManifestFragment(createManifestFragment);
  }

  @Override
  public void inject(ManifestActivity manifestActivity) {
    injectManifestActivity(manifestActivity);
  }

  @Override
  public void inject(ManifestDetailsFragment manifestDetailsFragment) {
    injectManifestDetailsFragment(manifestDetailsFragment);
  }

  @Override
  public void inject(GatepassActivity gatepassActivity) {
    injectGatepassActivity(gatepassActivity);
  }

  @Override
  public void inject(CreateGatepassFragment createGatepassFragment) {
    injectCreateGatepassFragment(createGatepassFragment);
  }

  @Override
  public void inject(GatepassDetailsFragment gatepassDetailsFragment) {
    injectGatepassDetailsFragment(gatepassDetailsFragment);
  }

  @Override
  public void inject(ItemDetailsManager itemDetailsManager) {
    injectItemDetailsManager(itemDetailsManager);
  }

  @Override
  public void inject(ItemDetailsFragment itemDetailsFragment) {
    injectItemDetailsFragment(itemDetailsFragment);
  }

  @Override
  public void inject(ManifestChannelFilterFragment manifestChannelFilterFragment) {
    injectManifestChannelFilterFragment(manifestChannelFilterFragment);
  }

  @Override
  public void inject(ManifestShippingProviderFilterFragment manifestShippingProviderFilterFragment) {
    injectManifestShippingProviderFilterFragment(manifestShippingProviderFilterFragment);
  }

  @Override
  public void inject(ManifestStatusFilterFragment manifestStatusFilterFragment) {
    injectManifestStatusFilterFragment(manifestStatusFilterFragment);
  }

  @Override
  public void inject(SuggestionActivity suggestionActivity) {
    injectSuggestionActivity(suggestionActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(GatepassDetailsAdapter gatepassDetailsAdapter) {
    injectGatepassDetailsAdapter(gatepassDetailsAdapter);
  }

  @Override
  public void inject(PicklistAssignmentAdapter picklistAssignmentAdapter) {
    injectPicklistAssignmentAdapter(picklistAssignmentAdapter);
  }

  @Override
  public void inject(CycleCountTask cycleCountTask) {
    injectCycleCountTask(cycleCountTask);
  }

  @Override
  public void inject(AddShippingPackageFragment addShippingPackageFragment) {
    injectAddShippingPackageFragment(addShippingPackageFragment);
  }

  @Override
  public void inject(SubCycleActivity subCycleActivity) {
    injectSubCycleActivity(subCycleActivity);
  }

  @Override
  public void inject(LocationZoneFragment locationZoneFragment) {
    injectLocationZoneFragment(locationZoneFragment);
  }

  /**
   * Sets the largest member set in this class: the trio plus fourteen picklist-related members.
   */
  @Override
  public void inject(PicklistManager picklistManager) {
    injectPicklistManager(picklistManager);
  }

  @Override
  public void inject(PicklistDAO picklistDAO) {
    injectPicklistDAO(picklistDAO);
  }

  @Override
  public void inject(PicklistStagingScanFragment picklistStagingScanFragment) {
    injectPicklistStagingScanFragment(picklistStagingScanFragment);
  }

  @Override
  public void inject(PicklistStagingFragment picklistStagingFragment) {
    injectPicklistStagingFragment(picklistStagingFragment);
  }

  @Override
  public void inject(PicklistDetailsFragment picklistDetailsFragment) {
    injectPicklistDetailsFragment(picklistDetailsFragment);
  }

  @Override
  public void inject(PicklistListFragment picklistListFragment) {
    injectPicklistListFragment(picklistListFragment);
  }

  @Override
  public void inject(PicklistFragment picklistFragment) {
    injectPicklistFragment(picklistFragment);
  }

  @Override
  public void inject(PicklistStagingDetailsFragment picklistStagingDetailsFragment) {
    injectPicklistStagingDetailsFragment(picklistStagingDetailsFragment);
  }

  @Override
  public void inject(StockDetailsAdapter stockDetailsAdapter) {
    injectStockDetailsAdapter(stockDetailsAdapter);
  }

  @Override
  public void inject(StockActivity stockActivity) {
    injectStockActivity(stockActivity);
  }

  @Override
  public void inject(ShelfManager shelfManager) {
    injectShelfManager(shelfManager);
  }

  @Override
  public void inject(PicklistScanFragment picklistScanFragment) {
    injectPicklistScanFragment(picklistScanFragment);
  }

  @Override
  public void inject(SystemConfigManager systemConfigManager) {
    injectSystemConfigManager(systemConfigManager);
  }

  /**
   * PutawayDAO has no provider in this component, so only a PutawayDAO passed here receives its
   * Gson, config and ItemDAO.
   */
  @Override
  public void inject(PutawayDAO putawayDAO) {
    injectPutawayDAO(putawayDAO);
  }

  @Override
  public void inject(PutawayReceivedReturnsFragment putawayReceivedReturnsFragment) {
    injectPutawayReceivedReturnsFragment(putawayReceivedReturnsFragment);
  }

  @Override
  public void inject(SaleOrderItemDetailFragment saleOrderItemDetailFragment) {
    injectSaleOrderItemDetailFragment(saleOrderItemDetailFragment);
  }

  @Override
  public void inject(SaleOrderItemAdapter saleOrderItemAdapter) {
    injectSaleOrderItemAdapter(saleOrderItemAdapter);
  }

  @Override
  public void inject(PicklistItemDAO picklistItemDAO) {
    injectPicklistItemDAO(picklistItemDAO);
  }

  @Override
  public void inject(FCMManager fcmManager) {
    injectFCMManager(fcmManager);
  }

  @Override
  public void inject(ShipmentManager shipmentManager) {
    injectShipmentManager(shipmentManager);
  }

  @Override
  public void inject(ShipmentFragment shipmentFragment) {
    injectShipmentFragment(shipmentFragment);
  }

  @Override
  public void inject(ShipmentDetailsFragment shipmentDetailsFragment) {
    injectShipmentDetailsFragment(shipmentDetailsFragment);
  }

  @Override
  public void inject(EditShipmentFragment editShipmentFragment) {
    injectEditShipmentFragment(editShipmentFragment);
  }

  @Override
  public void inject(FileManager fileManager) {
    injectFileManager(fileManager);
  }

  @Override
  public void inject(ShipmentActivity shipmentActivity) {
    injectShipmentActivity(shipmentActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  @Override
  public void inject(AccountBillingAddressFragment accountBillingAddressFragment) {
    injectAccountBillingAddressFragment(accountBillingAddressFragment);
  }

  @Override
  public void inject(AccountFailureFragment accountFailureFragment) {
    injectAccountFailureFragment(accountFailureFragment);
  }

  @Override
  public void inject(AccountOrderSummaryFragment accountOrderSummaryFragment) {
    injectAccountOrderSummaryFragment(accountOrderSummaryFragment);
  }

  @Override
  public void inject(AccountPaymentMethodFragment accountPaymentMethodFragment) {
    injectAccountPaymentMethodFragment(accountPaymentMethodFragment);
  }

  @Override
  public void inject(AccountRechargeAmountActivity accountRechargeAmountActivity) {
    injectAccountRechargeAmountActivity(accountRechargeAmountActivity);
  }

  @Override
  public void inject(AccountRechargeAmountFragment accountRechargeAmountFragment) {
    injectAccountRechargeAmountFragment(accountRechargeAmountFragment);
  }

  @Override
  public void inject(AccountSuccessFragment accountSuccessFragment) {
    injectAccountSuccessFragment(accountSuccessFragment);
  }

  @Override
  public void inject(EditBillingAddressFragment editBillingAddressFragment) {
    injectEditBillingAddressFragment(editBillingAddressFragment);
  }

  @Override
  public void inject(PaymentHistoryFragment paymentHistoryFragment) {
    injectPaymentHistoryFragment(paymentHistoryFragment);
  }

  @Override
  public void inject(UsageHistoryFragment usageHistoryFragment) {
    injectUsageHistoryFragment(usageHistoryFragment);
  }

  @Override
  public void inject(ShipmentListFragment shipmentListFragment) {
    injectShipmentListFragment(shipmentListFragment);
  }

  @Override
  public void inject(BrokenConnectorsActivity brokenConnectorsActivity) {
    injectBrokenConnectorsActivity(brokenConnectorsActivity);
  }

  @Override
  public void inject(NotificationDAO notificationDAO) {
    injectNotificationDAO(notificationDAO);
  }

  @Override
  public void inject(NotificationManager notificationManager) {
    injectNotificationManager(notificationManager);
  }

  /**
   * Service entry point. It is the only target that receives NotificationManager, FCMManager and
   * LoginManager together.
   */
  @Override
  public void inject(
      UniwareFirebaseMessagingService uniwareFirebaseMessagingService) {
    injectUniwareFirebaseMessagingService(uniwareFirebaseMessagingService);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(ValidShelfListFragment validShelfListFragment) {
    injectValidShelfListFragment(validShelfListFragment);
  }

  @Override
  public void inject(PicklistAssignmentFilterFragment picklistAssignmentFilterFragment) {
    injectPicklistAssignmentFilterFragment(picklistAssignmentFilterFragment);
  }

  @Override
  public void inject(PicklistZoneFilterFragment picklistZoneFilterFragment) {
    injectPicklistZoneFilterFragment(picklistZoneFilterFragment);
  }

  @Override
  public void inject(SkuImageFragment skuImageFragment) {
    injectSkuImageFragment(skuImageFragment);
  }

  @Override
  public void inject(GatepassScanFragment gatepassScanFragment) {
    injectGatepassScanFragment(gatepassScanFragment);
  }

  @Override
  public void inject(SelectChannelActivity selectChannelActivity) {
    injectSelectChannelActivity(selectChannelActivity);
  }

  @Override
  public void inject(SelectListingActivity selectListingActivity) {
    injectSelectListingActivity(selectListingActivity);
  }

  @Override
  public void inject(PutbackPicklistItemsFragment putbackPicklistItemsFragment) {
    injectPutbackPicklistItemsFragment(putbackPicklistItemsFragment);
  }

  @Override
  public void inject(PutbackItemDAO putbackItemDAO) {
    injectPutbackItemDAO(putbackItemDAO);
  }

  @Override
  public void inject(AccountsManager accountsManager) {
    injectAccountsManager(accountsManager);
  }

  @Override
  public void inject(AddressManager addressManager) {
    injectAddressManager(addressManager);
  }

  @Override
  public void inject(PaymentsManager paymentsManager) {
    injectPaymentsManager(paymentsManager);
  }

  @Override
  public void inject(ShelvesTask shelvesTask) {
    injectShelvesTask(shelvesTask);
  }

  @Override
  public void inject(PutawayListFragment putawayListFragment) {
    injectPutawayListFragment(putawayListFragment);
  }

  @Override
  public void inject(PutawayStatusDAO putawayStatusDAO) {
    injectPutawayStatusDAO(putawayStatusDAO);
  }

  @Override
  public void inject(PutawayFilterFragment putawayFilterFragment) {
    injectPutawayFilterFragment(putawayFilterFragment);
  }

  @Override
  public void inject(PutawayFilterAdapter putawayFilterAdapter) {
    injectPutawayFilterAdapter(putawayFilterAdapter);
  }

  @Override
  public void inject(CreatePutawayFragment createPutawayFragment) {
    injectCreatePutawayFragment(createPutawayFragment);
  }

  @Override
  public void inject(PendingPutawayDetailsFragment pendingPutawayDetailsFragment) {
    injectPendingPutawayDetailsFragment(pendingPutawayDetailsFragment);
  }

  @Override
  public void inject(CreatedPutawayDetailsFragment createdPutawayDetailsFragment) {
    injectCreatedPutawayDetailsFragment(createdPutawayDetailsFragment);
  }

  @Override
  public void inject(PutawayItemDAO putawayItemDAO) {
    injectPutawayItemDAO(putawayItemDAO);
  }

  @Override
  public void inject(PutawayDetailsAdapter putawayDetailsAdapter) {
    injectPutawayDetailsAdapter(putawayDetailsAdapter);
  }

  @Override
  public void inject(PutawayScanFragment putawayScanFragment) {
    injectPutawayScanFragment(putawayScanFragment);
  }

  @Override
  public void inject(PutawayItemTask putawayItemTask) {
    injectPutawayItemTask(putawayItemTask);
  }

  @Override
  public void inject(GsonManager gsonManager) {
    injectGsonManager(gsonManager);
  }

  @Override
  public void inject(PicklistTask picklistTask) {
    injectPicklistTask(picklistTask);
  }

  @Override
  public void inject(UniwareMetaDAO uniwareMetaDAO) {
    injectUniwareMetaDAO(uniwareMetaDAO);
  }

  @Override
  public void inject(PicklistActivity picklistActivity) {
    injectPicklistActivity(picklistActivity);
  }

  @Override
  public void inject(PicklistUserAssignmentDAO picklistUserAssignmentDAO) {
    injectPicklistUserAssignmentDAO(picklistUserAssignmentDAO);
  }

  @Override
  public void inject(ZoneDAO zoneDAO) {
    injectZoneDAO(zoneDAO);
  }

  @Override
  public void inject(PicklistZoneAdapter picklistZoneAdapter) {
    injectPicklistZoneAdapter(picklistZoneAdapter);
  }

  @Override
  public void inject(PicklistFilterFragment picklistFilterFragment) {
    injectPicklistFilterFragment(picklistFilterFragment);
  }

  @Override
  public void inject(OrdersActivity ordersActivity) {
    injectOrdersActivity(ordersActivity);
  }

  @Override
  public void inject(DashboardSalesActivity dashboardSalesActivity) {
    injectDashboardSalesActivity(dashboardSalesActivity);
  }

  @Override
  public void inject(DashboardInventoryActivity dashboardInventoryActivity) {
    injectDashboardInventoryActivity(dashboardInventoryActivity);
  }

  @Override
  public void inject(DashboardFulfillmentActivity dashboardFulfillmentActivity) {
    injectDashboardFulfillmentActivity(dashboardFulfillmentActivity);
  }

  @Override
  public void inject(InventoryActivity inventoryActivity) {
    injectInventoryActivity(inventoryActivity);
  }

  @Override
  public void inject(ListingsManager listingsManager) {
    injectListingsManager(listingsManager);
  }

  @Override
  public void inject(AlertsManager alertsManager) {
    injectAlertsManager(alertsManager);
  }

  @Override
  public void inject(BaseLoginDialog baseLoginDialog) {
    injectBaseLoginDialog(baseLoginDialog);
  }

  @Override
  public void inject(InventoryManager inventoryManager) {
    injectInventoryManager(inventoryManager);
  }

  @Override
  public void inject(HomeInventoryActivity homeInventoryActivity) {
    injectHomeInventoryActivity(homeInventoryActivity);
  }

  @Override
  public void inject(StockDetailsActivity stockDetailsActivity) {
    injectStockDetailsActivity(stockDetailsActivity);
  }

  @Override
  public void inject(ProductDetailActivity productDetailActivity) {
    injectProductDetailActivity(productDetailActivity);
  }

  @Override
  public void inject(OrdersDetailsActivity ordersDetailsActivity) {
    injectOrdersDetailsActivity(ordersDetailsActivity);
  }

  @Override
  public void inject(ProductUpdateActivity productUpdateActivity) {
    injectProductUpdateActivity(productUpdateActivity);
  }

  @Override
  public void inject(SuggestionsManager suggestionsManager) {
    injectSuggestionsManager(suggestionsManager);
  }

  @Override
  public void inject(SuggestionListAdapter suggestionListAdapter) {
    injectSuggestionListAdapter(suggestionListAdapter);
  }

  @Override
  public void inject(InventoryValidateActivity inventoryValidateActivity) {
    injectInventoryValidateActivity(inventoryValidateActivity);
  }

  @Override
  public void inject(AddInventoryActivity addInventoryActivity) {
    injectAddInventoryActivity(addInventoryActivity);
  }

  /**
   * The body is empty. A ScannedItemsDAO passed here keeps whatever fields it already had, unlike
   * the DAOs above that get Gson.
   */
  @Override
  public void inject(ScannedItemsDAO scannedItemsDAO) {}

  /**
   * Empty body: a target whose compile-time type is BaseActivity lands here and gets nothing, even
   * if its runtime class has its own overload. Screens are filled only through their own typed
   * overloads.
   */
  @Override
  public void inject(BaseActivity baseActivity) {}

  /**
   * Empty body; a SignatureFragment passed here is left unchanged.
   */
  @Override
  public void inject(SignatureFragment signatureFragment) {}

  /**
   * Sets one member. The first call creates the logger through the module and later calls reuse
   * it.
   */
  private UniwareApplication injectUniwareApplication(UniwareApplication instance) {
    // get() is called at injection time, not when the component is built. This is the line that
    // decides when the logger is first created.
    UniwareApplication_MembersInjector.injectUniwareLogger(
        instance, providesLogManagerProvider.get());
    return instance;
  }

  /**
   * Sets the trio first, then eight UniwareConfigManager members. The first call creates, through
   * ManagerModule, each manager it reads that does not exist yet. None of those managers is
   * injected here, so each still needs its own inject call before its members are set.
   */
  private UniwareConfigManager injectUniwareConfigManager(UniwareConfigManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    UniwareConfigManager_MembersInjector.injectUserAccessResourceManager(
        instance, providesUserAccessResourceManagerProvider.get());
    UniwareConfigManager_MembersInjector.injectFacilityTypeManager(
        instance, providesFacilityTypeManagerProvider.get());
    UniwareConfigManager_MembersInjector.injectFeatureManager(
        instance, providesFeatureManagerProvider.get());
    // TenantManager comes from the tenant-type field; the same object goes to every other
    // TenantManager target.
    UniwareConfigManager_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    UniwareConfigManager_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    UniwareConfigManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    // A second Gson assignment on this object, now to UniwareConfigManager's own field. Both
    // fields get the one cached Gson, so no new instance is created.
    UniwareConfigManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareConfigManager_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Trace on a fresh component: the first get() creates the DBHelper through DatabaseModule and
   * then the ItemDAO. The next line reuses that DBHelper for the PutawayItemDAO.
   */
  private PutawayTask injectPutawayTask(PutawayTask instance) {
    PutawayTask_MembersInjector.injectItemDAO(instance, providesItemDAOProvider.get());
    PutawayTask_MembersInjector.injectPutawayItemDAO(instance, providesPutawayItemDAOProvider.get());
    return instance;
  }

  /**
   * Three members. TenantManager and UniwareConfigManager come from providers whose names differ
   * from these types, but they are the same objects other targets get.
   */
  private ItemDAO injectItemDAO(ItemDAO instance) {
    ItemDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    ItemDAO_MembersInjector.injectTenantManager(instance, providesTenantTypeManagerProvider.get());
    ItemDAO_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * Sets the ScannedItemsDAO and ItemDAO. ScannedItemsDAO itself gets nothing from this component.
   */
  private ScannedItemTask injectScannedItemTask(ScannedItemTask instance) {
    ScannedItemTask_MembersInjector.injectScannedItemsDAO(
        instance, providesScannedItemsDAOProvider.get());
    ScannedItemTask_MembersInjector.injectItemDAO(instance, providesItemDAOProvider.get());
    return instance;
  }

  /**
   * Trio first, then eleven PutawayManager members, mixing managers and four DAOs. Gson is set
   * again on PutawayManager's own field with the same cached object.
   */
  private PutawayManager injectPutawayManager(PutawayManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PutawayManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    PutawayManager_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    // First DAO read in this helper. If nothing database-backed was used before, this is where the
    // DBHelper and ItemDAO come into existence.
    PutawayManager_MembersInjector.injectItemDAO(instance, providesItemDAOProvider.get());
    PutawayManager_MembersInjector.injectDisallowedShelvesDAO(
        instance, providesDisallowedShelvesDAOProvider.get());
    PutawayManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    PutawayManager_MembersInjector.injectDataTableManager(
        instance, providesDataTableManagerProvider.get());
    PutawayManager_MembersInjector.injectShelfManager(instance, providesShelfManagerProvider.get());
    PutawayManager_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    PutawayManager_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    // The only reader of the PutawayStatusDAO provider, so this helper decides when that DAO is
    // first created.
    PutawayManager_MembersInjector.injectPutawayStatusDAO(
        instance, providesPutawayStatusDAOProvider.get());
    PutawayManager_MembersInjector.injectPutawayItemDAO(
        instance, providesPutawayItemDAOProvider.get());
    return instance;
  }

  /**
   * Two members: GatepassManager and the shared AnalyticsManager.
   */
  private GatepassListFragment injectGatepassListFragment(GatepassListFragment instance) {
    GatepassListFragment_MembersInjector.injectGatepassManager(
        instance, providesGatepassManagerProvider.get());
    GatepassListFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Three members; the UniwareConfigManager is the same object every other config-reading target
   * gets.
   */
  private ManifestListFragment injectManifestListFragment(ManifestListFragment instance) {
    ManifestListFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    ManifestListFragment_MembersInjector.injectManifestManager(
        instance, providesManifestManagerProvider.get());
    ManifestListFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only DeviceManager. AuthManager and the other managers read this network manager, yet it
   * needs its own inject call before DeviceManager is set.
   */
  private UniwareNetworkRequestManager injectUniwareNetworkRequestManager(
      UniwareNetworkRequestManager instance) {
    UniwareNetworkRequestManager_MembersInjector.injectDeviceManager(
        instance, providesDeviceManagerProvider.get());
    return instance;
  }

  /**
   * Sets the seven navigation members in a fixed order: config, putaway, facility, logout, tenant,
   * permission and memory. Each screen helper below that uses NavigationActivity_MembersInjector
   * repeats these same seven before its own members.
   */
  private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    // Reading PutawayManager here can create it when any navigation screen is injected, whatever
    // that screen shows.
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    return instance;
  }

  /**
   * One member, the shared UniwareConfigManager.
   */
  private ScannedItemsAdapter injectScannedItemsAdapter(ScannedItemsAdapter instance) {
    ScannedItemsAdapter_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * FacilityManager and AnalyticsManager only.
   */
  private SelectWarehouseActivity injectSelectWarehouseActivity(SelectWarehouseActivity instance) {
    SelectWarehouseActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    SelectWarehouseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Trio, then four FacilityManager members. Gson is set twice with the same cached instance.
   */
  private FacilityManager injectFacilityManager(FacilityManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    FacilityManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    FacilityManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    FacilityManager_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    FacilityManager_MembersInjector.injectShelfManager(instance, providesShelfManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the common trio; the three reads come from the AuthManager, Gson and analytics
   * providers.
   */
  private UniwareManager injectUniwareManager(UniwareManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager, the member ChannelsManager adds.
   */
  private ChannelsManager injectChannelsManager(ChannelsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ChannelsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus CycleCountManager's own Gson and network manager; both Gson fields get the same
   * object.
   */
  private CycleCountManager injectCycleCountManager(CycleCountManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    CycleCountManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    CycleCountManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * Same shape as CycleCountManager: trio, then Gson and the network manager.
   */
  private DashBoardManager injectDashBoardManager(DashBoardManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    DashBoardManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    DashBoardManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus four members. Reading FacilityManager and DeviceManager here can create them if no
   * earlier injection did.
   */
  private DataTableManager injectDataTableManager(DataTableManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    DataTableManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    DataTableManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    DataTableManager_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    DataTableManager_MembersInjector.injectDeviceManager(instance, providesDeviceManagerProvider.get());
    return instance;
  }

  /**
   * Three members. ShopNameAvailabilityManager is read by no other target here.
   */
  private ShopNameActivity injectShopNameActivity(ShopNameActivity instance) {
    ShopNameActivity_MembersInjector.injectShopNameAvailabilityManager(
        instance, providesShopNameAvailabilityManagerProvider.get());
    ShopNameActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ShopNameActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    return instance;
  }

  /**
   * Trio, then the network manager, Gson and TenantManager.
   */
  private ShopNameAvailabilityManager injectShopNameAvailabilityManager(
      ShopNameAvailabilityManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ShopNameAvailabilityManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    ShopNameAvailabilityManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    ShopNameAvailabilityManager_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    return instance;
  }

  /**
   * Four members: LoginManager, analytics, tenant and facility.
   */
  private LoginPageActivity injectLoginPageActivity(LoginPageActivity instance) {
    LoginPageActivity_MembersInjector.injectLoginManager(
        instance, providesLoginManagerProvider.get());
    LoginPageActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    LoginPageActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    LoginPageActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    return instance;
  }

  /**
   * Trio, then eight LoginManager members. AuthManager, Gson and AnalyticsManager each land on two
   * fields, and since every provider is cached, each pair holds one object.
   */
  private LoginManager injectLoginManager(LoginManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    // The same AuthManager set a moment earlier through UniwareManager_MembersInjector, now on
    // LoginManager's own field.
    LoginManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    LoginManager_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    LoginManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    LoginManager_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    LoginManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    LoginManager_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    // FCMManager is read here, so logging in can be the first use that creates it.
    LoginManager_MembersInjector.injectFcmManager(instance, providesFCMManagerProvider.get());
    LoginManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus seven GatepassManager members. The last is ScannedItemsDAO, so injecting a
   * GatepassManager can open the shared DBHelper.
   */
  private GatepassManager injectGatepassManager(GatepassManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    GatepassManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    GatepassManager_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    GatepassManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    GatepassManager_MembersInjector.injectDataTableManager(
        instance, providesDataTableManagerProvider.get());
    GatepassManager_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    GatepassManager_MembersInjector.injectShelfManager(
        instance, providesShelfManagerProvider.get());
    // The only DAO in this helper; its get() is where database access may first be set up for
    // gatepass work.
    GatepassManager_MembersInjector.injectScannedItemsDAO(
        instance, providesScannedItemsDAOProvider.get());
    return instance;
  }

  /**
   * Trio plus FeatureManager, the network manager and AccountsManager.
   */
  private TenantManager injectTenantManager(TenantManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    TenantManager_MembersInjector.injectFeatureManager(instance, providesFeatureManagerProvider.get());
    TenantManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    TenantManager_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only FirebaseAnalytics; this is the sole reader of the FirebaseModule binding.
   */
  private AnalyticsManager injectAnalyticsManager(AnalyticsManager instance) {
    AnalyticsManager_MembersInjector.injectFirebaseAnalytics(
        instance, providesFirebaseAnalyticsProvider.get());
    return instance;
  }

  /**
   * Network manager and Gson. AuthManager does not get the trio, which holds an AuthManager
   * itself.
   */
  private AuthManager injectAuthManager(AuthManager instance) {
    AuthManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    AuthManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * The seven navigation members, then three of the activity's own. UniwareConfigManager and
   * AnalyticsManager also reach the activity's own fields.
   */
  private HomeListingsActivity injectHomeListingsActivity(HomeListingsActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    // The same UniwareConfigManager as the NavigationActivity field set above, because the
    // provider caches one instance.
    HomeListingsActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    HomeListingsActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    HomeListingsActivity_MembersInjector.injectListingsManager(
        instance, providesListingsManagerProvider.get());
    return instance;
  }

  /**
   * Three members, without the navigation seven.
   */
  private ListingsDetailActivity injectListingsDetailActivity(ListingsDetailActivity instance) {
    ListingsDetailActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    ListingsDetailActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ListingsDetailActivity_MembersInjector.injectListingsManager(
        instance, providesListingsManagerProvider.get());
    return instance;
  }

  /**
   * Five members. On a fresh start this helper can be the first to create LoginManager,
   * NotificationManager and ShelfManager.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectLoginManager(instance, providesLoginManagerProvider.get());
    SplashActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    SplashActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SplashActivity_MembersInjector.injectNotificationManager(
        instance, providesNotificationManagerProvider.get());
    SplashActivity_MembersInjector.injectShelfManager(
        instance, providesShelfManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus seven LogoutManager members, from LoginManager to DeviceManager. The LoginManager
   * set here is the same object SplashActivity and LoginPageActivity receive.
   */
  private LogoutManager injectLogoutManager(LogoutManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    LogoutManager_MembersInjector.injectLoginManager(instance, providesLoginManagerProvider.get());
    LogoutManager_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    LogoutManager_MembersInjector.injectFeatureManager(
        instance, providesFeatureManagerProvider.get());
    LogoutManager_MembersInjector.injectFcmManager(instance, providesFCMManagerProvider.get());
    LogoutManager_MembersInjector.injectNotificationManager(
        instance, providesNotificationManagerProvider.get());
    LogoutManager_MembersInjector.injectShelfManager(
        instance, providesShelfManagerProvider.get());
    LogoutManager_MembersInjector.injectDeviceManager(
        instance, providesDeviceManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus three. TenantManager and UniwareConfigManager are written again to this
   * activity's own fields, each pair holding one object.
   */
  private DashboardHomeActivity injectDashboardHomeActivity(DashboardHomeActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    DashboardHomeActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    DashboardHomeActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    DashboardHomeActivity_MembersInjector.injectDashBoardManager(
        instance, providesDashBoardManagerProvider.get());
    return instance;
  }

  /**
   * Two members: TenantManager and DashBoardManager.
   */
  private TopPerformersActivity injectTopPerformersActivity(TopPerformersActivity instance) {
    TopPerformersActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    TopPerformersActivity_MembersInjector.injectDashBoardManager(
        instance, providesDashBoardManagerProvider.get());
    return instance;
  }

  /**
   * Tenant, analytics and accounts.
   */
  private AccountSummaryFragment injectAccountSummaryFragment(AccountSummaryFragment instance) {
    AccountSummaryFragment_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    AccountSummaryFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountSummaryFragment_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    return instance;
  }

  /**
   * The AccountSummaryFragment set plus SystemConfigManager.
   */
  private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
    SummaryFragment_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    SummaryFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SummaryFragment_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    SummaryFragment_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus four HomeActivity members, including AlertsManager and Gson.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    HomeActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    HomeActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    HomeActivity_MembersInjector.injectGson(instance, getGsonProvider.get());
    HomeActivity_MembersInjector.injectAlertsManager(
        instance, providesAlertsManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus four members; AuthManager and Gson each land on two fields with the same objects.
   */
  private ManifestManager injectManifestManager(ManifestManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ManifestManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    ManifestManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    ManifestManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    ManifestManager_MembersInjector.injectDataTableManager(
        instance, providesDataTableManagerProvider.get());
    return instance;
  }

  /**
   * Gson, ManifestManager and analytics.
   */
  private CreateManifestFragment injectCreateManifestFragment(CreateManifestFragment instance) {
    CreateManifestFragment_MembersInjector.injectGson(instance, getGsonProvider.get());
    CreateManifestFragment_MembersInjector.injectManifestManager(
        instance, providesManifestManagerProvider.get());
    CreateManifestFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus ManifestManager.
   */
  private ManifestActivity injectManifestActivity(ManifestActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    ManifestActivity_MembersInjector.injectManifestManager(
        instance, providesManifestManagerProvider.get());
    return instance;
  }

  /**
   * ManifestManager, analytics and PermissionManager.
   */
  private ManifestDetailsFragment injectManifestDetailsFragment(ManifestDetailsFragment instance) {
    ManifestDetailsFragment_MembersInjector.injectManifestManager(
        instance, providesManifestManagerProvider.get());
    ManifestDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ManifestDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus GatepassManager, the same object the gatepass fragments receive.
   */
  private GatepassActivity injectGatepassActivity(GatepassActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    GatepassActivity_MembersInjector.injectGatepassManager(
        instance, providesGatepassManagerProvider.get());
    return instance;
  }

  /**
   * GatepassManager, FacilityManager and analytics.
   */
  private CreateGatepassFragment injectCreateGatepassFragment(CreateGatepassFragment instance) {
    CreateGatepassFragment_MembersInjector.injectGatepassManager(
        instance, providesGatepassManagerProvider.get());
    CreateGatepassFragment_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    CreateGatepassFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Four members; the permission and config objects are those shared by all other screens.
   */
  private GatepassDetailsFragment injectGatepassDetailsFragment(
      GatepassDetailsFragment instance) {
    GatepassDetailsFragment_MembersInjector.injectGatepassManager(
        instance, providesGatepassManagerProvider.get());
    GatepassDetailsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    GatepassDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    GatepassDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus Gson and the network manager.
   */
  private ItemDetailsManager injectItemDetailsManager(ItemDetailsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ItemDetailsManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    ItemDetailsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * ItemDetailsManager and analytics; the same ItemDetailsManager is also given to
   * PicklistManager.
   */
  private ItemDetailsFragment injectItemDetailsFragment(ItemDetailsFragment instance) {
    ItemDetailsFragment_MembersInjector.injectItemDetailsManager(
        instance, providesItemDetailsManagerProvider.get());
    ItemDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * ManifestManager and analytics.
   */
  private ManifestChannelFilterFragment injectManifestChannelFilterFragment(
      ManifestChannelFilterFragment instance) {
    ManifestChannelFilterFragment_MembersInjector.injectManifestManager(
        instance, providesManifestManagerProvider.get());
    ManifestChannelFilterFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only AnalyticsManager.
   */
  private ManifestShippingProviderFilterFragment injectManifestShippingProviderFilterFragment(
      ManifestShippingProviderFilterFragment instance) {
    ManifestShippingProviderFilterFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only AnalyticsManager.
   */
  private ManifestStatusFilterFragment injectManifestStatusFilterFragment(
      ManifestStatusFilterFragment instance) {
    ManifestStatusFilterFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus analytics and SuggestionsManager.
   */
  private SuggestionActivity injectSuggestionActivity(SuggestionActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    SuggestionActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SuggestionActivity_MembersInjector.injectSuggestionsManager(
        instance, providesSuggestionManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus six. UniwareConfigManager is written twice and PicklistManager is read,
   * so opening settings can create the picklist manager.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    SettingsActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SettingsActivity_MembersInjector.injectLoginManager(instance, providesLoginManagerProvider.get());
    SettingsActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    SettingsActivity_MembersInjector.injectShelfManager(
        instance, providesShelfManagerProvider.get());
    // PicklistManager is created through ManagerModule here if needed, but its own members wait
    // for inject(PicklistManager).
    SettingsActivity_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    SettingsActivity_MembersInjector.injectDeviceManager(
        instance, providesDeviceManagerProvider.get());
    return instance;
  }

  /**
   * One member, the shared UniwareConfigManager.
   */
  private GatepassDetailsAdapter injectGatepassDetailsAdapter(GatepassDetailsAdapter instance) {
    GatepassDetailsAdapter_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * One member, PicklistManager.
   */
  private PicklistAssignmentAdapter injectPicklistAssignmentAdapter(
      PicklistAssignmentAdapter instance) {
    PicklistAssignmentAdapter_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * The only reader of the CycleCountDAO and NonBarcodedItemDAO providers; both DAOs sit on the
   * shared DBHelper.
   */
  private CycleCountTask injectCycleCountTask(CycleCountTask instance) {
    CycleCountTask_MembersInjector.injectCycleCountDAO(
        instance, providesCycleCountDAOProvider.get());
    CycleCountTask_MembersInjector.injectNonBarcodedItemDAO(
        instance, providesNonBarcodedItemDAOProvider.get());
    return instance;
  }

  /**
   * Analytics and ManifestManager.
   */
  private AddShippingPackageFragment injectAddShippingPackageFragment(
      AddShippingPackageFragment instance) {
    AddShippingPackageFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AddShippingPackageFragment_MembersInjector.injectManifestManager(
        instance, providesManifestManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus CycleCountManager.
   */
  private SubCycleActivity injectSubCycleActivity(SubCycleActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    SubCycleActivity_MembersInjector.injectCycleCountManager(
        instance, providesCycleManagerProvider.get());
    return instance;
  }

  /**
   * One member, the same CycleCountManager that SubCycleActivity receives.
   */
  private LocationZoneFragment injectLocationZoneFragment(LocationZoneFragment instance) {
    LocationZoneFragment_MembersInjector.injectCycleCountManager(
        instance, providesCycleManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus fourteen members, seven of them DAOs. On a fresh component this one call can create
   * the DBHelper and every picklist DAO. The DAOs are not injected by this helper, so they still
   * need their own inject calls before their fields are set.
   */
  private PicklistManager injectPicklistManager(PicklistManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PicklistManager_MembersInjector.injectPickbucketDAO(
        instance, providesPickbucketDAOProvider.get());
    PicklistManager_MembersInjector.injectItemDetailsManager(
        instance, providesItemDetailsManagerProvider.get());
    PicklistManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    // PicklistDAO as the module built it; its own Gson and DAO members come from
    // inject(PicklistDAO).
    PicklistManager_MembersInjector.injectPicklistDAO(instance, providesPicklistDAOProvider.get());
    PicklistManager_MembersInjector.injectPicklistUserAssignmentDAO(
        instance, providesPicklistUserAssignmentDAOProvider.get());
    PicklistManager_MembersInjector.injectPicklistItemDAO(
        instance, providesPicklistItemDAOProvider.get());
    PicklistManager_MembersInjector.injectPutbackItemDAO(
        instance, providesPutbackItemDAOProvider.get());
    PicklistManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    PicklistManager_MembersInjector.injectShelfManager(
        instance, providesShelfManagerProvider.get());
    PicklistManager_MembersInjector.injectDataTableManager(
        instance, providesDataTableManagerProvider.get());
    PicklistManager_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PicklistManager_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    // The meta DAO comes from the provider named after a Uniware DAO; it is the only source of
    // UniwareMetaDAO here.
    PicklistManager_MembersInjector.injectUniwareMetaDAO(
        instance, providesUniwareDAOProvider.get());
    PicklistManager_MembersInjector.injectZoneDAO(instance, providesZoneDAOProvider.get());
    return instance;
  }

  /**
   * Three members. The PickbucketDAO and PicklistItemDAO are the same objects PicklistManager and
   * PicklistTask receive.
   */
  private PicklistDAO injectPicklistDAO(PicklistDAO instance) {
    PicklistDAO_MembersInjector.injectPickbucketDAO(
        instance, providesPickbucketDAOProvider.get());
    PicklistDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    PicklistDAO_MembersInjector.injectPicklistItemDAO(
        instance, providesPicklistItemDAOProvider.get());
    return instance;
  }

  /**
   * PicklistManager and analytics.
   */
  private PicklistStagingScanFragment injectPicklistStagingScanFragment(
      PicklistStagingScanFragment instance) {
    PicklistStagingScanFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    PicklistStagingScanFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * PicklistManager, config and permissions.
   */
  private PicklistStagingFragment injectPicklistStagingFragment(
      PicklistStagingFragment instance) {
    PicklistStagingFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    PicklistStagingFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PicklistStagingFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    return instance;
  }

  /**
   * PicklistManager, permissions and analytics.
   */
  private PicklistDetailsFragment injectPicklistDetailsFragment(PicklistDetailsFragment instance) {
    PicklistDetailsFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    PicklistDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PicklistDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Same three members as the details fragment above.
   */
  private PicklistListFragment injectPicklistListFragment(PicklistListFragment instance) {
    PicklistListFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    PicklistListFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PicklistListFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * One member, the shared config.
   */
  private PicklistFragment injectPicklistFragment(PicklistFragment instance) {
    PicklistFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * Config, permissions and analytics; no PicklistManager.
   */
  private PicklistStagingDetailsFragment injectPicklistStagingDetailsFragment(
      PicklistStagingDetailsFragment instance) {
    PicklistStagingDetailsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PicklistStagingDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PicklistStagingDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * One member, the shared config.
   */
  private StockDetailsAdapter injectStockDetailsAdapter(StockDetailsAdapter instance) {
    StockDetailsAdapter_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * InventoryManager and the shared config.
   */
  private StockActivity injectStockActivity(StockActivity instance) {
    StockActivity_MembersInjector.injectInventoryManager(
        instance, providesInventoryManagerProvider.get());
    StockActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus Gson, the network manager, config and SystemConfigManager.
   */
  private ShelfManager injectShelfManager(ShelfManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ShelfManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    ShelfManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    ShelfManager_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    ShelfManager_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Config, permissions and analytics.
   */
  private PicklistScanFragment injectPicklistScanFragment(PicklistScanFragment instance) {
    PicklistScanFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PicklistScanFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PicklistScanFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager and a second Gson field holding the same object.
   */
  private SystemConfigManager injectSystemConfigManager(SystemConfigManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SystemConfigManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    SystemConfigManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * No provider here produces a PutawayDAO, so only instances passed in get these three members.
   * The ItemDAO it receives is the shared one.
   */
  private PutawayDAO injectPutawayDAO(PutawayDAO instance) {
    PutawayDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    PutawayDAO_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PutawayDAO_MembersInjector.injectItemDAO(instance, providesItemDAOProvider.get());
    return instance;
  }

  /**
   * PutawayManager, analytics and config.
   */
  private PutawayReceivedReturnsFragment injectPutawayReceivedReturnsFragment(
      PutawayReceivedReturnsFragment instance) {
    PutawayReceivedReturnsFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    PutawayReceivedReturnsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PutawayReceivedReturnsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * PutawayManager and analytics.
   */
  private SaleOrderItemDetailFragment injectSaleOrderItemDetailFragment(
      SaleOrderItemDetailFragment instance) {
    SaleOrderItemDetailFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    SaleOrderItemDetailFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * One member, PutawayManager.
   */
  private SaleOrderItemAdapter injectSaleOrderItemAdapter(SaleOrderItemAdapter instance) {
    SaleOrderItemAdapter_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * Gson and ShelfManager; this DAO gets a manager as well as Gson.
   */
  private PicklistItemDAO injectPicklistItemDAO(PicklistItemDAO instance) {
    PicklistItemDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    PicklistItemDAO_MembersInjector.injectShelfManager(instance, providesShelfManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager and TenantManager.
   */
  private FCMManager injectFCMManager(FCMManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    FCMManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    FCMManager_MembersInjector.injectTenantManager(instance, providesTenantTypeManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager and a second Gson field.
   */
  private ShipmentManager injectShipmentManager(ShipmentManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ShipmentManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    ShipmentManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Config and ShipmentManager.
   */
  private ShipmentFragment injectShipmentFragment(ShipmentFragment instance) {
    ShipmentFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    ShipmentFragment_MembersInjector.injectShipmentManager(
        instance, providesShipmentManagerProvider.get());
    return instance;
  }

  /**
   * Four members, ShipmentManager first.
   */
  private ShipmentDetailsFragment injectShipmentDetailsFragment(
      ShipmentDetailsFragment instance) {
    ShipmentDetailsFragment_MembersInjector.injectShipmentManager(
        instance, providesShipmentManagerProvider.get());
    ShipmentDetailsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    ShipmentDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    ShipmentDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * ShipmentManager and analytics.
   */
  private EditShipmentFragment injectEditShipmentFragment(EditShipmentFragment instance) {
    EditShipmentFragment_MembersInjector.injectShipmentManager(
        instance, providesShipmentManagerProvider.get());
    EditShipmentFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only Gson, the same instance shared with every other Gson target.
   */
  private FileManager injectFileManager(FileManager instance) {
    FileManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus ShipmentManager and analytics.
   */
  private ShipmentActivity injectShipmentActivity(ShipmentActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    ShipmentActivity_MembersInjector.injectShipmentManager(
        instance, providesShipmentManagerProvider.get());
    ShipmentActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus analytics only.
   */
  private AccountActivity injectAccountActivity(AccountActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    AccountActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Analytics, AddressManager and SystemConfigManager.
   */
  private AccountBillingAddressFragment injectAccountBillingAddressFragment(
      AccountBillingAddressFragment instance) {
    AccountBillingAddressFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountBillingAddressFragment_MembersInjector.injectAddressManager(
        instance, providesAddressManagerProvider.get());
    AccountBillingAddressFragment_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Sets only AnalyticsManager.
   */
  private AccountFailureFragment injectAccountFailureFragment(AccountFailureFragment instance) {
    AccountFailureFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and SystemConfigManager.
   */
  private AccountOrderSummaryFragment injectAccountOrderSummaryFragment(
      AccountOrderSummaryFragment instance) {
    AccountOrderSummaryFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountOrderSummaryFragment_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and AccountsManager.
   */
  private AccountPaymentMethodFragment injectAccountPaymentMethodFragment(
      AccountPaymentMethodFragment instance) {
    AccountPaymentMethodFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountPaymentMethodFragment_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and AccountsManager, the same AccountsManager the account fragments get.
   */
  private AccountRechargeAmountActivity injectAccountRechargeAmountActivity(
      AccountRechargeAmountActivity instance) {
    AccountRechargeAmountActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountRechargeAmountActivity_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only AnalyticsManager.
   */
  private AccountRechargeAmountFragment injectAccountRechargeAmountFragment(
      AccountRechargeAmountFragment instance) {
    AccountRechargeAmountFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and AccountsManager.
   */
  private AccountSuccessFragment injectAccountSuccessFragment(AccountSuccessFragment instance) {
    AccountSuccessFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountSuccessFragment_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    return instance;
  }

  /**
   * Same three members as AccountBillingAddressFragment.
   */
  private EditBillingAddressFragment injectEditBillingAddressFragment(
      EditBillingAddressFragment instance) {
    EditBillingAddressFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    EditBillingAddressFragment_MembersInjector.injectAddressManager(
        instance, providesAddressManagerProvider.get());
    EditBillingAddressFragment_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and PaymentsManager, that provider's only reader.
   */
  private PaymentHistoryFragment injectPaymentHistoryFragment(PaymentHistoryFragment instance) {
    PaymentHistoryFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PaymentHistoryFragment_MembersInjector.injectPaymentsManager(
        instance, providesPaymentsManagerProvider.get());
    return instance;
  }

  /**
   * AccountsManager and analytics.
   */
  private UsageHistoryFragment injectUsageHistoryFragment(UsageHistoryFragment instance) {
    UsageHistoryFragment_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    UsageHistoryFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only AnalyticsManager.
   */
  private ShipmentListFragment injectShipmentListFragment(ShipmentListFragment instance) {
    ShipmentListFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and AlertsManager.
   */
  private BrokenConnectorsActivity injectBrokenConnectorsActivity(
      BrokenConnectorsActivity instance) {
    BrokenConnectorsActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    BrokenConnectorsActivity_MembersInjector.injectAlertsManager(
        instance, providesAlertsManagerProvider.get());
    return instance;
  }

  /**
   * Sets only Gson.
   */
  private NotificationDAO injectNotificationDAO(NotificationDAO instance) {
    NotificationDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Trio plus NotificationDAO. On first use the DAO read here creates the DBHelper if no other DAO
   * has.
   */
  private NotificationManager injectNotificationManager(NotificationManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    NotificationManager_MembersInjector.injectNotificationDAO(
        instance, providesNotificationDAOProvider.get());
    return instance;
  }

  /**
   * Three members. A push message handled before any screen can make this the first use of these
   * managers.
   */
  private UniwareFirebaseMessagingService injectUniwareFirebaseMessagingService(
      UniwareFirebaseMessagingService instance) {
    UniwareFirebaseMessagingService_MembersInjector.injectNotificationManager(
        instance, providesNotificationManagerProvider.get());
    UniwareFirebaseMessagingService_MembersInjector.injectFcmManager(
        instance, providesFCMManagerProvider.get());
    UniwareFirebaseMessagingService_MembersInjector.injectLoginManager(
        instance, providesLoginManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus NotificationManager and analytics.
   */
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    NotificationActivity_MembersInjector.injectNotificationManager(
        instance, providesNotificationManagerProvider.get());
    NotificationActivity_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and PutawayManager.
   */
  private ValidShelfListFragment injectValidShelfListFragment(ValidShelfListFragment instance) {
    ValidShelfListFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ValidShelfListFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and PicklistManager.
   */
  private PicklistAssignmentFilterFragment injectPicklistAssignmentFilterFragment(
      PicklistAssignmentFilterFragment instance) {
    PicklistAssignmentFilterFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PicklistAssignmentFilterFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and PicklistManager.
   */
  private PicklistZoneFilterFragment injectPicklistZoneFilterFragment(
      PicklistZoneFilterFragment instance) {
    PicklistZoneFilterFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PicklistZoneFilterFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * Analytics and PicklistManager.
   */
  private SkuImageFragment injectSkuImageFragment(SkuImageFragment instance) {
    SkuImageFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SkuImageFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * GatepassManager, config and analytics.
   */
  private GatepassScanFragment injectGatepassScanFragment(GatepassScanFragment instance) {
    GatepassScanFragment_MembersInjector.injectGatepassManager(
        instance, providesGatepassManagerProvider.get());
    GatepassScanFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    GatepassScanFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * One member, ChannelsManager.
   */
  private SelectChannelActivity injectSelectChannelActivity(SelectChannelActivity instance) {
    SelectChannelActivity_MembersInjector.injectChannelsManager(
        instance, providesChannelsManagerProvider.get());
    return instance;
  }

  /**
   * One member, the same ChannelsManager that SelectChannelActivity gets.
   */
  private SelectListingActivity injectSelectListingActivity(SelectListingActivity instance) {
    SelectListingActivity_MembersInjector.injectChannelsManager(
        instance, providesChannelsManagerProvider.get());
    return instance;
  }

  /**
   * Four members, PicklistManager last.
   */
  private PutbackPicklistItemsFragment injectPutbackPicklistItemsFragment(
      PutbackPicklistItemsFragment instance) {
    PutbackPicklistItemsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PutbackPicklistItemsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PutbackPicklistItemsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PutbackPicklistItemsFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * Gson and ShelfManager, the same pair PicklistItemDAO and UniwareMetaDAO receive.
   */
  private PutbackItemDAO injectPutbackItemDAO(PutbackItemDAO instance) {
    PutbackItemDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    PutbackItemDAO_MembersInjector.injectShelfManager(instance, providesShelfManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager and PayUMoneyManager. This helper is the only point where
   * PayUMoneyManager is read, so it is created here.
   */
  private AccountsManager injectAccountsManager(AccountsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AccountsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    AccountsManager_MembersInjector.injectPayUMoneyManager(
        instance, providesPayUMoneyManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager and AccountsManager.
   */
  private AddressManager injectAddressManager(AddressManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AddressManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    AddressManager_MembersInjector.injectAccountsManager(
        instance, providesAccountsManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus the network manager.
   */
  private PaymentsManager injectPaymentsManager(PaymentsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PaymentsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * Sets only AnalyticsManager.
   */
  private ShelvesTask injectShelvesTask(ShelvesTask instance) {
    ShelvesTask_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Five members; with MemoryManager it is the only fragment here that shares that navigation
   * member.
   */
  private PutawayListFragment injectPutawayListFragment(PutawayListFragment instance) {
    PutawayListFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PutawayListFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    PutawayListFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PutawayListFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PutawayListFragment_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    return instance;
  }

  /**
   * Sets only Gson.
   */
  private PutawayStatusDAO injectPutawayStatusDAO(PutawayStatusDAO instance) {
    PutawayStatusDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Analytics and PutawayManager.
   */
  private PutawayFilterFragment injectPutawayFilterFragment(PutawayFilterFragment instance) {
    PutawayFilterFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PutawayFilterFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * One member, PutawayManager.
   */
  private PutawayFilterAdapter injectPutawayFilterAdapter(PutawayFilterAdapter instance) {
    PutawayFilterAdapter_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * Analytics, config and PutawayManager.
   */
  private CreatePutawayFragment injectCreatePutawayFragment(CreatePutawayFragment instance) {
    CreatePutawayFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    CreatePutawayFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    CreatePutawayFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * Five members, TenantManager last.
   */
  private PendingPutawayDetailsFragment injectPendingPutawayDetailsFragment(
      PendingPutawayDetailsFragment instance) {
    PendingPutawayDetailsFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    PendingPutawayDetailsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PendingPutawayDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    PendingPutawayDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    PendingPutawayDetailsFragment_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    return instance;
  }

  /**
   * Same five members and order as the pending details fragment.
   */
  private CreatedPutawayDetailsFragment injectCreatedPutawayDetailsFragment(
      CreatedPutawayDetailsFragment instance) {
    CreatedPutawayDetailsFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    CreatedPutawayDetailsFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    CreatedPutawayDetailsFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    CreatedPutawayDetailsFragment_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    CreatedPutawayDetailsFragment_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    return instance;
  }

  /**
   * Gson, TenantManager and config; the same three as ItemDAO in a different order.
   */
  private PutawayItemDAO injectPutawayItemDAO(PutawayItemDAO instance) {
    PutawayItemDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    PutawayItemDAO_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    PutawayItemDAO_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    return instance;
  }

  /**
   * One member, PutawayManager.
   */
  private PutawayDetailsAdapter injectPutawayDetailsAdapter(PutawayDetailsAdapter instance) {
    PutawayDetailsAdapter_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * PutawayManager, config and analytics.
   */
  private PutawayScanFragment injectPutawayScanFragment(PutawayScanFragment instance) {
    PutawayScanFragment_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    PutawayScanFragment_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PutawayScanFragment_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Two DAOs and PutawayManager. All three are the cached objects shared with PutawayTask,
   * ScannedItemTask and the putaway screens.
   */
  private PutawayItemTask injectPutawayItemTask(PutawayItemTask instance) {
    PutawayItemTask_MembersInjector.injectPutawayItemDAO(
        instance, providesPutawayItemDAOProvider.get());
    PutawayItemTask_MembersInjector.injectScannedItemsDAO(
        instance, providesScannedItemsDAOProvider.get());
    PutawayItemTask_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    return instance;
  }

  /**
   * Sets only Gson.
   */
  private GsonManager injectGsonManager(GsonManager instance) {
    GsonManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Nine members, seven of them DAOs plus config and ShelfManager. A first injection here can
   * create the DBHelper and every picklist DAO before any picklist screen runs.
   */
  private PicklistTask injectPicklistTask(PicklistTask instance) {
    PicklistTask_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    PicklistTask_MembersInjector.injectPicklistDAO(instance, providesPicklistDAOProvider.get());
    PicklistTask_MembersInjector.injectPicklistItemDAO(
        instance, providesPicklistItemDAOProvider.get());
    PicklistTask_MembersInjector.injectScannedItemsDAO(
        instance, providesScannedItemsDAOProvider.get());
    PicklistTask_MembersInjector.injectPickbucketDAO(
        instance, providesPickbucketDAOProvider.get());
    PicklistTask_MembersInjector.injectUniwareMetaDAO(
        instance, providesUniwareDAOProvider.get());
    PicklistTask_MembersInjector.injectShelfManager(instance, providesShelfManagerProvider.get());
    PicklistTask_MembersInjector.injectZoneDAO(instance, providesZoneDAOProvider.get());
    PicklistTask_MembersInjector.injectPicklistUserAssignmentDAO(
        instance, providesPicklistUserAssignmentDAOProvider.get());
    return instance;
  }

  /**
   * Gson and ShelfManager.
   */
  private UniwareMetaDAO injectUniwareMetaDAO(UniwareMetaDAO instance) {
    UniwareMetaDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareMetaDAO_MembersInjector.injectShelfManager(
        instance, providesShelfManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus PicklistManager.
   */
  private PicklistActivity injectPicklistActivity(PicklistActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    PicklistActivity_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * Sets only Gson.
   */
  private PicklistUserAssignmentDAO injectPicklistUserAssignmentDAO(
      PicklistUserAssignmentDAO instance) {
    PicklistUserAssignmentDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Sets only Gson.
   */
  private ZoneDAO injectZoneDAO(ZoneDAO instance) {
    ZoneDAO_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * One member, PicklistManager.
   */
  private PicklistZoneAdapter injectPicklistZoneAdapter(PicklistZoneAdapter instance) {
    PicklistZoneAdapter_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * One member, PicklistManager.
   */
  private PicklistFilterFragment injectPicklistFilterFragment(PicklistFilterFragment instance) {
    PicklistFilterFragment_MembersInjector.injectPicklistManager(
        instance, providesPicklistManagerProvider.get());
    return instance;
  }

  /**
   * One member, AlertsManager.
   */
  private OrdersActivity injectOrdersActivity(OrdersActivity instance) {
    OrdersActivity_MembersInjector.injectAlertsManager(instance, providesAlertsManagerProvider.get());
    return instance;
  }

  /**
   * DashBoardManager, Gson and SystemConfigManager.
   */
  private DashboardSalesActivity injectDashboardSalesActivity(
      DashboardSalesActivity instance) {
    DashboardSalesActivity_MembersInjector.injectDashBoardManager(
        instance, providesDashBoardManagerProvider.get());
    DashboardSalesActivity_MembersInjector.injectGson(instance, getGsonProvider.get());
    DashboardSalesActivity_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * Gson and DashBoardManager.
   */
  private DashboardInventoryActivity injectDashboardInventoryActivity(
      DashboardInventoryActivity instance) {
    DashboardInventoryActivity_MembersInjector.injectGson(instance, getGsonProvider.get());
    DashboardInventoryActivity_MembersInjector.injectDashBoardManager(
        instance, providesDashBoardManagerProvider.get());
    return instance;
  }

  /**
   * DashBoardManager and Gson.
   */
  private DashboardFulfillmentActivity injectDashboardFulfillmentActivity(
      DashboardFulfillmentActivity instance) {
    DashboardFulfillmentActivity_MembersInjector.injectDashBoardManager(
        instance, providesDashBoardManagerProvider.get());
    DashboardFulfillmentActivity_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * AlertsManager and ListingsManager.
   */
  private InventoryActivity injectInventoryActivity(InventoryActivity instance) {
    InventoryActivity_MembersInjector.injectAlertsManager(
        instance, providesAlertsManagerProvider.get());
    InventoryActivity_MembersInjector.injectListingsManager(
        instance, providesListingsManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus Gson and the network manager.
   */
  private ListingsManager injectListingsManager(ListingsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    ListingsManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    ListingsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus Gson and the network manager.
   */
  private AlertsManager injectAlertsManager(AlertsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    AlertsManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    AlertsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * One member, LoginManager, the same object the login screens receive.
   */
  private BaseLoginDialog injectBaseLoginDialog(BaseLoginDialog instance) {
    BaseLoginDialog_MembersInjector.injectLoginManager(instance, providesLoginManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus Gson and the network manager.
   */
  private InventoryManager injectInventoryManager(InventoryManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    InventoryManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    InventoryManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * Navigation seven plus InventoryManager.
   */
  private HomeInventoryActivity injectHomeInventoryActivity(
      HomeInventoryActivity instance) {
    NavigationActivity_MembersInjector.injectUniwareConfigManager(
        instance, providesHandheldConfigManagerProvider.get());
    NavigationActivity_MembersInjector.injectPutawayManager(
        instance, providesPutawayManagerProvider.get());
    NavigationActivity_MembersInjector.injectFacilityManager(
        instance, providesFacilityManagerProvider.get());
    NavigationActivity_MembersInjector.injectLogoutManager(
        instance, providesLogoutManagerProvider.get());
    NavigationActivity_MembersInjector.injectTenantManager(
        instance, providesTenantTypeManagerProvider.get());
    NavigationActivity_MembersInjector.injectPermissionManager(
        instance, providesPermissionManagerProvider.get());
    NavigationActivity_MembersInjector.injectMemoryManager(
        instance, providesMemoryManagerProvider.get());
    HomeInventoryActivity_MembersInjector.injectInventoryManager(
        instance, providesInventoryManagerProvider.get());
    return instance;
  }

  /**
   * One member, InventoryManager.
   */
  private StockDetailsActivity injectStockDetailsActivity(StockDetailsActivity instance) {
    StockDetailsActivity_MembersInjector.injectInventoryManager(
        instance, providesInventoryManagerProvider.get());
    return instance;
  }

  /**
   * ListingsManager and SystemConfigManager.
   */
  private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
    ProductDetailActivity_MembersInjector.injectListingsManager(
        instance, providesListingsManagerProvider.get());
    ProductDetailActivity_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * One member, AlertsManager.
   */
  private OrdersDetailsActivity injectOrdersDetailsActivity(OrdersDetailsActivity instance) {
    OrdersDetailsActivity_MembersInjector.injectAlertsManager(
        instance, providesAlertsManagerProvider.get());
    return instance;
  }

  /**
   * One member, InventoryManager.
   */
  private ProductUpdateActivity injectProductUpdateActivity(ProductUpdateActivity instance) {
    ProductUpdateActivity_MembersInjector.injectInventoryManager(
        instance, providesInventoryManagerProvider.get());
    return instance;
  }

  /**
   * Trio plus Gson and the network manager.
   */
  private SuggestionsManager injectSuggestionsManager(SuggestionsManager instance) {
    UniwareManager_MembersInjector.injectAuthManager(instance, providesAuthManagerProvider.get());
    UniwareManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    UniwareManager_MembersInjector.injectAnalyticsManager(
        instance, providesFirebaseAnalyticsManagerProvider.get());
    SuggestionsManager_MembersInjector.injectGson(instance, getGsonProvider.get());
    SuggestionsManager_MembersInjector.injectUniwareNetworkRequestManager(
        instance, providesUniwareNetworkRequestManagerProvider.get());
    return instance;
  }

  /**
   * SuggestionsManager and SystemConfigManager.
   */
  private SuggestionListAdapter injectSuggestionListAdapter(SuggestionListAdapter instance) {
    SuggestionListAdapter_MembersInjector.injectSuggestionsManager(
        instance, providesSuggestionManagerProvider.get());
    SuggestionListAdapter_MembersInjector.injectSystemConfigManager(
        instance, providesSystemConfigManagerProvider.get());
    return instance;
  }

  /**
   * One member, InventoryManager.
   */
  private InventoryValidateActivity injectInventoryValidateActivity(
      InventoryValidateActivity instance) {
    InventoryValidateActivity_MembersInjector.injectInventoryManager(
        instance, providesInventoryManagerProvider.get());
    return instance;
  }

  /**
   * One member, InventoryManager, the same object the other inventory screens get.
   */
  private AddInventoryActivity injectAddInventoryActivity(AddInventoryActivity instance) {
    AddInventoryActivity_MembersInjector.injectInventoryManager(
        instance, providesInventoryManagerProvider.get());
    return instance;
  }

  /**
   * Collects modules through chained setters; build() validates them and creates the component. A
   * Builder can be reused. Each build() call makes a new component with its own set of singletons
   * while sharing the module objects already set.
   */
  public static final class Builder {
    /**
     * Source of every DAO factory; build() refuses to proceed without it.
     */
    private DaoModule daoModule;

    /**
     * Source of the single DBHelper; required by build().
     */
    private DatabaseModule databaseModule;

    /**
     * Source of FirebaseAnalytics; required by build().
     */
    private FirebaseModule firebaseModule;

    /**
     * The only module that may be left unset; build() creates a default one.
     */
    private GsonModule gsonModule;

    /**
     * Source of every manager and of the logger; build() checks it before any other module.
     */
    private ManagerModule managerModule;

    /**
     * Private, so builders come only from DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Checks modules in a fixed order and stops at the first gap. Example: with only managerModule
     * and gsonModule set, the daoModule check throws first, naming DaoModule's canonical class
     * name. The database and Firebase checks never run in that call.
     */
    public ApplicationComponent build() {
      // Checked first, so when several modules are missing the error always names ManagerModule.
      if (managerModule == null) {
        throw new IllegalStateException(ManagerModule.class.getCanonicalName() + " must be set");
      }
      // Fills in a default instead of failing. The assignment is kept on this Builder, so a later
      // build() reuses the same default module.
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      // Missing DaoModule throws IllegalStateException with the module's canonical class name plus
      // " must be set".
      if (daoModule == null) {
        throw new IllegalStateException(DaoModule.class.getCanonicalName() + " must be set");
      }
      // DatabaseModule must be present, because every DAO provider depends on the DBHelper it
      // supplies.
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      // FirebaseModule must be present even though only the analytics binding uses it.
      if (firebaseModule == null) {
        throw new IllegalStateException(FirebaseModule.class.getCanonicalName() + " must be set");
      }
      // Every module field is non-null here, which is what initialize() relies on when it reads
      // them without checks.
      return new DaggerApplicationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     only checks the argument for null.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument throws NullPointerException through Dagger's Preconditions; the value is
      // never stored.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Rejects null at once. Calling it again replaces the earlier module, so the last call before
     * build() wins.
     */
    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    /**
     * Rejects null at once; a later call overrides an earlier one.
     */
    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    /**
     * Rejects null at once. The module kept here is the one whose DBHelper every DAO will share.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Rejects null at once; the last module set is the one all DAO factories use.
     */
    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    /**
     * Rejects null at once; the module set here supplies the only FirebaseAnalytics binding.
     */
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }
  }
}
