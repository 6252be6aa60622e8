/*
 * Drives the handheld picking flow: picklist lookup and assignment, creating and submitting a tote
 * (pickbucket), validating scanned shelves and items, receiving picklists and totes at staging,
 * and handling putback items. Every remote step builds a JSON body, posts it with
 * uniwareNetworkRequestManager and parses the reply with Gson; most server-side errors play an
 * error sound, toast the first error's description and fail the callback, while transport errors
 * go to the inherited onFailure. Local work runs either through a PicklistTask chosen by a
 * PicklistQueryType or directly on the injected DAOs. Session state is shared between calls:
 * picklist, shelf, SKU and pickbucket codes live in uniwareMetaDAO, while picker name, zone, image
 * URL, item name and scan type live in shared preferences. Several methods chain others, so a
 * single scan can trigger a network call, a local task and a further network call in sequence.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.PicklistQueryType;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.network.UniwareNetworkRequestManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.PicklistTask;
import com.sydevel.uniware.domain.dao.PickbucketDAO;
import com.sydevel.uniware.domain.dao.PicklistDAO;
import com.sydevel.uniware.domain.dao.PicklistItemDAO;
import com.sydevel.uniware.domain.dao.PicklistUserAssignmentDAO;
import com.sydevel.uniware.domain.dao.PutbackItemDAO;
import com.sydevel.uniware.domain.dao.UniwareMetaDAO;
import com.sydevel.uniware.domain.dao.ZoneDAO;
import com.sydevel.uniware.domain.entity.PicklistAssignmentDO;
import com.sydevel.uniware.domain.entity.PicklistDO;
import com.sydevel.uniware.domain.entity.PicklistItemDO;
import com.sydevel.uniware.domain.entity.PutbackItemDO;
import com.sydevel.uniware.domain.entity.ZoneDO;
import com.sydevel.uniware.domain.enums.server.picklist.PickSetType;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.models.server.UniwareManager;
import com.sydevel.uniware.domain.models.server.request.DataTableRequestbody;
import com.sydevel.uniware.domain.models.server.request.PickbucketSubmitRequest;
import com.sydevel.uniware.domain.models.server.response.CompletePickBatchResponse;
import com.sydevel.uniware.domain.models.server.response.CreatePickBatchResponse;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.ItemDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PickbucketDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PickbucketItemReceiveResponse;
import com.sydevel.uniware.domain.models.server.response.PickbucketSubmitResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistItemReceiveResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistReceiveResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistZoneResponse;
import com.sydevel.uniware.domain.models.ui.PicklistFilter;
import com.sydevel.uniware.presenter.enums.PicklistListScanType;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.URLFactory;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Manager for handling picklist related functions
 */
public class PicklistManager extends UniwareManager {

	/**
	 * The logger name is "Uniware_" followed by TAG. TAG is a static final String set from a
	 * literal, so it is a compile-time constant and its value is already available here even
	 * though it is declared on the next line.
	 */
	private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private static final String TAG = "PicklistManager";

    /**
     * Keys under which UniwareSharedPreference stores per-session values. Each getter and setter
     * pair below reads and writes exactly one of these keys with the stored context.
     */
    private static final String PICKLIST_LIST_SCAN_TYPE = "PICKLIST_LIST_SCAN_TYPE";
    private static final String CURRENT_PICKLIST_CODE = "CURRENT_PICKLIST_CODE";
    private static final String CURRENT_PICKER_CODE = "CURRENT_PICKER_CODE";
    private static final String CURRENT_ZONE_CODE = "CURRENT_ZONE_CODE";
    private static final String CURRENT_PICKLIST_SKU_ITEM_NAME = "CURRENT_PICKLIST_SKU_ITEM_NAME";
    private static final String CURRENT_PICKLIST_SKU_IMAGE_URL = "CURRENT_PICKLIST_SKU_IMAGE_URL";

    /**
     * The injected fields stay null until the constructor's inject call runs, so no method may be
     * called before construction finishes.
     */
    @Inject
    public ShelfManager shelfManager;
    @Inject
    public PicklistDAO picklistDAO;
    @Inject
    public PicklistItemDAO picklistItemDAO;
    @Inject
    public UniwareNetworkRequestManager uniwareNetworkRequestManager;
    @Inject
    public ItemDetailsManager itemDetailsManager;
    @Inject
    public Gson gson;
    @Inject
    public PickbucketDAO pickbucketDAO;
    @Inject
    public UniwareMetaDAO uniwareMetaDAO;
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public PutbackItemDAO putbackItemDAO;
    @Inject
    public ZoneDAO zoneDAO;
    @Inject
    public DataTableManager dataTableManager;
    @Inject
    public PicklistUserAssignmentDAO picklistUserAssignmentDAO;
    @Inject
    public PermissionManager permissionManager;
    
    /**
     * Used for shared preferences, for URLFactory domain lookups, and for every toast and sound
     * shown by the callbacks.
     */
    private Context context;
    
