package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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

/** #2 WIDGET_GET: answers by widgetCode, computed from orders, packages, items, listings. */
final class Widgets {

    private static final long DAY = 86400000L;
    private static final long HOUR = 3600000L;
    private static final Set<String> NOT_SOLD = new HashSet<>(Arrays.asList("FAILED", "CANCELLED", "PENDING_VERIFICATION"));
    private static final Set<String> PENDING_SHIPMENT = new HashSet<>(Arrays.asList("CREATED", "PICKING", "PICKED", "PACKED", "READY_TO_SHIP"));
    /** The package statuses that the app's SLA-breach list asks for. */
    private static final Set<String> SLA_BREACH = new HashSet<>(Arrays.asList("CREATED", "LOCATION_NOT_SERVICEABLE", "PICKING", "PICKED",
            "PACKED", "READY_TO_SHIP", "PENDING_CUSTOMIZATION", "CUSTOMIZATION_COMPLETE", "MANIFESTED"));

    private interface Widget {
        JsonObject answer(ReplacementServer server, ReplacementServer.Call call, String facility);
    }

    private static final Map<String, Widget> WIDGETS = new LinkedHashMap<>();

    static {
        WIDGETS.put("MOBILE_TOP_PERFORMING_CHANNELS", (server, call, facility) -> topPerformers(server, call, facility, "channelName"));
        WIDGETS.put("MOBILE_TOP_PERFORMING_CATEGORIES", (server, call, facility) -> topPerformers(server, call, facility, "categoryName"));
        WIDGETS.put("MOBILE_TOP_PERFORMING_PRODUCTS", (server, call, facility) -> topPerformers(server, call, facility, "productName"));
        WIDGETS.put("REVENUE_BY_DAYS_NEW", (server, call, facility) -> byDays(server, facility, true));
        WIDGETS.put("PRODUCTS_SOLD_BY_DAYS_NEW", (server, call, facility) -> byDays(server, facility, false));
        WIDGETS.put("REVENUE_AND_PRODUCTS_BY_PERIOD", Widgets::byPeriod);
        WIDGETS.put("FULFILLMENT_STATUS", (server, call, facility) -> {
            Map<String, Long> counts = new LinkedHashMap<>();
            for (JsonObject shippingPackage : server.list("shippingPackages", facility)) {
                counts.merge(str(shippingPackage, "status"), 1L, Long::sum);
            }
            return series(counts);
        });
        WIDGETS.put("CATEGORY_WISE_INVENTORY_COUNT", (server, call, facility) -> {
            Map<String, Long> counts = new LinkedHashMap<>();
            for (JsonObject item : server.list("items", facility)) {
                if ("GOOD_INVENTORY".equals(str(item, "status")) && !DataTables.blocked(item)) {
                    counts.merge(str(server.find("itemTypes", "skuCode", str(item, "skuCode")), "category"), 1L, Long::sum);
                }
            }
            return series(counts);
        });
        WIDGETS.put("PENDING_SHIPMENTS_BY_HRS", Widgets::pendingByHours);
        WIDGETS.put("OVERVIEW_ORDERS", (server, call, facility) -> {
            long failed = 0;
            long unverified = 0;
            long pending = 0;
            for (JsonObject saleOrder : server.list("saleOrders", facility)) {
                String status = str(saleOrder, "status");
                failed += "FAILED".equals(status) ? 1 : 0;
                unverified += "PENDING_VERIFICATION".equals(status) ? 1 : 0;
                pending += "CREATED".equals(status) || "PROCESSING".equals(status) ? 1 : 0;
            }
            // As the SLA-breach list: packages whose fulfillment TAT passed within the last year.
            long nearSla = 0;
            long now = System.currentTimeMillis();
            for (JsonObject shippingPackage : server.list("shippingPackages", facility)) {
                long tat = time(shippingPackage, "fulfillmentTat");
                if (SLA_BREACH.contains(str(shippingPackage, "status")) && tat <= now && tat >= now - 365 * DAY) {
                    nearSla++;
                }
            }
            JsonArray dataset = new JsonArray();
            dataset.add(titled("FAILED ORDERS", "failedOrderCount", failed));
            dataset.add(titled("UNVERIFIED ORDERS", "unverifiedOrderCount", unverified));
            dataset.add(titled("PENDING ORDERS", "pendingOrderCount", pending));
            dataset.add(titled("SLA BREACH", "nearSlaBreachCount", nearSla));
            JsonObject answer = success();
            answer.add("dataset", dataset);
            return answer;
        });
        WIDGETS.put("OVERVIEW_INVENTORY", (server, call, facility) -> {
            long failed = 0;
            long disabled = 0;
            for (JsonObject listing : server.list("listings", facility)) {
                if (!"LINKED".equals(str(listing, "statusCode"))) {
                    continue;
                }
                failed += "FAILED".equals(str(listing, "lastInventoryUpdateStatus")) ? 1 : 0;
                disabled += ReplacementServer.bool(listing, "disabledDueToErrors") ? 1 : 0;
            }
            JsonArray dataset = new JsonArray();
            dataset.add(titled("FAILED INVENTORY", "failedInventoryUpdatesCount", failed));
            dataset.add(titled("DISABLED INVENTORY", "inventoryDisabledCount", disabled));
            JsonObject answer = success();
            answer.add("dataset", dataset);
            return answer;
        });
        WIDGETS.put("OVERVIEW_CONNECTORS", (server, call, facility) -> {
            JsonArray broken = new JsonArray();
            for (JsonObject channel : server.list("channels", null)) {
                if (num(channel, "brokenConnectors") > 0) {
                    JsonObject child = new JsonObject();
                    child.add("channel", channel.get("name"));
                    child.add("shortName", channel.get("shortName"));
                    child.add("sourceCode", channel.get("sourceCode"));
                    child.add("colorCode", channel.get("colorCode"));
                    child.add("count", channel.get("brokenConnectors"));
                    broken.add(child);
                }
            }
            JsonObject connectors = titled("BROKEN CONNECTORS", "totalCount", broken.size());
            if (broken.size() > 0) {
                // With none broken, the section comes without its child list.
                connectors.add("dataset", broken);
            }
            JsonArray dataset = new JsonArray();
            dataset.add(connectors);
            JsonObject answer = success();
            answer.add("dataset", dataset);
            return answer;
        });
        WIDGETS.put("OVERVIEW_CATALOG", (server, call, facility) -> {
            long unlinked = 0;
            for (JsonObject listing : server.list("listings", facility)) {
                unlinked += "UNLINKED".equals(str(listing, "statusCode")) ? 1 : 0;
            }
            JsonObject answer = success();
            answer.add("dataset", titled("UNLINKED SKU", "totalCount", unlinked));
            return answer;
        });
    }

