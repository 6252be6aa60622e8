/*
 * Response listing shelf codes, plus a map from a status string to the shelf codes in that status;
 * both start empty.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllShelfResponse extends CommonResponse {

    private List<String> shelfCodes = new ArrayList<String>();
    /**
     * HashMap keeps no order, so statuses iterate in no fixed sequence; a status absent from the
     * map gives null from get, not an empty list.
     */
    private Map<String, List<String>> statusToShelfCodesMap = new HashMap<String, List<String>>();

    public List<String> getShelfCodes() {
        return shelfCodes;
    }

    public void setShelfCodes(List<String> shelfCodes) {
        this.shelfCodes = shelfCodes;
    }

    public Map<String, List<String>> getStatusToShelfCodesMap() {
        return statusToShelfCodesMap;
    }

    public void setStatusToShelfCodesMap(Map<String, List<String>> statusToShelfCodesMap) {
        this.statusToShelfCodesMap = statusToShelfCodesMap;
    }

    /**
     * Prints both collections through their own toString, e.g. AllShelfResponse{shelfCodes=[A1],
     * statusToShelfCodesMap={}}.
     */
    @Override
    public String toString() {
        return "AllShelfResponse{" +
                "shelfCodes=" + shelfCodes +
                ", statusToShelfCodesMap=" + statusToShelfCodesMap +
                '}';
    }
}
