/*
 * Shared base for list fragments hosted in a CycleBaseActivity. A subclass inflates mFragmentView
 * and builds its adapter, then calls super.onCreateView, which finds the activity's toolbar and
 * search views, sets up a vertical RecyclerView, calls setAdapter to fill mAdapter, and finally
 * calls onFragmentViewCreated. Search mode is a flag on the activity: onSearchClicked and
 * onDismissSearch switch the toolbar between title and search field and invalidate the options
 * menu so the search and filter items are hidden or shown again. A submitted keyword opens
 * SubCycleFragment in CycleActivityWithoutTab.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.managers.CycleCountManager;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

public abstract class BaseFragment extends DialogFragment implements IBackPressListener, View.OnClickListener {
    protected CycleCountManager mCycleCountManager;

    protected View mFragmentView;
    protected Toolbar toolbar;
    protected DrawerLayout mDrawerLayout;
    protected CycleBaseActivity mActivity;
    protected LinearLayout mTitleLayout;
    protected RelativeLayout mSearchLayout;
    protected EditText mSearchEditText;
    /**
     * Holds the last submitted search text; null when nothing was entered or after search is
     * dismissed.
     */
    protected String keyword = null;
    protected RecyclerView mRecyclerView;
    protected ImageView searchView;
    protected JSONArrayAdapter mAdapter;
    protected View mNoDataTxt;
    /**
     * Subclasses assign this before making requests; the base class never sets it.
     */
    protected HandheldResponseListener mHandheldResponseListener=null;

    /**
     * Called from onCreateView after the recycler exists; implementations must put their adapter
     * in mAdapter, which is then attached.
     */
    protected abstract void setAdapter();

    public abstract void onFragmentViewCreated();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a CycleBaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (CycleBaseActivity) activity;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Toolbar, search and drawer views are looked up in the activity, not in this fragment's
        // layout, so all fragments in one activity share them.
        toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
        mSearchLayout = (RelativeLayout) mActivity.findViewById(R.id.searchlayout);
        mDrawerLayout = (DrawerLayout) mActivity.findViewById(R.id.drawerLayout);
        mTitleLayout = (LinearLayout) mActivity.findViewById(R.id.title);
        mSearchEditText = (EditText) mActivity.findViewById(R.id.searchedittext);
        // mFragmentView must already be inflated by the subclass, or this lookup fails.
        mRecyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recycleView);
        mSearchLayout = (RelativeLayout) mActivity.findViewById(R.id.searchlayout);
        searchView = (ImageView) mActivity.findViewById(R.id.searchbutton);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchEditTextClicked();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // A new manager is made on every view creation, bound to the host activity.
        mCycleCountManager = new CycleCountManager(mActivity);
        mNoDataTxt = mFragmentView.findViewById(R.id.blankScreen);
        mNoDataTxt.setVisibility(View.GONE);
        setAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter triggers a search only on key release, so one press runs it once;
                // returning false leaves the key for default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {  // If the event is a key-up event on the "enter" button
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onSearchEditTextClicked();
                    }
                }
                return false;
            }
        });
        // Runs last, so subclasses see the adapter attached and the shared views found.
        onFragmentViewCreated();
        return mFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The navigation listener is reset on each resume, so the last resumed fragment owns it.
        // In search mode it leaves search; otherwise it finishes the activity when there is no
        // drawer, and toggles the left drawer when there is one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.isSearchPresses()) {
                    onDismissSearch();
                } else {
                    Utils.closeKeypad(mActivity.getApplicationContext(), getView());
                    if (mDrawerLayout == null) {
                        mActivity.finish();
                    } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.LEFT);
                    }
                }

            }
        });
    }

    protected void onSearchEditTextClicked() {
        mSearchEditText.setCursorVisible(true);
        keyword = mSearchEditText.getText().toString();
        // An empty field only clears keyword; nothing is opened and the search UI stays up.
        if (keyword.equals("")) {
            keyword = null;
        } else {

            Utils.closeKeypad(mActivity.getApplicationContext(),getView());
            Intent it = new Intent(mActivity, CycleActivityWithoutTab.class);
            it.putExtra("fragment", SubCycleFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putString("searchKeyword", keyword);
            it.putExtras(bundle);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mActivity.startActivity(it);
            // The search UI is reset after the new screen is started, which also clears keyword.
            onDismissSearch();


        }
    }

    protected void onDismissSearch() {

        // The drawer, locked closed while searching, is unlocked again when this screen has one.
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mActivity.setSearchPresses(false);


        Utils.closeKeypad(mActivity.getApplicationContext(), getView());
        // Invalidating makes onCreateOptionsMenu run again, where the cleared flag shows the
        // search and filter items.
        mActivity.invalidateOptionsMenu();
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_48dp);
        keyword = null;
    }

    protected void onSearchClicked() {
        // The flag is set before the menu is invalidated so the rebuilt menu hides search and
        // filter.
        mActivity.setSearchPresses(true);
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mActivity.invalidateOptionsMenu();
        mSearchEditText.setText("");
        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.uniware_white_24opacity));
        mTitleLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_cross);
        mSearchEditText.setCursorVisible(true);
        // Focus is taken first since the keyboard request targets this field.
        mSearchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                onSearchClicked();
                return true;
            // Opens LocationZoneFragment with request code 100, so the result comes back to this
            // fragment's onActivityResult.
            case R.id.location:
                Intent it = new Intent(mActivity, CycleActivityWithoutTab.class);
                String tag = LocationZoneFragment.class.getName();
                it.putExtra("fragment", tag);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(it,100);
                return true;
            // Home is reported as handled with no action; unknown items return false for other
            // handlers.
            case android.R.id.home:
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        decideSearchVisibility(menu);
        decideFilterVisibility(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Both visibility checks read the activity's search flag, so the menu must be rebuilt whenever
     * that flag changes.
     */
    private void decideSearchVisibility(Menu menu) {
        MenuItem searchButton = menu.findItem(R.id.search);
        if (mActivity.isSearchPresses()) {
            searchButton.setVisible(false);
        } else {
            searchButton.setVisible(true);
        }
    }

    private void decideFilterVisibility(Menu menu) {
        MenuItem filterButton = menu.findItem(R.id.filter);
        if (mActivity.isSearchPresses()) {
            filterButton.setVisible(false);
        } else {
            filterButton.setVisible(true);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
