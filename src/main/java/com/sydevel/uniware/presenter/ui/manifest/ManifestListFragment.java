/*
 * Shows a paged list of manifests fetched through ManifestManager and lets the user open one,
 * search for one by code, create one or open the filter screen, each by asking the hosting
 * ManifestActivity to switch fragments. onResume builds a shared response listener and calls
 * updateData, which clears the adapter and requests offset 0 with the activity's status, channel
 * and shipping-provider filters. EndlessScrollListener requests later pages in steps of 25 through
 * the same listener, which appends rows. A code search uses a one-off listener that acts only on a
 * single match and otherwise reloads the full list.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.config.enums.Type;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.adapters.manifest.ManifestListAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements IBackPressListener so back presses can be forwarded here, and OnClickListener for the
 * add and submit buttons dispatched in onClick.
 */
public class ManifestListFragment extends ManifestFragmentController implements IBackPressListener, View.OnClickListener {

    /**
     * The injected fields are public so the generated injector can assign them directly; they stay
     * null until onAttach runs the injection.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;

    @Inject
    public ManifestManager     manifestManager;

    @Inject
    public AnalyticsManager    analyticsManager;

    private TextView                                         blankScreen;
    private TextView                                         line;
    private ListView                                         listView;
    private DrawerLayout                                     drawerLayout;
    private EditText                                         manifestEditText;
    private ImageView                                        submitArrowImageView;
    private LinearLayout                                     titleLayout;
    private SwipeRefreshLayout                               swipeRefreshLayout;
    private ManifestListAdapter                              manifestListAdapter;
    /**
     * True only from the start of a finger-driven scroll until the list goes idle;
     * EndlessScrollListener ignores scroll callbacks while it is false, so layout changes alone
     * never fetch pages.
     */
    private boolean                                          userScrolled;
    private EndlessScrollListener                            endlessScrollListener;
    /**
     * Created anew in every onResume and shared by the first load, pull-to-refresh, pagination and
     * the reloads after a search; it appends rows, so callers clear the adapter first when they
     * want a fresh list.
     */
    private HandheldResponseListener<DataTableResponse>      manifestListResponseListener;

    private ManifestActivity manifestActivity;
    /**
     * Handler and runnable debounce Enter-key submits; the same runnable instance must be kept so
     * removeCallbacks can cancel one that is still pending.
     */
    private Handler handler;
    private Runnable submitButtonRunnable;
    private Toolbar toolbar;
    /**
     * Search term sent with every list request, where null means no search; updateData resets it,
     * and pagination sends whatever the last submit left here.
     */
    private String keyword = null;



