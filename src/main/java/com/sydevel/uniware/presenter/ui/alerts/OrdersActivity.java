package com.sydevel.uniware.presenter.ui.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AlertsManager;
import com.sydevel.uniware.domain.models.server.response.UnverifiedOrderRespone;
import com.sydevel.uniware.domain.models.server.response.VerifiedOrderResponse;
import com.sydevel.uniware.presenter.adapters.AlertsFailedAdapter;
import com.sydevel.uniware.presenter.adapters.AlertsPendingAdapter;
import com.sydevel.uniware.presenter.adapters.AlertsSlabreachAdapter;
import com.sydevel.uniware.presenter.adapters.AlertsUnverifiedAdapter;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.FailedOrderResponse;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Order alerts in four tabs: failed, unverified, pending and SLA breach ("SELECTED_TAB" 0 to 3).
 * Each tab but the failed one can be filtered by channel ("selectedValues"). Unverified orders are
 * verified from their details screen ("orderNumber" comes back) or several at once through a
 * long-press selection.
 */
@SuppressWarnings("unchecked")
public class OrdersActivity extends BaseActivity {

    private static final int FAILED = 0;
    private static final int UNVERIFIED = 1;
    private static final int PENDING = 2;
    private static final int SLA_BREACH = 3;
    private static final String[] TABS = {"FAILED", "UNVERIFIED", "PENDING", "SLA BREACH"};
    private static final FilterHistory[] FILTERS = {FilterHistory.ORDERS_FAILED, FilterHistory.ORDERS_UNVERIFIED,
            FilterHistory.ORDERS_PENDING, FilterHistory.ORDERS_SLABREACH};
    private static final int PAGE_SIZE = 25;
    private static final int DETAILS_REQUEST = 1;
    private static final int FILTER_REQUEST = 2;

