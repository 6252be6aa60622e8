/*
 * Hosts the gatepass screens by showing one fragment at a time in R.id.fragment_container. It also
 * keeps the list and details filter values that are handed to those fragments as arguments, and it
 * downloads gatepass documents and sends them to printing. onCreate injects dependencies, builds
 * the toolbar and drawer, seeds the filters and stores GATEPASS as the current activity and
 * fragment in shared preferences; onResume reads that fragment name back to choose a screen.
 * setFragment(FragmentType) packs the filter state into a Bundle for setFragment(FragmentType,
 * Bundle), which clears the back stack, swaps the fragment and records it in the application
 * object that onBackPressed later reads.
 */
package com.sydevel.uniware.presenter.ui.gatepass;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.common.print.UniwarePrintManager;
import com.sydevel.uniware.domain.managers.GatepassManager;
import com.sydevel.uniware.domain.receiver.DownloadCompleteReceiver;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.ui.gatepass.detailFilter.GatepassDetailsFilterFragment;
import com.sydevel.uniware.presenter.ui.gatepass.listFilter.GatepassListFilterFragment;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.ControllerCallbacks;
import com.sydevel.uniware.presenter.util.callbacks.FragmentChanger;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.LoaderListener;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GatepassActivity extends NavigationActivity implements ControllerCallbacks, FragmentChanger, LoaderListener {

    /**
     * Public so GatepassActivity_MembersInjector can assign it; it is used to name and locate
     * downloaded gatepass files.
     */
    @Inject
    public GatepassManager gatepassManager;

    private String TAG = GatepassActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Toolbar toolbar;
    private UniwarePrintManager uniwarePrintManager;
    /**
     * Registered for download-complete broadcasts in onResume and unregistered in onDestroy;
     * downloadGatepass gives it the id of each new download.
     */
    private DownloadCompleteReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because gatepassManager is read in onNewIntent and
        // downloadGatepass.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_main);
        // Records this activity in the application singleton, which setFragment also updates on
        // every screen switch.
        UniwareApplication.getInstance().setActivity(this);
        UniwareApplication.getInstance().setCurrentActivity(this);
        this.uniwarePrintManager = UniwarePrintManager.getInstance(this);
        receiver = new DownloadCompleteReceiver();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        TextView title = (TextView) findViewById(R.id.title_Main);
        title.setText("Gatepass");
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.GATEPASS);
        // Must run before the first setFragment call, because the list screen's Bundle is built
        // from statusFilter and the details screens read skuFilter and itemFilter.
        initializeFilters();
        setSupportActionBar(toolbar);

        // Both overrides only call super, so the toggle keeps its default open and close
        // behaviour.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        setDrawerToggle(mDrawerToggle);
        // onResume reads the current_fragment value stored here, so a fresh activity starts on the
        // list screen unless another fragment name is stored in the meantime.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), NavigatorActivitiesList.GATEPASS.name());
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_fragment), FragmentType.GATEPASS.name());
    }


    /**
     * Routes requests through setFragment(FragmentType), so the current filter values are always
     * packed into the new fragment's arguments.
     */
    @Override
    public void setRequestedFragment(FragmentType fragment) {
        setFragment(fragment);
    }

    @Override
    public void setRequestedFragment(FragmentType fragmentType, Activity activity, FragmentManager fragmentManager) {

    }

    @Override
    public void setFragment(boolean close) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered again on every resume, while the only unregister call is in
        // onDestroy.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        UniwareApplication.getInstance().setCurrentPage("Gatepass");
        String classFragment = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment));

        LOG.debug("onresume {}", classFragment);
        // An empty name or "LoginFragment" falls back to the gatepass list. The two filter screens
        // and the details screen are skipped, so whatever fragment is already in the container
        // stays there. Any other stored name is mapped back through FragmentType.getFragment and
        // shown.
        if (!classFragment.isEmpty() && !classFragment.equals("LoginFragment")) {
            String fragment = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment));
            if (fragment.equals(FragmentType.GATEPASS_DETAILS_FILTERS.name()) || fragment.equals(FragmentType.GATEPASS_LIST_FILTERS.name()) || fragment.equals(FragmentType.GATEPASS_DETAILS.name())) {
            } else {
                setFragment(FragmentType.getFragment(UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment))));

            }
        } else {

            setRequestedFragment(FragmentType.GATEPASS);
        }
    }


    @Override
    public void setFragment(FragmentType gatepassMode) {
        LOG.debug("setFragment {}", gatepassMode.name());
        Bundle bundle = new Bundle();
        // Only the list and details modes get filter values. GATEPASS carries the type list, the
        // status list and the to-party string; both details modes carry the sku and item strings.
        // For example, right after onCreate the list Bundle holds status [0, 1], an empty type
        // list and a null to-party value. Scan and all other modes get an empty Bundle.
        switch (gatepassMode) {
            case GATEPASS:
                bundle.putIntegerArrayList(getResources().getString(R.string.type_list_filter), this.getTypeFilter());
                bundle.putIntegerArrayList(getResources().getString(R.string.status_list_filter), this.getStatusFilter());
                bundle.putString(getResources().getString(R.string.toparty_filter), this.getToPartyFilter());
                setFragment(gatepassMode, bundle);
                break;
            case GATEPASS_DETAILS_FILTERS:
                bundle.putString(getResources().getString(R.string.sku_filter), this.getSkuFilter());
                bundle.putString(getResources().getString(R.string.item_filter), this.getItemFilter());
                setFragment(gatepassMode, bundle);
                break;
            case GATEPASS_DETAILS:
                bundle.putString(getResources().getString(R.string.sku_filter), this.getSkuFilter());
                bundle.putString(getResources().getString(R.string.item_filter), this.getItemFilter());
                setFragment(gatepassMode, bundle);
                break;
            case GATEPASS_SCAN_FRAGMENT:
                setFragment(gatepassMode, bundle);
                break;
            default:
                setFragment(gatepassMode, bundle);
        }
    }

    public void setFragment(FragmentType gatepassMode, Bundle bundle) {
        LOG.debug("setFragment mode {}", gatepassMode.name());
        Fragment fragment;
        String tag = null;
        // The drawer is locked closed by default and unlocked only in the GATEPASS case, so the
        // side menu is available only on the list screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setVisibility(View.VISIBLE);
        // Empties the back stack before the new entry is added, so switching screens leaves only
        // the newest transaction on the stack.
        clearBackStack();
        switch (gatepassMode) {
            case GATEPASS:
                fragment = GatepassListFragment.newInstance();
                tag = GatepassListFragment.class.getSimpleName();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
            case GATEPASS_DETAILS_FILTERS:
                fragment = GatepassDetailsFilterFragment.newInstance();
                tag = GatepassDetailsFilterFragment.class.getSimpleName();
                break;
            case GATEPASS_DETAILS:
                fragment = GatepassDetailsFragment.newInstance();
                tag = GatepassDetailsFragment.class.getSimpleName();
                break;
            case GATEPASS_SCAN_FRAGMENT:
                fragment = GatepassScanFragment.newInstance();
                tag = GatepassScanFragment.class.getSimpleName();
                break;
            case GATEPASS_CREATE:
                fragment = CreateGatepassFragment.newInstance();
                tag = CreateGatepassFragment.class.getSimpleName();
                break;
            case GATEPASS_LIST_FILTERS:
                fragment = GatepassListFilterFragment.newInstance();
                tag = GatepassListFilterFragment.class.getSimpleName();
                break;
            // An unhandled mode leaves fragment null, so nothing is committed, but the drawer lock
            // and back-stack clearing above have already taken effect.
            default:
                fragment = null;

        }

        try {
            // Skipped while the activity is finishing. commitAllowingStateLoss avoids the
            // IllegalStateException that commit throws once the activity state has been saved.
            if (null != fragment && !isFinishing()) {
                UniwareApplication.getInstance().setActivity(this);
                // onBackPressed reads this stored fragment, so it must be updated whenever the
                // shown fragment changes.
                UniwareApplication.getInstance().setFragment(fragment);
                UniwareApplication.getInstance().setCurrentPosition(gatepassMode);
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to add fragment to activity");
        }
    }


    /**
     * Lets a fragment set its own title and navigation icon; a null drawable removes the icon.
     */
    public void setToolbar(String text, Drawable drawable) {
        TextView title = (TextView) findViewById(R.id.title_Main);
        title.setText(text);
        toolbar.setNavigationIcon(drawable);

    }

    @Override
    public void showLoader() {
        toolbar.setEnabled(true);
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
        // Reports only the loader view's visibility; the blur overlay is not checked.
        return findViewById(R.id.loader).getVisibility() == View.VISIBLE;
    }

    @Override
    public void changeFragment(boolean backPress, Activity activity, FragmentManager fragmentManager) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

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
    public void onBackPressed() {
        // Back presses are handed entirely to the fragment that setFragment last recorded, and
        // super.onBackPressed is never called. Every fragment shown through setFragment must
        // therefore implement IBackPressListener, or this cast throws ClassCastException. A null
        // fragment is only logged, so the press does nothing.
        Fragment fragment = UniwareApplication.getInstance().getFragment();
        if (fragment != null) {
            ((IBackPressListener) fragment).onFragmentBackPressed();

        } else {
            LogsUtils.logException(new Exception(TAG + " fragment is null"));
        }

    }

    public void clearBackStack() {
        try {
            // Popping the first entry with POP_BACK_STACK_INCLUSIVE removes it and every entry
            // above it, which empties the stack. With no entries, nothing happens, and any
            // exception is ignored.
            if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = this.getSupportFragmentManager().getBackStackEntryAt(0);
                getSupportFragmentManager().popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOG.debug("onNewIntent");
        // The print job runs only when the intent carries a "uriString" extra. The file name uses
        // the same current-gatepass-plus-"_Gatepass" pattern as downloadGatepass.
        String uriString = intent.getStringExtra("uriString");

        String fileName = gatepassManager.getCurrentGatepass() + "_Gatepass";
        if (uriString != null) {
            uniwarePrintManager.printDocument(this, fileName, uriString, FragmentType.GATEPASS_DETAILS);
        }

    }

    public void downloadGatepass(String uriString) {
        LOG.debug("downloadGatepass");
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // The download title and the stored file name are both built from the current gatepass,
        // and the file is saved in this app's external files directory under the manager's
        // download path.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uriString));
        request.setTitle(gatepassManager.getCurrentGatepass() + "_Gatepass");
        request.setDescription("Download in progress...");
        request.setDestinationInExternalFilesDir(this, gatepassManager.getDownloadedGatepassPath(), gatepassManager.getCurrentGatepass() + "_Gatepass");
        long downloadedGatepassId = downloadManager.enqueue(request);
        // The receiver gets the manager, the download id and this activity so it can match the
        // completion broadcast to this request.
        receiver.setData(downloadManager, downloadedGatepassId, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is caught and only printed.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list-screen filters start empty. initializeFilters adds status values 0 and 1, the
     * setters replace whole lists, and toPartyFilter stays null until it is set.
     */
    private ArrayList<Integer> statusFilter = new ArrayList<>();
    private ArrayList<Integer> typeFilter = new ArrayList<>();
    private String toPartyFilter = null;

    public ArrayList<Integer> getTypeFilter() {
        return this.typeFilter;
    }

    public void setTypeFilter(ArrayList<Integer> typeFilter) {
        this.typeFilter = typeFilter;

    }

    public ArrayList<Integer> getStatusFilter() {
        return this.statusFilter;

    }

    public void setStatusFilter(ArrayList<Integer> statusFilter) {
        this.statusFilter = statusFilter;
    }

    public String getToPartyFilter() {
        return this.toPartyFilter;

    }

    public void setToPartyFilter(String toPartyFilter) {
        this.toPartyFilter = toPartyFilter;

    }

    /**
     * Called once from onCreate. A second call would append 0 and 1 again, leaving duplicates in
     * statusFilter.
     */
    private void initializeFilters() {
        this.statusFilter.add(0);
        this.statusFilter.add(1);
        resetDetailsFilter();
    }

    /**
     * Details-screen filters, null until a setter supplies a value and set back to null by
     * resetDetailsFilter.
     */
    private String skuFilter;
    private String itemFilter;

    public String getSkuFilter() {
        return this.skuFilter;
    }

    public void setSkuFilter(String skuFilter) {
        this.skuFilter = skuFilter;
    }

    public String getItemFilter() {
        return this.itemFilter;

    }

    public void setItemFilter(String itemFilter) {

        this.itemFilter = itemFilter;

    }

    /**
     * Clears only the details filters; the list-screen type, status and to-party filters are kept.
     */
    public void resetDetailsFilter() {
        this.setItemFilter(null);
        this.setSkuFilter(null);

    }

}
