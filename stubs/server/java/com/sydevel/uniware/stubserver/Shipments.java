package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.bool;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.orNull;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Shipments, invoices and labels. A package is invoiced when
 * picked (then PACKED), gets a provider and, unless its method takes manual AWBs, a tracking
 * number (then READY_TO_SHIP); a manual AWB also makes a PACKED package READY_TO_SHIP.
 */
final class Shipments {

    private static final List<String> BEFORE_PACKING = Arrays.asList("CREATED", "PICKING", "PICKED", "PACKED");
    private static final List<String> EDITABLE = Arrays.asList("CREATED", "LOCATION_NOT_SERVICEABLE", "PICKING", "PICKED",
            "PENDING_CUSTOMIZATION", "CUSTOMIZATION_COMPLETE", "PACKED", "READY_TO_SHIP");
    private static final List<String> SHIPPED = Arrays.asList("DISPATCHED", "SHIPPED", "RETURN_EXPECTED");

    private Shipments() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/meta/shippingMethods", call -> {
            call.user();
            JsonObject answer = success();
            answer.add("shippingCodeToMethodNameMap", server.state().get("shippingMethods"));
            return answer;
        });
        server.route("POST", API + "/fetchShippingPackageDetails", call -> {
            String code = call.bodyString("saleOrderCode");
            JsonObject saleOrder = inFacility(server, call, "saleOrders", code);
            if (saleOrder == null) {
                return envelope(30101, "Invalid sale order code " + code);
            }
            JsonArray packages = new JsonArray();
            for (JsonObject shippingPackage : server.list("shippingPackages", call.facility())) {
                if (str(saleOrder, "code").equals(str(shippingPackage, "saleOrderCode"))) {
                    packages.add(fullDto(server, shippingPackage));
                }
            }
            JsonObject answer = success();
            answer.add("shippingPackages", packages);
            return answer;
        });
        server.route("POST", API + "/meta/shippingFacilityLevelConfiguration", call -> {
            call.user();
            JsonObject types = new JsonObject();
            for (JsonObject type : server.list("shippingPackageTypes", null)) {
                types.add(str(type, "code"), type);
            }
            JsonObject providerToMethod = new JsonObject();
            JsonObject methodToProvider = new JsonObject();
            for (JsonObject provider : server.list("shippingProviders", null)) {
                JsonObject methods = new JsonObject();
                for (JsonElement element : provider.getAsJsonArray("shippingMethods")) {
                    String method = str(element.getAsJsonObject(), "code");
                    methods.add(method, element.getAsJsonObject().get("trackingGeneration"));
                    if (!methodToProvider.has(method)) {
                        methodToProvider.add(method, new JsonObject());
                    }
                    methodToProvider.getAsJsonObject(method).add(str(provider, "code"), provider.get("name"));
                }
                providerToMethod.add(str(provider, "code").toLowerCase(), methods);
            }
            JsonObject answer = success();
            answer.add("codeToShippingPackageType", types);
            answer.add("providerToMethodToShippingProviderMethodType", providerToMethod);
            answer.add("methodCodeToProviderCodeToShippingProviders", methodToProvider);
            return answer;
        });
        server.route("POST", API + "/shipment/awb/assign", call -> assignTracking(server, call, Arrays.asList("PACKED"), "READY_TO_SHIP"));
        server.route("POST", API + "/package/detail/update/awbNumber", call -> assignTracking(server, call, SHIPPED, null));
        server.route("POST", API + "/shipping/package/update", call -> update(server, call, EDITABLE));
        server.route("POST", API + "/package/detail/update", call -> update(server, call, BEFORE_PACKING));
        server.route("POST", API + "/oms/invoice/create", call -> createInvoice(server, call));
        server.route("POST", API + "/provider/allocate", call -> allocateProvider(server, call));
        server.route("GET", API + "/oms/invoice/show", call -> invoice(server, call));
        server.route("GET", API + "/oms/shipment/show", call -> label(server, call));
    }

    /** The element of a collection with this code in the caller's facility, or null. */
    private static JsonObject inFacility(ReplacementServer server, ReplacementServer.Call call, String collection, String code) {
        for (JsonObject object : server.list(collection, call.facility())) {
            if (code != null && code.trim().equalsIgnoreCase(str(object, "code"))) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject fullDto(ReplacementServer server, JsonObject shippingPackage) {
        JsonObject dto = new JsonObject();
        dto.add("code", shippingPackage.get("code"));
        dto.add("statusCode", shippingPackage.get("status"));
        dto.add("shippingMethodCode", shippingPackage.get("shippingMethodCode"));
        dto.add("invoiceCode", orNull(shippingPackage.get("invoiceCode")));
        dto.add("shippingProviderCode", orNull(shippingPackage.get("shippingProviderCode")));
        dto.add("trackingNumber", orNull(shippingPackage.get("trackingNumber")));
        dto.add("boxCode", orNull(shippingPackage.get("boxCode")));
        dto.add("shippingPackageType", shippingPackage.get("packageTypeCode"));
        dto.add("shippingPackageTypeDTO", orNull(server.find("shippingPackageTypes", "code", str(shippingPackage, "packageTypeCode"))));
        dto.add("actualWeight", shippingPackage.get("actualWeight"));
        dto.add("length", shippingPackage.get("length"));
        dto.add("width", shippingPackage.get("width"));
        dto.add("height", shippingPackage.get("height"));
        dto.add("noOfBoxes", shippingPackage.get("noOfBoxes"));
        dto.addProperty("requiresCustomization", bool(shippingPackage, "requiresCustomization"));
        dto.add("shippingManager", shippingPackage.get("shippingManager"));
        dto.addProperty("boxingEnabled", bool(shippingPackage, "boxingEnabled"));
        JsonObject saleOrder = server.find("saleOrders", "code", str(shippingPackage, "saleOrderCode"));
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonElement element : saleOrder.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!shippingPackage.getAsJsonArray("saleOrderItemCodes").contains(item.get("code"))) {
                continue;
            }
            JsonObject line = lines.get(str(item, "skuCode"));
            if (line == null) {
                line = new JsonObject();
                line.add("skuCode", item.get("skuCode"));
                line.addProperty("itemName", str(server.find("itemTypes", "skuCode", str(item, "skuCode")), "name"));
                line.addProperty("quantity", 0);
                lines.put(str(item, "skuCode"), line);
            }
            line.addProperty("quantity", line.get("quantity").getAsInt() + 1);
        }
        JsonArray lineItems = new JsonArray();
        lines.values().forEach(lineItems::add);
        dto.add("shippingPackageLineItems", lineItems);
        return dto;
    }

    private static JsonObject methodOf(JsonObject provider, String methodCode) {
        for (JsonElement element : provider.getAsJsonArray("shippingMethods")) {
            if (str(element.getAsJsonObject(), "code").equalsIgnoreCase(methodCode)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean serves(JsonObject provider, JsonObject shippingPackage) {
        return provider.getAsJsonArray("channelCodes").contains(shippingPackage.get("channelCode"))
                && methodOf(provider, str(shippingPackage, "shippingMethodCode")) != null;
    }

    /** An error answer if another package of the same provider already carries this tracking number. */
    private static JsonObject trackingTaken(ReplacementServer server, JsonObject shippingPackage, String provider, String trackingNumber) {
        for (JsonObject other : server.list("shippingPackages", null)) {
            if (other != shippingPackage && trackingNumber.equalsIgnoreCase(str(other, "trackingNumber"))
                    && provider != null && provider.equalsIgnoreCase(str(other, "shippingProviderCode"))) {
                return envelope(30102, "Tracking number " + trackingNumber + " is already used by " + str(other, "code"));
            }
        }
        return null;
    }

    /** #98 (PACKED ⇒ READY_TO_SHIP) and #101 (after dispatch, number only). */
    private static JsonObject assignTracking(ReplacementServer server, ReplacementServer.Call call, List<String> statuses, String nextStatus) {
        String code = call.bodyString("shippingPackageCode");
        JsonObject shippingPackage = inFacility(server, call, "shippingPackages", code);
        if (shippingPackage == null) {
            return envelope(30103, "Invalid shipping package code " + code);
        }
        if (!statuses.contains(str(shippingPackage, "status"))) {
            return envelope(30104, "Tracking number cannot be assigned to " + str(shippingPackage, "code") + " in " + str(shippingPackage, "status") + " state");
        }
        String provider = str(shippingPackage, "shippingProviderCode");
        if (provider == null) {
            return envelope(30105, "No shipping provider allocated to " + str(shippingPackage, "code"));
        }
        String trackingNumber = call.bodyString("trackingNumber");
        if (trackingNumber == null || trackingNumber.trim().isEmpty()) {
            return envelope(30106, "Tracking number is required");
        }
        JsonObject taken = trackingTaken(server, shippingPackage, provider, trackingNumber.trim());
        if (taken != null) {
            return taken;
        }
        shippingPackage.addProperty("trackingNumber", trackingNumber.trim());
        if (nextStatus != null) {
            shippingPackage.addProperty("status", nextStatus);
        }
        return success();
    }

    /** #99 and #100: provider, tracking number, package type, weight, box and box count. */
    private static JsonObject update(ReplacementServer server, ReplacementServer.Call call, List<String> statuses) {
        String code = call.bodyString("shippingPackageCode");
        JsonObject shippingPackage = inFacility(server, call, "shippingPackages", code);
        if (shippingPackage == null) {
            return envelope(30103, "Invalid shipping package code " + code);
        }
        if (!statuses.contains(str(shippingPackage, "status"))) {
            return envelope(30107, "Shipping package " + str(shippingPackage, "code") + " cannot be edited in " + str(shippingPackage, "status") + " state");
        }
        String providerCode = call.bodyString("shippingProviderCode");
        JsonObject provider = providerCode == null ? null : server.find("shippingProviders", "code", providerCode);
        if (providerCode != null && (provider == null || !serves(provider, shippingPackage))) {
            return envelope(30108, "Shipping provider " + providerCode + " does not serve " + str(shippingPackage, "code"));
        }
        String typeCode = call.bodyString("shippingPackageTypeCode");
        JsonObject type = server.find("shippingPackageTypes", "code", typeCode);
        if (type == null || str(type, "channelCode") != null && !str(type, "channelCode").equals(str(shippingPackage, "channelCode"))) {
            return envelope(30109, "Invalid shipping package type " + typeCode);
        }
        JsonObject box = call.body.has("shippingBox") && call.body.get("shippingBox").isJsonObject() ? call.body.getAsJsonObject("shippingBox") : new JsonObject();
        if (num(call.body, "actualWeight") <= 0) {
            return envelope(30110, "Weight must be more than 0");
        }
        if (num(box, "length") <= 0 || num(box, "width") <= 0 || num(box, "height") <= 0) {
            return envelope(30111, "Box length, width and height must be more than 0");
        }
        if (num(call.body, "noOfBoxes") < 1) {
            return envelope(30112, "Number of boxes must be at least 1");
        }
        String trackingNumber = call.bodyString("trackingNumber");
        String trackingProvider = provider != null ? str(provider, "code") : str(shippingPackage, "shippingProviderCode");
        if (trackingNumber != null) {
            JsonObject taken = trackingTaken(server, shippingPackage, trackingProvider, trackingNumber.trim());
            if (taken != null) {
                return taken;
            }
            shippingPackage.addProperty("trackingNumber", trackingNumber.trim());
        }
        if (provider != null) {
            shippingPackage.add("shippingProviderCode", provider.get("code"));
        }
        shippingPackage.add("packageTypeCode", type.get("code"));
        shippingPackage.addProperty("actualWeight", num(call.body, "actualWeight"));
        shippingPackage.addProperty("length", (long) num(box, "length"));
        shippingPackage.addProperty("width", (long) num(box, "width"));
        shippingPackage.addProperty("height", (long) num(box, "height"));
        shippingPackage.addProperty("noOfBoxes", (long) num(call.body, "noOfBoxes"));
        if (call.bodyString("boxCode") != null) {
            shippingPackage.addProperty("boxCode", call.bodyString("boxCode"));
        }
        JsonObject answer = success();
        answer.add("shippingPackageFullDTO", fullDto(server, shippingPackage));
        return answer;
    }

    /** Invoices a picked package (or an unpicked one where items are not traced) and packs it. */
    private static JsonObject createInvoice(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("shippingPackageCode");
        JsonObject shippingPackage = inFacility(server, call, "shippingPackages", code);
        if (shippingPackage == null) {
            return envelope(30103, "Invalid shipping package code " + code);
        }
        if (str(shippingPackage, "invoiceCode") != null) {
            return envelope(30113, "Invoice " + str(shippingPackage, "invoiceCode") + " already created for " + str(shippingPackage, "code"));
        }
        String status = str(shippingPackage, "status");
        boolean itemTraced = "ITEM".equals(str(server.facilityConfigurations(call), "traceability.level"));
        if (!("PICKED".equals(status) || "CUSTOMIZATION_COMPLETE".equals(status)
                || !itemTraced && Arrays.asList("CREATED", "PICKING", "PENDING_CUSTOMIZATION").contains(status))) {
            return envelope(30114, "Shipping package " + str(shippingPackage, "code") + " is not ready for invoicing in " + status + " state");
        }
        int last = 0;
        for (JsonObject other : server.list("shippingPackages", null)) {
            String invoice = str(other, "invoiceCode");
            if (invoice != null && invoice.matches("INV\\d+")) {
                last = Math.max(last, Integer.parseInt(invoice.substring(3)));
            }
        }
        shippingPackage.addProperty("invoiceCode", String.format("INV%04d", last + 1));
        shippingPackage.addProperty("status", "PACKED");
        JsonObject answer = success();
        answer.add("invoiceCode", shippingPackage.get("invoiceCode"));
        return answer;
    }

    /**
     * Gives a PACKED package the first provider that serves its channel and method and is managed
     * as the package is; generates its tracking number unless that method's AWBs are manual.
     */
    private static JsonObject allocateProvider(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.bodyString("shippingPackageCode");
        JsonObject shippingPackage = inFacility(server, call, "shippingPackages", code);
        if (shippingPackage == null) {
            return envelope(30103, "Invalid shipping package code " + code);
        }
        if (!"PACKED".equals(str(shippingPackage, "status"))) {
            return envelope(30115, "Shipping package " + str(shippingPackage, "code") + " is not PACKED");
        }
        if (str(shippingPackage, "shippingProviderCode") != null) {
            return envelope(30116, "Shipping provider already allocated to " + str(shippingPackage, "code"));
        }
        boolean byChannel = "CHANNEL".equals(str(shippingPackage, "shippingManager"));
        JsonObject provider = null;
        for (JsonObject candidate : server.list("shippingProviders", null)) {
            boolean channelShipped = candidate.getAsJsonArray("packetTypes").size() == 1
                    && "CHANNEL".equals(candidate.getAsJsonArray("packetTypes").get(0).getAsString());
            if (serves(candidate, shippingPackage) && channelShipped == byChannel) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            return envelope(30117, "No shipping provider serves " + str(shippingPackage, "channelCode") + " with method " + str(shippingPackage, "shippingMethodCode"));
        }
        shippingPackage.add("shippingProviderCode", provider.get("code"));
        if (!"MANUAL".equals(str(methodOf(provider, str(shippingPackage, "shippingMethodCode")), "trackingGeneration"))) {
            String prefix = str(provider, "code").substring(0, 2);
            long last = 100000;
            for (JsonObject other : server.list("shippingPackages", null)) {
                String tracking = str(other, "trackingNumber");
                if (tracking != null && tracking.matches(prefix + "\\d+")) {
                    last = Math.max(last, Long.parseLong(tracking.substring(2)));
                }
            }
            shippingPackage.addProperty("trackingNumber", prefix + (last + 1));
            shippingPackage.addProperty("status", "READY_TO_SHIP");
        }
        return success();
    }

    /** #102, fetched by DownloadManager with the user's Authorization and Facility headers. */
    private static ReplacementServer.Document invoice(ReplacementServer server, ReplacementServer.Call call) {
        String invoiceCode = call.query.get("invoiceCodes");
        for (JsonObject shippingPackage : server.list("shippingPackages", call.facility())) {
            if (invoiceCode != null && invoiceCode.equalsIgnoreCase(str(shippingPackage, "invoiceCode"))) {
                JsonObject saleOrder = server.find("saleOrders", "code", str(shippingPackage, "saleOrderCode"));
                JsonArray lines = new JsonArray();
                double total = 0;
                for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    if (shippingPackage.getAsJsonArray("saleOrderItemCodes").contains(item.get("code"))) {
                        JsonObject line = new JsonObject();
                        line.add("skuCode", item.get("skuCode"));
                        line.addProperty("name", str(server.find("itemTypes", "skuCode", str(item, "skuCode")), "name"));
                        line.add("sellingPrice", item.get("sellingPrice"));
                        lines.add(line);
                        total += num(item, "sellingPrice");
                    }
                }
                JsonObject document = new JsonObject();
                document.add("invoiceCode", shippingPackage.get("invoiceCode"));
                document.add("shippingPackageCode", shippingPackage.get("code"));
                document.add("saleOrderCode", saleOrder.get("displayOrderCode"));
                document.add("billingAddress", saleOrder.get("billingAddress"));
                document.add("lines", lines);
                document.addProperty("total", total);
                return ReplacementServer.pdf("Invoice " + str(shippingPackage, "invoiceCode"), document);
            }
        }
        throw new ReplacementServer.HttpError(404, envelope(404, "No invoice " + invoiceCode));
    }

    /** #103, fetched like #102; a label exists once the package has a provider and an AWB. */
    private static ReplacementServer.Document label(ReplacementServer server, ReplacementServer.Call call) {
        String code = call.query.get("shippingPackageCodes");
        JsonObject shippingPackage = inFacility(server, call, "shippingPackages", code);
        if (shippingPackage == null || str(shippingPackage, "shippingProviderCode") == null || str(shippingPackage, "trackingNumber") == null) {
            throw new ReplacementServer.HttpError(404, envelope(404, "No label for shipping package " + code));
        }
        JsonObject saleOrder = server.find("saleOrders", "code", str(shippingPackage, "saleOrderCode"));
        JsonObject document = new JsonObject();
        document.add("shippingPackageCode", shippingPackage.get("code"));
        document.add("labelFormat", shippingPackage.get("labelFormat"));
        document.add("shippingProviderCode", shippingPackage.get("shippingProviderCode"));
        document.add("trackingNumber", shippingPackage.get("trackingNumber"));
        document.add("saleOrderCode", saleOrder.get("displayOrderCode"));
        document.add("shippingAddress", saleOrder.get("shippingAddress"));
        return ReplacementServer.pdf("Shipping label " + str(shippingPackage, "code"), document);
    }
}
