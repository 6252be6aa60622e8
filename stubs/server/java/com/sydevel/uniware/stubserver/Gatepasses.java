package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/**
 * Gatepasses and their documents. Adding an item reserves it on the
 * gatepass (item.gatepassCode, so the inventory tables count it blocked); completing takes the
 * reserved items out of stock (RETURN_AWAITED for a RETURNABLE gatepass, else DISPATCHED);
 * removing or discarding releases them.
 */
final class Gatepasses {

    static final String PDF_PATH = "/documents/gatepass/";
    static final String UPLOAD_PATH = "/document/upload";
    private static final String DOCS_HOST = "https://docs.warehouse-app.example";
    private static final List<String> TYPES = Arrays.asList("RETURNABLE", "NON_RETURNABLE", "RETURN_TO_VENDOR", "STOCK_TRANSFER");

    private Gatepasses() {
    }

    static void register(ReplacementServer server) {
        // The gatepass PDF is fetched anonymously by DownloadManager; the upload is a multipart POST.
        server.route("GET", PDF_PATH + "*", call -> {
            String path = call.exchange.getRequestURI().getPath();
            JsonObject gatepass = gatepass(server, null, path.substring(PDF_PATH.length()).replaceFirst("\\.pdf$", ""));
            if (gatepass == null || "DISCARDED".equals(str(gatepass, "status"))) {
                throw new ReplacementServer.HttpError(404, envelope(404, "No gatepass document " + path));
            }
            return pdf(server, gatepass);
        });
        server.route("POST", UPLOAD_PATH, call -> upload(server, call.query, call.header("Content-Type"), call.raw));
        server.route("GET", API + "/data/lookup/party", call -> {
            call.user();
            String keyword = call.query.get("keyword") == null ? "" : call.query.get("keyword").trim().toLowerCase();
            JsonArray parties = new JsonArray();
            for (JsonObject party : server.list("parties", null)) {
                if (str(party, "name").toLowerCase().contains(keyword) || str(party, "code").toLowerCase().contains(keyword)) {
                    parties.add(partyDto(party));
                }
            }
            return parties;
        });
        server.route("POST", API + "/purchase/gatepass/create", call -> create(server, call));
        server.route("POST", API + "/purchase/gatepass/summary/get", call -> {
            JsonObject gatepass = gatepass(server, call.facility(), call.bodyString("code"));
            JsonObject answer = success();
            if (gatepass == null) {
                answer.add("summary", null);
                return answer;
            }
            long total = 0;
            for (JsonElement line : gatepass.getAsJsonArray("items")) {
                total += (long) num(line.getAsJsonObject(), "quantity");
            }
            JsonObject summary = new JsonObject();
            summary.add("code", gatepass.get("code"));
            summary.addProperty("totalItems", total);
            summary.addProperty("toPartyName", DataTables.partyName(server, str(gatepass, "toParty")));
            summary.add("statusCode", gatepass.get("status"));
            summary.addProperty("downloadLink", "DISCARDED".equals(str(gatepass, "status")) ? null
                    : "https://" + call.header("Host") + PDF_PATH + str(gatepass, "code") + ".pdf");
            answer.add("summary", summary);
            return answer;
        });
        server.route("POST", API + "/purchase/gatepass/addItem", call -> {
            JsonObject gatepass = gatepass(server, call.facility(), call.bodyString("gatePassCode"));
            JsonObject refused = refuseUnlessCreated(gatepass, call.bodyString("gatePassCode"));
            if (refused != null) {
                return refused;
            }
            String code = call.bodyString("itemCode");
            JsonObject item = null;
            for (JsonObject candidate : server.list("items", str(gatepass, "facility"))) {
                if (code != null && code.trim().equalsIgnoreCase(str(candidate, "code"))) {
                    item = candidate;
                }
            }
            if (item == null) {
                return envelope(40201, "Invalid item code " + code);
            }
            String problem = unavailable(item, call.bodyString("shelfCode"));
            if (problem != null) {
                return envelope(40202, "Item " + str(item, "code") + " " + problem);
            }
            JsonObject line = reserve(gatepass, item);
            line.add("itemCode", item.get("code"));
            line.addProperty("quantity", 1);
            line.addProperty("reason", call.bodyString("reason") == null ? "" : call.bodyString("reason"));
            return success();
        });
        server.route("POST", API + "/purchase/gatepass/addnontraceableitem", call -> {
            JsonObject gatepass = gatepass(server, call.facility(), call.bodyString("gatePassCode"));
            JsonObject refused = refuseUnlessCreated(gatepass, call.bodyString("gatePassCode"));
            if (refused != null) {
                return refused;
            }
            String sku = call.bodyString("itemSKU");
            String inventoryType = call.bodyString("inventoryType");
            int quantity = (int) num(call.body, "quantity");
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject item : server.list("items", str(gatepass, "facility"))) {
                if (picked.size() < quantity && sku != null && sku.trim().equalsIgnoreCase(str(item, "skuCode"))
                        && (inventoryType == null || inventoryType.isEmpty() || inventoryType.equals(str(item, "inventoryType")))
                        && unavailable(item, call.bodyString("shelfCode")) == null) {
                    picked.add(item);
                }
            }
            if (quantity < 1 || picked.size() < quantity) {
                return envelope(40203, "Only " + picked.size() + " of SKU " + sku + " available");
            }
            for (JsonObject item : picked) {
                JsonObject line = reserve(gatepass, item);
                line.addProperty("quantity", 1);
                line.addProperty("reason", "");
            }
            return success();
        });
        server.route("POST", API + "/purchase/gatepass/removeItem", call -> {
            JsonObject gatepass = gatepass(server, call.facility(), call.bodyString("gatePassCode"));
            JsonObject refused = refuseUnlessCreated(gatepass, call.bodyString("gatePassCode"));
            if (refused != null) {
                return refused;
            }
            String code = call.bodyString("itemCode");
            JsonArray lines = gatepass.getAsJsonArray("items");
            for (int i = 0; i < lines.size(); i++) {
                if (code != null && code.trim().equalsIgnoreCase(str(lines.get(i).getAsJsonObject(), "itemCode"))) {
                    lines.remove(i);
                    release(server, gatepass, code.trim());
                    return success();
                }
            }
            return envelope(40204, "Item " + code + " is not on gatepass " + str(gatepass, "code"));
        });
        server.route("POST", API + "/purchase/gatepass/complete", call -> {
            JsonObject gatepass = gatepass(server, call.facility(), call.bodyString("gatePassCode"));
            JsonObject refused = refuseUnlessCreated(gatepass, call.bodyString("gatePassCode"));
            if (refused != null) {
                return refused;
            }
            if (gatepass.getAsJsonArray("items").size() == 0) {
                return envelope(40205, "Gatepass " + str(gatepass, "code") + " has no items");
            }
            boolean returnable = "RETURNABLE".equals(str(gatepass, "type"));
            String status = returnable ? "RETURN_AWAITED" : "CLOSED";
            gatepass.addProperty("status", status);
            for (JsonElement line : gatepass.getAsJsonArray("items")) {
                line.getAsJsonObject().addProperty("status", status);
            }
            String now = String.valueOf(System.currentTimeMillis());
            for (JsonObject item : reserved(server, gatepass)) {
                item.addProperty("status", returnable ? "RETURN_AWAITED" : "DISPATCHED");
                item.addProperty("updated", now);
            }
            gatepass.addProperty("updated", now);
            return success();
        });
        server.route("POST", API + "/purchase/gatepass/discard", call -> {
            JsonObject gatepass = gatepass(server, call.facility(), call.bodyString("gatePassCode"));
            JsonObject refused = refuseUnlessCreated(gatepass, call.bodyString("gatePassCode"));
            if (refused != null) {
                return refused;
            }
            release(server, gatepass, null);
            gatepass.addProperty("status", "DISCARDED");
            gatepass.addProperty("updated", String.valueOf(System.currentTimeMillis()));
            return success();
        });
        server.route("POST", API + "/auth/details/get", call -> {
            String identifier = call.bodyString("identifier");
            String prefix = "GP-" + call.facility() + "-";
            JsonObject gatepass = identifier != null && identifier.regionMatches(true, 0, prefix, 0, prefix.length())
                    ? gatepass(server, call.facility(), identifier.substring(prefix.length())) : null;
            if (gatepass == null) {
                return envelope(40206, "Invalid document identifier " + identifier);
            }
            if (!"CLOSED".equals(str(gatepass, "status")) && !"RETURN_AWAITED".equals(str(gatepass, "status"))) {
                return envelope(40207, "Documents can be added to a completed gatepass only");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject grant = new JsonObject();
            grant.addProperty("identifier", identifier);
            grant.addProperty("checksum", sha256(identifier + ":" + token));
            grant.add("username", call.user().get("username"));
            grant.add("facility", gatepass.get("facility"));
            grant.add("gatepassCode", gatepass.get("code"));
            if (!server.state().has("documentTokens")) {
                server.state().add("documentTokens", new JsonObject());
            }
            server.state().getAsJsonObject("documentTokens").add(token, grant);
            JsonObject answer = success();
            answer.addProperty("token", token);
            answer.add("checksum", grant.get("checksum"));
            answer.addProperty("identifier", identifier);
            return answer;
        });
    }