    /**
     * Takes no arguments; everything it needs comes from injection in onAttach and from the
     * activity's filters.
     */
    public static ManifestListFragment newInstance() {
        ManifestListFragment manifestListFragment = new ManifestListFragment();
        return manifestListFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ManifestActivity or this cast throws ClassCastException; the
        // reference is used throughout for navigation, the loader and the filters.
        this.manifestActivity = (ManifestActivity) activity;
        // Injection runs here, before onCreateView and onResume touch the managers.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.manifest_list_fragment, container, false);

        setHasOptionsMenu(true);

        // Created on the main thread, so posted runnables run on the UI thread.
        handler = new Handler();

        // initialize views
        listView = (ListView) view.findViewById(R.id.list);
        ((FloatLabeledEditText)view.findViewById(R.id.edittext_container)).setHintColor(R.color.color_white);
        ((LinearLayout)view.findViewById(R.id.submitButton)).setOnClickListener(this);
        submitArrowImageView = (ImageView) view.findViewById(R.id.submitArrow);
        // Starts disabled because the field is empty; afterTextChanged enables it for non-empty
        // text, and onSubmitClicked refuses to search while it is disabled.
        submitArrowImageView.setEnabled(false);
        blankScreen = (TextView) view.findViewById(R.id.blankScreen);
        line = (TextView) view.findViewById(R.id.line);
        // The adapter starts empty; rows arrive only through the response listeners.
        manifestListAdapter = new ManifestListAdapter(manifestActivity, new ArrayList<DataTableResponse.Row>());
        listView.setAdapter(manifestListAdapter);
        listView.setDivider(null);
        ImageButton addbutton = (ImageButton) view.findViewById(R.id.addbutton);
        addbutton.setOnClickListener(this);
        // Toolbar, drawer and title belong to the activity layout rather than this fragment's
        // view, so they are looked up on the activity.
        toolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) manifestActivity.findViewById(R.id.drawerLayout);
        titleLayout = (LinearLayout) manifestActivity.findViewById(R.id.title);
        manifestEditText = (EditText) view.findViewById(R.id.manifest_code);
        titleLayout = (LinearLayout) manifestActivity.findViewById(R.id.title);
        LinearLayout blur = (LinearLayout) manifestActivity.findViewById(R.id.blur);
        userScrolled = false;
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitClicked();
            }
        };

        // An empty listener still makes the view clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        endlessScrollListener = new EndlessScrollListener();
        listView.setOnScrollListener(endlessScrollListener);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Column 5 of a row is compared with DISCARDED and column 0 is used as the
                // manifest code; a discarded manifest gives an error sound and the list stays
                // shown.
                DataTableResponse.Row row = (DataTableResponse.Row) parent.getItemAtPosition(position);
                if(row.getValues().get(5).equalsIgnoreCase("DISCARDED"))
                {
                    ToastUtils.showInfoMessage(manifestActivity, "Manifest " + row.getValues().get(0) + " is discarded");
                    SoundUtils.notify(manifestActivity.getApplicationContext(), true);
                   return;
                }
                manifestManager.setManifestCode(row.getValues().get(0));
                SoundUtils.notify(manifestActivity.getApplicationContext(), false);
                manifestActivity.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL);
            }
        });


        manifestEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release means one press triggers once; removing any pending
                // runnable before posting collapses Enter presses within 300 ms into a single
                // submit. Returning false lets the EditText handle the key as well.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable,300);
                }
                return false;
            }
        });

        manifestEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Non-empty text enables the arrow, switches its icon and thickens the white
                    // underline; empty text disables the arrow and restores the thin, faded
                    // underline.
                    if(s.toString().length() > 0 ) {
                        submitArrowImageView.setEnabled(true);
                        submitArrowImageView.setImageResource(R.drawable.ic_arrow_white);
                        line.setBackgroundResource(R.color.color_white);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        line.setLayoutParams(params);
                    }
                    else {
                        submitArrowImageView.setEnabled(false);
                        submitArrowImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
                        line.setBackgroundResource(R.color.uniware_white_24opacity);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                        line.setLayoutParams(params);
                    }
                }
                catch(Exception e){}
            }

        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // Pull-to-refresh reloads from offset 0 and drops any search keyword, through the same
        // path as onResume.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData();
            }
        });
        return view;
    }

    @Override
    public void onFragmentBackPressed() {
        // Back on this screen closes the whole activity rather than returning to an earlier
        // fragment.
        manifestActivity.finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main, menu);
        decideFilterVisibility(menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    private void decideFilterVisibility(Menu menu) {
        // The filter action is always shown on this screen.
        menu.findItem(R.id.filter).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) { // get the selected ACTION_BAR item
            // Home is consumed without action; the drawer toggle is done by the toolbar navigation
            // listener set in onResume.
            case android.R.id.home:
                return true;
            case R.id.filter:
                manifestActivity.setRequestedFragment(FragmentType.MANIFEST_FILTER);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsManager.setCurrentScreen(getActivity(), "ManifestListFragment");

        manifestActivity.setToolbar(manifestActivity.getString(R.string.menifest_title), manifestActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
        // Set on every resume so the navigation icon toggles the left drawer, closing the keypad
        // first.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        // Records this screen as current in shared preferences under the key held in the
        // current_fragment string.
        UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment), FragmentType.MANIFEST_LIST.toString());
        manifestActivity.showLoader();
        manifestListResponseListener = new HandheldResponseListener<DataTableResponse>() {
            @Override
            public void onSuccess(DataTableResponse response, int requestId) {
                swipeRefreshLayout.setRefreshing(false);
                manifestActivity.dismissLoader();
                // A non-empty page is appended and unhides the list; an empty response shows the
                // blank screen only when nothing is loaded, so an empty later page leaves earlier
                // rows visible.
                if (response.getRows().size() > 0) {
                    if (listView != null && listView.getVisibility() == View.GONE) {
                        blankScreen.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    manifestListAdapter.addAll(response.getRows());
                    manifestListAdapter.notifyDataSetChanged();
                } else if (manifestListAdapter.getCount() == 0) {
                    blankScreen.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object response) {
                swipeRefreshLayout.setRefreshing(false);
                manifestActivity.dismissLoader();
                // currentPage advances only when the list grows, so after a failure clearing
                // loading lets the next user scroll request the same offset again.
                endlessScrollListener.loading = false;
            }
        };
        updateData();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending debounced submit so it cannot run after the view is gone.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    /**
     * Restores the title bar, toolbar colour and title, clears the keyword and the adapter, then
     * requests offset 0 with the activity's current filters.
     */
    private void updateData() {
        Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
        manifestActivity.invalidateOptionsMenu();
        titleLayout.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(manifestActivity.getApplicationContext(), R.color.uniware_primary));
        manifestActivity.setToolbar(manifestActivity.getString(R.string.menifest_title), manifestActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
        manifestActivity.showLoader();
        keyword = null;
        // Clearing the adapter makes the scroll listener see a smaller total and restart its page
        // count.
        manifestListAdapter.clear();
        manifestManager.getManifestList(manifestActivity.getStatusFilter(), manifestActivity.getChannelsFilter(), manifestActivity.getShippingProvider(), 0, keyword, manifestListResponseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addbutton:
                // Crossdock facilities get their own create screen; every other facility type uses
                // the standard one.
                manifestActivity.setRequestedFragment(uniwareConfigManager.getFacilityType() == Type.CROSSDOCK ? FragmentType.CROSSDOC_MANIFEST_CREATE : FragmentType.MANIFEST_CREATE);
                break;
            case R.id.submitButton:
                onSubmitClicked();
                break;
        }
    }

    /**
     * Searches by the typed code: exactly one result opens its detail unless it is discarded,
     * while zero or several results show an error, clear the field and reload the full list
     * through the shared listener.
     */
    private void onSubmitClicked() {
        manifestEditText.setCursorVisible(true);
        keyword = manifestEditText.getText().toString();

        // The arrow is disabled while the field is empty and from the start of a search until it
        // fails or the text changes, so this blocks empty and repeated submits.
        if (!submitArrowImageView.isEnabled()) {
            return;
        }
        // Turns empty text into null so the request carries no search term.
        if(keyword.equals("")){
            keyword = null;
        }
        Utils.closeKeypad(manifestActivity.getApplicationContext(), getView());
        if (manifestEditText.getText() != null) {
            // Disabled at once so a second tap or Enter cannot start a parallel search; onFailure
            // enables it again.
            submitArrowImageView.setEnabled(false);
            submitArrowImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
            manifestListAdapter.clear();
            manifestActivity.showLoader();
            // A one-off listener is used instead of the shared one so this result is inspected
            // rather than appended to the list.
            manifestManager.getManifestList(manifestActivity.getStatusFilter(), manifestActivity.getChannelsFilter(), manifestActivity.getShippingProvider(), 0, keyword, new HandheldResponseListener<DataTableResponse>() {
                @Override
                public void onSuccess(DataTableResponse response, int requestId) {
                    manifestActivity.dismissLoader();
                    // Example: a code matching one row opens that manifest, while a keyword
                    // matching no rows, or two, takes the else branch.
                    if (response.getRows().size() == 1) {
                        DataTableResponse.Row row = response.getRows().get(0);
                        if(row.getValues().get(5).equalsIgnoreCase("DISCARDED"))
                        {
                            ToastUtils.showInfoMessage(manifestActivity, "Manifest " + row.getValues().get(0) + " is discarded");
                            SoundUtils.notify(manifestActivity.getApplicationContext(), true);
                            // Clearing the text also fires afterTextChanged, which leaves the
                            // arrow disabled; the adapter was already cleared before the search,
                            // so the reload below starts from an empty list.
                            manifestEditText.setText("");
                            keyword = null;
                            manifestManager.getManifestList(manifestActivity.getStatusFilter(), manifestActivity.getChannelsFilter(), manifestActivity.getShippingProvider(), 0, null, manifestListResponseListener);
                            return;
                        }
                        manifestManager.setManifestCode(row.getValues().get(0));
                        SoundUtils.notify(manifestActivity.getApplicationContext(), false);
                        manifestActivity.setRequestedFragment(FragmentType.MANIFEST_ITEM_DETAIL);

                    } else {
                        // The loader is shown again for the reload below, whose shared listener
                        // dismisses it.
                        manifestActivity.showLoader();
                        ToastUtils.showErrorMessage(manifestActivity, manifestEditText.getText().toString().toUpperCase() + " Manifest code does'nt exists");
                        manifestEditText.setText("");
                        keyword = null;
                        SoundUtils.notify(manifestActivity.getApplicationContext(), true);
                        manifestManager.getManifestList(manifestActivity.getStatusFilter(), manifestActivity.getChannelsFilter(), manifestActivity.getShippingProvider(), 0, null, manifestListResponseListener);
                    }
                }

                @Override
                public void onFailure(Object response) {
                    manifestActivity.dismissLoader();
                    // Re-enables the arrow so the same code can be submitted again.
                    submitArrowImageView.setEnabled(true);
                    submitArrowImageView.setImageResource(R.drawable.ic_arrow_white);
                }
            });
        } else {
            SoundUtils.notify(manifestActivity.getApplicationContext(), true);
            ToastUtils.showErrorMessage(manifestActivity, "Wrong Manifest code");
        }
    }




    /**
     * Requests the next 25 rows when a user-driven scroll brings the end of the list within
     * visibleThreshold rows. Example: after a first page of 25 rows, the growth check sets
     * previousTotal to 25 and currentPage to 1; with 10 rows visible, scrolling until
     * firstVisibleItem reaches 10 makes 15 <= 15 true, so offset 25 is requested and loading stays
     * true until the total grows again.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {


        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        /**
         * Starts true so the first growth of the list counts as page one; a successful load never
         * clears it directly, only a larger total does, while the shared listener's onFailure
         * clears it.
         */
        private boolean loading = true;
        private int startingPageIndex = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if(userScrolled){
            // A smaller total means the adapter was cleared by a refresh or search, so counting
            // restarts from page 0. Loading is set true so the rows already present, or the next
            // growth, count as the first page.
            if (totalItemCount < previousTotal) {
                this.currentPage = this.startingPageIndex;
                this.previousTotal = 0;
                this.loading = true;
            }
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }



            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                if(userScrolled) {
                    manifestActivity.showLoader();
                    // Page size is fixed at 25 here, so the offset assumes every earlier page held
                    // 25 rows.
                    manifestManager.getManifestList(manifestActivity.getStatusFilter(), manifestActivity.getChannelsFilter(), manifestActivity.getShippingProvider(), (currentPage) * 25, keyword, manifestListResponseListener);
                    loading = true;
                }
            }

            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a touch scroll arms loading; a fling keeps the current value and going idle
            // disarms it.
            if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                userScrolled = true;
            }
            else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                userScrolled = false;
            }
        }

    }

}
