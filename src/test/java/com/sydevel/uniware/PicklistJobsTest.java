/*
 * Drives the picklist screens end to end under Robolectric. Each test logs in, opens the drawer's
 * Picklist entry, and then types codes into fields and presses the submit arrow as a scanner
 * would. Between steps it waits on fragment changes, dialogs, toasts and the activity's loader,
 * then checks both the screen and the JSON state that server.find returns. Several tests first
 * edit that JSON state, such as a picker, a tote status, a cancelled sale order item or a facility
 * setting, to set up what another handheld or the back office did. The private helpers search
 * nested fragment managers, match dialogs by title, and read string fields that may be null, so an
 * assertion can compare with null instead of throwing.
 */
package com.sydevel.uniware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevel.uniware.presenter.adapters.picklist.PicklistListAdapter;
import com.sydevel.uniware.presenter.ui.picklist.PicklistActivity;
import com.sydevel.uniware.presenter.ui.picklist.PicklistDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistListFragment;
import com.sydevel.uniware.presenter.ui.picklist.PicklistScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingDetailsFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PicklistStagingScanFragment;
import com.sydevel.uniware.presenter.ui.picklist.staging.PutbackPicklistItemsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Picking (J28) and staging with putback (J29) from the drawer's Picklist screen. */
@RunWith(RobolectricTestRunner.class)
public class PicklistJobsTest extends ServerTest {

    /**
     * Every test logs in with these credentials. The assignment checks compare the picklist's
     * picker field with PICKER, so it has to be the same user that the login uses.
     */
    private static final String PICKER = "picker@acme.example";
    private static final String PICKER_PASSWORD = "acme-picker-1";

