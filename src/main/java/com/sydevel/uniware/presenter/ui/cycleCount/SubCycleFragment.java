/*
 * Shows the shelves of a sub cycle count in a list and turns a tapped shelf into an action picked
 * from its status: block, unblock, start or resume counting, or redo counting. Each action first
 * asks for confirmation or a shelf scan and then calls the inherited cycle-count manager. Block,
 * unblock and redo end, on server success, by finishing the host activity and starting it again
 * with its own intent minus "freshLaunch", which reloads the list. Starting a count first writes
 * the shelf to local storage through a CycleCountTask, and only after that write completes does it
 * ask the server or open the counting screen. The sync button reads every locally stored shelf
 * count, submits each one, deletes each answered shelf locally, and collects rejected codes into
 * one shared error array that is shown after the last answer arrives.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.CycleCountTask;
import com.sydevel.uniware.domain.dao.CycleCountDAO;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.domain.receiver.NetworkChangeReceiver;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.SubCycleAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.NetworkAvailable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the row-click listener of its own adapter and as the network-availability callback
 * that onResume registers.
 */
public class SubCycleFragment extends BaseFragment implements JSONArrayAdapter.OnRecyclerItemClick<JSONObject>, NetworkAvailable {
    /**
     * Filled by field injection, which needs a non-private field.
     */
    @Inject
    public CycleCountDAO cycleCountDAO;
    /**
     * Every row of the last list passed to notifyData for a started tab. The see-all item shows
     * this list when it is unchecked; it stays null until notifyData has run for such a tab.
     */
    private JSONArray allSubCycleCount;
    private static final String TAG = "SubCycleFragment";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private SubCycleAdapter subCycleAdapter;
    /**
     * Set only by the search response handler. showCountScreen does nothing while this is null.
     */
    private String subCycleCountCode;
    /**
     * The rows from the same notifyData call whose "username" equals the logged-in user; the
     * see-all item shows these when it is checked.
     */
    private JSONArray subCycleCountJsonArray;
    /**
     * Built in onCreate so that it already exists when onResume passes it to the search request.
     */
    private HandheldResponseListener handheldResponseListener;
    /**
     * Shared by every submit callback of a sync run. It holds objects of the form {type, item}:
     * type 1 carries the code of a shelf that had rejected items, and type 0 carries one rejected
     * item code.
     */
    final JSONArray errorArray = new JSONArray();
    /**
     * syncButton and sync are looked up only in showSyncButton and stay null until then; connected
     * checks for that.
     */
    private View syncButton;
    private TextView sync;

