package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;
import static com.sydevel.uniware.stubserver.ReplacementServer.time;

/**
 * #1 EXPORT_DATA: each table name maps to a function that flattens state into rows
 * keyed by column name; the engine filters, sorts, pages and picks the requested columns.
 * A filter "xFilter" applies to the first of the row keys x, xCode, xId that the row has; a filter
 * naming none of them is ignored.
 */
final class DataTables {

    interface Table {
        List<JsonObject> rows(ReplacementServer server, String facility);
    }

    static final Set<String> ON_SHELF = new HashSet<>(Arrays.asList("GOOD_INVENTORY", "BAD_INVENTORY", "QC_REJECTED", "NOT_FOUND"));
    private static final Set<String> OPEN_SALE = new HashSet<>(Arrays.asList("CREATED", "FULFILLABLE", "UNFULFILLABLE", "PICKING_FOR_STAGING", "STAGED"));
    private static final Map<String, Table> TABLES = new LinkedHashMap<>();

    static {
        TABLES.put("DATATABLE SEARCH PUTAWAY", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject putaway : server.list("putaways", facility)) {
                JsonObject row = putaway.deepCopy();
                row.add("statusCode", putaway.get("status"));
                double quantity = 0;
                double pending = 0;
                Set<String> skus = new HashSet<>();
                Set<String> shelves = new HashSet<>();
                for (JsonElement element : putaway.getAsJsonArray("lines")) {
                    JsonObject line = element.getAsJsonObject();
                    quantity += num(line, "quantity");
                    pending += num(line, "quantity") - num(line, "putawayQuantity");
                    skus.add(str(line, "skuCode"));
                    shelves.add(str(line, "shelfCode"));
                }
                row.addProperty("quantity", (long) quantity);
                row.addProperty("pendingQuantity", (long) pending);
                row.addProperty("skuCode", skus.size() == 1 ? skus.iterator().next() : null);
                row.addProperty("shelfCode", shelves.size() == 1 ? shelves.iterator().next() : null);
                rows.add(row);
            }
            return rows;
        });
        TABLES.put("DATATABLE SEARCH GATEPASS", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject gatepass : server.list("gatepasses", facility)) {
                JsonObject row = gatepass.deepCopy();
                row.add("statusCode", gatepass.get("status"));
                row.addProperty("toPartyCode", str(gatepass, "toParty"));
                row.addProperty("toParty", partyName(server, str(gatepass, "toParty")));
                long quantity = 0;
                for (JsonElement item : gatepass.getAsJsonArray("items")) {
                    quantity += (long) num(item.getAsJsonObject(), "quantity");
                }
                row.addProperty("quantity", quantity);
                rows.add(row);
            }
            return rows;
        });
        TABLES.put("DATATABLE GATEPASS ITEM", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject gatepass : server.list("gatepasses", facility)) {
                for (JsonElement element : gatepass.getAsJsonArray("items")) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    row.add("gatepassCode", gatepass.get("code"));
                    row.add("sku", row.get("skuCode"));
                    row.addProperty("itemName", str(server.find("itemTypes", "skuCode", str(row, "skuCode")), "name"));
                    row.add("outboundGatepassStatus", gatepass.get("status"));
                    row.add("skuQuantity", row.get("quantity"));
                    row.add("shelf", row.get("shelfCode"));
                    if (!row.has("created")) {
                        row.add("created", gatepass.get("created"));
                    }
                    rows.add(row);
                }
            }
            return rows;
        });
        TABLES.put("DATATABLE SHIPPING MANIFEST", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject manifest : server.list("manifests", facility)) {
                JsonObject row = manifest.deepCopy();
                row.add("manifestCode", manifest.get("code"));
                channelColumns(server, row, str(manifest, "channelCode"));
                JsonObject provider = server.find("shippingProviders", "code", str(manifest, "shippingProviderCode"));
                row.addProperty("shippingProvider", provider == null ? null : str(provider, "name"));
                row.addProperty("shippingMethod", methodName(server, str(manifest, "shippingMethodCode")));
                row.addProperty("numOfItems", manifest.getAsJsonArray("shippingPackageCodes").size());
                rows.add(row);
            }
            return rows;
        });
        TABLES.put("DATATABLE SEARCH PICKLIST", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject picklist : server.list("picklists", facility)) {
                JsonObject row = picklist.deepCopy();
                row.add("picklistCode", picklist.get("code"));
                row.add("zone", picklist.get("zoneName"));
                row.add("assignedTo", ReplacementServer.orNull(picklist.get("picker")));
                row.addProperty("unassigned", str(picklist, "picker") == null || str(picklist, "picker").isEmpty());
                rows.add(row);
            }
            return rows;
        });
        TABLES.put("DATATABLE_PICKLIST_ITEM", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject picklist : server.list("picklists", facility)) {
                for (JsonElement element : picklist.getAsJsonArray("lines")) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    JsonObject itemType = server.find("itemTypes", "skuCode", str(row, "skuCode"));
                    row.add("picklistCode", picklist.get("code"));
                    row.addProperty("itemName", str(itemType, "name"));
                    row.addProperty("scanIdentifier", str(itemType, "scanIdentifier"));
                    row.addProperty("pending", (long) (num(row, "quantity") - num(row, "notFound") - num(row, "received") - num(row, "putBack")));
                    rows.add(row);
                }
            }
            return rows;
        });
        TABLES.put("DATATABLE SHIPMENTS TAB", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shippingPackage : server.list("shippingPackages", facility)) {
                rows.add(packageRow(server, shippingPackage));
            }
            return rows;
        });
        TABLES.put("DATATABLE_SHIPMENTS_FOR_MANIFEST", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shippingPackage : server.list("shippingPackages", facility)) {
                if ("READY_TO_SHIP".equals(str(shippingPackage, "status")) && str(shippingPackage, "manifestCode") == null) {
                    rows.add(packageRow(server, shippingPackage));
                }
            }
            return rows;
        });
        TABLES.put("DATATABLE_CUSTOMER_RETURN", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reversePickup : server.list("reversePickups", facility)) {
                JsonObject row = reversePickup.deepCopy();
                JsonObject saleOrder = server.find("saleOrders", "code", str(reversePickup, "saleOrderCode"));
                List<JsonObject> items = saleOrderItems(saleOrder, reversePickup.getAsJsonArray("saleOrderItemCodes"));
                orderColumns(server, row, saleOrder, items);
                row.add("reversePickupCode", reversePickup.get("code"));
                row.add("reversePickupStatusCode", reversePickup.get("status"));
                row.add("shipment", reversePickup.get("shippingPackageCode"));
                row.addProperty("orderItemIds", join(items, "code"));
                rows.add(row);
            }
            return rows;
        });
        TABLES.put("DATATABLE INVENTORY SNAPSHOT", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject facilityObject : server.list("facilities", null)) {
                String code = str(facilityObject, "code");
                if (facility != null && !facility.equalsIgnoreCase(code)) {
                    continue;
                }
                for (JsonObject itemType : server.list("itemTypes", null)) {
                    rows.add(snapshotRow(server, code, itemType));
                }
            }
            return rows;
        });
        TABLES.put("DATATABLE SEARCH INVENTORY", (server, facility) -> {
            Map<String, JsonObject> lines = new TreeMap<>();
            for (JsonObject item : server.list("items", facility)) {
                if (str(item, "shelfCode") == null || !ON_SHELF.contains(str(item, "status"))) {
                    continue;
                }
                String key = str(item, "facility") + "|" + str(item, "shelfCode") + "|" + str(item, "skuCode") + "|" + str(item, "inventoryType");
                JsonObject row = lines.get(key);
                if (row == null) {
                    JsonObject itemType = server.find("itemTypes", "skuCode", str(item, "skuCode"));
                    row = new JsonObject();
                    row.add("facility", item.get("facility"));
                    row.add("productCode", item.get("skuCode"));
                    row.addProperty("itemType", str(itemType, "name"));
                    row.add("shelf", item.get("shelfCode"));
                    row.add("inventoryType", item.get("inventoryType"));
                    for (String key2 : new String[]{"size", "color", "brand", "imageUrl"}) {
                        row.addProperty(key2, str(itemType, key2));
                    }
                    row.addProperty("totalQuantity", 0);
                    row.addProperty("quantity", 0);
                    row.addProperty("quantityBlocked", 0);
                    row.addProperty("quantityNotFound", 0);
                    row.addProperty("updated", "0");
                    lines.put(key, row);
                }
                String counter = "NOT_FOUND".equals(str(item, "status")) ? "quantityNotFound" : blocked(item) ? "quantityBlocked" : "quantity";
                row.addProperty(counter, row.get(counter).getAsLong() + 1);
                row.addProperty("totalQuantity", row.get("totalQuantity").getAsLong() + 1);
                row.addProperty("updated", String.valueOf(Math.max(time(row, "updated"), updated(item))));
            }
            return new ArrayList<>(lines.values());
        });
        TABLES.put("DATATABLE CHANNEL ITEM TYPE", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject listing : server.list("listings", facility)) {
                JsonObject row = listing.deepCopy();
                channelColumns(server, row, str(listing, "channelCode"));
                row.add("mySku", listing.get("skuCode"));
                JsonObject prices = listing.getAsJsonObject("prices");
                row.addProperty("prices", prices.toString());
                row.add("sp", prices.get("sellingPrice"));
                row.add("tp", prices.get("transferPrice"));
                row.add("cp", prices.get("competitivePrice"));
                row.add("mrp", prices.get("mrp"));
                row.add("msp", prices.get("msp"));
                row.add("currency", prices.get("currencyCode"));
                List<String> summary = new ArrayList<>();
                for (String key : new String[]{"sellerSku", "skuCode", "productName"}) {
                    if (str(listing, key) != null) {
                        summary.add(str(listing, key));
                    }
                }
                row.addProperty("skuSummary", String.join(" ", summary));
                rows.add(row);
            }
            return rows;
        });
        TABLES.put("DATATABLE UNSUCCESSFUL ORDERS", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject saleOrder : server.list("saleOrders", facility)) {
                if ("FAILED".equals(str(saleOrder, "status"))) {
                    rows.add(saleOrderRow(server, saleOrder));
                }
            }
            return rows;
        });
        TABLES.put("DATATABLE_SEARCH_ORDERS", (server, facility) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject saleOrder : server.list("saleOrders", facility)) {
                rows.add(saleOrderRow(server, saleOrder));
            }
            return rows;
        });
    }

    private DataTables() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/export/data", call -> exportData(server, call));
    }

    /** Rows of a table as the engine sees them before filtering; job handlers and tests may reuse it. */
    static List<JsonObject> rows(ReplacementServer server, String table, String facility) {
        return TABLES.get(table).rows(server, facility);
    }

    private static JsonObject exportData(ReplacementServer server, ReplacementServer.Call call) {
        String name = call.bodyString("name");
        if (!TABLES.containsKey(name)) {
            return envelope(10301, "Unknown data table " + name);
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray filters = call.body.has("filters") ? call.body.getAsJsonArray("filters") : new JsonArray();
        for (JsonObject row : rows(server, name, call.facility())) {
            boolean keep = true;
            for (JsonElement filter : filters) {
                keep &= matches(row, filter.getAsJsonObject());
            }
            if (keep) {
                rows.add(row);
            }
        }
        if (call.body.has("sortColumns")) {
            Comparator<JsonObject> order = null;
            for (JsonElement element : call.body.getAsJsonArray("sortColumns")) {
                JsonObject sort = element.getAsJsonObject();
                String column = str(sort, "column");
                Comparator<JsonObject> byColumn = (a, b) -> compare(cell(a, column), cell(b, column));
                if (ReplacementServer.bool(sort, "descending")) {
                    byColumn = byColumn.reversed();
                }
                order = order == null ? byColumn : order.thenComparing(byColumn);
            }
            if (order != null) {
                rows.sort(order);
            }
        }
        int start = call.body.has("start") ? call.body.get("start").getAsInt() : 0;
        int count = call.body.has("noOfResults") ? call.body.get("noOfResults").getAsInt() : rows.size();
        JsonArray columns = call.body.has("columns") ? call.body.getAsJsonArray("columns") : new JsonArray();
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < rows.size() && i < start + count; i++) {
            JsonArray values = new JsonArray();
            for (JsonElement column : columns) {
                String value = cell(rows.get(i), column.getAsString());
                values.add(value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
            }
            JsonObject row = new JsonObject();
            row.add("values", values);
            page.add(row);
        }
        JsonObject answer = success();
        answer.add("rows", page);
        answer.addProperty("resultCount", rows.size());
        return answer;
    }

    private static String cell(JsonObject row, String column) {
        return str(row, column);
    }

    private static boolean matches(JsonObject row, JsonObject filter) {
        String id = str(filter, "id");
        if (id == null) {
            return true;
        }
        String base = id.endsWith("Filter") ? id.substring(0, id.length() - "Filter".length()) : id;
        base = base.endsWith("DateRange") ? base.substring(0, base.length() - "DateRange".length()) : base;
        boolean known = false;
        for (String column : new String[]{base, base + "Code", base + "Id"}) {
            if (row.has(column)) {
                known = true;
                if (matchesValue(cell(row, column), filter)) {
                    return true;
                }
            }
        }
        return !known;
    }

    private static boolean matchesValue(String value, JsonObject filter) {
        if (filter.has("selectedValues") && filter.get("selectedValues").isJsonArray()) {
            JsonArray selected = filter.getAsJsonArray("selectedValues");
            if (selected.size() == 0) {
                return true;
            }
            for (JsonElement option : selected) {
                if (!option.isJsonNull() && option.getAsString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        }
        if (filter.has("selectedValue") && !filter.get("selectedValue").isJsonNull()) {
            String selected = filter.get("selectedValue").getAsString();
            if (("YES".equalsIgnoreCase(selected) || "NO".equalsIgnoreCase(selected)) && isNumber(value)) {
                return Double.parseDouble(value) > 0 == "YES".equalsIgnoreCase(selected);
            }
            return selected.equalsIgnoreCase(value) || isNumber(value) && isNumber(selected) && Double.parseDouble(value) == Double.parseDouble(selected);
        }
        if (filter.has("checked") && !filter.get("checked").isJsonNull()) {
            boolean truthy = value != null && ("true".equalsIgnoreCase(value) || isNumber(value) && Double.parseDouble(value) != 0);
            return truthy == filter.get("checked").getAsBoolean();
        }
        if (filter.has("text") && !filter.get("text").isJsonNull()) {
            return containsWord(value, filter.get("text").getAsString().trim());
        }
        if (filter.has("dateRange") && filter.get("dateRange").isJsonObject() && isNumber(value)) {
            JsonObject range = filter.getAsJsonObject("dateRange");
            double at = Double.parseDouble(value);
            Double from = instant(str(range, "start"));
            Double to = instant(str(range, "end"));
            return (from == null || at >= from) && (to == null || at <= to);
        }
        return true;
    }

    /**
     * Case-insensitive containment; a text starting with a letter must start a word, so "LINKED"
     * does not match "UNLINKED".
     */
    private static boolean containsWord(String value, String text) {
        if (text.isEmpty()) {
            return true;
        }
        if (value == null) {
            return false;
        }
        String haystack = value.toLowerCase();
        String needle = text.toLowerCase();
        for (int at = haystack.indexOf(needle); at >= 0; at = haystack.indexOf(needle, at + 1)) {
            if (at == 0 || !Character.isLetter(needle.charAt(0)) || !Character.isLetter(haystack.charAt(at - 1))) {
                return true;
            }
        }
        return false;
    }

    private static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (isNumber(a) && isNumber(b)) {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        }
        return a.compareToIgnoreCase(b);
    }

    /** A range bound: epoch milliseconds, or a time such as 2026-12-17T10:00:00.000Z; null if neither. */
    private static Double instant(String value) {
        if (isNumber(value)) {
            return Double.parseDouble(value);
        }
        try {
            return (double) java.time.Instant.parse(value).toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isNumber(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean blocked(JsonObject item) {
        return str(item, "gatepassCode") != null || str(item, "picklistCode") != null;
    }

    private static long updated(JsonObject item) {
        return Math.max(time(item, "created"), time(item, "updated"));
    }

    private static JsonObject snapshotRow(ReplacementServer server, String facility, JsonObject itemType) {
        String sku = str(itemType, "skuCode");
        long good = 0;
        long bad = 0;
        long blocked = 0;
        long putawayPending = 0;
        long updated = time(itemType, "updated");
        for (JsonObject item : server.list("items", facility)) {
            if (!sku.equalsIgnoreCase(str(item, "skuCode"))) {
                continue;
            }
            String status = str(item, "status");
            if ("PUTAWAY_PENDING".equals(status)) {
                putawayPending++;
            } else if (ON_SHELF.contains(status) && !"NOT_FOUND".equals(status)) {
                if (blocked(item)) {
                    blocked++;
                } else if ("GOOD_INVENTORY".equals(str(item, "inventoryType"))) {
                    good++;
                } else {
                    bad++;
                }
            }
            updated = Math.max(updated, updated(item));
        }
        long openSale = 0;
        for (JsonObject saleOrder : server.list("saleOrders", facility)) {
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (sku.equalsIgnoreCase(str(item, "skuCode")) && OPEN_SALE.contains(str(item, "status"))) {
                    openSale++;
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("facility", facility);
        row.addProperty("itemType", str(itemType, "name"));
        row.addProperty("productCode", sku);
        row.addProperty("category", str(itemType, "category"));
        row.addProperty("inventory", good);
        row.addProperty("badInventory", bad);
        row.addProperty("inventoryBlocked", blocked);
        row.addProperty("vendorInventory", 0);
        row.addProperty("openSale", openSale);
        row.addProperty("openPurchase", 0);
        row.addProperty("pendingInventoryAssessment", 0);
        row.addProperty("putawayPending", putawayPending);
        row.addProperty("pendingStockTransfer", 0);
        row.addProperty("updated", String.valueOf(updated));
        return row;
    }

    private static JsonObject packageRow(ReplacementServer server, JsonObject shippingPackage) {
        JsonObject row = shippingPackage.deepCopy();
        JsonObject saleOrder = server.find("saleOrders", "code", str(shippingPackage, "saleOrderCode"));
        List<JsonObject> items = saleOrderItems(saleOrder, shippingPackage.getAsJsonArray("saleOrderItemCodes"));
        orderColumns(server, row, saleOrder, items);
        JsonObject provider = server.find("shippingProviders", "code", str(shippingPackage, "shippingProviderCode"));
        row.add("shipment", shippingPackage.get("code"));
        row.addProperty("provider", provider == null ? null : str(provider, "name"));
        row.add("providerCode", ReplacementServer.orNull(shippingPackage.get("shippingProviderCode")));
        row.addProperty("channelShipping", "CHANNEL".equals(str(shippingPackage, "shippingManager")));
        row.add("shippingManagedBy", shippingPackage.get("shippingManager"));
        row.add("picklist", ReplacementServer.orNull(shippingPackage.get("picklistCode")));
        row.add("invoiceNumber", ReplacementServer.orNull(shippingPackage.get("invoiceCode")));
        row.add("shipmentLabelFormat", shippingPackage.get("labelFormat"));
        row.add("shippingPackageTypeCode", shippingPackage.get("packageTypeCode"));
        row.add("boxLength", shippingPackage.get("length"));
        row.add("boxWidth", shippingPackage.get("width"));
        row.add("boxHeight", shippingPackage.get("height"));
        row.addProperty("productManagementSwitchedOff", false);
        row.addProperty("itemDetailingPending", false);
        if (!row.has("putawayPending")) {
            row.addProperty("putawayPending", false);
        }
        return row;
    }

    /** Columns shared by package, return and order rows: order code, channel, item summaries. */
    private static void orderColumns(ReplacementServer server, JsonObject row, JsonObject saleOrder, List<JsonObject> items) {
        row.addProperty("saleOrderNum", str(saleOrder, "code"));
        row.addProperty("displayOrderCode", str(saleOrder, "displayOrderCode"));
        row.addProperty("paymentMethod", paymentMethodName(saleOrder));
        channelColumns(server, row, str(saleOrder, "channelCode"));
        List<String> names = new ArrayList<>();
        JsonObject itemDetails = new JsonObject();
        JsonObject skuDetails = new JsonObject();
        for (JsonObject item : items) {
            JsonObject itemType = server.find("itemTypes", "skuCode", str(item, "skuCode"));
            names.add(str(itemType, "name"));
            JsonObject details = new JsonObject();
            details.add("skuCode", item.get("skuCode"));
            details.addProperty("name", str(itemType, "name"));
            details.addProperty("imageUrl", str(itemType, "imageUrl"));
            itemDetails.add(str(item, "code"), details);
            skuDetails.add(str(item, "skuCode"), details);
        }
        row.addProperty("productInfo", String.join(", ", names));
        row.addProperty("itemTypeSkus", join(items, "skuCode"));
        row.addProperty("itemTypeIds", join(items, "skuCode"));
        row.addProperty("sellerSkus", join(items, "skuCode"));
        row.addProperty("itemIdToDetails", itemDetails.toString());
        row.addProperty("sellerSkuToDetails", skuDetails.toString());
    }

    private static JsonObject saleOrderRow(ReplacementServer server, JsonObject saleOrder) {
        JsonObject row = saleOrder.deepCopy();
        channelColumns(server, row, str(saleOrder, "channelCode"));
        row.add("saleOrderNum", saleOrder.get("code"));
        row.add("orderCode", saleOrder.get("code"));
        row.add("orderDate", saleOrder.get("created"));
        row.add("paymentMethodCode", saleOrder.get("paymentMethod"));
        row.addProperty("paymentMethod", paymentMethodName(saleOrder));
        double price = 0;
        for (JsonElement item : saleOrder.getAsJsonArray("items")) {
            price += num(item.getAsJsonObject(), "sellingPrice");
        }
        row.addProperty("orderPrice", price);
        if (saleOrder.has("errors")) {
            row.addProperty("errors", saleOrder.get("errors").toString());
        }
        return row;
    }

    /** The payment method's display name, which the app's order lists compare with "Cash On Delivery". */
    private static String paymentMethodName(JsonObject saleOrder) {
        return "COD".equals(str(saleOrder, "paymentMethod")) ? "Cash On Delivery" : "Prepaid";
    }

    private static List<JsonObject> saleOrderItems(JsonObject saleOrder, JsonArray codes) {
        List<JsonObject> items = new ArrayList<>();
        if (saleOrder != null) {
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (codes == null || codes.contains(item.get("code"))) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static String join(List<JsonObject> objects, String key) {
        List<String> values = new ArrayList<>();
        for (JsonObject object : objects) {
            values.add(str(object, key));
        }
        return String.join(",", values);
    }

    static void channelColumns(ReplacementServer server, JsonObject row, String channelCode) {
        JsonObject channel = server.find("channels", "code", channelCode);
        row.addProperty("channel", channelCode);
        row.addProperty("channelCode", channelCode);
        row.addProperty("channelId", str(channel, "id"));
        row.addProperty("channelName", str(channel, "name"));
        row.addProperty("channelColorCode", str(channel, "colorCode"));
        row.addProperty("channelShortName", str(channel, "shortName"));
        row.addProperty("sourceCode", str(channel, "sourceCode"));
    }

    static String partyName(ReplacementServer server, String code) {
        JsonObject party = server.find("parties", "code", code);
        if (party == null) {
            party = server.find("facilities", "code", code);
        }
        return party == null ? code : str(party, "name");
    }

    static String methodName(ReplacementServer server, String code) {
        return code == null ? null : str(server.state().getAsJsonObject("shippingMethods"), code);
    }
}
