/*
 * Shows a scrollable, pageable list of picklists and lets the user open one, either by tapping a
 * row or by typing or scanning a code and submitting it. Creating the view wires every listener,
 * builds both response callbacks and then requests the first page. List pages come back through
 * picklistListListener and are appended to the adapter; the inner scroll listener asks for more
 * pages at 25-row offsets. A submit goes through onSubmitClicked to the manager, and
 * picklistDetailListener either switches the host activity to the next fragment or reports why it
 * can't.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.PicklistDetailsResponse;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistListAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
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

/**
 * The host must be a PicklistActivity, and its toolbar, drawer, title and overlay views are looked
 * up from the activity, not from this fragment's layout.
 */
public class PicklistListFragment extends BaseFragment implements IBackPressListener, View.OnClickListener {

    /**
     * The three injected managers are filled in by the application component during onAttach, so
     * they can be used from onCreateView onward.
     */
    @Inject
    public PicklistManager picklistManager;
    @Inject
    public PermissionManager permissionManager;
    @Inject
    public AnalyticsManager analyticsManager;
    private Toolbar toolbar;
    private FloatLabeledEditText editTextContainer;
    private LinearLayout blur;
    private DrawerLayout drawerLayout;
    private EditText picklistEditText;
    private ListView listView;
    private PicklistActivity picklistActivity;
    private PicklistListAdapter picklistListAdapter;
    private HandheldResponseListener picklistListListener;
    private HandheldResponseListener picklistDetailListener;
    private ImageView submitArrow;
    private LinearLayout submitButton;
    private TextView blankScreen;
    /**
     * Set to true by a touch scroll and false only on idle, so a fling that follows a touch keeps
     * it true; paging in onScroll runs only while it is true.
     */
    private boolean userScrolled;
    private EndlessScrollListener endlessScrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Handler handler;
    /**
     * Delayed submit posted by the Enter key handler and removed again in onDestroyView.
     */
    private Runnable submitButtonRunnable;
    private LinearLayout titleLayout;
    private TextView line;
    private Logger LOG;
    private String TAG = PicklistListFragment.class.getSimpleName();

    public PicklistListFragment() {
        // The logger name is the simple class name with a "Uniware_" prefix.
        LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    }

