/*
 * Hosts the manifest screens inside the navigation drawer shell, passing all fragment switching to
 * a ManifestFragmentController and recording itself as the current activity in the application and
 * in shared preferences. On resume it reopens the fragment named in shared preferences, or the
 * manifest list when none is stored. It keeps the list filters (status, channels, shipping
 * provider), which fragments read and write through its getters and setters. It also provides a
 * full-screen loader and starts manifest PDF downloads through DownloadManager with a
 * DownloadCompleteReceiver. When a new intent carries a uri string, it prints that document.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.common.print.UniwarePrintManager;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.domain.receiver.DownloadCompleteReceiver;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.callbacks.FragmentChanger;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.LoaderListener;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The activity to host fragments related to manifest management.
 */
public class ManifestActivity extends NavigationActivity implements LoaderListener, FragmentChanger {

    /**
     * The tag is used as the android Log tag and inside the slf4j logger name, giving
     * "Uniware_ManifestActivity".
     */
    private String TAG = ManifestActivity.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Obtained in onCreate and used by onNewIntent to print a received document.
     */
    private UniwarePrintManager uniwarePrintManager;

    private LinearLayout titleLayout;
    private RelativeLayout searchLayout;
    private Toolbar toolbar;
    /**
     * Created once in onCreate but registered only when a download starts; onStop and onDestroy
     * both try to unregister it.
     */
    private DownloadCompleteReceiver receiver;
    /**
     * Performs the fragment transactions; setFragment and setRequestedFragment only pass it this
     * activity and the support fragment manager.
     */
    private ManifestFragmentController manifestFragmentController;
    /**
     * Assigned by ManifestActivity_MembersInjector during the inject call in onCreate, so it is
     * null before that call; it is public so that injector can assign it directly.
     */
    @Inject
    public ManifestManager manifestManager;
    /**
     * The empty string is also the value resetFilter restores.
     */
    private String shippingProviderFilter = "";

    /**
     * The getters return these lists by reference, so a caller that changes them changes the
     * activity's filter state.
     */
    private ArrayList<String> channelsFilter = new ArrayList<>();
    private ArrayList<String> statusFilter = new ArrayList<>();