    /** A party as the lookups send it: its code and name. */
    static JsonObject partyDto(JsonObject party) {
        JsonObject dto = new JsonObject();
        dto.add("code", party.get("code"));
        dto.add("name", party.get("name"));
        return dto;
    }

    private static JsonObject create(ReplacementServer server, ReplacementServer.Call call) {
        String facility = call.facility();
        String type = call.bodyString("type");
        String partyCode = call.bodyString("partyCode");
        if (facility == null) {
            return envelope(40101, "Select a facility to create a gatepass");
        }
        if (!TYPES.contains(type)) {
            return envelope(40102, "Invalid gatepass type " + type);
        }
        JsonObject party;
        if ("STOCK_TRANSFER".equals(type)) {
            party = server.find("facilities", "code", partyCode);
            if (party == null || !"WAREHOUSE".equals(str(party, "type")) || facility.equalsIgnoreCase(partyCode)) {
                return envelope(40103, "Invalid destination facility " + partyCode);
            }
        } else {
            party = server.find("parties", "code", partyCode);
            if (party == null) {
                return envelope(40104, "Invalid party code " + partyCode);
            }
        }
        int next = 0;
        for (JsonObject gatepass : server.list("gatepasses", null)) {
            next = Math.max(next, Integer.parseInt(str(gatepass, "code").replaceAll("\\D", "")));
        }
        JsonObject ws = call.body.has("wsGatePass") && call.body.get("wsGatePass").isJsonObject() ? call.body.getAsJsonObject("wsGatePass") : new JsonObject();
        JsonObject gatepass = new JsonObject();
        gatepass.addProperty("code", String.format("GP%04d", next + 1));
        gatepass.addProperty("facility", facility);
        gatepass.addProperty("type", type);
        gatepass.addProperty("status", "CREATED");
        gatepass.add("toParty", party.get("code"));
        gatepass.addProperty("reference", str(ws, "referenceNumber"));
        gatepass.addProperty("purpose", str(ws, "purpose"));
        gatepass.add("username", call.user().get("username"));
        gatepass.addProperty("created", String.valueOf(System.currentTimeMillis()));
        gatepass.add("documents", new JsonArray());
        gatepass.add("items", new JsonArray());
        server.state().getAsJsonArray("gatepasses").add(gatepass);
        JsonObject answer = success();
        answer.add("gatePassCode", gatepass.get("code"));
        return answer;
    }