    /**
     * Picks one unit of PL0001 into tote T001, submits the tote, and then completes the picklist
     * with one unit left pending.
     */
    @Test
    public void j28PickPicklistIntoToteAndCompletePicking() {
        PicklistActivity screen = openPicklists();
        Fragment list = waitForFragment(screen, PicklistListFragment.class);
        ListView rows = (ListView) list.getView().findViewById(R.id.list);
        PicklistListAdapter adapter = (PicklistListAdapter) rows.getAdapter();
        AppDriver.waitFor("picklists", () -> adapter.getCount() == 2);
        // The test does not rely on the order of the two rows, so it finds PL0001 by its first
        // column. If row 0 does not hold PL0001, it must be row 1.
        int position = adapter.getRow(0).getValues().get(0).equals("PL0001") ? 0 : 1;
        // With a null view, performItemClick still calls the list's item-click listener for that
        // position and id.
        rows.performItemClick(null, position, position);

        Fragment details = waitForFragment(screen, PicklistDetailsFragment.class);
        // Waiting for the loader to hide means the next check or scan goes to a screen that has
        // finished loading.
        waitIdle(screen);
        assertEquals("#PL0001-STAGING", text(screen, R.id.title_Main));
        assertEquals("2", text(details, R.id.pending_value));
        details.getView().findViewById(R.id.assignpicklist).performClick();
        // The assignment is checked in the server state rather than on screen: the picklist's
        // picker field becomes the logged-in user.
        AppDriver.waitFor("assigned", () -> PICKER.equals(str(picklist("PL0001"), "picker")));
        waitIdle(screen);

        // The first code scanned on the details screen is a tote. Only once T001 is ACTIVE on the
        // server is the shelf scanned, and it is typed in lower case as a-01 but still opens the
        // shelf scan screen.
        scan(details, R.id.picklist_item_code, "T001");
        AppDriver.waitFor("tote active", () -> "ACTIVE".equals(str(tote("T001"), "status")));
        waitIdle(screen);
        scan(details, R.id.picklist_item_code, "a-01");
        Fragment shelf = waitForFragment(screen, PicklistScanFragment.class);
        waitIdle(screen);
        scan(shelf, R.id.scanitem, "IT0001");
        // Scanning IT0001 moves one unit from remaining to scanned: the scanned count shows 1 and
        // the shelf's remaining quantity shows 0.
        AppDriver.waitFor("item scanned", () -> "1".equals(text(shelf, R.id.scannedquantityvalue)));
        assertEquals("0", text(shelf, R.id.quantityvalue));
        // Scanning the shelf code again leaves the shelf screen and returns to the picklist
        // details.
        scan(shelf, R.id.scanitem, "A-01");

        Fragment back = waitForFragment(screen, PicklistDetailsFragment.class);
        waitIdle(screen);
        // Scanning the same tote again submits it. Pending then drops from 2 to 1 because one of
        // the two units has been picked.
        scan(back, R.id.picklist_item_code, "T001");
        AppDriver.waitFor("tote submitted", () -> "SUBMITTED".equals(str(tote("T001"), "status")));
        AppDriver.waitFor("details reloaded", () -> "1".equals(text(back, R.id.pending_value)) && idle(screen));
        assertEquals("Tote submitted !!", String.valueOf(ShadowToast.getTextOfLatestToast()));
        JsonObject item = server.find("items", "code", "IT0001");
        assertEquals("PICKED", str(item, "status"));
        assertEquals("SOI0001", str(item, "saleOrderItemCode"));
        // The picked unit is now bound to a sale order item, and the picklist line for its SKU
        // counts one picked.
        assertEquals(1, line("PL0001", "TSHIRT-BLU-M").get("picked").getAsInt());

        // Completing with one unit still pending asks for confirmation. Confirming marks that unit
        // not found on the MUG-WHT line, and the picklist becomes PICKED.
        back.getView().findViewById(R.id.completepicklist).performClick();
        AlertDialog confirm = waitForDialog("Alert");
        assertEquals("Pending quantity 1 remaining will be marked not found", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForFragment(screen, PicklistFragment.class);
        assertEquals("PICKED", str(picklist("PL0001"), "status"));
        assertEquals(1, line("PL0001", "MUG-WHT").get("notFound").getAsInt());
    }

    /**
     * Stages tote T003 on the staging shelf, accepts the putback of the unit whose order was
     * cancelled, and then completes staging.
     */
    @Test
    public void j29StageToteAndPutBackCancelledItem() {
        // The order of one picked unit is cancelled in the back office before its tote is staged.
        saleOrderItem("SO0002", "SOI0003").addProperty("status", "CANCELLED");
        PicklistActivity screen = openPicklists();
        Fragment staging = waitForFragment(screen, PicklistStagingFragment.class);
        // Scanning a tote code on the staging screen opens the staging details for the tote's
        // picklist and marks the tote RECEIVED.
        scan(staging, R.id.tote_code, "T003");

        Fragment details = waitForFragment(screen, PicklistStagingDetailsFragment.class);
        AppDriver.waitFor("staging list", () -> "2".equals(text(details, R.id.pending_value)) && idle(screen));
        assertEquals("#PL0003-STAGING", text(screen, R.id.title_Main));
        assertEquals("RECEIVED", str(tote("T003"), "status"));
        // Scanning a unit from the tote opens the slot screen, titled with the staging shelf
        // STG-01. The server has already recorded that shelf as the unit's shelfCode.
        scan(details, R.id.picklist_item_code, "IT0012");
        Fragment slot = waitForFragment(screen, PicklistStagingScanFragment.class);
        assertEquals("# STG-01", text(screen, R.id.title_Main));
        assertEquals("STG-01", str(server.find("items", "code", "IT0012"), "shelfCode"));
        // Scanning the slot code receives the unit and returns to the details: pending goes from 2
        // to 1 and scanned shows 1.
        scan(slot, R.id.scanitem, "STG-01");

        Fragment again = waitForFragment(screen, PicklistStagingDetailsFragment.class);
        AppDriver.waitFor("one received", () -> "1".equals(text(again, R.id.pending_value)) && idle(screen));
        assertEquals("1", text(again, R.id.scanned_value));
        // Completing with a unit still pending first shows the Alert dialog. After that, the unit
        // whose sale order item was cancelled in the setup is offered for putback.
        again.getView().findViewById(R.id.completepicklist).performClick();
        waitForDialog("Alert").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog putbackDialog = waitForDialog("Accept Putback");
        putbackDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Fragment putback = waitForFragment(screen, PutbackPicklistItemsFragment.class);
        assertEquals("1", text(putback, R.id.pending_value));
        // Scanning the cancelled unit IT0013 accepts its putback. The unit goes back to good
        // inventory on shelf A-02 and the putback screen's pending count drops to 0.
        scan(putback, R.id.picklist_item_code, "IT0013");
        AppDriver.waitFor("putback accepted", () -> "0".equals(text(putback, R.id.pending_value)) && idle(screen));
        assertEquals("1", text(putback, R.id.scanned_value));
        JsonObject returned = server.find("items", "code", "IT0013");
        assertEquals("GOOD_INVENTORY", str(returned, "status"));
        assertEquals("A-02", str(returned, "shelfCode"));

        // Back returns to the staging details with nothing pending. Completing then shows no
        // dialog: the tote becomes AVAILABLE and the picklist COMPLETE.
        screen.onBackPressed();
        Fragment last = waitForFragment(screen, PicklistStagingDetailsFragment.class);
        AppDriver.waitFor("nothing pending", () -> "0".equals(text(last, R.id.pending_value)) && idle(screen));
        last.getView().findViewById(R.id.completepicklist).performClick();
        waitForFragment(screen, PicklistFragment.class);
        assertEquals("T003 staging complete", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("AVAILABLE", str(tote("T003"), "status"));
        assertEquals("COMPLETE", str(picklist("PL0003"), "status"));
    }

    @Test
    public void j29StagePicklistByCodeWhenPickingIsOff() {
        // With handheld picking turned off for facility WH1, the staging screen takes a picklist
        // code in the tote field. The picklist itself goes to RECEIVING instead of a tote going to
        // RECEIVED.
        server.find("facilities", "code", "WH1").getAsJsonObject("configurations").addProperty("picking.via.handheld.enabled", "false");
        PicklistActivity screen = openPicklists();
        Fragment staging = waitForFragment(screen, PicklistStagingFragment.class);
        scan(staging, R.id.tote_code, "PL0003");
        Fragment details = waitForFragment(screen, PicklistStagingDetailsFragment.class);
        AppDriver.waitFor("staging list", () -> "2".equals(text(details, R.id.pending_value)) && idle(screen));
        assertEquals("#PL0003-STAGING", text(screen, R.id.title_Main));
        assertEquals("RECEIVING", str(picklist("PL0003"), "status"));
        scan(details, R.id.picklist_item_code, "IT0012");
        Fragment slot = waitForFragment(screen, PicklistStagingScanFragment.class);
        scan(slot, R.id.scanitem, "STG-01");

        Fragment again = waitForFragment(screen, PicklistStagingDetailsFragment.class);
        AppDriver.waitFor("one received", () -> "1".equals(text(again, R.id.pending_value)) && idle(screen));
        again.getView().findViewById(R.id.completepicklist).performClick();
        waitForDialog("Alert").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForFragment(screen, PicklistFragment.class);
        // With no tote involved, the closing toast names the picklist rather than a tote.
        assertEquals("PL0003 closed", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("COMPLETE", str(picklist("PL0003"), "status"));
    }

    @Test
    public void j28ListHidesAndRefusesAnotherPickersPicklist() {
        // Once PL0002 is assigned to the admin user, it drops out of the list and only PL0001 is
        // left.
        picklist("PL0002").addProperty("picker", AppDriver.ADMIN);
        PicklistActivity screen = openPicklists();
        Fragment list = waitForFragment(screen, PicklistListFragment.class);
        ListView rows = (ListView) list.getView().findViewById(R.id.list);
        PicklistListAdapter adapter = (PicklistListAdapter) rows.getAdapter();
        // The list shows unassigned picklists only.
        AppDriver.waitFor("picklists", () -> adapter.getCount() == 1 && idle(screen));
        assertEquals("PL0001", adapter.getRow(0).getValues().get(0));

        // The toast for an unknown code shows the code in upper case, even though it was typed as
        // pl9999.
        scan(list, R.id.picklist_code, "pl9999");
        AppDriver.waitForToast("Invalid picklist code PL9999");
        waitIdle(screen);
        // Scanning a picklist held by another user only shows a toast naming its picker. No
        // details fragment opens and the picker stays unchanged.
        scan(list, R.id.picklist_code, "PL0002");
        AppDriver.waitForToast("Picklist assigned to: " + AppDriver.ADMIN);
        waitIdle(screen);
        assertNull(find(screen.getSupportFragmentManager(), PicklistDetailsFragment.class));
        assertEquals(AppDriver.ADMIN, str(picklist("PL0002"), "picker"));
    }

    @Test
    public void j28ToteConflictsAreResolvedAndForeignItemRejected() {
        // Left over from another handheld: the picklist is this picker's and tote T002 is still open on it.
        picklist("PL0001").addProperty("picker", PICKER);
        // T002 is set up as an open tote on PL0001 for this picker. Scanning a different tote must
        // therefore first ask for T002 to be submitted.
        JsonObject left = tote("T002");
        left.addProperty("status", "ACTIVE");
        left.addProperty("picklistCode", "PL0001");
        left.addProperty("picker", PICKER);
        PicklistActivity screen = openPicklists();
        Fragment list = waitForFragment(screen, PicklistListFragment.class);
        waitIdle(screen);
        scan(list, R.id.picklist_code, "PL0001");
        Fragment details = waitForFragment(screen, PicklistDetailsFragment.class);
        waitIdle(screen);

        scan(details, R.id.picklist_item_code, "T001");
        AlertDialog submitFirst = waitForDialog("Submit tote");
        assertEquals("Submit tote T002 to proceed with this picklist", shadowOf(submitFirst).getMessage().toString());
        // Confirming releases T002, which becomes AVAILABLE on the server. Only after that does a
        // second scan of T001 make that tote active.
        submitFirst.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("T002 released", () -> "AVAILABLE".equals(str(tote("T002"), "status")) && idle(screen));

        scan(details, R.id.picklist_item_code, "T001");
        AppDriver.waitFor("tote active", () -> "ACTIVE".equals(str(tote("T001"), "status")) && idle(screen));
        scan(details, R.id.picklist_item_code, "A-01");
        Fragment shelf = waitForFragment(screen, PicklistScanFragment.class);
        waitIdle(screen);
        // IT0003 is refused with a toast, and the scanned count stays at 0.
        scan(shelf, R.id.scanitem, "IT0003");
        AppDriver.waitForToast("Invalid item code: IT0003");
        assertEquals("0", text(shelf, R.id.scannedquantityvalue));
        scan(shelf, R.id.scanitem, "A-01");
        Fragment back = waitForFragment(screen, PicklistDetailsFragment.class);
        waitIdle(screen);

        // Meanwhile the tote was submitted from elsewhere.
        tote("T001").addProperty("status", "SUBMITTED");
        // Scanning T001 after it was submitted elsewhere shows a toast and a Clean tote dialog.
        // Confirming clears the tote, so the field's hint asks for a tote again.
        scan(back, R.id.picklist_item_code, "T001");
        AlertDialog clean = waitForDialog("Clean tote");
        assertEquals("Tote T001 is already submitted", String.valueOf(ShadowToast.getTextOfLatestToast()));
        clean.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("tote cleared", () -> idle(screen) && "Scan Tote".equals(
                String.valueOf(((EditText) back.getView().findViewById(R.id.picklist_item_code)).getHint())));
        // IT0003 is still GOOD_INVENTORY, so the refused scan left it unchanged on the server.
        assertEquals("GOOD_INVENTORY", str(server.find("items", "code", "IT0003"), "status"));
    }

    @Test
    public void j29ReceiveRefusesUnknownOrOpenToteAndForeignItem() {
        PicklistActivity screen = openPicklists();
        Fragment staging = waitForFragment(screen, PicklistStagingFragment.class);
        // Both an unknown tote and a tote that has not been submitted are refused with a toast,
        // and no staging details screen is opened.
        scan(staging, R.id.tote_code, "T999");
        AppDriver.waitForToast("Invalid tote code T999");
        scan(staging, R.id.tote_code, "T001");
        AppDriver.waitForToast("Tote T001 is not submitted");
        waitIdle(screen);
        assertNull(find(screen.getSupportFragmentManager(), PicklistStagingDetailsFragment.class));

        // Received earlier on another handheld: the app goes on to its details (error 100255).
        tote("T003").addProperty("status", "RECEIVED");
        scan(staging, R.id.tote_code, "T003");
        Fragment details = waitForFragment(screen, PicklistStagingDetailsFragment.class);
        AppDriver.waitFor("staging list", () -> "2".equals(text(details, R.id.pending_value)) && idle(screen));
        // A unit that is not in this tote is refused: pending stays at 2 and the unit keeps its
        // shelf A-01.
        scan(details, R.id.picklist_item_code, "IT0001");
        AppDriver.waitForToast("IT0001 is not in tote T003");
        waitIdle(screen);
        assertEquals("2", text(details, R.id.pending_value));
        assertEquals("A-01", str(server.find("items", "code", "IT0001"), "shelfCode"));
    }

    /**
     * Logs in, grants storage write, and then opens the Picklist entry from the drawer. The cast
     * throws if that entry opens any other activity.
     */
    private static PicklistActivity openPicklists() {
        Activity home = AppDriver.login(PICKER, PICKER_PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return (PicklistActivity) AppDriver.openDrawerItem(home, "Picklist");
    }

    /** Types a code into the screen's field and presses its arrow, as a scanner would. */
    private static void scan(Fragment fragment, int field, String code) {
        ((EditText) fragment.getView().findViewById(field)).setText(code);
        // The arrow is looked up inside the fragment's own view, so each screen's submitButton is
        // found even though all the scan screens share that id.
        fragment.getView().findViewById(R.id.submitButton).performClick();
    }

    /**
     * A fragment counts as shown only once it is found, has a view and is resumed; until then the
     * lambda yields null. The unchecked cast holds because find only returns instances of type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T waitForFragment(PicklistActivity screen, Class<T> type) {
        return (T) AppDriver.waitFor(type.getSimpleName(), () -> {
            Fragment found = find(screen.getSupportFragmentManager(), type);
            return found != null && found.getView() != null && found.isResumed() ? found : null;
        });
    }

    /**
     * Searches depth first, through each fragment and then, if that fragment is added, through its
     * child manager. It returns the first instance of type it finds, or null if there is none.
     */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Looks only at the latest dialog, and only when it is a showing AlertDialog whose title is
     * exactly this text. An older dialog still on screen under a newer one is not found.
     */
    private static AlertDialog waitForDialog(String title) {
        return AppDriver.waitFor("dialog " + title, () -> {
            Object latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && ((AlertDialog) latest).isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) latest).getTitle())) ? (AlertDialog) latest : null;
        });
    }

