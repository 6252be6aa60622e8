/*
 * Hosts the item search screen. It builds the drawer and toolbar around the shared main layout,
 * loads one ItemDetailsFragment into the fragment container, and shows or hides a loader overlay
 * that the fragment switches during lookups. The activity and its fragment are registered with the
 * UniwareApplication singleton, and back presses go to the fragment stored there. onCreate must
 * assign the toolbar before setFragment runs, because setFragment makes the toolbar visible.
 */
package com.sydevel.uniware.presenter.ui.itemDetails;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.ControllerCallbacks;
import com.sydevel.uniware.presenter.util.callbacks.FragmentChanger;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

public class ItemDetailsActivity extends NavigationActivity implements ControllerCallbacks, FragmentChanger {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UniwareApplication.getInstance().setActivity(this);
        UniwareApplication.getInstance().setCurrentActivity(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // The profile view becomes the first row of the drawer list, and it is added before
        // initDrawer fills the drawer for the ITEM entry.
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.ITEM);
        setSupportActionBar(toolbar);
        // The toggle is built with the same toolbar that was just installed as the action bar, so
        // its navigation button opens and closes this drawer.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                drawerLayout,         /* DrawerLayout object */
                toolbar,
                R.string.drawer_open,  /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // The toggle listens for drawer slides and is also handed to the base class through
        // setDrawerToggle.
        drawerLayout.setDrawerListener(drawerToggle);
        setDrawerToggle(drawerToggle);
        // Records ITEM under the current_activity key in shared preferences, so any code reading
        // that key sees this screen as current.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), NavigatorActivitiesList.ITEM.name());
        // Runs last, after toolbar is assigned, because setFragment dereferences it.
        setFragment(FragmentType.ITEM_DETAILS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is set on every resume, so it is restored when the user comes back from
        // another screen.
        UniwareApplication.getInstance().setCurrentPage("Item");
    }

    @Override
    public void setRequestedFragment(FragmentType fragmentType) {

    }

    @Override
    public void setRequestedFragment(FragmentType fragmentType, Activity activity, FragmentManager fragmentManager) {

    }

    @Override
    public void changeFragment(boolean addToBackStack, Activity activity, FragmentManager fragmentManager) {

    }

    @Override
    public void setFragment(boolean loadArchive) {

    }

    @Override
    public void setFragment(FragmentType fragmentType) {
        toolbar.setVisibility(View.VISIBLE);
        ItemDetailsFragment fragment = null;
        String fragmentTag = null;
        // Only ITEM_DETAILS produces a fragment; any other type leaves fragment null, and no
        // transaction is made.
        switch (fragmentType) {
            case ITEM_DETAILS:
                fragment = ItemDetailsFragment.newInstance();
                fragmentTag = ItemDetailsFragment.class.getSimpleName();
                break;
        }
        try {
            // A finishing activity is skipped, so nothing is committed into a host that is being
            // torn down.
            if (fragment != null && !isFinishing()) {
                UniwareApplication.getInstance().setActivity(this);
                // The stored fragment is the one onBackPressed later casts to IBackPressListener.
                UniwareApplication.getInstance().setFragment(fragment);
                UniwareApplication.getInstance().setCurrentPosition(fragmentType);
                // replace swaps out whatever fragment_container holds, and commitAllowingStateLoss
                // lets the commit go through even after state has been saved, at the risk that the
                // change is not restored. A back stack entry is added, but onBackPressed never
                // calls super, so back does not pop it.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment, fragmentTag)
                        .addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, and the container keeps its previous content.
            LogsUtils.logException(e);
        }
    }

    /**
     * Shows the blur and loader overlays. The fragment calls this before each item lookup, and
     * isLoaderVisible reads the loader state back.
     */
    public void showLoader() {
        toolbar.setEnabled(true);
        findViewById(R.id.blur).setVisibility(View.VISIBLE);
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    /**
     * Hides both overlays. It is called from both the success and the failure callback of a
     * lookup.
     */
    public void dismissLoader() {
        toolbar.setEnabled(false);
        findViewById(R.id.blur).setVisibility(View.GONE);
        findViewById(R.id.loader).setVisibility(View.GONE);
    }

    /**
     * Delegates to the fragment stored in the application, which must implement
     * IBackPressListener. super is not called, so the default finish or back stack pop never
     * happens here.
     */
    @Override
    public void onBackPressed() {
        ((IBackPressListener) UniwareApplication.getInstance().getFragment()).onFragmentBackPressed();
    }

    /**
     * Returns true while a lookup is running, because the loader is visible only between
     * showLoader and dismissLoader.
     */
    public boolean isLoaderVisible(){
        return findViewById(R.id.loader).getVisibility() == View.VISIBLE;
    }
}
