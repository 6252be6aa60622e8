/*
 * Drives shelf cycle counting. Each test logs in, opens Cycle Count from the drawer and usually
 * opens a sub cycle count. It then blocks, starts, counts, syncs or redoes a shelf, and asserts on
 * toasts, on list rows and on the shelf and count records in the server state. Counting runs on
 * its own screen, and the shelf stays COUNT_IN_PROGRESS until the restarted sub cycle count
 * screen's sync button sends the count. Lists are the RecyclerViews of fragments found by type,
 * and rows are matched by the visible texts of their views joined with spaces. ActivityControllers
 * are kept so a screen left behind can be paused, stopped and restarted as it would be on
 * returning to it.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevel.uniware.presenter.ui.cycleCount.AfterSyncErrors;
import com.sydevel.uniware.presenter.ui.cycleCount.BadItemsFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.CountingFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.CycleActivity;
import com.sydevel.uniware.presenter.ui.cycleCount.CycleActivityWithoutTab;
import com.sydevel.uniware.presenter.ui.cycleCount.CycleFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.InProcessFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.LocationZoneFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.NotStartedFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.RemoveErrorItemsFragment;
import com.sydevel.uniware.presenter.ui.cycleCount.StatusBasedFilter;
import com.sydevel.uniware.presenter.ui.cycleCount.SubCycleActivity;
import com.sydevel.uniware.presenter.ui.cycleCount.SubCycleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J30: cycle count a shelf (offline count, sync later), from the drawer against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CycleJobsTest extends ServerTest {

    @Test
    public void j30CountShelfOfflineThenSync() {
        // Ready shelf B-02 is started, which moves it to COUNT_IN_PROGRESS on the server. IT0009
        // and IT0003 are scanned, the repeated IT0009 is refused by toast, and 2 non-barcoded
        // items are entered. Scanning the shelf code ends the count.
        ActivityController<?> sub = openSubCycleCount("SCC0002");
        RecyclerView inProcess = list(sub.get(), InProcessFragment.class);
        waitForRow(inProcess, "B-02", "Ready");
        ActivityController<?> counting = startCount(sub, inProcess, "B-02");
        JsonObject shelf = server.find("shelves", "code", "B-02");
        assertEquals("COUNT_IN_PROGRESS", shelf.get("statusCode").getAsString());

        scan(counting, "IT0009");
        scan(counting, "IT0003");
        scan(counting, "IT0009");
        assertTrue(ShadowToast.showedToast("Count for the item is already performed"));
        counting.get().findViewById(R.id.nonBarcodedItems).performClick();
        AlertDialog nonBarcoded = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(nonBarcoded).setText("2");
        nonBarcoded.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView nonBarcodedCount = (TextView) counting.get().findViewById(R.id.nonBarcodedItems);
        AppDriver.waitFor("non barcoded count", () -> nonBarcodedCount.getText().toString().endsWith(": 2"));
        // The shelf code typed in lower case still ends the count.
        scan(counting, "b-02");
        AppDriver.waitFor("count finished", counting.get()::isFinishing);
        // Finishing the count sends nothing; the shelf stays in progress until the sync.
        assertEquals("COUNT_IN_PROGRESS", shelf.get("statusCode").getAsString());

        // Restarting the sub cycle count screen is what shows the sync button for the counted
        // shelf.
        sub.restart().resume();
        View syncButton = fragment(sub.get(), InProcessFragment.class).getView().findViewById(R.id.syncLayout);
        AppDriver.waitFor("sync button", () -> syncButton.getVisibility() == View.VISIBLE);
        syncButton.performClick();
        AppDriver.waitFor("synced", () -> "Syncing the shelf B-02 successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ACTIVE", shelf.get("statusCode").getAsString());
        // After the sync the count keeps the codes in scan order, without the refused repeat. Its
        // error items pair IT0003 with ITEM_NOT_BOOKED_ON_SHELF and IT0010 with ITEM_NOT_FOUND.
        JsonObject count = countOf("SCC0002", "B-02");
        assertEquals(2, count.get("nonBarcodedItemCount").getAsInt());
        assertEquals("[\"IT0009\",\"IT0003\"]", count.get("itemCodes").toString());
        assertEquals("IT0003:ITEM_NOT_BOOKED_ON_SHELF IT0010:ITEM_NOT_FOUND", errorItems(count));

        // A successful sync starts a new sub cycle count screen, where B-02 now reads Completed.
        Activity refreshed = AppDriver.next(sub.get());
        assertEquals(SubCycleActivity.class, refreshed.getClass());
        waitForRow(list(refreshed, InProcessFragment.class), "B-02", "Completed");
    }

    @Test
    public void j30SyncWithUnknownItemCodeIsRejected() {
        // The unknown code NOPE-1 is taken during counting, but the sync is refused. An error list
        // names the shelf and the code, the shelf stays COUNT_IN_PROGRESS and no item code is
        // stored. Closing the list reopens the screen with B-02 In Progress and no sync button.
        ActivityController<?> sub = openSubCycleCount("SCC0002");
        RecyclerView inProcess = list(sub.get(), InProcessFragment.class);
        ActivityController<?> counting = startCount(sub, inProcess, "B-02");
        scan(counting, "IT0009");
        scan(counting, "NOPE-1");
        scan(counting, "B-02");
        sub.restart().resume();
        View syncButton = fragment(sub.get(), InProcessFragment.class).getView().findViewById(R.id.syncLayout);
        AppDriver.waitFor("sync button", () -> syncButton.getVisibility() == View.VISIBLE);
        syncButton.performClick();

        // findFragment returns null until the error fragment is added, which keeps the wait
        // polling.
        AfterSyncErrors errors = AppDriver.waitFor("sync errors", () -> findFragment(sub.get(), AfterSyncErrors.class));
        RecyclerView errorRows = (RecyclerView) errors.getView().findViewById(R.id.recycleView);
        AppDriver.waitFor("error rows", () -> rows(errorRows).equals(Arrays.asList("Shelf : B-02", "NOPE-1")));
        assertEquals("1 invalid item code(s) on shelf B-02", ShadowToast.getTextOfLatestToast());
        JsonObject shelf = server.find("shelves", "code", "B-02");
        assertEquals("COUNT_IN_PROGRESS", shelf.get("statusCode").getAsString());
        assertEquals("[]", countOf("SCC0002", "B-02").get("itemCodes").toString());
        errors.getView().findViewById(R.id.close).performClick();
        Activity refreshed = AppDriver.next(sub.get());
        waitForRow(list(refreshed, InProcessFragment.class), "B-02", "In Progress");
        assertEquals(View.GONE, fragment(refreshed, InProcessFragment.class).getView().findViewById(R.id.syncLayout).getVisibility());
    }

    @Test
    public void j30BlockedShelfIsReadyOnceNothingIsPending() {
        // A-03 waits in the not-started tab. Confirming Block makes the server set it
        // READY_FOR_COUNT, shown as Ready in the in-process tab of the reopened screen.
        ActivityController<?> sub = openSubCycleCount("SCC0001");
        RecyclerView notStarted = list(sub.get(), NotStartedFragment.class);
        row(notStarted, "A-03").performClick();
        confirm("Block");
        AppDriver.waitFor("blocked", () -> "Block Successful".equals(ShadowToast.getTextOfLatestToast()));
        Activity refreshed = AppDriver.next(sub.get());
        waitForRow(list(refreshed, InProcessFragment.class), "A-03", "Ready");
        assertEquals("READY_FOR_COUNT", server.find("shelves", "code", "A-03").get("statusCode").getAsString());
    }

    @Test
    public void j30BlockingAShelfNoLongerQueuedShowsServerError() {
        ActivityController<?> sub = openSubCycleCount("SCC0001");
        RecyclerView notStarted = list(sub.get(), NotStartedFragment.class);
        row(notStarted, "A-03").performClick();
        // The state changes after the tap but before the confirmation, so the server sees
        // COUNT_REQUESTED and refuses, and its message is shown as the toast.
        server.find("shelves", "code", "A-03").addProperty("statusCode", "COUNT_REQUESTED");
        confirm("Block");
        AppDriver.waitFor("error", () -> "Shelf A-03 is in state COUNT_REQUESTED, not QUEUED_FOR_COUNT".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("COUNT_REQUESTED", server.find("shelves", "code", "A-03").get("statusCode").getAsString());
    }

    @Test
    public void j30ShelfStartedByAnotherUserCannotBeStarted() {
        ActivityController<?> sub = openSubCycleCount("SCC0002");
        RecyclerView inProcess = list(sub.get(), InProcessFragment.class);
        waitForRow(inProcess, "B-02", "Ready");
        // The list already shows Ready, but the server now has the shelf in progress. Starting it
        // is refused, the screen is reopened, and no count record is made for B-02.
        server.find("shelves", "code", "B-02").addProperty("statusCode", "COUNT_IN_PROGRESS");
        row(inProcess, "B-02").performClick();
        AlertDialog scan = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(scan).setText("B-02");
        scan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("refused", () -> "Shelf B-02 is not ready for count".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SubCycleActivity.class, AppDriver.next(sub.get()).getClass());
        assertEquals(null, countOf("SCC0002", "B-02"));
    }

    @Test
    public void j30RecountFromSearchWaitsForPendingPutaway() {
        ActivityController<?> sub = openSubCycleCount("SCC0001");
        // The search item belongs to the visible tab's fragment menu, so it is fired on that
        // fragment rather than on the activity.
        Fragment tab = visibleTab(sub.get());
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.search));
        ((EditText) sub.get().findViewById(R.id.searchedittext)).setText("A-02");
        sub.get().findViewById(R.id.searchbutton).performClick();
        Activity search = AppDriver.next(sub.get());
        RecyclerView found = list(search, SubCycleFragment.class);
        // Completed shelf A-02 is found by search. Confirming Redo Cycle Counting sets it
        // COUNT_REQUESTED on the server, removes its count, and the relaunched search shows it
        // Blocked.
        waitForRow(found, "A-02", "Completed", "1");
        row(found, "A-02").performClick();
        confirm("Redo Cycle Counting");
        AppDriver.waitFor("recount", () -> "Redo Cycle Counting Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("COUNT_REQUESTED", server.find("shelves", "code", "A-02").get("statusCode").getAsString());
        assertEquals(null, countOf("SCC0001", "A-02"));
        Activity again = AppDriver.next(search);
        waitForRow(list(again, SubCycleFragment.class), "A-02", "Blocked");
    }

    @Test
    public void j30BadItemsListErrorItemsOfShelf() {
        Activity cycle = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Cycle Count");
        // The bad-items tab lists shelves with error items. Opening A-02 shows IT0004 with its
        // product words, SKU and ITEM_NOT_FOUND on a screen without tabs titled with the shelf
        // code.
        RecyclerView badShelves = list(cycle, BadItemsFragment.class);
        row(badShelves, "A-02").performClick();
        Activity items = AppDriver.next(cycle);
        assertEquals(CycleActivityWithoutTab.class, items.getClass());
        RecyclerView errorItems = list(items, RemoveErrorItemsFragment.class);
        waitForRow(errorItems, "IT0004", "White", "Ceramic", "Mug", "MUG-WHT", "ITEM_NOT_FOUND");
        assertEquals("A-02", ((TextView) items.findViewById(R.id.title_Main)).getText().toString());
    }

    @Test
    public void j30ZoneFilterListsCycleZonesAndFiltersShelves() {
        ActivityController<?> sub = openSubCycleCount("SCC0002");
        waitForRow(list(sub.get(), InProcessFragment.class), "B-02");
        // The sub cycle count screen is paused and stopped once the filter opens, as it would be
        // when hidden.
        sub.get().onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        ActivityController<?> filter = AppDriver.nextController(sub.get());
        sub.pause().stop();
        RecyclerView zones = list(filter.get(), LocationZoneFragment.class);
        AppDriver.waitFor("zones", () -> rows(zones).equals(Arrays.asList("Zone A", "Zone B")));
        ((CheckBox) row(zones, "Zone A").findViewById(R.id.chkAndroid)).setChecked(true);

        ((ViewPager) filter.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView statuses = list(filter.get(), StatusBasedFilter.class);
        filter.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.select_all_checkbox));
        ((CheckBox) row(statuses, "READY").findViewById(R.id.chkAndroid)).setChecked(false);
        // Rebinding the rows and idling the main looper make the check boxes show the stored
        // selection before it is asserted.
        statuses.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, statuses.getAdapter().getItemCount());
        assertFalse(((CheckBox) row(statuses, "READY").findViewById(R.id.chkAndroid)).isChecked());
        assertEquals(3, UniwareApplication.getInstance().getSelectedListStatusArray().length());
        Toolbar toolbar = (Toolbar) filter.get().findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar; the filter screen must be finishing afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(filter.get().isFinishing());
        sub.restart().resume();
        InProcessFragment inProcess = fragment(sub.get(), InProcessFragment.class);
        View blank = inProcess.getView().findViewById(R.id.blankScreen);
        // Back on the restarted screen, no in-process shelf lies in Zone A, so the blank view
        // shows and the list has no rows.
        AppDriver.waitFor("no shelf in zone A", () -> blank.getVisibility() == View.VISIBLE);
        assertEquals(0, list(sub.get(), InProcessFragment.class).getChildCount());
    }

    // ---- driving helpers ----

    /** Logs in, opens Cycle Count from the drawer and taps the sub cycle count row. */
    private static ActivityController<?> openSubCycleCount(String code) {
        // The sub cycle count row is found by its code among the row texts.
        Activity cycle = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Cycle Count");
        assertEquals(CycleActivity.class, cycle.getClass());
        RecyclerView subCycles = list(cycle, CycleFragment.class);
        row(subCycles, code).performClick();
        ActivityController<?> sub = AppDriver.nextController(cycle);
        assertEquals(SubCycleActivity.class, sub.get().getClass());
        return sub;
    }

    /** Taps a ready shelf, scans its code into the start dialog and returns the counting screen. */
    private static ActivityController<?> startCount(ActivityController<?> sub, RecyclerView shelves, String shelfCode) {
        row(shelves, shelfCode).performClick();
        AlertDialog scan = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(scan).setText(shelfCode);
        scan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityController<?> counting = AppDriver.nextController(sub.get());
        // Stopped as it would be under the counting screen; tests restart it later to reach the
        // sync button.
        sub.pause().stop();
        // fragment throws when the counting fragment is missing, so this line also checks that it
        // is present.
        assertEquals(CountingFragment.class, fragment(counting.get(), CountingFragment.class).getClass());
        return counting;
    }

    /** Types a code into the counting screen and presses the arrow; waits until the field is cleared. */
    private static void scan(ActivityController<?> counting, String code) {
        EditText field = (EditText) counting.get().findViewById(R.id.scanitem);
        field.setText(code);
        counting.get().findViewById(R.id.submitArrow).performClick();
        // The field clears after each scan, whether taken or refused. Scanning the shelf code
        // finishes the screen instead, so either outcome ends the wait.
        AppDriver.waitFor("scan of " + code, () -> field.getText().length() == 0 || counting.get().isFinishing());
    }

    /** Presses Yes on the confirmation dialog with this title. */
    private static void confirm(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title check makes sure the latest dialog is the expected confirmation before Yes is
        // pressed.
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The tab the pager shows (the one whose menu the toolbar carries). */
    private static Fragment visibleTab(Activity activity) {
        // Only the page the pager shows has its menu visible, so the first fragment with a visible
        // menu is that tab.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no visible tab");
    }

    /**
     * Returns null when absent, unlike fragment, so it can be polled for a fragment that appears
     * later.
     */
    private static <T extends Fragment> T findFragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Throws with both class names when no fragment of the type is present, naming the failure at
     * once instead of via a null.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity.getClass().getSimpleName());
    }

    private static RecyclerView list(Activity activity, Class<? extends Fragment> type) {
        // Every list fragment used here holds its list under the same recycleView id.
        return (RecyclerView) fragment(activity, type).getView().findViewById(R.id.recycleView);
    }

    /** Every text of each row of the list, one string per row. */
    private static List<String> rows(RecyclerView list) {
        // Only attached children are read, so rows scrolled out of view are absent from the
        // result.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), new StringBuilder()).toString().trim());
        }
        return rows;
    }

    /**
     * Appends the text of each visible TextView, depth first, each followed by a space; a row
     * showing B-02 and Ready gives "B-02 Ready ".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View row(RecyclerView list, String text) {
        // Padding both sides with spaces matches whole words only: " A-03 Ready " contains " A-03
        // " but not " A-0 ". Texts with inner spaces such as "Zone A" still match.
        View row = AppDriver.waitFor("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if ((" " + texts(list.getChildAt(i), new StringBuilder())).contains(" " + text + " ")) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        return row;
    }

    private static void waitForRow(RecyclerView list, String... texts) {
        // All texts must sit in the same row. The description captures the rows once, at the time
        // of the call, to show what the list held when waiting began.
        AppDriver.waitFor("row " + String.join(" ", texts) + " in " + rows(list), () -> {
            for (String row : rows(list)) {
                boolean all = true;
                for (String text : texts) {
                    all &= (" " + row + " ").contains(" " + text + " ");
                }
                if (all) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Takes the first EditText found depth first in the dialog's view tree; get(0) throws if the
     * dialog has none.
     */
    private static EditText editText(Dialog dialog) {
        List<EditText> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found.get(0);
    }

    /**
     * An EditText's own children are not searched.
     */
    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    // ---- server state ----

    private static JsonObject countOf(String subCycleCountCode, String shelfCode) {
        // Takes the first sub cycle count with this code that has a counts object and returns the
        // shelf's entry there. That is null when the shelf has no count or no such sub cycle count
        // exists.
        for (JsonElement cycleCount : server.state().getAsJsonArray("cycleCounts")) {
            for (JsonElement sub : cycleCount.getAsJsonObject().getAsJsonArray("subCycleCounts")) {
                JsonObject subCycleCount = sub.getAsJsonObject();
                if (subCycleCountCode.equals(subCycleCount.get("code").getAsString()) && subCycleCount.has("counts")) {
                    return subCycleCount.getAsJsonObject("counts").getAsJsonObject(shelfCode);
                }
            }
        }
        return null;
    }

    private static String errorItems(JsonObject count) {
        // Joins each error item as code:reason, separated by spaces, in the array's order.
        StringBuilder out = new StringBuilder();
        for (JsonElement item : count.getAsJsonArray("errorItems")) {
            out.append(' ').append(item.getAsJsonObject().get("itemCode").getAsString())
                    .append(':').append(item.getAsJsonObject().get("reasonCode").getAsString());
        }
        return out.toString().trim();
    }
}
