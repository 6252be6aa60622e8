package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.bool;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Picking and staging. A picklist line counts units picked,
 * notFound, received (given a staging slot) and putBack (accepted back to its shelf). A tote in
 * "pickBuckets" goes AVAILABLE -create→ ACTIVE -submit→ SUBMITTED -receive→ RECEIVED -complete→
 * AVAILABLE; its items are {itemCode, skuCode, quantity, saleOrderItemCode, shelfCode (staging
 * slot once received), putbackComplete}. A unit whose sale order item is CANCELLED while it still
 * holds an item is a putback.
 */
final class Picklists {

    private Picklists() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/picklist/detail/get", call -> details(server, call));
        server.route("POST", API + "/picklist/assign", call -> assign(server, call));
        server.route("POST", API + "/pickBatch/create", call -> createPickBatch(server, call));
        server.route("POST", API + "/pickBucket/submit", call -> submitPickBucket(server, call));
        server.route("POST", API + "/picking/complete", call -> completePicking(server, call));
        server.route("POST", API + "/picklist/receive", call -> receivePicklist(server, call));
        server.route("POST", API + "/pickBucket/receive", call -> receivePickBucket(server, call));
        server.route("POST", API + "/pickBucket/detail/get", call -> pickBucketDetails(server, call));
        server.route("POST", API + "/pickBucket/item/receive", call -> receivePickBucketItem(server, call));
        server.route("POST", API + "/picklist/item/receive", call -> receivePicklistItem(server, call, call.bodyString("itemCode"), null));
        server.route("POST", API + "/picklist/nontraceable/item/receive", call -> receivePicklistItem(server, call, null, call.bodyString("skuCode")));
        server.route("POST", API + "/picklist/putback/item/accept", call -> acceptPutback(server, call));
        server.route("POST", API + "/pickBatch/complete", call -> completePickBatch(server, call));
        server.route("POST", API + "/picklist/complete", call -> completePicklist(server, call));
    }

    /** #78: the pending pick instructions of a picklist, found by its code or by a sale order on it. */
    private static JsonObject details(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("picklistCode");
        String saleOrderCode = call.bodyString("saleOrderCode");
        JsonObject picklist = null;
        if (code != null && !code.isEmpty()) {
            picklist = picklist(server, call, code);
        } else if (saleOrderCode != null && !saleOrderCode.isEmpty()) {
            JsonObject saleOrder = server.find("saleOrders", "code", saleOrderCode);
            for (JsonObject candidate : server.list("picklists", call.facility())) {
                for (JsonObject line : lines(candidate)) {
                    for (JsonElement soi : array(line, "saleOrderItemCodes")) {
                        if (saleOrder != null && saleOrderItem(saleOrder, soi.getAsString()) != null) {
                            picklist = candidate;
                        }
                    }
                }
            }
            code = saleOrderCode;
        }
        if (picklist == null) {
            return envelope(100250, "Invalid picklist code " + code);
        }
        JsonObject instructions = new JsonObject();
        JsonObject scanIdentifiers = new JsonObject();
        for (JsonObject line : lines(picklist)) {
            long pending = (long) (num(line, "quantity") - num(line, "picked") - num(line, "notFound"));
            if (pending <= 0) {
                continue;
            }
            String sku = str(line, "skuCode");
            JsonObject itemType = server.find("itemTypes", "skuCode", sku);
            JsonArray validItemCodes = new JsonArray();
            for (JsonElement itemCode : array(line, "itemCodes")) {
                JsonObject item = server.find("items", "code", itemCode.getAsString());
                if (item != null && "GOOD_INVENTORY".equals(str(item, "status"))) {
                    validItemCodes.add(itemCode.getAsString());
                }
            }
            JsonObject instruction = new JsonObject();
            instruction.addProperty("quantity", pending);
            instruction.add("validItemCodes", validItemCodes);
            instruction.addProperty("productName", str(itemType, "name"));
            instruction.addProperty("imageUrl", str(itemType, "imageUrl"));
            String shelf = str(line, "shelfCode");
            if (!instructions.has(shelf)) {
                instructions.add(shelf, new JsonObject());
            }
            instructions.getAsJsonObject(shelf).add(sku, instruction);
            scanIdentifiers.addProperty(sku, str(itemType, "scanIdentifier"));
        }
        JsonObject scanned = new JsonObject();
        for (JsonObject tote : server.list("pickBuckets", call.facility())) {
            if ("ACTIVE".equals(str(tote, "status")) && str(picklist, "code").equals(str(tote, "picklistCode"))) {
                scanned.addProperty(str(tote, "code"), array(tote, "items").size());
            }
        }
        JsonObject answer = success();
        answer.add("picklistCode", picklist.get("code"));
        answer.add("picker", picklist.get("picker"));
        answer.add("pickSetType", picklist.get("pickSetType"));
        answer.add("destination", picklist.get("destination"));
        answer.add("pickSetName", picklist.get("zoneName"));
        answer.add("pickInstructions", instructions);
        answer.add("skuToScanIdentifier", scanIdentifiers);
        answer.add("pickBucketScannedQuantity", scanned);
        return answer;
    }

    /** #77: the caller becomes the picker, unless another user already is. */
    private static JsonObject assign(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        if (picklist == null) {
            return envelope(100250, "Invalid picklist code " + call.bodyString("picklistCode"));
        }
        String username = str(call.user(), "username");
        String picker = str(picklist, "picker");
        if (picker != null && !picker.isEmpty() && !picker.equalsIgnoreCase(username)) {
            return envelope(100260, "Picklist " + str(picklist, "code") + " is assigned to " + picker);
        }
        if (!"CREATED".equals(str(picklist, "status"))) {
            return envelope(100261, "Picklist " + str(picklist, "code") + " is " + str(picklist, "status"));
        }
        picklist.addProperty("picker", username);
        return success();
    }

    /** #79: an AVAILABLE tote becomes the caller's ACTIVE tote on the picklist; one at a time. */
    private static JsonObject createPickBatch(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        if (picklist == null) {
            return envelope(100250, "Invalid picklist code " + call.bodyString("picklistCode"));
        }
        String username = str(call.user(), "username");
        if (!username.equalsIgnoreCase(str(picklist, "picker"))) {
            return envelope(100262, "Picklist " + str(picklist, "code") + " is not assigned to " + username);
        }
        for (JsonObject tote : server.list("pickBuckets", call.facility())) {
            if ("ACTIVE".equals(str(tote, "status")) && str(picklist, "code").equals(str(tote, "picklistCode"))
                    && username.equalsIgnoreCase(str(tote, "picker"))) {
                JsonObject answer = envelope(100251, "Tote " + str(tote, "code") + " is active on " + str(picklist, "code"));
                answer.add("activePickBucketCode", tote.get("code"));
                return answer;
            }
        }
        JsonObject tote = tote(server, call, call.bodyString("pickBucketCode"));
        if (tote == null) {
            return envelope(100263, "Invalid tote code " + call.bodyString("pickBucketCode"));
        }
        if (!"AVAILABLE".equals(str(tote, "status"))) {
            return envelope(100264, "Tote " + str(tote, "code") + " is " + str(tote, "status"));
        }
        tote.addProperty("status", "ACTIVE");
        tote.add("picklistCode", picklist.get("code"));
        tote.addProperty("picker", username);
        tote.add("items", new JsonArray());
        JsonObject answer = success();
        answer.add("activePickBucketCode", tote.get("code"));
        return answer;
    }

    /**
     * #80: every unit must be pending on the tote's picklist (at ITEM level an item in
     * GOOD_INVENTORY among a line's candidates), else nothing changes and the bad codes come back.
     * Picked items leave their shelf for the tote, bound to the line's next sale order item.
     */
    private static JsonObject submitPickBucket(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject tote = tote(server, call, call.bodyString("pickBucketCode"));
        if (tote == null) {
            return envelope(100263, "Invalid tote code " + call.bodyString("pickBucketCode"));
        }
        if ("SUBMITTED".equals(str(tote, "status"))) {
            return envelope(100252, "Tote " + str(tote, "code") + " is already submitted");
        }
        if (!"ACTIVE".equals(str(tote, "status"))) {
            return envelope(100253, "Tote " + str(tote, "code") + " has no active pick batch");
        }
        JsonObject picklist = server.find("picklists", "code", str(tote, "picklistCode"));
        List<String[]> units = new ArrayList<>();
        if (call.body.has("itemCodes") && call.body.get("itemCodes").isJsonArray()) {
            for (JsonElement code : call.body.getAsJsonArray("itemCodes")) {
                units.add(new String[]{code.getAsString(), null});
            }
        }
        if (call.body.has("pickedItems") && call.body.get("pickedItems").isJsonArray()) {
            for (JsonElement element : call.body.getAsJsonArray("pickedItems")) {
                for (int i = 0; i < num(element.getAsJsonObject(), "quantity"); i++) {
                    units.add(new String[]{null, str(element.getAsJsonObject(), "skuCode")});
                }
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        JsonArray invalid = new JsonArray();
        for (String[] unit : units) {
            JsonObject item = unit[0] == null ? null : server.find("items", "code", unit[0]);
            String sku = unit[0] == null ? unit[1] : str(item, "skuCode");
            JsonObject line = null;
            for (JsonObject candidate : lines(picklist)) {
                long pending = (long) (num(candidate, "quantity") - num(candidate, "picked") - num(candidate, "notFound"));
                for (JsonObject taken : lines) {
                    pending -= taken == candidate ? 1 : 0;
                }
                boolean matches = unit[0] == null ? candidate.get("skuCode").getAsString().equalsIgnoreCase(sku)
                        : item != null && "GOOD_INVENTORY".equals(str(item, "status")) && !items.contains(item)
                        && contains(array(candidate, "itemCodes"), str(item, "code"));
                if (line == null && pending > 0 && matches) {
                    line = candidate;
                }
            }
            if (line == null) {
                invalid.add(unit[0] == null ? unit[1] : unit[0]);
            } else {
                lines.add(line);
                items.add(item);
            }
        }
        if (invalid.size() > 0) {
            JsonObject answer = envelope(100254, "Invalid item codes " + invalid);
            answer.add("invalidItemCodes", invalid);
            return answer;
        }
        JsonArray toteItems = array(tote, "items");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i);
            JsonObject item = items.get(i);
            JsonArray sois = array(line, "saleOrderItemCodes");
            int picked = (int) num(line, "picked");
            String soi = picked < sois.size() ? sois.get(picked).getAsString() : null;
            line.addProperty("picked", picked + 1);
            JsonObject toteItem = new JsonObject();
            toteItem.add("itemCode", item == null ? JsonNull.INSTANCE : item.get("code"));
            toteItem.add("skuCode", line.get("skuCode"));
            toteItem.addProperty("quantity", 1);
            toteItem.addProperty("saleOrderItemCode", soi);
            toteItem.add("shelfCode", JsonNull.INSTANCE);
            toteItem.addProperty("putbackComplete", false);
            toteItems.add(toteItem);
            if (item != null) {
                item.addProperty("status", "PICKED");
                item.remove("shelfCode");
                item.addProperty("updated", String.valueOf(System.currentTimeMillis()));
                if (soi != null) {
                    item.addProperty("saleOrderItemCode", soi);
                    JsonObject saleOrderItem = saleOrderItem(server, soi);
                    if (saleOrderItem != null) {
                        saleOrderItem.add("itemCode", item.get("code"));
                    }
                }
            }
        }
        tote.addProperty("status", toteItems.size() > 0 ? "SUBMITTED" : "AVAILABLE");
        if (toteItems.size() == 0) {
            tote.add("picklistCode", JsonNull.INSTANCE);
        }
        JsonObject answer = success();
        answer.add("picklistCode", picklist.get("code"));
        answer.add("invalidItemCodes", new JsonArray());
        return answer;
    }

    /** #83: what is left to pick is marked not found; refused while a tote is still active. */
    private static JsonObject completePicking(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        if (picklist == null) {
            return envelope(100250, "Invalid picklist code " + call.bodyString("picklistCode"));
        }
        if (!str(call.user(), "username").equalsIgnoreCase(str(picklist, "picker"))) {
            return envelope(100262, "Picklist " + str(picklist, "code") + " is not assigned to " + str(call.user(), "username"));
        }
        for (JsonObject tote : server.list("pickBuckets", call.facility())) {
            if ("ACTIVE".equals(str(tote, "status")) && str(picklist, "code").equals(str(tote, "picklistCode"))) {
                return envelope(100265, "Submit tote " + str(tote, "code") + " before completing picking");
            }
        }
        for (JsonObject line : lines(picklist)) {
            line.addProperty("notFound", (long) (num(line, "quantity") - num(line, "picked")));
        }
        picklist.addProperty("status", "PICKED");
        return success();
    }

    /** #86 (picklist mode): the picklist goes to RECEIVING; 100259 when it already is. */
    private static JsonObject receivePicklist(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        if (picklist == null) {
            return envelope(100250, "Invalid picklist code " + call.bodyString("picklistCode"));
        }
        String status = str(picklist, "status");
        if ("RECEIVING".equals(status)) {
            return envelope(100259, "Picklist " + str(picklist, "code") + " is already in receiving");
        }
        if (!"CREATED".equals(status) && !"PICKED".equals(status)) {
            return envelope(100261, "Picklist " + str(picklist, "code") + " is " + status);
        }
        picklist.addProperty("status", "RECEIVING");
        return success();
    }

    /** #81 (tote mode): a SUBMITTED tote is RECEIVED and its picklist RECEIVING; 100255 when already received. */
    private static JsonObject receivePickBucket(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject tote = tote(server, call, call.bodyString("pickBucketCode"));
        if (tote == null) {
            return envelope(100263, "Invalid tote code " + call.bodyString("pickBucketCode"));
        }
        if ("RECEIVED".equals(str(tote, "status"))) {
            return envelope(100255, "Tote " + str(tote, "code") + " is already received");
        }
        if (!"SUBMITTED".equals(str(tote, "status"))) {
            return envelope(100256, "Tote " + str(tote, "code") + " is not submitted");
        }
        tote.addProperty("status", "RECEIVED");
        server.find("picklists", "code", str(tote, "picklistCode")).addProperty("status", "RECEIVING");
        return success();
    }

    /** #84: the tote's units by SKU, with their staging slot once received. */
    private static JsonObject pickBucketDetails(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject tote = tote(server, call, call.bodyString("pickBucketCode"));
        if (tote == null || str(tote, "picklistCode") == null) {
            return envelope(100263, "Invalid tote code " + call.bodyString("pickBucketCode"));
        }
        JsonObject bucketItems = new JsonObject();
        JsonObject scanIdentifiers = new JsonObject();
        for (JsonElement element : array(tote, "items")) {
            JsonObject toteItem = element.getAsJsonObject();
            String sku = str(toteItem, "skuCode");
            if (!bucketItems.has(sku)) {
                bucketItems.add(sku, new JsonArray());
                scanIdentifiers.addProperty(sku, str(server.find("itemTypes", "skuCode", sku), "scanIdentifier"));
            }
            JsonObject row = new JsonObject();
            row.add("itemCode", toteItem.get("itemCode"));
            row.add("quantity", toteItem.get("quantity"));
            row.add("shelfCode", toteItem.get("shelfCode"));
            row.add("putbackComplete", toteItem.get("putbackComplete"));
            bucketItems.getAsJsonArray(sku).add(row);
        }
        JsonObject answer = success();
        answer.add("picklistCode", tote.get("picklistCode"));
        answer.add("bucketItems", bucketItems);
        answer.add("skuToScanIdentifierMap", scanIdentifiers);
        return answer;
    }

    /** #85: a unit of a RECEIVED tote gets its staging slot, or is reported as a putback. */
    private static JsonObject receivePickBucketItem(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("itemCodeOrSkuCode");
        JsonObject tote = tote(server, call, call.bodyString("pickBucketCode"));
        if (tote == null || !"RECEIVED".equals(str(tote, "status"))) {
            return envelope(100256, "Tote " + call.bodyString("pickBucketCode") + " is not received");
        }
        JsonObject found = null;
        for (JsonElement element : array(tote, "items")) {
            JsonObject toteItem = element.getAsJsonObject();
            if (code != null && code.equalsIgnoreCase(str(toteItem, "itemCode"))) {
                found = toteItem;
            }
        }
        for (JsonElement element : array(tote, "items")) {
            JsonObject toteItem = element.getAsJsonObject();
            if (found == null && code != null && code.equalsIgnoreCase(str(toteItem, "skuCode"))
                    && str(toteItem, "shelfCode") == null && !bool(toteItem, "putbackComplete")) {
                found = toteItem;
            }
        }
        if (found == null) {
            return envelope(100266, code + " is not in tote " + str(tote, "code"));
        }
        JsonObject picklist = server.find("picklists", "code", str(tote, "picklistCode"));
        return receiveUnit(server, call, picklist, found);
    }

    /**
     * #87 / #92 (picklist mode): a unit of a RECEIVING picklist, by item code or by SKU, gets its
     * staging slot or is reported as a putback. An item picked without the handheld is picked here.
     */
    private static JsonObject receivePicklistItem(ReplacementServer server, ReplacementServer.Call call, String itemCode, String skuCode) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        if (picklist == null || !"RECEIVING".equals(str(picklist, "status"))) {
            return envelope(100257, "Picklist " + call.bodyString("picklistCode") + " is not in receiving");
        }
        JsonObject item = itemCode == null ? null : server.find("items", "code", itemCode);
        for (JsonObject line : lines(picklist)) {
            JsonArray sois = array(line, "saleOrderItemCodes");
            int done = (int) (num(line, "received") + num(line, "putBack"));
            boolean matches = itemCode == null ? str(line, "skuCode").equalsIgnoreCase(skuCode)
                    : item != null && contains(array(line, "itemCodes"), str(item, "code"));
            if (!matches || done >= num(line, "quantity") - num(line, "notFound")) {
                continue;
            }
            if (item != null && ("PICKED".equals(str(item, "status")) ? str(item, "shelfCode") != null : !"GOOD_INVENTORY".equals(str(item, "status")))) {
                return envelope(100267, "Item " + itemCode + " is already received");
            }
            JsonObject unit = new JsonObject();
            unit.add("itemCode", item == null ? JsonNull.INSTANCE : item.get("code"));
            unit.add("skuCode", line.get("skuCode"));
            unit.addProperty("saleOrderItemCode", item != null && str(item, "saleOrderItemCode") != null ? str(item, "saleOrderItemCode")
                    : done < sois.size() ? sois.get(done).getAsString() : null);
            if (item != null && !"PICKED".equals(str(item, "status"))) {
                item.addProperty("status", "PICKED");
                item.remove("shelfCode");
                item.add("saleOrderItemCode", unit.get("saleOrderItemCode"));
                line.addProperty("picked", (long) num(line, "picked") + 1);
                JsonObject saleOrderItem = saleOrderItem(server, str(unit, "saleOrderItemCode"));
                if (saleOrderItem != null) {
                    saleOrderItem.add("itemCode", item.get("code"));
                }
            }
            return receiveUnit(server, call, picklist, unit);
        }
        return envelope(100266, (itemCode == null ? skuCode : itemCode) + " is not pending on picklist " + str(picklist, "code"));
    }

    private static JsonObject receiveUnit(ReplacementServer server, ReplacementServer.Call call, JsonObject picklist, JsonObject unit) {
        if (str(unit, "shelfCode") != null || bool(unit, "putbackComplete")) {
            return envelope(100267, "Item " + str(unit, "itemCode") + " is already received");
        }
        String soi = str(unit, "saleOrderItemCode");
        JsonObject saleOrder = saleOrderOf(server, soi);
        JsonObject answer = success();
        answer.addProperty("saleOrderCode", str(saleOrder, "code"));
        answer.addProperty("saleOrderItemCode", soi);
        if (isPutback(server, soi)) {
            answer.add("shelfCode", JsonNull.INSTANCE);
            answer.addProperty("putBackItem", true);
            return answer;
        }
        String slot = stagingShelf(server, call.facility());
        if (slot == null) {
            return envelope(100268, "No active staging shelf");
        }
        unit.addProperty("shelfCode", slot);
        JsonObject item = server.find("items", "code", str(unit, "itemCode"));
        if (item != null) {
            item.addProperty("shelfCode", slot);
        }
        JsonObject line = line(picklist, soi, str(unit, "skuCode"));
        if (line != null) {
            line.addProperty("received", (long) num(line, "received") + 1);
        }
        answer.addProperty("shelfCode", slot);
        answer.addProperty("putBackItem", false);
        return answer;
    }

    /** #90: a cancelled unit goes back to the shelf it was picked from and leaves its sale order item. */
    private static JsonObject acceptPutback(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        String soi = call.bodyString("saleOrderItemCode");
        if (picklist == null) {
            return envelope(100250, "Invalid picklist code " + call.bodyString("picklistCode"));
        }
        if (!isPutback(server, soi)) {
            return envelope(100269, "No putback pending for sale order item " + soi);
        }
        JsonObject saleOrderItem = saleOrderItem(server, soi);
        JsonObject item = server.find("items", "code", str(saleOrderItem, "itemCode"));
        JsonObject line = line(picklist, soi, str(item, "skuCode"));
        if (line == null) {
            return envelope(100269, "Sale order item " + soi + " is not on picklist " + str(picklist, "code"));
        }
        line.addProperty("putBack", (long) num(line, "putBack") + 1);
        saleOrderItem.remove("itemCode");
        if (item != null) {
            item.addProperty("status", "GOOD_INVENTORY");
            item.add("shelfCode", line.get("shelfCode"));
            item.remove("saleOrderItemCode");
            item.addProperty("updated", String.valueOf(System.currentTimeMillis()));
        }
        for (JsonObject tote : server.list("pickBuckets", call.facility())) {
            for (JsonElement element : array(tote, "items")) {
                if (soi.equals(str(element.getAsJsonObject(), "saleOrderItemCode"))) {
                    element.getAsJsonObject().addProperty("putbackComplete", true);
                }
            }
        }
        return success();
    }

    /** #82 (tote mode): refused with the putback list while one is pending; else the tote is freed. */
    private static JsonObject completePickBatch(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject tote = tote(server, call, call.bodyString("pickBucketCode"));
        if (tote == null || !"RECEIVED".equals(str(tote, "status"))) {
            return envelope(100256, "Tote " + call.bodyString("pickBucketCode") + " is not received");
        }
        JsonObject picklist = server.find("picklists", "code", str(tote, "picklistCode"));
        JsonArray putbacks = new JsonArray();
        for (JsonElement element : array(tote, "items")) {
            JsonObject toteItem = element.getAsJsonObject();
            String soi = str(toteItem, "saleOrderItemCode");
            if (isPutback(server, soi)) {
                JsonObject putback = new JsonObject();
                putback.add("itemCode", toteItem.get("itemCode"));
                putback.add("shelfCode", line(picklist, soi, str(toteItem, "skuCode")).get("shelfCode"));
                putback.addProperty("putBackItem", true);
                putback.addProperty("saleOrderCode", str(saleOrderOf(server, soi), "code"));
                putback.addProperty("saleOrderItemCode", soi);
                putbacks.add(putback);
            }
        }
        if (putbacks.size() > 0) {
            JsonObject answer = envelope(100258, "Accept putback of " + putbacks.size() + " items first");
            answer.add("putbackItems", putbacks);
            return answer;
        }
        tote.addProperty("status", "AVAILABLE");
        tote.add("picklistCode", JsonNull.INSTANCE);
        tote.remove("picker");
        tote.add("items", new JsonArray());
        boolean open = false;
        for (JsonObject other : server.list("pickBuckets", call.facility())) {
            open |= str(picklist, "code").equals(str(other, "picklistCode"));
        }
        for (JsonObject line : lines(picklist)) {
            open |= num(line, "quantity") - num(line, "picked") - num(line, "notFound") > 0;
        }
        if (!open) {
            picklist.addProperty("status", "COMPLETE");
        }
        JsonObject answer = success();
        answer.add("putbackItems", new JsonArray());
        return answer;
    }

    /** #89 (picklist mode): a RECEIVING picklist with no pending putback is COMPLETE. */
    private static JsonObject completePicklist(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject picklist = picklist(server, call, call.bodyString("picklistCode"));
        if (picklist == null || !"RECEIVING".equals(str(picklist, "status"))) {
            return envelope(100257, "Picklist " + call.bodyString("picklistCode") + " is not in receiving");
        }
        for (JsonObject line : lines(picklist)) {
            for (JsonElement soi : array(line, "saleOrderItemCodes")) {
                if (isPutback(server, soi.getAsString())) {
                    return envelope(100258, "Accept putback of " + str(saleOrderItem(server, soi.getAsString()), "itemCode") + " first");
                }
            }
        }
        picklist.addProperty("status", "COMPLETE");
        return success();
    }

    private static JsonObject picklist(ReplacementServer server, ReplacementServer.Call call, String code) {
        for (JsonObject picklist : server.list("picklists", call.facility())) {
            if (code != null && code.trim().equalsIgnoreCase(str(picklist, "code"))) {
                return picklist;
            }
        }
        return null;
    }

    private static JsonObject tote(ReplacementServer server, ReplacementServer.Call call, String code) {
        for (JsonObject tote : server.list("pickBuckets", call.facility())) {
            if (code != null && code.trim().equalsIgnoreCase(str(tote, "code"))) {
                return tote;
            }
        }
        return null;
    }

    private static List<JsonObject> lines(JsonObject picklist) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement line : array(picklist, "lines")) {
            lines.add(line.getAsJsonObject());
        }
        return lines;
    }

    /** The line holding this sale order item, else the first line of the SKU. */
    private static JsonObject line(JsonObject picklist, String soi, String sku) {
        for (JsonObject line : lines(picklist)) {
            if (soi != null && contains(array(line, "saleOrderItemCodes"), soi)) {
                return line;
            }
        }
        for (JsonObject line : lines(picklist)) {
            if (sku != null && sku.equalsIgnoreCase(str(line, "skuCode"))) {
                return line;
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            object.add(key, value);
        }
        return value.getAsJsonArray();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject saleOrderItem(JsonObject saleOrder, String code) {
        for (JsonElement element : array(saleOrder, "items")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject saleOrderItem(ReplacementServer server, String code) {
        JsonObject saleOrder = saleOrderOf(server, code);
        return saleOrder == null ? null : saleOrderItem(saleOrder, code);
    }

    private static JsonObject saleOrderOf(ReplacementServer server, String soi) {
        for (JsonElement element : server.state().getAsJsonArray("saleOrders")) {
            if (soi != null && saleOrderItem(element.getAsJsonObject(), soi) != null) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A sale order item cancelled while it still holds a picked item. */
    private static boolean isPutback(ReplacementServer server, String soi) {
        JsonObject saleOrderItem = saleOrderItem(server, soi);
        return saleOrderItem != null && "CANCELLED".equals(str(saleOrderItem, "status")) && str(saleOrderItem, "itemCode") != null;
    }

    /** The first ACTIVE shelf of the facility's zone named "Staging". */
    private static String stagingShelf(ReplacementServer server, String facility) {
        for (JsonObject zone : server.list("zones", facility)) {
            if ("Staging".equalsIgnoreCase(str(zone, "name"))) {
                for (JsonObject shelf : server.list("shelves", facility)) {
                    if (num(shelf, "zoneId") == num(zone, "id") && "ACTIVE".equals(str(shelf, "statusCode"))) {
                        return str(shelf, "code");
                    }
                }
            }
        }
        return null;
    }
}
