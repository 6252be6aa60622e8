package com.sydevel.uniware.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend: HTTPS on 127.0.0.1:443 for every host the app calls, with
 * in-memory state loaded from stubs/server/seed.json. Routes are keyed "METHOD path".
 */
public class ReplacementServer {

    private static final Logger LOG = Logger.getLogger(ReplacementServer.class.getName());
    static final String API = "/services/rest/mobile/v1";
    private static final String SEED = "stubs/server/seed.json";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private static final Pattern RELATIVE_TIME = Pattern.compile("now(?:([-+])(\\d+)([dhm]))?");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpsServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private JsonObject state;

    /** Answers a call with JSON (a JsonElement) or with a Document. */
    interface Route {
        Object handle(Call call);
    }

    /** A non-JSON answer, such as a PDF that the app downloads. */
    static final class Document {
        final String contentType;
        final byte[] bytes;

        Document(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Ends a request with an HTTP status other than 200 and a JSON body. */
    static class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its raw and parsed body and query, and the caller resolved from its token. */
    class Call {
        final HttpExchange exchange;
        final byte[] raw;
        final JsonObject body;
        final Map<String, String> query;
        private JsonObject user;

        Call(HttpExchange exchange, byte[] raw, Map<String, String> query) {
            this.exchange = exchange;
            this.raw = raw;
            this.body = parseBody(raw);
            this.query = query;
        }

        JsonObject user() {
            if (user == null) {
                String auth = header("Authorization");
                String token = auth.regionMatches(true, 0, "bearer ", 0, 7) ? auth.substring(7).trim() : "";
                JsonElement username = state.getAsJsonObject("tokens").get(token);
                if (username == null) {
                    throw new HttpError(401, oauthError("invalid_token", "Invalid access token: " + token));
                }
                user = find("users", "username", username.getAsString());
            }
            return user;
        }

        /**
         * The facility this call is scoped to: the Facility header, else the user's current
         * facility; null means all facilities of a user who may see all.
         */
        String facility() {
            JsonObject user = user();
            String code = header("Facility");
            if (code.isEmpty()) {
                return str(user, "currentFacilityCode");
            }
            if (!canAccess(user, code)) {
                throw new HttpError(403, oauthError("access_denied", "No access to facility " + code));
            }
            return code;
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        String bodyString(String key) {
            return str(body, key);
        }
    }

    private ReplacementServer(HttpsServer server) {
        this.server = server;
        Session.register(this);
        DataTables.register(this);
        Widgets.register(this);
        AccountsProxy.register(this);
        Orders.register(this);
        Catalog.register(this);
        Accounts.register(this);
        Putaways.register(this);
        ItemLookup.register(this);
        Picklists.register(this);
        CycleCounts.register(this);
        Gatepasses.register(this);
        Manifests.register(this);
        Shipments.register(this);
        server.createContext("/", this::dispatch);
    }

    public static ReplacementServer start() {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/test-tls/localhost.p12"))) {
                keyStore.load(in, KEYSTORE_PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, KEYSTORE_PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ReplacementServer replacement = new ReplacementServer(https);
            replacement.reset();
            https.start();
            LOG.info("replacement server on https://127.0.0.1:443");
            return replacement;
        } catch (Exception e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void reset() {
        try {
            String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
            JsonObject loaded = JsonParser.parseString(seed).getAsJsonObject();
            resolveTimes(loaded, System.currentTimeMillis());
            loaded.add("tokens", new JsonObject());
            loaded.add("refreshTokens", new JsonObject());
            state = loaded;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    /** The live state; tests read it (and may change it) between requests. */
    public synchronized JsonObject state() {
        return state;
    }

    /** The element of a top-level array of the state whose key equals value, ignoring case; or null. */
    public synchronized JsonObject find(String collection, String key, String value) {
        for (JsonElement element : state.getAsJsonArray(collection)) {
            JsonObject object = element.getAsJsonObject();
            if (value != null && value.equalsIgnoreCase(str(object, key))) {
                return object;
            }
        }
        return null;
    }

    /** A PDF of these lines, 56 to a page, in Helvetica. */
    static Document pdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder kids = new StringBuilder();
        for (int first = 0; first == 0 || first < lines.size(); first += 56) {
            StringBuilder text = new StringBuilder("BT /F1 10 Tf 14 TL 40 800 Td\n");
            for (String line : lines.subList(first, Math.min(lines.size(), first + 56))) {
                text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (objects.size()) + " 0 R >>");
            kids.append(objects.size()).append(" 0 R ");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + (objects.size() - 3) / 2 + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Document("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A PDF that shows a title and then the object, pretty-printed. */
    static Document pdf(String title, JsonObject content) {
        List<String> lines = new ArrayList<>();
        lines.add(title);
        lines.add("");
        lines.addAll(Arrays.asList(new GsonBuilder().setPrettyPrinting().create().toJson(content).split("\n")));
        return pdf(lines);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** A path ending in "*" takes every path that starts with what comes before it. */
    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private Route routeFor(String method, String path) {
        Route route = routes.get(method + " " + path);
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String key = entry.getKey();
            if (route == null && key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                route = entry.getValue();
            }
        }
        return route;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object answer;
        try {
            Route route = routeFor(method, path);
            if (route == null) {
                throw new HttpError(404, envelope(404, "No route for " + method + " " + path));
            }
            synchronized (this) {
                answer = route.handle(new Call(exchange, readBody(exchange), parseQuery(exchange.getRequestURI().getRawQuery())));
            }
        } catch (HttpError e) {
            status = e.status;
            answer = e.body;
        } catch (RuntimeException e) {
            LOG.warning(method + " " + path + " failed: " + e);
            status = 500;
            answer = envelope(500, String.valueOf(e));
        }
        Document document = answer instanceof Document ? (Document) answer : null;
        byte[] bytes = document != null ? document.bytes : GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", document != null ? document.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        LOG.info(method + " " + exchange.getRequestHeaders().getFirst("Host") + path + " -> " + status);
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        return buffer.toByteArray();
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    /** Seed strings "now", "now-3d", "now+5h", "now-20m" become epoch milliseconds as strings. */
    private static void resolveTimes(JsonElement element, long now) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    String time = relativeTime(value.getAsString(), now);
                    if (time != null) {
                        entry.setValue(new JsonPrimitive(time));
                    }
                } else {
                    resolveTimes(value, now);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement value : element.getAsJsonArray()) {
                resolveTimes(value, now);
            }
        }
    }

    private static String relativeTime(String text, long now) {
        Matcher matcher = RELATIVE_TIME.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        if (matcher.group(1) == null) {
            return String.valueOf(now);
        }
        long unit = "d".equals(matcher.group(3)) ? 86400000L : "h".equals(matcher.group(3)) ? 3600000L : 60000L;
        long offset = Long.parseLong(matcher.group(2)) * unit;
        return String.valueOf("-".equals(matcher.group(1)) ? now - offset : now + offset);
    }

    String newToken(String username) {
        String token = UUID.randomUUID().toString();
        state.getAsJsonObject("tokens").addProperty(token, username);
        return token;
    }

    static boolean canAccess(JsonObject user, String facilityCode) {
        if (bool(user, "accessibleAllFacilities")) {
            return true;
        }
        for (JsonElement code : user.getAsJsonArray("facilityCodes")) {
            if (code.getAsString().equalsIgnoreCase(facilityCode)) {
                return true;
            }
        }
        return false;
    }

    /** Elements of a top-level array in the given facility (all when facility is null). */
    List<JsonObject> list(String collection, String facility) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray(collection)) {
            JsonObject row = element.getAsJsonObject();
            if (facility == null || !row.has("facility") || facility.equalsIgnoreCase(str(row, "facility"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject facilityConfigurations(Call call) {
        String code = call.facility();
        if (code == null) {
            JsonArray codes = call.user().getAsJsonArray("facilityCodes");
            code = codes.size() > 0 ? codes.get(0).getAsString() : state.getAsJsonArray("facilities").get(0).getAsJsonObject().get("code").getAsString();
        }
        return find("facilities", "code", code).getAsJsonObject("configurations");
    }

    static JsonObject success() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("successful", true);
        envelope.add("errors", new JsonArray());
        return envelope;
    }

    static JsonObject envelope(int code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("description", description);
        error.addProperty("message", description);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("successful", false);
        envelope.add("errors", errors);
        return envelope;
    }

    static JsonObject oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return body;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static double num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || "".equals(value.getAsString()) ? 0 : value.getAsDouble();
    }

    static long time(JsonObject object, String key) {
        String value = str(object, key);
        return value == null ? 0 : Long.parseLong(value);
    }

    static JsonElement orNull(JsonElement element) {
        return element == null ? JsonNull.INSTANCE : element;
    }
}
