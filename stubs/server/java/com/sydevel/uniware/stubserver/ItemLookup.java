package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.orNull;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;
import static com.sydevel.uniware.stubserver.ReplacementServer.time;

/** Item lookup, and the item checks of picking. */
final class ItemLookup {

    private ItemLookup() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/product/item/get", call -> {
            String code = call.bodyString("itemCode");
            JsonObject item = item(server, call.facility(), code);
            if (item == null) {
                return envelope(60001, "Invalid item code " + code);
            }
            JsonObject answer = success();
            answer.add("itemDTO", itemDTO(server, item));
            return answer;
        });
    }

    /** The item of this facility with the code (trimmed, any case), or null. */
    static JsonObject item(ReplacementServer server, String facility, String code) {
        for (JsonObject item : server.list("items", facility)) {
            if (code != null && code.trim().equalsIgnoreCase(str(item, "code"))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject itemDTO(ReplacementServer server, JsonObject item) {
        String code = str(item, "code");
        JsonArray saleOrderItems = new JsonArray();
        for (JsonObject saleOrder : server.list("saleOrders", str(item, "facility"))) {
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject saleOrderItem = element.getAsJsonObject();
                if (!code.equalsIgnoreCase(str(saleOrderItem, "itemCode"))
                        && !str(saleOrderItem, "code").equalsIgnoreCase(str(item, "saleOrderItemCode"))) {
                    continue;
                }
                JsonObject shippingPackage = server.find("shippingPackages", "code", str(saleOrderItem, "shippingPackageCode"));
                JsonObject dto = new JsonObject();
                dto.add("saleOrderCode", saleOrder.get("code"));
                dto.add("saleOrderItemCode", saleOrderItem.get("code"));
                dto.add("saleOrderItemStatus", saleOrderItem.get("status"));
                dto.add("shippingPackageCode", orNull(saleOrderItem.get("shippingPackageCode")));
                dto.add("shippingPackageStatus", shippingPackage == null ? null : shippingPackage.get("status"));
                saleOrderItems.add(dto);
            }
        }
        JsonArray gatepasses = new JsonArray();
        for (JsonObject gatepass : server.list("gatepasses", str(item, "facility"))) {
            for (JsonElement element : gatepass.getAsJsonArray("items")) {
                if (code.equalsIgnoreCase(str(element.getAsJsonObject(), "itemCode"))) {
                    JsonObject dto = new JsonObject();
                    dto.add("code", gatepass.get("code"));
                    dto.add("type", gatepass.get("type"));
                    dto.add("purpose", gatepass.get("purpose"));
                    dto.add("reference", gatepass.get("reference"));
                    dto.add("statusCode", gatepass.get("status"));
                    gatepasses.add(dto);
                    break;
                }
            }
        }
        JsonObject dto = new JsonObject();
        dto.add("code", item.get("code"));
        dto.add("itemSKU", item.get("skuCode"));
        dto.add("status", item.get("status"));
        dto.add("inventoryType", item.get("inventoryType"));
        dto.add("shelfCode", orNull(item.get("shelfCode")));
        dto.addProperty("created", time(item, "created"));
        dto.add("saleOrderItemDTOs", saleOrderItems);
        dto.add("gatePassDTOs", gatepasses);
        return dto;
    }
}
