/*
 * Keeps a user's access rights as boolean flags in the app's shared preferences, one flag per
 * resource name. A caller passes a list of resource names to setMetaData, which first sets all 22
 * flags to false and then sets to true only the names it recognises. Other code then asks about
 * single rights through the public getters, which read the stored flags back through the Context
 * given at construction. The setters are private, so setMetaData is the only way in from outside
 * to change a flag, and each such change starts from a full reset.
 */
package com.sydevel.uniware.data.config;

import android.content.Context;

import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no flag values in memory, so two instances built on the same Context read and write the
 * same stored flags.
 */
public class UserAccessResourceManager {

    /**
     * The simple class name, used only to build the logger name below.
     */
    private static final String TAG = UserAccessResourceManager.class.getSimpleName();

    /**
     * Each constant is both a resource name expected in the setMetaData list and the preference
     * key its flag is stored under, so renaming one changes both the match and the key.
     */
    private final static String PUTAWAY_COMPLETE = "PUTAWAY_COMPLETE";
    private final static String PUTAWAY_CREATE = "PUTAWAY_CREATE";
    private final static String PUTAWAY_TRANSFER = "PUTAWAY_TRANSFER";
    private final static String MATERIAL_MANAGEMENT = "MATERIAL_MANAGEMENT";
    private final static String MANIFEST = "MANIFEST";
    private final static String LOOKUP_SALE_ORDER = "LOOKUP_SALE_ORDER";
    private final static String INFLOW_INVENTORY_ADJUST = "INFLOW_INVENTORY_ADJUST";
    private final static String LOOKUP_ITEM_TYPE = "LOOKUP_ITEM_TYPE";
    private final static String ACCOUNT_VIEW = "ACCOUNT_VIEW";
    private final static String ADMIN_SALES_DASHBOARD = "ADMIN_SALES_DASHBOARD";
    private final static String ADMIN_FULFILLMENT_DASHBOARD = "ADMIN_FULFILLMENT_DASHBOARD";
    private final static String ADMIN_PROCURE_DASHBOARD = "ADMIN_PROCURE_DASHBOARD";
    private final static String ADMIN_PAYMENTS_DASHBOARD = "ADMIN_PAYMENTS_DASHBOARD";
    private final static String ADMIN_INVENTORY_DASHBOARD = "ADMIN_INVENTORY_DASHBOARD";
    private final static String ADMIN_SHIPPING_DASHBOARD = "ADMIN_SHIPPING_DASHBOARD";
    private final static String COUNT_SHELF = "COUNT_SHELF";
    private final static String CYCLE_COUNT_VIEW = "CYCLE_COUNT_VIEW";
    private final static String PICKLIST_RECEIVE = "PICKLIST_RECEIVE";
    private final static String PICKLIST = "PICKLIST";
    private final static String PICKER = "PICKER";
    private final static String SHIPPER = "SHIPPER";
    /**
     * Unlike the other entries, this key is named IMPLICIT_ACCESS rather than after a screen or
     * task, but it is reset and granted the same way.
     */
    private final static String IMPLICIT_ACCESS = "IMPLICIT_ACCESS";

    /**
     * Passed on every preference read and write, so it must stay usable for as long as this
     * manager is used.
     */
    private Context context;
    /**
     * The logger name is "Uniware_" plus the class name, giving
     * "Uniware_UserAccessResourceManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);


    /**
     * Stores the Context only; no preference is read or written until a getter or setMetaData is
     * called.
     */
    public UserAccessResourceManager(Context context) {
        this.context = context;
    }

