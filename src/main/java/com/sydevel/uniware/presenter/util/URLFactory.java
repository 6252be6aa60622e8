package com.sydevel.uniware.presenter.util;

import android.content.Context;

import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Ids are plain int constants, not an enum, so any int compiles as an argument to getDomain;
 * values with no case label give an empty string.
 */
public class URLFactory {

	/**
	 * Ids are used only as switch keys in getDomain, and constants used as case labels must stay
	 * distinct: two equal values would be duplicate case labels and the switch would not compile.
	 */
	public static final int OAUTH_TOKEN = 0;
	public static final int EXPORT_DATA = 1;
	public static final int WIDGET_GET = 2;
	public static final int FORGOT_PASSWORD_API = 3;
	public static final int FETCH_SUMMARY = 4;
	public static final int PRODUCT_GET = 5;
	public static final int GET_CHANNELS = 6;
	public static final int FACILITIES = 7;
	public static final int SWITCH_FACILITY = 8;
	public static final int TENANT_VALIDATE = 9;
	public static final int PAYMENT_HISTORY = 10;
	public static final int BALANCE_GET = 11;
	public static final int USAGE_STATISTICS_GET = 12;
	public static final int USAGE_HISTORY = 13;
	public static final int P_ACCOUNTS = 14;
	public static final int REGISTER_DEVICE = 15;
	public static final int FETCH_LINE_ITEMS = 16;
	public static final int SALE_ORDER_VERIFY = 17;
	public static final int INVENTORY_ADJUST = 18;
	public static final int UPDATE_INVENTORY_CHANNEL_PRODUCT_ID = 19;
	public static final int CHANNEL_PRICES_EDIT = 20;
	public static final int LOOKUP_ITEMTYPES = 21;
	public static final int RECOMMENDATION_LIST = 22;
	public static final int RECOMMENDATION_REJECT = 23;
	public static final int RECOMMENDATION_APPROVE = 24;
	public static final int CHANNEL_PRICES_FETCH = 25;
	/**
	 * Numbering skips 26 here and 37 further down; an int with no case label, such as 26, resolves
	 * to the empty string.
	 */
	public static final int TRACEABILITY_API = 27;
	public static final int GET_ALL_SHELVES = 28;
	public static final int MOBILE_USER_META = 29;
	public static final int SYSTEM_CONFIGURATIONS = 30;
	public static final int COMPLETE_PUTAWAY_ITEMS = 31;
	public static final int PUTAWAY_TRACEABLE_ITEM_ADD = 32;
	public static final int PUTAWAY_TYPES_GET = 33;
	public static final int CREATE_PUTAWAY = 34;
	public static final int CREATE_PUTAWAY_LIST = 35;
	public static final int PUTAWAY_GET = 36;
	public static final int GET_SHELVES_FOR_ITEM = 38;
	public static final int SHIPPING_MANIFEST_ADD_SIGNATURE = 39;
	public static final int SHIPPING_MANIFEST_CLOSE = 40;
	public static final int SHIPPING_MANIFEST_FETCH_PDF = 41;
	public static final int SHIPPING_MANIFEST_FETCH_CHANNELS = 42;
	public static final int VENDOR_LIST = 43;
	public static final int SHIPPING_MANIFEST_FETCH_SHIPPING_PROVIDERS = 44;
	public static final int SHIPPING_MANIFEST_CREATE = 45;
	public static final int SHIPPING_MANIFEST_GET = 46;
	public static final int SHIPPING_MANIFEST_ADD_SHIPPING_PACKAGE = 47;
	public static final int PURCHASE_GATEPASS_ADD_ITEM = 48;
	public static final int PURCHASE_GATEPASS_SUMMARY_GET = 49;
	public static final int LOOKUP_PARTY = 50;
	public static final int META_FACILITIES = 51;
	public static final int PURCHASE_GATEPASS_CREATE = 52;
	public static final int COMPLETE_GATEPASS = 53;
	public static final int PURCHASE_GATEPASS_REMOVE_ITEM = 54;
	public static final int DELETE_GATEPASS = 55;
	public static final int GATEPASS_AUTH_TOKEN = 56;
	public static final int UPLOAD_DOCUMENT = 57;
	public static final int PUTAWAY_NONTRACEABLE_ITEM_ADD = 58;
	public static final int VALIDATE_SHOPNAME = 59;
	public static final int GET_ITEM_DETAILS = 60;
	public static final int REMOVE_SHIPPING_PACKAGE = 61;
	public static final int GET_SHIPPMENT_DETAILS = 62;
    public static final int GATEPASS_ADD_NON_TRACEABLE_ITEM = 63;
	public static final int APP_VERSION = 64;
	public static final int SUBMIT_SHELF = 65;
	/**
	 * Declared out of numeric order: 91 falls between ACCEPT_PUTBACK_ITEM and
	 * PICKLIST_NONTRACEABLE_ITEM_RECEIVE in value, so check a new id against the whole list, not
	 * only its neighbours.
	 */
	public static final int GET_ZONE = 91;
	public static final int ZONES_GET = 66;
	public static final int GET_CYCLES_COUNT_URL = 67;
	public static final int SUBCYCLE_COUNT = 68;
	public static final int CYCLECOUNT_ERRORITEMS = 69;
	public static final int CYCLECOUNT_SHELF_ERRORITEMS = 70;
	public static final int GET_CYCLES_SEARCH_URL = 71;
	public static final int BLOCK_SHELF = 72;
	public static final int UNBLOCK_SHELF = 73;
	public static final int START_SHELF_COUNT = 74;
	public static final int REDO_COUNT = 75;
	public static final int SHELF_SUBMIT = 76;
	public static final int ASSIGN_PICKLIST = 77;
	public static final int PICKLIST_DETAILS = 78;
	public static final int CREATE_PICKBATCH = 79;
	public static final int PICK_BUCKET_SUBMIT = 80;
	public static final int PICKBUCKET_RECEIVE = 81;
	public static final int COMPLETE_PICKBATCH = 82;
	public static final int COMPLETE_PICKING = 83;
	public static final int PICKBUCKET_DETAILS = 84;
	public static final int PICKBUCKET_ITEM_RECEIVE = 85;
	public static final int PICKLIST_RECEIVE = 86;
	public static final int PICKLIST_ITEM_RECEIVE = 87;
	public static final int PICKLIST_PUTBACK_ACCEPT = 88;
	public static final int COMPLETE_PICKLIST = 89;
	public static final int ACCEPT_PUTBACK_ITEM = 90;
	public static final int PICKLIST_NONTRACEABLE_ITEM_RECEIVE = 92;
	public static final int DIRECT_RETURNS_SEARCH = 93;
	public static final int DIRECT_RETURNS_ADD = 94;
	public static final int FETCH_SHIPPING_PACKAGE_DETAILS = 95;
	public static final int FETCH_SHIPPING_METHOD_MAP = 96;
	public static final int SHIPPING_FACILITY_LEVEL_CONFIGURATIONS = 97;
	public static final int SHIPMENT_AWB_ASSIGN = 98;
	public static final int SHIPPING_PACKAGE_UPDATE = 99;
    public static final int SHIPPING_PACKAGE_DETAILS_UPDATE = 100;
    public static final int SHIPPING_PACKAGE_DETAILS_UPDATE_AWB_NUMBER = 101;
	public static final int DOWNLOAD_INVOICES = 102;
	public static final int DOWNLOAD_LABELS = 103;
	public static final int CREATE_INVOICE =104;
	public static final int PROVIDER_ALLOCATE =105;
	public static final int SHELF_GET =106;
	/**
	 * Highest id in use, so 108 is the next free value.
	 */
	public static final int REFRESH_AUTH_TOKEN = 107;
	/**
	 * Absolute address used as written; getDomain never puts the shop domain in front of it.
	 */
	public static final String FAQ = "http://support.warehouse-app.example/index.php/article-categories/faqs/";