    public static PicklistListFragment newInstance(Bundle bundle) {
        PicklistListFragment fragment = new PicklistListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity; injection has to
        // happen here, before onCreateView reads picklistManager.
        picklistActivity = (PicklistActivity) activity;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }


    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.picklist_list_fragment, container, false);
        setHasOptionsMenu(true);

        handler = new Handler();

        submitButtonRunnable = new Runnable() {
            @Override
            public void run() {
                onSubmitClicked(false);
            }
        };

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        editTextContainer = (FloatLabeledEditText) view.findViewById(R.id.edittext_container);
        editTextContainer.setHintColor(R.color.color_white);
        // The hint is built from the scan type that the injected manager reports at this point.
        editTextContainer.setHint("Enter " + picklistManager.getScanType().getScanTypeValue() + " code");
        listView = (ListView) view.findViewById(R.id.list);
        listView.setDivider(null);
        submitButton = (LinearLayout) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        submitArrow = (ImageView) view.findViewById(R.id.submitArrow);
        // The arrow's enabled state is the gate that onSubmitClicked checks; it starts disabled
        // and is switched by the text watcher below.
        submitArrow.setEnabled(false);
        blankScreen = (TextView) view.findViewById(R.id.blankScreen);
        line = (TextView) view.findViewById(R.id.line);

        picklistListAdapter = new PicklistListAdapter(picklistActivity, new ArrayList<DataTableResponse.Row>());
        listView.setAdapter(picklistListAdapter);

        drawerLayout = (DrawerLayout) picklistActivity.findViewById(R.id.drawerLayout);
        // Replaces the injected manager with one built on the host activity; every later call in
        // this fragment, including paging and both callbacks, uses this instance.
        picklistManager = new PicklistManager(picklistActivity);
        picklistEditText = (EditText) view.findViewById(R.id.picklist_code);
        titleLayout = (LinearLayout) picklistActivity.findViewById(R.id.title);
        blur = (LinearLayout) picklistActivity.findViewById(R.id.blur);

        userScrolled = false;

        toolbar = (Toolbar) picklistActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        // Swallow clicks on the overlay so they don't reach the views below
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        endlessScrollListener = new EndlessScrollListener();
        listView.setOnScrollListener(endlessScrollListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view1, int i, long l) {

                // Row values are read by position: index 0 is used as the code put in the text
                // field and index 3 as the zone passed to the manager.
                DataTableResponse.Row picklist = picklistListAdapter.getRow(i);
                if (picklist != null) {
                    picklistEditText.setText((CharSequence) picklist.getValues().get(0));
                    picklistManager.setPicklistZone(picklist.getValues().get(3));
                    // Passing true takes the by-code lookup path in onSubmitClicked, not the
                    // fetch-and-store path.
                    onSubmitClicked(true);
                }
            }
        });

        picklistEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on the key-up of Enter, so one press produces one submit request.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Removing the pending runnable first debounces repeated Enter presses:
                    // several within 300 ms lead to a single submit, 300 ms after the last one.
                    handler.removeCallbacks(submitButtonRunnable);
                    handler.postDelayed(submitButtonRunnable, 300);
                }
                // Returning false lets the EditText still handle the key event itself.
                return false;
            }
        });

        picklistEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Guards the getResources calls below, which need the fragment to be attached.
                if (isFragmentAttachedToActivity(picklistActivity, PicklistListFragment.this)) {
                    // Any non-empty text enables the arrow and draws a thicker white underline;
                    // clearing the text disables it again, so an empty field can't be submitted.
                    if (editable.toString().length() > 0) {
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
                }

            }
        });

        // The callbacks must exist before updateViewWithData, because it passes
        // picklistListListener to the first request.
        initializeCallbacks();

        updateViewWithData();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh");
                // A pull-to-refresh reloads from offset 0, and updateViewWithData clears the
                // adapter first, so old rows are not duplicated.
                picklistActivity.showLoader();
                updateViewWithData();
            }
        });

        picklistEditText.requestFocus();
        return view;
    }



    private void updateViewWithData() {
        // Resets the toolbar, title and menu and then requests the first page at offset 0; the
        // adapter is cleared first because the success callback only appends.
        Utils.closeKeypad(picklistActivity.getApplicationContext(), getView());
        picklistActivity.invalidateOptionsMenu();
        titleLayout.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(picklistActivity.getApplicationContext(), R.color.uniware_primary));
        picklistActivity.setToolbar(picklistActivity.getString(R.string.picklist_title), picklistActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));

        picklistListAdapter.clear();
        picklistManager.getPicklistList(0, null, picklistListListener);
    }

    private void initializeCallbacks() {
        picklistListListener = new HandheldResponseListener<DataTableResponse>() {
            @Override
            public void onSuccess(DataTableResponse datatableResponse, int statusCode) {

                swipeRefreshLayout.setRefreshing(false);
                picklistActivity.dismissLoader();
                // A non-empty page is appended, and the list is shown again if an earlier empty
                // result had hidden it. An empty page shows the blank screen only when nothing is
                // loaded yet, so an empty later page leaves the existing rows in view.
                if (datatableResponse.getRows().size() > 0) {
                    if (listView != null && listView.getVisibility() == View.GONE) {
                        blankScreen.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    picklistListAdapter.addAll(datatableResponse.getRows());
                    picklistListAdapter.notifyDataSetChanged();
                } else if (picklistListAdapter.getCount() == 0) {
                    blankScreen.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object o) {
                swipeRefreshLayout.setRefreshing(false);
                picklistActivity.dismissLoader();
                // Clearing the scroll listener's loading flag after a failure lets the next scroll
                // near the end retry the same page.
                endlessScrollListener.loading = false;
            }
        };

        picklistDetailListener = new HandheldResponseListener<PicklistDetailsResponse>() {
            @Override
            public void onSuccess(PicklistDetailsResponse picklistDetailsResponse, int statusCode) {

                // Restores the scan-type hint that onSubmitClicked swaps for the picklist-code
                // hint on the row-tap path.
                editTextContainer.setHint("Enter " + picklistManager.getScanType().getScanTypeValue() + " code");
                if (isAdded()) {
                    // A picklist with no pick instructions gets an error sound and a toast and the
                    // user stays here; otherwise the activity moves on with LIST_ITEM_CLICKED.
                    if (picklistDetailsResponse.getPickInstructions().isEmpty()) {
                        picklistActivity.dismissLoader();
                        picklistEditText.setText("");
                        SoundUtils.playErrorSound(picklistActivity);
                        ToastUtils.showErrorMessage(picklistActivity, "Picklist " + picklistManager.getPicklistCode() + " has 0 items pending");
                    } else {
                        picklistActivity.dismissLoader();
                        picklistActivity.changeFragment(FragmentType.PICKLIST_LIST, Events.LIST_ITEM_CLICKED);
                        picklistEditText.setText("");
                    }
                } else {
                    LogsUtils.logException(new Exception(TAG + " is not added to activity"));
                }
            }

            @Override
            public void onFailure(Object o) {
                editTextContainer.setHint("Enter " + picklistManager.getScanType().getScanTypeValue() + " code");
                if (o != null) {
                    // The failure payload is assumed to be a String error code; any other non-null
                    // type throws ClassCastException here. Only PERMISSION_DENIED gets special
                    // handling.
                    String errorCode = (String) o;
                    if (UniwareError.PERMISSION_DENIED.name().equals(errorCode)) {
                        showPermissionDialog();
                    }
                }
                picklistActivity.dismissLoader();
                picklistEditText.setText("");
            }
        };
    }

    /**
     * flag is true for a tapped row, which calls getPicklistDetailsByPicklistCode, and false for
     * the button or Enter key, which calls getAndStorePicklistDetails. The code is upper-cased and
     * trimmed, so " pl12 " is sent as "PL12".
     */
    private void onSubmitClicked(boolean flag) {
        picklistActivity.decideToShowMemoryDialog();
        Utils.closeKeypad(picklistActivity, getView());
        picklistEditText.setCursorVisible(true);
        String picklistCode = picklistEditText.getText().toString().toUpperCase().trim();
        // Returns before any request while the arrow is disabled, which the text watcher ensures
        // whenever the field is empty.
        if (!submitArrow.isEnabled()) {
            return;
        } else if (picklistCode.equals("")) {
            picklistCode = null;
        }
        if (picklistEditText.getText() != null) {
            SoundUtils.playSuccessSound(picklistActivity.getApplicationContext());
            picklistActivity.showLoader();
            // The arrow is disabled while a request is in flight, so another tap or Enter does
            // nothing until the text changes again.
            submitArrow.setEnabled(false);
            submitArrow.setImageResource(R.drawable.ic_arrow_white_disabled);
            if (flag) {
                editTextContainer.setHint("Enter Picklist code");
                picklistManager.getPicklistDetailsByPicklistCode(picklistCode, picklistDetailListener);
            } else {
                picklistManager.getAndStorePicklistDetails(picklistCode, picklistDetailListener);
            }
        } else {
            SoundUtils.playErrorSound(picklistActivity.getApplicationContext());
            ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Wrong Picklist code");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the name of FragmentType.PICKLIST in shared preferences as the current fragment
        // each time this screen resumes.
        UniwareSharedPreference.putString(picklistActivity.getApplicationContext(), picklistActivity.getString(R.string.current_fragment), FragmentType.PICKLIST.name());
        analyticsManager.setCurrentScreen(getActivity(), TAG);
    }

    @Override
    public void onDestroyView() {
        // Drops any submit still pending from the Enter handler, so it can't run against views
        // that are being destroyed.
        handler.removeCallbacks(submitButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public void onFragmentBackPressed() {
        Log.d(TAG, "onFragmentBackPressed ");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submitButton) {
            onSubmitClicked(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Focuses the code field when the fragment becomes visible, but only once its view and the
        // field exist.
        if ((isVisibleToUser && getView() != null) && picklistEditText != null) {
            picklistEditText.requestFocus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}", grantResults);
        // Only request code 1 is handled; grantResults[0] is the first requested permission.
        if (requestCode == 1) {
            // If request is cancelled, the result array is empty.
            if (grantResults.length > 0) {
                boolean isPermissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (isPermissionGranted) {
                    ToastUtils.showSuccessMessage(picklistActivity.getApplicationContext(), "Read write permission Granted");
                } else {
                    ToastUtils.showErrorMessage(picklistActivity.getApplicationContext(), "Permission Denied, You cannot use picklist. Go to settings to enable it");
                }

            }
        }

    }

    private void showPermissionDialog() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runtime permission requests exist only from Android M on, so on older versions
                // the OK button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionManager.requestReadWritePermission(getActivity());
                }
            }
        };
        new AlertDialog.Builder(picklistActivity)
                .setMessage("You need read write permission to work with PICKLIST")
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Requests the next page when the user scrolls to within visibleThreshold rows of the end. For
     * example, after the first 25 rows arrive, previousTotal becomes 25 and currentPage 1; with 10
     * rows visible and the first visible at 10, 25 - 10 <= 10 + 5, so offset 25 is requested.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        /**
         * Starts true so the first growth in totalItemCount is counted as a finished load rather
         * than starting a new request.
         */
        private boolean loading = true;
        private int startingPageIndex = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                userScrolled = true;
            } else if (scrollState == SCROLL_STATE_IDLE)
                userScrolled = false;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (userScrolled) {
                // A smaller total means the adapter was cleared, for example by a refresh, so the
                // paging counters go back to the start.
                if (totalItemCount < previousTotal) {
                    currentPage = startingPageIndex;
                    previousTotal = 0;
                    loading = true;
                }

                // Growth in the item count marks the outstanding page as arrived. If an empty page
                // comes back, the count doesn't grow and loading stays true, so no further page is
                // requested.
                if (loading && (totalItemCount > previousTotal)) {
                    loading = false;
                    previousTotal = totalItemCount;
                    currentPage++;
                }
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && userScrolled) {
                    Log.d(TAG, "onScroll");
                    picklistActivity.showLoader();
                    // The offset is the page number times 25, the page size this code assumes.
                    picklistManager.getPicklistList(currentPage * 25, null, picklistListListener);
                    loading = true;

                }
            }

            // Pull-to-refresh is enabled only when the first row is both first visible and not
            // scrolled above the top edge, so dragging down mid-list scrolls the list instead of
            // refreshing it.
            int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0) ?
                    0 : listView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

        }
    }
}