    public PicklistManager(Context context) {
        super(context);
        this.context = context;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Reads the picklist code from uniwareMetaDAO. Request bodies for assign, complete, pick
     * batch, putback and item receive all take their picklist code from this getter.
     */
    public String getPicklistCode() {
        return uniwareMetaDAO.getPicklistCode();
    }

    /**
     * Upper-cases the code before storing it under CURRENT_PICKLIST_CODE, so a null argument
     * throws on toUpperCase.
     */
    public void setPicklistCode(String picklistCode) {
    	LOG.debug("setPicklistCode {}", picklistCode);
        UniwareSharedPreference.putString(context, CURRENT_PICKLIST_CODE, picklistCode.toUpperCase());
    }

    /**
     * Returns the picker stored by setPickerName, which getAndStorePicklistDetails,
     * completePicking and assignPicklist call.
     */
    public String getPickerName() {
        return UniwareSharedPreference.getString(context, CURRENT_PICKER_CODE);
    }

    private void setPickerName(String pickerName) {
    	LOG.debug("setPickerName {}", pickerName);
    	UniwareSharedPreference.putString(context, CURRENT_PICKER_CODE, pickerName);
    }

    /**
     * getItemDetails compares this value with the STAGING and STOCKING pick set names to decide
     * which item status is acceptable.
     */
    private String getPickSetType() {
    	return uniwareMetaDAO.getPickSetType();
	}

	/**
	 * Builds the title from the picklist code and, when present, its destination. For code "PL1"
	 * and destination "STAGING" the result is "#PL1-STAGING"; with an empty destination it is
	 * "#PL1". The char and String operands are joined by string concatenation.
	 */
	public String getPicklistDetailsTitle() {
        String picklistTitle = '#' + getPicklistCode();
        if (!StringUtils.isEmpty(getPicklistDestination())) {
        	picklistTitle += '-' + getPicklistDestination();
        }
        return picklistTitle;
    }

    private String getPicklistDestination() {
        return uniwareMetaDAO.getPicklistDestination();
    }

    /**
     * Prefixes the stored picklist shelf code with '#', so shelf "A-01" gives "#A-01".
     */
    public String getPicklistScanTitle() {
		String picklistTitle = '#' + getPicklistShelfCode();
		LOG.debug("getPicklistScanTitle {}", picklistTitle);
		return picklistTitle;
	}

	public String getPicklistShelfCode() {
        return uniwareMetaDAO.getShelfCode(UniwareMetaDAO.Entity.PICKLIST);

	}

    /**
     * isScanningAllowed passes an upper-cased code here, and both staging item receive paths pass
     * the shelf code from the server reply.
     */
    public void setPicklistShelfCode(String shelfCode) {
    	LOG.debug("setPicklistShelfCode {}", shelfCode);
        uniwareMetaDAO.insertShelfCode(UniwareMetaDAO.Entity.PICKLIST, shelfCode);
    }

	/**
	 * Written by getItemDetails once an item passes the online status check; validateSkuCode and
	 * the permission check in validateAndInsertScannedCode show it in their error toasts.
	 */
	private String getPicklistSkuCode() {
        return uniwareMetaDAO.getSkuCode(UniwareMetaDAO.Entity.PICKLIST);
	}

	private void setPicklistSkuCode(String skuCode) {
		uniwareMetaDAO.insertSkuCode(UniwareMetaDAO.Entity.PICKLIST, skuCode);
	}

	/**
	 * The image URL and item name below are plain preference values with no processing on read or
	 * write.
	 */
	public String getImageUrl() {
		return UniwareSharedPreference.getString(context, CURRENT_PICKLIST_SKU_IMAGE_URL);
	}

	public void setImageUrl(String imageUrl) {
		LOG.debug("setImageUrl {}", imageUrl);
		UniwareSharedPreference.putString(context, CURRENT_PICKLIST_SKU_IMAGE_URL, imageUrl);
	}
	
	public String getPicklistItemName() {
		return UniwareSharedPreference.getString(context, CURRENT_PICKLIST_SKU_ITEM_NAME);
	}
	
	public void setPicklistItemName(String itemName) {
		LOG.debug("setPicklistItemName {}", itemName);
		UniwareSharedPreference.putString(context, CURRENT_PICKLIST_SKU_ITEM_NAME, itemName);
	}
	
	public String getPicklistZone() {
		return UniwareSharedPreference.getString(context, CURRENT_ZONE_CODE);
	}
	
	/**
	 * A null zone is replaced with an empty string before storing. onSubmit passes the pick set
	 * name from a submitted tote's details here.
	 */
	public void setPicklistZone(String zoneCode) {
		zoneCode = (zoneCode == null) ? "": zoneCode;
		LOG.debug("setPicklistZone {}", zoneCode);
		UniwareSharedPreference.putString(context, CURRENT_ZONE_CODE, zoneCode);
	}

	/**
	 * An empty value means no tote has been started; onSubmit relies on this to decide whether the
	 * scan should create a pick batch.
	 */
	public String getCurrentPickbucketCode() {
		return uniwareMetaDAO.getPickBucketCode();
	}

	public void setCurrentPickbucketCode(String pickbucketCode) {
		LOG.debug("setCurrentPickbucketCode {}", pickbucketCode);
		uniwareMetaDAO.insertPickBucketCode(pickbucketCode);
	}

	/**
	 * Runs the GET_PICKLIST_LIST task and hands its result to the caller as a list of PicklistDO
	 * with request code -1.
	 */
	public void getPicklistList(final HandheldResponseListener callback) {
		LOG.debug("getPicklistList");
		new PicklistTask(PicklistQueryType.GET_PICKLIST_LIST, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				List<PicklistDO> picklistDOs = (List<PicklistDO>) object;
				callback.onSuccess(picklistDOs, -1);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
	}

	/**
	 * Validates a scanned item in up to three steps: a local VALIDATE_SCANNED_CODE task, then,
	 * only when that task returns VALIDATE_ITEM_CODE_ONLINE, a server item lookup through
	 * getItemDetails, then the VALIDATE_ITEM_SKU_CODE task in validateSkuCode. Success plays the
	 * scan sound, toasts and reports the UniwareError with request code 0.
	 */
	public void validateAndInsertScannedCode(String code, final HandheldResponseListener<UniwareError> callback) {
		final String itemCode = code;
		LOG.debug("validateAndInsertScannedCode {}", code);
		// Without read/write permission the scan stops here with PERMISSION_DENIED, and the toast
		// names the stored SKU code rather than the scanned code.
		if (!permissionManager.isReadWritePermissionGranted()) {
			showToastAndReturn(getPicklistSkuCode(), UniwareError.PERMISSION_DENIED, callback);
			return;
		}
		
		new PicklistTask(PicklistQueryType.VALIDATE_SCANNED_CODE, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				UniwareError errorResult = (UniwareError) object;
				// The local check could not settle the item, so its status must be confirmed on
				// the server before the SKU check runs.
				if (UniwareError.VALIDATE_ITEM_CODE_ONLINE.equals(errorResult)) {
					getItemDetails(itemCode, new HandheldResponseListener<UniwareError>() {
						
						@Override
						public void onSuccess(UniwareError object, int requestCode) {
							UniwareError errorResult = (UniwareError) object;
							// getItemDetails reports success only with NO_ERROR, so every online
							// success continues to validateSkuCode. Its failures are passed on
							// unchanged.
							if (errorResult.equals(UniwareError.NO_ERROR)) {
								validateSkuCode(itemCode, callback);
							}
						}
						
						@Override
						public void onFailure(Object object) {
							callback.onFailure(object);
						}
					});
				} else {
					// Any other local result counts as a finished scan and goes straight to the
					// caller.
					SoundUtils.playScannedItemSound(context);
					ToastUtils.showSuccessMessage(context, "Scanning success");
					callback.onSuccess(errorResult, 0);
				}
			}
			
			@Override
			public void onFailure(Object object) {
				// The task reports failure as the name of a UniwareError. valueOf turns it back
				// into the enum and throws IllegalArgumentException for a string that names no
				// constant.
				UniwareError uniwareError = UniwareError.valueOf((String)object);
				showToastAndReturn(itemCode, uniwareError, callback);
			}
		}).execute(code);
	}
	
