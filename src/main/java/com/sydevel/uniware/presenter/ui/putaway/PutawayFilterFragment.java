/*
 * Shows the putaway statuses as selectable filters and returns to the putaway list when the user
 * is done. The statuses come from the injected PutawayManager and are shown through
 * PutawayFilterAdapter, which tracks the selection. Done leaves the screen only when the adapter
 * reports a selected filter. Select all refreshes the manager's statuses and reloads them into the
 * adapter. The toolbar arrow, Done and the system back key, which the host activity forwards here,
 * all leave through onFragmentBackPressed, which raises BACK_PRESSED to the activity.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayFilterAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import javax.inject.Inject;

public class PutawayFilterFragment extends Fragment implements IBackPressListener
{

    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * PutawayActivity.
     */
    private PutawayActivity      putawayActivity;
    private PutawayFilterAdapter putawayFilterAdapter;
    /**
     * Public so that the injector can assign these fields directly.
     */
    @Inject
    public    PutawayManager     putawayManager;
    @Inject
    public AnalyticsManager      analyticsManager;

    public static PutawayFilterFragment newInstance()
    {
        PutawayFilterFragment fragment = new PutawayFilterFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Injection happens here so both managers are set before onCreateView uses putawayManager.
        putawayActivity = (PutawayActivity) getActivity();
        UniwareApplication.getInstance().getApplicationComponent()
                .inject(this);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.filters_list, container, false);
        Toolbar toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);
        // The shared toolbar gets a back arrow whose click raises the same back event as Done.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(putawayActivity.getApplicationContext(), R.color.uniware_primary));

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onFragmentBackPressed();
            }
        });
        ListView listView = ((ListView) view.findViewById(R.id.listView1));
        putawayFilterAdapter = new PutawayFilterAdapter(putawayActivity,putawayManager.getPutawayStatuses() );
        listView.setAdapter(putawayFilterAdapter);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {

        inflater.inflate(R.menu.menu_main, menu);
        MenuItem done = menu.findItem(R.id.done);
        MenuItem select_all = menu.findItem(R.id.select_all);
        // Done and Select all are made visible only while this fragment adds its menu.
        done.setVisible(true);
        select_all.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            // Consumed without action, because the toolbar navigation listener set in onCreateView
            // handles the arrow.
            case android.R.id.home:
                break;
            case R.id.done:
                // With nothing selected, the user gets an error toast and a sound and stays on
                // this screen. Otherwise a success toast is shown and the screen returns to the
                // list.
                if(!putawayFilterAdapter.isFilterSelected()){
                    ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(),putawayActivity.getString(R.string.no_filter));
                    SoundUtils.notify(putawayActivity.getApplicationContext(),true);
                }
                else {
                    ToastUtils.showSuccessMessage(putawayActivity.getApplicationContext(),"Filters applied!!");
                    onFragmentBackPressed();
                }
                break;
            case R.id.select_all:
                // The manager's statuses are refreshed first, then handed to the adapter and
                // redrawn, so the list shows the refreshed values.
                putawayManager.restoreStatuses();
                putawayFilterAdapter.setStautuses( putawayManager.getPutawayStatuses());
                putawayFilterAdapter.notifyDataSetChanged();
                break;
            default:
                // Unknown items return false so that other handlers can take them.
                return false;
        }
        return true;

    }

    @Override
    public void onResume()
    {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), "PutawayFilterFragment");

        // Stores PUTAWAY_FILTER as the current fragment, so the activity's onResume reopens this
        // screen instead of the list.
        UniwareSharedPreference.putString(putawayActivity.getApplicationContext(),
                                          putawayActivity.getString(R.string.current_fragment),
                                          FragmentType.PUTAWAY_FILTER
                                                  .toString());
        ((TextView) putawayActivity.findViewById(R.id.title_Main)).setText("Filter");

    }

    @Override
    public void onFragmentBackPressed()
    {
        // In the activity's changeFragment, PUTAWAY_FILTER with BACK_PRESSED maps to the PUTAWAY
        // list.
        putawayActivity.changeFragment(FragmentType.PUTAWAY_FILTER, Events.BACK_PRESSED);

    }
}
