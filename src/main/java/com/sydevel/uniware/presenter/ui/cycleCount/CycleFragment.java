/*
 * Shows a cycle count's sub cycle counts in a paginated list and opens the selected one in
 * SubCycleActivity. On resume, if the list is empty and no request is running, fetchData asks the
 * cycle count manager for fetchSize items starting at startIndex. On success it records the cycle
 * count code, titles the toolbar, hands the page to the adapter and advances startIndex. While the
 * user scrolls down, a scroll listener calls fetchData again, guarded by the loading flag and by
 * noMore, which is set once a later page comes back empty.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.adapters.cycleCount.CycleAdapterPaginated;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.JSONArraySortComparator;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.FragmentDataListener;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CycleFragment extends BaseFragment implements JSONArrayAdapter.OnRecyclerItemClick<JSONObject> {

    private static final String TAG = "CycleFragment";
    /**
     * The logger name comes out as Uniware_CycleFragment.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_"+TAG);
    private CycleAdapterPaginated   mCycleItemsAdapter;
    private FragmentDataListener    fragmentDataListener;
    /**
     * Page size passed as the request count, and the amount startIndex grows by whenever a full
     * page arrives.
     */
    protected int       fetchSize = 25;
    /**
     * Holds only the latest page. Each successful fetch replaces it, and sortTargetCompletion
     * reads it.
     */
    private JSONArray  subCycleCountsArray;
    /**
     * True from the start of a request until its success or failure callback, so scrolling and
     * onResume do not start overlapping requests.
     */
    private boolean loading;
    /**
     * Set when a page after the first comes back empty; once it is true, scrolling never fetches
     * again.
     */
    private boolean noMore;

    /**
     * Empty until the first successful fetch, so the toolbar title set in onResume is blank before
     * then.
     */
    private String mCycleCountCode ="";

    /**
     * One-based offset of the next page. After pages of 25 and 10 items it goes from 1 to 26 to
     * 36.
     */
    private int               startIndex        = 1;

    public CycleFragment() {
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity is CycleActivity.
        fragmentDataListener =(CycleActivity)activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view and the adapter are both prepared before delegating to BaseFragment, whose
        // returned view is used.
        mFragmentView = inflater.inflate(R.layout.fragment_recycle_view_layout, container, false);
        mCycleItemsAdapter=new CycleAdapterPaginated(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setAdapter() {
        // Hands over the adapter built in onCreateView; if this ran before onCreateView it would
        // assign null.
        mAdapter = mCycleItemsAdapter;
    }

    @Override
    public void onFragmentViewCreated() {
        // Assumes the RecyclerView already has a LinearLayoutManager; the cast fails for any other
        // layout manager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    int count = linearLayoutManager.getItemCount();
                    int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPos = linearLayoutManager.findLastVisibleItemPosition();
                    // A fetch starts when no request is running and more pages may exist. It also
                    // requires that the items left below the last visible one are at most the sum
                    // of the first and last visible positions. With 25 items and positions 10 to
                    // 17, 25 - 17 = 8 is at most 27, so a fetch starts.
                    if(!loading && (count - lastVisibleItemPos) <= (firstVisibleItemPos+lastVisibleItemPos) && !noMore) {

                        fetchData();
                    }
                }
            }
        });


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
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(),"CycleFragment");
        UniwareSharedPreference.putString(mActivity.getApplicationContext(), mActivity.getString(R.string.current_fragment), FragmentType.CYCLE.toString());
        // Loads only when the list is empty, so resuming with items already present keeps the
        // current data.
        if(mCycleItemsAdapter.getItemCount()==0 && !loading){
            mActivity.showLoader();
            fetchData();
        }


        // Only the visible page of a pager updates the shared toolbar.
        if(getUserVisibleHint())
            mActivity.setToolbar(TextUtils.concat(mCycleCountCode).toString(),mActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
    }

    @Override
    public void onRecyclerItemClick(int pos, JSONObject object) {

        Intent intent=new Intent(mActivity,SubCycleActivity.class);
        Bundle bundle=new Bundle();
        // optString yields an empty string when the key is absent, and that empty code is then
        // stored and passed on.
        String subCycleCountCode = object.optString("subCycleCountCode");
        mCycleCountManager.setSubCycleCountCode(subCycleCountCode);
        bundle.putString("subCycleCountCode",subCycleCountCode);
        bundle.putBoolean("freshLaunch",true);
        intent.putExtras(bundle);
        // Global filters are cleared so the sub cycle screen starts unfiltered.
        UniwareApplication.getInstance().clearAllFilters();
        mActivity.startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Bundle args = getArguments();
        // When a search keyword argument is present, the base menu is not added, so search results
        // show no options.
        if (args == null || args.getString("searchKeyword", null) == null) {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the current page into a list, skipping entries that fail to read, and sorts it with
     * JSONArraySortComparator on comparekey. It reverses the list when sort is true, then replaces
     * the adapter's data with the result.
     */
    private void sortTargetCompletion(boolean sort,String comparekey)
    {
        List<JSONObject>  jsonList=new ArrayList<JSONObject>();

        for (int i= 0;i<subCycleCountsArray.length();i++)
        {
            try {
                jsonList.add(subCycleCountsArray.getJSONObject(i));
            } catch (JSONException e) {
                LogsUtils.logException(e);
            }
        }

        JSONArraySortComparator jsonArraySortComparator =new JSONArraySortComparator();
        jsonArraySortComparator.setComparekey(comparekey);
        Collections.sort(jsonList,jsonArraySortComparator);
        if(sort)
            Collections.reverse(jsonList);
        mCycleItemsAdapter.setJSONArray(new JSONArray(jsonList));
    }

    /**
     * Fetches the next page of sub cycle counts.
     */
    protected void fetchData() {
        // Set before the request is sent so that a second scroll event cannot start another one.
        loading = true;
        mActivity.showLoader();
        mCycleCountManager.cycleCountRequestPaginated(new HandheldResponseListener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                // The loader is dismissed and loading is cleared before the response is examined,
                // so a malformed or unsuccessful reply still lets the next scroll retry.
                mActivity.dismissLoader();
                loading = false;
                JSONObject obj = (JSONObject) object;
                LOG.debug("fetchData on success",obj);
                if(null != obj && obj.optBoolean("successful")) {
                    JSONObject cycleCount = obj.optJSONObject("cycleCount");
                    if(null != cycleCount) {
                        mCycleCountCode = cycleCount.optString("cycleCountCode");
                        mCycleCountManager.setCycleCountCode(mCycleCountCode);
                        // nofifyFragement is called only for the first page, while startIndex is
                        // still 1.
                        if (null != fragmentDataListener && startIndex == 1 && mCycleCountCode!=null)
                            fragmentDataListener.nofifyFragement(mCycleCountCode);
                        if (getUserVisibleHint())
                            mActivity.setToolbar(mCycleCountCode.toString(), mActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
                        subCycleCountsArray = cycleCount.optJSONArray("subCycleCounts");
                        // A non-empty page is shown and startIndex advances by its length.
                        if (null != subCycleCountsArray && subCycleCountsArray.length() > 0) {
                            mCycleItemsAdapter.setArray(subCycleCountsArray);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoDataTxt.setVisibility(View.GONE);
                            startIndex += subCycleCountsArray.length();
                        } else if (startIndex == 1) {
                            mRecyclerView.setVisibility(View.GONE);
                            mNoDataTxt.setVisibility(View.VISIBLE);
                        }
                        else if(null!=subCycleCountsArray && subCycleCountsArray.length()==0 && startIndex > 1 && !noMore)
                        {
                            noMore = true;
                        }
                    }
                    else
                    {
                        // A successful reply without a cycleCount object also shows the no-data
                        // text, whichever page was requested.
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataTxt.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    LOG.debug("fetchData else on success",obj);
                }
            }

            @Override
            public void onFailure(Object object) {
                // On failure startIndex is unchanged, so the next fetch asks for the same page
                // again.
                loading = false;
                mActivity.dismissLoader();
            }
        },fetchSize,startIndex);
    }
}
