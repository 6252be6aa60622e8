/*
 * Stores which of six tenant features are switched on, as boolean entries in
 * UniwareSharedPreference, and reads them back for callers. setFeatures takes a feature list from
 * a TenantTypeResponse, clears every flag through resetFeatures and then turns on each flag whose
 * code appears in the list. No field caches a flag, so each is...Enabled query reads the stored
 * value again on every call. Every read and write is logged at debug level.
 */
package com.sydevel.uniware.domain.managers;

import android.content.Context;

import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.models.server.response.TenantTypeResponse;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeatureManager {

    /**
     * Passed to every UniwareSharedPreference call; apart from the logger it is the only state an
     * instance holds.
     */
    private final Context context;
    private static final String TAG = FeatureManager.class.getSimpleName();

    /**
     * Logger name is "Uniware_" plus the simple class name, giving "Uniware_FeatureManager".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Each of these six constants is both the code matched in setFeatures and the preference key
     * for its flag, so changing one changes which server code turns the feature on and also where
     * its flag is stored.
     */
    private static final String PRODUCT_MANAGEMENT = "PRODUCT_MANAGEMENT";
    private static final String INVENTORY_MANAGEMENT = "INVENTORY_MANAGEMENT";
    private static final String ORDER_RECONCILIATION = "ORDER_RECONCILIATION";
    private static final String COURIER_MANAGEMENT = "COURIER_MANAGEMENT";
    private static final String CUSTOMER_MANAGEMENT = "CUSTOMER_MANAGEMENT";
    private static final String PICKLIST = "PICKLIST";

    public FeatureManager (Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored flags with exactly the set named in features. For example, codes
     * [PICKLIST, OTHER, PICKLIST] leave only the picklist flag true: OTHER matches no case and is
     * skipped, and the repeated code just writes true again.
     */
    public void setFeatures(List<TenantTypeResponse.Feature> features) {
        // The reset has to come first so that features missing from the new list are turned off
        // instead of keeping values from an earlier call.
        resetFeatures();
        // With a null list every flag stays false after the reset.
        if(features != null) {
            for (TenantTypeResponse.Feature feature : features) {
                // A string switch matches exactly and is case-sensitive, so a code such as
                // "picklist" in lower case enables nothing.
                switch (feature.getCode()) {
                    case INVENTORY_MANAGEMENT:
                        setInventoryManagement(true); break;
                    case PRODUCT_MANAGEMENT:
                        setProductManagement(true); break;
                    case ORDER_RECONCILIATION:
                        setOrderReconciliation(true); break;
                    case PICKLIST:
                        setPicklist(true); break;
                    case COURIER_MANAGEMENT:
                        setCourierManagement(true); break;
                    case CUSTOMER_MANAGEMENT:
                        setCustomerManagement(true); break;
                }
            }
        }
    }

    /**
     * Each call reads the persisted value again, so it reflects the latest setFeatures or
     * resetFeatures call made through the same preferences.
     */
    public boolean isProductManagementEnabled() {
        boolean isProductManagementEnabled = UniwareSharedPreference.getBoolean(context, PRODUCT_MANAGEMENT);
        LOG.debug("isProductManagementEnabled {}", isProductManagementEnabled);
        return isProductManagementEnabled;
    }

    /**
     * Only setFeatures and resetFeatures call the private setters, so callers cannot change a
     * single flag directly.
     */
    private void setProductManagement(boolean isProductManagementEnabled) {
        LOG.debug("setProductManagement {}", isProductManagementEnabled);
        UniwareSharedPreference.putBoolean(context, PRODUCT_MANAGEMENT, isProductManagementEnabled);
    }

    public boolean isInventoryManagementEnabled() {
        boolean isInventoryManagementEnabled = UniwareSharedPreference.getBoolean(context, INVENTORY_MANAGEMENT);
        LOG.debug("isInventoryManagementEnabled {}", isInventoryManagementEnabled);
        return isInventoryManagementEnabled;
    }

    private void setInventoryManagement(boolean isInventoryManagementEnabled) {
        LOG.debug("setInventoryManagement {}", isInventoryManagementEnabled);
        UniwareSharedPreference.putBoolean(context, INVENTORY_MANAGEMENT, isInventoryManagementEnabled);
    }

    public boolean isCustomerManagementEnabled(){
        boolean isCustomerManagementEnabled = UniwareSharedPreference.getBoolean(context, CUSTOMER_MANAGEMENT);
        LOG.debug("isCustomerManagementEnabled {}", isCustomerManagementEnabled);
        return isCustomerManagementEnabled;
    }

    private void setCustomerManagement (boolean isCustomerManagementEnabled){
        LOG.debug("setCustomerManagement {}", isCustomerManagementEnabled);
        UniwareSharedPreference.putBoolean(context, CUSTOMER_MANAGEMENT, isCustomerManagementEnabled);
    }

    public boolean isPicklistEnabled() {
        boolean isPicklistEnabled = UniwareSharedPreference.getBoolean(context, PICKLIST);
        LOG.debug("isPicklistEnabled {}", isPicklistEnabled);
        return isPicklistEnabled;
    }

    private void setPicklist(boolean isPicklistEnabled) {
        LOG.debug("setPicklist {}", isPicklistEnabled);
        UniwareSharedPreference.putBoolean(context, PICKLIST, isPicklistEnabled);
    }

    public boolean isCourierManagementEnabled() {
        boolean isCourierManagementEnabled = UniwareSharedPreference.getBoolean(context, COURIER_MANAGEMENT);
        LOG.debug("isCourierManagementEnabled {}", isCourierManagementEnabled);

        return isCourierManagementEnabled;
    }

    private void setCourierManagement(boolean isCourierManagementEnabled) {
        LOG.debug("setCourierManagement {}", isCourierManagementEnabled);

        UniwareSharedPreference.putBoolean(context, COURIER_MANAGEMENT, isCourierManagementEnabled);
    }


    /**
     * Like the other queries, this one looks up the flag under its own constant as the key.
     */
    public boolean isOrderReconciliationEnabled() {
        boolean isOrderReconciliationEnabled = UniwareSharedPreference.getBoolean(context, ORDER_RECONCILIATION);
        LOG.debug("isOrderReconciliationEnabled {}", isOrderReconciliationEnabled);

        return isOrderReconciliationEnabled;
    }

    /**
     * Writes go straight to preferences one at a time, so a setFeatures call makes six writes for
     * the reset plus one for each code it matches.
     */
    private void setOrderReconciliation(boolean isOrderReconciliationEnabled) {
        LOG.debug("setOrderReconciliation {}", isOrderReconciliationEnabled);

        UniwareSharedPreference.putBoolean(context, ORDER_RECONCILIATION, isOrderReconciliationEnabled);
    }

    /**
     * Writes false for all six features in turn. Because it is public, callers can clear every
     * flag without passing a list.
     */
    public void resetFeatures() {
        setInventoryManagement(false);
        setProductManagement(false);
        setOrderReconciliation(false);
        setCourierManagement(false);
        setPicklist(false);
        setCustomerManagement(false);
    }


}
