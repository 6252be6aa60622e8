/*
 * Displays the JSON array handed to its constructor as a list inside a title-less dialog, reusing
 * BaseFragment's recycler setup. onCreateView inflates the layout and builds the adapter first,
 * and the base class then attaches it through setAdapter; the close button dismisses the dialog
 * and then runs the supplied callback.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.adapters.cycleCount.AfterSyncAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;

import org.json.JSONArray;

public class AfterSyncErrors extends BaseFragment implements JSONArrayAdapter.OnRecyclerItemClick, View.OnClickListener {
    private static final String TAG = "AfterSyncErrors";
    private JSONArray jsonArray = null;
    private AfterSyncAdapter afterSyncAdapter;
    private Runnable onClose;

    /**
     * The no-argument form leaves both the array and the callback null, so the adapter is given a
     * null array and closing runs nothing extra.
     */
    public AfterSyncErrors() {
    }

    public AfterSyncErrors(JSONArray jsonArray, Runnable onClose) {
        this.jsonArray = jsonArray;
        this.onClose = onClose;
    }

    /**
     * The close button dismisses the dialog, then runs the caller's onClose. The caller passes it
     * here rather than subclassing, since the fragment manager refuses anonymous fragment classes.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
            if (onClose != null) {
                onClose.run();
            }
        }
    }

    @Override
    protected void setAdapter() {
        mAdapter = afterSyncAdapter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // later built.
        setStyle(STYLE_NO_TITLE, 0);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and adapter must exist before super.onCreateView, which looks up the recycler
        // inside mFragmentView and calls setAdapter to read afterSyncAdapter.
        mFragmentView = inflater.inflate(R.layout.after_sync_errors, container, false);
        mFragmentView.findViewById(R.id.close).setOnClickListener(this);
        afterSyncAdapter = new AfterSyncAdapter(this);
        afterSyncAdapter.setJSONArray(jsonArray);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) mRecyclerView.getParent()).setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onRecyclerItemClick(int item, Object jsonObject) {

    }

    @Override
    public void onFragmentViewCreated() {

    }

    @Override
    public void onFragmentBackPressed() {

    }

}
