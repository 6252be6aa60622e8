/*
 * Closes the channel-selection screen and returns the chosen channel IDs to the screen that asked
 * for them. The constructor takes the open SelectChannelActivity, the FilterHistory value naming
 * the list the filter came from, and the chosen IDs and names. sendRequest picks a target screen
 * class and tab index from that value, packs the IDs into an Intent, and sets it as the result
 * with code 100. It then finishes the activity. Only the two dashboard cases also return channel
 * names.
 */
package com.sydevel.uniware.domain.models.server.request;

import android.content.Intent;

import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.alerts.OrdersActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.ui.alerts.UnlinkedSKUActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardSalesActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryActivity;
import com.sydevel.uniware.presenter.ui.listings.ListingsDetailActivity;

import java.util.ArrayList;

public class ApplyFilterRequest {

    private String TAG = "AlertsOverviewOrdersRequest";
    private SelectChannelActivity selectChannelActivity;
    /**
     * Kept as given. sendRequest handles null or empty lists case by case.
     */
    private ArrayList<String> channelIds, channelNames;
    /**
     * Rebuilt on each sendRequest call and left holding the last result Intent.
     */
    private Intent intent;
    private static final String CHANNEL_FILTER = "channelFilter";
    private FilterHistory filterHistory;

    /**
     * channelNames is read only by the two dashboard filters.
     */
    public ApplyFilterRequest(SelectChannelActivity selectChannelActivity, FilterHistory filterHistory,
                              ArrayList<String> channelIds, ArrayList<String> channelNames) {
        this.selectChannelActivity = selectChannelActivity;
        this.filterHistory = filterHistory;
        this.channelIds = channelIds;
        this.channelNames = channelNames;
    }

    /**
     * Every listed case ends with setResult(100, intent) and finish(). The calling screen
     * therefore gets result code 100 with the Intent as its data. A FilterHistory value without a
     * case sets no result and leaves the activity open.
     */
    public void sendRequest() {
        System.out.println(filterHistory.toString() + "filterhistory" + channelIds + "channelIDS");
        switch (filterHistory) {
            // The four order filters all return to OrdersActivity and differ only in SELECTED_TAB:
            // failed 0, unverified 1, pending 2, SLA breach 3.
            case ORDERS_FAILED:
                intent = new Intent(selectChannelActivity, OrdersActivity.class);
                // When the list is null or empty, the selectedValues extra is left out, so the
                // receiver finds no extra at all rather than an empty list.
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                intent.putExtra("SELECTED_TAB", 0);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case ORDERS_UNVERIFIED:
                intent = new Intent(selectChannelActivity, OrdersActivity.class);
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                intent.putExtra("SELECTED_TAB", 1);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case ORDERS_PENDING:
                intent = new Intent(selectChannelActivity, OrdersActivity.class);
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                intent.putExtra("SELECTED_TAB", 2);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case ORDERS_SLABREACH:
                intent = new Intent(selectChannelActivity, OrdersActivity.class);
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                intent.putExtra("SELECTED_TAB", 3);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            // Inventory filters return to InventoryActivity with tabs failed 0, pending 1,
            // disabled 2.
            case INVENTORY_FAILED:
                intent = new Intent(selectChannelActivity, InventoryActivity.class);
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                intent.putExtra("SELECTED_TAB", 0);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case INVENTORY_PENDING:
                intent = new Intent(selectChannelActivity, InventoryActivity.class);
                // In this case the extra is always added, even when channelIds is null or empty.
                intent.putExtra("selectedValues", channelIds);
                intent.putExtra("SELECTED_TAB", 1);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case INVENTORY_DISABLED:
                intent = new Intent(selectChannelActivity, InventoryActivity.class);
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                intent.putExtra("SELECTED_TAB", 2);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            // The unlinked SKU screen gets the IDs but no tab index.
            case CATALOGUE_UNLINKED_SKU:
                intent = new Intent(selectChannelActivity, UnlinkedSKUActivity.class);
                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                }
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            // All four listing filters build the same Intent for ListingsDetailActivity: IDs
            // always attached and no tab. The receiver cannot tell them apart from the Intent
            // alone.
            case UNLINKED_LISTING:
                intent = new Intent(selectChannelActivity, ListingsDetailActivity.class);
                intent.putExtra("selectedValues", channelIds);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case LINKED_LISTING:
                intent = new Intent(selectChannelActivity, ListingsDetailActivity.class);
                intent.putExtra("selectedValues", channelIds);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case SYNCENABLED_LISTING:
                intent = new Intent(selectChannelActivity, ListingsDetailActivity.class);
                intent.putExtra("selectedValues", channelIds);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case SYNCDISABLED_LISTING:
                intent = new Intent(selectChannelActivity, ListingsDetailActivity.class);
                intent.putExtra("selectedValues", channelIds);
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            // Both dashboard filters build the same Intent. Channel names go under
            // selectedChannelValues, but only together with a non-empty ID list.
            case DASHBOARD_SALES_FULLFILLMENT:
                intent = new Intent(selectChannelActivity, DashboardSalesActivity.class);

                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                    intent.putExtra("selectedChannelValues", channelNames);
                }
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
            case DASHBOARD_SALES_PENDING:
                intent = new Intent(selectChannelActivity, DashboardSalesActivity.class);

                if (channelIds != null && channelIds.size() > 0) {
                    intent.putExtra("selectedValues", channelIds);
                    intent.putExtra("selectedChannelValues", channelNames);
                }
                selectChannelActivity.setResult(100, intent);
                selectChannelActivity.finish();
                break;
        }
    }

}
