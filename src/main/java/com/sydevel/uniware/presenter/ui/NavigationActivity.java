/*
 * Base activity for screens with a side navigation drawer: a subclass assigns drawerLayout,
 * leftDrawerList, profileView and optionally mToolbar, then calls initDrawer with its own
 * NavigatorActivitiesList value. initDrawer reads the side menu resource into SideMenuItem
 * objects, removes the entries whose features the injected UniwareConfigManager reports as
 * disabled, and shows the rest through SideMenuAdapter, below a profile header that shows the
 * facility and user name from shared preferences. A menu tap clears the saved current activity and
 * fragment, then starts the chosen screen as the only activity of a new task. A tap on the header
 * opens warehouse selection, and result code 100 refreshes the header and relaunches. It also runs
 * logout, the low-memory warning and the storage and camera permission prompts and their results.
 */
package com.sydevel.uniware.presenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.managers.FacilityManager;
import com.sydevel.uniware.domain.managers.LogoutManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.managers.TenantManager;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.model.SideMenuItem;
import com.sydevel.uniware.presenter.ui.account.AccountActivity;
import com.sydevel.uniware.presenter.ui.alerts.HomeActivity;
import com.sydevel.uniware.presenter.ui.cycleCount.CycleActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity;
import com.sydevel.uniware.presenter.ui.helpFeedback.HelpActivity;
import com.sydevel.uniware.presenter.ui.inventory.HomeInventoryActivity;
import com.sydevel.uniware.presenter.ui.itemDetails.ItemDetailsActivity;
import com.sydevel.uniware.presenter.ui.listings.HomeListingsActivity;
import com.sydevel.uniware.presenter.ui.login.SelectWarehouseActivity;
import com.sydevel.uniware.presenter.ui.login.ShopNameActivity;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.ui.putaway.PutawayActivity;
import com.sydevel.uniware.presenter.ui.settings.SettingsActivity;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity;
import com.sydevel.uniware.presenter.ui.suggestions.SuggestionActivity;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.NetworkUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;

public class NavigationActivity extends BaseActivity {

    /**
     * Closed on every handled menu tap, so it must be assigned before the user can tap a drawer
     * row.
     */
    protected DrawerLayout             drawerLayout;
    /**
     * Row 0 of this list is the profile header, so adapter row n is shown at list position n + 1.
     */
    protected ListView                 leftDrawerList;
    /**
     * Header view that holds the rlCross, logout, warehouse, email and name views. initDrawer
     * dereferences it at once, so it must be assigned before that call.
     */
    protected View                     profileView;
    protected Toolbar                  mToolbar;
    /**
     * Header views looked up and filled in initDrawer. They stay null until then, and
     * setDisplayText relies on warehouse being set.
     */
    RelativeLayout                     logout;
    TextView                           warehouse;
    TextView                           email;
    TextView                           name;
    private AlertDialog                alertDialog;
    /**
     * Supplied through setDrawerToggle. onPostCreate and onOptionsItemSelected skip it while it is
     * null.
     */
    private ActionBarDrawerToggle      drawerToggle;
    /**
     * Built in initDrawer over sideMenuList itself, so it shows the list after filtering.
     */
    private SideMenuAdapter            navigationDrawerAdapter;
    private Intent                     intent;
    /**
     * Filled by getSlideMenuItemList and then filtered in place. The click handler reads it at
     * position - 1, so its order must match the adapter rows.
     */
    private List<SideMenuItem>         sideMenuList;
    private AlertDialog.Builder        alertBuilder;
    private String                     TAG         = NavigationActivity.class.getSimpleName();
    /**
     * The logger name is "Uniware_" plus the simple class name, which gives
     * "Uniware_NavigationActivity" for this class.
     */
    private Logger                     LOG         = LoggerFactory.getLogger("Uniware_" + TAG);

    /**
     * The injected managers are null until the inject call in onCreate. A subclass must call
     * super.onCreate before it uses any of them.
     */
    @Inject public LogoutManager       logoutManager;
    @Inject public TenantManager       tenantManager;
    @Inject public FacilityManager     facilityManager;
    @Inject public UniwareConfigManager uniwareConfigManager;
    @Inject public MemoryManager       memoryManager;
    @Inject public PutawayManager      putawayManager;
    @Inject public PermissionManager   permissionManager;