    private Widgets() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", API + "/widget/get", call -> {
            String code = call.bodyString("widgetCode");
            Widget widget = WIDGETS.get(code);
            if (widget == null) {
                return envelope(10401, "Unknown widget " + code);
            }
            return widget.answer(server, call, call.facility());
        });
    }

    /** Sold sale order items created since the given time, each with its order's channel and created time. */
    private static List<JsonObject> soldItems(ReplacementServer server, String facility, long since) {
        List<JsonObject> sold = new ArrayList<>();
        for (JsonObject saleOrder : server.list("saleOrders", facility)) {
            if (NOT_SOLD.contains(str(saleOrder, "status")) || time(saleOrder, "created") < since) {
                continue;
            }
            for (JsonElement element : saleOrder.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (!"CANCELLED".equals(str(item, "status"))) {
                    JsonObject line = item.deepCopy();
                    line.add("channelCode", saleOrder.get("channelCode"));
                    line.add("created", saleOrder.get("created"));
                    sold.add(line);
                }
            }
        }
        return sold;
    }

    private static long since(String timeRange) {
        long today = startOfDay(System.currentTimeMillis());
        if ("TODAY".equals(timeRange)) {
            return today;
        }
        if ("LAST_7_DAYS".equals(timeRange)) {
            return today - 6 * DAY;
        }
        if ("LAST_30_DAYS".equals(timeRange)) {
            return today - 29 * DAY;
        }
        return 0;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static JsonObject topPerformers(ReplacementServer server, ReplacementServer.Call call, String facility, String key) {
        Map<String, Double> revenue = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject item : soldItems(server, facility, since(call.bodyString("timeRange")))) {
            JsonObject itemType = server.find("itemTypes", "skuCode", str(item, "skuCode"));
            String name = "channelName".equals(key) ? str(server.find("channels", "code", str(item, "channelCode")), "name")
                    : "categoryName".equals(key) ? str(itemType, "category") : str(itemType, "name");
            revenue.merge(name, num(item, "sellingPrice"), Double::sum);
            total += num(item, "sellingPrice");
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Double> entry : revenue.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(key, entry.getKey());
            row.addProperty("revenue", Math.round(entry.getValue()));
            row.addProperty("percentage", Math.round(entry.getValue() * 10000 / total) / 100.0);
            rows.add(row);
        }
        JsonObject answer = success();
        answer.add("rows", rows);
        return answer;
    }

    private static JsonObject byDays(ReplacementServer server, String facility, boolean revenue) {
        long first = since("LAST_7_DAYS");
        JsonArray categories = new JsonArray();
        SimpleDateFormat label = new SimpleDateFormat("dd MMM");
        for (int day = 0; day < 7; day++) {
            categories.add(label.format(new Date(first + day * DAY)));
        }
        List<JsonObject> sold = soldItems(server, facility, first);
        JsonArray datasets = new JsonArray();
        for (JsonObject channel : server.list("channels", null)) {
            long[] values = new long[7];
            for (JsonObject item : sold) {
                if (str(channel, "code").equals(str(item, "channelCode"))) {
                    int day = (int) ((time(item, "created") - first) / DAY);
                    values[day] += revenue ? Math.round(num(item, "sellingPrice")) : 1;
                }
            }
            JsonArray list = new JsonArray();
            for (long value : values) {
                list.add(value);
            }
            JsonObject dataset = new JsonObject();
            dataset.add("name", channel.get("name"));
            dataset.add("colorCode", channel.get("colorCode"));
            dataset.add("values", list);
            datasets.add(dataset);
        }
        JsonObject answer = success();
        answer.add("categories", categories);
        answer.add("datasets", datasets);
        return answer;
    }

    private static JsonObject byPeriod(ReplacementServer server, ReplacementServer.Call call, String facility) {
        long today = startOfDay(System.currentTimeMillis());
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(today);
        month.set(Calendar.DAY_OF_MONTH, 1);
        long thisMonth = month.getTimeInMillis();
        month.add(Calendar.MONTH, -1);
        long lastMonth = month.getTimeInMillis();
        month.setTimeInMillis(thisMonth);
        month.add(Calendar.MONTH, -(month.get(Calendar.MONTH) % 3));
        long thisQuarter = month.getTimeInMillis();
        month.add(Calendar.MONTH, -3);
        long lastQuarter = month.getTimeInMillis();
        long end = Long.MAX_VALUE;
        JsonObject answer = success();
        answer.add("today", period(server, facility, today, end));
        answer.add("yesterday", period(server, facility, today - DAY, today));
        answer.add("yesterdaySameDayLastWeek", period(server, facility, today - 8 * DAY, today - 7 * DAY));
        answer.add("thisMonth", period(server, facility, thisMonth, end));
        answer.add("lastMonth", period(server, facility, lastMonth, thisMonth));
        answer.add("thisQuarter", period(server, facility, thisQuarter, end));
        answer.add("lastQuarter", period(server, facility, lastQuarter, thisQuarter));
        return answer;
    }

    private static JsonObject period(ReplacementServer server, String facility, long from, long to) {
        long items = 0;
        double revenue = 0;
        for (JsonObject item : soldItems(server, facility, from)) {
            if (time(item, "created") < to) {
                items++;
                revenue += num(item, "sellingPrice");
            }
        }
        JsonObject period = new JsonObject();
        period.addProperty("noOfItems", items);
        period.addProperty("revenue", Math.round(revenue));
        return period;
    }

    private static JsonObject pendingByHours(ReplacementServer server, ReplacementServer.Call call, String facility) {
        String[] labels = {"0-6", "6-12", "12-24", "24-48", "48+"};
        long[] upper = {6, 12, 24, 48, Long.MAX_VALUE};
        long[] counts = new long[labels.length];
        long now = System.currentTimeMillis();
        for (JsonObject shippingPackage : server.list("shippingPackages", facility)) {
            if (PENDING_SHIPMENT.contains(str(shippingPackage, "status"))) {
                long hours = (now - time(shippingPackage, "created")) / HOUR;
                int bucket = 0;
                while (hours >= upper[bucket]) {
                    bucket++;
                }
                counts[bucket]++;
            }
        }
        JsonArray labelList = new JsonArray();
        JsonArray values = new JsonArray();
        for (int i = 0; i < labels.length; i++) {
            labelList.add(labels[i]);
            values.add(String.valueOf(counts[i]));
        }
        JsonObject series = new JsonObject();
        series.addProperty("name", "Pending shipments");
        series.add("value", values);
        JsonObject dataset = new JsonObject();
        dataset.add("series", series);
        JsonObject answer = success();
        // The app shows the digits of the title as the total.
        answer.addProperty("title", "Pending shipments (" + Arrays.stream(counts).sum() + ")");
        answer.addProperty("xTitle", "Hours since created");
        answer.addProperty("yTitle", "Shipments");
        answer.add("labels", labelList);
        answer.add("dataset", dataset);
        return answer;
    }

    private static JsonObject series(Map<String, Long> counts) {
        JsonArray series = new JsonArray();
        for (Map.Entry<String, Long> entry : counts.entrySet()) {
            JsonObject point = new JsonObject();
            point.addProperty("name", entry.getKey());
            point.addProperty("value", String.valueOf(entry.getValue()));
            series.add(point);
        }
        JsonObject dataset = new JsonObject();
        dataset.add("series", series);
        JsonObject answer = success();
        answer.add("dataset", dataset);
        return answer;
    }

    private static JsonObject titled(String title, String key, long count) {
        JsonObject dataset = new JsonObject();
        dataset.addProperty("title", title);
        dataset.addProperty(key, count);
        return dataset;
    }
}
