/*
 * A location-zone picker that feeds a cycle-count location filter. The starting selection comes
 * from the host activity's intent extras, then from the list the application has stored, then from
 * an empty list. onResume loads the zones into the multi-select adapter through cycleCountManager.
 * Every checkbox toggle or select-all writes the selected integers to the application as a JSON
 * array and sets the locations-filter flag. Done returns the selection in a result intent, but
 * only when at least one zone is checked.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.MultiSelectJsonAdapter;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationZoneFragment extends BaseFragment implements
        JSONArrayAdapter.OnRecyclerItemClick<JSONObject>, MultiSelectJsonAdapter.SelectAllListener {

    private List<String> array;
    private MultiSelectJsonAdapter multiSelectAdapter;
    /**
     * Integer tags of the checked rows. The same list is passed to the adapter's constructor,
     * edited by the checkbox listener, and replaced as a whole by onAllSelected.
     */
    private ArrayList<Integer> selectedList;

    /**
     * Set by LocationZoneFragment_MembersInjector through the inject call in onCreate, so it is
     * ready before onResume uses it.
     */
    @Inject public CycleCountManager cycleCountManager;

    public static LocationZoneFragment getInstance() {
        return new LocationZoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        // The arguments bundle only decides whether extras are read; the values themselves come
        // from the host activity's intent, not from the arguments.
        if (getArguments() != null) {
            array = getActivity().getIntent().getExtras().getStringArrayList("locs");
            selectedList =
                    getActivity().getIntent().getExtras().getIntegerArrayList("selectedListLocs");
        }
        // Fallback chain: extras, then the application's stored list, then an empty list, so
        // selectedList is non-null once onCreate ends.
        if (selectedList == null) {
            selectedList = UniwareApplication.getInstance().getLocsListFromJsonArray();
        }
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.location_filter, container, false);
        // The adapter's checkbox callback is overridden here; each checkbox's tag carries the
        // Integer value for its row.
        multiSelectAdapter = new MultiSelectJsonAdapter(this, selectedList) {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckBox checkBox = (CheckBox) buttonView;
                Integer locColor = (Integer) checkBox.getTag();
                if (selectedList != null) {
                    if (!isChecked) {
                        // locColor is an Integer, so this calls remove(Object) and removes that
                        // value; an int argument would instead remove by index.
                        selectedList.remove(locColor);
                    } else {
                        // The contains check keeps duplicates out when the same box is reported
                        // checked more than once.
                        if (!selectedList.contains(locColor)) {
                            selectedList.add(locColor);
                        }
                    }
                }
                // Each toggle saves straight to application state, so the choice survives even if
                // the user leaves with back instead of Done.
                UniwareApplication.getInstance().setLocsFilterSet(true);
                UniwareApplication.getInstance().setSelectedListLocsArray(getLocsList(selectedList));
            }
        };
        multiSelectAdapter.setSelectAllListener(this);
        // The Done view's clicks go to onClick below.
        mFragmentView.findViewById(R.id.done).setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached here, once the base view setup has made mRecyclerView available.
        mRecyclerView.setAdapter(multiSelectAdapter);
        View rlParent = (View) mRecyclerView.getParent();
        rlParent.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onFragmentViewCreated() {

    }

    @Override
    public void onFragmentBackPressed() {
        mActivity.finish();
    }

    @Override
    public void onRecyclerItemClick(int position, final JSONObject data) {

    }

    @Override protected void setAdapter() {
        // Hands the base class the same adapter instance that onViewCreated attaches.
        mAdapter = multiSelectAdapter;
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.done) {
            // An empty selection is refused with a toast and the screen stays open. For
            // selectedList [3, 7], the result carries filter "LocationZoneFragment" and selection
            // [3, 7], and the application stores the JSON array [3, 7].
            if (selectedList.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("filter", LocationZoneFragment.class.getSimpleName());
                bundle.putIntegerArrayList("selection", selectedList);
                intent.putExtras(bundle);
                UniwareApplication.getInstance().setLocsFilterSet(true);
                UniwareApplication.getInstance()
                        .setSelectedListLocsArray(getLocsList(selectedList));
                SoundUtils.playSuccessSound(getActivity().getApplicationContext());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else {
                ToastUtils.showErrorMessage(mActivity.getApplicationContext(),
                        "Select Atleast one Filter");
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Zones are requested on every resume, replacing the adapter's data each time a successful
        // reply arrives.
        cycleCountManager.getLocationFilter(new HandheldResponseListener() {
            @Override public void onSuccess(Object data, int requestId) {
                Gson gson = new Gson();
                if (data != null) {
                    // The reply is parsed twice: once with Gson only to check the success flag,
                    // then with org.json to pull out the "zones" array.
                    CommonResponse commonResponse =
                            gson.fromJson(data.toString(), CommonResponse.class);
                    if (commonResponse != null && commonResponse.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            // optJSONArray returns null when "zones" is missing or not an array,
                            // and that null goes on to the adapter.
                            JSONArray newItems = jsonObject.optJSONArray("zones");
                            multiSelectAdapter.setJSONArray(newItems);
                        } catch (JSONException e) {
                            LogsUtils.logException(e);
                        }
                    }
                }
            }

            @Override public void onFailure(Object data) {
                ToastUtils.showErrorMessage(mActivity.getApplicationContext(),
                        "Location filter not available");
            }
        });
    }

    /**
     * Null input gives null; otherwise the integers are copied in list order, so [3, 7] becomes
     * the JSON array [3, 7].
     */
    private JSONArray getLocsList(ArrayList<Integer> selected) {
        if (selected == null) return null;
        JSONArray jsonArray = new JSONArray();
        for (Integer i : selected) {
            jsonArray.put(i);
        }
        return jsonArray;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                mActivity.finish();
                return true;
            case R.id.select_all_checkbox:
                // The menu item's checked state decides the direction: unchecked means check it
                // and select all rows, checked means clear it and unselect all.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    multiSelectAdapter.selectAll(true);
                } else {
                    item.setChecked(false);
                    multiSelectAdapter.unSelect(true);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    /**
     * The adapter's list replaces the field, so later toggles and the Done click work on that
     * list. It arrives as a raw ArrayList and is assigned unchecked.
     */
    @Override public void onAllSelected(ArrayList selectedList) {
        this.selectedList = selectedList;
        UniwareApplication.getInstance().setLocsFilterSet(true);
        UniwareApplication.getInstance().setSelectedListLocsArray(getLocsList(selectedList));
    }
}
