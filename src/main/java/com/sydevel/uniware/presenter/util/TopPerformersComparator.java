/*
 * Comparator that sorts top-performer rows in descending order of revenue, treating a missing
 * revenue as zero.
 */
package com.sydevel.uniware.presenter.util;

import com.sydevel.uniware.domain.models.server.response.DashboardTopPerformersResponse;

import java.util.Comparator;

public class TopPerformersComparator implements Comparator<DashboardTopPerformersResponse.Row> {

    // Orders rows by revenue, highest first
    @Override
    public int compare(DashboardTopPerformersResponse.Row a, DashboardTopPerformersResponse.Row b) {
        Integer aRevenue = checkNull(a.getRevenue());
        Integer bRevenue = checkNull(b.getRevenue());
        return bRevenue.compareTo(aRevenue);
    }

    /**
     * Example: revenues 5, null and 9 sort as 9, 5, null, because null counts as 0.
     */
    public Integer checkNull(Integer obj) {
        return obj != null ? obj : 0;
    }

}
