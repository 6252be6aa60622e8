/*
 * Drives the gatepass screens end to end under Robolectric and checks both the widgets and the
 * records that the server behind ServerTest holds afterwards, read through server.find and
 * server.state(). Each test starts at openGatepassScreen, which logs in and waits for a filled
 * list. It then works the create, details, scan, menu and dialog flows by setting text and
 * performing clicks. The helpers all act on a view and then AppDriver.waitFor a state of the
 * fragment in R.id.fragment_container with the loader hidden, so no step reads a screen that is
 * still loading. The expected codes and counts, such as GP0003 for a new gatepass and two
 * gatepasses before it, rest on the server data every test starts from.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.ui.gatepass.CreateGatepassFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassActivity;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassDetailsFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassListFragment;
import com.sydevel.uniware.presenter.ui.gatepass.GatepassScanFragment;
import com.sydevel.uniware.presenter.ui.gatepass.listFilter.GatepassListFilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

/** The gatepass jobs J31 to J33, each from the start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GatepassJobsTest extends ServerTest {

    /**
     * Written to disk as the camera's photo; the upload test only relies on its length, which must
     * equal the size the server records for the document.
     */
    private static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0,
            (byte) 0xff, (byte) 0xd9};

    /**
     * Creates a return-to-vendor gatepass through the form and checks both the new details screen
     * and the stored record.
     */
    @Test
    public void j31CreateGatepassToParty() {
        GatepassActivity gatepass = openGatepassScreen();
        CreateGatepassFragment create = openCreate(gatepass);
        pick(field(create, R.id.typeautocompletetext), "RETURN_TO_VENDOR");
        AutoCompleteTextView party = field(create, R.id.partyAutoComplete);
        party.setText("paper");
        // Typing part of the name narrows the party suggestions; the wait holds until exactly one
        // suggestion is left for pick to find.
        AppDriver.waitFor("party suggestions", () -> party.getAdapter().getCount() == 1);
        pick(party, "Paper and Co");
        ((EditText) create.getView().findViewById(R.id.reference)).setText("RTV-9");
        ((EditText) create.getView().findViewById(R.id.purpose_edit)).setText("Damaged lot");
        // Advances the main looper's clock by 350 ms so that work posted with a delay runs before
        // the add button's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertTrue(create.getView().findViewById(R.id.addGatepass).isEnabled());
        create.getView().findViewById(R.id.addGatepass).performClick();

        // A new gatepass has no items yet, so the details screen is awaited with an item count of
        // "0".
        GatepassDetailsFragment details = details(gatepass, "0");
        assertEquals("GP0003", ((TextView) gatepass.findViewById(R.id.title_Main)).getText().toString());
        assertEquals("Paper and Co", text(details, R.id.toparty_value));
        // Completion stays disabled while the gatepass holds no items.
        assertFalse(details.getView().findViewById(R.id.completegatepass).isEnabled());
        // The server already holds GP0001 and GP0002, so the next code it gives out is GP0003.
        JsonObject created = server.find("gatepasses", "code", "GP0003");
        assertEquals("RETURN_TO_VENDOR", created.get("type").getAsString());
        assertEquals("CREATED", created.get("status").getAsString());
        // The stored toParty is the party's code, not the name that was picked, so the pick must
        // carry the code through to the request.
        assertEquals("VEN002", created.get("toParty").getAsString());
        assertEquals("WH1", created.get("facility").getAsString());
        assertEquals("RTV-9", created.get("reference").getAsString());
        assertEquals("Damaged lot", created.get("purpose").getAsString());
        assertEquals(ADMIN, created.get("username").getAsString());
    }

    /**
     * For a stock transfer the destination is a facility chosen from a list, and its code is what
     * is stored as toParty.
     */
    @Test
    public void j31StockTransferGoesToAnotherWarehouse() {
        GatepassActivity gatepass = openGatepassScreen();
        CreateGatepassFragment create = openCreate(gatepass);
        // The type is picked from the list that typing "STOCK" leaves.
        AutoCompleteTextView type = field(create, R.id.typeautocompletetext);
        ((Filterable) type.getAdapter()).getFilter().filter("STOCK");
        AppDriver.waitFor("filtered types", () -> type.getAdapter().getCount() == 1);
        pick(type, "STOCK_TRANSFER");
        // For this type the party field is hidden, so the facility field is the only destination
        // input.
        assertEquals(android.view.View.GONE, create.getView().findViewById(R.id.party).getVisibility());
        AutoCompleteTextView facility = field(create, R.id.facilityAutoComplete);
        facility.performClick();
        // Clicking the facility field starts loading its suggestions; both the adapter and a
        // hidden loader are awaited before the count is read.
        AppDriver.waitFor("facilities", () -> facility.getAdapter() != null && !gatepass.isLoaderVisible());
        assertEquals(1, facility.getAdapter().getCount());
        pick(facility, "North Warehouse");
        // A facility name edited after the pick is refused rather than sent as the picked one.
        facility.setText("North", false);
        create.getView().findViewById(R.id.addGatepass).performClick();
        assertEquals("Enter valid party code", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The refusal happens before anything is created, since the server still holds its two
        // starting gatepasses.
        assertEquals(2, server.state().getAsJsonArray("gatepasses").size());
        // Picking the suggestion again restores a valid facility, and the same add click then goes
        // through.
        pick(facility, "North Warehouse");
        create.getView().findViewById(R.id.addGatepass).performClick();

        details(gatepass, "0");
        JsonObject created = server.find("gatepasses", "code", "GP0003");
        assertEquals("STOCK_TRANSFER", created.get("type").getAsString());
        assertEquals("WH2", created.get("toParty").getAsString());
    }

    /**
     * Checks refusals: an unknown code typed on the list, a to-party filter reopened and applied
     * again, and a party name typed but never picked.
     */
    @Test
    public void j31UnknownGatepassOrPartyIsRefused() {
        GatepassActivity gatepass = openGatepassScreen();
        Fragment list = current(gatepass);
        ((EditText) list.getView().findViewById(R.id.gatepass_code)).setText("gp9999");
        // The code is typed in lower case; the lookup still fails and the toast is the only
        // result, so the list stays in place.
        list.getView().findViewById(R.id.submitButton).performClick();
        AppDriver.waitFor("no such gatepass", () -> "Gatepass does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current(gatepass) instanceof GatepassListFragment);
        // A to-party applied earlier is what the reopened filter shows and applies again.
        gatepass.setToPartyFilter("paper");
        select(gatepass, R.id.filter);
        AppDriver.waitFor("filter", () -> current(gatepass) instanceof GatepassListFilterFragment);
        select(gatepass, R.id.done);
        AppDriver.waitFor("list again", () -> current(gatepass) instanceof GatepassListFragment && !gatepass.isLoaderVisible());
        assertEquals("paper", gatepass.getToPartyFilter());

        CreateGatepassFragment create = openCreate(gatepass);
        // Free text without a pick leaves no party code chosen, yet the add button is enabled once
        // a type is picked.
        field(create, R.id.partyAutoComplete).setText("Nobody");
        pick(field(create, R.id.typeautocompletetext), "RETURNABLE");
        assertTrue(create.getView().findViewById(R.id.addGatepass).isEnabled());
        create.getView().findViewById(R.id.addGatepass).performClick();
        AppDriver.waitFor("refusal", () -> "Enter valid party code".equals(ShadowToast.getTextOfLatestToast()));
        // The gatepass count is unchanged, so nothing was created on the refused attempt.
        assertEquals(2, server.state().getAsJsonArray("gatepasses").size());
    }

    /**
     * Opens GP0001 from the list, scans two items on shelf A-01, leaves the scan screen and
     * completes the gatepass.
     */
    @Test
    public void j32FillAndCompleteReturnableGatepass() {
        GatepassActivity gatepass = openGatepassScreen();
        ListView list = (ListView) current(gatepass).getView().findViewById(R.id.list);
        // Column 0 of each list row holds the gatepass code.
        assertEquals("GP0001", ((DataTableResponse.Row) list.getAdapter().getItem(0)).getValues().get(0));
        list.performItemClick(null, 0, 0);
        // GP0001 starts with one item, which the later tests show to be IT0010.
        GatepassDetailsFragment details = details(gatepass, "1");
        assertEquals("Acme Supplies", text(details, R.id.toparty_value));

        GatepassScanFragment scan = scanShelf(gatepass, details, "A-01");
        scanItem(gatepass, scan, "IT0001", "1");
        scanItem(gatepass, scan, "IT0002", "2");
        // An item is tied to the gatepass as soon as it is scanned, before the gatepass is
        // completed.
        assertEquals("GP0001", server.find("items", "code", "IT0002").get("gatepassCode").getAsString());
        // Scanning the shelf code again closes the scan screen; no count is awaited because the
        // scan screen is left.
        scanItem(gatepass, scan, "A-01", null);
        // 1 item from before plus the 2 scanned gives the "3" awaited here.
        details = details(gatepass, "3");
        assertTrue(details.getView().findViewById(R.id.completegatepass).isEnabled());
        details.getView().findViewById(R.id.completegatepass).performClick();

        AppDriver.waitFor("back on the list", () -> current(gatepass) instanceof GatepassListFragment && !gatepass.isLoaderVisible());
        assertEquals("Gatepass GP0001 completed", ShadowToast.getTextOfLatestToast());
        assertEquals("RETURN_AWAITED", server.find("gatepasses", "code", "GP0001").get("status").getAsString());
        // Completion moves the gatepass and each of its three items to RETURN_AWAITED.
        for (String code : new String[]{"IT0001", "IT0002", "IT0010"}) {
            assertEquals(code, "RETURN_AWAITED", server.find("items", "code", code).get("status").getAsString());
        }
        // An item never put on the gatepass keeps its status.
        assertEquals("GOOD_INVENTORY", server.find("items", "code", "IT0003").get("status").getAsString());
        ListView after = (ListView) current(gatepass).getView().findViewById(R.id.list);
        // Column 2 of the refreshed list row shows the new status.
        assertEquals("RETURN_AWAITED", ((DataTableResponse.Row) after.getAdapter().getItem(0)).getValues().get(2));
    }

    /**
     * Checks that a shelf the server refuses, an item on another shelf and an item already on the
     * gatepass all leave the server unchanged.
     */
    @Test
    public void j32RejectedShelfAndItemScansAreNotRecorded() {
        GatepassActivity gatepass = openGatepassScreen();
        GatepassDetailsFragment details = openByCode(gatepass, "GP0001", "1");
        EditText code = (EditText) details.getView().findViewById(R.id.gatepass_item_code);
        code.setText("B-02");
        details.getView().findViewById(R.id.submitButton).performClick();
        // A refused shelf clears the code field and stays on the details screen; the cleared field
        // and hidden loader mark the answer.
        AppDriver.waitFor("shelf refused", () -> code.getText().length() == 0 && !gatepass.isLoaderVisible());
        assertTrue(current(gatepass) instanceof GatepassDetailsFragment);

        GatepassScanFragment scan = scanShelf(gatepass, details, "A-01");
        // Each refused scan keeps the scanned count at "0"; the toast then names the reason.
        scanItem(gatepass, scan, "IT0003", "0");
        assertEquals("Item IT0003 is not on shelf A-01", ShadowToast.getTextOfLatestToast());
        scanItem(gatepass, scan, "IT0010", "0");
        assertEquals("Item IT0010 is already on gatepass GP0001", ShadowToast.getTextOfLatestToast());
        assertFalse(server.find("items", "code", "IT0003").has("gatepassCode"));
        // GP0001 still holds only its starting line.
        assertEquals(1, server.find("gatepasses", "code", "GP0001").getAsJsonArray("items").size());
    }

    /**
     * With SKU-level traceability a scan names a SKU, and the server reserves one matching item
     * rather than a named one.
     */
    @Test
    public void j32SkuLevelScanReservesOneUnitOfTheSku() {
        // The facility configuration is changed before the screen opens, so the app reads the SKU
        // level when it loads.
        server.find("facilities", "code", "WH1").getAsJsonObject("configurations").addProperty("traceability.level", "ITEM_SKU");
        GatepassActivity gatepass = openGatepassScreen();
        GatepassScanFragment scan = scanShelf(gatepass, openByCode(gatepass, "GP0001", "1"), "A-02");
        EditText field = (EditText) scan.getView().findViewById(R.id.scanitem);
        field.setText("MUG-WHT");
        scan.getView().findViewById(R.id.submitButton).performClick();
        // Without an inventory type chosen the scan is refused on the device, and the typed code
        // is kept instead of cleared.
        assertEquals("Please select inventory type", ShadowToast.getTextOfLatestToast());
        assertEquals("MUG-WHT", field.getText().toString());

        ((RadioButton) scan.getView().findViewById(R.id.goodinventory)).performClick();
        scanItem(gatepass, scan, "MUG-WHT", "1");
        // Index 1 is the new line, because index 0 is the line GP0001 already held.
        JsonObject line = server.find("gatepasses", "code", "GP0001").getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("MUG-WHT", line.get("skuCode").getAsString());
        assertEquals("A-02", line.get("shelfCode").getAsString());
        // A SKU-level line records the SKU and shelf but no item code.
        assertFalse(line.has("itemCode"));
        int reserved = 0;
        for (String code : new String[]{"IT0003", "IT0004", "IT0007", "IT0013"}) {
            reserved += server.find("items", "code", code).has("gatepassCode") ? 1 : 0;
        }
        // Exactly one of the four items checked is tied to the gatepass by the SKU scan.
        assertEquals(1, reserved);
    }

    /**
     * Removes the only item through its confirm dialog, then discards the now empty gatepass from
     * the menu.
     */
    @Test
    public void j32RemoveLastItemThenDiscard() {
        GatepassActivity gatepass = openGatepassScreen();
        GatepassDetailsFragment details = openByCode(gatepass, "GP0001", "1");
        // The delete entry is hidden while the gatepass still holds an item.
        assertFalse(menu(gatepass, details).findItem(R.id.delete).isVisible());
        ((ListView) details.getView().findViewById(R.id.item_list)).performItemClick(null, 0, 0);
        confirm("Do you want to remove item IT0010 ?");
        details = details(gatepass, "0");
        assertEquals("item IT0010 removed", ShadowToast.getTextOfLatestToast());
        assertFalse(server.find("items", "code", "IT0010").has("gatepassCode"));
        // With the last item gone, completion is disabled again.
        assertFalse(details.getView().findViewById(R.id.completegatepass).isEnabled());

        assertTrue(menu(gatepass, details).findItem(R.id.delete).isVisible());
        select(gatepass, R.id.delete);
        confirm("Do you want to delete gate pass GP0001 ?");
        AppDriver.waitFor("back on the list", () -> current(gatepass) instanceof GatepassListFragment && !gatepass.isLoaderVisible());
        // The discard is a status change, so the gatepass record stays on the server.
        assertEquals("DISCARDED", server.find("gatepasses", "code", "GP0001").get("status").getAsString());
        ListView list = (ListView) current(gatepass).getView().findViewById(R.id.list);
        // After the discard the refreshed list shows no rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * The status is changed on the server after the details are loaded, so the screen still offers
     * completion and the server's answer is what refuses it.
     */
    @Test
    public void j32RefusedCompletionIsShown() {
        GatepassActivity gatepass = openGatepassScreen();
        GatepassDetailsFragment details = openByCode(gatepass, "GP0001", "1");
        server.find("gatepasses", "code", "GP0001").addProperty("status", "DISCARDED");
        details.getView().findViewById(R.id.completegatepass).performClick();
        AppDriver.waitFor("refusal", () -> "Gatepass GP0001 is DISCARDED".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor("loader gone", () -> !gatepass.isLoaderVisible());
        // After the refusal the app stays on the details screen.
        assertTrue(current(gatepass) instanceof GatepassDetailsFragment);
        // The item keeps its status, so the refused completion changed nothing.
        assertEquals("GOOD_INVENTORY", server.find("items", "code", "IT0010").get("status").getAsString());
    }

    /**
     * Taking the photo is faked: the test writes the file where the capture intent says, returns
     * RESULT_OK and checks the upload that follows.
     */
    @Test
    public void j33PhotographAndUploadDocument() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The upload action needs a camera feature and the camera permission; both are granted
        // before the screen opens.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GatepassActivity gatepass = openGatepassScreen();
        // The code is typed in lower case and still opens GP0002.
        GatepassDetailsFragment details = openByCode(gatepass, "gp0002", "1");
        assertTrue(menu(gatepass, details).findItem(R.id.upload).isVisible());
        select(gatepass, R.id.upload);

        // The capture activity never runs here; its intent is taken from the shadow to find where
        // the photo is expected.
        ShadowActivity.IntentForResult capture = shadowOf(gatepass).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(String.valueOf(output), output.getPath().endsWith("/.handheld/photos/GP0002_gatepass_upload.jpg"));
        // The file is built from the external storage root so it lands at the path the intent
        // carries.
        File photo = new File(Environment.getExternalStorageDirectory(), ".handheld/photos/GP0002_gatepass_upload.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(JPEG);
        }
        // Delivers the result to the capture request as if the camera had saved the photo.
        shadowOf(gatepass).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        String location = "https://docs.warehouse-app.example/documents/GP-WH1-GP0002/1.jpg";
        AppDriver.waitFor("upload", () -> ("Document upload success with location " + location).equals(ShadowToast.getTextOfLatestToast()));
        // The local photo is deleted once the upload succeeds.
        assertFalse(photo.exists());
        JsonElement documents = server.find("gatepasses", "code", "GP0002").get("documents");
        assertEquals(1, documents.getAsJsonArray().size());
        JsonObject document = documents.getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(location, document.get("location").getAsString());
        assertEquals(JPEG.length, document.get("size").getAsInt());
        // No upload token is left on the server after the document is stored.
        assertEquals(0, server.state().getAsJsonObject("documentTokens").size());
    }

    /**
     * Printing hands a PDF link to the DownloadManager; the test then fetches the same link itself
     * and checks that the body is a PDF for this gatepass.
     */
    @Test
    public void j33PrintDownloadsTheGatepassPdf() throws Exception {
        GatepassActivity gatepass = openGatepassScreen();
        GatepassDetailsFragment details = openByCode(gatepass, "GP0002", "1");
        assertTrue(menu(gatepass, details).findItem(R.id.print).isVisible());
        select(gatepass, R.id.print);

        DownloadManager downloads = (DownloadManager) gatepass.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued by a single print.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = null;
        // The id of the queued request is not returned to the test, so ids 0 to 9 are tried until
        // one has a request.
        for (long id = 0; request == null && id < 10; id++) {
            request = shadowOf(downloads).getRequest(id);
        }
        String link = shadowOf(request).getUri().toString();
        assertEquals("https://acme.tenant.example/documents/gatepass/GP0002.pdf", link);
        assertEquals("GP0002_Gatepass", shadowOf(request).getTitle().toString());

        // The body is fetched directly, because Robolectric's DownloadManager only records the
        // request.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(link).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("application/pdf", connection.getContentType());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] chunk = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
        }
        // ISO-8859-1 maps each byte to one character, so the PDF's binary parts cannot break the
        // marker checks below.
        String pdf = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("Gatepass GP0002 - STOCK_TRANSFER - CLOSED"));
        assertTrue(pdf.contains("IT0102"));
        assertTrue(pdf.trim().endsWith("%%EOF"));
    }

    /** Logs in, allows storage as the drawer requires, opens Gatepass and waits for its list. */
    private static GatepassActivity openGatepassScreen() {
        // AppDriver.login returns the home activity, whose drawer leads to the gatepass screen.
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GatepassActivity gatepass = (GatepassActivity) AppDriver.openDrawerItem(home, "Gatepass");
        // The list is ready only once it shows at least one row, so callers can read row 0 at
        // once.
        AppDriver.waitFor("gatepass list", () -> current(gatepass) instanceof GatepassListFragment && !gatepass.isLoaderVisible()
                && ((ListView) current(gatepass).getView().findViewById(R.id.list)).getAdapter().getCount() > 0);
        return gatepass;
    }

    /**
     * Taps add on the list, lets delayed work run for 350 ms, and waits for the create form with
     * nothing loading.
     */
    private static CreateGatepassFragment openCreate(GatepassActivity gatepass) {
        current(gatepass).getView().findViewById(R.id.addbutton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // The lambda yields the fragment only when it is shown and loaded, and null until then.
        return AppDriver.waitFor("create screen", () -> current(gatepass) instanceof CreateGatepassFragment && !gatepass.isLoaderVisible()
                ? (CreateGatepassFragment) current(gatepass) : null);
    }

    /**
     * Types a code into the list's lookup field, submits it and waits for the details screen with
     * the given item count.
     */
    private static GatepassDetailsFragment openByCode(GatepassActivity gatepass, String code, String quantity) {
        Fragment list = current(gatepass);
        ((EditText) list.getView().findViewById(R.id.gatepass_code)).setText(code);
        list.getView().findViewById(R.id.submitButton).performClick();
        return details(gatepass, quantity);
    }

    /** Waits for the details screen to show the given item count with nothing loading. */
    private static GatepassDetailsFragment details(GatepassActivity gatepass, String quantity) {
        // The count is compared as displayed text, so callers pass it as a string such as "1".
        return AppDriver.waitFor("details with " + quantity + " items", () -> current(gatepass) instanceof GatepassDetailsFragment
                && !gatepass.isLoaderVisible() && quantity.equals(text(current(gatepass), R.id.quantity_value))
                ? (GatepassDetailsFragment) current(gatepass) : null);
    }

    /**
     * Submits a shelf code from the details screen and waits for the scan screen that a valid
     * shelf opens.
     */
    private static GatepassScanFragment scanShelf(GatepassActivity gatepass, GatepassDetailsFragment details, String shelf) {
        ((EditText) details.getView().findViewById(R.id.gatepass_item_code)).setText(shelf);
        details.getView().findViewById(R.id.submitButton).performClick();
        return AppDriver.waitFor("scan screen", () -> current(gatepass) instanceof GatepassScanFragment && !gatepass.isLoaderVisible()
                ? (GatepassScanFragment) current(gatepass) : null);
    }

    /** Scans a code on the scan screen; waits for the scanned count, or just for the answer when null. */
    private static void scanItem(GatepassActivity gatepass, GatepassScanFragment scan, String code, String scanned) {
        // The scan screen clears this field once the server answers, so an empty field marks the
        // end of the scan.
        EditText field = (EditText) scan.getView().findViewById(R.id.scanitem);
        field.setText(code);
        scan.getView().findViewById(R.id.submitButton).performClick();
        // A non-null scanned value must also match the displayed count, which catches a scan that
        // was answered but not counted.
        AppDriver.waitFor("scan of " + code, () -> field.getText().length() == 0 && !gatepass.isLoaderVisible()
                && (scanned == null || scanned.equals(text(scan, R.id.scannedquantityvalue))));
    }

    /** Picks a suggestion of a dropdown field as a tap on it does: its text, then the item click. */
    private static void pick(AutoCompleteTextView field, String value) {
        // Suggestions are matched by equals against a String, so only adapters holding string
        // items can be searched.
        ListAdapter adapter = field.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (value.equals(adapter.getItem(position))) {
                // Setting the text with filtering off keeps the adapter's list, so the position
                // found stays valid for the click.
                field.setText(value, false);
                // Calls the listener directly with null views, so the listener may only use the
                // position and id.
                field.getOnItemClickListener().onItemClick(null, null, position, position);
                return;
            }
        }
        // An absent suggestion fails the test at once, instead of a later step waiting in vain.
        throw new AssertionError("no suggestion " + value);
    }

    /** The options menu the screen's fragment builds, as the toolbar shows it. */
    private static Menu menu(GatepassActivity gatepass, Fragment fragment) {
        // Builds a fresh menu from the fragment at call time, so visibility shows the fragment's
        // state when menu is called.
        RoboMenu menu = new RoboMenu(gatepass);
        fragment.onCreateOptionsMenu(menu, new MenuInflater(gatepass));
        return menu;
    }

    private static void select(GatepassActivity gatepass, int item) {
        // Dispatches through the activity, as a toolbar tap would, so both the activity and its
        // fragments receive the item.
        gatepass.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(item));
    }

    private static void confirm(String message) {
        // Reads the most recent dialog, checks its message and confirms it with the positive
        // button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Fragment current(GatepassActivity gatepass) {
        // The fragment in the container is the screen now shown; each wait reads it again because
        // navigation replaces it.
        return gatepass.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static AutoCompleteTextView field(Fragment fragment, int id) {
        return (AutoCompleteTextView) fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
