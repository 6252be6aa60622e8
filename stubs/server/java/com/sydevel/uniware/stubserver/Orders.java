package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;
import static com.sydevel.uniware.stubserver.ReplacementServer.time;

/** Alerts, orders and channels. */
final class Orders {

    static final String PENDING_VERIFICATION = "PENDING_VERIFICATION";
    private static final Set<String> DISPATCHED = new HashSet<>(Arrays.asList("DISPATCHED", "DELIVERED"));
    private static final Set<String> DONE = new HashSet<>(Arrays.asList("DISPATCHED", "DELIVERED", "CANCELLED", "RETURNED", "REPLACED", "RESHIPPED"));
    private static final Set<String> CANCELLABLE = new HashSet<>(Arrays.asList("CREATED", "FULFILLABLE", "UNFULFILLABLE"));

    private Orders() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/getChannels", call -> {
            call.user();
            JsonArray channels = new JsonArray();
            for (JsonObject channel : server.list("channels", null)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "code", "name", "allowCombinedManifest", "colorCode", "shortName", "sourceCode"}) {
                    row.add(key, channel.get(key));
                }
                channels.add(row);
            }
            JsonObject answer = success();
            answer.add("channels", channels);
            return answer;
        });
        server.route("POST", API + "/fetchSummary", call -> {
            JsonObject saleOrder = saleOrder(server, call);
            if (saleOrder == null) {
                return notFound(call);
            }
            JsonObject channel = server.find("channels", "code", str(saleOrder, "channelCode"));
            JsonObject answer = success();
            answer.addProperty("sourceCode", str(channel, "sourceCode"));
            answer.addProperty("colorCode", str(channel, "colorCode"));
            answer.addProperty("shortName", str(channel, "shortName"));
            answer.add("saleOrderSummary", summary(server, saleOrder));
            return answer;
        });
        server.route("POST", API + "/fetchLineItems", call -> {
            JsonObject saleOrder = saleOrder(server, call);
            if (saleOrder == null) {
                return notFound(call);
            }
            Map<String, JsonObject> lines = new LinkedHashMap<>();
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                String sku = str(item, "skuCode");
                JsonObject line = lines.get(sku);
                if (line == null) {
                    line = lineItem(server, saleOrder, sku);
                    lines.put(sku, line);
                }
                String status = str(item, "status");
                line.addProperty("totalItems", line.get("totalItems").getAsInt() + 1);
                add(line, "totalPrice", "CANCELLED".equals(status) ? 0 : num(item, "sellingPrice"));
                line.addProperty("sellingPrice", num(item, "sellingPrice"));
                add(line, "inProcess", DONE.contains(status) ? 0 : 1);
                add(line, "cancellable", CANCELLABLE.contains(status) ? 1 : 0);
                add(line, "unfulfillable", "UNFULFILLABLE".equals(status) ? 1 : 0);
                add(line, "dispatched", DISPATCHED.contains(status) ? 1 : 0);
                add(line, "cancelled", "CANCELLED".equals(status) ? 1 : 0);
                add(line, "returned", "RETURNED".equals(status) ? 1 : 0);
                add(line, "replaced", "REPLACED".equals(status) ? 1 : 0);
                add(line, "reshipped", "RESHIPPED".equals(status) ? 1 : 0);
            }
            JsonArray lineItems = new JsonArray();
            for (JsonObject line : lines.values()) {
                lineItems.add(line);
            }
            JsonObject answer = success();
            answer.add("lineItems", lineItems);
            return answer;
        });
        server.route("POST", API + "/saleorder/verify", call -> {
            String facility = call.facility();
            JsonArray codes = call.body.has("saleOrderCodes") && call.body.get("saleOrderCodes").isJsonArray()
                    ? call.body.getAsJsonArray("saleOrderCodes") : new JsonArray();
            if (codes.size() == 0) {
                return envelope(10501, "No sale order to verify");
            }
            List<JsonObject> verified = new ArrayList<>();
            for (JsonElement code : codes) {
                JsonObject saleOrder = inFacility(server, code.getAsString(), facility);
                if (saleOrder == null) {
                    return envelope(10502, "Sale order " + code.getAsString() + " not found");
                }
                if (!PENDING_VERIFICATION.equals(str(saleOrder, "status"))) {
                    return envelope(10503, "Sale order " + code.getAsString() + " is not pending verification");
                }
                verified.add(saleOrder);
            }
            for (JsonObject saleOrder : verified) {
                saleOrder.addProperty("status", "CREATED");
                saleOrder.addProperty("updated", String.valueOf(System.currentTimeMillis()));
            }
            return success();
        });
    }

    private static JsonObject saleOrder(ReplacementServer server, ReplacementServer.Call call) {
        return inFacility(server, call.bodyString("code"), call.facility());
    }

    private static JsonObject inFacility(ReplacementServer server, String code, String facility) {
        for (JsonObject saleOrder : server.list("saleOrders", facility)) {
            if (code != null && code.trim().equalsIgnoreCase(str(saleOrder, "code"))) {
                return saleOrder;
            }
        }
        return null;
    }

    private static JsonObject notFound(ReplacementServer.Call call) {
        return envelope(10504, "Sale order " + call.bodyString("code") + " not found");
    }

    private static JsonObject summary(ReplacementServer server, JsonObject saleOrder) {
        JsonObject summary = new JsonObject();
        summary.add("code", saleOrder.get("code"));
        summary.add("displayOrderCode", saleOrder.get("displayOrderCode"));
        summary.add("channel", saleOrder.get("channelCode"));
        summary.addProperty("customerCode", str(saleOrder, "customerCode"));
        summary.add("paymentMethod", saleOrder.get("paymentMethod"));
        summary.add("status", saleOrder.get("status"));
        long created = time(saleOrder, "created");
        summary.addProperty("created", created);
        summary.addProperty("updated", saleOrder.has("updated") ? time(saleOrder, "updated") : created);
        summary.addProperty("displayOrderDateTime", created);
        Long tat = null;
        for (JsonObject shippingPackage : server.list("shippingPackages", null)) {
            if (str(saleOrder, "code").equals(str(shippingPackage, "saleOrderCode")) && str(shippingPackage, "fulfillmentTat") != null) {
                tat = tat == null ? time(shippingPackage, "fulfillmentTat") : Math.min(tat, time(shippingPackage, "fulfillmentTat"));
            }
        }
        summary.addProperty("fulfillmentTat", tat);
        BigDecimal total = BigDecimal.ZERO;
        JsonObject itemStatus = new JsonObject();
        for (String key : new String[]{"totalItems", "inProcess", "cancellable", "unfulfillable", "dispatched", "cancelled", "returned", "replaced", "reshipped"}) {
            itemStatus.addProperty(key, 0);
        }
        for (JsonElement element : saleOrder.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            String status = str(item, "status");
            if (!"CANCELLED".equals(status)) {
                total = total.add(BigDecimal.valueOf(num(item, "sellingPrice")));
            }
            add(itemStatus, "totalItems", 1);
            add(itemStatus, "inProcess", DONE.contains(status) ? 0 : 1);
            add(itemStatus, "cancellable", CANCELLABLE.contains(status) ? 1 : 0);
            add(itemStatus, "unfulfillable", "UNFULFILLABLE".equals(status) ? 1 : 0);
            add(itemStatus, "dispatched", DISPATCHED.contains(status) ? 1 : 0);
            add(itemStatus, "cancelled", "CANCELLED".equals(status) ? 1 : 0);
            add(itemStatus, "returned", "RETURNED".equals(status) ? 1 : 0);
            add(itemStatus, "replaced", "REPLACED".equals(status) ? 1 : 0);
            add(itemStatus, "reshipped", "RESHIPPED".equals(status) ? 1 : 0);
        }
        summary.addProperty("totalPrice", total.stripTrailingZeros().toPlainString());
        summary.add("itemStatus", itemStatus);
        summary.add("billingAddress", saleOrder.get("billingAddress"));
        summary.add("shippingAddress", saleOrder.get("shippingAddress"));
        return summary;
    }

    private static JsonObject lineItem(ReplacementServer server, JsonObject saleOrder, String sku) {
        JsonObject itemType = server.find("itemTypes", "skuCode", sku);
        JsonObject listing = null;
        for (JsonObject candidate : server.list("listings", str(saleOrder, "facility"))) {
            if (sku != null && sku.equalsIgnoreCase(str(candidate, "skuCode"))
                    && str(saleOrder, "channelCode").equalsIgnoreCase(str(candidate, "channelCode"))) {
                listing = candidate;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("lineItemIdentifier", sku);
        line.addProperty("lineItemName", str(itemType, "name"));
        line.addProperty("itemSku", sku);
        line.addProperty("channelProductId", str(listing, "channelProductId"));
        line.addProperty("channelProductName", listing != null ? str(listing, "productName") : str(itemType, "name"));
        line.add("facilityCode", saleOrder.get("facility"));
        line.addProperty("totalItems", 0);
        for (String key : new String[]{"totalPrice", "inProcess", "cancellable", "unfulfillable", "dispatched", "cancelled", "returned", "replaced", "reshipped"}) {
            line.addProperty(key, 0.0);
        }
        return line;
    }

    private static void add(JsonObject object, String key, double amount) {
        double sum = object.get(key).getAsDouble() + amount;
        if (sum == Math.rint(sum)) {
            object.addProperty(key, (long) sum);
        } else {
            object.addProperty(key, sum);
        }
    }
}
