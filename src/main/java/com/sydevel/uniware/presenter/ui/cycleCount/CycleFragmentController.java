/*
 * Decides which fragment type a cycle-count host should show and prepares its chrome. Each entry
 * point caches the CycleActivity with its drawer and toolbar, locks the drawer closed, begins a
 * fragment transaction and then calls setFragment. changeFragment picks the type from the
 * application's stored current position and whether the user is returning. setRequestedFragment
 * takes the type directly and also builds the drawer for the cycle count section. setFragment
 * itself only makes the toolbar visible, since its switch has no action for any type.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.util.callbacks.ControllerCallbacks;

public class CycleFragmentController extends Fragment implements ControllerCallbacks {

    private CycleActivity mActivity;
    private FragmentTransaction mFragmentTransaction;
    private DrawerLayout mDraweLayout;
    private Toolbar toolbar;


    public CycleFragmentController() {
    }

    /**
     * The activity must be a CycleActivity. With no stored fragment the type is SPLASH, and
     * PUTAWAY gives PUTAWAY_ITEMS. PUTAWAY_ITEMS gives PUTAWAY_ITEM_SCAN when returning, else
     * PUTAWAY. PUTAWAY_ITEM_SCAN gives PUTAWAY_ITEMS and CYCLE gives CYCLE only when not
     * returning. In every other case setFragment is not called and the toolbar's visibility is
     * left as it is.
     */
    public void changeFragment(boolean isReturning, Activity activity, FragmentManager manager) {
        mFragmentTransaction = manager.beginTransaction();
        mActivity = (CycleActivity) activity;
        mDraweLayout = (DrawerLayout) mActivity.findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);


        mDraweLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (UniwareApplication.getInstance().getFragment() == null) {
            setFragment(FragmentType.SPLASH);
        } else {
            FragmentType mCurrentFragment = UniwareApplication.getInstance().getCurrentPosition();
            switch (mCurrentFragment) {
                case PUTAWAY:
                    setFragment(FragmentType.PUTAWAY_ITEMS);
                    break;
                case PUTAWAY_ITEMS:
                    if (isReturning) {
                        setFragment(FragmentType.PUTAWAY_ITEM_SCAN);
                    } else {
                        setFragment(FragmentType.PUTAWAY);
                    }
                    break;
                case PUTAWAY_ITEM_SCAN:
                    if (!isReturning) {
                        setFragment(FragmentType.PUTAWAY_ITEMS);
                    }
                    break;
                case CYCLE:
                    if (!isReturning) {
                        setFragment(FragmentType.CYCLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setRequestedFragment(FragmentType type, Activity activity, FragmentManager manager) {
        mFragmentTransaction = manager.beginTransaction();
        mActivity = (CycleActivity) activity;
        mDraweLayout = (DrawerLayout) mActivity.findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);


        mDraweLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setVisibility(View.VISIBLE);
        ((CycleActivity) mActivity).initDrawer(NavigatorActivitiesList.CYCLE_COUNT);
        setFragment(type);
    }

    @Override
    public void setFragment(FragmentType type) {
        toolbar.setVisibility(View.VISIBLE);

        switch (type) {
            case CYCLE:
                break;
            default:
                break;
        }
    }
}