    // Clears every stored access flag, then grants only the listed resources.
    public void setMetaData(List<String> metadataResources) {
        // Resetting first means a right granted by an earlier call is dropped if it is missing
        // from this list. For example, if the last call granted PICKER and this one passes only
        // SHIPPER, PICKER reads false afterwards.
        resetAccessResources();

        // A null list throws NullPointerException here, after the reset has already cleared every
        // flag. An empty list leaves every flag false. A name that appears twice just writes true
        // twice.
        for(String metadataResource: metadataResources) {
            // The String switch matches with equals, so names must match exactly, including case.
            // The switch has no default branch, so unknown names are skipped silently. For
            // ["PICKER", "picker", "UNKNOWN"], only PICKER becomes true. A null element makes the
            // switch throw NullPointerException, and flags granted before it in the list stay set.
            switch(metadataResource) {
                case LOOKUP_ITEM_TYPE:
                    setLookupItemTypeAccessResource(true);
                    break;

                case PUTAWAY_COMPLETE:
                    setPutawayCompleteAccessResource(true);
                    break;

                case PUTAWAY_CREATE:
                    setPutawayCreateAccessResource(true);
                    break;

                case LOOKUP_SALE_ORDER:
                    setLookupSaleOrderAccessResource(true);
                    break;

                case PUTAWAY_TRANSFER:
                    setPutawayTransferAccessResource(true);
                    break;

                case MATERIAL_MANAGEMENT:
                    setMaterialManagementAccessResource(true);
                    break;

                case MANIFEST:
                    setManifestAccessResource(true);
                    break;

                case INFLOW_INVENTORY_ADJUST:
                    setInflowInventoryAdjustAccessResource(true);
                    break;

                case ACCOUNT_VIEW:
                    setAccountViewAccessResource(true);
                    break;

                case ADMIN_SALES_DASHBOARD:
                    setAdminSalesDashBoardAccessResource(true);
                    break;

                case ADMIN_FULFILLMENT_DASHBOARD:
                    setAdminFulfillmentDashBoardAccessResource(true);
                    break;

                case ADMIN_PROCURE_DASHBOARD:
                    setAdminProcureDashBoardAccessResource(true);
                    break;

                case ADMIN_PAYMENTS_DASHBOARD:
                    setAdminPaymentDashBoardAccessResource(true);
                    break;

                case ADMIN_INVENTORY_DASHBOARD:
                    setAdminInventoryDashBoardAccessResource(true);
                    break;

                case ADMIN_SHIPPING_DASHBOARD:
                    setAdminShippingDashboardAccessResource(true);
                    break;

                case CYCLE_COUNT_VIEW:
                    setCycleCountViewAccessResource(true);
                    break;

                case COUNT_SHELF:
                    setCountShelfAccessResource(true);
                    break;

                case PICKLIST_RECEIVE:
                    setPicklistReceiveAccessResource(true);
                    break;

                case PICKER:
                    setPickerAccessResource(true);
                    break;

                case PICKLIST:
                    setPicklistAccessResource(true);
                    break;

                case SHIPPER:
                    setShipperAccessResource(true);
                    break;

                case IMPLICIT_ACCESS:
                    setImplicitAccessResource(true);
                    break;

            }
        }
    }

    /**
     * Writes false for all 22 keys, one preference write per key, in a different order from the
     * switch. A key added to the constants and switch but left out of this list would keep its old
     * value across calls.
     */
    private void resetAccessResources() {
        setPutawayCompleteAccessResource(false);
        setPutawayCreateAccessResource(false);
        setMaterialManagementAccessResource(false);
        setPutawayTransferAccessResource(false);
        setManifestAccessResource(false);
        setLookupSaleOrderAccessResource(false);
        setInflowInventoryAdjustAccessResource(false);
        setLookupItemTypeAccessResource(false);
        setAccountViewAccessResource(false);
        setAdminSalesDashBoardAccessResource(false);
        setAdminFulfillmentDashBoardAccessResource(false);
        setAdminProcureDashBoardAccessResource(false);
        setAdminPaymentDashBoardAccessResource(false);
        setAdminInventoryDashBoardAccessResource(false);
        setAdminShippingDashboardAccessResource(false);
        setCountShelfAccessResource(false);
        setCycleCountViewAccessResource(false);
        setPicklistReceiveAccessResource(false);
        setPickerAccessResource(false);
        setPicklistAccessResource(false);
        setShipperAccessResource(false);
        setImplicitAccessResource(false);
        // Logged once after all 22 writes have been issued, so its presence in a log shows that
        // the reset reached its end.
        LOG.debug("------------ resetAccessResources done -------------");
    }

    /**
     * Each getter reads one key through UniwareSharedPreference.getBoolean. What a getter returns
     * before setMetaData has ever run depends on that helper's default for a missing key.
     */
    public boolean getImplicitAccessResource() {
        return UniwareSharedPreference.getBoolean(context, IMPLICIT_ACCESS);
    }

