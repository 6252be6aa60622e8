package com.sydevel.uniware.domain.common.dagger.component;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.cache.FileManager;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.tasks.CycleCountTask;
import com.sydevel.uniware.data.tasks.PicklistTask;
import com.sydevel.uniware.data.tasks.PutawayItemTask;
import com.sydevel.uniware.data.tasks.PutawayTask;
import com.sydevel.uniware.data.tasks.ScannedItemTask;
import com.sydevel.uniware.data.tasks.ShelvesTask;
import com.sydevel.uniware.domain.common.dagger.modules.ApplicationModule;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule;
import com.sydevel.uniware.domain.common.dagger.modules.DatabaseModule;
import com.sydevel.uniware.domain.common.dagger.modules.FirebaseModule;
import com.sydevel.uniware.domain.common.dagger.modules.GsonModule;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.NotificationDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.PutawayDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;
import com.sydevel.uniware.domain.dao.PutawayStatusDAO;
import com.sydevel.uniware.domain.dao.PutbackItemDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO;
import com.sydevel.uniware.domain.managers.AccountsManager;
import com.sydevel.uniware.domain.managers.AddressManager;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.AuthManager;
import com.sydevel.uniware.domain.managers.ChannelsManager;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.domain.managers.DashBoardManager;
import com.sydevel.uniware.domain.managers.DataTableManager;
import com.sydevel.uniware.domain.managers.FCMManager;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.managers.GsonManager;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.managers.ItemDetailsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.managers.NotificationManager;
import com.sydevel.uniware.domain.managers.PaymentsManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.managers.ShopNameAvailabilityManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.services.UniwareFirebaseMessagingService;
import com.sydevel.uniware.presenter.adapters.StockDetailsAdapter;
import com.sydevel.uniware.presenter.adapters.SuggestionListAdapter;
import com.sydevel.uniware.presenter.adapters.gatepass.GatepassDetailsAdapter;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistAssignmentAdapter;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistZoneAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayDetailsAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayFilterAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.SaleOrderItemAdapter;
import com.sydevel.uniware.presenter.adapters.putaway.ScannedItemsAdapter;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.ui.BaseLoginDialog;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.ui.account.AccountActivity;
import com.sydevel.uniware.presenter.ui.account.AccountBillingAddressFragment;
import com.sydevel.uniware.presenter.ui.account.AccountFailureFragment;
import com.sydevel.uniware.presenter.ui.account.AccountOrderSummaryFragment;
import com.sydevel.uniware.presenter.ui.account.AccountPaymentMethodFragment;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountActivity;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountFragment;
import com.sydevel.uniware.presenter.ui.account.AccountSuccessFragment;
import com.sydevel.uniware.presenter.ui.account.AccountSummaryFragment;
import com.sydevel.uniware.presenter.ui.account.EditBillingAddressFragment;
import com.sydevel.uniware.presenter.ui.account.PaymentHistoryFragment;
import com.sydevel.uniware.presenter.ui.account.SummaryFragment;
import com.sydevel.uniware.presenter.ui.account.UsageHistoryFragment;
import com.sydevel.uniware.presenter.ui.alerts.BrokenConnectorsActivity;
import com.sydevel.uniware.presenter.ui.alerts.HomeActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersDetailsActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.ui.cycleCount.LocationZoneFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.SubCycleActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardFulfillmentActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardInventoryActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardSalesActivity;
import com.sydevel.uniware.presenter.ui.dashboard.TopPerformersActivity;
import com.sydevel.uniware.presenter.ui.gatepass.CreateGatepassFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassDetailsFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassListFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassScanFragment;
import com.sydevel.uniware.presenter.ui.inventory.AddInventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.HomeInventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryValidateActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductDetailActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductUpdateActivity;
import com.sydevel.uniware.presenter.ui.inventory.StockActivity;
import com.sydevel.uniware.presenter.ui.inventory.StockDetailsActivity;
import com.sydevel.uniware.presenter.ui.itemDetails.ItemDetailsFragment;
import com.sydevel.uniware.presenter.ui.listings.HomeListingsActivity;
import com.sydevel.uniware.presenter.ui.listings.ListingsDetailActivity;
import com.sydevel.uniware.presenter.ui.listings.SelectListingActivity;
import com.sydevel.uniware.presenter.ui.login.LoginPageActivity;
import com.sydevel.uniware.presenter.ui.login.SelectWarehouseActivity;
import com.sydevel.uniware.presenter.ui.login.ShopNameActivity;
import com.sydevel.uniware.presenter.ui.login.SplashActivity;
import com.sydevel.uniware.presenter.ui.manifest.AddShippingPackageFragment;
import com.sydevel.uniware.presenter.ui.manifest.CreateManifestFragment;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.ui.manifest.ManifestDetailsFragment;
import com.sydevel.uniware.presenter.ui.manifest.ManifestListFragment;
import com.sydevel.uniware.presenter.ui.manifest.SignatureFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestChannelFilterFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestShippingProviderFilterFragment;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestStatusFilterFragment;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistListFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.SkuImageFragment;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistAssignmentFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistZoneFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PutbackPicklistItemsFragment;
import com.sydevel.uniware.presenter.ui.putaway.CreatePutawayFragment;
import com.sydevel.uniware.presenter.ui.putaway.CreatedPutawayDetailsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PendingPutawayDetailsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayFilterFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayListFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayReceivedReturnsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayScanFragment;
import com.sydevel.uniware.presenter.ui.putaway.SaleOrderItemDetailFragment;
import com.sydevel.uniware.presenter.ui.putaway.ValidShelfListFragment;
import com.sydevel.uniware.presenter.ui.settings.SettingsActivity;
import com.sydevel.uniware.presenter.ui.shipments.EditShipmentFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentDetailsFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentListFragment;
import com.sydevel.uniware.presenter.ui.suggestions.SuggestionActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * @Description Application component that includes all the dependency injection modules for different layers
 */

