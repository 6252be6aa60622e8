/*
 * Merges usage-history entries into one entry per calendar month and formats doubles for display.
 * calculateUsageHistoryMonths buckets entries by a month key taken from the invoice date. Later
 * entries in a bucket are folded into the first one through calculateSum, which adds billed units
 * and charges using the null-tolerant sum overloads.
 */
package com.sydevel.uniware.presenter.util;

import com.sydevel.uniware.domain.models.server.response.UsageHistoryResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberUtils {
    /**
     * Groups the usage history entries by month and sums up their usage. The key for a month is
     * (month + 1) * year.
     */
    public static List<UsageHistoryResponse.UsageHistory> calculateUsageHistoryMonths(List<UsageHistoryResponse.UsageHistory> usageHistoryList) {
        List<UsageHistoryResponse.UsageHistory> usageHistories = new ArrayList<>();
        Map<Integer, UsageHistoryResponse.UsageHistory> sumMap = new HashMap<>();
        // One Calendar in the default time zone is reused for every entry; that time zone decides
        // the month of an invoice near a month boundary.
        Calendar calendar = Calendar.getInstance();
        for (UsageHistoryResponse.UsageHistory history : usageHistoryList) {
            // Entries without an invoice date are skipped and belong to no month.
            if (history.getInvoiceDate() != null) {
                calendar.setTime(new Date(history.getInvoiceDate()));
                // MONTH is zero-based, hence the +1: a March invoice in year Y gets key 3 * Y.
                Integer key = (calendar.get(Calendar.MONTH) + 1) * calendar.get(Calendar.YEAR);
                if (sumMap.containsKey(key)) {
                    sumMap.put(key, calculateSum(sumMap.get(key), history));
                } else {
                    sumMap.put(key, history);
                }
            }

        }
        // The result order follows HashMap iteration, not chronological order.
        for (Integer integer : sumMap.keySet()) {
            usageHistories.add(sumMap.get(integer));
        }
        return usageHistories;
    }

    /**
     * Adds into storedEntry's usage in place, so the caller's first entry of each month ends up
     * holding the totals. If addedEntry has no usage, storedEntry is kept. If only storedEntry
     * lacks usage, addedEntry becomes the bucket's entry.
     */
    private static UsageHistoryResponse.UsageHistory calculateSum(UsageHistoryResponse.UsageHistory storedEntry, UsageHistoryResponse.UsageHistory addedEntry) {
        UsageHistoryResponse.UsageHistory result;
        if (addedEntry.getUsage() != null) {
            if (storedEntry.getUsage() != null) {
                storedEntry.getUsage().setBilledUnits(sum(addedEntry.getUsage().getBilledUnits(), storedEntry.getUsage().getBilledUnits()));
                storedEntry.getUsage().setTotalCharges(sum(addedEntry.getUsage().getTotalCharges(), storedEntry.getUsage().getTotalCharges()));
                result = storedEntry;
            } else {
                result = addedEntry;
            }
        }else {
            result = storedEntry;
        }
        return result;
    }

    /**
     * A null operand counts as zero, e.g. sum(null, 4) is 4 and two nulls give 0.
     */
    private static int sum(Integer val1, Integer val2) {
        int result = 0;
        if (val1 != null) {
            result += val1;
        }
        if (val2 != null) {
            result += val2;
        }
        return result;
    }

    private static double sum(Double val1, Double val2) {
        double result = 0;
        if (val1 != null) {
            result += val1;
        }
        if (val2 != null) {
            result += val2;
        }
        return result;
    }

    /**
     * Always prints two decimals and at least one integer digit, without grouping, e.g. 0.5 gives
     * "0.50". Rounding uses DecimalFormat's default half-even mode, and the separator follows the
     * default locale.
     */
    public static String formatDouble(Double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }
}
