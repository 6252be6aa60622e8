/*
 * Drives the listings, stock, add-inventory and price-suggestion screens through Robolectric
 * against a server whose JSON state each test reads and edits directly. A test may first change
 * that state, for example by adding copies to force paging, removing a tenant feature or setting
 * the facility's traceability. It then logs in, opens a drawer item, taps rows and takes each
 * started screen from AppDriver.next. It asserts on view text and toasts, and on the server
 * records left after the action. Loading is handled by AppDriver.waitFor, whose lambdas here
 * return null or false until the awaited view, row or value exists.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sydevel.uniware.domain.models.server.response.InventoryResponse;
import com.sydevel.uniware.domain.models.server.response.ListingResponse;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.presenter.ui.inventory.AddInventoryActivity;
import com.sydevel.uniware.presenter.ui.inventory.InventoryValidateActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductDetailActivity;
import com.sydevel.uniware.presenter.ui.inventory.ProductUpdateActivity;
import com.sydevel.uniware.presenter.ui.inventory.StockActivity;
import com.sydevel.uniware.presenter.ui.inventory.StockDetailsActivity;
import com.sydevel.uniware.presenter.ui.listings.ListingsDetailActivity;
import com.sydevel.uniware.presenter.ui.listings.SelectListingActivity;
import com.sydevel.uniware.presenter.ui.suggestions.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Listings (J15), stock and its adjustment (J16, J17) and price suggestions (J21). */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest extends ServerTest {

    /**
     * Reads a view's text by id; the cast throws ClassCastException if the id names a view that is
     * not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup scoped to one list row, for values that repeat in every row and so cannot be
     * found on the screen as a whole.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without key events; the screen reads the field only when its action
     * runs, so this is enough.
     */
    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Fires a toolbar action as if tapped, through a fake menu item that carries only the id.
     */
    private static void menu(Activity screen, int id) {
        screen.onOptionsItemSelected(new RoboMenuItem(id));
    }

    /** After a refused update the loader is gone and the edit screen stays open. */
    private static void refusedWhileOpen(ProductUpdateActivity update) {
        // The latest dialog is taken before waiting so the loader opened by the update call is the
        // one watched until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppDriver.waitFor("the loader gone", () -> !loading.isShowing());
        // A refusal must leave the edit screen open so the user can correct the value.
        assertFalse(update.isFinishing());
    }

    private static ListView page(Activity pager, int tab) {
        // Pages are tagged "myview" plus their index, so tab 2 is the view tagged "myview2"; the
        // lambda returns null until that page is built, which keeps waitFor polling.
        return AppDriver.waitFor("tab " + tab, () -> {
            View page = pager.findViewById(R.id.viewpager).findViewWithTag("myview" + tab);
            return page == null ? null : (ListView) page.findViewById(R.id.listView1);
        });
    }

    private static int rowWith(ListView list, int column, String value) {
        // Scans adapter items rather than visible children, so rows not yet drawn still count.
        // Listing and inventory rows both keep their cells in getValues by column, and any other
        // item type fails the cast. The first matching index is returned; null keeps the wait
        // going.
        return AppDriver.waitFor("row " + value, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                Object cell = item instanceof ListingResponse.Row ? ((ListingResponse.Row) item).getValues().get(column)
                        : ((InventoryResponse.Row) item).getValues().get(column);
                if (value.equals(cell)) {
                    return i;
                }
            }
            return null;
        });
    }

    private static JsonObject listing(String channelProductId) {
        // Tests edit the returned record in place, as j15LiteClientEditsChannelInventory does
        // before logging in, or pass it to remove on the listings array.
        return server.find("listings", "channelProductId", channelProductId);
    }

    /** Adds copies of a record of the server state, each with its key numbered, so that lists need more than a page. */
    private static void addCopies(String collection, String key, String value, int copies) {
        // Each pass copies the record still holding the plain value, so the keys become value-0,
        // value-1 and so on. Sixty copies of WS1001 plus the two linked listings give the linked
        // tab 62 rows, more than its first page of 50. A copy with a sellerSku gets CAP-i so the
        // copies do not share the original SKU.
        for (int i = 0; i < copies; i++) {
            JsonObject copy = server.find(collection, key, value).deepCopy();
            copy.addProperty(key, value + "-" + i);
            if (copy.has("sellerSku")) {
                copy.addProperty("sellerSku", "CAP-" + i);
            }
            // The copy goes into the state array itself, so the server lists it in later replies.
            server.state().getAsJsonArray(collection).add(copy);
        }
    }

    private static double price(String channelProductId, String key) {
        // Prices are whole rupees in these tests, so callers compare them with a delta of 0.
        return listing(channelProductId).getAsJsonObject("prices").get(key).getAsDouble();
    }

    /** Units of a SKU on a shelf of WH1 in one inventory type, as the items in the server state say. */
    private static int units(String sku, String shelf, String type) {
        // Counts matching item records one by one. An item counts only when its facility is WH1,
        // its SKU and shelf match, and both inventoryType and status equal the given type. The has
        // check skips items without a shelfCode before that field is read.
        int units = 0;
        for (JsonElement element : server.state().getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if ("WH1".equals(item.get("facility").getAsString()) && sku.equals(item.get("skuCode").getAsString())
                    && item.has("shelfCode") && shelf.equals(item.get("shelfCode").getAsString())
                    && type.equals(item.get("inventoryType").getAsString()) && type.equals(item.get("status").getAsString())) {
                units++;
            }
        }
        return units;
    }

    private static void traceabilityNone() {
        // This has to be set before login so the inventory screens load with WH1 configured this
        // way.
        server.find("facilities", "code", "WH1").getAsJsonObject("configurations").addProperty("traceability.level", "NONE");
    }

    private static Activity openInventory() {
        // Traceability is set first because the login that follows is what loads the screens.
        traceabilityNone();
        return AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Inventory");
    }

    /** Opens the shelf-wise stock of a SKU from the in-stock tab. */
    private static StockDetailsActivity openStockDetails(Activity inventory, String sku) {
        // rlRow1 opens the in-stock list; column 2 of an inventory row holds the SKU.
        inventory.findViewById(R.id.rlRow1).performClick();
        StockActivity stock = (StockActivity) AppDriver.next(inventory);
        ListView inStock = page(stock, 0);
        int row = rowWith(inStock, 2, sku);
        // The view argument is null; the row index serves as both position and id.
        inStock.performItemClick(null, row, row);
        return (StockDetailsActivity) AppDriver.next(stock);
    }

    /** The row of the stock details list for one shelf. */
    private static View shelfRow(StockDetailsActivity details, String shelf) {
        // Visible children are searched rather than the adapter, because callers read text from
        // the row view and press its edit button; textView shows the shelf code.
        ListView list = (ListView) details.findViewById(R.id.stocklist);
        return AppDriver.waitFor("shelf " + shelf, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shelf.equals(text(list.getChildAt(i), R.id.textView))) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** Opens the product screen of a listing from a tab of the listings screen. */
    private static ProductDetailActivity openListing(Activity home, int homeRow, int tab, String channelProductId) {
        // homeRow picks the group of listings, tab picks the pager page, and column 4 of a listing
        // row holds the channel product id.
        Activity listings = AppDriver.openDrawerItem(home, "Listings");
        listings.findViewById(homeRow).performClick();
        ListingsDetailActivity detail = (ListingsDetailActivity) AppDriver.next(listings);
        ListView list = page(detail, tab);
        int row = rowWith(list, 4, channelProductId);
        list.performItemClick(null, row, row);
        return (ProductDetailActivity) AppDriver.next(detail);
    }

    @Test
    public void j15EditListingPrice() {
        // Checks the seeded counts on the listings home, then lowers WS1001's selling price from
        // 499 to 459, below its ₹599 MRP. It then checks that the server stores 459 and that the
        // product screen shows ₹459 after the result returns.
        Activity home = AppDriver.login(ADMIN, ADMIN_PASSWORD);
        Activity listings = AppDriver.openDrawerItem(home, "Listings");
        AppDriver.waitFor("listing counts", () -> "1".equals(text(listings, R.id.tvCount4)) && "2".equals(text(listings, R.id.tvCount3))
                && "2".equals(text(listings, R.id.tvCount1)) && "0".equals(text(listings, R.id.tvCount2)));

        ProductDetailActivity product = openListing(home, R.id.rlRow1, 0, "WS1001");
        // Prices arrive after the screen opens, so they are waited for before the MRP is read.
        AppDriver.waitFor("prices", () -> "₹499".equals(text(product, R.id.sellingprice)));
        assertEquals("₹599", text(product, R.id.mrpprice));
        AppDriver.waitFor("product details", () -> "GST5".equals(text(product, R.id.tax)));
        assertEquals("APPAREL", text(product, R.id.category));

        product.findViewById(R.id.editprice).performClick();
        ProductUpdateActivity update = (ProductUpdateActivity) AppDriver.next(product);
        assertEquals("499", text(update, R.id.badedittext));
        type(update, R.id.badedittext, "459");
        menu(update, R.id.done);
        // Hands the edit screen's result to the product screen, which then reloads from the
        // server.
        AppDriver.returnResult(product, update);
        assertEquals(459, price("WS1001", "sellingPrice"), 0);
        AppDriver.waitFor("new price shown", () -> "₹459".equals(text(product, R.id.sellingprice)));
    }

    @Test
    public void j15PriceOutsideMspAndMrpIsRefused() {
        // A price of 650 is above the ₹599 MRP, so the screen refuses it with a toast before
        // anything reaches the server: the screen stays open and the price stays 499.
        ProductDetailActivity product = openListing(AppDriver.login(ADMIN, ADMIN_PASSWORD), R.id.rlRow1, 0, "WS1001");
        AppDriver.waitFor("prices", () -> "₹499".equals(text(product, R.id.sellingprice)));
        product.findViewById(R.id.editprice).performClick();
        ProductUpdateActivity update = (ProductUpdateActivity) AppDriver.next(product);
        type(update, R.id.badedittext, "650");
        menu(update, R.id.done);
        assertEquals("Selling price should be less than MRP and greater than MSP", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        assertEquals(499, price("WS1001", "sellingPrice"), 0);

        // With the listing removed from the server state, the next valid price, 459, is refused by
        // the server rather than by the screen. This exercises the failure path where the loader
        // closes and the screen stays.
        server.state().getAsJsonArray("listings").remove(listing("WS1001"));
        type(update, R.id.badedittext, "459");
        menu(update, R.id.done);
        refusedWhileOpen(update);
    }

    @Test
    public void j15FilterListingsByChannel() throws Exception {
        // Sixty copies plus the two linked listings make 62 rows, so only a first page of 50 loads
        // until the list is scrolled to its end.
        addCopies("listings", "channelProductId", "WS1001", 60);
        Activity listings = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Listings");
        listings.findViewById(R.id.rlRow3).performClick();
        // The controller is kept so the screen can be paused and resumed after the filter returns,
        // which makes it load the list again with the chosen channel.
        ActivityController<? extends Activity> controller = AppDriver.nextController(listings);
        Activity detail = controller.get();
        ListView linked = page(detail, 2);
        AppDriver.waitFor("a page of linked listings", () -> linked.getAdapter().getCount() == 50);
        AppDriver.scrollToEnd(linked);
        AppDriver.waitFor("every linked listing", () -> linked.getAdapter().getCount() == 62);

        menu(detail, R.id.filter);
        SelectListingActivity filter = (SelectListingActivity) AppDriver.next(detail);
        ListView channels = page(filter, 1);
        // Both channel rows must be drawn before the loop taps the one whose code is MARKETPLACE.
        AppDriver.waitFor("channels", () -> channels.getChildCount() == 2);
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("MARKETPLACE".equals(((OrdersFilterResponse.Channel) channels.getAdapter().getItem(i)).getCode())) {
                channels.performItemClick(channels.getChildAt(i), i, i);
            }
        }
        menu(filter, R.id.done);
        AppDriver.returnResult(detail, filter);
        // The pause and resume make the detail screen reload its tab with the filter applied.
        controller.pause().resume();

        ListView filtered = page(detail, 2);
        AppDriver.waitFor("filtered listings", () -> filtered.getAdapter().getCount() == 1);
        // Of the 62 linked rows, only MP2002 belongs to the MARKETPLACE channel.
        assertEquals("MP2002", ((ListingResponse.Row) filtered.getAdapter().getItem(0)).getValues().get(4));
        // A fresh row view is built from the adapter so the shown amount can be read even if the
        // list has not drawn it.
        assertEquals("2", text(filtered.getAdapter().getView(0, null, filtered), R.id.tvOrderAmt));

        filtered.performItemClick(null, 0, 0);
        ProductDetailActivity product = (ProductDetailActivity) AppDriver.next(detail);
        AppDriver.waitFor("product details", () -> "GST12".equals(text(product, R.id.tax)));
        // The pricing section is hidden on this channel's product screen.
        assertEquals(View.GONE, product.findViewById(R.id.pricinglayout).getVisibility());
    }

    @Test
    public void j15SearchOpenedOnUnlinkedTabEndsOnSwipe() {
        // Opens search on tab 3 and then swipes to tab 2, which must end the search so the linked
        // tab shows both linked listings instead of a search result.
        Activity listings = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Listings");
        listings.findViewById(R.id.rlRow4).performClick();
        ListingsDetailActivity detail = (ListingsDetailActivity) AppDriver.next(listings);
        // Tab 3 must be built before search is opened on it.
        page(detail, 3);
        menu(detail, R.id.search);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(2);
        ListView linked = page(detail, 2);
        AppDriver.waitFor("linked listings", () -> linked.getAdapter().getCount() == 2);
    }

    @Test
    public void j15LiteClientEditsChannelInventory() {
        // Without the PRODUCT_MANAGEMENT feature the listings home shows the LITE counts. Enabling
        // MP2005 and adding 60 copies of it gives 61 enabled rows, more than one page of 50.
        server.state().getAsJsonObject("tenant").getAsJsonArray("features").remove(new JsonPrimitive("PRODUCT_MANAGEMENT"));
        listing("MP2005").addProperty("disabledDueToErrors", false);
        addCopies("listings", "channelProductId", "MP2005", 60);
        Activity listings = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Listings");
        AppDriver.waitFor("LITE counts", () -> "61".equals(text(listings, R.id.tvCount1)));
        listings.findViewById(R.id.rlRow1).performClick();
        ActivityController<? extends Activity> controller = AppDriver.nextController(listings);
        ListingsDetailActivity detail = (ListingsDetailActivity) controller.get();
        ListView enabled = page(detail, 0);
        AppDriver.waitFor("a page of rows", () -> enabled.getAdapter().getCount() == 50);
        AppDriver.scrollToEnd(enabled);
        AppDriver.waitFor("the counted rows", () -> enabled.getAdapter().getCount() == 61);

        menu(detail, R.id.search);
        type(detail, R.id.searchedittext, "MP-LAMP-X");
        detail.findViewById(R.id.searchbutton).performClick();
        // Searching for that seller SKU narrows the enabled tab to a single row.
        AppDriver.waitFor("the found row", () -> enabled.getAdapter().getCount() == 1);
        enabled.performItemClick(null, 0, 0);

        ProductDetailActivity product = (ProductDetailActivity) AppDriver.next(detail);
        AppDriver.waitFor("inventory", () -> "0".equals(text(product, R.id.inventoryCount)));
        product.findViewById(R.id.editdetails).performClick();
        ProductUpdateActivity update = (ProductUpdateActivity) AppDriver.next(product);
        // An empty count is refused and the edit screen stays open; the next value, 7, is accepted
        // and stored as the listing's inventory.
        type(update, R.id.goodedittext, "");
        menu(update, R.id.done);
        refusedWhileOpen(update);
        type(update, R.id.goodedittext, "7");
        menu(update, R.id.done);
        AppDriver.returnResult(product, update);
        assertEquals(7, listing("MP2005").get("inventory").getAsInt());
        controller.pause().resume();
        // After the resume the pager must still be on the first tab.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());

        menu(detail, R.id.filter);
        SelectListingActivity filter = (SelectListingActivity) AppDriver.next(detail);
        // Confirming the filter with no channel picked leaves the enabled tab with no rows.
        menu(filter, R.id.done);
        AppDriver.returnResult(detail, filter);
        assertEquals(0, page(detail, 0).getAdapter().getCount());
    }

    @Test
    public void j16AdjustShelfStock() {
        // WH1 holds TSHIRT-BLU-M as 2 good units and 1 QC-rejected unit. Editing shelf A-01 to 5
        // good and 2 rejected must leave 5 GOOD_INVENTORY units on A-01 and keep the single
        // BAD_INVENTORY unit on B-01, and the screen must show the new numbers.
        Activity inventory = openInventory();
        AppDriver.waitFor("stock counts", () -> "4".equals(text(inventory, R.id.tvCount1)) && "0".equals(text(inventory, R.id.tvCount2)));

        StockDetailsActivity details = openStockDetails(inventory, "TSHIRT-BLU-M");
        AppDriver.waitFor("no product image", () -> details.findViewById(R.id.imageLayout).getVisibility() == View.GONE);
        // One list row is drawn per shelf holding the SKU, two here.
        AppDriver.waitFor("a row a shelf", () -> ((ListView) details.findViewById(R.id.stocklist)).getChildCount() == 2);
        assertEquals("2", text(details, R.id.goodcount));
        assertEquals("1", text(details, R.id.qcrejectedcount));
        View shelf = shelfRow(details, "A-01");
        assertEquals("2", text(shelf, R.id.subtitle_one_detail));
        shelf.findViewById(R.id.edit).performClick();

        InventoryValidateActivity validate = (InventoryValidateActivity) AppDriver.next(details);
        assertEquals("2", text(validate, R.id.goodedittext));
        type(validate, R.id.goodedittext, "5");
        type(validate, R.id.rejectedittext, "2");
        menu(validate, R.id.done);
        AppDriver.returnResult(details, validate);
        assertEquals(5, units("TSHIRT-BLU-M", "A-01", "GOOD_INVENTORY"));
        assertEquals(1, units("TSHIRT-BLU-M", "B-01", "BAD_INVENTORY"));
        // The rows are looked up again inside the wait because the reload replaces the row views.
        AppDriver.waitFor("new shelf stock", () -> "5".equals(text(shelfRow(details, "A-01"), R.id.subtitle_one_detail)));
        AppDriver.waitFor("new QC rejected stock", () -> "2".equals(text(shelfRow(details, "A-01"), R.id.subtitle_three_detail)));
        AppDriver.waitFor("new header", () -> "5".equals(text(details, R.id.goodcount)));
    }

    @Test
    public void j16BlockedUnitsCannotBeAdjustedAway() {
        // Shelf B-02 shows 2 units of LAMP-DSK, with 1 in the second column. Asking for 0 is
        // refused by the server: a toast appears, the reload still shows 2, and the server still
        // holds 2 good units.
        StockDetailsActivity details = openStockDetails(openInventory(), "LAMP-DSK");
        View shelf = shelfRow(details, "B-02");
        assertEquals("2", text(shelf, R.id.subtitle_one_detail));
        assertEquals("1", text(shelf, R.id.subtitle_one_two_detail));
        shelf.findViewById(R.id.edit).performClick();
        InventoryValidateActivity validate = (InventoryValidateActivity) AppDriver.next(details);
        type(validate, R.id.goodedittext, "0");
        menu(validate, R.id.done);
        AppDriver.returnResult(details, validate);
        assertEquals("Inventory could not be updated, please try again", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor("reloaded", () -> "2".equals(text(shelfRow(details, "B-02"), R.id.subtitle_one_detail)));
        assertEquals(2, units("LAMP-DSK", "B-02", "GOOD_INVENTORY"));
    }

    @Test
    public void j17AddInventory() throws Exception {
        // Typing "mug" gives exactly one SKU suggestion. Adding 3 of it to shelf A-02 brings A-02
        // to 5 good units, so it held 2 before, and the in-stock row then shows 5 in column 4.
        Activity inventory = openInventory();
        inventory.findViewById(R.id.rlRow1).performClick();
        // The stock screen's controller is kept so it can be paused and resumed later, which
        // reloads it with the added units.
        ActivityController<? extends Activity> controller = AppDriver.nextController(inventory);
        StockActivity stock = (StockActivity) controller.get();
        assertEquals(View.VISIBLE, stock.findViewById(R.id.addinventory).getVisibility());
        stock.findViewById(R.id.addinventory).performClick();

        AddInventoryActivity add = (AddInventoryActivity) AppDriver.next(stock);
        AutoCompleteTextView sku = (AutoCompleteTextView) add.findViewById(R.id.skucode_edittext);
        sku.setText("mug");
        AppDriver.waitFor("SKU suggestions", () -> sku.getAdapter() != null && sku.getAdapter().getCount() == 1);
        sku.setText(sku.getAdapter().getItem(0).toString());
        type(add, R.id.shelf_edittext, "A-02");
        type(add, R.id.quantity_edittext, "3");
        add.findViewById(R.id.add_inventory).performClick();
        AppDriver.waitFor("added", add::isFinishing);
        assertEquals("Inventory added", ShadowToast.getTextOfLatestToast());
        assertEquals(5, units("MUG-WHT", "A-02", "GOOD_INVENTORY"));

        controller.pause().resume();
        ListView inStock = page(stock, 0);
        int row = rowWith(inStock, 2, "MUG-WHT");
        assertEquals("5", ((InventoryResponse.Row) inStock.getAdapter().getItem(row)).getValues().get(4));
    }

    @Test
    public void j17AddToUnknownShelfOrWithoutQuantityIsRefused() {
        // An empty quantity is refused by the screen with a toast. The unknown shelf Z-99 is
        // refused by the server, and the item count taken before both attempts must be unchanged.
        Activity inventory = openInventory();
        inventory.findViewById(R.id.rlRow1).performClick();
        StockActivity stock = (StockActivity) AppDriver.next(inventory);
        stock.findViewById(R.id.addinventory).performClick();
        AddInventoryActivity add = (AddInventoryActivity) AppDriver.next(stock);
        int items = server.state().getAsJsonArray("items").size();

        type(add, R.id.skucode_edittext, "MUG-WHT");
        type(add, R.id.shelf_edittext, "A-02");
        add.findViewById(R.id.add_inventory).performClick();
        assertEquals("Quantity can't be empty", ShadowToast.getTextOfLatestToast());

        type(add, R.id.shelf_edittext, "Z-99");
        type(add, R.id.quantity_edittext, "3");
        add.findViewById(R.id.add_inventory).performClick();
        AppDriver.waitFor("refusal", () -> "Inventory not added".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(items, server.state().getAsJsonArray("items").size());
    }

    @Test
    public void j21ApproveSuggestionAfterComparingPrices() {
        // The first of two suggestions offers ₹479 for WS-TSHIRT-M against a current ₹499.
        // Accepting it marks REC1 APPROVED and sets the listing to 479, and a newly built screen
        // then lists only the other suggestion.
        Activity suggestions = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Suggestion");
        ListView list = (ListView) suggestions.findViewById(R.id.suggestion_listView);
        // The lambda returns the first drawn row only once both suggestions are in the adapter,
        // and null until then.
        View row = AppDriver.waitFor("suggestion rows", () -> list.getAdapter().getCount() == 2 && list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("WS-TSHIRT-M", text(row, R.id.sku_id_value));
        assertEquals("₹479.0", text(row, R.id.selling_price_value));

        row.findViewById(R.id.expand_button).performClick();
        AppDriver.waitFor("current prices", () -> row.findViewById(R.id.suggestion_child).getVisibility() == View.VISIBLE);
        assertEquals("₹499.0", text(row, R.id.sellingpricevalue));

        row.findViewById(R.id.accept).performClick();
        JsonObject recommendation = server.find("recommendations", "id", "REC1");
        AppDriver.waitFor("approved", () -> "APPROVED".equals(recommendation.get("status").getAsString()));
        assertEquals(479, price("WS1001", "sellingPrice"), 0);

        // Built directly rather than through the drawer; setup runs the lifecycle to resumed, so
        // the screen fetches its list again.
        Activity again = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ListView remaining = (ListView) again.findViewById(R.id.suggestion_listView);
        AppDriver.waitFor("one suggestion left", () -> remaining.getAdapter().getCount() == 1 && remaining.getChildCount() == 1);
        assertEquals("MP-MUG-W", text(remaining.getChildAt(0), R.id.sku_id_value));
    }

    @Test
    public void j21RejectSuggestionKeepsPrice() {
        // Thirty-eight copies of REC2 plus REC1 and REC2 make 40 suggestions, loaded as a page of
        // 25 and then the rest on scrolling.
        addCopies("recommendations", "id", "REC2", 38);
        Activity suggestions = AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Suggestion");
        ListView list = (ListView) suggestions.findViewById(R.id.suggestion_listView);
        AppDriver.waitFor("a page of suggestions", () -> list.getAdapter().getCount() == 25);
        AppDriver.scrollToEnd(list);
        AppDriver.waitFor("every suggestion", () -> list.getAdapter().getCount() == 40);
        // Scrolling back to the top makes child 0 the first suggestion again, whose record is
        // REC1.
        list.setSelection(0);
        View row = AppDriver.waitFor("the first row", () -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0 ? list.getChildAt(0) : null);
        row.findViewById(R.id.reject).performClick();
        JsonObject recommendation = server.find("recommendations", "id", "REC1");
        AppDriver.waitFor("rejected", () -> "REJECTED".equals(recommendation.get("status").getAsString()));
        // The rejection records the logged-in user, and the copies are untouched, as REC2's ACTIVE
        // status shows.
        assertEquals(ADMIN, recommendation.get("decidedBy").getAsString());
        assertEquals(499, price("WS1001", "sellingPrice"), 0);
        assertEquals("ACTIVE", server.find("recommendations", "id", "REC2").get("status").getAsString());
    }
}
