/*
 * Hosts the picklist flow as a sequence of fragments swapped into one container, with the
 * navigation drawer inherited from NavigationActivity. Fragments report user events through
 * changeFragment, whose switch maps each pair of current fragment type and event to the next
 * fragment type. setFragment then clears the back stack, builds that fragment and replaces the
 * container contents. On the first resume after onCreate, the fragment named in shared preferences
 * is restored, falling back to the picklist home. Back presses go to the visible fragment, and
 * showLoader and dismissLoader toggle a blur-and-loader overlay.
 */
package com.sydevel.uniware.presenter.ui.picklist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.ui.picklist.filter.PicklistFilterFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PutbackPicklistItemsFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.IFragmentChangeListener;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.LoaderListener;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicklistActivity extends NavigationActivity implements IFragmentChangeListener,LoaderListener {

    private final String TAG = PicklistActivity.class.getSimpleName();
    /**
     * True only between onCreate and the next onResume. This way the starting fragment is chosen
     * once per creation and not on every return to the foreground.
     */
    private boolean onCreateCalled = false;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Toolbar toolbar;
    @Inject
    public PicklistManager picklistManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here and again after setSupportActionBar. picklistManager must be set
        // before resetFilters at the end of onCreate.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_main);
        onCreateCalled = true;
        UniwareApplication.getInstance().setCurrentActivity(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        profileView = (View) getLayoutInflater().inflate(R.layout.side_profileview, null);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        TextView text = (TextView) findViewById(R.id.title_Main);
        text.setText("Picklist");
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.PICKLIST);

        setSupportActionBar(toolbar);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        // Both overrides only call super. The toggle is registered with the drawer and then handed
        // to the parent activity.
        android.support.v7.app.ActionBarDrawerToggle mDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        setDrawerToggle(mDrawerToggle);

        // Picklist filters are reset each time this activity is created.
        picklistManager.resetFilters();
        // Saves PICKLIST under the current-activity key in shared preferences.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), NavigatorActivitiesList.PICKLIST.name());
        LOG.debug("onCreate called !!");
    }

    /**
     * Overload that gives the next fragment an empty Bundle as its arguments.
     */
    @Override
    public void changeFragment(FragmentType currentFragmentType, Events event) {
        changeFragment(currentFragmentType,event,new Bundle());
    }

    @Override
    public void changeFragment(FragmentType currentFragmentType, Events event, Bundle bundle) {

        // Any type and event pair not listed causes no change of screen. Example: PICKLIST_LIST
        // with LIST_ITEM_CLICKED opens PICKLIST_DETAILS, while PICKLIST_LIST with BACK_PRESSED
        // does nothing. A null type makes the enum switch throw NullPointerException.
        switch (currentFragmentType) {
            case PICKLIST_DETAILS:
                // Back, create success and complete picking all return to the picklist home. Only
                // a shelf scan moves forward, to scanning.
                if (Events.BACK_PRESSED.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                } else if (Events.CREATE_PICKLIST_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                } else if (Events.SHELF_SCAN_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST_SCANNING, bundle);
                } else if (Events.COMPLETE_PICKING_CLICKED.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                }
                break;
            // Each handled filter event returns to PICKLIST, passing the caller's bundle along as
            // the arguments.
            case PICKLIST_FILTER:
                if (Events.BACK_PRESSED.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                } else if (Events.DONE_CLICKED.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                } else if (Events.RESET_CLICKED.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                }
                break;
            case PICKLIST:
                if (Events.FILTER_CLICKED.equals(event)) {
                    setFragment(FragmentType.PICKLIST_FILTER, bundle);
                }
                break;
            case PICKLIST_LIST:
                if (Events.LIST_ITEM_CLICKED.equals(event)) {
                    setFragment(FragmentType.PICKLIST_DETAILS,bundle);
                }
                break;
            // Details and scanning alternate: a shelf scan on details opens scanning, and a shelf
            // scan here goes back to details.
            case PICKLIST_SCANNING:
                if (Events.SHELF_SCAN_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST_DETAILS,bundle);
                }
                else if (Events.SKU_CLICKED.equals(event)) {
                    setFragment(FragmentType.SKU_IMAGE_FRAGMENT, bundle);
                }
                break;
            // Shelf scans and item scans both lead to the staging scan screen. Cancelled items
            // lead to the putback screen, whose back press returns here.
            case PICKLIST_STAGING_DETAILS:
                if (Events.SHELF_SCAN_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST_STAGING_SCANNING, bundle);
                } else if (Events.COMPLETE_PICKLIST_CLICKED.equals(event)) {
                    setFragment(FragmentType.PICKLIST, bundle);
                } else if(Events.ITEM_SCANNED.equals(event)) {
                    setFragment(FragmentType.PICKLIST_STAGING_SCANNING,bundle);
                } else if(Events.PICKLIST_ITEMS_CANCELLED.equals(event)) {
                    setFragment(FragmentType.PUTBACK_PICKLIST_ITEM, bundle);
                }
                break;
            case PICKLIST_STAGING:
                if(Events.PICKBUCKET_SCAN_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST_STAGING_DETAILS, bundle);
                } else if(Events.PICKLIST_SCAN_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST_STAGING_DETAILS,bundle);
                }
                break;
            case PICKLIST_STAGING_SCANNING:
                if(Events.SHELF_SCAN_SUCCESS.equals(event)) {
                    setFragment(FragmentType.PICKLIST_STAGING_DETAILS, bundle);
                }
                break;
                // Back from the SKU image returns to picklist scanning, the screen that opens it
                // on SKU_CLICKED.
                case SKU_IMAGE_FRAGMENT:
                    if (Events.BACK_PRESSED.equals(event)) {
                        setFragment(FragmentType.PICKLIST_SCANNING, bundle);
                    }
                    break;
                    case PUTBACK_PICKLIST_ITEM:
                        if(Events.BACK_PRESSED.equals(event)) {
                            setFragment(FragmentType.PICKLIST_STAGING_DETAILS,bundle);
                        }
                        break;
        }
    }

    /**
     * Before every switch it locks the drawer closed and shows the toolbar, and it unlocks the
     * drawer again only for PICKLIST. The back stack is cleared before the replace is queued, so a
     * committed call leaves just the new fragment's entry. Going back therefore depends on the
     * fragments handling onFragmentBackPressed, not on popping the stack.
     */
    @Override
    public void setFragment(FragmentType currentFragmentType, Bundle bundle) {
        LOG.debug(" FragmentType {}", currentFragmentType.name());
        final String fragmentName;
        Fragment fragmentclass = null;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setVisibility(View.VISIBLE);
        clearBackStack();
        switch (currentFragmentType) {
            case PICKLIST:
                fragmentclass = PicklistFragment.newInstance();
                fragmentName = PicklistFragment.class.getSimpleName();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
            case PICKLIST_DETAILS:
                fragmentclass = PicklistDetailsFragment.newInstance();
                fragmentName = PicklistDetailsFragment.class.getSimpleName();
                break;
            case PICKLIST_FILTER:
                fragmentclass = PicklistFilterFragment.newInstance();
                fragmentName = PicklistFilterFragment.class.getSimpleName();
                break;
            case PICKLIST_SCANNING:
                fragmentclass =  PicklistScanFragment.newInstance();
                fragmentName = PicklistScanFragment.class.getSimpleName();
                break;
            case PICKLIST_STAGING_DETAILS:
                fragmentclass = PicklistStagingDetailsFragment.newInstance();
                fragmentName = PicklistStagingDetailsFragment.class.getSimpleName();
                break;
            case PICKLIST_STAGING_SCANNING:
                fragmentclass = PicklistStagingScanFragment.newInstance();
                fragmentName = PicklistStagingScanFragment.class.getSimpleName();
                break;
            case SKU_IMAGE_FRAGMENT:
                fragmentclass = SkuImageFragment.newInstance();
                fragmentName = SkuImageFragment.class.getSimpleName();
                break;
            case PUTBACK_PICKLIST_ITEM:
                fragmentclass = PutbackPicklistItemsFragment.newInstance();
                fragmentName = PutbackPicklistItemsFragment.class.getSimpleName();
                break;
            // Unlisted types leave fragmentclass null, so nothing is committed below. The drawer
            // is still locked and the back stack has already been cleared.
            default:
                fragmentName = null;
                break;
        }
        try {
            // Skips the commit while the activity is finishing. commitAllowingStateLoss lets the
            // replace go through even after state has been saved, but then the change is not part
            // of that saved state.
            if (fragmentclass != null && !isFinishing()) {
                // The application's current position is updated only when a fragment is actually
                // committed.
                UniwareApplication.getInstance().setCurrentPosition(currentFragmentType);
                fragmentclass.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentclass, fragmentName).addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            LOG.error("Unable to add fragment to activity");
            LogsUtils.logException(e);
        }
    }

    /**
     * Popping the first entry with POP_BACK_STACK_INCLUSIVE removes every entry on the stack, and
     * an empty stack is left alone. popBackStack is asynchronous, so the pop runs with the
     * fragment manager's pending operations, ahead of any transaction queued after it.
     */
    @Override
    public void clearBackStack() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(0);
                getSupportFragmentManager().popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            LogsUtils.logException(e);
        }
    }

    /**
     * A null drawable removes the toolbar's navigation icon.
     */
    public void setToolbar(String title, Drawable resId) {
        TextView text = (TextView) findViewById(R.id.title_Main);
        text.setText(title);
        toolbar.setNavigationIcon(resId);
    }
    /**
     * Shows the overlay only when the loader is not already visible, so repeated calls change
     * nothing. The toolbar is enabled here and disabled again in dismissLoader.
     */
    @Override
    public void showLoader() {
        toolbar.setEnabled(true);
        if (!isLoaderVisible()) {
            findViewById(R.id.blur).setVisibility(View.VISIBLE);
            findViewById(R.id.loader).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoader() {
        // Hides both views unconditionally, so it can be called whether or not the loader is
        // showing.
        toolbar.setEnabled(false);
        findViewById(R.id.blur).setVisibility(View.GONE);
        findViewById(R.id.loader).setVisibility(View.GONE);
    }

    @Override
    public boolean isLoaderVisible() {
        // Only the loader view's visibility decides the result; the blur view is not checked.
        return findViewById(R.id.loader).getVisibility() == View.VISIBLE;
    }


    @Override
    public void onBackPressed() {
        // Every fragment placed in the container must implement IBackPressListener, or the cast
        // throws ClassCastException. super is never called, so popping or finishing on back
        // happens only if the fragment does it.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            ((IBackPressListener) currentFragment).onFragmentBackPressed();
        } else {
            // With no fragment in the container, back is ignored and an exception is logged.
            LogsUtils.logException(new Exception(TAG + " fragment is null"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated, but returning false keeps it from being shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returns false, so item selections are not consumed here.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UniwareApplication.getInstance().setCurrentPage("Picklist");
        String currentFragment = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment));
        LOG.debug("onresume {}",currentFragment);
        LOG.debug("onCreateCalled {}",onCreateCalled);
        // Runs only on the resume right after onCreate. An empty saved name or LoginFragment
        // starts at the picklist home, and any other saved name is shown again. Example: with
        // LoginFragment stored, PICKLIST is shown.
        if (onCreateCalled) {
            if(currentFragment.isEmpty() || currentFragment.equals("LoginFragment")) {
                setFragment(FragmentType.PICKLIST, new Bundle());
            } else {
                // The preference is read again and its name converted back to a FragmentType,
                // which is shown with empty arguments.
                setFragment(FragmentType.getFragment(UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment))), new Bundle());
            }
        }
        // Cleared after the check so later resumes keep whatever fragment is already showing.
        onCreateCalled = false;
    }
}
