/*
 * Drives the manifest and shipment screens through Robolectric against the replacement server,
 * opening each screen as admin from the drawer. Private helpers tap list rows, autocomplete
 * entries and toolbar menu items. Each first polls through AppDriver.waitFor until the view exists
 * and the loader is hidden, since server answers arrive asynchronously. Tests seed the server's
 * JSON records before opening a screen and afterwards check both on-screen text and the records:
 * manifest status and package codes, package status, manifestCode and tracking number. Downloads
 * are checked by finding the newest request queued with the shadow DownloadManager and re-issuing
 * it over HTTP with its headers.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Pair;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.adapters.shipments.ShipmentListAdapter;
import com.sydevel.uniware.presenter.ui.login.SelectWarehouseActivity;
import com.sydevel.uniware.presenter.ui.manifest.CreateManifestFragment;
import com.sydevel.uniware.presenter.ui.manifest.ManifestActivity;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestChannelFilterFragment;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentActivity;
import com.sydevel.uniware.presenter.ui.shipments.ShipmentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The shipping jobs J34 to J37 (manifests and shipments), each from the start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ShippingJobsTest extends ServerTest {

    // ---- J34 / J35: manifests -------------------------------------------------------------------

    @Test
    public void j34CreateManifestAndScanPackage() {
        // Logs in as admin and opens the Manifest screen from the drawer.
        ManifestActivity screen = openManifests();
        // The menu button starts closing the open drawer.
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawerLayout);
        // The drawer is opened without animation so it starts fully open. The one-element array
        // lets the anonymous listener record the latest drawer state for the assertion below.
        drawer.openDrawer(GravityCompat.START, false);
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawerState[0] = state;
            }
        });
        ((View) ReflectionHelpers.getField(screen.findViewById(R.id.toolbar), "mNavButtonView")).performClick();
        // The toolbar's navigation button is private (mNavButtonView) and is reached by
        // reflection. Clicking it must move the drawer into STATE_SETTLING, meaning the close has
        // begun.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        screen.findViewById(R.id.addbutton).performClick();
        // The add button swaps in CreateManifestFragment, checked through the fragment the
        // application records as current.
        assertTrue(UniwareApplication.getInstance().getFragment() instanceof CreateManifestFragment);
        pick(screen, R.id.channelautocompletetext, "Acme Web Store");
        // Picking the provider again still offers its methods.
        pick(screen, R.id.shippingAutoComplete, "Swift Ship ( Both )");
        pick(screen, R.id.shippingAutoComplete, "Swift Ship ( Both )");
        pick(screen, R.id.methodAutoComplete, "Standard");
        View add = screen.findViewById(R.id.addManifest);
        assertTrue(add.isEnabled());
        add.performClick();
        // The server names the new manifest MF0003. Its record must carry the chosen provider and
        // method codes, status CREATED and the logged-in user as generatedBy.
        AppDriver.waitForToast("MF0003 created");
        waitForText(screen, R.id.channels_value, "WEBSTORE");
        assertEquals("0", text(screen, R.id.shipments_value));
        JsonObject manifest = server.find("manifests", "code", "MF0003");
        assertEquals("SWIFTSHIP", manifest.get("shippingProviderCode").getAsString());
        assertEquals("STD", manifest.get("shippingMethodCode").getAsString());
        assertEquals("CREATED", manifest.get("status").getAsString());
        assertEquals(ADMIN, manifest.get("generatedBy").getAsString());

        // The package is scanned by its AWB, typed in lower case.
        ((EditText) screen.findViewById(R.id.manifest_item_code)).setText("sw100003");
        // The server matches the AWB "sw100003" to package SP0003. Both sides of the link change:
        // the package's manifestCode and the manifest's shippingPackageCodes.
        screen.findViewById(R.id.submitButton).performClick();
        waitForText(screen, R.id.shipments_value, "1");
        assertEquals("MF0003", server.find("shippingPackages", "code", "SP0003").get("manifestCode").getAsString());
        assertEquals(Collections.singletonList("SP0003"), codes(manifest.getAsJsonArray("shippingPackageCodes")));
    }

    @Test
    public void j34CrossDockManifestForVendor() {
        // Switches to the facility in position 2, the last of three, which the created manifest
        // later shows as CD1. The hardcoded position relies on the list order.
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        home.findViewById(R.id.rlCross).performClick();
        SelectWarehouseActivity select = (SelectWarehouseActivity) AppDriver.next(home);
        ListView facilities = (ListView) select.findViewById(R.id.listView1);
        AppDriver.waitFor("facilities", () -> facilities.getAdapter() != null && facilities.getAdapter().getCount() == 3);
        facilities.performItemClick(null, 2, 2);
        AppDriver.returnResult(home, select);
        ManifestActivity screen = (ManifestActivity) AppDriver.openDrawerItem(AppDriver.next(home), "Manifest");
        screen.findViewById(R.id.addbutton).performClick();
        // In this facility the form offers a manifest type. A Vendor Handover to "Paper and Co" is
        // stored with toPartyCode VEN002 and no shipments.
        pick(screen, R.id.manifest_autocompletetext, "Vendor Handover");
        pick(screen, R.id.vendorautocompletetext, "Paper and Co");
        screen.findViewById(R.id.addManifest).performClick();
        AppDriver.waitForToast("MF0003 created");
        waitForText(screen, R.id.shipments_value, "0");
        JsonObject manifest = server.find("manifests", "code", "MF0003");
        assertEquals("CD1", manifest.get("facility").getAsString());
        assertEquals("VEN002", manifest.get("toPartyCode").getAsString());

        screen.onBackPressed();
        // waitFor hands back the supplier's first non-null result, here the add button once the
        // list screen is back after onBackPressed.
        AppDriver.waitFor("manifest list", () -> screen.<View>findViewById(R.id.addbutton)).performClick();
        pick(screen, R.id.manifest_autocompletetext, "Shipping Provider Handover");
        pick(screen, R.id.channelautocompletetext, "Acme Web Store");
        pick(screen, R.id.shippingAutoComplete, "Swift Ship ( Both )");
        // A second manifest of the provider type, with method "Any", becomes MF0004.
        pick(screen, R.id.methodAutoComplete, "Any");
        screen.findViewById(R.id.addManifest).performClick();
        AppDriver.waitForToast("MF0004 created");
        waitForText(screen, R.id.channels_value, "WEBSTORE");
        assertEquals("SWIFTSHIP", server.find("manifests", "code", "MF0004").get("shippingProviderCode").getAsString());
    }

    @Test
    public void j34AddFromListThenRemove() {
        // MF0002 starts empty. The add screen lists one candidate package, whose values hold the
        // package code SP0003 at column 11.
        ManifestActivity screen = openManifests();
        openManifestRow(screen, "MF0002");
        waitForText(screen, R.id.shipments_value, "0");
        screen.findViewById(R.id.addbutton).performClick();
        ListView candidates = AppDriver.waitFor("add screen", () -> (ListView) screen.findViewById(R.id.listView1));
        AppDriver.waitFor("packages for the manifest", () -> candidates.getAdapter().getCount() == 1);
        assertEquals("SP0003", ((DataTableResponse.Row) candidates.getAdapter().getItem(0)).getValues().get(11));
        clickMenu(screen, R.id.select_all);
        // Selecting all and confirming puts SP0003 on MF0002 on the server.
        clickMenu(screen, R.id.done);
        waitForText(screen, R.id.shipments_value, "1");
        assertEquals("MF0002", server.find("shippingPackages", "code", "SP0003").get("manifestCode").getAsString());

        ListView items = (ListView) screen.findViewById(R.id.item_list);
        // Tapping the manifest's package row asks for confirmation. Accepting removes the link on
        // both sides: manifestCode becomes JSON null and the code array empties.
        items.performItemClick(null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(screen, R.id.shipments_value, "0");
        assertTrue(server.find("shippingPackages", "code", "SP0003").get("manifestCode").isJsonNull());
        assertEquals(0, server.find("manifests", "code", "MF0002").getAsJsonArray("shippingPackageCodes").size());
    }

    @Test
    public void j34ScanOfPackageNotReadyToShipIsRejected() {
        ManifestActivity screen = openManifests();
        openManifestRow(screen, "MF0002");
        waitForText(screen, R.id.shipments_value, "0");
        ((EditText) screen.findViewById(R.id.manifest_item_code)).setText("SP0001");
        screen.findViewById(R.id.submitButton).performClick();
        // SP0001 is seeded in PICKING state. The server refuses it, the screen shows that message
        // as a toast, and no record changes.
        AppDriver.waitForToast("Shipping package SP0001 is in PICKING state, not READY_TO_SHIP");
        assertEquals("0", text(screen, R.id.shipments_value));
        assertTrue(server.find("shippingPackages", "code", "SP0001").get("manifestCode").isJsonNull());
        assertEquals(0, server.find("manifests", "code", "MF0002").getAsJsonArray("shippingPackageCodes").size());
    }

    @Test
    public void j34FilterManifestListByChannel() {
        // A deep copy of MF0002 with a new code, id and channel gives a second CREATED manifest
        // without altering MF0002 itself.
        JsonObject marketplace = server.find("manifests", "code", "MF0002").deepCopy();
        marketplace.addProperty("code", "MF0003");
        marketplace.addProperty("id", 3);
        marketplace.addProperty("channelCode", "MARKETPLACE");
        server.state().getAsJsonArray("manifests").add(marketplace);
        ManifestActivity screen = openManifests();
        assertEquals(list("MF0002", "MF0003"), manifestCodes(screen));
        // A provider applied earlier, which the reopened filter shows in its tab.
        screen.setShippingProviderFilter("SWIFTSHIP");
        clickMenu(screen, R.id.filter);
        // The filter fragment is found by tag and its tabs are child fragments. The channel tab
        // counts only once its list has both channels; otherwise the supplier returns null and
        // waitFor keeps polling.
        ListView channels = AppDriver.waitFor("channel tab", () -> {
            Fragment filter = screen.getSupportFragmentManager().findFragmentByTag("ManifestFilterFragment");
            for (Fragment tab : filter == null ? new ArrayList<Fragment>() : filter.getChildFragmentManager().getFragments()) {
                if (tab instanceof ManifestChannelFilterFragment && tab.getView() != null) {
                    ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
                    return list.getAdapter().getCount() == 2 ? list : null;
                }
            }
            return null;
        });
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            // Builds a row view through the adapter for the WEBSTORE entry and clicks its checkbox
            // there, rather than looking for the on-screen child.
            if ("WEBSTORE".equals(channels.getAdapter().getItem(i))) {
                ((CheckBox) channels.getAdapter().getView(i, null, channels).findViewById(R.id.chkAndroid)).performClick();
            }
        }
        clickMenu(screen, R.id.done);
        AppDriver.waitForToast("Filter Applied !!");
        // The status filter (CREATED) still holds alongside the channel just chosen.
        assertEquals(list("MF0002"), manifestCodes(screen));
        assertEquals("SWIFTSHIP", screen.getShippingProvider());
    }

    @Test
    public void j35CloseSignAndPrintManifest() throws IOException {
        // SP0003 is put on MF0002 before the screen opens, so the manifest loads with one
        // shipment.
        putOnManifest("SP0003", "MF0002");
        ManifestActivity screen = openManifests();
        openManifestRow(screen, "MF0002");
        waitForText(screen, R.id.shipments_value, "1");
        // Print stays hidden while the manifest is still open.
        assertFalse(menuItem(screen, R.id.print).isVisible());
        View close = screen.findViewById(R.id.closemenifest);
        assertTrue(close.isEnabled());
        close.performClick();
        AppDriver.waitForToast("CLOSED");
        View sign = screen.findViewById(R.id.addsignature);
        AppDriver.waitFor("sign button", () -> sign.getVisibility() == View.VISIBLE);
        // Closing cascades on the server: the manifest becomes CLOSED, the package and its item
        // DISPATCHED, and the sale order COMPLETE.
        assertEquals("CLOSED", server.find("manifests", "code", "MF0002").get("status").getAsString());
        assertEquals("DISPATCHED", server.find("shippingPackages", "code", "SP0003").get("status").getAsString());
        assertEquals("DISPATCHED", server.find("items", "code", "IT0012").get("status").getAsString());
        assertEquals("COMPLETE", server.find("saleOrders", "code", "SO0003").get("status").getAsString());

        sign.performClick();
        EditText name = AppDriver.waitFor("signature screen", () -> (EditText) screen.findViewById(R.id.signee_name));
        name.setText("Ravi Courier");
        ((EditText) screen.findViewById(R.id.signee_mobile)).setText("9811111111");
        // Nothing drawn yet: the screen refuses and sends nothing.
        screen.findViewById(R.id.submit_signature).performClick();
        assertEquals("Signature can't be empty", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The touch stroke goes to the first child of the signature pad container.
        draw(((ViewGroup) screen.findViewById(R.id.signature_pad)).getChildAt(0));
        screen.findViewById(R.id.submit_signature).performClick();
        AppDriver.waitForToast("Signature added to MF0002");
        // After signing the screen reloads the manifest. The wait needs the sign button gone and
        // the count still 1, since the view may briefly be missing during the reload.
        AppDriver.waitFor("signed manifest", () -> screen.findViewById(R.id.addsignature) != null
                && screen.findViewById(R.id.addsignature).getVisibility() == View.GONE && "1".equals(text(screen, R.id.shipments_value)));
        JsonObject signature = server.find("manifests", "code", "MF0002").getAsJsonObject("signature");
        assertEquals("Ravi Courier", signature.get("signeeName").getAsString());
        assertEquals("9811111111", signature.get("signeeMobile").getAsString());
        // The server stores the drawing as Base64. Bytes 1 to 3 of any PNG file are the ASCII
        // letters "PNG", which shows a real image was sent.
        byte[] png = Base64.decode(signature.get("image").getAsString(), Base64.DEFAULT);
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));

        // Grants storage permission in the shadow application before Print is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        clickMenu(screen, R.id.print);
        DownloadManager.Request request = AppDriver.waitFor("manifest download", ShippingJobsTest::lastDownload);
        ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
        assertEquals("MF0002_Manifest", String.valueOf(download.getTitle()));
        // The manifest download carries no extra request headers, and fetching its URI must return
        // a PDF that includes the manifest code and the signee's name.
        assertTrue(download.getRequestHeaders().isEmpty());
        String document = fetch(download.getUri().toString(), download.getRequestHeaders());
        assertTrue(document, document.startsWith("%PDF-") && document.contains("\"code\": \"MF0002\"") && document.contains("Ravi Courier"));
    }

    @Test
    public void j35CloseOfManifestClosedElsewhereReloadsIt() {
        putOnManifest("SP0003", "MF0002");
        ManifestActivity screen = openManifests();
        openManifestRow(screen, "MF0002");
        waitForText(screen, R.id.shipments_value, "1");
        // Another device closes the manifest while this screen still shows it open.
        server.find("manifests", "code", "MF0002").addProperty("status", "CLOSED");
        screen.findViewById(R.id.closemenifest).performClick();
        // The server refuses the close with this message, and the screen reloads the manifest in
        // its closed form: sign button shown, close hidden, Print visible.
        AppDriver.waitForToast("Shipping Manifest is not in CREATED state");
        AppDriver.waitFor("reloaded as closed", () -> screen.findViewById(R.id.addsignature) != null
                && screen.findViewById(R.id.addsignature).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.closemenifest).getVisibility());
        assertTrue(menuItem(screen, R.id.print).isVisible());
        // The refused close leaves the package READY_TO_SHIP, since no cascade ran.
        assertEquals("READY_TO_SHIP", server.find("shippingPackages", "code", "SP0003").get("status").getAsString());
    }

    // ---- J36 / J37: shipments -------------------------------------------------------------------

    @Test
    public void j36BrowseShipmentsByStatusTab() {
        // The NEW tab loads at start with SP0001 and SP0006.
        ShipmentActivity screen = openShipments();
        assertEquals(list("SP0001", "SP0006"), shipmentCodes(screen, "NEW"));
        // The tab strip nests its tab views two levels inside sliding_tabs. Each tab's label sits
        // in textView1, padded, hence the trim.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("READY_TO_SHIP".equals(((TextView) tabs.getChildAt(i).findViewById(R.id.textView1)).getText().toString().trim())) {
                tabs.getChildAt(i).performClick();
            }
        }
        assertEquals(list("SP0003"), shipmentCodes(screen, "READY_TO_SHIP"));
    }

    @Test
    public void j37InvoiceLabelAndDownloads() throws IOException {
        // SP0001 is moved to PICKED before the screen opens, yet is still opened from the NEW tab.
        server.find("shippingPackages", "code", "SP0001").addProperty("status", "PICKED");
        ShipmentActivity screen = openShipments();
        openShipment(screen, "NEW", "SP0001");
        waitForText(screen, R.id.shipping_method, "Standard");
        assertEquals("#SP0001", text(screen, R.id.title_Main));
        // The invoice download entry stays hidden until an invoice exists, and the label entry
        // until a label exists.
        assertFalse(menuItem(screen, R.id.invoice).isVisible());

        clickMenu(screen, R.id.createinvoice);
        // Creating the invoice yields INV0005 and moves the package to PACKED.
        waitForText(screen, R.id.invoice_number, "INV0005");
        // The same object is read again after the label step, so the test expects find to return
        // the server's live record rather than a copy.
        JsonObject shippingPackage = server.find("shippingPackages", "code", "SP0001");
        assertEquals("PACKED", shippingPackage.get("status").getAsString());
        assertFalse(menuItem(screen, R.id.label).isVisible());

        clickMenu(screen, R.id.createlabel);
        // Creating the label assigns AWB SW100005 and carrier SWIFTSHIP and moves the package to
        // READY_TO_SHIP.
        waitForText(screen, R.id.awb_number, "SW100005");
        assertEquals("SWIFTSHIP", text(screen, R.id.shipping_carrier));
        assertEquals("READY_TO_SHIP", shippingPackage.get("status").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // A file of the user's own is placed in the public Downloads folder, and must still exist
        // after the label download.
        File own = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), "the user's own file".getBytes());
        clickMenu(screen, R.id.label);
        ShadowDownloadManager.ShadowRequest label = Shadow.extract(AppDriver.waitFor("label download", ShippingJobsTest::lastDownload));
        assertEquals("SP0001_label", String.valueOf(label.getTitle()));
        assertTrue(label.getUri().toString().endsWith("/oms/shipment/show?shippingPackageCodes=SP0001"));
        // The label request carries the current facility as a Facility header, and fetching the
        // URI with those headers must return the label with the new tracking number.
        assertTrue(label.getRequestHeaders().contains(Pair.create("Facility", "WH1")));
        assertTrue(fetch(label.getUri().toString(), label.getRequestHeaders()).contains("\"trackingNumber\": \"SW100005\""));
        assertTrue(own.exists());

        clickMenu(screen, R.id.invoice);
        // The label request stays the newest until the invoice request is queued, so the wait
        // checks the title rather than just any download.
        AppDriver.waitFor("invoice download", () -> lastDownload() != null && "INV0005_invoice".equals(String.valueOf(((ShadowDownloadManager.ShadowRequest) Shadow.extract(lastDownload())).getTitle())));
        ShadowDownloadManager.ShadowRequest invoice = Shadow.extract(lastDownload());
        assertTrue(invoice.getUri().toString().endsWith("/oms/invoice/show?invoiceCodes=INV0005"));
        String document = fetch(invoice.getUri().toString(), invoice.getRequestHeaders());
        assertTrue(document, document.startsWith("%PDF-") && document.contains("\"invoiceCode\": \"INV0005\"") && document.contains("WEB-1001"));
    }

    @Test
    public void j37EditPackageWithManualAwb() {
        // SP0006 is set up as invoiced and handed to Swift Ship. boxingEnabled makes the edit
        // screen offer box choices.
        packedWithManualAwbProvider("SP0006");
        server.find("shippingPackages", "code", "SP0006").addProperty("boxingEnabled", true);
        ShipmentActivity screen = openShipments();
        openShipment(screen, "PACKED", "SP0006");
        waitForText(screen, R.id.shipping_method, "Express");
        screen.findViewById(R.id.edit).performClick();
        EditText awb = AppDriver.waitFor("edit screen", () -> (EditText) screen.findViewById(R.id.awb_edit));
        // The edit screen is ready once the carrier field shows SWIFTSHIP and the loader is gone.
        // For this provider the AWB field is editable and the purpose field is not.
        AppDriver.waitFor("carrier loaded", () -> "SWIFTSHIP".equals(text(screen, R.id.scAutoComplete)) && !screen.isLoaderVisible());
        assertTrue(awb.isEnabled());
        assertFalse(screen.findViewById(R.id.purpose_edit).isEnabled());
        // Choosing the DEFAULT box fills in its width of 20.
        pick(screen, R.id.spAutoComplete, "DEFAULT");
        assertEquals("20", text(screen, R.id.width_edit));
        awb.setText("SWX-777");
        EditText weight = (EditText) screen.findViewById(R.id.weight_edit);
        weight.setText("");
        clickMenu(screen, R.id.done);
        // An empty weight is refused on the screen with a toast and no request is sent, so the
        // loader never appears.
        AppDriver.waitForToast("Please fill valid value");
        assertFalse(screen.isLoaderVisible());
        weight.setText("2.4");
        clickMenu(screen, R.id.done);
        AppDriver.waitForToast("Shipment successfully edited !!");
        waitForText(screen, R.id.awb_number, "SWX-777");
        // After a valid edit the screen shows the new AWB and dimensions 30X20X10. The server
        // stores width 20, actualWeight "2.4" and READY_TO_SHIP.
        assertEquals("30X20X10", text(screen, R.id.package_dim));
        JsonObject shippingPackage = server.find("shippingPackages", "code", "SP0006");
        assertEquals("READY_TO_SHIP", shippingPackage.get("status").getAsString());
        assertEquals(20, shippingPackage.get("width").getAsInt());
        assertEquals("2.4", shippingPackage.get("actualWeight").getAsString());
    }

    @Test
    public void j37AwbUsedByAnotherPackageIsRejected() {
        packedWithManualAwbProvider("SP0006");
        ShipmentActivity screen = openShipments();
        openShipment(screen, "PACKED", "SP0006");
        waitForText(screen, R.id.shipping_method, "Express");
        screen.findViewById(R.id.edit).performClick();
        EditText awb = AppDriver.waitFor("edit screen", () -> (EditText) screen.findViewById(R.id.awb_edit));
        AppDriver.waitFor("carrier loaded", () -> "SWIFTSHIP".equals(text(screen, R.id.scAutoComplete)) && !screen.isLoaderVisible());
        // SW100003 already belongs to SP0003.
        awb.setText("SW100003");
        clickMenu(screen, R.id.done);
        // The server refuses the duplicate AWB. The screen stays on the edit form once the loader
        // goes, and SP0006 keeps its PACKED status and null tracking number.
        AppDriver.waitForToast("Tracking number SW100003 is already used by SP0003");
        AppDriver.waitFor("loader gone", () -> !screen.isLoaderVisible());
        assertNotNull(screen.findViewById(R.id.awb_edit));
        JsonObject shippingPackage = server.find("shippingPackages", "code", "SP0006");
        assertEquals("PACKED", shippingPackage.get("status").getAsString());
        assertTrue(shippingPackage.get("trackingNumber").isJsonNull());
    }

    // ---- driving helpers ------------------------------------------------------------------------

    private static ManifestActivity openManifests() {
        // Every test starts as admin, whose drawer includes Manifest.
        return (ManifestActivity) AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Manifest");
    }

    private static ShipmentActivity openShipments() {
        return (ShipmentActivity) AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Shipments");
    }

    /** Taps the manifest's row in the manifest list. */
    private static void openManifestRow(Activity screen, String code) {
        // Polls until some row's first value equals the manifest code, then returns its index. A
        // null result keeps waitFor polling while the list loads.
        ListView list = (ListView) screen.findViewById(R.id.list);
        int position = AppDriver.waitFor("manifest " + code, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (code.equals(((DataTableResponse.Row) list.getAdapter().getItem(i)).getValues().get(0))) {
                    return i;
                }
            }
            return null;
        });
        list.performItemClick(null, position, position);
    }

    /** The manifest codes the list shows once it has loaded. */
    private static List<String> manifestCodes(Activity screen) {
        // Ready only when the list view exists, the loader is hidden and at least one row is
        // shown, so an empty list never satisfies the wait. The codes are sorted so tests compare
        // them regardless of server order.
        ListView list = AppDriver.waitFor("manifest list", () -> {
            View view = screen.findViewById(R.id.list);
            return view instanceof ListView && !isLoaderVisible(screen) && ((ListView) view).getAdapter().getCount() > 0 ? (ListView) view : null;
        });
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            codes.add(((DataTableResponse.Row) list.getAdapter().getItem(i)).getValues().get(0));
        }
        Collections.sort(codes);
        return codes;
    }

    private static ListView shipmentList(ShipmentActivity screen, String tab) {
        // The fragment tagged ShipmentFragment hosts one ShipmentListFragment per status tab,
        // named by its "Tab" argument. A tab without a view yet gives null, so callers can poll.
        Fragment shipments = screen.getSupportFragmentManager().findFragmentByTag("ShipmentFragment");
        for (Fragment fragment : shipments.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ShipmentListFragment && tab.equals(fragment.getArguments().getString("Tab")) && fragment.getView() != null) {
                return (ListView) fragment.getView().findViewById(R.id.listView1);
            }
        }
        return null;
    }

    /** The shipment codes a tab lists once its first page has loaded. */
    private static List<String> shipmentCodes(ShipmentActivity screen, String tab) {
        ListView listView = AppDriver.waitFor("tab " + tab, () -> {
            ListView list = shipmentList(screen, tab);
            // A tab counts as loaded when the loader is hidden and it shows either rows or its
            // blank-screen view. An empty tab therefore resolves to an empty list instead of
            // timing out.
            return list != null && !screen.isLoaderVisible() && (list.getAdapter().getCount() > 0
                    || ((View) list.getParent()).findViewById(R.id.blankScreen).getVisibility() == View.VISIBLE) ? list : null;
        });
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Codes come from the ShipmentListAdapter's own shipment objects, not from row views.
            codes.add(((ShipmentListAdapter) listView.getAdapter()).getShipment(i).getShipment());
        }
        return codes;
    }

    private static void openShipment(ShipmentActivity screen, String tab, String code) {
        // Only the NEW and PACKED tabs are loaded at start. Any other tab is refused up front
        // instead of waited on.
        if (!"NEW".equals(tab) && !"PACKED".equals(tab)) {
            throw new IllegalArgumentException("only the first two tabs are loaded at start");
        }
        int position = shipmentCodes(screen, tab).indexOf(code);
        // indexOf gives -1 when the code is missing, which fails here with the code and tab named.
        assertTrue(code + " listed in " + tab, position >= 0);
        shipmentList(screen, tab).performItemClick(null, position, position);
    }

    /** Opens an autocomplete field's drop-down and taps the entry with this text. */
    private static void pick(Activity screen, int field, String entry) {
        // Waits for the field, then for its adapter to hold an entry whose String.valueOf equals
        // the text, since suggestions may arrive from the server after the field exists.
        AutoCompleteTextView view = AppDriver.waitFor("field " + entry, () -> (AutoCompleteTextView) screen.findViewById(field));
        AppDriver.waitFor("entry " + entry, () -> {
            if (view.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                if (entry.equals(String.valueOf(view.getAdapter().getItem(i)))) {
                    return true;
                }
            }
            return false;
        });
        // Idling the main looper lays out the drop-down. The popup is private (mPopup) and is read
        // by reflection to reach its list.
        view.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ListPopupWindow popup = ReflectionHelpers.getField(view, "mPopup");
        ListView entries = popup.getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(entries.getAdapter().getItem(i)))) {
                // Clicks with the row's child view, then idles again so the selection handlers,
                // which may load the next field's entries, run before the next step.
                entries.performItemClick(entries.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only if the entry seen in the adapter is not in the drop-down's own list.
        throw new AssertionError("no entry " + entry);
    }

    private static MenuItem menuItem(Activity screen, int id) {
        // Advances the main looper 50 ms so menu changes posted by the screen are applied before
        // the item is read. The result is null if the menu lacks the id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Taps a toolbar menu entry once it is shown. */
    private static void clickMenu(Activity screen, int id) {
        // Waits until the item is visible and no loader is shown, so the tap is not lost while a
        // request runs.
        AppDriver.waitFor("menu item " + screen.getResources().getResourceEntryName(id), () -> {
            MenuItem item = menuItem(screen, id);
            return item != null && item.isVisible() && !isLoaderVisible(screen);
        });
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
    }

    private static boolean isLoaderVisible(Activity screen) {
        // Every screen these helpers use must have a view with id loader.
        return screen.findViewById(R.id.loader).getVisibility() == View.VISIBLE;
    }

    /** A finger stroke across the view. */
    private static void draw(View pad) {
        // One stroke: down at (10,10), a move to (60,40) 10 ms later, and up at (90,70) after 20
        // ms, all with the same down time, enough for the pad to hold a drawing.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 70, 0));
    }

    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Gives null while the view is missing, so waitForText keeps polling across screen swaps
        // instead of failing.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void waitForText(Activity screen, int id, String expected) {
        // The wait is described by resource name and value, for example "shipments_value = 1".
        AppDriver.waitFor(screen.getResources().getResourceEntryName(id) + " = " + expected, () -> expected.equals(text(screen, id)));
    }

    /** The last request handed to DownloadManager, or null. */
    private static DownloadManager.Request lastDownload() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(manager);
        // Counts down from the request count to 0, so the first non-null request found is the
        // newest whether ids start at 0 or 1. Gives null when nothing was queued.
        for (long id = shadow.getRequestCount(); id >= 0; id--) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    /** GETs the URL as DownloadManager would, with the request's headers; fails unless the answer is 200. */
    private static String fetch(String url, List<Pair<String, String>> headers) throws IOException {
        // Copies each header pair onto the connection as DownloadManager would send it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Pair<String, String> header : headers) {
            connection.setRequestProperty(header.first, header.second);
        }
        // Fails with the URL as the message when the status is not 200.
        assertEquals(url, 200, connection.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] chunk = new byte[4096];
            // Reads 4096-byte chunks until read reports end of stream, then decodes the whole body
            // as UTF-8.
            for (int n; (n = in.read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- server state set up as other jobs would have left it ------------------------------------

    /** A package added to a manifest (as J34 does). */
    private static void putOnManifest(String packageCode, String manifestCode) {
        // Sets both sides of the link, the manifest's code list and the package's manifestCode, as
        // adding through the app does.
        server.find("manifests", "code", manifestCode).getAsJsonArray("shippingPackageCodes").add(packageCode);
        server.find("shippingPackages", "code", packageCode).addProperty("manifestCode", manifestCode);
    }

    /** A package invoiced and handed to Swift Ship Express, whose AWBs are entered by hand. */
    private static void packedWithManualAwbProvider(String packageCode) {
        // Sets only status, invoice and provider. The tracking number keeps its seeded value,
        // which j37AwbUsedByAnotherPackageIsRejected expects to be JSON null.
        JsonObject shippingPackage = server.find("shippingPackages", "code", packageCode);
        shippingPackage.addProperty("status", "PACKED");
        shippingPackage.addProperty("invoiceCode", "INV0006");
        shippingPackage.addProperty("shippingProviderCode", "SWIFTSHIP");
    }

    private static List<String> codes(JsonArray array) {
        // Turns a JSON array of strings into a Java list for comparison with assertEquals.
        List<String> codes = new ArrayList<>();
        array.forEach(code -> codes.add(code.getAsString()));
        return codes;
    }

    private static List<String> list(String... values) {
        // Builds an ArrayList of the values, which assertEquals compares element by element with
        // the lists the helpers return.
        List<String> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }
}