	/**
	 * Runs the VALIDATE_ITEM_SKU_CODE task on the scanned code. On success it plays the scan sound
	 * and reports with request code 0; on failure it converts the reported name to a UniwareError
	 * and toasts it through showToastAndReturn.
	 */
	private void validateSkuCode(String code, final HandheldResponseListener<UniwareError> callback) {
		LOG.debug("validateSkuCode {}", code);
		new PicklistTask(PicklistQueryType.VALIDATE_ITEM_SKU_CODE, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				UniwareError errorResult = (UniwareError) object;
				SoundUtils.playScannedItemSound(context);
				ToastUtils.showSuccessMessage(context, "Scanning success");
				callback.onSuccess(errorResult, 0);
			}
			
			@Override
			public void onFailure(Object object) {
				String error = (String) object;
				showToastAndReturn(getPicklistSkuCode(), UniwareError.valueOf(error), callback);
			}
		}).execute(code);
	}
	
	/**
	 * Fetches item details from the server and accepts the item only if its status fits the
	 * current pick set type. On acceptance the item's SKU is stored for the later SKU check. Every
	 * rejection reports a UniwareError name as a string through onFailure.
	 */
	private void getItemDetails(String code, final HandheldResponseListener<UniwareError> callback) {
		itemDetailsManager.getItemDetails(code, new HandheldResponseListener<ItemDetailsResponse>() {

			@Override
			public void onSuccess(ItemDetailsResponse itemDetailsResponse, int requestCode) {
				// A missing response or missing item DTO is treated the same as a wrong status.
				if (itemDetailsResponse == null 
						|| itemDetailsResponse.getItemDTO() == null) {
					ToastUtils.showErrorMessage(context, "Invalid item state");
					callback.onFailure(UniwareError.INVALID_ITEM_STATUS.name());
					return;
				} else {
					final String itemStatus = itemDetailsResponse.getItemDTO().getStatus();
					// A STAGING pick set accepts only items in status "PICKED", and a STOCKING
					// pick set accepts only "GOOD_INVENTORY". For example, a "PICKED" item under
					// STOCKING is rejected with INVALID_ITEM_STATUS.
					if ((getPickSetType().equals(PickSetType.STAGING.name()) && itemStatus.equals("PICKED"))
						|| (getPickSetType().equals(PickSetType.STOCKING.name()) && itemStatus.equals("GOOD_INVENTORY"))) {
						String skuCode = itemDetailsResponse.getItemDTO().getItemSKU();
						setPicklistSkuCode(skuCode);
						callback.onSuccess(UniwareError.NO_ERROR, requestCode);
					} else {
						ToastUtils.showErrorMessage(context, "Invalid item state");
						callback.onFailure(UniwareError.INVALID_ITEM_STATUS.name());
						return;
					}
				}
			}

			@Override
			public void onFailure(Object object) {
				// Every lookup failure, whatever its cause, is reported as INVALID_ITEM_CODE.
				callback.onFailure(UniwareError.INVALID_ITEM_CODE.name());
			}
		});
	}

	/**
	 * Runs the GET_PICKBUCKETS task and passes its result on with request code -1, cast to a list
	 * of PicklistDO.
	 */
	public void getPickbucketList(final HandheldResponseListener callback) {
		LOG.debug("getPickbucketList");
		new PicklistTask(PicklistQueryType.GET_PICKBUCKETS, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				List<PicklistDO> picklistDOs = (List<PicklistDO>) object;
				callback.onSuccess(picklistDOs, -1);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
	}

	/**
	 * Decides whether a scanned code is a valid shelf for picking. It fails with PERMISSION_DENIED
	 * first if permission is missing, then picks the validation path from the shelf-level accuracy
	 * setting. The code is upper-cased before every lookup and before it is stored.
	 */
	private void isScanningAllowed(final String shelfCode, final HandheldResponseListener<UniwareError> callback) {
		LOG.debug("isScanningAllowed shelfCode {}", shelfCode);
		if (!permissionManager.isReadWritePermissionGranted()) {
			callback.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		// With shelf-level accuracy off, any shelf that shelfManager resolves is accepted and
		// stored as the picklist shelf. With it on, the VALIDATE_SHELF_CODE task decides and
		// reports its own UniwareError.
		if (!shelfManager.isShelfLevelAccuracyEnabled()) {
			shelfManager.getShelf(shelfCode.toUpperCase(), new HandheldResponseListener<String>() {

				@Override
				public void onSuccess(String response, int requestCode) {
					setPicklistShelfCode(shelfCode.toUpperCase());
					callback.onSuccess(UniwareError.NO_ERROR, -1);
				}

				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}
			});
		} else {
			validateAndStorePicklistShelves(shelfCode.toUpperCase(), callback);
		}
	}
	
	private void validateAndStorePicklistShelves(final String shelfCode, final HandheldResponseListener<UniwareError> callback) {
		LOG.debug("validateAndStorePicklistShelves shelfCode {}", shelfCode);
		new PicklistTask(PicklistQueryType.VALIDATE_SHELF_CODE, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				UniwareError errorResult = (UniwareError) object;
				callback.onSuccess(errorResult, -1);
			}
			
			@Override
			public void onFailure(Object object) {
				String error = (String) object;
				showToastAndReturn(shelfCode, UniwareError.valueOf(error), callback);
			}
		}).execute(shelfCode);
	}

	/**
	 * Sums the quantity of scanned entries only. For entries of quantity 2 (scanned) and 3 (not
	 * scanned) the result is "2"; an empty list gives "0".
	 */
	public String getPicklistScanScannedQuantity(List<PicklistDO> picklistDOs) {
		int scannedQuantity = 0;
		for (PicklistDO picklistDO : picklistDOs) {
			if (picklistDO.isScanned()) {
				scannedQuantity += picklistDO.getQuantity();
			}
		}
		return String.valueOf(scannedQuantity);
	}

	/**
	 * The complement of the scanned sum: for the same entries it returns "3".
	 */
	public String getPicklistScanRemainingQuantity(List<PicklistDO> picklistDOs) {
		int remainingQuantity = 0;
		for (PicklistDO picklistDO : picklistDOs) {
			if (!picklistDO.isScanned()) {
				remainingQuantity += picklistDO.getQuantity();
			}
		}
		return String.valueOf(remainingQuantity);
	}

	/**
	 * The GET_PICKLIST_ITEMS_FROM_SHELF task works for the stored shelf code, which is logged
	 * first. The closing log line runs as soon as the task is started, before any result arrives.
	 */
	public void getPicklistItemsForShelf(final HandheldResponseListener callback) {
    	LOG.debug("Picklist shelf code {}", getPicklistShelfCode());
		new PicklistTask(PicklistQueryType.GET_PICKLIST_ITEMS_FROM_SHELF, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				List<PicklistItemDO> picklistItemDOs = (List<PicklistItemDO>) object;
				callback.onSuccess(picklistItemDOs, -1);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
		
		LOG.debug("getPicklistItemsForShelf ");
	}

	/**
	 * Looks up by picklist code only, sending an empty sale order code. submitPickbucket uses this
	 * after a successful submit to reload the picklist.
	 */
	public void getPicklistDetailsByPicklistCode(String picklistCode, final HandheldResponseListener<PicklistDetailsResponse> callback) {
		getAndStorePicklistDetails(picklistCode, "", callback);
	}

	/**
	 * Routes the scanned code by the stored scan type. With SALE_ORDER_CODE, a scan "SO9" is sent
	 * as saleOrderCode "SO9" with an empty picklist code. With PICKLIST_CODE it is sent as the
	 * picklist code. With any other type both fields are sent empty.
	 */
	public void getAndStorePicklistDetails(String picklistCode, final HandheldResponseListener callback) {
		String saleOrderCode = "";
		if (PicklistListScanType.SALE_ORDER_CODE.equals(getScanType())) {
			saleOrderCode = picklistCode;
			picklistCode = "";
		} else if (!PicklistListScanType.PICKLIST_CODE.equals(getScanType())) {
			picklistCode = "";
		}
		getAndStorePicklistDetails(picklistCode, saleOrderCode, callback);
	}

	/**
	 * Fetches picklist details, rejects a picklist assigned to another user, stores the picker,
	 * then saves the details locally with the INSERT_PICKLIST task before reporting.
	 */
	private void getAndStorePicklistDetails(final String picklistCode, final String saleOrderCode, final HandheldResponseListener<PicklistDetailsResponse> callback) {
		if (!permissionManager.isReadWritePermissionGranted()) {
			callback.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		// If either put fails, the body falls back to an empty JSON object and the request is
		// still sent.
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("picklistCode", picklistCode);
			requestBody.put("saleOrderCode", saleOrderCode);
		} catch (JSONException e) {
			LogsUtils.logException(e);
			requestBody = new JSONObject();
		}
		final String url = URLFactory.getDomain(context, URLFactory.PICKLIST_DETAILS);
		LOG.debug("getAndStorePicklistDetails request {}", requestBody.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, requestBody.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("getAndStorePicklistDetails response {}", response);
				final PicklistDetailsResponse picklistDetailsResponse = gson.fromJson(response, PicklistDetailsResponse.class);
				// A null picker is treated as an empty one. An empty picker, or one equal ignoring
				// case to the stored "username", lets the load continue. For example, with picker
				// "picker2" and user "picker1", the load fails with "Picklist assigned to other
				// user".
				if (picklistDetailsResponse.isSuccessful()) {
					String assignedUser = picklistDetailsResponse.getPicker();
					assignedUser = assignedUser == null ? "" : assignedUser;
					if (!assignedUser.equalsIgnoreCase(UniwareSharedPreference.getString(context, "username")) && !assignedUser.isEmpty()) {
						SoundUtils.playErrorSound(context);
						ToastUtils.showErrorMessage(context, "Picklist assigned to: " + assignedUser);
						callback.onFailure("Picklist assigned to other user");
					} else {
						setPickerName(assignedUser);
						// The caller receives the server response with request code 78 whether the
						// local insert reports success or failure.
						new PicklistTask(PicklistQueryType.INSERT_PICKLIST, new HandheldResponseListener() {
							
							@Override
							public void onSuccess(Object object, int requestCode) {
								callback.onSuccess(picklistDetailsResponse, 78);
							}
							
							@Override
							public void onFailure(Object object) {
								callback.onSuccess(picklistDetailsResponse, 78);
							}
						}).execute(picklistDetailsResponse);
					}
				} else {
					// Only the first server error is shown and passed to the caller.
					CommonResponse.Error error = picklistDetailsResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * Posts an empty JSON body. On success, the zones are handed to the overload below to be
	 * stored before the caller is told.
	 */
	public void getZones(final HandheldResponseListener<List<ZoneDO>> callback) {
		final String url = URLFactory.getDomain(context, URLFactory.GET_ZONE);
      	uniwareNetworkRequestManager.addApiRequest(Method.POST, url, new JSONObject().toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("getZones response {}", response);
				PicklistZoneResponse picklistZoneResponse = gson.fromJson(response, PicklistZoneResponse.class);
				if (picklistZoneResponse.isSuccessful()) {
					getZones(picklistZoneResponse, callback);
				} else {
					CommonResponse.Error error = picklistZoneResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Runs INSERT_ZONES on the server reply and passes the task's list of ZoneDO to the caller
	 * with request code 91.
	 */
	private void getZones(PicklistZoneResponse picklistZoneResponse, final HandheldResponseListener<List<ZoneDO>> callback) {
		new PicklistTask(PicklistQueryType.INSERT_ZONES, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				List<ZoneDO> zoneDOs = (List<ZoneDO>) object;
				callback.onSuccess(zoneDOs, 91);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute(picklistZoneResponse);
	}

	/**
	 * Loads a tote's contents from the server. On success it resets pickbucketDAO, stores the
	 * response's picklist code as the staging picklist code, and expands the contents into one
	 * PicklistItemDO per unit with request code 84. A server error reports API_ERROR rather than
	 * the description.
	 */
	private void getPickbucketDetails(String pickbucketCode, final HandheldResponseListener<List<PicklistItemDO>> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pickBucketCode", pickbucketCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = URLFactory.getDomain(context, URLFactory.PICKBUCKET_DETAILS);
		LOG.debug("getPickbucketDetails requestBody {}", jsonObject.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("getPickbucketDetails response {}", response);
				PickbucketDetailsResponse pickbucketDetailsResponse = gson.fromJson(response, PickbucketDetailsResponse.class);
				if (pickbucketDetailsResponse.isSuccessful()) {
					// The pickbucket store is reset before the new tote's data is used, so nothing
					// from an earlier tote carries over.
					pickbucketDAO.restartPickbucketDAO();
					uniwareMetaDAO.insertStagingPicklistCode(pickbucketDetailsResponse.getPicklistCode());
					callback.onSuccess(getPicklistItemDOs(pickbucketDetailsResponse), 84);
				} else {
					CommonResponse.Error error = pickbucketDetailsResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(UniwareError.API_ERROR.name());
				}
			}
		},  new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * Flattens the map from SKU code to item DTOs into per-unit entries. Each entry carries the
	 * SKU's scan identifier from the response's map and the stored current pickbucket code, not
	 * the code that was scanned.
	 */
	private List<PicklistItemDO> getPicklistItemDOs(PickbucketDetailsResponse pickbucketDetailsResponse) {
		List<PicklistItemDO> picklistItemDOs  = new ArrayList<PicklistItemDO>();
		String pickbucketCode = getCurrentPickbucketCode();
		List<PicklistItemDO> item;
		for (Map.Entry<String, List<PickbucketDetailsResponse.PicklistItemDTO>> entry : pickbucketDetailsResponse.getBucketItems().entrySet()) {
			String skuCode = entry.getKey();
			for (PickbucketDetailsResponse.PicklistItemDTO picklistItemDTO : entry.getValue()) {
				String itemCode = picklistItemDTO.getItemCode();
				String scanIdentifier = pickbucketDetailsResponse.getSkuToScanIdentifierMap().get(skuCode);
				// An item without a shelf is stored with the text "NULL" as its shelf and marked
				// not scanned. An item with a shelf is marked scanned. In both cases the cancelled
				// flag mirrors the putback-complete flag.
				if (picklistItemDTO.getShelfCode() == null) {
					item = getPicklistItem(skuCode, scanIdentifier, itemCode, "NULL", pickbucketCode, picklistItemDTO.getQuantity(), false, picklistItemDTO.isPutbackComplete());
					picklistItemDOs.addAll(item);
				} else {
					item = getPicklistItem(skuCode, scanIdentifier, itemCode, picklistItemDTO.getShelfCode(), pickbucketCode, picklistItemDTO.getQuantity(), true, picklistItemDTO.isPutbackComplete());
					picklistItemDOs.addAll(item);
				}
			}
		}
		return picklistItemDOs;
	}

	/**
	 * Creates one PicklistItemDO per unit of quantity, all with the same fields. For quantity 3
	 * the list holds three entries; for quantity 0 it is empty.
	 */
	private List<PicklistItemDO> getPicklistItem(String skuCode, String  scanIdentifier, String itemCode, String shelfCode, String pickbucketCode,
												 Integer quantity, boolean scanned, boolean cancelled) {
		List<PicklistItemDO> list = new ArrayList<PicklistItemDO>();
		for (int i = 0; i < quantity; i++) {
			PicklistItemDO picklistItemDO = new PicklistItemDO();
			picklistItemDO.setItemShelfCode(shelfCode);
			picklistItemDO.setSkuCode(skuCode);
			picklistItemDO.setScanIdentifier(scanIdentifier);
			picklistItemDO.setScanned(scanned);
			picklistItemDO.setCancelled(cancelled);
			picklistItemDO.setItemCode(itemCode);
			picklistItemDO.setPickbucketCode(pickbucketCode);
			// Every expanded entry stands for exactly one unit, so its scanned quantity is always
			// 1.
			picklistItemDO.setScannedQuantity(1);
			LOG.debug("getPicklistItem skuCode {}, scanIdentifier {}, itemCode {}, shelfCode {}, pickbucketCode {}, isScanned {}, isCancelled {}", skuCode, scanIdentifier, itemCode, shelfCode, pickbucketCode, scanned, cancelled);
			list.add(picklistItemDO);
		}
		return list;
	}

	/**
	 * Reports one scanned item or SKU code against the stored current pickbucket. A successful
	 * reply is passed on with request code 87, and a server error fails with the first error's
	 * description.
	 */
	private void pickbucketItemReceive(String itemCodeOrSkuCode, final HandheldResponseListener<PickbucketItemReceiveResponse> callback) {
		if (!permissionManager.isReadWritePermissionGranted()) {
			callback.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("itemCodeOrSkuCode", itemCodeOrSkuCode);
			jsonObject.put("pickBucketCode", getCurrentPickbucketCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LOG.debug("pickbucketItemReceive requestBody {}", jsonObject.toString());
		final String url = URLFactory.getDomain(context, URLFactory.PICKBUCKET_ITEM_RECEIVE);
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				LOG.debug("pickbucketItemReceive response {}", response);
				PickbucketItemReceiveResponse pickbucketItemReceiveResponse = gson.fromJson(response, PickbucketItemReceiveResponse.class);
				if (pickbucketItemReceiveResponse.isSuccessful()) {
					callback.onSuccess(pickbucketItemReceiveResponse, 87);
				} else {
					CommonResponse.Error error = pickbucketItemReceiveResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Chooses the endpoint and body key from the traceability level. At ITEM_SKU the code goes
	 * under "skuCode" to the non-traceable receive URL; at any other level it goes under
	 * "itemCode" to the item receive URL. Both bodies carry the stored picklist code.
	 */
	private void picklistItemReceive(String itemCodeOrSkuCode, final HandheldResponseListener<PicklistItemReceiveResponse> listener) {
		if (!permissionManager.isReadWritePermissionGranted()) {
			listener.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		String url = null;
		JSONObject jsonObject = new JSONObject();
		if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(uniwareConfigManager.getTraceabilityLevel())) {
			url = URLFactory.getDomain(context, URLFactory.PICKLIST_NONTRACEABLE_ITEM_RECEIVE);
			try {
				jsonObject.put("skuCode", itemCodeOrSkuCode);
				jsonObject.put("picklistCode", getPicklistCode());
			} catch (JSONException e) {
				LogsUtils.logException(e);
			}
		} else {
			url = URLFactory.getDomain(context, URLFactory.PICKLIST_ITEM_RECEIVE);
			try {
				jsonObject.put("itemCode", itemCodeOrSkuCode);
				jsonObject.put("picklistCode", getPicklistCode());
			} catch (JSONException e) {
				LogsUtils.logException(e);
			}
		}
		picklistItemReceive(url, jsonObject, listener);
	}

	/**
	 * Posts the prepared body and, on a successful reply, passes it on with request code 87, the
	 * same code pickbucketItemReceive uses.
	 */
	private void picklistItemReceive(final String url, JSONObject body, final HandheldResponseListener<PicklistItemReceiveResponse> callback) {
		LOG.debug("picklistItemReceive requestBody {}", body.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, body.toString(), new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				LOG.debug("picklistItemReceive response {}", response);
				PicklistItemReceiveResponse pickbucketItemReceiveResponse = gson.fromJson(response, PicklistItemReceiveResponse.class);
				if (pickbucketItemReceiveResponse.isSuccessful()) {
					callback.onSuccess(pickbucketItemReceiveResponse, 87);
				} else {
					CommonResponse.Error error = pickbucketItemReceiveResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Accepts a putback for a sale order item on the stored picklist. At ITEM_SKU traceability the
	 * item code is replaced with an empty string before it is sent. Success is reported with
	 * request code 90.
	 */
	public void putbackAccept(String saleOrderCode, String saleOrderItemCode, String itemCode, final HandheldResponseListener<CommonResponse> callback) {
		JSONObject jsonObject = new JSONObject();
		if (uniwareConfigManager.getTraceabilityLevel().equals(SystemConfigManager.TraceabilityLevel.ITEM_SKU)) {
			itemCode = "";
		} 
		
		try {
			jsonObject.put("picklistCode", getPicklistCode());
			jsonObject.put("saleOrderCode", saleOrderCode);
			jsonObject.put("saleOrderItemCode", saleOrderItemCode);
			jsonObject.put("itemCode", itemCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = URLFactory.getDomain(context, URLFactory.ACCEPT_PUTBACK_ITEM);
		LOG.debug("putbackAccept requestBody {}", jsonObject.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				LOG.debug("putbackAccept response {}", response);
				CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
				if (commonResponse.isSuccessful()) {
					callback.onSuccess(commonResponse, 90);
				} else {
					CommonResponse.Error error = commonResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Receives a whole picklist at staging, always with destination "STAGING". Success is reported
	 * with request code -1; other server errors toast the description and fail with API_ERROR.
	 */
	private void picklistReceive(String picklistCode, final HandheldResponseListener callback) {
		if (!permissionManager.isReadWritePermissionGranted()) {
			callback.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("picklistCode", picklistCode);
			jsonObject.put("destination", "STAGING");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LOG.debug("picklistReceive requestBody {}", jsonObject.toString());
		final String url = URLFactory.getDomain(context, URLFactory.PICKLIST_RECEIVE);
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("picklistReceive response {}", response);
				PicklistReceiveResponse picklistReceiveResponse = gson.fromJson(response, PicklistReceiveResponse.class);
				// error code 100259 is treated as a successful receive
				if (picklistReceiveResponse.isSuccessful() || picklistReceiveResponse.getErrors().get(0).getCode().equals(100259)) {
					callback.onSuccess(picklistReceiveResponse, -1);
				} else {
					CommonResponse.Error error = picklistReceiveResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(UniwareError.API_ERROR.name());
				}
			}
		},  new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * Receives a tote at staging and, on success, chains to getPickbucketDetails, so the caller's
	 * callback finally gets the tote's item list rather than this reply.
	 */
	private void pickbucketReceive(final String pickbucketCode, final HandheldResponseListener callback) {
		if (!permissionManager.isReadWritePermissionGranted()) {
			callback.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pickBucketCode", pickbucketCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = URLFactory.getDomain(context, URLFactory.PICKBUCKET_RECEIVE);
		LOG.debug("pickbucketReceive requestBody {}", jsonObject.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				LOG.debug("pickbucketReceive response {}", response);
				CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
				if (commonResponse.isSuccessful()) {
					getPickbucketDetails(pickbucketCode, callback);
				} else {
					CommonResponse.Error error = commonResponse.getErrors().get(0);
					// error code 100255 still loads the pickbucket details
					if (error.getCode() == 100255) {
						getPickbucketDetails(pickbucketCode, callback);
					} else {
						SoundUtils.playErrorSound(context);
						ToastUtils.showErrorMessage(context, error.getDescription());
						callback.onFailure(UniwareError.API_ERROR.name());
					}
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Runs the UPDATE_PICKBUCKET_COUNT task and reports its UniwareError with request code -1.
	 */
	public void updatePickbucketItemCount(final HandheldResponseListener<UniwareError> callback) {
		new PicklistTask(PicklistQueryType.UPDATE_PICKBUCKET_COUNT, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				UniwareError uniwareError = (UniwareError) object;
				callback.onSuccess(uniwareError, -1);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
	}

	/**
	 * Removes each code in turn, so each removal shows its own toast.
	 */
	public void removeItemCodes(List<String> itemCode) {
		for (String code : itemCode) {
			removeItemCode(code);
		}
	}
	
	/**
	 * Removes the scanned item code from picklistItemDAO and confirms the removal with an info
	 * toast.
	 */
	public void removeItemCode(String itemCode) {
		picklistItemDAO.removeScannedItemCode(itemCode);
		ToastUtils.showInfoMessage(context, "Item : " + itemCode + " removed from tote");
	}
	
	/**
	 * Builds the submit request locally with the SUBMIT_PICKBUCKET task, serialises it with Gson,
	 * then posts it through the private overload. A missing permission fails before any work
	 * starts.
	 */
	public void submitPickbucket(final HandheldResponseListener<PicklistDetailsResponse> callback) {
		if (!permissionManager.isReadWritePermissionGranted()) {
			callback.onFailure(UniwareError.PERMISSION_DENIED.name());
			return;
		}
		
		new PicklistTask(PicklistQueryType.SUBMIT_PICKBUCKET, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				PickbucketSubmitRequest pickbucketSubmitRequest = (PickbucketSubmitRequest) object;
				String jsonRequest = gson.toJson(pickbucketSubmitRequest);
				submitPickbucket(jsonRequest, callback);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
	}

	/**
	 * Re-parses the Gson output into a JSONObject for the request body. On success it reloads the
	 * picklist by the returned code, so the caller gets a PicklistDetailsResponse after the picker
	 * check and local insert in getAndStorePicklistDetails.
	 */
	private void submitPickbucket(String jsonRequest, final HandheldResponseListener<PicklistDetailsResponse> callback) {
		JSONObject requestBody = null;
		try {
			requestBody = new JSONObject(jsonRequest);
		} catch (JSONException e) {
			LogsUtils.logException(e);
		}
		final String url = URLFactory.getDomain(context, URLFactory.PICK_BUCKET_SUBMIT);
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, requestBody.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("submitPickbucket response {}", response);
				PickbucketSubmitResponse pickbucketSubmitResponse = gson.fromJson(response, PickbucketSubmitResponse.class);
				if (pickbucketSubmitResponse.isSuccessful()) {
					getPicklistDetailsByPicklistCode(pickbucketSubmitResponse.getPicklistCode(), callback);
				} else {
					CommonResponse.Error error = pickbucketSubmitResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					// Error codes 100252 and 100253 are reported as PICKBUCKET_ALREADY_SUBMITTED.
					// Any other error passes the response's invalid item codes to onFailure
					// instead of a message string.
					if (error.getCode().equals(100252) || error.getCode().equals(100253)) {
						callback.onFailure(UniwareError.PICKBUCKET_ALREADY_SUBMITTED.name());
					} else {
						callback.onFailure(pickbucketSubmitResponse.getInvalidItemCodes());
					}
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Posts the stored picklist code to complete picking. On success the picker is reset to the
	 * logged-in user, or to an empty string when no username is stored, and request code 83 is
	 * used.
	 */
	public void completePicking(final HandheldResponseListener callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("picklistCode", getPicklistCode());
		} catch (JSONException e) {
			e.printStackTrace();
			LogsUtils.logException(e);
		}
		LOG.debug("completePicking requestBody {}", jsonObject.toString());
		final String url = URLFactory.getDomain(context, URLFactory.COMPLETE_PICKING);
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("completePicking response {}", response);
				CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
				if (commonResponse.isSuccessful()) {
					setPickerName(UniwareSharedPreference.getString(context, "username", ""));
					callback.onSuccess(commonResponse, 83);
				} else {
					CommonResponse.Error error = commonResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}
	
	/**
	 * Asks the server to assign the stored picklist. On success the stored picker becomes the
	 * logged-in username, with "" as default, and the reply is passed on with request code 77.
	 */
	public void assignPicklist(final HandheldResponseListener callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("picklistCode", getPicklistCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = URLFactory.getDomain(context, URLFactory.ASSIGN_PICKLIST);
		LOG.debug("assignPicklist request {}", jsonObject.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("assignPicklist response {}", response);
				CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
				if (commonResponse.isSuccessful()) {
					setPickerName(UniwareSharedPreference.getString(context, "username", ""));
					callback.onSuccess(commonResponse, 77);
				} else {
					CommonResponse.Error error = commonResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * Reads the saved assignment and zone filters with the GET_PICKLIST_SELECTED_FILTERS task,
	 * then lets dataTableManager fetch the page starting at startIndex for the given picklist
	 * code. The caller's callback goes straight to dataTableManager.
	 */
	public void getPicklistList(final int startIndex, final String picklistCode, final HandheldResponseListener callback) {
		LOG.debug("getPicklistList");
		new PicklistTask(PicklistQueryType.GET_PICKLIST_SELECTED_FILTERS, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				PicklistFilter picklistFilter = (PicklistFilter) object;
				dataTableManager.getPicklistList(picklistFilter.getAssignmentFilter(), picklistFilter.getZoneFilter(), startIndex, picklistCode, callback);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
	}

	/**
	 * Completes the pick batch for the stored pickbucket. A reply that lists putback items counts
	 * as success even when the server marks it unsuccessful, so the caller can go on to handle
	 * those items; request code 82 is used.
	 */
	public void submitPicklistStaging(final HandheldResponseListener<CompletePickBatchResponse> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pickBucketCode", getCurrentPickbucketCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LOG.debug("submitPicklistStaging requestBody {}", jsonObject.toString());
		final String url = URLFactory.getDomain(context, URLFactory.COMPLETE_PICKBATCH);
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("submitPicklistStaging response {}", response);
				CompletePickBatchResponse completePickBatchResponse =  gson.fromJson(response, CompletePickBatchResponse.class);
				if (completePickBatchResponse.isSuccessful() || !completePickBatchResponse.getPutbackItems().isEmpty()) {
					callback.onSuccess(completePickBatchResponse, 82);
				} else {
					CommonResponse.Error error = completePickBatchResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * Fetches up to 100 datatable rows for the stored picklist and turns each row into a scanned
	 * entry and a remaining entry. The result lists all scanned entries before all remaining ones,
	 * with request code 1.
	 */
	private void getPicklistDetailsDatatable(final HandheldResponseListener<List<PicklistItemDO>> callback) {
		final String picklistCode = getPicklistCode();
		JSONObject jsonObject = getPicklistDetailRequestbody(picklistCode, 0);
		final String url = URLFactory.getDomain(context, URLFactory.EXPORT_DATA);
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				LOG.debug("getPicklistDetailsDatatable {}", response);
				DataTableResponse picklistResponse = gson.fromJson(response, DataTableResponse.class);
				if (picklistResponse != null) {
					if (picklistResponse.isSuccessful()) {
						List<PicklistItemDO> scannedPicklistItemDOs = new ArrayList<PicklistItemDO>();
						List<PicklistItemDO> remainingPicklistItemDOs = new ArrayList<PicklistItemDO>();
						for (DataTableResponse.Row row : picklistResponse.getRows()) {
							// columns: itemName, skuCode, quantity, pending, picklistCode, scanIdentifier
							List<String> values = row.getValues();
							// The indexes follow the column order requested in
							// getPicklistDetailRequestbody. For quantity 5 and pending 2, a
							// scanned entry of 3 and a remaining entry of 2 are made. For quantity
							// 5 and pending 5, only the remaining entry is made.
							int pending = Integer.parseInt(values.get(3));
							int total = Integer.parseInt(values.get(2));
							int scannedQuantity = total - pending;
							if (scannedQuantity > 0) {
								PicklistItemDO scannedItem = new PicklistItemDO();
								scannedItem.setSkuCode(values.get(1));
								scannedItem.setPicklistCode(picklistCode);
								scannedItem.setScannedQuantity(scannedQuantity);
								// The scan identifier is set only when the row has a sixth value.
								if (values.size() > 5) {
									scannedItem.setScanIdentifier(values.get(5));
								}
								scannedItem.setScanned(true);
								scannedPicklistItemDOs.add(scannedItem);
							}
							
							if (pending > 0) {
								PicklistItemDO remainingItem = new PicklistItemDO();
								remainingItem.setSkuCode(values.get(1));
								remainingItem.setPicklistCode(picklistCode);
								remainingItem.setScannedQuantity(pending);
								if (values.size() > 5) {
									remainingItem.setScanIdentifier(values.get(5));
								}
								remainingItem.setScanned(false);
								remainingItem.setCancelled(false);
								remainingPicklistItemDOs.add(remainingItem);
							}
						}
						// Remaining entries are appended after scanned ones, so the caller sees
						// finished SKUs first.
						scannedPicklistItemDOs.addAll(remainingPicklistItemDOs);
						callback.onSuccess(scannedPicklistItemDOs, 1);
					} else {
						CommonResponse.Error error = picklistResponse.getErrors().get(0);
						SoundUtils.playErrorSound(context);
						ToastUtils.showErrorMessage(context, error.getDescription());
						callback.onFailure(error.getDescription());
					}
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * Builds a datatable request with Gson and converts it to a JSONObject. The picklist filter is
	 * added only for a non-null code; rows are sorted by picklist code, descending, and the result
	 * count is requested.
	 */
	private JSONObject getPicklistDetailRequestbody(final String picklistCode, int startIndex) {
		LOG.debug("getPicklistDetailRequestbody picklistCode : {}", picklistCode);
		DataTableRequestbody dataTableRequestbody = new DataTableRequestbody();
		List<DataTableRequestbody.Filter> filters = new ArrayList<DataTableRequestbody.Filter>();
		dataTableRequestbody.setNoOfResults(100);
		if (picklistCode != null) {
			DataTableRequestbody.Filter filter = dataTableRequestbody.new Filter();
			filter.setId("picklistCodeFilter");
			filter.setText(picklistCode);
			filters.add(filter);
		}
		
		List<DataTableRequestbody.SortColumn> sortColumns = new ArrayList<DataTableRequestbody.SortColumn>();
		DataTableRequestbody.SortColumn sortColumn = dataTableRequestbody.new SortColumn();
		sortColumn.setColumn("picklistCode");
		sortColumn.setDescending(true);
		sortColumns.add(sortColumn);
		
		dataTableRequestbody.setStart(startIndex);
		dataTableRequestbody.setFetchResultCount(true);
		dataTableRequestbody.setName("DATATABLE_PICKLIST_ITEM");
		// This column order fixes the row value indexes read in getPicklistDetailsDatatable:
		// skuCode at 1, quantity at 2, pending at 3, scanIdentifier at 5. Reordering here changes
		// how every row is parsed.
		dataTableRequestbody.setColumns(Arrays.asList(new String[]{"itemName", "skuCode", "quantity", "pending", "picklistCode", "scanIdentifier"}));
		dataTableRequestbody.setFilters(filters);
		dataTableRequestbody.setSortColumns(sortColumns);
		String jsonRequestBody = gson.toJson(dataTableRequestbody);

		JSONObject requestBody = null;
		try {
			requestBody = new JSONObject(jsonRequestBody);
		} catch (JSONException e) {

		}
		LOG.debug("getPicklistDetailRequestbody {}", requestBody.toString());
		return requestBody;
	}
	
	/**
	 * Posts the stored picklist code to complete the picklist and passes a successful reply on
	 * with request code 89.
	 */
	public void completePicklist(final HandheldResponseListener callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("picklistCode", getPicklistCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = URLFactory.getDomain(context, URLFactory.COMPLETE_PICKLIST);
		LOG.debug("completePicklist requestBody {}", jsonRequest.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonRequest.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("completePicklist response {}", response);
				CommonResponse commonResponse = gson.fromJson(response, CommonResponse.class);
				if (commonResponse.isSuccessful()) {
					callback.onSuccess(commonResponse, 89);
				} else {
					CommonResponse.Error error = commonResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(error.getDescription());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	/**
	 * The putback store is reset before inserting, so it holds only the items from this batch
	 * response.
	 */
	public void insertPutbackItems(CompletePickBatchResponse completePickBatchResponse) {
		putbackItemDAO.restartPutbackItemDAO();
		putbackItemDAO.insertPutbackItems(completePickBatchResponse);
	}

	/**
	 * The putback accessors below read from and write to putbackItemDAO directly, with no network
	 * step.
	 */
	public List<PutbackItemDO> getPutbackItems() {
		return putbackItemDAO.getPutbackItems();
	}

	public PutbackItemDO getPutbackItemDO(String putbackItemCode) {
		return putbackItemDAO.getPutbackItemDO(putbackItemCode);
	}

	public void markPutbackItemScanned(String putbackItemCode) {
		putbackItemDAO.markItemCodeScanned(putbackItemCode);
	}

	/**
	 * With no stored value the scan type defaults to PICKLIST_CODE. A stored string that names no
	 * constant makes valueOf throw.
	 */
	public PicklistListScanType getScanType() {
		String scanType = UniwareSharedPreference.getString(context, PICKLIST_LIST_SCAN_TYPE);
		return StringUtils.isEmpty(scanType) ? PicklistListScanType.PICKLIST_CODE : PicklistListScanType.valueOf(scanType);
	}

	private void setScanType(PicklistListScanType scanType) {
		UniwareSharedPreference.putString(context, PICKLIST_LIST_SCAN_TYPE, scanType.name());
		LOG.debug("setScanType {}", scanType.name());
	}

	/**
	 * Flips between the two scan types; any stored value other than PICKLIST_CODE switches to
	 * PICKLIST_CODE.
	 */
	public void toggleScanType() {
		PicklistListScanType scanType = getScanType();
		if (PicklistListScanType.PICKLIST_CODE.equals(scanType)) {
			setScanType(PicklistListScanType.SALE_ORDER_CODE);
		} else {
			setScanType(PicklistListScanType.PICKLIST_CODE);
		}
	}

	/**
	 * Interprets one scan during picking from the stored pickbucket code. With no tote stored, the
	 * scan becomes a new tote through createPickBatch. A scan matching the stored tote, ignoring
	 * case, submits it. Any other scan is checked as a shelf. Each branch reports to the caller
	 * with request code 1.
	 */
	public void onSubmit(final String scannedCode, final HandheldResponseListener callback) {
		LOG.debug("onSubmit {}", scannedCode);
		// The tote code is upper-cased before creating the pick batch. The success toast and sound
		// are given only for a successful response; a reply carrying an active tote code is still
		// passed to onSuccess.
		if (StringUtils.isEmpty(getCurrentPickbucketCode())) {
			createPickBatch(scannedCode.toUpperCase(), new HandheldResponseListener<CreatePickBatchResponse>() {

				@Override
				public void onSuccess(CreatePickBatchResponse commonResponse, int requestCode) {
					if (commonResponse.isSuccessful()) {
						ToastUtils.showSuccessMessage(context, "Tote scanning success: " + getCurrentPickbucketCode());
						SoundUtils.playSuccessSound(context);
					}
					callback.onSuccess(commonResponse, 1);
				}

				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}
			});
			
		} else if (scannedCode.equalsIgnoreCase(getCurrentPickbucketCode())) {
			// After a submit, the pick set name from the reloaded picklist details is stored as
			// the current zone.
			submitPickbucket(new HandheldResponseListener<PicklistDetailsResponse>() {
				
				@Override
				public void onSuccess(PicklistDetailsResponse detailsResponse, int requestCode) {
					setPicklistZone(detailsResponse.getPickSetName());
					ToastUtils.showSuccessMessage(context, "Tote submitted !!");
					SoundUtils.playSuccessSound(context);
					callback.onSuccess(detailsResponse, 1);
				}
				
				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}
			});
		} else {
			// Toast and sound are given only when the check returns NO_ERROR; any other returned
			// UniwareError still reaches onSuccess.
			isScanningAllowed(scannedCode, new HandheldResponseListener<UniwareError>() {

				@Override
				public void onSuccess(UniwareError response, int requestCode) {
					if (UniwareError.NO_ERROR.equals(response)) {
						ToastUtils.showSuccessMessage(context, "Valid shelf scanned: " + scannedCode);
						SoundUtils.playSuccessSound(context);
					}
					callback.onSuccess(response, 1);
				}

				@Override
				public void onFailure(Object object) {
					// Every shelf check failure, including a missing permission, reaches the
					// caller as API_ERROR.
					callback.onFailure(UniwareError.API_ERROR.name());
				}
			});
		}
	}

	/**
	 * Creates a pick batch for the stored picklist and the scanned tote. On success the
	 * INSERT_PICKBUCKET task stores the tote code locally before the caller is told, with request
	 * code -1.
	 */
	private void createPickBatch(final String pickbucketCode, final HandheldResponseListener<CreatePickBatchResponse> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("picklistCode", getPicklistCode());
			jsonObject.put("pickBucketCode", pickbucketCode);
		} catch (JSONException e) {
			LogsUtils.logException(e);
		}
		final String url = URLFactory.getDomain(context, URLFactory.CREATE_PICKBATCH);
		LOG.debug("createPickBatch requestBody {}", jsonObject.toString());
		uniwareNetworkRequestManager.addApiRequest(Method.POST, url, jsonObject.toString(), new Listener<String>() {

			@Override
			public void onResponse(String response) {
				LOG.debug("createPickBatch response {}", response);
				final CreatePickBatchResponse commonResponse = gson.fromJson(response, CreatePickBatchResponse.class);
				if (commonResponse.isSuccessful()) {
					LOG.debug("insertPickbucketCode pickbucketCode {}", pickbucketCode);
					new PicklistTask(PicklistQueryType.INSERT_PICKBUCKET, new HandheldResponseListener() {
						
						@Override
						public void onSuccess(Object object, int requestCode) {
							callback.onSuccess(commonResponse, -1);
						}
						
						@Override
						public void onFailure(Object object) {
							callback.onFailure(UniwareError.API_ERROR.name());
						}
					}).execute(pickbucketCode);
				} else if (StringUtils.isNotEmpty(commonResponse.getActivePickBucketCode())){
					// An unsuccessful reply that names an active pickbucket is passed to onSuccess
					// with request code 79 and no error sound or toast.
					callback.onSuccess(commonResponse, 79);
				} else {
					CommonResponse.Error error = commonResponse.getErrors().get(0);
					SoundUtils.playErrorSound(context);
					ToastUtils.showErrorMessage(context, error.getDescription());
					callback.onFailure(UniwareError.API_ERROR.name());
				}
			}
		},  new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailure(error, url, callback);
			}
		});
	}

	public int getPickbucketCount() {
		return pickbucketDAO.getPickBucketCount();
	}

	/**
	 * Receives a scan at staging. With picklist picking disabled the scan is a picklist code and
	 * is stored as the staging picklist; with it enabled the scan is a tote code, whose item list
	 * is loaded and whose code is stored as the staging pickbucket.
	 */
	public void onStagingSubmit(final String scannedCode, final HandheldResponseListener callback) {
		if (!uniwareConfigManager.isPicklistPickingEnabled()) {
			picklistReceive(scannedCode, new HandheldResponseListener<PicklistReceiveResponse>() {

				@Override
				public void onSuccess(PicklistReceiveResponse response, int requestCode) {
					uniwareMetaDAO.insertStagingPicklistCode(scannedCode);
					ToastUtils.showSuccessMessage(context, "Picklist " + scannedCode + " scanning success");
					SoundUtils.playSuccessSound(context);
					callback.onSuccess(response, 1);
				}

				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}
			});

		} else {
			pickbucketReceive(scannedCode, new HandheldResponseListener<List<PicklistItemDO>>() {

				@Override
				public void onSuccess(List<PicklistItemDO> picklistItemDOs, int requestCode) {
					uniwareMetaDAO.insertStagingPickbucketCode(scannedCode);
					SoundUtils.playSuccessSound(context);
					ToastUtils.showSuccessMessage(context, "Tote " + scannedCode + " scanning success");
					callback.onSuccess(picklistItemDOs, 1);
				}

				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}
			});
		}
		
	}

	/**
	 * Receives one scanned item at staging with the same picking mode switch as onStagingSubmit. A
	 * putback item plays the error sound and toasts a warning, but the reply still reaches
	 * onSuccess so the caller can react.
	 */
	public void onStagingDetailsSubmitClick(final String scannedCode, final HandheldResponseListener callback) {
		if (!uniwareConfigManager.isPicklistPickingEnabled()) {
			picklistItemReceive(scannedCode, new HandheldResponseListener<PicklistItemReceiveResponse>() {

				@Override
				public void onSuccess(PicklistItemReceiveResponse picklistItemReceiveResponse, int requestCode) {
					// In picklist mode only the picklist shelf code is updated from the reply.
					if (!picklistItemReceiveResponse.isPutBackItem()) {
						SoundUtils.playSuccessSound(context);
						setPicklistShelfCode(picklistItemReceiveResponse.getShelfCode());
					} else {
						SoundUtils.playErrorSound(context);
						ToastUtils.showErrorMessage(context, scannedCode + " : is putback item");
					}
					callback.onSuccess(picklistItemReceiveResponse, 2);
				}

				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}


			});
		} else {
			pickbucketItemReceive(scannedCode, new HandheldResponseListener<PickbucketItemReceiveResponse>() {

				@Override
				public void onSuccess(PickbucketItemReceiveResponse pickbucketItemReceiveResponse, int requestCode) {
					// In tote mode the item and its shelf are also recorded under the PICKBUCKET
					// entity before the picklist shelf code is set.
					if (pickbucketItemReceiveResponse.getPutBackItem()) {
						SoundUtils.playErrorSound(context);
						ToastUtils.showErrorMessage(context, scannedCode + " : is putback item");
					} else {
						uniwareMetaDAO.insertItemCode(UniwareMetaDAO.Entity.PICKBUCKET, scannedCode);
						uniwareMetaDAO.insertShelfCode(UniwareMetaDAO.Entity.PICKBUCKET, pickbucketItemReceiveResponse.getShelfCode());
						setPicklistShelfCode(pickbucketItemReceiveResponse.getShelfCode());
						ToastUtils.showSuccessMessage(context, "Scanning success: " + scannedCode);
						SoundUtils.playSuccessSound(context);
					}
					callback.onSuccess(pickbucketItemReceiveResponse, 1);
				}

				@Override
				public void onFailure(Object object) {
					callback.onFailure(object);
				}
			});
		}
		
	}
	
	/**
	 * In both staging modes the list comes from the datatable for the received picklist.
	 */
	public void getPicklistStagingDetailsList(final HandheldResponseListener<List<PicklistItemDO>> callback) {
		LOG.debug("getPicklistStagingDetailsList");
		// The datatable result is passed on unchanged, always with request code 1.
		getPicklistDetailsDatatable(new HandheldResponseListener<List<PicklistItemDO>>() {

			@Override
			public void onSuccess(List<PicklistItemDO> object,
					int requestCode) {
				callback.onSuccess(object, 1);
			}

			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		});
	}

	/**
	 * The title names the received picklist, for example "#PL1-STAGING".
	 */
	public String getStagingDetailsTitle() {
		String title = "#" + getPicklistCode() + "-STAGING";
		LOG.debug("getStagingDetailsTitle {}", title);
		return title;
	}
	
	/**
	 * Writes one picklist assignment record through picklistUserAssignmentDAO; the list version
	 * below writes each record in turn.
	 */
	public void updatePutawayStatus(PicklistAssignmentDO picklistAssignmentDO) {
		picklistUserAssignmentDAO.updatePicklistAssignment(picklistAssignmentDO);
	}
	
	public void updatePutawayStatuses(List<PicklistAssignmentDO> picklistAssignmentDOs) {
		for (PicklistAssignmentDO item : picklistAssignmentDOs) {
			updatePutawayStatus(item);
		}
	}

	/**
	 * Returns the stored picklist assignments from picklistUserAssignmentDAO without any filtering
	 * here.
	 */
	public List<PicklistAssignmentDO> getPicklistAssignmentDOs() {
		return picklistUserAssignmentDAO.getPicklistAssignments();
	}

	/**
	 * Inserts the zone or updates the stored one through zoneDAO.
	 */
	public void updateZone(ZoneDO zoneDO) {
		zoneDAO.insertOrUpdateZone(zoneDO);
	}

	/**
	 * Clears the stored user assignments and zones together.
	 */
	public void resetFilters() {
		LOG.debug("resetFilters");
		picklistUserAssignmentDAO.resetUserAssignment();
		zoneDAO.resetZoneDAO();
	}

	/**
	 * Runs the SELECT_ALL_ZONES task and passes its list of ZoneDO on with request code 1.
	 */
	public void selectAllZones(final HandheldResponseListener<List<ZoneDO>> callback) {
		new PicklistTask(PicklistQueryType.SELECT_ALL_ZONES, new HandheldResponseListener() {
			
			@Override
			public void onSuccess(Object object, int requestCode) {
				List<ZoneDO> zoneDOs = (List<ZoneDO>) object;
				callback.onSuccess(zoneDOs, 1);
			}
			
			@Override
			public void onFailure(Object object) {
				callback.onFailure(object);
			}
		}).execute();
	}
}
