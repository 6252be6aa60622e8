/*
 * Shows the user's listings in swipeable tabs, one page per listing category, and lets the user
 * search, filter and scroll through more rows on each tab. onCreate wires the toolbar, search box
 * and tab strip, and onResume attaches SamplePagerAdapter, which inflates each page on demand,
 * tags it "myview0" to "myview3", gives it a new ListingsAdapter and requests its rows from offset
 * 0. Each send*Request method passes a HandheldResponseListener to ListingsManager; the callback
 * finds its page by tag, appends the rows or shows the blank screen, and then hides the blur
 * overlay and progress dialog. Search, dismissing search and tab switches share mSearchString and
 * the per-tab filter lists, and they clear a tab's adapter before asking again from offset 0,
 * because every reply is appended. EndlessScrollListener asks for the following rows in steps of
 * 50 as a list nears its end.
 */
package com.sydevel.uniware.presenter.ui.listings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.models.server.response.ListingResponse;
import com.sydevel.uniware.presenter.adapters.ListingsAdapter;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductDetailActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;
import com.sydevel.uniware.presenter.util.view.SlidingTabLayout;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PageChangeListner so it can be handed, together with the ViewPager, to
 * SlidingTabLayout in onResume; tab switches then reach onPageChange.
 */
public class ListingsDetailActivity extends BaseActivity implements PageChangeListner {

