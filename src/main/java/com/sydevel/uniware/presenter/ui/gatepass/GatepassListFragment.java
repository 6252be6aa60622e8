/*
 * Shows a paged list of gatepasses and lets the user open one by typing its code or tapping a row.
 * onAttach injects the managers and binds the host GatepassActivity. onCreateView wires the views,
 * copies the filter arguments into the activity and builds the response callbacks. Each onResume
 * clears the list and requests offset 0 with the activity's filters, and EndlessScrollListener
 * requests later pages in steps of 25. Both list requests feed one callback that appends rows,
 * while a code goes through onSubmitClicked to getGatepassSummary and, when found, to the details
 * fragment.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.gatepass.GatepassStatus;
import com.sydevel.uniware.domain.enums.server.gatepass.GatepassType;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.GatepassSummaryResponse;
import com.sydevel.uniware.presenter.adapters.gatepass.GatepassListAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GatepassListFragment extends Fragment implements IBackPressListener, View.OnClickListener {

    /**
     * Used in the logger name and in the exception logged when the text changes while the fragment
     * is detached.
     */
    private static String TAG = "GatepassListFragment";
    private final Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Set by the injector inside onAttach, so it is ready before onCreateView and onResume use it.
     */
    @Inject
    public GatepassManager gatepassManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private ImageButton addGatepassButton;
    private ListView listView;
    private GatepassActivity gatepassContainerActivity;
    private ImageView submitArrow;
    private LinearLayout submitButton;
    private FloatLabeledEditText editTextContainer;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private LinearLayout blur;
    /**
     * True only from a touch scroll until the list goes idle; onScroll acts only while it is true,
     * so layout passes caused by adapter updates never start a page fetch.
     */
    private boolean userScrolled;
    private LinearLayout titleLayout;
    private GatepassListAdapter gatepassListAdapter;
    private EditText gatepassEditText;
    private TextView line;
    private TextView blankScreen;
    private HandheldResponseListener gatepassSummaryReponse;
    private HandheldResponseListener<DataTableResponse> gatepassListResponse;
    /**
     * Posted with a delay by the Enter key and removed in onDestroyView, so a pending submit
     * cannot run after the view is gone.
     */
    private Runnable submitButtonRunnable;
    private Handler handler;
    private EndlessScrollListener endlessScrollListener;

    public static GatepassListFragment newInstance() {
        return new GatepassListFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity; injection happens
        // here so both managers exist before any view code runs.
        gatepassContainerActivity = (GatepassActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.gatepass_list_fragment, container, false);
        setHasOptionsMenu(true);
        handler = new Handler();

        listView = (ListView) view.findViewById(R.id.list);
        listView.setDivider(null);
        editTextContainer = (FloatLabeledEditText) view.findViewById(R.id.edittext_container);
        editTextContainer.setHintColor(R.color.color_white);

        submitButton = (LinearLayout) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);

        submitArrow = (ImageView) view.findViewById(R.id.submitArrow);
        // Starts disabled; onSubmitClicked returns early while it is disabled, and only the text
        // watcher enables it once the field holds text.
        submitArrow.setEnabled(false);

        blankScreen = (TextView) view.findViewById(R.id.blankScreen);
        line = (TextView) view.findViewById(R.id.line);

        // Starts empty; rows arrive only through gatepassListResponse.
        gatepassListAdapter = new GatepassListAdapter(gatepassContainerActivity, new ArrayList<DataTableResponse.Row>());
        listView.setAdapter(gatepassListAdapter);

        addGatepassButton = (ImageButton) view.findViewById(R.id.addbutton);
        addGatepassButton.setOnClickListener(this);

        // Toolbar, drawer, title and blur views live in the activity's layout, not in this
        // fragment's view.
        toolbar = (Toolbar) gatepassContainerActivity.findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) gatepassContainerActivity.findViewById(R.id.drawerLayout);

        gatepassEditText = (EditText) view.findViewById(R.id.gatepass_code);
        titleLayout = (LinearLayout) gatepassContainerActivity.findViewById(R.id.title);
        blur = (LinearLayout) gatepassContainerActivity.findViewById(R.id.blur);
        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitClicked();
            }
        };

        // The filters are held by the activity, because onResume, the scroll listener and the
        // filter menu all read them from there; getArguments() must not be null here or this
        // throws.
        gatepassContainerActivity.setStatusFilter(getArguments().getIntegerArrayList(
                gatepassContainerActivity.getResources().getString(R.string.status_list_filter)));
        gatepassContainerActivity.setTypeFilter(getArguments().getIntegerArrayList(
                gatepassContainerActivity.getResources().getString(R.string.type_list_filter)));
        gatepassContainerActivity.setToPartyFilter(getArguments().getString(
                gatepassContainerActivity.getResources().getString(R.string.toparty_filter)));
        userScrolled = false;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeypad(gatepassContainerActivity.getApplicationContext(), getView());
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Swallows clicks on the overlay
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
                // The first value of the row is used as the gatepass code and cast to
                // CharSequence; setText fires the text watcher, which enables the arrow before
                // onSubmitClicked checks it.
                DataTableResponse.Row gatepassRow = gatepassListAdapter.getRow(position);
                if (gatepassRow != null) {
                    gatepassEditText.setText((CharSequence) gatepassRow.getValues().get(0));
                    onSubmitClicked();
                }
            }
        });

        gatepassEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Each Enter release cancels any pending submit and schedules a new one 300 ms
                // later, so several quick presses produce one submission; returning false leaves
                // the key to default handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                return false;
            }
        });

        gatepassEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // getResources() below needs an attached fragment, so a detached one only logs.
                if (GatepassListFragment.this.isAdded()) {
                    // Any text, even spaces, enables the arrow and draws a thicker white line; an
                    // empty field disables the arrow and dims the line.
                    if (s.toString().length() > 0) {
                        submitArrow.setEnabled(true);
                        submitArrow.setImageResource(R.drawable.ic_arrow_white);
                        line.setBackgroundResource(R.color.color_white);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                        line.setLayoutParams(params);
                    } else {
                        submitArrow.setEnabled(false);
                        submitArrow.setImageResource(R.drawable.ic_arrow_white_disabled);
                        line.setBackgroundResource(R.color.uniware_white_24opacity);
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                        line.setLayoutParams(params);
                    }
                } else {
                    LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // The callbacks must exist before onResume sends the first list request.
        initializeCallbacks();
        updateData();

        return view;
    }

    /**
     * Resets the shared activity chrome for this screen; invalidateOptionsMenu makes
     * onCreateOptionsMenu run again, so the filter item is shown.
     */
    private void updateData() {
        Utils.closeKeypad(gatepassContainerActivity.getApplicationContext(), getView());
        gatepassContainerActivity.invalidateOptionsMenu();
        titleLayout.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(gatepassContainerActivity.getApplicationContext(), R.color.uniware_primary));
        gatepassContainerActivity.setToolbar(gatepassContainerActivity.getString(R.string.gatepass_title),
                gatepassContainerActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
    }

    private void initializeCallbacks() {
        gatepassListResponse = new HandheldResponseListener<DataTableResponse>() {
            @Override
            public void onSuccess(DataTableResponse result, int requestCode) {
                gatepassContainerActivity.dismissLoader();
                // A non-empty page is appended to the rows already shown. An empty page shows the
                // blank screen only when nothing is loaded, so an empty later page keeps the
                // existing rows.
                if (result.getRows().size() > 0) {
                    if (listView != null && listView.getVisibility() == View.GONE) {
                        blankScreen.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    gatepassListAdapter.addAll(result.getRows());
                    gatepassListAdapter.notifyDataSetChanged();
                } else if (gatepassListAdapter.getCount() == 0) {
                    blankScreen.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object errorResponse) {
                gatepassContainerActivity.dismissLoader();
                // Clearing loading lets the next scroll near the end retry; currentPage has not
                // advanced, so the same offset is requested again.
                endlessScrollListener.loading = false;
            }
        };

        gatepassSummaryReponse = new HandheldResponseListener<GatepassSummaryResponse>() {
            @Override
            public void onSuccess(GatepassSummaryResponse result, int statusCode) {
                // Clearing the field fires the text watcher, which disables the arrow again.
                gatepassEditText.setText("");
                gatepassContainerActivity.dismissLoader();
                if (result.getSummary() != null) {
                    SoundUtils.notify(gatepassContainerActivity.getApplicationContext(), false);
                    // The returned code is stored in the manager as the current gatepass before
                    // the details fragment replaces this one.
                    gatepassManager.setCurrentGatepass(result.getSummary().getCode());
                    gatepassContainerActivity.setFragment(FragmentType.GATEPASS_DETAILS);
                } else {
                    ToastUtils.showErrorMessage(gatepassContainerActivity.getApplicationContext(), "Gatepass does not exist");
                    SoundUtils.notify(gatepassContainerActivity.getApplicationContext(), true);
                }
            }

            @Override
            public void onFailure(Object result) {
                // Skips view updates once detached or while the activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    gatepassContainerActivity.dismissLoader();
                    gatepassEditText.setText("");
                }
            }
        };
    }

    private void onSubmitClicked() {
        gatepassEditText.setCursorVisible(true);
        // "  ab " becomes "AB"; a field of only spaces still passes the arrow check, becomes ""
        // here and is sent as a null code.
        String code = gatepassEditText.getText().toString().toUpperCase().trim();
        if (!submitArrow.isEnabled())
            return;
        if (code.equals(""))
            code = null;
        Utils.closeKeypad(gatepassContainerActivity.getApplicationContext(), getView());
        if (gatepassEditText.getText() != null) {
            SoundUtils.notify(gatepassContainerActivity.getApplicationContext(), false);
            gatepassContainerActivity.showLoader();
            // The arrow stays disabled until the text changes again, which blocks a repeat submit
            // while the request is pending.
            submitArrow.setEnabled(false);
            submitArrow.setImageResource(R.drawable.ic_arrow_white_disabled);
            gatepassManager.getGatepassSummary(code, gatepassSummaryReponse);
        } else {
            SoundUtils.notify(gatepassContainerActivity.getApplicationContext(), true);
            ToastUtils.showErrorMessage(gatepassContainerActivity, "Wrong Gatepass code");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's name in shared preferences under the current_fragment key.
        UniwareSharedPreference.putString(gatepassContainerActivity.getApplicationContext(), gatepassContainerActivity.getString(R.string.current_fragment),
                FragmentType.GATEPASS.name());
        analyticsManager.setCurrentScreen(getActivity(), GatepassListFragment.class.getSimpleName());
        // Every resume reloads from scratch: clearing the adapter lowers the item count, which the
        // scroll listener takes as a reset, and the request asks for offset 0.
        gatepassContainerActivity.showLoader();
        gatepassListAdapter.clear();
        gatepassManager.getGatepassList(GatepassStatus.getGatepassStatus(gatepassContainerActivity.getStatusFilter()),
                GatepassType.getGatepassType(gatepassContainerActivity.getTypeFilter()), gatepassContainerActivity.getToPartyFilter(),
                0, null, gatepassListResponse);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }


    @Override
    public void onFragmentBackPressed() {
        // While the loader is showing, back does nothing; otherwise it finishes the whole
        // activity.
        if (!gatepassContainerActivity.isLoaderVisible())
            gatepassContainerActivity.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addbutton:
                gatepassContainerActivity.setFragment(FragmentType.GATEPASS_CREATE);
                break;

            case R.id.submitButton:
                onSubmitClicked();
                break;

            default:
                break;
        }
    }

    /**
     * Tracks paging: currentPage counts pages received, previousTotal is the item count when the
     * last page arrived, and loading is true while a request is pending. Starting with loading
     * true and previousTotal 0 makes the first growth from onResume's request count as page 1.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {
        /**
         * A fetch starts once the last visible row is within 5 rows of the end.
         */
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        private boolean loading = true;
        private int startingPageIndex = 0;

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrolled) {
                // The count drops when onResume clears the adapter. Paging then restarts at page
                // 0, and the rows now listed, or on an empty list the next growth, are taken as
                // the first page arriving.
                if (totalItemCount < previousTotal) {
                    this.currentPage = startingPageIndex;
                    this.previousTotal = 0;
                    this.loading = true;
                }
                // Growth while loading means the pending page arrived, so its count is recorded
                // and the page number advances.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                        currentPage++;
                    }
                }

                // Fetches the next page of 25 rows when the end of the list comes near
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && userScrolled) {
                    gatepassContainerActivity.showLoader();
                    // Example: after the first page there are 25 items with 10 visible, so the
                    // check holds once the first visible row is 10 or more (25 - 10 <= 10 + 5),
                    // and the offset sent is currentPage * 25 = 1 * 25 = 25.
                    gatepassManager.getGatepassList(GatepassStatus.getGatepassStatus(gatepassContainerActivity.getStatusFilter()),
                            GatepassType.getGatepassType(gatepassContainerActivity.getTypeFilter()), gatepassContainerActivity.getToPartyFilter(),
                            currentPage * 25, null, gatepassListResponse);
                    // Blocks further requests until the item count grows or onFailure clears the
                    // flag; after an empty later page the count does not grow, so no more pages
                    // are requested until onResume clears the list.
                    loading = true;
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // A fling leaves userScrolled unchanged, so a fling that follows a touch scroll can
            // still load pages.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                userScrolled = true;
            } else if (scrollState == SCROLL_STATE_IDLE) {
                userScrolled = false;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // The filter item is always made visible on this screen.
        decideFilterVisibility(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void decideFilterVisibility(Menu menu) {
        MenuItem filter = menu.findItem(R.id.filter);
        filter.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // While the loader is showing, menu taps are ignored and reported as unhandled.
        if (gatepassContainerActivity.isLoaderVisible())
            return false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Consumed with no action; the drawer is toggled by the toolbar's navigation
                // listener instead.
                break;

            case R.id.filter:
                // The bundle uses the same keys that onCreateView reads from its arguments, so the
                // filter screen gets the current filter values.
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList(gatepassContainerActivity.getResources().getString(R.string.type_list_filter), gatepassContainerActivity.getTypeFilter());
                bundle.putIntegerArrayList(gatepassContainerActivity.getResources().getString(R.string.status_list_filter), gatepassContainerActivity.getStatusFilter());
                bundle.putString(gatepassContainerActivity.getResources().getString(R.string.toparty_filter), gatepassContainerActivity.getToPartyFilter());
                gatepassContainerActivity.setFragment(FragmentType.GATEPASS_LIST_FILTERS, bundle);
                break;

            default:
                return false;
        }
        return true;
    }
}