    /**
     * Separate from FORGOT_PASSWORD_API: this is a fixed absolute address, while id 3 resolves
     * against the stored shop domain.
     */
    public static final String FORGOT_PASSWORD = "https://auth.warehouse-app.example/forgotPassword";

    /**
     * Overload for ids that need no parameters. It passes an empty map, so any id that reads
     * params gets null for each key, and String.format writes the text null into the address.
     */
    public static String getDomain(Context context, int url){
		return getDomain(context, url, new HashMap<String, String>());
	}

	/**
	 * The base is rebuilt from preferences on every call, so a changed domain takes effect on the
	 * next call with no cache to clear. Most ids add a fixed path, a few read named params keys,
	 * and unknown ids return the empty string instead of throwing.
	 */
	public static String getDomain(Context context,int url, Map<String, String> params){
		// Example: a stored domain MyShop becomes the host myshop after the https scheme. The
		// scheme is added here, so a stored value that already held one would appear twice.
		String baseUrl = "https://" + UniwareSharedPreference.getString(context, "domain", "").toLowerCase();
		// Each case returns directly, so cases never fall through into one another.
		switch(url){
			// Login goes through getAuthUrl, the only case that writes to preferences as well as
			// reading them.
			case OAUTH_TOKEN: return getAuthUrl(context,baseUrl,params);
			// Shape shared by the fixed-path cases: %s%s only concatenates base and path, so each
			// path must begin with a slash.
			case EXPORT_DATA: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/export/data");
			case WIDGET_GET: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/widget/get");
			// One of the few domain-based paths outside the mobile v1 service prefix.
			case FORGOT_PASSWORD_API: return String.format("%s%s",baseUrl,"/data/myaccount/forgotPassword");
			case FETCH_SUMMARY: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/fetchSummary");
			case PRODUCT_GET: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/product/get");
			case GET_CHANNELS: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/getChannels");
			case FACILITIES: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/user/facilities");
			case SWITCH_FACILITY: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/switchfacility");
			case TENANT_VALIDATE: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/tenant/validate");
			case PAYMENT_HISTORY: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/paymenthistory");
			case BALANCE_GET: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/balance/get");
			case USAGE_STATISTICS_GET: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/usageStatistics/get");
			case USAGE_HISTORY: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/usagehistory");
			case P_ACCOUNTS: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/p/accounts");
			case REGISTER_DEVICE: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/register/device");
			case FETCH_LINE_ITEMS: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/fetchLineItems");
			case SALE_ORDER_VERIFY: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/saleorder/verify");
			case INVENTORY_ADJUST: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/inventory/adjust");
			case UPDATE_INVENTORY_CHANNEL_PRODUCT_ID: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/updateInventory/channelProductId");
			case CHANNEL_PRICES_EDIT: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/channel/prices/edit");
			// The skuRequest value is inserted exactly as given. Unlike the login credentials it
			// does not go through URLEncoder, so spaces or ampersands reach the query unchanged.
			case LOOKUP_ITEMTYPES: return String.format("%s%s%s",baseUrl,"/services/rest/mobile/v1/lookup/itemTypes?keyword=",params.get("skuRequest"));
			case RECOMMENDATION_LIST: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/recommendations/list");
			case RECOMMENDATION_REJECT: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/recommendation/reject");
			case RECOMMENDATION_APPROVE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/recommendation/approve");
			case CHANNEL_PRICES_FETCH: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/channel/prices/fetch");
			// The query fixes the configuration name, so this id always asks for the
			// traceability.level setting.
			case TRACEABILITY_API: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/meta/systemConfiguration?name=traceability.level");
			case GET_ALL_SHELVES: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/getAllShelves");
			case GET_SHELVES_FOR_ITEM: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/getShelvesForItem");
			case MOBILE_USER_META: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/mobileUserMeta");
			case SYSTEM_CONFIGURATIONS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/meta/systemConfigurations");
			case COMPLETE_PUTAWAY_ITEMS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/complete/putaway/items");
			case PUTAWAY_TRACEABLE_ITEM_ADD: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/putaway/traceableItem/add");
			case PUTAWAY_TYPES_GET: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/putaway/types/get");
			case CREATE_PUTAWAY: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/putaway/create");
			case CREATE_PUTAWAY_LIST: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/putaway/createPutawayList");
			case PUTAWAY_GET: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/putaway/get");
			case SHIPPING_MANIFEST_ADD_SIGNATURE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/addSignature");
			case SHIPPING_MANIFEST_CLOSE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/close");
			case SHIPPING_MANIFEST_FETCH_PDF: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/fetchPdf");
			case SHIPPING_MANIFEST_FETCH_CHANNELS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/fetchChannels");
			case VENDOR_LIST: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/fetchVendors");
			case SHIPPING_MANIFEST_FETCH_SHIPPING_PROVIDERS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/fetchShippingProviders");
			case SHIPPING_MANIFEST_CREATE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/create");
			case SHIPPING_MANIFEST_GET: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/get");
			case SHIPPING_MANIFEST_ADD_SHIPPING_PACKAGE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/addShippingPackage");
			case PURCHASE_GATEPASS_ADD_ITEM: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/purchase/gatepass/addItem");
			case PURCHASE_GATEPASS_SUMMARY_GET: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/purchase/gatepass/summary/get");
			// Reads partyCode from params and inserts it as given, like the sku keyword above.
			case LOOKUP_PARTY: return String.format("%s%s%s",baseUrl,"/services/rest/mobile/v1/data/lookup/party?keyword=",params.get("partyCode"));
			case META_FACILITIES: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/meta/facilities");
			case PURCHASE_GATEPASS_CREATE: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/purchase/gatepass/create");
			case COMPLETE_GATEPASS: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/purchase/gatepass/complete");
			case PURCHASE_GATEPASS_REMOVE_ITEM: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/purchase/gatepass/removeItem");
			case DELETE_GATEPASS: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/purchase/gatepass/discard");
			case GATEPASS_AUTH_TOKEN: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/auth/details/get");
			// Ignores the stored domain because the upload host is fixed. Four params fill the
			// query in this order: identifier, token, checksum, username. A constant maxFileSize
			// of 10 follows them, and each value is inserted as given.
			case UPLOAD_DOCUMENT: return String.format("%s?identifier=%s&token=%s&checksum=%s&username=%s&maxFileSize=10","https://docs.warehouse-app.example/document/upload", params.get("identifier") , params.get("token"), params.get("checksum"), params.get("username") );
			case PUTAWAY_NONTRACEABLE_ITEM_ADD: return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/putaway/nontraceableItem/add");
			// Fixed absolute address on a separate host; it uses neither the stored domain nor
			// params.
			case VALIDATE_SHOPNAME: return "http://www.warehouse-app.example/client/accessUrl/checkAvailability";
			case GET_ITEM_DETAILS: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/product/item/get");
			case REMOVE_SHIPPING_PACKAGE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/removeShippingPackage");
			case GET_SHIPPMENT_DETAILS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/shippingManifest/removeShippingPackage");
            case GATEPASS_ADD_NON_TRACEABLE_ITEM: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/purchase/gatepass/addnontraceableitem");
			// Sits under /open rather than the /services/rest/mobile/v1 prefix that most
			// domain-based cases share.
			case APP_VERSION: return String.format("%s%s",baseUrl, "/open/app/version");
			case ZONES_GET: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/zones/get");
			case GET_CYCLES_COUNT_URL:return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/cyclecount/active/get");
			case SUBCYCLE_COUNT:return String.format("%s%s",baseUrl,"/services/rest/mobile/v1/cyclecount/subcyclecount/get");
			case CYCLECOUNT_ERRORITEMS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/erroritems/get");
			case CYCLECOUNT_SHELF_ERRORITEMS: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/erroritems/get");
			case GET_CYCLES_SEARCH_URL: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/search");
			case  BLOCK_SHELF: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/block");
			case UNBLOCK_SHELF: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/unblock");
			case START_SHELF_COUNT: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/start");
			case REDO_COUNT: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/recount");
			case SHELF_SUBMIT: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/cyclecount/shelf/submit");
			// Resolves to the same path as ZONES_GET, so ids 66 and 91 return the same address.
			case GET_ZONE: return String.format("%s%s",baseUrl, "/services/rest/mobile/v1/zones/get");
			case ASSIGN_PICKLIST: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/assign");
			case PICKLIST_DETAILS: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/detail/get");
			case CREATE_PICKBATCH: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/pickBatch/create");
			case PICK_BUCKET_SUBMIT: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/pickBucket/submit");
			case PICKBUCKET_RECEIVE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/pickBucket/receive");
			case COMPLETE_PICKBATCH: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/pickBatch/complete");
			case COMPLETE_PICKING: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picking/complete");
			case PICKBUCKET_DETAILS: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/pickBucket/detail/get");
			case PICKBUCKET_ITEM_RECEIVE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/pickBucket/item/receive");
			case PICKLIST_RECEIVE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/receive");
			case PICKLIST_ITEM_RECEIVE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/item/receive");
			case PICKLIST_PUTBACK_ACCEPT: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/putback/accept");
			case COMPLETE_PICKLIST: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/complete");
			case ACCEPT_PUTBACK_ITEM: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/putback/item/accept");
			case PICKLIST_NONTRACEABLE_ITEM_RECEIVE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/picklist/nontraceable/item/receive");
			case DIRECT_RETURNS_SEARCH: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/directReturns/search");
			case DIRECT_RETURNS_ADD: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/directReturns/add");
			case FETCH_SHIPPING_PACKAGE_DETAILS: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/fetchShippingPackageDetails");
			case FETCH_SHIPPING_METHOD_MAP: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/meta/shippingMethods");
			case SHIPPING_FACILITY_LEVEL_CONFIGURATIONS: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/meta/shippingFacilityLevelConfiguration");
			case SHIPMENT_AWB_ASSIGN: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/shipment/awb/assign");
			case SHIPPING_PACKAGE_UPDATE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/shipping/package/update");
            case SHIPPING_PACKAGE_DETAILS_UPDATE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/package/detail/update");
            case SHIPPING_PACKAGE_DETAILS_UPDATE_AWB_NUMBER: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/package/detail/update/awbNumber");
            // The value is read from the invoiceCode key but written to the invoiceCodes query, so
            // callers must use the singular key name.
            case DOWNLOAD_INVOICES: return String.format("%s%s%s", baseUrl, "/services/rest/mobile/v1/oms/invoice/show?invoiceCodes=", params.get("invoiceCode"));
			// Same pattern: the value comes from the shippingPackageCode key and goes into the
			// shippingPackageCodes query as given.
			case DOWNLOAD_LABELS: return String.format("%s%s%s", baseUrl, "/services/rest/mobile/v1/oms/shipment/show?shippingPackageCodes=", params.get("shippingPackageCode"));
			case CREATE_INVOICE: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/oms/invoice/create" );
			case PROVIDER_ALLOCATE: return String.format("%s%s", baseUrl,"/services/rest/mobile/v1/provider/allocate");
			case SHELF_GET: return String.format("%s%s", baseUrl, "/services/rest/mobile/v1/shelf/get");
			// Refresh takes its token from preferences, not params, so the map is ignored for this
			// id.
			case REFRESH_AUTH_TOKEN: return getRefreshAuthUrl(context, baseUrl);
			// Any int without a matching case ends here and yields the empty string.
			default: return "";
		}
	}