@Singleton
@Component(modules = {ApplicationModule.class, GsonModule.class, ManagerModule.class, DatabaseModule.class, DaoModule.class,FirebaseModule.class})
public interface ApplicationComponent {

  /*
    DI for the Uniware Application Class
   */
  void inject(UniwareApplication uniwareApplication);

  /*
    DI for the Uniware file manager created in the data layer
  */
  void inject(FileManager uniwareFileManager);

  /*
    DI for the Uniware System Config Manager created in the data layer
   */
  void inject(SystemConfigManager systemConfigManager);

  /*
    DI for the Uniware Config Manager created in the data layer
   */
  void inject(UniwareConfigManager uniwareConfigManager);

  /*
    DI for the Uniware Network Request Managers created in the data layer for Networking
   */
  void inject(UniwareNetworkRequestManager uniwareNetworkRequestManager);

  /*
    DI for Cycle Count Task in Data Layer
   */
  void inject(CycleCountTask cycleCountTask);

  /*
    DI for Picklist Task in Data Layer
   */
  void inject(PicklistTask picklistTask);

  /*
   DI for Putaway Item Task in Data Layer
  */
  void inject(PutawayItemTask putawayItemTask);

  /*
   DI for Putaway Task in Data Layer
  */
  void inject(PutawayTask putawayTask);

  /*
   DI for Scanned Item Task in Data Layer
  */
  void inject(ScannedItemTask scannedItemTask);

  /*
   DI for Shelves Task in Data Layer
  */
  void inject(ShelvesTask shelvesTask);

  /*
   DI for ItemDAO in Domain Layer
  */
  void inject(ItemDAO itemDAO);

  /*
   DI for NotificationDAO in Domain Layer
  */
  void inject(NotificationDAO notificationDAO);

  /*
   DI for PicklistDAO in Domain Layer
  */
  void inject(PicklistDAO picklistDAO);

  /*
   DI for PicklistItemDAO in Domain Layer
  */
  void inject(PicklistItemDAO picklistItemDAO);

  /*
   DI for PicklistUserAssignmentDAO in Domain Layer
  */
  void inject(PicklistUserAssignmentDAO picklistUserAssignmentDAO);

