/*
 * Runs the item lookup job and the putaway jobs end to end under Robolectric. Each test logs in,
 * opens a drawer entry, and drives the screens by typing into fields, pressing the arrow beside
 * them, and clicking list rows and menu items. A screen is taken from the fragment in
 * R.id.fragment_container once it is resumed, and results are checked both on screen and in the
 * JSON that server.find and server.state expose. A shadow for AbsSpinner, registered through
 * @Config, controls when spinner listeners run. Some tests edit the JSON state first, setting up
 * another user's or handheld's earlier actions.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AbsSpinner;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.adapters.itemDetails.SaleOrderItemsListAdapter;
import com.sydevel.uniware.presenter.ui.itemDetails.ItemDetailsActivity;
import com.sydevel.uniware.presenter.ui.putaway.CreatePutawayFragment;
import com.sydevel.uniware.presenter.ui.putaway.CreatedPutawayDetailsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PendingPutawayDetailsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayActivity;
import com.sydevel.uniware.presenter.ui.putaway.PutawayFilterFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayListFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayReceivedReturnsFragment;
import com.sydevel.uniware.presenter.ui.putaway.PutawayScanFragment;
import com.sydevel.uniware.presenter.ui.putaway.SaleOrderItemDetailFragment;
import com.sydevel.uniware.presenter.ui.putaway.ValidShelfListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The item lookup and putaway jobs J22 to J27, each from the start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PutawayJobsTest.DeviceSpinnerSelection.class)
public class PutawayJobsTest extends ServerTest {

    /**
     * Robolectric's spinner calls its listener inside setSelection, before the spinner has a child
     * view; on a device the listener runs after layout. This keeps the device's order, which the
     * received-returns screen relies on when it restores its scan type.
     */
    @Implements(AbsSpinner.class)
    public static class DeviceSpinnerSelection extends ShadowAbsSpinner {
        /**
         * Robolectric fills this in with the real spinner the shadow is attached to.
         */
        @RealObject
        private AbsSpinner spinner;

        /**
         * Bypasses ShadowAbsSpinner's own setSelection and runs the framework's AbsSpinner code
         * instead, so the listener fires when the framework schedules it rather than at once.
         */
        @Implementation
        @Override
        protected void setSelection(int position) {
            reflector(SpinnerReflector.class, spinner).setSelection(position);
        }
    }

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }

    /**
     * Grants storage write, logs in, and opens the drawer's Putaway entry. The cast throws if that
     * entry opens another activity.
     */
    private static PutawayActivity openPutaway(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return (PutawayActivity) AppDriver.openDrawerItem(AppDriver.login(user, password), "Putaway");
    }

    /** Waits until the activity shows a fragment of this type and returns it. */
    private static <T extends Fragment> T screen(FragmentActivity activity, Class<T> type) {
        // Only the fragment in fragment_container counts, and only once it has the requested type
        // and is resumed. A fragment that is elsewhere, or still starting, makes the lambda yield
        // null.
        return AppDriver.waitFor(type.getSimpleName(), () -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return type.isInstance(shown) && shown.isResumed() ? type.cast(shown) : null;
        });
    }

    /** Types the text into the field and presses the arrow beside it, as a scanner user does. */
    private static void enter(Fragment screen, int field, int arrow, String text) {
        ((EditText) screen.getView().findViewById(field)).setText(text);
        // Callers pass the arrow's id; in every call here it is submitButton.
        screen.getView().findViewById(arrow).performClick();
    }

    /**
     * Waits until the list has an adapter with exactly count rows and then returns that adapter. A
     * count of 0 therefore waits for an adapter that is set but empty, not for a missing one.
     */
    private static ListAdapter list(Fragment screen, int id, int count) {
        ListView list = (ListView) screen.getView().findViewById(id);
        AppDriver.waitFor("list of " + count, () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /**
     * Sends a menu item carrying only this id through the activity's options-panel path, so the
     * activity handles it as if it had been chosen from its options menu.
     */
    private static void menu(FragmentActivity activity, int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
    }

    /**
     * ShadowToast.showedToast matches any toast shown so far, not only the latest, so an earlier
     * toast with the same text also satisfies the wait.
     */
    private static void waitToast(String text) {
        AppDriver.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    private static JsonObject putaway(String code) {
        return server.find("putaways", "code", code);
    }

    private static JsonObject item(String code) {
        return server.find("items", "code", code);
    }

    /** From the putaway list, creates a putaway of the type picked from the drop-down. */
    private static CreatedPutawayDetailsFragment create(PutawayActivity activity, String type) {
        // Putaway types come from the drop-down's adapter, so the test waits for that adapter to
        // be set. The type is then selected by its adapter position and completed, which fills the
        // field the same way choosing that entry would.
        screen(activity, PutawayListFragment.class).getView().findViewById(R.id.addbutton).performClick();
        CreatePutawayFragment create = screen(activity, CreatePutawayFragment.class);
        AutoCompleteTextView types = (AutoCompleteTextView) create.getView().findViewById(R.id.putawayAutoComplete);
        AppDriver.waitFor("putaway types", () -> types.getAdapter() != null);
        types.setListSelection(typeNames(types).indexOf(type));
        types.performCompletion();
        create.getView().findViewById(R.id.addputaway).performClick();
        return screen(activity, CreatedPutawayDetailsFragment.class);
    }

    /**
     * Returns the adapter's items as strings, in adapter order. It is used both to choose a type
     * and to check which types the user is offered.
     */
    private static List<String> typeNames(AutoCompleteTextView types) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            names.add(String.valueOf(types.getAdapter().getItem(i)));
        }
        return names;
    }

    /**
     * Takes the newest putaway to be the last entry in the server's putaways array.
     */
    private static String newestPutawayCode() {
        JsonElement last = server.state().getAsJsonArray("putaways").get(server.state().getAsJsonArray("putaways").size() - 1);
        return last.getAsJsonObject().get("code").getAsString();
    }

    /**
     * Finds a putaway line by SKU, or returns null when no line has it. A caller that then calls
     * get on the result fails with a NullPointerException.
     */
    private static JsonObject line(JsonObject putaway, String sku) {
        for (JsonElement line : putaway.getAsJsonArray("lines")) {
            if (sku.equals(line.getAsJsonObject().get("skuCode").getAsString())) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Looks up a picked unit, a unit with a gatepass, and an unknown code.
     */
    @Test
    public void j22LookUpItem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ItemDetailsActivity lookup = (ItemDetailsActivity) AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Item");
        // Takes whatever fragment is in the container once there is one, without waiting for it to
        // resume.
        Fragment details = AppDriver.waitFor("item screen", () -> lookup.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        enter(details, R.id.item_code, R.id.submitButton, "IT0013");
        AppDriver.waitFor("item shown", () -> "IT0013".equals(text(details, R.id.item_code_text)));
        assertEquals("PICKED", text(details, R.id.item_status));
        // A picked unit shows its sale order items and no gatepass section. IT0010 then shows the
        // gatepass section.
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.list_container).getVisibility());
        assertEquals("SO0002", ((SaleOrderItemsListAdapter) list(details, R.id.saleorderitemslist, 1)).getItemCode(0).getSaleOrderCode());
        assertEquals(View.GONE, details.getView().findViewById(R.id.gatepass_container).getVisibility());
        enter(details, R.id.item_code, R.id.submitButton, "IT0010");
        AppDriver.waitFor("gatepass shown", () -> details.getView().findViewById(R.id.gatepass_container).getVisibility() == View.VISIBLE);

        // An unknown code shows a toast, hides the item section, and keeps the gatepass section
        // hidden.
        enter(details, R.id.item_code, R.id.submitButton, "NOPE-1");
        waitToast("Invalid item code NOPE-1");
        AppDriver.waitFor("item hidden", () -> details.getView().findViewById(R.id.item_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.getView().findViewById(R.id.gatepass_container).getVisibility());
    }

    @Test
    public void j23BrowseAndFilterPutaways() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        PutawayListFragment list = screen(activity, PutawayListFragment.class);
        // Row values are read by column position: column 0 holds the code, column 4 holds 2 here,
        // and column 6 holds the status.
        DataTableResponse.Row row = (DataTableResponse.Row) list(list, R.id.list, 1).getItem(0);
        assertEquals("PA0001", row.getValues().get(0));
        assertEquals("PENDING", row.getValues().get(6));
        assertEquals("2", row.getValues().get(4));

        menu(activity, R.id.filter);
        PutawayFilterFragment filter = screen(activity, PutawayFilterFragment.class);
        ListView statuses = (ListView) filter.getView().findViewById(R.id.listView1);
        // The status rows only exist as views once the list has laid them out. Each check
        // therefore advances the main looper by 50 ms until both rows are there.
        AppDriver.waitFor("status rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return statuses.getChildCount() == 2;
        });
        // Clicking toggles the PENDING row's checkbox. After the filters are applied, the list
        // shows its blank screen because no putaway matches.
        for (int i = 0; i < statuses.getChildCount(); i++) {
            View status = statuses.getChildAt(i);
            if ("PENDING".equals(((TextView) status.findViewById(R.id.listingtype)).getText().toString())) {
                ((CheckBox) status.findViewById(R.id.chkAndroid)).performClick();
            }
        }
        menu(activity, R.id.done);
        waitToast("Filters applied!!");
        PutawayListFragment filtered = screen(activity, PutawayListFragment.class);
        View blank = filtered.getView().findViewById(R.id.blankScreen);
        AppDriver.waitFor("no CREATED putaway", () -> blank.getVisibility() == View.VISIBLE);
    }

    @Test
    public void j23ClosedPutawayDoesNotOpen() {
        // Removes PUTAWAY_CREATE from the admin's access resources before login. Scanning PA0002
        // then only shows the not-pending toast, and the list stays resumed.
        server.find("users", "username", ADMIN).getAsJsonArray("accessResources").remove(new JsonPrimitive("PUTAWAY_CREATE"));
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        PutawayListFragment list = screen(activity, PutawayListFragment.class);
        enter(list, R.id.putawaycode, R.id.submitButton, "PA0002");
        // The expected toast is built from the app's own string resource with the code filled in,
        // so the test keeps in step with that resource.
        waitToast(activity.getString(R.string.putaway_not_pending, "PA0002"));
        assertTrue(screen(activity, PutawayListFragment.class).isResumed());
    }

    @Test
    public void j24CreatePutaway() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        create(activity, "PUTAWAY_SHELF_TRANSFER");
        // PA0001 and PA0002 exist beforehand, so the new putaway is PA0003 and its title is shown
        // with a leading #.
        String code = newestPutawayCode();
        assertEquals("PA0003", code);
        assertEquals("#PA0003", ((TextView) activity.findViewById(R.id.title_Main)).getText().toString());
        JsonObject created = putaway(code);
        assertEquals("CREATED", created.get("status").getAsString());
        assertEquals("PUTAWAY_SHELF_TRANSFER", created.get("type").getAsString());
        assertEquals(ADMIN, created.get("username").getAsString());
    }

    @Test
    public void j24ShelfTransferNeedsTransferAccess() {
        // Logs in as the picker, who is offered GRN item putaways but not shelf transfers.
        PutawayActivity activity = openPutaway("picker@acme.example", "acme-picker-1");
        screen(activity, PutawayListFragment.class).getView().findViewById(R.id.addbutton).performClick();
        CreatePutawayFragment create = screen(activity, CreatePutawayFragment.class);
        AutoCompleteTextView types = (AutoCompleteTextView) create.getView().findViewById(R.id.putawayAutoComplete);
        AppDriver.waitFor("putaway types", () -> types.getAdapter() != null);
        assertTrue(typeNames(types).contains("PUTAWAY_GRN_ITEM"));
        assertFalse(typeNames(types).contains("PUTAWAY_SHELF_TRANSFER"));
    }

    @Test
    public void j25FillCreatedPutawayAndSendToPending() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        CreatedPutawayDetailsFragment details = create(activity, "PUTAWAY_SHELF_TRANSFER");
        // On a created putaway, the shelf is scanned first, then items are scanned on the scan
        // screen, and the same shelf is scanned again to go back.
        enter(details, R.id.putawayitemcode, R.id.submitButton, "A-02");
        PutawayScanFragment scan = screen(activity, PutawayScanFragment.class);
        enter(scan, R.id.scanitem, R.id.submitButton, "IT0001");
        list(scan, R.id.scannedlist, 1);
        enter(scan, R.id.scanitem, R.id.submitButton, "A-02");
        CreatedPutawayDetailsFragment filled = screen(activity, CreatedPutawayDetailsFragment.class);
        list(filled, R.id.item_list, 1);
        assertEquals("1", text(filled, R.id.quantityvalue));
        // Closing sends the putaway to PENDING. The line keeps shelf A-02, while the unit becomes
        // PUTAWAY_PENDING and has no shelfCode of its own yet.
        filled.getView().findViewById(R.id.closePutaway).performClick();
        PendingPutawayDetailsFragment pending = screen(activity, PendingPutawayDetailsFragment.class);
        AppDriver.waitFor("pending quantity", () -> "1".equals(text(pending, R.id.quantityvalue)));

        JsonObject putaway = putaway("PA0003");
        assertEquals("PENDING", putaway.get("status").getAsString());
        assertEquals("A-02", line(putaway, "TSHIRT-BLU-M").get("shelfCode").getAsString());
        assertEquals("PUTAWAY_PENDING", item("IT0001").get("status").getAsString());
        assertNull(item("IT0001").get("shelfCode"));
    }

    @Test
    public void j25WrongShelfLeadsToValidShelves() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        // B-01 does not accept IT0001, so instead of adding the item the app shows the list of
        // valid shelves.
        enter(create(activity, "PUTAWAY_SHELF_TRANSFER"), R.id.putawayitemcode, R.id.submitButton, "B-01");
        PutawayScanFragment scan = screen(activity, PutawayScanFragment.class);
        enter(scan, R.id.scanitem, R.id.submitButton, "IT0001");
        ValidShelfListFragment valid = screen(activity, ValidShelfListFragment.class);
        // Exactly three valid shelves are expected, in this order. The item stays GOOD_INVENTORY,
        // since it has not been placed yet.
        ListAdapter shelves = list(valid, R.id.scannedlist, 3);
        assertEquals("A-01", shelves.getItem(0));
        assertEquals("A-02", shelves.getItem(1));
        assertEquals("STG-01", shelves.getItem(2));
        assertTrue(item("IT0001").get("status").getAsString().equals("GOOD_INVENTORY"));

        // A shelf that is not in the list is refused with a toast. Choosing A-02 returns to the
        // scan screen for that shelf, where the item can then be added.
        enter(valid, R.id.scanitem, R.id.submitButton, "B-02");
        waitToast("Scan a valid shelf to continue");
        enter(valid, R.id.scanitem, R.id.submitButton, "A-02");
        PutawayScanFragment again = screen(activity, PutawayScanFragment.class);
        assertEquals("# A-02", ((TextView) activity.findViewById(R.id.title_Main)).getText().toString());
        enter(again, R.id.scanitem, R.id.submitButton, "IT0001");
        list(again, R.id.scannedlist, 1);
        assertEquals("A-02", line(putaway("PA0003"), "TSHIRT-BLU-M").get("shelfCode").getAsString());
    }

    @Test
    public void j25ItemOfAnotherPutawayIsRejected() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        enter(create(activity, "PUTAWAY_SHELF_TRANSFER"), R.id.putawayitemcode, R.id.submitButton, "A-01");
        PutawayScanFragment scan = screen(activity, PutawayScanFragment.class);
        // IT0007 already belongs to PA0001, so it is refused. Nothing is listed, it keeps its
        // putawayCode, and PA0003 gets no lines.
        enter(scan, R.id.scanitem, R.id.submitButton, "IT0007");
        waitToast("Item IT0007 in state PUTAWAY_PENDING cannot be added to a PUTAWAY_SHELF_TRANSFER putaway");
        assertEquals(0, list(scan, R.id.scannedlist, 0).getCount());
        assertEquals("PA0001", item("IT0007").get("putawayCode").getAsString());
        assertEquals(0, putaway("PA0003").getAsJsonArray("lines").size());
        assertTrue(screen(activity, PutawayScanFragment.class).isResumed());
    }

    @Test
    public void j26PutAwayCustomerReturn() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        CreatedPutawayDetailsFragment details = create(activity, "PUTAWAY_RECEIVED_RETURNS");
        details.getView().findViewById(R.id.addbutton).performClick();
        PutawayReceivedReturnsFragment returns = screen(activity, PutawayReceivedReturnsFragment.class);
        Spinner types = (Spinner) returns.getView().findViewById(R.id.spinner);
        // Position 3 of the spinner is Tracking Number. The looper runs for 200 ms so the
        // selection listener, deferred by the shadow above, has run before the first scan.
        types.setSelection(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Tracking Number", types.getSelectedItem());

        enter(returns, R.id.putawayitemcode, R.id.submitButton, "NOPE-9");
        // An unknown tracking number is reported in a toast. The known one lists a single sale
        // order item, which the test then taps.
        waitToast("No sale order found for TRACKING_NUMBER NOPE-9");
        enter(returns, R.id.putawayitemcode, R.id.submitButton, "SW100004");
        ListView found = (ListView) returns.getView().findViewById(R.id.item_list);
        list(returns, R.id.item_list, 1);
        found.performItemClick(null, 0, 0);

        SaleOrderItemDetailFragment item = screen(activity, SaleOrderItemDetailFragment.class);
        assertEquals("SO0004", text(item, R.id.sale_order));
        assertEquals("SOI0005", text(item, R.id.code));
        // Marking the item as good adds it to PA0003 and returns to the returns screen, which then
        // has nothing left to offer.
        item.getView().findViewById(R.id.good_layout).performClick();
        waitToast("Successfully added");
        PutawayReceivedReturnsFragment back = screen(activity, PutawayReceivedReturnsFragment.class);
        AppDriver.waitFor("returned item no longer offered",
                () -> back.getView().findViewById(R.id.blankScreen).getVisibility() == View.VISIBLE);

        // The unit's line is GOOD_INVENTORY with the unit among its pending codes, the unit itself
        // is PUTAWAY_PENDING, and its sale order item is RETURNED.
        JsonObject line = line(putaway("PA0003"), "BOOK-JAVA");
        assertEquals("GOOD_INVENTORY", line.get("inventoryType").getAsString());
        assertTrue(line.getAsJsonArray("pendingItemCodes").contains(new JsonPrimitive("IT0011")));
        assertEquals("PUTAWAY_PENDING", item("IT0011").get("status").getAsString());
        JsonObject saleOrderItem = server.find("saleOrders", "code", "SO0004").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("RETURNED", saleOrderItem.get("status").getAsString());
    }

    /** Opens PA0001 from the list and scans shelf A-02, then the given item, on the scan screen. */
    private static PutawayScanFragment openPendingAndScan(PutawayActivity activity, String shelf, String itemCode) {
        // Opens the one listed putaway and waits for its pending quantity of 2. It then scans the
        // shelf passed in, not always A-02, followed by the item. The item scan's outcome is left
        // for the caller to check.
        PutawayListFragment list = screen(activity, PutawayListFragment.class);
        list(list, R.id.list, 1);
        ((ListView) list.getView().findViewById(R.id.list)).performItemClick(null, 0, 0);
        PendingPutawayDetailsFragment pending = screen(activity, PendingPutawayDetailsFragment.class);
        AppDriver.waitFor("pending quantity", () -> "2".equals(text(pending, R.id.quantityvalue)));
        enter(pending, R.id.putawayitemcode, R.id.submitButton, shelf);
        PutawayScanFragment scan = screen(activity, PutawayScanFragment.class);
        enter(scan, R.id.scanitem, R.id.submitButton, itemCode);
        return scan;
    }

    @Test
    public void j27CompletePendingPutaway() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        PutawayScanFragment scan = openPendingAndScan(activity, "A-02", "IT0007");
        list(scan, R.id.scannedlist, 1);
        // After one unit is scanned, 1 of the 2 remains, but the unit stays PUTAWAY_PENDING until
        // the putaway is closed.
        AppDriver.waitFor("remaining", () -> "1".equals(text(scan, R.id.quantityvalue)));
        assertEquals("PUTAWAY_PENDING", item("IT0007").get("status").getAsString());
        enter(scan, R.id.scanitem, R.id.submitButton, "A-02");
        PendingPutawayDetailsFragment pending = screen(activity, PendingPutawayDetailsFragment.class);
        AppDriver.waitFor("scanned", () -> "1".equals(text(pending, R.id.scanned_quantityvalue)));
        // Closing with one unit scanned completes the MUG-WHT line and puts IT0007 on A-02 with no
        // putaway. The putaway itself stays PENDING, with IT0008 still pending.
        pending.getView().findViewById(R.id.closePutaway).performClick();
        screen(activity, PutawayListFragment.class);
        waitToast("Putaway PA0001 is closed with 1 items remaining.");

        JsonObject mug = item("IT0007");
        assertEquals("GOOD_INVENTORY", mug.get("status").getAsString());
        assertEquals("A-02", mug.get("shelfCode").getAsString());
        assertNull(mug.get("putawayCode"));
        JsonObject putaway = putaway("PA0001");
        assertEquals("COMPLETE", line(putaway, "MUG-WHT").get("statusCode").getAsString());
        assertEquals("PENDING", putaway.get("status").getAsString());
        assertEquals("PUTAWAY_PENDING", item("IT0008").get("status").getAsString());
    }

    @Test
    public void j27ScansAreCheckedAgainstThePutaway() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        PutawayScanFragment scan = openPendingAndScan(activity, "B-01", "IT0007");
        // B-01 refuses IT0007, and IT0001 is refused as an invalid item code. Nothing is listed,
        // and 2 units remain.
        waitToast("Scanned code is not allowed on shelf");
        enter(scan, R.id.scanitem, R.id.submitButton, "IT0001");
        waitToast("Invalid item code: IT0001");
        assertEquals(0, list(scan, R.id.scannedlist, 0).getCount());
        assertEquals("2", text(scan, R.id.quantityvalue));
    }

    @Test
    public void j27ServerRefusalKeepsPutawayOpen() {
        PutawayActivity activity = openPutaway(ADMIN, ADMIN_PASSWORD);
        PutawayScanFragment scan = openPendingAndScan(activity, "A-02", "IT0007");
        list(scan, R.id.scannedlist, 1);
        enter(scan, R.id.scanitem, R.id.submitButton, "A-02");
        PendingPutawayDetailsFragment pending = screen(activity, PendingPutawayDetailsFragment.class);
        AppDriver.waitFor("scanned", () -> "1".equals(text(pending, R.id.scanned_quantityvalue)));
        // Meanwhile another handheld put the mug away.
        line(putaway("PA0001"), "MUG-WHT").getAsJsonArray("pendingItemCodes").remove(new JsonPrimitive("IT0007"));
        // Closing is now refused with a toast. The pending details stay on screen and the unit
        // stays PUTAWAY_PENDING.
        pending.getView().findViewById(R.id.closePutaway).performClick();
        waitToast("Item IT0007 is not pending in putaway PA0001");
        assertTrue(screen(activity, PendingPutawayDetailsFragment.class).isResumed());
        assertEquals("PUTAWAY_PENDING", item("IT0007").get("status").getAsString());
    }
}
