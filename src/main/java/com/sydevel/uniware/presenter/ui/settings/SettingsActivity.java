/*
 * Settings screen built on the shared navigation drawer. Six layout rows each start one action:
 * open the license screen, open a support page, open the app's store listing, refresh
 * configuration by running login again, toggle the scanning sound, and toggle the picklist scan
 * type. Managers are injected through the application component at the start of onCreate, before
 * any of them is read. The sound icon and scan-type label are read back from SoundUtils and
 * PicklistManager after every toggle, so they show the stored value and are not flipped locally.
 * onResume reports the screen to the application and to analytics.
 */
package com.sydevel.uniware.presenter.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.DeviceManager;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.domain.managers.PicklistManager;
import com.sydevel.uniware.domain.managers.ShelfManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.enums.PicklistListScanType;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.AnimationUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import javax.inject.Inject;

/**
 * Extends NavigationActivity, and assigns that class's leftDrawerList, mToolbar, drawerLayout and
 * profileView fields here before calling initDrawer.
 */
public class SettingsActivity extends NavigationActivity {

    /**
     * Fields are public, not private, because SettingsActivity_MembersInjector assigns them
     * directly from outside the class.
     */
    @Inject public AnalyticsManager analyticsManager;
    @Inject public LoginManager loginManager;
    @Inject public UniwareConfigManager uniwareConfigManager;
    @Inject public ShelfManager shelfManager;
    @Inject public PicklistManager picklistManager;
    /**
     * These three views change after a row is tapped, so they are kept as fields instead of locals
     * in onCreate.
     */
    private ImageView soundImage;
    private ImageView configurationSyncImage;
    private TextView picklistScanType;
    @Inject public DeviceManager deviceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because picklistManager and deviceManager are read further
        // down in this method. Moving this call later would leave those fields null at that point.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_settings);

        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView settingsTitle = (TextView) findViewById(R.id.title_Main);
        settingsTitle.setText(getString(R.string.title_activity_settings));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The profile header is inflated with no parent and added to the drawer list before
        // initDrawer is called.
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        leftDrawerList.addHeaderView(profileView);

        initDrawer(NavigatorActivitiesList.SETTINGS);

        RelativeLayout row1 = (RelativeLayout) findViewById(R.id.row1);
        RelativeLayout row2 = (RelativeLayout) findViewById(R.id.row2);
        RelativeLayout row3 = (RelativeLayout) findViewById(R.id.row3);
        RelativeLayout row4 = (RelativeLayout) findViewById(R.id.row4);
        RelativeLayout row5 = (RelativeLayout) findViewById(R.id.row5);
        RelativeLayout row6 = (RelativeLayout) findViewById(R.id.row6);
        TextView versionText=(TextView) findViewById(R.id.editText1);
        picklistScanType = (TextView) findViewById(R.id.textView6);
        PicklistListScanType scanType = picklistManager.getScanType();
        picklistScanType.setText(scanType.getScanTypeValue());
        soundImage = (ImageView) findViewById(R.id.imageView5);
        configurationSyncImage = (ImageView) findViewById(R.id.imageView4);

        // The sound icon starts from the setting currently held by SoundUtils.
        setVolumeImage(SoundUtils.isScanningSoundEnabled(this));

        String version=deviceManager.getCurrentVersion();
        // If getCurrentVersion returns null, the layout's default text stays. Otherwise a value
        // such as "2.3" is shown as "VERSION 2.3".
        if(version!=null){
            versionText.setText("VERSION "+version);
        }

        // Both overrides only call through to super. The toggle is registered as the drawer
        // listener, so the toolbar icon follows the drawer state, and it is handed to the base
        // class through setDrawerToggle.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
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

        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, LicenseActivity.class));
            }
        });

        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI opens the support page in whatever app handles web
                // links. Any exception, including no matching app, is caught and ignored, so the
                // tap then has no visible effect.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://support.example/index.php/article-categories/faqs/"));
                try {
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });

        row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // Re-login without credentials to refresh the configuration
        row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pending icon with a rotation animation shows while the login call runs. Each
                // callback puts back the synced icon and clears the animation, so the spinner
                // stops whether the call succeeds or fails.
                configurationSyncImage.setImageResource(R.drawable.sync_pending);
                configurationSyncImage.setAnimation(AnimationUtils.getRotationAnimation());
                loginManager.doLogin(null, null, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int status) {
                        configurationSyncImage.setImageResource(R.drawable.synced);
                        configurationSyncImage.setAnimation(null);
                        ToastUtils.showSuccessMessage(getApplicationContext(), "Configurations refreshed !!");
                        // The drawer is rebuilt only on success. A failure leaves the drawer
                        // unchanged and shows no message.
                        initDrawer(NavigatorActivitiesList.SETTINGS);
                    }

                    @Override
                    public void onFailure(Object error) {
                        configurationSyncImage.setImageResource(R.drawable.synced);
                        configurationSyncImage.setAnimation(null);
                    }
                });
            }
        });

        row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The setting is toggled first and then read back, so the icon shows the stored
                // value and not an assumed inverse of the old one.
                SoundUtils.toggleScanningSoundSetting(SettingsActivity.this);
                boolean isScanningSoundEnabled = SoundUtils.isScanningSoundEnabled(SettingsActivity.this);
                setVolumeImage(isScanningSoundEnabled);
            }
        });

        row6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picklistManager.toggleScanType();
                // The label is re-read from the manager after the toggle, so it shows whatever
                // scan type the manager now holds.
                setPicklistScanType();
            }
        });

    }

    /**
     * Repeats the two steps onCreate uses to set the label, for use after a toggle.
     */
    private void setPicklistScanType() {
        PicklistListScanType scanType = picklistManager.getScanType();
        picklistScanType.setText(scanType.getScanTypeValue());
    }

    private void setVolumeImage(boolean isScanningSoundEnabled) {
        if (isScanningSoundEnabled) {
            // true selects the volume drawable and false selects the mute drawable.
            soundImage.setImageDrawable(getResources().getDrawable(R.drawable.volume));
        } else {
            soundImage.setImageDrawable(getResources().getDrawable(R.drawable.mute));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs each time the screen comes to the front, not only on creation. The current
        // page name and the analytics screen therefore stay correct after the user returns from
        // another screen.
        UniwareApplication.getInstance().setCurrentPage("Settings");
        analyticsManager.setCurrentScreen(this, "SettingsActivity");
    }
}
