/*
 * Lists shelves that have error items for one cycle count and lets the user sort them or open one
 * shelf. setCycleCountCode stores the code and triggers a fetch through CycleCountManager; the
 * listener built in onCreate fills the adapter with the returned shelves array, which is also kept
 * for sorting. The sort icon toggles direction through its view tag, and tapping a row starts
 * CycleActivityWithoutTab hosting RemoveErrorItemsFragment for that shelf. setCycleCountCode
 * relies on onCreateView having run, since the adapter it checks is created there.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.presenter.adapters.cycleCount.BadItemsAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.util.JSONArraySortComparator;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadItemsFragment extends BaseFragment implements JSONArrayAdapter.OnRecyclerItemClick<JSONObject> {
    private static final String TAG = "BadItemsFragment";

    private BadItemsAdapter mBadItemsAdapter;
    private String mCycleCountCode = "";
    private JSONArray subCycleCountsArray;

    public static BadItemsFragment getInstance() {
        BadItemsFragment badItemsFragment = new BadItemsFragment();
        return badItemsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is created before the view exists, so it is ready when hitErrorAPI passes
        // it; both outcomes close the loader that hitErrorAPI opened.
        mHandheldResponseListener = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestType) {
                mActivity.dismissLoader();
                JSONObject obj = (JSONObject) object;
                if (obj != null) {

                    boolean response = obj.optBoolean("successful");
                    // When successful, the stored array is replaced even if shelves is missing or
                    // empty, but the adapter is updated only for a non-empty array, so a later
                    // sort works on the new value while the list keeps its old rows.
                    if (response) {
                        subCycleCountsArray = obj.optJSONArray("shelves");
                        if (subCycleCountsArray != null && subCycleCountsArray.length() > 0) {
                            mBadItemsAdapter.setJSONArray(subCycleCountsArray);
                        }
                    }
                }
            }


            @Override
            public void onFailure(Object object) {

                mActivity.dismissLoader();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.erroritems_listing_layout, container, false);
        mBadItemsAdapter = new BadItemsAdapter(this);
        ImageView sortImageView = (ImageView) mFragmentView.findViewById(R.id.sort);
        // The tag starts as Boolean true; onClick compares its toString with "true" and "false" to
        // pick the next direction.
        sortImageView.setTag(true);
        sortImageView.setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onFragmentBackPressed() {
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), "BadItemsFragment");
    }

    @Override
    protected void setAdapter() {
        mAdapter = mBadItemsAdapter;
    }

    @Override
    public void onClick(View v) {
        if (R.id.sort == v.getId()) {
            ImageView imageView = (ImageView) v;
            // From "true" it shows the up arrow, flips the tag to false and sorts reversed; from
            // "false" it does the opposite, so each tap alternates.
            if (v.getTag().toString().equals("true")) {
                imageView.setBackgroundResource(R.drawable.up_arrow);
                v.setTag(false);
                sortbyNofErrorItems(true);
            } else if (v.getTag().toString().equals("false")) {
                imageView.setBackgroundResource(R.drawable.down_arrow);
                v.setTag(true);
                sortbyNofErrorItems(false);
            }
        }

    }

    private void changeFragment() {
        UniwareApplication.getInstance().sendRequest(true);
    }

    @Override
    public void onRecyclerItemClick(int item, JSONObject jsonObject) {
        Intent it = new Intent(mActivity, CycleActivityWithoutTab.class);
        String tag = RemoveErrorItemsFragment.class.getName();
        Bundle bundle=new Bundle();
        bundle.putString("cycleCountCode", mCycleCountCode);
        // Passes the cycle count code and the tapped row's shelfCode as extras, while the fragment
        // class name tells the activity what to show.
        bundle.putString("shelfCode", jsonObject.optString("shelfCode"));
        it.putExtras(bundle);
        it.putExtra("fragment", tag);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    @Override
    public void onFragmentViewCreated() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base class inflates menu_main, so location and filter can only be hidden after super
        // has run.
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.location).setVisible(false);
        menu.findItem(R.id.filter).setVisible(false);
    }

    public void setCycleCountCode(String cycleCountCode) {

        this.mCycleCountCode = cycleCountCode;
        hitErrorAPI();
    }

    public void hitErrorAPI() {
        // A fetch happens only while the adapter is empty, so calling again once rows are loaded
        // does not re-query, even with a different code.
        if (mBadItemsAdapter.getItemCount() == 0) {
            mActivity.showLoader();
            mCycleCountManager.getErrorItemsForCycleCount(mHandheldResponseListener, mCycleCountCode);
        }

    }

    private void sortbyNofErrorItems(boolean reverse) {
        // Sorts a copy: rows are copied out, ordered by the comparator keyed on errorItemCount,
        // optionally reversed, and handed to the adapter as a new array, while subCycleCountsArray
        // keeps its fetched order so each sort starts from it. Rows that fail to read as objects
        // are logged and left out.
        if (subCycleCountsArray != null) {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < subCycleCountsArray.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = subCycleCountsArray.getJSONObject(i);
                    list.add(jsonObject);
                } catch (JSONException e) {
                    LogsUtils.logException(e);
                }
            }
            JSONArraySortComparator comparator = new JSONArraySortComparator();
            comparator.setComparekey("errorItemCount");

            Collections.sort(list, comparator);

            if (reverse)
                Collections.reverse(list);
            mBadItemsAdapter.setJSONArray(new JSONArray(list));
        }
    }
}
