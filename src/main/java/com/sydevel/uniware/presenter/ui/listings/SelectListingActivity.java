/*
 * Shows a two-page filter screen, one page of four listing statuses and one of channels loaded
 * through ChannelsManager, and hands the user's picks back to the caller. onCreate builds the
 * toolbar, tabs and pager. SamplePagerAdapter.instantiateItem creates each page's list and adapter
 * when the pager asks for it, pre-checking rows from the launching intent's "listTypeFilter" and
 * "selectedValues" extras. onPageChange records the visible page so select all touches only that
 * page's list. The done item reads both adapters, turns checked status rows into status codes and
 * checked channels into id strings, and finishes with result code 100; done and select all rely on
 * fields that exist only once the pages have been instantiated.
 */
package com.sydevel.uniware.presenter.ui.listings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.ChannelsManager;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.presenter.adapters.SelectChannelAdapter;
import com.sydevel.uniware.presenter.adapters.SelectListingAdapter;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.ChannelCallbackInterface;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Filter screen for listings: lets the user pick listing statuses and channels.
 */
public class SelectListingActivity extends BaseActivity implements PageChangeListner, ChannelCallbackInterface {
    /**
     * Page view last created by instantiateItem; it is reassigned on every call, so it holds only
     * the most recent page.
     */
    private View view;

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;

    private Toolbar toolbar;

    private TextView title;

    private SelectListingAdapter selectListingAdapter;
    private ListView listView1;
    /**
     * Maps status row position (0 Active, 1 Inactive, 2 Delisted, 3 Relisted) to a checked flag;
     * done replaces it with the adapter's current map.
     */
    private HashMap<Integer, Boolean> mChecked;
    private ArrayList<String> mListtype;
    /**
     * Status codes returned as "listTypeFilter"; it is created when page 0 is built, so done needs
     * that page to exist before it clears this list.
     */
    private ArrayList<String> listfilter;

    private ListView listView2;
    private SelectChannelAdapter adapter;
    /**
     * Ids of checked channels as strings, rebuilt on each done press; it stays null if done runs
     * before the channel page has an adapter.
     */
    private ArrayList<String> channelIds;
    /**
     * Index of the visible page, 0 for statuses and 1 for channels; it starts at 0 until
     * onPageChange reports a change.
     */
    private int mPosition;
    /**
     * Which listing screen opened this one, read from the "previousActivity" extra; done switches
     * on it to decide whether to return a result.
     */
    private FilterHistory filterHistory;

    @Inject
    public ChannelsManager channelsManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the pager is set up, because building the channel page
        // calls channelsManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);

        toolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title_Main);
        mViewPager = findViewById(R.id.viewpager);
        mSlidingTabLayout = findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        mSlidingTabLayout.setDistributeEvenly(true);
        filterHistory = (FilterHistory) getIntent().getSerializableExtra("previousActivity");
        title.setText("Filters");
        toolbar.setNavigationIcon(R.drawable.ic_clear_white_48dp);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Set tab layout custom color
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }
        });
        // Set Pager Data
        mViewPager.setAdapter(new SamplePagerAdapter(getTabsList()));
        // Passing this makes the tab layout report page changes through onPageChange, which keeps
        // mPosition current for select all.
        mSlidingTabLayout.setViewPager(mViewPager, this);
        // Set dots in view pager
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext()));



    }

    /**
     * Builds a new list on every call; its order must match the position cases in
     * SamplePagerAdapter.instantiateItem.
     */
    public List<String> getTabsList() {
        List<String> listOfTabs = new ArrayList<>();
        listOfTabs.add("LISTING STATUS");
        listOfTabs.add("CHANNEL");
        return listOfTabs;
    }

    @Override
    public void onPageChange(int position) {
        this.mPosition = position;
    }

    /**
     * Channel Calback
     *
     * @param response
     */
    @Override
    public void setDataInCatalogueView(OrdersFilterResponse response) {
        // A null response or null channel list leaves the adapter unchanged.
        if (response != null && response.getChannels() != null) {
            List<OrdersFilterResponse.Channel> channels = response.getChannels();
            // Channel ids chosen earlier and passed back in by the caller, compared as strings
            // with each channel's id.
            ArrayList<String> channelList = (ArrayList<String>) getIntent().getSerializableExtra("selectedValues");
            if (channelList != null) {
                for (String channelCodeInList : channelList) {
                    for (OrdersFilterResponse.Channel channel : channels) {
                        // The break stops at the first channel with a matching id, so each saved
                        // id checks at most one channel; for example a saved "7" checks the
                        // channel whose id is 7, and channels with a null id are never matched.
                        if (channel.getId() != null && channel.getId().toString().equals(channelCodeInList)) {
                            channel.setChecked(true);
                            break;
                        }
                    }
                }
            }
            // Clearing first replaces any earlier contents instead of appending, so a repeated
            // response does not duplicate rows.
            adapter.clear();
            adapter.addAll(channels);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.done).setVisible(true);
        menu.findItem(R.id.select_all).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A fresh map for select all, so it replaces the previous checked state instead of merging
        // with it.
        HashMap<Integer, Boolean> positionMap = new HashMap<>();
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home is consumed here; closing the screen is done by the toolbar navigation
                // listener set in onCreate.
                break;
            case R.id.done:

                listfilter.clear();

                if (adapter != null) {
                    // Only channels the adapter reports as selected are collected, and any with a
                    // null id are skipped.
                    List<OrdersFilterResponse.Channel> channels = adapter.getSelectedRows();
                    channelIds = new ArrayList<>();
                    if (channels != null && channels.size() > 0) {
                        for (OrdersFilterResponse.Channel channel : channels) {
                            if (channel.getId() != null) {
                                channelIds.add(channel.getId().toString());
                            }
                        }
                    }
                }
                // Reads the adapter's map instead of the one built in instantiateItem, so taps
                // made since the page opened are included.
                mChecked = selectListingAdapter.getPositionChecked();

                if (mChecked != null) {
                    for (Map.Entry<Integer, Boolean> entry : mChecked.entrySet()) {
                        Integer key = entry.getKey();

                        boolean result = entry.getValue();
                        // Only true entries add a code, in row order of the keys; for example
                        // {0=true, 1=false, 3=true} yields ACTIVE and RELISTED, and keys outside 0
                        // to 3 add nothing.
                        if (result) {
                            switch (key) {
                                case 0:
                                    listfilter.add("ACTIVE");
                                    break;
                                case 1:
                                    listfilter.add("INACTIVE");
                                    break;
                                case 2:
                                    listfilter.add("DELISTED");
                                    break;
                                case 3:
                                    listfilter.add("RELISTED");
                                    break;
                            }
                        }
                    }
                }
                Intent intent = new Intent(SelectListingActivity.this, ListingsDetailActivity.class);
                intent.putExtra("selectedValues", channelIds);
                intent.putExtra("listTypeFilter", listfilter);
                // Each of the four listed launchers gets result code 100 and the screen closes;
                // any other FilterHistory value leaves the screen open with no result, and the
                // "previousActivity" extra must be present because switching on null throws
                // NullPointerException.
                switch (filterHistory) {
                    case UNLINKED_LISTING:
                        setResult(100, intent);
                        finish();
                        break;
                    case LINKED_LISTING:
                        setResult(100, intent);
                        finish();
                        break;
                    case SYNCENABLED_LISTING:
                        setResult(100, intent);
                        finish();
                        break;
                    case SYNCDISABLED_LISTING:
                        setResult(100, intent);
                        finish();
                        break;
                }

                break;

            case R.id.select_all:
                // Only the list on the visible page is changed; with mPosition 0 every status row
                // is marked checked.
                if (listView1.getAdapter().getCount() > 0 && mPosition == 0) {
                    for (int i = 0; i < selectListingAdapter.getCount(); i++) {

                        positionMap.put(i, true);

                    }

                    selectListingAdapter.setPositionChecked(positionMap);
                    selectListingAdapter.notifyDataSetChanged();
                }
                // Channels are checked on the Channel objects themselves, the same flag
                // setDataInCatalogueView sets for preselected ids.
                if (listView2.getAdapter().getCount() > 0 && mPosition == 1) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        adapter.getItem(i).setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                break;

            default:
                // Returning false lets the framework handle menu items this screen does not know.
                return false;
        }
        return true;

    }

    /**
     * Builds both pages directly as views, each a list inflated from the same layout, instead of
     * using fragments.
     */
    class SamplePagerAdapter extends PagerAdapter {
        List<String> listOfTabs;

        public SamplePagerAdapter(List<String> listOfTabs) {
            this.listOfTabs = listOfTabs;
        }

        @Override
        public int getCount() {
            return listOfTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listOfTabs.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            view = null;

            switch (position) {
                case 0:
                    view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);
                    container.addView(view);
                    view.setTag("myview" + position);

                    listView1 = view.findViewById(R.id.listView1);

                    // A fresh list is made here and then swapped for the intent's list when one
                    // was passed, so done later clears and refills whichever list is held.
                    listfilter = new ArrayList<String>();
                    mListtype = new ArrayList<String>();
                    mListtype.add("Active");
                    mListtype.add("Inactive");
                    mListtype.add("Delisted");
                    mListtype.add("Relisted");

                    mChecked = new HashMap<>();
                    selectListingAdapter = new SelectListingAdapter(SelectListingActivity.this, new ArrayList<>(), mChecked);
                    listView1.setAdapter(selectListingAdapter);

                    selectListingAdapter.addAll(mListtype);
                    if ((ArrayList<String>) getIntent().getSerializableExtra("listTypeFilter") != null) {
                        listfilter = (ArrayList<String>) getIntent().getSerializableExtra("listTypeFilter");
                    }
                    // Each saved code checks its row; for example "INACTIVE" and "RELISTED" give
                    // {1=true, 3=true}, and unknown codes are ignored.
                    if (listfilter != null) {
                        for (int id = 0; id < listfilter.size(); id++) {
                            String obj = listfilter.get(id);
                            switch (obj) {
                                case "ACTIVE":
                                    mChecked.put(0, true);
                                    break;
                                case "INACTIVE":
                                    mChecked.put(1, true);
                                    break;
                                case "DELISTED":
                                    mChecked.put(2, true);
                                    break;
                                case "RELISTED":
                                    mChecked.put(3, true);
                                    break;

                            }
                        }
                    }
                    // setPositionChecked runs only when something was preselected; otherwise the
                    // adapter keeps the empty map it was built with.
                    if (mChecked != null && mChecked.size() > 0) {
                        selectListingAdapter.setPositionChecked(mChecked);
                    }

                    selectListingAdapter.notifyDataSetChanged();
                    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Tapping anywhere on a row flips that row's checkbox.
                            CheckBox cbx = view.findViewById(R.id.chkAndroid);
                            cbx.setChecked(!cbx.isChecked());

                        }
                    });

                    break;

                case 1:
                    view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);
                    container.addView(view);
                    view.setTag("myview" + position);

                    listView2 = view.findViewById(R.id.listView1);
                    adapter = new SelectChannelAdapter(SelectListingActivity.this, new ArrayList<>());
                    listView2.setAdapter(adapter);
                    listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            CheckBox cbx = view.findViewById(R.id.chkAndroid);
                            cbx.setChecked(!cbx.isChecked());

                        }
                    });

                    // Channels load asynchronously each time page 1 is instantiated; on success
                    // they pass through setDataInCatalogueView, which needs the adapter created
                    // just above, and on failure the list stays empty.
                    channelsManager.getChannels(new HandheldResponseListener<OrdersFilterResponse>() {
                        @Override
                        public void onSuccess(OrdersFilterResponse response, int id) {
                            setDataInCatalogueView(response);
                        }

                        @Override
                        public void onFailure(Object data) {

                        }
                    });
                    break;
            }

            // Returns null for any position other than 0 or 1.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }
    }
}
