/*
 * Extends CommonResponse with two maps, and neither is initialized, so both getters return null
 * until they are set.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;
import java.util.Map;

public class PickbucketReceiveResponse extends CommonResponse {
    private Map<String, List<String>> putBackItems;
    /**
     * Two string keys deep before reaching a list of strings; the getters return the map itself,
     * so callers share it and can change it.
     */
    private Map<String, Map<String, List<String>>> shelfToSkuCodeItems;

    public Map<String, Map<String, List<String>>> getShelfToSkuCodeItems() {
        return shelfToSkuCodeItems;
    }

    public void setShelfToSkuCodeItems(Map<String, Map<String, List<String>>> shelfToSkuCodeItems) {
        this.shelfToSkuCodeItems = shelfToSkuCodeItems;
    }

    public Map<String, List<String>> getPutBackItems() {
        return putBackItems;
    }

    public void setPutBackItems(Map<String, List<String>> putBackItems) {
        this.putBackItems = putBackItems;
    }
}
