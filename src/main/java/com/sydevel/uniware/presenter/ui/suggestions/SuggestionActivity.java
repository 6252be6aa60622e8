/*
 * Shows a paged list of recommendations in a screen with a navigation drawer and lets the user
 * accept or reject the rows they check. onCreate wires the drawer, the adapter, a multi-choice
 * action mode, pull-to-refresh and a scroll listener, then loads the first page through
 * sendSuggestionRequest. That method appends each page to the adapter and switches between the
 * list area and a blank message. The nested EndlessScrollListener asks for further pages by row
 * offset as the user nears the end. Accept and reject send one request per checked row, count them
 * in mPendingSelectionRequests, and reload from offset 0 once all have answered; the progress
 * dialog is hidden when a list request answers.
 */
package com.sydevel.uniware.presenter.ui.suggestions;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager;
import com.sydevel.uniware.domain.models.server.response.SuggestionsResponse;
import com.sydevel.uniware.domain.models.server.response.ValidateResponse;
import com.sydevel.uniware.presenter.adapters.SuggestionListAdapter;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SuggestionActivity extends NavigationActivity {
    @Inject
    public SuggestionsManager suggestionsManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private Toolbar mToolbar;
    private ListView mSuggestionList;
    private LinearLayout mPriceRecommendation;
    private TextView mBlankScreen;
    private TransparentProgressDialog progressDialog;
    private SuggestionListAdapter suggestionListAdapter;
    /**
     * Drives the action mode title; it is reset to 0 whenever the mode ends.
     */
    private int mSelectionCount = 0;
    /**
     * The action mode opened by the multi-choice listener, stored when the mode is created.
     */
    private ActionMode mMode;
    /**
     * Shared with EndlessScrollListener: true from the start of a touch scroll until the list goes
     * idle, so paging follows user scrolling and not the onScroll calls the list makes when its
     * data changes.
     */
    private boolean isUserScroll;
    /**
     * Approve or reject requests still waiting for an answer; the list reloads when this drops
     * back to 0.
     */
    private int mPendingSelectionRequests = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the first request below, since sendSuggestionRequest calls
        // suggestionsManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.suggestion_layout);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.SUGGESTION);

        // Ties the drawer to the toolbar's navigation button; the two overridden callbacks only
        // call through to the parent.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        setDrawerToggle(drawerToggle);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);

        mPriceRecommendation = (LinearLayout) findViewById(R.id.price_recommendation);
        mBlankScreen = (TextView) findViewById(R.id.blankScreen);
        mSuggestionList = (ListView) findViewById(R.id.suggestion_listView);
        mSuggestionList.setDividerHeight(25);
        ((MontserratRegularTextView) findViewById(R.id.title_Main)).setText(R.string.title_activity_suggestion);
        progressDialog = new TransparentProgressDialog(this);
        // Every page is appended to this adapter, so it starts from an empty list.
        suggestionListAdapter = new SuggestionListAdapter(this, new ArrayList<SuggestionsResponse.Recommendation>(), progressDialog);
        mSuggestionList.setAdapter(suggestionListAdapter);
        suggestionListAdapter.clear();
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // Shown before the first request and hidden by either callback of sendSuggestionRequest.
        progressDialog.show();
        sendSuggestionRequest(0);
        // In CHOICE_MODE_MULTIPLE_MODAL, checking the first row starts the action mode below, and
        // unchecking the last checked row ends it.
        mSuggestionList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        mSuggestionList.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            // mSelectionCount and the adapter's selection follow the list's own check state; with
            // two rows checked the title reads "2 Selected".
            @Override
            public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {
                if (b) {
                    mSelectionCount++;
                    suggestionListAdapter.setNewSelection(i, b);
                } else {
                    mSelectionCount--;
                    suggestionListAdapter.removeSelection(i);
                }
                actionMode.setTitle(mSelectionCount + " " + "Selected");

            }

            // The shared selection menu is trimmed here: verifyOrder is hidden and the accept and
            // reject items are shown.
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                getMenuInflater().inflate(R.menu.cabselection_menu, menu);
                menu.findItem(R.id.verifyOrder).setVisible(false);
                menu.findItem(R.id.accept_recommendation).setVisible(true);
                menu.findItem(R.id.reject_recommendation).setVisible(true);
                mMode = actionMode;
                return true;
            }

            // Returning false tells the list the menu needs no update.
            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                StringBuilder listBuilder = new StringBuilder();
                Collection<Integer> items = new ArrayList<>();
                items = suggestionListAdapter.getCurrentCheckedPosition();
                Iterator<Integer> iter = items.iterator();
                while (iter.hasNext()) {
                    listBuilder.append(" " + iter.next() + ",");
                }
                switch (item.getItemId()) {
                    // setItemChecked fires onItemCheckedStateChanged for each row not yet checked,
                    // raising mSelectionCount; the count is then set to the row total so the title
                    // matches no matter how many rows were checked before.
                    case R.id.selectall:
                        for (int i = 0; i < mSuggestionList.getAdapter().getCount(); i++) {
                            suggestionListAdapter.setNewSelection(i, true);
                            mSuggestionList.setItemChecked(i, true);
                        }
                        mSelectionCount = mSuggestionList.getAdapter().getCount();
                        actionMode.setTitle(mSuggestionList.getAdapter().getCount() + " " + "Selected");
                        break;
                    // The requests are sent before finish() because ending the mode clears the
                    // adapter's selection, which sendMultipleSelectionRequest reads.
                    case R.id.accept_recommendation:
                        sendMultipleSelectionRequest(true);
                        actionMode.finish();
                        break;
                    case R.id.reject_recommendation:
                        sendMultipleSelectionRequest(false);
                        actionMode.finish();
                        break;
                    default:
                        break;
                }
                return false;
            }

            // Runs however the mode ends, whether by finish after accept or reject, by back, or by
            // unchecking the last row, and resets both the count and the adapter's marks.
            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                mSelectionCount = 0;
                suggestionListAdapter.clearSelection();
            }
        });
        if(mSelectionCount==0){
            // A long press toggles the row using the adapter's record of its state; checking a row
            // this way starts the action mode. Returning true consumes the press.
            mSuggestionList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View selectedView, int position, long id) {
                    mSuggestionList.setItemChecked(position, !suggestionListAdapter.isPositionChecked(position));
                    return true;
                }
            });
        }
        if(mSelectionCount>0){
            mSuggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View selectedView, int position, long id) {
                    mSuggestionList.setItemChecked(position, !suggestionListAdapter.isPositionChecked(position));
                }
            });
        }
        final SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Clears the rows and reloads from offset 0; the swipe spinner stops at once and the
        // progress dialog shows the load instead. Clearing drops the item total, which makes the
        // scroll listener reset its page count.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                suggestionListAdapter.clear();
                progressDialog.show();
                sendSuggestionRequest(0);
                swipeLayout.setRefreshing(false);
            }
        });

        // A ListView keeps one scroll listener, so the paging listener also switches pull-to-refresh.
        mSuggestionList.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Calling the parent keeps the paging logic running; this override only adds the
                // pull-to-refresh switch.
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                // The first child's top is negative when the top row is partly scrolled off, for
                // example -12, which keeps refresh disabled; an empty list counts as 0.
                int topRowVerticalPosition =
                        (mSuggestionList == null || mSuggestionList.getChildCount() == 0) ?
                                0 : mSuggestionList.getChildAt(0).getTop();
                swipeLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });
    }
    /**
     * pageStart is a row offset; the rows that come back are appended, so callers clear the
     * adapter first when starting over at 0.
     */
    private void sendSuggestionRequest(final int pageStart) {
        suggestionsManager.getRecommendationList(pageStart, new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                // A null or differently typed response changes no view but still hides the dialog.
                if (response != null && response instanceof SuggestionsResponse) {
                    List<SuggestionsResponse.Recommendation> recommendations = ((SuggestionsResponse) response).getRecommendations();
                    if (recommendations != null) {
                        suggestionListAdapter.addAll(recommendations);
                    }
                    // Tests the adapter's total rather than this page, so an empty later page
                    // leaves earlier rows shown; only an empty list brings up the blank message.
                    if (suggestionListAdapter.getCount() > 0) {
                        mBlankScreen.setVisibility(View.GONE);
                        mPriceRecommendation.setVisibility(View.VISIBLE);
                        suggestionListAdapter.notifyDataSetChanged();
                    } else {
                        mBlankScreen.setVisibility(View.VISIBLE);
                        mPriceRecommendation.setVisibility(View.GONE);
                    }
                }
                progressDialog.hide();

            }

            @Override
            public void onFailure(Object errorResponse) {
                // Any failure shows the blank message and hides the list area, even when earlier
                // pages are loaded.
                mBlankScreen.setVisibility(View.VISIBLE);
                mPriceRecommendation.setVisibility(View.GONE);
                progressDialog.hide();
            }
        });
    }

    /**
     * Leaves the options menu to NavigationActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts as back; any other item is reported as not handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, so returning to this screen records it again.
        UniwareApplication.getInstance().setCurrentPage("Suggestion");
        analyticsManager.setCurrentScreen(this, "SuggestionActivity");
    }
    /**
     * One approve or reject request is sent for each checked row. Once every request has answered,
     * the adapter is cleared and reloaded from offset 0 a single time.
     */
    private void sendMultipleSelectionRequest(Boolean success) {
        // Asks the adapter which rows are checked. Rows whose item is null get no request and are
        // not counted, and when nothing is checked no request is sent and no reload follows.
        for(int i=0;i<mSuggestionList.getAdapter().getCount();i++){
            if(suggestionListAdapter.isPositionChecked(i)) {
                if (suggestionListAdapter.getItem(i) != null) {
                    // Raised before the call is made, so each sent request has one matching
                    // decrement; with three checked rows it reaches 3 and the reload waits for the
                    // third answer.
                    mPendingSelectionRequests++;
                    progressDialog.show();
                    if(success){
                        suggestionsManager.recommendationApprove(suggestionListAdapter.getItem(i).getId(), new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object response, int requestCode) {
                                // A toast appears only for a ValidateResponse that reports
                                // success; every answer, success or failure, still counts down.
                                if (response instanceof ValidateResponse && response != null) {
                                    ValidateResponse validateResponse = (ValidateResponse) response;
                                    if (validateResponse.getSuccessful()) {
                                        ToastUtils.showSuccessMessage(getApplicationContext(), "Suggestion Accepted");
                                    }
                                }
                                onSelectionRequestDone();
                            }

                            @Override
                            public void onFailure(Object errorResponse) {
                                onSelectionRequestDone();
                            }
                        });

                    }
                    else{
                        // Same flow as approve, using the reject call and message.
                        suggestionsManager.recommendationReject(suggestionListAdapter.getItem(i).getId(), new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object response, int requestCode) {
                                if (response instanceof ValidateResponse && response != null) {
                                    ValidateResponse validateResponse = (ValidateResponse) response;
                                    if (validateResponse.getSuccessful()) {
                                        ToastUtils.showSuccessMessage(getApplicationContext(), "Suggestion Rejected");
                                    }
                                }
                                onSelectionRequestDone();
                            }
                            @Override
                            public void onFailure(Object errorResponse) {
                                onSelectionRequestDone();
                            }
                        });
                    }
                }
            }
        }
    }
    /**
     * Each approve or reject callback calls this once. At 0 the list is cleared and reloaded from
     * offset 0, and that reload's callback hides the progress dialog shown for the batch.
     */
    private void onSelectionRequestDone() {
        mPendingSelectionRequests--;
        if (mPendingSelectionRequests == 0) {
            suggestionListAdapter.clear();
            sendSuggestionRequest(0);
        }
    }
    /**
     * Pages the list from the item counts the ListView reports to onScroll. It tracks how many
     * pages have arrived and the total seen at the last one. A growing total while loading marks a
     * page as arrived; nearing the end while not loading requests the next offset. A falling
     * total, as after clear(), resets the count.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {

        /**
         * How many rows from the end the next page is requested.
         */
        private int visibleThreshold = 5;
        /**
         * Pages received so far; the next request starts at currentPage times 25.
         */
        private int currentPage = 0;
        /**
         * Item total when the last page arrived, compared with the current total to detect growth
         * or a reset.
         */
        private int previousTotal = 0;
        /**
         * Starts true because onCreate requests the first page itself, so the listener only waits
         * for it to arrive.
         */
        private boolean loading = true;
        /**
         * Page count a reset returns to.
         */
        private int startingPageIndex = 0;

        public EndlessScrollListener() {
        }

        /**
         * Lets a caller request earlier or later than 5 rows from the end.
         */
        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // If the total item count has dropped, assume the list is invalidated
            // and reset the page back to the starting index
            if (totalItemCount < previousTotal) {
                // Example: a refresh clears 40 rows, the total becomes 0, which is less than 40,
                // so currentPage and previousTotal return to 0 and loading is set so the refetched
                // first page is counted.
                this.currentPage = this.startingPageIndex;
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // If it’s still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the current page
            // number and total item count.
            if (loading && (totalItemCount > previousTotal)) {
                // Example: the first page raises the total from 0 to 20, so loading clears,
                // previousTotal becomes 20 and currentPage becomes 1.
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // If it isn’t currently loading and the user has scrolled within the
            // visibleThreshold of the end, request the next page of suggestions.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && isUserScroll) {
                // Example: with 20 rows, 10 visible and first visible row 6, 20-10=10 is at most
                // 6+5=11, so offset 1*25=25 is requested. loading then stays true until the total
                // grows, which blocks repeat requests; a page with no rows leaves it true and
                // stops further paging.
                progressDialog.show();
                sendSuggestionRequest(currentPage * 25);
                loading = true;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A fling leaves isUserScroll unchanged, so a fling after a touch scroll can still
            // trigger paging; only the idle state clears it.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                isUserScroll = true;
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isUserScroll = false;
            }
        }
    }
}
