package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Listings, inventory and price suggestions.
 * Stock is the items themselves: an adjustment creates or retires items, and the inventory
 * data tables (DataTables) count them.
 */
final class Catalog {

    private static final Set<String> ADJUSTABLE_TYPES = new HashSet<>(Arrays.asList("GOOD_INVENTORY", "BAD_INVENTORY", "QC_REJECTED"));

    private Catalog() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/product/get", call -> productGet(server, call));
        server.route("POST", API + "/updateInventory/channelProductId", call -> updateChannelInventory(server, call));
        server.route("POST", API + "/channel/prices/edit", call -> editPrices(server, call));
        server.route("POST", API + "/channel/prices/fetch", call -> fetchPrices(server, call));
        server.route("POST", API + "/inventory/adjust", call -> adjustInventory(server, call));
        server.route("GET", API + "/lookup/itemTypes", call -> lookupItemTypes(server, call));
        server.route("POST", API + "/recommendations/list", call -> recommendations(server, call));
        server.route("POST", API + "/recommendation/approve", call -> decide(server, call, true));
        server.route("POST", API + "/recommendation/reject", call -> decide(server, call, false));
    }

    private static JsonObject productGet(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        JsonObject itemType = server.find("itemTypes", "skuCode", call.bodyString("skuCode"));
        if (itemType == null) {
            // A listing's seller SKU names its product too.
            JsonObject listing = server.find("listings", "sellerSku", call.bodyString("skuCode"));
            itemType = listing == null ? null : server.find("itemTypes", "skuCode", str(listing, "skuCode"));
        }
        if (itemType == null) {
            return envelope(10501, "Invalid SKU code " + call.bodyString("skuCode"));
        }
        JsonObject answer = success();
        answer.add("itemTypeDTO", itemType.deepCopy());
        return answer;
    }

    /** The listing of a channel with this channel product id, or null. */
    private static JsonObject listing(ReplacementServer server, String channelCode, String channelProductId) {
        for (JsonObject listing : server.list("listings", null)) {
            if (channelCode != null && channelCode.equalsIgnoreCase(str(listing, "channelCode"))
                    && channelProductId != null && channelProductId.equalsIgnoreCase(str(listing, "channelProductId"))) {
                return listing;
            }
        }
        return null;
    }

    private static JsonObject updateChannelInventory(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        JsonObject listing = listing(server, call.bodyString("channelCode"), call.bodyString("channelProductId"));
        if (listing == null) {
            return envelope(10502, "No listing " + call.bodyString("channelProductId") + " on channel " + call.bodyString("channelCode"));
        }
        Long inventory = count(call.bodyString("inventory"));
        if (inventory == null) {
            return envelope(10503, "Invalid inventory " + call.bodyString("inventory"));
        }
        String now = String.valueOf(System.currentTimeMillis());
        listing.addProperty("inventory", inventory);
        listing.addProperty("lastInventoryUpdate", now);
        listing.addProperty("lastInventoryUpdateStatus", "SUCCESS");
        listing.addProperty("updated", now);
        return success();
    }

    private static JsonObject editPrices(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        JsonObject listing = listing(server, call.bodyString("channelCode"), call.bodyString("channelProductId"));
        if (listing == null) {
            return envelope(10502, "No listing " + call.bodyString("channelProductId") + " on channel " + call.bodyString("channelCode"));
        }
        Long mrp = count(call.bodyString("mrp"));
        Long sellingPrice = count(call.bodyString("sellingPrice"));
        Long msp = count(call.bodyString("msp"));
        if (mrp == null || sellingPrice == null || msp == null || sellingPrice > mrp || sellingPrice < msp) {
            return envelope(10504, "Selling price must lie between MSP and MRP");
        }
        setPrices(listing, sellingPrice, mrp, msp);
        String currency = call.bodyString("currencyCode");
        if (currency != null) {
            listing.getAsJsonObject("prices").addProperty("currencyCode", currency);
        }
        return success();
    }

    private static void setPrices(JsonObject listing, Number sellingPrice, Number mrp, Number msp) {
        JsonObject prices = listing.getAsJsonObject("prices");
        prices.addProperty("sellingPrice", sellingPrice);
        prices.addProperty("mrp", mrp);
        prices.addProperty("msp", msp);
        listing.addProperty("updated", String.valueOf(System.currentTimeMillis()));
    }

    private static JsonObject fetchPrices(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        JsonObject listing = listing(server, call.bodyString("channelCode"), call.bodyString("channelProductId"));
        if (listing == null) {
            return envelope(10502, "No listing " + call.bodyString("channelProductId") + " on channel " + call.bodyString("channelCode"));
        }
        JsonObject answer = success();
        answer.add("channelItemTypePrice", listing.getAsJsonObject("prices").deepCopy());
        return answer;
    }

    /**
     * REPLACE makes the shelf hold quantity units of the SKU in that inventory type (counting
     * blocked and not-found units, as the stock table does); ADD puts quantity new units there.
     * Units are taken away not-found ones first, then free ones; blocked units stay.
     */
    private static JsonObject adjustInventory(ReplacementServer server, ReplacementServer.Call call) {
        String facility = call.facility();
        JsonObject adjustment = call.body.has("inventoryAdjustment") && call.body.get("inventoryAdjustment").isJsonObject()
                ? call.body.getAsJsonObject("inventoryAdjustment") : new JsonObject();
        String sku = str(adjustment, "itemSKU");
        String shelfCode = str(adjustment, "shelfCode");
        String type = str(adjustment, "inventoryType");
        String mode = str(adjustment, "adjustmentType");
        Long quantity = count(str(adjustment, "quantity"));
        JsonObject itemType = server.find("itemTypes", "skuCode", sku);
        if (itemType == null) {
            return envelope(10501, "Invalid SKU code " + sku);
        }
        JsonObject shelf = null;
        for (JsonObject candidate : server.list("shelves", facility)) {
            if (shelfCode != null && shelfCode.equalsIgnoreCase(str(candidate, "code"))) {
                shelf = candidate;
            }
        }
        if (facility == null || shelf == null) {
            return envelope(10505, "Invalid shelf code " + shelfCode);
        }
        if (!ADJUSTABLE_TYPES.contains(type)) {
            return envelope(10506, "Invalid inventory type " + type);
        }
        if (quantity == null || "ADD".equals(mode) && quantity == 0) {
            return envelope(10503, "Invalid quantity " + str(adjustment, "quantity"));
        }
        List<JsonObject> notFound = new ArrayList<>();
        List<JsonObject> free = new ArrayList<>();
        long held = 0;
        for (JsonObject item : server.list("items", facility)) {
            if (str(itemType, "skuCode").equals(str(item, "skuCode")) && str(shelf, "code").equals(str(item, "shelfCode"))
                    && type.equals(str(item, "inventoryType")) && DataTables.ON_SHELF.contains(str(item, "status"))) {
                held++;
                if ("NOT_FOUND".equals(str(item, "status"))) {
                    notFound.add(item);
                } else if (!DataTables.blocked(item)) {
                    free.add(item);
                }
            }
        }
        long change;
        if ("ADD".equals(mode)) {
            change = quantity;
        } else if ("REPLACE".equals(mode)) {
            change = quantity - held;
        } else {
            return envelope(10507, "Invalid adjustment type " + mode);
        }
        notFound.addAll(free);
        if (-change > notFound.size()) {
            return envelope(10508, "Only " + notFound.size() + " units of " + sku + " on " + shelfCode + " can be removed");
        }
        String now = String.valueOf(System.currentTimeMillis());
        for (int i = 0; i < -change; i++) {
            JsonObject item = notFound.get(i);
            item.addProperty("status", "LIQUIDATED");
            item.remove("shelfCode");
            item.addProperty("updated", now);
        }
        JsonArray items = server.state().getAsJsonArray("items");
        int next = items.size();
        for (long i = 0; i < change; i++) {
            String code;
            do {
                code = String.format("IT%04d", ++next);
            } while (server.find("items", "code", code) != null);
            JsonObject item = new JsonObject();
            item.addProperty("code", code);
            item.addProperty("facility", facility);
            item.add("skuCode", itemType.get("skuCode"));
            item.addProperty("status", type);
            item.addProperty("inventoryType", type);
            item.add("shelfCode", shelf.get("code"));
            item.addProperty("created", now);
            items.add(item);
        }
        return success();
    }

    /** A whole number of at least 0 written as text or number, or null. */
    private static Long count(String value) {
        try {
            double number = Double.parseDouble(value.trim());
            return number >= 0 && number == Math.floor(number) ? (long) number : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray lookupItemTypes(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        String keyword = call.query.getOrDefault("keyword", "").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject itemType : server.list("itemTypes", null)) {
            String name = str(itemType, "name");
            if (str(itemType, "skuCode").toLowerCase().contains(keyword) || name != null && name.toLowerCase().contains(keyword)) {
                JsonObject row = new JsonObject();
                row.add("skuCode", itemType.get("skuCode"));
                row.add("name", itemType.get("name"));
                found.add(row);
            }
        }
        return found;
    }

    private static JsonObject recommendations(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        String status = call.body.has("recommendationStatus") ? call.bodyString("recommendationStatus") : "ACTIVE";
        int start = call.body.has("start") ? call.body.get("start").getAsInt() : 0;
        int count = call.body.has("noOfResults") ? call.body.get("noOfResults").getAsInt() : Integer.MAX_VALUE;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject recommendation : server.list("recommendations", null)) {
            if (status.equalsIgnoreCase(str(recommendation, "status"))) {
                matching.add(recommendation);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < matching.size() && i - start < count; i++) {
            page.add(matching.get(i).deepCopy());
        }
        JsonObject answer = success();
        answer.add("recommendations", page);
        return answer;
    }

    /** Approving applies the recommended prices to the listing; either way it stops being ACTIVE. */
    private static JsonObject decide(ReplacementServer server, ReplacementServer.Call call, boolean approve) {
        call.user();
        String id = call.bodyString("recommendationIdentifier");
        JsonObject recommendation = server.find("recommendations", "id", id);
        if (recommendation == null || !"ACTIVE".equals(str(recommendation, "status"))) {
            return envelope(10509, "No active recommendation " + id);
        }
        if (approve) {
            JsonObject body = recommendation.getAsJsonObject("recommendationBody");
            JsonObject listing = listing(server, str(body, "channelCode"), str(body, "channelProductId"));
            if (listing == null) {
                return envelope(10502, "No listing " + str(body, "channelProductId") + " on channel " + str(body, "channelCode"));
            }
            JsonObject price = body.getAsJsonObject("recommendedPrice");
            setPrices(listing, price.get("sellingPrice").getAsNumber(), price.get("mrp").getAsNumber(), price.get("msp").getAsNumber());
        }
        recommendation.addProperty("status", approve ? "APPROVED" : "REJECTED");
        recommendation.addProperty("decidedBy", call.bodyString("requestedBy"));
        recommendation.addProperty("decided", String.valueOf(System.currentTimeMillis()));
        return success();
    }
}