    /**
     * The stored toggle is what onPostCreate syncs, so a subclass should set it before the
     * activity reaches onPostCreate if the drawer icon is to match the drawer state.
     */
    public void setDrawerToggle(ActionBarDrawerToggle drawerToggle)
    {
        this.drawerToggle = drawerToggle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs before injection, so BaseActivity's own setup cannot see the
        // injected managers yet.
        super.onCreate(savedInstanceState);
        // get the instance of ApplicationComponent and inject the activity
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the drawer from the menu resource and wires the header, logout and row clicks.
     * currentActivity is the caller's own screen: tapping its entry only closes the drawer instead
     * of restarting it. The memory check runs last, after all the wiring.
     */
    public void initDrawer(final NavigatorActivitiesList currentActivity)
    {

        // The toolbar is optional. Without one, no support action bar is set here.
        if(mToolbar!=null)
        {
            setSupportActionBar(mToolbar);
        }
        // Parses the side_menu resource. The result is null only for resource id 0, which cannot
        // happen here.
        sideMenuList = getSlideMenuItemList(this, R.menu.side_menu);
        // The filter runs before the adapter is built, so the first layout already leaves out the
        // disabled features.
        decideDrawerList();
        navigationDrawerAdapter = new SideMenuAdapter(this, sideMenuList);

        // Tapping rlCross opens warehouse selection rather than closing anything.
        RelativeLayout layout = (RelativeLayout) profileView.findViewById(R.id.rlCross);
        logout = (RelativeLayout) profileView.findViewById(R.id.logout);
        warehouse = (TextView) profileView.findViewById(R.id.warehouse);
        email = (TextView) profileView.findViewById(R.id.email);
        // The facility name is stored under the display_facility key. When nothing is stored the
        // label stays empty.
        String facility_name = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.display_facility), "");
        warehouse.setText(facility_name);
        String userName = UniwareSharedPreference.getString(this, "username", "");
        // When the username contains '@', for example with the '@' at index 4, name gets
        // characters 0–3 and email gets everything from index 4 on, including the '@' itself.
        // Without an '@', email keeps the text from its layout.
        if (userName.contains("@")) {
            name = (TextView) profileView.findViewById(R.id.name);
            name.setText(userName.substring(0, userName.indexOf('@')));
            email.setText(userName.substring(userName.indexOf('@'), userName.length()));
        } else {
            name = (TextView) profileView.findViewById(R.id.name);
            name.setText(userName);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is what onActivityResult matches, together with result code 100.
                // The current warehouse label is passed so the picker knows the selection.
                Intent intent = new Intent(NavigationActivity.this, SelectWarehouseActivity.class);
                intent.putExtra("selected_warehouse", warehouse.getText());
                // Request code 0 is the only one handled in onActivityResult.
                startActivityForResult(intent,0);
            }
        });


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is cancelable, so a back press or outside tap dismisses
                // it like Cancel.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(NavigationActivity.this);
                builder.setMessage("Are you sure you want to logout?");
                builder.setCancelable(true);
                builder.setPositiveButton("Log Out", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Logout needs the network. When offline, the dialog stays open and a
                        // toast shows NetworkUtils.mNewtWorkState, so the user can retry.
                        if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            // logoutUser runs first, then showShopnameActivity finishes this
                            // activity and starts ShopNameActivity in a cleared task.
                            logoutManager.logoutUser();
                            showShopnameActivity();
                            dialog.cancel();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), NetworkUtils.mNewtWorkState, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                android.support.v7.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // The adapter shares sideMenuList, so the row index and position - 1 in the click handler
        // point at the same item.
        leftDrawerList.setAdapter(navigationDrawerAdapter);
        leftDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Both keys are cleared before the position check, so even a tap on the header row
                // resets them. changeActivity later reads current_activity.
                UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), "");
                UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_fragment), "");
                // position 0 is the profile header
                if(position > 0) {
                    LOG.debug("on navigation drawer clicked {}", sideMenuList.get(position - 1).getLabel());
                    // The switch matches the displayed label, which comes from the menu resource
                    // title. A title that matches no case falls to default and only closes the
                    // drawer.
                    switch (sideMenuList.get(position - 1).getLabel()) {

                        // Each case follows the same pattern: close the drawer, and unless this is
                        // already the current screen, start the target with NEW_TASK and
                        // CLEAR_TASK. The target becomes the only activity in its task, so back
                        // does not return here.
                        case "Alerts":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.ALERTS) {
                                Intent intent = new Intent(NavigationActivity.this, HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        case "Dashboard":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.DASHBOARD) {
                                Intent intent = new Intent(NavigationActivity.this, DashboardHomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                            return;
                        case "Listings":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.LISTINGS) {
                                Intent intent = new Intent(NavigationActivity.this, HomeListingsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        case "Inventory":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.INVENTORY) {
                                Intent intent = new Intent(NavigationActivity.this, HomeInventoryActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                            return;
                        case "Account":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.ACCOUNT) {
                                Intent intent = new Intent(NavigationActivity.this, AccountActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;

                        case "Notifications":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.NOTIFICATIONS) {
                                Intent intent = new Intent(NavigationActivity.this, NotificationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;

                        case "Settings":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.SETTINGS) {
                                Intent intent = new Intent(NavigationActivity.this, SettingsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;

                        case "Suggestion":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.SUGGESTION) {
                                Intent intent = new Intent(NavigationActivity.this, SuggestionActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;

                        case "Help and Feedback":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.HELP_AND_FEEDBACK) {
                                Intent intent = new Intent(NavigationActivity.this, HelpActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        case "Gatepass":
                            drawerLayout.closeDrawers();
                            // Gatepass, Putaway and Picklist need storage permission. Without it,
                            // a prompt is shown and no navigation happens, so the user must tap
                            // the entry again after granting.
                            if (!permissionManager.isReadWritePermissionGranted())
                            {
                                // The enum name, for example "GATEPASS", is what appears in the
                                // dialog message.
                                showPermissionDialog(NavigatorActivitiesList.GATEPASS.name());
                                return;
                            }
                            if(currentActivity!= NavigatorActivitiesList.GATEPASS) {
                                Intent intent = new Intent(NavigationActivity.this, GatepassActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                            return;
                        case "Item":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.ITEM) {
                                Intent intent = new Intent(NavigationActivity.this, ItemDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        case "Manifest":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.MANIFEST) {
                                Intent intent = new Intent(NavigationActivity.this, ManifestActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        case "Putaway":

                            drawerLayout.closeDrawers();
                            if (!permissionManager.isReadWritePermissionGranted())
                            {
                                showPermissionDialog(NavigatorActivitiesList.PUTAWAY.name());
                                return;
                            }
                            if (currentActivity != NavigatorActivitiesList.PUTAWAY)
                            {
                                Intent intent = new Intent(NavigationActivity.this, PutawayActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;

                        case "Cycle Count":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.CYCLE_COUNT) {
                                Intent intent = new Intent(NavigationActivity.this, CycleActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;

                        case "Picklist":
                            drawerLayout.closeDrawers();
                            if (!permissionManager.isReadWritePermissionGranted())
                            {
                                showPermissionDialog(NavigatorActivitiesList.PICKLIST.name());
                                return;
                            }
                            if (currentActivity != NavigatorActivitiesList.PICKLIST)
                            {
                                Intent intent = new Intent(NavigationActivity.this, PicklistActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        case "Shipments":
                            drawerLayout.closeDrawers();
                            if(currentActivity!= NavigatorActivitiesList.SHIPMENT) {
                                Intent intent = new Intent(NavigationActivity.this, ShipmentActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            return;
                        // Reached for any label without a case. It only closes the drawer.
                        default:
                            drawerLayout.closeDrawers();
                            return;
                    }
                }
            }
        });
       // Runs on every initDrawer call, so each screen that builds its drawer checks memory again.
       decideToShowMemoryDialog();
        }

    /**
     * Shows a dismiss-only warning when the device is low on memory. If the activity is already
     * finishing, it only records an exception through LogsUtils and shows nothing.
     */
    public void decideToShowMemoryDialog()
    {
        if(isFinishing())
        {
            LogsUtils.logException(new Exception("NavigationActivity is null"));
        }
        else {
            // The dialog is built only when memoryManager reports insufficient memory. Otherwise
            // nothing is shown.
            if(!memoryManager.isMemorySufficientOnDevice()) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(NavigationActivity.this);
                builder.setTitle(getResources().getString(R.string.low_memory_title));
                builder.setMessage(getResources().getString(R.string.low_memory_description));
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                android.support.v7.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Collects the labels of the features UniwareConfigManager reports as disabled, then removes
     * them from sideMenuList. The labels must match the menu titles exactly. Alerts,
     * Notifications, Settings, Suggestion and Help and Feedback have no flag here, so they stay
     * whenever the menu resource contains them.
     */
    private void decideDrawerList()
    {
       List<String> navigationDrawerlistItems=new ArrayList<>();
        if(!uniwareConfigManager.isAccountEnabled()) {
            navigationDrawerlistItems.add("Account");
        }
        if(!uniwareConfigManager.isInventoryEnabled()) {
            navigationDrawerlistItems.add("Inventory");
        }
        if(!uniwareConfigManager.isPutawayEnabled())
            navigationDrawerlistItems.add("Putaway");

        if(!uniwareConfigManager.isManifestEnabled())
            navigationDrawerlistItems.add("Manifest");

        if(!uniwareConfigManager.isGatepassEnabled())
            navigationDrawerlistItems.add("Gatepass");

        if(!uniwareConfigManager.isItemSearchEnabled())
            navigationDrawerlistItems.add("Item");

        if(!uniwareConfigManager.isListingEnabled())
            navigationDrawerlistItems.add("Listings");

        if(!uniwareConfigManager.isDashBoardEnabled())
            navigationDrawerlistItems.add("Dashboard");

        if(!uniwareConfigManager.isCycleCountEnabled())
            navigationDrawerlistItems.add("Cycle Count");

        if(!uniwareConfigManager.isPicklistEnabled())
            navigationDrawerlistItems.add("Picklist");

        if(!uniwareConfigManager.isShipmentEnabled())
            navigationDrawerlistItems.add("Shipments");

        // Logs the labels that will be removed, before the removal happens.
        LOG.debug("decideDrawerList removed items from list {}", navigationDrawerlistItems.toString());
        removeMenuListItem(navigationDrawerlistItems);

    }

    /**
     * Removes every item whose label is in navigationList. It iterates a copy, because calling
     * remove on the list while a for-each loop walks that same list would throw
     * ConcurrentModificationException.
     */
    private void removeMenuListItem(List<String> navigationList)
    {
        List<SideMenuItem> sideMenuListTemp = new ArrayList<>();
        sideMenuListTemp.addAll(sideMenuList);
        for(SideMenuItem menuItem : sideMenuListTemp)
        {
            // List.contains compares with String.equals, so the match is case-sensitive. Items
            // that share a label each sit in the copy, so every one of them is removed.
            if(navigationList.contains(menuItem.getLabel()))
                sideMenuList.remove(menuItem);
        }
        // This lists the items that remain, which are the ones the drawer will show.
        LOG.debug("decideDrawerList visible items from list {}", sideMenuList.toString());
    }

    /**
     * syncState runs after the saved state is restored, so the toggle icon matches whether the
     * drawer is open. It is skipped when no toggle has been set.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        if(drawerToggle!=null)
            drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration so the toggle can update its drawable and state.
        drawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * The settings action is consumed and does nothing. Other items go to the toggle first, which
     * handles the home button by opening or closing the drawer, and anything else goes to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_settings)
        {
            return true;
        }
        // Activate the navigation drawer toggle
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks the compiled menu XML and builds one SideMenuItem for each item tag, in document
     * order. In compiled XML the code expects reference attributes to read as '@' followed by a
     * decimal resource id, so removing the '@' and parsing the rest gives the id.
     */
    public List<SideMenuItem> getSlideMenuItemList(Context context, int menuRes) {
        List<SideMenuItem> sideMenuList = new ArrayList<SideMenuItem>();

        // initialize vars
        if (menuRes == 0) return null;
        String namespace = "http://schemas.android.com/apk/res/android";
        String title, icon, id;
        SideMenuItem sideMenuItem;

        try {
            XmlResourceParser parser= context.getResources().getXml(menuRes);

            // The first next() moves past the start of the document. After that, the loop only
            // reacts to START_TAG events named item.
            parser.next();
            int eventType= parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("item")) {
                        // get the id string
                        // if there is no id, an exception is thrown because we need to have id
                        title = parser.getAttributeValue(namespace, "title");
                        icon = parser.getAttributeValue(namespace, "icon");
                        // An item without android:id makes id.replace throw. The catch below then
                        // ends the whole parse, so only the items read so far are returned.
                        id = parser.getAttributeValue(namespace, "id");

                        sideMenuItem=new SideMenuItem();
                        sideMenuItem.setId(Integer.valueOf(id.replace("@","")));
                        // The icon is optional. Items without one keep no drawable, and the
                        // adapter then sets a null image.
                        if (icon != null) {
                            sideMenuItem.setIcon(ContextCompat.getDrawable(context,Integer.valueOf(icon.replace("@",""))));
                        }
                        // A title given as a resource reference is resolved to its string. A
                        // literal title is used as it is.
                        sideMenuItem.setLabel(resourceIdToString(title, context));
                        sideMenuList.add(sideMenuItem);
                    }
                }
                // Advancing here, not inside the item branch, makes the loop visit every event
                // until END_DOCUMENT.
                eventType= parser.next();
            }
        } catch (Exception e) {
            // Any exception ends the parse, and the method still returns the possibly partial list
            // instead of null.
            e.printStackTrace();
        }
        // Returns the items in menu order. That order becomes the drawer order and the position -
        // 1 indexing used by the click handler.
        return sideMenuList;
    }

    private String resourceIdToString(String title, Context context) {
        if (!title.contains("@")) return title;

        String idValue = title.replace("@","");
        return context.getResources().getString(Integer.valueOf(idValue));
    }

    /**
     * Updates the header's warehouse label and redraws the rows, which also re-applies the
     * current-page highlight.
     */
    public void setDisplayText(String text) {
        warehouse.setText(text);
        navigationDrawerAdapter.notifyDataSetChanged();
    }

    /**
     * Renders the drawer rows, reusing each row view through a MenuItemHolder kept in the view
     * tag. getView is overridden, so rows always come from sidemenu_listitem whatever resource id
     * the constructor passes.
     */
    private static class SideMenuAdapter extends ArrayAdapter<SideMenuItem> {

        /**
         * The same list object is handed to the superclass, so getCount and getView both read the
         * filtered sideMenuList.
         */
        List<SideMenuItem> items;
        Activity act;

        public SideMenuAdapter(Activity context , List<SideMenuItem> list) {
            super(context, R.id.menu_label, list);
            act = context;
            items = list;


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItemView = convertView;
            MenuItemHolder holder;

            // A new row is inflated and given a holder only when there is no recycled view.
            // Otherwise the holder stored in the tag is reused, which avoids repeated findViewById
            // calls.
            if (convertView == null) {

                listItemView = act.getLayoutInflater().inflate(R.layout.sidemenu_listitem, null);


                holder = new MenuItemHolder();
                holder.label = (TextView) listItemView.findViewById(R.id.menu_label);
                holder.icon = (ImageView) listItemView.findViewById(R.id.menu_icon);
                listItemView.setTag(holder);
            } else {

                holder = (MenuItemHolder) listItemView.getTag();
            }

            String label = items.get(position).getLabel();

            holder.label.setText(label);
            holder.icon.setImageDrawable(items.get(position).getIcon());
            // The row whose label equals the application's current page, ignoring case, gets the
            // selection color, and every other row gets the primary color. Both branches set it,
            // so recycled rows never keep a stale highlight.
            if (label.equalsIgnoreCase(UniwareApplication.getInstance().getCurrentPage())) {
                listItemView.setBackgroundResource(R.color.drawer_selection_color);
            } else {
                listItemView.setBackgroundResource(R.color.uniware_primary);
            }
            return listItemView;
        }

        /**
         * ViewHolder for the views of each item
         */
        class MenuItemHolder {
            public TextView label;
            public ImageView icon;
        }
    }

    /**
     * Only the warehouse picker request (code 0) with result code 100 is acted on. The order
     * matters: changeActivity reads current_activity before the two keys are cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode"+requestCode+"resultCode"+resultCode+"intent"+data);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 100 && requestCode == 0) {
            setDisplayText(facilityManager.getFacilityDisplayName());
            changeActivity();
            UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_activity), "");
            UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_fragment), "");
        }
    }

    /**
     * Relaunches after a warehouse change in a cleared task. An empty saved name gives
     * HomeActivity, PUTAWAY gives PutawayActivity, and any other enum name also falls back to
     * HomeActivity. A stored value that is not an enum constant name makes valueOf throw
     * IllegalArgumentException.
     */
    private void changeActivity()
    {
        Intent intent;
        String activityName = UniwareSharedPreference.getString(getApplicationContext(), getString(R.string.current_activity));
        if(activityName.isEmpty())
            intent = new Intent(NavigationActivity.this, HomeActivity.class);
        else {
            NavigatorActivitiesList activitiesList = NavigatorActivitiesList.valueOf(activityName);
            switch (activitiesList) {
                case PUTAWAY:
                    intent = new Intent(NavigationActivity.this, PutawayActivity.class);
                    break;
                default:
                    intent = new Intent(NavigationActivity.this, HomeActivity.class);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    private void showUpdateDialog()
    {

        if(null == alertDialog || !alertDialog.isShowing()) {
            alertBuilder = null == alertBuilder ? new AlertDialog.Builder(this) : alertBuilder;
            alertBuilder.setTitle("Application Update");
            alertBuilder
                    .setMessage("New version of Uniware available. Update to continue");
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton("Update",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (Utils.isNetworkAvailable(getApplicationContext())) {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {

                                }
                            }
                        }
                    });
            alertBuilder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            ToastUtils.showInfoMessage(getApplicationContext(), "Update application to proceed");
                        }
                    });

            alertDialog = alertBuilder.create();
            alertDialog.show();
        }

    }

    /**
     * Explains why moduleName needs storage access. On API 23 and above, OK asks for
     * WRITE_EXTERNAL_STORAGE with request code 1, whose result onRequestPermissionsResult handles.
     * Below API 23, OK just dismisses, and Cancel has no listener, so it dismisses too.
     */
    private void showPermissionDialog(final String moduleName)
    {
        String message = "You need read write permission to work with " + moduleName;

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
            }
        };

        android.support.v7.app.AlertDialog alert = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();

        alert.show();
    }

    /**
     * Handles the permission request codes: 1 is storage, 2 is camera, 3 is camera and storage
     * with camera at index 0 and storage at index 1, and 4 is any set where every permission must
     * be granted. An empty grantResults array changes nothing. Each denial leads to
     * showInfoDialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LOG.debug("onRequestPermissionsResult {}, {}", grantResults, requestCode);
        switch (requestCode)
        {
            case 1:
                if (grantResults.length > 0) {
                    boolean readWriteAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (readWriteAccepted)
                    {
                        ToastUtils.showSuccessMessage(getApplicationContext(), "Read write permission Granted");
                    } else {
                        showInfoDialog("Storage");
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted)
                    {
                        ToastUtils.showSuccessMessage(getApplicationContext(), "Camera permission Granted");
                    } else {
                        showInfoDialog("Camera");
                    }
                }
                break;
            case 3:
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readWriteAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (readWriteAccepted && cameraAccepted)
                    {
                        ToastUtils.showSuccessMessage(getApplicationContext(), "Camera and read write permission Granted");
                    } else {
                        showInfoDialog("Camera and Read Write");
                    }
                }
                break;
            case 4:
                if (grantResults.length > 0)
                {
                    // The flag is reset for each result and the loop breaks at the first denial,
                    // so it ends true only if every entry was granted. For example, granted,
                    // denied, granted stops at the second entry with false.
                    boolean allPermissionAccepted = false;
                    for (int permission : grantResults) {
                        if (permission == PackageManager.PERMISSION_GRANTED) {
                            allPermissionAccepted = true;
                        } else {
                            allPermissionAccepted = false;
                        }

                        if (!allPermissionAccepted)
                        {
                            break;
                        }
                    }

                    if (allPermissionAccepted)
                    {
                        ToastUtils.showSuccessMessage(getApplicationContext(), "Permissions Granted");
                    } else {
                        showInfoDialog("Camera / Read write");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tells the user which permission is missing. Settings opens this app's details page in the
     * system settings, and Cancel dismisses with an error toast.
     */
    public void showInfoDialog(String permission)
    {
        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertBuilder
                .setMessage("We need permission " + permission + " for app to work properly. Go to settings to enable it.");
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Information");
        alertBuilder.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The package URI built from getPackageName points the settings screen at
                        // this app rather than at the general app list.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        alertBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ToastUtils.showErrorMessage(getApplicationContext(), "Permission Denied. Go to settings to enable it");
                        dialog.cancel();
                    }
                });

        android.support.v7.app.AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Finishes this activity and starts ShopNameActivity with NEW_TASK and CLEAR_TASK, so back
     * cannot return to the screens used while signed in.
     */
    public void showShopnameActivity()
    {
        Intent intent = new Intent(this, ShopNameActivity.class);
        this.finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Popping the entry at index 0 with POP_BACK_STACK_INCLUSIVE also pops everything above it,
     * which empties the fragment back stack. When the stack is already empty, nothing happens.
     */
    public void clearBackStack()
    {
        try
        {
            int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
            if (fragmentCount > 0)
            {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(0);
                getSupportFragmentManager().popBackStack(entry.getId(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        catch(Exception e){}
    }
}
