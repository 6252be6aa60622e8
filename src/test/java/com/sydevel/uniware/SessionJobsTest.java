/*
 * Drives the app's session screens through Robolectric against the replacement server, which
 * ServerTest starts once per class and resets to its seed before each test. The jobs cover the
 * start-up version check, shop name and login, a drawer built from the user's access, facility
 * switching, logout, configuration refresh, settings, help and notifications. Most tests log in
 * through AppDriver first. They edit the server's JSON state through server.state() or server.find
 * before the screen asks for it, then assert both what the screen shows and what the server now
 * holds. Answers arrive asynchronously, so checks on later screen state poll through
 * AppDriver.waitFor.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.entity.NotificationDO;
import com.sydevel.uniware.domain.models.server.response.WarehouseResponse.FacilityDTOList;
import com.sydevel.uniware.domain.services.UniwareFirebaseMessagingService;
import com.sydevel.uniware.presenter.model.SideMenuItem;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.helpFeedback.HelpActivity;
import com.sydevel.uniware.presenter.ui.login.LoginPageActivity;
import com.sydevel.uniware.presenter.ui.login.SelectWarehouseActivity;
import com.sydevel.uniware.presenter.ui.login.ShopNameActivity;
import com.sydevel.uniware.presenter.ui.login.SplashActivity;
import com.sydevel.uniware.presenter.ui.notifications.NotificationActivity;
import com.sydevel.uniware.presenter.ui.putaway.PutawayActivity;
import com.sydevel.uniware.presenter.ui.settings.SettingsActivity;
import com.sydevel.uniware.presenter.util.SoundUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The session jobs J1 to J9, each from the start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends ServerTest {

    /**
     * The preference key is itself a string resource, so callers pass an id such as
     * R.string.current_facility and the key text is looked up from the application context first.
     */
    private static String pref(int key) {
        Context context = RuntimeEnvironment.getApplication();
        return UniwareSharedPreference.getString(context, context.getString(key));
    }

    /**
     * Collects side-menu labels from adapter position 1 onward, so the adapter's first item is
     * left out. Every later item must be a SideMenuItem or the cast fails. An adapter of 17 items
     * gives the 16 labels j4SwitchFacility expects for the admin.
     */
    private static List<String> drawerLabels(Activity screen) {
        ListView drawer = (ListView) screen.findViewById(R.id.left_drawer);
        List<String> labels = new ArrayList<>();
        for (int position = 1; position < drawer.getAdapter().getCount(); position++) {
            labels.add(((SideMenuItem) drawer.getAdapter().getItem(position)).getLabel());
        }
        return labels;
    }

    @Test
    public void j1LoggedInStartPassesVersionCheck() {
        // With a stored login, launching goes straight to the dashboard, so the seeded server
        // version passes the start-up check.
        AppDriver.login(ADMIN, ADMIN_PASSWORD);
        assertEquals(DashboardHomeActivity.class, AppDriver.launch().getClass());
    }

    @Test
    public void j1NewerServerVersionAsksForUpdate() {
        AppDriver.login(ADMIN, ADMIN_PASSWORD);
        // The version is raised after login but before the splash is built, so the splash's check
        // sees majorVersion 2.
        server.state().getAsJsonObject("appVersion").addProperty("majorVersion", 2);
        Activity splash = Robolectric.buildActivity(
                SplashActivity.class).setup().get();
        Dialog update = AppDriver.waitFor("update dialog", ShadowDialog::getLatestDialog);
        assertTrue(update.isShowing());
        // No next activity means the splash stays put while the update dialog is shown.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void j1OlderServerMajorVersionAsksForNoUpdate() {
        AppDriver.login(ADMIN, ADMIN_PASSWORD);
        // A major version of 0, even with minorVersion 5, must not trigger the update dialog, and
        // the splash moves on to the dashboard.
        server.state().getAsJsonObject("appVersion").addProperty("majorVersion", 0);
        server.state().getAsJsonObject("appVersion").addProperty("minorVersion", 5);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(DashboardHomeActivity.class, AppDriver.next(splash).getClass());
    }

    @Test
    public void j2ShopNameOpensLoginPage() {
        ShopNameActivity shopName = (ShopNameActivity) AppDriver.launch();
        // Without a stored login the shop-name screen opens, and Continue stays disabled until
        // AppDriver.openLoginPage fills in the name that the login page then shows.
        assertFalse(shopName.findViewById(R.id.btnContinue).isEnabled());
        LoginPageActivity page = AppDriver.openLoginPage();
        assertEquals("acme", ((TextView) page.findViewById(R.id.tvShopName)).getText().toString());
    }

    @Test
    public void j3WrongPasswordShowsError() {
        LoginPageActivity page = AppDriver.openLoginPage();
        AppDriver.submit(page, ADMIN, "wrong");
        TextView error = (TextView) page.findViewById(R.id.tvUsernameError);
        // The error label is only filled once the server's refusal comes back, so the check polls
        // until it is visible.
        AppDriver.waitFor("login error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.msg_invalid), error.getText().toString());
        // The failed attempt must leave the IS_LOGIN flag false.
        assertFalse(UniwareSharedPreference.getBoolean(page, "IS_LOGIN"));
    }

    @Test
    public void j3LoginShowsDrawerByAccess() {
        // The picker's access grants Picklist and Putaway but neither Manifest nor Account, so
        // only the first two appear in the drawer.
        Activity home = AppDriver.login("picker@acme.example", "acme-picker-1");
        assertEquals(DashboardHomeActivity.class, home.getClass());
        List<String> labels = drawerLabels(home);
        assertTrue(labels.contains("Picklist"));
        assertTrue(labels.contains("Putaway"));
        assertFalse(labels.contains("Manifest"));
        assertFalse(labels.contains("Account"));

        // JsonObject.add replaces the existing tokens member with an empty object, dropping every
        // issued token. Changing the password as well stops the app from silently logging in
        // again.
        server.state().add("tokens", new JsonObject());
        server.find("users", "username", "picker@acme.example").addProperty("password", "changed-1");
        home.findViewById(R.id.rlCross).performClick();
        AppDriver.next(home);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Only checks that the loading dialog closes once the server refuses the facility list, so
        // a refused request does not leave the screen spinning.
        AppDriver.waitFor("the refused facility list", () -> !loading.isShowing());
    }

    @Test
    public void j4SwitchFacility() {
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        // The admin's drawer has 16 entries, and the session starts in facility WH1.
        assertEquals(16, drawerLabels(home).size());
        assertEquals("WH1", pref(R.string.current_facility));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Activity putaway = AppDriver.openDrawerItem(home, "Putaway");
        ListView drawer = (ListView) putaway.findViewById(R.id.left_drawer);
        // The facility entry in the Putaway screen's drawer opens SelectWarehouseActivity.
        drawer.findViewById(R.id.rlCross).performClick();
        SelectWarehouseActivity select = (SelectWarehouseActivity) AppDriver.next(putaway);
        ListView facilities = (ListView) select.findViewById(R.id.listView1);
        AppDriver.waitFor("facilities", () -> facilities.getAdapter() != null && facilities.getAdapter().getCount() == 3);
        // Finds WH2's row index among the three facilities. If WH2 is absent, north stays -1.
        int north = -1;
        for (int i = 0; i < facilities.getAdapter().getCount(); i++) {
            if ("WH2".equals(((FacilityDTOList) facilities.getAdapter().getItem(i)).getCode())) {
                north = i;
            }
        }
        facilities.performItemClick(null, north, north);
        AppDriver.waitFor("facility switched", select::isFinishing);
        // Result code 100 is what the selection screen returns after a switch. Both the local
        // preference and the server user's currentFacilityCode must now be WH2.
        assertEquals(100, shadowOf(select).getResultCode());
        assertEquals("WH2", pref(R.string.current_facility));
        assertEquals("WH2", server.find("users", "username", ADMIN).get("currentFacilityCode").getAsString());
        // Handing the result back makes Putaway start a fresh Putaway screen for the new facility.
        AppDriver.returnResult(putaway, select);
        assertEquals(PutawayActivity.class, AppDriver.next(putaway).getClass());
    }

    @Test
    public void j4SwitchToAllFacilities() {
        // With accessibleAllFacilities set, the list has 4 rows with "All" first. Choosing it
        // stores an empty current facility and removes currentFacilityCode from the server user.
        server.find("users", "username", ADMIN).addProperty("accessibleAllFacilities", true);
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        home.findViewById(R.id.left_drawer).findViewById(R.id.rlCross).performClick();
        SelectWarehouseActivity select = (SelectWarehouseActivity) AppDriver.next(home);
        ListView facilities = (ListView) select.findViewById(R.id.listView1);
        AppDriver.waitFor("facilities", () -> facilities.getAdapter() != null && facilities.getAdapter().getCount() == 4);
        assertEquals("All", ((FacilityDTOList) facilities.getAdapter().getItem(0)).getCode());
        facilities.performItemClick(null, 0, 0);
        AppDriver.waitFor("facility switched", select::isFinishing);
        assertEquals("", pref(R.string.current_facility));
        assertFalse(server.find("users", "username", ADMIN).has("currentFacilityCode"));
    }

    @Test
    public void j5LogoutClearsSession() {
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
        drawer.findViewById(R.id.logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logout goes through a confirmation dialog. The flag is cleared after the shop-name
        // screen starts, so IS_LOGIN is polled rather than read once.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ShopNameActivity.class, AppDriver.next(home).getClass());
        AppDriver.waitFor("logged out", () -> !UniwareSharedPreference.getBoolean(home, "IS_LOGIN"));
    }

    @Test
    public void j6RefreshConfiguration() {
        Activity settings = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Settings");
        // Counts issued tokens before the refresh. A larger count afterwards shows the refresh
        // obtained a new token from the server.
        int tokens = server.state().getAsJsonObject("tokens").size();
        settings.findViewById(R.id.row4).performClick();
        AppDriver.waitFor("refreshed", () -> "Configurations refreshed !!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.state().getAsJsonObject("tokens").size() > tokens);
    }

    @Test
    public void j7SettingsToggles() throws IOException {
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        SettingsActivity settings = (SettingsActivity) AppDriver.openDrawerItem(home, "Settings");
        settings.findViewById(R.id.row1).performClick();
        Activity licence = AppDriver.next(settings);
        String page = shadowOf((WebView) licence.findViewById(R.id.webview)).getLastLoadedUrl().replace("file:///android_asset/", "");
        try (InputStream html = licence.getAssets().open(page)) {
            assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("This application is licensed"));
        }
        String scanType = ((TextView) settings.findViewById(R.id.textView6)).getText().toString();
        boolean sound = SoundUtils.isScanningSoundEnabled(settings);
        // Tapping row5 and row6 should flip the scanning sound and the scan type. A freshly built
        // SettingsActivity then shows both changed, which proves the values were stored rather
        // than held in the old screen.
        settings.findViewById(R.id.row5).performClick();
        settings.findViewById(R.id.row6).performClick();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(!sound, SoundUtils.isScanningSoundEnabled(again));
        assertFalse(scanType.equals(((TextView) again.findViewById(R.id.textView6)).getText().toString()));
    }

    @Test
    public void j8Help() {
        Activity help = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Help and Feedback");
        assertEquals(HelpActivity.class, help.getClass());
    }

    @Test
    public void j9NotificationShows() {
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        // The bundle uses the gcm.notification.* keys that Firebase's RemoteMessage reads for a
        // notification payload. The message is handed straight to the service, and the
        // Notifications screen must then list exactly one row with that title.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Picklist ready");
        message.putString("gcm.notification.body", "PL-7 is ready to pick");
        new UniwareFirebaseMessagingService().onMessageReceived(new RemoteMessage(message));
        Activity notifications = AppDriver.openDrawerItem(home, "Notifications");
        assertEquals(NotificationActivity.class, notifications.getClass());
        ListView list = (ListView) notifications.findViewById(R.id.listView1);
        AppDriver.waitFor("notification row", () -> list.getAdapter().getCount() == 1);
        assertEquals("Picklist ready", ((NotificationDO) list.getAdapter().getItem(0)).getTitle());
    }
}