    /** The gatepass with this code (any case) in the facility (any facility when null), or null. */
    private static JsonObject gatepass(ReplacementServer server, String facility, String code) {
        for (JsonObject gatepass : server.list("gatepasses", facility)) {
            if (code != null && code.trim().equalsIgnoreCase(str(gatepass, "code"))) {
                return gatepass;
            }
        }
        return null;
    }

    private static JsonObject refuseUnlessCreated(JsonObject gatepass, String code) {
        if (gatepass == null) {
            return envelope(40200, "Invalid gatepass code " + code);
        }
        if (!"CREATED".equals(str(gatepass, "status"))) {
            return envelope(40208, "Gatepass " + str(gatepass, "code") + " is " + str(gatepass, "status"));
        }
        return null;
    }

    /** Why the item cannot go on a gatepass (from this shelf, when one is given), or null. */
    private static String unavailable(JsonObject item, String shelfCode) {
        if (!DataTables.ON_SHELF.contains(str(item, "status")) || "NOT_FOUND".equals(str(item, "status"))) {
            return "is not in stock (" + str(item, "status") + ")";
        }
        if (DataTables.blocked(item)) {
            String gatepass = str(item, "gatepassCode");
            return gatepass != null ? "is already on gatepass " + gatepass : "is reserved on picklist " + str(item, "picklistCode");
        }
        if (shelfCode != null && !shelfCode.trim().equalsIgnoreCase(str(item, "shelfCode"))) {
            return "is not on shelf " + shelfCode.trim();
        }
        return null;
    }

