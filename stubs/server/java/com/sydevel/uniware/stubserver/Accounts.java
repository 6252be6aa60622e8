package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.num;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;
import static com.sydevel.uniware.stubserver.ReplacementServer.time;

/**
 * Account balance, usage and payments. Usage rows
 * {date, usedCredits} are billed at the account's perUnitCharges; the payment history is the
 * account's recorded payments plus every transaction that left CREATED (a completed cheque).
 */
final class Accounts {

    private Accounts() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/balance/get", call -> {
            call.user();
            JsonObject account = server.state().getAsJsonObject("account");
            JsonObject answer = success();
            answer.addProperty("activationDate", time(account, "activationDate"));
            answer.add("creditsBalance", account.get("creditsBalance"));
            answer.add("packageType", account.get("packageType"));
            answer.add("perUnitCharges", account.get("perUnitCharges"));
            return answer;
        });
        server.route("POST", API + "/usageStatistics/get", call -> {
            call.user();
            JsonObject account = server.state().getAsJsonObject("account");
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.set(Calendar.HOUR_OF_DAY, 0);
            month.set(Calendar.MINUTE, 0);
            month.set(Calendar.SECOND, 0);
            month.set(Calendar.MILLISECOND, 0);
            long thisMonth = month.getTimeInMillis();
            month.add(Calendar.MONTH, -1);
            long lastMonth = month.getTimeInMillis();
            JsonArray recentUsages = new JsonArray();
            recentUsages.add(usage(account, "THIS_MONTH", thisMonth, Long.MAX_VALUE));
            recentUsages.add(usage(account, "LAST_MONTH", lastMonth, thisMonth));
            JsonObject answer = success();
            answer.add("recentUsages", recentUsages);
            return answer;
        });
        server.route("POST", API + "/usagehistory", call -> {
            call.user();
            JsonObject account = server.state().getAsJsonObject("account");
            JsonObject range = call.body.has("daterange") ? call.body.getAsJsonObject("daterange") : new JsonObject();
            long start;
            long end;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                format.setLenient(false);
                start = format.parse(String.valueOf(str(range, "start"))).getTime();
                end = format.parse(String.valueOf(str(range, "end"))).getTime() + 86400000L;
            } catch (ParseException e) {
                return envelope(10510, "Invalid date range " + range);
            }
            JsonArray history = new JsonArray();
            for (JsonElement element : account.getAsJsonArray("usageHistory")) {
                JsonObject row = element.getAsJsonObject();
                long date = time(row, "date");
                if (date >= start && date < end) {
                    JsonObject usage = new JsonObject();
                    usage.addProperty("billedUnits", (long) num(row, "usedCredits"));
                    usage.addProperty("totalCharges", num(row, "usedCredits") * num(account, "perUnitCharges"));
                    JsonObject entry = new JsonObject();
                    entry.addProperty("invoiceDate", date);
                    entry.add("usage", usage);
                    history.add(entry);
                }
            }
            JsonObject answer = success();
            answer.add("usageHistory", history);
            return answer;
        });
        server.route("POST", API + "/paymenthistory", call -> {
            call.user();
            JsonObject account = server.state().getAsJsonObject("account");
            List<JsonObject> payments = new ArrayList<>();
            for (JsonElement element : account.getAsJsonArray("paymentHistory")) {
                payments.add(payment(element.getAsJsonObject()));
            }
            for (JsonElement element : account.getAsJsonArray("transactions")) {
                if (!"CREATED".equals(str(element.getAsJsonObject(), "status"))) {
                    payments.add(payment(element.getAsJsonObject()));
                }
            }
            payments.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            int start = call.body.has("start") ? call.body.get("start").getAsInt() : 0;
            int count = call.body.has("noOfResults") ? call.body.get("noOfResults").getAsInt() : payments.size();
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, start); i < payments.size() && i < start + count; i++) {
                page.add(payments.get(i));
            }
            JsonObject answer = success();
            answer.add("paymentHistory", page);
            return answer;
        });
    }

    /** The billed units and charges of the usage rows dated in [from, to). */
    private static JsonObject usage(JsonObject account, String duration, long from, long to) {
        long units = 0;
        for (JsonElement element : account.getAsJsonArray("usageHistory")) {
            long date = time(element.getAsJsonObject(), "date");
            if (date >= from && date < to) {
                units += (long) num(element.getAsJsonObject(), "usedCredits");
            }
        }
        JsonObject usage = new JsonObject();
        usage.addProperty("duration", duration);
        usage.addProperty("billedUnits", units);
        usage.addProperty("totalCharges", units * num(account, "perUnitCharges"));
        return usage;
    }

    private static JsonObject payment(JsonObject row) {
        JsonObject payment = new JsonObject();
        payment.add("code", row.get("code"));
        payment.addProperty("created", time(row, "created"));
        payment.addProperty("transactionAmount", num(row, "transactionAmount"));
        payment.add("paymentMode", row.get("paymentMode"));
        payment.add("status", row.get("status"));
        return payment;
    }
}
