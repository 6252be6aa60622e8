/*
 * Drives the app under Robolectric from a fresh launch into the alerts, orders, inventory and
 * dashboard screens, and checks what they show against the records of the test server inherited
 * from ServerTest. Each test logs in anew through AppDriver, follows each started activity with
 * AppDriver.next, and polls with AppDriver.waitFor, because the screens fill in as the main looper
 * runs. Several tests edit server records before or during a flow (status, payment method,
 * facility access, listing flags, creation times) to steer which rows and counts appear. Small
 * helpers read text views, flatten a list row into its visible strings, click rows and find a
 * tab's list by its adapter type.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.presenter.adapters.AlertsFailedAdapter;
import com.sydevel.uniware.presenter.adapters.AlertsPendingAdapter;
import com.sydevel.uniware.presenter.adapters.AlertsSlabreachAdapter;
import com.sydevel.uniware.presenter.adapters.AlertsUnverifiedAdapter;
import com.sydevel.uniware.presenter.ui.alerts.BrokenConnectorsActivity;
import com.sydevel.uniware.presenter.ui.alerts.HomeActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersDetailsActivity;
import com.sydevel.uniware.presenter.ui.alerts.SelectChannelActivity;
import com.sydevel.uniware.presenter.ui.alerts.UnlinkedSKUActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardFulfillmentActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardHomeActivity;
import com.sydevel.uniware.presenter.ui.dashboard.DashboardSalesActivity;
import com.sydevel.uniware.presenter.ui.dashboard.TopPerformersActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The alerts, orders and dashboard jobs J10 to J14 and J18, each from the start. */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobsTest extends ServerTest {

    /**
     * Logs in as the admin and picks the "Alerts" drawer entry; the cast holds only as long as
     * that entry starts HomeActivity.
     */
    private static HomeActivity openAlerts() {
        return (HomeActivity) AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Alerts");
    }

    /**
     * Clicks the view with this id and returns the activity it starts; AppDriver.next fails with a
     * timeout if the click starts nothing within 20 s.
     */
    private static Activity click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return AppDriver.next(screen);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    private static String text(Activity screen, int id) {
        // Searches the whole window from its decor view; the cast means the id must name a
        // TextView, or a ClassCastException follows.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Scoped to one root so that, for pager pages that reuse the same ids, the lookup stays inside
     * the page passed in.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text a row of the list shows. */
    private static List<String> row(ListView list, int position) {
        // Passing null as the convertView makes the adapter inflate and bind a new row, so the
        // texts come from the adapter's data, not from a recycled on-screen view.
        List<String> texts = new ArrayList<>();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden text views are skipped, so a label the row hides counts as absent; the "HIGH"
        // check in j11VerifyUnverifiedOrder relies on this.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first walk, so texts come in layout order; the tests only test containment, so
        // order does not matter to them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void clickRow(ListView list, int position) {
        // The row view, position and id are all passed, with the position also standing in as the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The list of the orders tab whose adapter has the given type. */
    private static ListView ordersTab(Activity orders, Class<? extends Adapter> type) {
        // The pager's children are only the pages it has built so far, so the list is found by its
        // adapter's type rather than by a fixed index.
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager);
        return AppDriver.waitFor("tab " + type.getSimpleName(), () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.listView1);
                if (list != null && type.isInstance(list.getAdapter())) {
                    return list;
                }
            }
            // Returning null keeps waitFor polling until the page exists and its list has the
            // wanted adapter.
            return null;
        });
    }

    private static void waitForRows(ListView list, int count) {
        // Needs the exact count, not a minimum; after the channel filter, for example, this waits
        // for the pending list to go from 4 rows to 1.
        AppDriver.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private static JsonObject saleOrder(String code) {
        // Returns the server's record itself; tests call addProperty on it to change what the app
        // is sent on later requests.
        return server.find("saleOrders", "code", code);
    }

    @Test
    public void j10AlertsOverviewShowsCounts() {
        HomeActivity alerts = openAlerts();
        // Waits on four of the counts; the other four are read once these have arrived.
        AppDriver.waitFor("all counts", () -> "1".equals(text(alerts, R.id.tvCount9)) && "1".equals(text(alerts, R.id.tvCount8))
                && "4".equals(text(alerts, R.id.tvCount3)) && "1".equals(text(alerts, R.id.tvCount5)));
        assertEquals("1", text(alerts, R.id.tvCount1));
        assertEquals("1", text(alerts, R.id.tvCount2));
        assertEquals("1", text(alerts, R.id.tvCount4));
        assertEquals("0", text(alerts, R.id.tvCount7));
    }

    @Test
    public void j11VerifyUnverifiedOrder() {
        // The rlRow2 tile opens the orders screen, whose unverified tab should hold just SO0007.
        Activity orders = click(openAlerts(), R.id.rlRow2);
        ListView unverified = ordersTab(orders, AlertsUnverifiedAdapter.class);
        waitForRows(unverified, 1);
        assertTrue(row(unverified, 0).contains("SO0007"));
        // Amount and payment method share one text, "INR 499.0 | COD", while the detail screen
        // shows the amount as "499".
        assertTrue(row(unverified, 0).contains("INR 499.0 | COD"));
        assertFalse(row(unverified, 0).contains("HIGH"));

        clickRow(unverified, 0);
        OrdersDetailsActivity details = (OrdersDetailsActivity) AppDriver.next(orders);
        AppDriver.waitFor("summary", () -> "COD".equals(text(details, R.id.methodValueId)));
        assertEquals("#SO0007", text(details, R.id.title));
        assertEquals("499", text(details, R.id.amountValueId));
        assertEquals("PENDING", text(details, R.id.statusValueId1));
        assertEquals("VERIFICATION", text(details, R.id.statusValueId2));
        assertEquals("Om Prakash", text(details, R.id.shippingNameValue));
        ListView lines = (ListView) details.findViewById(R.id.listView0);
        waitForRows(lines, 1);
        assertTrue(row(lines, 0).contains("TSHIRT-BLU-M"));

        // Verifying finishes the details screen; returnResult then waits for that and hands its
        // result to the orders screen, which toasts and reloads the unverified list.
        details.findViewById(R.id.l_verified).performClick();
        AppDriver.returnResult(orders, details);
        AppDriver.waitFor("verified toast", () -> "Order verified".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, unverified.getAdapter().getCount());
        // The server record moves from pending verification to CREATED only through the verify
        // request.
        assertEquals("CREATED", saleOrder("SO0007").get("status").getAsString());
    }

    @Test
    public void j11VerifyingAnOrderVerifiedMeanwhileIsRefused() {
        Activity orders = click(openAlerts(), R.id.rlRow2);
        ListView unverified = ordersTab(orders, AlertsUnverifiedAdapter.class);
        waitForRows(unverified, 1);
        clickRow(unverified, 0);
        OrdersDetailsActivity details = (OrdersDetailsActivity) AppDriver.next(orders);
        AppDriver.waitFor("summary", () -> "COD".equals(text(details, R.id.methodValueId)));
        // The order is marked CREATED on the server after the details loaded but before verify is
        // pressed, so the request meets an order already verified; the app must toast the refusal
        // and keep the row.
        saleOrder("SO0007").addProperty("status", "CREATED");

        details.findViewById(R.id.l_verified).performClick();
        AppDriver.returnResult(orders, details);
        AppDriver.waitFor("refusal toast", () -> "Order not verified".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, unverified.getAdapter().getCount());
    }

    @Test
    public void j11ChannelFilterNarrowsPendingOrders() {
        OrdersActivity orders = (OrdersActivity) click(openAlerts(), R.id.rlRow3);
        ListView pending = ordersTab(orders, AlertsPendingAdapter.class);
        waitForRows(pending, 4);

        // Calls the menu handler directly with a fake item instead of tapping the toolbar.
        orders.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        SelectChannelActivity select = (SelectChannelActivity) AppDriver.next(orders);
        ListView channels = (ListView) select.findViewById(R.id.listView1);
        waitForRows(channels, 2);
        // Clicks every row named "Big Marketplace" out of the two channels listed.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if ("Big Marketplace".equals(((OrdersFilterResponse.Channel) channels.getAdapter().getItem(i)).getName())) {
                clickRow(channels, i);
            }
        }
        // Done finishes the selection screen; its returned result narrows the pending list from 4
        // rows to the single SO0002.
        select.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        AppDriver.returnResult(orders, select);

        waitForRows(pending, 1);
        assertTrue(row(pending, 0).contains("SO0002"));
    }

    @Test
    public void j11SlaBreachListsOnlyOverduePackages() {
        // Set before the alerts open, so the breached row loaded afterwards shows "COD".
        saleOrder("SO0002").addProperty("paymentMethod", "COD");
        Activity orders = click(openAlerts(), R.id.rlRow4);
        ListView breached = ordersTab(orders, AlertsSlabreachAdapter.class);
        waitForRows(breached, 1);
        // The row's texts serve as the failure message, so a mismatch shows what the row held.
        assertTrue(row(breached, 0).toString(), row(breached, 0).contains("SO0002"));
        assertTrue(row(breached, 0).contains("COD"));
    }

    @Test
    public void j11FailedOrderShowsItsErrorOnEveryLayout() {
        Activity orders = click(openAlerts(), R.id.rlRow1);
        ListView failed = ordersTab(orders, AlertsFailedAdapter.class);
        waitForRows(failed, 1);
        // The list asks a row's type more than once; the error must survive each.
        assertTrue(row(failed, 0).contains("Unknown seller SKU MP-LAMP-X"));
        assertTrue(row(failed, 0).contains("Unknown seller SKU MP-LAMP-X"));
        assertTrue(row(failed, 0).contains("SO0005"));
        Menu menu = ((Toolbar) orders.findViewById(R.id.toolbar)).getMenu();
        // waitFor returns the filter item once the toolbar menu has it; on the failed tab it must
        // be hidden.
        assertFalse(AppDriver.waitFor("menu", () -> menu.findItem(R.id.filter)).isVisible());
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(2);
        // After switching to page index 2, the pending tab, the filter item must turn visible.
        AppDriver.waitFor("filter on the pending tab", () -> menu.findItem(R.id.filter).isVisible());
    }

    @Test
    public void j11OrdersShowAccessDeniedWithoutTheFacility() {
        HomeActivity alerts = openAlerts();
        // Access is narrowed after the alerts screen loaded and before the orders open: the admin
        // loses all-facility access and keeps only WH2.
        JsonObject admin = server.find("users", "username", ADMIN);
        admin.addProperty("accessibleAllFacilities", false);
        JsonArray onlyNorth = new JsonArray();
        onlyNorth.add("WH2");
        admin.add("facilityCodes", onlyNorth);

        Activity orders = click(alerts, R.id.rlRow3);
        ListView pending = ordersTab(orders, AlertsPendingAdapter.class);
        // The blank-screen text sits in the page that holds the list, so it is looked up from the
        // list's parent.
        View page = (View) pending.getParent();
        AppDriver.waitFor("access denied", () -> "Access Denied".equals(text(page, R.id.blankScreen))
                && page.findViewById(R.id.blankScreen).getVisibility() == View.VISIBLE);
        // With access denied the pending adapter must stay empty.
        assertEquals(0, pending.getAdapter().getCount());
    }

    @Test
    public void j12FailedInventorySyncListOpensProduct() {
        InventoryActivity inventory = (InventoryActivity) click(openAlerts(), R.id.rlRow5);
        ViewPager pager = (ViewPager) inventory.findViewById(R.id.viewpager);
        // The rlRow5 tile opens inventory on tab 0; the page built for tab 0 carries the tag
        // "myview0".
        assertEquals(0, pager.getCurrentItem());
        ListView failed = AppDriver.waitFor("failed tab", () -> {
            View page = pager.findViewWithTag("myview0");
            return page == null ? null : (ListView) page.findViewById(R.id.listView1);
        });
        waitForRows(failed, 1);
        assertTrue(row(failed, 0).contains("MP-MUG-W"));
        assertTrue(row(failed, 0).contains("White Ceramic Mug"));

        clickRow(failed, 0);
        ProductDetailActivity product = (ProductDetailActivity) AppDriver.next(inventory);
        assertEquals("#MP-MUG-W", text(product, R.id.title));
        assertEquals("White Ceramic Mug", text(product, R.id.description));
        AppDriver.waitFor("product details", () -> "KITCHEN".equals(text(product, R.id.category)));
    }

    @Test
    public void j12DisabledTileOpensDisabledTab() {
        // Flags every listing except MP-LAMP-X as disabled; the disabled tile then reads 2 where
        // j10 expects 0.
        for (JsonElement listing : server.state().getAsJsonArray("listings")) {
            if (!"MP-LAMP-X".equals(listing.getAsJsonObject().get("sellerSku").getAsString())) {
                listing.getAsJsonObject().addProperty("disabledDueToErrors", true);
            }
        }
        HomeActivity alerts = openAlerts();
        AppDriver.waitFor("disabled count", () -> "2".equals(text(alerts, R.id.tvCount7)));
        InventoryActivity inventory = (InventoryActivity) click(alerts, R.id.rlRow7);
        ViewPager pager = (ViewPager) inventory.findViewById(R.id.viewpager);
        // The rlRow7 tile opens inventory straight on tab 1, whose page has the tag "myview1".
        assertEquals(1, pager.getCurrentItem());
        ListView disabled = AppDriver.waitFor("disabled tab", () -> {
            View page = pager.findViewWithTag("myview1");
            return page == null ? null : (ListView) page.findViewById(R.id.listView1);
        });
        waitForRows(disabled, 2);
        assertTrue(row(disabled, 0).contains("TSHIRT-BLU-M"));
        // Holds for at least one more second after the rows appear, then requires the latest
        // dialog to be closed, so a progress dialog still up over the loaded rows fails the test.
        long settled = System.currentTimeMillis() + 1000;
        AppDriver.waitFor("no spinner over the rows", () -> System.currentTimeMillis() > settled && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j13UnlinkedSkus() {
        UnlinkedSKUActivity unlinked = (UnlinkedSKUActivity) click(openAlerts(), R.id.unlinkedSKU);
        ListView list = (ListView) unlinked.findViewById(R.id.listView1);
        waitForRows(list, 1);
        assertTrue(row(list, 0).contains("MP-LAMP-X"));
        assertTrue(row(list, 0).contains("Desk Lamp XL"));
    }

    @Test
    public void j14BrokenConnectors() {
        HomeActivity alerts = openAlerts();
        BrokenConnectorsActivity broken = (BrokenConnectorsActivity) click(alerts, R.id.brokenConnectors);
        ListView list = (ListView) broken.findViewById(R.id.listView1);
        waitForRows(list, 1);
        assertTrue(row(list, 0).contains("Big Marketplace"));
        // "(1)" is the channel's count of broken connectors.
        assertTrue(row(list, 0).contains("(1)"));

        // With the count set to 0, tapping the tile again on the same alerts screen opens a new
        // screen that must show "No data available".
        server.find("channels", "code", "MARKETPLACE").addProperty("brokenConnectors", 0);
        Activity none = click(alerts, R.id.brokenConnectors);
        AppDriver.waitFor("no data", () -> none.findViewById(R.id.blankScreen).getVisibility() == View.VISIBLE);
        assertEquals("No data available", text(none, R.id.blankScreen));
    }

    @Test
    public void j18DashboardSalesAndTopPerformers() {
        // Stamps every order as created at the test's run time, so they fall in the range the
        // sales page under tag "myview3" sums.
        String now = String.valueOf(System.currentTimeMillis());
        for (JsonElement order : server.state().getAsJsonArray("saleOrders")) {
            order.getAsJsonObject().addProperty("created", now);
        }
        DashboardHomeActivity home = (DashboardHomeActivity) AppDriver.login(ADMIN, ADMIN_PASSWORD);
        DashboardSalesActivity sales = (DashboardSalesActivity) click(home, R.id.relative1);
        ViewPager salesPager = (ViewPager) sales.findViewById(R.id.viewpager);
        AppDriver.waitFor("today's revenue", () -> {
            View page = salesPager.findViewWithTag("myview3");
            // endsWith ignores whatever precedes the figure in the revenue text; 3974 is the total
            // the stamped orders should give.
            return page != null && text(page, R.id.revenue4).endsWith("3974");
        });

        TopPerformersActivity top = (TopPerformersActivity) click(home, R.id.relative3);
        ViewPager topPager = (ViewPager) top.findViewById(R.id.viewpager);
        ListView channels = AppDriver.waitFor("channels page", () -> {
            View page = topPager.findViewWithTag("myview0");
            return page == null ? null : (ListView) page.findViewById(R.id.listView1);
        });
        waitForRows(channels, 2);
        List<String> first = row(channels, 0);
        assertTrue(first.contains("Acme Web Store"));
        // The first channel row, Acme Web Store, shows 3695 of the 3974 total; Big Marketplace
        // follows as the second row.
        assertTrue(first.contains("3695"));
        assertTrue(row(channels, 1).contains("Big Marketplace"));
    }

    @Test
    public void j18TopPerformersHiddenWithOneSellingChannel() {
        // Cancelling SO0002 is expected to leave just one channel with sales, and then the home
        // screen hides the top performers section.
        saleOrder("SO0002").addProperty("status", "CANCELLED");
        DashboardHomeActivity home = (DashboardHomeActivity) AppDriver.login(ADMIN, ADMIN_PASSWORD);
        View topPerformers = home.findViewById(R.id.topperformerlayout);
        AppDriver.waitFor("top performers hidden", () -> topPerformers.getVisibility() == View.GONE);
    }

    @Test
    public void j18FulfillmentShowsPendingShipmentCount() {
        DashboardHomeActivity home = (DashboardHomeActivity) AppDriver.login(ADMIN, ADMIN_PASSWORD);
        DashboardFulfillmentActivity fulfillment = (DashboardFulfillmentActivity) click(home, R.id.relative8);
        ViewPager pager = (ViewPager) fulfillment.findViewById(R.id.viewpager);
        // The fulfillment page under tag "myview1" must show 4 pending shipments.
        AppDriver.waitFor("pending count", () -> {
            View page = pager.findViewWithTag("myview1");
            return page != null && "4".equals(text(page, R.id.count));
        });
        WebView chart = (WebView) pager.findViewWithTag("myview1").findViewById(R.id.chart);
        // Waits for the chart WebView to be given a URL before touching it.
        AppDriver.waitFor("chart page", () -> shadowOf(chart).getLastLoadedUrl() != null);
        // The shadow WebView does not run page loads, so the page-finished callback is fired by
        // hand; the app answers with a further load.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        // That load's URL must carry the series [2,0,0,1,1], whose sum 2+0+0+1+1 = 4 matches the
        // pending count above.
        assertTrue(shadowOf(chart).getLastLoadedUrl(), shadowOf(chart).getLastLoadedUrl().contains("[2,0,0,1,1]"));
    }
}