    /**
     * The activity's loader counts as idle whenever it is not VISIBLE, whether it is GONE or
     * INVISIBLE.
     */
    private static boolean idle(Activity screen) {
        return screen.findViewById(R.id.loader).getVisibility() != View.VISIBLE;
    }

    private static void waitIdle(Activity screen) {
        AppDriver.waitFor("loader gone", () -> idle(screen));
    }

    /**
     * Reads views that belong to the activity rather than to a fragment, such as the title bar's
     * title_Main.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Picklists and totes are looked up by code in the server's picklists and pickBuckets
     * collections.
     */
    private static JsonObject picklist(String code) {
        return server.find("picklists", "code", code);
    }

    private static JsonObject tote(String code) {
        return server.find("pickBuckets", "code", code);
    }

    /**
     * Finds the picklist line for a SKU. If no line matches, it throws an AssertionError, which
     * fails the test with the SKU in the message.
     */
    private static JsonObject line(String picklistCode, String sku) {
        for (JsonElement line : picklist(picklistCode).getAsJsonArray("lines")) {
            if (sku.equals(str(line.getAsJsonObject(), "skuCode"))) {
                return line.getAsJsonObject();
            }
        }
        throw new AssertionError("no line " + sku);
    }

    /**
     * Returns the item object taken from the sale order's items array, so a property added to it
     * changes the JSON that server.find returned.
     */
    private static JsonObject saleOrderItem(String saleOrderCode, String code) {
        for (JsonElement item : server.find("saleOrders", "code", saleOrderCode).getAsJsonArray("items")) {
            if (code.equals(str(item.getAsJsonObject(), "code"))) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError("no sale order item " + code);
    }

    /**
     * Returns null for a null object, a missing key or a JSON null, so an assertion compares with
     * null instead of throwing.
     */
    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
