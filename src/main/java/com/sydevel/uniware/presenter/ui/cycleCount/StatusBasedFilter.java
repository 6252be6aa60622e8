/*
 * A multi-select of cycle-count statuses that shows four readable labels and stores the matching
 * status codes. The starting selection comes from the "selectedListStatus" argument, then the
 * application's stored list, then an empty list. onCreateView swaps any stored codes for their
 * labels. Each checkbox toggle or select-all turns the label list back into a JSON array of codes,
 * saves it to the application and sets the status-filter flag. Done only plays a sound and
 * finishes, because the selection is already saved.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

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

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.MultiSelectAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.MultiSelectJsonAdapter;
import com.sydevel.uniware.presenter.util.SoundUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class StatusBasedFilter extends BaseFragment
        implements JSONArrayAdapter.OnRecyclerItemClick<String>,
                MultiSelectJsonAdapter.SelectAllListener {

    private static final String TAG = "StatusBasedFilter";
    private ArrayList<String> array;
    private MultiSelectAdapter multiSelectAdapter;
    /**
     * Holds display labels while the screen is open, not status codes.
     */
    private ArrayList<String> selectedList;
    /**
     * Maps each display label to its status code; its keys become the rows.
     */
    private HashMap<String, String> filerMap;

    public static StatusBasedFilter getInstance() {
        return new StatusBasedFilter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedList = getArguments().getStringArrayList("selectedListStatus");
        }
        // This fallback chain leaves selectedList non-null for onCreateView.
        if (selectedList == null) {
            selectedList = UniwareApplication.getInstance().getStatusListFromJsonArray();
        }
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        filerMap = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.location_filter, container, false);
        // Rebuilt on each view creation from the map's keys.
        array = new ArrayList<>();
        // Map display labels to status codes and swap stored codes for their labels
        filerMap.put("BLOCKED", "COUNT_REQUESTED");
        // For example, a stored ["READY_FOR_COUNT", "ACTIVE"] becomes ["READY", "COMPLETED"]. Each
        // converted label is appended at the end, so the order can change. Labels already present
        // are not codes, so running this again leaves the list alone.
        if (selectedList.contains("COUNT_REQUESTED")) {
            selectedList.remove("COUNT_REQUESTED");
            selectedList.add("BLOCKED");
        }
        filerMap.put("READY", "READY_FOR_COUNT");
        if (selectedList.contains("READY_FOR_COUNT")) {
            selectedList.remove("READY_FOR_COUNT");
            selectedList.add("READY");
        }
        filerMap.put("IN PROGRESS", "COUNT_IN_PROGRESS");
        if (selectedList.contains("COUNT_IN_PROGRESS")) {
            selectedList.remove("COUNT_IN_PROGRESS");
            selectedList.add("IN PROGRESS");
        }
        filerMap.put("COMPLETED", "ACTIVE");
        if (selectedList.contains("ACTIVE")) {
            selectedList.remove("ACTIVE");
            selectedList.add("COMPLETED");
        }
        // HashMap key order is not guaranteed, so the rows need not follow the order of the put
        // calls.
        array.addAll(filerMap.keySet());
        multiSelectAdapter = new MultiSelectAdapter(this, array, selectedList) {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckBox checkBox = (CheckBox) buttonView;
                // The checkbox text is the label, and it must match a filerMap key exactly for the
                // code lookup below.
                String s = checkBox.getText().toString();
                if (selectedList != null) {
                    if (!isChecked) {
                        selectedList.remove(s);
                    } else {
                        if (!selectedList.contains(s)) {
                            selectedList.add(s);
                        }
                    }
                }
                // The whole code array is rebuilt on each toggle. For example, ["IN PROGRESS",
                // "BLOCKED"] gives ["COUNT_IN_PROGRESS", "COUNT_REQUESTED"].
                JSONArray jsonArray = new JSONArray();
                if (selectedList != null) {
                    for (String t : selectedList) {
                        jsonArray.put(filerMap.get(t));
                    }
                }
                UniwareApplication.getInstance().setSelectedListStatusArray(jsonArray);
                UniwareApplication.getInstance().setStatusFilter(true);
            }
        };
        multiSelectAdapter.setSelectAllListener(this);
        mFragmentView.findViewById(R.id.done).setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(multiSelectAdapter);
        View rlParent = (View) mRecyclerView.getParent();
        rlParent.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onFragmentBackPressed() {
        mActivity.finish();
    }

    @Override
    public void onRecyclerItemClick(int position, final String statusText) {

    }

    @Override
    protected void setAdapter() {
    }

    @Override
    public void onClick(View v) {
        // Done sets no activity result; callers read the selection from application state.
        if (v.getId() == R.id.done) {
            SoundUtils.playSuccessSound(getActivity().getApplicationContext());
            mActivity.finish();
        }
    }

    /**
     * onCreateView assigns a fresh list to array, so a value set before then is replaced.
     */
    public void setArray(ArrayList<String> array) {
        this.array = array;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's TAG as the current screen name to the application.
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                mActivity.finish();
                return true;
            case R.id.select_all_checkbox:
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

    @Override
    public void onAllSelected(ArrayList selectedList) {
        // The adapter's raw list replaces the field. Each element's toString is looked up in
        // filerMap, so the elements must be display labels to yield codes.
        this.selectedList = selectedList;
        JSONArray jsonArray = new JSONArray();
        if (selectedList != null) {
            for (Object t : selectedList) {
                jsonArray.put(filerMap.get(t.toString()));
            }
        }
        UniwareApplication.getInstance().setSelectedListStatusArray(jsonArray);
        UniwareApplication.getInstance().setStatusFilter(true);
    }
}