  /*
   DI for PutawayDAO in Domain Layer
  */
  void inject(PutawayDAO putawayDAO);

  /*
   DI for PutawayItemDAO in Domain Layer
  */
  void inject(PutawayItemDAO putawayItemDAO);

  /*
   DI for PutawayStatusDAO in Domain Layer
  */
  void inject(PutawayStatusDAO putawayStatusDAO);

  /*
   DI for PutbackItemDAO in Domain Layer
  */
  void inject(PutbackItemDAO putbackItemDAO);

  /*
   DI for ScannedItemsDAO in Domain Layer
  */
  void inject(ScannedItemsDAO scannedItemsDAO);

  /*
   DI for UniwareMetaDAO in Domain Layer
  */
  void inject(UniwareMetaDAO uniwareMetaDAO);

  /*
   DI for ZoneDAO in Domain Layer
  */
  void inject(ZoneDAO zoneDAO);

  /*
    DI for the Uniware managers created in the domain layer for accounts
  */
  void inject(AccountsManager accountsManager);

  /*
  DI for the Uniware managers created in the domain layer for address
   */
  void inject(AddressManager addressManager);



  /*
DI for the Uniware managers created in the domain layer for alerts
 */
  void inject(AlertsManager alertsManager);

  /*
  DI for the Uniware managers created in the domain layer for Analytics
 */
  void inject(AnalyticsManager analyticsManager);

  /*
   DI for the Uniware managers created in the domain layer for auth
 */
  void inject(AuthManager authManager);

  /*
   DI for the Uniware managers created in the domain layer for Channels
 */
  void inject(ChannelsManager channelsManager);

  /*
   DI for the Uniware managers created in the domain layer for Cycle Count
 */
  void inject(CycleCountManager cycleCountManager);

  /*
   DI for the Uniware managers created in the domain layer for Dashboard
 */
  void inject(DashBoardManager dashBoardManager);

  /*
   DI for the Uniware managers created in the domain layer for data table
 */
  void inject(DataTableManager dataTableManager);

  /*
   DI for the Uniware managers created in the domain layer for FCM
 */
  void inject(FCMManager fcmManager);

  /*
   DI for the Uniware managers created in the domain layer for facility
 */
  void inject(FacilityManager facilityManager);

  /*
   DI for the Uniware managers created in the domain layer for Gatepass
 */
  void inject(GatepassManager gatepassManager);

  /*
   DI for the Uniware managers created in the domain layer for GSON
 */
  void inject(GsonManager gsonManager);

  /*
   DI for the Uniware managers created in the domain layer for inventory
 */
  void inject(InventoryManager inventoryManager);

  /*
   DI for the Uniware managers created in the domain layer for item details
 */
  void inject(ItemDetailsManager itemDetailsManager);

  /*
   DI for the Uniware managers created in the domain layer for listings
 */
  void inject(ListingsManager listingsManager);

  /*
   DI for the Uniware managers created in the domain layer for login
 */
  void inject(LoginManager loginManager);

  /*
   DI for the Uniware managers created in the domain layer for logout
 */
  void inject(LogoutManager logoutManager);

  /*
   DI for the Uniware managers created in the domain layer for manifest
 */
  void inject(ManifestManager manifestManager);

  /*
   DI for the Uniware managers created in the domain layer for notification
 */
  void inject(NotificationManager notificationManager);

  /*
   DI for the Uniware managers created in the domain layer for payments
 */
  void inject(PaymentsManager paymentsManager);

  /*
   DI for the Uniware managers created in the domain layer for picklist
 */
  void inject(PicklistManager picklistManager);

  /*
   DI for the Uniware managers created in the domain layer for putaway
 */
  void inject(PutawayManager putawayManager);

  /*
   DI for the Uniware managers created in the domain layer for shelf
 */
  void inject(ShelfManager shelfManager);

  /*
   DI for the Uniware managers created in the domain layer for shipment
 */
  void inject(ShipmentManager shipmentManager);

  /*
   DI for the Uniware managers created in the domain layer for shop name availability
 */
  void inject(ShopNameAvailabilityManager shopNameAvailabilityManager);

