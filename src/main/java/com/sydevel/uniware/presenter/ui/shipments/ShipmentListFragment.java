/*
 * Shows one status tab's shipments as a list that grows page by page as the user scrolls.
 * onCreateView reads the tab from its arguments, borrows the parent ShipmentFragment's
 * shipmentManager and requests the first page. After that, the scroll listener asks for the next
 * page once the list's end is visible. The loading and hasMore flags keep only one request running
 * and stop paging after a short page. Each response goes to the adapter and shows or hides the
 * empty-state text. Tapping a row records the shipment in the shared manager and switches the
 * activity to the details screen.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.enums.ui.ShipmentTabs;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.models.ui.Shipment;
import com.sydevel.uniware.presenter.adapters.shipments.ShipmentListAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One shipment tab: pages of 25 shipments in the tab's statuses. A tap opens the shipment's
 * details.
 */
public class ShipmentListFragment extends Fragment {

    /**
     * Only used to decide whether another page exists, since the request itself passes just the
     * start offset. For example, 25 rows back means keep paging, while 12 means this was the last
     * page.
     */
    private static final int PAGE_SIZE = 25;
    @Inject
    public AnalyticsManager analyticsManager;
    private String TAG = ShipmentListFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ShipmentActivity shipmentActivity;
    private ShipmentManager shipmentManager;
    private ShipmentTabs shipmentTab;
    private ShipmentListAdapter shipmentListAdapter;
    private ListView listView;
    private TextView blankScreen;
    /**
     * onScroll fires many times while the user scrolls; this flag stops it from sending a second
     * request while one is still running.
     */
    private boolean loading;
    /**
     * This starts true so the first time the user scrolls to the end, a request can go out before
     * any reply has been seen.
     */
    private boolean hasMore = true;

    public static ShipmentListFragment newInstance(ShipmentTabs shipmentTab) {
        ShipmentListFragment shipmentListFragment = new ShipmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Tab", shipmentTab.name());
        shipmentListFragment.setArguments(bundle);
        return shipmentListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Of this class's fields, injection fills only analyticsManager. shipmentManager comes
        // from the parent instead.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        shipmentActivity = (ShipmentActivity) getActivity();
        // This throws if the fragment isn't hosted as a child of ShipmentFragment, and it relies
        // on the parent having been injected already.
        shipmentManager = ((ShipmentFragment) getParentFragment()).shipmentManager;
        // Turns the name stored by newInstance back into the enum constant.
        shipmentTab = ShipmentTabs.valueOf(getArguments().getString("Tab"));
        View view = inflater.inflate(R.layout.shipment_list_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listView1);
        blankScreen = (TextView) view.findViewById(R.id.blankScreen);
        shipmentListAdapter = new ShipmentListAdapter(shipmentActivity, shipmentTab, new ArrayList<Shipment>());
        listView.setAdapter(shipmentListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openShipment(shipmentListAdapter.getShipment(position));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row reaches the end of the list. For example, with
                // 25 rows, first visible row 18 and 7 rows visible, 18 + 7 >= 25, so it loads from
                // offset 25. The check totalItemCount > 0 keeps an empty list from triggering a
                // load; the first page is requested separately below.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadShipments(totalItemCount);
                }
            }
        });
        loadShipments(0);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The pager can call this before onCreateView has run, while analyticsManager is still
        // null, so the screen name is only reported once injection has happened.
        if (visible && analyticsManager != null) {
            analyticsManager.setCurrentScreen(getActivity(), TAG + " " + shipmentTab.name());
        }
    }

    private void loadShipments(int start) {
        loading = true;
        shipmentActivity.showLoader();
        shipmentManager.getShipmentList(start, shipmentTab, new HandheldResponseListener<ArrayList<Shipment>>() {
            @Override
            public void onSuccess(ArrayList<Shipment> shipments, int totalCount) {
                loading = false;
                // This is updated before the view check, so paging state stays right even when the
                // reply arrives after the view is gone.
                hasMore = shipments.size() == PAGE_SIZE;
                shipmentActivity.dismissLoader();
                // The pager can destroy the view of a tab that is off screen. A late reply is then
                // dropped, and the loader has already been dismissed.
                if (getView() == null) {
                    return;
                }
                shipmentListAdapter.setData(shipments);
                // The empty-state text depends on the adapter's total count after setData, not on
                // the size of this page.
                blankScreen.setVisibility(shipmentListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("getShipmentList failure {}", error);
                loading = false;
                shipmentActivity.dismissLoader();
            }
        });
    }

    /**
     * Stores what the details screen reads about the shipment, then asks the activity to show it.
     */
    private void openShipment(Shipment shipment) {
        shipmentManager.setCurrentShippingPackageCode(shipment.getShipment());
        shipmentManager.setCurrentSaleOrderNumber(shipment.getSaleOrderNum());
        shipmentManager.setShipmentChannelCode(shipment.getChannel());
        shipmentManager.setShipmentLabelFormat(shipment.getShipmentLabelFormat());
        Bundle bundle = new Bundle();
        // This uses the same "Tab" key and enum-name format that ShipmentFragment turns back into
        // a page through getTabPosition.
        bundle.putString("Tab", shipmentTab.name());
        shipmentActivity.changeFragment(FragmentType.SHIPMENT, Events.LIST_ITEM_CLICKED, bundle);
    }
}
