/*
 * Runs the putaway workflow as one activity that swaps fragments in a single container and sends
 * every screen change through a fixed table of (current screen, event) pairs. Fragments report
 * events through changeFragment, which picks the next FragmentType and passes it to setFragment.
 * setFragment builds the fragment, sets the drawer lock and toolbar, and commits the replacement.
 * A fragment such as the filter screen saves its own type in shared preferences, and onResume
 * reads it back so that reopening the activity shows that screen instead of the list. Back presses
 * are passed to whichever fragment fills the container.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.sydevel.uniware.domain.enums.server.PutawayStatus;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.IFragmentChangeListener;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.LoaderListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayActivity  extends NavigationActivity implements IFragmentChangeListener, LoaderListener {

    /**
     * Also used as the suffix of the logger name and in the message logged when back is pressed
     * with an empty container.
     */
    private final String TAG = PutawayActivity.class.getSimpleName();
    /**
     * Logger name is the class name with a prefix, for example "Uniware_PutawayActivity".
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * Kept as a field because setFragment, setToolbar and the loader methods change the toolbar
     * after onCreate.
     */
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UniwareApplication.getInstance().setCurrentActivity(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Inflated without a parent because it becomes a header row of the drawer list rather than
        // a child of the layout.
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        ((TextView) findViewById(R.id.title_Main)).setText("Putaway");
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.PUTAWAY);
        setSupportActionBar(toolbar);
        // Only this step in onCreate can supply putawayManager, which this class never assigns, so
        // it must stay ahead of the restoreStatuses call below.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        ActionBarDrawerToggle drawerToggle = (new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        });
        // The same toggle is registered with the drawer and handed to the base class, so both see
        // the drawer open and close.
        drawerLayout.setDrawerListener(drawerToggle);
        setDrawerToggle(drawerToggle);
        // Resets the manager's statuses each time the activity is created. The filter screen's
        // Select all makes the same call.
        putawayManager.restoreStatuses();
        // Records PUTAWAY as the current activity under the current_activity preference key.
        UniwareSharedPreference.putString(getApplicationContext(),getString(R.string.current_activity),NavigatorActivitiesList.PUTAWAY.name());
    }


    @Override
    public void changeFragment(FragmentType currentFragmentType, Events events) {
        // Navigates with a fresh empty Bundle, so the next fragment gets no extra arguments.
        this.changeFragment(currentFragmentType,events,new Bundle());

    }

    @Override
    public void changeFragment(FragmentType currentFragmentType, Events events, Bundle bundle) {
        LOG.debug("changeFragment currentFragment {}, event {}",currentFragmentType.name(),events.name());
        // Stays null when the event does not lead anywhere from the current fragment
        FragmentType nextFragmentType = null;
        // Each case lists the events its screen may raise. Any other pair leaves nextFragmentType
        // null and nothing changes. For example, PUTAWAY_FILTER with FILTER_CLICKED matches no
        // branch and is ignored, while PUTAWAY_FILTER with BACK_PRESSED goes to PUTAWAY.
        switch (currentFragmentType){
            case PUTAWAY:
                if(Events.FILTER_CLICKED.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY_FILTER;
                }else if(Events.PENDING_PUTAWAY_CLICKED.equals(events)) {
                    nextFragmentType = FragmentType.PENDING_PUTAWAY_DETAILS;
                }
                else if(Events.CREATE_PUTAWAY.equals(events)) {
                    nextFragmentType = FragmentType.PUTAWAY_CREATE;
                }
                else if(Events.CREATED_PUTAWAY_CLICKED.equals(events)) {
                    nextFragmentType = FragmentType.CREATED_PUTAWAY_DETAILS;
                }

                break;
            case PUTAWAY_FILTER:
                if(Events.BACK_PRESSED.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY;
                }
                break;
            case PUTAWAY_CREATE:
                if(Events.BACK_PRESSED.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY;
                }
                else if(Events.CREATE_PUTAWAY_SUCCESS.equals(events)){
                    nextFragmentType = FragmentType.CREATED_PUTAWAY_DETAILS;
                }
                break;
            case CREATED_PUTAWAY_DETAILS:
                if(Events.SHELF_SCAN_SUCCESS.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY_ITEM_SCAN;
                }else if(Events.BACK_PRESSED.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY;
                }else if(Events.ADD_BUTTON_CLICKED.equals(events) ){
                    nextFragmentType = FragmentType.PUTAWAY_RECEIVED_RETURNS_DETAILS;
                }else  if(Events.PUTAWAY_MOVED_TO_PENDING.equals(events)){
                    nextFragmentType = FragmentType.PENDING_PUTAWAY_DETAILS;
                }
                break;
            case PENDING_PUTAWAY_DETAILS:
                if(Events.SHELF_SCAN_SUCCESS.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY_ITEM_SCAN;
                }else if(Events.BACK_PRESSED.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY;
                }
                break;
            case PUTAWAY_ITEM_SCAN:
                if(Events.SHELF_SCAN_SUCCESS.equals(events)){
                    // Both detail screens share the scan screen, so a successful scan goes back to
                    // the one matching the manager's status. A status equal to
                    // PutawayStatus.PENDING.name() goes to pending details, and any other value
                    // goes to created details.
                    if(putawayManager.getPutawayStatus().equals(PutawayStatus.PENDING.name())){
                        nextFragmentType = FragmentType.PENDING_PUTAWAY_DETAILS;
                    }else{
                        nextFragmentType = FragmentType.CREATED_PUTAWAY_DETAILS;
                    }
                }
                else  if( Events.VALIDATE_SHELF_CODE.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY_VALIDATE_SHELF;
                }
                break;
            case PUTAWAY_VALIDATE_SHELF:
                if(Events.SHELF_SCAN_SUCCESS.equals(events)){
                    nextFragmentType = FragmentType.PUTAWAY_ITEM_SCAN;
                }
                break;
            case PUTAWAY_RECEIVED_RETURNS_DETAILS:
                if(Events.SOI_CLICKED.equals(events)){
                    nextFragmentType = FragmentType.SALE_ORDER_ITEM_DETAILS;
                }else if(Events.BACK_PRESSED.equals(events)) {
                    nextFragmentType = FragmentType.CREATED_PUTAWAY_DETAILS;
                }
                break;
            case SALE_ORDER_ITEM_DETAILS:
                if(Events.BACK_PRESSED.equals(events)) {
                    nextFragmentType = FragmentType.PUTAWAY_RECEIVED_RETURNS_DETAILS;
                }
                break;
        }
        if (nextFragmentType != null) {
            setFragment(nextFragmentType,bundle);
        }
    }

    @Override
    public void setFragment(FragmentType nextFragmentType, Bundle bundle) {
        LOG.debug("FragmentType nextFragmentType {}",nextFragmentType.name());
        Fragment fragment = null;
        String tag = null;
        // Every screen starts with the drawer locked closed, and only the PUTAWAY case below
        // unlocks it, so the side menu can be opened only from the list.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setVisibility(View.VISIBLE);
        clearBackStack();

        switch (nextFragmentType) {
            case PUTAWAY:
                // Only the list fragment receives the bundle through its factory. Every fragment
                // also gets the same bundle through setArguments below.
                fragment = PutawayListFragment.newInstance(bundle);
                tag = PutawayListFragment.class.getSimpleName();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
            case PUTAWAY_FILTER:
                fragment = PutawayFilterFragment.newInstance();
                tag = PutawayFilterFragment.class.getSimpleName();
                break;
            case PUTAWAY_CREATE:
                fragment = CreatePutawayFragment.newInstance();
                tag = CreatePutawayFragment.class.getSimpleName();
                break;
            case CREATED_PUTAWAY_DETAILS:
                // Scanned codes are cleared each time a details screen is shown. This includes
                // returning from PUTAWAY_ITEM_SCAN after SHELF_SCAN_SUCCESS.
                putawayManager.clearScannedCodes();
                fragment = CreatedPutawayDetailsFragment.newInstance();
                tag = CreatedPutawayDetailsFragment.class.getSimpleName();
                break;
            case PENDING_PUTAWAY_DETAILS:
                putawayManager.clearScannedCodes();
                fragment = PendingPutawayDetailsFragment.newInstance();
                tag = PendingPutawayDetailsFragment.class.getSimpleName();
                break;
            case PUTAWAY_ITEM_SCAN:
                fragment = PutawayScanFragment.newInstance();
                tag = PutawayScanFragment.class.getSimpleName();
                break;
            case PUTAWAY_VALIDATE_SHELF:
                fragment = ValidShelfListFragment.newInstance();
                tag = ValidShelfListFragment.class.getSimpleName();
                break;
            case PUTAWAY_RECEIVED_RETURNS_DETAILS:
                fragment =  PutawayReceivedReturnsFragment.newInstance();
                tag = PutawayReceivedReturnsFragment.class.getSimpleName();
                break;
            case SALE_ORDER_ITEM_DETAILS:
                fragment =  SaleOrderItemDetailFragment.newInstance();
                tag = SaleOrderItemDetailFragment.class.getSimpleName();
                break;
        }

        try {
            // fragment stays null only for a type not listed in the switch. In that case only the
            // drawer lock and toolbar changes above take effect. A finishing activity gets no new
            // transaction.
            if (fragment != null && !isFinishing()) {
                // The application records the screen type before the transaction is committed.
                UniwareApplication.getInstance().setCurrentPosition(nextFragmentType);
                fragment.setArguments(bundle);
                // Each replacement is added to the back stack with no name.
                // commitAllowingStateLoss lets the commit go ahead even if the activity state has
                // already been saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment, tag).addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        } catch (Exception exception) {
            // Any failure while building or committing the transaction is only logged, and the
            // current screen stays as it was.
            LOG.error("Unable to add fragment to activity");
        }
    }


    /**
     * Lets a hosted fragment change the title text and the toolbar's navigation icon. Toolbar
     * removes the icon when null is passed.
     */
    public void setToolbar(String title, Drawable icon) {
        ((TextView) findViewById(R.id.title_Main)).setText(title);
        toolbar.setNavigationIcon(icon);
    }

    @Override
    public void showLoader() {
        toolbar.setEnabled(true);
        // The blur overlay and the spinner are shown together, and dismissLoader hides both with
        // GONE.
        findViewById(R.id.blur).setVisibility(View.VISIBLE);
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoader() {
        toolbar.setEnabled(false);
        findViewById(R.id.blur).setVisibility(View.GONE);
        findViewById(R.id.loader).setVisibility(View.GONE);
    }

    @Override
    public boolean isLoaderVisible() {
        // Checks only the spinner view, not the blur overlay.
        return findViewById(R.id.loader).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Every fragment placed in the container must implement IBackPressListener, or the cast
        // fails. super.onBackPressed is never called, so the default back behaviour does not run.
        // Each fragment decides where back goes, for example by raising BACK_PRESSED through
        // changeFragment, as the filter screen does.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            ((IBackPressListener) fragment).onFragmentBackPressed();
        } else {
            // An empty container is reported as an exception through LogsUtils, and the press is
            // otherwise ignored.
            LogsUtils.logException(new Exception(TAG + " fragment is null"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UniwareApplication.getInstance().setCurrentPage("Putaway");
        // Read on every resume, so each return to the activity rebuilds the screen through
        // setFragment.
        String current_fragment = UniwareSharedPreference.getString(getApplicationContext(),getString(R.string.current_fragment));
        LOG.debug("onResume {}",current_fragment);
        // For example, if the filter screen was the last to resume, it stored its type, which
        // FragmentType.getFragment resolves so the filter is shown again. An empty value or
        // "LoginFragment" falls back to the putaway list.
        if (!current_fragment.isEmpty() && !current_fragment.equals("LoginFragment")) {
            setFragment(FragmentType.getFragment(UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment))), new Bundle());
        } else {
            setFragment(FragmentType.PUTAWAY, new Bundle());
        }
    }
}