    public static SubCycleFragment getInstance() {
        return new SubCycleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, because onResume may hand the listener to a search request.
        handleResponse();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated into the inherited view field before the base method runs. The
        // adapter is created here with this fragment as its click listener, so it exists by the
        // time setAdapter hands it over.
        mFragmentView = inflater.inflate(R.layout.subcycle_fragment_layout, container, false);
        subCycleAdapter = new SubCycleAdapter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void showSyncButton() {
        syncButton = mFragmentView .findViewById(R.id.syncLayout);
        sync = (TextView) mFragmentView.findViewById(R.id.sync);

        // Sync is offered only when a "tabId" argument is present and is not "NOT STARTED"; on
        // other tabs the layout's own visibility stays as it is.
        if (getArguments().getString("tabId")!=null && !getArguments().getString("tabId").equals("NOT STARTED")) {
            syncButton.setVisibility(View.VISIBLE);
            syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShelfSync(v);
                    // The button stays disabled during a sync. initShelfSync enables it again when
                    // there is nothing to sync or when every submission succeeds without errors.
                    v.setEnabled(false);
                    sync.setTextColor(ContextCompat.getColor(getActivity(),R.color.uniware_black));
                }
            });
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);

    }

    @Override
    public void onFragmentViewCreated() {

    }


    @Override
    public void onFragmentBackPressed() {
        // CLEAR_TASK together with NEW_TASK removes the current task, so going back opens
        // CycleActivity on a fresh task instead of returning through this screen.
        Intent intent = new Intent(getContext(), CycleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), TAG);

        Bundle arguments = getArguments();
        // A "searchKeyword" argument puts the fragment in search mode: the shelf is fetched
        // through handheldResponseListener and the toolbar is titled "Search". Without that
        // argument, the cycle fragment type is recorded in shared preferences as the current
        // fragment.
        if (arguments != null && arguments.getString("searchKeyword", null) != null) {
            mCycleCountManager.cycleSearchRequest(handheldResponseListener, arguments.getString("searchKeyword"));
            mActivity.setToolbar("Search", mActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        } else {
            UniwareSharedPreference.putString(mActivity.getApplicationContext(), mActivity.getString(R.string.current_fragment), FragmentType.CYCLE.toString());
        }

        // The toolbar arrow repeats onFragmentBackPressed, so both back paths lead to the same
        // fresh CycleActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CycleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                mActivity.finish();
            }
        });

        // Registered on each resume so that connected can relabel the sync button and enable or
        // disable it when connectivity changes.
        NetworkChangeReceiver.setNetworkAvailable(this);
    }

    @Override
    protected void setAdapter() {
        mAdapter = subCycleAdapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void changeFragment() {
        UniwareApplication.getInstance().sendRequest(true);
    }


    @Override
    public void onRecyclerItemClick(int position, JSONObject object) {
        handleSubCycleCountActions(object);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Bundle arguments = getArguments();
        // Outside search mode the location item is hidden, and see-all is shown only on a started
        // tab. In search mode, or when there are no arguments at all, the filter item is hidden
        // instead.
        if (arguments != null && arguments.getString("searchKeyword", null) == null) {
            menu.findItem(R.id.location).setVisible(false);
            if (getArguments().getString("tabId") != null && !getArguments().getString("tabId").equals("NOT STARTED")) {
                menu.findItem(R.id.see_all).setVisible(true);
            }
        } else {
            menu.findItem(R.id.filter).setVisible(false);
        }
    }
    public void notifyData(JSONArray data) {
        // On started tabs the rows are first split into the user's own rows and all rows for the
        // see-all toggle, while the screen still shows the full list passed in. For example, 3
        // rows of which 1 carries the current username give subCycleCountJsonArray 1 row and
        // allSubCycleCount 3 rows.
        if (data != null && !getArguments().getString("tabId").equals("NOT STARTED")) {
            extractResByUser(data);
        }
        setAdapterData(data);
    }

    private void setAdapterData(JSONArray data) {
        // A null or empty array hides the list and shows the no-data text; the adapter then keeps
        // its previous rows.
        if (data != null && data.length() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataTxt.setVisibility(View.GONE);
            subCycleAdapter.setJSONArray(data);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataTxt.setVisibility(View.VISIBLE);
        }
    }
    private void extractResByUser(JSONArray data) {
        subCycleCountJsonArray = new JSONArray();
        allSubCycleCount = new JSONArray();
        // The loop body is the whole try statement. A row that fails getJSONObject is logged and
        // left out of both lists, because the exception is thrown before either put.
        for (int i = 0; i < data.length(); i++)
            try {
                JSONObject object = data.getJSONObject(i);
                // The stored username is read again for every row; a row with no "username" gives
                // optString's empty string.
                String username = UniwareSharedPreference.getString(mActivity.getApplicationContext(), "username");
                if (object.optString("username").equals(username))
                    subCycleCountJsonArray.put(object);
                allSubCycleCount.put(object);
            } catch (JSONException e) {
                LogsUtils.logException(e);
            }
    }

    private void handleResponse() {
        // Handles the search response. When "successful" is true, it takes the "shelf" object,
        // records its subCycleCountCode, and shows that shelf as a one-row list. A missing key
        // hides the list and shows the no-data text. An unsuccessful response or a failure only
        // dismisses the loader and leaves the list unchanged.
        handheldResponseListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object o, int subcycleCountCreated) {
                mActivity.dismissLoader();
                JSONObject response = (JSONObject) o;
                if (response != null && response.optBoolean("successful")) {
                    try {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataTxt.setVisibility(View.GONE);
                        JSONObject object = response.getJSONObject("shelf");
                        // Stored in the arguments as well, so insertCountingShelftoDb can fall
                        // back to it when the activity intent has no code. The field copy is what
                        // showCountScreen requires.
                        getArguments().putString("subCycleCountCode", object.getString("subCycleCountCode"));
                        subCycleCountCode = object.getString("subCycleCountCode");
                        if (object != null) {
                            JSONArray data = new JSONArray();
                            data.put(object);
                            setAdapterData(data);
                        }
                    } catch (JSONException exception) {
                        LogsUtils.logException(exception);
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataTxt.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Object e) {
                mActivity.dismissLoader();
            }
        };
    }

    /**
     * Maps the status in two steps: first the status string to an int, then the int to an action.
     * For example, "QUEUED_FOR_COUNT" gives 2, which calls block(shelfCode). ACTIVE and INACTIVE
     * both lead to redoCounting. An unknown or missing status keeps -1, matches no case, and does
     * nothing.
     */
    public void handleSubCycleCountActions(JSONObject subCycleCountObject) {
        String statusCode = subCycleCountObject.optString("statusCode");
        String shelfCode = subCycleCountObject.optString("shelfCode");
        LOG.debug("handleSubCycleCountActions statusCode {}, shelfCode {}",statusCode,shelfCode);
        int respStatusCode = -1;
        switch (statusCode) {
            /*if statusCode is Ready_for_count start the counting*/
            case "READY_FOR_COUNT":
                respStatusCode = 1;
                break;
            /*if statusCode is Queued_for_count offer to block the shelf*/
            case "QUEUED_FOR_COUNT":
                respStatusCode = 2;
                break;
            /*if statusCode is count_in_progress navigate to counting screen*/
            case "COUNT_IN_PROGRESS":
                respStatusCode = 3;
                break;
            /*if statusCode is count_requested offer to unblock the shelf*/
            case "COUNT_REQUESTED":
                respStatusCode = 0;
                break;
            case "ACTIVE":
                respStatusCode = 4;
                break;
            case "INACTIVE":
                respStatusCode = 5;
                break;
        }
        switch (respStatusCode) {
            case 0:
                unBlock(shelfCode);
                break;
            /*if status code is 1. start couting*/
            case 1:
                startCounting(subCycleCountObject, false);
                break;
            /*if status code is 2. block the shelf*/
            case 2:
                block(shelfCode);
                break;
            /*if status code is 3. check the user and continue counting*/
            case 3:
                // In-progress shelves go through the one-argument overload, which checks the
                // shelf's user before opening the scan dialog with isFromInProgress true.
                startCounting(subCycleCountObject);
                break;
            case 4:
            case 5:
                redoCounting(shelfCode);
                break;
        }
    }

    /**
     * Asks "Do you want to unBlock"; Yes sends the unblock request for this shelf. On success the
     * host activity is reloaded. If the server refuses, the error sound plays and the first error
     * description is shown. A transport failure only shows a toast.
     */
    private void unBlock(final String shelfCode) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        mCycleCountManager.unblockSelf(new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object object, int shelfCode) {
                                Gson gson = new Gson();
                                if (object != null) {
                                    CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                    if (commonResponse != null) {
                                        if (commonResponse.isSuccessful()) {
                                            Toast.makeText(mActivity, "Unblock Successful", Toast.LENGTH_SHORT).show();
                                            // Reloads only while the fragment is attached: it
                                            // finishes the host activity and starts it again with
                                            // the same intent without the "freshLaunch" extra. The
                                            // same sequence is used by block, redoCounting and
                                            // refreshScreen.
                                            if (isAdded() && mActivity != null) {
                                                mActivity.finish();
                                                Intent intent = mActivity.getIntent();
                                                Bundle extra = intent.getExtras();
                                                extra.remove("freshLaunch");
                                                intent.replaceExtras(extra);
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
                            public void onFailure(Object e) {
                                Toast.makeText(mActivity, "Unblock Failed", Toast.LENGTH_SHORT).show();
                            }
                        }, shelfCode);

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        showDialog("unBlock", dialogClickListener);
    }

    /**
     * Follows the same dialog, request and reload path as unBlock, but calls blockSelf.
     */
    private void block(final String shelfCode) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        mCycleCountManager.blockSelf(new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object object, int shelfCode) {
                                Gson gson = new Gson();
                                if (object != null) {
                                    CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                    if (commonResponse != null) {
                                        if (commonResponse.isSuccessful()) {
                                            Toast.makeText(mActivity, "Block Successful", Toast.LENGTH_SHORT).show();
                                            if (isAdded() && mActivity != null) {
                                                mActivity.finish();
                                                Intent intent = mActivity.getIntent();
                                                Bundle extra = intent.getExtras();
                                                extra.remove("freshLaunch");
                                                intent.replaceExtras(extra);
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
                            public void onFailure(Object e) {
                                Toast.makeText(mActivity, "Block Failed", Toast.LENGTH_SHORT).show();
                            }
                        }, shelfCode);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        showDialog("Block", dialogClickListener);
    }

    /**
     * Opens CountingFragment in CycleActivityWithoutTab with the shelf's code, quantity and
     * pending putaway and picklist counts as strings. It needs subCycleCountCode, which only a
     * search response sets; otherwise nothing happens, not even the toast.
     */
    private void showCountScreen(JSONObject shelf) {
        if (mActivity != null && isAdded() && subCycleCountCode != null){
            Toast.makeText(mActivity, "CountRequest Successful", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mActivity, CycleActivityWithoutTab.class);
            String className = CountingFragment.class.getName();
            Bundle bundle = new Bundle();
            bundle.putString("shelfCode", shelf.optString("shelfCode"));
            bundle.putString("quantity", shelf.optString("quantity"));
            bundle.putString("putawayPendingCount", shelf.optString("putawayPendingCount"));
            bundle.putString("picklistPendingCount", shelf.optString("picklistPendingCount"));
            bundle.putString("subCycleCountCode", subCycleCountCode);
            intent.putExtras(bundle);
            intent.putExtra("fragment", className);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Asks the server to start counting the shelf. Acceptance opens the count screen. A refusal
     * shows the first error, deletes the shelf row that insertCountingShelftoDb has just written,
     * and reloads. A transport failure deletes the row without reloading.
     */
    private void initCycleCounting(final JSONObject shelf) {
        mActivity.showLoader();
        mCycleCountManager.startSelfCountRequest(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int shelfCode) {
                Gson gson = new Gson();
                if (object != null) {
                    CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                    mActivity.dismissLoader();
                    if (commonResponse != null) {
                        if (commonResponse.isSuccessful()) {
                            showCountScreen(shelf);
                        } else {
                            CommonResponse.Error error = commonResponse.getErrors().get(0);
                            SoundUtils.playErrorSound(mActivity.getApplicationContext());
                            ToastUtils.showErrorMessage(mActivity, error.getDescription());
                            // Passing false means removedShelfFromDB shows no success toast for
                            // this deletion.
                            removedShelfFromDB(shelf.optString("shelfCode"), false);
                            refreshScreen();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object e) {
                mActivity.dismissLoader();
                Toast.makeText(mActivity, "CountRequest Failed", Toast.LENGTH_SHORT).show();
                removedShelfFromDB(shelf.optString("shelfCode"), false);
            }
        }, shelf.optString("shelfCode"));
    }

    /**
     * Opens the counting screen carrying only the shelf code, without quantities or a sub cycle
     * count code.
     */
    private void initCycleCountingInProgress(String shelfCode) {
        Intent intent = new Intent(mActivity, CycleActivityWithoutTab.class);
        String className = CountingFragment.class.getName();
        Bundle bundle = new Bundle();
        bundle.putString("shelfCode", shelfCode);
        intent.putExtras(bundle);
        intent.putExtra("fragment", className);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Writes the shelf to local storage first and acts only after the write completes. A fresh
     * count then asks the server to start. A shelf already in COUNT_IN_PROGRESS goes straight to
     * the count screen.
     */
    private void insertCountingShelftoDb(final JSONObject shelf, final boolean isFromInProgress) {
        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType type, Object result) {
                if (!isFromInProgress) {
                    initCycleCounting(shelf);
                }else{
                    showCountScreen(shelf);
                }
            }
        }, DatabaseQueryType.INSERT_NONBARCODED_ITEMS);
        // With a null shelf the task never runs, so its completion listener never fires and
        // nothing further happens.
        if (shelf != null) {
            Bundle arguments = getArguments();
            // The sub cycle count code is taken from the activity intent extras first, then from
            // the fragment arguments, where the search handler stores it; it can still be null
            // when neither has it.
            Bundle intentBundle = (Bundle)mActivity.getIntent().getExtras();
            String code = null;
            if(intentBundle != null){
                code = intentBundle.getString("subCycleCountCode");
            }
            if(code==null && arguments != null){
                code = arguments.getString("subCycleCountCode");
            }
            task.execute(shelf.optString("shelfCode"), 0, shelf.optString("quantity"), shelf.optString("putawayPendingCount"), shelf.optString("picklistPendingCount"), code, isFromInProgress);
        }

    }

    /**
     * Updates the stored shelf by its code and then opens the count screen once the task
     * completes; this only happens when arguments exist.
     */
    private void updateCountingShelftoDb(final JSONObject shelf) {

        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType type, Object result) {
                showCountScreen(shelf);
            }
        }, DatabaseQueryType.UPDATE_NONBARCODED_ITEMS);
        if (shelf != null && getArguments()!=null) {
            task.execute(shelf.optString("shelfCode"), 0);
        }

    }

    /**
     * Allows resuming only for the shelf's own user. The comparison ignores case and trims only
     * the shelf's name, so a shelf user "picker1 " matches a login "PICKER1". Any other user only
     * sees an "Incorrect user" toast.
     */
    private void startCounting(JSONObject shelf) {
        String shelfUser = shelf.optString("username");
        String loginUser = UniwareSharedPreference.getString(mActivity.getApplicationContext(), "username");
        if (loginUser.equalsIgnoreCase(shelfUser.trim())) {
            startCounting(shelf, true);
        } else {
            Toast.makeText(getActivity(), "Incorrect user", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Asks for confirmation, then requests a redo for the shelf using the sub cycle count code
     * from the activity intent extras. When the intent has no extras, Yes sends nothing. The
     * results are handled as in unBlock.
     */
    private void redoCounting(final String shelfCode) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Bundle extras = getActivity().getIntent().getExtras();
                        if (extras != null) {
                            String requestId = extras.getString("subCycleCountCode");
                            mCycleCountManager.startRedoCount(new HandheldResponseListener() {
                                @Override
                                public void onSuccess(Object object, int shelfCode) {

                                    Gson gson = new Gson();
                                    if (object != null) {
                                        CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                        if (commonResponse != null) {
                                            if (commonResponse.isSuccessful()) {
                                                Toast.makeText(mActivity, "Redo Cycle Counting Successful", Toast.LENGTH_SHORT).show();
                                                if (isAdded() && mActivity != null) {
                                                    mActivity.finish();
                                                    Intent intent = mActivity.getIntent();
                                                    Bundle extra = intent.getExtras();
                                                    extra.remove("freshLaunch");
                                                    intent.replaceExtras(extra);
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
                                public void onFailure(Object e) {
                                    Toast.makeText(mActivity, "Redo Cycle Counting Failed", Toast.LENGTH_SHORT).show();
                                }
                            }, shelfCode, requestId);

                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        showDialog("Redo Cycle Counting", dialogClickListener);
    }

    /**
     * The action word becomes both the title and the end of the message, for example "Block" gives
     * " Do you want to Block". Both buttons share one listener, which switches on the button id it
     * receives.
     */
    private void showDialog(String redoCycleCounting, DialogInterface.OnClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(redoCycleCounting);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(" Do you want to " + redoCycleCounting);
        builder.setNegativeButton("No", dialogClickListener);
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.show();
    }

    /**
     * Makes the user confirm the shelf by scanning or typing its code. The Enter key and the OK
     * button run the same check, which ignores case. A match stores the shelf and closes the
     * dialog. Empty input and wrong input get different toasts, and the field is cleared so the
     * user can scan again.
     */
    private void startCounting(final JSONObject shelf, final boolean isFromInProgress) {
        final String shelfCode = shelf.optString("shelfCode");
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle("Start Cycle Count");
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setMessage("Scan Shelf Code ");
        final EditText mScanEditText = new EditText(mActivity);
        mScanEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release, so one Enter press triggers one check. Returning
                // true consumes the Enter key so the EditText does not also handle it.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (shelfCode.equalsIgnoreCase(mScanEditText.getText().toString())) {
                        insertCountingShelftoDb(shelf, isFromInProgress);
                        mScanEditText.setText(shelfCode);
                        dialog.dismiss();
                    } else {
                        if (mScanEditText.getText().toString().trim().equals("")) {
                            Toast.makeText(mActivity, "Please Enter Shelf code to continue..", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "Not a Valid Shelf", Toast.LENGTH_SHORT).show();
                        }
                        mScanEditText.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        dialog.setView(mScanEditText);
        // OK is registered with an empty listener so that the button exists. After show(), its
        // view listener is replaced, which stops AlertDialog from closing by itself on a wrong
        // code; getButton returns the button only after show().
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shelfCode.equalsIgnoreCase(mScanEditText.getText().toString())) {
                    insertCountingShelftoDb(shelf,isFromInProgress);
                    mScanEditText.setText(shelfCode);
                    dialog.dismiss();
                } else {
                    if (mScanEditText.getText().toString().trim().equals("")) {
                        Toast.makeText(mActivity, "Please Enter Shelf code to continue..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "Not a Valid Shelf", Toast.LENGTH_SHORT).show();
                    }
                    mScanEditText.setText("");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Checking see-all shows only the user's own rows, and unchecking it shows every row.
        // Before notifyData has split a started tab, both lists are null and the screen shows the
        // no-data text.
        if (id == R.id.see_all) {
            if (!item.isChecked()) {
                item.setChecked(true);
                setAdapterData(subCycleCountJsonArray);
            } else {
                item.setChecked(false);
                setAdapterData(allSubCycleCount);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every locally stored shelf count (RETRIEVE_SYNC) and submits each one to the server.
     * An empty result re-enables the button and stops there. Otherwise the loader stays up until
     * the answers are counted in.
     */
    private void initShelfSync(final View view) {

        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType type, Object result) {
                // The task result is treated as a list of JSONObject entries, one per shelf
                // waiting to sync.
                final List<JSONObject> list = (ArrayList<JSONObject>) result;
                if (list.size() > 0) {
                    Toast.makeText(getActivity(), "Syncing the shelf counts", Toast.LENGTH_SHORT).show();
                    mActivity.showLoader();
                } else {
                    Toast.makeText(getActivity(), "No shelves to sync", Toast.LENGTH_SHORT).show();
                    if (view != null)
                        view.setEnabled(true);
                }

                // A one-element array lets the anonymous callbacks increment a shared counter,
                // since captured locals must be effectively final. Successes and failures are both
                // counted.
                final int[] answered = {0};
                for (int i = 0; i < list.size(); i++) {
                    final JSONObject jsonObject = (JSONObject) list.get(i);
                    // The loop index is passed as the request code, and the callback uses the
                    // requestCode it receives as an index into the same list to find the shelf
                    // again.
                    mCycleCountManager.submitShelfCount(i, new HandheldResponseListener() {
                        @Override
                        public void onSuccess(Object object, int requestCode) {
                            answered[0]++;

                            Gson gson = new Gson();
                            if (object != null) {
                                CommonResponse commonResponse = gson.fromJson(object.toString(), CommonResponse.class);
                                if (commonResponse != null) {
                                    if (!commonResponse.isSuccessful()) {
                                        JSONObject obj = null;
                                        try {
                                            obj = new JSONObject();
                                            JSONObject jsonObject = new JSONObject(object.toString());
                                            // A rejection with "invalidItemCodes" adds a type-1
                                            // entry for the shelf and then a type-0 entry per
                                            // code. For example, shelf S1 with codes [A, B] adds
                                            // {1,S1}, {0,A}, {0,B}. A rejection without that array
                                            // adds nothing here.
                                            JSONArray errorList = jsonObject.optJSONArray("invalidItemCodes");
                                            LOG.debug("errorList {}", errorList);
                                            if (errorList != null) {
                                                obj.put("type", 1);
                                                obj.put("item", list.get(requestCode).optString("shelfCode"));
                                                errorArray.put(obj);
                                                appendJsonArray(errorList);
                                            }
                                        } catch (JSONException e) {
                                            LogsUtils.logException(e);
                                        }
                                        CommonResponse.Error error = commonResponse.getErrors().get(0);
                                        SoundUtils.playErrorSound(mActivity.getApplicationContext());
                                        ToastUtils.showErrorMessage(mActivity, error.getDescription());
                                    }
                                    // The local row is deleted whether the server accepted or
                                    // rejected the count; the flag only decides whether a success
                                    // toast appears.
                                    removedShelfFromDB(list.get(requestCode).optString("shelfCode"), commonResponse.isSuccessful());
                                    // Completion is detected by counting answers, so the loader
                                    // closes and the outcome shows when every request has been
                                    // answered, in whatever order the answers arrive.
                                    if (answered[0] == list.size()) {
                                        mActivity.dismissLoader();
                                        // When errors were collected, the error dialog is shown
                                        // and its close reloads the screen. Otherwise the button
                                        // is re-enabled and the screen reloads.
                                        if (errorArray.length() > 0)
                                            showSyncAfterErrorScreen();
                                        else {
                                            view.setEnabled(true);
                                            refreshScreen();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object e) {
                            // A failure counts as an answer but deletes nothing locally, so that
                            // shelf stays stored for the next sync. The loader is dismissed on the
                            // first failure, and the error dialog still appears if this was the
                            // last answer and errors exist.
                            answered[0]++;
                            Toast.makeText(mActivity, "Syncing Failed" + e.toString(), Toast.LENGTH_SHORT).show();
                            sync.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_white));
                            mActivity.dismissLoader();
                            if (answered[0] == list.size() && errorArray.length() > 0)
                                showSyncAfterErrorScreen();
                        }
                    }, jsonObject);
                }

            }
        }, DatabaseQueryType.RETRIEVE_SYNC);
        task.execute();
    }

    /**
     * Deletes one stored shelf by code. The success toast appears only when the task reports true
     * and the caller passed success; a null code runs no task.
     */
    private void removedShelfFromDB(final String mShelveCode, final boolean success) {

        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType type, Object result) {
                if (((Boolean) result) && success) {
                    Toast.makeText(mActivity, "Syncing the shelf " + mShelveCode + " successful", Toast.LENGTH_SHORT).show();
                }
            }
        }, DatabaseQueryType.DELETE_AFTER_SYNC);
        if (mShelveCode != null)
            task.execute(mShelveCode);
    }

    /**
     * Hands the shared error array to the AfterSyncErrors dialog with a callback that reloads the
     * screen. The dialog is shown only while the fragment is attached.
     */
    private void showSyncAfterErrorScreen() {

        AfterSyncErrors afterSyncErrors = new AfterSyncErrors(errorArray, new Runnable() {
            @Override
            public void run() {
                refreshScreen();
            }
        });
        if (isAdded() && mActivity != null)
            afterSyncErrors.show(mActivity.getSupportFragmentManager(), AfterSyncErrors.class.getName());

    }

    /**
     * Wraps each rejected item code as a type-0 entry so that the error dialog can tell item codes
     * from the type-1 shelf headers.
     */
    private void appendJsonArray(JSONArray data) {

        if (errorArray != null && data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", 0);
                    object.put("item", data.get(i));
                    errorArray.put(object);
                } catch (JSONException e) {
                    LogsUtils.logException(e);
                }

            }
        }
    }

    /**
     * Reloads the list while the fragment is attached by restarting the host activity without
     * "freshLaunch".
     */
    private void refreshScreen() {
        if (isAdded() && mActivity != null) {
            mActivity.finish();
            Intent intent = mActivity.getIntent();
            Bundle extra = intent.getExtras();
            extra.remove("freshLaunch");
            intent.replaceExtras(extra);
            startActivity(intent);
        }
    }

    @Override
    public void connected(boolean available) {
        if (sync!= null && syncButton!=null) {
            if (!available) {
                sync.setText("No Network");
            } else {
                sync.setText("SYNC");
            }
            syncButton.setEnabled(available);
        }
    }
}