  /*
   DI for the Uniware managers created in the domain layer for suggestions
 */
  void inject(SuggestionsManager suggestionsManager);

  /*
   DI for the Uniware managers created in the domain layer for tenant
 */
  void inject(TenantManager tenantManager);

  /*
   DI for UniwareManager
*/
  void inject(UniwareManager uniwareManager);

  /*
   DI for UniwareFirebaseMessagingService Service
  */
  void inject(UniwareFirebaseMessagingService uniwareFirebaseMessagingService);

  /*
   DI for StockDetailsAdapter
*/
  void inject(StockDetailsAdapter stockDetailsAdapter);

  /*
   DI for SuggestionListAdapter
*/
  void inject(SuggestionListAdapter suggestionListAdapter);

  /*
   DI for GatepassDetailsAdapter
*/
  void inject(GatepassDetailsAdapter gatepassDetailsAdapter);

  /*
   DI for PicklistAssignmentAdapter
*/
  void inject(PicklistAssignmentAdapter picklistAssignmentAdapter);

  /*
   DI for PicklistZoneAdapter
*/
  void inject(PicklistZoneAdapter picklistZoneAdapter);

  /*
   DI for PutawayDetailsAdapter
*/
  void inject(PutawayDetailsAdapter putawayDetailsAdapter);

  /*
   DI for PutawayFilterAdapter
*/
  void inject(PutawayFilterAdapter putawayFilterAdapter);

  /*
   DI for SaleOrderItemAdapter
*/
  void inject(SaleOrderItemAdapter saleOrderItemAdapter);

  /*
   DI for ScannedItemsAdapter
*/
  void inject(ScannedItemsAdapter scannedItemsAdapter);

  /*
  DI for Base Activity
  */
  void inject(BaseActivity baseActivity);

  /*
DI for Base Login Dialog
*/
  void inject(BaseLoginDialog baseLoginDialog);

  /*
  DI for Navigation Activity
  */
  void inject(NavigationActivity navigationActivity);

  /*
  DI for Account Activity
  */
  void inject(AccountActivity accountActivity);

  /*
  DI for AccountBillingAddressFragment
  */
  void inject(AccountBillingAddressFragment accountBillingAddressFragment);

  /*
  DI for AccountFailureFragment
  */
  void inject(AccountFailureFragment accountFailureFragment);

  /*
  DI for AccountOrderSummaryFragment
  */
  void inject(AccountOrderSummaryFragment accountOrderSummaryFragment);

  /*
  DI for AccountPaymentMethodFragment
  */
  void inject(AccountPaymentMethodFragment accountPaymentMethodFragment);

  /*
  DI for AccountRechargeAmountActivity
  */
  void inject(AccountRechargeAmountActivity accountRechargeAmountActivity);

  /*
  DI for AccountRechargeAmountFragment
  */
  void inject(AccountRechargeAmountFragment accountRechargeAmountFragment);

  /*
  DI for AccountSuccessFragment
  */
  void inject(AccountSuccessFragment accountSuccessFragment);

  /*
  DI for AccountSummaryFragment
  */
  void inject(AccountSummaryFragment accountSummaryFragment);

  /*
  DI for EditBillingAddressFragment
  */
  void inject(EditBillingAddressFragment editBillingAddressFragment);

  /*
  DI for PaymentHistoryFragment
  */
  void inject(PaymentHistoryFragment paymentHistoryFragment);

  /*
  DI for SummaryFragment
  */
  void inject(SummaryFragment summaryFragment);

  /*
  DI for UsageHistoryFragment
  */
  void inject(UsageHistoryFragment usageHistoryFragment);

  /*
  DI for Broken Connectors Activity
  */
  void inject(BrokenConnectorsActivity brokenConnectorsActivity);

  /*
  DI for Home Activity
  */
  void inject(HomeActivity homeActivity);

  /*
  DI for Orders Activity
  */
  void inject(OrdersActivity ordersActivity);

  /*
  DI for Orders Details Activity
  */
  void inject(OrdersDetailsActivity ordersDetailsActivity);

