/*
 * Shows the shelves of one sub cycle count in a RecyclerView and turns a tap on a shelf into a
 * server action chosen by the shelf's status code. The list is filled page by page through
 * fetchData as the user scrolls, or with a single shelf when a search keyword argument makes
 * onResume send a search request instead. Block, unblock and redo go through a Yes/No dialog, and
 * starting a count goes through a shelf-code scan dialog; a successful action restarts the hosting
 * activity without its "freshLaunch" extra. Shelves counted offline are read from the local
 * database, and when any exist a sync button submits each one, deletes each local row once it is
 * answered, and gathers rejections in errorArray until every shelf has answered. startIndex,
 * noMore and loading hold the paging state, and onResume and reloadFilteredData reset it.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.CycleCountTask;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.PagedBaseAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.NetworkUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.NetworkAvailable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * This Base Class is used to Encapsulate Main View , in which we will have RecyclerView
 *
 * Inherits {@link BaseFragment} as Super Class.
 * Implements {@link JSONArrayAdapter.OnRecyclerItemClick} to have onClick event on Each
 * RecyclerView Item
 * Implement {@link NetworkAvailable}  to intimate connection event to main view if present
 *
 */
public class PagedBaseFragment extends BaseFragment implements JSONArrayAdapter.OnRecyclerItemClick<JSONObject>,
        NetworkAvailable {

    /**
     * Used as the log tag and as the suffix of the slf4j logger name "Uniware_PagedBaseFragment".
     */
    private static final String TAG = "PagedBaseFragment";
    //RecyclerView Adapter
    protected PagedBaseAdapter pagedBaseAdapter;

    // Filters
    protected JSONArray statusCodes;
    /**
     * pickSetIds is parsed again from the "pickSetIds" argument on every onResume, while
     * statusCodes above is parsed only while it is still null, so a value already assigned to
     * statusCodes is kept; both are passed unchanged to every paginated request.
     */
    protected JSONArray pickSetIds;
    /**
     * Passed as the last argument of each paginated request; this class never assigns it, so it
     * stays at the default false unless set from outside.
     */
    protected boolean currentUserShelvesOnly;

    /**
     * Collects sync errors across every shelf of a sync run: entries with type 1 carry a rejected
     * shelf code and entries with type 0 carry one of its invalid item codes. The whole array is
     * handed to AfterSyncErrors.
     */
    final JSONArray errorArray = new JSONArray();


    protected int fetchSize = 25;

    /**
     * Handler for the Server Response of the shelf search
     */
    private HandheldResponseListener handheldResponseListener;
    private boolean isReload;
    /**
     * True from the start of fetchData until its success or failure callback, and the scroll
     * listener starts no new page while it is set, so two requests for the same startIndex cannot
     * overlap.
     */
    private boolean loading;
    /**
     * Read from the arguments in onResume on the non-search path. It is the key for the offline
     * shelf query and for the paginated fetch, and getOfflineData does nothing while it is null.
     */
    private String subCycleCountCode;
    /**
     * sync and syncButton are looked up only in showSyncButton; connected() touches them only once
     * both are non-null.
     */
    private TextView sync;
    private View syncButton;
    /**
     * Created in onFragmentViewCreated and cancelled in onDestroy.
     */
    private Toast toast;
    /**
     * Rows returned by the RETRIEVE_SHELVES query; they are shown directly in the adapter only
     * when there is no network.
     */
    private JSONArray offLineContent;
    private String mCycleCountCode = "";
    /**
     * Shelf codes of the offline rows, handed to the adapter. Each getOfflineData completion
     * appends to it without clearing it first.
     */
    private ArrayList<String> offlineShelves = new ArrayList<>();
    /**
     * Set once a page after the first comes back empty; from then on scrolling requests no more
     * pages.
     */
    private boolean noMore;
    /**
     * One-based position of the next page on the server. It grows by the number of shelves each
     * page returns: after two pages of 25 it is 51.
     */
    private int startIndex = 1;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Initial Call  where handler is setup for response to handle
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the search response listener here so that it exists before onResume can send a
        // search request with it.
        handleResponse();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout and the adapter, with this fragment as its click handler, are both created
        // before super.onCreateView is called, so they already exist while the base class runs.
        mFragmentView = inflater.inflate(R.layout.subcycle_fragment_layout, container, false);
        pagedBaseAdapter = new PagedBaseAdapter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

    }

    /**
     * Shows the sync bar only when the "tabId" argument exists and is not "NOT STARTED"; otherwise
     * its visibility is left as it is. getArguments() must not be null here.
     */
    private void showSyncButton() {
        syncButton = mFragmentView.findViewById(R.id.syncLayout);
        sync = (TextView) mFragmentView.findViewById(R.id.sync);
        if ((getArguments().getString("tabId") != null) && (!getArguments().getString("tabId").equals("NOT STARTED"))) {
            syncButton.setVisibility(View.VISIBLE);
            syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled so a second sync cannot start while the first is
                    // running; initShelfSync enables it again when there is nothing to sync or
                    // when all shelves succeed, and a failed submission turns the label white.
                    initShelfSync(v);
                    v.setEnabled(false);
                    sync.setTextColor(ContextCompat
                            .getColor(getActivity(), R.color.uniware_black));


                }
            });
        }

    }

    protected void getOfflineData() {
        // Reads the locally stored shelves of subCycleCountCode for the logged-in user. When
        // online, the visible list comes from fetchData, and these rows only mark which shelves
        // are held offline through setOfflineShelves.
        CycleCountTask databaseOperationTask = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType databaseQueryType, Object object) {
                LOG.debug("getOfflineData {}", object);
                // The cast relies on the task returning a JSONArray for RETRIEVE_SHELVES.
                offLineContent = (JSONArray) object;
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    mActivity.dismissLoader();
                    pagedBaseAdapter.setJSONArray(offLineContent);
                }
                // A row that cannot be read as a JSONObject is logged and skipped, and the
                // remaining rows are still collected.
                for (int i = 0; i < offLineContent.length(); i++) {
                    try {
                        offlineShelves.add(offLineContent.getJSONObject(i).optString("shelfCode"));
                    } catch (JSONException exception) {
                           LogsUtils.logException(exception);
                    }
                }
                LOG.debug("getOfflineData.length {}", offLineContent.length());
                // The sync button appears only when at least one shelf is stored offline.
                if (offLineContent.length() > 0) {
                    showSyncButton();
                    pagedBaseAdapter.setOfflineShelves(offlineShelves);
                }

            }
        }, DatabaseQueryType.RETRIEVE_SHELVES);
        // The query runs only once onResume has read a sub cycle count code; on the search path,
        // or before onResume, nothing happens.
        if (subCycleCountCode != null) {
            String user = UniwareSharedPreference.getString(mActivity.getApplicationContext(), "username");
            databaseOperationTask.execute(subCycleCountCode, user);
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toolbar comes from BaseFragment and must already exist by the time super.onViewCreated
        // returns.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
    }

    @Override
    public void onFragmentBackPressed() {
        // CLEAR_TOP together with CLEAR_TASK makes the new CycleActivity the only activity of the
        // task, and finish() closes the current one as well.
        Intent intent = new Intent(getContext(), CycleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the adapter and resets startIndex and noMore, so the next fetchData
        // starts again from the first page.
        mActivity.showLoader();
        pagedBaseAdapter.removeAllData();
        pagedBaseAdapter.setArray(null);
        startIndex = 1;
        noMore = false;
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), "SubCycleFragment");
        //If search keyword is present fetch server if not fetch using given param of sub cycle count code
        Bundle args = getArguments();
        // A search keyword takes priority over the filter arguments; its single result arrives in
        // handheldResponseListener.
        if (args != null && args.getString("searchKeyword", null) != null) {
            mCycleCountManager.cycleSearchRequest(handheldResponseListener, args.getString("searchKeyword"));
            mActivity.setToolbar("Search", mActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        } else {
            try {
                // statusCodes is parsed only once, while null; a malformed JSON string is logged
                // by the catch below, and then pickSetIds and subCycleCountCode are not read on
                // that pass.
                if (statusCodes == null) {
                    String statusCodeArray = getArguments().getString("statusCodes");
                    if (statusCodeArray != null) {
                        statusCodes = new JSONArray(statusCodeArray);
                    }
                }

                String pickSetArray = getArguments().getString("pickSetIds");
                if (pickSetArray != null) {
                    pickSetIds = new JSONArray(pickSetArray);
                }
                subCycleCountCode = getArguments().getString("subCycleCountCode");
            } catch (JSONException e) {
                LogsUtils.logException(e);
            }

            // Records CYCLE as the current fragment type in shared preferences, under a key taken
            // from string resources.
            UniwareSharedPreference.putString(mActivity.getApplicationContext(),
                    mActivity.getString(R.string.current_fragment), FragmentType.CYCLE.toString());
            mActivity.setToolbar(subCycleCountCode, mActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
            mActivity.showLoader();
        }
        // The toolbar back arrow does the same as onFragmentBackPressed: it restarts CycleActivity
        // as the only activity of the task.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CycleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                mActivity.finish();
            }
        });

    }

    /***
     * set subclass Adapter
     */
    @Override
    protected void setAdapter() {
        // Hands the adapter created in onCreateView to the base class field mAdapter.
        mAdapter = pagedBaseAdapter;
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    /***
     * Setup RecyclerView once View is created for this Page
     */
    @Override
    public void onFragmentViewCreated() {
        // The cast requires the RecyclerView set up by the base class to use a
        // LinearLayoutManager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //check for scroll down
                if (dy > 0) {
                    // visibleItemCount holds the adapter's total item count, pastVisiblesItems the
                    // first visible position and visibleThreshold the last visible position.
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleThreshold = linearLayoutManager.findLastVisibleItemPosition();

                    // A page is requested when the total minus the last visible position is no
                    // more than first plus last visible positions. With 25 items, first 0 and last
                    // 7: 18 <= 7 fails; with first 5 and last 12: 13 <= 17 passes.
                    if (!loading && (visibleItemCount - visibleThreshold) <= (pastVisiblesItems + visibleThreshold)) {
                        if (!noMore) {
                            // Each scroll-triggered page asks for 25 shelves starting at
                            // startIndex.
                            fetchData(25);
                        }
                    }
                }
            }
        });


        toast = new Toast(getContext());
    }

    /***
     * Broadcasts a page change request
     */
    private void changeFragment() {
        UniwareApplication.getInstance().sendRequest(true);
    }


    /***
     * Click Call back for Item in the RecyclerView
     *
     * @param jsonObject JSONObject of Item
     * @param position   position in Recycler View
     */
    @Override
    public void onRecyclerItemClick(int position, JSONObject jsonObject) {
        // Every tap is handed to handleSubCycleCountActions, which acts according to the shelf's
        // statusCode.
        LOG.debug("onRecyclerItemClick json {} ", jsonObject);
        handleSubCycleCountActions(jsonObject);
    }



    /***
     * Updates adapter data, or shows the empty state when there is none
     * @param data
     */
    private void setAdapterData(JSONArray data) {
        // A null or empty array leaves whatever the adapter already holds and shows the empty text
        // in place of the list.
        if (data != null && data.length() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataTxt.setVisibility(View.GONE);
            pagedBaseAdapter.setArray(data);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataTxt.setVisibility(View.VISIBLE);
        }
    }

    /***
     * Callback for Network call respnse from uniware SERVER
     */

    private void handleResponse() {
        // On success, the response's "shelf" object becomes a one-row list, and its
        // subCycleCountCode is written into the arguments, where insertCountingShelfToDb can later
        // read it. A missing "shelf" or code throws JSONException and the empty state is shown. An
        // unsuccessful response or a failure only dismisses the loader.
        handheldResponseListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                mActivity.dismissLoader();
                JSONObject jsonObject = (JSONObject) object;
                if (jsonObject != null && jsonObject.optBoolean("successful")) {
                    try {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataTxt.setVisibility(View.GONE);
                        jsonObject = jsonObject.getJSONObject("shelf");
                        getArguments().putString("subCycleCountCode", jsonObject.getString("subCycleCountCode"));
                        if (jsonObject != null) {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(jsonObject);
                            setAdapterData(jsonArray);
                        }
                    } catch (JSONException e) {
                        LogsUtils.logException(e);
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataTxt.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Object data) {
                //Failure
                mActivity.dismissLoader();

            }
        };
    }

    /**
     * Maps the status string to a number and the number to an action: READY_FOR_COUNT starts a new
     * count, COUNT_REQUESTED unblocks, QUEUED_FOR_COUNT blocks, COUNT_IN_PROGRESS resumes the
     * count after a user check, and ACTIVE or INACTIVE offers a redo. optString gives "" for a
     * missing key, so trim() is safe to call, and "" falls to -1, which triggers nothing.
     */
    public void handleSubCycleCountActions(JSONObject jsonObjects) {
        String status = jsonObjects.optString("statusCode").trim();
        final String shelfCode = jsonObjects.optString("shelfCode").trim();
        int subCycleStatus = -1;
        switch (status) {
            case "COUNT_REQUESTED":
                subCycleStatus = 0;
                break;
            case "READY_FOR_COUNT":
                subCycleStatus = 1;
                break;
            case "QUEUED_FOR_COUNT":
                subCycleStatus = 2;
                break;
            case "COUNT_IN_PROGRESS":
                subCycleStatus = 3;
                break;
            case "ACTIVE":
                subCycleStatus = 4;
                break;
            case "INACTIVE":
                subCycleStatus = 5;
                break;
            default:
                subCycleStatus = -1;
                break;
        }
        // -1 matches no case, so an unknown status does nothing.
        switch (subCycleStatus) {
            case 1:
                startCounting(jsonObjects, false);
                break;
            case 0:
                unBlock(shelfCode);
                break;
            case 2:
                block(shelfCode);
                break;
            case 3:
                startCounting(jsonObjects);
                break;
            case 4:
            case 5:
                redoCounting(shelfCode);
                break;

        }
    }

    private void unBlock(final String shelfCode) {

        // The dialog title is "unBlock". Yes sends unblockSelf for this shelf and No only
        // dismisses the dialog.
        showDialog("unBlock", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        mCycleCountManager.unblockSelf(new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object object, int requestId) {
                                Gson gson = new Gson();
                                if (object != null) {
                                    // The server response is read again as a CommonResponse
                                    // through its string form; a null response or a null parse
                                    // result does nothing.
                                    CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                    if (commonResponse != null) {
                                        if (commonResponse.isSuccessful()) {
                                            // On success the activity finishes and restarts with
                                            // its own intent minus "freshLaunch", which reloads
                                            // the list; this requires the intent to have extras.
                                            toast.makeText(mActivity, "Unblock Successful", Toast.LENGTH_SHORT).show();
                                            if (isAdded() && mActivity != null) {
                                                mActivity.finish();
                                                Intent intent = mActivity.getIntent();
                                                Bundle bundle = intent.getExtras();
                                                bundle.remove("freshLaunch");
                                                intent.replaceExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            // A rejection plays the error sound and shows the
                                            // first error's description, which relies on
                                            // getErrors() holding at least one entry.
                                            CommonResponse.Error error = commonResponse.getErrors().get(0);
                                            SoundUtils.playErrorSound(mActivity.getApplicationContext());
                                            ToastUtils.showErrorMessage(mActivity, error.getDescription());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object object) {
                                // A failed request shows only a toast and leaves the list
                                // unchanged.
                                toast.makeText(mActivity, "Unblock Failed", Toast.LENGTH_SHORT).show();
                            }
                        }, shelfCode);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });

    }

    private void block(final String shelfCode) {
        // Same flow as unBlock, but the request is blockSelf, for a shelf whose status is
        // QUEUED_FOR_COUNT.
        showDialog("Block", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        mCycleCountManager.blockSelf(new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object object, int requestId) {
                                Gson gson = new Gson();
                                if (object != null) {
                                    CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                    if (commonResponse != null) {
                                        // Success restarts the activity without "freshLaunch"; a
                                        // rejection shows the first error, which relies on at
                                        // least one being present.
                                        if (commonResponse.isSuccessful()) {
                                            toast.makeText(mActivity, "Block Successful", Toast.LENGTH_SHORT).show();
                                            if (isAdded() && mActivity != null) {
                                                mActivity.finish();
                                                Intent intent = mActivity.getIntent();
                                                Bundle bundle = intent.getExtras();
                                                bundle.remove("freshLaunch");
                                                intent.replaceExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            CommonResponse.Error error = commonResponse.getErrors().get(0);
                                            SoundUtils.playErrorSound(mActivity.getApplicationContext());
                                            ToastUtils.showErrorMessage(mActivity.getApplicationContext(), error.getDescription());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object object) {
                                toast.makeText(mActivity, "Block Failed", Toast.LENGTH_SHORT).show();
                            }
                        }, shelfCode);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });


    }

    private void showCountScreen(JSONObject jsonObject) {
        // Nothing happens once the fragment is detached. The count screen is
        // CycleActivityWithoutTab with CountingFragment named in the "fragment" extra; it receives
        // the shelf's quantity and pending putaway and picklist counts, plus the sub cycle count
        // code from the activity's intent extras, which must exist.
        if ((mActivity != null && isAdded())) {
            toast.makeText(mActivity, "CountRequest Successful", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mActivity, CycleActivityWithoutTab.class);
            String fragment = CountingFragment.class.getName();
            Bundle bundle = new Bundle();
            bundle.putString("shelfCode", jsonObject.optString("shelfCode"));
            bundle.putString("quantity", jsonObject.optString("quantity"));
            bundle.putString("putawayPendingCount", jsonObject.optString("putawayPendingCount"));
            bundle.putString("picklistPendingCount", jsonObject.optString("picklistPendingCount"));
            bundle.putString("subCycleCountCode", mActivity.getIntent().getExtras().getString("subCycleCountCode"));

            intent.putExtras(bundle);
            intent.putExtra("fragment", fragment);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void initCycleCounting(final JSONObject jsonObject) {
        // Runs only after insertCountingShelfToDb has stored the shelf, so every outcome except
        // success can remove that local row again.
        mActivity.showLoader();
        mCycleCountManager.startSelfCountRequest(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                Gson gson = new Gson();
                if (object != null) {
                    CommonResponse response = gson.fromJson(object.toString(), CommonResponse.class);
                    // The loader is dismissed only when a response object arrived; a null response
                    // leaves it showing.
                    mActivity.dismissLoader();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            showCountScreen(jsonObject);


                        } else {
                            // A rejection shows the first error, deletes the local row inserted
                            // just before and restarts the screen, so the list reflects the server
                            // state.
                            CommonResponse.Error error = response.getErrors().get(0);
                            SoundUtils.playErrorSound(mActivity.getApplicationContext());
                            ToastUtils.showErrorMessage(mActivity, error.getDescription());
                            removedShelfFromDB(jsonObject.optString("shelfCode"), false);
                            refreshScreen();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                mActivity.dismissLoader();
                toast.makeText(mActivity, "CountRequest Failed", Toast.LENGTH_SHORT).show();
                // A network failure also deletes the local row, but the screen is not restarted.
                removedShelfFromDB(jsonObject.optString("shelfCode"), false);

            }
        }, jsonObject.optString("shelfCode"));
    }

    private void initCycleCountingInProgress(String shelfCode) {
        Intent intent = new Intent(mActivity, CycleActivityWithoutTab.class);
        String fragment = CountingFragment.class.getName();
        Bundle bundle = new Bundle();
        bundle.putString("shelfCode", shelfCode);
        intent.putExtras(bundle);
        intent.putExtra("fragment", fragment);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    private void insertCountingShelfToDb(final JSONObject jsonObject, final boolean isFromInProgress) {
        // Stores the shelf locally before counting starts. A new count (isFromInProgress false)
        // then asks the server to start counting, while a count already in progress opens the
        // count screen directly.
        LOG.debug("insertCountingShelfToDb isFromInProgress {}", isFromInProgress);
        CycleCountTask databaseOperationTask = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType databaseQueryType, Object object) {
                if (!isFromInProgress)
                    initCycleCounting(jsonObject);
                else {
                    showCountScreen(jsonObject);

                }
            }
        }, DatabaseQueryType.INSERT_NONBARCODED_ITEMS);
        if (jsonObject != null) {
            Bundle bundle = getArguments();
            // The code comes from the activity's intent extras first and from the fragment
            // arguments second; the search path writes it into the arguments.
            String phase2SubCyccleCode = null;
            if (bundle != null) {
                phase2SubCyccleCode = mActivity.getIntent().getExtras().getString("subCycleCountCode");
            }
            if (phase2SubCyccleCode == null) {
                phase2SubCyccleCode = bundle.getString("subCycleCountCode");
            }
            // Arguments, in order: shelf code, the constant 0, quantity, pending putaway count,
            // pending picklist count, sub cycle count code, and isFromInProgress given twice.
            databaseOperationTask.execute(jsonObject.optString("shelfCode"), 0, jsonObject.optString("quantity"),
                    jsonObject.optString("putawayPendingCount"), jsonObject.optString("picklistPendingCount"),
                    phase2SubCyccleCode, isFromInProgress, isFromInProgress);
        }
    }


    private void updateCountingShelftoDb(final JSONObject jsonObject) {

        CycleCountTask databaseOperationTask = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType databaseQueryType, Object object) {
                showCountScreen(jsonObject);
            }
        }, DatabaseQueryType.UPDATE_NONBARCODED_ITEMS);
        if (jsonObject != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                databaseOperationTask.execute(jsonObject.optString("shelfCode"), 0);
            }
        }
    }


    private void startCounting(JSONObject jsonObjects) {
        // A count in progress can be resumed only by the user who started it: the stored username
        // is compared, ignoring case, with the shelf's trimmed "username". On a mismatch only a
        // toast appears.
        String userName = jsonObjects.optString("username");
        if (UniwareSharedPreference.getString(mActivity.getApplicationContext(), "username")
                .equalsIgnoreCase(userName.trim())) {
            startCounting(jsonObjects, true);
        } else {
            toast.makeText(getActivity(), "Incorrect user", Toast.LENGTH_SHORT).show();
        }

    }

    private void redoCounting(final String shelfCode) {

        // Yes sends startRedoCount with the shelf code and the sub cycle count code from the
        // activity's intent; when that intent has no extras, Yes does nothing.
        showDialog("Redo Cycle Counting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        Bundle bundle = getActivity().getIntent().getExtras();
                        if (bundle != null) {
                            final String subCode = bundle.getString("subCycleCountCode");
                            mCycleCountManager.startRedoCount(new HandheldResponseListener() {
                                @Override
                                public void onSuccess(Object object, int requestId) {
                                    Gson gson = new Gson();
                                    if (object != null) {
                                        CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                        if (commonResponse != null) {
                                            if (commonResponse.isSuccessful()) {
                                                // Success restarts the activity without
                                                // "freshLaunch"; a rejection shows the first error
                                                // and leaves the list as it is.
                                                toast.makeText(mActivity, "Redo Cycle Counting Successful", Toast.LENGTH_SHORT).show();
                                                if (isAdded() && mActivity != null) {
                                                    mActivity.finish();
                                                    Intent intent = mActivity.getIntent();
                                                    Bundle bundle = intent.getExtras();
                                                    bundle.remove("freshLaunch");
                                                    intent.replaceExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                CommonResponse.Error error = commonResponse.getErrors().get(0);
                                                SoundUtils.playErrorSound(mActivity.getApplicationContext());
                                                ToastUtils.showErrorMessage(mActivity, error.getDescription());

                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Object object) {
                                    toast.makeText(mActivity, "Redo Cycle Counting Failed", Toast.LENGTH_SHORT).show();
                                }
                            }, shelfCode, subCode);
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * The message is used as the title and in the text " Do you want to <message>". Both buttons
     * share one listener, which tells them apart by the which argument.
     */
    private void showDialog(String message, DialogInterface.OnClickListener dialogListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(message);
        alertDialogBuilder.setIcon(R.drawable.ic_launcher);
        alertDialogBuilder.setMessage(" Do you want to " + message);
        alertDialogBuilder.setNegativeButton("No", dialogListener);
        alertDialogBuilder.setPositiveButton("Yes", dialogListener);
        alertDialogBuilder.show();
    }

    /**
     * The user must enter the shelf code before counting begins. A match, ignoring case but not
     * surrounding spaces, inserts the shelf into the database and closes the dialog; for shelf
     * "A-01", "a-01" is accepted. Any other input clears the field and keeps the dialog open.
     */
    private void startCounting(final JSONObject jsonObject, final boolean isFromInProgress) {

        final String shelfCode = jsonObject.optString("shelfCode");
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle("Start Cycle Count");
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setMessage("Scan Shelf Code ");
        final EditText mScanEditText = new EditText(mActivity);
        mScanEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                // Only the release of Enter is handled, so one key press checks the input once;
                // returning true consumes that key event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    if (shelfCode.equalsIgnoreCase(mScanEditText.getText().toString())) {
                        insertCountingShelfToDb(jsonObject, isFromInProgress);
                        mScanEditText.setText(shelfCode);
                        dialog.dismiss();
                    } else {
                        // Blank or whitespace-only input gets the "enter a shelf code" toast, and
                        // any other mismatch gets "Not a Valid Shelf".
                        if (mScanEditText.getText().toString().trim().equals("")) {
                            toast.makeText(mActivity, "Please Enter Shelf code to continue..", Toast.LENGTH_SHORT).show();

                        } else {
                            toast.makeText(mActivity, "Not a Valid Shelf", Toast.LENGTH_SHORT).show();
                        }
                        mScanEditText.setText("");

                    }
                    return true;
                }
                return false;
            }
        });
        dialog.setView(mScanEditText);
        // Click handling is replaced after show() so the dialog stays open on invalid input
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The dialog must be shown before getButton can return the positive button, so the
        // listener that keeps it open can only be attached afterwards.
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as the Enter handler, so a typed code and a tap on OK behave alike.
                if (shelfCode.equalsIgnoreCase(mScanEditText.getText().toString())) {
                    insertCountingShelfToDb(jsonObject, isFromInProgress);
                    mScanEditText.setText(shelfCode);
                    dialog.dismiss();
                } else {
                    if (mScanEditText.getText().toString().trim().equals("")) {
                        toast.makeText(mActivity, "Please Enter Shelf code to continue..", Toast.LENGTH_SHORT).show();

                    } else {
                        toast.makeText(mActivity, "Not a Valid Shelf", Toast.LENGTH_SHORT).show();
                    }
                    mScanEditText.setText("");

                }
            }
        });

    }

    /****
     * Submits the counts of all shelves stored offline to the server
     * @param v
     */
    protected void initShelfSync(final View v) {
        // RETRIEVE_SYNC returns the stored shelf counts, and each one is submitted as its own
        // request. Every answer deletes that shelf's local row, and the last answer decides
        // between the error screen and a refresh.
        CycleCountTask databaseOperationTask = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {

            @Override
            public void onTaskCompleted(DatabaseQueryType databaseQueryType, Object object) {
                // The cast relies on the task returning a list of JSONObject for RETRIEVE_SYNC.
                final List<JSONObject> mList = (ArrayList<JSONObject>) object;
                // A one-element array, because the anonymous listeners below cannot change a
                // captured local variable but can change an array element.
                final int[] pending = {mList.size()};
                // With nothing stored, the loop below does not run, so the button is re-enabled
                // here. Otherwise it stays disabled until every shelf has responded and no
                // errors were collected.
                if (mList.size() > 0) {
                    toast.makeText(getActivity(), "Syncing the shelf counts", Toast.LENGTH_SHORT).show();
                    mActivity.showLoader();
                } else {
                    toast.makeText(getActivity(), "No shelves to sync", Toast.LENGTH_SHORT).show();
                    if (v != null)
                        v.setEnabled(true);
                }
                for (int position = 0; position < mList.size(); position++) {
                    JSONObject setJson = mList.get(position);

                    // The request id carries the list position, offset by 1000
                    mCycleCountManager.submitShelfCount(1000 + position, new HandheldResponseListener() {

                        @Override
                        public void onSuccess(Object object, int requestId) {
                            // Recovers the list position from the request id: id 1002 means the
                            // third shelf, at position 2.
                            int position = requestId - 1000;
                            pending[0]--;
                            Gson gson = new Gson();
                            if (object != null) {
                                CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                if (commonResponse != null) {
                                    // A rejection whose response carries "invalidItemCodes" adds
                                    // one type 1 entry for the shelf, followed by one type 0 entry
                                    // per invalid code; the sound and the first error's
                                    // description follow in both cases.
                                    if (!commonResponse.isSuccessful()) {

                                        JSONObject errorJson = new JSONObject();
                                        try {

                                            JSONObject
                                                    jsonObject =
                                                    new JSONObject(object.toString());
                                            JSONArray invalidItems = jsonObject
                                                    .optJSONArray("invalidItemCodes");
                                            if (invalidItems != null) {
                                                errorJson.put("type",
                                                        1);
                                                errorJson.put("item", mList.get(position).optString("shelfCode"));
                                                errorArray.put(errorJson);
                                                appendJsonArray(invalidItems);

                                            }
                                            CommonResponse.Error error = commonResponse.getErrors().get(0);
                                            SoundUtils.playErrorSound(mActivity.getApplicationContext());
                                            ToastUtils.showErrorMessage(mActivity, error.getDescription());
                                        } catch (Exception exception) {
                                               LogsUtils.logException(exception);
                                        }
                                    }

                                    // The local row is deleted whether the server accepted the
                                    // count or not; the success flag only decides whether
                                    // removedShelfFromDB shows its success toast.
                                    if (position >= 0 && position < mList.size())
                                        removedShelfFromDB(mList.get(position).optString("shelfCode"), commonResponse.isSuccessful());
                                    // Completion is detected once every submitted shelf has
                                    // responded. Dismissing the loader and showing the error
                                    // screen or refreshing all wait for that, whatever order the
                                    // responses arrive in.
                                    if (position >= 0 && position < mList.size() && pending[0] == 0) {
                                        mActivity.dismissLoader();
                                        if (errorArray.length() > 0)
                                            showSyncAfterErrorScreen();
                                        else {
                                            // Only a run with no collected errors enables the
                                            // button again and refreshes the screen; this relies
                                            // on v being non-null.
                                            v.setEnabled(true);
                                            refreshScreen();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object object) {
                            // A failure still counts as an answer but does not delete the shelf's
                            // local row, so the shelf is submitted again on the next sync.
                            pending[0]--;
                            Toast.makeText(mActivity, "Syncing Failed" + object.toString(), Toast.LENGTH_SHORT).show();
                            sync.setTextColor(ContextCompat
                                    .getColor(mActivity, R.color.color_white));
                            // The loader is dismissed on each failure, even when other shelves are
                            // still pending.
                            mActivity.dismissLoader();
                            // Errors collected from the other shelves are still shown when this is the last answer.
                            if (pending[0] == 0 && errorArray.length() > 0)
                                showSyncAfterErrorScreen();
                        }
                    }, setJson);
                }

            }
        }, DatabaseQueryType.RETRIEVE_SYNC);
        // RETRIEVE_SYNC takes no arguments.
        databaseOperationTask.execute();

    }

    private void removedShelfFromDB(final String mShelveCode, final boolean success) {

        // DELETE_AFTER_SYNC removes one shelf's local row; the task's result is read as a Boolean,
        // and the success toast appears only when the row was deleted and the server accepted the
        // count.
        CycleCountTask databaseOperationTask = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {

            @Override
            public void onTaskCompleted(DatabaseQueryType databaseQueryType, Object object) {
                if ((boolean) object) {
                    if (success)
                        toast.makeText(mActivity, "Syncing the shelf " + mShelveCode + " successful", Toast.LENGTH_SHORT).show();
                }
            }
        }, DatabaseQueryType.DELETE_AFTER_SYNC);
        // A null shelf code runs no query.
        if (mShelveCode != null)
            databaseOperationTask.execute(mShelveCode);
    }


    /**
     * Each invalid item code becomes {"type":0,"item":code} in errorArray. An entry that cannot be
     * built is logged and skipped, and the remaining codes are still added.
     */
    private void appendJsonArray(JSONArray invalidItems) {
        if (errorArray != null && invalidItems != null) {

            for (int i = 0; i < invalidItems.length(); i++) {
                try {
                    JSONObject mTemp = new JSONObject();
                    mTemp.put("type", 0);
                    mTemp.put("item", invalidItems.get(i));
                    errorArray.put(mTemp);
                } catch (JSONException e) {
                    LogsUtils.logException(e);
                }
            }

        }
    }

    private void refreshScreen() {
        // Restarts the hosting activity with its own intent minus "freshLaunch", which requires
        // the intent to have extras; nothing happens once the fragment is detached.
        if (isAdded() && mActivity != null) {
            mActivity.finish();
            Intent intent = mActivity.getIntent();
            Bundle bundle = intent.getExtras();
            bundle.remove("freshLaunch");
            intent.replaceExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void connected(boolean connected) {
        // Before showSyncButton has run, both views are null and network changes are ignored.
        if (sync != null && syncButton != null) {
            if (!connected) {
                sync.setText("No Network");
            } else {
                sync.setText("SYNC");
            }
            // The label and the enabled state follow connectivity, so a sync cannot start without
            // a network.
            syncButton.setEnabled(connected);
        }

    }

    /**
     * Requests limit shelves from startIndex with the current filters. A non-empty page advances
     * startIndex by its length: with a start of 1 and 25 shelves returned, the next request starts
     * at 26.
     */
    protected void fetchData(final int limit) {
        // Set before the request so the scroll listener cannot start another page while this one
        // is loading.
        loading = true;
        mActivity.showLoader();
        mCycleCountManager.subCycleCountPaginated(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestId) {
                mActivity.dismissLoader();
                loading = false;
                JSONObject responseJson = (JSONObject) object;
                // An unsuccessful response only clears the loader and loading, leaving the list as
                // it is.
                if (responseJson != null && responseJson.optBoolean("successful")) {
                    try {
                        // A missing "subCycleCount" object or "shelves" array throws, and the
                        // catch below shows the empty state.
                        JSONArray jsonArray = responseJson.optJSONObject("subCycleCount").getJSONArray("shelves");

                        if (jsonArray != null && jsonArray.length() > 0) {
                            startIndex = startIndex + jsonArray.length();
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoDataTxt.setVisibility(View.GONE);
                            pagedBaseAdapter.setArray(jsonArray);
                        } else {
                            // An empty first page shows the empty state. An empty later page sets
                            // noMore, after which scrolling requests nothing more. onResume and
                            // reloadFilteredData clear noMore.
                            if (startIndex == 1) {
                                mRecyclerView.setVisibility(View.GONE);
                                mNoDataTxt.setVisibility(View.VISIBLE);
                            } else if (jsonArray != null && jsonArray.length() == 0 && startIndex > 1 && !noMore) {
                                noMore = true;
                            }

                        }
                    } catch (Exception e) {
                        LogsUtils.logException(e);
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataTxt.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Object object) {
                // Clearing loading lets the next downward scroll retry the same startIndex.
                loading = false;
                mActivity.dismissLoader();
            }
        }, subCycleCountCode, limit, startIndex, statusCodes, pickSetIds, currentUserShelvesOnly);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The toast is cancelled here; it was created in onFragmentViewCreated, which must have
        // run by now.
        startIndex = 1;
        toast.cancel();
    }

    private void showSyncAfterErrorScreen() {
        // The dialog receives all collected errors, and the Runnable it is given calls
        // refreshScreen.
        final AfterSyncErrors alert = new AfterSyncErrors(errorArray, new Runnable() {
            @Override
            public void run() {
                refreshScreen();
            }
        });
        try {
            // The dialog is shown only while the fragment is attached; a failure to show it is
            // logged, not thrown.
            if (isAdded() && mActivity != null)
                alert.show(mActivity.getSupportFragmentManager(),
                        AfterSyncErrors.class.getName());
        } catch (Exception e) {
            LogsUtils.logException(e);
            Log.e(TAG, "Failure is not attached to acitivity");
        }

    }


    /**
     * Clears the list and the paging state as onResume does, but also starts the first-page fetch
     * straight away so that the current filter fields take effect.
     */
    protected void reloadFilteredData() {
        isReload = true;
        mActivity.showLoader();
        pagedBaseAdapter.removeAllData();
        pagedBaseAdapter.setArray(null);
        startIndex = 1;
        noMore = false;
        fetchData(25);
    }


}