    /**
     * Each private setter logs the new value at debug level, then writes it under its key. They
     * are called with false from resetAccessResources and with true from the switch.
     */
    private void setImplicitAccessResource(boolean isAccessible) {
        LOG.debug("setImplicitAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, IMPLICIT_ACCESS, isAccessible);
    }

    /**
     * Reads the flag written by the SHIPPER case of setMetaData.
     */
    public boolean getShipperAccessResource() {
        return UniwareSharedPreference.getBoolean(context, SHIPPER);
    }

    private void setShipperAccessResource(boolean isAccessible) {
        LOG.debug("setShipperAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, SHIPPER, isAccessible);
    }

    /**
     * Reads the flag written by the PICKER case, which is stored apart from PICKLIST and
     * PICKLIST_RECEIVE.
     */
    public boolean getPickerAccessResource() {
        return UniwareSharedPreference.getBoolean(context, PICKER);
    }

    private void setPickerAccessResource(boolean isAccessible) {
        LOG.debug("setPickerAccessResource {}",isAccessible);
        UniwareSharedPreference.putBoolean(context, PICKER, isAccessible);
    }

    /**
     * Reads the PICKLIST flag. Granting PICKLIST does not grant PICKLIST_RECEIVE, because each
     * name sets only its own key.
     */
    public boolean getPicklistAccessResource() {
        return UniwareSharedPreference.getBoolean(context, PICKLIST);
    }

    private void setPicklistAccessResource(boolean isAccessible) {
        LOG.debug("setPicklistAccessResource {}",isAccessible);
        UniwareSharedPreference.putBoolean(context, PICKLIST, isAccessible);
    }

    /**
     * Reads the PICKLIST_RECEIVE flag, which is true only if that exact name was in the last list.
     */
    public boolean getPicklistReceiveAccessResource() {
        return UniwareSharedPreference.getBoolean(context, PICKLIST_RECEIVE);
    }

    private void setPicklistReceiveAccessResource(boolean isAccessible) {
        LOG.debug("setPicklistReceiveAccessResource {}",isAccessible);
        UniwareSharedPreference.putBoolean(context, PICKLIST_RECEIVE, isAccessible);
    }

    /**
     * Reads CYCLE_COUNT_VIEW. It is separate from COUNT_SHELF, so a user can hold one without the
     * other.
     */
    public boolean getCycleCountViewAccessResource() {
        return UniwareSharedPreference.getBoolean(context, CYCLE_COUNT_VIEW);
    }

    private void setCycleCountViewAccessResource(boolean isAccessible) {
        LOG.debug("setCycleCountViewAccessResource {}",isAccessible);
        UniwareSharedPreference.putBoolean(context, CYCLE_COUNT_VIEW, isAccessible);
    }

    /**
     * Reads the COUNT_SHELF flag set by its own case in setMetaData.
     */
    public boolean getCountShelfAccessResource() {
        return UniwareSharedPreference.getBoolean(context, COUNT_SHELF);
    }

    private void setCountShelfAccessResource(boolean isAccessible) {
        LOG.debug("setCountShelfAccessResource {}",isAccessible);
        UniwareSharedPreference.putBoolean(context, COUNT_SHELF, isAccessible);
    }

    /**
     * Reads the LOOKUP_SALE_ORDER flag.
     */
    public boolean getLookupSaleOrderAccessResource() {
        return UniwareSharedPreference.getBoolean(context, LOOKUP_SALE_ORDER);
    }

    private void setLookupSaleOrderAccessResource(boolean isAccessible) {
        LOG.debug("setLookupSaleOrderAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, LOOKUP_SALE_ORDER, isAccessible);
    }

    /**
     * The three putaway rights (create, complete, transfer) are stored under separate keys, and
     * each must be listed on its own to be granted.
     */
    public boolean getPutawayCreateAccessResource() {
        return UniwareSharedPreference.getBoolean(context, PUTAWAY_CREATE);
    }

    private void setPutawayCreateAccessResource(boolean isAccessible) {
        LOG.debug("setPutawayCreateAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, PUTAWAY_CREATE, isAccessible);
    }

    /**
     * Reads PUTAWAY_COMPLETE. Granting PUTAWAY_CREATE does not grant it.
     */
    public boolean getPutawayCompleteAccessResource() {
        return UniwareSharedPreference.getBoolean(context, PUTAWAY_COMPLETE);
    }

    private void setPutawayCompleteAccessResource(boolean isAccessible) {
        LOG.debug("setPutawayCompleteAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, PUTAWAY_COMPLETE, isAccessible);
    }

    /**
     * Reads the PUTAWAY_TRANSFER flag.
     */
    public boolean getPutawayTransferAccessResource() {
        return UniwareSharedPreference.getBoolean(context, PUTAWAY_TRANSFER);
    }

    private void setPutawayTransferAccessResource(boolean isAccessible) {
        LOG.debug("setPutawayTransferAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, PUTAWAY_TRANSFER, isAccessible);
    }

    /**
     * Reads the MATERIAL_MANAGEMENT flag.
     */
    public boolean getMaterialManagementAccessResource() {
        return UniwareSharedPreference.getBoolean(context, MATERIAL_MANAGEMENT);
    }

    private void setMaterialManagementAccessResource(boolean isAccessible) {
        LOG.debug("setMaterialManagementAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, MATERIAL_MANAGEMENT, isAccessible);
    }

    /**
     * Reads the MANIFEST flag.
     */
    public boolean getManifestAccessResource() {
        return UniwareSharedPreference.getBoolean(context, MANIFEST);
    }

    private void setManifestAccessResource(boolean isAccessible) {
        LOG.debug("setManifestAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, MANIFEST, isAccessible);
    }

    /**
     * The admin dashboard getters follow the same key-per-flag pattern as the rest. Each of the
     * six dashboards is granted only by its own name.
     */
    public boolean getAdminShippingDashboardAccessResource() {
        return UniwareSharedPreference.getBoolean(context, ADMIN_SHIPPING_DASHBOARD);
    }

    private void setAdminShippingDashboardAccessResource(boolean isAccessible) {
        LOG.debug("setAdminShippingDashboardAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ADMIN_SHIPPING_DASHBOARD, isAccessible);
    }

    /**
     * Reads ADMIN_INVENTORY_DASHBOARD.
     */
    public boolean getAdminInventoryDashBoardAccessResource() {
        return UniwareSharedPreference.getBoolean(context, ADMIN_INVENTORY_DASHBOARD);
    }

    private void setAdminInventoryDashBoardAccessResource(boolean isAccessible) {
        LOG.debug("setAdminInventoryDashBoardAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ADMIN_INVENTORY_DASHBOARD, isAccessible);
    }

    /**
     * The setter for ADMIN_PAYMENTS_DASHBOARD comes before its getter here, and that getter's name
     * lacks the word Access. Both use the same key.
     */
    private void setAdminPaymentDashBoardAccessResource(boolean isAccessible) {
        LOG.debug("setAdminPaymentDashBoardAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ADMIN_PAYMENTS_DASHBOARD, isAccessible);
    }

    /**
     * Callers must use this name to read the payments dashboard flag.
     */
    public boolean getAdminPaymentDashBoardResource() {
        return UniwareSharedPreference.getBoolean(context, ADMIN_PAYMENTS_DASHBOARD);
    }

    /**
     * Reads ADMIN_PROCURE_DASHBOARD.
     */
    public boolean getAdminProcureDashBoardAccessResource() {
        return UniwareSharedPreference.getBoolean(context, ADMIN_PROCURE_DASHBOARD);
    }

    private void setAdminProcureDashBoardAccessResource(boolean isAccessible) {
        LOG.debug("setAdminProcureDashBoardAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ADMIN_PROCURE_DASHBOARD, isAccessible);
    }
    /**
     * Reads ADMIN_FULFILLMENT_DASHBOARD.
     */
    public boolean getAdminFulfillmentDashBoardAccessResource() {
        return UniwareSharedPreference.getBoolean(context, ADMIN_FULFILLMENT_DASHBOARD);
    }

    private void setAdminFulfillmentDashBoardAccessResource(boolean isAccessible) {
        LOG.debug("setAdminFulfillmentDashBoardAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ADMIN_FULFILLMENT_DASHBOARD, isAccessible);
    }

    /**
     * Reads ADMIN_SALES_DASHBOARD.
     */
    public boolean getAdminSalesDashBoardAccessResource() {
        return UniwareSharedPreference.getBoolean(context, ADMIN_SALES_DASHBOARD);
    }

    private void setAdminSalesDashBoardAccessResource(boolean isAccessible) {
        LOG.debug("setAdminSalesDashBoardAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ADMIN_SALES_DASHBOARD, isAccessible);
    }

    /**
     * Reads ACCOUNT_VIEW, which is not tied to any of the admin dashboard flags.
     */
    public boolean getAccountViewAccessResource() {
        return UniwareSharedPreference.getBoolean(context, ACCOUNT_VIEW);
    }

    private void setAccountViewAccessResource(boolean isAccessible) {
        LOG.debug("setAccountViewAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, ACCOUNT_VIEW, isAccessible);
    }

    /**
     * Reads LOOKUP_ITEM_TYPE, the first case checked in the switch. Case order does not change the
     * result, since each case writes only its own key.
     */
    public boolean getLookupItemTypeAccessResource() {
        return UniwareSharedPreference.getBoolean(context, LOOKUP_ITEM_TYPE);
    }

    private void setLookupItemTypeAccessResource(boolean isAccessible) {
        LOG.debug("setLookupItemTypeAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, LOOKUP_ITEM_TYPE, isAccessible);
    }

    /**
     * Reads INFLOW_INVENTORY_ADJUST.
     */
    public boolean getInflowInventoryAdjustAccessResource() {
        return UniwareSharedPreference.getBoolean(context, INFLOW_INVENTORY_ADJUST);
    }

    /**
     * The last setter in the file. Like every other setter, it is reached only through
     * resetAccessResources and setMetaData.
     */
    private void setInflowInventoryAdjustAccessResource(boolean isAccessible) {
        LOG.debug("setInflowInventoryAdjustAccessResource {}", isAccessible);
        UniwareSharedPreference.putBoolean(context, INFLOW_INVENTORY_ADJUST, isAccessible);
    }
}