  /*
  DI for Select Channel Activity
  */
  void inject(SelectChannelActivity selectChannelActivity);

  /*
  DI for Location Zone Fragment
  */
  void inject(LocationZoneFragment locationZoneFragment);

  /*
  DI for Sub Cycle Activity
  */
  void inject(SubCycleActivity subCycleActivity);

  /*
  DI for Dashboard Fulfillment Activity
  */
  void inject(DashboardFulfillmentActivity dashboardFulfillmentActivity);

  /*
  DI for Dashboard Home Activity
  */
  void inject(DashboardHomeActivity dashboardHomeActivity);

  /*
  DI for Dashboard Inventory Activity
  */
  void inject(DashboardInventoryActivity dashboardInventoryActivity);

  /*
  DI for Dashboard Sales Activity
  */
  void inject(DashboardSalesActivity dashboardSalesActivity);

  /*
  DI for Top Performers Activity
  */
  void inject(TopPerformersActivity topPerformersActivity);

  /*
  DI for Create Gatepass Fragment
  */
  void inject(CreateGatepassFragment createGatepassFragment);

  /*
  DI for Gatepass Activity
  */
  void inject(GatepassActivity gatepassActivity);

  /*
  DI for Gatepass Details Fragment
  */
  void inject(GatepassDetailsFragment gatepassDetailsFragment);

  /*
  DI for Gatepass List Fragment
  */
  void inject(GatepassListFragment gatepassListFragment);

  /*
  DI for Gatepass Scan Fragment
  */
  void inject(GatepassScanFragment gatepassScanFragment);

  /*
  DI for Add Inventory Activity
  */
  void inject(AddInventoryActivity addInventoryActivity);

  /*
  DI for Home Inventory Activity
  */
  void inject(HomeInventoryActivity homeInventoryActivity);

  /*
  DI for Inventory Activity
  */
  void inject(InventoryActivity inventoryActivity);

  /*
  DI for Inventory Validate Activity
  */
  void inject(InventoryValidateActivity inventoryValidateActivity);

  /*
  DI for Product Detail Activity
  */
  void inject(ProductDetailActivity productDetailActivity);

  /*
  DI for Product Update Activity
  */
  void inject(ProductUpdateActivity productUpdateActivity);

  /*
  DI for Stock Activity
  */
  void inject(StockActivity stockActivity);

  /*
  DI for Stock Details Activity
  */
  void inject(StockDetailsActivity stockDetailsActivity);

  /*
  DI for Item Details Fragment
  */
  void inject(ItemDetailsFragment itemDetailsFragment);

  /*
  DI for Home Listings Activity
  */
  void inject(HomeListingsActivity homeListingsActivity);

  /*
  DI for Listings Detail Activity
  */
  void inject(ListingsDetailActivity listingsDetailActivity);

  /*
  DI for Select Listing Activity
  */
  void inject(SelectListingActivity selectListingActivity);

  /*
  DI for Login Page Activity
  */
  void inject(LoginPageActivity loginPageActivity);

  /*
  DI for Select Warehouse Activity
  */
  void inject(SelectWarehouseActivity selectWarehouseActivity);

  /*
  DI for Shop Name Activity
  */
  void inject(ShopNameActivity shopNameActivity);

  /*
  DI for Splash Activity
  */
  void inject(SplashActivity splashActivity);

  /*
  DI for Add Shipping Package Fragment
  */
  void inject(AddShippingPackageFragment addShippingPackageFragment);

  /*
  DI for Create Manifest Fragment
  */
  void inject(CreateManifestFragment createManifestFragment);

  /*
  DI for Manifest Activity
  */
  void inject(ManifestActivity manifestActivity);

  /*
  DI for Manifest Details Fragment
  */
  void inject(ManifestDetailsFragment manifestDetailsFragment);

  /*
  DI for Manifest List Fragment
  */
  void inject(ManifestListFragment manifestListFragment);

  /*
  DI for Signature Fragment
  */
  void inject(SignatureFragment signatureFragment);

  /*
  DI for Manifest Channel Filter Fragment
  */
  void inject(ManifestChannelFilterFragment manifestChannelFilterFragment);