    /**
     * Injects the dependencies (dagger) and sets up the views and the drawer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate and before any view setup, so manifestManager
        // and the inherited managers are ready for the rest of onCreate and later callbacks.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

        setContentView(R.layout.activity_main);
        // Registers this instance with the application; onBackPressed later asks the application
        // for the current fragment.
        UniwareApplication.getInstance().setActivity(this);
        UniwareApplication.getInstance().setCurrentActivity(this);
        receiver = new DownloadCompleteReceiver();

        // Default status filter; resetFilter restores the same single entry.
        statusFilter.add("CREATED");
        uniwarePrintManager = UniwarePrintManager.getInstance(this);


        // Inflate views.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        searchLayout = (RelativeLayout) findViewById(R.id.searchlayout);
        titleLayout = (LinearLayout) findViewById(R.id.title);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);


        /*managing background of toolbar*/

        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.uniware_primary ));

        // The profile header is attached before initDrawer sets up the drawer for the MANIFEST
        // entry.
        leftDrawerList.addHeaderView(profileView);

        // Configure views.
        initDrawer(NavigatorActivitiesList.MANIFEST);
        setSupportActionBar(toolbar);
        manifestFragmentController = new ManifestFragmentController();


        // The overridden drawer callbacks only call super, so open and close keep the default
        // behavior.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(ManifestActivity.this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };


        // Registering the toggle as the drawer listener keeps the toolbar icon in step with drawer
        // slides.
        drawerLayout.setDrawerListener(toggle);

        setDrawerToggle(toggle);


        // Set shared preferences.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), NavigatorActivitiesList.MANIFEST.name());

    }

    /**
     * The controller picks the next fragment; backPressed tells it whether the change comes from
     * back navigation.
     */
    @Override
    public void setFragment(boolean backPressed) {

        manifestFragmentController.changeFragment(backPressed, this, getSupportFragmentManager());

    }


    /**
     * The completion receiver is registered before enqueueing so the broadcast for this download
     * can reach it. The title uses the code from manifestManager, while the saved file name uses
     * the code stored in shared preferences; with "M42" in both, the title and the file in the
     * app's external Downloads folder are both "M42_Manifest".
     */
    public void downloadManifestPdf(String url) {

        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(manifestManager.getManifestCode()+"_Manifest");
        request.setDescription("Download in progress...");
        String fileName = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_manifest_code));
        request.setDestinationInExternalFilesDir(ManifestActivity.this, Environment.DIRECTORY_DOWNLOADS, fileName + "_Manifest");
        long downloadId = downloadManager.enqueue(request);

        // The receiver gets the manager and the id returned by enqueue, so it can pick out this
        // download when completion broadcasts arrive.
        receiver.setData(downloadManager, downloadId, ManifestActivity.this);
    }

    @Override
    public void setRequestedFragment(FragmentType requestedFragment) {
        manifestFragmentController.setRequestedFragment(requestedFragment, this, getSupportFragmentManager());
    }


    /**
     * Delegates back navigation to the current fragment.
     */
    @Override
    public void onBackPressed() {
        ((IBackPressListener) UniwareApplication.getInstance().getFragment()).onFragmentBackPressed();
    }


    /**
     * A null title hides the whole toolbar and ignores navigationIcon; any other title is set as
     * text, the icon is applied and the toolbar is shown.
     */
    public void setToolbar(String title, Drawable navigationIcon) {

        // An open search bar is closed first, restoring the title area and the primary toolbar
        // color, so a new screen never starts in search mode.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.uniware_primary ));

        }
        if(title ==  null)
            toolbar.setVisibility(View.GONE);
        else {
            toolbar.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.title_Main)).setText(title);
            toolbar.setNavigationIcon(navigationIcon);


        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, as
     * after onStop has already removed it; the exception is only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

    }


    /**
     * Shows the blur overlay and the loader, and keeps the screen on until dismissLoader clears
     * the flag.
     */
    @Override
    public void showLoader() {

        toolbar.setEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.blur).setVisibility(View.VISIBLE);
        findViewById(R.id.loader).setVisibility(View.VISIBLE);

    }

    /**
     * Only the loader view's visibility is checked; the log prints the raw visibility constant.
     */
    @Override
    public boolean isLoaderVisible() {
        Log.d(TAG, "isLoaderVisible " + findViewById(R.id.loader).getVisibility());
        return (findViewById(R.id.loader).getVisibility()) == View.VISIBLE;
    }

    /**
     * Reverses each step of showLoader.
     */
    @Override
    public void dismissLoader() {
        toolbar.setEnabled(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.blur).setVisibility(View.GONE);
        findViewById(R.id.loader).setVisibility(View.GONE);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return false;

    }

    /**
     * Any loader left from before the pause is hidden first. An empty stored fragment name opens
     * the manifest list; any other name is resolved through FragmentType.getFragment, so returning
     * to the activity reopens the last recorded screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        dismissLoader();
        if (UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment)).equals("")) {
            setRequestedFragment(FragmentType.MANIFEST_LIST);
        } else {
            setRequestedFragment(FragmentType.getFragment(UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_fragment))));
        }

        UniwareApplication.getInstance().setCurrentPage("Manifest");

    }

    /**
     * Printing happens only when the new intent has a "uriString" extra; the document name is
     * built from the manifest code, e.g. "M42_Manifest", and MANIFEST_ITEM_DETAIL is passed as the
     * fragment type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("uriString");
        String fileName = manifestManager.getManifestCode() +"_Manifest";

        LOG.debug("onNewIntent {}, url {}", fileName, url);
        if (url != null) {
            uniwarePrintManager.printDocument(ManifestActivity.this,fileName, url, FragmentType.MANIFEST_ITEM_DETAIL);
        }
    }

    /**
     * Any exception is caught because the receiver is registered only inside downloadManifestPdf,
     * so it may not be registered here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(receiver);
        } catch(Exception ex) {
            Log.d(TAG,  " Receiver not registered");
        }
    }

    public void setShippingProviderFilter(String shippingProviderFilter) {
        this.shippingProviderFilter = shippingProviderFilter;
    }

    /**
     * Returns all three filters to their start values: status holds only "CREATED", channels is
     * empty and the provider is "".
     */
    public void resetFilter() {
        statusFilter.clear();
        statusFilter.add("CREATED");
        channelsFilter.clear();
        shippingProviderFilter = "";
    }

    public String getShippingProvider() {
        return shippingProviderFilter;
    }

    public ArrayList<String> getChannelsFilter() {
        return channelsFilter;
    }

    /**
     * Copies the items into the existing list rather than replacing it, so lists already handed
     * out by getChannelsFilter see the new content. The items are copied first, because the filter
     * screen may hand back this same list. A null argument throws.
     */
    public void setChannelsFilter(ArrayList<String> channelsFilter) {
        channelsFilter = new ArrayList<>(channelsFilter);
        this.channelsFilter.clear();
        if (this.channelsFilter == null) {
            this.channelsFilter = new ArrayList<>();
        }
        this.channelsFilter.addAll(channelsFilter);
    }

    public ArrayList<String> getStatusFilter() {
        return statusFilter;
    }

    /**
     * Uses the same copy-then-refill as setChannelsFilter, so the list returned by getStatusFilter
     * stays the live filter and passing that same list keeps its content.
     */
    public void setStatusFilter(ArrayList<String> statusFilter) {
        statusFilter = new ArrayList<>(statusFilter);
        this.statusFilter.clear();
        if (this.statusFilter == null) {
            this.statusFilter = new ArrayList<>();
        }
        this.statusFilter.addAll(statusFilter);
    }
}