    /** Marks the item reserved on the gatepass and returns the new line (the caller adds code and quantity). */
    private static JsonObject reserve(JsonObject gatepass, JsonObject item) {
        String now = String.valueOf(System.currentTimeMillis());
        item.add("gatepassCode", gatepass.get("code"));
        item.addProperty("updated", now);
        JsonObject line = new JsonObject();
        line.add("skuCode", item.get("skuCode"));
        line.add("inventoryType", item.get("inventoryType"));
        line.add("shelfCode", item.get("shelfCode"));
        line.addProperty("status", "CREATED");
        line.addProperty("created", now);
        gatepass.getAsJsonArray("items").add(line);
        return line;
    }

    /** Items still in stock that this gatepass holds. */
    private static List<JsonObject> reserved(ReplacementServer server, JsonObject gatepass) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : server.list("items", str(gatepass, "facility"))) {
            if (str(gatepass, "code").equals(str(item, "gatepassCode")) && DataTables.ON_SHELF.contains(str(item, "status"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** Releases one reserved item (by code) or all of them (null). */
    private static void release(ReplacementServer server, JsonObject gatepass, String itemCode) {
        for (JsonObject item : reserved(server, gatepass)) {
            if (itemCode == null || itemCode.equalsIgnoreCase(str(item, "code"))) {
                item.remove("gatepassCode");
                item.addProperty("updated", String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /** #57 UPLOAD_DOCUMENT: a token from #56 (single use) and one image part named "file". */
    private static JsonObject upload(ReplacementServer server, Map<String, String> query, String contentType, byte[] body) {
        JsonObject tokens = server.state().has("documentTokens") ? server.state().getAsJsonObject("documentTokens") : new JsonObject();
        String token = query.get("token");
        JsonObject grant = token == null ? null : tokens.getAsJsonObject(token);
        if (grant == null || !str(grant, "identifier").equals(query.get("identifier")) || !str(grant, "checksum").equals(query.get("checksum"))
                || !str(grant, "username").equals(query.get("username"))) {
            return envelope(40301, "Invalid upload token");
        }
        byte[] file = part(contentType, body, "file");
        if (file == null || file.length < 3 || (file[0] & 0xff) != 0xff || (file[1] & 0xff) != 0xd8) {
            return envelope(40302, "A JPEG image is expected in part file");
        }
        double maxMegabytes = query.get("maxFileSize") == null ? 10 : Double.parseDouble(query.get("maxFileSize"));
        if (file.length > maxMegabytes * 1024 * 1024) {
            return envelope(40303, "File larger than " + query.get("maxFileSize") + " MB");
        }
        tokens.remove(token);
        JsonObject gatepass = gatepass(server, str(grant, "facility"), str(grant, "gatepassCode"));
        JsonArray documents = gatepass.getAsJsonArray("documents");
        JsonObject document = new JsonObject();
        document.addProperty("location", DOCS_HOST + "/documents/" + str(grant, "identifier") + "/" + (documents.size() + 1) + ".jpg");
        document.addProperty("size", file.length);
        document.add("username", grant.get("username"));
        document.addProperty("uploaded", String.valueOf(System.currentTimeMillis()));
        documents.add(document);
        JsonObject answer = success();
        answer.add("documentLocation", document.get("location"));
        return answer;
    }

    /** The content of the multipart/form-data part with this name, or null. */
    private static byte[] part(String contentType, byte[] body, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0 || !contentType.startsWith("multipart/form-data")) {
            return null;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"") && part.endsWith("\r\n")) {
                return part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** A one-page PDF listing the gatepass and its lines. */
    private static ReplacementServer.Document pdf(ReplacementServer server, JsonObject gatepass) {
        List<String> lines = new ArrayList<>();
        lines.add("Gatepass " + str(gatepass, "code") + " - " + str(gatepass, "type") + " - " + str(gatepass, "status"));
        lines.add("Facility: " + str(gatepass, "facility") + "   To: " + DataTables.partyName(server, str(gatepass, "toParty")) + " (" + str(gatepass, "toParty") + ")");
        lines.add("Reference: " + str(gatepass, "reference") + "   Purpose: " + str(gatepass, "purpose") + "   By: " + str(gatepass, "username"));
        lines.add("");
        for (JsonElement element : gatepass.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            lines.add((str(line, "itemCode") == null ? "" : str(line, "itemCode") + "  ") + str(line, "skuCode") + "  "
                    + str(line, "inventoryType") + "  qty " + (long) num(line, "quantity") + "  shelf " + str(line, "shelfCode"));
        }
        return ReplacementServer.pdf(lines);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