  /*
  DI for Manifest Shipping Provider Filter Fragment
  */
  void inject(ManifestShippingProviderFilterFragment manifestShippingProviderFilterFragment);

  /*
  DI for Manifest Status Filter Fragment
  */
  void inject(ManifestStatusFilterFragment manifestStatusFilterFragment);

  /*
  DI for Notification Activity
  */
  void inject(NotificationActivity notificationActivity);

  /*
  DI for Picklist Activity
  */
  void inject(PicklistActivity picklistActivity);

  /*
  DI for Picklist Details Fragment
  */
  void inject(PicklistDetailsFragment picklistDetailsFragment);

  /*
  DI for Picklist Fragment
  */
  void inject(PicklistFragment picklistFragment);

  /*
  DI for Picklist List Fragment
  */
  void inject(PicklistListFragment picklistListFragment);

  /*
  DI for Picklist Scan Fragment
  */
  void inject(PicklistScanFragment picklistScanFragment);

  /*
  DI for Sku Image Fragment
  */
  void inject(SkuImageFragment skuImageFragment);

  /*
  DI for Picklist Assignment Filter Fragment
  */
  void inject(PicklistAssignmentFilterFragment picklistAssignmentFilterFragment);

  /*
  DI for Picklist Filter Fragment
  */
  void inject(PicklistFilterFragment picklistFilterFragment);

  /*
  DI for Picklist Zone Filter Fragment
  */
  void inject(PicklistZoneFilterFragment picklistZoneFilterFragment);

  /*
  DI for Picklist Staging Details Fragment
  */
  void inject(PicklistStagingDetailsFragment picklistStagingDetailsFragment);

  /*
  DI for Picklist Staging Fragment
  */
  void inject(PicklistStagingFragment picklistStagingFragment);

  /*
  DI for Picklist Staging Scan Fragment
  */
  void inject(PicklistStagingScanFragment picklistStagingScanFragment);

  /*
  DI for Putback Picklist Items Fragment
  */
  void inject(PutbackPicklistItemsFragment putbackPicklistItemsFragment);

  /*
  DI for Create Putaway Fragment
  */
  void inject(CreatePutawayFragment createPutawayFragment);

  /*
  DI for Created Putaway Details Fragment
  */
  void inject(CreatedPutawayDetailsFragment createdPutawayDetailsFragment);

  /*
  DI for Pending Putaway Details Fragment
  */
  void inject(PendingPutawayDetailsFragment pendingPutawayDetailsFragment);

  /*
  DI for Putaway Filter Fragment
  */
  void inject(PutawayFilterFragment putawayFilterFragment);

  /*
  DI for Putaway List Fragment
  */
  void inject(PutawayListFragment putawayListFragment);

  /*
  DI for Putaway Received Returns Fragment
  */
  void inject(PutawayReceivedReturnsFragment putawayReceivedReturnsFragment);

  /*
  DI for Putaway Scan Fragment
  */
  void inject(PutawayScanFragment putawayScanFragment);

  /*
  DI for Sale Order Item Detail Fragment
  */
  void inject(SaleOrderItemDetailFragment saleOrderItemDetailFragment);

  /*
  DI for Valid Shelf List Fragment
  */
  void inject(ValidShelfListFragment validShelfListFragment);

  /*
  DI for Settings Activity
  */
  void inject(SettingsActivity settingsActivity);

  /*
  DI for Edit Shipment Fragment
  */
  void inject(EditShipmentFragment editShipmentFragment);

  /*
  DI for Shipments Activity
  */
  void inject(ShipmentActivity shipmentActivity);

  /*
  DI for Shipments Details Fragment
  */
  void inject(ShipmentDetailsFragment shipmentDetailsFragment);

  /*
  DI for Shipments Fragment
  */
  void inject(ShipmentFragment shipmentFragment);

  /*
  DI for Shipments List Fragment
  */
  void inject(ShipmentListFragment shipmentListFragment);

  /*
  DI for Suggestions Activity
  */
  void inject(SuggestionActivity suggestionActivity);

}