    protected static final String tag = "ListingDetail Activity";
    ViewPager              mViewPager;
    SlidingTabLayout       mSlidingTabLayout;
    SamplePagerAdapter     mPagerAdapter;
    /**
     * Working reference that instantiateItem and onActivityResult both reassign. It holds
     * whichever page was inflated or looked up last, not any particular tab.
     */
    private View           view;
    /**
     * Index of the tab to show. It starts from the SELECTED_TAB extra and is updated by search,
     * dismissal and onPageChange. onResume applies it to the ViewPager, so the last tab is
     * restored when the activity comes back.
     */
    private int                        mViewPosition;
    UniwareApplication                 mAnalytics;
    private TextView                   title;
    private ImageView                  searchView;
    private EditText                   mSearchEditText;
    private LinearLayout               mTitleLayout;
    private RelativeLayout             mSearchLayout;
    /**
     * True while the search bar replaces the title. The navigation click, onPageChange and both
     * menu helpers read it; dismissSearch and onPageChange clear it.
     */
    private boolean                    isSearchPresses;
    /**
     * Overlay that is shown while a search request runs. Tapping it dismisses search, and every
     * success and failure callback that gets past the stale-reply check hides it again.
     */
    private LinearLayout               mBlur;
    /**
     * Looked up from the same view id as mSearchEditText, so both fields refer to the one search
     * box. This one only carries the keyboard search-action listener.
     */
    private EditText                   searchEditText;
    private String                     keyword;
    /**
     * Client type read from UniwareConfigManager. "LITE" selects three tabs, the Lite request
     * variants and different column indexes for the detail screen; any other value selects the
     * four-tab layout.
     */
    private String                     mListType;
    /**
     * Search term in force, or null when there is none. It is sent as the query of every request,
     * and each callback compares its own query with it so that replies for an older term are
     * ignored.
     */
    private String                     mSearchString;
    /**
     * Per-tab filters that are passed unchanged to ListingsManager: channel ids for each tab, plus
     * list-type filters for the first three tabs. They start null, are sent to the filter screens
     * by onFilterClicked and are replaced by onActivityResult.
     */
    private ArrayList<String>          syncEnabledChannelIds;
    private ArrayList<String>          syncDisabledChannelIds;
    private ArrayList<String>          linkedChannelIds;
    private ArrayList<String>          unlinkedChannelIds;
    private ArrayList<String>          delistedListIds;
    private ArrayList<String>          relistedListIds;
    private ArrayList<String>          inactiveListIds;
    private ArrayList<String>          liteListIds;
    private Toolbar                    toolbar;
    private TransparentProgressDialog progressDialog;
    /**
     * One adapter per tab. instantiateItem creates a new one each time that tab's page is built,
     * and each stays null until its page is first built, which is why onPageChange checks them for
     * null.
     */
    private ListingsAdapter            mSyncEnabledAdapter;
    private ListingsAdapter            mSyncDisabledAdapter;
    private ListingsAdapter            mLinkedListingAdapter;
    private ListingsAdapter            unlinkedListingsAdapter;
    /**
     * The application component's inject call in onCreate fills these fields. It has to run before
     * anything reads them, and onCreate reads uniwareConfigManager right afterwards.
     */
    @Inject
    public                 ListingsManager              listingsManager;
    @Inject
    public                 UniwareConfigManager         uniwareConfigManager;
    @Inject
    public                 AnalyticsManager             analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before mListType is read below, since the injected managers are null until
        // this call.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_pager_layout);
        mAnalytics = (UniwareApplication) getApplication();
        toolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_listings));
        searchView = findViewById(R.id.searchbutton);
        mSearchEditText = findViewById(R.id.searchedittext);
        mTitleLayout = findViewById(R.id.title);
        mSearchLayout = findViewById(R.id.searchlayout);
        progressDialog = new TransparentProgressDialog(this);
        mBlur = findViewById(R.id.blur);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        setSupportActionBar(toolbar);
        // getTabsList calls equals on this value, so it has to be assigned before the tab dots and
        // the pager adapter are built further down.
        mListType = uniwareConfigManager.getClientType();
        // Tapping the overlay outside the search bar closes search and reloads the current tab
        // with no search term.
        mBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSearch();
            }
        });
        // The navigation icon has two roles: while search is open it closes search and reloads the
        // current tab, and otherwise it acts as Back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSearchPresses) {
                    dismissSearch();
                } else {
                    onBackPressed();
                }
            }

        });
        mViewPager = findViewById(R.id.viewpager);
        mSlidingTabLayout = findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_textview, R.id.textView1);
        progressDialog = new TransparentProgressDialog(this);
        mSlidingTabLayout.setDistributeEvenly(true);
        // Set a custom tab indicator color from colors.xml
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.tabsScrollColor);
            }

        });

        // One dot per tab: three for LITE clients, four for any other client type.
        mSlidingTabLayout.setDots(Utils.addDots(getTabsList().size(), this, getApplicationContext()));

        // getTabsList builds a new list on every call. This instance stays with the adapter and
        // fixes the page count and the titles.
        mPagerAdapter = new SamplePagerAdapter(getTabsList());

        // Starting tab from the launching intent, or 0 if the extra is absent. It takes effect in
        // onResume, once the adapter is attached.
        mViewPosition = getIntent().getIntExtra("SELECTED_TAB", 0);

        // The search icon submits whatever is currently typed in the box.
        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendSearchRequest();

            }
        });
        searchEditText = findViewById(R.id.searchedittext);
        // The keyboard's search action submits the same way as the icon. Returning false for other
        // actions leaves them to default handling.
        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sendSearchRequest();
                    return true;
                } 
                return false;
            }
        });

    }

    /**
     * Requests one page of tab 0 starting at offset and routes the reply into mSyncEnabledAdapter
     * on the page tagged "myview0". Rows are appended, so callers clear the adapter before an
     * offset-0 request. An empty reply shows the blank screen only while the adapter holds
     * nothing, so an empty later page leaves earlier rows in view.
     */
    private void sendSyncEnableRequest(final int offset, final Object channelparameters, final Object listtypeparameters, final String query) {
        HandheldResponseListener callback = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                // A reply for a search term that is no longer active is dropped.
                if (!TextUtils.equals(query, mSearchString)) {
                    return;
                }
                // The instanceof test also rejects null, so any other reply type skips straight to
                // hiding the overlay.
                if (object != null && object instanceof ListingResponse) {
                    ListingResponse response = (ListingResponse) object;
                    // getSuccessful returns a Boolean. Null counts as not successful, and an
                    // unsuccessful reply leaves the list as it is.
                    if (response.getSuccessful() != null && response.getSuccessful()) {
                        List<ListingResponse.Row> rows = response.getRows();
                        if(rows !=null && rows.size() > 0){
                            // If the page is not inflated at the moment, the rows are not stored
                            // anywhere. instantiateItem requests offset 0 again whenever it builds
                            // the page.
                            View childView = mViewPager.findViewWithTag("myview0");
                            if(childView !=null){
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                // Brings the list back only when an earlier empty or failed reply
                                // had hidden it behind the blank screen.
                                if(mLisView!=null && mLisView.getVisibility() == View.INVISIBLE){
                                    childView.findViewById(R.id.blankScreen).setVisibility(View.INVISIBLE);
                                    mLisView.setVisibility(View.VISIBLE);
                                }
                                mSyncEnabledAdapter.addAll(rows);
                                mSyncEnabledAdapter.notifyDataSetChanged();
                            }

                        }else if(mSyncEnabledAdapter.getCount() == 0) {
                            // Reached for a successful reply with no rows while the adapter is
                            // empty. For example, a search on tab 0 with no match clears the
                            // adapter, receives zero rows, and ends here showing the blank screen.
                            View childView = mViewPager.findViewWithTag("myview0");
                            if(childView !=null){
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                                mLisView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } 
                }
                // Runs on every success path not dropped above, including unsuccessful or empty
                // responses, so the blur overlay and progress dialog never stay up after a reply.
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();

            }

            @Override
            public void onFailure(Object object) {
                // A non-null failure payload shows the blank screen no matter how many rows the
                // adapter already holds. A null payload only hides the overlay and the dialog.
                if (object != null) {
                    View childView = mViewPager.findViewWithTag("myview0");
                    if(childView !=null){
                        ListView mLisView = childView.findViewById(R.id.listView1);
                        childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                        mLisView.setVisibility(View.INVISIBLE);
                    }
                }
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();
            }
        };
        // A LITE client's tabs list what its home screen counts.
        if (mListType.equals("LITE")) {
            listingsManager.getLiteSyncEnabled(offset, channelparameters, listtypeparameters, query, callback);
        } else {
            listingsManager.getSyncEnabled(offset, channelparameters, listtypeparameters, query, callback);
        }


    }

    /**
     * Same flow as sendSyncEnableRequest, but for tab 1. Replies go to mSyncDisabledAdapter on the
     * page tagged "myview1".
     */
    private void sendSyncDisableRequest(final int offset, final Object channelparameters, final Object id, final String query) {
        HandheldResponseListener callback = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                // A reply for a search term that is no longer active is dropped.
                if (!TextUtils.equals(query, mSearchString)) {
                    return;
                }
                // Same checks as tab 0: the reply must be a ListingResponse, and getSuccessful
                // must be true before any row is used.
                if (object != null && object instanceof ListingResponse) {
                    ListingResponse response = (ListingResponse) object;
                    if (response.getSuccessful() != null && response.getSuccessful()) {

                        List<ListingResponse.Row> rows = response.getRows();
                        if (rows != null && rows.size() > 0) {
                            View childView = mViewPager.findViewWithTag("myview1");
                            if (childView != null) {
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                // The list is shown again only after an earlier empty or failed
                                // reply had hidden it.
                                if (mLisView != null && mLisView.getVisibility() == View.INVISIBLE) {
                                    childView.findViewById(R.id.blankScreen).setVisibility(View.INVISIBLE);
                                    mLisView.setVisibility(View.VISIBLE);
                                }
                                mSyncDisabledAdapter.addAll(rows);
                                mSyncDisabledAdapter.notifyDataSetChanged();
                            }

                        } else if(mSyncDisabledAdapter.getCount() == 0) {
                            View childView = mViewPager.findViewWithTag("myview1");
                            if(childView !=null){
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                                mLisView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } 
                }
                // Always runs once the query check passes, so a reply of any shape ends the
                // loading state.
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();

            }

            @Override
            public void onFailure(Object object) {
                if (object != null) {
                    View childView = mViewPager.findViewWithTag("myview1");
                    if(childView !=null){
                        ListView mLisView = childView.findViewById(R.id.listView1);
                        childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                        mLisView.setVisibility(View.INVISIBLE);
                    }
                }
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();
            }
        };
        // Both branches pass the same arguments; only the ListingsManager method differs by client
        // type.
        if (mListType.equals("LITE")) {
            listingsManager.getLiteSyncDisabled(offset, channelparameters, id, query, callback);
        } else {
            listingsManager.getSyncDisabled(offset, channelparameters, id, query, callback);
        }

    }

    /**
     * Tab 2 loader, which writes into mLinkedListingAdapter on the page tagged "myview2". For LITE
     * clients this tab is titled ALL LISTINGS and calls getAllListing instead of getLinked.
     */
    private void sendLinkedRequest(final int offset, final Object channelparameters, final Object listtypeparameters, final String query) {
        HandheldResponseListener callback = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                // A reply for a search term that is no longer active is dropped.
                if (!TextUtils.equals(query, mSearchString)) {
                    return;
                }
                // The reply is only used when it is a successful ListingResponse; otherwise just
                // the overlay and dialog are cleared.
                if (object != null && object instanceof ListingResponse) {
                    ListingResponse response = (ListingResponse) object;
                    if (response.getSuccessful() != null && response.getSuccessful()) {
                        List<ListingResponse.Row> rows = response.getRows();
                        if(rows !=null && rows.size() > 0){
                            View childView = mViewPager.findViewWithTag("myview2");
                            if(childView !=null){
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                if(mLisView!=null && mLisView.getVisibility() == View.INVISIBLE){
                                    childView.findViewById(R.id.blankScreen).setVisibility(View.INVISIBLE);
                                    mLisView.setVisibility(View.VISIBLE);
                                }
                                // Appends after any rows already loaded, which is what lets
                                // scrolling add page after page.
                                mLinkedListingAdapter.addAll(rows);
                                mLinkedListingAdapter.notifyDataSetChanged();
                            }

                        } else if(mLinkedListingAdapter.getCount() == 0) {
                            View childView = mViewPager.findViewWithTag("myview2");
                            if(childView !=null){
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                                mLisView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } 
                }
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();

            }

            @Override
            public void onFailure(Object object) {
                // As on the other tabs, a failure with a payload hides the list behind the blank
                // screen.
                if (object != null) {
                    View childView = mViewPager.findViewWithTag("myview2");
                    if(childView !=null){
                        ListView mLisView = childView.findViewById(R.id.listView1);
                        childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                        mLisView.setVisibility(View.INVISIBLE);
                    }
                }
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();
            }
        };
        // The client type decides the endpoint here, which matches the tab title chosen by
        // getTabsList.
        if (mListType.equals("LITE")) {
            listingsManager.getAllListing(offset, channelparameters, listtypeparameters, query, callback);
        } else {
            listingsManager.getLinked(offset, channelparameters, listtypeparameters, query, callback);
        }

    }

    /**
     * Tab 3 loader, which writes into unlinkedListingsAdapter on "myview3". It has no LITE branch
     * and always calls getUnlinked. The calls from search, dismissal, tab change and page creation
     * pass null for the list-type filter.
     */
    private void sendUnLinkedRequest(final int offset, final Object channelparameters, final Object listtypeparameters, final String query) {
        listingsManager.getUnlinked(offset, channelparameters, listtypeparameters, query, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                // A reply for a search term that is no longer active is dropped.
                if (!TextUtils.equals(query, mSearchString)) {
                    return;
                }
                if (object != null && object instanceof ListingResponse) {
                    ListingResponse response = (ListingResponse) object;
                    if (response.getSuccessful() != null && response.getSuccessful()) {
                        List<ListingResponse.Row> rows = response.getRows();
                        if (rows != null && rows.size() > 0) {
                            View childView = mViewPager.findViewWithTag("myview3");
                            if (childView != null) {
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                if (mLisView != null && mLisView.getVisibility() == View.INVISIBLE) {
                                    // Unlike the other loaders, this one checks that the
                                    // blank-screen view exists before toggling it.
                                    TextView textView = childView.findViewById(R.id.blankScreen);
                                    if (textView != null) {
                                        textView.setVisibility(View.INVISIBLE);
                                    }
                                    mLisView.setVisibility(View.VISIBLE);
                                }
                                // New rows are added after the existing ones, then the list is
                                // told to redraw.
                                unlinkedListingsAdapter.addAll(rows);
                                unlinkedListingsAdapter.notifyDataSetChanged();
                            }

                        } else if (unlinkedListingsAdapter.getCount() == 0) {
                            View childView = mViewPager.findViewWithTag("myview3");
                            if (childView != null) {
                                ListView mLisView = childView.findViewById(R.id.listView1);
                                TextView textView = childView.findViewById(R.id.blankScreen);
                                if (textView != null) {
                                    textView.setVisibility(View.VISIBLE);
                                }
                                mLisView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } 
                }
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();

            }

            @Override
            public void onFailure(Object object) {
                if (object != null) {
                    // On failure the page's list is hidden behind the blank screen, found by the
                    // same tag as on success.
                    View childView = mViewPager.findViewWithTag("myview3");
                    if(childView !=null){
                        ListView mLisView = childView.findViewById(R.id.listView1);
                        childView.findViewById(R.id.blankScreen).setVisibility(View.VISIBLE);
                        mLisView.setVisibility(View.INVISIBLE);
                    }
                }
                mBlur.setVisibility(View.GONE);
                progressDialog.hide();
            }
        });

    }



    /**
     * Takes the search box text as the new term and reloads only the current tab from offset 0;
     * the other tabs keep their rows until something reloads them. mSearchString is set before the
     * request so that the callback's stale-reply check accepts the reply.
     */
    private void sendSearchRequest() {
        keyword = mSearchEditText.getText().toString();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context 
                .INPUT_METHOD_SERVICE);
        // Hides the keyboard before the results load.
        inputManager.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
        mSearchString = keyword;
        // The overlay stays up until this request's callback hides it, and tapping it meanwhile
        // dismisses search.
        mBlur.setVisibility(View.VISIBLE);
        int pageIndex = mViewPager.getCurrentItem();
        // The page index picks the adapter, filters and loader. A LITE client has only three
        // pages, so case 3 cannot come up for it.
        switch (pageIndex) {

        case 0:
            mViewPosition = 0;
            // Cleared first because the loader appends its rows, and offset 0 starts the new
            // result set.
            mSyncEnabledAdapter.clear();
            sendSyncEnableRequest(0, syncEnabledChannelIds,delistedListIds, mSearchString);
            break;

        case 1:
            mViewPosition = 1;
            mSyncDisabledAdapter.clear();
            sendSyncDisableRequest(0, syncDisabledChannelIds,relistedListIds, mSearchString);

            break;

        case 2:
            mViewPosition = 2;
            mLinkedListingAdapter.clear();
            sendLinkedRequest(0, linkedChannelIds,inactiveListIds, mSearchString);

            break;

        case 3:
            mViewPosition = 3;
            unlinkedListingsAdapter.clear();
            sendUnLinkedRequest(0, unlinkedChannelIds,null, mSearchString);
            break;
        }

    }

    /**
     * Closes the search bar, restores the title toolbar and reloads the current tab from offset 0
     * with no term. Both mSearchString and the query become null, and TextUtils.equals treats two
     * nulls as equal, so the reply passes the stale-reply check.
     */
    private void dismissSearch() {
        isSearchPresses = false;
        // Rebuilds the menu so that decideSearchVisibility shows the search item again.
        invalidateOptionsMenu();
        // The progress dialog stays up until the reload's callback hides it.
        progressDialog.show();
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        mBlur.setVisibility(View.GONE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
        int pageIndex = mViewPager.getCurrentItem();
        // Cleared before the request so that the null query it sends matches what the callback
        // compares against.
        mSearchString = null;
        switch (pageIndex) {

        case 0:
            mViewPosition = 0;
            mSyncEnabledAdapter.clear();
            sendSyncEnableRequest(0, syncEnabledChannelIds,delistedListIds, null);
            break;

        case 1:
            mViewPosition = 1;
            mSyncDisabledAdapter.clear();
            sendSyncDisableRequest(0, syncDisabledChannelIds,relistedListIds, null);

            break;

        case 2:
            mViewPosition = 2;
            mLinkedListingAdapter.clear();
            sendLinkedRequest(0, linkedChannelIds,inactiveListIds, null);

            break;

        case 3:
            mViewPosition = 3;
            unlinkedListingsAdapter.clear();
            sendUnLinkedRequest(0, unlinkedChannelIds,null, null);
            break;
        }

    }

    @Override
    public void onPageChange(int position) {
        mViewPosition = position;
        if (isSearchPresses) {
            // Cleared before the requests below so they go out with a null query and their replies
            // are not discarded.
            mSearchString = null;
            progressDialog.show();
            isSearchPresses = false;
            mBlur.setVisibility(View.GONE);

            // Adapters are null for pages that were never built. Those tabs are skipped here and
            // load their own rows when instantiated.
            if (mSyncEnabledAdapter != null) {
                mSyncEnabledAdapter.clear();
                sendSyncEnableRequest(0, syncEnabledChannelIds,delistedListIds, mSearchString);
            }

            if (mLinkedListingAdapter != null) {
                mLinkedListingAdapter.clear();
                sendLinkedRequest(0, linkedChannelIds,inactiveListIds, mSearchString);
            }

            if (mSyncDisabledAdapter != null) {
                mSyncDisabledAdapter.clear();
                sendSyncDisableRequest(0, syncDisabledChannelIds,relistedListIds, mSearchString);
            }

            if (unlinkedListingsAdapter != null) {
                unlinkedListingsAdapter.clear();
                sendUnLinkedRequest(0, unlinkedChannelIds,null, mSearchString);
            }

        }
        // Rebuilds the menu so the search and filter items follow the new isSearchPresses value.
        invalidateOptionsMenu();

        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        // getCurrentFocus is null when no view holds focus, and in that case the keyboard is left
        // alone.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        // The screen name is the class name plus the lower-cased tab title; for tab 1 that gives
        // "ListingsDetailActivity -> sync disabled". mViewPosition has to be a valid index into
        // the tab list here.
        analyticsManager.setCurrentScreen(this, ListingsDetailActivity.class.getSimpleName() + " -> " + getTabsList().get(mViewPosition).toLowerCase());
    }

    /**
     * Builds a new list of tab titles on each call. Its size sets the page count and the number of
     * dots, and its order fixes which tab index goes to which loader.
     */
    public List<String> getTabsList() {
        List<String> titlesOfTabs = new ArrayList<String>();
        if (mListType.equals("LITE")) {
            titlesOfTabs.add("SYNC ENABLED");
            titlesOfTabs.add("SYNC DISABLED");
            titlesOfTabs.add("ALL LISTINGS");
        } else {
            titlesOfTabs.add("SYNC ENABLED");
            titlesOfTabs.add("SYNC DISABLED");
            titlesOfTabs.add("LINKED");
            titlesOfTabs.add("UNLINKED");
        }

        return titlesOfTabs;

    }

    /**
     * Pager adapter whose pages are inflated on demand. The titles list fixes the page count, and
     * each instantiateItem call builds a page, its adapter and its scroll listener, and starts
     * that tab's first request.
     */
    class SamplePagerAdapter extends PagerAdapter {

        List<String> listOfTabs;

        public SamplePagerAdapter(List<String> listOfTabs) {
            this.listOfTabs = listOfTabs;
        }

        /**
         * Return the number of pages for the ViewPager
         */
        @Override
        public int getCount() {
            return listOfTabs.size();
        }

        /**
         * Return the tab title at {@code position}, as displayed in the {@link SlidingTabLayout}.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return listOfTabs.get(position);
        }

        /**
         * Inflate the page for {@code position}, attach its list adapter and listeners and
         * request its first page of listings.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // view is the activity field, so it is reset here and ends up holding the page that is
            // returned.
            view = null;
            // ViewPager only requests positions below getCount, so 0 to 3 here. Cases 4 to 6 share
            // the code of cases 0 to 2.
            switch (position) {
            case 0:
            case 4:
                view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);

                // Add the newly created View to the ViewPager
                container.addView(view);
                // The request callbacks and onActivityResult look pages up by this tag.
                view.setTag("myview0");
                ListView mLisView = view.findViewById(R.id.listView1);
                // A new adapter replaces any earlier one for this tab each time the page is built,
                // so the request callbacks fill the adapter of the page that is shown.
                mSyncEnabledAdapter = new ListingsAdapter(ListingsDetailActivity.this, new ArrayList<ListingResponse.Row>(), view, 0);
                mSyncEnabledAdapter.setType(mListType);
                mLisView.setAdapter(mSyncEnabledAdapter);
                mLisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Row values are read by column index, and the columns used depend on the
                        // client type.
                        ListingResponse.Row row = (ListingResponse.Row) parent.getItemAtPosition(position);
                        Intent intent = new Intent(ListingsDetailActivity.this, ProductDetailActivity.class);
                        int mViewPos = mViewPager.getCurrentItem();
                        // LITE rows carry the SKU at index 3 and inventory at index 27, while
                        // other rows use 2 and 14. skuindex tells the detail screen which column
                        // held the SKU.
                        if (mListType.equals("LITE")) {
                            intent.putExtra(getString(R.string.skucode), row.getValues().get(3));
                            intent.putExtra("inventory", row.getValues().get(27));
                            intent.putExtra("skuindex", 3);
                        } else {
                            intent.putExtra(getString(R.string.skucode), row.getValues().get(2));
                            intent.putExtra("inventory", row.getValues().get(14));
                            intent.putExtra("skuindex", 2);
                        }
                        // Channel, product id, currency and description columns are the same for
                        // every client type.
                        intent.putExtra("channelId", row.getValues().get(25));
                        intent.putExtra("channelCode", row.getValues().get(19));
                        intent.putExtra("channelProductID", row.getValues().get(4));
                        intent.putExtra("currency", row.getValues().get(34));
                        intent.putExtra(getString(R.string.skuDescription), row.getValues().get(5));
                        // Source code, color code and short name are only sent when column 22 is
                        // non-null.
                        if(row.getValues().get(22) !=null){
                            intent.putExtra("sourcecode", row.getValues().get(22));
                            intent.putExtra("colorcode",  row.getValues().get(20));
                            intent.putExtra("shortname",  row.getValues().get(21));
                        }
                        // For LITE clients getViewPosition adds 4, so tab 0 sends 4; other clients
                        // send the tab index unchanged.
                        intent.putExtra("position", getViewPosition(mViewPos));
                        startActivity(intent);
                    }

                });
                // The scroll listener receives the filter lists as they are now. Later filter
                // changes reach it only through the new listener that onActivityResult installs.
                mLisView.setOnScrollListener(new EndlessScrollListener(position,listingsManager,syncEnabledChannelIds,delistedListIds));
                // The request callback hides this dialog.
                progressDialog.show();
                // The first request uses the current search term, so a page rebuilt during a
                // search loads filtered rows.
                sendSyncEnableRequest(0, syncEnabledChannelIds,delistedListIds, mSearchString);
                break;

            // Tab 1 follows the same steps with the sync-disabled adapter, its filters and the
            // "myview1" tag.
            case 1:
            case 5:
                view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);

                // Add the newly created View to the ViewPager
                container.addView(view);
                view.setTag("myview1");
                mLisView = view.findViewById(R.id.listView1);
                mSyncDisabledAdapter = new ListingsAdapter(ListingsDetailActivity.this, new ArrayList<ListingResponse.Row>(), view, 1);
                mSyncDisabledAdapter.setType(mListType);
                mLisView.setAdapter(mSyncDisabledAdapter);
                mLisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        ListingResponse.Row row = (ListingResponse.Row) parent.getItemAtPosition(position);
                        Intent intent = new Intent(ListingsDetailActivity.this, ProductDetailActivity.class);
                        int mViewPos = mViewPager.getCurrentItem();
                        // Same column choice as tab 0: the SKU and inventory columns depend on the
                        // client type.
                        if (mListType.equals("LITE")) {
                            intent.putExtra(getString(R.string.skucode), row.getValues().get(3));
                            intent.putExtra("inventory", row.getValues().get(27));
                            intent.putExtra("skuindex", 3);
                        } else {
                            intent.putExtra(getString(R.string.skucode), row.getValues().get(2));
                            intent.putExtra("skuindex", 2);
                            intent.putExtra("inventory", row.getValues().get(14));
                        }

                        intent.putExtra(getString(R.string.skuDescription), row.getValues().get(5));
                        intent.putExtra(getString(R.string.skuDescription), row.getValues().get(5));
                        if(row.getValues().get(22) !=null){
                            intent.putExtra("sourcecode", row.getValues().get(22));
                            intent.putExtra("colorcode",  row.getValues().get(20));
                            intent.putExtra("shortname",  row.getValues().get(21));
                        }
                        intent.putExtra("channelId", row.getValues().get(25));
                        intent.putExtra("currency", row.getValues().get(34));
                        intent.putExtra("channelCode", row.getValues().get(19));
                        intent.putExtra("channelProductID", row.getValues().get(4));
                        // Like tab 0, the position extra goes through getViewPosition.
                        intent.putExtra("position", getViewPosition(mViewPos));
                        startActivity(intent);
                    }

                });
                // Paging for tab 1 uses its channel ids and the relistedListIds filter.
                mLisView.setOnScrollListener(new EndlessScrollListener(position,listingsManager,syncDisabledChannelIds,relistedListIds));
                progressDialog.show();
                sendSyncDisableRequest(0, syncDisabledChannelIds,relistedListIds, mSearchString);
                break;

            // Tab 2 is LINKED for full clients and ALL LISTINGS for LITE clients;
            // sendLinkedRequest chooses the endpoint.
            case 2:
            case 6:
                view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);

                // Add the newly created View to the ViewPager
                container.addView(view);
                view.setTag("myview2");
                mLisView = view.findViewById(R.id.listView1);
                mLinkedListingAdapter = new ListingsAdapter(ListingsDetailActivity.this, new ArrayList<ListingResponse.Row>(), view, 2);
                mLinkedListingAdapter.setType(mListType);
                mLisView.setAdapter(mLinkedListingAdapter);
                mLisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        ListingResponse.Row row = (ListingResponse.Row) parent.getItemAtPosition(position);
                        Intent intent = new Intent(ListingsDetailActivity.this, ProductDetailActivity.class);
                        int mViewPos = mViewPager.getCurrentItem();
                        // Same client-type column split as the first two tabs.
                        if (mListType.equals("LITE")) {
                            intent.putExtra(getString(R.string.skucode), row.getValues().get(3));
                            intent.putExtra("skuindex", 3);
                            intent.putExtra("inventory", row.getValues().get(27));
                        } else {
                            intent.putExtra(getString(R.string.skucode), row.getValues().get(2));
                            intent.putExtra("skuindex", 2);
                            intent.putExtra("inventory", row.getValues().get(14));
                        }
                        intent.putExtra("channelId", row.getValues().get(25));
                        intent.putExtra("currency", row.getValues().get(34));
                        intent.putExtra("channelCode", row.getValues().get(19));
                        intent.putExtra("channelProductID", row.getValues().get(4));
                        intent.putExtra(getString(R.string.skuDescription), row.getValues().get(5));
                        if(row.getValues().get(22) !=null){
                            intent.putExtra("sourcecode", row.getValues().get(22));
                            intent.putExtra("colorcode",  row.getValues().get(20));
                            intent.putExtra("shortname",  row.getValues().get(21));
                        }
                        intent.putExtra("position", getViewPosition(mViewPos));
                        startActivity(intent);
                    }

                });
                // Paging for tab 2 uses linkedChannelIds and inactiveListIds.
                mLisView.setOnScrollListener(new EndlessScrollListener(position, listingsManager, linkedChannelIds, inactiveListIds));
                progressDialog.show();
                sendLinkedRequest(0, linkedChannelIds,inactiveListIds, mSearchString);
                break;

            // Only the four-tab layout reaches this page.
            case 3:

                view = getLayoutInflater().inflate(R.layout.layout_listing_detail, container, false);

                // Add the newly created View to the ViewPager
                container.addView(view);
                view.setTag("myview3");
                mLisView = view.findViewById(R.id.listView1);
                unlinkedListingsAdapter = new ListingsAdapter(ListingsDetailActivity.this, new ArrayList<ListingResponse.Row>(), view, 3);
                unlinkedListingsAdapter.setType(mListType);
                mLisView.setAdapter(unlinkedListingsAdapter);
                mLisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        ListingResponse.Row row = (ListingResponse.Row) parent.getItemAtPosition(position);
                        Intent intent = new Intent(ListingsDetailActivity.this, ProductDetailActivity.class);
                        int mViewPos = mViewPager.getCurrentItem();
                        intent.putExtra(getString(R.string.skucode), unlinkedListingsAdapter.getItem(position).getValues().get(3));
                        intent.putExtra("skuindex", 3);
                        intent.putExtra("channelId", row.getValues().get(25));
                        intent.putExtra("channelCode", row.getValues().get(19));
                        intent.putExtra("channelProductID", row.getValues().get(4));
                        // This tab reads inventory from column 14 and sends skuindex 3, with no
                        // branch on client type.
                        intent.putExtra("inventory", row.getValues().get(14));
                        intent.putExtra("currency", row.getValues().get(34));
                        intent.putExtra(getString(R.string.skuDescription), row.getValues().get(5));
                        if(row.getValues().get(22) !=null){
                            intent.putExtra("sourcecode", row.getValues().get(22));
                            intent.putExtra("colorcode",  row.getValues().get(20));
                            intent.putExtra("shortname",  row.getValues().get(21));
                        }
                        // Sends the raw tab index, without the getViewPosition mapping the other
                        // tabs use.
                        intent.putExtra("position", mViewPos);
                        startActivity(intent);
                    }

                });
                // The literal 3 matches this tab's case in EndlessScrollListener, and the
                // list-type filter starts as null.
                mLisView.setOnScrollListener(new EndlessScrollListener(3,listingsManager,unlinkedChannelIds,null));
                progressDialog.show();
                sendUnLinkedRequest(0, unlinkedChannelIds,null, mSearchString);
                break;
            }

            // The returned page is what isViewFromObject later compares against and what
            // destroyItem removes.
            return view;
        }

        /**
         * Destroy the item from the {@link ViewPager}. In our case this is simply removing the
         * {@link View}.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Return true if the value returned from {@link #instantiateItem(ViewGroup, int)} is the
         * same object as the {@link View} added to the {@link ViewPager}.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are returned as the View itself, so identity comparison is enough.
            return o == view;
        }

    }

    /**
     * Infinite-scroll helper. It counts loaded pages from growth in the list's item count, and
     * when the user gets within visibleThreshold rows of the end it asks the tab's loader for the
     * next 50 rows. The loading flag blocks repeat requests until the count grows.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {
        @Inject
        public ListingsManager listingsManager;


        /**
         * Number of rows left below the visible window at which the next page is requested.
         */
        private int     visibleThreshold = 5;
        /**
         * Pages counted as loaded so far; multiplied by 50, it gives the offset of the next
         * request.
         */
        private int     currentPage      = 0;
        /**
         * Item count when the last page was counted; growth beyond it marks one more page as
         * loaded.
         */
        private int     previousTotal    = 0;
        /**
         * Starts true so that the first page, which instantiateItem requests rather than this
         * listener, is counted when its rows arrive.
         */
        private boolean loading          = true;
        private int startingPageIndex = 0;
        /**
         * Tab index that picks the loader in onScroll. An index outside 0 to 3 requests nothing.
         */
        private int position = 0;
        private Object channelparameters;
        private Object listtypeparameters;

        /**
         * Sets only the threshold; position stays 0, and listingsManager and both filters stay
         * null.
         */
        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }

        /**
         * This constructor keeps visibleThreshold at its default of 5. position must be the tab's
         * index (0-3) for every client type, and the filter objects are passed unchanged to every page
         * request.
         */
        public EndlessScrollListener(int position, ListingsManager listingsManager, Object channelparameters, Object listtypeparameters) {
            this.position = position;
            this.listingsManager = listingsManager;
            this.channelparameters = channelparameters;
            this.listtypeparameters = listtypeparameters;

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // In this activity the count only shrinks when an adapter is cleared. The counters
            // then return to page 0, and loading is set only when the list is empty, so the next
            // rows to arrive count as a page.
            if (totalItemCount < previousTotal) {
                this.currentPage = this.startingPageIndex;
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) { this.loading = true; }
            }

            // Counts a page once new rows have arrived while a request was outstanding.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                // Near the end of the list: request the next page of 50 rows
                progressDialog.show();
                switch (position) {

                    case 0 :
                        // mSearchString is read at scroll time, so later pages use whatever term
                        // is in force at that moment.
                        sendSyncEnableRequest(50 * (currentPage), channelparameters,listtypeparameters, mSearchString);
                        break;

                    case 1 :
                        sendSyncDisableRequest(50 * (currentPage), channelparameters,listtypeparameters, mSearchString);
                        break;

                    case 2 :
                        sendLinkedRequest(50 * (currentPage), channelparameters,listtypeparameters, mSearchString);
                        break;

                    case 3 :
                        sendUnLinkedRequest(50 * (currentPage), channelparameters,listtypeparameters, mSearchString);
                        break;
                }
                // Blocks further requests until the count grows. If a reply adds no rows, the
                // count never grows and this listener sends no more requests for that list.
                loading = true;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView arg0, int arg1) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {

            switch (requestCode) {
            case 0:
                // getSerializableExtra returns null when an extra is absent, so a filter field can
                // become null here.
                ArrayList<String> selectedChannelstemp = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                ArrayList<String> statusItemstemp = (ArrayList<String>) data.getSerializableExtra("listTypeFilter");

                syncEnabledChannelIds = selectedChannelstemp;
                delistedListIds = statusItemstemp;

                // Emptying the adapter shrinks the list, and notifyDataSetChanged makes it redraw
                // with no rows.
                mSyncEnabledAdapter.clear();
                mSyncEnabledAdapter.notifyDataSetChanged();
                SamplePagerAdapter adapter = ((SamplePagerAdapter) mViewPager.getAdapter());
                // The page is found by the tag that instantiateItem set on it.
                view = mViewPager.findViewWithTag("myview0");
                ListView mLisView = view.findViewById(R.id.listView1);
                // The new listener starts with fresh counters, so paging for the emptied list
                // begins again at page 0.
                mLisView.setOnScrollListener(new EndlessScrollListener(0, listingsManager, selectedChannelstemp, statusItemstemp));
                break;
            case 1:
                selectedChannelstemp = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                statusItemstemp = (ArrayList<String>) data.getSerializableExtra("listTypeFilter");

                // Same steps for tab 1, using the sync-disabled fields and the "myview1" page.
                syncDisabledChannelIds = selectedChannelstemp;
                relistedListIds = statusItemstemp;

                mSyncDisabledAdapter.clear();
                mSyncDisabledAdapter.notifyDataSetChanged();
                adapter = ((SamplePagerAdapter) mViewPager.getAdapter());
                view = mViewPager.findViewWithTag("myview1");
                mLisView = view.findViewById(R.id.listView1);
                mLisView.setOnScrollListener(new EndlessScrollListener(1, listingsManager, selectedChannelstemp, statusItemstemp));
                break;
            case 2:
                selectedChannelstemp = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                statusItemstemp = (ArrayList<String>) data.getSerializableExtra("listTypeFilter");

                // Same steps for tab 2, using the linked fields and the "myview2" page.
                linkedChannelIds = selectedChannelstemp;
                inactiveListIds = statusItemstemp;

                mLinkedListingAdapter.clear();
                mLinkedListingAdapter.notifyDataSetChanged();
                adapter = ((SamplePagerAdapter) mViewPager.getAdapter());
                view = mViewPager.findViewWithTag("myview2");
                mLisView = view.findViewById(R.id.listView1);
                mLisView.setOnScrollListener(new EndlessScrollListener(2, listingsManager, selectedChannelstemp, statusItemstemp));
                break;

            case 3:
                selectedChannelstemp = (ArrayList<String>) data.getSerializableExtra("selectedValues");
                statusItemstemp = (ArrayList<String>) data.getSerializableExtra("listTypeFilter");

                // Tab 3 stores only the channel ids; the returned list-type filter goes only into
                // the scroll listener.
                unlinkedChannelIds = selectedChannelstemp;

                unlinkedListingsAdapter.clear();
                unlinkedListingsAdapter.notifyDataSetChanged();
                adapter = ((SamplePagerAdapter) mViewPager.getAdapter());
                view = mViewPager.findViewWithTag("myview3");
                mLisView = view.findViewById(R.id.listView1);
                mLisView.setOnScrollListener(new EndlessScrollListener(3, listingsManager, selectedChannelstemp, statusItemstemp));
                break;

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        decideSearchVisibility(menu);
        decideFilterVisibility(menu);
        return true;
    }

    /**
     * The search item is hidden while the search bar is open and shown otherwise.
     */
    private void decideSearchVisibility(final Menu menu) {
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        if (isSearchPresses) {
            searchMenuItem.setVisible(false);
        } else {
            searchMenuItem.setVisible(true);

        }
    }

    /**
     * Hides the filter item only while search is open and the client type is exactly "NON_LITE";
     * for "LITE" or any other value it stays visible.
     */
    private void decideFilterVisibility(final Menu menu) {
        MenuItem searchMenuItem = menu.findItem(R.id.filter);
        int pageIndex = mViewPager.getCurrentItem();
        if (isSearchPresses && mListType.equals("NON_LITE")) {
            searchMenuItem.setVisible(false);
        } else {
            searchMenuItem.setVisible(true);

        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case R.id.search:
            onSearchClicked();
            return true;

        case R.id.filter:
            onFilterClicked();
            return true;

        case android.R.id.home:
            return true;
        default:
            return false;
        }
    }

    /**
     * Opens the filter screen for the current tab with that tab's current filters. The tab index
     * is the request code so onActivityResult knows which tab to update. Tab 3 opens
     * SelectChannelActivity with channel ids only; tabs 0 to 2 open SelectListingActivity with
     * channel and list-type filters.
     */
    private void onFilterClicked() {
        Intent intent = new Intent(ListingsDetailActivity.this, SelectListingActivity.class);
        int pageIndex = mViewPager.getCurrentItem();
        if (pageIndex == 3) {
            intent = new Intent(ListingsDetailActivity.this, SelectChannelActivity.class);
            intent.putExtra("previousActivity", FilterHistory.UNLINKED_LISTING);
            intent.putExtra("selectedValues", unlinkedChannelIds);
            startActivityForResult(intent, 3);
        } else if (pageIndex == 2) {
            intent.putExtra("previousActivity", FilterHistory.LINKED_LISTING);

            intent.putExtra("selectedValues", linkedChannelIds);
            intent.putExtra("listTypeFilter", inactiveListIds);
            startActivityForResult(intent, 2);
        } else if (pageIndex == 0) {
            intent.putExtra("previousActivity", FilterHistory.SYNCENABLED_LISTING);

            intent.putExtra("selectedValues", syncEnabledChannelIds);
            // When no list-type filter is set yet, tab 0 defaults to ACTIVE and INACTIVE. The
            // default is stored in the field, so later requests on tab 0 send it too.
            if (delistedListIds == null) {
                delistedListIds = new ArrayList<String>();
                delistedListIds.add("ACTIVE");
                delistedListIds.add("INACTIVE");

            }
            intent.putExtra("listTypeFilter", delistedListIds);
            startActivityForResult(intent, 0);
        } else if (pageIndex == 1) {
            intent.putExtra("previousActivity", FilterHistory.SYNCDISABLED_LISTING);

            intent.putExtra("selectedValues", syncDisabledChannelIds);
            intent.putExtra("listTypeFilter", relistedListIds);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Switches the toolbar into search mode: it empties the box, swaps the title for the search
     * layout, shows the cross icon and forces the keyboard up. No request is sent until the text
     * is submitted.
     */
    private void onSearchClicked() {
        isSearchPresses = true;
        invalidateOptionsMenu();
        mSearchEditText.setText("");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        mTitleLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_cross);
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Maps a tab index to the page number used for switch cases and the "position" extra.
     * LITE clients get an offset of 4 (tab 1 becomes 5), which lands on cases 4–6 in
     * instantiateItem; other clients keep the index unchanged.
     */
    private int getViewPosition(int position) {
        // For example, a LITE client's tab 1 maps to 5, while a four-tab client's tab 1 stays 1.
        if (mListType.equals("LITE")) {
            return position + 4;
        } else {
            return position;
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Attaching the adapter here is what makes ViewPager build the pages, and with them the
        // tab adapters and first requests. Because it runs on every resume, the pages are built
        // again each time the activity returns.
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager, this);
        // Restores the tab chosen by the launching intent or by the last tab switch.
        mViewPager.setCurrentItem(mViewPosition);
    }

}
