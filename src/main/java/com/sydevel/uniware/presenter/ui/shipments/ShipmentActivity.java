/*
 * Hosts the shipment screens: it builds the toolbar and navigation drawer, then swaps one of three
 * fragments (list, details, edit) into R.id.fragment_container. On resume it picks the fragment
 * from the name stored in shared preferences. After that, fragments report events through
 * changeFragment, which maps each pair of current screen and event to the next screen and calls
 * setFragment. setFragment records the shown fragment in UniwareApplication, and onBackPressed
 * reads it back from there to forward back presses. The activity also drives a loader overlay and
 * starts authenticated file downloads whose completion is handed to a DownloadCompleteReceiver.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;
import com.sydevel.uniware.domain.receiver.DownloadCompleteReceiver;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.IFragmentChangeListener;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.INewIntentListener;
import com.sydevel.uniware.presenter.util.callbacks.LoaderListener;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShipmentActivity extends NavigationActivity implements IFragmentChangeListener, LoaderListener {

    /**
     * TAG names the logger "Uniware_ShipmentActivity" and is the screen name sent to analytics in
     * onResume.
     */
    private final String TAG = ShipmentActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Set only when setFragment shows SHIPMENT_DETAILS; onNewIntent forwards intents to it and
     * does nothing while it is null.
     */
    private INewIntentListener newIntentListener;
    private Toolbar toolbar;
    /**
     * Created in onCreate but registered only inside downloadFile, so onStop and onDestroy may
     * unregister a receiver that was never registered.
     */
    private DownloadCompleteReceiver receiver;

    @Inject
    public ShipmentManager shipmentManager;

    @Inject
    public AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the rest of setup so shipmentManager and analyticsManager are set
        // before onResume and downloadFile use them.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_main);

        UniwareApplication.getInstance().setCurrentActivity(this);
        receiver = new DownloadCompleteReceiver();
        // drawerLayout, leftDrawerList and profileView are not declared here, so they are fields
        // of NavigationActivity; they must be assigned before initDrawer runs.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);

        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);

        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        TextView textView = (TextView) findViewById(R.id.title_Main);
        textView.setText("Shipments");

        // The profile view is added as the list header before initDrawer fills the drawer list.
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.SHIPMENT);

        setSupportActionBar(toolbar);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // The same toggle is both the drawer listener and passed to the base class through
        // setDrawerToggle.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        setDrawerToggle(actionBarDrawerToggle);
        // Records SHIPMENT under the current_activity preference key.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), NavigatorActivitiesList.SHIPMENT.name());

    }

    @Override
    protected void onResume() {
        super.onResume();
        UniwareApplication.getInstance().setCurrentPage("Shipments");
        // Name of the last shown fragment as saved in preferences. An empty name or
        // "LoginFragment" falls back to the shipment list, and any other name is mapped through
        // FragmentType.getFragment. Either way the fragment gets an empty Bundle, so arguments
        // passed to it earlier are not restored.
        String currentFragment = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment));
        analyticsManager.setCurrentScreen(this, TAG);
        LOG.debug("onresume {}", currentFragment);
        if (currentFragment.isEmpty() || currentFragment.equals("LoginFragment"))
            setFragment(FragmentType.SHIPMENT, new Bundle());
        else
            setFragment(FragmentType.getFragment(UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment))), new Bundle());
    }

    @Override
    public void dismissLoader() {
        // The visibility of R.id.loader is the only loader state, so repeated dismiss or show
        // calls do nothing after the first.
        if (isLoaderVisible()) {
            toolbar.setEnabled(false);
            findViewById(R.id.blur).setVisibility(View.GONE);
            findViewById(R.id.loader).setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoader() {
        if (!isLoaderVisible()) {
            toolbar.setEnabled(true);
            findViewById(R.id.blur).setVisibility(View.VISIBLE);
            findViewById(R.id.loader).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLoaderVisible() {
        return findViewById(R.id.loader).getVisibility() == View.VISIBLE;
    }

    /**
     * Does not call super, so the default back handling never runs. The fragment last stored by
     * setFragment must implement IBackPressListener, or the cast throws ClassCastException.
     */
    @Override
    public void onBackPressed() {
        ((IBackPressListener) UniwareApplication.getInstance().getFragment()).onFragmentBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning false means the inflated menu is not displayed.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return false;
    }

    @Override
    public void clearBackStack() {
        // Popping inclusively from the id of the first entry empties the whole back stack. Any
        // exception from the fragment manager is swallowed and leaves the stack as it was.
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(0);
                getSupportFragmentManager().popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Sets the title text view and the toolbar's navigation icon; a null drawable leaves no
     * navigation icon.
     */
    public void setToolbar(String title, Drawable drawable) {
        TextView textView = (TextView) findViewById(R.id.title_Main);
        textView.setText(title);
        toolbar.setNavigationIcon(drawable);
    }

    @Override
    public void changeFragment(FragmentType fragmentType, Events event) {
        changeFragment(fragmentType, event, new Bundle());
    }

    @Override
    public void changeFragment(FragmentType fragmentType, Events event, Bundle bundle) {
        // From SHIPMENT, LIST_ITEM_CLICKED opens SHIPMENT_DETAILS. From SHIPMENT_DETAILS,
        // BACK_PRESSED returns to SHIPMENT and EDIT opens EDIT_SHIPMENT. From EDIT_SHIPMENT,
        // BACK_PRESSED returns to SHIPMENT_DETAILS. Every other pair is ignored, and the caller's
        // bundle is passed on unchanged.
        switch (fragmentType) {
            case SHIPMENT:
                if (Events.LIST_ITEM_CLICKED.equals(event))
                    setFragment(FragmentType.SHIPMENT_DETAILS, bundle);
                break;
            case SHIPMENT_DETAILS:
                if (Events.BACK_PRESSED.equals(event))
                    setFragment(FragmentType.SHIPMENT, bundle);
                else if (Events.EDIT.equals(event))
                    setFragment(FragmentType.EDIT_SHIPMENT, bundle);
                break;
            case EDIT_SHIPMENT:
                if (Events.BACK_PRESSED.equals(event))
                    setFragment(FragmentType.SHIPMENT_DETAILS, bundle);
                break;
            default:
                break;

        }
    }

    @Override
    public void setFragment(FragmentType fragmentType, Bundle bundle) {
        LOG.debug(" FragmentType {}", fragmentType.name());
        Fragment fragment = null;
        String fragmentName = null;
        // The drawer is locked closed by default and unlocked only for the SHIPMENT list, so the
        // details and edit screens cannot open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setVisibility(View.VISIBLE);
        // Clearing before adding one entry keeps the back stack at a single transaction after
        // every successful swap.
        clearBackStack();
        // Types not listed here leave fragment null, so nothing is replaced, but the drawer lock
        // and the cleared back stack still apply.
        switch (fragmentType) {
            case SHIPMENT:
                fragment = ShipmentFragment.newInstance();
                fragmentName = ShipmentFragment.class.getSimpleName();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
            case SHIPMENT_DETAILS:
                fragment = ShipmentDetailsFragment.newInstance();
                fragmentName = ShipmentDetailsFragment.class.getSimpleName();
                // The details fragment must implement INewIntentListener, or this cast throws.
                newIntentListener = (INewIntentListener) fragment;
                break;
            case EDIT_SHIPMENT:
                fragment = EditShipmentFragment.newInstance();
                fragmentName = EditShipmentFragment.class.getSimpleName();
                break;
        }

        try {
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // onSaveInstanceState, but the transaction may then be lost if state is restored.
            if (fragment != null && !isFinishing()) {
                // The application-wide fragment reference is updated before the commit, and
                // onBackPressed depends on it.
                UniwareApplication.getInstance().setFragment(fragment);
                UniwareApplication.getInstance().setCurrentPosition(fragmentType);
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, fragmentName).addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            LOG.error("Unable to add fragment to activity");
        }

    }

    public void downloadFile(String url) {
        try {
            // Registered on every call and before enqueue, so the completion broadcast cannot
            // arrive before the receiver listens.
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            String manifestName = shipmentManager.getDownloadTitle();

            DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));
            request.setTitle(manifestName);
            // Both headers come from preferences, with an empty string when a key is missing.
            request.addRequestHeader("Authorization", UniwareSharedPreference.getString(getApplicationContext(), "AuthorizationKey", ""));
            request.addRequestHeader("Facility", UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_facility), ""));
            request.setDescription("Download in progress...");
            // The file name is the title followed by the manager's file type; for example, a title
            // "M1" and a type ".pdf" give Downloads/M1.pdf.
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    manifestName + shipmentManager.getDownloadedFileType());

            long downloadId = downloadManager.enqueue(request);
            // The download id exists only after enqueue, so the receiver is configured last.
            receiver.setData(downloadManager, downloadId, this);
        } catch (SecurityException e) {
            // A SecurityException is logged, and the remaining steps of the download are skipped.
            LogsUtils.logException(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // That happens here when downloadFile never ran or onStop already unregistered the
            // receiver.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Catches every exception, so a stop without a prior download only logs an error.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            LOG.error("Receiver not registered");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents reach only the details fragment last created by setFragment.
        if (newIntentListener != null)
            newIntentListener.onNewIntent(intent);
    }
}
