package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Manifests. A manifest holds READY_TO_SHIP packages of its
 * channel (and of its provider and method unless those are "Any"); closing it dispatches them.
 */
final class Manifests {

    static final String NOT_CREATED = "Shipping Manifest is not in CREATED state";
    private static final String DOCUMENT = "/open/shippingManifest/pdf";

    private Manifests() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/shippingManifest/fetchChannels", call -> {
            call.user();
            JsonArray channels = new JsonArray();
            for (JsonObject channel : server.list("channels", null)) {
                JsonObject dto = new JsonObject();
                dto.add("code", channel.get("code"));
                dto.add("name", channel.get("name"));
                dto.add("allowCombinedManifest", channel.get("allowCombinedManifest"));
                channels.add(dto);
            }
            JsonObject answer = success();
            answer.add("channels", channels);
            return answer;
        });
        server.route("POST", API + "/shippingManifest/fetchVendors", call -> {
            call.user();
            JsonArray vendors = new JsonArray();
            for (JsonObject party : server.list("parties", null)) {
                if ("VENDOR".equals(str(party, "type"))) {
                    vendors.add(Gatepasses.partyDto(party));
                }
            }
            JsonObject answer = success();
            answer.add("vendors", vendors);
            return answer;
        });
        server.route("POST", API + "/shippingManifest/fetchShippingProviders", call -> {
            call.user();
            String channelCode = call.bodyString("channelCode");
            if (server.find("channels", "code", channelCode) == null) {
                return envelope(20101, "Invalid channel " + channelCode);
            }
            JsonArray providers = new JsonArray();
            for (JsonObject provider : server.list("shippingProviders", null)) {
                if (servesChannel(provider, channelCode)) {
                    JsonObject dto = new JsonObject();
                    dto.add("code", provider.get("code"));
                    dto.add("name", provider.get("name"));
                    dto.add("packetTypes", provider.get("packetTypes"));
                    JsonArray methods = new JsonArray();
                    for (JsonElement element : provider.getAsJsonArray("shippingMethods")) {
                        JsonObject method = new JsonObject();
                        method.add("code", element.getAsJsonObject().get("code"));
                        method.add("name", element.getAsJsonObject().get("name"));
                        methods.add(method);
                    }
                    dto.add("shippingMethods", methods);
                    providers.add(dto);
                }
            }
            JsonObject answer = success();
            answer.add("shippingProviders", providers);
            return answer;
        });
        server.route("POST", API + "/shippingManifest/create", call -> create(server, call));
        server.route("POST", API + "/shippingManifest/get", call -> {
            JsonObject manifest = manifest(server, call, call.bodyString("shippingManifestCode"));
            if (manifest == null) {
                return envelope(20102, "Invalid shipping manifest code " + call.bodyString("shippingManifestCode"));
            }
            JsonObject answer = success();
            answer.add("shippingManifest", details(server, manifest));
            return answer;
        });
        server.route("POST", API + "/shippingManifest/addShippingPackage", call -> addPackage(server, call));
        server.route("POST", API + "/shippingManifest/removeShippingPackage", call -> {
            JsonObject manifest = manifest(server, call, call.bodyString("manifestCode"));
            if (manifest == null) {
                return envelope(20102, "Invalid shipping manifest code " + call.bodyString("manifestCode"));
            }
            if (!"CREATED".equals(str(manifest, "status"))) {
                return envelope(20103, NOT_CREATED);
            }
            String code = call.bodyString("shippingPackageCode");
            JsonArray codes = manifest.getAsJsonArray("shippingPackageCodes");
            JsonObject shippingPackage = server.find("shippingPackages", "code", code);
            if (shippingPackage == null || !codes.remove(shippingPackage.get("code"))) {
                return envelope(20104, "Shipping package " + code + " is not in manifest " + str(manifest, "code"));
            }
            shippingPackage.add("manifestCode", JsonNull.INSTANCE);
            JsonObject answer = success();
            answer.addProperty("totalManifestItemCount", codes.size());
            return answer;
        });
        server.route("POST", API + "/shippingManifest/close", call -> close(server, call));
        server.route("POST", API + "/shippingManifest/fetchPdf", call -> {
            JsonObject manifest = manifest(server, call, call.bodyString("shippingManifestCode"));
            if (manifest == null) {
                return envelope(20102, "Invalid shipping manifest code " + call.bodyString("shippingManifestCode"));
            }
            if ("CREATED".equals(str(manifest, "status"))) {
                return envelope(20106, "Shipping Manifest " + str(manifest, "code") + " is not closed yet");
            }
            JsonObject answer = success();
            answer.addProperty("manifestUrl", documentUrl(call, manifest));
            return answer;
        });
        server.route("POST", API + "/shippingManifest/addSignature", call -> addSignature(server, call));
        // The manifest document the app hands to DownloadManager; fetched with no credentials.
        server.route("GET", DOCUMENT, call -> {
            JsonObject manifest = server.find("manifests", "code", call.query.get("shippingManifestCode"));
            if (manifest == null || "CREATED".equals(str(manifest, "status"))) {
                throw new ReplacementServer.HttpError(404, envelope(404, "No manifest document " + call.query.get("shippingManifestCode")));
            }
            JsonObject document = new JsonObject();
            document.add("shippingManifest", details(server, manifest));
            document.add("generatedBy", manifest.get("generatedBy"));
            JsonObject signature = manifest.get("signature").isJsonObject() ? manifest.getAsJsonObject("signature") : null;
            document.addProperty("signeeName", str(signature, "signeeName"));
            document.addProperty("signeeMobile", str(signature, "signeeMobile"));
            return ReplacementServer.pdf("Shipping manifest " + str(manifest, "code"), document);
        });
    }

    private static boolean servesChannel(JsonObject provider, String channelCode) {
        for (JsonElement code : provider.getAsJsonArray("channelCodes")) {
            if (code.getAsString().equalsIgnoreCase(channelCode)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject method(JsonObject provider, String methodCode) {
        for (JsonElement element : provider.getAsJsonArray("shippingMethods")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(methodCode)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The manifest with this code in the caller's facility, or null. */
    private static JsonObject manifest(ReplacementServer server, ReplacementServer.Call call, String code) {
        for (JsonObject manifest : server.list("manifests", call.facility())) {
            if (code != null && code.trim().equalsIgnoreCase(str(manifest, "code"))) {
                return manifest;
            }
        }
        return null;
    }

    private static String documentUrl(ReplacementServer.Call call, JsonObject manifest) {
        return "https://" + call.header("Host") + DOCUMENT + "?shippingManifestCode=" + str(manifest, "code");
    }

    private static JsonObject create(ReplacementServer server, ReplacementServer.Call call) {
        String facility = call.facility();
        if (facility == null) {
            return envelope(20107, "Select a facility to create a manifest");
        }
        boolean vendorHandover = "VENDOR_HANDOVER".equals(call.bodyString("type"));
        JsonObject vendor = server.find("parties", "code", call.bodyString("toPartyCode"));
        if (vendorHandover && !"VENDOR".equals(str(vendor, "type"))) {
            return envelope(20121, "Invalid vendor " + call.bodyString("toPartyCode"));
        }
        JsonObject channel = server.find("channels", "code", call.bodyString("channel"));
        if (channel == null && !vendorHandover) {
            return envelope(20101, "Invalid channel " + call.bodyString("channel"));
        }
        String providerCode = call.bodyString("shippingProviderCode");
        String methodCode = call.bodyString("shippingMethodCode");
        providerCode = providerCode == null ? "" : providerCode.trim();
        methodCode = methodCode == null ? "" : methodCode.trim();
        JsonObject provider = null;
        if (!providerCode.isEmpty()) {
            provider = server.find("shippingProviders", "code", providerCode);
            if (provider == null || !servesChannel(provider, str(channel, "code"))) {
                return envelope(20108, "Invalid shipping provider " + providerCode + " for channel " + str(channel, "code"));
            }
        }
        if (!methodCode.isEmpty() && (provider != null ? method(provider, methodCode) == null
                : !server.state().getAsJsonObject("shippingMethods").has(methodCode))) {
            return envelope(20109, "Invalid shipping method " + methodCode);
        }
        int id = 0;
        for (JsonObject existing : server.list("manifests", null)) {
            id = Math.max(id, existing.get("id").getAsInt());
        }
        id++;
        JsonObject manifest = new JsonObject();
        manifest.addProperty("code", String.format("MF%04d", id));
        manifest.addProperty("id", id);
        manifest.addProperty("facility", facility);
        manifest.add("channelCode", channel == null ? JsonNull.INSTANCE : channel.get("code"));
        manifest.add("toPartyCode", vendorHandover ? vendor.get("code") : JsonNull.INSTANCE);
        manifest.add("shippingProviderCode", provider == null ? JsonNull.INSTANCE : provider.get("code"));
        manifest.add("shippingMethodCode", methodCode.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(methodCode.toUpperCase()));
        manifest.addProperty("thirdPartyShipping", ReplacementServer.bool(call.body, "thirdPartyShipping"));
        manifest.addProperty("status", "CREATED");
        manifest.add("generatedBy", call.user().get("username"));
        manifest.addProperty("created", String.valueOf(System.currentTimeMillis()));
        manifest.add("shippingPackageCodes", new JsonArray());
        manifest.add("signature", JsonNull.INSTANCE);
        server.state().getAsJsonArray("manifests").add(manifest);
        JsonObject answer = success();
        answer.add("shippingManifestCode", manifest.get("code"));
        answer.add("shippingManifestId", manifest.get("id"));
        return answer;
    }

    private static JsonObject details(ReplacementServer server, JsonObject manifest) {
        JsonObject dto = new JsonObject();
        dto.add("code", manifest.get("code"));
        dto.add("channel", manifest.get("channelCode"));
        dto.add("shippingProviderCode", manifest.get("shippingProviderCode"));
        JsonObject provider = server.find("shippingProviders", "code", str(manifest, "shippingProviderCode"));
        dto.addProperty("shippingProvider", provider == null ? "Any" : str(provider, "name"));
        dto.add("shippingMethodCode", manifest.get("shippingMethodCode"));
        dto.add("status", manifest.get("status"));
        dto.add("created", manifest.get("created"));
        JsonObject signature = manifest.get("signature").isJsonObject() ? manifest.getAsJsonObject("signature") : null;
        dto.add("signatureLink", signature == null ? JsonNull.INSTANCE : signature.get("link"));
        JsonArray items = new JsonArray();
        for (JsonElement code : manifest.getAsJsonArray("shippingPackageCodes")) {
            JsonObject shippingPackage = server.find("shippingPackages", "code", code.getAsString());
            JsonObject item = new JsonObject();
            item.add("shippingPackageCode", code);
            item.add("invoiceCode", ReplacementServer.orNull(shippingPackage.get("invoiceCode")));
            item.add("trackingNumber", ReplacementServer.orNull(shippingPackage.get("trackingNumber")));
            items.add(item);
        }
        dto.add("manifestItems", items);
        return dto;
    }

    /** Adds a package found by its code or its AWB, if it can ship on this manifest. */
    private static JsonObject addPackage(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject manifest = manifest(server, call, call.bodyString("shippingManifestCode"));
        if (manifest == null) {
            return envelope(20102, "Invalid shipping manifest code " + call.bodyString("shippingManifestCode"));
        }
        if (!"CREATED".equals(str(manifest, "status"))) {
            return envelope(20103, NOT_CREATED);
        }
        String scanned = call.bodyString("awbOrShipmentCode");
        scanned = scanned == null ? "" : scanned.trim();
        JsonObject shippingPackage = null;
        for (JsonObject candidate : server.list("shippingPackages", str(manifest, "facility"))) {
            if (scanned.equalsIgnoreCase(str(candidate, "code")) || scanned.equalsIgnoreCase(str(candidate, "trackingNumber"))) {
                shippingPackage = candidate;
                break;
            }
        }
        if (shippingPackage == null) {
            return envelope(20110, "Invalid AWB or shipment code " + scanned);
        }
        String code = str(shippingPackage, "code");
        if (str(shippingPackage, "manifestCode") != null) {
            return envelope(20111, "Shipping package " + code + " is already in manifest " + str(shippingPackage, "manifestCode"));
        }
        if (!"READY_TO_SHIP".equals(str(shippingPackage, "status"))) {
            return envelope(20112, "Shipping package " + code + " is in " + str(shippingPackage, "status") + " state, not READY_TO_SHIP");
        }
        if (!str(manifest, "channelCode").equalsIgnoreCase(str(shippingPackage, "channelCode"))) {
            return envelope(20113, "Shipping package " + code + " belongs to channel " + str(shippingPackage, "channelCode"));
        }
        String provider = str(manifest, "shippingProviderCode");
        if (provider != null && !provider.equalsIgnoreCase(str(shippingPackage, "shippingProviderCode"))) {
            return envelope(20114, "Shipping package " + code + " is not shipped by " + provider);
        }
        String method = str(manifest, "shippingMethodCode");
        if (method != null && !method.equalsIgnoreCase(str(shippingPackage, "shippingMethodCode"))) {
            return envelope(20115, "Shipping package " + code + " does not use shipping method " + method);
        }
        manifest.getAsJsonArray("shippingPackageCodes").add(code);
        shippingPackage.add("manifestCode", manifest.get("code"));
        return success();
    }

    /**
     * Closes a manifest: its packages leave the warehouse (DISPATCHED, or MANIFESTED when the
     * channel ships them), with their sale order items and items.
     */
    private static JsonObject close(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject manifest = manifest(server, call, call.bodyString("shippingManifestCode"));
        if (manifest == null) {
            return envelope(20102, "Invalid shipping manifest code " + call.bodyString("shippingManifestCode"));
        }
        if (!"CREATED".equals(str(manifest, "status"))) {
            return envelope(20103, NOT_CREATED);
        }
        JsonArray codes = manifest.getAsJsonArray("shippingPackageCodes");
        if (codes.size() == 0) {
            return envelope(20116, "Shipping Manifest " + str(manifest, "code") + " has no shipping packages");
        }
        String now = String.valueOf(System.currentTimeMillis());
        String packageStatus = ReplacementServer.bool(manifest, "thirdPartyShipping") ? "MANIFESTED" : "DISPATCHED";
        for (JsonElement code : codes) {
            JsonObject shippingPackage = server.find("shippingPackages", "code", code.getAsString());
            shippingPackage.addProperty("status", packageStatus);
            shippingPackage.addProperty("dispatchTime", now);
            JsonObject saleOrder = server.find("saleOrders", "code", str(shippingPackage, "saleOrderCode"));
            boolean complete = true;
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject saleOrderItem = element.getAsJsonObject();
                if (code.getAsString().equalsIgnoreCase(str(saleOrderItem, "shippingPackageCode"))) {
                    saleOrderItem.addProperty("status", "DISPATCHED");
                    JsonObject item = server.find("items", "code", str(saleOrderItem, "itemCode"));
                    if (item != null) {
                        item.addProperty("status", "DISPATCHED");
                        item.addProperty("updated", now);
                    }
                }
                complete &= "DISPATCHED".equals(str(saleOrderItem, "status")) || "CANCELLED".equals(str(saleOrderItem, "status"));
            }
            if (complete) {
                saleOrder.addProperty("status", "COMPLETE");
            }
        }
        manifest.addProperty("status", "CLOSED");
        JsonObject status = new JsonObject();
        status.add("shippingManifestCode", manifest.get("code"));
        status.addProperty("currentStatus", "CLOSED");
        status.addProperty("completed", true);
        status.addProperty("successful", true);
        status.addProperty("percentageComplete", 100);
        JsonObject answer = success();
        answer.add("shippingManifestCode", manifest.get("code"));
        answer.add("shippingManifestStatus", status);
        return answer;
    }

    /** Stores the signee and the signature, which must be a Base64 PNG, on a CLOSED manifest. */
    private static JsonObject addSignature(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject manifest = manifest(server, call, call.bodyString("shippingManifestCode"));
        if (manifest == null) {
            return envelope(20102, "Invalid shipping manifest code " + call.bodyString("shippingManifestCode"));
        }
        if (!"CLOSED".equals(str(manifest, "status"))) {
            return envelope(20117, "Shipping Manifest " + str(manifest, "code") + " is not CLOSED");
        }
        if (manifest.get("signature").isJsonObject()) {
            return envelope(20118, "Shipping Manifest " + str(manifest, "code") + " is already signed");
        }
        String name = call.bodyString("signeeName");
        String mobile = call.bodyString("signeeMobile");
        if (name == null || name.trim().isEmpty() || mobile == null || mobile.trim().isEmpty()) {
            return envelope(20119, "Signee name and mobile are required");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(String.valueOf(call.bodyString("signatureImage")).trim());
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length < 8 || (image[0] & 0xff) != 0x89 || image[1] != 'P' || image[2] != 'N' || image[3] != 'G') {
            return envelope(20120, "Signature image must be a PNG");
        }
        JsonObject signature = new JsonObject();
        signature.addProperty("signeeName", name.trim());
        signature.addProperty("signeeMobile", mobile.trim());
        signature.add("image", call.body.get("signatureImage"));
        signature.addProperty("link", documentUrl(call, manifest));
        manifest.add("signature", signature);
        JsonObject answer = success();
        answer.addProperty("message", "Signature added to " + str(manifest, "code"));
        return answer;
    }
}
