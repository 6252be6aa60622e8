/*
 * Shows the error items of one shelf within a cycle count. The shelf and cycle-count codes come
 * from the fragment arguments. onResume titles the toolbar with the shelf code and, only while the
 * adapter is empty, shows a loader and asks mCycleCountManager for the items. The listener built
 * in onCreate then dismisses the loader and either fills the list or shows the no-data text.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.RemoveErrorItemsAdapter;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoveErrorItemsFragment extends BaseFragment
        implements JSONArrayAdapter.OnRecyclerItemClick<JSONObject> {

    private static final String TAG = "RemoveErrorItemsFragment";
    private RemoveErrorItemsAdapter mErrorItemsAdapter;
    /**
     * Built once in onCreate, so it exists before onResume issues the request.
     */
    private HandheldResponseListener handheldResponseListener;

    public static RemoveErrorItemsFragment getInstance() {
        return new RemoveErrorItemsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handheldResponseListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object data, int requestId) {
                mActivity.dismissLoader();
                // The manager is expected to deliver a JSONObject; other types would fail this
                // cast.
                JSONObject jsonObject = (JSONObject) data;
                // An unsuccessful reply only dismisses the loader and leaves the views as they
                // were.
                if (jsonObject != null && jsonObject.optBoolean("successful")) {
                    JSONArray shelfCodes = jsonObject.optJSONArray("items");
                    // A missing or empty "items" array hides the list and shows the no-data text.
                    if (shelfCodes != null && shelfCodes.length() > 0) {
                        mErrorItemsAdapter.setJSONArray(shelfCodes);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataTxt.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataTxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Object data) {
                // On failure only the loader is dismissed; no message is shown and the list keeps
                // its current content.
                mActivity.dismissLoader();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.remove_error_items, container, false);
        mErrorItemsAdapter = new RemoveErrorItemsAdapter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setAdapter() {
        mAdapter = mErrorItemsAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated() {

    }

    @Override
    public void onFragmentBackPressed() {
        mActivity.finish();
    }

    @Override
    public void onRecyclerItemClick(int position, final JSONObject data) {}

    @Override
    public void onResume() {
        super.onResume();
        // getArguments must be non-null and carry both "shelfCode" and "cycleCountCode".
        String shelfCode = getArguments().getString("shelfCode");
        mActivity.setToolbar(shelfCode,
                mActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        // Items already loaded are not requested again when the screen resumes, but an empty
        // result leads to a new request on every resume.
        if (mErrorItemsAdapter.getItemCount() == 0) {
            mActivity.showLoader();
            String cycleCountCode = getArguments().getString("cycleCountCode");
            mCycleCountManager.getErrorItemsForShelf(handheldResponseListener, cycleCountCode,
                    shelfCode);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both the search and filter items must exist in the menu after the base setup, since
        // findItem's result is used without a null check.
        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setVisible(false);
        MenuItem filterItem = menu.findItem(R.id.filter);
        filterItem.setVisible(false);
    }
}
