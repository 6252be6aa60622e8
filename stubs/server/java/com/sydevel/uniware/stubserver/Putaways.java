package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Putaways and received returns. A putaway line is (sku, target shelf,
 * inventory type); adding an item takes it off its shelf into the line (PUTAWAY_PENDING), completing
 * puts it on the scanned shelf as GOOD or BAD inventory.
 */
final class Putaways {

    /** The code the app's scan screen takes as "this shelf does not suit the item". */
    static final int WRONG_SHELF = 60004;
    private static final List<String> HANDHELD_TYPES = Arrays.asList(
            "PUTAWAY_GRN_ITEM", "PUTAWAY_CANCELLED_ITEM", "PUTAWAY_SHELF_TRANSFER", "PUTAWAY_RECEIVED_RETURNS");
    private static final Set<String> RETURNABLE = new HashSet<>(Arrays.asList("DISPATCHED", "DELIVERED"));

    private Putaways() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/putaway/types/get", call -> {
            JsonObject answer = success();
            answer.add("types", types(call.user(), ReplacementServer.bool(call.body, "webOnly")));
            return answer;
        });
        server.route("POST", API + "/putaway/create", call -> create(server, call));
        server.route("POST", API + "/putaway/get", call -> {
            JsonObject putaway = putaway(server, call, call.bodyString("code"));
            if (putaway == null) {
                return envelope(30001, "Invalid putaway code " + call.bodyString("code"));
            }
            JsonObject answer = success();
            answer.add("putawayDTO", putawayDTO(server, putaway));
            return answer;
        });
        server.route("POST", API + "/putaway/traceableItem/add", call -> addItem(server, call));
        server.route("POST", API + "/putaway/nontraceableItem/add", call -> addSku(server, call));
        server.route("POST", API + "/putaway/createPutawayList", call -> {
            JsonObject putaway = putaway(server, call, call.bodyString("putawayCode"));
            String error = createdError(putaway, call.bodyString("putawayCode"));
            if (error != null) {
                return envelope(30002, error);
            }
            if (putaway.getAsJsonArray("lines").size() == 0) {
                return envelope(30005, "Putaway " + str(putaway, "code") + " has no items");
            }
            putaway.addProperty("status", "PENDING");
            return success();
        });
        server.route("POST", API + "/complete/putaway/items", call -> complete(server, call));
        server.route("POST", API + "/getShelvesForItem", call -> {
            JsonObject item = ItemLookup.item(server, call.facility(), call.bodyString("itemCode"));
            if (item == null) {
                return envelope(60001, "Invalid item code " + call.bodyString("itemCode"));
            }
            JsonArray shelfCodes = new JsonArray();
            for (JsonObject shelf : server.list("shelves", call.facility())) {
                if ("ACTIVE".equals(str(shelf, "statusCode")) && suits(shelf, str(item, "inventoryType"))) {
                    shelfCodes.add(shelf.get("code"));
                }
            }
            JsonObject answer = success();
            answer.add("shelfCodes", shelfCodes);
            return answer;
        });
        server.route("POST", API + "/directReturns/search", call -> searchReturns(server, call));
        server.route("POST", API + "/directReturns/add", call -> addReturns(server, call));
    }

    private static boolean has(JsonObject user, String resource) {
        return user.getAsJsonArray("accessResources").contains(new JsonPrimitive(resource));
    }

    private static JsonArray types(JsonObject user, boolean webOnly) {
        JsonArray types = new JsonArray();
        for (String type : HANDHELD_TYPES) {
            if (!webOnly && ("PUTAWAY_SHELF_TRANSFER".equals(type) && !has(user, "PUTAWAY_TRANSFER"))) {
                continue;
            }
            types.add(type);
        }
        return types;
    }

    private static JsonObject create(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject user = call.user();
        String type = call.bodyString("type");
        if (!has(user, "PUTAWAY_CREATE")) {
            return envelope(30003, "Access resource missing for putaway create");
        }
        if (!types(user, false).contains(new JsonPrimitive(String.valueOf(type)))) {
            return envelope(30004, "Putaway type " + type + " cannot be created here");
        }
        int last = 0;
        for (JsonObject putaway : server.list("putaways", null)) {
            last = Math.max(last, Integer.parseInt(str(putaway, "code").substring(2)));
        }
        JsonObject putaway = new JsonObject();
        putaway.addProperty("code", String.format("PA%04d", last + 1));
        putaway.addProperty("facility", call.facility());
        putaway.addProperty("type", type);
        putaway.addProperty("status", "CREATED");
        putaway.add("username", user.get("username"));
        putaway.addProperty("created", String.valueOf(System.currentTimeMillis()));
        putaway.add("lines", new JsonArray());
        server.state().getAsJsonArray("putaways").add(putaway);
        JsonObject answer = success();
        answer.add("putawayDTO", putawayDTO(server, putaway));
        return answer;
    }

    private static JsonObject putaway(ReplacementServer server, ReplacementServer.Call call, String code) {
        for (JsonObject putaway : server.list("putaways", call.facility())) {
            if (code != null && code.trim().equalsIgnoreCase(str(putaway, "code"))) {
                return putaway;
            }
        }
        return null;
    }

    private static String createdError(JsonObject putaway, String code) {
        if (putaway == null) {
            return "Invalid putaway code " + code;
        }
        if (!"CREATED".equals(str(putaway, "status"))) {
            return "Putaway " + str(putaway, "code") + " is not in CREATED state";
        }
        return null;
    }

    private static JsonObject putawayDTO(ReplacementServer server, JsonObject putaway) {
        JsonArray items = new JsonArray();
        for (JsonElement element : putaway.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject itemType = server.find("itemTypes", "skuCode", str(line, "skuCode"));
            JsonObject dto = new JsonObject();
            dto.add("itemTypeSkuCode", line.get("skuCode"));
            dto.add("shelfCode", line.get("shelfCode"));
            dto.add("inventoryType", line.get("inventoryType"));
            dto.add("quantity", line.get("quantity"));
            dto.add("putawayQuantity", line.get("putawayQuantity"));
            dto.add("statusCode", line.get("statusCode"));
            dto.add("pendingItemCodes", line.get("pendingItemCodes"));
            dto.addProperty("itemTypeScanIdentifier", str(itemType, "scanIdentifier"));
            dto.addProperty("itemTypeImageUrl", str(itemType, "imageUrl"));
            items.add(dto);
        }
        JsonObject dto = new JsonObject();
        dto.add("code", putaway.get("code"));
        dto.add("status", putaway.get("status"));
        dto.add("type", putaway.get("type"));
        dto.add("putawayItemDTOs", items);
        return dto;
    }

    /** The shelf of this facility with the code, if it is ACTIVE; else an error description. */
    private static Object activeShelf(ReplacementServer server, ReplacementServer.Call call, String code) {
        for (JsonObject shelf : server.list("shelves", call.facility())) {
            if (code != null && code.trim().equalsIgnoreCase(str(shelf, "code"))) {
                return "ACTIVE".equals(str(shelf, "statusCode")) ? shelf : "Shelf " + str(shelf, "code") + " is " + str(shelf, "statusCode");
            }
        }
        return "Invalid shelf code " + code;
    }

    private static boolean suits(JsonObject shelf, String inventoryType) {
        String shelfType = str(shelf, "inventoryType");
        return shelfType == null || "ANY".equals(shelfType) || shelfType.equals(inventoryType);
    }

    /** The line of the putaway for (sku, shelf, inventory type), created empty if missing. */
    private static JsonObject line(JsonObject putaway, String sku, String shelfCode, String inventoryType) {
        for (JsonElement element : putaway.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (sku.equals(str(line, "skuCode")) && String.valueOf(shelfCode).equals(String.valueOf(str(line, "shelfCode")))
                    && inventoryType.equals(str(line, "inventoryType"))) {
                return line;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("skuCode", sku);
        line.addProperty("shelfCode", shelfCode);
        line.addProperty("inventoryType", inventoryType);
        line.addProperty("quantity", 0);
        line.addProperty("putawayQuantity", 0);
        line.addProperty("statusCode", "PENDING");
        line.add("itemCodes", new JsonArray());
        line.add("pendingItemCodes", new JsonArray());
        putaway.getAsJsonArray("lines").add(line);
        return line;
    }

    /** Puts an item into a putaway line: it leaves its shelf and waits for putaway. */
    private static void take(JsonObject putaway, JsonObject item, String shelfCode) {
        JsonObject line = line(putaway, str(item, "skuCode"), shelfCode, str(item, "inventoryType"));
        line.addProperty("quantity", (long) num(line, "quantity") + 1);
        line.getAsJsonArray("itemCodes").add(item.get("code"));
        line.getAsJsonArray("pendingItemCodes").add(item.get("code"));
        item.addProperty("status", "PUTAWAY_PENDING");
        item.add("putawayCode", putaway.get("code"));
        item.remove("shelfCode");
        item.addProperty("updated", String.valueOf(System.currentTimeMillis()));
    }

    /** Why the item may not go into a putaway of this type, or null. */
    private static String ineligible(JsonObject putaway, JsonObject item) {
        String status = str(item, "status");
        boolean onShelf = str(item, "shelfCode") != null && DataTables.ON_SHELF.contains(status) && !"NOT_FOUND".equals(status);
        boolean fits = "PUTAWAY_SHELF_TRANSFER".equals(str(putaway, "type"))
                ? onShelf && !DataTables.blocked(item)
                : "CREATED".equals(status) || "RETURNED".equals(status);
        return fits ? null : "Item " + str(item, "code") + " in state " + status + " cannot be added to a " + str(putaway, "type") + " putaway";
    }

    private static JsonObject addItem(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject putaway = putaway(server, call, call.bodyString("putawayCode"));
        String error = createdError(putaway, call.bodyString("putawayCode"));
        if (error != null) {
            return envelope(30002, error);
        }
        Object shelf = activeShelf(server, call, call.bodyString("shelfCode"));
        if (shelf instanceof String) {
            return envelope(10201, (String) shelf);
        }
        JsonObject item = ItemLookup.item(server, call.facility(), call.bodyString("itemCode"));
        if (item == null) {
            return envelope(60001, "Invalid item code " + call.bodyString("itemCode"));
        }
        error = ineligible(putaway, item);
        if (error != null) {
            return envelope(60002, error);
        }
        JsonObject target = (JsonObject) shelf;
        if (!suits(target, str(item, "inventoryType"))) {
            return envelope(WRONG_SHELF, "Item " + str(item, "code") + " (" + str(item, "inventoryType") + ") cannot go on shelf "
                    + str(target, "code") + " (" + str(target, "inventoryType") + ")");
        }
        take(putaway, item, str(target, "code"));
        return success();
    }

    private static JsonObject addSku(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject putaway = putaway(server, call, call.bodyString("putawayCode"));
        String error = createdError(putaway, call.bodyString("putawayCode"));
        if (error != null) {
            return envelope(30002, error);
        }
        Object shelf = activeShelf(server, call, call.bodyString("shelfCode"));
        if (shelf instanceof String) {
            return envelope(10201, (String) shelf);
        }
        String scanned = call.bodyString("itemSKU");
        JsonObject itemType = server.find("itemTypes", "skuCode", scanned);
        if (itemType == null) {
            itemType = server.find("itemTypes", "scanIdentifier", scanned);
        }
        if (itemType == null) {
            return envelope(60003, "Invalid SKU code " + scanned);
        }
        String inventoryType = call.bodyString("inventoryType");
        if (!"GOOD_INVENTORY".equals(inventoryType) && !"BAD_INVENTORY".equals(inventoryType) && !"QC_REJECTED".equals(inventoryType)) {
            return envelope(60005, "Select the inventory type");
        }
        JsonObject target = (JsonObject) shelf;
        if (!suits(target, inventoryType)) {
            return envelope(WRONG_SHELF, inventoryType + " cannot go on shelf " + str(target, "code") + " (" + str(target, "inventoryType") + ")");
        }
        long quantity = Math.max(1, (long) num(call.body, "quantity"));
        JsonObject line = line(putaway, str(itemType, "skuCode"), str(target, "code"), inventoryType);
        line.addProperty("quantity", (long) num(line, "quantity") + quantity);
        return success();
    }

    private static JsonObject complete(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject putaway = putaway(server, call, call.bodyString("putawayCode"));
        if (putaway == null) {
            return envelope(30001, "Invalid putaway code " + call.bodyString("putawayCode"));
        }
        if (!"PENDING".equals(str(putaway, "status"))) {
            return envelope(30002, "Putaway " + str(putaway, "code") + " is not in PENDING state");
        }
        JsonArray shelfItemsList = call.body.has("shelfItemsList") ? call.body.getAsJsonArray("shelfItemsList") : new JsonArray();
        // Everything is checked first, so a rejected request changes nothing.
        List<Object[]> moves = new ArrayList<>();
        for (JsonElement element : shelfItemsList) {
            JsonObject shelfItems = element.getAsJsonObject();
            Object shelf = activeShelf(server, call, str(shelfItems, "shelfCode"));
            if (shelf instanceof String) {
                return envelope(10201, (String) shelf);
            }
            JsonObject target = (JsonObject) shelf;
            if (shelfItems.has("itemCodes") && shelfItems.get("itemCodes").isJsonArray()) {
                for (JsonElement code : shelfItems.getAsJsonArray("itemCodes")) {
                    JsonObject line = pendingLine(putaway, code.getAsString());
                    if (line == null) {
                        return envelope(60006, "Item " + code.getAsString() + " is not pending in putaway " + str(putaway, "code"));
                    }
                    if (!suits(target, str(line, "inventoryType"))) {
                        return envelope(WRONG_SHELF, "Item " + code.getAsString() + " cannot go on shelf " + str(target, "code"));
                    }
                    moves.add(new Object[]{target, line, code.getAsString()});
                }
            }
            if (shelfItems.has("putawayItems") && shelfItems.get("putawayItems").isJsonArray()) {
                for (JsonElement put : shelfItems.getAsJsonArray("putawayItems")) {
                    JsonObject putawayItem = put.getAsJsonObject();
                    long quantity = (long) num(putawayItem, "quantity");
                    JsonObject line = skuLine(putaway, str(putawayItem, "skuCode"), str(putawayItem, "type"), quantity);
                    if (line == null) {
                        return envelope(60006, quantity + " of " + str(putawayItem, "skuCode") + " are not pending in putaway " + str(putaway, "code"));
                    }
                    if (!suits(target, str(line, "inventoryType"))) {
                        return envelope(WRONG_SHELF, str(putawayItem, "skuCode") + " cannot go on shelf " + str(target, "code"));
                    }
                    for (long i = 0; i < quantity; i++) {
                        moves.add(new Object[]{target, line, null});
                    }
                }
            }
        }
        String now = String.valueOf(System.currentTimeMillis());
        for (Object[] move : moves) {
            JsonObject target = (JsonObject) move[0];
            JsonObject line = (JsonObject) move[1];
            JsonObject item = move[2] == null ? newItem(server, putaway, line) : ItemLookup.item(server, str(putaway, "facility"), (String) move[2]);
            item.add("status", line.get("inventoryType"));
            item.add("inventoryType", line.get("inventoryType"));
            item.add("shelfCode", target.get("code"));
            item.remove("putawayCode");
            item.addProperty("updated", now);
            line.getAsJsonArray("pendingItemCodes").remove(item.get("code"));
            line.addProperty("putawayQuantity", (long) num(line, "putawayQuantity") + 1);
            if (num(line, "putawayQuantity") >= num(line, "quantity")) {
                line.addProperty("statusCode", "COMPLETE");
            }
        }
        boolean done = true;
        for (JsonElement element : putaway.getAsJsonArray("lines")) {
            done &= "COMPLETE".equals(str(element.getAsJsonObject(), "statusCode"));
        }
        if (done) {
            putaway.addProperty("status", "COMPLETE");
        }
        return success();
    }

    private static JsonObject pendingLine(JsonObject putaway, String itemCode) {
        for (JsonElement element : putaway.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (line.getAsJsonArray("pendingItemCodes").contains(new JsonPrimitive(itemCode))) {
                return line;
            }
        }
        return null;
    }

    /** A line of this sku and inventory type with at least quantity units still to put away. */
    private static JsonObject skuLine(JsonObject putaway, String sku, String inventoryType, long quantity) {
        for (JsonElement element : putaway.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (String.valueOf(sku).equals(str(line, "skuCode")) && String.valueOf(inventoryType).equals(str(line, "inventoryType"))
                    && num(line, "quantity") - num(line, "putawayQuantity") >= quantity) {
                return line;
            }
        }
        return null;
    }

    /** A unit put away without an item code becomes a new item, since inventory is counted from items. */
    private static JsonObject newItem(ReplacementServer server, JsonObject putaway, JsonObject line) {
        int last = 0;
        for (JsonObject item : server.list("items", null)) {
            String code = str(item, "code");
            if (code.matches("IT\\d+")) {
                last = Math.max(last, Integer.parseInt(code.substring(2)));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("code", String.format("IT%04d", last + 1));
        item.add("facility", putaway.get("facility"));
        item.add("skuCode", line.get("skuCode"));
        item.addProperty("created", String.valueOf(System.currentTimeMillis()));
        server.state().getAsJsonArray("items").add(item);
        return item;
    }

    /** Sale order items a search code points at, as [saleOrder, item] pairs; null if the code names nothing. */
    private static List<JsonObject[]> saleOrderItems(ReplacementServer server, String facility, String code, String type) {
        List<JsonObject[]> found = new ArrayList<>();
        boolean known = false;
        Set<String> packages = new HashSet<>();
        String itemCode = null;
        if ("PACKAGE_CODE".equals(type) || "TRACKING_NUMBER".equals(type)) {
            for (JsonObject shippingPackage : server.list("shippingPackages", facility)) {
                if (code.equalsIgnoreCase(str(shippingPackage, "PACKAGE_CODE".equals(type) ? "code" : "trackingNumber"))) {
                    packages.add(str(shippingPackage, "code"));
                }
            }
            known = !packages.isEmpty();
        } else if ("ITEM_CODE".equals(type)) {
            JsonObject item = ItemLookup.item(server, facility, code);
            known = item != null;
            itemCode = item == null ? null : str(item, "code");
        }
        for (JsonObject saleOrder : server.list("saleOrders", facility)) {
            boolean wholeOrder = "SALE_ORDER_CODE".equals(type)
                    && (code.equalsIgnoreCase(str(saleOrder, "code")) || code.equalsIgnoreCase(str(saleOrder, "displayOrderCode")));
            known |= wholeOrder;
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject saleOrderItem = element.getAsJsonObject();
                JsonObject item = itemOf(server, facility, saleOrderItem);
                if (wholeOrder || packages.contains(str(saleOrderItem, "shippingPackageCode"))
                        || itemCode != null && item != null && itemCode.equals(str(item, "code"))) {
                    found.add(new JsonObject[]{saleOrder, saleOrderItem});
                }
            }
        }
        return known ? found : null;
    }

    private static JsonObject itemOf(ReplacementServer server, String facility, JsonObject saleOrderItem) {
        JsonObject item = ItemLookup.item(server, facility, str(saleOrderItem, "itemCode"));
        if (item == null) {
            for (JsonObject candidate : server.list("items", facility)) {
                if (str(saleOrderItem, "code").equalsIgnoreCase(str(candidate, "saleOrderItemCode"))) {
                    return candidate;
                }
            }
        }
        return item;
    }

    private static JsonObject searchReturns(ReplacementServer server, ReplacementServer.Call call) {
        String code = String.valueOf(call.bodyString("code")).trim();
        List<JsonObject[]> found = saleOrderItems(server, call.facility(), code, call.bodyString("type"));
        if (found == null) {
            return envelope(40001, "No sale order found for " + call.bodyString("type") + " " + code);
        }
        JsonArray saleOrderItems = new JsonArray();
        for (JsonObject[] pair : found) {
            JsonObject saleOrderItem = pair[1];
            if (!RETURNABLE.contains(str(saleOrderItem, "status"))) {
                continue;
            }
            JsonObject itemType = server.find("itemTypes", "skuCode", str(saleOrderItem, "skuCode"));
            JsonObject shippingPackage = server.find("shippingPackages", "code", str(saleOrderItem, "shippingPackageCode"));
            JsonObject dto = new JsonObject();
            dto.add("code", saleOrderItem.get("code"));
            dto.add("saleOrderCode", pair[0].get("code"));
            dto.add("saleOrderItemStatus", saleOrderItem.get("status"));
            dto.addProperty("trackingNumber", str(shippingPackage, "trackingNumber"));
            for (String key : new String[]{"imageUrl", "brand", "size", "color"}) {
                dto.addProperty(key, str(itemType, key));
            }
            saleOrderItems.add(dto);
        }
        JsonObject answer = success();
        answer.add("saleOrderItems", saleOrderItems);
        return answer;
    }

    private static JsonObject addReturns(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject putaway = putaway(server, call, call.bodyString("putawayCode"));
        String error = createdError(putaway, call.bodyString("putawayCode"));
        if (error != null) {
            return envelope(30002, error);
        }
        if (!"PUTAWAY_RECEIVED_RETURNS".equals(str(putaway, "type"))) {
            return envelope(40002, "Putaway " + str(putaway, "code") + " is not a PUTAWAY_RECEIVED_RETURNS putaway");
        }
        JsonObject saleOrder = null;
        for (JsonObject candidate : server.list("saleOrders", call.facility())) {
            if (str(candidate, "code").equalsIgnoreCase(call.bodyString("saleOrderCode"))) {
                saleOrder = candidate;
            }
        }
        if (saleOrder == null) {
            return envelope(40001, "Invalid sale order code " + call.bodyString("saleOrderCode"));
        }
        JsonArray returned = call.body.has("returnedSaleOrderItems") ? call.body.getAsJsonArray("returnedSaleOrderItems") : new JsonArray();
        List<JsonObject[]> takes = new ArrayList<>();
        for (JsonElement element : returned) {
            JsonObject request = element.getAsJsonObject();
            JsonObject saleOrderItem = null;
            for (JsonElement candidate : saleOrder.getAsJsonArray("items")) {
                if (str(candidate.getAsJsonObject(), "code").equalsIgnoreCase(str(request, "code"))) {
                    saleOrderItem = candidate.getAsJsonObject();
                }
            }
            if (saleOrderItem == null || !RETURNABLE.contains(str(saleOrderItem, "status"))) {
                return envelope(40003, "Sale order item " + str(request, "code") + " of " + str(saleOrder, "code") + " cannot be returned");
            }
            String status = str(request, "status");
            if (!"GOOD_INVENTORY".equals(status) && !"BAD_INVENTORY".equals(status)) {
                return envelope(40004, "Invalid return status " + status);
            }
            JsonObject item = itemOf(server, call.facility(), saleOrderItem);
            if (item == null) {
                return envelope(40005, "No item recorded for sale order item " + str(saleOrderItem, "code"));
            }
            takes.add(new JsonObject[]{saleOrderItem, item, request});
        }
        for (JsonObject[] take : takes) {
            take[0].addProperty("status", "RETURNED");
            take[0].addProperty("returnReason", str(call.body, "reason"));
            take[1].add("inventoryType", take[2].get("status"));
            take(putaway, take[1], null);
        }
        return success();
    }
}