	/**
	 * Builds the refresh-token grant from the stored RefreshToken, which is appended as stored
	 * with no encoding.
	 */
	private static String getRefreshAuthUrl(Context context, String baseUrl){
		return String.format("%s%s%s",baseUrl,
				"/oauth/token?grant_type=refresh_token&client_id=YOUR_CLIENT_ID&refresh_token=", UniwareSharedPreference.getString(context, "RefreshToken"));
	}

	/**
	 * Builds the password-grant address. Credentials come from params only when both are
	 * non-empty; otherwise both are taken from preferences together, so a new username is never
	 * paired with a stored password.
	 */
	private static String getAuthUrl(Context context,String baseUrl,Map<String,String> params){
		// A missing key yields null, which StringUtils.isEmpty treats as empty, so it triggers the
		// preference fallback.
		String userName = params.get("username");
		String userPassword = params.get("password");

		// Example: params with a username but an empty password trigger the fallback, and both
		// stored values replace both params.
		if(StringUtils.isEmpty(userName) || StringUtils.isEmpty(userPassword)){
			userName = UniwareSharedPreference.getString(context.getApplicationContext(), "username");
			userPassword = UniwareSharedPreference.getString(context.getApplicationContext(), "password");
		}
		// Fall back to the raw values if encoding fails
		String encodedUserName = userName;
		String encodedPassword = userPassword;
		try{
			// Example: username a b and password p&q encode to a+b and p%26q, so the & cannot
			// split the query into an extra parameter.
			encodedUserName = URLEncoder.encode(userName, "UTF-8");
			encodedPassword = URLEncoder.encode(userPassword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogsUtils.logException(e);
		}
		// Saves the raw, unencoded credentials from whichever source they came, so a later login
		// without params reuses them; this runs even when encoding failed.
		UniwareSharedPreference.putString(context.getApplicationContext(),"username",userName);
		UniwareSharedPreference.putString(context.getApplicationContext(),"password",userPassword);
		// Five %s slots: base, grant prefix with the username key, encoded username, password key,
		// encoded password.
		return String.format("%s%s%s%s%s",baseUrl,
				"/oauth/token?grant_type=password&client_id=YOUR_CLIENT_ID&username=",
				encodedUserName,
				"&password=",
				encodedPassword
				);
	}

}
