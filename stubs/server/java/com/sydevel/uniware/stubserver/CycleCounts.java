package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Cycle counts and zones. A shelf's count state is its statusCode in
 * "shelves"; what was counted on it lives in its sub-cycle count under counts[shelfCode]
 * ({username, itemCodes, nonBarcodedItemCount, errorItems}).
 */
final class CycleCounts {

    private static final List<String> CLOSED = Arrays.asList("COMPLETE", "COMPLETED", "CLOSED", "CANCELLED", "DISCARDED");
    private static final List<String> ON_SHELF = Arrays.asList("GOOD_INVENTORY", "BAD_INVENTORY");

    private CycleCounts() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/zones/get", call -> zones(server, call));
        server.route("POST", API + "/cyclecount/active/get", call -> activeCycleCount(server, call));
        server.route("POST", API + "/cyclecount/subcyclecount/get", call -> subCycleCount(server, call));
        server.route("POST", API + "/cyclecount/shelf/search", call -> search(server, call));
        server.route("POST", API + "/cyclecount/shelf/block", call -> block(server, call, "QUEUED_FOR_COUNT", "COUNT_REQUESTED"));
        server.route("POST", API + "/cyclecount/shelf/unblock", call -> block(server, call, "COUNT_REQUESTED", "QUEUED_FOR_COUNT"));
        server.route("POST", API + "/cyclecount/shelf/start", call -> start(server, call));
        server.route("POST", API + "/cyclecount/shelf/recount", call -> recount(server, call));
        server.route("POST", API + "/cyclecount/shelf/submit", call -> submit(server, call));
        server.route("POST", API + "/cyclecount/erroritems/get", call -> errorShelves(server, call));
        server.route("POST", API + "/cyclecount/shelf/erroritems/get", call -> errorItems(server, call));
    }

    /** #66 ZONES_GET (cycle count: zones of its sub-cycle counts) and #91 GET_ZONE (picklist, no code: every zone). */
    private static JsonObject zones(ReplacementServer server, ReplacementServer.Call call) {
        String cycleCountCode = call.bodyString("cycleCountCode");
        JsonObject cycleCount = null;
        if (cycleCountCode != null) {
            cycleCount = server.find("cycleCounts", "code", cycleCountCode);
            if (cycleCount == null) {
                return envelope(10601, "Invalid cycle count code " + cycleCountCode);
            }
        }
        JsonArray zones = new JsonArray();
        for (JsonObject zone : server.list("zones", call.facility())) {
            if (cycleCount == null || subCycleCountOfZone(cycleCount, (int) num(zone, "id")) != null) {
                JsonObject row = new JsonObject();
                row.add("id", zone.get("id"));
                row.add("name", zone.get("name"));
                zones.add(row);
            }
        }
        JsonObject answer = success();
        answer.add("zones", zones);
        return answer;
    }

    /** #67: the facility's active cycle count with one page of its sub-cycle counts. */
    private static JsonObject activeCycleCount(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject cycleCount = active(server, call);
        JsonObject answer = success();
        if (cycleCount == null) {
            answer.add("cycleCount", JsonNull.INSTANCE);
            return answer;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : cycleCount.getAsJsonArray("subCycleCounts")) {
            JsonObject subCycleCount = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("subCycleCountCode", subCycleCount.get("code"));
            row.addProperty("zoneName", zoneName(server, (int) num(subCycleCount, "zoneId")));
            row.addProperty("shelfCount", subCycleCount.getAsJsonArray("shelfCodes").size());
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("cycleCountCode", cycleCount.get("code"));
        result.add("subCycleCounts", page(rows, call.body));
        answer.add("cycleCount", result);
        return answer;
    }

    /** #68: one page of a sub-cycle count's shelves, filtered by status, zone and counting user. */
    private static JsonObject subCycleCount(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("subCycleCountCode");
        JsonObject subCycleCount = subCycleCount(server, call, code);
        if (subCycleCount == null) {
            return envelope(10602, "Invalid sub cycle count code " + code);
        }
        Set<String> statusCodes = strings(call.body.get("statusCodes"));
        Set<String> zoneIds = strings(call.body.get("pickSetIds"));
        boolean mineOnly = call.body.has("currentUserShelvesOnly") && call.body.get("currentUserShelvesOnly").getAsBoolean();
        String username = str(call.user(), "username");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement shelfCode : subCycleCount.getAsJsonArray("shelfCodes")) {
            JsonObject shelf = server.find("shelves", "code", shelfCode.getAsString());
            settle(server, shelf);
            JsonObject row = shelfRow(server, subCycleCount, shelf);
            if ((statusCodes.isEmpty() || statusCodes.contains(str(shelf, "statusCode")))
                    && (zoneIds.isEmpty() || zoneIds.contains(str(shelf, "zoneId")))
                    && (!mineOnly || username.equalsIgnoreCase(str(row, "username")))) {
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("subCycleCountCode", subCycleCount.get("code"));
        result.add("shelves", page(rows, call.body));
        JsonObject answer = success();
        answer.add("subCycleCount", result);
        return answer;
    }

    /** #71: a shelf of the active cycle count, with its sub-cycle count code. */
    private static JsonObject search(ReplacementServer server, ReplacementServer.Call call) {
        String shelfCode = call.bodyString("shelfCode");
        JsonObject subCycleCount = subCycleCountOfShelf(server, call, shelfCode);
        if (subCycleCount == null) {
            return envelope(10603, "Shelf " + shelfCode + " is not in an active cycle count");
        }
        JsonObject shelf = server.find("shelves", "code", shelfCode.trim());
        settle(server, shelf);
        JsonObject answer = success();
        answer.add("shelf", shelfRow(server, subCycleCount, shelf));
        return answer;
    }

    /** #72 block (QUEUED_FOR_COUNT → COUNT_REQUESTED) and #73 unblock (the reverse). */
    private static JsonObject block(ReplacementServer server, ReplacementServer.Call call, String from, String to) {
        JsonArray codes = call.body.has("shelfCodes") ? call.body.getAsJsonArray("shelfCodes") : new JsonArray();
        List<JsonObject> shelves = new ArrayList<>();
        for (JsonElement code : codes) {
            String shelfCode = code.isJsonNull() ? null : code.getAsString();
            if (subCycleCountOfShelf(server, call, shelfCode) == null) {
                return envelope(10603, "Shelf " + shelfCode + " is not in an active cycle count");
            }
            JsonObject shelf = server.find("shelves", "code", shelfCode.trim());
            if (!from.equals(str(shelf, "statusCode"))) {
                return envelope(10604, "Shelf " + str(shelf, "code") + " is in state " + str(shelf, "statusCode") + ", not " + from);
            }
            shelves.add(shelf);
        }
        if (shelves.isEmpty()) {
            return envelope(10605, "No shelf given");
        }
        for (JsonObject shelf : shelves) {
            shelf.addProperty("statusCode", to);
        }
        return success();
    }

    /** #74: a shelf ready for count goes in progress, owned by the caller. */
    private static JsonObject start(ReplacementServer server, ReplacementServer.Call call) {
        String shelfCode = call.bodyString("shelfCode");
        JsonObject subCycleCount = subCycleCountOfShelf(server, call, shelfCode);
        if (subCycleCount == null) {
            return envelope(10603, "Shelf " + shelfCode + " is not in an active cycle count");
        }
        JsonObject shelf = server.find("shelves", "code", shelfCode.trim());
        settle(server, shelf);
        if (!"READY_FOR_COUNT".equals(str(shelf, "statusCode"))) {
            return envelope(10606, "Shelf " + str(shelf, "code") + " is not ready for count");
        }
        shelf.addProperty("statusCode", "COUNT_IN_PROGRESS");
        JsonObject count = new JsonObject();
        count.add("username", call.user().get("username"));
        count.add("itemCodes", new JsonArray());
        count.addProperty("nonBarcodedItemCount", 0);
        count.add("errorItems", new JsonArray());
        counts(subCycleCount).add(str(shelf, "code"), count);
        return success();
    }

    /**
     * #75: a completed shelf is counted again; it waits like a blocked one until nothing is pending.
     * The search screen sends no subCycleCountCode: the shelf's own sub-cycle count is meant then.
     */
    private static JsonObject recount(ReplacementServer server, ReplacementServer.Call call) {
        String shelfCode = call.bodyString("shelfCode");
        String requested = call.bodyString("subCycleCountCode");
        JsonObject subCycleCount = subCycleCountOfShelf(server, call, shelfCode);
        if (subCycleCount == null || requested != null && !str(subCycleCount, "code").equalsIgnoreCase(requested)) {
            return envelope(10603, "Shelf " + shelfCode + " is not in sub cycle count " + call.bodyString("subCycleCountCode"));
        }
        JsonObject shelf = server.find("shelves", "code", shelfCode.trim());
        String status = str(shelf, "statusCode");
        if (!"ACTIVE".equals(status) && !"INACTIVE".equals(status)) {
            return envelope(10607, "Shelf " + str(shelf, "code") + " has not been counted yet");
        }
        counts(subCycleCount).remove(str(shelf, "code"));
        shelf.addProperty("statusCode", "COUNT_REQUESTED");
        settle(server, shelf);
        return success();
    }

    /**
     * #76: the offline count of a shelf. Codes of no known item reject the count (invalidItemCodes);
     * otherwise items found but booked elsewhere and items booked here but not found become the
     * shelf's error items, and the shelf is active again.
     */
    private static JsonObject submit(ReplacementServer server, ReplacementServer.Call call) {
        String shelfCode = call.bodyString("shelfCode");
        JsonObject subCycleCount = subCycleCountOfShelf(server, call, shelfCode);
        if (subCycleCount == null || !str(subCycleCount, "code").equalsIgnoreCase(String.valueOf(call.bodyString("subCycleCountCode")))) {
            return envelope(10603, "Shelf " + shelfCode + " is not in sub cycle count " + call.bodyString("subCycleCountCode"));
        }
        JsonObject shelf = server.find("shelves", "code", shelfCode.trim());
        JsonObject count = counts(subCycleCount).getAsJsonObject(str(shelf, "code"));
        String username = str(call.user(), "username");
        if (!"COUNT_IN_PROGRESS".equals(str(shelf, "statusCode")) || count == null || !username.equalsIgnoreCase(str(count, "username"))) {
            return envelope(10608, "Shelf " + str(shelf, "code") + " is not being counted by " + username);
        }
        String facility = str(shelf, "facility");
        Set<String> scanned = strings(call.body.get("itemCodes"));
        JsonArray invalid = new JsonArray();
        JsonArray errorItems = new JsonArray();
        for (String itemCode : scanned) {
            JsonObject item = server.find("items", "code", itemCode);
            if (item == null || !facility.equalsIgnoreCase(str(item, "facility"))) {
                invalid.add(itemCode);
            } else if (!ON_SHELF.contains(str(item, "status")) || !str(shelf, "code").equalsIgnoreCase(str(item, "shelfCode"))) {
                errorItems.add(errorItem(server, item, "ITEM_NOT_BOOKED_ON_SHELF"));
            }
        }
        if (invalid.size() > 0) {
            JsonObject answer = envelope(10609, invalid.size() + " invalid item code(s) on shelf " + str(shelf, "code"));
            answer.add("invalidItemCodes", invalid);
            return answer;
        }
        for (JsonObject item : server.list("items", facility)) {
            if (str(shelf, "code").equalsIgnoreCase(str(item, "shelfCode")) && ON_SHELF.contains(str(item, "status"))
                    && !containsIgnoreCase(scanned, str(item, "code"))) {
                errorItems.add(errorItem(server, item, "ITEM_NOT_FOUND"));
            }
        }
        JsonArray itemCodes = new JsonArray();
        for (String itemCode : scanned) {
            itemCodes.add(itemCode);
        }
        count.add("itemCodes", itemCodes);
        count.addProperty("nonBarcodedItemCount", (int) num(call.body, "nonBarcodedItemCount"));
        count.add("errorItems", errorItems);
        shelf.addProperty("statusCode", "ACTIVE");
        shelf.addProperty("updated", String.valueOf(System.currentTimeMillis()));
        return success();
    }

    /** #69: the shelves of a cycle count whose count left error items. */
    private static JsonObject errorShelves(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("cycleCountCode");
        JsonObject cycleCount = cycleCount(server, call, code);
        if (cycleCount == null) {
            return envelope(10601, "Invalid cycle count code " + code);
        }
        JsonArray shelves = new JsonArray();
        for (JsonElement element : cycleCount.getAsJsonArray("subCycleCounts")) {
            JsonObject subCycleCount = element.getAsJsonObject();
            for (String shelfCode : counts(subCycleCount).keySet()) {
                JsonArray errorItems = counts(subCycleCount).getAsJsonObject(shelfCode).getAsJsonArray("errorItems");
                if (errorItems.size() > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("shelfCode", shelfCode);
                    row.addProperty("errorItemCount", errorItems.size());
                    row.add("subCycleCountCode", subCycleCount.get("code"));
                    shelves.add(row);
                }
            }
        }
        JsonObject answer = success();
        answer.add("shelves", shelves);
        return answer;
    }

    /** #70: the error items of one counted shelf. */
    private static JsonObject errorItems(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("cycleCountCode");
        String shelfCode = call.bodyString("shelfCode");
        JsonObject cycleCount = cycleCount(server, call, code);
        if (cycleCount == null) {
            return envelope(10601, "Invalid cycle count code " + code);
        }
        for (JsonElement element : cycleCount.getAsJsonArray("subCycleCounts")) {
            JsonObject counts = counts(element.getAsJsonObject());
            for (String counted : counts.keySet()) {
                if (counted.equalsIgnoreCase(shelfCode)) {
                    JsonObject answer = success();
                    answer.add("items", counts.getAsJsonObject(counted).get("errorItems"));
                    return answer;
                }
            }
        }
        return envelope(10610, "Shelf " + shelfCode + " has not been counted in " + code);
    }

    // ---- helpers ----

    private static JsonObject active(ReplacementServer server, ReplacementServer.Call call) {
        for (JsonObject cycleCount : server.list("cycleCounts", call.facility())) {
            if (ReplacementServer.bool(cycleCount, "active")) {
                return cycleCount;
            }
        }
        return null;
    }

    private static JsonObject cycleCount(ReplacementServer server, ReplacementServer.Call call, String code) {
        for (JsonObject cycleCount : server.list("cycleCounts", call.facility())) {
            if (str(cycleCount, "code").equalsIgnoreCase(code)) {
                return cycleCount;
            }
        }
        return null;
    }

    private static JsonObject subCycleCount(ReplacementServer server, ReplacementServer.Call call, String code) {
        JsonObject cycleCount = active(server, call);
        if (cycleCount != null && code != null) {
            for (JsonElement element : cycleCount.getAsJsonArray("subCycleCounts")) {
                if (code.equalsIgnoreCase(str(element.getAsJsonObject(), "code"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject subCycleCountOfShelf(ReplacementServer server, ReplacementServer.Call call, String shelfCode) {
        JsonObject cycleCount = active(server, call);
        if (cycleCount != null && shelfCode != null) {
            for (JsonElement element : cycleCount.getAsJsonArray("subCycleCounts")) {
                for (JsonElement code : element.getAsJsonObject().getAsJsonArray("shelfCodes")) {
                    if (code.getAsString().equalsIgnoreCase(shelfCode.trim())) {
                        return element.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject subCycleCountOfZone(JsonObject cycleCount, int zoneId) {
        for (JsonElement element : cycleCount.getAsJsonArray("subCycleCounts")) {
            if ((int) num(element.getAsJsonObject(), "zoneId") == zoneId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject counts(JsonObject subCycleCount) {
        if (!subCycleCount.has("counts")) {
            subCycleCount.add("counts", new JsonObject());
        }
        return subCycleCount.getAsJsonObject("counts");
    }

    /** A blocked shelf becomes ready for count once no putaway or picking is pending on it. */
    private static void settle(ReplacementServer server, JsonObject shelf) {
        if ("COUNT_REQUESTED".equals(str(shelf, "statusCode"))
                && putawayPending(server, shelf) == 0 && picklistPending(server, shelf) == 0) {
            shelf.addProperty("statusCode", "READY_FOR_COUNT");
        }
    }

    private static JsonObject shelfRow(ReplacementServer server, JsonObject subCycleCount, JsonObject shelf) {
        String code = str(shelf, "code");
        int quantity = 0;
        for (JsonObject item : server.list("items", str(shelf, "facility"))) {
            if (code.equalsIgnoreCase(str(item, "shelfCode")) && ON_SHELF.contains(str(item, "status"))) {
                quantity++;
            }
        }
        JsonObject count = counts(subCycleCount).getAsJsonObject(code);
        JsonObject row = new JsonObject();
        row.addProperty("shelfCode", code);
        row.add("statusCode", shelf.get("statusCode"));
        row.addProperty("quantity", quantity);
        row.addProperty("putawayPendingCount", putawayPending(server, shelf));
        row.addProperty("picklistPendingCount", picklistPending(server, shelf));
        row.addProperty("username", count == null ? "" : str(count, "username"));
        row.addProperty("zoneName", zoneName(server, (int) num(shelf, "zoneId")));
        row.add("subCycleCountCode", subCycleCount.get("code"));
        return row;
    }

    private static int putawayPending(ReplacementServer server, JsonObject shelf) {
        int pending = 0;
        for (JsonObject putaway : server.list("putaways", str(shelf, "facility"))) {
            if (!CLOSED.contains(str(putaway, "status"))) {
                for (JsonElement line : putaway.getAsJsonArray("lines")) {
                    JsonObject row = line.getAsJsonObject();
                    if (str(shelf, "code").equalsIgnoreCase(str(row, "shelfCode"))) {
                        pending += Math.max(0, (int) (num(row, "quantity") - num(row, "putawayQuantity")));
                    }
                }
            }
        }
        return pending;
    }

    private static int picklistPending(ReplacementServer server, JsonObject shelf) {
        int pending = 0;
        for (JsonObject picklist : server.list("picklists", str(shelf, "facility"))) {
            if (!CLOSED.contains(str(picklist, "status"))) {
                for (JsonElement line : picklist.getAsJsonArray("lines")) {
                    JsonObject row = line.getAsJsonObject();
                    if (str(shelf, "code").equalsIgnoreCase(str(row, "shelfCode"))) {
                        pending += Math.max(0, (int) (num(row, "quantity") - num(row, "picked") - num(row, "notFound")));
                    }
                }
            }
        }
        return pending;
    }

    private static String zoneName(ReplacementServer server, int zoneId) {
        for (JsonElement zone : server.state().getAsJsonArray("zones")) {
            if ((int) num(zone.getAsJsonObject(), "id") == zoneId) {
                return str(zone.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static JsonObject errorItem(ReplacementServer server, JsonObject item, String reasonCode) {
        JsonObject itemType = server.find("itemTypes", "skuCode", str(item, "skuCode"));
        JsonObject row = new JsonObject();
        row.add("itemCode", item.get("code"));
        row.add("skuCode", item.get("skuCode"));
        row.addProperty("itemTypeName", itemType == null ? "" : str(itemType, "name"));
        row.addProperty("reasonCode", reasonCode);
        return row;
    }

    /** The 1-based page {pageStartIndex, pageSize} of the rows (all rows when no page is asked). */
    private static JsonArray page(List<JsonObject> rows, JsonObject body) {
        int start = body.has("pageStartIndex") ? Math.max(1, (int) num(body, "pageStartIndex")) : 1;
        int size = body.has("pageSize") ? (int) num(body, "pageSize") : rows.size();
        JsonArray page = new JsonArray();
        for (int i = start - 1; i < rows.size() && i < start - 1 + size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static Set<String> strings(JsonElement array) {
        Set<String> values = new LinkedHashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement value : array.getAsJsonArray()) {
                if (!value.isJsonNull() && !value.getAsString().trim().isEmpty()) {
                    values.add(value.getAsString().trim());
                }
            }
        }
        return values;
    }

    private static boolean containsIgnoreCase(Set<String> values, String value) {
        for (String candidate : values) {
            if (candidate.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
