/*
 * Orders JSONObjects by the string stored under a configurable key, comparing case-sensitively;
 * setComparekey must be called before sorting.
 */
package com.sydevel.uniware.presenter.util;

import java.util.Comparator;

import org.json.JSONObject;

public class JSONArraySortComparator implements Comparator<JSONObject> {
    private String comparekey;

    public String getComparekey() {
        return comparekey;

    }

    public void setComparekey(final String comparekey) {
        this.comparekey = comparekey;
    }

    @Override
    public int compare(JSONObject jsonObject1, JSONObject jsonObject2) {
       String value1 = new String();
       String value2 = new String();

        // optString gives "" for a missing key, so such objects sort first, and numbers compare as
        // text, so 10 sorts before 9.
        value1 = jsonObject1.optString(getComparekey());
        value2 = jsonObject2.optString(getComparekey());

        return value1.compareTo(value2);
    }
}
