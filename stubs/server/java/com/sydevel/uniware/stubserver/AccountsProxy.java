package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/** #14 P_ACCOUNTS: the inner url picks the handler; the inner body is a JSON string. */
final class AccountsProxy {

    private interface Inner {
        JsonObject answer(ReplacementServer server, JsonObject account, JsonObject body);
    }

    private static final Map<String, Inner> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("data/api/accountDetails/get", (server, account, body) -> {
            JsonObject party = account.getAsJsonObject("party").deepCopy();
            JsonArray enabled = new JsonArray();
            for (JsonElement address : party.getAsJsonArray("partyAddresses")) {
                if (!address.getAsJsonObject().has("enabled") || ReplacementServer.bool(address.getAsJsonObject(), "enabled")) {
                    enabled.add(address);
                }
            }
            party.add("partyAddresses", enabled);
            JsonObject details = new JsonObject();
            details.add("code", account.get("code"));
            details.add("party", party);
            JsonObject answer = success();
            answer.add("account", details);
            return answer;
        });
        HANDLERS.put("data/api/disablePartyAddress", (server, account, body) -> {
            JsonObject address = address(account, str(body, "partyAddressCode"));
            if (address == null) {
                return envelope(10502, "Unknown address " + str(body, "partyAddressCode"));
            }
            address.addProperty("enabled", false);
            JsonObject answer = success();
            answer.add("code", address.get("code"));
            return answer;
        });
        HANDLERS.put("data/api/addPartyAddress", (server, account, body) -> {
            JsonArray addresses = account.getAsJsonObject("party").getAsJsonArray("partyAddresses");
            JsonObject address = body.getAsJsonObject("partyAddress").deepCopy();
            address.addProperty("code", "ADDR" + (addresses.size() + 1));
            address.addProperty("enabled", true);
            addresses.add(address);
            JsonObject answer = success();
            answer.add("partyAddress", address);
            return answer;
        });
        HANDLERS.put("data/api/editPartyAddress", (server, account, body) -> {
            JsonObject changes = body.getAsJsonObject("partyAddress");
            JsonObject address = address(account, str(changes, "code"));
            if (address == null) {
                return envelope(10502, "Unknown address " + str(changes, "code"));
            }
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                address.add(change.getKey(), change.getValue());
            }
            JsonObject answer = success();
            answer.add("partyAddress", address);
            return answer;
        });
        HANDLERS.put("data/api/meta/getStates", (server, account, body) -> {
            JsonArray states = new JsonArray();
            for (JsonElement state : server.state().getAsJsonArray("states")) {
                if (str(state.getAsJsonObject(), "countryCode").equalsIgnoreCase(str(body, "countryCode"))) {
                    states.add(state);
                }
            }
            JsonObject answer = success();
            answer.add("states", states);
            return answer;
        });
        HANDLERS.put("data/api/saleOrder/create", (server, account, body) -> {
            JsonObject request = body.getAsJsonObject("saleOrder");
            double subtotal = 0;
            for (JsonElement element : request.getAsJsonArray("saleOrderItems")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = find(account.getAsJsonArray("products"), "code", str(item, "productCode"));
                if (product == null) {
                    return envelope(10503, "Unknown product " + str(item, "productCode"));
                }
                subtotal += num(product, "unitPrice") * num(item, "quantity");
            }
            JsonArray saleOrders = account.getAsJsonArray("saleOrders");
            double serviceTax = Math.round(subtotal * num(account, "serviceTaxRate")) / 100.0;
            JsonObject saleOrder = new JsonObject();
            saleOrder.addProperty("code", "ASO" + (saleOrders.size() + 1));
            saleOrder.add("saleOrderItems", request.get("saleOrderItems"));
            saleOrder.addProperty("serviceTax", serviceTax);
            saleOrder.addProperty("additionalTax", 0.0);
            saleOrder.addProperty("totalPrice", subtotal + serviceTax);
            saleOrder.addProperty("status", "CREATED");
            saleOrders.add(saleOrder);
            JsonObject answer = success();
            answer.add("saleOrder", saleOrder);
            return answer;
        });
        HANDLERS.put("data/api/createSaleOrderTransaction", (server, account, body) -> {
            JsonObject request = body.getAsJsonObject("saleOrderTransaction");
            if (find(account.getAsJsonArray("saleOrders"), "code", str(request, "saleOrderCode")) == null) {
                return envelope(10504, "Unknown sale order " + str(request, "saleOrderCode"));
            }
            JsonArray transactions = account.getAsJsonArray("transactions");
            JsonObject transaction = request.deepCopy();
            transaction.addProperty("code", "TXN" + (transactions.size() + 1));
            transaction.addProperty("status", "CREATED");
            transaction.addProperty("created", String.valueOf(System.currentTimeMillis()));
            transactions.add(transaction);
            JsonObject answer = success();
            answer.add("saleOrderTransaction", transaction);
            return answer;
        });
        HANDLERS.put("data/api/chequeTxnCompleteMobile", (server, account, body) -> {
            JsonObject transaction = find(account.getAsJsonArray("transactions"), "code", str(body, "saleOrderTransactionCode"));
            if (transaction == null || !str(transaction, "saleOrderCode").equals(str(body, "saleOrderCode"))) {
                return envelope(10505, "Unknown transaction " + str(body, "saleOrderTransactionCode"));
            }
            transaction.addProperty("status", "PENDING_REALISATION");
            return success();
        });
        HANDLERS.put("data/api/getRedirectionForm", (server, account, body) -> {
            JsonObject transaction = find(account.getAsJsonArray("transactions"), "code", str(body, "saleOrderTransactionCode"));
            if (transaction == null) {
                return envelope(10505, "Unknown transaction " + str(body, "saleOrderTransactionCode"));
            }
            JsonObject party = account.getAsJsonObject("party");
            JsonObject address = address(account, str(transaction, "billingAddressCode"));
            String base = "https://" + server.state().getAsJsonObject("tenant").get("accessUrl").getAsString() + "/payment/";
            JsonArray parameters = new JsonArray();
            parameter(parameters, "key", str(account, "paymentKey"));
            parameter(parameters, "MerchantId", str(account, "merchantId"));
            parameter(parameters, "TxnId", str(transaction, "code"));
            parameter(parameters, "Amount", str(transaction, "transactionAmount"));
            parameter(parameters, "ProductInfo", str(transaction, "saleOrderCode"));
            parameter(parameters, "firstName", str(party, "name"));
            parameter(parameters, "Email", str(party, "email"));
            parameter(parameters, "Phone", address == null ? null : str(address, "phone"));
            parameter(parameters, "SURL", base + "success");
            parameter(parameters, "FURL", base + "failure");
            parameter(parameters, "hash", sha256(str(account, "paymentKey") + "|" + str(transaction, "code") + "|" + str(transaction, "transactionAmount")));
            JsonObject form = new JsonObject();
            form.add("parameters", parameters);
            JsonObject answer = success();
            answer.add("redirectionForm", form);
            return answer;
        });
    }

    private AccountsProxy() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/p/accounts", call -> {
            call.user();
            String url = call.bodyString("url");
            Inner inner = HANDLERS.get(url);
            if (inner == null) {
                return envelope(10501, "Unknown account api " + url);
            }
            String bodyText = call.bodyString("body");
            JsonObject body = bodyText == null || bodyText.isEmpty() ? new JsonObject() : JsonParser.parseString(bodyText).getAsJsonObject();
            JsonObject account = server.state().getAsJsonObject("account");
            String accountCode = str(body, "accountCode");
            for (String wrapper : new String[]{"saleOrder", "saleOrderTransaction"}) {
                if (accountCode == null && body.has(wrapper)) {
                    accountCode = str(body.getAsJsonObject(wrapper), "accountCode");
                }
            }
            if (accountCode != null && !accountCode.equals(str(account, "code"))) {
                return envelope(10500, "Unknown account " + accountCode);
            }
            return inner.answer(server, account, body);
        });
    }

    private static JsonObject address(JsonObject account, String code) {
        return find(account.getAsJsonObject("party").getAsJsonArray("partyAddresses"), "code", code);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equals(str(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void parameter(JsonArray parameters, String name, String value) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("name", name);
        parameter.addProperty("value", value);
        parameters.add(parameter);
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