    @Inject
    public AlertsManager alertsManager;
    private String TAG = OrdersActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ViewPager viewPager;
    private TransparentProgressDialog progressDialog;
    private final ArrayAdapter[] adapters = new ArrayAdapter[TABS.length];
    private final View[] pages = new View[TABS.length];
    private final ArrayList[] channelIds = new ArrayList[TABS.length];
    private final boolean[] loading = new boolean[TABS.length];
    private final boolean[] hasMore = new boolean[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_orders);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.title_Main)).setText("Orders");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new TransparentProgressDialog(this);

        int selectedTab = getIntent().getIntExtra("SELECTED_TAB", FAILED);
        channelIds[selectedTab] = (ArrayList<String>) getIntent().getSerializableExtra("selectedValues");

        adapters[FAILED] = new AlertsFailedAdapter(this, new ArrayList<FailedOrderResponse.Row>(), null);
        adapters[UNVERIFIED] = new AlertsUnverifiedAdapter(this, new ArrayList<UnverifiedOrderRespone.Row>(), null);
        adapters[PENDING] = new AlertsPendingAdapter(this, new ArrayList<UnverifiedOrderRespone.Row>(), null);
        adapters[SLA_BREACH] = new AlertsSlabreachAdapter(this, new ArrayList<UnverifiedOrderRespone.Row>(), null);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(TABS.length - 1);
        viewPager.setAdapter(new OrdersPagerAdapter());
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(selectedTab);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });

        for (int tab = 0; tab < TABS.length; tab++) {
            loadOrders(tab, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The failed orders' request takes no channel filter, so that tab offers none.
        menu.findItem(R.id.filter).setVisible(viewPager.getCurrentItem() != FAILED);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                int tab = viewPager.getCurrentItem();
                Intent intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("previousActivity", FILTERS[tab]);
                intent.putExtra("selectedValues", channelIds[tab]);
                startActivityForResult(intent, FILTER_REQUEST);
                return true;
            case android.R.id.home:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 100 || data == null) {
            return;
        }
        if (requestCode == DETAILS_REQUEST) {
            String orderNumber = data.getStringExtra("orderNumber");
            if (orderNumber != null) {
                verifyOrders(Collections.singletonList(orderNumber));
            }
        } else if (requestCode == FILTER_REQUEST) {
            int tab = data.getIntExtra("SELECTED_TAB", viewPager.getCurrentItem());
            channelIds[tab] = (ArrayList<String>) data.getSerializableExtra("selectedValues");
            adapters[tab].clear();
            loadOrders(tab, 0);
        }
    }

    /**
     * Appends one block of rows to the tab's adapter. The failed list comes as a single block of
     * 100; the other tabs page by 25 from start.
     */
    private void loadOrders(final int tab, int start) {
        loading[tab] = true;
        progressDialog.show();
        HandheldResponseListener listener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestId) {
                loading[tab] = false;
                progressDialog.hide();
                List rows = null;
                if (response instanceof FailedOrderResponse) {
                    rows = ((FailedOrderResponse) response).getRows();
                } else if (response instanceof UnverifiedOrderRespone
                        && Boolean.TRUE.equals(((UnverifiedOrderRespone) response).getSuccessful())) {
                    rows = ((UnverifiedOrderRespone) response).getRows();
                }
                hasMore[tab] = tab != FAILED && rows != null && rows.size() == PAGE_SIZE;
                if (rows != null) {
                    adapters[tab].addAll(rows);
                }
                showEmptyText(tab, "No orders");
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("orders tab {} failure {}", TABS[tab], error);
                loading[tab] = false;
                progressDialog.hide();
                showEmptyText(tab, "Access Denied");
            }
        };
        switch (tab) {
            case FAILED:
                alertsManager.getFailedOrderRequest(start, channelIds[tab], listener);
                break;
            case UNVERIFIED:
                alertsManager.getUnverifiedRequest(start, channelIds[tab], listener);
                break;
            case PENDING:
                alertsManager.getPendingOrderRequest(start, channelIds[tab], listener);
                break;
            case SLA_BREACH:
                alertsManager.getSLABreachOrderRequest(start, channelIds[tab], listener);
                break;
        }
    }

    private void showEmptyText(int tab, String text) {
        View page = pages[tab];
        if (page == null) {
            return;
        }
        TextView blankScreen = (TextView) page.findViewById(R.id.blankScreen);
        blankScreen.setText(text);
        blankScreen.setVisibility(adapters[tab].getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void openOrderDetails(int tab, int position) {
        UnverifiedOrderRespone.Row row = (UnverifiedOrderRespone.Row) adapters[tab].getItem(position);
        Intent intent = new Intent(this, OrdersDetailsActivity.class);
        intent.putExtra(getString(R.string.orderno), row.getValues().get(0));
        if (tab == UNVERIFIED) {
            // "position" makes the details screen offer its verify button.
            intent.putExtra("position", position);
            startActivityForResult(intent, DETAILS_REQUEST);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Verifies the given sale orders and drops them from the unverified tab.
     */
    private void verifyOrders(final List<String> saleOrderCodes) {
        progressDialog.show();
        alertsManager.getVerifiedOrder(new JSONArray(saleOrderCodes), new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestId) {
                progressDialog.hide();
                if (response instanceof VerifiedOrderResponse
                        && Boolean.TRUE.equals(((VerifiedOrderResponse) response).getSuccessful())) {
                    ArrayAdapter adapter = adapters[UNVERIFIED];
                    for (int i = adapter.getCount() - 1; i >= 0; i--) {
                        UnverifiedOrderRespone.Row row = (UnverifiedOrderRespone.Row) adapter.getItem(i);
                        if (saleOrderCodes.contains(row.getValues().get(0))) {
                            adapter.remove(row);
                        }
                    }
                    showEmptyText(UNVERIFIED, "No orders");
                    ToastUtils.showSuccessMessage(getApplicationContext(), "Order verified");
                } else {
                    ToastUtils.showErrorMessage(getApplicationContext(), "Order not verified");
                }
            }

            @Override
            public void onFailure(Object error) {
                LOG.error("getVerifiedOrder failure {}", error);
                progressDialog.hide();
                ToastUtils.showErrorMessage(getApplicationContext(), "Order not verified");
            }
        });
    }

    /**
     * A long press on an unverified order starts a selection whose action verifies the checked
     * orders.
     */
    private void enableVerifySelection(final ListView listView) {
        final AlertsUnverifiedAdapter adapter = (AlertsUnverifiedAdapter) adapters[UNVERIFIED];
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
                if (checked) {
                    adapter.setNewSelection(position, true);
                } else {
                    adapter.removeSelection(position);
                }
                actionMode.setTitle(listView.getCheckedItemCount() + " Selected");
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                getMenuInflater().inflate(R.menu.cabselection_menu, menu);
                menu.findItem(R.id.verifyOrder).setVisible(true);
                menu.findItem(R.id.accept_recommendation).setVisible(false);
                menu.findItem(R.id.reject_recommendation).setVisible(false);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.selectall:
                        for (int i = 0; i < adapter.getCount(); i++) {
                            listView.setItemChecked(i, true);
                        }
                        return true;
                    case R.id.verifyOrder:
                        List<String> saleOrderCodes = new ArrayList<>();
                        for (Integer position : adapter.getCurrentCheckedPosition()) {
                            saleOrderCodes.add(adapter.getItem(position).getValues().get(0));
                        }
                        actionMode.finish();
                        verifyOrders(saleOrderCodes);
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                adapter.clearSelection();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
    }

    private class OrdersPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TABS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TABS[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = getLayoutInflater().inflate(R.layout.orders_page, container, false);
            container.addView(page);
            pages[position] = page;
            ListView listView = (ListView) page.findViewById(R.id.listView1);
            listView.setAdapter(adapters[position]);
            // Failed orders never became sale orders, so they have no details and come in one
            // block.
            if (position != FAILED) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                        openOrderDetails(position, row);
                    }
                });
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (hasMore[position] && !loading[position] && totalItemCount > 0
                                && firstVisibleItem + visibleItemCount >= totalItemCount) {
                            loadOrders(position, adapters[position].getCount());
                        }
                    }
                });
            }
            if (position == UNVERIFIED) {
                enableVerifySelection(listView);
            }
            if (!loading[position]) {
                showEmptyText(position, "No orders");
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages[position] = null;
        }
    }
}
